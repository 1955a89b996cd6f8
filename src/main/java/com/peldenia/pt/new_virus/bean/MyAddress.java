/*
 * Holds one address split into country, province, city, district and street detail, plus a country
 * code and coordinates. All values are set once in the constructor and only read afterwards.
 */
package com.peldenia.pt.new_virus.bean;

public class MyAddress {

    private String country;//国家
    private String province;//省
    private String city;//市
    private String locality;//区
    private String address;//详细地址
    private String countryCode;
    private String lo;
    private String la;

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getLocality() {
        return locality;
    }

    public String getAddress() {
        return address;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLo() {
        return lo;
    }

    public String getLa() {
        return la;
    }

    /**
     * Longitude and latitude arrive as doubles but are stored as text in lo and la.
     */
    public MyAddress(String country, String province, String city, String locality, String address, String countryCode, double longitude, double latitude) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.locality = locality;
        this.address = address;
        this.countryCode = countryCode;
        // String concatenation uses Java's double formatting: 116.4 becomes "116.4", while a tiny
        // value such as 0.0001 becomes "1.0E-4".
        this.lo = longitude + "";
        this.la = latitude + "";
    }

}
