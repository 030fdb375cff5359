package kr.e777.daeriya.jang1027.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.e777.daeriya.jang1027.ui.ServiceAgreeActivity;

// As the data-binding compiler makes it from activity_service_agree.xml (the layout's clicks call activity's onClick)
public class ActivityServiceAgreeBinding extends ViewDataBinding {
    protected ServiceAgreeActivity mActivity;

    public ActivityServiceAgreeBinding(View root) {
        super(root);
    }

    public void setActivity(ServiceAgreeActivity activity) {
        mActivity = activity;
    }
}
