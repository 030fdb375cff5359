/*
 * Gives MainActivity typed handles to the main screen's views: the banner pager (an
 * AutoScrollViewPager), the recommend button, the member's name and company, the money and profit
 * texts and the badge, plus the activity handed to setActivity.
 */
package kr.e777.daeriya.jang1027.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import autoscrollviewpager.AutoScrollViewPager;

import kr.e777.daeriya.jang1027.ui.MainActivity;

// Made from activity_main.xml as the data-binding compiler would
public class ActivityMainBinding extends ViewDataBinding {
    public AutoScrollViewPager bannerList;
    public Button recommendBtn;
    public TextView userNameText;
    public TextView userCompanyName;
    public TextView totalMoney;
    public TextView withdrawPossibleMoney;
    public TextView profitTxt02;
    public TextView mainBadge;
    /**
     * Protected so subclasses can reach the screen that setActivity stored.
     */
    protected MainActivity mActivity;

    public ActivityMainBinding(View root) {
        super(root);
    }

    public void setActivity(MainActivity activity) {
        mActivity = activity;
    }
}
