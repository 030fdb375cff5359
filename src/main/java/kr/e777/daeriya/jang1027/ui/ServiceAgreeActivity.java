/*
 * Asks the user to confirm a stored authority setting. If pref.isAuthority() is already false, it
 * goes straight to IntroActivity. One button clears the setting and opens IntroActivity. The other
 * sets it and just closes, returning to the previous screen.
 */
package kr.e777.daeriya.jang1027.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import kr.e777.daeriya.jang1027.R;
import kr.e777.daeriya.jang1027.databinding.ActivityServiceAgreeBinding;

public class ServiceAgreeActivity extends BaseActivity{

    private ActivityServiceAgreeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_service_agree);

        // finish() does not stop onCreate, so the binding below is still set before the activity
        // goes away.
        if(!pref.isAuthority()){
            Intent intent = new Intent(mCtx, IntroActivity.class);
            startActivity(intent);
            finish();
        }

        binding.setActivity(this);
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.service_agree_btn01 :
                pref.setAuthority(false);
                Intent intent = new Intent(mCtx, IntroActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.service_agree_btn02 :
                pref.setAuthority(true);
                finish();
                break;
        }
    }

}
