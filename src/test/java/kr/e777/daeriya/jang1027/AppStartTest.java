package kr.e777.daeriya.jang1027;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import kr.e777.daeriya.jang1027.ui.IntroActivity;
import kr.e777.daeriya.jang1027.ui.MainActivity;

// README's start command: the launcher under Robolectric with the stub server; prints the main screen
public class AppStartTest extends AppTest {

    @Test
    public void launcherReachesMainScreenWithServerData() throws Exception {
        // The app as a returning member has it: the token a former INIT gave
        pref.setUserToken("member-token-1");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity consent = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        consent.findViewById(R.id.agreement_check).performClick();
        consent.findViewById(R.id.privacy_check).performClick();
        consent.findViewById(R.id.btn_agree).performClick();

        IntroActivity intro = next(IntroActivity.class);
        await(intro::isFinishing);
        MainActivity main = next(MainActivity.class);
        TextView name = main.findViewById(R.id.user_name_text);
        TextView total = main.findViewById(R.id.total_money);
        await(() -> total.length() > 0 && name.length() > 0);

        String[] shown = {name.getText().toString(), text(main, R.id.user_company_name), text(main, R.id.profit_txt02),
                total.getText().toString(), text(main, R.id.withdraw_possible_money)};
        System.out.println("Main screen: " + String.join(" | ", shown));
        assertEquals("김대리 | 한빛운수 | 실버 회원 | 52,000원 | 52,000원", String.join(" | ", shown));
        assertEquals("member-token-1", pref.getUserToken());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
