/*
 * Checks ImageUtil.getDisplayImageOptions by reading private fields of the options it returns
 * through Robolectric's ReflectionHelpers: the one-argument form converts its radius from dp with
 * DensityUtil.dip2px, and the two-argument form sets the placeholder and keeps its radius
 * unconverted.
 */
package cn.ellarex.util;

import static org.junit.Assert.assertEquals;

import cn.briroren.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilTest {

    /**
     * Reads the displayer's cornerRadius field by name; renaming it in the library breaks this
     * helper.
     */
    private static int radius(DisplayImageOptions options) {
        return ReflectionHelpers.getField(options.getDisplayer(), "cornerRadius");
    }

    private static int placeholder(DisplayImageOptions options) {
        return ReflectionHelpers.getField(options, "imageResOnLoading");
    }

    /** Callers asking for different corners or placeholders each get their own. */
    @Test
    public void eachCallerGetsTheRadiusAndPlaceholderItAsksFor() {
        assertEquals(DensityUtil.dip2px(4), radius(ImageUtil.getDisplayImageOptions(4)));
        assertEquals(DensityUtil.dip2px(8), radius(ImageUtil.getDisplayImageOptions(8)));
        // The two-argument form stores the radius as given: 4 stays 4, not dip2px(4).
        assertEquals(4, radius(ImageUtil.getDisplayImageOptions(R.color.divider_line_color, 4)));
        DisplayImageOptions black = ImageUtil.getDisplayImageOptions(R.color.black, 8);
        assertEquals(8, radius(black));
        assertEquals(R.color.black, placeholder(black));
    }
}
