/*
 * Exercises the main menu and the quiz screen under Robolectric. It covers the privacy banner both
 * share, the rows that switch the menu to a category page and set Util.type, and back and up
 * navigation. Each test builds fresh activities but reads shared Util statics, so freshState
 * resets them first. After every click the tests idle the main looper before checking which
 * fragment sits in lil_mainFrame.
 */
package com.quarotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void freshState() {
        // Util.state and Util.type are static, so without this they would keep whatever an earlier
        // test left in them.
        Util.state = "main";
        Util.type = "baskteball.txt";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.lil_mainFrame);
    }

    /**
     * The first clickable span in the privacy text must cover exactly "Privacy Policy." and open
     * Util.privacyPolicy in a view intent; the banner button then hides the banner.
     */
    private static void checkPrivacyBanner(Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        View banner = activity.findViewById(R.id.baneer);
        assertEquals(View.VISIBLE, banner.getVisibility());

        TextView privacy = activity.findViewById(R.id.privacy);
        Spanned text = (Spanned) privacy.getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("Privacy Policy.", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(privacy);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Util.privacyPolicy, opened.getDataString());

        activity.findViewById(R.id.btn_privecy).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        // A newly built activity of the same type keeps the banner hidden, so the dismissal
        // outlives the activity instance instead of living only in its views.
        Activity again = Robolectric.buildActivity(type).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.baneer).getVisibility());
    }

    @Test
    public void privacyBannerOnMainMenu() {
        checkPrivacyBanner(MainActivity.class);
    }

    @Test
    public void privacyBannerOnQuiz() {
        checkPrivacyBanner(MainActivityQuiz.class);
    }

    @Test
    public void eachRowOpensItsCategoryPageAndStartOpensTheQuiz() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The three arrays are read in step: row i must show page i and set Util.type to file i,
        // e.g. lil_golf shows FragSoccer and selects soccer.txt.
        int[] rows = {R.id.lil_sports_genral, R.id.lil_boxing, R.id.lil_cricet, R.id.lil_golf};
        Class<?>[] pages = {FragBasktball.class, FragBoxing.class, FragTennis.class, FragSoccer.class};
        String[] files = {"baskteball.txt", "boxing.txt", "tennis.txt", "soccer.txt"};
        for (int i = 0; i < rows.length; i++) {
            assertTrue(shown(activity) instanceof FragMain);
            activity.findViewById(rows[i]).performClick();
            idle();
            assertEquals(pages[i], shown(activity).getClass());
            assertEquals(files[i], Util.type);

            activity.findViewById(R.id.btn_start).performClick();
            Intent quiz = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivityQuiz.class.getName(), quiz.getComponent().getClassName());

            // Back from a category page must return to FragMain, which the next pass of the loop
            // asserts before tapping its row.
            activity.onBackPressed();
            idle();
        }

        // Two rows tapped before the first page is shown: the last one wins.
        activity.findViewById(R.id.lil_boxing).performClick();
        // There is no idle between the two taps, so both page changes are still pending when the
        // looper runs.
        activity.findViewById(R.id.lil_golf).performClick();
        idle();
        assertEquals(FragSoccer.class, shown(activity).getClass());
        assertEquals("soccer.txt", Util.type);
    }

    @Test
    public void backAndUpReturnToMenuAndBackOnMenuCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.lil_boxing).performClick();
        idle();
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof FragMain);
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.lil_golf).performClick();
        idle();
        // The up arrow arrives as a menu item with android.R.id.home and must behave like back on
        // a category page.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        idle();
        assertTrue(shown(activity) instanceof FragMain);
        assertFalse(activity.isFinishing());

        // On FragMain itself, back finishes the activity instead of switching fragments.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
