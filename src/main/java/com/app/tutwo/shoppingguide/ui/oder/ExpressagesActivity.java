/*
 * Lets the user pick one carrier from a list fetched from the server and hands the choice back to
 * the calling screen. initWidget configures the title bar and its confirm action. initData then
 * attaches the adapter to dataList and starts the request, whose result refills that same list.
 * Confirm returns the checked entry under the extra "result" with result code 666, or shows a
 * toast if nothing is checked.
 */
package com.app.tutwo.shoppingguide.ui.oder;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.ExpressagesAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.oder.LogisticsListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.OrderRequest;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExpressagesActivity extends BaseActivity {
    /**
     * Shared with the adapter, so it is refilled in place rather than reassigned; a new list
     * object would not reach the adapter.
     */
    private List<LogisticsListBean>dataList = new ArrayList<>();
    private ExpressagesAdapter adapter;
    @BindView(R.id.list_company)
    ListView list_company;
    @BindView(R.id.title)
    TitleBar mTitle;
    @Override
    protected int getContentView() {
        return R.layout.activity_expressages_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));//设置下划线颜色
        mTitle.setLeftImageResource(R.mipmap.left_black);//设置左侧按钮
        mTitle.setDividerHeight(1);//下划线粗细
        mTitle.setTitle("承运商");//设置标题
        mTitle.setTitleSize(17);//设置标题字体大小
        mTitle.setTitleColor(Color.rgb(21, 24, 26));//设置标题字体颜色
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitle.addAction(new TitleBar.TextAction("确定") {
            @Override
            public void performAction(View view) {
                // In single-choice mode the checked count is 0 or 1. The checked position indexes
                // dataList directly because the adapter draws that list in order.
                if (list_company.getCheckedItemCount()>0){
                    Intent intent = new Intent();
                    // The cast fails at runtime unless the bean type implements Serializable.
                    intent.putExtra("result",(Serializable) dataList.get(list_company.getCheckedItemPosition()));
                    // Callers must test for 666, not RESULT_OK, to read the chosen carrier.
                    setResult(666,intent);
                    finish();
                }else {
                    SimpleToast.show(ExpressagesActivity.this,"请选择承运商");
                }

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        list_company.setDividerHeight(0);
        // Single choice is what lets getCheckedItemPosition above name exactly one row.
        list_company.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new ExpressagesAdapter(ExpressagesActivity.this,dataList);
        list_company.setAdapter(adapter);
        requestDeliverCompany();
    }

    private void requestDeliverCompany(){
        new OrderRequest().getLogisticsList(ExpressagesActivity.this, new BaseSubscriber<List<LogisticsListBean>>(ExpressagesActivity.this) {
            @Override
            public void onNext(List<LogisticsListBean> logisticsListBeen) {
                // Clear then addAll swaps in the server list; notifyDataSetChanged makes the list
                // redraw the new rows.
                dataList.clear();
                dataList.addAll(logisticsListBeen);
                adapter.notifyDataSetChanged();
            }
        }, Appcontext.getUser_2().getToken());
    }

}
