/*
 * Tests MainActivity's start sequence against the local AppSite server, which answers the version
 * and login requests. Before each test the server gets the app's version and no accounts, and game
 * points at the app's "setting" preferences. A test starts the screen and uses Ui.settle to wait
 * while the requests run on their threads. It then moves the looper clock with later so delayed
 * steps fire, and goesToMenu checks the hand-off to MenuActivity.
 */
package ru.ixvoto.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Date;

import appsite.AppSite;

/** MainActivity against the stand-in site (stubs/appsite). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Shared with the app, so values written here before start are what MainActivity reads.
     */
    private SharedPreferences game;

    @Before
    public void site() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The server is created once per JVM, but each call resets the version and clears
        // accounts, so tests don't leak state into each other.
        AppSite.start(app.getString(R.string.news_version));
        game = app.getSharedPreferences("setting", 0);
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void later(long millis) {
        // Advances the looper's clock, so tasks posted with a delay run without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void goesToMenu(MainActivity main) {
        Intent menu = shadowOf(main).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        // Every route checked here ends the same way: the menu is opened with file set to "new"
        // and the start screen finishes.
        assertEquals("new", menu.getStringExtra("file"));
        assertTrue(main.isFinishing());
    }

    private static void splashThenMenu(MainActivity main) throws InterruptedException {
        // The splash layout shows only after the network answers. 3000 ms of looper time is then
        // enough for the delayed move to the menu.
        Ui.settle(() -> main.linearLayout.getVisibility() == View.VISIBLE);
        later(3000);
        goesToMenu(main);
    }

    @Test
    public void firstStartMakesSerialAndTrialThenGoesToMenu() throws Exception {
        MainActivity main = start();
        assertTrue(game.getString("unic", "").matches("electric-\\d+"));
        long trialEnd = Long.parseLong(game.getString("test", ""));
        // The trial ends 864000000 ms, which is 10 days of 86400000 ms, after the first start. The
        // test allows a minute of drift.
        assertEquals(new Date().getTime() + 864000000L, trialEnd, 60000);
        splashThenMenu(main);
        assertEquals(View.GONE, main.info2.getVisibility());
    }

    @Test
    public void newerVersionOnTheSiteAsksToUpdate() throws Exception {
        // The site now reports 2.0 against the app's 1.0, which brings up the update prompt.
        AppSite.version = "2.0";
        MainActivity main = start();
        Ui.settle(() -> main.info2.getVisibility() == View.VISIBLE);
        String prompt = main.tv_result2.getText().toString();
        assertTrue(prompt, prompt.contains("С версии 1.0 до 2.0"));
        Ui.click(main, "Да");
        // "Да" opens the app's DOMAIN page. The second start takes "Нет" and instead goes on
        // through the splash to the menu.
        assertEquals(main.DOMAIN, shadowOf(main).getNextStartedActivity().getDataString());

        MainActivity again = start();
        Ui.settle(() -> again.info2.getVisibility() == View.VISIBLE);
        Ui.click(again, "Нет");
        later(500);
        splashThenMenu(again);
    }

    @Test
    public void olderNewsShowsTheNewsBox() throws Exception {
        // "start_apk" marks this as a later start. A stored news version of 0.9, older than the
        // app's, shows the news box.
        game.edit().putString("start_apk", "ok").putString("news", "0.9").commit();
        MainActivity main = start();
        Ui.settle(() -> main.info.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.news), main.tv_result.getText().toString());
        Ui.click(main, "Понятно");
        later(500);
        // "Понятно" stores the app's version as the news seen, and the screen goes on to the menu.
        assertEquals("1.0", game.getString("news", ""));
        goesToMenu(main);
    }

    @Test
    public void paidAccountHidesTheDemoMark() throws Exception {
        game.edit().putString("Login", "ivan").putString("Password", "secret").commit();
        // The stored login is unknown to the site, which answers "no", so the demo mark stays.
        MainActivity unknown = start();
        splashThenMenu(unknown);
        assertEquals(View.VISIBLE, unknown.textView_demo.getVisibility());

        AppSite.addAccount("ivan", "secret", true);
        // Once the site has the paid account, its "yes" answer hides the demo mark and saves
        // "reclama" as "yes".
        MainActivity paid = start();
        splashThenMenu(paid);
        assertEquals(View.GONE, paid.textView_demo.getVisibility());
        assertEquals("yes", game.getString("reclama", ""));

        MainActivity stored = start();
        splashThenMenu(stored);
        assertEquals(View.GONE, stored.textView_demo.getVisibility());
    }

    @Test
    public void noNetworkGoesStraightOn() throws Exception {
        AppSite.version = "2.0";
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the version check is skipped, so even a newer site version shows
        // no prompt.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = start();
        splashThenMenu(main);
        assertEquals(View.GONE, main.info2.getVisibility());
    }
}
