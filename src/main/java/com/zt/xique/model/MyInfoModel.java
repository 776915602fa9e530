/*
 * Holds a user's profile data in one result object: name, phone, photo, two order status values,
 * sex, and a wedding date and address, each kept as text.
 */
package com.zt.xique.model;

public class MyInfoModel extends BaseData {

    private ResultEntity result;

    public ResultEntity getResult() { return result; }
    public void setResult(ResultEntity result) { this.result = result; }

    public static class ResultEntity {
        private String userName;
        private String userPhone;
        private String userPhoto;
        /**
         * orderStatus2 and orderStatus3 are two separate text values. Nothing here parses, checks
         * or explains what they contain.
         */
        private String orderStatus2;
        private String orderStatus3;
        private String userSex;
        /**
         * wedDate is plain text, not a parsed date, so no format is enforced. A caller that needs
         * a date must parse it and handle null.
         */
        private String wedDate;
        private String wedAddress;

        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
        public String getUserPhone() { return userPhone; }
        public void setUserPhone(String userPhone) { this.userPhone = userPhone; }
        public String getUserPhoto() { return userPhoto; }
        public void setUserPhoto(String userPhoto) { this.userPhoto = userPhoto; }
        public String getOrderStatus2() { return orderStatus2; }
        public void setOrderStatus2(String orderStatus2) { this.orderStatus2 = orderStatus2; }
        public String getOrderStatus3() { return orderStatus3; }
        public void setOrderStatus3(String orderStatus3) { this.orderStatus3 = orderStatus3; }
        public String getUserSex() { return userSex; }
        public void setUserSex(String userSex) { this.userSex = userSex; }
        public String getWedDate() { return wedDate; }
        public void setWedDate(String wedDate) { this.wedDate = wedDate; }
        public String getWedAddress() { return wedAddress; }
        public void setWedAddress(String wedAddress) { this.wedAddress = wedAddress; }
    }
}
