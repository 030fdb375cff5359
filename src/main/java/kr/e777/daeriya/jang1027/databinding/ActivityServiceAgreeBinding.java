/*
 * Carries no view fields, only the ServiceAgreeActivity that setActivity stores in mActivity, over
 * the layout root handed to ViewDataBinding.
 */
package kr.e777.daeriya.jang1027.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.e777.daeriya.jang1027.ui.ServiceAgreeActivity;

// Made from activity_service_agree.xml as the data-binding compiler would
public class ActivityServiceAgreeBinding extends ViewDataBinding {
    protected ServiceAgreeActivity mActivity;

    public ActivityServiceAgreeBinding(View root) {
        super(root);
    }

    public void setActivity(ServiceAgreeActivity activity) {
        mActivity = activity;
    }
}
