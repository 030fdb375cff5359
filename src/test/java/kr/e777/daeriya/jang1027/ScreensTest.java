/*
 * Robolectric tests of each screen, run against the stub API server. Each test arranges SharedPref
 * and server.data, calls startMain or builds a screen, then reads views, toasts, dialogs and the
 * intents the app starts. Server edits and stops only affect later requests, so they come before
 * the start or click that triggers the call. Started intents are taken one at a time in launch
 * order, so every launch must be claimed before a later check expects none. The helpers checks,
 * backGoesBackInHistoryFirst and blinkingStopsAtDestroy hold steps shared by several tests.
 */
package kr.e777.daeriya.jang1027;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import kr.e777.daeriya.jang1027.dialog.DialogNotice;
import kr.e777.daeriya.jang1027.ui.BaseWithdrawActivity;
import kr.e777.daeriya.jang1027.ui.DepositActivity;
import kr.e777.daeriya.jang1027.ui.IntroActivity;
import kr.e777.daeriya.jang1027.ui.MainActivity;
import kr.e777.daeriya.jang1027.ui.MainCallListActivity;
import kr.e777.daeriya.jang1027.ui.ProfitActivity;
import kr.e777.daeriya.jang1027.ui.PushPopupActivity;
import kr.e777.daeriya.jang1027.ui.SensitiveInformationPolicyAgreeActivity;
import kr.e777.daeriya.jang1027.ui.ServiceAgreeActivity;
import kr.e777.daeriya.jang1027.ui.SettingActivity;
import kr.e777.daeriya.jang1027.ui.UserInfoActivity;
import kr.e777.daeriya.jang1027.ui.WebViewActivity;

// Each screen's jobs, the main screen first
public class ScreensTest extends AppTest {

    /**
     * A first start has no stored token, so the stub INIT registers a new Member with an empty
     * name, no company and deposit 0. The expected text is the name hint, an empty company, 0원 and
     * the profit text, with the badge hidden.
     */
    @Test
    public void showsMemberAndDeposits() throws Exception {
        MainActivity fresh = startMain();
        // Both texts fill only after server answers arrive, so the test waits until each is
        // non-empty.
        await(() -> text(fresh, R.id.profit_txt02).length() > 0 && text(fresh, R.id.user_name_text).length() > 0);
        assertEquals(str(R.string.user_info_my_name_hint) + "|0원|" + str(R.string.profit_txt01),
                text(fresh, R.id.user_name_text) + text(fresh, R.id.user_company_name) + "|" + text(fresh, R.id.total_money) + "|" + text(fresh, R.id.profit_txt02));
        assertEquals(View.GONE, fresh.findViewById(R.id.main_badge).getVisibility());

        // The stub data knows this token, so INIT keeps it and later calls answer for that member,
        // whose data makes the badge appear.
        pref.setUserToken("member-token-1");
        MainActivity main = startMain();
        await(() -> main.findViewById(R.id.main_badge).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.main_badge).performClick();
        assertEquals(str(R.string.msg_manager_alert), text(getLatestDialog().findViewById(android.R.id.message)));

        // With the server gone: the error toast
        IntroActivity intro = buildActivity(IntroActivity.class).setup().get();
        await(intro::isFinishing);
        // The intro finishes while the server is up, and the server stops before the main screen
        // is built. Only the main screen's own requests fail, which is expected to show the error
        // toast.
        server.stop();
        next(MainActivity.class);
        awaitToast(str(R.string.toast_error_showing));
    }

    @Test
    public void noticeShowsUntilTheUserChoosesNotToSeeItAgain() throws Exception {
        // With this preset the last dialog after start is expected to be the notice, not the area
        // picker that the area test sees without it.
        pref.setDaeriCall(0);
        startMain();
        // INIT passes server.data.notice through unchanged, so the dialog must show it verbatim.
        assertEquals(server.data.notice, text(getLatestDialog().findViewById(android.R.id.message)));
        // The positive button keeps the notice on (state true), so the next start shows it again
        // for the neutral press.
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(pref.isNoticeState());

        startMain();
        press(AlertDialog.BUTTON_NEUTRAL);
        assertFalse(pref.isNoticeState());
        startMain();
        // No new dialog is expected, so getLatestDialog still returns the one the neutral press
        // closed, which no longer shows.
        assertFalse(getLatestDialog().isShowing());
    }

    @Test
    public void areaChosenInTheGridIsKeptByTheServerAndDialed() throws Exception {
        MainActivity main = startMain();
        // Without a preset and with at least three areas in the stub data, the area picker is the
        // last dialog after start.
        AlertDialog dialog = (AlertDialog) getLatestDialog();
        assertEquals(str(R.string.area_select), text(dialog.findViewById(androidx.appcompat.R.id.alertTitle)));
        // The grid is the only child of the dialog's custom frame, and its adapter items are area
        // names in direct_list order.
        GridView grid = (GridView) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals("목포", grid.getAdapter().getItem(2));
        // Position 1 is the second area. The dialog closes at once while EDIT_AREA goes to the
        // server.
        shadowOf(grid).performItemClick(1);
        assertFalse(dialog.isShowing());
        // pref.getUserToken() is the UUID the stub INIT made for this run, so this reads the
        // member the app just registered. The wait covers the answer arriving on another thread.
        await(() -> "12".equals(server.data.members.get(pref.getUserToken()).area_id));
        // The call button dials the chosen area's number with no hyphens.
        assertEquals("tel:0622345678", click(main, R.id.daeri_call_btn).getDataString());
    }

    @Test
    public void oneAreaIsChosenByItselfAndNoneMeansNoService() throws Exception {
        // Only the entry with id 11 is kept, before the start reads the list through INIT.
        server.data.direct_list.removeIf(entry -> !entry.get("id").equals("11"));
        MainActivity main = startMain();
        // With one area there is no picker and that area is chosen by itself, so the notice is the
        // last dialog.
        assertTrue(getLatestDialog() instanceof DialogNotice);
        assertEquals("tel:0212345678", click(main, R.id.daeri_call_btn).getDataString());
        // The app also sends that sole area to the server unasked.
        await(() -> "11".equals(server.data.members.get(pref.getUserToken()).area_id));

        // With no areas, both service buttons are expected to launch nothing and show the
        // service_prepare_no toast.
        server.data.direct_list.clear();
        pref.setDaeriCall(-1);
        MainActivity none = startMain();
        assertTrue(getLatestDialog() instanceof DialogNotice);
        for (int button : new int[]{R.id.daeri_call_btn, R.id.profit_btn}) {
            // The toast record is cleared per button so the toast read belongs to this click.
            // assertNull also relies on the earlier dial intent having been claimed by the click
            // above.
            ShadowToast.reset();
            assertNull(click(none, button));
            assertEquals(str(R.string.service_prepare_no), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void bannersPageByThemselvesEveryFiveSeconds() throws Exception {
        ViewPager banners = startMain().findViewById(R.id.banner_list);
        // Two banners come from the stub data, each prefixed with the stub server's address by
        // INIT.
        assertEquals(2, banners.getAdapter().getCount());
        // Robolectric's paused looper runs delayed tasks only as its clock is advanced here. The
        // stub pager moves to (current + 1) % count each interval and reposts itself, so two pages
        // alternate: page 1 is expected after 5 s and page 0 after 10 s.
        idleMainLooper(5, SECONDS);
        assertEquals(1, banners.getCurrentItem());
        idleMainLooper(5, SECONDS);
        assertEquals(0, banners.getCurrentItem());

        // An empty banner list hides the pager on the next start.
        server.data.banner_list.clear();
        assertEquals(View.GONE, startMain().findViewById(R.id.banner_list).getVisibility());
    }

    @Test
    public void recommendBlinksSharesAndOpensTheRecommenderPage() throws Exception {
        MainActivity main = startMain();
        View recommend = main.findViewById(R.id.recommend_btn);
        // After 500 ms the blinking button is expected to show its overlay drawable.
        idleMainLooper(500, MILLISECONDS);
        assertEquals(R.drawable.gnb_menu03_overlay, shadowOf(recommend.getBackground()).getCreatedFromResId());
        // Destroying the screen is expected to stop the blink, and the views still take clicks
        // afterwards.
        blinkingStopsAtDestroy(main, recommend);

        // The share is a chooser whose wrapped intent carries the kakaotalk_message that INIT
        // sent.
        Intent share = click(main, R.id.recommend_btn).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(server.data.kakaotalk_message, share.getStringExtra(Intent.EXTRA_TEXT));
        Intent page = click(main, R.id.recommender_btn);
        assertEquals(str(R.string.webview_title03), page.getStringExtra("title"));
        // The page link ends with the token the app stored, so the page belongs to this member.
        assertTrue(page.getStringExtra("webUrl").endsWith("token=" + pref.getUserToken()));
    }

    @Test
    public void secondBackWithinTwoSecondsClosesTheApp() throws Exception {
        MainActivity main = startMain();
        main.onBackPressed();
        // The first back only warns.
        awaitToast(str(R.string.back_press_close));
        // Three seconds passes the two-second window, so the next back counts as a first press
        // again. The back after it falls inside the window and closes the screen.
        idleMainLooper(3, SECONDS);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionOnTheServerOffersTheUpdate() throws Exception {
        // With the stub data's version, the start shows the notice and no update offer.
        pref.setDaeriCall(0);
        startMain();
        assertTrue(getLatestDialog() instanceof DialogNotice);

        // A newer version from INIT is expected to bring the update question, and yes opens the
        // store page for the app's package.
        server.data.version = "1.0.10";
        startMain();
        assertEquals(str(R.string.version_update_msg), text(getLatestDialog().findViewById(android.R.id.message)));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=kr.e777.daeriya.jang1027", started().getDataString());
    }

    // Which check boxes show checked: all, agreement, privacy
    private static String checks(Activity consent) {
        // A box counts as checked when its background was created from ic_check_box_c; for example
        // "-v-" means only the agreement box is checked.
        String shown = "";
        for (int id : new int[]{R.id.all_check, R.id.agreement_check, R.id.privacy_check}) {
            shown += shadowOf(consent.findViewById(id).getBackground()).getCreatedFromResId() == R.drawable.ic_check_box_c ? "v" : "-";
        }
        return shown;
    }

    @Test
    public void consentNeedsBothItemsAndAllFollowsThem() {
        Activity consent = buildActivity(SensitiveInformationPolicyAgreeActivity.class).setup().get();
        // Ticking one item starts nothing and leaves the all box clear.
        assertNull(click(consent, R.id.agreement_check));
        assertEquals("-v-", checks(consent));
        // Agreeing with one item missing only shows a toast.
        assertNull(click(consent, R.id.btn_agree));
        assertEquals(str(R.string.alert_msg_service_agreement_text), ShadowToast.getTextOfLatestToast());
        click(consent, R.id.privacy_check);
        // With both items ticked, the all box follows and shows checked.
        assertEquals("vvv", checks(consent));
        click(consent, R.id.all_check);
        // Clicking all while everything is checked clears all three boxes; the next click on all
        // ticks them all.
        assertEquals("---", checks(consent));
        click(consent, R.id.all_check);
        // Agreeing with both items saves the consent, opens the intro and closes this screen.
        assertEquals(".ui.IntroActivity", screen(click(consent, R.id.btn_agree)));
        assertTrue(pref.getIsAgree() && consent.isFinishing());

        // Stored consent goes straight on to the intro
        assertTrue(buildActivity(SensitiveInformationPolicyAgreeActivity.class).setup().get().isFinishing());
        assertEquals(".ui.IntroActivity", screen(started()));
    }

    @Test
    public void cancelClearsConsentAndLinksOpenTheTerms() {
        Activity consent = buildActivity(SensitiveInformationPolicyAgreeActivity.class).setup().get();
        // Each link opens the web page whose title names the terms it shows.
        assertEquals(str(R.string.webview_title01), click(consent, R.id.join_agreement_agreement_btn).getStringExtra("title"));
        assertEquals(str(R.string.webview_title02), click(consent, R.id.join_agreement_privacy_btn).getStringExtra("title"));

        // Consent is stored first so that the cancel must visibly clear it.
        pref.setIsAgree(true);
        click(consent, R.id.btn_cancel);
        assertFalse(pref.getIsAgree());
        assertEquals(str(R.string.alert_msg_service_agreement_denied_text), text(getLatestDialog().findViewById(android.R.id.message)));
        // The screen waits for the dialog's button before closing.
        assertFalse(consent.isFinishing());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(consent.isFinishing());
    }

    @Test
    public void serviceAgreementKeepsOrRevokesTheAuthority() {
        // Without stored authority, the screen leaves for the intro at once.
        assertTrue(buildActivity(ServiceAgreeActivity.class).setup().get().isFinishing());
        assertEquals(".ui.IntroActivity", screen(started()));

        pref.setAuthority(true);
        Activity agree = buildActivity(ServiceAgreeActivity.class).setup().get();
        // With authority stored, button 02 keeps it and closes the screen without opening
        // anything.
        assertNull(click(agree, R.id.service_agree_btn02));
        assertTrue(pref.isAuthority() && agree.isFinishing());
        agree = buildActivity(ServiceAgreeActivity.class).setup().get();
        // Button 01 revokes the authority and goes on to the intro.
        assertEquals(".ui.IntroActivity", screen(click(agree, R.id.service_agree_btn01)));
        assertFalse(pref.isAuthority());
    }

    @Test
    public void settingsShowTheVersionAndOpenTheirPages() throws Exception {
        startMain().findViewById(R.id.setting_btn).performClick();
        Activity setting = next(SettingActivity.class);
        // The app's own version, 1.0.0, is shown behind this label.
        assertEquals("장대리 앱 버전 1.0.0", text(setting, R.id.setting_app_info));
        // The user info page is opened with isCheck true.
        assertTrue(click(setting, R.id.setting_user_info_btn).getBooleanExtra("isCheck", false));
        // Each pair links a settings button to the title string of the web page it opens.
        int[][] pages = {{R.id.setting_use_guide_btn, R.string.webview_title06}, {R.id.setting_notice_btn, R.string.webview_title04},
                {R.id.setting_agreement_btn, R.string.webview_title01}, {R.id.setting_privacy_btn, R.string.webview_title02},
                {R.id.setting_faq_btn, R.string.webview_title05}};
        for (int[] page : pages) {
            assertEquals(str(page[1]), click(setting, page[0]).getStringExtra("title"));
        }
    }

    @Test
    public void webPageShowsItsTitleAndGoesBackInHistoryFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("title", "안내").putExtra("webUrl", "https://a.example/1");
        // The page takes its title and address from the intent's extras.
        Activity page = buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("안내", text(page, R.id.web_view_title));
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://a.example/1", web.getUrl());
        backGoesBackInHistoryFirst(page, web);
    }

    /**
     * The shadow's canGoBack flag decides the case. With a page to go back to, back stays on the
     * screen; without one, back closes it.
     */
    private static void backGoesBackInHistoryFirst(Activity activity, WebView web) {
        shadowOf(web).setCanGoBack(true);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(web).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static void blinkingStopsAtDestroy(Activity activity, View button) {
        // Runs onDestroy directly, outside the activity controller.
        new Instrumentation().callActivityOnDestroy(activity);
        // The background is cleared, then a second passes. A blink still posted would set a
        // drawable again, so null shows the blink stopped with the destroy.
        button.setBackground(null);
        idleMainLooper(1, SECONDS);
        assertNull(button.getBackground());
    }

    @Test
    public void editedNameIsKeptAndShownOnTheMainScreen() throws Exception {
        pref.setUserToken("member-token-1");
        MainActivity main = startMain();
        // Tapping the name opens the member's info page.
        main.findViewById(R.id.user_name_text).performClick();
        Activity info = next(UserInfoActivity.class);
        // The company and name come from the PERSONAL_INFO answer for this stub member, and the
        // wait covers its arrival.
        await(() -> text(info, R.id.user_info_company).equals("한빛운수"));
        EditText name = info.findViewById(R.id.user_info_name);
        assertEquals("김대리", text(name));
        name.setText("박대리");
        // Saving sends the new name, which the stub server stores on the member, and then the page
        // closes.
        info.findViewById(R.id.user_info_save_btn).performClick();
        await(info::isFinishing);
        MainActivity again = startMain();
        // A fresh main screen must show the saved name.
        await(() -> text(again, R.id.user_name_text).equals("박대리"));
    }

    @Test
    public void withdrawalUpToTheWithdrawableDepositIsRecorded() throws Exception {
        pref.setUserToken("member-token-1");
        MainActivity main = startMain();
        main.findViewById(R.id.withdraw_btn).performClick();
        Activity withdraw = next(BaseWithdrawActivity.class);
        // The stub member's deposit is 52,000 with nothing withdrawn, shown with thousands
        // separators and 원.
        await(() -> text(withdraw, R.id.withdraw_possible_money).equals("52,000원"));

        ((EditText) withdraw.findViewById(R.id.withdraw_amount)).setText("60000");
        // 60000 exceeds the 52,000 available, so the server answers with its message, which the
        // app shows as a toast unchanged.
        withdraw.findViewById(R.id.withdraw_request_btn).performClick();
        awaitToast("출금 가능 금액 초과");
        ((EditText) withdraw.findViewById(R.id.withdraw_amount)).setText("12000");
        // 12000 fits, so the server records it as withdrawn, leaving 52000 - 12000 = 40000, which
        // the screen shows after the done toast.
        withdraw.findViewById(R.id.withdraw_request_btn).performClick();
        awaitToast(str(R.string.withdraw_done));
        assertEquals("40,000원", text(withdraw, R.id.withdraw_possible_money));

        main.findViewById(R.id.deposit_btn).performClick();
        Activity deposit = next(DepositActivity.class);
        // The deposit screen shows 40,000 withdrawable out of a 52,000 total, since a withdrawal
        // leaves the total unchanged.
        await(() -> text(deposit, R.id.withdraw_possible_money).equals("40,000원"));
        assertEquals("52,000원", text(deposit, R.id.total_money));
    }

    @Test
    public void callListShowsTheTypesEntriesWithHyphenatedNumbers() throws Exception {
        // The main screen loads INIT first, and the list is built only after that.
        startMain();
        // Type 2 selects the entries of that type, and the title extra is shown as given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainCallListActivity.class).putExtra("title", "퀵").putExtra("type", "2");
        Activity list = buildActivity(MainCallListActivity.class, intent).setup().get();
        assertEquals("퀵", text(list, R.id.main_call_list_title));
        RecyclerView rows = list.findViewById(R.id.main_call_list);
        String shown = "";
        // Each row gives text1 (name) then text2 (label and number), joined with a semicolon per
        // row.
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown += text(rows.getChildAt(i).findViewById(android.R.id.text1)) + text(rows.getChildAt(i).findViewById(android.R.id.text2)) + ";";
        }
        String number = str(R.string.main_call_list_item_number);
        // Rows show numbers with hyphens while a tap dials bare digits; for example 1588-1234 is
        // shown and tel:15881234 dialled.
        assertEquals("퀵 서비스" + number + "1588-1234;화물" + number + "02-1234-5678;오토바이 퀵" + number + "010-1234-5678;", shown);
        rows.getChildAt(0).performClick();
        assertEquals("tel:15881234", started().getDataString());
    }

    @Test
    public void profitPageDialsTextsSharesAndGoesBack() throws Exception {
        startMain().findViewById(R.id.profit_btn).performClick();
        ProfitActivity profit = next(ProfitActivity.class);
        WebView web = profit.findViewById(R.id.web_view);
        assertEquals("https://api.service.example/app/profit.php", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // tel links are taken over and dialled, and sms links are taken over and sent as smsto.
        // Other links return false, so the WebView loads them itself.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:0212345678"));
        assertEquals("tel:0212345678", started().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, "sms:01012345678"));
        assertEquals("smsto:01012345678", started().getDataString());
        assertFalse(client.shouldOverrideUrlLoading(web, "https://api.service.example/"));

        // The profit button is expected to show profit_btn_ov by 500 ms, as the recommend button
        // does.
        idleMainLooper(500, MILLISECONDS);
        assertEquals(R.drawable.profit_btn_ov, shadowOf(profit.findViewById(R.id.profit_btn).getBackground()).getCreatedFromResId());
        Intent share = click(profit, R.id.profit_btn).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(server.data.kakaotalk_message, share.getStringExtra(Intent.EXTRA_TEXT));

        // The back-history and destroy checks come last, since the destroy ends the screen.
        backGoesBackInHistoryFirst(profit, web);
        blinkingStopsAtDestroy(profit, profit.findViewById(R.id.profit_btn));
    }

    @Test
    public void pushPopupShowsItsImageAndOpensTheNamedScreen() throws Exception {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PushPopupActivity.class).putExtra("title", "T")
                .putExtra("message", "M").putExtra("url", "https://api.service.example/")
                .putExtra("className", ".ui.BaseWithdrawActivity");
        // Without an img extra, the image view is hidden and cancel closes the popup, starting
        // nothing.
        Activity plain = buildActivity(PushPopupActivity.class, push).setup().get();
        assertEquals("T M", text(plain, R.id.push_popup_title) + " " + text(plain, R.id.push_popup_content));
        assertEquals(View.GONE, plain.findViewById(R.id.push_popup_img).getVisibility());
        assertNull(click(plain, R.id.push_popup_cancel));
        assertTrue(plain.isFinishing());

        // putExtra changes the same intent, so this popup gets every earlier extra plus an image
        // served from the stub server's img path.
        Activity popup = buildActivity(PushPopupActivity.class, push.putExtra("img", server.url() + "img/banner1.png")).setup().get();
        ImageView image = popup.findViewById(R.id.push_popup_img);
        // The image arrives asynchronously, so the test waits until it is set.
        await(() -> image.getDrawable() != null);
        // OK opens the screen named by className, relative to the app package, passing position 1
        // and the url extra on, then closes the popup.
        Intent opened = click(popup, R.id.push_popup_ok);
        assertEquals(".ui.BaseWithdrawActivity", screen(opened));
        assertEquals(1, opened.getIntExtra("position", 0));
        assertEquals("https://api.service.example/", opened.getStringExtra("url"));
        assertTrue(popup.isFinishing());
    }
}
