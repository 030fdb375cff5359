/*
 * Loads the deposit with DEPOSIT_INFO on opening and sends a WITHDRAW request on the button; both
 * go through withdrawInfo, which refreshes the withdrawable amount from the answer and chooses the
 * toast.
 */
package kr.e777.daeriya.jang1027.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import org.json.JSONObject;

import kr.e777.daeriya.jang1027.R;
import kr.e777.daeriya.jang1027.network.RetrofitService;
import kr.e777.daeriya.jang1027.util.Utils;
import kr.e777.daeriya.jang1027.vo.WithdrawInfoVO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Shows the withdrawable deposit and asks the server to pay out an entered amount of it
public class BaseWithdrawActivity extends BaseActivity implements View.OnClickListener {
    private TextView withdrawPossibleMoney;
    private EditText withdrawAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_withdraw);
        withdrawPossibleMoney = findViewById(R.id.withdraw_possible_money);
        withdrawAmount = findViewById(R.id.withdraw_amount);
        findViewById(R.id.withdraw_request_btn).setOnClickListener(this);

        // requested false keeps the done toast off for the opening load.
        withdrawInfo(defaultRestClient.getClient(RetrofitService.class, getUserAgent(), "DEPOSIT_INFO").withdrawInfo("{}"), false);
    }

    @Override
    public void onClick(View view) {
        // The typed text goes as a JSON string, unchecked: typing 5000 sends {"amount":"5000"}.
        String data = new JSONObject(Map.of("amount", withdrawAmount.getText().toString())).toString();
        withdrawInfo(defaultRestClient.getClient(RetrofitService.class, getUserAgent(), "WITHDRAW").withdraw(data), true);
    }

    // Both calls answer with the deposit; a refused withdrawal also carries the server's message
    private void withdrawInfo(Call<WithdrawInfoVO> call, final boolean requested) {
        call.enqueue(new Callback<WithdrawInfoVO>() {
            @Override
            public void onResponse(Call<WithdrawInfoVO> call, Response<WithdrawInfoVO> response) {
                try {
                    WithdrawInfoVO vo = response.body();
                    // The amount refreshes before any toast, so even a refused withdrawal shows
                    // the server's current figure; a missing body or non-numeric amount throws
                    // into the catch and leaves the old text.
                    withdrawPossibleMoney.setText(Utils.moneyFormatToWon(mCtx, Integer.parseInt(vo.withdrawable_deposit)));
                    // The server's message wins over the done toast, which shows only for a
                    // request that came back without one.
                    if (!TextUtils.isEmpty(vo.message)) {
                        Utils.toastShowing(mCtx, vo.message);
                    } else if (requested) {
                        Utils.toastShowing(mCtx, getString(R.string.withdraw_done));
                    }
                } catch (Exception e) {
                    Utils.toastShowing(mCtx, getString(R.string.toast_error_showing));
                }
            }

            @Override
            public void onFailure(Call<WithdrawInfoVO> call, Throwable t) {
                // A network failure leaves the figure and the entered amount as they were.
                Utils.toastShowing(mCtx, getString(R.string.toast_error_showing));
            }
        });
    }
}
