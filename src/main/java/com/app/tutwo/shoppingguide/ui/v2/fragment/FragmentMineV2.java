/*
 * Shows the signed-in user's profile page. On first data load it registers for events and fetches
 * personnel details, which it caches as JSON in shared preferences and then writes into the name,
 * position and portrait views. A PortraitEvent posted on the event bus later reloads just the
 * portrait image. Menu row clicks either open an activity directly or, for the three statistics
 * screens, go through isPermission with a permission key. The three view fields are assigned by
 * FragmentMineV2_ViewBinding and set back to null by its unbind, so the UI updates here rely on
 * that binding being live.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseV2Fragment;
import com.app.tutwo.shoppingguide.bean.v2.PersonnelBean;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.ui.mine.FeedBackActivity;
import com.app.tutwo.shoppingguide.ui.v2.MyWishActivity;
import com.app.tutwo.shoppingguide.ui.v2.ProjectStatisActivity;
import com.app.tutwo.shoppingguide.ui.v2.RiskStatisticsActivity;
import com.app.tutwo.shoppingguide.ui.ManagerCenterActivity;
import com.app.tutwo.shoppingguide.ui.v2.TaskStatisActivity;
import com.app.tutwo.shoppingguide.ui.v2.UserInfoActivity;
import com.app.tutwo.shoppingguide.utils.GlideApp;
import com.app.tutwo.shoppingguide.utils.GlideCircleTransform;
import com.blankj.utilcode.util.SPUtils;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;
import com.app.tutwo.shoppingguide.utils.bar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @ClassName: FragmentMineV2
 * @Description: 个人中心
 */
public class FragmentMineV2 extends BaseV2Fragment {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.imgPortrait)
    ImageView imgPortrait;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_mine_v2_layout;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Applies this page's own bar settings after the base setup: an accent-coloured navigation
        // bar and not full screen.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.colorAccent)
                .fullScreen(false)
                .addTag("PicAndColor")
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        // From here on, any posted PortraitEvent reaches onEventMainThread; the personnel request
        // is then started with a loading indicator.
        EventBus.getDefault().register(this);
        requestPersonnel();
    }

    @Subscribe
    public void onEventMainThread(Events.PortraitEvent event) {
        // Passes 4 and the white colour to GlideCircleTransform, the same as setPersonnelInfo, so
        // both paths draw the portrait alike; the default avatar shows until the image arrives.
        GlideApp.with(getActivity()).load(event.getPortraitUrl()).transform(new GlideCircleTransform(4, mContext.getResources().getColor(R.color.white))).placeholder(R.mipmap.touxiang_v2).into(imgPortrait);
    }


    private void requestPersonnel() {
        ReqCallBack<PersonnelBean> callBack = new ReqCallBack<PersonnelBean>(getActivity(), new Circle(), "正在加载") {
            @Override
            public void onNext(PersonnelBean personnelBean) {
                // The whole bean is stored as Gson JSON under the key "personnel" before the views
                // are filled, so it can be read back later from the same key.
                SPUtils.getInstance().put("personnel", new Gson().toJson(personnelBean));
                setPersonnelInfo(personnelBean);
            }
        };
        // The callback is handed to addRequest before subscribe, so the base fragment has it from
        // the moment the request starts.
        addRequest(callBack);
        apiRequest.getPersonnel()
                .subscribe(callBack);
    }

    private void setPersonnelInfo(PersonnelBean bean) {
        tvName.setText(bean.getName());
        // Department and position are joined with a hyphen only when both are non-empty. Otherwise
        // they are concatenated with null turned into "": dept "Sales" with a null position gives
        // "Sales", an empty dept with position "Manager" gives "Manager", and both null give an
        // empty text.
        if (!TextUtils.isEmpty(bean.getDeptName()) && !TextUtils.isEmpty(bean.getPositionName())) {
            tvPosition.setText(bean.getDeptName() + "-" + bean.getPositionName());
        } else {
            tvPosition.setText((bean.getDeptName() == null ? "" : bean.getDeptName()) + (bean.getPositionName() == null ? "" : bean.getPositionName()));
        }

        // The portrait comes from the manager record in Appcontext.getUser_2(), not from the
        // fetched bean.
        GlideApp.with(getActivity()).load(Appcontext.getUser_2().getManager().getHeadPortrait()).transform(new GlideCircleTransform(4, mContext.getResources().getColor(R.color.white))).placeholder(R.mipmap.touxiang_v2).into(imgPortrait);
    }


    @OnClick({R.id.ll_task, R.id.ll_risk, R.id.ll_project, R.id.ll_my_wish, R.id.ll_feedback, R.id.llSetting, R.id.fl_info})
    public void onViewCLick(View view) {
        // Task, risk and project statistics go through isPermission with their permission key and
        // target class; the other four rows start their activity with no check.
        switch (view.getId()) {
            case R.id.ll_task:
                isPermission("office_appmrg_mine_task_statistic", TaskStatisActivity.class);
                break;
            case R.id.ll_risk:
                isPermission("office_appmrg_mine_risk_statistic", RiskStatisticsActivity.class);
                break;
            case R.id.ll_project:
                isPermission("office_appmrg_mine_project_statistic", ProjectStatisActivity.class);
                break;
            case R.id.ll_my_wish:
                startActivity(new Intent(getActivity(), MyWishActivity.class));
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.llSetting:
                startActivity(new Intent(getActivity(), ManagerCenterActivity.class));
                break;
            case R.id.fl_info:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
        }
    }
}
