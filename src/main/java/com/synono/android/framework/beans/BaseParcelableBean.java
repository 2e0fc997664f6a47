/*
 * Parcelable base bean that writes nothing to the parcel and reads nothing back, so a round trip
 * yields a fresh empty instance.
 */
package com.synono.android.framework.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseParcelableBean extends BaseBean implements Parcelable{

    protected BaseParcelableBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Always builds the base type, so a subclass needs its own CREATOR to come back as itself.
     */
    public static final Parcelable.Creator<BaseParcelableBean> CREATOR = new Parcelable.Creator<BaseParcelableBean>() {
        @Override
        public BaseParcelableBean createFromParcel(Parcel in) {
            return new BaseParcelableBean(in);
        }

        @Override
        public BaseParcelableBean[] newArray(int size) {
            return new BaseParcelableBean[size];
        }
    };
}
