/*
 * LitePal-mapped record of one person registered during offline testing. LitePalSupport supplies
 * the save, query and delete methods, and these five private fields become its columns.
 * OfflineCacheEntity.CacheUser carries the same five fields when the records are uploaded.
 */
package com.peldenia.pt.db;

import org.litepal.crud.LitePalSupport;

/**
 * 离线检测登记的一个人（存在手机的数据库里），code 为扫到的检测码，每个检测码只登记一次
 */
public class OfflineUserDao extends LitePalSupport {

    private String name;
    private String phone;
    private String idCard;
    private String address;
    /**
     * The scanned test code that identifies this registration.
     */
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
