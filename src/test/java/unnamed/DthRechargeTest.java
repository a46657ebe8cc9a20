/*
 * Drives the DTH screen of MainActivity against the StubTest server under Robolectric. Choosing an
 * operator position shows or hides the customer info and plan buttons. Customer info either fills
 * a subscriber card or shows the server's remark as a toast and hides the card. Recharge goes
 * through the confirmation dialog and stores the transaction id. The plan button starts an
 * activity carrying type, operator code and number extras.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.absrech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DthRechargeTest extends StubTest {
    private MainActivity activity;

    private void choose(int position, String customerId) {
        ((EditText) activity.findViewById(R.id.input_dthnumber)).setText(customerId);
        ((Spinner) activity.findViewById(R.id.operator)).setSelection(position);
        // Lets queued main-thread work, including the spinner's selection callback, run before the
        // test reads any view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void operatorPlanRowDecidesTheButtons() throws Exception {
        stub.subscribers.remove("DT|5550001");
        activity = startApp(R.id.show_dth);
        choose(1, "");
        // Position 1 shows both buttons, while position 2 below hides customer info but keeps
        // plans, so each operator decides the buttons separately.
        assertEquals(View.VISIBLE, visibility(R.id.mdi_customerinfo));
        assertEquals(View.VISIBLE, visibility(R.id.mdi_dthplan));
        choose(2, "");
        assertEquals(View.GONE, visibility(R.id.mdi_customerinfo));
        assertEquals(View.VISIBLE, visibility(R.id.mdi_dthplan));
    }

    @Test
    public void customerInfoShowsTheSubscriberOrTheRemark() throws Exception {
        activity = startApp(R.id.show_dth);
        choose(1, "1234567890");
        activity.findViewById(R.id.mdi_customerinfo).performClick();
        // Polls for both the visible card and the expected name, since the reply arrives after
        // performClick returns.
        await(() -> visibility(R.id.card_view) == View.VISIBLE
                && ((TextView) activity.findViewById(R.id.CustomerName)).getText().toString().equals("Name : Asha Rao"));
        choose(1, "555");
        activity.findViewById(R.id.mdi_customerinfo).performClick();
        // Customer 555 has no subscriber under TP, so the toast must carry that remark.
        await(() -> "No subscriber 555 for TP".equals(ShadowToast.getTextOfLatestToast()));
        // The card was visible after the first lookup; this failed lookup must hide it again.
        assertEquals(View.GONE, visibility(R.id.card_view));
    }

    @Test
    public void rechargeAndPlanButton() throws Exception {
        activity = startApp(R.id.show_dth);
        choose(1, "1234567890");
        // Position 0 is expected to be no operator, so recharge must show the select_op message
        // rather than a confirmation.
        choose(0, "1234567890");
        ((EditText) activity.findViewById(R.id.input_amountdth)).setText("350");
        activity.findViewById(R.id.recharge).performClick();
        assertEquals(activity.getString(R.string.select_op), text(ShadowDialog.getLatestDialog(), R.id.dialog_message));
        choose(1, "1234567890");
        activity.findViewById(R.id.recharge).performClick();
        Dialog confirmation = ShadowDialog.getLatestDialog();
        // Position 1 is Tata Play, whose code TP reappears in the plan intent below.
        assertEquals("Tata Play", text(confirmation, R.id.dialog_title));
        confirmation.findViewById(R.id.dialog_positive).performClick();
        assertEquals("Recharge successful", awaitDialog(confirmation));
        // A successful recharge must leave reply id TX1001 as the last transaction id in AppPrefs.
        assertEquals("TX1001", new AppPrefs(activity).getLastTransactionId());

        // The number is set again so the plan intent's number extra does not depend on what the
        // recharge left in the field.
        choose(1, "1234567890");
        activity.findViewById(R.id.mdi_dthplan).performClick();
        Intent plan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApiConstants.dthType, plan.getStringExtra(ApiConstants.typeParamKey));
        assertEquals("TP", plan.getStringExtra(ApiConstants.opCodeKey));
        assertEquals("1234567890", plan.getStringExtra(ApiConstants.inputNumberType));
    }
}
