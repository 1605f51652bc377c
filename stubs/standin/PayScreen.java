// Stand-in for the pay module's screen (the vendor's code, not part of this project): one plain
// text view.
package standin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PayScreen {
    public static final String TEXT = "Stand-in pay module screen";

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        TextView text = new TextView(activity);
        text.setText(TEXT);
        activity.setContentView(text);
    }
}
