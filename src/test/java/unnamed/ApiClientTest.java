/*
 * Exercises ApiClient and BeneficiaryTransactionHandler against the local stub server from
 * StubTest under Robolectric. Each callback stores a {type, message} pair, and the test polls
 * await until it appears. Cases cover operator lookup and beneficiary registration replies, and
 * HTTP status codes mapped to fixed ApiConstants messages. They also cover a connection closed
 * with no reply, replies staying with the callback that asked while several are in flight, storing
 * the remitter id, and the channel grid adapter.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends StubTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Written by listener and cleared by send; null means no reply has arrived yet.
     */
    private String[] result;
    private final FragmentCallback listener = (type, message) -> result = new String[]{type, message};

    private String[] send(String url, Map<String, String> params) throws InterruptedException {
        // Cleared before each request so the wait below ends on this reply, not one left over from
        // an earlier call.
        result = null;
        ApiClient.getInstance(context).sendRequest(listener, url, params);
        await(() -> result != null);
        return result;
    }

    /**
     * A fresh map on each call, so tests cannot affect each other through shared parameters.
     */
    private static Map<String, String> beneficiary() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "9876543210");
        params.put("acname", "Ravi Kumar");
        params.put("acno", "001122334455");
        params.put("ifsc", "SBIN0001234");
        return params;
    }

    @Test
    public void statusCodeAndStatusReachTheListenerWithTxnAsKyc() throws Exception {
        Map<String, String> lookup = new HashMap<>();
        lookup.put(ApiConstants.mnKey, "7000123456");
        // The lookup for 7000123456 is expected to come back as type OPCODE with operator code JO.
        assertArrayEquals(new String[]{"OPCODE", "JO"}, send(ApiConstants.getOperatorUrl, lookup));
        // Registration through ApiClient is expected to be reported with type KYC and the server's
        // message.
        assertArrayEquals(new String[]{"KYC", "Beneficiary Ravi Kumar registered"},
                send(ApiConstants.ipayBeneficiaryRegisterUrl, beneficiary()));
    }

    @Test
    public void httpFailuresGiveTheirMessages() throws Exception {
        // The handler replies with the status code given as the whole query string, so /status?503
        // returns HTTP 503 with body "failed".
        stub.server.createContext("/ws/mobile/v5/status", exchange -> {
            byte[] body = "failed".getBytes();
            exchange.sendResponseHeaders(Integer.parseInt(exchange.getRequestURI().getQuery()), body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // Only the message is checked for a path that has no handler of its own, and it must be
        // notFoundMessage.
        assertEquals(ApiConstants.notFoundMessage, send(ApiConstants.apiBaseUrl + "/missing", new HashMap<>())[1]);
        String[] messages = {ApiConstants.serverErrorMessage, ApiConstants.maintenanceMessage,
                ApiConstants.gatewayTimeoutMessage, ApiConstants.internalErrorMessage};
        // Codes pair with messages by index: 500 with serverErrorMessage, 503 with
        // maintenanceMessage, 504 with gatewayTimeoutMessage and 502 with internalErrorMessage.
        int[] codes = {500, 503, 504, 502};
        for (int i = 0; i < codes.length; i++) {
            assertArrayEquals(new String[]{"ERROR", messages[i]},
                    send(ApiConstants.apiBaseUrl + "/status?" + codes[i], new HashMap<>()));
        }
        // Closing the exchange without sending headers leaves the client with no response, which
        // both clients must report as internalErrorMessage.
        stub.server.createContext("/ws/mobile/v5/hangup", exchange -> exchange.close());
        assertArrayEquals(new String[]{"ERROR", ApiConstants.internalErrorMessage},
                send(ApiConstants.apiBaseUrl + "/hangup", beneficiary()));
        result = null;
        BeneficiaryTransactionHandler.getInstance(context).sendRequest(listener, ApiConstants.apiBaseUrl + "/hangup", beneficiary());
        await(() -> result != null);
        assertArrayEquals(new String[]{"ERROR", ApiConstants.internalErrorMessage}, result);
        // Every captured log line is checked, and none may contain the account number from
        // beneficiary().
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("001122334455"));
        }
    }

    @Test
    public void eachReplyReachesTheListenerThatAsked() throws Exception {
        // i % 2 alternates the numbers, so requests 0 and 2 ask for 7000123456 and requests 1 and
        // 3 ask for 9876543210. The first two go through ApiClient and the last two through
        // BeneficiaryTransactionHandler.
        String[] numbers = {"7000123456", "9876543210"};
        String[][] replies = new String[4][];
        for (int i = 0; i < replies.length; i++) {
            // slot copies i because a lambda may capture only an effectively final variable, and
            // each callback must write its own slot.
            int slot = i;
            FragmentCallback callback = (type, message) -> replies[slot] = new String[]{type, message};
            Map<String, String> lookup = Map.of(ApiConstants.mnKey, numbers[i % 2]);
            if (i < 2) ApiClient.getInstance(context).sendRequest(callback, ApiConstants.getOperatorUrl, lookup);
            else BeneficiaryTransactionHandler.getInstance(context).sendRequest(callback, ApiConstants.getOperatorUrl, lookup);
        }
        // Waits until all four slots are filled, whatever order the replies arrive in.
        await(() -> Arrays.stream(replies).allMatch(Objects::nonNull));
        for (int i = 0; i < replies.length; i++) {
            // Even slots expect JO and odd slots AT, so a reply delivered to the wrong callback
            // fails here.
            assertArrayEquals(new String[]{"OPCODE", i % 2 == 0 ? "JO" : "AT"}, replies[i]);
        }
    }

    @Test
    public void beneficiaryRegistrationGivesAddAndStoresTheRemitter() throws Exception {
        BeneficiaryTransactionHandler.instance = null; // its prefs come from this test's application
        result = null;
        BeneficiaryTransactionHandler.getInstance(context).sendRequest(listener, ApiConstants.ipayBeneficiaryRegisterUrl, beneficiary());
        await(() -> result != null);
        assertArrayEquals(new String[]{"ADD", "B501"}, result);
        // Besides returning type ADD with B501, registration must save remitter id R100 where
        // AppPrefs reads it.
        assertEquals("R100", new AppPrefs(context).getRemitterId());
    }

    @Test
    public void channelGridShowsTheNames() {
        GridView grid = new GridView(context);
        ChannelGridAdapter adapter = new ChannelGridAdapter(context, List.of(new ChannelItem("Star Plus"), new ChannelItem("Sony")), "DTH");
        grid.setAdapter(adapter);
        // getCount follows the adapter, so two channels give 2.
        assertEquals(2, grid.getCount());
        // A null convertView makes the adapter build a fresh row, which is expected to be a
        // TextView showing the second channel's name.
        assertEquals("Sony", ((TextView) adapter.getView(1, null, grid)).getText().toString());
    }
}
