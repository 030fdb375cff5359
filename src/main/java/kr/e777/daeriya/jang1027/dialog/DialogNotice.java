/*
 * Wraps the notice text in an AlertDialog with a never-again button and a plain confirm button;
 * the caller reads isCancel after dismissal.
 */
package kr.e777.daeriya.jang1027.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import kr.e777.daeriya.jang1027.R;

// Shows the notice; isCancel() stays true unless the user chose not to see it again
public class DialogNotice extends AlertDialog {
    /**
     * Back, an outside tap and the confirm button all leave this true, since none of them runs the
     * neutral button's listener.
     */
    private boolean cancel = true;

    public DialogNotice(Context context, String notice) {
        super(context);
        setMessage(notice);
        setButton(BUTTON_NEUTRAL, context.getString(R.string.notice_never), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancel = false;
            }
        });
        setButton(BUTTON_POSITIVE, context.getString(R.string.str_yes), (OnClickListener) null);
    }

    public boolean isCancel() {
        return cancel;
    }
}
