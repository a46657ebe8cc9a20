/*
 * Shows offer lists for one of two plan types, roffer or DTH, as chosen by the fragment arguments.
 * onCreateView copies those arguments into static fields, parses the JSON array stored in AppPrefs
 * into an operator spinner, and publishes the parsed records to OfferCache. Picking an operator
 * resolves its label to a code through those OfferCache lists and calls submitRequest, which posts
 * to the matching URL through RequestSender. The reply comes back to onResult, which closes the
 * progress dialog and either lists OfferCache.offers or shows a MessageDialog. onCreate must run
 * first, because it creates the session store, progress dialog and callback that these steps use.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.absrech.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlanRoffersFragment extends Fragment implements FragmentCallback {
    
    /**
     * Set as the AppLogger tag before exceptions caught here are logged; the number watcher
     * appends a suffix to it.
     */
    public static final String TAG = PlanRoffersFragment.class.getSimpleName();
    
    /**
     * These four fields are static, so every instance shares them. Each onCreateView overwrites
     * them from its own arguments, so a second instance changes what an earlier one reads in its
     * listener and in submitRequest.
     */
    public static String typeExtra = "TYPE";
    public static String opcodeExtra = "OPCODE";
    public static String opnameExtra = "OPNAME";
    /**
     * Number copied into the read-only input; the roffer path requests offers only when this is
     * exactly 10 characters after trimming.
     */
    public static String initialNumber = "";
    
    public View rootView;
    
    public FragmentCallback callback;
    public AppPrefs sessionStore;
    
    /**
     * Holds either the defaultOperator label, meaning nothing is chosen, or the code of the chosen
     * operator; hasSelectedOperator tells the two apart by comparing with defaultOperator.
     */
    public String selectedOperator = "Select Operator";
    public String defaultOperator = "Select Operator";
    
    /**
     * Created in onCreate; showProgress and dismissProgress check isShowing before acting on it.
     */
    public ProgressDialog progressDialog;
    
    public Spinner operatorSpinner;
    public EditText numberInput;
    
    /**
     * Replaced with a new adapter on every successful reply by setupRecyclerView.
     */
    public OfferListAdapter offerAdapter;
    
    /**
     * Backs the spinner adapter, so spinner position i is operatorItems.get(i). The populate
     * methods put the default prompt at position 0; the filter methods add it only when no entry
     * matched.
     */
    public ArrayList<OperatorItem> operatorItems;
    
    /**
     * Every parsed roffer record, including those left out of the spinner; it is also published as
     * OfferCache.rofferList, where the selection listener looks up codes.
     */
    public List<RofferRecord> rofferList;
    
    /**
     * Every parsed DTH record, including those left out of the spinner; it is also published as
     * OfferCache.planList for the selection listener.
     */
    public List<PlanItem> planList;
    
    
    /**
     * Sets no arguments. onCreateView reads type, operator code, operator name and number from
     * getArguments(), and without them the first read throws and the rest of the setup is skipped.
     */
    public static PlanRoffersFragment newInstance() {
        return new PlanRoffersFragment();
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and again in onCreateView, keeping the keyboard hidden while
        // the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        
        // Source of the stored offer JSON and of the API token and user name sent with each
        // request.
        sessionStore = new AppPrefs(getActivity());
        
        // RequestSender reports back through this field, so replies arrive in onResult on
        // this fragment.
        callback = this;
        
        progressDialog = new ProgressDialog(getActivity());
        // The dialog cannot be cancelled by the user; only dismissProgress(), called from
        // onResult, closes it.
        progressDialog.setCancelable(false);
        
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rootView = inflater.inflate(R.layout.fragment_planroffers, container, false);
        
        try {
            
            
            // A null bundle or a missing type key makes the equals call below throw. The outer
            // catch logs it, and the view is returned with no spinner adapter, no listener and no
            // number field set up.
            typeExtra = getArguments().getString(ApiConstants.typeKey);
            opcodeExtra = getArguments().getString(ApiConstants.opCodeKey);
            opnameExtra = getArguments().getString(ApiConstants.opNameKey);
            initialNumber = getArguments().getString(ApiConstants.inputNumberType);
            
            
            operatorSpinner = rootView.findViewById(R.id.select_op);
            
            // The type string picks roffer or DTH data. A non-empty operator code and name narrow
            // the spinner to matching operators; otherwise every listed operator is shown. Any
            // other type leaves the spinner without an adapter.
            if (typeExtra.equals(getResources().getString(R.string.plan_roffer))) {
                
                if (opcodeExtra.length() > 0 && opnameExtra.length() > 0) {
                    
                    
                    filterRofferOffers(opcodeExtra);
                    
                } else {
                    
                    populateRofferOffers();
                    
                }
                
                
            } else if (typeExtra.equals(getResources().getString(R.string.plan_dthroffer))) {
                
                if (opcodeExtra.length() > 0 && opnameExtra.length() > 0) {
                    
                    filterDthOffers(opcodeExtra);
                    
                } else {
                    
                    populateDthOffers();
                    
                }
                
            }
            
            
            // The listener reads numberInput, which is only assigned further down; a selection
            // delivered before that assignment would throw inside the try and only be logged.
            operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    
                    try {
                        
                        if (typeExtra.equals(getResources().getString(R.string.plan_roffer))) {
                            
                            // Reset first, so that a label with no match, such as the default
                            // prompt at position 0, leaves nothing selected and sends no request.
                            selectedOperator = defaultOperator;
                            
                            // position indexes operatorItems because that list backs the spinner
                            // adapter.
                            String operator = operatorItems.get(position).getLabel();
                            
                            if ((OfferCache.rofferList != null && OfferCache.rofferList.size() > 0)) {
                                
                                // The loop does not stop at a match, so when several records share
                                // an operator name the last one wins. For example, records (A,
                                // code 1) and (A, code 7) give selectedOperator "7".
                                for (int i = 0; i < OfferCache.rofferList.size(); i++) {
                                    
                                    if (OfferCache.rofferList.get(i).getOperator().equals(operator)) {
                                        
                                        selectedOperator = OfferCache.rofferList.get(i).getCode();
                                        
                                    }
                                    
                                }
                                
                            }
                            
                            // Roffer lookups need exactly 10 characters: a 9-character number
                            // sends nothing even with an operator chosen.
                            if (numberInput.getText().toString().trim().length() == 10 && hasSelectedOperator()) {
                                
                                submitRequest(selectedOperator, numberInput.getText().toString().trim());
                                
                            }
                            
                        } else if (typeExtra.equals(getResources().getString(R.string.plan_dthroffer))) {
                            
                            selectedOperator = defaultOperator;
                            
                            String operator = operatorItems.get(position).getLabel();
                            
                            // A null or empty cache leaves selectedOperator at the default, so
                            // hasSelectedOperator returns false and nothing is sent.
                            if ((OfferCache.planList != null && OfferCache.planList.size() > 0)) {
                                
                                for (int i = 0; i < OfferCache.planList.size(); i++) {
                                    
                                    if (OfferCache.planList.get(i).getOperator().equals(operator)) {
                                        
                                        selectedOperator = OfferCache.planList.get(i).getCode();
                                        
                                    }
                                    
                                }
                                
                            }
                            
                            // Unlike the roffer branch, DTH sends as soon as an operator resolves,
                            // even when the number is empty.
                            if (hasSelectedOperator()) {
                                
                                submitRequest(selectedOperator, numberInput.getText().toString().trim());
                                
                            }
                            
                        }
                        
                        
                    } catch (Exception ex) {
                        
                        ex.printStackTrace();
                        
                        AppLogger.getInstance().logException(ex);
                        
                    }
                    
                }
                
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    
                }
            });
            
            
            numberInput = rootView.findViewById(R.id.input_number);
            // The user cannot edit the number here; the field is filled from the arguments.
            numberInput.setClickable(false);
            numberInput.setFocusable(false);
            numberInput.setText(initialNumber);
            // Places the cursor after the copied number.
            numberInput.setSelection(numberInput.length());
            numberInput.setEnabled(false);
            
            
            // Added after setText, so filling in the initial number does not trigger the watcher.
            numberInput.addTextChangedListener(new OperatorNumberWatcher(numberInput));
            
            
        } catch (Exception ex) {
            
            ex.printStackTrace();
            
            AppLogger.getInstance().setTag(TAG);
            
            AppLogger.getInstance().logException(ex);
            
        }
        
        
        return rootView;
        
    }
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
    }
    
    
    /**
     * Dismisses only when the dialog is showing, so onResult can call it for any reply.
     */
    public final void dismissProgress() {
        
        if (progressDialog.isShowing()) {
            
            progressDialog.dismiss();
            
        }
        
    }
    
    
    /**
     * Rebuilds the DTH spinner from the stored plan JSON: the default prompt at position 0,
     * followed by each operator whose plan value is longer than one character. Does nothing when
     * no plan data is stored. A missing key in any entry makes getString throw, so parsing stops,
     * the spinner keeps its old adapter and OfferCache.planList is not updated.
     */
    public final void populateDthOffers() {
        
        try {
            
            if (getActivity() != null) {
                
                if (sessionStore.getPlanData() != null && sessionStore.getPlanData().length() > 0) {
                    
                    String data = sessionStore.getPlanData();
                    
                    // Ids are 1-based positions in the JSON array and count every entry, including
                    // those left out of the spinner.
                    int serial = 1;
                    
                    planList = new ArrayList<>();
                    
                    
                    operatorItems = new ArrayList<>();
                    OperatorItem operatorItem = new OperatorItem(defaultOperator, R.drawable.ic_finger_right_direction);
                    operatorItems.add(0, operatorItem);
                    
                    // Data that is not a JSON array throws here and ends in the catch, with the
                    // spinner unchanged.
                    JSONArray dataArray = new JSONArray(data);
                    
                    for (int dataIndex = 0; dataIndex < dataArray.length(); dataIndex++) {
                        
                        JSONObject dataentry = dataArray.getJSONObject(dataIndex);
                        
                        PlanItem planItem = new PlanItem();
                        
                        planItem.setId("" + serial);
                        planItem.setOperator(dataentry.getString("operator"));
                        planItem.setCode(dataentry.getString("code"));
                        planItem.setCustomerInfo(dataentry.getString("custinfo"));
                        planItem.setPlan(dataentry.getString("plan"));
                        
                        planList.add(planItem);
                        
                        
                        // For example, a plan of "" or "X" leaves the operator out of the spinner,
                        // but its record still goes into planList.
                        if ((dataentry.getString("plan")).length() > 1) {
                            
                            
                            operatorItem = new OperatorItem(dataentry.getString("operator"), R.drawable.ic_tower);
                            
                            operatorItems.add(operatorItem);
                            
                        }
                        
                        serial++;
                        
                    }
                    
                    // Published so that the spinner listener can turn the chosen label into a
                    // code.
                    OfferCache.planList = planList;
                    
                    OperatorSpinnerAdapter spinnerAdapter = new OperatorSpinnerAdapter(getActivity(), R.id.custome_txt, operatorItems, 14, getResources().getColor(R.color.white), Gravity.TOP);
                    
                    operatorSpinner.setAdapter(spinnerAdapter);
                    
                    
                }
                
            }
            
        } catch (Exception ex) {
            
            ex.printStackTrace();
            
            AppLogger.getInstance().logException(ex);
            
        }
        
    }
    
    
    /**
     * Works like populateDthOffers, but lists only operators whose plan value equals opcode and
     * whose custinfo is longer than one character; records get no id. It matches opcode against
     * the plan field, whereas filterRofferOffers matches the code field.
     */
    public final void filterDthOffers(String opcode) {
        
        try {
            
            if (getActivity() != null) {
                
                if (sessionStore.getPlanData() != null && sessionStore.getPlanData().length() > 0) {
                    
                    String data = sessionStore.getPlanData();
                    
                    planList = new ArrayList<>();
                    
                    operatorItems = new ArrayList<>();
                    
                    JSONArray dataArray = new JSONArray(data);
                    
                    for (int dataIndex = 0; dataIndex < dataArray.length(); dataIndex++) {
                        
                        JSONObject dataentry = dataArray.getJSONObject(dataIndex);
                        
                        PlanItem planItem = new PlanItem();
                        
                        planItem.setOperator(dataentry.getString("operator"));
                        planItem.setCode(dataentry.getString("code"));
                        planItem.setCustomerInfo(dataentry.getString("custinfo"));
                        planItem.setPlan(dataentry.getString("plan"));
                        
                        planList.add(planItem);
                        
                        
                        if ((dataentry.getString("custinfo")).length() > 1 && (dataentry.getString("plan")).equals(opcode)) {
                            
                            
                            OperatorItem operatorItem = new OperatorItem(dataentry.getString("operator"), R.drawable.ic_tower);
                            
                            // Inserting at index 0 puts matches in reverse data order, so the last
                            // match becomes position 0 and the spinner's initial selection. With
                            // no prompt in front of it, that selection resolves to a real code and
                            // can send a request straight away.
                            operatorItems.add(0, operatorItem);
                            
                        }
                        
                    }
                    
                    // Falls back to the default prompt so the spinner is never empty; selecting
                    // the prompt resolves to no operator.
                    if (operatorItems.size() == 0) {
                        
                        OperatorItem operatorItem = new OperatorItem(defaultOperator, R.drawable.ic_finger_right_direction);
                        
                        operatorItems.add(0, operatorItem);
                        
                    }
                    
                    
                    OfferCache.planList = planList;
                    
                    OperatorSpinnerAdapter spinnerAdapter = new OperatorSpinnerAdapter(getActivity(), R.id.custome_txt, operatorItems, 14, getResources().getColor(R.color.white), Gravity.TOP);
                    
                    operatorSpinner.setAdapter(spinnerAdapter);
                    
                    
                }
                
            }
            
        } catch (Exception ex) {
            
            ex.printStackTrace();
            
            AppLogger.getInstance().logException(ex);
            
        }
        
    }
    
    
    /**
     * Roffer counterpart of populateDthOffers. It reads the stored roffer JSON, lists each
     * operator whose roffer value is longer than one character after the default prompt, and
     * publishes all records to OfferCache.rofferList. Empty data or a malformed entry leaves the
     * spinner and the cache unchanged.
     */
    public final void populateRofferOffers() {
        
        try {
            
            if (getActivity() != null) {
                
                if (sessionStore.getRofferData() != null && sessionStore.getRofferData().length() > 0) {
                    
                    String data = sessionStore.getRofferData();
                    
                    int serial = 1;
                    
                    rofferList = new ArrayList<>();
                    
                    operatorItems = new ArrayList<>();
                    OperatorItem operatorItem = new OperatorItem(defaultOperator, R.drawable.ic_finger_right_direction);
                    operatorItems.add(0, operatorItem);
                    
                    
                    JSONArray dataArray = new JSONArray(data);
                    
                    for (int dataIndex = 0; dataIndex < dataArray.length(); dataIndex++) {
                        
                        JSONObject dataentry = dataArray.getJSONObject(dataIndex);
                        
                        RofferRecord roffer = new RofferRecord();
                        
                        roffer.setId("" + serial);
                        roffer.setOperator(dataentry.getString("operator"));
                        roffer.setCode(dataentry.getString("code"));
                        roffer.setSimple(dataentry.getString("simple"));
                        roffer.setRoffer(dataentry.getString("roffer"));
                        
                        rofferList.add(roffer);
                        
                        // For example, an entry with roffer "1" stays in rofferList but is not
                        // offered in the spinner.
                        if ((dataentry.getString("roffer")).length() > 1) {
                            
                            operatorItem = new OperatorItem(dataentry.getString("operator"), R.drawable.ic_tower);
                            
                            operatorItems.add(operatorItem);
                            
                        }
                        
                        serial++;
                        
                    }
                    
                    OfferCache.rofferList = rofferList;
                    
                    OperatorSpinnerAdapter spinnerAdapter = new OperatorSpinnerAdapter(getActivity(), R.id.custome_txt, operatorItems, 14, getResources().getColor(R.color.white), Gravity.TOP);
                    
                    operatorSpinner.setAdapter(spinnerAdapter);
                    
                }
                
            }
            
            
        } catch (Exception ex) {
            
            ex.printStackTrace();
            
            AppLogger.getInstance().logException(ex);
            
        }
        
        
    }
    
    /**
     * Lists only operators whose code equals opcode and whose roffer value is longer than one
     * character, with the last match first. It falls back to the default prompt when none match.
     * Records here get no id.
     */
    public final void filterRofferOffers(String opcode) {
        
        try {
            
            if (getActivity() != null) {
                
                if (sessionStore.getRofferData() != null && sessionStore.getRofferData().length() > 0) {
                    
                    String data = sessionStore.getRofferData();
                    
                    rofferList = new ArrayList<>();
                    
                    operatorItems = new ArrayList<>();
                    
                    JSONArray dataArray = new JSONArray(data);
                    
                    for (int dataIndex = 0; dataIndex < dataArray.length(); dataIndex++) {
                        
                        JSONObject dataentry = dataArray.getJSONObject(dataIndex);
                        
                        RofferRecord roffer = new RofferRecord();
                        
                        roffer.setOperator(dataentry.getString("operator"));
                        roffer.setCode(dataentry.getString("code"));
                        roffer.setSimple(dataentry.getString("simple"));
                        roffer.setRoffer(dataentry.getString("roffer"));
                        
                        rofferList.add(roffer);
                        
                        if ((dataentry.getString("roffer")).length() > 1 && (dataentry.getString("code")).equals(opcode)) {
                            
                            OperatorItem operatorItem = new OperatorItem(dataentry.getString("operator"), R.drawable.ic_tower);
                            
                            operatorItems.add(0, operatorItem);
                            
                        }
                        
                        
                    }
                    
                    if (operatorItems.size() == 0) {
                        
                        OperatorItem operatorItem = new OperatorItem(defaultOperator, R.drawable.ic_finger_right_direction);
                        
                        operatorItems.add(0, operatorItem);
                        
                    }
                    
                    
                    // All records are published, not just the matching ones, so the listener can
                    // still resolve a listed label to its code.
                    OfferCache.rofferList = rofferList;
                    
                    OperatorSpinnerAdapter spinnerAdapter = new OperatorSpinnerAdapter(getActivity(), R.id.custome_txt, operatorItems, 14, getResources().getColor(R.color.white), Gravity.TOP);
                    
                    operatorSpinner.setAdapter(spinnerAdapter);
                    
                }
                
            }
            
            
        } catch (Exception ex) {
            
            ex.printStackTrace();
            
            AppLogger.getInstance().logException(ex);
            
        }
        
        
    }
    
    
    /**
     * Called from onResult on success. It builds a fresh adapter over OfferCache.offers each time,
     * so the list shows whatever that shared list holds when the reply arrives. Item clicks and
     * long clicks do nothing.
     */
    public void setupRecyclerView() {
        
        try {
            
            RecyclerView recyclerView = rootView.findViewById(R.id.activity_listview);
            
            offerAdapter = new OfferListAdapter(getActivity(), OfferCache.offers, "");
            
            
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(offerAdapter);
            
            
            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    
                    
                }
                
                
                @Override
                public void onItemLongClick(View view, int position) {
                    
                    
                }
                
                
            }));
            
        } catch (Exception ex) {
            
            AppLogger.getInstance().setTag(TAG);
            
            AppLogger.getInstance().logException(ex);
            
            ex.printStackTrace();
            
        }
        
    }
    
    
    /**
     * Shows the dialog only when it is hidden; submitRequest sets its message first.
     */
    public final void showProgress() {
        
        if (!progressDialog.isShowing()) {
            
            progressDialog.show();
            
        }
        
    }
    
    /**
     * Sends operator code opcode and number pn together with the stored token and user name; the
     * reply arrives in onResult through callback. When offline, it shows a network error dialog
     * and sends nothing.
     */
    public final void submitRequest(final String opcode, final String pn) {
        
        try {
            
            if (NetworkUtil.Companion.isConnected(getActivity())) {
                
                progressDialog.setMessage(ApiConstants.pleaseWaitMessage);
                
                showProgress();
                
                Map<String, String> requestParams = new HashMap<>();
                
                requestParams.put(ApiConstants.apiTokenParamKey, sessionStore.getApiToken());
                requestParams.put(ApiConstants.userNameKey, sessionStore.getUserName());
                requestParams.put(ApiConstants.opCodeParamKey, opcode);
                requestParams.put(ApiConstants.numberParamKey, pn);
                
                
                // The endpoint follows the static typeExtra, which every instance shares.
                if (typeExtra.equals(getResources().getString(R.string.plan_roffer))) {
                    
                    
                    RequestSender.getInstance(getActivity()).send(callback, ApiConstants.mobileROfferUrl, requestParams);
                    
                    
                } else if (typeExtra.equals(getResources().getString(R.string.plan_dthroffer))) {
                    
                    
                    RequestSender.getInstance(getActivity()).send(callback, ApiConstants.dthROfferUrl, requestParams);
                    
                }
                
            } else {
                
                MessageDialog dialog = new MessageDialog(getActivity(), 3);
                
                dialog.setTitle(getActivity().getResources().getString(R.string.oops));
                
                dialog.setMessage(getActivity().getResources().getString(R.string.network_conn));
                
                dialog.show();
                
            }
            
        } catch (Exception ex) {
            
            AppLogger.getInstance().setTag(TAG);
            
            AppLogger.getInstance().logException(ex);
            
            ex.printStackTrace();
            
        }
        
    }
    
    
    /**
     * Every reply first closes the progress dialog. "SUCCESS" lists the offers. "FAILED" shows a
     * MessageDialog built with 1, and "ERROR" or any other status one built with 3, each carrying
     * the server message. Statuses are matched case-sensitively; a null status throws and is only
     * logged.
     */
    @Override
    public void onResult(String status, final String message) {
        
        try {
            
            dismissProgress();
            
            if (status.equals("SUCCESS")) {
                
                
                setupRecyclerView();
                
            } else {
                
                MessageDialog dialog;
                
                if (status.equals("FAILED")) {
                    
                    dialog = new MessageDialog(getActivity(), 1);
                    
                    
                    dialog.setTitle(getString(R.string.oops));
                    
                    dialog.setMessage(message);
                    
                    
                } else if (status.equals("ERROR")) {
                    
                    dialog = new MessageDialog(getActivity(), 3);
                    
                    dialog.setTitle(getString(R.string.oops));
                    
                    dialog.setMessage(message);
                    
                    
                } else {
                    
                    dialog = new MessageDialog(getActivity(), 3);
                    
                    dialog.setTitle(getString(R.string.oops));
                    
                    dialog.setMessage(message);
                    
                }
                
                dialog.show();
                
            }
            
            
        } catch (Exception ex) {
            
            AppLogger.getInstance().setTag(TAG);
            
            AppLogger.getInstance().logException(ex);
            
            ex.printStackTrace();
            
        }
        
    }
    
    
    /**
     * Returns false while selectedOperator still equals defaultOperator, and also when
     * selectedOperator is null, because the resulting exception is caught.
     */
    public final boolean hasSelectedOperator() {
        
        boolean hasSelectedAValue = false;
        
        try {
            
            hasSelectedAValue = !selectedOperator.equals(defaultOperator);
            
        } catch (Exception ex) {
            
            ex.printStackTrace();
            
        }
        
        return hasSelectedAValue;
        
    }
    
    
    /**
     * Hides the keyboard once the number field holds exactly 10 characters after trimming.
     */
    public class OperatorNumberWatcher implements TextWatcher {
        
        public View inputView;
        
        
        public OperatorNumberWatcher(View input) {
            
            inputView = input;
            
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            
            // Acts only when attached to the number field; for any other view it does nothing.
            if (inputView.getId() == R.id.input_number) {
                
                try {
                    
                    // For example, " 0123456789 " trims to 10 characters and qualifies.
                    if (!numberInput.getText().toString().trim().isEmpty() && numberInput.getText().toString().trim().length() == 10) {
                        
                        hasSelectedOperator();
                        
                        try {
                            
                            // A failure to reach the input method service is ignored, so the
                            // window flag below is still applied.
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            
                            imm.hideSoftInputFromWindow(numberInput.getWindowToken(), 0);
                            
                        } catch (Exception ex) {
                            
                        }
                        
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        
                    }
                    
                } catch (Exception ex) {
                    
                    ex.printStackTrace();
                    
                    AppLogger.getInstance().setTag(TAG + "  input_pn");
                    
                    AppLogger.getInstance().logException(ex);
                    
                }
                
            }
            
        }
        
        @Override
        public void afterTextChanged(Editable s) {
            
        }
        
    }
    
}
