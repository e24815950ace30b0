/*
 * Packs the outcome of a sign-in as a MessagePacker record: a count byte, four fields that are
 * always present, then up to three optional trailing fields. packData and size apply the same
 * trimming rule, dropping lastSignOrgName_, errCode_ and absentDay_ from the end only while each
 * is at its default, so the two methods must stay in step. unpackData rejects records with fewer
 * than four fields, reads the optional fields the count allows, and skips extras it does not know.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 签到结果
 * 
 */

public class SignInResult implements Packable {

    /**
     * 是否有考勤设置
     */
    protected boolean hasSetting_;
    /**
     * 签到状态
     */
    protected int status_;
    /**
     * 加班时间
     */
    protected int workOverTime_;
    /**
     * 签到时间
     */
    protected java.lang.String signInTime_;
    /**
     * 旷工日期
     */
    protected java.lang.String absentDay_;
    /**
     * 错误码
     */
    protected int errCode_;
    /**
     * 最后签到的组织名称
     */
    protected java.lang.String lastSignOrgName_;

    /**
     * Only the three optional fields get defaults, and these match the values the trimming tests
     * for. hasSetting_, status_ and workOverTime_ start at Java's false and 0, and signInTime_
     * starts null.
     */
    public SignInResult() {
        super();
        this.absentDay_ = "";
        this.errCode_ = 0;
        this.lastSignOrgName_ = "";
    }

    /**
     * @return 名称序列
     */
    public static ArrayList<String> names() {
        // The order here matches the wire order in packData and unpackData.
        ArrayList<String> ret = new ArrayList<String>(7);

        ret.add("hasSetting");
        ret.add("status");
        ret.add("workOverTime");
        ret.add("signInTime");
        ret.add("absentDay");
        ret.add("errCode");
        ret.add("lastSignOrgName");
        return ret;
    }

    /**
     * @return 是否有考勤设置
     */
    public boolean getHasSetting() {
        return hasSetting_;
    }

    /**
     * @param hasSetting
     *            是否有考勤设置
     */
    public void setHasSetting(boolean hasSetting) {
        this.hasSetting_ = hasSetting;
    }

    /**
     * @return 签到状态
     */
    public int getStatus() {
        return status_;
    }

    /**
     * @param status
     *            签到状态
     */
    public void setStatus(int status) {
        this.status_ = status;
    }

    /**
     * @return 加班时间
     */
    public int getWorkOverTime() {
        return workOverTime_;
    }

    /**
     * @param workOverTime
     *            加班时间
     */
    public void setWorkOverTime(int workOverTime) {
        this.workOverTime_ = workOverTime;
    }

    /**
     * @return 签到时间
     */
    public java.lang.String getSignInTime() {
        return signInTime_;
    }

    /**
     * @param signInTime
     *            签到时间
     */
    public void setSignInTime(java.lang.String signInTime) {
        this.signInTime_ = signInTime;
    }

    /**
     * @return 旷工日期
     */
    public java.lang.String getAbsentDay() {
        return absentDay_;
    }

    /**
     * @param absentDay
     *            旷工日期
     */
    public void setAbsentDay(java.lang.String absentDay) {
        this.absentDay_ = absentDay;
    }

    /**
     * @return 错误码
     */
    public int getErrCode() {
        return errCode_;
    }

    /**
     * @param errCode
     *            错误码
     */
    public void setErrCode(int errCode) {
        this.errCode_ = errCode;
    }

    /**
     * @return 最后签到的组织名称
     */
    public java.lang.String getLastSignOrgName() {
        return lastSignOrgName_;
    }

    /**
     * @param lastSignOrgName
     *            最后签到的组织名称
     */
    public void setLastSignOrgName(java.lang.String lastSignOrgName) {
        this.lastSignOrgName_ = lastSignOrgName;
    }

    /**
     * @return 打包后的长度
     */
    @Override
    public int size() {
        // The count never falls below 4, since only the three trailing fields can be dropped.
        // Example: lastSignOrgName_ empty, errCode_ 12 and absentDay_ empty gives 6, so the empty
        // absentDay_ is still sent to keep errCode_ in its position.
        byte fieldNum;
        int ret;
        fieldNum = 7;
        if (("".equals(lastSignOrgName_))) {
            --fieldNum;
            if ((errCode_ == 0)) {
                --fieldNum;
                if (("".equals(absentDay_))) {
                    --fieldNum;
                }
            }
        }

        // 字段数、布尔类型码与布尔值各占一个字节
        ret = 1 + 1 + 1;
        // Each field after the boolean adds one type byte plus its encoded length.
        ret = ret + 1;
        ret = ret + MessagePacker.sizeInt(status_);
        ret = ret + 1;
        ret = ret + MessagePacker.sizeInt(workOverTime_);
        ret = ret + 1;
        ret = ret + MessagePacker.sizeString(signInTime_);

        // These early returns mirror the ones in packData for the same count, so the predicted
        // length covers exactly the fields written.
        if (fieldNum == 4) {
            return ret;
        }

        // absentDay_ is counted whenever the count exceeds 4, even when it is empty, because a
        // later field was set.
        ret = ret + 1;
        ret = ret + MessagePacker.sizeString(absentDay_);

        if (fieldNum == 5) {
            return ret;
        }

        ret = ret + 1;
        ret = ret + MessagePacker.sizeInt(errCode_);

        if (fieldNum == 6) {
            return ret;
        }

        ret = ret + 1;
        ret = ret + MessagePacker.sizeString(lastSignOrgName_);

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

        fieldNum = 7;
        if (("".equals(lastSignOrgName_))) {

            --fieldNum;
            if ((errCode_ == 0)) {
                --fieldNum;
                if (("".equals(absentDay_))) {
                    --fieldNum;
                }
            }
        }

        // The first four fields are written unconditionally; only the fields after them depend on
        // the count written here.
        packer.putByte(fieldNum);

        // 类型码：1 布尔，2 整数，3 字符串
        packer.putByte((byte) 1);
        packer.putBoolean(hasSetting_);
        packer.putByte((byte) 2);
        packer.putInt(status_);
        packer.putByte((byte) 2);
        packer.putInt(workOverTime_);
        packer.putByte((byte) 3);
        packer.putString(signInTime_);

        // With a count of 4, only the mandatory fields are written; each higher count adds one
        // optional field in order.
        if (fieldNum == 4) {
            return;
        }

        packer.putByte((byte) 3);
        packer.putString(absentDay_);

        if (fieldNum == 5) {
            return;
        }

        packer.putByte((byte) 2);
        packer.putInt(errCode_);

        if (fieldNum == 6) {
            return;
        }

        packer.putByte((byte) 3);
        packer.putString(lastSignOrgName_);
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

        // A record shorter than the four mandatory fields is rejected before any field is
        // assigned.
        if (fieldNum < 4) {
            throw new PackException(3,
                    "PACK_LENGTH_ERROR");
        }

        // Each type tag is checked before its value is read. On a mismatch, the exception leaves
        // earlier fields of this object already overwritten.
        if (!MessagePacker.matchType(packer.readFieldType().baseType,
                (byte) 1)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }

        hasSetting_ = packer.getBoolean();

        if (!MessagePacker.matchType(packer.readFieldType().baseType,
                (byte) 2)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }

        status_ = packer.getInt();

        if (!MessagePacker.matchType(packer.readFieldType().baseType,
                (byte) 2)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }

        workOverTime_ = packer.getInt();

        if (!MessagePacker.matchType(packer.readFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }

        signInTime_ = packer.getString();

        // Optional fields absent from the record keep this object's current values rather than
        // being reset to the constructor defaults.
        if (fieldNum >= 5) {

            if (!MessagePacker.matchType(packer.readFieldType().baseType,
                    (byte) 3)) {
                throw new PackException(5,
                        "PACK_TYPEMATCH_ERROR");
            }

            absentDay_ = packer.getString();

        } else {
            return;
        }
        if (fieldNum >= 6) {

            if (!MessagePacker.matchType(packer.readFieldType().baseType,
                    (byte) 2)) {
                throw new PackException(5,
                        "PACK_TYPEMATCH_ERROR");
            }

            errCode_ = packer.getInt();

        } else {
            return;
        }
        if (fieldNum >= 7) {

            if (!MessagePacker.matchType(packer.readFieldType().baseType,
                    (byte) 3)) {
                throw new PackException(5,
                        "PACK_TYPEMATCH_ERROR");
            }

            lastSignOrgName_ = packer.getString();

        } else {
            return;
        }
        // This is reached only with a count of at least 7. Unknown trailing fields are skipped so
        // the reader stays aligned with the stream.
        for (i = 7; i < fieldNum; i++) {
            packer.skipField();
        }
    }

}
