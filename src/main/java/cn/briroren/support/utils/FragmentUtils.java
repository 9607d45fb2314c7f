/*
 * Shows one fragment in a container, adding it first if needed, and hides every other fragment
 * that the manager holds.
 */
package cn.briroren.support.utils;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentUtils {

    /**
     * 显示指定fragment（未添加时先添加），隐藏其余fragment
     */
    public static void showHideFragment(FragmentManager fragmentManager, @IdRes int resId, Fragment showFragment) {
        if (showFragment == null) {
            return;
        }
        try {
            if (!showFragment.isAdded()) {
                fragmentManager.beginTransaction().add(resId, showFragment).commit();
                // Runs the add now so that getFragments below already includes the new fragment.
                fragmentManager.executePendingTransactions();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            List<Fragment> fragments = fragmentManager.getFragments();
            // Fragments in other containers are hidden too, because this loop covers all fragments
            // in the manager.
            for (Fragment fragment : fragments) {
                if (fragment == showFragment) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
            }
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
