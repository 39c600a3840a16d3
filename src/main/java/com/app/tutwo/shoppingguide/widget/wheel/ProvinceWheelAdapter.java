/*
 * Wheel adapter over a province list: each row shows the province name, and getCurrentId returns
 * the matching province id.
 */
package com.app.tutwo.shoppingguide.widget.wheel;

import com.app.tutwo.shoppingguide.bean.ProviceCityBean;

import java.util.List;

public class ProvinceWheelAdapter implements WheelAdapter {

	private List<ProviceCityBean> provinces;
	public ProvinceWheelAdapter(List<ProviceCityBean> provinces){
		this.provinces = provinces;
	}
	@Override
	public int getItemsCount() {
		return provinces == null ? 0 : provinces.size();
	}

	@Override
	public String getItem(int index) {
		// An index past the end gives null, which the v2 WheelView skips when drawing.
		return index <= provinces.size()-1 ? provinces.get(index).getProvince_name() : null;
	}
	@Override
	public int getMaximumLength() {
		// Fixed width hint; when shown through the widget.wheel WheelView, the v2 wheel caps width
		// at 10 characters, so 14 measures as 10.
		return 14;
	}

	@Override
	public String getCurrentId(int index) {
		return index <= provinces.size()-1 ? provinces.get(index).getProvince_id() : null;
	}
}
