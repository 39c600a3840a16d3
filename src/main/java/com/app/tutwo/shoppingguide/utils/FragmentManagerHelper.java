/*
 * Switches among fragments in one container by hiding and showing them rather than replacing them,
 * so added fragments keep their state. doSelect remembers the current fragment; choosing it again
 * adds no transaction and instead calls the reselect listener. removeRestored clears fragments
 * that the manager restored into the container so they can be added afresh.
 */
package com.app.tutwo.shoppingguide.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentManagerHelper {

    private FragmentManager mFragmentManager;

    /**
     * Null until the first doSelect; compared by reference to detect a reselect.
     */
    private Fragment mCurrentFragment;
    private int mContainerId;
    private OnNavigationReselectListener mOnNavigationReselectListener;

    public FragmentManagerHelper(FragmentManager fragmentManager, int contentId) {
        mFragmentManager = fragmentManager;
        mContainerId = contentId;
    }

    public FragmentManagerHelper(FragmentManager fragmentManager, int contentId, OnNavigationReselectListener listener) {
        mFragmentManager = fragmentManager;
        mContainerId = contentId;
        mOnNavigationReselectListener = listener;
    }

    /**
     * 视图重建时恢复出来的、放在 containerId 里的 Fragment 随 transaction 去掉（随后会重新添加）
     */
    public static void removeRestored(FragmentManager manager, FragmentTransaction transaction, int containerId) {
        // Only queues the removals on the caller's transaction; the caller must commit it.
        if (manager.getFragments() == null) {
            return;
        }
        for (Fragment restored : manager.getFragments()) {
            // Restored fragments are matched by the container id they sit in.
            if (restored != null && restored.getId() == containerId) {
                transaction.remove(restored);
            }
        }
    }

    /**
     * 切换
     */
    public void doSelect(Fragment fragment) {
        Fragment oldNavButton = null;

        if (mCurrentFragment != null) {
            oldNavButton = mCurrentFragment;
            // Reselection stops here, so no transaction is built and mCurrentFragment stays the
            // same.
            if (oldNavButton == fragment) {
                onReselect(oldNavButton);
                return;
            }
        }

        doTabChanged(oldNavButton, fragment);
        mCurrentFragment = fragment;
    }

    /**
     * 切换Fragment
     */
    private void doTabChanged(Fragment oldFragment, Fragment newFragment) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // Three cases: a new fragment with one already shown hides the old and adds the new; a new
        // fragment on first entry is just added; an already added fragment is shown while the old
        // one is hidden.
        if (!newFragment.isAdded() && oldFragment != null) {
            ft
                    .hide(oldFragment)
                    .add(mContainerId, newFragment)
                    .commit();
            System.out.println(newFragment.getClass().getSimpleName()
                    + "还没添加呢");
        } else if (!newFragment.isAdded() && oldFragment == null) { //首次进入
            ft
                    .add(mContainerId, newFragment)
                    .commit();
            System.out.println(newFragment.getClass().getSimpleName()
                    + "还没添加呢");

        } else {
            ft
                    .hide(oldFragment)
                    .show(newFragment)
                    .commit();
            System.out.println(newFragment.getClass().getSimpleName()
                    + "添加了( ⊙o⊙ )哇");

        }
    }

    /**
     * Fragment再次被点击
     */
    private void onReselect(Fragment navigation) {
        System.out.println(navigation.getClass().getSimpleName()
                + "再次点击");
        // The listener is optional and may be null when the two-argument constructor was used.
        OnNavigationReselectListener listener = mOnNavigationReselectListener;
        if (listener != null) {
            listener.onReselect(navigation);
        }
    }

    public interface OnNavigationReselectListener {
        void onReselect(Fragment currentFragment);
    }
}
