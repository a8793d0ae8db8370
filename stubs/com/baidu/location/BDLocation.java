// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation: a fix with no address or position.
package com.baidu.location;

public class BDLocation {
    private String addrStr;
    private String city;
    private String country;
    private double latitude;
    private double longitude;

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
