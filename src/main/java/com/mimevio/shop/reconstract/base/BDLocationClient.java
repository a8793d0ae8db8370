/*
 * Wraps a single location client that, once built and started, requests a fix about every second.
 * Each fix is saved into shared settings and announced with a local broadcast, and the getters
 * read those saved values back. Call build() before startLocation() or stopLocation(), since
 * mLocationClient stays null until then. The getters replace an empty stored value with a fixed
 * default, so callers get a value before any fix has arrived.
 */
package com.mimevio.shop.reconstract.base;

import com.tortanix.framework.utils.LocalBroadcasts;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tortanix.framework.app.App;
import com.tortanix.framework.utils.SharedSettings;

/**
 *Description：百度位置
 */
public class BDLocationClient {
    private static BDLocationClient instance = null;
    public LocationClient mLocationClient = null;
    private SharedSettings sharedUtil = null;

    private BDLocationClient() {
        sharedUtil = SharedSettings.of(App.getInstance());
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized BDLocationClient getInstance() {
        if (instance == null) {
            instance = new BDLocationClient();
        }
        return instance;
    }

    /**
     * Must run before startLocation(). It creates the client, attaches locationListener and
     * applies the options set in initLocation().
     */
    public void build() {
        mLocationClient = new LocationClient(App.getInstance());
        mLocationClient.registerLocationListener(locationListener);
        initLocation();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回经纬度坐标类型，bd09ll:百度经纬度坐标
        option.setScanSpan(1000);//设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true);//设置需要地址信息
        option.setOpenGps(true);//设置使用gps
        option.setLocationNotify(true);//设置当GPS有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//设置需要位置语义化结果
        option.setIsNeedLocationPoiList(false);//设置不需要POI结果
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    /**
     * 百度定位监听回调函数
     */
    public BDLocationListener locationListener = new BDLocationListener() {

        // Runs once per fix. Field initializers run before the constructor body, but fixes arrive
        // only after build(), and by then the constructor has set sharedUtil.
        @Override
        public void onReceiveLocation(BDLocation location) {
            String address = location.getAddrStr();// 获取详细地址信息
            String city = location.getCity();// 获取城市
            String country = location.getCountry();// 获取国家
            double latitude = location.getLatitude(); // 获取纬度信息
            double lontitude = location.getLongitude();// 获取经度信息

            // Each fix overwrites all five keys. The coordinates are stored as doubles under the
            // keys latitude and lontitude.
            sharedUtil.put("address", address);
            sharedUtil.put("city", city);
            sharedUtil.put("country", country);
            sharedUtil.put("latitude", latitude);
            sharedUtil.put("lontitude", lontitude);
            // Sent after all the writes, so a receiver that reads through the getters sees this
            // fix's values.
            LocalBroadcasts.sendAction("ActionACTION_LOCATION");
        }
    };

    /**
     * Returns the last stored address, or a fixed default when nothing non-empty is stored.
     * getCountry and getCity follow the same pattern, each with its own default.
     */
    public String getAddress() {
        String address = sharedUtil.getString("address");
        if (TextUtils.isEmpty(address)) {
            address = "中国";
        }
        return address;
    }

    public String getCountry() {
        String country = sharedUtil.getString("country");
        if (TextUtils.isEmpty(country)) {
            country = "中国";
        }
        return country;
    }

    public String getCity() {
        String city = sharedUtil.getString("city");
        if (TextUtils.isEmpty(city)) {
            city = "上海";
        }
        return city;
    }

    /**
     * Throws NullPointerException if build() has not run, because mLocationClient is still null.
     */
    public void startLocation() {
        mLocationClient.start();
    }

    public void stopLocation() {
        mLocationClient.stop();
    }
}
