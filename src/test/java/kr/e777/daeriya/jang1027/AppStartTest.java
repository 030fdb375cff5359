/*
 * Walks the real start path under Robolectric: the launcher screen, ticking both consents and
 * agreeing, then IntroActivity's INIT call and MainActivity's loads, checking the five texts the
 * main screen fills from the stub answers.
 */
package kr.e777.daeriya.jang1027;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import kr.e777.daeriya.jang1027.ui.IntroActivity;
import kr.e777.daeriya.jang1027.ui.MainActivity;

// README's start command: the launcher under Robolectric with the stub server; prints the main screen
public class AppStartTest extends AppTest {

    @Test
    public void launcherReachesMainScreenWithServerData() throws Exception {
        // A returning member: the token a former INIT gave
        pref.setUserToken("member-token-1");
        // The launcher class comes from the package manager, so the test follows whatever the
        // manifest declares.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity consent = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        consent.findViewById(R.id.agreement_check).performClick();
        consent.findViewById(R.id.privacy_check).performClick();
        consent.findViewById(R.id.btn_agree).performClick();

        IntroActivity intro = next(IntroActivity.class);
        // The intro finishes only after the asynchronous INIT answer has started MainActivity, so
        // the next screen is ready once this wait ends.
        await(intro::isFinishing);
        MainActivity main = next(MainActivity.class);
        String shown = "";
        for (int id : new int[]{R.id.user_name_text, R.id.user_company_name, R.id.profit_txt02, R.id.total_money, R.id.withdraw_possible_money}) {
            // The texts fill asynchronously, so each is awaited until non-empty before it is read.
            await(() -> text(main, id).length() > 0);
            shown += " | " + text(main, id);
        }
        System.out.println("Main screen" + shown);
        assertEquals(" | 김대리 | 한빛운수 | 실버 회원 | 52,000원 | 52,000원", shown);
        // IntroActivity overwrites the token with INIT's answer, so this holds only if the stub
        // hands back the same token.
        assertEquals("member-token-1", pref.getUserToken());
    }
}
