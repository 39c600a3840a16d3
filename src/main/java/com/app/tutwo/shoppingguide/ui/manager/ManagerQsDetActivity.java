/*
 * Shows the problem details of one inspection record, identified by recordId from the intent,
 * loaded through TaskCheckRequest into a RecyclerView adapter. After each load it stores the
 * shop's phone numbers and id, and shows the approve button only when the dispute status is "none"
 * and the record is the current user's. The buttons dial a shop number, open
 * InspectionSigleActivity for the same shop (hidden when "single" is set), or open an approval
 * dialog whose choice is sent through ManagerRequest. A "qsDetRefresh" RxBus stream is registered
 * in initData, subscribed in onResume to reload on "deal", and released in onDestroy.
 */
package com.app.tutwo.shoppingguide.ui.manager;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.ManagerQsAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.task.MangerDetQsBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ManagerRequest;
import com.app.tutwo.shoppingguide.net.request.TaskCheckRequest;
import com.app.tutwo.shoppingguide.utils.PhoneUtils;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.dialog.ActionStringListDialog;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.app.tutwo.shoppingguide.widget.dialog.AlertRadioDialog;
import com.github.ybq.android.spinkit.style.Circle;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class ManagerQsDetActivity extends BaseActivity {


    @BindView(R.id.recyclerList)
    RecyclerView recyclerList;
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.btnCallShop)
    Button btnCallShop;
    @BindView(R.id.btnOther)
    Button btnOther;
    @BindView(R.id.btnApprove)
    Button btnApprove;

    /**
     * Starts empty, so pressing the call button before the detail has loaded shows the no-phone
     * toast; each load replaces it.
     */
    private List<String> shopList = new ArrayList<>();
    /**
     * Falls back to -1 when the intent has no "recordId".
     */
    private long recordId;
    /**
     * Taken from the loaded detail and sent with both the other-shop intent and the approval
     * request, so it stays 0 until the first load succeeds.
     */
    private int shopId;
    private boolean single;
    private ManagerQsAdapter adapter;
    /**
     * task is the registered RxBus stream; subscripTask is its live subscription, replaced on each
     * resume.
     */
    private Observable<String> task;
    private Subscription subscripTask;
    private String shopName;

    @Override
    protected int getContentView() {
        return R.layout.activity_qs_det_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("问题详情");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17f);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops any earlier subscription before subscribing again, so repeated resumes keep a
        // single listener and one "deal" event causes only one reload.
        if (subscripTask != null && !subscripTask.isUnsubscribed()) {
            subscripTask.unsubscribe();
        }
        subscripTask = task.subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if ("deal".equals(s)) {
                    getDetQs(recordId);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both the subscription and the registration under the same "qsDetRefresh" key
        // used in initData.
        if (subscripTask != null && !subscripTask.isUnsubscribed()) {
            subscripTask.unsubscribe();
        }
        RxBusUtils.get().unregister("qsDetRefresh",task);
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered here because onResume subscribes to task and needs it to exist.
        task = RxBusUtils.get().register("qsDetRefresh", String.class);
        shopName = getIntent().getStringExtra("shopName");
        single = getIntent().getBooleanExtra("single", false);
        btnOther.setVisibility(single ? View.GONE : View.VISIBLE);
        recordId = getIntent().getLongExtra("recordId", -1);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerList.setLayoutManager(manager);
        adapter = new ManagerQsAdapter(this);
        recyclerList.setAdapter(adapter);

        getDetQs(recordId);

    }

    private void getDetQs(long recordId) {
        TaskCheckRequest request = new TaskCheckRequest();
        request.getcheckShopDet(this, new BaseSubscriber<MangerDetQsBean>(this, "正在加载", new Circle()) {
            @Override
            public void onNext(MangerDetQsBean mangerDetQsBean) {
                shopList = mangerDetQsBean.getShopTel();
                shopId = mangerDetQsBean.getShopId();
                adapter.setCreateState(mangerDetQsBean.isMyCreate());
                adapter.setNewData(mangerDetQsBean.getItemList());
                // Both conditions must hold; otherwise the approve button is hidden, including on
                // reloads after an approval status changes.
                if ("none".equals(mangerDetQsBean.getDisStatus()) && mangerDetQsBean.isMyCreate()) {
                    btnApprove.setVisibility(View.VISIBLE);
                } else {
                    btnApprove.setVisibility(View.GONE);
                }

            }
        }, recordId);
    }

    /**
     * Handles the one-number case: a confirm dialog whose positive button dials tell through
     * PhoneUtils; cancel only closes the dialog.
     */
    private void takePhoneSingle(final String tell) {
        new AlertDialog(this).builder()
                .setTitle("拨打门店电话")
                .setMsg(tell)
                .setPositiveButton("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtils.takecallNow(tell, ManagerQsDetActivity.this);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    @OnClick({R.id.btnApprove, R.id.btnCallShop, R.id.btnOther})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnApprove:
                //审阅
                showRadioDialog();
                break;
            case R.id.btnCallShop:
                //拨打门店电话
                if (shopList.size()>0) {

                    if (shopList.size() == 1) {
                        takePhoneSingle(shopList.get(0));
                    } else {
                        takePhone(shopList);
                    }
                }else {
                    SimpleToast.show(this,"没有门店电话");
                }
                break;
            case R.id.btnOther:
                //去别门店检查
                Intent checkIntent = new Intent(this, InspectionSigleActivity.class);
                checkIntent.putExtra("shopId",shopId);
                checkIntent.putExtra("shopName",shopName);
                startActivity(checkIntent);
                break;
        }
    }


    /**
     * Shows the numbers as a sheet; choosing one opens a confirm dialog, and "call" asks for
     * CALL_PHONE at runtime, dialling only if it is granted and toasting otherwise.
     */
    private void takePhone(List<String> tells) {
        ActionStringListDialog dialog = new ActionStringListDialog(this);
        dialog.setTitle("选择门店电话");
        dialog.setSheetItems(tells, new ActionStringListDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, final String value) {
                new AlertDialog(ManagerQsDetActivity.this).builder()
                        .setMsg(value)
                        .setPositiveButton("呼叫", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                new RxPermissions(ManagerQsDetActivity.this)
                                        .request(Manifest.permission.CALL_PHONE)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean aBoolean) throws Exception {
                                                if (aBoolean) {
                                                    PhoneUtils.takecallNow(value,ManagerQsDetActivity.this);
                                                }else {
                                                    SimpleToast.show(ManagerQsDetActivity.this,"权限被拒绝，无法正常拨打电话");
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
        });
        dialog.show();
    }

    private List<String> approveStateData() {
        // The dialog's options; onChoice compares against this exact text, so a label changed here
        // must also change in showRadioDialog.
        return Arrays.asList("不合格", "合格");
    }

    private void showRadioDialog() {
        new AlertRadioDialog(this, approveStateData()).builder()
                .setTitle("审阅意见")
                .setCancelable(false)
                .setOnChoiceListenter(new AlertRadioDialog.OnChoicesListenter() {
                    @Override
                    public void onChoice(String result) {
                        // The first label maps to "off"; any other result, including the second
                        // label, maps to "on".
                        if ("不合格".equals(result)) {
                            approveTaskRequest("off", recordId);
                        } else {
                            approveTaskRequest("on",recordId);
                        }
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();


    }

    /**
     * On success it toasts, posts "inspect" under "checkManager" so other screens listening there
     * can refresh, and closes this screen; failures are left to BaseSubscriber.
     */
    private void approveTaskRequest(String approveStatus, long recordId) {
        ManagerRequest request = new ManagerRequest();
        request.checkPassApprove(ManagerQsDetActivity.this, new BaseSubscriber<String>(this, "正在提交", new Circle()) {
            @Override
            public void onNext(String s) {
                SimpleToast.show(ManagerQsDetActivity.this,"审核成功");
                RxBusUtils.get().post("checkManager", "inspect");
                finish();
            }
        }, approveStatus, recordId, shopId);
    }
}
