/*
 * Settings menu screen. onCreate fills in the app info line, and onClick opens UserInfoActivity in
 * edit mode or a WebViewActivity page chosen by the button's id.
 */
package kr.e777.daeriya.jang1027.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import kr.e777.daeriya.jang1027.R;
import kr.e777.daeriya.jang1027.databinding.ActivitySettingBinding;
import kr.e777.daeriya.jang1027.util.Utils;

/*
    1. 회원 정보 수정
    2. 이용 안내
    3. 공지 사항
    4. 약관 및 정책
    5. 이용 약관
    6. 개인 정보
    7. 자주 묻는 질문
    8. APP 정보
 */
public class SettingActivity extends BaseActivity{

    private ActivitySettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        binding.setActivity(this);

        // The text is the app name, a space, the info label, and then the version from
        // Utils.getVersion with no separator before it.
        binding.settingAppInfo.setText(getResources().getString(R.string.app_daeri_name)+" "+ getString(R.string.setting_app_info)+ Utils.getVersion(mCtx));

    }

    public void onClick(View view) {
        // One WebViewActivity intent is shared by all the web page cases, which differ only in the
        // title and webUrl extras. The user info case builds its own intent, and ids with no case
        // do nothing.
        Intent intent = new Intent(mCtx, WebViewActivity.class);
        switch (view.getId()){
            case R.id.setting_user_info_btn : // 회원 정보 수정
                Intent userInfoIntent = new Intent(mCtx, UserInfoActivity.class);
                // UserInfoActivity receives type "edit" and isCheck true. What it does with them
                // is decided in that activity.
                userInfoIntent.putExtra("type", "edit");
                userInfoIntent.putExtra("isCheck", true);
                startActivity(userInfoIntent);
                break;
            case R.id.setting_use_guide_btn :
                intent.putExtra("title", getString(R.string.webview_title06));
                intent.putExtra("webUrl", "https://api.service.example/app/company.php?type=bbs_guide&app_com=company01");
                startActivity(intent);
                break;
            case R.id.setting_notice_btn :
                intent.putExtra("title", getString(R.string.webview_title04));
                intent.putExtra("webUrl", "https://api.service.example/app/company.php?type=bbs_notice&app_com=company01");
                startActivity(intent);
                break;
            case R.id.setting_agreement_btn :
                intent.putExtra("title", mCtx.getString(R.string.webview_title01));
                intent.putExtra("webUrl", "https://api.service.example/app/agreement_01.php?app_com=company01");
                startActivity(intent);
                break;
            case R.id.setting_privacy_btn :
                intent.putExtra("title", mCtx.getString(R.string.webview_title02));
                intent.putExtra("webUrl", "https://api.service.example/app/agreement_02.php?app_com=company01");
                startActivity(intent);
                break;
            case R.id.setting_faq_btn :
                intent.putExtra("title", getString(R.string.webview_title05));
                intent.putExtra("webUrl", "https://api.service.example/app/company.php?type=bbs_faq&app_com=company01");
                startActivity(intent);
                break;

        }
    }
}
