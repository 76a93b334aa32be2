package com.quarotor;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AnswerFrag extends Fragment {


    View rootView;

    TextView txt_question;
    TextView txt_num_question;
    TextView txt_userAnswer;
    TextView txt_userAnswerNextL;
    TextView txt_correct_answer;
    TextView txt_correct_answerNextL;
    TextView txt_explain;
    TextView txt_statistic;
    LinearLayout linl_correct_answer;
    LinearLayout linl_correct_answerNextL;
    LinearLayout linl_userAnswerNextL;

    ImageView imv_TorF;

    String[][] arrInfo;

    int userAnswer;
    int currentQuestion;
    int correctAnswer;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_activity_answer, container, false);

        setPointer();

        txt_question.setText("" + Util.getCurrentQuestion());
        arrInfo = Util.getArrReturn();
        currentQuestion = Util.getCurrentQuestion();
        correctAnswer = getInt(arrInfo[currentQuestion][6]);
        userAnswer = Util.getUserAnswer()[currentQuestion - 1];

        txt_num_question.setText(currentQuestion + ".   ");
        txt_question.setText("" + arrInfo[currentQuestion][1]);

        if (userAnswer != 999) txt_userAnswer.setText(arrInfo[currentQuestion][userAnswer + 1]);
        else txt_userAnswer.setText("No Answer");

        if (userAnswer == correctAnswer) {
            imv_TorF.setImageResource(R.drawable.ic_v_24dp);
            txt_userAnswer.setTextColor(Color.parseColor("#35CB62"));
            linl_correct_answer.setVisibility(View.INVISIBLE);
            if (currentQuestion == 4 || currentQuestion == 6 || currentQuestion == 5) {
                linl_correct_answerNextL.setVisibility(View.VISIBLE);
                txt_correct_answerNextL.setText(txt_correct_answer.getText().toString());
                txt_correct_answer.setText("");
            }
        } else {
            imv_TorF.setImageResource(R.drawable.ic_x_24dp);
            txt_userAnswer.setTextColor(Color.parseColor("#FF0927"));
            txt_correct_answer.setText(arrInfo[currentQuestion][correctAnswer + 1]);

            if (currentQuestion == 4 || currentQuestion == 6) {
                linl_userAnswerNextL.setVisibility(View.VISIBLE);
                linl_correct_answerNextL.setVisibility(View.VISIBLE);
                txt_correct_answerNextL.setText(txt_correct_answer.getText().toString());
                txt_correct_answer.setText("");
                txt_userAnswerNextL.setText(txt_userAnswer.getText().toString());
                txt_userAnswer.setText("");
            } else if (currentQuestion == 5) {
                linl_userAnswerNextL.setVisibility(View.VISIBLE);
                txt_userAnswerNextL.setText(txt_userAnswer.getText().toString());
                txt_userAnswer.setText("");
            }
        }

        if (!arrInfo[currentQuestion][7].equals("null")) txt_explain.setText(arrInfo[currentQuestion][7]);
        else txt_explain.setVisibility(View.GONE);

        txt_statistic.setText(arrInfo[currentQuestion][8]);

        return rootView;
    }

    private void setPointer() {
        txt_question = rootView.findViewById(R.id.txt_question);
        txt_num_question = rootView.findViewById(R.id.txt_num_question);
        txt_userAnswer = rootView.findViewById(R.id.txt_userAnswer);
        txt_userAnswerNextL = rootView.findViewById(R.id.txt_userAnswerNextL);
        txt_correct_answer = rootView.findViewById(R.id.txt_correct_answer);
        txt_correct_answerNextL = rootView.findViewById(R.id.txt_correct_answerNextL);
        txt_explain = rootView.findViewById(R.id.txt_explain);
        txt_statistic = rootView.findViewById(R.id.txt_statistic);
        imv_TorF = rootView.findViewById(R.id.imv_TorF);

        linl_correct_answer = rootView.findViewById(R.id.linl_correct_answer);
        linl_correct_answerNextL = rootView.findViewById(R.id.linl_correct_answerNextL);
        linl_userAnswerNextL = rootView.findViewById(R.id.linl_userAnswerNextL);

    }

    private int getInt(String answerString) {
        int getAnswerNum;

        try {
            getAnswerNum = Integer.parseInt(answerString);
        } catch (NumberFormatException e) {
            getAnswerNum = 0;
        }
        return getAnswerNum;
    }
}
