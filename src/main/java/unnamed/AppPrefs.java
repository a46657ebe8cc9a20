package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values: API token, marquee text, balance, the DTH and mobile plan rows (JSON arrays) and the
 * last transaction and remitter ids.
 */
public class AppPrefs {
    private final SharedPreferences prefs;

    public AppPrefs(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return prefs.getString(key, "");
    }

    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getApiToken() {
        return get("api_token");
    }

    public String getUserName() {
        return get("user_name");
    }

    public String getMarqueeText() {
        return get("marquee");
    }

    public void setMarqueeText(String text) {
        put("marquee", text);
    }

    public String getBalance() {
        return get("balance");
    }

    public void setBalance(String balance) {
        put("balance", balance);
    }

    /** DTH plan rows: operator, code, custinfo, plan. */
    public String getPlanData() {
        return get("plan_data");
    }

    public void setPlanData(String json) {
        put("plan_data", json);
    }

    /** Mobile plan rows: operator, code, simple, roffer. */
    public String getRofferData() {
        return get("roffer_data");
    }

    public void setRofferData(String json) {
        put("roffer_data", json);
    }

    public String getLastTransactionId() {
        return get("last_transaction_id");
    }

    public void saveLastTransactionId(String id) {
        put("last_transaction_id", id);
    }

    public String getRemitterId() {
        return get("remitter_id");
    }

    public void setRemitterId(String id) {
        put("remitter_id", id);
    }
}
