/*
 * Lists system messages and reminders in a refreshable list, fetching pages of 20 and collecting
 * them in one shared list that the adapter shows. Tapping a message opens a task or invoice detail
 * screen, depending on its business type. A confirmed delete removes the message on the server,
 * then from the local list, and posts a DeleteMsgEvent. Closing the screen posts a
 * RefeshMsgEnvent.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.content.Intent;
import android.view.View;

import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.v2.SysMsgAdapter;
import com.app.tutwo.shoppingguide.base.BaseRefreshV2Activity;
import com.app.tutwo.shoppingguide.bean.v2.SysMsgBean;
import com.app.tutwo.shoppingguide.bean.v2.SysMsgDeleteBean;
import com.app.tutwo.shoppingguide.entity.Events;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.utils.ToastUtils;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ToastActivity extends BaseRefreshV2Activity implements SysMsgAdapter.onDelClickListenter{
    private SysMsgAdapter sysMsgAdapter;
    /**
     * Shared with the adapter from getAdapter. requestList and deleteRequest change it in place
     * and pass it back through setList.
     */
    private List<SysMsgBean.ListBean> msgList = new ArrayList<>();
    @Override
    protected void requestList(String type, boolean isShowDialog) {
        ReqCallBack<SysMsgBean> reqCallBack = new ReqCallBack<SysMsgBean>(this, isShowDialog ? new Circle() : null, "正在加载") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadFailed();
            }

            @Override
            public void onNext(SysMsgBean sysMsgBean) {
                // Rounds totalCount / 20 up. For example, 45 is 2 with remainder 5, so 3 pages; 40
                // is exactly 2; 0 gives 0.
                totalPage = sysMsgBean.getTotalCount() % 20 > 0 ? sysMsgBean.getTotalCount() / 20 + 1 : sysMsgBean.getTotalCount() / 20;
                // Page 1 is a refresh and replaces the list; later pages are appended.
                if(pageNum == 1){
                    msgList.clear();
                    msgList.addAll(sysMsgBean.getList());
                }else {
                    msgList.addAll(sysMsgBean.getList());
                }

                // Further loading stops on a single page, a short page or the last page. With 0
                // items totalPage is 0, but the empty page is shorter than 20, so loading stops as
                // well.
                if (totalPage ==1 || sysMsgBean.getList().size() < 20 || pageNum ==totalPage) {
                    setLoadEnanble(false);
                } else {
                    setLoadEnanble(true);
                }
                // Picks the empty layout by whether any message is held after this page.
                if(msgList !=null && msgList.size()>0){
                    setEmptyLayout(4, "");
                }else {
                    setEmptyLayout(3, "没有消息和提醒哦~");
                }
                finishLoading();
                sysMsgAdapter.setList(msgList);
            }
        };
        addRequest(reqCallBack);
        // The page size of 20 here must match the 20 used to compute totalPage.
        apiRequest.getMsgList(pageNum, 20).subscribe(reqCallBack);
    }

    @Override
    protected BaseRecyclerViewAdapter getAdapter() {
        // Created once and reused, with the same list and with this activity receiving delete
        // callbacks.
        if(sysMsgAdapter ==null){
            sysMsgAdapter = new SysMsgAdapter(this,msgList);
            sysMsgAdapter.setDeleteListenter(this);
        }
        return sysMsgAdapter;
    }

    @Override
    public void onItemClickListner(int position) {
        SysMsgBean.ListBean listBean = msgList.get(position);
        // Only the "task" and "invoice" types open a screen, with bizId passed as a long ID; any
        // other type does nothing.
        if("task".equals(listBean.getBizType())){
            Intent intent = SponsorDetActivity.newIndexIntent(this, Long.valueOf(listBean.getBizId()));
            startActivity(intent);
        }else if("invoice".equals(listBean.getBizType())){
            Intent intent = InvoiceDetActivity.newIndexIntent(this, Long.valueOf(listBean.getBizId()));
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().post(new Events.RefeshMsgEnvent());
        super.onDestroy();
    }

    @Override
    protected String actionBarTitle() {
        return "提醒列表";
    }

    @Override
    public void onDelete(final int postion) {
        new AlertDialog(this).builder().setMsg("确定要删除该条消息？")
        .setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured when the dialog opened is used both to look up the ID and,
                // after success, to remove the item.
                deleteRequest(msgList.get(postion).getId()+"",postion);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }


    private void deleteRequest(String ids,final int pos){
        ReqCallBack<SysMsgDeleteBean> reqCallBack = new ReqCallBack<SysMsgDeleteBean>(this,new Circle(),"正在删除") {
            @Override
            public void onNext(SysMsgDeleteBean s) {
                ToastUtils.makeText(ToastActivity.this,"删除成功");
                // The item is removed locally only after the server reports success.
                msgList.remove(pos);
                sysMsgAdapter.setList(msgList);

                EventBus.getDefault().post(new Events.DeleteMsgEvent());
            }
        };
        addRequest(reqCallBack);
        apiRequest.msgDel(ids).subscribe(reqCallBack);
    }
}
