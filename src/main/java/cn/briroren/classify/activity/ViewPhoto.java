/*
 * Full-screen viewer for one image. initView reads the "_id" extra and builds a URL from it with
 * ImageUtil.getBelriVelImageUrl and the "!m480" suffix. The image is then loaded into bigphoto
 * with GlideUtil. The root view and the status bar get the same translucent black, and a tap on
 * the image closes the screen.
 */
package cn.briroren.classify.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.briroren.R;

import com.bumptech.glide.request.RequestOptions;
import com.githang.statusbar.StatusBarCompat;
import com.xiaochushuo.base.base.BaseActivity;
import com.xiaochushuo.base.util.GlideUtil;
import com.xiaochushuo.base.util.ImageUtil;

public class ViewPhoto extends BaseActivity {

    private ImageView bigphoto;
    private String id;

    @Override
    protected int contentView() {
        return R.layout.act_recipe_photo;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // ARGB colour: alpha 0xc0 (192 of 255) over black, so content behind the screen shows
        // through.
        view.setBackgroundColor(Color.parseColor("#c0000000"));
    }

    @Override
    protected boolean translucentStatusBar() {
        // Asks the base activity for a translucent status bar, so the colour set in onPostCreate
        // blends with the background.
        return true;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        //状态栏设为半透明黑色，与背景一致
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#c0000000"));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        bigphoto = findViewById(R.id.bigphoto);
        bigphoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Returning true consumes the long press, so it does nothing else.
        bigphoto.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        // A missing extra leaves id null, and it is passed on to the URL builder as is.
        id = getIntent().getStringExtra("_id");
        updateView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    private void updateView() {
        String url = ImageUtil.getBelriVelImageUrl(id, "!m480");
        GlideUtil.display(this, url, bigphoto, new RequestOptions(), null);
    }
}
