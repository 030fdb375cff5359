/*
 * Sends INIT with the stored token, saves what returns to preferences and BaseActivity's statics,
 * then replaces itself with MainActivity; any failure leaves the user here with an error toast and
 * no retry.
 */
package kr.e777.daeriya.jang1027.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import kr.e777.daeriya.jang1027.R;
import kr.e777.daeriya.jang1027.network.RetrofitService;
import kr.e777.daeriya.jang1027.util.Utils;
import kr.e777.daeriya.jang1027.vo.InitVO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Loads the app's data from the server, then opens the main screen
public class IntroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        retrofitService = defaultRestClient.getClient(RetrofitService.class, getUserAgent(), "INIT");
        retrofitService.init("{}").enqueue(new Callback<InitVO>() {
            @Override
            public void onResponse(Call<InitVO> call, Response<InitVO> response) {
                try {
                    InitVO vo = response.body();
                    // Saved first so every later getUserAgent carries the token this answer
                    // issued.
                    pref.setUserToken(vo.token);
                    // A new notice is shown again, even to those who chose not to see the old one
                    if (!TextUtils.isEmpty(vo.notice) && !vo.notice.equals(pref.getNoticeContent())) {
                        pref.setNoticeState(true);
                    }
                    // Written after the comparison, which needs the old text: stored "A" with
                    // answer "B" turns the state on, answer "A" keeps whatever the user chose, and
                    // an empty notice leaves the state alone but still overwrites the stored text.
                    pref.setNoticeContent(vo.notice);
                    pref.setKakaotalkMessage(vo.kakaotalk_message);
                    // Set before MainActivity starts so it finds the data; finish() keeps Back
                    // from returning here.
                    initVO = vo;
                    directArrayList = vo.direct_list;

                    startActivity(new Intent(mCtx, MainActivity.class));
                    finish();
                } catch (Exception e) {
                    Utils.toastShowing(mCtx, getString(R.string.toast_error_showing));
                }
            }

            @Override
            public void onFailure(Call<InitVO> call, Throwable t) {
                Utils.toastShowing(mCtx, getString(R.string.toast_error_showing));
            }
        });
    }
}
