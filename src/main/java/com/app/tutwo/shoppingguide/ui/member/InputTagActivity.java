/*
 * Lets the user type a tag name and submit it to the server as a custom tag for the member
 * identified by openId, then hands the resulting tag back to the caller. initData reads curTag,
 * pos, flag and openId from the launching intent and, unless flag is "input", fills the editor
 * with the current tag name. initWidget builds the title bar, whose submit action calls
 * requestAddCustomTag. On success the activity sets result code 666 with the returned tag, adds
 * the old id, new id and position when an existing tag was edited, and finishes.
 */
package com.app.tutwo.shoppingguide.ui.member;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.im.TagListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ImRequest;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.ClearEditView;
import com.github.ybq.android.spinkit.style.Circle;

/**
 * 输入标签
 */
public class InputTagActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.et_tag_input)
    ClearEditView clearEditView;
    private TagListBean.TagBean curTag;
    /**
     * Holds the submit action view returned by addAction so its text color can be set after
     * creation.
     */
    TextView rightText;
    private String flag;//flag为input表示新建自定义标签
    private String openId;
    private int pos;



    @Override
    protected int getContentView() {
        return R.layout.activity_input_tag_layout;
    }

    @Override
    protected void initData() {
        if (getIntent()!=null){
            curTag = (TagListBean.TagBean) getIntent().getSerializableExtra("curTag");
            // Defaults to 999 when no "pos" extra is sent; the value is only passed back when an
            // existing tag is edited.
            pos = getIntent().getIntExtra("pos",999);
            flag = getIntent().getStringExtra("flag");
            // 如果不是新建标签，显示原标签名称
            if (!"input".equals(flag)){
                clearEditView.setText(curTag.getTagName());
                clearEditView.setSelection(curTag.getTagName().length());// 光标移到文字末尾
            }
            openId = getIntent().getStringExtra("openId");
        }
    }

    @Override
    protected void initWidget() {
        mTitle.setImmersive(true);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerHeight(1);
        mTitle.setTitle("编辑标签");
        mTitle.setTitleSize(17);
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setActionTextColor(Color.parseColor("#4a5055"));
        mTitle.setActionTextSize(13);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightText = (TextView) mTitle.addAction(new TitleBar.TextAction("提交") {
            @Override
            public void performAction(View view) {
                // TextUtils.isEmpty only rejects null or zero-length text, so a name made of
                // spaces is still sent.
                if (!TextUtils.isEmpty(clearEditView.getText().toString())){
                    requestAddCustomTag(clearEditView.getText().toString());
                }else {
                    SimpleToast.show(InputTagActivity.this,"请输入标签");
                }
            }
        });
        rightText.setTextColor(ContextCompat.getColor(this,R.color.work_blue_bg_color_light));
    }

    /** 添加自定义视客标签 */
    private void requestAddCustomTag(String tagName){
        // The request carries the logged-in user's token, the member's openId and the typed name;
        // the subscriber shows a Circle loading indicator while it runs.
        new ImRequest().customeVipTag(this, new BaseSubscriber<TagListBean.TagBean>(this,"正在添加",new Circle()) {
            @Override
            public void onNext(TagListBean.TagBean tagBean) {
                Intent intent = new Intent();
                intent.putExtra("tagbean", tagBean);
                // 如果不是添加新标签
                if (!"input".equals(flag)){
                    // "id" is the edited tag's old id and "newId" the id the server returned,
                    // letting the receiver match the entry at pos to the new tag.
                    intent.putExtra("id",curTag.getTagId());
                    intent.putExtra("newId",tagBean.getTagId());
                    intent.putExtra("pos",pos);
                }
                // The result code is 666, not RESULT_OK, so a receiver has to compare against 666
                // to pick up this result.
                setResult(666, intent);
                finish();
            }
        }, Appcontext.getUser_2().getToken(), openId, tagName);
    }


}
