/*
 * Shows a recipe's ingredient list. initView reads a JSON ListBean from the intent extras,
 * parseRecipe turns it into detailPo with Gson, and updateView posts setMaterial on the handler,
 * which inflates rows for each material into the use_detail container. Empty input or a null parse
 * result ends in a toast and no rows. Tapping the close layout finishes the activity.
 */
package cn.briroren.classify.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.briroren.R;
import cn.briroren.classify.bean.RecipeDetailBean;

import com.google.gson.Gson;
import com.xiaochushuo.base.base.BaseActivity;
import com.xiaochushuo.base.util.ToastUtil;

/**
 * 使用材料 样式
 */
public class MaterialMode extends BaseActivity {
    private LinearLayout materialdetail;
    private LinearLayout closeLayout;
    private Handler handler;
    private String recipeJson;
    private RecipeDetailBean.ListBean detailPo;

    @Override
    protected int contentView() {
        return R.layout.act_used_mode;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The handler must exist before parseRecipe runs at the end of initView, because
        // updateView posts through it.
        handler = new Handler();
        materialdetail = findViewById(R.id.use_detail);
        if (null != getIntent())
        {
            Bundle extras = getIntent().getExtras();
            if (null != extras)
            {
                // The extra holds a JSON ListBean. A missing key defaults to empty, so parseRecipe
                // shows the toast and builds no rows.
                recipeJson = extras.getString("recpice","");
            }
        }
        closeLayout = findViewById(R.id.close_layout);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs last so that materialdetail and handler are already set when setMaterial eventually
        // runs.
        parseRecipe();
    }
    private void parseRecipe (){
        if (TextUtils.isEmpty(recipeJson))
        {
            ToastUtil.toast("网络链接有误");
        }else
        {
            detailPo  =  new Gson().fromJson(recipeJson,RecipeDetailBean.ListBean.class);
            // Gson can return null for input such as the JSON literal null, which this branch
            // turns into the same toast as empty input.
            if (null != detailPo)
            {
                updateView();
            }else
            {
                ToastUtil.toast("网络链接有误");
            }
        }
    }

    private void updateView(){
        // Posting defers row building to a later message on the handler's thread, and the catch
        // logs any exception from setMaterial, such as a null material list, instead of letting it
        // propagate.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    setMaterial();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 显示食材
     */
    private void setMaterial(){
        LayoutInflater layoutInflater = getLayoutInflater();
        // Each pass appends two children: detailView filled with name and dosage, then view left
        // as inflated, so three materials give six children in order.
        for (int i = 0; i<detailPo.getMaterialList().size();i++) {
            /***  设置主料数据  */
            View detailView = layoutInflater.inflate(R.layout.material_mode_list, null);
            View view = layoutInflater.inflate(R.layout.material_mode_list, null);
            TextView name = detailView.findViewById(R.id.name1);
            RecipeDetailBean.ListBean.MaterialListBean po = detailPo.getMaterialList().get(i);
            name.setText(po.getName());
            TextView dosage = detailView.findViewById(R.id.dosage1);
            dosage.setText(po.getDosage());
            materialdetail.addView(detailView);
            materialdetail.addView(view);
        }
    }

}
