/*
 * Bottom navigation with two NavButtons that switch between FragmentList and FragmentSuvery inside
 * a container owned by the host. initWidget only binds the buttons and their target classes.
 * Nothing is shown until the host calls setup, which stores the FragmentManager, the container id
 * and the reselect listener, then selects the list tab. Every click goes through doSelect, which
 * either reports a reselect or passes the old and new buttons to doTabChanged. doTabChanged hides
 * and shows fragments rather than replacing them, so each page keeps its state. mCurrentNavButton
 * is the shared state that tells a switch from a reselect.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseV2Fragment;
import com.app.tutwo.shoppingguide.widget.v2.NavButton;

/**
 * 人员项目页底部导航：任务列表(FragmentList)、项目概况(FragmentSuvery)。
 * 页签靠 hide/show 切换，再次点击当前页签时回调 OnNavigationReselectListener
 */
public class NavListFragment extends BaseV2Fragment implements View.OnClickListener {

    private NavButton mNavList;
    private NavButton mNavSuvery;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnNavigationReselectListener mOnNavigationReselectListener;
    /**
     * Null until the first doSelect; afterwards it is the button whose fragment is visible.
     */
    private NavButton mCurrentNavButton;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_nav_list_layout;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mNavList = (NavButton) root.findViewById(R.id.nav_item_list);
        mNavSuvery = (NavButton) root.findViewById(R.id.nav_item_suvery);
        // The class given here also becomes the fragment tag in doTabChanged, through its full
        // class name.
        mNavList.init(R.mipmap.project_a_s, "列表", FragmentList.class);
        mNavSuvery.init(R.mipmap.project_d_p, "概况", FragmentSuvery.class);
        mNavList.setOnClickListener(this);
        mNavSuvery.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v instanceof NavButton) {
            doSelect((NavButton) v);
        }
    }

    /**
     * 初始化导航条，默认选中第一个页签
     */
    public void setup(Context context, FragmentManager fragmentManager, int contentId, OnNavigationReselectListener listener) {
        // mContext is set here because doTabChanged needs it to instantiate fragments. setup must
        // run before any click reaches doSelect, since mFragmentManager stays null until then.
        mContext = context;
        mFragmentManager = fragmentManager;
        mContainerId = contentId;
        mOnNavigationReselectListener = listener;
        doSelect(mNavList);
    }

    /**
     * Tapping the current button only fires onReselect and leaves the selection and fragments
     * unchanged. Otherwise the old button is deselected, the new one selected and the fragments
     * swapped. The new button is remembered only after that, so doTabChanged still receives the
     * previous one.
     */
    private void doSelect(NavButton newNavButton) {
        NavButton oldNavButton = mCurrentNavButton;
        if (oldNavButton != null) {
            if (oldNavButton == newNavButton) {
                onReselect(oldNavButton);
                return;
            }
            oldNavButton.setSelected(false);
        }
        newNavButton.setSelected(true);
        doTabChanged(oldNavButton, newNavButton);
        mCurrentNavButton = newNavButton;
    }

    /**
     * One transaction hides the old page and shows or adds the new one. Before creating an
     * instance, it looks up the fragment by its class-name tag, so a page already in the
     * FragmentManager is not added twice.
     */
    private void doTabChanged(NavButton oldNavButton, NavButton newNavButton) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (oldNavButton != null && oldNavButton.getFragment() != null) {
            ft.hide(oldNavButton.getFragment());
        }
        String tag = newNavButton.getClx().getName();
        if (newNavButton.getFragment() == null) {
            // 页面重建时，之前加入的页签还在 FragmentManager 里
            newNavButton.setFragment(mFragmentManager.findFragmentByTag(tag));
        }
        // Only the first visit to a tab creates and adds its fragment; later visits just show it.
        if (newNavButton.getFragment() == null) {
            Fragment fragment = Fragment.instantiate(mContext, tag, null);
            ft.add(mContainerId, fragment, tag);
            newNavButton.setFragment(fragment);
        } else {
            ft.show(newNavButton.getFragment());
        }
        ft.commit();
    }

    private void onReselect(NavButton navButton) {
        // Reselect is silent when the host passed a null listener.
        if (mOnNavigationReselectListener != null) {
            mOnNavigationReselectListener.onReselect(navButton);
        }
    }

    public interface OnNavigationReselectListener {
        void onReselect(NavButton navigationButton);
    }
}
