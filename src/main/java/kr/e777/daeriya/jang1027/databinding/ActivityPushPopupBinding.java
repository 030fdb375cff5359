package kr.e777.daeriya.jang1027.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.e777.daeriya.jang1027.R;
import kr.e777.daeriya.jang1027.ui.PushPopupActivity;

// As the data-binding compiler makes it from activity_push_popup.xml (the layout's clicks call activity's onClick)
public class ActivityPushPopupBinding extends ViewDataBinding {
    public final TextView pushPopupTitle;
    public final TextView pushPopupContent;
    public final ImageView pushPopupImg;
    protected PushPopupActivity mActivity;

    public ActivityPushPopupBinding(View root) {
        super(root);
        pushPopupTitle = root.findViewById(R.id.push_popup_title);
        pushPopupContent = root.findViewById(R.id.push_popup_content);
        pushPopupImg = root.findViewById(R.id.push_popup_img);
    }

    public void setActivity(PushPopupActivity activity) {
        mActivity = activity;
    }
}
