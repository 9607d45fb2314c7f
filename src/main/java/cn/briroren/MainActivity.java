/*
 * Four tab fragments are created up front and indexed in the same order as tabIds, so tab i always
 * shows fragments[i]. Tab clicks and ChangeTabEvent both go through showTab. showTab swaps the
 * visible fragment in flContainer and marks only the chosen tab view as selected. current records
 * the shown tab, so a repeated request does nothing. The screen registers with EventBus when its
 * listeners are set and unregisters in onDestroy.
 */
package cn.briroren;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.xiaochushuo.base.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cn.briroren.classify.fragment.TabRecipeClassifyFragment;
import cn.briroren.collection.fragment.TabCollectionFragment;
import cn.briroren.home.fragment.TabHomeFragment;
import cn.briroren.story.fragment.TabKitchenStoryFragment;
import cn.briroren.support.event.ChangeTabEvent;
import cn.briroren.support.utils.FragmentUtils;

/**
 * The main screen: the home, recipe categories, kitchen stories and collections tabs, one shown at
 * a time. A ChangeTabEvent switches to the tab of that name.
 */
public class MainActivity extends BaseActivity {
    private final int[] tabIds = {R.id.tvTabHome, R.id.tvTabClassify, R.id.tvTabStory, R.id.tvTabCollection};
    private final Fragment[] fragments = new Fragment[tabIds.length];
    /**
     * The value -1 means no tab is shown yet, so the first showTab(0) is never skipped.
     */
    private int current = -1;

    @Override
    protected int contentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This order must match tabIds, because showTab pairs them by index.
        fragments[0] = new TabHomeFragment();
        fragments[1] = new TabRecipeClassifyFragment();
        fragments[2] = new TabKitchenStoryFragment();
        fragments[3] = new TabCollectionFragment();
    }

    @Override
    protected void initListener() {
        for (int i = 0; i < tabIds.length; i++) {
            final int index = i;
            findViewById(tabIds[i]).setOnClickListener(v -> showTab(index));
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // Relies on initView having already filled fragments; otherwise showTab would pass null to
        // FragmentUtils.
        showTab(0);
    }

    private void showTab(int index) {
        // Re-clicking the shown tab returns here without starting a fragment transaction.
        if (index == current) {
            return;
        }
        current = index;
        FragmentUtils.showHideFragment(getSupportFragmentManager(), R.id.flContainer, fragments[index]);
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTab(ChangeTabEvent event) {
        for (int i = 0; i < tabIds.length; i++) {
            // Compares against each tab's current visible text, so the event name must equal the
            // label exactly. For example, a name equal to tvTabStory's text leads to showTab(2).
            // With no match, the shown tab stays unchanged.
            if (((TextView) findViewById(tabIds[i])).getText().toString().equals(event.getTabName())) {
                showTab(i);
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops events from reaching an activity that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
