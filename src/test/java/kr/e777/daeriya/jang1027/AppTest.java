/*
 * Base for the Robolectric screen tests. Before each test it starts a stub ApiServer from
 * stubs/api-data.json and publishes its URL, and after each test it stops that server. The static
 * helpers drive the app: await idles the main looper until a condition holds, started and next
 * take the activities the app launched in order, and click and press fire views and dialog
 * buttons. startMain chains these to build the intro, wait for it and open the main screen. The
 * pref field shares the test application's stored settings, which tests set before startMain.
 */
package kr.e777.daeriya.jang1027;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import kr.e777.daeriya.jang1027.ui.IntroActivity;
import kr.e777.daeriya.jang1027.ui.MainActivity;
import kr.e777.daeriya.jang1027.util.SharedPref;

// A fresh stub server per test; the setting api.url points the app at it
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Replaced before every test; tests edit server.data or stop the server to change what later
     * requests receive.
     */
    protected ApiServer server;
    protected final SharedPref pref = new SharedPref(RuntimeEnvironment.getApplication());

    @Before
    public void startServer() throws Exception {
        // The data path is relative, so tests must run with the project root as working directory.
        server = new ApiServer("stubs/api-data.json");
        // The server binds port 0, so each test gets a new port and this must be set before any
        // screen is built.
        System.setProperty("api.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // Runs the main thread until the condition holds (server answers come on other threads)
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds. A condition that already holds returns
        // without sleeping, and each round runs what the main looper has due.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idleMainLooper();
        }
        assertEquals("awaited", true, condition.getAsBoolean());
    }

    public static void awaitToast(String message) throws InterruptedException {
        // Calling equals on message means a null latest text only fails the check and never
        // throws.
        await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    // The next screen the app started, and that screen launched as Android would
    public static Intent started() {
        // getNextStartedActivity removes the intent it returns, so intents come out in launch
        // order, one per call, and null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static <T extends Activity> T next(Class<T> screen) {
        Intent intent = started();
        // A leftover intent from an earlier launch fails this check, so every launch must be
        // claimed in order.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static String screen(Intent intent) {
        return intent.getComponent().getShortClassName();
    }

    public static Intent click(Activity activity, int id) {
        // A null result means the click launched nothing, provided no earlier intent was left
        // unclaimed.
        activity.findViewById(id).performClick();
        return started();
    }

    // Presses a button of the dialog shown last
    public static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Lets work the click posted to the main thread, such as closing the dialog, finish before
        // the caller checks.
        idleMainLooper();
    }

    public static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    // The intro loads INIT, then the main screen opens
    public static MainActivity startMain() throws InterruptedException {
        // Each call builds a fresh intro, so one test can restart the app after changing pref or
        // server.data.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        await(intro::isFinishing);
        return next(MainActivity.class);
    }
}
