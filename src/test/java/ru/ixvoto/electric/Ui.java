package ru.ixvoto.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** What a person does on a screen under Robolectric: press what is shown, wait for it to change. */
final class Ui {

    private Ui() {
    }

    /** The one shown view with this text. */
    static View shown(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, and zero or several fail the test. The match is by
        // contained text, ignoring case.
        assertEquals("shown with the text " + text, 1, found.size());
        return found.get(0);
    }

    /** Presses it, as a finger would. */
    static void click(Activity activity, String text) {
        shown(activity, text).performClick();
    }

    /** Runs the main looper while the app's requests run on their threads, until done holds. */
    static void settle(BooleanSupplier done) throws InterruptedException {
        // This allows at most 400 rounds of 25 ms, about 10 s, before failing.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // idle() runs only the tasks due now; it does not advance the clock.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the screen did not come", done.getAsBoolean());
    }
}
