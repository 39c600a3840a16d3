/*
 * Lists the meal-set categories under a parent category and lets the user pick one to build a
 * custom meal into the cash desk. initData reads the "parentid" argument, requests the categories
 * and fills a single-choice list through CustomThreeAdapter. The button is visible only while
 * categories are present. A click checks the shop's cart, may ask whether to clear it, then calls
 * requestCustom, which on success opens QuickCashActivity and finishes the host activity. Each
 * request's Subscription is kept in a field so onDestroy can cancel whatever is still running.
 */
package com.app.tutwo.shoppingguide.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.CustomThreeAdapter;
import com.app.tutwo.shoppingguide.base.BaseNormFragment;
import com.app.tutwo.shoppingguide.bean.cash.CashListBean;
import com.app.tutwo.shoppingguide.bean.custom.CategoryBean;
import com.app.tutwo.shoppingguide.bean.oder.CustomerListBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.CashRequest;
import com.app.tutwo.shoppingguide.net.request.HotMeal;
import com.app.tutwo.shoppingguide.ui.QuickCashActivity;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.widget.EmptyLayout2;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.github.ybq.android.spinkit.style.Circle;
import com.github.ybq.android.spinkit.style.ThreeBounce;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class CustomFragment extends BaseNormFragment {


    @BindView(R.id.list_type)
    ListView listType;
    @BindView(R.id.empty_layout)
    EmptyLayout2 empty_layout;
    @BindView(R.id.btn_custom)
    Button btn_custom;
    private CustomThreeAdapter three;
    /**
     * Rows in the list view line up with indexes here, so custom() reads the checked row's
     * category id from this list.
     */
    private List<CategoryBean> categoryBeanList=new ArrayList<>();
    private Subscription subscription;
    private Subscription cashListSub;
    private Subscription setGoodsCategory2sub;

    @Override
    protected int getlayoutId() {
        return R.layout.fragment_custom_layout;
    }

    @Override
    protected void initData() {
        super.initData();
        // The fragment must be created with arguments, since getArguments() returns null
        // otherwise. A missing "parentid" key makes Bundle.getInt return 0.
        int parentid=getArguments().getInt("parentid");
        getSetGoodsCategory3(parentid);

        empty_layout.setErrorType(4);
        // Single choice mode is what lets custom() use getCheckedItemCount and
        // getCheckedItemPosition to find the chosen category.
        listType.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listType.setDividerHeight(0);
        three = new CustomThreeAdapter(getActivity());
        listType.setAdapter(three);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each request is cancelled only if it was started and is still live, so a late network
        // result does not reach the views of a destroyed fragment.
        if (cashListSub!=null&&!cashListSub.isUnsubscribed()){
            cashListSub.unsubscribe();
        }
        if (subscription!=null&&!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        if (setGoodsCategory2sub!=null&&!setGoodsCategory2sub.isUnsubscribed()){
            setGoodsCategory2sub.unsubscribe();
        }
    }

    private void getSetGoodsCategory3(int parentId){
        // The call sends the current user's token and the parent id. The returned Subscription is
        // stored so onDestroy can cancel this load.
        setGoodsCategory2sub = new HotMeal().getSetGoodsCategory2(new BaseSubscriber<List<CategoryBean>>(getActivity(), "正在加载", new ThreeBounce()) {

            @Override
            public void onNext(List<CategoryBean> category) {
                // An empty result sets empty-layout type 3 and hides the button, so there is
                // nothing to customise. Otherwise the list is replaced rather than appended to, so
                // a repeated load does not duplicate rows.
                if(category.size()==0){
                    empty_layout.setErrorType(3);
                    btn_custom.setVisibility(View.INVISIBLE);
                }else {
                    empty_layout.setErrorType(4);
                    categoryBeanList.clear();
                    categoryBeanList.addAll(category);
                    three.setData(categoryBeanList);
                    btn_custom.setVisibility(View.VISIBLE);
                }

            }

        },Appcontext.getUser_2().getToken(),parentId);
    }

    /**
     * clearCashdesk is "Y" or "N" as decided in custom(), and setgoodsCateId is the chosen
     * category id as a string. Both are sent to customMeal with the user's token and shop id.
     */
    private void requestCustom(String clearCashdesk,String setgoodsCateId){
        subscription = new HotMeal().customMeal(new BaseSubscriber<List<CustomerListBean>>(getActivity(), "正在定制", new Circle()) {

            @Override
            public void onNext(List<CustomerListBean> customerListBeen) {
                // A non-empty result counts as success. The host activity is finished after
                // starting QuickCashActivity, so Back does not return here. An empty result only
                // shows a toast saying no meal can be customised.
                if (customerListBeen.size()>0){
                    startActivity(new Intent(getActivity(), QuickCashActivity.class));
                    getActivity().finish();
                }else {
                    SimpleToast.show(getActivity(), "当前无可定制套餐");
                }
            }
        },Appcontext.getUser_2().getToken(),Appcontext.getUser_2().getGuider().getShopId(),setgoodsCateId,clearCashdesk);
    }

    @OnClick(R.id.btn_custom)
    public void custom(){
        // With no row checked, a toast asks the user to choose a meal type first, and no request
        // is sent.
        if (listType.getCheckedItemCount()>0){
            int checkedItemPosition= listType.getCheckedItemPosition();
            // The id is final so the dialog's click listeners, which run later, can capture it.
            final int setgoodsCateId=categoryBeanList.get(checkedItemPosition).getSetgoodsCateId();
            CashRequest cashRequest = new CashRequest();
            cashListSub = cashRequest.getCashList(new BaseSubscriber<List<CashListBean>>(getActivity(), "正在定制", new ThreeBounce()) {

                @Override
                public void onNext(List<CashListBean> cashListBeen) {
                    // If the cart already holds goods, a dialog asks whether to clear it before
                    // adding the meal: "是" sends "Y" and "否" sends "N". An empty cart skips the
                    // dialog and sends "N" at once.
                    if (cashListBeen.size()>0){
                        new AlertDialog(getActivity()).builder()
                                .setTitle("清空购物车")
                                .setMsg("购物车存在商品，是否清空后加入套餐？")
                                .setPositiveButton("是", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestCustom("Y",setgoodsCateId+"");
                                    }
                                }).setNegativeButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestCustom("N",setgoodsCateId+"");
                            }
                        })
                                .show();
                    }else {
                        requestCustom("N",setgoodsCateId+"");
                    }
                }

            },Appcontext.getUser_2().getToken(),Appcontext.getUser_2().getGuider().getShopId());

        }else {
            SimpleToast.show(getActivity(), "请先选择套餐类型");
        }

    }
}
