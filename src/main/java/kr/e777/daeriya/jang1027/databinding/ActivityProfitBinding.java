/*
 * Exposes the profit screen's WebView and button as public fields and records the ProfitActivity
 * passed to setActivity in the protected mActivity.
 */
package kr.e777.daeriya.jang1027.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import kr.e777.daeriya.jang1027.ui.ProfitActivity;

// Made from activity_profit.xml as the data-binding compiler would
public class ActivityProfitBinding extends ViewDataBinding {
    public WebView webView;
    public Button profitBtn;
    protected ProfitActivity mActivity;

    public ActivityProfitBinding(View root) {
        super(root);
    }

    public void setActivity(ProfitActivity activity) {
        mActivity = activity;
    }
}
