/*
 * Lets the user look up a member by phone or member number and returns the chosen member to the
 * calling screen. A search runs from the search button, the keyboard's search action, a scanned
 * code, or typing that pauses for 500ms once at least four characters are in the box. Every search
 * result replaces the contents of the one list the adapter was built on. Tapping a row sends that
 * member back as the activity result and closes the screen.
 */
package com.app.tutwo.shoppingguide.ui.cash;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.MemberAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.cash.ByMemberBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.CashRequest;
import com.app.tutwo.shoppingguide.ui.invite.InviteFriendActivity;
import com.app.tutwo.shoppingguide.utils.KeybordUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.EmptyLayout;
import com.app.tutwo.shoppingguide.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectMemberActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.empty_layout)
    EmptyLayout empty_layout;
    @BindView(R.id.list_member)
    ListView list_member;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.title)
    TitleBar mTitle;
    private static final int MSG_SEARCH = 1;
    /**
     * Used both as the scanner's request code and as the result code returned with the chosen
     * member, so callers must check for 111 rather than RESULT_OK.
     */
    public static final int REQUEST_CODE = 111;
    /**
     * The same list instance is handed to MemberAdapter in initData, so it must be refilled in
     * place and never reassigned.
     */
    private List<ByMemberBean> data;
    private MemberAdapter memberAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_select_member;
    }

    @Override
    protected void initWidget() {
        mTitle.setImmersive(true);
    }

    @OnClick({R.id.ll_below_search, R.id.img_back, R.id.tv_regist, R.id.img_qrcode, R.id.search_et_input})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_below_search:
                // The search button refuses empty input with a toast; the typed text is sent as-is
                // with no format check.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    SimpleToast.show(SelectMemberActivity.this, "请输入手机号或会员号");
                } else {
                    requestMember(etContent.getText().toString());
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_regist://邀请注册
                Intent intentInvite = new Intent(SelectMemberActivity.this, InviteFriendActivity.class);
                intentInvite.putExtra("from", "selectmember");
                startActivity(intentInvite);

                break;
            case R.id.img_qrcode:
                Intent intent = new Intent(SelectMemberActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE:
                // The scanned text is used directly as the search term.
                String scanResult = data.getExtras().getString("qr_scan_result");
                TLog.i("scanBar", "result:" + scanResult);
                requestMember(scanResult);
                break;
        }
    }

    /**
     * Clears the list and adds the server results, then notifies the adapter; an empty result
     * leaves the list empty.
     */
    private void requestMember(String content) {
        new CashRequest().getByMember(this, new BaseSubscriber<List<ByMemberBean>>(this) {

            @Override
            public void onNext(List<ByMemberBean> byMemberBean) {
                empty_layout.setErrorType(4);
                data.clear();
                data.addAll(byMemberBean);
                memberAdapter.notifyDataSetChanged();
            }
        }, Appcontext.getUser_2().getToken(), content);
    }


    @Override
    protected void initData() {
        super.initData();
        // The list and adapter must exist before the text watcher is attached, because a debounced
        // search writes into data.
        data = new ArrayList<>();
        empty_layout.setErrorType(4);
        memberAdapter = new MemberAdapter(SelectMemberActivity.this, data);
        list_member.setDividerHeight(0);
        list_member.setAdapter(memberAdapter);
        list_member.setOnItemClickListener(this);
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
        // Focuses the input box and forces the soft keyboard open so typing can start at once.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etContent, InputMethodManager.SHOW_FORCED);
        setEditTextListenter();

    }

    /**
     * Runs the delayed search; it ignores the message and reads the box's text at the moment it
     * fires.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            requestMember(etContent.getText().toString());
        }
    };

    private void setEditTextListenter() {
        //文字监听
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mHandler.hasMessages(MSG_SEARCH)) {
                    mHandler.removeMessages(MSG_SEARCH);
                }
                if (s.length() >= 4) {
                    mHandler.sendEmptyMessageDelayed(MSG_SEARCH, 500);
                }
            }
        });
        //回车监听
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search action runs at once with no length minimum, and returns true so
                // the key event counts as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(etContent.getText().toString())) {
                        requestMember(etContent.getText().toString());
                    } else {
                        SimpleToast.show(SelectMemberActivity.this, "请输入搜索内容");
                    }
                    return true;

                }
                return false;
            }

        });

    }

    @Override
    protected void onDestroy() {
        // Drops pending delayed searches so none fires after the screen is destroyed.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Returns the tapped member under "member" with result code REQUEST_CODE, hides the keyboard
     * and closes the screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("member", data.get(position));
        setResult(REQUEST_CODE, intent);
        KeybordUtils.hideKeybord(SelectMemberActivity.this);
        finish();
    }
}
