// Stand-in helper: the plain labelled placeholder that the ad stand-ins show.
package standin;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class Placeholder {

    public static TextView label(Context context, String text, int color) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(0xFFFFFFFF);
        label.setBackgroundColor(color);
        label.setGravity(Gravity.CENTER);
        return label;
    }
}
