/*
 * Base for the app's screens: onCreate wires each activity to the stored preferences, a REST
 * client and a double-Back close handler, so subclasses must call super.onCreate before touching
 * them. The static fields carry what IntroActivity loaded to every later screen, and getUserAgent
 * and versionCheck read the saved token and that data.
 */
package kr.e777.daeriya.jang1027.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kr.e777.daeriya.jang1027.R;
import kr.e777.daeriya.jang1027.network.DefaultRestClient;
import kr.e777.daeriya.jang1027.network.RetrofitService;
import kr.e777.daeriya.jang1027.util.BackPressCloseHandler;
import kr.e777.daeriya.jang1027.util.SharedPref;
import kr.e777.daeriya.jang1027.util.Utils;
import kr.e777.daeriya.jang1027.vo.InitVO;

public class BaseActivity extends AppCompatActivity {
    // What the intro loaded from the server
    public static InitVO initVO;
    /**
     * Null until IntroActivity receives INIT; static, so it lasts as long as the process.
     */
    public static ArrayList<HashMap<String, String>> directArrayList;

    protected SharedPref pref;
    protected Context mCtx;
    protected DefaultRestClient defaultRestClient;
    protected RetrofitService retrofitService;
    protected AlertDialog dialog;
    protected BackPressCloseHandler backPressCloseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCtx = this;
        pref = new SharedPref(this);
        defaultRestClient = new DefaultRestClient();
        backPressCloseHandler = new BackPressCloseHandler(this);
    }

    // The stored token tells the server which member asks
    protected String getUserAgent() {
        // Shaped "package;version;token"; before the first INIT answer the token is empty, so the
        // text ends in ";".
        return getPackageName() + ";" + Utils.getVersion(mCtx) + ";" + pref.getUserToken();
    }

    // Offers the update when the server's latest version is newer than this one
    protected void versionCheck() {
        if (initVO == null || initVO.version == null) {
            return;
        }
        // Compares part by part as integers, a missing part counting as 0: latest "1.2" against
        // current "1.1.5" offers the update at the second part, while "1.2" against "1.2.0" ends
        // the loop with no dialog.
        String[] latest = initVO.version.split("\\.");
        String[] current = Utils.getVersion(mCtx).split("\\.");
        for (int i = 0; i < Math.max(latest.length, current.length); i++) {
            // Each part must be a plain integer, or Integer.parseInt throws out of this method.
            int l = i < latest.length ? Integer.parseInt(latest[i]) : 0;
            int c = i < current.length ? Integer.parseInt(current[i]) : 0;
            if (l != c) {
                if (l > c) {
                    new AlertDialog.Builder(mCtx)
                            .setMessage(R.string.version_update_msg)
                            .setPositiveButton(R.string.str_yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                                }
                            })
                            .setNegativeButton(R.string.str_no, null)
                            .show();
                }
                // The first differing part decides, so a server version older than this one
                // returns here silently.
                return;
            }
        }
    }
}
