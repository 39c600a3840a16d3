/*
 * Shows the tags of one member, named by the "openId" extra, and switches each tag on or off
 * through server calls. requestTagList splits the server's tag groups in two: preset groups go
 * into a list through TagGroupAdapter, and the custom group's tags fill a grid whose last cell
 * opens InputTagActivity. After each successful add, detach or delete, the code updates the
 * matching in-memory TagBean, refreshes that adapter and posts a "tag" event on RxBusUtils.
 * Callbacks for preset tags read the group and tag positions that the adapter listener stored just
 * before the request, so the two share that state.
 */
package com.app.tutwo.shoppingguide.ui.member;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.CustomTagAdapter;
import com.app.tutwo.shoppingguide.adapter.TagGroupAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.im.TagListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ImRequest;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.CustomGridView;
import com.app.tutwo.shoppingguide.widget.MyListView;
import com.github.ybq.android.spinkit.style.Circle;
import com.github.ybq.android.spinkit.style.ThreeBounce;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签编辑页
 */
public class EditTagActivity extends BaseActivity  implements AdapterView.OnItemClickListener{
    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.list_tag)
    MyListView listViewTag;
    @BindView(R.id.custom_grid)
    CustomGridView custom_grid;
    private TagGroupAdapter groupAdapter;
    /**
     * Tags of the custom group; this same list instance is handed to CustomTagAdapter, so changes
     * made here show after notifyDataSetChanged.
     */
    private List<TagListBean.TagBean> customList=new ArrayList<>();
    private CustomTagAdapter customTagAdapter;
    /**
     * Request codes that onActivityResult tells apart: one for creating a new custom tag, one for
     * editing an existing one.
     */
    public static final int REQUEST_CODE_INPUT = 10086;
    public static final int REQUEST_CODE_EDIT = 10087;
    private  String openId;
    /**
     * Preset tag groups, shared with TagGroupAdapter the same way customList is shared with the
     * grid adapter.
     */
    private List<TagListBean> tagData=new ArrayList<>();
    /**
     * Group index and tag index of the last toggled preset tag. The adapter listener writes them
     * and the requestAddTag and detachtagRequest callbacks read them later; both are -1 until the
     * first toggle.
     */
    private int addTagGroupPostion=-1;
    private int addTagPostion=-1;
    @Override
    protected int getContentView() {
        return R.layout.activity_edit_tag_layout;
    }


    @Override
    protected void initData() {
        openId = getIntent().getStringExtra("openId");
        // Without an openId no adapter is set and nothing is loaded, so the page stays empty.
        if (openId!=null){
            groupAdapter = new TagGroupAdapter(this, tagData);
            listViewTag.setAdapter(groupAdapter);
            groupAdapter.setOnAddTagListenter(new TagGroupAdapter.OnAddTagListenter() {
                @Override
                public void getTagId(int groupPosition,String tagId, int tagPostion,boolean isTag) {
                    addTagGroupPostion = groupPosition;
                    addTagPostion =tagPostion;
                    // isTag true means the tag is currently set on the member, so the tap removes
                    // it; false means the tap adds it.
                    if (!isTag){
                        requestAddTag(tagId);
                    }else {
                        detachtagRequest(tagId);
                    }

                }
            });
            listViewTag.setDividerHeight(0);
            listViewTag.setOnItemClickListener(this);
            //个性标签
            customTagAdapter = new CustomTagAdapter(this, customList);
            custom_grid.setAdapter(customTagAdapter);
            custom_grid.setOnItemClickListener(this);
            custom_grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    // The last grid cell is treated as the add cell (onItemClick opens
                    // InputTagActivity for it), so a long-press there is consumed with no popup.
                    if (position + 1 == customTagAdapter.getCount()) {
                        return true;
                    }
                    PopWindowUtils.showEditTagPop(EditTagActivity.this, new PopWindowUtils.OnPopWindowClickListener() {
                        @Override
                        public void onPopWindowClickListener(View view) {
                            showPopClick(view, position);
                        }
                    });
                    return true;
                }
            });
            // Loading starts only after both adapters exist, because onNext notifies both of them.
            requestTagList(openId);
        }


    }

    private void requestTagList(String openid) {
        new ImRequest().getVipTagList(this, new BaseSubscriber<List<TagListBean>>(this, "正在加载", new ThreeBounce()) {
            @Override
            public void onNext(List<TagListBean> tagListBean) {
                tagData.clear();
                customList.clear();
                for (TagListBean bean :tagListBean){
                    // A group whose name is null or equals the custom-group name gives its tags to
                    // customList, flattened. Every other group is kept whole in tagData. For
                    // example, three groups with one custom group give two rows in the list and
                    // the custom tags in the grid.
                    if ((bean.getGroupName()!=null && !bean.getGroupName().equals("导购自定义"))){
                        tagData.add(bean);
                    }else {
                        // If several groups land here, for example one with a null name and the
                        // custom group, their tags are joined in arrival order.
                        customList.addAll(bean.getTag());
                    }
                }
                customTagAdapter.notifyDataSetChanged();
                groupAdapter.notifyDataSetChanged();
            }
        }, Appcontext.getUser_2().getToken(),openid);
    }



    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("会员标签");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The confirm action only closes the page; each tag change was already sent to the server
        // when it was tapped.
        TextView rightText =(TextView) mTitle.addAction(new TitleBar.TextAction("确定") {
            @Override
            public void performAction(View view) {
                finish();

            }
        });
        rightText.setTextColor(ContextCompat.getColor(this, R.color.work_blue_bg_color));
        rightText.setTextSize(17);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.custom_grid:
                // With an adapter count of 4, a tap at position 3 opens the input page, while
                // positions 0 to 2 index customList.
                if (position+1==customTagAdapter.getCount()){
                    Intent intent=new Intent();
                    intent.putExtra("flag", "input");
                    intent.putExtra("openId", openId);
                    intent.setClass(this, InputTagActivity.class);
                    startActivityForResult(intent,REQUEST_CODE_INPUT);
                }else {
                  // A marked value of "Y" means the tag is applied, so a tap detaches it. Any
                  // other value, including null, leads to an add.
                  if ("Y".equals(customList.get(position).getMarked())){
                      detachCustomtagRequest(customList.get(position),position);
                  }else {
                      requestAddCustomTag(customList.get(position),position);
                  }
                }
                break;
            default:

                break;
        }

    }

    /**
     * On success the passed-in bean is updated rather than the server's response, so the cell
     * keeps its local name and id and only its flag flips.
     */
    private void requestAddCustomTag(final TagListBean.TagBean bean, final int postion) {
        new ImRequest().addVipTag(this, new BaseSubscriber<TagListBean.TagBean>(this, "添加标签", new Circle()) {
            @Override
            public void onNext(TagListBean.TagBean addTagBean) {
                bean.setMarked("Y");
                // Writes the bean back at the tapped position in the adapter's list before
                // redrawing.
                customTagAdapter.getTagList().set(postion,bean);
                customTagAdapter.notifyDataSetChanged();
                RxBusUtils.get().post("tag", "vipTag");
            }
        }, Appcontext.getUser_2().getToken(), openId,  bean.getTagId());
    }
    //取消自定义标签
    private void detachCustomtagRequest(final TagListBean.TagBean bean, final int postion) {
        new ImRequest().detachVipTag(this, new BaseSubscriber(this, "取消标签", new Circle()) {
            @Override
            public void onNext(Object o) {
                bean.setMarked("N");
                customTagAdapter.getTagList().set(postion,bean);
                customTagAdapter.notifyDataSetChanged();
                RxBusUtils.get().post("tag", "vipTag");
            }
        }, Appcontext.getUser_2().getToken(), openId,  bean.getTagId());
    }

    /**
     * Unlike the custom path, this stores the bean the server returns, setting its flag to "Y"
     * when the response leaves it null.
     */
    private void requestAddTag(String tagid) {
        new ImRequest().addVipTag(this, new BaseSubscriber<TagListBean.TagBean>(this, "添加标签", new Circle()) {
            @Override
            public void onNext(TagListBean.TagBean addTagBean) {
                if (addTagBean.getMarked()==null){
                    addTagBean.setMarked("Y");
                }
                // The indices come from the fields set in the listener, so this reads whichever
                // tap set them last.
                tagData.get(addTagGroupPostion).getTag().set(addTagPostion,addTagBean);
                groupAdapter.notifyDataSetChanged();
                RxBusUtils.get().post("tag", "vipTag");
            }
        }, Appcontext.getUser_2().getToken(), openId,  tagid);
    }

    private void detachtagRequest(String tagid) {
        new ImRequest().detachVipTag(this, new BaseSubscriber(this, "取消标签", new Circle()) {
            @Override
            public void onNext(Object o) {
                // Only the flag changes here; the rest of the bean stays as it was loaded.
                tagData.get(addTagGroupPostion).getTag().get(addTagPostion).setMarked("N");
                groupAdapter.notifyDataSetChanged();
                RxBusUtils.get().post("tag", "vipTag");
            }
        }, Appcontext.getUser_2().getToken(), openId,  tagid);
    }

    /**
     * customgridview 点击事件
     *
     * @param v
     * @param postion
     */
    private void showPopClick(View v, int postion) {

        // The id of the clicked popup view decides between delete and edit.
        switch (v.getId()) {
            case R.id.tv_del_tag:  //删除

                // Detach and delete are two separate requests started back to back. The detach
                // result is ignored, and only requestDelTag's success changes the grid.
                new ImRequest()
                        .detachVipTag(this,new BaseSubscriber(this,"取消标签",new Circle()) {
                            @Override
                            public void onNext(Object o) {

                            }
                        },Appcontext.getUser_2().getToken(),openId,customList.get(postion).getTagId());
                requestDelTag(customList.get(postion).getTagId(),postion);
                break;
            case R.id.tv_edit_tag: //编辑
                // Passes the position along so the edit result can return it as "pos" and
                // onActivityResult knows which cell to replace.
                Intent intent=new Intent();
                intent.putExtra("pos",postion);
                intent.putExtra("openId",openId);
                intent.putExtra("curTag", customList.get(postion));  //这一条标签
                intent.setClass(this,InputTagActivity.class);
                startActivityForResult(intent,REQUEST_CODE_EDIT);
                break;
            default:

                break;
        }
    }
    /**
     * 删除个性标签
     *
     */
    private void requestDelTag(String tagId, final int position) {
        // On success the tag at the captured position is removed from customList, and later cells
        // shift one place left.
        new ImRequest().delcustomeVipTag(EditTagActivity.this,
                new BaseSubscriber(this, "正在删除", new Circle()) {
                    @Override
                    public void onNext(Object response) {
                        customList.remove(position);
                        customTagAdapter.notifyDataSetChanged();
                        RxBusUtils.get().post("tag", "vipTag");
                    }


                },
                Appcontext.getUser_2().getToken(),openId,tagId);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data is handled whatever its resultCode. The returned "tagbean"
        // is copied into a new bean marked "Y", so the grid shows it as applied.
        if (data != null) {
            TagListBean.TagBean tag=(TagListBean.TagBean) data.getSerializableExtra("tagbean"); //返回的bean
            TagListBean.TagBean tempBean=new TagListBean.TagBean();
            tempBean.setMarked("Y");
            tempBean.setTagName(tag.getTagName());
            tempBean.setTagId(tag.getTagId());
            // The bus event is posted before the switch, so it fires for every request code that
            // returns data.
            RxBusUtils.get().post("tag", "vipTag");
            switch (requestCode) {
                case REQUEST_CODE_INPUT:
                    customList.add(tempBean);
                    customTagAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_CODE_EDIT:
                     // getIntExtra yields -1 when "pos" is absent.
                     int pos=data.getIntExtra("pos",-1);
                    final String id=data.getStringExtra("id");
                    // The tag named by the returned "id" is deleted and detached with silent
                    // subscribers, while the cell at pos is replaced at once without waiting for
                    // either call.
                    new ImRequest().delcustomeVipTag(this, new BaseSubscriber(this) {
                        @Override
                        public void onNext(Object o) {

                        }
                    },Appcontext.getUser_2().getToken(),openId,id);
                    new ImRequest().detachVipTag(this, new BaseSubscriber(this) {
                        @Override
                        public void onNext(Object o) {

                        }
                    },Appcontext.getUser_2().getToken(),openId,id);
                    customList.set(pos,tempBean);
                    customTagAdapter.notifyDataSetChanged();
                    break;
                default:

                    break;
            }

        }


    }


}
