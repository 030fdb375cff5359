package kr.e777.daeriya.jang1027.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.e777.daeriya.jang1027.R;
import kr.e777.daeriya.jang1027.ui.MainCallListActivity;

// As the data-binding compiler makes it from activity_main_call_list.xml (the layout's clicks call activity's onClick)
public class ActivityMainCallListBinding extends ViewDataBinding {
    public final TextView mainCallListTitle;
    public final RecyclerView mainCallList;
    protected MainCallListActivity mActivity;

    public ActivityMainCallListBinding(View root) {
        super(root);
        mainCallListTitle = root.findViewById(R.id.main_call_list_title);
        mainCallList = root.findViewById(R.id.main_call_list);
    }

    public void setActivity(MainCallListActivity activity) {
        mActivity = activity;
    }
}
