// Stand-in helper: the plain labelled placeholder that the ad stand-ins show, and the load they share.
package standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class Placeholder {

    /**
     * Runs on the main looper: loaded when the unit id is set, failed otherwise.
     */
    public static void load(String unitId, Runnable loaded, Runnable failed) {
        // Posting rather than running at once means neither callback runs before load returns.
        new Handler(Looper.getMainLooper()).post(unitId != null && !unitId.isEmpty() ? loaded : failed);
    }

    public static TextView label(Context context, String text, int color) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(0xFFFFFFFF);
        label.setBackgroundColor(color);
        label.setGravity(Gravity.CENTER);
        return label;
    }
}
