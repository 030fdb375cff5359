/*
 * Asks for consent to the terms and the privacy policy before IntroActivity is shown. If the
 * preferences already record agreement, it forwards at once. Otherwise it shows the agreement
 * panel and keeps three flags in step with three checkbox images. Agree moves on only when both
 * individual flags are set, and it stores the consent. Cancel clears the stored consent and closes
 * after a dialog is dismissed. Two more buttons open the policy texts in WebViewActivity.
 */
package kr.e777.daeriya.jang1027.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import kr.e777.daeriya.jang1027.R;
import kr.e777.daeriya.jang1027.dialog.DialogView;
import kr.e777.daeriya.jang1027.util.Utils;

public class SensitiveInformationPolicyAgreeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView allCheck, agreementCheck, privacyCheck;

    /**
     * onClick keeps allFlag true exactly when agreementFlag and privacyFlag are both true. Each
     * flag's image uses ic_check_box_c when checked and ic_check_box_u when not.
     */
    boolean allFlag = false, agreementFlag = false, privacyFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensitive_information_policy_agree);

        allCheck = findViewById(R.id.all_check);
        agreementCheck = findViewById(R.id.agreement_check);
        privacyCheck = findViewById(R.id.privacy_check);

        findViewById(R.id.btn_agree).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);

        findViewById(R.id.all_check).setOnClickListener(this);
        findViewById(R.id.agreement_check).setOnClickListener(this);
        findViewById(R.id.privacy_check).setOnClickListener(this);

        findViewById(R.id.join_agreement_agreement_btn).setOnClickListener(this);
        findViewById(R.id.join_agreement_privacy_btn).setOnClickListener(this);

        // The listeners are registered before this check. When consent already exists,
        // goToIntroActivity finishes this activity, so the agreement panel stays hidden.
        if (pref.getIsAgree()) {
            goToIntroActivity();
        } else {
            findViewById(R.id.fl_agreement_image).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The WebViewActivity intent is built on every click, but only the two policy buttons use
        // it.
        Intent intent = new Intent(mCtx, WebViewActivity.class);

        switch (v.getId()){
            case R.id.all_check :
                // The all checkbox toggles both individual boxes together, so all three always end
                // up in the same state.
                if(allFlag) {
                    allFlag = false;
                    agreementFlag = false;
                    privacyFlag = false;
                    agreementCheck.setBackgroundResource(R.drawable.ic_check_box_u);
                    privacyCheck.setBackgroundResource(R.drawable.ic_check_box_u);
                    allCheck.setBackgroundResource(R.drawable.ic_check_box_u);
                }else{
                    allFlag = true;
                    agreementFlag = true;
                    privacyFlag = true;
                    agreementCheck.setBackgroundResource(R.drawable.ic_check_box_c);
                    privacyCheck.setBackgroundResource(R.drawable.ic_check_box_c);
                    allCheck.setBackgroundResource(R.drawable.ic_check_box_c);
                }
                break;
            case R.id.agreement_check :
                // Unchecking either individual box also unchecks all, which keeps the all box in
                // line with the flags.
                if(agreementFlag) {
                    agreementFlag = false;
                    allFlag = false;
                    allCheck.setBackgroundResource(R.drawable.ic_check_box_u);
                    agreementCheck.setBackgroundResource(R.drawable.ic_check_box_u);
                }else{
                    agreementFlag = true;
                    agreementCheck.setBackgroundResource(R.drawable.ic_check_box_c);
                    // agreementFlag has just been set, so this turns on all only when privacy was
                    // already checked. For example, with privacy on and agreement off, one tap on
                    // agreement sets all three.
                    if(agreementFlag && privacyFlag) {
                        allFlag = true;
                        allCheck.setBackgroundResource(R.drawable.ic_check_box_c);
                    }

                }
                break;
            case R.id.privacy_check :
                if(privacyFlag){
                    privacyFlag = false;
                    allFlag = false;
                    allCheck.setBackgroundResource(R.drawable.ic_check_box_u);
                    privacyCheck.setBackgroundResource(R.drawable.ic_check_box_u);
                }else{
                    privacyFlag = true;
                    privacyCheck.setBackgroundResource(R.drawable.ic_check_box_c);
                    if(agreementFlag && privacyFlag) {
                        allFlag = true;
                        allCheck.setBackgroundResource(R.drawable.ic_check_box_c);
                    }

                }
                break;
            case R.id.btn_agree :
                // The individual flags are tested here, not allFlag. Given the invariant, the
                // result is the same.
                if(agreementFlag && privacyFlag) {
                    pref.setIsAgree(true);
                    goToIntroActivity();
                } else {
                    Utils.toastShowing(mCtx, getString(R.string.alert_msg_service_agreement_text));
                }
                break;
            case R.id.btn_cancel :
                // Consent is cleared before the dialog is shown, so the stored value is false even
                // if the activity is killed before the dialog goes away.
                pref.setIsAgree(false);
                DialogView dialog = new DialogView(mCtx, getString(R.string.alert_msg_service_agreement_denied_text), 1);
                dialog.show();
                // The listener is attached after show(). The activity closes only once the user
                // dismisses the dialog, not when cancel is tapped.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        finish();
                    }
                });
                break;
            case R.id.join_agreement_agreement_btn :
                intent.putExtra("title", mCtx.getString(R.string.webview_title01));
                intent.putExtra("webUrl", "https://api.service.example/app/agreement_01.php?app_com=company01");
                mCtx.startActivity(intent);
                break;
            case R.id.join_agreement_privacy_btn :
                intent.putExtra("title", mCtx.getString(R.string.webview_title02));
                intent.putExtra("webUrl", "https://api.service.example/app/agreement_02.php?app_com=company01");
                mCtx.startActivity(intent);
                break;

            default:
                break;
        }

    }

    /**
     * Finishing here removes the consent screen from the back stack, so back does not return to
     * it.
     */
    private void goToIntroActivity(){
        Intent intent = new Intent(this, IntroActivity.class);
        startActivity(intent);
        finish();
    }
}
