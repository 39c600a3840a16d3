/*
 * Shows a personnel profile and its direct leader. The profile is cached as JSON under the
 * "personnel" key in SPUtils. When that cache is empty, the profile is fetched from the server and
 * stored; otherwise it is parsed from the cache and no request is made. setPersonnelInfo then
 * fills the text views from personnelBean, so that field must be set first.
 */
package com.app.tutwo.shoppingguide.ui.v2;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseV2Activity;
import com.app.tutwo.shoppingguide.bean.v2.PersonnelBean;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.net.request.ApiRequest;
import com.blankj.utilcode.util.SPUtils;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;

public class PersonnelActivity extends BaseV2Activity {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDeptName)
    TextView tvDeptName;
    @BindView(R.id.tvPosName)
    TextView tvPosName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvLeaderName)
    TextView tvLeaderName;
    @BindView(R.id.tvLeadPos)
    TextView tvLeadPos;
    /**
     * Filled from the cache or from the network response, always before setPersonnelInfo reads it.
     */
    private PersonnelBean personnelBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personnel_layout;
    }

    @Override
    protected String actionBarTitle() {
        return "人事资料";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        String personnel = SPUtils.getInstance().getString("personnel");
        if (TextUtils.isEmpty(personnel)) {
            getPersonnelRequest();
        } else {
            personnelBean = new Gson().fromJson(personnel, PersonnelBean.class);
            setPersonnelInfo();
        }
    }

    private void setPersonnelInfo() {
        // Any empty or missing field shows the placeholder text instead of a blank view.
        tvName.setText(TextUtils.isEmpty(personnelBean.getName()) ? "暂无" : personnelBean.getName());
        tvDeptName.setText(TextUtils.isEmpty(personnelBean.getDeptName()) ? "暂无" : personnelBean.getDeptName());
        tvPosName.setText(TextUtils.isEmpty(personnelBean.getPositionName()) ? "暂无" : personnelBean.getPositionName());
        tvMobile.setText(TextUtils.isEmpty(personnelBean.getMobile()) ? "暂无" : personnelBean.getMobile());
        tvLeaderName.setText(TextUtils.isEmpty(personnelBean.getDirectLeaderName()) ? "暂无" : personnelBean.getDirectLeaderName());
        // When both the leader's department and position are present, the text is
        // "department-position". Otherwise whichever exists is shown alone, with null treated as
        // empty; for example, department "Sales" with no position gives "Sales".
        if (!TextUtils.isEmpty(personnelBean.getDirectLeaderDeptName())
                && !TextUtils.isEmpty(personnelBean.getDirectLeaderPositionName())) {
            tvLeadPos.setText(personnelBean.getDirectLeaderDeptName() + "-" +
                    personnelBean.getDirectLeaderPositionName());
        } else {
            String dep = personnelBean.getDirectLeaderDeptName() == null ? "" :
                    personnelBean.getDirectLeaderDeptName();
            String s = personnelBean.getDirectLeaderPositionName() == null ? "" :
                    personnelBean.getDirectLeaderPositionName();
            tvLeadPos.setText(dep + s);
        }
    }

    /**
     * Saves the response as JSON before displaying it, so later visits read the cache instead of
     * calling the server. It creates its own ApiRequest rather than using the inherited
     * apiRequest.
     */
    private void getPersonnelRequest() {
        ReqCallBack<PersonnelBean> reqCallBack = new ReqCallBack<PersonnelBean>(this,
                new Circle(), "正在加载") {
            @Override
            public void onNext(PersonnelBean bean) {
                SPUtils.getInstance().put("personnel", new Gson().toJson(bean));
                personnelBean = bean;
                setPersonnelInfo();
            }
        };
        addRequest(reqCallBack);
        new ApiRequest().getPersonnel().subscribe(reqCallBack);
    }
}
