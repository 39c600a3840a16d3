/*
 * Shows an expandable list of shops grouped by city, with a check mark on each shop whose id
 * appears in a shared selection list. Groups come from parentList, and each group's children come
 * from its own nested list. updateList swaps the whole tree and triggers a redraw. The selection
 * list is held by reference, so changes the caller makes to it appear on the next redraw. Each
 * child view first resets its check icon, then an Rx chain over the selection list sets the
 * checked icon on the main thread when the shop's id matches.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.entity.manager.ShopListBean.ListBeanX;
import com.app.tutwo.shoppingguide.entity.manager.ShopListBean.ListBeanX.ListBean;
import com.app.tutwo.shoppingguide.utils.ViewHolderUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShopMulitisAdapter extends BaseExpandableListAdapter {
    private List<ListBeanX> parentList;
    /**
     * The reference is the caller's list, not a copy. Only getChildView reads it.
     */
    private List<ListBean> selectList;
    private LayoutInflater mInflater;

    public ShopMulitisAdapter(List<ListBeanX> listparent, List<ListBean> selectList,Context context){
        this.parentList = listparent;
        this.selectList = selectList;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces only the group list reference; the selection list is left as it was.
     */
    public void updateList(List<ListBeanX> listparent){
        this.parentList = listparent;
        notifyDataSetChanged();
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes straight into the nested lists, so a position outside either list throws
        // IndexOutOfBoundsException.
        return parentList.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
       // Inflates a new view with a null parent only when no recycled view is offered. Otherwise
       // the recycled view is rebound in place.
       if (null==convertView) {
           convertView=mInflater.inflate(R.layout.shop_child_new_layout,null);
       }
        TextView tvShopName=getView(convertView,R.id.tvShopName);
        final ImageView imgCheck=getView(convertView,R.id.imgCheck);
        final ListBean listBean = parentList.get(groupPosition).getList().get(childPosition);
        // The tag records which shop this view currently shows. The asynchronous callback uses it
        // to tell whether the view has since been rebound to another shop.
        imgCheck.setTag(listBean);

      // The icon is reset to unchecked first, so a recycled view never keeps an old check while
      // the Rx lookup runs.
      if (selectList.size()>0) {
          imgCheck.setImageResource(R.mipmap.icon_check_norm);
          // Selected entries with shop id zero or below are dropped, their ids are emitted, and
          // only ids equal to this row's shop id pass. For example, with selection ids 3, 0 and 7
          // and a row with id 7, one value reaches onNext. The work runs on the io scheduler, and
          // results are delivered on the main thread.
          Observable.from(selectList).filter(new Func1<ListBean, Boolean>() {// 过滤为门店id 大于0门店
              @Override
              public Boolean call(ListBean listBean) {
                  return listBean.getShopId()>0;
              }
          })
          .flatMap(new Func1<ListBean, Observable<Integer>>() {
              @Override
              public Observable<Integer> call(ListBean listBean) {
                  return Observable.just(listBean.getShopId());
              }
          }).filter(new Func1<Integer, Boolean>() {
              @Override
              public Boolean call(Integer isSelect) {
                  return listBean.getShopId() == isSelect;
              }
          })
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<Integer>() {
              @Override
              public void onCompleted() {
              }
              @Override
              public void onError(Throwable e) {
              }
              @Override
              public void onNext(Integer integer) {
                  // The result can arrive after the view has been rebound, so the check mark is
                  // set only if the tag is still this row's bean.
                  if (imgCheck.getTag() == listBean) {
                      imgCheck.setImageResource(R.mipmap.icon_check_true);
                  }
              }
          });
      }else {
          imgCheck.setImageResource(R.mipmap.icon_check_norm);
      }

        // Shop code and name are joined with no separator between them.
        tvShopName.setText(listBean.getShopCode()+listBean.getName());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return parentList.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return parentList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (null==convertView) {
            convertView=mInflater.inflate(R.layout.shop_group_layout,null);
        }
        TextView tvGroupName=getView(convertView,R.id.tvGroupName);
        tvGroupName.setText(parentList.get(groupPosition).getCityName());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class ViewHolder {


    }
    /**
     * 通过给定的View和资源id获取内部孩子view
     */
    protected <T extends View> T getView(View view, int id) {
        // Looks up the child view by id within the given row view through ViewHolderUtils.get,
        // typed to whatever the caller assigns it to.
        return ViewHolderUtils.get(view, id);

    }
}
