/*
 * Stand-in for the AdSuyi ad SDK, which loads placeholder ads: its toast.
 */
package cn.zalretro.adsuyi.util;

import android.content.Context;
import android.widget.Toast;

public class ADSuyiToastUtil {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
