/*
 * Lists the current user's VIP tags as one flat ListView in which group headings and their tags
 * alternate. initData creates the backing list and adapter, sets the empty layout to type 4 and
 * calls requestByGuider. requestByGuider fetches per-group tag statistics with the user token and
 * turns each group into a heading row of type "0" followed by one row of type "1" per tag. It then
 * hands the list to VipTagAdapter. Item clicks are routed to this activity, but onItemClick is
 * empty.
 */
package com.app.tutwo.shoppingguide.ui.member;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.VipTagAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.VipTagBean;
import com.app.tutwo.shoppingguide.bean.im.StatisticsByGuiderBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ImRequest;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.ArrayList;
import java.util.List;

public class VipTagActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.list_tag)
    ListView list_tag;
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;
    /**
     * Flattened rows for the adapter, created in initData and rebuilt by requestByGuider; it must
     * exist before requestByGuider runs, because that method clears it first.
     */
    private List<VipTagBean> list;
    private VipTagAdapter tagAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_vip_tag_layout;
    }

    @Override
    protected void initWidget() {
        //标题栏设置
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(1);
        mTitle.setTitle("标签分组");
        mTitle.setTitleSize(17);
        mTitle.setTitleColor(ContextCompat.getColor(this, R.color.gray_title));
        //左侧监听
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void requestByGuider() {
        // Cleared before the request, so a repeat call rebuilds the rows instead of appending to
        // the old ones.
        list.clear();
        new ImRequest().getVipTagStatistic(this, new BaseSubscriber<List<StatisticsByGuiderBean>>(this,"玩命加载",new Circle()) {
            @Override
            public void onNext(List<StatisticsByGuiderBean> listbean) {
                // An empty response sets the empty layout to type 3 and a non-empty one to type 4,
                // the same type initData starts with.
                if (listbean.size() <= 0){
                    empty_layout.setErrorType(3);
                }else {
                    empty_layout.setErrorType(4);
                }
                TLog.i(TAG,"listBean:"+listbean.size());
                // each group header (type "0") is followed by its tags (type "1")
                for (int i = 0; i < listbean.size(); i++) {
                   StatisticsByGuiderBean statisBean = listbean.get(i);
                    VipTagBean bean = new VipTagBean();
                    bean.setTag(statisBean.getGroupName());
                    bean.setType("0");
                    list.add(bean);

                    List<StatisticsByGuiderBean.TagBean> tag = statisBean.getTag();
                    for (int j = 0; j < tag.size(); j++) {
                        VipTagBean tagbean = new VipTagBean();
                        tagbean.setName(tag.get(j).getTagName());
                        tagbean.setTagid(tag.get(j).getTagId());
                        tagbean.setTagNum(tag.get(j).getNum());
                        // A tag row's display text is its name followed by its count in
                        // parentheses; name "A" with num 5 gives "A(5)". Name, id and count are
                        // also stored separately. For example, two groups with 3 and 1 tags yield
                        // 6 rows.
                        tagbean.setTag(tag.get(j).getTagName() + "(" + tag.get(j).getNum() + ")");
                        tagbean.setType("1");
                        list.add(tagbean);
                        TLog.i(TAG, "size:" + list.size());
                    }
                }
                // The adapter is given this same list object and then told to redraw.
                tagAdapter.setData(list);
                tagAdapter.notifyDataSetChanged();
            }
        }, Appcontext.getUser_2().getToken());
    }

    @Override
    protected void initData() {
        // Created before requestByGuider is called, since that method clears and fills it.
        list = new ArrayList<>();
        tagAdapter = new VipTagAdapter(this);
        list_tag.setAdapter(tagAdapter);
        list_tag.setDividerHeight(0);
        list_tag.setOnItemClickListener(this);
        empty_layout.setErrorType(4);
        requestByGuider();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
