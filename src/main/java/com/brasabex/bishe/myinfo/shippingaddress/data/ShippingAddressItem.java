/*
 * Holds one shipping address as plain strings: its contact, area text, detail line, area codes and
 * default flag. It is Serializable, which lets the address list put a whole item into an Intent
 * extra. The three public contact fields and the two area texts start as empty strings. The id,
 * codes, zipcode, email and flag start as null until set.
 */
package com.brasabex.bishe.myinfo.shippingaddress.data;

import java.io.Serializable;

/**
 * 收货地址
 */
public class ShippingAddressItem implements Serializable {

    /**
     * The three public contact fields are read and written directly; they have getters but no
     * setters.
     */
    public String shippingUserName = "";      // 收货人
    public String shippingPhoneNum = "";
    public String shippingUserIDCardNum = ""; // 身份证号

    private String address_id;
    private String shippingArea = "";           // 省市区文字
    private String shippingDetailAddress = "";  // 详细地址
    private String province;
    private String city;
    private String district;
    private String zipcode;
    private String email;
    private String is_default;             // "1" 默认地址

    public String getShippingUserName() {
        return shippingUserName;
    }

    public String getShippingPhoneNum() {
        return shippingPhoneNum;
    }

    public String getShippingUserIDCardNum() {
        return shippingUserIDCardNum;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getShippingArea() {
        return shippingArea;
    }

    public void setShippingArea(String shippingArea) {
        this.shippingArea = shippingArea;
    }

    public String getShippingDetailAddress() {
        return shippingDetailAddress;
    }

    public void setShippingDetailAddress(String shippingDetailAddress) {
        this.shippingDetailAddress = shippingDetailAddress;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    /**
     * Takes over every field of the other item.
     */
    public void updateItem(ShippingAddressItem other) {
        // Copies each reference, which is harmless because Strings are immutable. A null other
        // throws a NullPointerException at this first read.
        shippingUserName = other.shippingUserName;
        shippingPhoneNum = other.shippingPhoneNum;
        shippingUserIDCardNum = other.shippingUserIDCardNum;
        // The id is copied too, so afterwards this item refers to the same address as other.
        address_id = other.address_id;
        shippingArea = other.shippingArea;
        shippingDetailAddress = other.shippingDetailAddress;
        province = other.province;
        city = other.city;
        district = other.district;
        zipcode = other.zipcode;
        email = other.email;
        is_default = other.is_default;
    }

    public boolean isDefaultAddress() {
        // Comparing from the literal keeps a null is_default from throwing; it simply yields
        // false.
        return "1".equals(is_default);
    }
}
