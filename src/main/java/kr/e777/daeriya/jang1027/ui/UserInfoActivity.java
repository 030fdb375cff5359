/*
 * Uses one PERSONAL_INFO call both ways: an empty request loads the name and company, a request
 * with the name saves it, and the same callback fills the fields from the answer. Only the save
 * path closes the screen.
 */
package kr.e777.daeriya.jang1027.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import org.json.JSONObject;

import kr.e777.daeriya.jang1027.R;
import kr.e777.daeriya.jang1027.network.RetrofitService;
import kr.e777.daeriya.jang1027.util.Utils;
import kr.e777.daeriya.jang1027.vo.UserInfoSetVO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Shows the member's name and company and saves an edited name
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    private EditText userInfoName;
    private TextView userInfoCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        userInfoName = findViewById(R.id.user_info_name);
        userInfoCompany = findViewById(R.id.user_info_company);
        findViewById(R.id.user_info_save_btn).setOnClickListener(this);

        userInfoSet("{}", false);
    }

    @Override
    public void onClick(View view) {
        // Typing "new name" sends {"name":"new name"}.
        userInfoSet(new JSONObject(Map.of("name", userInfoName.getText().toString())).toString(), true);
    }

    private void userInfoSet(String data, final boolean save) {
        // A fresh proxy each time, so the type header and the current token are set per call.
        retrofitService = defaultRestClient.getClient(RetrofitService.class, getUserAgent(), "PERSONAL_INFO");
        retrofitService.userInfoSet(data).enqueue(new Callback<UserInfoSetVO>() {
            @Override
            public void onResponse(Call<UserInfoSetVO> call, Response<UserInfoSetVO> response) {
                try {
                    UserInfoSetVO vo = response.body();
                    userInfoName.setText(vo.name);
                    // Only the first company is shown; a null list shows nothing, while an empty
                    // list throws from get(0) into the catch after the name is already set.
                    userInfoCompany.setText(vo.company == null ? "" : vo.company.get(0).com_name);
                    if (save) {
                        Utils.toastShowing(mCtx, getString(R.string.user_info_saved));
                        // The screen closes only after the server answers, so a failed save keeps
                        // the edited text on screen.
                        finish();
                    }
                } catch (Exception e) {
                    Utils.toastShowing(mCtx, getString(R.string.toast_error_showing));
                }
            }

            @Override
            public void onFailure(Call<UserInfoSetVO> call, Throwable t) {
                Utils.toastShowing(mCtx, getString(R.string.toast_error_showing));
            }
        });
    }
}
