/*
 * Start-up screen that decides what to show before the menu. onResume fetches the latest version
 * name, or takes the installed one when the check is skipped, and both paths reach start_apk.
 * start_apk shows an update prompt or a what's-new panel, or else starts the splash; if "reclama"
 * isn't "yes" yet, it first fetches that flag from the server. The splash lasts three seconds,
 * then go_to opens MenuActivity and finishes this screen. Two background tasks write the inherited
 * ansver and VERSION_NAME fields and continue on the main thread.
 */
package ru.ixvoto.electric;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    RelativeLayout activity_main;
    TextView textView_version, tv_result, tv_result2, textView_demo;
    LinearLayout linearLayout, info, info2;
    /**
     * Splash state: start_anim only acts while this is "start_anim"; its timer sets "end_anim",
     * and end_anim sets "end".
     */
    String pokaz = "start_anim";
    /**
     * Prefix of the generated id; it stays null if the package lookup throws first, and the id
     * would then begin with "null".
     */
    String unicPrefix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        textView_version = findViewById(R.id.textView_version);

        activity_main = findViewById(R.id.activity_main);
        linearLayout = findViewById(R.id.linearLayout);

        info = findViewById(R.id.info);
        info2 = findViewById(R.id.info2);
        tv_result = findViewById(R.id.tv_result);
        tv_result2 = findViewById(R.id.tv_result2);
        textView_demo = findViewById(R.id.textView);
        textView_version.setText("Версия - " + res.getString(R.string.news_version));

        if (!game.getString("style", "").equals("s2")) {
            activity_main.setBackgroundColor(Color.BLACK);
        }
        try {
            //внутреняя версия
            InfoVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            VERSION_REAL = res.getString(R.string.news_version);
            unicPrefix = res.getString(R.string.version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //новый серийник
        if (game.getString("start_apk", "").equals("")) {
            Random rand = new Random();
            unic = unicPrefix + "-" + (rand.nextInt(1000000) + 1);
            SharedPreferences.Editor editor = game.edit();
            editor.putString("unic", unic);
            editor.putString("news", VERSION_REAL);
            editor.putString("start_apk", "ok");
            editor.apply();
        }

        Date adesso = new Date();
        if (game.getString("test", "").equals("")) {
            // Stored once under "test" as a decimal string: the current time plus 864000000 ms,
            // which is ten days.
            srok = adesso.getTime() + 864000000L;
            SharedPreferences.Editor editor = game.edit();
            editor.putString("test", srok + "");
            editor.apply();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The server check is skipped when "upgrade" equals "obn2" or no network is connected.
        // Both skip paths treat the installed version as the latest, so start_apk goes on to the
        // news panel or the splash.
        if (!game.getString("upgrade", "").equals("obn2")) {
            ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                new RequestTask_info().execute(DOMAIN);
            } else {
                VERSION_NAME = VERSION_REAL;
                start_apk();
            }
        } else {
            VERSION_NAME = VERSION_REAL;
            start_apk();
        }

    }


    /**
     * Fades the layout in; after 3000 ms the posted task sets pokaz to "end_anim" and opens the
     * menu. Once that has happened, further calls do nothing.
     */
    public void start_anim() {
        Animation mFadeInAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.fadein);
        if (pokaz.equals("start_anim")) {
            linearLayout.startAnimation(mFadeInAnimation);
            linearLayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> {
                pokaz = "end_anim";
                go_to(); }, 3000 );
        }
    }

    /**
     * Runs only when pokaz is "end_anim". It plays info_minus, then after 500 ms hides the layout,
     * sets pokaz to "end" and opens the menu.
     */
    public void end_anim() {
        Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.info_minus);
        if (pokaz.equals("end_anim")) {
            linearLayout.startAnimation(animation);
            linearLayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> {
                linearLayout.setVisibility(View.GONE);
                pokaz = "end";
                go_to(); }, 500 );
        }
    }

    //запуск
    public void start_apk() {

        // Exact string comparison: any server reply that differs from the installed version name
        // shows the update prompt.
        if (!VERSION_NAME.equals(VERSION_REAL)) {
            Animation animPlus = AnimationUtils.loadAnimation(MainActivity.this, R.anim.info_plus);
            tv_result2.setText(fromHtml("Обновить приложение.<br> С версии <font color=\"#ff0000\">" + VERSION_REAL + "</font> до <font color=\"#ffff00\"><b>" + VERSION_NAME + "</b></font>?"));
            info2.startAnimation(animPlus);
            info2.setVisibility(View.VISIBLE);

        } else {
            // Versions match. A stored "news" value other than the current version means this
            // version's notes have not been acknowledged yet.
            if (!game.getString("news", "").equals(VERSION_REAL)) {
                Animation animPlus = AnimationUtils.loadAnimation(MainActivity.this, R.anim.info_plus);
                tv_result.setText(res.getString(R.string.news));
                info.startAnimation(animPlus);
                info.setVisibility(View.VISIBLE);
            } else {
                pokaz = "start_anim";
                // Without a stored "yes", the flag is fetched first and that task's onPostExecute
                // starts the splash. With it, the demo label is hidden and the splash starts at
                // once.
                if (!game.getString("reclama", "").equals("yes")) {
                    new RequestTask_start().execute(DOMAIN);
                } else {
                    textView_demo.setVisibility(View.GONE);
                    start_anim();
                }
            }
        }
    }


    /**
     * Accepting hides the prompt and opens DOMAIN in a browser; this screen stays open and the
     * splash does not start.
     */
    public void onClick_game_end_da(View view) {
        info2.setVisibility(View.GONE);
        Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(DOMAIN));
        startActivity(browseIntent);
    }

    /**
     * Declining fades the prompt out and after 500 ms hides it, records the installed versionCode
     * and starts the splash. Neither the news panel nor the reclama fetch runs on this path.
     */
    public void onClick_game_end_net(View view) {
        Animation animMinus = AnimationUtils.loadAnimation(MainActivity.this, R.anim.info_minus);
        info2.startAnimation(animMinus);
        new Handler().postDelayed(() -> {
            info2.setVisibility(View.GONE);
            VERSION_NEW = InfoVersion;
            start_anim(); }, 500 );
    }
    /**
     * Dismissing the panel saves the current version under "news" so the panel isn't shown again.
     * It then goes straight to the menu, skipping the splash.
     */
    public void onClick_info(View view) {
        Animation animMinus = AnimationUtils.loadAnimation(MainActivity.this, R.anim.info_minus);
        info.startAnimation(animMinus);
        new Handler().postDelayed(() -> {
            info.setVisibility(View.GONE);
            SharedPreferences.Editor editor = game.edit();
            editor.putString("news", VERSION_REAL);
            editor.apply();
            go_to(); }, 500 );
    }


    /**
     * Passes "file"="new" to the menu, then finishes, so going back from the menu does not return
     * to this screen.
     */
    public void go_to() {
        Intent menu = new Intent(getApplicationContext(), MenuActivity.class);
        menu.putExtra("file", "new");
        startActivityForResult(menu, 1);
        overridePendingTransition(R.anim.diagonaltranslate, R.anim.alpha);
        finish();
    }


    //СПИСОК РЕКЛАМЫ
    class RequestTask_start extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Sends the stored login and password, URL-encoded as UTF-8, as query parameters and reads
         * the whole reply. It expects a JSON array whose first object has a "Build" string and
         * saves that under "reclama". The result comes back through preferences and the shared
         * ansver field.
         */
        @Override
        protected String doInBackground(String... uri) {

            try {
                //Connect
                Log.i("chat", "+ " + log + " --------------- профиль игрока");
                URL url = new URL("https://app-site.example/login.php?page=one&login=" + URLEncoder.encode(log,"UTF-8") + "&pass="+ URLEncoder.encode(pas,"UTF-8"));
                // The connection goes into the inherited conn field, which RequestTask_info also
                // assigns.
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(10000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("User-Agent", "Mozilla/5.0");
                conn.setDoInput(true);
                conn.connect();
            } catch (Exception e) {
                ansver = "error!!!";
                Log.i("chat", "+ профиль игрока ошибка: " + e.getMessage());
            }
            //get
            try {
                InputStream is = conn.getInputStream();
                BufferedReader rd = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                StringBuilder total = new StringBuilder();
                String line;
                // readLine drops line terminators, so a multi-line reply is joined into one
                // string; JSON parsing is unaffected.
                while ((line = rd.readLine()) != null) {
                    total.append(line);
                }
                Log.i("chat", "+ профиль игрока - полный ответ сервера:\n" + total.toString());
                ansver = total.toString();
                is.close();
                rd.close();
            } catch (Exception e) {
                Log.i("chat", "+ профиль игрока ошибка: " + e.getMessage());
                ansver = "error!!!";
            } finally {
                conn.disconnect();
                Log.i("chat", "+ профиль игрока --------------- ЗАКРОЕМ СОЕДИНЕНИЕ");
            }
            Log.i("chat", "+ ansver: "+ ansver);

            //разбираем json ответ
            if (ansver == null || ansver.trim().equals("") || ansver.trim().equals("no")) {
                ansver = "no";
                Log.i("chat", "+ профиль игрока ---------- ответ не содержит JSON!");
            } else {
                Log.i("chat", "+ профиль игрока ---------- ответ содержит JSON:");
                try {
                    JSONArray jObject = new JSONArray(ansver);
                    Integer i = 0;;
                    // Only the first element is read. An empty array, or an object without
                    // "Build", throws, and the catch leaves "reclama" unchanged.
                    JSONObject one = jObject.getJSONObject(i);
                    Log.i("chat", "one=================>>> ");
                    SharedPreferences.Editor editor = game.edit();
                    editor.putString("reclama", one.getString("Build"));
                    editor.apply();
                    i++;
                } catch (Exception e) {
                    ansver = "error!!!";
                    Log.i("chat", "+ профиль игрока ---------- ошибка ответа сервера:\n" + e.getMessage());
                }
            }

            return null;

        }

        /**
         * Runs on the main thread. A saved "yes" hides the demo label, and the splash starts
         * whatever the fetch outcome.
         */
        @Override
        protected void onPostExecute(String result) {
            if (game.getString("reclama", "").equals("yes")) {
                textView_demo.setVisibility(View.GONE);
            }
            start_anim();
        }
    }


    //VERSION
    class RequestTask_info extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Sends the device id as parameter u and takes the whole reply, line breaks removed, as
         * the latest version name. Any failure while reading falls back to the installed version,
         * so start_apk then shows no update prompt.
         */
        @Override
        protected String doInBackground(String... uri) {

            try {
                //Connect
                Log.i("chat", "+ FoneService --------------- ОТКРОЕМ СОЕДИНЕНИЕ");
                URL url = new URL(DOMAIN + "?page_calc=version&u=" + unic);
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(10000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("User-Agent", "Mozilla/5.0");
                conn.setDoInput(true);
                conn.connect();
            } catch (Exception e) {
                ansver = "error!!!";
                Log.i("chat", "+ news ошибка: " + e.getMessage());
            }
            //get
            try {
                InputStream is = conn.getInputStream();
                BufferedReader rd = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                StringBuilder total = new StringBuilder();
                String line;
                while ((line = rd.readLine()) != null) {
                    total.append(line);
                }
                Log.i("chat", "+ news - полный ответ сервера:\n" + total.toString());
                ansver = total.toString();
                is.close();
                rd.close();
                // Set only after the full read succeeds. An empty reply still becomes an empty
                // name, which differs from VERSION_REAL, so start_apk shows the prompt.
                VERSION_NAME = ansver;

            } catch (Exception e) {
                Log.i("chat", "+ news ошибка: " + e.getMessage());
                ansver = "error!!!";
                VERSION_NAME = VERSION_REAL;
            } finally {
                conn.disconnect();
                Log.i("chat", "+ news --------------- ЗАКРОЕМ СОЕДИНЕНИЕ");
            }

            return null;

        }

        /**
         * start_apk runs here on the main thread because it changes views; it reads the
         * VERSION_NAME value set in the background.
         */
        @Override
        protected void onPostExecute(String result) {
            start_apk();
        }
    }


}
