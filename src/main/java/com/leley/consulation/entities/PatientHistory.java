/*
 * One medical record of a patient, which Gson fills from medicalrecords and screens pass along as
 * a Parcelable. pictures holds its picture strings and is read back into the list that already
 * exists.
 */
package com.leley.consulation.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条病历：日期、病情描述和图片
 */
public class PatientHistory implements Parcelable {

    private String rid;
    private String createtime;
    private String content;
    /**
     * Starting with an empty list gives readStringList a list to fill. Because the public no-arg
     * constructor runs this initializer under Gson, pictures stays non-null when a response leaves
     * out the key.
     */
    private List<String> pictures = new ArrayList<>();

    public PatientHistory() {
    }

    protected PatientHistory(Parcel in) {
        rid = in.readString();
        createtime = in.readString();
        content = in.readString();
        // Read last, in the same position where writeStringList writes it; an empty list comes
        // back empty.
        in.readStringList(pictures);
    }

    public static final Creator<PatientHistory> CREATOR = new Creator<PatientHistory>() {
        @Override
        public PatientHistory createFromParcel(Parcel in) {
            return new PatientHistory(in);
        }

        @Override
        public PatientHistory[] newArray(int size) {
            return new PatientHistory[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rid);
        dest.writeString(createtime);
        dest.writeString(content);
        dest.writeStringList(pictures);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRid() {
        return rid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPictures() {
        return pictures;
    }
}
