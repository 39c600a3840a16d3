/*
 * Hosts two tabs, unfinished and completed test tasks, and switches between their child fragments
 * inside test_content. The unfinished tab is shown first through a replace. After that, tab clicks
 * hide the visible fragment and either add the target, on its first use, or show it again. Because
 * fragments are hidden rather than removed, each tab keeps its state. currentFragment tracks the
 * visible one and must be updated after every switch.
 */
package com.app.tutwo.shoppingguide.fragment.grow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.tutwo.shoppingguide.R;
import com.trello.rxlifecycle.components.support.RxFragment;

public class TestTaskFragment extends RxFragment {
    @BindView(R.id.radio_complete)
    RadioButton radioComplete;
    @BindView(R.id.radio_no_complete)
    RadioButton radioNoComplete;

    Unbinder unbinder;
    @BindView(R.id.group_state)
    RadioGroup groupState;
    private NoCompleteFragment noCompleteFragment;
    private CompleteFragment completeFragment;
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initData, since the tab fields must exist before any clicks
        // arrive.
        View view = inflater.inflate(R.layout.fragment_test_task, null);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    /**
     * Uses replace so test_content holds only the unfinished list at the start. Later switches add
     * or show without replacing.
     */
    private void initData() {
        noCompleteFragment = new NoCompleteFragment();
        currentFragment = noCompleteFragment;
        fragmentManager = getChildFragmentManager();
        // commitAllowingStateLoss lets the commit go through even after the host's state has been
        // saved. Any change made after that save may be lost.
        fragmentManager.beginTransaction().replace(R.id.test_content, currentFragment).commitAllowingStateLoss();
    }


    @OnClick({R.id.radio_complete, R.id.radio_no_complete})
    public void tabChange(View view) {
        switch (view.getId()) {
            case R.id.radio_complete:
                if (completeFragment == null) {
                    completeFragment = new CompleteFragment();
                }
                switchFragment(currentFragment, completeFragment);
                currentFragment = completeFragment;
                break;
            case R.id.radio_no_complete:
                if (noCompleteFragment == null) {
                    noCompleteFragment = new NoCompleteFragment();
                }
                switchFragment(currentFragment, noCompleteFragment);
                currentFragment = noCompleteFragment;
                break;
        }
    }

    private void switchFragment(Fragment fromFragment, Fragment toFragment) {
        // Clicking the tab that is already showing does nothing. Without this check the visible
        // fragment would be hidden and shown in the same transaction.
        if (currentFragment != toFragment) {
            fragmentTransaction = fragmentManager.beginTransaction();
            // A fragment not yet added is added on top of the hidden one. One that is already
            // added is simply shown again, so it keeps its list and scroll state.
            if (!toFragment.isAdded()) {
                fragmentTransaction.hide(fromFragment).add(R.id.test_content, toFragment).commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(fromFragment).show(toFragment).commitAllowingStateLoss();
            }
        }
    }
}
