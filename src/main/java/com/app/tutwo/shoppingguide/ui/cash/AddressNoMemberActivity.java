/*
 * Collects a new shipping address on the device and returns it to the caller without contacting
 * the server. The district row opens PopWindowUtils.showZonePop, whose callback fills the district
 * text and the province, city and district ids and names. The save action checks the consignee,
 * the phone number and the address text in turn. If all pass, it packs everything into an
 * AddressBean returned as the "addressbean" extra with result code 666.
 */
package com.app.tutwo.shoppingguide.ui.cash;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.AddressBean;
import com.app.tutwo.shoppingguide.utils.PhoneUtils;
import com.app.tutwo.shoppingguide.utils.PopWindowUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.ClearEditView;

/**
 * 添加地址
 **/
public class AddressNoMemberActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBar mTitle;
    private String memberId;
    @BindView(R.id.tv_distrct)
    TextView tv_distrct;
    @BindView(R.id.et_consignee)
    ClearEditView etConsignee;
    @BindView(R.id.et_phone)
    ClearEditView etPhone;
    @BindView(R.id.ll_select_distrct)
    LinearLayout llSelectDistrct;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Holds the TextView returned by addAction for the save button, kept so its colour and size
     * can be styled.
     */
    private TextView rightText;
    /**
     * These six fields are set only by the area popup callback and stay null until the user picks
     * an area.
     */
    private String pID;
    private String cID;
    private String dID;
    private String pName;
    private String cName;
    private String dName;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_adress_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("添加新地址");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightText = (TextView) mTitle.addAction(new TitleBar.TextAction("保存") {
            @Override
            public void performAction(View view) {
                saveAddress();
            }
        });
        rightText.setTextColor(ContextCompat.getColor(this, R.color.work_blue_bg_color));
        rightText.setTextSize(16);
    }

    private void saveAddress() {
        // Checks run in order, and the first failure shows its toast and returns nothing. For
        // example, a filled name with phone "123" fails newPhoneValidation and shows the phone
        // message; the address checks are not reached.
        if (TextUtils.isEmpty(etConsignee.getText().toString())) {
            SimpleToast.show(this, "收货人不能为空");
        } else if (!PhoneUtils.newPhoneValidation(etPhone.getText().toString())) {
            SimpleToast.show(this, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(tv_distrct.getText().toString()) || TextUtils.isEmpty(etContent.getText().toString())) {
            SimpleToast.show(this, "请输入完整的地址");
        } else {
            AddressBean addressBean = new AddressBean();
            addressBean.setPhone(etPhone.getText().toString());
            addressBean.setPid(pID);
            addressBean.setCid(cID);
            addressBean.setdId(dID);
            addressBean.setpName(pName);
            addressBean.setcName(cName);
            addressBean.setdName(dName);
            addressBean.setName(etConsignee.getText().toString());
            addressBean.setContent(etContent.getText().toString());
            Intent intent = new Intent();
            // putExtra with an AddressBean compiles only because AddressBean is Parcelable or
            // Serializable. The caller reads it back under "addressbean".
            intent.putExtra("addressbean", addressBean);
            setResult(666, intent);
            finish();
        }
    }

    @OnClick(R.id.ll_select_distrct)
    public void selectDistrct() {
        PopWindowUtils.showZonePop(this, new PopWindowUtils.OnAddressSelectResult() {
            @Override
            public void setAddressInfo(String provinName, String provinId, String cityName, String cityId, String distrctName, String distrctId) {
                // The names are joined without separators; the ids and names are stored separately
                // for the returned bean.
                tv_distrct.setText(provinName + cityName + distrctName);
                pName = provinName;
                cName = cityName;
                dName = distrctName;
                pID = provinId;
                cID = cityId;
                dID = distrctId;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        memberId = getIntent().getStringExtra("memberId");
    }
}
