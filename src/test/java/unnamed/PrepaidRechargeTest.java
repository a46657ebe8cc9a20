/*
 * Robolectric tests of the prepaid recharge form in MainActivity against the HTTP server of
 * BackendStub. They cover operator detection from a typed or picked number, field validation, the
 * confirm-then-recharge flow, and the intent that opens the plan screen. Each test starts the app
 * on the prepaid screen through StubTest, works the views as a user would, and checks views,
 * dialogs, the saved balance or the server's counters.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.absrech.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrepaidRechargeTest extends StubTest {
    /**
     * Each test must set this before calling the helpers below, which all read through it.
     */
    private MainActivity activity;

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private String selectedOperator() {
        return ((SpinnerItem) ((Spinner) activity.findViewById(R.id.operator)).getSelectedItem()).getName();
    }

    private CharSequence error(int layout) {
        return ((TextInputLayout) activity.findViewById(layout)).getError();
    }

    @Test
    public void typedPrefixSelectsTheOperatorAndRechargeSucceeds() throws Exception {
        activity = startApp(R.id.show_prepaid);
        field(R.id.input_prepaidnumber).setText("9876");
        // Four digits are enough. BackendStub's getoperator maps 9876 to AT, which is named
        // Airtel, and AT has offers and is in the R-offer list, so both plan links show.
        await(() -> selectedOperator().equals("Airtel"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mdi_browseplan).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mdi_roffer).getVisibility());
        field(R.id.input_prepaidnumber).setText("9876543210");
        field(R.id.input_amount).setText("49");
        // The recharge click only opens a confirmation dialog titled with the operator; the
        // request goes out when its positive button is clicked.
        activity.findViewById(R.id.recharge).performClick();
        Dialog confirmation = ShadowDialog.getLatestDialog();
        assertEquals("Airtel", text(confirmation, R.id.dialog_title));
        confirmation.findViewById(R.id.dialog_positive).performClick();
        assertEquals("Recharge successful", awaitDialog(confirmation));
        // The balance starts at 1000 in BackendStub, so a recharge of 49 leaves 951.0, which
        // matches the balance field of the reply, String.valueOf(951.0).
        assertEquals("951.0", new AppPrefs(activity).getBalance());
    }

    @Test
    public void pickedContactIsCleanedAndLookedUp() throws Exception {
        // Taking JO out of the R-offer list before launch gives Jio an empty roffer field in the
        // settings reply, so only the browse-plan link should show.
        stub.rofferOperators.remove("JO");
        activity = startApp(R.id.show_prepaid);
        Uri contact = Uri.parse("content://com.android.contacts/data/1");
        // The cursor answers every column with one formatted number, and the fragment must reduce
        // it to the ten digits 7000123456.
        shadowOf(activity.getContentResolver()).setCursor(contact, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return "+91 70001-23456";
            }

            @Override
            public void close() {
            }
        });
        // Calling onActivityResult directly delivers the contact URI as if the picker had returned
        // with request code 1.
        activity.getSupportFragmentManager().findFragmentById(R.id.main_container)
                .onActivityResult(1, Activity.RESULT_OK, new Intent().setData(contact));
        assertEquals("7000123456", field(R.id.input_prepaidnumber).getText().toString());
        // The cleaned number's prefix 7000 maps to JO, which is named Jio.
        await(() -> selectedOperator().equals("Jio"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mdi_browseplan).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mdi_roffer).getVisibility());
    }

    @Test
    public void invalidFieldsShowTheirErrorsAndSendNothing() throws Exception {
        activity = startApp(R.id.show_prepaid);
        // Errors appear one at a time in form order: first an empty number, then a number that is
        // too short (98765), then a valid number with no amount.
        activity.findViewById(R.id.recharge).performClick();
        assertEquals(activity.getString(R.string.err_msg_numberp), error(R.id.input_layout_prepaidnumber));
        field(R.id.input_prepaidnumber).setText("98765");
        activity.findViewById(R.id.recharge).performClick();
        assertEquals(activity.getString(R.string.err_v_msg_numberp), error(R.id.input_layout_prepaidnumber));
        field(R.id.input_prepaidnumber).setText("9400123456");
        activity.findViewById(R.id.recharge).performClick();
        assertEquals(activity.getString(R.string.err_msg_amountp), error(R.id.input_layout_amount));
        // Up to this point validation has set only TextInputLayout errors and has opened no
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // With the number and amount valid, the form stops at the operator check with the
        // select_op message. The server's transaction counter stays 0, so no recharge request
        // reached it.
        field(R.id.input_amount).setText("10");
        activity.findViewById(R.id.recharge).performClick();
        assertEquals(activity.getString(R.string.select_op), text(ShadowDialog.getLatestDialog(), R.id.dialog_message));
        assertEquals(0, stub.transactions);
    }

    @Test
    public void planLinksOpenThePlanScreenWithNumberAndOperator() throws Exception {
        activity = startApp(R.id.show_prepaid);
        field(R.id.input_prepaidnumber).setText("9876");
        await(() -> selectedOperator().equals("Airtel"));
        field(R.id.input_prepaidnumber).setText("9876543210");
        // The intent is read from the shadow and not launched; PlanScreenTest builds PlanActivity
        // from just such an intent and its extras.
        activity.findViewById(R.id.mdi_roffer).performClick();
        Intent plan = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.absrech.plan.activity.PlanActivity", plan.getComponent().getClassName());
        assertEquals(ApiConstants.rOfferType, plan.getStringExtra(ApiConstants.simpleROfferType));
        assertEquals("AT", plan.getStringExtra(ApiConstants.opCodeKey));
        assertEquals("Airtel", plan.getStringExtra(ApiConstants.opNameKey));
        assertEquals("9876543210", plan.getStringExtra(ApiConstants.inputNumberType));
    }
}
