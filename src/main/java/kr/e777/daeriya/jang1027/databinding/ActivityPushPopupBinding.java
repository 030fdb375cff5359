/*
 * Exposes the push popup's title text, content text and image as public fields and records the
 * PushPopupActivity passed to setActivity, so code holding the binding reaches all three views
 * through one object.
 */
package kr.e777.daeriya.jang1027.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.e777.daeriya.jang1027.ui.PushPopupActivity;

// Made from activity_push_popup.xml as the data-binding compiler would
public class ActivityPushPopupBinding extends ViewDataBinding {
    public TextView pushPopupTitle;
    public TextView pushPopupContent;
    public ImageView pushPopupImg;
    protected PushPopupActivity mActivity;

    public ActivityPushPopupBinding(View root) {
        super(root);
    }

    public void setActivity(PushPopupActivity activity) {
        mActivity = activity;
    }
}
