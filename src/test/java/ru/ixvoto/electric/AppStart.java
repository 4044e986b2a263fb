package ru.ixvoto.electric;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import appsite.AppSite;

/**
 * The start: `mvn -q test -Dtest=AppStart` (left out of the plain test run).
 * Starts the stand-in site, launches MainActivity as the phone would, lets its requests and
 * timers run, prints what the screen shows, then opens the screen that it hands on to.
 * -Dappsite.version=2.0 makes the site give a newer version.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppSite.start(RuntimeEnvironment.getApplication().getString(R.string.news_version));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String shown = "";
        // This polls up to 100 times, which is about 5 s of real time and 10 s of looper time. The
        // sleep lets the request threads answer, and idleFor advances the looper's timers by 100
        // ms each round.
        for (int i = 0; i < 100 && !main.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String now = screen(main);
            // A state is printed only when the visible text changes, so each distinct screen shows
            // once.
            if (!now.equals(shown)) {
                shown = now;
                System.out.println("=== MainActivity ===\n" + shown);
            }
        }
        // This is null when MainActivity started nothing within the loop.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next == null) {
            System.out.println("(the start screen waits for an answer)");
            return;
        }
        // The next screen is built with the very Intent it was started with, so its extras reach
        // it.
        Activity menu = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        System.out.println("=== " + menu.getLocalClassName() + " ===\n" + screen(menu));
    }

    private static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is INVISIBLE or GONE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            // Button is a TextView, so buttons are picked out here and shown in brackets.
            out.append(view instanceof Button ? "[" + text + "]" : text).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
