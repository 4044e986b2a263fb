/*
 * Menu screen that opens the about and help screens and saves one of two display styles under the
 * "style" key of the game preferences. onCreate reads the key to set the radio buttons and
 * background, and onClick_save writes it back.
 */
package ru.ixvoto.electric;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

public class MenuActivity extends BaseActivity {

    LinearLayout activity;
    RadioGroup radiog_style;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        activity = findViewById(R.id.activity);
        radiog_style = findViewById(R.id.radiog_style);
        // Any value but "s2", including a missing key read as "", counts as the first style and
        // gets the black background.
        if (!game.getString("style", "").equals("s2")) {
            activity.setBackgroundColor(Color.BLACK);
            radiog_style.check(R.id.s1);
        } else {
            radiog_style.check(R.id.s2);
        }
    }

    public void onClick_about(View v) {
        startActivity(new Intent(getApplicationContext(), AboutActivity.class));
    }

    public void onClick_help(View v) {
        startActivity(new Intent(getApplicationContext(), HelpActivity.class));
    }

    //оформление
    public void onClick_save(View v) {
        SharedPreferences.Editor editor = game.edit();
        editor.putString("style", radiog_style.getCheckedRadioButtonId() == R.id.s2 ? "s2" : "s1");
        editor.apply();
        // Recreating runs onCreate again, so the saved style is read back at once.
        recreate();
    }
}
