/*
 * Plain value holder for a location. The constructors copy their arguments into private fields,
 * and toString renders every field, which is the only way the shown code reads them back.
 */
package com.peldenia.pt.new_virus.parameters;

public class Address {
    private String country;
    private String country_code_iso;
    private String province;
    private String city;
    private String district;
    private String adcode;
    private String lo; // 经度
    private String la; // 纬度

    /**
     * Leaves lo and la null, so toString prints them as the text null; use the eight-argument
     * constructor when coordinates are known.
     */
    public Address(String country, String country_code_iso, String province, String city,
                   String district, String adcode) {
        this.country = country;
        this.country_code_iso = country_code_iso;
        this.province = province;
        this.city = city;
        this.district = district;
        this.adcode = adcode;
    }

    /**
     * Maps longitude to lo and latitude to la; every value is stored as the string passed in, with
     * no parsing or validation.
     */
    public Address(String country, String country_code_iso, String province, String city,
                   String district, String adcode, String longitude, String latitude) {
        this.country = country;
        this.country_code_iso = country_code_iso;
        this.province = province;
        this.city = city;
        this.district = district;
        this.adcode = adcode;
        this.lo = longitude;
        this.la = latitude;
    }

    @Override
    public String toString() {
        return "Address{" +
                "country='" + country + '\'' +
                ", country_code_iso='" + country_code_iso + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", adcode='" + adcode + '\'' +
                ", lo='" + lo + '\'' +
                ", la='" + la + '\'' +
                '}';
    }
}
