/*
 * Runs a prepaid mobile recharge screen where the user enters a number and an amount, picks or
 * auto-detects an operator, optionally browses plans, and confirms a recharge request. Typing
 * exactly four digits, or picking a contact, sends an operator lookup whose reply arrives in
 * onResult, which moves the detected operator to the top of the spinner. Choosing a spinner entry
 * resolves the operator code and calls updatePlanLinks, which shows or hides the plan buttons from
 * JSON stored in preferences. The recharge button validates, asks for confirmation, calls
 * requestRecharge, and the reply is handled by onRechargeResult. onCreate must run before the view
 * and click methods, because it creates the preferences and progress dialog they use.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.absrech.R;
import com.absrech.plan.activity.PlanActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is its own listener for the operator lookup, the recharge reply and quick amounts,
 * so the API clients and other screens call straight back into these methods.
 */
public class PrepaidRechargeFragment extends Fragment implements View.OnClickListener, FragmentCallback, RechargeListener, AmountListener {
    private static final String TAG = PrepaidRechargeFragment.class.getSimpleName();
    /**
     * serviceType is passed to the operator code lookup on each selection. planCode, planTitle,
     * browsePlanFlag and rofferFlag are filled by updatePlanLinks and passed to the plan screen,
     * and an empty planCode or planTitle keeps both plan buttons hidden.
     */
    private String serviceType = "Prepaid", operatorCode, operatorName, defaultOperatorLabel = "--Select Operator--", planCode = "", planTitle = "", browsePlanFlag = "", rofferFlag = "";
    private EditText numberInput, amountInput;
    private TextInputLayout numberLayout, amountLayout;
    private Spinner operatorSpinner;
    private View rootView;
    private AppPrefs preferences;
    private ProgressDialog progressDialog;
    private OperatorHelper operatorHelper;
    private TextView marqueeText;
    private FragmentCallback operatorListener;
    private RechargeListener rechargeListener;
    private AmountListener mainListener;
    /**
     * Spinner positions index straight into this list. Entry 0 is either the placeholder named
     * defaultOperatorLabel or, after onResult, the detected operator.
     */
    private ArrayList<SpinnerItem> operatorList;
    /**
     * Rebuilt from preferences on every call to updatePlanLinks, so it never carries records over
     * from an earlier selection.
     */
    private List<RofferRecord> planList;


    /**
     * Checks the runtime permission for Contacts
     */
    public boolean checkContactsPermission() {
        // Below Android M the permission is granted at install, so the method returns true without
        // checking. On newer versions it only shows a toast when the permission is missing and
        // returns false, and the contact picker is then not opened.
        boolean flag = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), getString(R.string.contact), Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            flag = true;
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * The method which makes api call for getting operator info when customer enters number range.
     */
    private void sendOperatorLookup(String number) {
        try {
            // When offline, no request is sent and a network message dialog is shown instead, so
            // onResult is never called for that number.
            if (NetworkUtil.Companion.isConnected(getActivity())) {
                Map<String, String> params = new HashMap<String, String>();
                // The lookup sends only the API token, the number typed so far and the response
                // format, with no operator or amount.
                params.put(ApiConstants.apiTokenKey, preferences.getApiToken());
                params.put(ApiConstants.mnKey, number);
                params.put(ApiConstants.formatKey, ApiConstants.jsonKey);
                // operatorListener is this fragment, so the reply is handled by onResult.
                ApiClient.getInstance(getActivity()).sendRequest(operatorListener, ApiConstants.getOperatorUrl, params);
            } else {
                MessageDialog dialog = new MessageDialog(getActivity(), 3);
                dialog.setTitle(getString(R.string.oops));
                dialog.setMessage(getString(R.string.network_conn));
                dialog.show();
            }
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Method to hide the progress dialog
     */
    private void hideProgress() {
        // progressDialog is created in onCreate, so this and showProgress must not run before it.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * method to populate the operator dropdown from the Statically stored values.
     */
    private void populateOperatorSpinner() {
        try {
            // Rebuilds the list from the shared cache. Entry 0 is the placeholder, followed by
            // each operator whose type is "Prepaid" and whose enabled flag is the string "true",
            // in cache order. For example, a cache of A (Prepaid, true), B (Postpaid, true), C
            // (Prepaid, false) and D (Prepaid, true) gives [placeholder, A, D].
            List<OperatorInfo> operators = OperatorCache.operators;
            if (operators != null && OperatorCache.operators.size() > 0) {
                int j = 1;
                operatorList = new ArrayList<SpinnerItem>();
                // The placeholder's name is the label validateOperator rejects, so a recharge
                // cannot go through until a real operator is selected.
                operatorList.add(0, new SpinnerItem(defaultOperatorLabel, ""));
                for (int i = 0; i < OperatorCache.operators.size(); i++) {
                    if (OperatorCache.operators.get(i).getType().equals("Prepaid") && OperatorCache.operators.get(i).getEnabled().equals("true")) {
                        operatorList.add(j, new SpinnerItem(OperatorCache.operators.get(i).getName(), OperatorCache.operators.get(i).getIcon()));
                        j++;
                    }
                }
                // Replacing the adapter discards any reordering that onResult made, so the spinner
                // goes back to the placeholder-first list.
                SpinnerItemAdapter adapter = new SpinnerItemAdapter(getActivity(), R.id.txt, operatorList);
                operatorSpinner.setAdapter(adapter);
            } else {
                // With an empty or missing cache, only the in-memory list is reset to the
                // placeholder. The spinner's adapter is not replaced here.
                operatorList = new ArrayList<SpinnerItem>();
                operatorList.add(0, new SpinnerItem(defaultOperatorLabel, ""));
            }
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Makes the api call for the recharge.
     */
    private void requestRecharge(String number, String amount, String opCode, String field1, String field2) {
        try {
            // The progress dialog is shown before the request goes out. It stays up until
            // onRechargeResult calls hideProgress, and because it is not cancelable, the user
            // cannot start a second recharge meanwhile.
            if (NetworkUtil.Companion.isConnected(getActivity())) {
                progressDialog.setMessage(ApiConstants.pleaseWaitMessage);
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(ApiConstants.apiTokenKey, preferences.getApiToken());
                params.put(ApiConstants.mnKey, number);
                params.put(ApiConstants.operatorKey, opCode);
                params.put(ApiConstants.amtParamKey, amount);
                params.put(ApiConstants.field1Key, field1);
                params.put(ApiConstants.field2Key, field2);
                params.put(ApiConstants.formatKey, ApiConstants.jsonKey);
                // The reply goes to onRechargeResult, because rechargeListener is this fragment.
                // field1 and field2 are sent even when empty, which is how onClick calls this
                // method.
                RechargeApi.getInstance(getActivity()).sendRequest(rechargeListener, ApiConstants.rechargeUrl, params);
            } else {
                MessageDialog dialog = new MessageDialog(getActivity(), 3);
                dialog.setTitle(getString(R.string.oops));
                dialog.setMessage(getString(R.string.network_conn));
                dialog.show();
            }
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Focuses the invalid field and shows the keyboard on that particular invalid field
     */
    public void focusAndShowKeyboard(View v) {
        // The soft keyboard mode is changed only if the view actually accepted focus, so a field
        // that cannot take focus leaves the window mode as it was.
        if (v.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Shows or hides the plan links for the given operator code from the stored plan operators.
     */
    private void updatePlanLinks(String operatorCode) {
        try {
            // The stored plan operators are a JSON array of objects with operator, code, simple
            // and roffer keys. The length check skips an empty value, while "[]" passes it and
            // parses to no records. A missing key makes getString throw, and the catch then leaves
            // the button visibility unchanged.
            planList = new ArrayList<RofferRecord>();
            if (preferences.getRofferData().length() > 1) {
                JSONArray jsonArray = new JSONArray(preferences.getRofferData());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    RofferRecord record = new RofferRecord();
                    record.setOperator(jsonObject.getString("operator"));
                    record.setCode(jsonObject.getString("code"));
                    record.setSimple(jsonObject.getString("simple"));
                    record.setRoffer(jsonObject.getString("roffer"));
                    planList.add(record);
                }
            }
            // Every record is checked without breaking, so when two records share a code, the last
            // one wins. For example, selecting code "X" with a matching record whose simple is "1"
            // and roffer is "" shows the browse-plan button and hides the r-offer button.
            if (planList.size() > 0 && planList != null) {
                for (int i = 0; i < planList.size(); i++) {
                    if (planList.get(i).getCode().equals(operatorCode)) {
                        planTitle = planList.get(i).getOperator();
                        planCode = planList.get(i).getCode();
                        browsePlanFlag = planList.get(i).getSimple();
                        rofferFlag = planList.get(i).getRoffer();
                    }
                }
                // Both the code and the title must be non-empty for either button to show. A
                // non-empty simple or roffer string then turns that button on.
                if (planCode.length() > 0 && planTitle.length() > 0) {
                    if (browsePlanFlag.length() > 0) {
                        rootView.findViewById(R.id.mdi_browseplan).setVisibility(View.VISIBLE);
                    } else {
                        rootView.findViewById(R.id.mdi_browseplan).setVisibility(View.GONE);
                    }
                    if (rofferFlag.length() > 0) {
                        rootView.findViewById(R.id.mdi_roffer).setVisibility(View.VISIBLE);
                    } else {
                        rootView.findViewById(R.id.mdi_roffer).setVisibility(View.GONE);
                    }
                } else {
                    // No record matched the selected operator, because the caller cleared planCode
                    // and planTitle before this call, so both plan buttons are hidden.
                    rootView.findViewById(R.id.mdi_browseplan).setVisibility(View.GONE);
                    rootView.findViewById(R.id.mdi_roffer).setVisibility(View.GONE);
                }
            } else {
                // With no stored records at all, the code and title are cleared, and the buttons
                // keep whatever visibility they had.
                planCode = "";
                planTitle = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
        }
    }

    /**
     * Method to show the progress dialog
     */
    private void showProgress() {
        // The isShowing guard means repeated calls show the dialog only once.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Validates the amount
     */
    private boolean validateAmount() {
        try {
            // Only checks that the trimmed amount is non-empty. Numeric form and range are not
            // checked here. On failure, the error is set on the layout and the field is focused
            // with the keyboard shown.
            if (amountInput.getText().toString().trim().length() < 1) {
                amountLayout.setError(getString(R.string.err_msg_amountp));
                focusAndShowKeyboard(amountInput);
                return false;
            } else {
                amountLayout.setErrorEnabled(false);
            }
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Validates the customer number
     */
    private boolean validateNumber() {
        try {
            // Uses the trimmed length. 0 gives the "enter number" error, 1 to 9 gives the "invalid
            // number" error, and 10 or more passes. For example, "98765" (5 characters) fails the
            // second check, and "9876543210" passes.
            if (numberInput.getText().toString().trim().length() < 1) {
                numberLayout.setError(getString(R.string.err_msg_numberp));
                focusAndShowKeyboard(numberInput);
                return false;
            } else if (numberInput.getText().toString().trim().length() <= 9) {
                numberLayout.setError(getString(R.string.err_v_msg_numberp));
                focusAndShowKeyboard(numberInput);
                return false;
            } else {
                numberLayout.setErrorEnabled(false);
            }
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Validates the operator
     */
    private boolean validateOperator() {
        try {
            // This literal must match defaultOperatorLabel, which is the name of the placeholder
            // at index 0. If operatorName is still null because no selection has fired, it counts
            // as the placeholder.
            if (operatorName == null || operatorName.equals("--Select Operator--")) {
                MessageDialog dialog = new MessageDialog(getActivity(), 3);
                dialog.setTitle(getActivity().getResources().getString(R.string.oops));
                dialog.setMessage(getActivity().getResources().getString(R.string.select_op));
                dialog.show();
                return false;
            }
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Callback method which provides the quick amount in field when entered.
     */
    @Override
    public void onAmountReceived(String amount, String type, String description) {
        try {
            // A null or empty amount leaves the field untouched. The description is not shown.
            if (amount != null && amount.length() > 0) {
                // Moving the selection to the text length puts the cursor after the inserted
                // amount.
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
     * Processes the selected contact. Gets the number of the selected contact and sends a request to operator lookup
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Request code 1 is the one the contact-icon touch handler passes to
            // startActivityForResult, so other results are ignored.
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                Uri contactUri = data.getData();
                // The picked URI points at a phone-number row, so the first row's Phone.NUMBER
                // column holds the chosen number.
                Cursor cursor = getActivity().getContentResolver().query(contactUri, null, null,
                        null, null);
                // The string "null" marks that no row was read. The check below skips processing
                // in that case.
                String numberNew = "null";
                if (cursor.moveToFirst()) {
                    numberNew = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                cursor.close();
                if (!numberNew.equals("null") && numberNew != null) {
                    // Spaces and hyphens are removed before the prefix checks. For example, "+91
                    // 98765-43210" becomes "+919876543210".
                    numberNew = numberNew.replace(" ", "");
                    numberNew = numberNew.replace("-", "");

                    // A length over 8 means at least 9 characters, so the three- and
                    // four-character prefix substrings below cannot go out of range. Shorter
                    // numbers are rejected with a toast instead.
                    if (numberNew.length() > 8) {
                        String finalNumber;
                        String testNumber = numberNew.substring(0, 1);
                        String testNumber3 = numberNew.substring(0, 3);
                        String testNumber4 = numberNew.substring(0, 4);
                        // Prefixes are tested in this order: a leading "0" first, then "+910"
                        // before "+91", so the longer prefix is stripped whole. "09876543210" and
                        // "+919876543210" both become "9876543210", and "+9109876543210" also
                        // becomes "9876543210".
                        if (testNumber.equals("0")) {
                            numberInput.setText(numberNew.substring(1));
                            finalNumber = numberInput.getText().toString().trim();
                        } else if (testNumber4.equals("+910")) {
                            numberInput.setText(numberNew.substring(4));
                            finalNumber = numberInput.getText().toString().trim();
                        } else if (testNumber3.equals("+91")) {
                            numberInput.setText(numberNew.substring(3));
                            finalNumber = numberInput.getText().toString().trim();
                        } else {
                            numberInput.setText(numberNew);
                            finalNumber = numberInput.getText().toString().trim();
                        }
                        // The lookup is sent here explicitly, because setting a number of five or
                        // more characters does not trigger the watcher's four-character lookup.
                        sendOperatorLookup(finalNumber);
                    } else {
                        // The toast appends the cleaned number, so the user sees which contact
                        // value was too short.
                        Toast.makeText(getActivity(), getString(R.string.err_msg_number_contact) + numberNew, Toast.LENGTH_LONG).show();
                    }
                }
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

    /**
     * Initializes the listeners for callback methods
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the keyboard hidden when the screen opens. onCreateView repeats this, and
        // focusAndShowKeyboard later switches it to visible.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        // All three listener fields point at this fragment and are the targets handed to the API
        // clients.
        operatorListener = this;
        rechargeListener = this;
        mainListener = this;
        // A static field now holds this fragment, until onDestroy.
        ApiConstants.prepaidAmountListener = this;
        // preferences and progressDialog are created only here. sendOperatorLookup,
        // requestRecharge, updatePlanLinks, the progress helpers and onCreateView all dereference
        // them.
        preferences = new AppPrefs(getActivity());
        operatorHelper = new OperatorHelper(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so the back key cannot dismiss it while a recharge is in flight. Only
        // hideProgress removes it.
        progressDialog.setCancelable(false);
    }

    /**
     * Processes the recharge response or error response
     *
     * @param type     RECHARGE/ERROR
     * @param message  Error message
     * @param response Parsed RechargeResponse object
     */
    @Override
    public void onRechargeResult(String type, String message, RechargeResponse response) {
        try {
            // The dialog is hidden first, so it goes away for every outcome, including error and
            // unknown types.
            hideProgress();
            MessageDialog dialog;
            // For any recharge reply, the inputs are cleared and the spinner is rebuilt whatever
            // the status. Clearing the number also runs the watcher, which rebuilds the spinner
            // once more.
            if (type.equals("RECHARGE") && response != null) {
                numberInput.setText("");
                amountInput.setText("");
                populateOperatorSpinner();
                // SUCCESS, PENDING and FAILED each store the returned balance. The title comes
                // from the error-code mapper except for PENDING, which uses a fixed string.
                if (response.getStatus().equals("SUCCESS")) {
                    preferences.setBalance(response.getBalance());
                    dialog = new MessageDialog(getActivity(), 2);
                    dialog.setTitle(ErrorMessageMapper.getMessage(getActivity(), response.getErrorCode()));
                    dialog.setMessage(response.getMessage());

                } else if (response.getStatus().equals("PENDING")) {
                    preferences.setBalance(response.getBalance());
                    dialog = new MessageDialog(getActivity(), 2);
                    dialog.setTitle(getString(R.string.pending));
                    dialog.setMessage(response.getMessage());
                } else if (response.getStatus().equals("FAILED")) {
                    preferences.setBalance(response.getBalance());
                    dialog = new MessageDialog(getActivity(), 1);
                    dialog.setTitle(ErrorMessageMapper.getMessage(getActivity(), response.getErrorCode()));
                    dialog.setMessage(response.getMessage());
                } else {
                    dialog = new MessageDialog(getActivity(), 1);
                    dialog.setTitle(ErrorMessageMapper.getMessage(getActivity(), response.getErrorCode()));
                    dialog.setMessage(response.getMessage());
                }
            } else if (type.equals("ERROR")) {
                dialog = new MessageDialog(getActivity(), 3);
                dialog.setTitle(getString(R.string.oops));
                dialog.setMessage(message);
            } else {
                // Any other type, or RECHARGE with a null response, falls here and shows the
                // generic server message.
                dialog = new MessageDialog(getActivity(), 3);
                dialog.setTitle(getString(R.string.oops));
                dialog.setMessage(getString(R.string.server));
            }
            dialog.show();
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Processes the operator info and selects the operator automatically from the dropdown.
     *
     * @param type         OPCODE/ERROR
     * @param operatorCode OPERATOR CODE
     */
    @Override
    public void onResult(String type, String operatorCode) {
        try {
            // Lookup errors are ignored. The activity check skips replies that arrive after the
            // fragment has detached, since the adapter needs a context.
            if (type.equals("OPCODE") && getActivity() != null) {
                List<OperatorInfo> operators = OperatorCache.operators;
                if (operators != null && OperatorCache.operators.size() > 0 && operatorList != null && operatorList.size() > 0) {
                    for (int i = 0; i < OperatorCache.operators.size(); i++) {
                        // The first cached operator matching the code that is also Prepaid and
                        // enabled is used. Without a match, the list stays as it is but the
                        // adapter is still reset.
                        if (OperatorCache.operators.get(i).getCode().equals(operatorCode) && OperatorCache.operators.get(i).getType().equals("Prepaid") && OperatorCache.operators.get(i).getEnabled().equals("true")) {
                            // Moves the detected operator to the front in place of entry 0. For
                            // example, [placeholder, A, B, C] with B detected becomes [A, B, C],
                            // then [A, C], then [B, A, C]. Setting operatorName here lets
                            // validateOperator pass even before the spinner's own callback fires.
                            operatorList.remove(0);
                            for (int j = 0; j < operatorList.size(); j++) {
                                if (operatorList.get(j).getName().equals(OperatorCache.operators.get(i).getName())) {
                                    operatorList.remove(j);
                                }
                            }
                            operatorList.add(0, new SpinnerItem(OperatorCache.operators.get(i).getName(), OperatorCache.operators.get(i).getIcon()));
                            this.operatorCode = OperatorCache.operators.get(i).getCode();
                            operatorName = OperatorCache.operators.get(i).getName();
                            // Clearing the plan code and title means no stale plan operator is
                            // sent until a spinner selection calls updatePlanLinks again.
                            planCode = "";
                            planTitle = "";
                            break;
                        }
                    }
                    // Setting a fresh adapter makes the spinner show the reordered list, with the
                    // detected operator at position 0.
                    SpinnerItemAdapter adapter = new SpinnerItemAdapter(getActivity(), R.id.txt, operatorList);
                    operatorSpinner.setAdapter(adapter);
                }
            }
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Initializes all the attributes of the layout and their event listeners
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The layout is inflated without attaching to the container, as a fragment's view must be.
        // All view fields below come from this root.
        rootView = inflater.inflate(R.layout.fragment_prepaid, container, false);
        numberLayout = rootView.findViewById(R.id.input_layout_prepaidnumber);
        amountLayout = rootView.findViewById(R.id.input_layout_amount);
        numberInput = rootView.findViewById(R.id.input_prepaidnumber);
        amountInput = rootView.findViewById(R.id.input_amount);
        operatorSpinner = rootView.findViewById(R.id.operator);
        // Filled before the selection listener is attached, so the list exists when the listener
        // indexes into it.
        populateOperatorSpinner();
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Position i maps directly to operatorList, which must be the same list the
                    // current adapter was built from.
                    operatorName = operatorList.get(i).getName();
                    if (operatorList != null) {
                        // The code is resolved from the operator name, restricted to the Prepaid
                        // service type held in serviceType.
                        operatorCode = OperatorHelper.getOperatorCodeForType(getActivity(), operatorName, serviceType);
                    } else {
                        operatorCode = OperatorHelper.getOperatorCode(getActivity(), operatorName);
                    }
                    // Clearing these first makes updatePlanLinks hide the plan buttons when the
                    // new operator has no matching plan record.
                    planCode = "";
                    planTitle = "";
                    updatePlanLinks(operatorCode);
                } catch (Exception e) {
                    AppLogger.getInstance().setTag(TAG);
                    AppLogger.getInstance().logException(e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        try {
            numberInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_contacts, 0);
            numberInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // getCompoundDrawables returns left, top, right and bottom, so index 2 is the
                    // contacts icon set on the right above.
                    final int DRAWABLE_RIGHT = 2;
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // A release whose x lies within the icon's width from the right edge
                        // counts as a tap on the icon. For example, with a 600-pixel field and a
                        // 48-pixel icon, any x of 552 or more qualifies.
                        if (event.getX() >= (numberInput.getWidth() - numberInput.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                            if (checkContactsPermission()) {
                                Intent pickNumber = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                                // Request code 1 is what onActivityResult checks for before
                                // reading the picked contact.
                                startActivityForResult(pickNumber, 1);
                                // Clearing the number runs the watcher with length 0, which resets
                                // the spinner to the placeholder list before the new contact
                                // arrives.
                                numberInput.setText("");
                                amountInput.setText("");
                            }
                            // Taps on the icon are consumed even when permission is missing, so
                            // the field's own touch handling does not run for them.
                            return true;
                        }
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
        }
        marqueeText = rootView.findViewById(R.id.marqueetext);
        // The stored marquee text is rendered as HTML. Setting the view selected is what lets a
        // TextView marquee scroll.
        marqueeText.setText(Html.fromHtml(preferences.getMarqueeText()));
        marqueeText.setSelected(true);
        rootView.findViewById(R.id.recharge).setOnClickListener(this);
        rootView.findViewById(R.id.cancel).setOnClickListener(this);
        rootView.findViewById(R.id.mdi_browseplan).setOnClickListener(this);
        rootView.findViewById(R.id.mdi_roffer).setOnClickListener(this);

        // The watcher is added last, so the view setup above does not trigger lookups or spinner
        // resets.
        numberInput.addTextChangedListener(new PrepaidNumberWatcher(numberInput));
        return rootView;
    }

    /**
     * Processes the click action for the views in the layout
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.recharge:
                    try {
                        // The checks short-circuit in this order: number, amount, operator. Only
                        // the first failing check shows its error.
                        if (validateNumber() && validateAmount() && validateOperator()) {
                            MessageDialog dialog = new MessageDialog(getActivity(), 0);
                            dialog.setTitle(operatorName);
                            // The confirmation shows the number and amount, such as "9876543210 =
                            // 199", under the operator name as the title.
                            String cusNoAmount = numberInput.getText().toString().trim() + " = " + amountInput.getText().toString().trim();
                            dialog.setMessage(cusNoAmount);
                            dialog.setNegativeButton(getActivity().getString(R.string.cancel));
                            dialog.setPositiveButton(getActivity().getString(R.string.confirm));
                            dialog.showCancelButton(true);
                            dialog.setNegativeListener(new MessageDialog.ActionListener() {
                                @Override
                                public void onAction(MessageDialog messageDialog) {
                                    messageDialog.dismiss();
                                }
                            });
                            dialog.setPositiveListener(new MessageDialog.ActionListener() {
                                @Override
                                public void onAction(MessageDialog messageDialog) {
                                    messageDialog.dismiss();
                                    // The fields are read again when Confirm is tapped, so edits
                                    // made while the dialog was open are what gets sent.
                                    requestRecharge(numberInput.getText().toString().trim(), amountInput.getText().toString().trim(), operatorCode, "", "");
                                }
                            });
                            dialog.show();
                        }
                    } catch (Exception e) {
                        AppLogger.getInstance().setTag(TAG);
                        AppLogger.getInstance().logException(e);
                        e.printStackTrace();
                    }

                    break;
                case R.id.cancel:
                    // Clearing the number already resets the spinner through the watcher. The
                    // explicit call also resets the list if the number was already short.
                    numberInput.setText("");
                    amountInput.setText("");
                    populateOperatorSpinner();
                    break;
                case R.id.mdi_browseplan:
                    try {
                        // Only the number is validated. planCode and planTitle are passed as they
                        // are, and the keyboard is hidden whether or not the plan screen opens.
                        if (validateNumber()) {
                            Intent browsePlanIntent = new Intent(getActivity(), PlanActivity.class);
                            browsePlanIntent.putExtra(ApiConstants.typeParamKey, ApiConstants.mobileType);
                            browsePlanIntent.putExtra(ApiConstants.simpleROfferType, ApiConstants.simpleType);
                            browsePlanIntent.putExtra(ApiConstants.opCodeKey, planCode);
                            browsePlanIntent.putExtra(ApiConstants.opNameKey, planTitle);
                            browsePlanIntent.putExtra(ApiConstants.inputNumberType, numberInput.getText().toString().trim());
                            getActivity().startActivity(browsePlanIntent);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        in.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.getInstance().setTag(TAG + "  mdi_clipboard_account");
                        AppLogger.getInstance().logException(e);
                    }
                    break;
                case R.id.mdi_roffer:
                    try {
                        if (validateNumber()) {
                            Intent offerRecharge = new Intent(getActivity(), PlanActivity.class);
                            offerRecharge.putExtra(ApiConstants.typeParamKey, ApiConstants.mobileType);
                            // Same as browse-plan except for the r-offer type extra, which tells
                            // the plan screen which list to load.
                            offerRecharge.putExtra(ApiConstants.simpleROfferType, ApiConstants.rOfferType);
                            offerRecharge.putExtra(ApiConstants.opCodeKey, planCode);
                            offerRecharge.putExtra(ApiConstants.opNameKey, planTitle);
                            offerRecharge.putExtra(ApiConstants.inputNumberType, numberInput.getText().toString().trim());
                            getActivity().startActivity(offerRecharge);
                            getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);
                        }
                        InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        in.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static listener is cleared only if it still refers to this fragment, so a newer
        // instance that registered later keeps its registration.
        if (ApiConstants.prepaidAmountListener == this) ApiConstants.prepaidAmountListener = null;
    }

    /**
     * A Watcher class to listen to the changes in the EditText to make API call on number length.
     *
     * @see TextWatcher
     */
    class PrepaidNumberWatcher implements TextWatcher {
        /**
         * The watched view's id decides which field the change belongs to. Only the prepaid number
         * field is handled.
         */
        private View view;

        private PrepaidNumberWatcher(View view) {
            this.view = view;
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (view.getId()) {
                case R.id.input_prepaidnumber:
                    try {
                        // Lowercasing leaves digits unchanged, so the length tests below count the
                        // raw characters.
                        String number = numberInput.getText().toString().toLowerCase(Locale.getDefault());
                        // A lookup fires each time the text becomes exactly four characters, for
                        // example on typing "9876". A fifth character sends nothing, and deleting
                        // back below four rebuilds the spinner, discarding any detected operator.
                        if (number.length() == 4) {
                            sendOperatorLookup(number);
                        } else if (number.length() < 4) {
                            populateOperatorSpinner();
                        }
                    } catch (Exception e) {
                        AppLogger.getInstance().setTag(TAG);
                        AppLogger.getInstance().logException(e);
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

}
