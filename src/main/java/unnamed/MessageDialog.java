/*
 * Custom dialog configured through chained setters before show(). The settings are only copied
 * into the layout in onCreate, so changes made after the dialog has first been shown do not reach
 * the views. Each button runs its listener if it has one and otherwise dismisses the dialog. The
 * negative button appears only when showCancelButton(true) was called.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.absrech.R;

/**
 * A message with a title and one or two buttons. The type colours the title: 0 plain, 1 error, 2 success,
 * 3 warning. A button without a listener closes the dialog.
 */
public class MessageDialog extends Dialog {
    /**
     * Indexed by the constructor's type, so type must be between 0 and 3; any other value throws
     * when onCreate reads the array.
     */
    private static final int[] TYPE_COLORS = {R.color.dialog_plain, R.color.dialog_error, R.color.dialog_success, R.color.dialog_warning};

    public interface ActionListener {
        void onAction(MessageDialog dialog);
    }

    private final int type;
    /**
     * Title and message default to empty strings, so a dialog with no setter calls shows blank
     * text rather than failing.
     */
    private String title = "", message = "", negativeText, positiveText;
    private boolean showCancel;
    private ActionListener negativeListener, positiveListener;

    public MessageDialog(Context context, int type) {
        super(context);
        this.type = type;
        // Default labels are "Cancel" and the platform "OK", used unless the button setters
        // replace them.
        negativeText = context.getString(R.string.cancel);
        positiveText = context.getString(android.R.string.ok);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        TextView titleView = findViewById(R.id.dialog_title);
        titleView.setText(title);
        // The colour is looked up from the resource at creation time, using the type index mapped
        // through TYPE_COLORS.
        titleView.setTextColor(getContext().getResources().getColor(TYPE_COLORS[type]));
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        // The negative button is still bound but stays GONE unless showCancel is true, so its
        // listener can only run when it is shown.
        bind(R.id.dialog_negative, negativeText, negativeListener).setVisibility(showCancel ? View.VISIBLE : View.GONE);
        bind(R.id.dialog_positive, positiveText, positiveListener);
    }

    private Button bind(int id, String text, final ActionListener listener) {
        Button button = findViewById(id);
        button.setText(text);
        // A listener that is set replaces the default dismiss, so that listener has to close the
        // dialog itself if it should close.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAction(this);
            } else {
                dismiss();
            }
        });
        return button;
    }

    /**
     * This overloads Dialog.setTitle with a String argument: it fills the layout's own title view,
     * not the window title, and returns this for chaining.
     */
    public MessageDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialog setNegativeButton(String text) {
        negativeText = text;
        return this;
    }

    public MessageDialog setPositiveButton(String text) {
        positiveText = text;
        return this;
    }

    public MessageDialog showCancelButton(boolean show) {
        showCancel = show;
        return this;
    }

    public MessageDialog setNegativeListener(ActionListener listener) {
        negativeListener = listener;
        return this;
    }

    public MessageDialog setPositiveListener(ActionListener listener) {
        positiveListener = listener;
        return this;
    }
}
