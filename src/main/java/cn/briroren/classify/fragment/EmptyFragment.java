/*
 * Fragment that only inflates the frg_empty layout and leaves its view, listener and data setup
 * hooks empty, so it shows just the static layout content.
 */
package cn.briroren.classify.fragment;

import android.os.Bundle;

import cn.briroren.R;

import com.xiaochushuo.base.base.BaseFragment;

/**
 * 空白Fragment
 */
public class EmptyFragment extends BaseFragment {
    @Override
    protected int contentView() {
        return R.layout.frg_empty;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
