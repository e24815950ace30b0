// Stand-in for Baidu location's Address (not served by a registry): the parts of a fix's address.
package com.baidu.location;

public class Address {
    public final String address;
    public final String country;
    public final String province;
    public final String city;
    public final String cityCode;
    public final String district;
    public final String street;
    public final String streetNumber;
    public final String adcode;

    /**
     * Baidu's Address uses Address.Builder; this stub takes all nine parts in one constructor.
     */
    public Address(String address, String country, String province, String city, String cityCode,
                   String district, String street, String streetNumber, String adcode) {
        this.address = address;
        this.country = country;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
        this.adcode = adcode;
    }
}
