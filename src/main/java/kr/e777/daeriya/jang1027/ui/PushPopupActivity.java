/*
 * Shows a received push message as a borderless popup over whatever is on screen. onCreate sets up
 * the window and binds the layout, then init reads title, message, img, url and className from the
 * launching intent and fills the views. Cancel only closes the popup. OK opens the screen named by
 * className, passes url along, and then closes the popup.
 */
package kr.e777.daeriya.jang1027.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import kr.e777.daeriya.jang1027.R;
import kr.e777.daeriya.jang1027.databinding.ActivityPushPopupBinding;

public class PushPopupActivity extends Activity{

    private ActivityPushPopupBinding binding;
    private String title, message, img, url, className;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content view is set, which is why this
        // runs ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        // A transparent window background lets the popup layout show over the previous screen
        // instead of a full opaque window.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_push_popup);
        // No click listener is set in Java, so the bound layout has to route button clicks to
        // onClick through this variable.
        binding.setActivity(this);

        init();
    }

    private void init(){
        title = getIntent().getStringExtra("title");
        message = getIntent().getStringExtra("message");
        img = getIntent().getStringExtra("img");
        url = getIntent().getStringExtra("url");
        className = getIntent().getStringExtra("className");

        binding.pushPopupTitle.setText(title);
        binding.pushPopupContent.setText(message);


        // A null or empty image extra hides the image view. Otherwise Glide loads the image from
        // the given string into the view.
        if(TextUtils.isEmpty(img)){
            binding.pushPopupImg.setVisibility(View.GONE);
        }else{
            binding.pushPopupImg.setVisibility(View.VISIBLE);
            Glide.with(this).load(img).into(binding.pushPopupImg);
        }

    }

    private int convertDpToPixels(float dp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.push_popup_cancel :
                finish();
                break;
            case R.id.push_popup_ok :
                Intent intent = new Intent();
                // The package prefix is joined to className with no separator, so className must
                // start with the dot. For example, ".ui.SettingActivity" gives
                // "kr.e777.daeriya.jang1027.ui.SettingActivity".
                intent.setClassName("kr.e777.daeriya.jang1027", "kr.e777.daeriya.jang1027"+className);

                if(className.contains("BaseWithdrawActivity")) intent.putExtra("position", 1);
                intent.putExtra("url", url);

                // If the target activity is already in the task, the activities above it are
                // cleared and it is brought to the front rather than stacked again.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

                break;

            default:
                break;
        }
    }

}
