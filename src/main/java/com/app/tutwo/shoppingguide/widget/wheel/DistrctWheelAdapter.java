/*
 * Serves a list of district beans to a WheelView, using district_name as the text and district_id
 * as the id. AreasWheel replaces the list through setDistricts whenever the province or city
 * changes.
 */
package com.app.tutwo.shoppingguide.widget.wheel;

import com.app.tutwo.shoppingguide.bean.DistrictBean;

import java.util.List;

public class DistrctWheelAdapter implements WheelAdapter{

	private List<DistrictBean> districts;
	
	public DistrctWheelAdapter(List<DistrictBean> districts){
		this.districts = districts;
	}
	
	@Override
	public int getItemsCount() {
		return districts == null ? 0 : districts.size();
	}

	@Override
	public String getItem(int index) {
		// An index past the last district gives null, for example index 2 when two districts are
		// loaded.
		return index <= districts.size()-1 ? districts.get(index).getDistrict_name() : null;
	}
	
	public void setDistricts(List<DistrictBean> districts){
		this.districts = districts;
	}
	
	@Override
	public int getMaximumLength() {
		// A fixed width reported to the wheel, not measured from the names.
		return 5;
	}

	@Override
	public String getCurrentId(int index) {
		return index <= districts.size()-1 ? districts.get(index).getDistrict_id() : null;
	}

}
