/*
 * Runs the DTH recharge screen: the user picks an operator from a spinner filled from
 * OperatorCache, enters a customer id and an amount, confirms in a dialog, and the request goes
 * through RechargeApi with its reply arriving in onRechargeResult. Choosing an operator clears
 * planId, planText and customerInfo and reloads them from the plan JSON stored in prefs, which
 * decides whether the plan and customer-info icons are shown. The customer-info icon posts through
 * InfoApi and onResult fills a card of account fields, while the plan icon opens PlanActivity.
 * onAmountReceived accepts an amount from whoever holds the static ApiConstants.dthAmountListener.
 * onCreate must run before the view is built, since onCreateView uses prefs and operatorHelper,
 * and every reply handler first hides the shared progressDialog.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.absrech.R;
import com.absrech.plan.activity.PlanActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DthRechargeFragment extends Fragment implements View.OnClickListener, RechargeListener, FragmentCallback, AmountListener {
    public static final String TAG = DthRechargeFragment.class.getSimpleName();
    /**
     * Holds the label of the selected spinner row, not its code, and stays null until the spinner
     * first reports a selection.
     */
    public String selectedOperator;
    public TextInputLayout customerIdLayout, amountLayout;
    public EditText customerIdInput, amountInput;
    public ProgressDialog progressDialog;
    public AppPrefs prefs;
    public RechargeListener rechargeListener;
    public Spinner operatorSpinner;
    public TextView marqueeText;
    /**
     * Spinner rows in display order; after loadOperators completes, index 0 is the placeholder,
     * and onItemSelected maps a position straight into this list.
     */
    public ArrayList<SpinnerItem> operatorList;
    public OperatorHelper operatorHelper;
    /**
     * Set from the selected label in onItemSelected; it is sent as the operator parameter of a
     * recharge and matched against the code field of the plan entries in prefs.
     */
    public String productCode;
    public String serviceType = "DTH";
    public TextView customerNameText, statusText, planNameText, balanceText, monthlyRechargeText, nextRechargeDateText;
    public FragmentCallback infoListener;
    public View rootView;
    public AmountListener amountListener;
    /**
     * Text of the placeholder row at index 0 of operatorList; validateOperator compares against
     * the same text written as a literal, so both must stay equal for the placeholder to be
     * rejected.
     */
    public String defaultOperatorLabel = "--Select Operator--";
    /**
     * Replaced by both loadDthPlan and loadCustomerInfo, so it holds whichever parse ran last.
     */
    public List<PlanItem> planList;
    /**
     * These start empty rather than null so their length checks need no null test; onItemSelected
     * clears all three before they are looked up again for the new operator.
     */
    public String planId = "", planText = "", customerInfo = "";

    /**
     * Dismisses only a showing dialog, so each reply handler can call it first without knowing
     * whether a request had shown it.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Only amount is read; a null or empty amount leaves the field as it was, otherwise the text
     * is replaced and the cursor moved to its end.
     */
    @Override
    public void onAmountReceived(String amount, String type, String description) {
        try {
            if (amount != null && amount.length() > 0) {
                amountInput.setText(amount);
                amountInput.setSelection(amountInput.length());
            }

        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
        }
    }

    /**
     * Rebuilds operatorList as the placeholder followed by every cached operator whose type is
     * "DTH" and whose enabled value is the string "true", in cache order; for example a cache
     * holding an enabled DTH A, a disabled DTH B and a non-DTH C yields placeholder, A. When the
     * cache is null or empty, only the list is replaced and the spinner keeps its current adapter.
     */
    public final void loadOperators() {
        try {
            if (OperatorCache.operators != null && OperatorCache.operators.size() > 0) {
                operatorList = new ArrayList<>();
                // index always equals the list size, so each add at index appends.
                int index = 0;
                operatorList.add(index, new SpinnerItem(defaultOperatorLabel, ""));
                index = index + 1;
                for (int i = 0; i < OperatorCache.operators.size(); i++) {
                    if (OperatorCache.operators.get(i).getType().equals("DTH")) {
                        if (OperatorCache.operators.get(i).getEnabled().equals("true")) {
                            operatorList.add(index, new SpinnerItem(OperatorCache.operators.get(i).getName(), OperatorCache.operators.get(i).getCode()));
                            index = index + 1;
                        }
                    }
                }
                // A fresh adapter starts at position 0, the placeholder, which is how a recharge
                // or cancel returns the spinner to no operator.
                SpinnerItemAdapter dataAdapter = new SpinnerItemAdapter(getActivity(), R.id.txt, operatorList);
                operatorSpinner.setAdapter(dataAdapter);
            } else {
                operatorList = new ArrayList<>();
                operatorList.add(0, new SpinnerItem(defaultOperatorLabel, ""));
            }
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set here and again in onCreateView so the keyboard starts hidden; focusView may later
        // switch it to always visible.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        // The three listener fields point back at this fragment and are what sendRecharge and
        // fetchPlanInfo hand to the API objects, so both replies come back here.
        rechargeListener = this;
        infoListener = this;
        amountListener = this;
        // This is a static field, so it refers to the most recently created instance of this
        // fragment, until that one is destroyed.
        ApiConstants.dthAmountListener = this;
        // These must exist before onCreateView, which reads the marquee text from prefs and uses
        // operatorHelper on selection.
        prefs = new AppPrefs(getActivity());
        operatorHelper = new OperatorHelper(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        // A non-cancelable dialog cannot be dismissed with back while a request runs; only
        // hideProgress closes it.
        progressDialog.setCancelable(false);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rootView = inflater.inflate(R.layout.fragment_dth, container, false);
        customerIdLayout = rootView.findViewById(R.id.input_layout_dthnumber);
        amountLayout = rootView.findViewById(R.id.input_layout_amountdth);
        customerIdInput = rootView.findViewById(R.id.input_dthnumber);
        amountInput = rootView.findViewById(R.id.input_amountdth);

        operatorSpinner = rootView.findViewById(R.id.operator);
        // Must run after operatorSpinner is found, since it sets the adapter on it.
        loadOperators();
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Also runs for the placeholder row, in which case the lookups below run with the
                // placeholder label.
                try {

                    // This is the item's name, the operator label; the placeholder row yields the
                    // placeholder text.
                    selectedOperator = operatorList.get(position).getName();
                    if (operatorList != null) {
                        // operatorHelper turns the label plus serviceType into the code that both
                        // lookups below rely on.
                        productCode = operatorHelper.getOperatorCodeForType(getActivity(), selectedOperator, serviceType);
                    } else {
                        productCode = operatorHelper.getOperatorCode(getActivity(), selectedOperator);
                    }
                    // Cleared before the lookups because loadDthPlan and loadCustomerInfo assign
                    // these only when an entry's code matches, so without this a previous
                    // operator's values would remain.
                    planText = "";
                    planId = "";
                    customerInfo = "";
                    // Each call parses the plan JSON from prefs on its own, replaces planList, and
                    // sets the visibility of one icon.
                    loadDthPlan(productCode);
                    loadCustomerInfo(productCode);
                } catch (Exception e) {
                    AppLogger.getInstance().setTag(TAG);
                    AppLogger.getInstance().logException(e);
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        marqueeText = rootView.findViewById(R.id.marqueetext);
        // setSelected(true) is what lets a marquee TextView scroll.
        marqueeText.setText(Html.fromHtml(prefs.getMarqueeText()));
        marqueeText.setSelected(true);

        // All four clicks go to this fragment's onClick, dispatched by view id.
        rootView.findViewById(R.id.recharge).setOnClickListener(this);
        rootView.findViewById(R.id.cancel).setOnClickListener(this);
        rootView.findViewById(R.id.mdi_customerinfo).setOnClickListener(this);
        rootView.findViewById(R.id.mdi_dthplan).setOnClickListener(this);


        customerNameText = rootView.findViewById(R.id.CustomerName);
        statusText = rootView.findViewById(R.id.planstatus);
        planNameText = rootView.findViewById(R.id.planname);
        balanceText = rootView.findViewById(R.id.planbal);
        monthlyRechargeText = rootView.findViewById(R.id.planmonthlyrecharge);
        nextRechargeDateText = rootView.findViewById(R.id.nextrechargedate);

        // If the customer id field takes focus, focusView switches the soft input mode to always
        // visible, overriding the hidden mode set at the top of this method.
        focusView(customerIdInput);
        return rootView;
    }

    /**
     * With status "RECHARGE" and a response, the response status picks the dialog. Otherwise no
     * response is read, and for "ERROR" message carries the text to show.
     */
    @Override
    public void onRechargeResult(String status, String message, RechargeResponse rechargeResponse) {
        try {
            hideProgress();
            // A null status throws here; the catch only logs it, and the progress dialog has
            // already been hidden.
            if (status.equals("RECHARGE") && rechargeResponse != null) {
                MessageDialog messageDialog;
                // SUCCESS, PENDING and FAILED store the transaction id in prefs, and any other
                // status stores nothing. SUCCESS and PENDING build a type 2 dialog, FAILED and
                // others type 1, and only PENDING takes its title from a string resource instead
                // of ErrorMessageMapper.
                if (rechargeResponse.getStatus().equals("SUCCESS")) {
                    prefs.saveLastTransactionId(rechargeResponse.getTransactionId());
                    messageDialog = new MessageDialog(getActivity(), 2);
                    messageDialog.setTitle(ErrorMessageMapper.getMessage(getActivity(), rechargeResponse.getErrorCode()));
                    messageDialog.setMessage(rechargeResponse.getMessage());
                } else if (rechargeResponse.getStatus().equals("PENDING")) {
                    prefs.saveLastTransactionId(rechargeResponse.getTransactionId());
                    messageDialog = new MessageDialog(getActivity(), 2);
                    messageDialog.setTitle(getString(R.string.pending));
                    messageDialog.setMessage(rechargeResponse.getMessage());
                } else if (rechargeResponse.getStatus().equals("FAILED")) {
                    prefs.saveLastTransactionId(rechargeResponse.getTransactionId());
                    messageDialog = new MessageDialog(getActivity(), 1);
                    messageDialog.setTitle(ErrorMessageMapper.getMessage(getActivity(), rechargeResponse.getErrorCode()));
                    messageDialog.setMessage(rechargeResponse.getMessage());
                } else {
                    messageDialog = new MessageDialog(getActivity(), 1);
                    messageDialog.setTitle(ErrorMessageMapper.getMessage(getActivity(), rechargeResponse.getErrorCode()));
                    messageDialog.setMessage(rechargeResponse.getMessage());
                }
                messageDialog.show();
                // Clearing both fields and reloading the operators resets the form, spinner
                // included, whatever the response status was.
                customerIdInput.setText("");
                amountInput.setText("");
                loadOperators();
            } else {
                MessageDialog messageDialog;
                // "ERROR" shows the given message. Any other status, including "RECHARGE" with a
                // null response, shows the generic server message.
                if (status.equals("ERROR")) {
                    messageDialog = new MessageDialog(getActivity(), 3);
                    messageDialog.setTitle(getString(R.string.oops));
                    messageDialog.setMessage(message);
                } else {
                    messageDialog = new MessageDialog(getActivity(), 3);
                    messageDialog.setTitle(getString(R.string.oops));
                    messageDialog.setMessage(getString(R.string.server));
                }
                messageDialog.show();
            }
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points at this instance, so destroying an
        // older fragment does not unregister a newer one.
        if (ApiConstants.dthAmountListener == this) ApiConstants.dthAmountListener = null;
    }

    /**
     * Handles the InfoApi reply, where status "SUCCESS" means message is JSON text; FAILED builds
     * a type 1 dialog, ERROR and any other status a type 3 one, each showing message as is and
     * hiding the card.
     */
    @Override
    public void onResult(String status, String message) {

        try {
            hideProgress();
            if (status.equals("SUCCESS")) {
                // The card is shown before parsing; a parse failure reaches the catch, which hides
                // it again.
                rootView.findViewById(R.id.card_view).setVisibility(View.VISIBLE);
                JSONObject jsonObject = new JSONObject(message);
                // A missing Status or Remark leaves "0", so a reply without Status counts as a
                // failure and toasts "0". For example {"Status":"FAILED","Remark":"Invalid id"}
                // hides the card and toasts Invalid id.
                String api_status = "0";
                String remark = "0";
                if (jsonObject.has("Status")) {
                    api_status = jsonObject.getString("Status");
                }
                if (jsonObject.has("Remark")) {
                    remark = jsonObject.getString("Remark");
                }

                if (api_status.equals("SUCCESS")) {
                    // With Status SUCCESS but no Info, the card stays visible with the text it
                    // already had.
                    if (jsonObject.has("Info")) {
                        // Info is read as text and parsed again, so it may be a nested object or a
                        // string holding JSON.
                        JSONObject info = new JSONObject(jsonObject.getString("Info"));
                        String customerName = "";
                        String planName = "";
                        String planBalance = "";
                        String planStatus = "";
                        String planMonthlyRecharge = "";
                        String registeredMobileNumber = "";

                        if (info.has("CustomerName")) {
                            customerName = info.getString("CustomerName");
                        }

                        if (info.has("AccountBalance")) {
                            planBalance = info.getString("AccountBalance");
                        }

                        if (info.has("MonthlyRechargeAmount")) {
                            planMonthlyRecharge = info.getString("MonthlyRechargeAmount");
                        }

                        if (info.has("IdStatus")) {
                            planStatus = info.getString("IdStatus");
                        }

                        // nextRechargeDateText shows the registered mobile number, under that label.
                        if (info.has("RegisterMobileNumber")) {
                            registeredMobileNumber = info.getString("RegisterMobileNumber");
                        } else {
                            registeredMobileNumber = "N/A";
                        }

                        if (info.has("PackageName")) {
                            planName = info.getString("PackageName");
                        }

                        // Missing fields show as empty text after their labels; only the mobile
                        // number falls back to N/A.
                        customerNameText.setText("Name : " + customerName);
                        statusText.setText("=> Status : " + planStatus);
                        planNameText.setText("=> Plan Name : " + planName);
                        balanceText.setText("=> Balance (₹) : " + planBalance);
                        monthlyRechargeText.setText("=> Monthly Recharge (₹) : " + planMonthlyRecharge);
                        nextRechargeDateText.setText("=> Register Mobile Number : " + registeredMobileNumber);

                    }
                } else {
                    rootView.findViewById(R.id.card_view).setVisibility(View.GONE);
                    Toast.makeText(getActivity(), remark, Toast.LENGTH_LONG).show();
                }
            } else if (status.equals("FAILED")) {
                MessageDialog messageDialog = new MessageDialog(getActivity(), 1);
                messageDialog.setTitle(getString(R.string.oops));
                messageDialog.setMessage(message);
                messageDialog.show();
                rootView.findViewById(R.id.card_view).setVisibility(View.GONE);
            } else if (status.equals("ERROR")) {
                MessageDialog messageDialog = new MessageDialog(getActivity(), 3);
                messageDialog.setTitle(getString(R.string.oops));
                messageDialog.setMessage(message);
                messageDialog.show();
                rootView.findViewById(R.id.card_view).setVisibility(View.GONE);
            } else {
                MessageDialog messageDialog = new MessageDialog(getActivity(), 3);
                messageDialog.setTitle(getString(R.string.oops));
                messageDialog.setMessage(message);
                messageDialog.show();
                rootView.findViewById(R.id.card_view).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            rootView.findViewById(R.id.card_view).setVisibility(View.GONE);
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.recharge:
                    try {
                        // The checks short-circuit in this order, so only the first failing field
                        // gets its error and focus; with both fields empty only the customer id
                        // shows an error.
                        if (validateCustomerId() && validateAmount() && validateOperator()) {
                            final MessageDialog messageDialog = new MessageDialog(getActivity(), 0);
                            // The title shows the operator label.
                            messageDialog.setTitle(selectedOperator);
                            // Shows the trimmed values, for example 12345 = 300.
                            messageDialog.setMessage(customerIdInput.getText().toString().trim() + " = " + amountInput.getText().toString().trim());
                            messageDialog.setNegativeButton(getActivity().getString(R.string.cancel));
                            messageDialog.setPositiveButton(getActivity().getString(R.string.confirm));
                            messageDialog.showCancelButton(true);
                            messageDialog.setNegativeListener(new MessageDialog.ActionListener() {
                                @Override
                                public void onAction(MessageDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                            messageDialog.setPositiveListener(new MessageDialog.ActionListener() {
                                @Override
                                public void onAction(MessageDialog dialog) {
                                    dialog.dismiss();
                                    // The fields and productCode are read when confirm is tapped,
                                    // not when the dialog was built, and the two extra parameters
                                    // are sent as empty strings.
                                    sendRecharge(customerIdInput.getText().toString().trim(), amountInput.getText().toString().trim(), productCode, "", "");
                                }
                            });
                            messageDialog.show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.cancel:
                    customerIdInput.setText("");
                    amountInput.setText("");
                    // planId, planText and customerInfo are not cleared here; they change on the
                    // next selection event.
                    loadOperators();
                    break;

                case R.id.mdi_customerinfo:
                    try {
                        if (validateCustomerId()) {
                            // customerInfo, the custinfo value from the plan data for this
                            // operator, is sent as the operator-code parameter instead of
                            // productCode.
                            fetchPlanInfo(customerInfo, customerIdInput.getText().toString().trim());
                        }
                        // Runs whether or not validation passed, so it also hides a keyboard that
                        // focusView made visible after a failed check.
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.getInstance().setTag(TAG + "  mdi_clipboard_account");
                        AppLogger.getInstance().logException(e);
                    }
                    break;

                case R.id.mdi_dthplan:
                    try {
                        if (validateCustomerId()) {
                            Intent planIntent = new Intent(getActivity(), PlanActivity.class);
                            planIntent.putExtra(ApiConstants.typeParamKey, ApiConstants.dthType);
                            planIntent.putExtra(ApiConstants.simpleROfferType, ApiConstants.simpleType);
                            // planId is sent under the operator-code key, and planText, the plan
                            // text from the cached list, under the operator-name key.
                            planIntent.putExtra(ApiConstants.opCodeKey, planId);
                            planIntent.putExtra(ApiConstants.opNameKey, planText);
                            planIntent.putExtra(ApiConstants.inputNumberType, customerIdInput.getText().toString().trim());
                            getActivity().startActivity(planIntent);
                            // Must follow startActivity to apply to that transition.
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.getInstance().setTag(TAG + "  mdi_clipboard_account");
                        AppLogger.getInstance().logException(e);
                    }
                    break;
            }
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
        }
    }


    /**
     * Posts the recharge through RechargeApi with rechargeListener, which is this fragment, so the
     * reply arrives in onRechargeResult; without connectivity only a dialog is shown and no
     * progress appears.
     */
    public final void sendRecharge(final String number, final String amount, final String productCode, final String extraParameter1, final String extraParameter2) {
        try {
            if (NetworkUtil.Companion.isConnected(getActivity())) {
                progressDialog.setMessage(ApiConstants.pleaseWaitMessage);
                // Shown before the request is sent; onRechargeResult hides it first thing.
                showProgress();
                Map<String, String> postParams = new HashMap<String, String>();
                postParams.put(ApiConstants.apiTokenKey, prefs.getApiToken());
                postParams.put(ApiConstants.mnKey, number);
                postParams.put(ApiConstants.operatorKey, productCode);
                postParams.put(ApiConstants.amtParamKey, amount);
                postParams.put(ApiConstants.field1Key, extraParameter1);
                postParams.put(ApiConstants.field2Key, extraParameter2);
                postParams.put(ApiConstants.formatKey, ApiConstants.jsonKey);
                RechargeApi.getInstance(getActivity()).sendRequest(rechargeListener, ApiConstants.rechargeUrl, postParams);
            } else {
                MessageDialog messageDialog = new MessageDialog(getActivity(), 3);
                messageDialog.setTitle(getString(R.string.oops));
                messageDialog.setMessage(getString(R.string.network_conn));
                messageDialog.show();
            }
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Shows only when not already showing, so back-to-back requests do not stack dialogs.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Requests customer details for the given number, and the reply arrives in onResult.
     * Without connectivity only a dialog is shown.
     */
    public final void fetchPlanInfo(String opcode, String mobile) {
        try {
            if (NetworkUtil.Companion.isConnected(getActivity())) {
                progressDialog.setMessage(ApiConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> postParams = new HashMap<>();
                // Uses its own set of key constants, distinct from those in sendRecharge, and also
                // sends the user name.
                postParams.put(ApiConstants.apiTokenParamKey, prefs.getApiToken());
                postParams.put(ApiConstants.userNameKey, prefs.getUserName());
                postParams.put(ApiConstants.opCodeParamKey, opcode);
                postParams.put(ApiConstants.numberParamKey, mobile);
                InfoApi.getInstance(getActivity()).postRequest(infoListener, ApiConstants.dthInfoUrl, postParams);
            } else {
                MessageDialog messageDialog = new MessageDialog(getActivity(), 3);
                messageDialog.setTitle(getString(R.string.oops));
                messageDialog.setMessage(getString(R.string.network_conn));
                messageDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.getInstance().setTag(TAG + "  oRC");
            AppLogger.getInstance().logException(e);
        }
    }

    /**
     * Switches the keyboard to always visible only when the view actually took focus.
     */
    public final void focusView(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Fails on text that is empty after trimming, so whitespace-only input fails; the error stays
     * on the layout until a later passing call disables it, and any exception also returns false.
     */
    public final boolean validateCustomerId() {
        try {
            if (customerIdInput.getText().toString().trim().length() < 1) {
                customerIdLayout.setError(getString(R.string.err_msg_customerid));
                focusView(customerIdInput);
                return false;
            } else {
                customerIdLayout.setErrorEnabled(false);
            }
            return true;
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only emptiness after trimming is checked; errors and exceptions are handled as in
     * validateCustomerId.
     */
    public final boolean validateAmount() {
        try {
            if (amountInput.getText().toString().trim().length() < 1) {
                amountLayout.setError(getString(R.string.err_msg_amount));
                focusView(amountInput);
                return false;
            } else {
                amountLayout.setErrorEnabled(false);
            }
            return true;
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Compares against the literal placeholder label. If nothing was ever selected,
     * selectedOperator is null and counts as the placeholder.
     */
    public final boolean validateOperator() {
        try {
            if (selectedOperator == null || selectedOperator.equals("--Select Operator--")) {
                MessageDialog messageDialog = new MessageDialog(getActivity(), 3);
                messageDialog.setTitle(getActivity().getResources().getString(R.string.oops));
                messageDialog.setMessage(getActivity().getResources().getString(R.string.select_op));
                messageDialog.show();
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Rebuilds planList from the JSON array in prefs and sets planId and planText for the given
     * code; the last matching entry wins.
     */
    public final void loadDthPlan(String code) {

        try {

            planList = new ArrayList<>();

            // Data of length 0 or 1 is not parsed, while "[]" parses to an empty list.
            if (prefs.getPlanData().length() > 1) {

                JSONArray jsonArray = new JSONArray(prefs.getPlanData());
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    PlanItem planItem = new PlanItem();
                    // Every entry must carry all four keys. A missing one throws, stops the parse,
                    // and leaves planId and planText as they were.
                    planItem.setOperator(jsonObject.getString("operator"));
                    planItem.setCode(jsonObject.getString("code"));
                    planItem.setCustomerInfo(jsonObject.getString("custinfo"));
                    planItem.setPlan(jsonObject.getString("plan"));
                    planList.add(planItem);

                }

            }

            // For example an entry with code A1 and plan p, matched with code A1, gives planId A1
            // and planText p and shows the plan icon; with no match both keep the values they had,
            // which are empty after the reset in onItemSelected.
            if (planList.size() > 0 && planList != null) {
                for (int i = 0; i < planList.size(); i++) {
                    if (planList.get(i).getCode().equals(code)) {
                        planText = planList.get(i).getPlan();
                        planId = planList.get(i).getCode();
                    }
                }

                // The icon shows only when both values are non-empty.
                if (planId.length() > 0 && planText.length() > 0) {

                    rootView.findViewById(R.id.mdi_dthplan).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.mdi_dthplan).setVisibility(View.GONE);
                }
            } else {
                // With no entries both are cleared, but the icon keeps its current visibility.
                planId = "";
                planText = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
        }
    }


    /**
     * Parses the same plan data as loadDthPlan into a new planList and returns customerInfo for
     * the given code; an entry whose custinfo is empty never overwrites it, so the last matching
     * non-empty value wins.
     */
    public final String loadCustomerInfo(String code) {
        try {

            planList = new ArrayList<>();

            if (prefs.getPlanData().length() > 1) {

                JSONArray jsonArray = new JSONArray(prefs.getPlanData());
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    PlanItem planItem = new PlanItem();
                    planItem.setOperator(jsonObject.getString("operator"));
                    planItem.setCode(jsonObject.getString("code"));
                    planItem.setCustomerInfo(jsonObject.getString("custinfo"));
                    planItem.setPlan(jsonObject.getString("plan"));
                    planList.add(planItem);

                }

            }

            if (planList.size() > 0 && planList != null) {
                for (int i = 0; i < planList.size(); i++) {
                    if (planList.get(i).getCode().equals(code)) {
                        if (planList.get(i).getCustomerInfo().length() > 0) {
                            customerInfo = planList.get(i).getCustomerInfo();
                        }
                    }
                }

                // Shown only when a value was found for this code or kept from before.
                if (customerInfo.length() > 0) {

                    rootView.findViewById(R.id.mdi_customerinfo).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.mdi_customerinfo).setVisibility(View.GONE);
                }
                return customerInfo;
            } else {
                // With no entries the field is cleared, but the icon keeps its current visibility.
                customerInfo = "";
                return "";

            }

        } catch (Exception e) {
            // A missing key in any entry ends here: the method returns "" while the customerInfo
            // field keeps its value.
            e.printStackTrace();
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            return "";
        }
    }
}
