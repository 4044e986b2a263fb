/*
 * Shared setup for the app's screens. On create it opens the "setting" preferences, picks the
 * night or day theme from the stored style and loads three animations. It also records whether a
 * network is connected and copies the stored id, login, password and email into fields that
 * subclasses read later. It provides two number formatters and a null-tolerant HTML converter.
 * Subclasses must call super.onCreate first so these fields are filled before they use them.
 */
package ru.ixvoto.electric;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.net.HttpURLConnection;
import java.text.DecimalFormat;

public class BaseActivity extends Activity {

    SharedPreferences game;
    Resources resurs;
    String status = "";


    Resources res;
    Animation mFadeInAnimation, animPlus, animMinus;
    String resultat;
    public int InfoVersion;
    HttpURLConnection conn;
    public String DOMAIN = "https://app-site.example/android/electric.php";
    /**
     * Latest version name reported by the server, or VERSION_REAL when the check is skipped or
     * fails.
     */
    public String VERSION_NAME = "";
    public String VERSION_REAL = "";
    public int VERSION_NEW = 0;
    String ansver = "";
    String ansver_api = "";
    String unic = "";
    String pz = "";
    int upgrade = 0;
    int mDay, itog;
    long srok;
    int internet = 1;
    String price = "50";


    String log, pas, email, style_html;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        res = getResources();
        resurs = getResources();

        //init
        game = getSharedPreferences("setting", 0);
        // Only the exact value "s2" selects the day theme. The theme is set here so it is in place
        // before the subclass inflates its layout after this method returns.
        if (!game.getString("style", "").equals("s2")) {
            setTheme(R.style.night);
        } else {
            setTheme(R.style.day);
        }
        
        mFadeInAnimation = null;
        animPlus = null;
        animMinus = null;
        mFadeInAnimation = AnimationUtils.loadAnimation(BaseActivity.this, R.anim.fadein);
        animPlus = AnimationUtils.loadAnimation(BaseActivity.this, R.anim.info_plus);
        animMinus = AnimationUtils.loadAnimation(BaseActivity.this, R.anim.info_minus);
        unic = game.getString("unic", "");

        //проверка интернета
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // internet is 1 only when an active network reports connected; with no active network the
        // info is null and the value is 0.
        if (netInfo != null && netInfo.isConnected()) {
            internet = 1;
        } else {
            internet = 0;
        }

        //авторизация
        log = game.getString("Login", "");
        pas = game.getString("Password", "");
        email = game.getString("Email", "");

        if (game.getString("screen", "").equals("yes")){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }




    }

    /**
     * Rounds half up to si decimal places, for si from 1 to 3; any other si leaves the value
     * unrounded. It then formats with grouping and at most two decimals, so si=3 still shows two.
     * Example: 1234.5678 with si=1 gives 1234.6, shown as "1,234.6" in an English locale.
     */
    String procNumber(double res, int si) {
        if (si == 1) {
            res = Math.round(res * 10) / (double) 10;
        }
        if (si == 2) {
            res = Math.round(res * 100) / (double) 100;
        }
        if (si == 3) {
            res = Math.round(res * 1000) / (double) 1000;
        }
        DecimalFormat df = new DecimalFormat("###,###,###.##");
        return df.format(res);
    }
    /**
     * Same rounding, then rebuilds the number as text from its whole part plus a nine-digit
     * fraction, trimmed so both together hold ten digits. Example: 2.5 gives whole part 2 and
     * fraction 500000000, so "2.500000000", which becomes "2.5". If the whole part is too long,
     * rez stays "error", and Double.parseDouble throws NumberFormatException.
     */
    String procNumber2(double res, int si) {
        if (si == 1) {
            res = Math.round(res * 10) / (double) 10;
        }
        if (si == 2) {
            res = Math.round(res * 100) / (double) 100;
        }
        if (si == 3) {
            res = Math.round(res * 1000) / (double) 1000;
        }
        String rez = "error";
        double decimal = res % 1;
        long ost = (long) (res - decimal);
        long poOst = Math.round(decimal * 1000000000);
        if (poOst == 0) {
            String c = Long.toString(ost);
            if (c.length() <= 10) rez = Long.toString(ost);
        } else {
            if (Long.toString(ost).length() <= 9) {
                rez = Long.toString(ost) + "." + String.format("%0" + (10 - Long.toString(ost).length()) + "d", Math.round(poOst / Math.pow(10, Long.toString(ost).length() - 1)));
            }
        }
        // Strips trailing zeros only when a point is present, so whole numbers such as "100" keep
        // their zeros.
        while ((rez.substring(rez.length() - 1, rez.length()).equals("0") & rez.contains("."))) {
            rez = rez.substring(0, rez.length() - 1);
        }
        DecimalFormat df = new DecimalFormat("###,###,###.##");
        return df.format(Double.parseDouble(rez));
    }

    //игра свёрнута
    @Override
    protected void onStop() {
        super.onStop();

        if (!status.equals("bd")) {
            if(!status.equals("spisok")) {

            }
        }
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        if (html == null) {
            // return an empty spannable if the html is null
            return new SpannableString("");
        } else {
            return Html.fromHtml(html, 0);
        }
    }


}
