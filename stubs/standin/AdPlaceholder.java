/*
 * Builds a blue frame filled by a centred AD label, passing taps to onClick.
 */
package standin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * For the ad SDK stand-ins: the plain placeholder they show for an ad, a coloured view with the
 * word AD, which hears a tap.
 */
public final class AdPlaceholder {
    private AdPlaceholder() {
    }

    public static FrameLayout create(Context context, View.OnClickListener onClick) {
        TextView text = new TextView(context);
        text.setText("AD");
        text.setGravity(Gravity.CENTER);
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(Color.rgb(0x4A, 0x90, 0xE2));
        ad.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ad.setOnClickListener(onClick);
        return ad;
    }
}
