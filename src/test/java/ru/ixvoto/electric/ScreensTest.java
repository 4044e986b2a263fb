/*
 * Robolectric tests for the about, help and menu screens and for the number formatting they
 * inherit from BaseActivity. Each test builds a fresh activity with open and presses views by
 * their shown text through Ui.click. opened then reads which screen or page the press started, and
 * the test checks the text, preferences or window flags that result.
 */
package ru.ixvoto.electric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Each call takes the next start recorded by the shadow, so two presses in a row are checked
     * in order. A start with a component gives its class name, and a page view gives its data
     * address.
     */
    private static String opened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    @Test
    public void donationRefusesLessThanFiftyAndOpensThePayPage() {
        AboutActivity about = open(AboutActivity.class);
        // Both an empty field and 30 are below the 50 minimum, so each press shows the info box
        // with the message and starts nothing.
        for (String sum : new String[]{"", "30"}) {
            about.pay.setText(sum);
            Ui.click(about, "Поддержать");
            assertEquals(View.VISIBLE, about.info.getVisibility());
            assertEquals("Пожалуйста, укажите донат не меньше 50 рублей", about.tv_result.getText().toString());
            assertNull(shadowOf(about).getNextStartedActivity());
        }
        about.pay.setText("100");
        Ui.click(about, "Поддержать");
        // An accepted sum of 100 is carried into the pay page address as its sum parameter.
        assertEquals("https://app-site.example/pay.php?apk=Electric&sum=100", opened(about));
    }

    @Test
    public void siteLinksOpenTheirPages() {
        AboutActivity about = open(AboutActivity.class);
        Ui.click(about, "Сайт приложения");
        assertEquals("https://app-site.example/android/", opened(about));
        Ui.click(about, "Сайт разработчика");
        assertEquals("https://build.app-site.example/", opened(about));
    }

    @Test
    public void helpShowsItsTextUnderAnActionBar() {
        HelpActivity help = open(HelpActivity.class);
        assertTrue(help.getSupportActionBar().isShowing());
        Ui.shown(help, "Справка");
    }

    @Test
    public void menuStartsAboutAndHelp() {
        MenuActivity menu = open(MenuActivity.class);
        Ui.click(menu, "О программе");
        assertEquals(AboutActivity.class.getName(), opened(menu));
        Ui.click(menu, "Справка");
        assertEquals(HelpActivity.class.getName(), opened(menu));
    }

    @Test
    public void savedDayStyleTakesOnTheNextScreen() {
        MenuActivity menu = open(MenuActivity.class);
        // With no style saved yet, the first style is the checked one.
        assertTrue(((RadioButton) menu.findViewById(R.id.s1)).isChecked());
        Ui.click(menu, "Светлое");
        Ui.click(menu, "Сохранить");
        assertEquals("s2", menu.game.getString("style", ""));

        // A newly built menu reads the saved "s2". It gets the day theme, no background (black is
        // set only for the first style), and the second button checked.
        MenuActivity next = open(MenuActivity.class);
        assertEquals(R.style.day, (int) ReflectionHelpers.callInstanceMethod(next, "getThemeResId"));
        assertNull(next.findViewById(R.id.activity).getBackground());
        assertTrue(((RadioButton) next.findViewById(R.id.s2)).isChecked());
    }

    @Test
    public void screenSettingKeepsTheScreenOn() {
        int flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // The first open, with no "screen" key, leaves the keep-screen-on bit clear. After
        // "screen" is set to "yes" in the same preferences, the next screen sets it.
        assertEquals(0, open(MenuActivity.class).getWindow().getAttributes().flags & flag);
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit().putString("screen", "yes").commit();
        assertEquals(flag, open(MenuActivity.class).getWindow().getAttributes().flags & flag);
    }

    @Test
    public void numbersAreRoundedAndGrouped() {
        // The expected separators depend on the default locale, so it is fixed to US: comma for
        // groups, point for decimals.
        Locale.setDefault(Locale.US);
        BaseActivity base = open(MenuActivity.class);
        assertEquals("2.3", base.procNumber(2.345, 1));
        assertEquals("1,234,567.89", base.procNumber(1234567.891, 2));
        assertEquals("0.12", base.procNumber(0.1239, 3));
        // With 0 as its second argument procNumber2 still keeps .5, and 12.0 comes out as 12, so
        // that argument is not a plain count of fixed decimals.
        assertEquals("1,234.5", base.procNumber2(1234.5, 0));
        assertEquals("1,234.05", base.procNumber2(1234.0501, 2));
        assertEquals("12", base.procNumber2(12.0, 1));
    }
}
