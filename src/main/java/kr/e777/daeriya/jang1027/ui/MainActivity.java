/*
 * Home screen that shows the user's name, company, deposit totals and level text, dials the
 * selected area's call number, and opens the deposit, withdraw, profit, settings and referral
 * screens. On create, init turns the inherited directArrayList of service entries into call
 * numbers, asks for an area when none is stored, sets up the banner and starts a blinking loop.
 * getData then refreshes the profile and deposit views from two network calls, and it runs again
 * on every resume. The selected area is stored in pref as an index among the service type "1"
 * entries, and displayCall resolves that index to an id and a phone and reports them to the
 * server.
 */
package kr.e777.daeriya.jang1027.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.HashMap;

import kr.e777.daeriya.jang1027.R;
import kr.e777.daeriya.jang1027.adapter.AreaListAdapter;
import kr.e777.daeriya.jang1027.adapter.BannerListAdapter;
import kr.e777.daeriya.jang1027.databinding.ActivityMainBinding;
import kr.e777.daeriya.jang1027.dialog.DialogNotice;
import kr.e777.daeriya.jang1027.network.RetrofitService;
import kr.e777.daeriya.jang1027.util.Utils;
import kr.e777.daeriya.jang1027.vo.EditAreaVO;
import kr.e777.daeriya.jang1027.vo.UserInfoSetVO;
import kr.e777.daeriya.jang1027.vo.WithdrawInfoVO;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every method here shares the inherited fields pref, directArrayList, initVO, defaultRestClient,
 * dialog and mCtx, and onClick serves the views registered in init.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private ActivityMainBinding binding;
    private BannerListAdapter bannerListAdapter;
    private Intent intent;
    /**
     * setCallNumber fills one phone number per service type, and displayCall then overwrites
     * daeriCall with the selected area's number; profitPage holds the page address read from the
     * type "4" entry's lat_lon field.
     */
    private String daeriCall, daeriCallId, flowerCall, quickCall, taxiCall, tacsongCall, rentCall, profitPage, inquireCall;
    private Handler handler;
    /**
     * Records which drawable the blink loop set last: true means the overlay image is showing.
     */
    private boolean handlerFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setActivity(this);

        init();
        versionCheck();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // This only forwards to super and never calls setIntent, so getIntent() still returns the
        // intent that created the activity and nothing on screen is refreshed here.
        super.onNewIntent(intent);
    }

    private void init() {
        findViewById(R.id.user_name_text).setOnClickListener(this);
        findViewById(R.id.daeri_call_btn).setOnClickListener(this);
        findViewById(R.id.deposit_btn).setOnClickListener(this);
        findViewById(R.id.withdraw_btn).setOnClickListener(this);
        findViewById(R.id.recommend_btn).setOnClickListener(this);
        findViewById(R.id.recommender_btn).setOnClickListener(this);
        findViewById(R.id.setting_btn).setOnClickListener(this);
        findViewById(R.id.main_badge).setOnClickListener(this);

        // The notice appears while the stored flag is set; on dismiss the flag takes the dialog's
        // isCancel value, and that value decides whether the notice shows on the next launch.
        if (pref.isNoticeState()) {
            DialogNotice dialogNotice = new DialogNotice(mCtx, pref.getNoticeContent());
            dialogNotice.show();
            dialogNotice.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    pref.setNoticeState(dialogNotice.isCancel());
                }
            });
        }

        // The call numbers must be filled before the area branch below, because the call button
        // falls back on daeriCall when no area lookup replaces it.
        setCallNumber();

        // A stored index of -1 means no area has ever been picked, so the picker opens. With
        // exactly one type "1" entry the index is forced to 0 and sent to the server; otherwise
        // the stored index is only resolved locally.
        if (pref.getDaeriCall() == -1) {
            setArea();
        } else {
            if (getCountOfServiceType("1") == 1) {
                pref.setDaeriCall(0);
                displayCall(true);
            } else {
                displayCall(false);
            }
        }

        // onResume also calls getData right after onCreate, so the first launch makes two
        // refreshes.
        getData();

        if (initVO != null && initVO.banner_list != null && initVO.banner_list.size() > 0) {
            binding.bannerList.setVisibility(View.VISIBLE);
            bannerListAdapter = new BannerListAdapter(mCtx, initVO.banner_list);
            binding.bannerList.setAdapter(bannerListAdapter);
            // A single banner stays static; auto-scroll with a 5000 ms interval starts only when
            // there are two or more banners.
            if (initVO.banner_list.size() != 1) {
                binding.bannerList.setInterval(5000);
                binding.bannerList.startAutoScroll();
            }
        } else {
            binding.bannerList.setVisibility(View.GONE);
        }

        handler = new Handler();

        // Blinks the recommend button every 500 ms
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each tick flips handlerFlag, swaps the drawable and reposts itself, so the loop
                // keeps running until onDestroy removes it.
                if (handlerFlag) {
                    handlerFlag = false;
                    binding.recommendBtn.setBackgroundResource(R.drawable.gnb_menu03_normal);
                } else {
                    handlerFlag = true;
                    binding.recommendBtn.setBackgroundResource(R.drawable.gnb_menu03_overlay);
                }
                handler.postDelayed(this, 500);
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        // Clearing every pending callback stops the blink loop from reposting and touching views
        // after destruction; handler is created in init, so it is non-null here.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the name and deposit figures each time the screen comes back, so values changed
        // on other screens show up.
        getData();
    }

    private void setUserName() {
        // Replaces the inherited retrofitService with a client tagged PERSONAL_INFO and sends an
        // empty JSON body.
        retrofitService = defaultRestClient.getClient(RetrofitService.class, getUserAgent(), "PERSONAL_INFO");
        retrofitService.userInfoSet("{}").enqueue(new Callback<UserInfoSetVO>() {
            @Override
            public void onResponse(Call<UserInfoSetVO> call, Response<UserInfoSetVO> response) {
                try {
                    UserInfoSetVO vo = response.body();
                    // A null body throws here and lands in the catch, which shows the error toast
                    // instead of a name.
                    if (TextUtils.isEmpty(vo.name)) {
                        binding.userNameText.setText(getString(R.string.user_info_my_name_hint));
                    } else {
                        binding.userNameText.setText(vo.name);
                    }

                    // Only the first company's name is shown; an empty list throws and is caught
                    // the same way as a null body.
                    if (vo.company == null) {
                        binding.userCompanyName.setText("");
                    } else {
                        binding.userCompanyName.setText(vo.company.get(0).com_name);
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

    /**
     * Starts the profile request and the deposit request together; their callbacks update
     * different views, so the order in which they finish does not matter.
     */
    private void getData() {
        setUserName();

        try {
            defaultRestClient.getClient(RetrofitService.class, getUserAgent(), "DEPOSIT_INFO")
                    .withdrawInfo("{}").enqueue(new Callback<WithdrawInfoVO>() {
                @Override
                public void onResponse(Call<WithdrawInfoVO> call, Response<WithdrawInfoVO> response) {
                    try {
                        WithdrawInfoVO vo = response.body();
                        // Both amounts arrive as strings and pass through Integer.parseInt; a null
                        // or non-numeric value throws, shows the error toast and leaves the
                        // earlier text in place.
                        binding.totalMoney.setText(Utils.moneyFormatToWon(mCtx, Integer.parseInt(vo.total_deposit)));
                        binding.withdrawPossibleMoney.setText(Utils.moneyFormatToWon(mCtx, Integer.parseInt(vo.withdrawable_deposit)));

                        // Each known level code maps to one profit text; any other code leaves
                        // profitTxt02 unchanged, and a null userLevel throws into the catch.
                        String level = vo.userLevel;
                        if (level.equals("0")) {
                            binding.profitTxt02.setText(getString(R.string.profit_txt01));
                        } else if (level.equals("10")) {
                            binding.profitTxt02.setText(getString(R.string.profit_txt02));
                        } else if (level.equals("20")) {
                            binding.profitTxt02.setText(getString(R.string.profit_txt03));
                        } else if (level.equals("100")) {
                            binding.profitTxt02.setText(getString(R.string.profit_txt04));
                        } else if (level.equals("110")) {
                            binding.profitTxt02.setText(getString(R.string.profit_txt05));
                        } else if (level.equals("120")) {
                            binding.profitTxt02.setText(getString(R.string.profit_txt06));
                        } else if (level.equals("130")) {
                            binding.profitTxt02.setText(getString(R.string.profit_txt07));
                        }

                        // The badge appears only for managers, and tapping it opens the alert
                        // handled in onClick.
                        if (vo.is_manager) {
                            binding.mainBadge.setVisibility(View.VISIBLE);
                        } else {
                            binding.mainBadge.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Utils.toastShowing(mCtx, getString(R.string.toast_error_showing));
                    }
                }

                @Override
                public void onFailure(Call<WithdrawInfoVO> call, Throwable t) {
                    Utils.toastShowing(mCtx, getString(R.string.toast_error_showing));
                }
            });
        } catch (Exception e) {
            Utils.toastShowing(mCtx, getString(R.string.toast_error_showing));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_name_text:
                intent = new Intent(mCtx, UserInfoActivity.class);
                intent.putExtra("type", "edit");
                intent.putExtra("isCheck", true);
                startActivity(intent);
                break;
            case R.id.daeri_call_btn:
                // A count of -1 means untyped entries, so the number taken from the first entry is
                // dialled; 0 means no type "1" service exists; otherwise daeriCall holds the
                // selected area's number.
                if (getCountOfServiceType("1") == -1) {
                    Utils.callTel(mCtx, daeriCall);
                } else if (getCountOfServiceType("1") == 0) {
                    Utils.toastShowing(mCtx, getString(R.string.service_prepare_no));
                } else {
                    Utils.callTel(mCtx, daeriCall);
                }
                break;
            case R.id.profit_btn:
                // Only a count of exactly 0 blocks the page; -1, an untyped list, still opens
                // ProfitActivity with whatever profitPage setCallNumber found, which may be null.
                if (getCountOfServiceType("4") == 0) {
                    Utils.toastShowing(mCtx, getString(R.string.service_prepare_no));
                } else {
                    intent = new Intent(mCtx, ProfitActivity.class);
                    intent.putExtra("profitPage", profitPage);
                    startActivity(intent);
                }
                break;
            case R.id.deposit_btn:
                startActivity(new Intent(mCtx, DepositActivity.class));
                break;
            case R.id.withdraw_btn:
                startActivity(new Intent(mCtx, BaseWithdrawActivity.class));
                break;
            case R.id.recommend_btn:
                Utils.shareRecommend(mCtx, pref.getKakaotalkMessage());
                break;
            case R.id.recommender_btn:
                intent = new Intent(mCtx, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.webview_title03));
                // The user token from pref goes into the page address as a query value, together
                // with a fixed company id.
                intent.putExtra("webUrl", String.format("https://partner.example/app/recommend.php?app_com_id=%s&token=%s", "30000023", pref.getUserToken()));
                startActivity(intent);
                break;
            case R.id.setting_btn:
                startActivity(new Intent(mCtx, SettingActivity.class));
                break;
            case R.id.main_badge:
                AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
                builder.setMessage(R.string.msg_manager_alert);
                // The yes button has an empty listener, so it only closes the alert.
                builder.setPositiveButton(R.string.str_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
                break;
        }
    }

    /**
     * Shows a grid of type "1" area names that cannot be cancelled; the tapped position becomes
     * the stored area index, which displayCall then resolves and sends.
     */
    private void setArea() {
        if (directArrayList == null) {
            return;
        }

        // With one area there is nothing to choose, so index 0 is stored and sent; with no areas,
        // or an untyped list (-1), no picker appears.
        if (getCountOfServiceType("1") == 1) {
            pref.setDaeriCall(0);
            displayCall(true);
            return;
        } else if (getCountOfServiceType("1") < 1) {
            return;
        }

        GridView gridView = new GridView(MainActivity.this);
        ArrayList<String> areaName = new ArrayList<>();

        for (HashMap<String, String> map : directArrayList) {
            if (map.get("service_type").equals("1")) {
                areaName.add(map.get("name"));
            }
        }

        // Short lists are padded with blank names so the grid always has at least 14 cells; for
        // example, 9 areas get 5 blanks.
        if (areaName.size() < 14) {
            for (int i = 0; i < (14 - getCountOfServiceType("1")); i++) {
                areaName.add("");
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
        builder.setView(gridView);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(getString(R.string.area_select));
        builder.setCancelable(false);
        // dialog is an inherited field, and the click listener below dismisses it after a valid
        // pick.
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        AreaListAdapter areaListAdapter = new AreaListAdapter(mCtx, areaName, pref.getDaeriCall());
        gridView.setAdapter(areaListAdapter);

        // Only more than 14 real names switch the grid to three columns; a padded list has exactly
        // 14 cells and uses two.
        if (areaName.size() > 14) {
            gridView.setNumColumns(3);
        } else {
            gridView.setNumColumns(2);
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions at or past the area count are blank padding cells, so tapping them
                // does nothing; for example, with 9 areas only positions 0 to 8 are accepted.
                if (i < getCountOfServiceType("1")) {
                    pref.setDaeriCall(i);
                    displayCall(true);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Resolves the stored area index to an entry by counting only type "1" entries; when
     * areaEdited is true it also posts the chosen id and phone to the server.
     */
    private void displayCall(boolean areaEdited) {
        if (directArrayList != null) {
            int areaIndex = 0;
            String areaName = "";
            // For example, with types [2, 1, 1] and stored index 1, position 0 is skipped,
            // position 1 is type "1" index 0 and raises areaIndex to 1, and position 2 matches. If
            // the index is past the last type "1" entry, nothing matches and daeriCall keeps the
            // value from setCallNumber.
            for (int i = 0; i < directArrayList.size(); i++) {
                if (directArrayList.get(i).get("service_type").equals("1")) {
                    if (pref.getDaeriCall() == areaIndex) {
                        // An empty phone switches to a fixed number and leaves daeriCallId and the
                        // id and number stored in pref at their earlier values.
                        if (directArrayList.get(i).get("phone").length() > 0) {
                            daeriCallId = directArrayList.get(i).get("id");
                            daeriCall = directArrayList.get(i).get("phone");
                            pref.setDaeriCallId(daeriCallId);
                            pref.setDaeriCallNumber(daeriCall);
                            areaName = directArrayList.get(i).get("name");
                        } else {
                            daeriCall = "0612345678";
                        }
                        break;
                    } else {
                        areaIndex++;
                    }
                }
            }

            // The request sends daeriCallId and daeriCall exactly as the loop above left them.
            if (areaEdited) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("area_id", daeriCallId);
                    jsonObject.put("area_phone", daeriCall);
                    defaultRestClient.getClient(RetrofitService.class, getUserAgent(), "EDIT_AREA")
                            .editArea(jsonObject.toString()).enqueue(new Callback<EditAreaVO>() {
                        @Override
                        public void onResponse(Call<EditAreaVO> call, Response<EditAreaVO> response) {
                            try {
                                // A successful update reloads the screen after 1000 ms; an
                                // unsuccessful response only shows the toast and does not reload.
                                if (response.isSuccessful()) {
                                    System.out.println("sjw response : " + response.code() + ", " + response.message());
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getData();
                                        }
                                    }, 1000);
                                } else {
                                    Utils.toastShowing(mCtx, getString(R.string.toast_error_showing));
                                }
                            } catch (Exception e) {
                                Utils.toastShowing(mCtx, getString(R.string.toast_error_showing));
                            }
                        }

                        @Override
                        public void onFailure(Call<EditAreaVO> call, Throwable t) {
                            Utils.toastShowing(mCtx, getString(R.string.toast_error_showing));
                            // A failed request still shows the toast and then reloads after the
                            // same delay.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getData();
                                }
                            }, 1000);
                        }
                    });
                } catch (Exception e) {
                    Utils.toastShowing(mCtx, getString(R.string.toast_error_showing));
                }
            }
        } else {
            // With no service list at all, the call button uses the fixed number.
            daeriCall = "0612345678";
        }
    }

    /**
     * Fills the per-service numbers from directArrayList; when several entries share a type the
     * last one wins, because each match overwrites the field.
     */
    private void setCallNumber() {
        if (directArrayList == null || directArrayList.size() == 0) {
            return;
        }

        // An entry without service_type marks the untyped form, in which only the first entry's
        // phone is used.
        if (directArrayList.get(0).get("service_type") == null) {
            daeriCall = directArrayList.get(0).get("phone");
        } else {
            for (int i = 0; i < directArrayList.size(); i++) {
                if (directArrayList.get(i).get("service_type").equals("1")) {
                    daeriCall = directArrayList.get(i).get("phone");
                } else if (directArrayList.get(i).get("service_type").equals("2")) {
                    quickCall = directArrayList.get(i).get("phone");
                } else if (directArrayList.get(i).get("service_type").equals("3")) {
                    flowerCall = directArrayList.get(i).get("phone");
                } else if (directArrayList.get(i).get("service_type").equals("4")) {
                    taxiCall = directArrayList.get(i).get("phone");
                    // The type "4" entry also carries the profit page address in its lat_lon
                    // field, and the profit button passes it to ProfitActivity.
                    profitPage = directArrayList.get(i).get("lat_lon");
                } else if (directArrayList.get(i).get("service_type").equals("5")) {
                    tacsongCall = directArrayList.get(i).get("phone");
                } else if (directArrayList.get(i).get("service_type").equals("6")) {
                    rentCall = directArrayList.get(i).get("phone");
                } else if (directArrayList.get(i).get("service_type").equals("102")) {
                    inquireCall = directArrayList.get(i).get("phone");
                }
            }
        }
    }

    // Returns -1 when the entries carry no service type
    private int getCountOfServiceType(String type) {
        // Only the first entry is checked for service_type; a null or empty list gives 0, which
        // callers treat as no service.
        int count = 0;
        if (directArrayList == null || directArrayList.size() == 0) {
            return count;
        } else if (directArrayList.get(0).get("service_type") == null) {
            return -1;
        } else {
            for (int i = 0; i < directArrayList.size(); i++) {
                if (directArrayList.get(i).get("service_type").equals(type)) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the inherited backPressCloseHandler instead of finishing the activity
        // here.
        backPressCloseHandler.onAllBackPressed();
    }
}
