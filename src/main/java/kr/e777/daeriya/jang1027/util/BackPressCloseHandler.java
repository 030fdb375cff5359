/*
 * Holds one timestamp per activity to tell a first Back from a quick second one; the second
 * finishes this activity and those below it through finishAffinity.
 */
package kr.e777.daeriya.jang1027.util;

import android.app.Activity;
import android.os.SystemClock;

import kr.e777.daeriya.jang1027.R;

// The first Back warns; a second one within two seconds closes the app.
public class BackPressCloseHandler {
    private final Activity activity;
    private long backKeyPressedTime = Long.MIN_VALUE;

    public BackPressCloseHandler(Activity activity) {
        this.activity = activity;
    }

    public void onAllBackPressed() {
        // A press at 10000 ms warns, 11500 closes, 12500 would warn again; Long.MIN_VALUE plus
        // 2000 cannot overflow and sits below any uptime, so the first press always warns.
        if (SystemClock.uptimeMillis() > backKeyPressedTime + 2000) {
            backKeyPressedTime = SystemClock.uptimeMillis();
            Utils.toastShowing(activity, activity.getString(R.string.back_press_close));
        } else {
            activity.finishAffinity();
        }
    }
}
