package kr.e777.daeriya.jang1027.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import kr.e777.daeriya.jang1027.R;

// Shows the notice; isCancel() stays true unless the user chose not to see it again
public class DialogNotice extends Dialog implements View.OnClickListener {
    private final String notice;
    private boolean cancel = true;

    public DialogNotice(Context context, String notice) {
        super(context);
        this.notice = notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_notice);
        ((TextView) findViewById(R.id.notice_content)).setText(notice);
        findViewById(R.id.notice_never_btn).setOnClickListener(this);
        findViewById(R.id.notice_close_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        cancel = view.getId() != R.id.notice_never_btn;
        dismiss();
    }

    public boolean isCancel() {
        return cancel;
    }
}
