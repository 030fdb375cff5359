/*
 * Static helpers the screens share: short toasts, won formatting, hyphenated phone numbers,
 * dialer, SMS and share intents, and the app's version name.
 */
package kr.e777.daeriya.jang1027.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.text.DecimalFormat;

import kr.e777.daeriya.jang1027.R;

public class Utils {

    public static void toastShowing(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // 12000 -> "12,000원"
    public static String moneyFormatToWon(Context context, int money) {
        // The pattern groups thousands and always keeps one digit, so 0 gives "0" and -1500 gives
        // "-1,500" inside the won text.
        return context.getString(R.string.money_won, new DecimalFormat("#,##0").format(money));
    }

    // 0212345678 -> 02-1234-5678, 0612345678 -> 061-234-5678, 15881234 -> 1588-1234
    public static String phoneNumberHyphenAdd(String number) {
        // The eight-digit test runs first, so an eight-digit number starting with 02 still splits
        // 4-4; an eleven-digit mobile number such as 01012345678 falls through to 010-1234-5678;
        // input that no pattern matches comes back unchanged.
        if (number.length() == 8) {
            return number.replaceFirst("(\\d{4})(\\d{4})", "$1-$2");
        } else if (number.startsWith("02")) {
            return number.replaceFirst("(02)(\\d{3,4})(\\d{4})", "$1-$2-$3");
        }
        return number.replaceFirst("(\\d{3})(\\d{3,4})(\\d{4})", "$1-$2-$3");
    }

    public static void callTel(Context context, String number) {
        // ACTION_DIAL only fills the dialer; the user still places the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void smsTel(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number)));
    }

    public static void shareRecommend(Context context, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
