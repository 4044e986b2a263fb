/*
 * Shows the about screen: a close button, two buttons that open web pages in a browser, and a
 * donation form. The typed amount is checked against a minimum of 50. A smaller amount shows a
 * warning panel; otherwise the amount goes into the payment page link. The shared base class loads
 * the theme and preferences before this screen sets its layout.
 */
package ru.ixvoto.electric;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AboutActivity extends BaseActivity {

    RelativeLayout activity;
    EditText pay;
    LinearLayout info, info2;
    TextView tv_result, tv_result2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        activity = findViewById(R.id.activity);
        // Any style other than exactly "s2", including an unset one, gets a black background,
        // matching the night theme the base class picks.
        if (!game.getString("style", "").equals("s2")) {
            activity.setBackgroundColor(Color.BLACK);
        }
        pay = findViewById(R.id.pay);
        info = findViewById(R.id.info);
        info2 = findViewById(R.id.info2);
        tv_result = findViewById(R.id.tv_result);
        tv_result2 = findViewById(R.id.tv_result2);
    }


    public void onClick_close(View v) {
       finish();
    }

    public void click_web(View v) {
        Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/android/"));
        startActivity(browseIntent);
    }

    public void click_web2(View v) {
        Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://build.app-site.example/"));
        startActivity(browseIntent);
    }

    /**
     * The raw text goes into the inherited price field and is used unchanged in the link; only the
     * parsed copy is compared with the minimum.
     */
    public void click_pay(View v) {
        price = pay.getText().toString();
        int sum;
        try {
            sum = Integer.parseInt(pay.getText().toString());
        } catch (NumberFormatException e) {
            // Empty or non-numeric input becomes 0, so "" or "abc" falls below 50 and shows the
            // warning instead of opening the page.
            sum = 0;
        }
        if(sum < 50){
            Animation animPlus = AnimationUtils.loadAnimation(AboutActivity.this, R.anim.info_plus);
            tv_result.setText(fromHtml("Пожалуйста, укажите донат не меньше 50 рублей"));
            info.startAnimation(animPlus);
            info.setVisibility(View.VISIBLE);
        } else {
            Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/pay.php?apk=Electric&sum=" + price));
            startActivity(browseIntent);
        }
    }

}
