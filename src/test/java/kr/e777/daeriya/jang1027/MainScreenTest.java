package kr.e777.daeriya.jang1027;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kr.e777.daeriya.jang1027.dialog.DialogNotice;
import kr.e777.daeriya.jang1027.ui.IntroActivity;
import kr.e777.daeriya.jang1027.ui.MainActivity;

public class MainScreenTest extends AppTest {

    private static void awaitToast(int message) throws InterruptedException {
        await(() -> app().getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsMemberAndDeposits() throws Exception {
        pref.setUserToken("member-token-1");
        MainActivity main = startMain();
        await(() -> text(main.findViewById(R.id.total_money)).length() > 0 && text(main.findViewById(R.id.user_name_text)).length() > 0);
        assertEquals("한빛운수", text(main.findViewById(R.id.user_company_name)));
        assertEquals(main.getString(R.string.profit_txt02), text(main.findViewById(R.id.profit_txt02)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_badge).getVisibility());
        main.findViewById(R.id.main_badge).performClick();
        assertEquals(main.getString(R.string.msg_manager_alert), text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));

        // A new member: no name, company or badge; level 0
        pref.setUserToken("");
        MainActivity fresh = startMain();
        await(() -> text(fresh.findViewById(R.id.profit_txt02)).length() > 0);
        assertEquals(fresh.getString(R.string.user_info_my_name_hint), text(fresh.findViewById(R.id.user_name_text)));
        assertEquals("", text(fresh.findViewById(R.id.user_company_name)));
        assertEquals(fresh.getString(R.string.profit_txt01), text(fresh.findViewById(R.id.profit_txt02)));
        assertEquals(View.GONE, fresh.findViewById(R.id.main_badge).getVisibility());
        assertEquals("0원", text(fresh.findViewById(R.id.total_money)));

        // The server gone: the error toast
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        await(intro::isFinishing);
        server.stop();
        next(MainActivity.class);
        awaitToast(R.string.toast_error_showing);
    }

    @Test
    public void noticeShowsUntilTheUserChoosesNotToSeeItAgain() throws Exception {
        pref.setDaeriCall(0);
        startMain();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(server.data.notice, text(notice.findViewById(R.id.notice_content)));
        notice.findViewById(R.id.notice_close_btn).performClick();
        idleMainLooper();
        assertTrue(pref.isNoticeState());

        startMain();
        notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.notice_never_btn).performClick();
        idleMainLooper();
        assertFalse(pref.isNoticeState());
        startMain();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void areaChosenInTheGridIsKeptByTheServerAndDialed() throws Exception {
        MainActivity main = startMain();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.area_select), text(dialog.findViewById(androidx.appcompat.R.id.alertTitle)));
        GridView grid = (GridView) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals("목포", grid.getAdapter().getItem(2));
        shadowOf(grid).performItemClick(1);
        assertEquals(1, pref.getDaeriCall());
        assertFalse(dialog.isShowing());
        await(() -> "12".equals(server.data.members.get(pref.getUserToken()).area_id));
        assertEquals("tel:0622345678", click(main, R.id.daeri_call_btn).getData().toString());
    }

    @Test
    public void oneAreaIsChosenByItselfAndNoneMeansNoService() throws Exception {
        server.data.direct_list.removeIf(entry -> !entry.get("id").equals("11"));
        MainActivity main = startMain();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("tel:0212345678", click(main, R.id.daeri_call_btn).getData().toString());
        await(() -> "11".equals(server.data.members.get(pref.getUserToken()).area_id));

        server.data.direct_list.clear();
        main = startMain();
        assertEquals(null, click(main, R.id.daeri_call_btn));
        awaitToast(R.string.service_prepare_no);
        assertEquals(null, click(main, R.id.profit_btn));
        awaitToast(R.string.service_prepare_no);
    }

    @Test
    public void bannersPageByThemselvesEveryFiveSeconds() throws Exception {
        ViewPager banners = startMain().findViewById(R.id.banner_list);
        assertEquals(2, banners.getAdapter().getCount());
        idleMainLooper(5, SECONDS);
        assertEquals(1, banners.getCurrentItem());
        idleMainLooper(5, SECONDS);
        assertEquals(0, banners.getCurrentItem());

        server.data.banner_list.clear();
        assertEquals(View.GONE, startMain().findViewById(R.id.banner_list).getVisibility());
    }

    @Test
    public void recommendBlinksSharesAndOpensTheRecommenderPage() throws Exception {
        MainActivity main = startMain();
        View recommend = main.findViewById(R.id.recommend_btn);
        idleMainLooper(500, MILLISECONDS);
        assertEquals(R.drawable.gnb_menu03_overlay, shadowOf(recommend.getBackground()).getCreatedFromResId());
        idleMainLooper(500, MILLISECONDS);
        assertEquals(R.drawable.gnb_menu03_normal, shadowOf(recommend.getBackground()).getCreatedFromResId());

        Intent share = click(main, R.id.recommend_btn).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(server.data.kakaotalk_message, share.getStringExtra(Intent.EXTRA_TEXT));
        Intent page = click(main, R.id.recommender_btn);
        assertEquals(main.getString(R.string.webview_title03), page.getStringExtra("title"));
        assertTrue(page.getStringExtra("webUrl").endsWith("token=" + pref.getUserToken()));
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        MainActivity main = startMain();
        assertEquals("edit", click(main, R.id.user_name_text).getStringExtra("type"));
        assertEquals("https://api.service.example/app/profit.php", click(main, R.id.profit_btn).getStringExtra("profitPage"));
        assertEquals("kr.e777.daeriya.jang1027.ui.DepositActivity", click(main, R.id.deposit_btn).getComponent().getClassName());
        assertEquals("kr.e777.daeriya.jang1027.ui.BaseWithdrawActivity", click(main, R.id.withdraw_btn).getComponent().getClassName());
        assertEquals("kr.e777.daeriya.jang1027.ui.SettingActivity", click(main, R.id.setting_btn).getComponent().getClassName());
    }

    @Test
    public void secondBackWithinTwoSecondsClosesTheApp() throws Exception {
        MainActivity main = startMain();
        main.onBackPressed();
        awaitToast(R.string.back_press_close);
        idleMainLooper(3, SECONDS);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionOnTheServerOffersTheUpdate() throws Exception {
        pref.setDaeriCall(0);
        startMain();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogNotice);

        server.data.version = "1.0.10";
        MainActivity main = startMain();
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.version_update_msg), text(update.findViewById(android.R.id.message)));
        ((AlertDialog) update).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        assertEquals("market://details?id=kr.e777.daeriya.jang1027", started().getDataString());
    }
}
