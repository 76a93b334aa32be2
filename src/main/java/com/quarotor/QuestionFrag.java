package com.quarotor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Shows the question at Util's current index and records the picked option in Util's answer array.
 */
public class QuestionFrag extends Fragment {

    //declare TextView
    TextView txt_num_question;
    TextView txt_question;

    //declare RadioGroup
    RadioGroup rdg_questions;

    //declare View
    View rootView;

    //declare string arr
    String[][] arrInfo;

    //declare Current Number Of Question
    int currentQuestion;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //root for connect the layout
        rootView = inflater.inflate(R.layout.frag_activity_question, container, false);

        //set ponter to variable (id)
        setPointer();

        arrInfo = Util.getArrReturn();
        //get the current question and set its text
        currentQuestion = Util.getCurrentQuestion();
        txt_num_question.setText(currentQuestion  + ".  ");
        // Row 0 holds the text before the first "block1", so question n is read from row n while
        // its answer goes to slot n - 1. That slot is reset to 999 (no choice) each time the
        // question is shown.
        txt_question.setText("" + arrInfo[currentQuestion][1]);

        // arrInfo[i][2] this is a[i];
        // arrInfo[i][3] this is b[i];
        // arrInfo[i][4] this is c[i]; maybe null
        // arrInfo[i][5] this is d[i]; maybe null
        // this is right answer arrInfo[i][6]

        Util.setUserAnswer(999, currentQuestion - 1);

        // Radio child i shows column i + 2, and the literal text "null" hides that option. Every
        // row needs at least child-count + 2 columns, or indexing fails.
        for (int i = 0; i < rdg_questions.getChildCount(); i++){
            if (! arrInfo[currentQuestion][i + 2].equals("null")){
                ((RadioButton) rdg_questions.getChildAt(i)).setText(arrInfo[currentQuestion][i + 2]);
            }else {
                ((RadioButton) rdg_questions.getChildAt(i)).setVisibility(View.INVISIBLE);
            }
        }

        rdg_questions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Values 1 to 4 match the numbering used in the right-answer column 6. 999 marks
                // no choice, including a cleared check (id -1).
                switch (group.getCheckedRadioButtonId()){
                    case R.id.rdb_question1:
                        Util.setUserAnswer(1, currentQuestion-1);
                        break;
                    case R.id.rdb_question2:
                        Util.setUserAnswer(2, currentQuestion-1);
                        break;

                    case R.id.rdb_question3:
                        Util.setUserAnswer(3, currentQuestion-1);
                        break;

                    case R.id.rdb_question4:
                        Util.setUserAnswer(4, currentQuestion-1);
                        break;

                    default:
                        Util.setUserAnswer(999, currentQuestion-1);
                        break;
                }

                Log.e("test", "---------" + Util.getUserAnswer()[currentQuestion - 1] + "------------");
            }
        });

        return rootView;
    }

    /**
     * set ponter to variable (id)
     */
    private void setPointer() {
        txt_question = rootView.findViewById(R.id.txt_question);
        txt_num_question = rootView.findViewById(R.id.txt_num_question);
        rdg_questions = rootView.findViewById(R.id.rdg_questions);
    }
}
