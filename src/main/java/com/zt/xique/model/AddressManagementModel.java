/*
 * Holds a list of saved addresses, each a ResultBean that can pass between Android components as a
 * Parcelable. A bean is either built empty and filled by setters, or rebuilt from a Parcel by the
 * protected constructor, which reads the eleven Strings in exactly the order writeToParcel writes
 * them. The CREATOR field is what the Parcelable contract uses to rebuild single beans and arrays
 * of them.
 */
package com.zt.xique.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddressManagementModel extends BaseData {

    private List<ResultBean> result;

    public List<ResultBean> getResult() { return result; }
    public void setResult(List<ResultBean> result) { this.result = result; }

    public static class ResultBean implements Parcelable {
        private String addressId;
        private String userName;
        private String userPhone;
        private String areaId1;
        private String areaId2;
        private String areaId3;
        private String areaName1;
        private String areaName2;
        private String areaName3;
        private String address;
        /**
         * isDefault is a String like the rest, so a default flag is tested by comparing text, not
         * as a boolean.
         */
        private String isDefault;

        public ResultBean() {
        }

        /**
         * Reads fields in the same order writeToParcel writes them, addressId first and isDefault
         * last; adding, removing or reordering a field in one method but not the other shifts
         * every later value into the wrong field.
         */
        protected ResultBean(Parcel in) {
            addressId = in.readString();
            userName = in.readString();
            userPhone = in.readString();
            areaId1 = in.readString();
            areaId2 = in.readString();
            areaId3 = in.readString();
            areaName1 = in.readString();
            areaName2 = in.readString();
            areaName3 = in.readString();
            address = in.readString();
            isDefault = in.readString();
        }

        public String getAddressId() { return addressId; }
        public void setAddressId(String addressId) { this.addressId = addressId; }
        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
        public String getUserPhone() { return userPhone; }
        public void setUserPhone(String userPhone) { this.userPhone = userPhone; }
        public String getAreaId1() { return areaId1; }
        public void setAreaId1(String areaId1) { this.areaId1 = areaId1; }
        public String getAreaId2() { return areaId2; }
        public void setAreaId2(String areaId2) { this.areaId2 = areaId2; }
        public String getAreaId3() { return areaId3; }
        public void setAreaId3(String areaId3) { this.areaId3 = areaId3; }
        public String getAreaName1() { return areaName1; }
        public void setAreaName1(String areaName1) { this.areaName1 = areaName1; }
        public String getAreaName2() { return areaName2; }
        public void setAreaName2(String areaName2) { this.areaName2 = areaName2; }
        public String getAreaName3() { return areaName3; }
        public void setAreaName3(String areaName3) { this.areaName3 = areaName3; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getIsDefault() { return isDefault; }
        public void setIsDefault(String isDefault) { this.isDefault = isDefault; }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(addressId);
            dest.writeString(userName);
            dest.writeString(userPhone);
            dest.writeString(areaId1);
            dest.writeString(areaId2);
            dest.writeString(areaId3);
            dest.writeString(areaName1);
            dest.writeString(areaName2);
            dest.writeString(areaName3);
            dest.writeString(address);
            dest.writeString(isDefault);
        }

        /**
         * Must be static and named CREATOR for Parcelable; createFromParcel hands off to the
         * protected constructor and newArray returns an array of nulls of the asked size.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) { return new ResultBean(in); }
            @Override
            public ResultBean[] newArray(int size) { return new ResultBean[size]; }
        };
    }
}
