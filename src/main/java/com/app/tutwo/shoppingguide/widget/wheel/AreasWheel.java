/*
 * Builds a three-wheel province, city and district picker from a layout and keeps the three wheels
 * in step. Province and city data come from CityUitls.getCityData, while districts are loaded per
 * city id through CityUitls.getDistrct. Turning the province wheel swaps in that province's cities
 * and reloads the districts of its first city. Turning the city wheel reloads only the districts.
 * The getters read the text or id of each wheel's current item.
 */
package com.app.tutwo.shoppingguide.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.DistrictBean;
import com.app.tutwo.shoppingguide.bean.ProviceCityBean;
import com.app.tutwo.shoppingguide.utils.CityUitls;

import java.util.List;

/**
 * 省市区定位
 */
public class AreasWheel extends LinearLayout {
	/**
	 * Wheels in province, city, district order; each is backed by the adapter of the same level
	 * below.
	 */
	private WheelView wv_province, wv_city, wv_distrct;
	
	private Context context;
	
	private ProvinceWheelAdapter provinceWheelAdapter;
	private CityWheelAdapter cityWheelAdapter;
	private DistrctWheelAdapter distrctWheelAdapter;
	public AreasWheel(Context context, AttributeSet attrs, int defStyleAttr, List<String> provinceList) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	public AreasWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	public AreasWheel(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	private void initView() {
		// attachToRoot is true, so the layout's views become children of this LinearLayout and the
		// findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.province_city_selector_layout, this, true);
		wv_province   = (WheelView) findViewById(R.id.wv_province);
		wv_city       = (WheelView) findViewById(R.id.wv_city);
		wv_distrct 	  = (WheelView) findViewById(R.id.wv_distrct);
		// Kept as a final local so both listeners can capture it; the province listener indexes it
		// by wheel position.
		final List<ProviceCityBean> cityData				 = CityUitls.getCityData(context);
		provinceWheelAdapter = new ProvinceWheelAdapter(cityData);
		wv_province.setAdapter(provinceWheelAdapter);
        wv_province.setCyclic(false);
        wv_province.setVisibleItems(5);
        wv_province.setCurrentItem(0);
        
        // The starting city list is the first province's sub list, so cityData must have a first
        // province with at least one city for the get(0) calls here and below.
        cityWheelAdapter 	  = new CityWheelAdapter(cityData.get(0).getSub());
		wv_city.setAdapter(cityWheelAdapter);
        wv_city.setCyclic(false);
        wv_city.setVisibleItems(5);
        wv_city.setCurrentItem(0);
        // The district wheel starts with the districts of the first city of the first province,
        // matching the two wheels set to item 0 above.
        final String city_id  = cityData.get(0).getSub().get(0).getCity_id();
        final List<DistrictBean> distrct   = CityUitls.getDistrct(context,city_id);
        distrctWheelAdapter   = new DistrctWheelAdapter(distrct);
		wv_distrct.setAdapter(distrctWheelAdapter);
		wv_distrct.setCyclic(false);
		wv_distrct.setVisibleItems(5);
		wv_distrct.setCurrentItem(0);
		provinceChangedListener = new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// newValue is the new province position and indexes cityData directly, so the
				// province adapter must list provinces in cityData's order.
				cityWheelAdapter.setCityList(cityData.get(newValue).getSub());
				// setCityList only replaces the adapter's list, so the adapter is handed to the
				// wheel again before the wheel goes back to the first city.
				wv_city.setAdapter(cityWheelAdapter);
				wv_city.setCurrentItem(0);
				
				// Districts follow the first city of the new province, read back from the city
				// adapter that was just updated.
				distrctWheelAdapter.setDistricts(CityUitls.getDistrct(context,cityWheelAdapter.getCities().get(0).getCity_id()));
				wv_distrct.setAdapter(distrctWheelAdapter);
				wv_distrct.setCurrentItem(0);
			}
		};
		wv_province.addChangingListener(provinceChangedListener);
		wv_city.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// newValue indexes the city adapter's current list, which is whatever the province
				// listener last set.
				final List<ProviceCityBean.SubBean> cities = cityWheelAdapter.getCities();
				distrctWheelAdapter.setDistricts(CityUitls.getDistrct(context,cities.get(newValue).getCity_id()));
				wv_distrct.setAdapter(distrctWheelAdapter);
				wv_distrct.setCurrentItem(0);
			}
		});
	}
	
	private OnWheelChangedListener provinceChangedListener; 
	/**
	 * Joins province and city names with one space, for example "A B"; the district is not part of
	 * the result.
	 */
	public String getArea() {
		return wv_province.getCurrentItemValue() + " " +wv_city.getCurrentItemValue();
	}
	/**
	 * 获取省的名字
	 * @return
	 */
	public String getProvinceName() {
		return wv_province.getCurrentItemValue();
	}
	/**
	 * 获取城市的名字
	 * @return
	 */
	public String getCityName() {
		return wv_city.getCurrentItemValue();
	}
	/**
	 * 获取区域的名字
	 * @return
	 */
	public String getDistrctName() {
		return wv_distrct.getCurrentItemValue();
	}
	/**
	 * 获取省的ID
	 * @return
	 */
	public String getProvinceId() {
		return wv_province.getCurrentItemId();
	}
	/**
	 * 获取市的ID
	 * @return
	 */
	public String getCityId() {
		return wv_city.getCurrentItemId();
		
	}
	/**
	 * 获取区域的ID
	 * @return
	 */
	public String getDistrctId() {
		return wv_distrct.getCurrentItemId();
	}
}
