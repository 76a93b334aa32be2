/*
 * Scores the finished quiz when its view is built, comparing each stored answer with the
 * correct-option field of the shared table in Util, then showing the count, an average line and a
 * verdict. It needs Util.readLine and Util.resetUserAnswer to have run first, so that both arrays
 * exist.
 */
package com.quarotor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ResultsFrag extends Fragment {

    //declare view
    View rootView;
    TextView txt_results, txt_average, txt_goodJob;

    //declare string arr
    String[][] info;

    //declare int
    int[] userAnswer;
    int correctCount = 0;
    int averageH = 0, averageL = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //root for connect the layout
        rootView = inflater.inflate(R.layout.frag_activity_results, container, false);

        txt_results = rootView.findViewById(R.id.txt_results);
        txt_average = rootView.findViewById(R.id.txt_average);
        txt_goodJob = rootView.findViewById(R.id.txt_goodJob);

        // One percent of the question count: with 10 questions this is 0.1, so doTestH is 7.5 and
        // rounds to 8, and doTestL is 2.5 and rounds to 3.
        float persent = (float) Util.getMaxQuestion() / 100;
        float doTestH = 75 * persent;
        averageH = Math.round(doTestH);
        float doTestL = 25 * persent;
        averageL = Math.round(doTestL);

        Log.e("evarageTest", "---------------- " + persent + " ------------ H: " + doTestH + "-------- L: " + doTestL + "--------------------------------------------------------");


        txt_average.setText("The average score for this quiz: " + averageH + " / " + Util.getMaxQuestion());

        info = Util.getArrReturn();

        userAnswer = Util.getUserAnswer();


//        info[i][1] this is question;
//        info[i][2] this is a[i];         unusable
//        info[i][3] this is b[i];         unusable
//        info[i][4] this is c[i];         unusable
//        info[i][5] this is d[i];         unusable
//        info[i][6] this is right answer;



        for (int i = 0; i < userAnswer.length; i++){
            Log.e("test", "-------- " + getInt(info[i+1][6]) + "  =  " + userAnswer[i] + " ------------");

            // Row 0 of the table holds the text before the first block marker, so answer slot i
            // maps to row i+1. Column 6 is the correct option 1..4, compared with the 1..4 or 999
            // that QuestionFrag stores.
            if (getInt(info[i+1][6]) == userAnswer[i]){
                correctCount++;
            }
        }

        txt_results.setText(correctCount + "/" + Util.getMaxQuestion());

        // With 10 questions, 0-2 correct shows the first message, 3-7 the second, and 10 the
        // third.
        if (correctCount < averageL){
            txt_goodJob.setText("You can better!");
        } else if(correctCount < averageH) {
            txt_goodJob.setText("Good!");
        } else if (correctCount == Util.getMaxQuestion()) {
            txt_goodJob.setText("Excellent!");
        }

        return rootView;
    }

    /**
     * Returns 0 when the field is not a number, so parsing never throws here.
     */
    private int getInt(String txt){
        int num = 0;

        try {
            num = Integer.parseInt(txt);
        } catch (NumberFormatException e){

        }

        return num;
    }
}
