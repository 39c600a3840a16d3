/*
 * Shows shops grouped by city in an expandable list with one check box per shop, and records the
 * selection in two maps keyed by shop id that the caller passes in and reads back through getMaps
 * and getShopMaps. getChildView seeds a shop's entries the first time the shop is drawn: an
 * unchecked state plus its code-and-name label. Tapping either the row or the box writes the new
 * checked state into stateMaps and then notifies the optional callback. updateList replaces only
 * the city list, so the maps and the selections in them stay as they were.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.entity.manager.ShopListBean;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.utils.ViewHolderUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public class MyShopSelectAdapter extends BaseExpandableListAdapter {
	private List<ShopListBean.ListBeanX> parentList;
	private LayoutInflater mInflater;
	/**
	 * Checked state per shop id; a shop gets an entry the first time its row is drawn unless the
	 * caller's map already held one.
	 */
	private Map<Integer, Boolean> stateMaps;
	/**
	 * Display label per shop id (shop code followed by name), written at the same moment a shop
	 * first gets a stateMaps entry.
	 */
	private Map<Integer, String> shopMaps;
	private OnShopSelectCallBack mCallBack;

	public MyShopSelectAdapter(List<ShopListBean.ListBeanX> listparent, Context context,Map<Integer, Boolean> stateMaps,Map<Integer, String> shopMaps) {
		this.parentList = listparent;
		this.mInflater = LayoutInflater.from(context);
		this.stateMaps = stateMaps;
		this.shopMaps = shopMaps;
	}

	public void updateList(List<ShopListBean.ListBeanX> listparent) {
		this.parentList = listparent;
		notifyDataSetChanged();
	}

	public void setOnShopSelectListenter(OnShopSelectCallBack callBack){
		this.mCallBack = callBack;
	}
	/**
	 * Returns the map held by the adapter, so the caller sees every later toggle.
	 */
	public Map<Integer, Boolean> getMaps() {
		return stateMaps;
	}
	public Map<Integer, String> getShopMaps() {
		return shopMaps;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return parentList.get(groupPosition).getList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View itemView;
		if (convertView == null) {
			itemView = mInflater.inflate(R.layout.shop_child_layout, null);
		} else {
			itemView = convertView;
		}
		TextView tvShopName = getView(itemView, R.id.tvShopName);
		final CheckBox checkBox = getView(itemView, R.id.checkBox);
		LinearLayout llChildItem = getView(itemView, R.id.llChildItem);
		final ShopListBean.ListBeanX.ListBean listBean = parentList.get(groupPosition).getList().get(childPosition);

		// Both maps are keyed by the shop id rather than the list position, so a selection follows
		// the shop even when updateList reorders or regroups the list.
		final int key = listBean.getShopId();
		// A missing entry means first display: the row starts unchecked and both maps are seeded,
		// e.g. shop id 12 with code "A01" and name "Mall" gives stateMaps{12=false} and
		// shopMaps{12="A01Mall"}.
		if (stateMaps.get(key) != null) {
			checkBox.setChecked(stateMaps.get(key));
		} else {
			checkBox.setChecked(false);
			stateMaps.put(key, false);
			shopMaps.put(key,listBean.getShopCode() +listBean.getName());
		}

		// Listeners are set again on every bind so that a recycled row acts on the key of the shop
		// it now shows.
		llChildItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A row tap flips the box itself and then stores the result; the box's own handler
				// below only stores, because the CheckBox has already toggled when its click
				// listener runs.
				checkBox.setChecked(!checkBox.isChecked());
				stateMaps.put(key, checkBox.isChecked());
				TLog.i("StateMaps","stateMaps"+new Gson().toJson(stateMaps).toString());
				if(mCallBack!=null){
					mCallBack.onCallBack();
				}
			}
		});
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stateMaps.put(key, checkBox.isChecked());
				if(mCallBack!=null){
					mCallBack.onCallBack();
				}
			}
		});
		tvShopName.setText(listBean.getShopCode() + listBean.getName());

		return itemView;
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
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View itemView;
		if (convertView == null) {
			itemView = mInflater.inflate(R.layout.shop_group_layout, null);
		} else {
			itemView = convertView;
		}

		TextView tvGroupName = getView(itemView, R.id.tvGroupName);
		tvGroupName.setText(parentList.get(groupPosition).getCityName());

		return itemView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	protected <T extends View> T getView(View parentView, int viewId) {
		return ViewHolderUtils.get(parentView, viewId);
	}


	public List<ShopListBean.ListBeanX> getParentList() {
		return parentList;
	}

	static class ViewHolder {

	}

	/**
	 * Implemented by the caller to react after any selection change; it gets no arguments, so the
	 * caller reads getMaps to see the new state.
	 */
	public interface OnShopSelectCallBack{
		void onCallBack();
	}
}
