/*
 * Hosts two FragmentSubTask pages, my tasks and my published tasks, switched by a radio group into
 * task_container through FragmentManagerHelper. initWidget selects the my-tasks button and page
 * first. Later radio changes map the checked id to a position, and getCurrentFragment returns the
 * cached page for it, creating it with its req_type argument the first time. The title bar's left
 * icon closes the activity and the right one opens TaskCenlanderActivity.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseV2Fragment;
import com.app.tutwo.shoppingguide.ui.v2.TaskCenlanderActivity;
import com.app.tutwo.shoppingguide.utils.FragmentManagerHelper;
import com.app.tutwo.shoppingguide.utils.bar.ImmersionBar;

public class FragmentList extends BaseV2Fragment {
    /**
     * Argument key that tells each FragmentSubTask which list to load, "my" or "pub".
     */
    public static final String TYPE = "req_type";
    @BindView(R.id.rb_myPublish)
    RadioButton rb_myPublish;
    @BindView(R.id.rb_myTask)
    RadioButton rb_myTask;
    @BindView(R.id.rg_task)
    RadioGroup rg_task;
    private FragmentSubTask myFragment,myPublish;
    private FragmentManagerHelper helper;
    @Override
    protected int getlayoutId() {
        return R.layout.fragment_project_list;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Checking before the listener is attached means no change callback fires here, which
        // matters because helper is not created until a few lines below.
        rg_task.check(R.id.rb_myTask);
        rg_task.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_myPublish:
                        helper.doSelect(getCurrentFragment(1));
                        break;
                    case R.id.rb_myTask:
                        helper.doSelect(getCurrentFragment(0));
                        break;
                }
            }
        });
        helper = new FragmentManagerHelper(getActivity().getSupportFragmentManager(), R.id.task_container);
        helper.doSelect(getCurrentFragment(0));
    }

    /**
     * Each page is created once and then reused, so its arguments are set only on first creation;
     * any position other than 0 or 1 returns null.
     */
    private Fragment getCurrentFragment(int postion) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        switch (postion) {
            case 0:
                if (myFragment == null) {
                    myFragment = new FragmentSubTask();
                    bundle.putString(TYPE, "my");
                    myFragment.setArguments(bundle);
                }
                fragment = myFragment;
                break;
            case 1:
                if (myPublish == null){
                    myPublish = new FragmentSubTask();
                    bundle.putString(TYPE, "pub");
                    myPublish.setArguments(bundle);
                }
                fragment = myPublish;
                break;
            default:
                break;
        }
        return fragment;
    }
    @OnClick({R.id.title_left_iv, R.id.title_right_iv})
    public void onViewCLick(View view) {
        // Only the two ids listed in the OnClick binding reach this switch.
        switch (view.getId()) {
            case R.id.title_left_iv:
                getActivity().finish();
                break;
            case R.id.title_right_iv:
                startActivity(new Intent(getActivity(), TaskCenlanderActivity.class));
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .titleBar(R.id.list_title)
                .navigationBarColor(R.color.colorAccent)
                .init();
    }
}
