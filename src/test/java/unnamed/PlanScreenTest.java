/*
 * Robolectric tests that drive the plan screen end to end. Each test opens a recharge screen of
 * MainActivity, enters a number and an operator so that a plan button appears, clicks it, and then
 * builds PlanActivity from the intent that MainActivity started. The offer rows come from the
 * BackendStub server set up by StubTest. The tests check what its offers turn into on screen: row
 * text, the amount written back into the recharge form, taps and long presses on rows, and the
 * failure dialog when an operator has no offers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.absrech.R;
import com.absrech.plan.activity.PlanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlanScreenTest extends StubTest {
    /**
     * main and plan are kept in fields so that a test can read the recharge form on main after an
     * offer is picked in plan.
     */
    private MainActivity main;
    private PlanActivity plan;
    /**
     * Runs after the plan button is clicked and before PlanActivity is built. A test replaces it
     * to change the server's state at exactly that point, because changing offers earlier would
     * alter the settings reply, in which an operator without offers gets an empty plan field.
     */
    private Runnable beforeOpening = () -> { };

    /** Opens the plan screen from a recharge screen's plan button, as a user would. */
    private RecyclerView openPlans(int screen, int numberField, int operator, String number, int planButton) throws Exception {
        // screen is the id of the button that opens the recharge form. The number is entered in
        // two steps: first its four-digit prefix, then the full number after the operator spinner
        // is set by position and the looper has idled.
        main = startApp(screen);
        ((EditText) main.findViewById(numberField)).setText(number.substring(0, 4));
        ((Spinner) main.findViewById(R.id.operator)).setSelection(operator);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) main.findViewById(numberField)).setText(number);
        // Clicking before the button is visible would test nothing, so the test waits until it
        // shows.
        await(() -> main.findViewById(planButton).getVisibility() == View.VISIBLE);
        main.findViewById(planButton).performClick();
        beforeOpening.run();
        // Under Robolectric the click only records the started intent. Building PlanActivity from
        // that intent gives it the extras that the recharge screen sent.
        plan = Robolectric.buildActivity(PlanActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        return plan.findViewById(R.id.activity_listview);
    }

    /**
     * Measures and lays out the list on every poll so that rows are bound as child views once the
     * offers load; position 1 needs at least two children.
     */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            return list.getChildCount() > position;
        });
        return list.getChildAt(position);
    }

    @Test
    public void mobileOffersOfTheOperatorFillThePrepaidAmount() throws Exception {
        // Prefix 7000 maps to JO, named Jio, in BackendStub, and Jio's only offer there is 239 for
        // "28 days, 1.5 GB a day".
        RecyclerView list = openPlans(R.id.show_prepaid, R.id.input_prepaidnumber, 2, "7000111222", R.id.mdi_browseplan);
        Spinner operators = plan.findViewById(R.id.select_op);
        assertEquals(1, operators.getCount());
        assertEquals("Jio", ((OperatorItem) operators.getItemAtPosition(0)).getLabel());
        View first = row(list, 0);
        assertEquals("28 days, 1.5 GB a day", ((TextView) first.findViewById(R.id.offer_description)).getText().toString());
        // Tapping the amount must write 239 into the prepaid amount field of MainActivity and
        // finish the plan screen.
        first.findViewById(R.id.offer_amount).performClick();
        assertEquals("239", ((EditText) main.findViewById(R.id.input_amount)).getText().toString());
        assertTrue(plan.isFinishing());
    }

    @Test
    public void dthOffersFillTheDthAmountAndRowsTakeTapsAndLongPresses() throws Exception {
        // Position 2 lands on Dish TV here, because the 849 expected below is DT's second offer in
        // BackendStub, and 5550001 is a DT subscriber there.
        RecyclerView list = openPlans(R.id.show_dth, R.id.input_dthnumber, 2, "5550001", R.id.mdi_dthplan);
        View second = row(list, 1);
        List<String> touches = new ArrayList<>();
        list.addOnItemTouchListener(new RecyclerTouchListener(plan, list, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                touches.add("tap " + position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                touches.add("long " + position);
            }
        }));
        // The point lies 2 pixels inside the right edge and halfway down the second row, so both
        // gestures hit position 1.
        float x = second.getRight() - 2, y = second.getTop() + second.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 10 ms apart make a tap. A second down with no up makes a long press
        // once enough time passes.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now + 20, now + 20, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling past the long-press timeout plus 100 ms lets the delayed long-press callback run,
        // so the log reads the tap and then the long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        assertEquals(List.of("tap 1", "long 1"), touches);

        // performClick bypasses the touch listener, so this checks the row's own click path, which
        // fills the DTH amount field with 849.
        second.findViewById(R.id.offer_amount).performClick();
        assertEquals("849", ((EditText) main.findViewById(R.id.input_amountdth)).getText().toString());
    }

    @Test
    public void operatorWithoutOffersShowsTheFailure() throws Exception {
        // Removing TP's offers after the plan button is shown makes BackendStub answer the offers
        // request with FAILED and the remark "No offers for TP".
        beforeOpening = () -> stub.offers.remove("TP");
        openPlans(R.id.show_dth, R.id.input_dthnumber, 1, "1234567890", R.id.mdi_dthplan);
        // awaitDialog(null) accepts the first message dialog that shows. Its title must be the
        // oops string and its message the server's remark.
        assertEquals(plan.getString(R.string.oops), awaitDialog(null));
        assertEquals("No offers for TP", text(ShadowDialog.getLatestDialog(), R.id.dialog_message));
    }
}
