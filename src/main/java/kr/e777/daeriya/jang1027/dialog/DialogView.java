package kr.e777.daeriya.jang1027.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import kr.e777.daeriya.jang1027.R;

// A message with one OK button (type 1, the only type the app shows)
public class DialogView extends Dialog {
    private final String message;

    public DialogView(Context context, String message, int type) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_view);
        ((TextView) findViewById(R.id.dialog_view_message)).setText(message);
        findViewById(R.id.dialog_view_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
