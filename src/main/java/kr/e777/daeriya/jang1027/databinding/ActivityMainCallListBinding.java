/*
 * Holds the call-list screen's title text and RecyclerView as public fields and stores the
 * MainCallListActivity given to setActivity in mActivity.
 */
package kr.e777.daeriya.jang1027.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.e777.daeriya.jang1027.ui.MainCallListActivity;

// Made from activity_main_call_list.xml as the data-binding compiler would
public class ActivityMainCallListBinding extends ViewDataBinding {
    public TextView mainCallListTitle;
    public RecyclerView mainCallList;
    protected MainCallListActivity mActivity;

    public ActivityMainCallListBinding(View root) {
        super(root);
    }

    /**
     * Only records the reference; it starts nothing and touches no view.
     */
    public void setActivity(MainCallListActivity activity) {
        mActivity = activity;
    }
}
