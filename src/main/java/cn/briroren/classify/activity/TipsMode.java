/*
 * Shows the tips of one recipe that arrives as JSON in an intent extra. initView reads the JSON
 * and parses it with Gson into RecipeDetailBean.ListBean. If that gives an object, it posts
 * setTips through a handler created in initView. setTips adds a text view and a material_mode_list
 * row to tipsLayout for each tip. Tapping the close layout finishes the activity.
 */
package cn.briroren.classify.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.briroren.R;
import cn.briroren.classify.bean.RecipeDetailBean;

import com.google.gson.Gson;
import com.xiaochushuo.base.base.BaseActivity;

public class TipsMode extends BaseActivity {

    private LinearLayout tipsLayout;
    private LinearLayout closeLayout;
    private Handler handler;
    private String recipeJson;
    private RecipeDetailBean.ListBean detailPo;

    @Override
    protected int contentView() {
        return R.layout.tips_mode;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created before updateView posts to it.
        handler = new Handler();
        tipsLayout = findViewById(R.id.use_detail);
        Bundle extras = getIntent().getExtras();
        // The key is spelled "recpice", and callers must put the JSON under that exact key.
        recipeJson = (String) extras.get("recpice");
        closeLayout = findViewById(R.id.close_layout);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        parseRecipe();
    }

    private void parseRecipe() {
        Gson gson = new Gson();
        // Gson returns null for null input, in which case no tips are built.
        detailPo = gson.fromJson(recipeJson, RecipeDetailBean.ListBean.class);
        if (detailPo != null)
            updateView();
    }

    private void updateView() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Any exception while building rows, such as a null tip list, is printed, and the
                // rows not yet added are skipped.
                try {
                    setTips();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setTips() {
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < detailPo.getTipList().size(); i++) {
            // Inflated without a parent, so the row's root layout params from XML are not applied.
            View view = inflater.inflate(R.layout.material_mode_list, null);
            final RecipeDetailBean.ListBean.TipListBean tip = detailPo.getTipList().get(i);
            TextView name = new TextView(this);
            // Both width and height wrap the text. The margins are in pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            name.setLayoutParams(params);
            name.setText(tip.getDetails());
            // The size is in sp.
            name.setTextSize(18);

            name.setTextColor(getResources().getColor(R.color.black));
            // Each tip adds its text before its row, giving text, row, text, row down the layout.
            tipsLayout.addView(name);
            tipsLayout.addView(view);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
