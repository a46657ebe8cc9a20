package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends StubTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String[] result;
    private final FragmentCallback listener = (type, message) -> result = new String[]{type, message};

    private String[] send(String url, Map<String, String> params) throws InterruptedException {
        result = null;
        ApiClient.getInstance(context).sendRequest(listener, url, params);
        await(() -> result != null);
        return result;
    }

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
        assertArrayEquals(new String[]{"OPCODE", "JO"}, send(ApiConstants.getOperatorUrl, lookup));
        assertArrayEquals(new String[]{"KYC", "Beneficiary Ravi Kumar registered"},
                send(ApiConstants.ipayBeneficiaryRegisterUrl, beneficiary()));
    }

    @Test
    public void httpFailuresGiveTheirMessages() throws Exception {
        stub.server.createContext("/ws/mobile/v5/status", exchange -> {
            byte[] body = "failed".getBytes();
            exchange.sendResponseHeaders(Integer.parseInt(exchange.getRequestURI().getQuery()), body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        assertEquals(ApiConstants.notFoundMessage, send(ApiConstants.apiBaseUrl + "/missing", new HashMap<>())[1]);
        String[] messages = {ApiConstants.serverErrorMessage, ApiConstants.maintenanceMessage,
                ApiConstants.gatewayTimeoutMessage, ApiConstants.internalErrorMessage};
        int[] codes = {500, 503, 504, 502};
        for (int i = 0; i < codes.length; i++) {
            assertArrayEquals(new String[]{"ERROR", messages[i]},
                    send(ApiConstants.apiBaseUrl + "/status?" + codes[i], new HashMap<>()));
        }
    }

    @Test
    public void beneficiaryRegistrationGivesAddAndStoresTheRemitter() throws Exception {
        result = null;
        BeneficiaryTransactionHandler.getInstance(context).sendRequest(listener, ApiConstants.ipayBeneficiaryRegisterUrl, beneficiary());
        await(() -> result != null);
        assertArrayEquals(new String[]{"ADD", "B501"}, result);
        assertEquals("R100", new AppPrefs(context).getRemitterId());
    }

    @Test
    public void channelGridShowsTheNames() {
        GridView grid = new GridView(context);
        ChannelGridAdapter adapter = new ChannelGridAdapter(context, List.of(new ChannelItem("Star Plus"), new ChannelItem("Sony")), "DTH");
        grid.setAdapter(adapter);
        assertEquals(2, grid.getCount());
        assertEquals("Sony", ((TextView) adapter.getView(1, null, grid)).getText().toString());
    }
}
