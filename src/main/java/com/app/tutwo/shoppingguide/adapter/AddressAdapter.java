/*
 * Lists a member's shipping addresses, one checkbox per row; a row is checked only when its
 * position equals selectIndex. setData replaces the list and redraws. setSelectIndex only stores
 * the index, so the caller must call notifyDataSetChanged before the checkmark moves. getItem and
 * getView index the list directly, so they are only valid after setData.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.cash.AddressListBean;

import java.util.List;

/**
 * 会员收货地址列表，单选（selectIndex -1 为未选）
 */
public class AddressAdapter extends BaseAdapter {

    private Context mContext;
    private List<AddressListBean> list;
    /**
     * -1 never equals a row position, so no row is checked until an index is set.
     */
    private int selectIndex = -1;

    public AddressAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<AddressListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    public int getCount() {
        // Before setData the list is null and the count is 0, so getView is never called on a null
        // list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        if (convertView == null) {
            holder = new AddressViewHolder();
            // The row is inflated with no parent, so the layout_* attributes of its root are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_address_layout, null);
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_Name);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            // The holder travels in the view's tag so a recycled row skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        AddressListBean bean = list.get(position);
        holder.tvName.setText(bean.getAddressName());
        holder.tvPhone.setText(bean.getAddressMobile());
        // The four address parts are joined with no separator; for example "A" + "B" + "C" + "D"
        // shows "ABCD".
        holder.tvAddress.setText(bean.getAddressProvinceName() + bean.getAddressCityName()
                + bean.getAddressDistrictName() + bean.getAddressDetail());
        // Set on every bind, because a recycled row still carries the check state of the row it
        // last showed.
        holder.checkbox.setChecked(position == selectIndex);
        return convertView;
    }

    static class AddressViewHolder {
        CheckBox checkbox;
        TextView tvName;
        TextView tvPhone;
        TextView tvAddress;
    }
}
