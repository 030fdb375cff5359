package kr.e777.daeriya.jang1027.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.e777.daeriya.jang1027.R;
import kr.e777.daeriya.jang1027.ui.SettingActivity;

// As the data-binding compiler makes it from activity_setting.xml (the layout's clicks call activity's onClick)
public class ActivitySettingBinding extends ViewDataBinding {
    public final TextView settingAppInfo;
    protected SettingActivity mActivity;

    public ActivitySettingBinding(View root) {
        super(root);
        settingAppInfo = root.findViewById(R.id.setting_app_info);
    }

    public void setActivity(SettingActivity activity) {
        mActivity = activity;
    }
}
