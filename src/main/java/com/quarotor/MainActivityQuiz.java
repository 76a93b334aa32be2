package com.quarotor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Hosts the quiz flow in the R.id.main container: questions, a calculating screen, results, then
 * an answer review. Question state lives in Util's static fields, which the fragments read when
 * they build their views.
 */
public class MainActivityQuiz extends AppCompatActivity {

    //declare FragmentManager
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Fragment fragment;

    //declare Button
    Button btn_start, btn_again, btn_end, btn_next;
    Button btn_viewAnswers, btn_nextAnswers, btn_endAnswers;

    //declare LinearLayout
    LinearLayout lin_again_viewAnswers, lin_nextAnswers_endAnswers;
    LinearLayout baneer;

    //declare TextView
    TextView txt_numQ;
    TextView privacy;

    //declare ProgressBar
    ProgressBar prob_numQ;

    //declare string arr
    String[][] arrInfo;

    //declare Context
    Context context;

    //declare SharedPreferenc
    SharedPreferences prefs;

    //declare Current Number Of Question & Max Question
    int currentQuestion, maxQuestion;

    // Created on the main thread, so the delayed runnable runs there and may touch views and
    // fragments.
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //connect activity_main_quiz layout
        setContentView(R.layout.activity_main_quiz);

        //set ponter to variable (id)
        setPointer();

        //class for fragment
        fragmentManager = getSupportFragmentManager();
        // StartFrag is added here, but startQuiz below replaces it right away, so the first screen
        // shown is question 1.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragment = new StartFrag();
        fragmentTransaction.add(R.id.main, fragment);
        fragmentTransaction.commit();

        // This runs after setPointer has loaded the file, so maxQuestion and the answer array are
        // sized to the question count.
        startQuiz();
    }

    /**
     * set ponter to variable (id)
     */
    private void setPointer() {
        context = this;
        txt_numQ = findViewById(R.id.txt_numQ);
        // Uses the separator "\", as in "0\10". startQuiz overwrites this text at the end of
        // onCreate.
        txt_numQ.setText("0\\" + Util.getMaxQuestion());
        btn_start = findViewById(R.id.btn_start);
        btn_again = findViewById(R.id.btn_again);
        btn_end = findViewById(R.id.btn_end);
        btn_next = findViewById(R.id.btn_next);
        btn_viewAnswers = findViewById(R.id.btn_viewAnswers);
        btn_nextAnswers = findViewById(R.id.btn_nextAnswers);
        btn_endAnswers = findViewById(R.id.btn_endAnswers);
        lin_again_viewAnswers = findViewById(R.id.lin_again_viewAnswers);
        lin_nextAnswers_endAnswers = findViewById(R.id.lin_nextAnswers_endAnswers);
        prob_numQ = findViewById(R.id.prob_numQ);

        txt_numQ.setVisibility(View.INVISIBLE);
        prob_numQ.setVisibility(View.INVISIBLE);

        // Loading the file sets Util's question count, so the progress bar max and anything sized
        // by getMaxQuestion must come after this call.
        arrInfo = Util.readLine(Util.type, context);
        prob_numQ.setMax(Util.getMaxQuestion());

        privacy = findViewById(R.id.privacy);
        baneer = findViewById(R.id.baneer);
        // The last 15 characters of the privacy string become the link. The string needs at least
        // 15 characters, or the span start is negative.
        setLinkText(privacy, getString(R.string.privacy), getString(R.string.privacy).length() - 15, getString(R.string.privacy).length());

        prefs = getSharedPreferences(
                "PrefPrivecy", Context.MODE_PRIVATE);

        // Only the presence of the key matters, not its value. Once it is stored, the banner stays
        // hidden on every later launch.
        if (prefs.contains("privecy")) {
            baneer.setVisibility(View.GONE);
        }
    }

    /**
     * handles the button clicks & runs the particular action
     */
    public void onClick(View v) {
        // Ids not listed here fall through with no action.
        switch (v.getId()) {

            case R.id.btn_start: //btn_start is pressed
                startQuiz();
                break;

            case R.id.btn_next: //btn_next is pressed
                // Util's current question must be set before replaceFragOfQ, because the new
                // QuestionFrag reads it when its view is built.
                currentQuestion++;
                Util.setCurrentQuestion(currentQuestion);
                setTextNumQ(currentQuestion);
                prob_numQ.setProgress(currentQuestion);
                replaceFragOfQ();
                // On the last question the next button is swapped for the end button, so
                // currentQuestion never passes maxQuestion here.
                if (currentQuestion == maxQuestion) {
                    btn_next.setVisibility(View.GONE);
                    btn_end.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btn_end: //btn_end is pressed
                btn_end.setVisibility(View.INVISIBLE);
                txt_numQ.setVisibility(View.INVISIBLE);
                prob_numQ.setVisibility(View.INVISIBLE);
                // The counter and progress bar are hidden now. The end button is removed (GONE)
                // only when the results appear.
                fragCalculating();

                break;

            case R.id.btn_again: //btn_again is pressed
                lin_again_viewAnswers.setVisibility(View.GONE);
                startQuiz();
                break;

            case R.id.btn_viewAnswers: //btn_viewAnswers is pressed
                lin_again_viewAnswers.setVisibility(View.GONE);
                // The review restarts at question 1 and reuses the stored answers. Nothing is
                // reset here.
                currentQuestion = 1;
                Util.setCurrentQuestion(currentQuestion);
                lin_nextAnswers_endAnswers.setVisibility(View.VISIBLE);
                btn_nextAnswers.setEnabled(true);
                replaceFragOfA();
                break;

            case R.id.btn_nextAnswers: //btn_nextAnswers is pressed
                currentQuestion++;
                Util.setCurrentQuestion(currentQuestion);
                // Disabling the button at the last answer keeps currentQuestion within
                // 1..maxQuestion.
                if (currentQuestion == maxQuestion) {
                    btn_nextAnswers.setEnabled(false);
                }
                replaceFragOfA();
                break;

            case R.id.btn_endAnswers: //btn_endAnswers is pressed

                Intent i = new Intent(context,MainActivity.class);
                startActivity(i);
                // finish() removes this activity, so back does not return to the finished quiz.
                finish();
                break;

            case R.id.btn_privecy:
                if (! prefs.contains("privecy")){
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("privecy", "get");
                    // commit() writes synchronously, so the key exists before the banner is
                    // hidden.
                    edit.commit();
                    baneer.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * show the fragment of answers
     */
    private void replaceFragOfA() {
        //change fragment
        fragmentTransaction = fragmentManager.beginTransaction();
        fragment = new AnswerFrag();
        fragmentTransaction.replace(R.id.main, fragment);
        fragmentTransaction.commit();

    }

    /**
     * show fragment of calculating and after 4 sd go to results
     */
    private void fragCalculating() {
        //change fragment
        fragmentTransaction = fragmentManager.beginTransaction();
        fragment = new CalculatingFrag();
        fragmentTransaction.replace(R.id.main, fragment);
        fragmentTransaction.commit();

        // After 4000 ms the calculating screen is replaced by the results, and the
        // again/view-answers row is shown. The user may have left the app by then, after its
        // state was saved; onDestroy drops the runnable.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //change fragment
                fragmentTransaction = fragmentManager.beginTransaction();
                fragment = new ResultsFrag();
                fragmentTransaction.replace(R.id.main, fragment);
                fragmentTransaction.commitAllowingStateLoss();

                //change button
                btn_end.setVisibility(View.GONE);

                //change button
                lin_again_viewAnswers.setVisibility(View.VISIBLE);

            }
        }, 4000);
    }

    /**
     * sets a number in txt_numQ
     */
    private void setTextNumQ(int currentQuestion) {
        // Shows, e.g., "3\10" for question 3 of 10.
        txt_numQ.setText(currentQuestion + "\\" + Util.getMaxQuestion());
    }

    /**
     * this method is start the quiz
     */
    private void startQuiz() {
        // commit() is asynchronous, so QuestionFrag builds its view only after this method
        // returns. By then the answer array is reset and the current question is 1, which the
        // fragment needs.
        replaceFragOfQ();
        // The array is sized by the current getMaxQuestion, so this must follow the file read.
        Util.resetUserAnswer();
        currentQuestion = 1;
        Util.setCurrentQuestion(currentQuestion);
        maxQuestion = Util.getMaxQuestion();
        btn_start.setVisibility(View.GONE);
        btn_next.setVisibility(View.VISIBLE);
        txt_numQ.setVisibility(View.VISIBLE);
        prob_numQ.setVisibility(View.VISIBLE);
        setTextNumQ(currentQuestion);
        prob_numQ.setProgress(currentQuestion);
    }

    /**
     * change fragment by the currentQuestion number
     */
    private void replaceFragOfQ() {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragment = new QuestionFrag();
        fragmentTransaction.replace(R.id.main, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Makes characters start..end of value open Util.privacyPolicy through ACTION_VIEW. start must
     * be >= 0 and end <= value.length().
     */
    public void setLinkText(TextView textView, String value, int start, int end) {
        Log.e("lan", "---------------------------" + value.length() + "--------------------------------");
        SpannableString spannableString = new SpannableString(value);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Util.privacyPolicy)));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the underline but keeps the link color and other styling set by super.
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the highlight drawn behind the span while it is pressed.
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
