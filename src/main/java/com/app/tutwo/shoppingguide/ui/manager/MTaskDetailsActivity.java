/*
 * Lets a manager review the items handed back for an assigned task, grade the task, or phone the
 * shop. initData takes the task row from the "itemData" extra and shows the approve button only
 * when the row is dealt with and not yet reviewed. It then wires a linear list to an
 * MTaskDisplayAdapter and requests the task details for the row's shop and task ids. A successful
 * load fills the list and keeps the record id; the grading dialog later submits that id, so a
 * grade depends on a load having produced it. An accepted grade sends a change notice over the
 * RxBus and finishes the activity.
 */
package com.app.tutwo.shoppingguide.ui.manager;

import android.Manifest;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.MTaskDisplayAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.entity.manager.PassBackTaskBean;
import com.app.tutwo.shoppingguide.entity.manager.SubtaskBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ManagerRequest;
import com.app.tutwo.shoppingguide.utils.ManagerPopUtils;
import com.app.tutwo.shoppingguide.utils.PhoneUtils;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.app.tutwo.shoppingguide.widget.dialog.AlertRadioDialog;
import com.github.ybq.android.spinkit.style.Circle;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;

/**
 * 经理审核员工提交的任务
 */

public class MTaskDetailsActivity extends BaseActivity {
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.recycler_cash)
    RecyclerView recyclerView;
    @BindView(R.id.btnApprove)
    Button btnApprove;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * Row passed in by the launching screen; its ids drive the detail request, its states decide
     * the approve button, and its phone list feeds the call button.
     */
    private SubtaskBean.DataBean itemData;

    private MTaskDisplayAdapter adapter;

    /**
     * Set only by a detail load that returns data; until then it is 0, and it is the id sent when
     * grading.
     */
    private long recordId;

    @Override
    protected int getContentView() {
        return R.layout.activity_m_display_image_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("任务检查");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17f);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing the back arrow just finishes the activity.
                finish();
            }
        });
    }

    /**
     * Dialog options in display order, fail then pass; showRadioDialog tests for the fail text
     * exactly, so renaming one side breaks the mapping.
     */
    private List<String> approveStateData() {
        return Arrays.asList("不合格", "合格");
    }

    @OnClick({R.id.btnApprove, R.id.btnCallShop})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btnApprove:
                showRadioDialog();
                break;
            case R.id.btnCallShop:
                // Decides by the number of shop phones: no list or an empty one gives a toast, one
                // number is confirmed and dialled, and several go through a picker.
                if (itemData.getShopTel() != null && itemData.getShopTel().size() > 0) {
                    if (itemData.getShopTel().size() == 1) {//一个电话
                        String tell = itemData.getShopTel().get(0);
                        takePhoneSingle(tell);
                    } else {//多个电话
                        showTelSelect(itemData.getShopTel());
                    }
                } else {
                    SimpleToast.show(this, "没有门店电话");
                }
                break;
        }
    }

    private void takePhoneSingle(final String tell) {

        // Shows the number in a dialog titled for a shop call; Call dials it through
        // PhoneUtils.takecallNow and Cancel closes without action.
        new AlertDialog(this).builder().setTitle("拨打门店电话").setMsg(tell).setPositiveButton
                ("呼叫", new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.takecallNow(tell, MTaskDetailsActivity.this);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * 多个电话的情况下选择
     */
    private void showTelSelect(List<String> telsList) {
        // After a number is picked, onResult shows it for confirmation; pressing Call first asks
        // for CALL_PHONE and dials only once it is granted.
        ManagerPopUtils.showTellPop(this, new ManagerPopUtils.OnTellSelectResultListener() {
            @Override
            public void onResult(final String value) {
                new AlertDialog(MTaskDetailsActivity.this).builder().setMsg(value)
                        .setPositiveButton("呼叫", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The runtime request emits a Boolean; false leads to a toast
                                // saying the permission was refused.
                                new RxPermissions(MTaskDetailsActivity.this)
                                        .request(Manifest.permission.CALL_PHONE)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean aBoolean) throws Exception {
                                                if (aBoolean) {
                                                    PhoneUtils.takecallNow(value,
                                                            MTaskDetailsActivity.this);
                                                } else {
                                                    SimpleToast.show(MTaskDetailsActivity
                                                            .this, "权限被拒绝，无法正常拨打电话");
                                                }
                                            }
                                        });
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
        }, telsList);

    }

    private void showRadioDialog() {

        // Not cancelable; the OK and Cancel buttons have empty listeners, so the request goes out
        // only when onChoice fires with a selection.
        new AlertRadioDialog(this, approveStateData()).builder().setTitle
                ("审阅意见").setCancelable(false).setOnChoiceListenter(new AlertRadioDialog
                .OnChoicesListenter() {
            @Override
            public void onChoice(String result) {
                // Choosing the fail text sends "off"; anything else, namely the pass text, sends
                // "on", both with the stored recordId.
                if ("不合格".equals(result)) {
                    approveTaskRequest("off", recordId);
                } else {
                    approveTaskRequest("on", recordId);
                }
            }
        }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();

    }

    @Override
    protected void initData() {
        super.initData();

        // The extra must be a SubtaskBean.DataBean stored under the "itemData" key.
        itemData = (SubtaskBean.DataBean) getIntent().getSerializableExtra("itemData");

        // Both conditions must hold: approve status "none" and deal status "dealed"; an unhandled
        // row, or one already reviewed, keeps the button hidden.
        if (itemData != null && "none".equals(itemData.getApproveStatus()) && "dealed".equals
                (itemData.getDealStatus())) {//已处理且未审核时
            btnApprove.setVisibility(View.VISIBLE);
        } else {
            btnApprove.setVisibility(View.GONE);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new MTaskDisplayAdapter(this);
        recyclerView.setAdapter(adapter);

        // The list and adapter exist before the load begins, so the result can be shown straight
        // away; the shop id is converted with Long.valueOf.
        getTaskDetails(Long.valueOf(itemData.getAssignShopId()), itemData.getTaskId());
    }

    /**
     * 获取员工提交任务详情
     */
    private void getTaskDetails(long shopId, long taskId) {
        // The subscriber shows the loading text with a Circle spinner style while the request
        // runs.
        new ManagerRequest().publishTaskDeatials(this, new BaseSubscriber<PassBackTaskBean>(this,
                "正在加载", new Circle()) {
            @Override
            public void onNext(PassBackTaskBean passBackTaskBean) {
                // A null body or a task id of 0 is treated as empty: the empty view remains, and
                // neither recordId nor the list changes.
                if (passBackTaskBean != null && passBackTaskBean.getTaskId() != 0) {
                    llEmpty.setVisibility(View.GONE);
                    recordId = passBackTaskBean.getRecordId();
                    // The returned item list replaces whatever the adapter held.
                    adapter.setNewData(passBackTaskBean.getItemList());
                }
            }
        }, shopId, taskId, Appcontext.getUser_2().getToken());
    }

    /**
     * 经理审核员工提交的任务
     *
     * @param isOk 是否合格
     */
    private void approveTaskRequest(String isOk, long id) {
        // Submits the grade string and record id with the current user's token.
        new ManagerRequest().approveTask(this, new BaseSubscriber(this, "正在提交", new Circle
                ()) {
            @Override
            public void onNext(Object o) {
                // On success, notifies the "ManagerTask" RxBus tag with "changeState", shows a
                // toast and closes; without an onNext call the screen stays open.
                RxBusUtils.get().post("ManagerTask", "changeState");
                SimpleToast.show(MTaskDetailsActivity.this, "提交成功");
                finish();
            }
        }, isOk, id, Appcontext.getUser_2().getToken());
    }

}
