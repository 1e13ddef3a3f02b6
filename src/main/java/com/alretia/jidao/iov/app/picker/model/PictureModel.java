package com.alretia.jidao.iov.app.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of the picker: its file path and whether it is chosen. Parcelable, so lists of
 * pictures travel between the picker screens and back to the caller in intents.
 */
public class PictureModel implements Parcelable {
    private String picUrl;
    private boolean isChoosed;

    public PictureModel(String picUrl, boolean isChoosed) {
        this.picUrl = picUrl;
        this.isChoosed = isChoosed;
    }

    protected PictureModel(Parcel in) {
        picUrl = in.readString();
        isChoosed = in.readByte() != 0;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setIsChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(picUrl);
        dest.writeByte((byte) (isChoosed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PictureModel> CREATOR = new Creator<PictureModel>() {
        @Override
        public PictureModel createFromParcel(Parcel in) {
            return new PictureModel(in);
        }

        @Override
        public PictureModel[] newArray(int size) {
            return new PictureModel[size];
        }
    };
}
