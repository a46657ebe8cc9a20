package unnamed;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.absrech.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.BackendStub;

/** Starts the backend stand-in on a free port and points the app's requests at it. */
public abstract class StubTest {
    protected BackendStub stub;

    @Before
    public void startStub() throws Exception {
        stub = BackendStub.start(0);
        System.setProperty("backend.url", stub.url());
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /** Launches the app and waits for the first recharge screen. */
    public static MainActivity startApp() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_container) != null);
        return activity;
    }

    /** Launches the app and opens the recharge screen of the given button. */
    public static MainActivity startApp(int screenButton) throws InterruptedException {
        MainActivity activity = startApp();
        activity.findViewById(screenButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until the condition holds (replies arrive from Volley's threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The title of the newest dialog once one other than the given one shows. */
    public static String awaitDialog(Dialog previous) throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        return text(ShadowDialog.getLatestDialog(), R.id.dialog_title);
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
