/*
 * Shows a dialog listing strings decoded from the JSON array given to newInstance. Picking a row
 * or cancelling reports back to a listener. The JSON travels in the fragment arguments, so it is
 * read again if the fragment is recreated. The listener is a plain field, so it has to be set
 * before the user picks or cancels.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;

/** Lists the payee addresses given as a JSON array; choosing one or cancelling tells the listener. */
public class UpiSelectionDialog extends DialogFragment {

    public interface SelectionListener {
        void onUpiSelected(String upiString);

        void onCancelled();
    }

    private SelectionListener selectionListener;

    public static UpiSelectionDialog newInstance(String json) {
        Bundle args = new Bundle();
        args.putString("upiList", json);
        UpiSelectionDialog dialog = new UpiSelectionDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Gson decodes a JSON array such as ["a@bank","b@bank"] into a two-element String[]; its
        // order sets the row order and the which index.
        final String[] upis = new Gson().fromJson(getArguments().getString("upiList"), String[].class);
        return new AlertDialog.Builder(getActivity())
                .setTitle("Pay to")
                .setItems(upis, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index into upis, so the row at position 1
                        // sends upis[1].
                        selectionListener.onUpiSelected(upis[which]);
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The base onCancel runs first, then the listener hears of the cancel. A pick reports only
        // through onUpiSelected.
        super.onCancel(dialog);
        selectionListener.onCancelled();
    }
}
