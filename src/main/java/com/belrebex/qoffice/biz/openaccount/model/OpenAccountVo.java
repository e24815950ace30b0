/*
 * A serializable view model of an open account. setFromNet fills it from the network protocol
 * object. getEntity writes it to a database entity, and setFromDb reads the same entity columns
 * back. Menus travel as JSON through DensityUtils in both directions. equalSelf compares most
 * fields to tell whether two copies differ.
 */
package com.belrebex.qoffice.biz.openaccount.model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.db.generator.OpenAccountEntity;
import com.belrebex.protocol.openaccount.OpenAccount;

import java.io.Serializable;
import java.util.List;

public class OpenAccountVo implements Serializable {

    public String openId;
    public String name;
    public long updateTime;
    public String owner;
    public boolean isMute;
    public String logoUrl;
    public int type;
    public String introduce;
    public String serviceTelephone;
    public List<AccountMenu> menus;
    public String address;
    /**
     * OpenAccountSortedAdapter.sort overwrites this with a single uppercase letter.
     */
    public String pinyin;
    public int function;

    public void setFromNet(OpenAccount netAccount) {
        openId = netAccount.getOpenId();
        name = netAccount.getName();
        logoUrl = netAccount.getLogoUrl();
        // When the server sends no menus, the current list is kept rather than cleared, so a fresh
        // object keeps null.
        if (!TextUtils.isEmpty(netAccount.getMenus())) {
            menus = DensityUtils.fromJson(netAccount.getMenus(), new TypeToken<List<AccountMenu>>() {
            });
        }
        type = netAccount.getType();
        updateTime = netAccount.getUpdateTime();
        introduce = netAccount.getIntroduce();
        owner = netAccount.getOwner();
        serviceTelephone = netAccount.getServiceTelephone();
        pinyin = netAccount.getPinyin();
        // Any value other than 1, such as 0 or 2, reads as not muted.
        isMute = netAccount.getIsMute() == 1;
        address = netAccount.getAddress();
        function = netAccount.getFunction();
    }

    /**
     * Stores fields in OpenAccountEntity columns whose names don't match their meaning (openId in
     * appId, name in openId, menus as JSON in nickName, and so on). setFromDb reads the same
     * columns back, so any change here must be mirrored there.
     */
    public OpenAccountEntity getEntity() {
        OpenAccountEntity e = new OpenAccountEntity();
        e.setAppId(openId);
        e.setOpenId(name);
        e.setUnionId(logoUrl);
        e.setNickName(DensityUtils.toJson(menus));
        e.setGender(type);
        e.setUserId(updateTime);
        e.setAvatar(introduce);
        e.setToken(owner);
        e.setRefreshToken(serviceTelephone);
        e.setScope(pinyin);
        e.setBound(isMute);
        e.setRegion(address);
        e.setType(function);
        return e;
    }

    public void setFromDb(OpenAccountEntity entity) {
        openId = entity.getAppId();
        name = entity.getOpenId();
        logoUrl = entity.getUnionId();
        // Unlike setFromNet, this path always replaces menus with whatever the stored JSON parses
        // to.
        menus = DensityUtils.fromJson(entity.getNickName(), new TypeToken<List<AccountMenu>>() {
        });
        type = entity.getGender();
        updateTime = entity.getUserId();
        introduce = entity.getAvatar();
        owner = entity.getToken();
        serviceTelephone = entity.getRefreshToken();
        pinyin = entity.getScope();
        isMute = entity.getBound();
        address = entity.getRegion();
        function = entity.getType();
    }

    public boolean equalSelf(OpenAccountVo other) {
        // Each pair of lines is a null-safe equality test: both null passes, only this null fails,
        // and otherwise equals decides. For example, openId null against "a" fails the first test.
        // pinyin and function are not compared. Menus are compared by their JSON text, so two
        // lists match when their serialized contents and order match.
        return other != null
                && this.type == other.type
                && this.updateTime == other.updateTime
                && this.isMute == other.isMute
                && (this.openId != null || other.openId == null)
                && (this.openId == null || this.openId.equals(other.openId))
                && (this.name != null || other.name == null)
                && (this.name == null || this.name.equals(other.name))
                && (this.logoUrl != null || other.logoUrl == null)
                && (this.logoUrl == null || this.logoUrl.equals(other.logoUrl))
                && (this.introduce != null || other.introduce == null)
                && (this.introduce == null || this.introduce.equals(other.introduce))
                && (this.owner != null || other.owner == null)
                && (this.owner == null || this.owner.equals(other.owner))
                && (this.serviceTelephone != null || other.serviceTelephone == null)
                && (this.serviceTelephone == null || this.serviceTelephone.equals(other.serviceTelephone))
                && (this.address != null || other.address == null)
                && (this.address == null || this.address.equals(other.address))
                && (this.menus != null || other.menus == null)
                && (this.menus == null || DensityUtils.toJson(menus).equals(DensityUtils.toJson(other.menus)));
    }
}
