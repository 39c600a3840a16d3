/*
 * Shows four risk counts and takes no parameters. initWidget calls riskProfile once, and the reply
 * reveals the content layout and writes the slow-task, idle-people, difficult-task and
 * ignored-task numbers as text.
 */
package com.app.tutwo.shoppingguide.ui.v2.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.bean.v2.RiskProfileBean;
import com.app.tutwo.shoppingguide.net.callback.ReqCallBack;
import com.app.tutwo.shoppingguide.net.request.ApiRequest;
import com.github.ybq.android.spinkit.style.Circle;

public class FragmentRiskShow extends BaseNormFragment {
    @BindView(R.id.tvSlow)
    TextView tvSlow;
    @BindView(R.id.tvIdlePeople)
    TextView tvIdlePeople;
    @BindView(R.id.tvDifficult)
    TextView tvDifficult;
    @BindView(R.id.tvIgnore)
    TextView tvIgnore;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @Override
    protected int getlayoutId() {
        return R.layout.fragment_risk_show_layout;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        RiskProfileRequest();
    }
    private void RiskProfileRequest(){
        ReqCallBack<RiskProfileBean> reqCallBack = new ReqCallBack<RiskProfileBean>(getActivity(), new Circle(),"正在加载") {
            @Override
            public void onNext(RiskProfileBean risk) {
                // The content is revealed only once data arrives, so a failed request leaves it
                // with the visibility set in its layout.
                llContent.setVisibility(View.VISIBLE);

                // Appending "" makes a String, so setText does not treat the number as a resource
                // id.
                tvSlow.setText(risk.getSlowTaskNum()+"");
                tvIdlePeople.setText(risk.getIdlePeopleNum()+"");
                tvDifficult.setText(risk.getDifficultTaskNum()+"");
                tvIgnore.setText(risk.getIgnoreTaskNum()+"");


            }

        };
        // The callback goes to the base fragment before subscribing, as in the other screens here.
        addRequest(reqCallBack);
        new ApiRequest()
                .riskProfile()
                .subscribe(reqCallBack);
    }
}
