/*
 * Drives the launched app from a JUnit method. It clicks each touchable TextView whose text equals
 * the chosen screen name, then idles the main looper so work posted by the click runs. Finally it
 * walks the view tree and prints every visible text view with its hint, along with the rows that
 * each AdapterView's adapter builds.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here (not one of the tests): runs the backend stand-in, launches MainActivity under
 * Robolectric, opens the screen named by -Dscreen (Gas, Prepaid or DTH; Gas by default) and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends StubTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = startApp();
        View root = activity.getWindow().getDecorView();
        String screen = System.getProperty("screen", "Gas");
        for (View button : root.getTouchables()) {
            // Every matching view is clicked, not only the first, so two touchables with the same
            // text would both fire.
            if (button instanceof TextView && ((TextView) button).getText().toString().equals(screen)) button.performClick();
        }
        // Runs tasks the click posted to the main thread, so the printed tree reflects the new
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("=== " + screen + " screen, backend stand-in at " + stub.url());
        print(root, "");
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Checked before ViewGroup; Button and EditText extend TextView, so they print as text
        // with their hint.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + ": " + text.getText()
                    + (text.getHint() != null ? " [" + text.getHint() + "]" : ""));
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            System.out.println(indent + view.getClass().getSimpleName() + ":");
            for (int i = 0; i < list.getCount(); i++) {
                // Rows come from the adapter rather than from laid-out children, so every item
                // prints, each indented two more spaces.
                print(list.getAdapter().getView(i, null, list), indent + "  ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Plain groups add no indent, so nesting shows only under AdapterViews.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
