package com.belrebex.qoffice.biz.redpacket.model;

/**
 * The Alipay account bound for red-packet withdrawal, as the account service returns it. An empty
 * buyerAccountId means no account is bound. Saved as JSON by RedPacketUtils.saveUserInfo.
 */
public class AliInfoVO {
    private String buyerAccountId;
    private String avatar;
    private String nick;
    private String province;
    private String city;
    private int gender;

    public String getBuyerAccountId() {
        return buyerAccountId;
    }

    public void setBuyerAccountId(String buyerAccountId) {
        this.buyerAccountId = buyerAccountId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
