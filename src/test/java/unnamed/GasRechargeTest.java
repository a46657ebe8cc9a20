/*
 * Covers the Gas screen, the fragment MainActivity first puts in main_container. The spinner lists
 * the stub's operators. A confirmed recharge shows the server's message and stores the balance.
 * Empty fields raise an error without a dialog, an overdrawn amount is refused, and cancel clears
 * the form.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.absrech.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GasRechargeTest extends StubTest {

    private MainActivity activity;

    private Fragment start() throws InterruptedException {
        activity = startApp();
        // Returns the fragment in main_container so a test can check which screen opens by
        // default.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private void fill(String number, String amount, int operator) {
        ((EditText) activity.findViewById(R.id.input_gasnumber)).setText(number);
        ((EditText) activity.findViewById(R.id.input_amountgas)).setText(amount);
        ((Spinner) activity.findViewById(R.id.operator)).setSelection(operator);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String confirm() throws InterruptedException {
        activity.findViewById(R.id.recharge).performClick();
        Dialog confirmation = ShadowDialog.getLatestDialog();
        // Both tests choose position 2 before confirming, and that position is expected to be HP
        // Gas.
        assertEquals("HP Gas", text(confirmation, R.id.dialog_title));
        confirmation.findViewById(R.id.dialog_positive).performClick();
        return awaitDialog(confirmation);
    }

    @Test
    public void rechargeWithTheStandInsOperatorsShowsSuccessAndStoresTheBalance() throws Exception {
        assertTrue(start() instanceof GasRechargeFragment);
        Spinner spinner = activity.findViewById(R.id.operator);
        // Three entries: position 0, which cancel resets to, then Indane Gas at 1 and HP Gas at 2.
        assertEquals(3, spinner.getCount());
        assertEquals("Indane Gas", ((SpinnerItem) spinner.getItemAtPosition(1)).getName());
        fill("55001234", "120", 2);
        assertEquals("Recharge successful", confirm());
        // After the 120 recharge, the stored balance must read 880.0 and the number field must be
        // empty.
        assertEquals("880.0", new AppPrefs(activity).getBalance());
        assertEquals("", ((EditText) activity.findViewById(R.id.input_gasnumber)).getText().toString());
    }

    @Test
    public void emptyFieldsOverdrawnAmountAndCancel() throws Exception {
        start();
        activity.findViewById(R.id.recharge).performClick();
        assertEquals(activity.getString(R.string.err_msg_account_number),
                ((TextInputLayout) activity.findViewById(R.id.input_layout_gasnumber)).getError());
        // With empty fields no dialog is created at all, so the latest dialog is still null in
        // this test.
        assertNull(ShadowDialog.getLatestDialog());

        fill("55001234", "5000", 2);
        // An amount of 5000 is expected to be refused by the server with Insufficient balance.
        assertEquals("Insufficient balance", confirm());

        fill("55001234", "10", 1);
        // Cancel must empty the amount and return the spinner to position 0, overriding the
        // operator 1 chosen just above.
        activity.findViewById(R.id.cancel).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.input_amountgas)).getText().toString());
        assertEquals(0, ((Spinner) activity.findViewById(R.id.operator)).getSelectedItemPosition());
    }
}
