/*
 * Holds a group name and the next number, both as strings, read and written through plain
 * accessors; unlike the other models it does not implement Serializable.
 */
package com.peldenia.pt.new_virus.model;

public class UserGroupAndSerialBody {
    private String groupName;
    /**
     * 编号
     */
    private String nextNumber;

    public String getGroupName() {
        return groupName;
    }

    /**
     * The number is a string, so any leading zeros are kept as given.
     */
    public String getNextNumber() {
        return nextNumber;
    }

    public void setNextNumber(String nextNumber) {
        this.nextNumber = nextNumber;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String toString() {
        return "UserGroupAndSerialBody{" +
                "groupName='" + groupName + '\'' +
                ", nextNumber='" + nextNumber + '\'' +
                '}';
    }


}
