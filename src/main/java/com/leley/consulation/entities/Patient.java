/*
 * A patient that Gson fills from the patient API and that screens pass to each other as a
 * Parcelable Intent extra.
 */
package com.leley.consulation.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 就诊人（一份健康档案）：姓名、年龄、性别和档案完成度
 */
public class Patient implements Parcelable {

    private String rid;
    private String name;
    private int age;
    private String sex;
    private String integrity;

    /**
     * Only CREATOR calls this. It reads fields in exactly the order writeToParcel writes them, so
     * a new field must go in at the same position in both methods.
     */
    protected Patient(Parcel in) {
        rid = in.readString();
        name = in.readString();
        age = in.readInt();
        sex = in.readString();
        integrity = in.readString();
    }

    public static final Creator<Patient> CREATOR = new Creator<Patient>() {
        @Override
        public Patient createFromParcel(Parcel in) {
            return new Patient(in);
        }

        @Override
        public Patient[] newArray(int size) {
            return new Patient[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rid);
        dest.writeString(name);
        // age is an int written between strings, so moving it or any neighbour in one method alone
        // shifts every later read.
        dest.writeInt(age);
        dest.writeString(sex);
        dest.writeString(integrity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRid() {
        return rid;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getIntegrity() {
        return integrity;
    }
}
