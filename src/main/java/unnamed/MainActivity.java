/*
 * Start screen that loads the backend data in sequence and then shows a recharge fragment. The
 * operator request goes first. Its callback stores the parsed list in OperatorCache and then
 * starts the settings request. The settings reply fills AppPrefs with the marquee text and the DTH
 * and mobile plan rows. Whatever the outcome, the gas screen is shown at the end. Three buttons
 * swap the container's fragment whenever they are tapped.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.absrech.R;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start: loads the operator list and the settings, then shows the recharge screen; a button per screen
 * switches between them.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Taps can swap fragments even while the two requests are still running; the final show()
        // will then replace whatever is on screen.
        findViewById(R.id.show_gas).setOnClickListener(v -> show(new GasRechargeFragment()));
        findViewById(R.id.show_prepaid).setOnClickListener(v -> show(new PrepaidRechargeFragment()));
        findViewById(R.id.show_dth).setOnClickListener(v -> show(new DthRechargeFragment()));
        final AppPrefs prefs = new AppPrefs(this);
        // The settings request is nested inside this callback, so it starts only after the
        // operator reply, and it starts even if that reply failed.
        InfoApi.getInstance(this).postRequest((type, body) -> {
            if (type.equals("SUCCESS")) {
                // Reads the "operators" array of the reply object into OperatorInfo objects
                // through Gson, using field names that match the JSON keys.
                OperatorCache.operators = new Gson().fromJson(JsonParser.parseString(body).getAsJsonObject().get("operators"),
                        new TypeToken<List<OperatorInfo>>() {}.getType());
            }
            InfoApi.getInstance(this).postRequest((settingsType, settings) -> {
                try {
                    // The keys are read in order, so if "mobileplans" is missing, the marquee and
                    // DTH rows are already saved before the JSONException gets logged.
                    if (settingsType.equals("SUCCESS")) {
                        JSONObject json = new JSONObject(settings);
                        prefs.setMarqueeText(json.getString("marquee"));
                        prefs.setPlanData(json.getJSONArray("dthplans").toString());
                        prefs.setRofferData(json.getJSONArray("mobileplans").toString());
                    }
                } catch (Exception e) {
                    AppLogger.getInstance().logException(e);
                }
                // Runs on success, on failure and after a parse error alike, so the user always
                // reaches the gas screen.
                show(new GasRechargeFragment());
            }, ApiConstants.settingsUrl, request(prefs));
        }, ApiConstants.operatorsUrl, request(prefs));
    }

    /**
     * Both requests send the same form fields: the stored API token and the format flag set to
     * JSON.
     */
    private static Map<String, String> request(AppPrefs prefs) {
        Map<String, String> params = new HashMap<>();
        params.put(ApiConstants.apiTokenKey, prefs.getApiToken());
        params.put(ApiConstants.formatKey, ApiConstants.jsonKey);
        return params;
    }

    private void show(Fragment fragment) {
        // replace removes whatever fragment the container currently holds, so only one recharge
        // screen is shown at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }
}
