/*
 * Plays the soccer quiz end to end under Robolectric. Setup opens the quiz from the menu's soccer
 * row; helpers tap options and buttons and idle the main looper so each fragment swap in R.id.main
 * takes effect. The quiz moves from QuestionFrag through CalculatingFrag, which gives way to
 * ResultsFrag after four seconds, to AnswerFrag for review. Picks are read back through
 * Util.getUserAnswer between screens. The last two tests call Util.readLine directly to check how
 * question files become rows.
 */
package com.quarotor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /** The right option of each question in soccer.txt. */
    private static final int[] SOCCER_ANSWERS = {3, 3, 1, 1, 1, 1, 1, 1, 1, 2};

    private ActivityController<MainActivityQuiz> controller;
    private MainActivityQuiz quiz;

    @Before
    public void startSoccerQuizFromItsPage() {
        // Util.state and Util.type are static and shared with other tests, so they are reset
        // before the menu is built.
        Util.state = "main";
        Util.type = "baskteball.txt";
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.lil_golf).performClick();
        idle();
        menu.findViewById(R.id.btn_start).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        // Building the quiz from the intent the menu actually started means it receives whatever
        // extras the Start button set.
        controller = Robolectric.buildActivity(MainActivityQuiz.class, started).setup();
        quiz = controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        quiz.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return quiz.findViewById(id).getVisibility();
    }

    private Fragment shown() {
        return quiz.getSupportFragmentManager().findFragmentById(R.id.main);
    }

    /** Picks the given options of questions 1, 2, ... (0 leaves one unanswered) and ends the quiz. */
    private void playAndEnd(int... picks) {
        int[] options = {R.id.rdb_question1, R.id.rdb_question2, R.id.rdb_question3, R.id.rdb_question4};
        for (int q = 0; q < 10; q++) {
            if (q < picks.length && picks[q] != 0) click(options[picks[q] - 1]);
            click(q < 9 ? R.id.btn_next : R.id.btn_end);
        }
        assertTrue(shown() instanceof CalculatingFrag);
    }

    private void playAndScore(int... picks) {
        playAndEnd(picks);
        // CalculatingFrag waits four seconds of main-looper time before results appear, so the
        // looper clock is advanced instead of sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void quizShowsQuestionsOfTheChosenFileAndRecordsPicks() {
        assertTrue(shown() instanceof QuestionFrag);
        assertEquals("How many players does each team have on the field?", text(R.id.txt_question));
        // The counter shows number, backslash, total; the Java literal "\\" is a single backslash.
        assertEquals("1\\10", text(R.id.txt_numQ));
        ProgressBar bar = quiz.findViewById(R.id.prob_numQ);
        assertEquals(1, bar.getProgress());
        assertEquals(10, bar.getMax());
        assertEquals("9", text(R.id.rdb_question1));
        // Slot 0 holds 999 before any pick and takes the 1-based option number once an option is
        // tapped.
        assertEquals(999, Util.getUserAnswer()[0]);
        click(R.id.rdb_question3);
        assertEquals(3, Util.getUserAnswer()[0]);

        for (int q = 2; q <= 10; q++) {
            assertEquals(TextView.VISIBLE, visibility(R.id.btn_next));
            click(R.id.btn_next);
            assertEquals(q + "\\10", text(R.id.txt_numQ));
            assertEquals(q, bar.getProgress());
            // Question 4 has two choices, so options 3 and 4 are INVISIBLE rather than GONE,
            // keeping their space.
            if (q == 4) {
                assertEquals("A goal may be scored directly from the kick-off.", text(R.id.txt_question));
                assertEquals(TextView.VISIBLE, visibility(R.id.rdb_question2));
                assertEquals(TextView.INVISIBLE, visibility(R.id.rdb_question3));
                assertEquals(TextView.INVISIBLE, visibility(R.id.rdb_question4));
            }
        }
        // On the last question Next is removed and End takes its place.
        assertEquals(TextView.GONE, visibility(R.id.btn_next));
        assertEquals(TextView.VISIBLE, visibility(R.id.btn_end));
    }

    @Test
    public void endScoresTheAnswersAfterFourSeconds() {
        // Traced against SOCCER_ANSWERS: questions 1 to 7 match, 8 (2 vs 1) and 9 (3 vs 1) are
        // wrong and 10 is unanswered, giving 7/10.
        playAndScore(3, 3, 1, 1, 1, 1, 1, 2, 3);
        assertTrue(shown() instanceof ResultsFrag);
        assertEquals("7/10", text(R.id.txt_results));
        assertEquals("The average score for this quiz: 8 / 10", text(R.id.txt_average));
        assertEquals("Good!", text(R.id.txt_goodJob));
        assertEquals(TextView.VISIBLE, visibility(R.id.lin_again_viewAnswers));
        assertEquals(TextView.GONE, visibility(R.id.btn_end));
    }

    @Test
    public void leavingOrTurningTheScreenWhileCalculatingIsSafe() {
        playAndEnd(SOCCER_ANSWERS);
        // The four-second delay runs out while the activity is stopped; the results must still be
        // shown once it resumes.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        controller.start().resume();
        assertTrue(shown() instanceof ResultsFrag);
        assertEquals("10/10", text(R.id.txt_results));

        click(R.id.btn_again);
        playAndEnd(SOCCER_ANSWERS);
        // Recreating the activity during the calculation must leave no task scheduled on the
        // looper and bring back QuestionFrag.
        quiz = controller.recreate().get();
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        assertTrue(shown() instanceof QuestionFrag);
    }

    @Test
    public void againStartsTheSameQuizWithAnswersCleared() {
        playAndScore(SOCCER_ANSWERS);
        click(R.id.btn_again);
        assertTrue(shown() instanceof QuestionFrag);
        assertEquals("How many players does each team have on the field?", text(R.id.txt_question));
        assertEquals("1\\10", text(R.id.txt_numQ));
        assertEquals(TextView.GONE, visibility(R.id.lin_again_viewAnswers));
        assertEquals(TextView.VISIBLE, visibility(R.id.btn_next));
        // A cleared answer array is 999 in slot 0 and 0 in the other nine slots.
        int[] cleared = new int[10];
        cleared[0] = 999;
        assertArrayEquals(cleared, Util.getUserAnswer());
    }

    @Test
    public void reviewShowsEachAnswerAgainstTheRightOne() {
        // Question 1 gets option 3 (right), question 2 gets option 1 (wrong) and the rest stay
        // unanswered.
        playAndScore(3, 1);
        click(R.id.btn_viewAnswers);
        assertTrue(shown() instanceof AnswerFrag);
        assertEquals(TextView.VISIBLE, visibility(R.id.lin_nextAnswers_endAnswers));

        // Question 1, answered right, with no explanation.
        assertEquals("11", text(R.id.txt_userAnswer));
        // Right answers use green #35CB62 and the tick drawable; the wrong answer below uses red
        // #FF0927 and the cross drawable.
        assertEquals(Color.parseColor("#35CB62"), ((TextView) quiz.findViewById(R.id.txt_userAnswer)).getCurrentTextColor());
        assertEquals(R.drawable.ic_v_24dp, shadowOf(((ImageView) quiz.findViewById(R.id.imv_TorF)).getDrawable()).getCreatedFromResId());
        // The correct-answer row is hidden for a right answer, and the explanation is GONE when
        // the question has none.
        assertEquals(TextView.INVISIBLE, visibility(R.id.linl_correct_answer));
        assertEquals(TextView.GONE, visibility(R.id.txt_explain));
        assertEquals("93% of players have answered correctly.", text(R.id.txt_statistic));

        // Question 2, answered wrong, with an explanation.
        click(R.id.btn_nextAnswers);
        assertEquals("2.   ", text(R.id.txt_num_question));
        assertEquals("60 minutes", text(R.id.txt_userAnswer));
        assertEquals(Color.parseColor("#FF0927"), ((TextView) quiz.findViewById(R.id.txt_userAnswer)).getCurrentTextColor());
        assertEquals(R.drawable.ic_x_24dp, shadowOf(((ImageView) quiz.findViewById(R.id.imv_TorF)).getDrawable()).getCreatedFromResId());
        assertEquals("90 minutes", text(R.id.txt_correct_answer));
        assertEquals("A match is played in two halves of 45 minutes.", text(R.id.txt_explain));

        // Question 3, not answered.
        click(R.id.btn_nextAnswers);
        assertEquals("No Answer", text(R.id.txt_userAnswer));
        assertEquals("The goalkeeper", text(R.id.txt_correct_answer));

        // Seven more taps move from question 3 to 10, and Next must stay enabled on each question
        // before the last.
        for (int q = 4; q <= 10; q++) {
            assertTrue(quiz.findViewById(R.id.btn_nextAnswers).isEnabled());
            click(R.id.btn_nextAnswers);
        }
        assertEquals("10.   ", text(R.id.txt_num_question));
        assertFalse(quiz.findViewById(R.id.btn_nextAnswers).isEnabled());

        // End leaves the review for the main menu and finishes the quiz activity.
        click(R.id.btn_endAnswers);
        Intent menu = shadowOf(quiz).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void verdictFollowsTheScoreThresholds() {
        // The pairs straddle the verdict boundaries: 2 and 3 the first, 7 and 8 the second, 9 and
        // 10 the third.
        int[] scores = {2, 3, 7, 8, 9, 10};
        String[] verdicts = {"You can better!", "Good!", "Good!", "Very good!", "Very good!", "Excellent!"};
        for (int s = 0; s < scores.length; s++) {
            Util.resetUserAnswer();
            // Only the first scores[s] questions are answered right and the rest stay reset, so
            // the score equals scores[s]; e.g. 8 gives "8/10" and "Very good!".
            for (int q = 0; q < scores[s]; q++) Util.setUserAnswer(SOCCER_ANSWERS[q], q);
            // ResultsFrag is committed directly without playing the quiz, so it computes its score
            // from whatever the answer array holds now.
            quiz.getSupportFragmentManager().beginTransaction().replace(R.id.main, new ResultsFrag()).commitNow();
            assertEquals(scores[s] + "/10", text(R.id.txt_results));
            assertEquals(verdicts[s], text(R.id.txt_goodJob));
        }
    }

    @Test
    public void readLineFromFileSplitsOneRowPerLineAndSetsTheCount() {
        Context context = RuntimeEnvironment.getApplication();
        // The count is set to 5 first, so the test shows that reading a file replaces it with that
        // file's question count, 10 here.
        Util.setMaxQ(5);
        String[][] rows = Util.readLine("boxing.txt", context);
        assertEquals(10, Util.getMaxQuestion());
        // Each row has nine fields: empty first field, question, four options, right option
        // number, explanation ("null" as text when there is none) and the statistic line.
        assertEquals(11, rows.length);
        assertArrayEquals(new String[]{"", "What does KO stand for?", "Knockout", "Kick off", "Knock over", "Keep out",
                "1", "null", "95% of players have answered correctly."}, rows[2]);
        assertEquals("57% of players have answered correctly.", rows[10][8]);

        // A missing file sets the count to 0 instead of throwing.
        Util.readLine("no-such-file.txt", context);
        assertEquals(0, Util.getMaxQuestion());
    }

    @Test
    public void builtInReadLineKeepsTheCount() {
        Util.setMaxQ(4);
        // The no-argument readLine returns its built-in eleven rows but leaves the count that
        // setMaxQ set.
        String[][] rows = Util.readLine();
        assertEquals(4, Util.getMaxQuestion());
        assertEquals(11, rows.length);
        assertEquals("How many numbers are on a keno board?", rows[1][1]);
        assertEquals("90% of players have answered correctly.", rows[9][8]);
    }
}
