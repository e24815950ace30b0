/*
 * Packs a phone sign-in request, with its location, device, network and Wi-Fi details, to a
 * MessagePacker stream and reads it back. The first eight fields are always written. The last four
 * (shortPlace_, wifiMacAddr_, wifiSSID_, isCoverRemind_) are dropped from the end only while each
 * is at its default, so setting isCoverRemind_ to true forces all twelve onto the wire. size
 * repeats packData's trimming to predict the byte length, so the two must be edited together.
 * unpackData demands at least eight fields, fills in the optional ones the count allows, and skips
 * fields beyond twelve.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * Each field below keeps the position listed in names(), which is also its position on the wire.
 */
public class SignInWithPhoneStruct implements Packable {

    /**
     * 是否wifi签到
     */
    protected boolean isWifiSignIn_;
    /**
     * 企业id
     */
    protected long orgId_;
    /**
     * 经度
     */
    protected double longitude_;
    /**
     * 纬度
     */
    protected double latitude_;
    /**
     * 设备ID
     */
    protected String deviceId_;
    /**
     * 设备名称
     */
    protected String deviceName_;
    /**
     * 签到位置
     */
    protected String placeName_;
    /**
     * 客户端IP
     */
    protected String clientIp_;
    /**
     * 短地址
     */
    protected String shortPlace_;
    /**
     * wifi的mac地址
     */
    protected String wifiMacAddr_;
    /**
     * wifi的SSID
     */
    protected String wifiSSID_;
    /**
     * 是否覆盖提醒
     */
    protected boolean isCoverRemind_;

    /**
     * Only the four optional trailing fields get explicit defaults, matching the values the
     * trimming tests for. The mandatory strings deviceId_, deviceName_, placeName_ and clientIp_
     * start null, and orgId_ and the coordinates start at 0, as Java leaves them.
     */
    public SignInWithPhoneStruct() {
        super();
        this.shortPlace_ = "";
        this.wifiMacAddr_ = "";
        this.wifiSSID_ = "";
        this.isCoverRemind_ = false;
    }

    /**
     * @return 名称序列
     */
    public static ArrayList<String> names() {
        // Twelve names, in the wire order of packData and unpackData.
        ArrayList<String> ret = new ArrayList<String>(12);

        ret.add("isWifiSignIn");
        ret.add("orgId");
        ret.add("longitude");
        ret.add("latitude");
        ret.add("deviceId");
        ret.add("deviceName");
        ret.add("placeName");
        ret.add("clientIp");
        ret.add("shortPlace");
        ret.add("wifiMacAddr");
        ret.add("wifiSSID");
        ret.add("isCoverRemind");
        return ret;
    }

    /**
     * @return 是否wifi签到
     */
    public boolean getIsWifiSignIn() {
        return isWifiSignIn_;
    }

    /**
     * @param isWifiSignIn
     *            是否wifi签到
     */
    public void setIsWifiSignIn(boolean isWifiSignIn) {
        this.isWifiSignIn_ = isWifiSignIn;
    }

    /**
     * @return 企业id
     */
    public long getOrgId() {
        return orgId_;
    }

    /**
     * @param orgId
     *            企业id
     */
    public void setOrgId(long orgId) {
        this.orgId_ = orgId;
    }

    /**
     * @return 经度
     */
    public double getLongitude() {
        return longitude_;
    }

    /**
     * @param longitude
     *            经度
     */
    public void setLongitude(double longitude) {
        this.longitude_ = longitude;
    }

    /**
     * @return 纬度
     */
    public double getLatitude() {
        return latitude_;
    }

    /**
     * @param latitude
     *            纬度
     */
    public void setLatitude(double latitude) {
        this.latitude_ = latitude;
    }

    /**
     * @return 设备ID
     */
    public java.lang.String getDeviceId() {
        return deviceId_;
    }

    /**
     * @param deviceId
     *            设备ID
     */
    public void setDeviceId(java.lang.String deviceId) {
        this.deviceId_ = deviceId;
    }

    /**
     * @return 设备名称
     */
    public java.lang.String getDeviceName() {
        return deviceName_;
    }

    /**
     * @param deviceName
     *            设备名称
     */
    public void setDeviceName(java.lang.String deviceName) {
        this.deviceName_ = deviceName;
    }

    /**
     * @return 签到位置
     */
    public java.lang.String getPlaceName() {
        return placeName_;
    }

    /**
     * @param placeName
     *            签到位置
     */
    public void setPlaceName(java.lang.String placeName) {
        this.placeName_ = placeName;
    }

    /**
     * @return 客户端IP
     */
    public java.lang.String getClientIp() {
        return clientIp_;
    }

    /**
     * @param clientIp
     *            客户端IP
     */
    public void setClientIp(java.lang.String clientIp) {
        this.clientIp_ = clientIp;
    }

    /**
     * @return 短地址
     */
    public java.lang.String getShortPlace() {
        return shortPlace_;
    }

    /**
     * @param shortPlace
     *            短地址
     */
    public void setShortPlace(java.lang.String shortPlace) {
        this.shortPlace_ = shortPlace;
    }

    /**
     * @return wifi的mac地址
     */
    public java.lang.String getWifiMacAddr() {
        return wifiMacAddr_;
    }

    /**
     * @param wifiMacAddr
     *            wifi的mac地址
     */
    public void setWifiMacAddr(java.lang.String wifiMacAddr) {
        this.wifiMacAddr_ = wifiMacAddr;
    }

    /**
     * @return wifi的SSID
     */
    public java.lang.String getWifiSSID() {
        return wifiSSID_;
    }

    /**
     * @param wifiSSID
     *            wifi的SSID
     */
    public void setWifiSSID(java.lang.String wifiSSID) {
        this.wifiSSID_ = wifiSSID;
    }

    /**
     * @return 是否覆盖提醒
     */
    public boolean getIsCoverRemind() {
        return isCoverRemind_;
    }

    /**
     * @param isCoverRemind
     *            是否覆盖提醒
     */
    public void setIsCoverRemind(boolean isCoverRemind) {
        this.isCoverRemind_ = isCoverRemind;
    }

    /**
     * @return 打包后的长度
     */
    @Override
    public int size() {
        byte fieldNum;
        int ret;
        // The count starts at 12 and can drop to no fewer than 8. Example: isCoverRemind_ false,
        // wifiSSID_ empty, wifiMacAddr_ "aa" and shortPlace_ empty gives 10, so the empty
        // shortPlace_ is still sent because wifiMacAddr_ follows it.
        fieldNum = 12;
        // The tests run from the last field backward, and each inner test is reached only after
        // the one outside it has matched. A null string does not equal "" and so keeps its field.
        if ((!isCoverRemind_)) {
            --fieldNum;
            if (("".equals(wifiSSID_))) {
                --fieldNum;
                if (("".equals(wifiMacAddr_))) {
                    --fieldNum;
                    if (("".equals(shortPlace_))) {
                        --fieldNum;
                    }
                }
            }
        }

        // 字段数、布尔类型码与布尔值各占一个字节
        ret = 1 + 1 + 1;
        // Every mandatory field after the first adds one type byte plus its encoded length. orgId_
        // is sized as a long because packData writes it with putLong.
        ret = ret + 1;
        ret = ret + MessagePacker.sizeLong(orgId_);
        ret = ret + 1;
        ret = ret + MessagePacker.sizeDouble(longitude_);
        ret = ret + 1;
        ret = ret + MessagePacker.sizeDouble(latitude_);
        ret = ret + 1;
        ret = ret + MessagePacker.sizeString(deviceId_);
        ret = ret + 1;
        ret = ret + MessagePacker.sizeString(deviceName_);
        ret = ret + 1;
        ret = ret + MessagePacker.sizeString(placeName_);
        ret = ret + 1;
        ret = ret + MessagePacker.sizeString(clientIp_);

        // These returns stop at the same field as packData's early returns for the same count, so
        // the predicted length matches the bytes written.
        if (fieldNum == 8) {
            return ret;
        }

        ret = ret + 1;
        ret = ret + MessagePacker.sizeString(shortPlace_);

        if (fieldNum == 9) {
            return ret;
        }

        ret = ret + 1;
        ret = ret + MessagePacker.sizeString(wifiMacAddr_);

        if (fieldNum == 10) {
            return ret;
        }

        ret = ret + 1;
        ret = ret + MessagePacker.sizeString(wifiSSID_);

        if (fieldNum == 11) {
            return ret;
        }

        // The last field is a boolean, sized as one type byte plus one value byte like the first
        // field.
        ret = ret + 1 + 1;

        return ret;
    }

    /**
     * 打包函数
     * 
     * @param packer
     *            网络报文包
     */
    @Override
    public void packData(MessagePacker packer) {
        byte fieldNum;

        fieldNum = 12;
        if ((!isCoverRemind_)) {

            --fieldNum;
            if (("".equals(wifiSSID_))) {
                --fieldNum;
                if (("".equals(wifiMacAddr_))) {
                    --fieldNum;

                    if (("".equals(shortPlace_))) {
                        --fieldNum;
                    }
                }
            }
        }

        // The count byte precedes all fields, and the reader uses it to decide which optional
        // fields follow.
        packer.putByte(fieldNum);

        // 类型码：1 布尔，2 整数，3 字符串，7 浮点
        packer.putByte((byte) 1);
        packer.putBoolean(isWifiSignIn_);
        packer.putByte((byte) 2);
        // The long orgId_ carries the same type tag as the int fields. unpackData pairs it with
        // getLong, so both sides must agree on its width.
        packer.putLong(orgId_);
        packer.putByte((byte) 7);
        packer.putDouble(longitude_);
        packer.putByte((byte) 7);
        packer.putDouble(latitude_);
        packer.putByte((byte) 3);
        packer.putString(deviceId_);
        packer.putByte((byte) 3);
        packer.putString(deviceName_);
        packer.putByte((byte) 3);
        packer.putString(placeName_);
        packer.putByte((byte) 3);
        packer.putString(clientIp_);

        // With a count of 8, only the mandatory fields go out; each higher count adds one optional
        // field in order.
        if (fieldNum == 8) {
            return;
        }

        packer.putByte((byte) 3);
        packer.putString(shortPlace_);

        if (fieldNum == 9) {
            return;
        }

        packer.putByte((byte) 3);
        packer.putString(wifiMacAddr_);

        if (fieldNum == 10) {
            return;
        }

        packer.putByte((byte) 3);
        packer.putString(wifiSSID_);

        if (fieldNum == 11) {
            return;
        }

        // This is written only when isCoverRemind_ is true, since false drops the count to 11 or
        // lower.
        packer.putByte((byte) 1);
        packer.putBoolean(isCoverRemind_);
    }

    /**
     * 解包函数
     * 
     * @param packer
     *            网络报文包
     * @throws PackException
     *             抛出的异常. 包格式出错
     */
    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte fieldNum, i;
        fieldNum = packer.getByte();

        // A record without all eight mandatory fields is rejected before any field is touched.
        if (fieldNum < 8) {
            throw new PackException(3,
                    "PACK_LENGTH_ERROR");
        }

        // Each tag is checked before its value is read, so a mismatch throws with the earlier
        // fields of this object already overwritten.
        if (!MessagePacker.matchType(packer.readFieldType().baseType,
                (byte) 1)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }

        isWifiSignIn_ = packer.getBoolean();

        if (!MessagePacker.matchType(packer.readFieldType().baseType,
                (byte) 2)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }

        orgId_ = packer.getLong();

        if (!MessagePacker.matchType(packer.readFieldType().baseType,
                (byte) 7)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }

        longitude_ = packer.getDouble();

        if (!MessagePacker.matchType(packer.readFieldType().baseType,
                (byte) 7)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }

        latitude_ = packer.getDouble();

        if (!MessagePacker.matchType(packer.readFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }

        deviceId_ = packer.getString();

        if (!MessagePacker.matchType(packer.readFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }

        deviceName_ = packer.getString();

        if (!MessagePacker.matchType(packer.readFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }

        placeName_ = packer.getString();

        if (!MessagePacker.matchType(packer.readFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }

        clientIp_ = packer.getString();

        // Optional fields missing from the record keep this object's current values; they are not
        // reset to the constructor defaults.
        if (fieldNum >= 9) {

            if (!MessagePacker.matchType(packer.readFieldType().baseType,
                    (byte) 3)) {
                throw new PackException(5,
                        "PACK_TYPEMATCH_ERROR");
            }

            shortPlace_ = packer.getString();

        } else {
            return;
        }
        if (fieldNum >= 10) {

            if (!MessagePacker.matchType(packer.readFieldType().baseType,
                    (byte) 3)) {
                throw new PackException(5,
                        "PACK_TYPEMATCH_ERROR");
            }

            wifiMacAddr_ = packer.getString();

        } else {
            return;
        }
        if (fieldNum >= 11) {

            if (!MessagePacker.matchType(packer.readFieldType().baseType,
                    (byte) 3)) {
                throw new PackException(5,
                        "PACK_TYPEMATCH_ERROR");
            }

            wifiSSID_ = packer.getString();

        } else {
            return;
        }
        // isCoverRemind_ is read only from a record that has all twelve fields.
        if (fieldNum >= 12) {

            if (!MessagePacker.matchType(packer.readFieldType().baseType,
                    (byte) 1)) {
                throw new PackException(5,
                        "PACK_TYPEMATCH_ERROR");
            }

            isCoverRemind_ = packer.getBoolean();

        } else {
            return;
        }
        // This is reached only with a count of at least 12. Unknown later fields are skipped to
        // keep the stream aligned for whatever follows.
        for (i = 12; i < fieldNum; i++) {
            packer.skipField();
        }
    }

}
