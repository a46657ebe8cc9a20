/*
 * Runs a gas recharge form. The user enters a number and an amount, picks an operator from a
 * spinner filled from OperatorCache with enabled entries of type Gas, and confirms in a dialog; a
 * parameter map is then sent to the recharge URL. The fragment is its own RechargeListener, so
 * onRechargeResult closes the progress dialog, stores the returned balance and shows a dialog
 * chosen by status. Spinner selection keeps selectedOperator and operatorCode in fields that the
 * confirm step reads later. loadOperators rebuilds the list after a cancel or a finished recharge.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.absrech.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class GasRechargeFragment extends Fragment implements View.OnClickListener, RechargeListener {

    private static final String TAG = GasRechargeFragment.class.getSimpleName();

    private View rootView;
    private EditText gasNumberInput, amountInput;
    private TextInputLayout gasNumberLayout, amountLayout;
    private AppPrefs preferenceStore;
    private ProgressDialog progressDialog;
    private Spinner operatorSpinner;
    private OperatorHelper operatorResolver;
    /**
     * placeholderOperator is the first spinner row, and validateOperator compares against the same
     * text as a literal, so both must change together. serviceType both filters the cached
     * operators and narrows the code lookup.
     */
    private String selectedOperator, operatorCode, placeholderOperator = "--Select Operator--", serviceType = "Gas";
    /**
     * Rows shown in the spinner, with the placeholder at index 0. Spinner positions index straight
     * into this list.
     */
    private ArrayList<SpinnerItem> operatorList;
    private TextView marqueeText;
    /**
     * Set to this fragment in onCreate and passed with each request, so replies are handled by
     * onRechargeResult.
     */
    private RechargeListener responseListener;

    public GasRechargeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the keyboard hidden when the screen opens. focusView switches it to visible only
        // after a field check fails.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);

        responseListener = this;
        preferenceStore = new AppPrefs(getActivity());
        operatorResolver = new OperatorHelper(getActivity());
        // progrss dialogue
        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so the user cannot dismiss it while a request runs; only dismissProgress
        // closes it.
        progressDialog.setCancelable(false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_gas, container, false);


        gasNumberLayout = rootView.findViewById(R.id.input_layout_gasnumber);
        amountLayout = rootView.findViewById(R.id.input_layout_amountgas);
        gasNumberInput = rootView.findViewById(R.id.input_gasnumber);
        amountInput = rootView.findViewById(R.id.input_amountgas);

        operatorSpinner = rootView.findViewById(R.id.operator);
        // Fills operatorList and the adapter before the selection listener is attached. With an
        // empty cache, only operatorList gets the placeholder and the spinner is given no adapter.
        loadOperators();
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                try {
                    // Position 0 yields the placeholder name, which validateOperator later
                    // rejects.
                    selectedOperator = operatorList.get(pos).getName();
                    // set operator label
                    if (operatorList != null) {
                        // operatorCode is sent as the operator parameter. It is looked up by
                        // operator name within this screen's service type.
                        operatorCode = operatorResolver.getOperatorCodeForType(getActivity(), selectedOperator, serviceType);
                    } else {
                        operatorCode = operatorResolver.getOperatorCode(getActivity(), selectedOperator);
                    }
                } catch (Exception e) {
                    AppLogger.getInstance().setTag(TAG);
                    AppLogger.getInstance().logException(e);
                    e.printStackTrace();
                }
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // marquee text view
        marqueeText = rootView.findViewById(R.id.marqueetext);
        // The stored text is rendered as HTML. Selecting the TextView is what lets a marquee
        // scroll.
        marqueeText.setText(Html.fromHtml(preferenceStore.getMarqueeText()));
        marqueeText.setSelected(true);

        rootView.findViewById(R.id.recharge).setOnClickListener(this);
        rootView.findViewById(R.id.cancel).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.recharge:
                    try {
                        // The checks run left to right and stop at the first failure, so only one
                        // problem is reported at a time. For example, an empty number means the
                        // amount and operator are not checked.
                        if (validateAccountNumber() && validateAmount() && validateOperator()) {
                            // show message for user confirmation
                            final MessageDialog confirmationDialogue = new MessageDialog(getActivity(), 0);
                            confirmationDialogue.setTitle(selectedOperator);
                            // Shows the number and amount as they will be sent, trimmed, for
                            // example 1234 = 500.
                            confirmationDialogue.setMessage(
                                    gasNumberInput.getText().toString().trim() + " = "
                                            + amountInput.getText().toString().trim()
                            );
                            confirmationDialogue.setNegativeButton(getActivity().getString(R.string.cancel));
                            confirmationDialogue.setPositiveButton(getActivity().getString(R.string.confirm));
                            confirmationDialogue.showCancelButton(true);

                            confirmationDialogue.setNegativeListener(new MessageDialog.ActionListener() {
                                @Override
                                public void onAction(MessageDialog dialog) {
                                    dialog.dismiss();
                                }
                            });

                            confirmationDialogue.setPositiveListener(new MessageDialog.ActionListener() {
                                @Override
                                public void onAction(MessageDialog dialog) {
                                    // The inputs and operatorCode are read only now, when the user
                                    // confirms. The last two arguments fill the field1 and field2
                                    // parameters with empty strings.
                                    dialog.dismiss();
                                    // send data to server
                                    sendRecharge(
                                            gasNumberInput.getText().toString().trim(),
                                            amountInput.getText().toString().trim(),
                                            operatorCode,
                                            "",
                                            ""
                                    );
                                }
                            });

                            confirmationDialogue.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.cancel:
                    // Clearing both inputs and rebuilding the spinner returns the form to its
                    // starting state. When the cache has operators, the new adapter shows the
                    // placeholder row again.
                    gasNumberInput.setText("");
                    amountInput.setText("");
                    loadOperators();
                    break;
            }
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
        }
    }

    // load oprator list from cache
    private void loadOperators() {
        try {
            // A null or empty cache leaves only the placeholder row in operatorList and leaves the
            // spinner adapter untouched.
            if (OperatorCache.operators != null && OperatorCache.operators.size() > 0) {
                operatorList = new ArrayList<>();
                operatorList.add(0, new SpinnerItem(placeholderOperator, ""));

                // index is the next free row after the placeholder. For example, cached entries of
                // type Gas, Mobile, Gas fill rows 1 and 2.
                int index = 1;
                for (int i = 0; i < OperatorCache.operators.size(); i++) {
                    // Only entries whose type equals serviceType exactly and whose enabled text is
                    // "true" are listed, and both comparisons are case sensitive. A null type or
                    // enabled value throws, and the error is logged with the list only partly
                    // built.
                    if (OperatorCache.operators.get(i).getType().equals(serviceType) && OperatorCache.operators.get(i).getEnabled().equals("true")) {
                        operatorList.add(index, new SpinnerItem(OperatorCache.operators.get(i).getName(), OperatorCache.operators.get(i).getCode()));
                        index++;
                    }
                }

                SpinnerItemAdapter dataAdapter = new SpinnerItemAdapter(getActivity(), R.id.txt, operatorList);
                operatorSpinner.setAdapter(dataAdapter);
            } else {

                operatorList = new ArrayList<>();
                operatorList.add(0, new SpinnerItem(placeholderOperator, ""));
            }

        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
        }
    }

    // validating amount
    private boolean validateAmount() {
        // Only emptiness after trimming is checked, so any non-blank text passes, whether it is
        // digits or not.
        try {
            // amount
            if (amountInput.getText().toString().trim().length() < 1) {
                amountLayout.setError(getString(R.string.err_msg_amount));
                focusView(amountInput);
                return false;
            } else {
                // Clears an error left by an earlier failed check once the field has text.
                amountLayout.setErrorEnabled(false);
            }

            return true;
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
        }

        // Reached only after an exception, so a check that fails to run counts as invalid.
        return false;
    }

    // validating gasnumber
    private boolean validateAccountNumber() {
        try {
            // Same rule as the amount: a blank number after trimming fails, and anything else
            // passes.
            if (gasNumberInput.getText().toString().trim().length() < 1) {
                gasNumberLayout.setError(getString(R.string.err_msg_account_number));
                focusView(gasNumberInput);
                return false;
            } else {
                gasNumberLayout.setErrorEnabled(false);
            }

            return true;
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
        }

        return false;
    }

    // validating operator
    private boolean validateOperator() {
        try {
            // A null name means no selection has been recorded yet. The literal must match
            // placeholderOperator.
            if (selectedOperator == null || selectedOperator.equals("--Select Operator--")) {
                MessageDialog dialog = new MessageDialog(getActivity(), 3);
                dialog.setTitle(getActivity().getResources().getString(R.string.oops));
                dialog.setMessage(getActivity().getResources().getString(R.string.select_op));
                dialog.show();

                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
        }

        return false;
    }

    //requesting focus
    private void focusView(View view) {
        // The keyboard is forced visible only if the view actually took focus.
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    // send recharge request
    private void sendRecharge(String gasNumber, String amount, String operator, String field1, String field2) {
        try {
            // check for network
            if (NetworkUtil.Companion.isConnected(getActivity())) {
                // set progressbar message
                progressDialog.setMessage(ApiConstants.pleaseWaitMessage);
                // Shown before the request is queued, and stays up until onRechargeResult
                // dismisses it.
                showProgress();
                // Key names come from ApiConstants. The number goes under mnKey and the operator
                // code under operatorKey, and formatKey carries ApiConstants.jsonKey.
                Map<String, String> map = new HashMap<>();
                map.put(ApiConstants.apiTokenKey, preferenceStore.getApiToken());
                map.put(ApiConstants.mnKey, gasNumber);
                map.put(ApiConstants.operatorKey, operator);
                map.put(ApiConstants.amtParamKey, amount);
                map.put(ApiConstants.field1Key, field1);
                map.put(ApiConstants.field2Key, field2);
                map.put(ApiConstants.formatKey, ApiConstants.jsonKey);

                // responseListener is this fragment, so its onRechargeResult is the handler passed
                // along with the request.
                RechargeApi.getInstance(getActivity()).sendRequest(responseListener, ApiConstants.rechargeUrl, map);
            } else {

                // show network error
                MessageDialog dialog = new MessageDialog(getActivity(), 3);
                // Offline, no request is made and the progress dialog is never shown on this path.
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

    // listener response of api call
    @Override
    public void onRechargeResult(String type, String message, RechargeResponse response) {
        // The progress dialog is dismissed before any branch, so error replies close it too. A
        // RECHARGE type with a null response falls to the else branch and shows the generic server
        // message.
        try {
            // dismiss progressbar
            dismissProgress();

            // check error type
            if (type.equals("RECHARGE") && response != null) {
                MessageDialog dialog;
                // SUCCESS, PENDING and FAILED all store the returned balance; any other status
                // shows a failure dialog and leaves the balance unchanged. Dialog kind 2 is used
                // for SUCCESS and PENDING, and kind 1 for the rest. A null status throws, and only
                // the log records it.
                if (response.getStatus().equals("SUCCESS")) {
                    preferenceStore.setBalance(response.getBalance());

                    // show success dialogue
                    dialog = new MessageDialog(getActivity(), 2);
                    // The title is looked up from the error code even on success, and the server's
                    // message becomes the body.
                    dialog.setTitle(ErrorMessageMapper.getMessage(getActivity(), response.getErrorCode()));
                    dialog.setMessage(response.getMessage());
                } else if (response.getStatus().equals("PENDING")) {
                    preferenceStore.setBalance(response.getBalance());

                    // show pending dialogue
                    dialog = new MessageDialog(getActivity(), 2);
                    dialog.setTitle(ErrorMessageMapper.getMessage(getActivity(), response.getErrorCode()));
                    dialog.setMessage(response.getMessage());
                } else if (response.getStatus().equals("FAILED")) {
                    preferenceStore.setBalance(response.getBalance());

                    // show failed transaction dialogue
                    dialog = new MessageDialog(getActivity(), 1);
                    dialog.setTitle(ErrorMessageMapper.getMessage(getActivity(), response.getErrorCode()));
                    dialog.setMessage(response.getMessage());
                } else {
                    // show failed transaction dialog
                    dialog = new MessageDialog(getActivity(), 1);
                    dialog.setTitle(ErrorMessageMapper.getMessage(getActivity(), response.getErrorCode()));
                    dialog.setMessage(response.getMessage());
                }
                dialog.show();

                // reset field
                gasNumberInput.setText("");
                // Both fields are cleared after every RECHARGE reply, whatever its status, so a
                // retry means typing the number and amount again.
                amountInput.setText("");
                loadOperators();
            } else {
                MessageDialog dialog;
                // An ERROR reply shows the message it carries. Any other type gets the generic
                // server text instead.
                if (type.equals("ERROR")) {
                    // show failed status
                    dialog = new MessageDialog(getActivity(), 3);
                    dialog.setTitle(getString(R.string.oops));
                    dialog.setMessage(message);
                } else {
                    dialog = new MessageDialog(getActivity(), 3);
                    dialog.setTitle(getString(R.string.oops));
                    dialog.setMessage(getString(R.string.server));
                }
                dialog.show();
            }
        } catch (Exception e) {
            AppLogger.getInstance().setTag(TAG);
            AppLogger.getInstance().logException(e);
            e.printStackTrace();
        }
    }

    // method to show progress dialog
    private void showProgress() {
        // The check keeps a second send from showing the dialog again while it is already up.
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    // method to dismiss progress dialog
    private void dismissProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
