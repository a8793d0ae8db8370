/*
 * Offers a bottom popup with linked scroll wheels for choosing a province, a city and, in mode 0,
 * a district, and reports the choice as a comma-joined string. loadData flattens the province list
 * from AddressController into two lookup maps, and the wheels are filled from those maps. Moving
 * the province wheel refills the city wheel, which in turn refills the district wheel. The
 * selected names are kept in three fields that the confirm button joins, and setSelection drives
 * the same chain to preselect values. While the popup is shown the host window is dimmed to alpha
 * 0.6; a button click or a dismissal sets it back to 1.
 */
package com.mimevio.shop.reconstract.settings.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.settings.manager.AddressController;
import com.mimevio.shop.reconstract.settings.manager.SettingsApi;
import com.mimevio.shop.reconstract.settings.model.City;
import com.mimevio.shop.reconstract.settings.model.Province;
import com.mimevio.shop.reconstract.settings.views.CustomWheelView.OnWheelChangedListener;
import com.mimevio.shop.reconstract.settings.views.CustomWheelView.WheelView;
import com.mimevio.shop.reconstract.settings.views.CustomWheelView.adapters.ArrayWheelAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PCDSelectorView implements View.OnClickListener, OnWheelChangedListener {

    private Context context;

    private SettingsApi addressManager;
    private AddressController addressController;
    private List<Province> provinces;
    private View contentView;
    /**
     * Public so callers can check or dismiss the popup directly.
     */
    public PopupWindow popupWindow;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    private LinearLayout wheelLayout;
    private View districtLayout;
    private TextView searchView;
    private TextView confirmView;
    private String[] provinceNames;
    /**
     * Keys are "province,city" rather than the city name alone, so equal city names under
     * different provinces keep separate district lists; for example province P with city C is
     * stored under "P,C".
     */
    private Map<String, String[]> cityAreas = new HashMap<>();      //<city,districts>
    /**
     * Keyed by province name; each value holds that province's city names in source order.
     */
    private Map<String, String[]> provinceCities = new HashMap<>();     //<provinces,cities>

    /**
     * Attributes of the host activity's window; only alpha is changed, to dim and undim the screen
     * behind the popup.
     */
    private WindowManager.LayoutParams windowParams;

    /**
     * Kept in step with the wheels by the update methods and read by onClick.
     */
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedDistrict = "";

    /**
     * Receives the result on confirm; it is called without a null check, so it must be set before
     * the confirm button is tapped.
     */
    public PCDChangedListener listener;

    /**
     * 0 shows three wheels; any other value hides the district wheel and leaves the district out
     * of the result.
     */
    private int mode;

    /**
     * @param mode 0是省市区，其他只有省市
     */
    public PCDSelectorView(Context context, int mode) {
        // The context is cast to Activity here and later, so it has to be an Activity; loadData
        // must run first so provinceNames exists before initView and initWheels hand it to the
        // province wheel.
        this.mode = mode;
        this.context = context;
        windowParams = ((Activity) this.context).getWindow().getAttributes();
        loadData();
        initView();
        bindListeners();
        initWheels();
    }

    public PCDSelectorView(Context context) {
        this(context,0);
    }

    /**
     * Repeats the adapter and visible-item counts set in initView, then refreshes the city and
     * district wheels from the current province position.
     */
    private void initWheels() {
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, provinceNames));
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);
        updateCityWheel();
        updateDistrictWheel();
    }

    private void bindListeners() {
        provinceWheel.addChangedListener(this);
        cityWheel.addChangedListener(this);
        districtWheel.addChangedListener(this);
        searchView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    private void loadData() {
        addressManager = SettingsApi.getInstance();
        addressController = new AddressController(context, addressManager);
        provinces = addressController.loadProvinces();

        // The default selection is the first province, its first city and that city's first
        // district.
        if (provinces != null && !provinces.isEmpty()) {
            selectedProvince = provinces.get(0).provinceName;
            List<City> cities = provinces.get(0).cities;
            if (cities != null && !cities.isEmpty()) {
                selectedCity = cities.get(0).cityName;
                selectedDistrict = cities.get(0).areas.get(0);
            }
        }

        // provinceNames keeps the provider's order, so a province wheel position maps straight to
        // an index into this array.
        provinceNames = new String[provinces.size()];

        /**<provinces,<city,districts>>>数据处理*/
        for (int i = 0; i < provinces.size(); i++) {
            provinceNames[i] = provinces.get(i).provinceName;
            List<City> cities = provinces.get(i).cities;
            String[] tmpCities = new String[cities.size()];
            for (int j = 0; j < cities.size(); j++) {
                tmpCities[j] = cities.get(j).cityName;
                List<String> dis = cities.get(j).areas;
                String[] tmpDis = new String[dis.size()];
                for (int m = 0; m < dis.size(); m++) {
                    tmpDis[m] = dis.get(m);
                }
                cityAreas.put(provinces.get(i).provinceName + "," + tmpCities[j], tmpDis);
            }
            provinceCities.put(provinces.get(i).provinceName, tmpCities);
        }
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.pw_province_selector, null);

        searchView = (TextView) contentView.findViewById(R.id.tv_search);
        confirmView = (TextView) contentView.findViewById(R.id.tv_confirm);
        provinceWheel = (WheelView) contentView.findViewById(R.id.wlv_province);
        cityWheel = (WheelView) contentView.findViewById(R.id.wlv_city);

        wheelLayout = (LinearLayout) contentView.findViewById(R.id.wheel_layout);
        districtLayout = contentView.findViewById(R.id.wlv_district_layout);
        // Weight sums of 3 and 2 split the row equally among the visible wheels.
        if (mode == 0) {
            wheelLayout.setWeightSum(3);
            districtLayout.setVisibility(View.VISIBLE);
        } else {
            wheelLayout.setWeightSum(2);
            districtLayout.setVisibility(View.GONE);
        }
        districtWheel = (WheelView) contentView.findViewById(R.id.wlv_district);
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, provinceNames));
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);
        updateCityWheel();
        updateDistrictWheel();

        // The last argument makes the popup focusable.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Restores full window alpha however the popup is closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowParams.alpha = 1;
                ((Activity) context).getWindow().setAttributes(windowParams);
            }
        });
        popupWindow.setAnimationStyle(R.style.popupwindow_anim_bottom);

    }

    /**
     * 更新地级市滚轮
     */
    private void updateCityWheel() {
        // A province with no city entry gets a single empty city so the wheel is never empty;
        // resetting to position 0 then cascades into the district wheel.
        int provinceIndex = provinceWheel.getCurrentItem();
        selectedProvince = provinceNames[provinceIndex];
        String[] cities = provinceCities.get(selectedProvince);
        if (cities == null) {
            cities = new String[]{""};
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
        cityWheel.setCurrentItem(0);
        updateDistrictWheel();
    }

    /**
     * 更新区县滚轮
     */
    private void updateDistrictWheel() {
        int cityIndex = cityWheel.getCurrentItem();
        selectedCity = provinceCities.get(selectedProvince)[cityIndex];
        // Example: with province P selected and city C at the current position, the districts come
        // from key "P,C"; a missing key shows one empty district.
        String[] districts = cityAreas.get(selectedProvince + "," + selectedCity);
        if (districts == null) {
            districts = new String[]{""};
        }
        districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(context, districts));
        districtWheel.setCurrentItem(0);
        // The district resets to the first entry whenever the city changes.
        selectedDistrict = districts[0];
    }

    /**
     * 设置PCD值
     *
     * @param province
     * @param city
     * @param district
     */
    public void setSelection(String province, String city, String district) {
        // Any empty argument leaves the current selection unchanged.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
            return;
        }
        // Each level is matched by name against the arrays built in loadData. An unknown province
        // leaves every wheel as it was, and an unknown city leaves the city and district wheels at
        // their first entries.
        for (int i = 0; i < provinceNames.length; i++) {
            if (province.equals(provinceNames[i])) {
                provinceWheel.setCurrentItem(i);
                updateCityWheel();
                updateDistrictWheel();
                break;
            }
        }

        if (provinceCities.get(province) == null) {
            return;
        }
        for (int i = 0; i < provinceCities.get(province).length; i++) {
            if (city.equals(provinceCities.get(province)[i])) {
                cityWheel.setCurrentItem(i);
                updateDistrictWheel();
                break;
            }
        }

        if (cityAreas.get(province + "," + city) == null) {
            return;
        }
        for (int i = 0; i < cityAreas.get(province + "," + city).length; i++) {
            if (district.equals(cityAreas.get(province + "," + city)[i])) {
                districtWheel.setCurrentItem(i);
                break;
            }
        }


    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceWheel) {
            updateCityWheel();
        } else if (wheel == cityWheel) {
            updateDistrictWheel();
        } else if (wheel == districtWheel) {
            selectedDistrict = cityAreas.get(selectedProvince + "," + selectedCity)[newValue];
        }
    }

    @Override
    public void onClick(View v) {
        // Window alpha is restored before either button acts.
        windowParams.alpha = 1;
        ((Activity) context).getWindow().setAttributes(windowParams);
        switch (v.getId()) {
            case R.id.tv_confirm:
                // In mode 0 the result reads "P,C,D", in other modes "P,C".
                if (mode == 0) {
                    listener.setPCDValue(selectedProvince + "," + selectedCity + "," + selectedDistrict);
                }else {
                    listener.setPCDValue(selectedProvince + "," + selectedCity);
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            // The search button only closes the popup.
            case R.id.tv_search:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
        }
    }

    /**
     * Dims the activity window and shows the popup at the bottom of the window that holds anchor.
     */
    public void showAt(View anchor) {
        windowParams.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(windowParams);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public interface PCDChangedListener {
        void setPCDValue(String pcd);
    }

}
