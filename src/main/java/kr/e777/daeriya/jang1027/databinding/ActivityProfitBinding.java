package kr.e777.daeriya.jang1027.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import kr.e777.daeriya.jang1027.R;
import kr.e777.daeriya.jang1027.ui.ProfitActivity;

// As the data-binding compiler makes it from activity_profit.xml (the layout's clicks call activity's onClick)
public class ActivityProfitBinding extends ViewDataBinding {
    public final WebView webView;
    public final Button profitBtn;
    protected ProfitActivity mActivity;

    public ActivityProfitBinding(View root) {
        super(root);
        webView = root.findViewById(R.id.web_view);
        profitBtn = root.findViewById(R.id.profit_btn);
    }

    public void setActivity(ProfitActivity activity) {
        mActivity = activity;
    }
}
