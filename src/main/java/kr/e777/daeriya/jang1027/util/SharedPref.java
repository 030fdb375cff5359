/*
 * Wraps one private SharedPreferences file named "pref" in a typed getter and setter per key; each
 * setter applies its own edit, written to disk in the background but visible to later reads at
 * once. Defaults are false for flags, empty text for strings and -1 for the area index.
 */
package kr.e777.daeriya.jang1027.util;

import android.content.Context;
import android.content.SharedPreferences;

// What the app keeps between starts
public class SharedPref {
    private final SharedPreferences pref;

    public SharedPref(Context context) {
        // Every SharedPref over this app reads and writes the same file, so a value set in one
        // screen is seen by the next.
        pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    public boolean getIsAgree() {
        return pref.getBoolean("isAgree", false);
    }

    public void setIsAgree(boolean isAgree) {
        pref.edit().putBoolean("isAgree", isAgree).apply();
    }

    public boolean isAuthority() {
        return pref.getBoolean("authority", false);
    }

    public void setAuthority(boolean authority) {
        pref.edit().putBoolean("authority", authority).apply();
    }

    public String getUserToken() {
        return pref.getString("userToken", "");
    }

    /**
     * A null token removes the key, after which getUserToken returns "" again.
     */
    public void setUserToken(String userToken) {
        pref.edit().putString("userToken", userToken).apply();
    }

    public boolean isNoticeState() {
        return pref.getBoolean("noticeState", false);
    }

    /**
     * IntroActivity turns this on when the notice text changes.
     */
    public void setNoticeState(boolean noticeState) {
        pref.edit().putBoolean("noticeState", noticeState).apply();
    }

    public String getNoticeContent() {
        return pref.getString("noticeContent", "");
    }

    public void setNoticeContent(String noticeContent) {
        pref.edit().putString("noticeContent", noticeContent).apply();
    }

    public String getKakaotalkMessage() {
        return pref.getString("kakaotalkMessage", "");
    }

    public void setKakaotalkMessage(String kakaotalkMessage) {
        pref.edit().putString("kakaotalkMessage", kakaotalkMessage).apply();
    }

    // Index among the service-type-1 entries; -1 until an area is chosen
    public int getDaeriCall() {
        return pref.getInt("daeriCall", -1);
    }

    public void setDaeriCall(int daeriCall) {
        pref.edit().putInt("daeriCall", daeriCall).apply();
    }

    /**
     * Written under keys of their own, beside the index setDaeriCall keeps.
     */
    public void setDaeriCallId(String daeriCallId) {
        pref.edit().putString("daeriCallId", daeriCallId).apply();
    }

    public void setDaeriCallNumber(String daeriCallNumber) {
        pref.edit().putString("daeriCallNumber", daeriCallNumber).apply();
    }
}
