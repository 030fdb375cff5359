/*
 * Shows message in an AlertDialog whose single positive button has no listener, so a tap only
 * dismisses it, as AlertDialog buttons do.
 */
package kr.e777.daeriya.jang1027.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import kr.e777.daeriya.jang1027.R;

// A message with one OK button (type 1, the only type the app shows)
public class DialogView extends AlertDialog {

    public DialogView(Context context, String message, int type) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(R.string.str_yes), (OnClickListener) null);
    }
}
