package kr.e777.daeriya.jang1027.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.e777.daeriya.jang1027.ui.ServiceAgreeActivity;

// What the data-binding compiler makes from activity_service_agree.xml: the views its activity reads, and the
// variable activity, whose onClick(View) the layout's buttons call
public class ActivityServiceAgreeBinding extends ViewDataBinding {
    protected ServiceAgreeActivity mActivity;

    public ActivityServiceAgreeBinding(View root) {
        super(root);
    }

    public void setActivity(ServiceAgreeActivity activity) {
        mActivity = activity;
    }
}
