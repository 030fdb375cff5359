/*
 * Fetches DEPOSIT_INFO once on creation with an empty request and writes both amounts, formatted
 * as won, into the layout's two text views.
 */
package kr.e777.daeriya.jang1027.ui;

import android.os.Bundle;
import android.widget.TextView;

import kr.e777.daeriya.jang1027.R;
import kr.e777.daeriya.jang1027.network.RetrofitService;
import kr.e777.daeriya.jang1027.util.Utils;
import kr.e777.daeriya.jang1027.vo.WithdrawInfoVO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// The member's total and withdrawable deposit
public class DepositActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);

        defaultRestClient.getClient(RetrofitService.class, getUserAgent(), "DEPOSIT_INFO")
                .withdrawInfo("{}").enqueue(new Callback<WithdrawInfoVO>() {
            @Override
            public void onResponse(Call<WithdrawInfoVO> call, Response<WithdrawInfoVO> response) {
                // The total is set first; if its value is missing or not an integer, the exception
                // skips the withdrawable amount and shows the error toast. For total_deposit
                // "52000" the view reads "52,000원".
                try {
                    WithdrawInfoVO vo = response.body();
                    ((TextView) findViewById(R.id.total_money)).setText(Utils.moneyFormatToWon(mCtx, Integer.parseInt(vo.total_deposit)));
                    ((TextView) findViewById(R.id.withdraw_possible_money)).setText(Utils.moneyFormatToWon(mCtx, Integer.parseInt(vo.withdrawable_deposit)));
                } catch (Exception e) {
                    Utils.toastShowing(mCtx, getString(R.string.toast_error_showing));
                }
            }

            @Override
            public void onFailure(Call<WithdrawInfoVO> call, Throwable t) {
                // Nothing is retried; both views keep their layout text.
                Utils.toastShowing(mCtx, getString(R.string.toast_error_showing));
            }
        });
    }
}
