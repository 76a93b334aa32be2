/*
 * Drives the launcher activity, Loading, under Robolectric and checks where it sends the user
 * next. launch() starts it as the system would and pumps the main looper until it finishes. The
 * first test checks the stored tokens and the main menu it opens. The second calls checkString
 * directly with four kinds of answer and checks which intent each produces.
 */
package com.quarotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

    /** Launches the app as Android does and waits for Loading to hand on to the next screen. */
    private Loading launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch activity comes from the package manager, so the cast below fails unless the
        // manifest's launcher is Loading or a subclass of it.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Loading loading = (Loading) Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Loading.class), launcher).setup().get();
        // Polls at most 200 times with 50 ms sleeps, about 10 seconds in all, idling the main
        // looper each time so posted work runs; the assertion after the loop fails if Loading
        // never finished.
        for (int waited = 0; waited < 200 && !loading.isFinishing(); waited++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(loading.isFinishing());
        return loading;
    }

    @Test
    public void startStoresTokensAndOpensMainMenuWhenServerIsOutOfReach() throws Exception {
        Loading loading = launch();

        SharedPreferences tokens = loading.getSharedPreferences("userGtoken", Context.MODE_PRIVATE);
        assertNotNull(tokens.getString("Gtoken", null));
        // The same token must be persisted in c_file_data and also held in the static
        // Loading.user_token.
        String userToken = loading.getSharedPreferences("c_file_data", Context.MODE_PRIVATE)
                .getString("user_token", null);
        assertNotNull(userToken);
        assertEquals(userToken, Loading.user_token);
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void checkStringRoutesEachKindOfAnswer() throws Exception {
        Loading loading = launch();
        // Drops the intents started during launch, so each getNextStartedActivity below returns
        // the one caused by the checkString call just before it.
        shadowOf(loading).clearNextStartedActivities();

        loading.checkString("");
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("url"));

        // A leading '#' marks an address for the main menu: the '#' is stripped and the rest
        // travels in the "url" extra.
        loading.checkString("#https://offer.example/page");
        next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://offer.example/page", next.getStringExtra("url"));

        loading.checkString("http://www.landing-page.example/home");
        next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("url"));

        // Any other address goes to the system as a view intent with no component, so it opens
        // outside the app.
        loading.checkString("https://other.example/");
        next = shadowOf(loading).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertNull(next.getComponent());
        assertEquals("https://other.example/", next.getDataString());
    }
}
