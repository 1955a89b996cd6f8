/*
 * Batch upload payload built on the phone. addUser appends one CacheUser per registered person to
 * a list that starts empty, so an instance with no users holds an empty list rather than null.
 * CacheUser mirrors the five fields of OfflineUserDao as a plain immutable object.
 */
package com.peldenia.pt.entities.userspace;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线缓存批量上传的内容：手机上登记的每个人
 */
public class OfflineCacheEntity {

    private List<CacheUser> userList = new ArrayList<>();

    public List<CacheUser> getUserList() {
        return userList;
    }

    /**
     * Users keep the order in which they are added, and this method does not filter repeated
     * codes.
     */
    public void addUser(String name, String phone, String idCard, String address, String code) {
        userList.add(new CacheUser(name, phone, idCard, address, code));
    }

    public static class CacheUser {
        private String name;
        private String phone;
        private String idCard;
        private String address;
        private String code;

        /**
         * Each field is set only here and has no setter, so a CacheUser cannot change after it is
         * built.
         */
        public CacheUser(String name, String phone, String idCard, String address, String code) {
            this.name = name;
            this.phone = phone;
            this.idCard = idCard;
            this.address = address;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getAddress() {
            return address;
        }

        public String getCode() {
            return code;
        }
    }
}
