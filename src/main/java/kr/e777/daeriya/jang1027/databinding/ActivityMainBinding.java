package kr.e777.daeriya.jang1027.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import autoscrollviewpager.AutoScrollViewPager;

import kr.e777.daeriya.jang1027.R;
import kr.e777.daeriya.jang1027.ui.MainActivity;

// As the data-binding compiler makes it from activity_main.xml (the layout's clicks call activity's onClick)
public class ActivityMainBinding extends ViewDataBinding {
    public final AutoScrollViewPager bannerList;
    public final Button recommendBtn;
    public final TextView userNameText;
    public final TextView userCompanyName;
    public final TextView totalMoney;
    public final TextView withdrawPossibleMoney;
    public final TextView profitTxt02;
    public final TextView mainBadge;
    protected MainActivity mActivity;

    public ActivityMainBinding(View root) {
        super(root);
        bannerList = root.findViewById(R.id.banner_list);
        recommendBtn = root.findViewById(R.id.recommend_btn);
        userNameText = root.findViewById(R.id.user_name_text);
        userCompanyName = root.findViewById(R.id.user_company_name);
        totalMoney = root.findViewById(R.id.total_money);
        withdrawPossibleMoney = root.findViewById(R.id.withdraw_possible_money);
        profitTxt02 = root.findViewById(R.id.profit_txt02);
        mainBadge = root.findViewById(R.id.main_badge);
    }

    public void setActivity(MainActivity activity) {
        mActivity = activity;
    }
}
