/*
 * Exposes the settings screen's app-info text as a public field and keeps the SettingActivity
 * given to setActivity in the protected mActivity.
 */
package kr.e777.daeriya.jang1027.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.e777.daeriya.jang1027.ui.SettingActivity;

// Made from activity_setting.xml as the data-binding compiler would
public class ActivitySettingBinding extends ViewDataBinding {
    public TextView settingAppInfo;
    protected SettingActivity mActivity;

    public ActivitySettingBinding(View root) {
        super(root);
    }

    public void setActivity(SettingActivity activity) {
        mActivity = activity;
    }
}
