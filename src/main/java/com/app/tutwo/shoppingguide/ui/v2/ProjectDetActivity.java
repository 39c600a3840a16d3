/*
 * Shows one project's details, reading the project id from the launching Intent and using a
 * four-tab bottom bar to swap fragments in the content area. init sets up the bar, creates a
 * FragmentManagerHelper on the fl_content container and shows the task fragment. Each later tab
 * selection updates the title and asks getCurrentFragment for the matching fragment. That fragment
 * is built on first use, given the project id once, and cached in a field, so switching back
 * reuses the same instance. The tabs array and the bar items are both indexed by position, so
 * their orders must match.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.ui.v2.fragment.FragmentProContent;
import com.app.tutwo.shoppingguide.ui.v2.fragment.FragmentProInfo;
import com.app.tutwo.shoppingguide.ui.v2.fragment.FragmentProShow;
import com.app.tutwo.shoppingguide.ui.v2.fragment.FragmentProTask;
import com.app.tutwo.shoppingguide.utils.FragmentManagerHelper;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;

public class ProjectDetActivity extends BaseV2Activity implements BottomNavigationBar.OnTabSelectedListener {
    /**
     * Extra key shared by the launching Intent and the Bundle handed to each tab fragment; its
     * value equals the literal used in newIndexIntent.
     */
    public static final String INDEX = "projectId";
    private long projectID ;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavBar;
    /**
     * Starts at 0, so the task tab is selected first; onTabSelected overwrites it with each
     * choice.
     */
    private int lastSelectedPosition = 0;
    /**
     * Titles indexed by bar position 0 to 3; onTabSelected reads tabs[position], so this order
     * must follow the items added in init.
     */
    private String [] tabs = {"项目任务","项目信息","项目文档","项目概览"};
    private FragmentProTask fragmentProTask;
    private FragmentProInfo fragmentProInfo;
    private FragmentProContent fragmentProContent;
    private FragmentProShow fragmentProShow;
    private FragmentManagerHelper managerHelper;
    /**
     * The id is stored as a long under the project id key, which init reads back with getLong.
     */
    public static Intent newIndexIntent(Context context, long soaInvoiceId) {
        Intent newIntent = new Intent(context,ProjectDetActivity.class);
        newIntent.putExtra("projectId",soaInvoiceId);
        return newIntent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_detail_layout;
    }

    @Override
    protected String actionBarTitle() {
        return "项目任务";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // getExtras() is assumed non-null, so the activity must be opened with an Intent carrying
        // this extra, as newIndexIntent builds.
        projectID = getIntent().getExtras().getLong(INDEX);
        bottomNavBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        // The listener is set before the items are added and initialise runs, so every selection
        // on the bar reaches onTabSelected.
        bottomNavBar.setTabSelectedListener(this);
        bottomNavBar.addItem(new BottomNavigationItem(R.mipmap.project_a_s, "项目任务")
                .setInactiveIconResource(R.mipmap.project_a_n)
                .setInActiveColorResource(R.color.group_tab_un_select)
                .setActiveColorResource(R.color.group_tab_select))
                .addItem(new BottomNavigationItem(R.mipmap.project_b_p, "项目信息")
                        .setInactiveIconResource(R.mipmap.project_b_n)
                        .setInActiveColorResource(R.color.group_tab_un_select)
                        .setActiveColorResource(R.color.group_tab_select))
                .addItem(new BottomNavigationItem(R.mipmap.project_c_p, "项目文档")
                        .setInactiveIconResource(R.mipmap.project_c_n)
                        .setInActiveColorResource(R.color.group_tab_un_select)
                        .setActiveColorResource(R.color.group_tab_select))
                .addItem(new BottomNavigationItem(R.mipmap.project_d_p, "项目概览")
                        .setInactiveIconResource(R.mipmap.project_d_n)
                        .setInActiveColorResource(R.color.group_tab_un_select)
                        .setActiveColorResource(R.color.group_tab_select))
                .setFirstSelectedPosition(lastSelectedPosition<=3?lastSelectedPosition:3)
                .initialise();

        managerHelper = new FragmentManagerHelper(getSupportFragmentManager(), R.id.fl_content);

        // Shows the task tab directly at start-up, matching the title returned by actionBarTitle.
        managerHelper.doSelect(getCurrentFragment(0));
    }

    @Override
    public void onTabSelected(int position) {
        lastSelectedPosition = position;
        titleBuilder.setMiddleTitleText(tabs[position]);
        // Hands the cached or newly built fragment for this position to the helper, which shows it
        // in fl_content.
        managerHelper.doSelect(getCurrentFragment(position));
    }
    /**
     * Creates the fragment for a tab on first request and caches it in its field. The project id
     * argument is set only at creation, since setArguments belongs before a fragment is attached.
     * Any position outside 0 to 3 returns null.
     */
    private Fragment getCurrentFragment(int position) {
        Fragment fragment = null;
        // A new Bundle is made on every call but used only when a fragment is created.
        Bundle bundle = new Bundle();
        switch (position) {
            case 0://任务
                if (fragmentProTask == null) {
                    fragmentProTask = new FragmentProTask();
                    bundle.putLong(INDEX,projectID);
                    fragmentProTask.setArguments(bundle);
                }
                fragment = fragmentProTask;
                break;
            case 1://信息
                if (null == fragmentProInfo) {
                    fragmentProInfo = new FragmentProInfo();
                    bundle.putLong(INDEX,projectID);
                    fragmentProInfo.setArguments(bundle);
                }
                fragment = fragmentProInfo;
                break;
            case 2://文档
                if (null == fragmentProContent) {
                    fragmentProContent = new FragmentProContent();
                    bundle.putLong(INDEX,projectID);
                    fragmentProContent.setArguments(bundle);
                }
                fragment = fragmentProContent;
                break;
            case 3://概览
                if (null == fragmentProShow) {
                    fragmentProShow = new FragmentProShow();
                    bundle.putLong(INDEX,projectID);
                    fragmentProShow.setArguments(bundle);
                }
                fragment = fragmentProShow;
                break;
        }

        return fragment;
    }
    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }
}
