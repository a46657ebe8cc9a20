/*
 * Robolectric tests of the UPI payment flow in UpiPayments. A request is validated, an order is
 * fetched from the server at stub.url(), and the reply's hash is checked. After that, either the
 * payment activity starts for a single payee or a dialog offers several payee VPAs to choose from.
 * Results and errors come back through the LogEvent listener, which these tests record into lists.
 * A bare FragmentActivity hosts the flow, and the await helpers poll the main looper until a
 * started intent, a result, an error or the selection dialog appears.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bhimapp.upisdk.model.OrderUpiRequest;
import com.bhimapp.upisdk.model.OrderUpiResponse;
import com.bhimapp.upisdk.model.TransactionRes;
import com.bhimapp.upisdk.model.Upi;
import com.bhimapp.upisdk.ui.UpiPaymentActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class UpiPaymentsTest extends StubTest {
    FragmentActivity activity;
    /**
     * errors and results collect what the flow reports through logEvent. error() clears the list
     * after reading it, so the next wait sees only new errors.
     */
    final List<String> errors = new ArrayList<>();
    final List<TransactionRes> results = new ArrayList<>();
    /**
     * Order replies are ignored here; the tests read the order through
     * UpiPayments.getOrderResponse instead.
     */
    final LogEvent logEvent = new LogEvent() {
        public void onOrderResponse(OrderUpiResponse response) {}
        public void onError(String message) { errors.add(message); }
        public void onTransactionResult(TransactionRes result) { results.add(result); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    OrderUpiRequest request(String token, String amt) {
        // The type and format are left empty; badRequestsAndRepliesReachOnError shows that
        // validation fills an empty type with main.
        return new OrderUpiRequest(stub.url() + "/", token, amt, "", "");
    }

    void pay(String token, String amt) {
        UpiPayments.initiatePayment(activity, logEvent, request(token, amt), activity.getSupportFragmentManager());
    }

    <T> T await(Supplier<T> probe) throws InterruptedException {
        // A generic form of StubTest.await: it polls the probe on each looper turn and returns its
        // first non-null value. The AtomicReference carries that value out of the lambda.
        AtomicReference<T> value = new AtomicReference<>();
        await(() -> {
            value.set(probe.get());
            return value.get() != null;
        });
        return value.get();
    }

    Intent paymentStart() throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so two payments in a row each
        // yield their own intent.
        return await(() -> shadowOf(activity).getNextStartedActivity());
    }

    TransactionRes result() throws InterruptedException {
        return await(() -> results.isEmpty() ? null : results.get(0));
    }

    String error() throws InterruptedException {
        String error = await(() -> errors.isEmpty() ? null : errors.get(0));
        errors.clear();
        return error;
    }

    AlertDialog dialog() throws InterruptedException {
        // The wait first finds the DialogFragment tagged upiSelectionDialog, and then takes its
        // AlertDialog.
        return (AlertDialog) await(() -> (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("upiSelectionDialog")).getDialog();
    }

    @Test
    public void onePayeeStartsThePaymentWithFreshIds() throws Exception {
        // SHOP1 yields a single payee, so the payment activity starts without a dialog. The amount
        // 150 comes back formatted as 150.0.
        pay("SHOP1", "150");
        Intent intent = paymentStart();
        assertEquals(UpiPaymentActivity.class.getName(), intent.getComponent().getClassName());
        Upi upi = (Upi) intent.getSerializableExtra("upi");
        assertEquals("corner.shop@okbank", upi.getVpa());
        assertEquals("Corner Shop", upi.getName());
        assertEquals("150.0", upi.getAmount());
        assertTrue(upi.getDescription().contains("Corner Shop"));
        assertTrue(upi.getTxnId().endsWith("UPI"));
        // Paying again with the same details must produce new transaction and reference ids.
        pay("SHOP1", "150");
        Upi next = (Upi) paymentStart().getSerializableExtra("upi");
        assertNotEquals(upi.getTxnId(), next.getTxnId());
        assertNotEquals(upi.getTxnRefId(), next.getTxnRefId());
    }

    @Test
    public void severalPayeesAreChosenFromTheDialog() throws Exception {
        // SHOP2 yields two VPAs, so a list dialog appears, and item 1 selects the second one.
        pay("SHOP2", "20.50");
        AlertDialog dialog = dialog();
        assertArrayEquals(new CharSequence[]{"town.store@okbank", "town.store@ybl"}, shadowOf(dialog).getItems());
        shadowOf(dialog).clickOnItem(1);
        Upi upi = (Upi) paymentStart().getSerializableExtra("upi");
        assertEquals("town.store@ybl", upi.getVpa());
        assertEquals("Town Store", upi.getName());
    }

    @Test
    public void cancellingPostsACancelledStatus() throws Exception {
        pay("SHOP2", "99");
        // Cancelling the dialog must report a Cancelled result that carries the current order id,
        // with a message ending in the amount 99.
        dialog().cancel();
        TransactionRes res = result();
        assertEquals("Cancelled", res.getStatus());
        assertEquals(UpiPayments.getOrderResponse().getOrderId(), res.getOrderId());
        assertTrue(res.getMessage().endsWith("of 99 is Cancelled"));
    }

    @Test
    public void badRequestsAndRepliesReachOnError() throws Exception {
        // An empty token and an empty amount each fail validation locally and each report one
        // error, which gives two.
        pay("", "10");
        pay("SHOP1", "");
        assertEquals(2, errors.size());
        errors.clear();
        // A request with an empty type still passes validation; the type is set to main, and the
        // format xml is kept.
        OrderUpiRequest typeless = new OrderUpiRequest(stub.url() + "/", "SHOP1", "10", "", "xml");
        assertTrue(UpiPayments.validateRequest(typeless));
        assertEquals("main", typeless.getType());
        assertEquals("xml", typeless.getFormat());
        // These requests pass local checks, so the error text comes from the server's reply to an
        // unknown token or a negative amount.
        pay("NOBODY", "10");
        assertEquals("Unknown api token NOBODY", error());
        pay("SHOP1", "-5");
        assertEquals("Invalid amount -5", error());
        // An order reply whose hash cannot match is fed straight to OrderCallback. It must report
        // the mismatch and start no payment activity.
        OrderUpiResponse forged = new Gson().fromJson("{statusCode:SUCCESS,orderId:UPI1001,hash:abc}", OrderUpiResponse.class);
        new OrderCallback(request("SHOP1", "10"), logEvent, activity, activity.getSupportFragmentManager())
                .onResponse(null, Response.success(forged));
        assertTrue(error().contains("hash done not match"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void hashKeepsLeadingZeros() throws Exception {
        // Searches upward from i = 0 for a SHA-512 digest whose first hex digit is 0, because
        // converting through BigInteger to hex would drop that digit. %0128x pads the result back
        // to 128 hex digits, which is the full 64-byte digest.
        for (int i = 0; ; i++) {
            byte[] digest = MessageDigest.getInstance("SHA-512").digest(("SHOP1|UPI" + i).getBytes());
            if ((digest[0] & 0xF0) != 0) continue;
            assertEquals(String.format("%0128x", new BigInteger(1, digest)), UpiPayments.computeHash("SHOP1|UPI" + i));
            return;
        }
    }

    @Test
    public void builderRejectsBadDetails() {
        // Each setter rejects its bad value at once with IllegalStateException, and build throws
        // too when no valid detail has been set.
        UpiPayment.UpiPaymentBuilder builder = new UpiPayment.UpiPaymentBuilder(activity, null);
        assertThrows(IllegalStateException.class, () -> builder.vpa("corner.shop"));
        assertThrows(IllegalStateException.class, () -> builder.amount("100"));
        assertThrows(IllegalStateException.class, () -> builder.name(" "));
        assertThrows(IllegalStateException.class, () -> builder.description(""));
        assertThrows(IllegalStateException.class, builder::build);
    }

    @Test
    public void networkFailureReachesOnTransactionResult() throws Exception {
        pay("SHOP2", "10");
        AlertDialog dialog = dialog();
        // Stopping the server while the dialog is up makes the status request that cancelling
        // triggers fail. The failure must still reach onTransactionResult with a message and the
        // order id.
        stub.stop();
        dialog.cancel();
        TransactionRes res = result();
        assertNotNull(res.getMessage());
        assertEquals(UpiPayments.getOrderResponse().getOrderId(), res.getOrderId());
    }
}
