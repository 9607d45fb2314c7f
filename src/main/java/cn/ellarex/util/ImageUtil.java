/*
 * Builds and caches Universal Image Loader display options in static fields and uses them to show
 * network images. Each getter keeps exactly one cached instance. The parameterised getters
 * remember the arguments of the last build and rebuild whenever a call passes different ones. The
 * two URL helpers always go through the plain placeholder-colour options.
 */
package cn.ellarex.util;

import android.widget.ImageView;

import cn.ellarex.http.Constant;
import cn.briroren.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/**
 * Shared Universal Image Loader options. Each set is built lazily on first request and then reused
 * by every caller that asks for the same radius and placeholder.
 */
public class ImageUtil {

    public ImageUtil() {

    }

    private static DisplayTool displayTool = new DisplayTool();

    private static DisplayImageOptions options;
    private static DisplayImageOptions radiusOptions;
    private static DisplayImageOptions errorOptions;
    private static DisplayImageOptions ciroptions;
    private static int radiusOptionsRadius;
    private static int errorOptionsStubImage;
    private static int errorOptionsRadius;

    public static DisplayImageOptions getDisplayImageOptions() {



        // All three placeholders use the divider colour resource, so loading, an empty URL and a
        // failed load look the same; images are cached in memory and on disc.
        if (options == null) {
            options = new DisplayImageOptions.Builder()
                    .showStubImage(R.color.divider_line_color)
                    .showImageForEmptyUri(R.color.divider_line_color)
                    .showImageOnFail(R.color.divider_line_color)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .displayer(new SimpleBitmapDisplayer()).build();
        }
        return options;
    }

    public static DisplayImageOptions getDisplayImageOptions(int radiusDp) {

        // Only the last radius is remembered. Calls with 8, 8, 4, 8 build options three times: the
        // second 8 reuses the first build, but each switch replaces the shared instance.
        if (radiusOptions == null || radiusOptionsRadius != radiusDp) {
            radiusOptionsRadius = radiusDp;
            // Corner radius radiusDp is in dp and converted to px by DensityUtil.dip2px; the
            // image is stretched to exactly fill the view.
            radiusOptions = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .showStubImage(R.color.divider_line_color)
                    .showImageForEmptyUri(R.color.divider_line_color)
                    .showImageOnFail(R.color.divider_line_color)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(radiusDp))).build();
        }
        return radiusOptions;
    }

    /**
     * 圆角图片选项，空白图、为空图和错误图都使用同一张图
     *
     * @param StubImage
     *            空白图
     * @param radius
     *            圆角半径
     * @return DisplayImageOptions
     */
    public static DisplayImageOptions getDisplayImageOptions(int StubImage, int radius) {

        // Both the image resource and the radius are compared, and a change in either rebuilds.
        // Unlike the single-argument overload, radius goes to RoundedBitmapDisplayer unconverted,
        // so the displayer takes it as pixels, and no scale type is set.
        if (errorOptions == null || errorOptionsStubImage != StubImage || errorOptionsRadius != radius) {
            errorOptionsStubImage = StubImage;
            errorOptionsRadius = radius;
            errorOptions = new DisplayImageOptions.Builder().showStubImage(StubImage)
                    .showImageForEmptyUri(StubImage)
                    .showImageOnFail(StubImage)
                    .cacheInMemory(true).cacheOnDisc(true)
                    .displayer(new RoundedBitmapDisplayer(radius)).build();
        }
        return errorOptions;
    }

    /**
     * 设置小部件图片(后台图片)
     * @param picName
     * @param imageView
     */
    public static void setWidgetNetImage(String picName, ImageView imageView) {
        // The name becomes a file name under the RECIPEPIC base: picName "cake" yields RECIPEPIC
        // followed by "cake.jpg", with no separator added between them.
        String url = Constant.RECIPEPIC + picName + ".jpg";
        ImageLoader.getInstance().displayImage(url, imageView,getDisplayImageOptions());
    }

    public static void setImageByUrl(String url, ImageView imageView) {
        // The URL is passed through unchanged, with the shared default options.
        ImageLoader.getInstance().displayImage(url, imageView, getDisplayImageOptions());
    }

}
