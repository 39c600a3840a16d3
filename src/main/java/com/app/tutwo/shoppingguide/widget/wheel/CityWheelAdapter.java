/*
 * Serves a list of city beans to a WheelView, giving each city's name as its text and its city_id
 * as its id. AreasWheel swaps the list through setCityList while the adapter stays attached.
 */
package com.app.tutwo.shoppingguide.widget.wheel;

import com.app.tutwo.shoppingguide.bean.ProviceCityBean;

import java.util.List;

public class CityWheelAdapter implements WheelAdapter {

	private List<ProviceCityBean.SubBean> cities;
	public CityWheelAdapter(List<ProviceCityBean.SubBean> citys){
		this.cities = citys;
	}
	@Override
	public int getItemsCount() {
		return cities == null ? 0 : cities.size();
	}

	@Override
	public String getItem(int index) {
		// An index past the last city gives null, for example index 3 on a three-city list.
		return index <= cities.size()-1 ? cities.get(index).getCity_name() : null;
	}
	@Override
	public int getMaximumLength() {
		// A fixed width reported to the wheel, not measured from the names.
		return 14;
	}
	
	public void setCityList(List<ProviceCityBean.SubBean> cities){
		this.cities = cities;
	}
	
	public List<ProviceCityBean.SubBean> getCities() {
		return cities;
	}
	@Override
	public String getCurrentId(int index) {
		// Same bound as getItem, so text and id always come from the same city.
		return index <= cities.size()-1 ? cities.get(index).getCity_id() : null;
	}
}
