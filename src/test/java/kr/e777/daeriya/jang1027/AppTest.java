package kr.e777.daeriya.jang1027;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import kr.e777.daeriya.jang1027.ui.IntroActivity;
import kr.e777.daeriya.jang1027.ui.MainActivity;
import kr.e777.daeriya.jang1027.util.SharedPref;

// Each test gets a fresh stub server, which the setting api.url points the app at
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;
    protected SharedPref pref;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer("stubs/api-data.json");
        System.setProperty("api.url", server.url());
        pref = new SharedPref(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    // Runs the main thread until the condition holds (server answers come from other threads)
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    // The next screen the app started, and that screen launched as Android would
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static <T extends Activity> T next(Class<T> screen) {
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return started();
    }

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    // The intro loads INIT, then the main screen opens
    public static MainActivity startMain() throws InterruptedException {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        await(intro::isFinishing);
        return next(MainActivity.class);
    }
}
