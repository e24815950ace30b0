/*
 * A serializable holder in which every field has its own getter and setter with no checks. The
 * only logic is in getUniqueId, isNew and isHot. isNew and isHot turn int flags into booleans
 * where only the value 1 counts as true, while getIsNew and getIsHot return the raw ints.
 * pinyinUnits is the one reference-typed list, and it is stored and returned as given.
 */
package com.belrebex.qoffice.biz.enterpriseserve.model;

import com.belrebex.component.pinyin.PinyinToken;

import java.io.Serializable;
import java.util.List;

/**
 * An app of the app/service centre, as stored in the app table (AppInfoEntity) of an org.
 * appType tells which list it came from; pinyinUnits are filled by the app search.
 */
public class AppInfoVo implements Serializable {
    private int type;
    private int targetType;
    private String target;
    private String name;
    private String icon;
    private int parentId;
    private int sequence;
    private String appId;
    private int appSrc;
    private int rGet;
    private long shortCutId;
    private String desc;
    /**
     * Stored as ints. Only 1 reads as true through isNew and isHot; 0, 2 or any other value reads
     * as false.
     */
    private int isNew;
    private int isHot;
    private long siteId;
    private long accountId;
    private int tokenType;
    private boolean needUpdateApp;
    private long orgId;
    private int appType;
    /**
     * Null until a search fills it. The getter hands back the stored list itself, so changes made
     * by a caller are seen here.
     */
    private List<PinyinToken> pinyinUnits;

    /**
     * The badge key of this app: its app id, type and source, as for work shortcuts.
     */
    public String getUniqueId() {
        // Plain string concatenation with no separator. For example, appId "ab", type 1 and appSrc
        // 23 give "ab123". A null appId makes the key start with "null", as Java string
        // concatenation does.
        return appId + type + appSrc;
    }

    public boolean isNew() {
        return isNew == 1;
    }

    public boolean isHot() {
        return isHot == 1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getAppSrc() {
        return appSrc;
    }

    public void setAppSrc(int appSrc) {
        this.appSrc = appSrc;
    }

    public int getRGet() {
        return rGet;
    }

    public void setRGet(int rGet) {
        this.rGet = rGet;
    }

    public long getShortCutId() {
        return shortCutId;
    }

    public void setShortCutId(long shortCutId) {
        this.shortCutId = shortCutId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public long getSiteId() {
        return siteId;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public int getTokenType() {
        return tokenType;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    public boolean getNeedUpdateApp() {
        return needUpdateApp;
    }

    public void setNeedUpdateApp(boolean needUpdateApp) {
        this.needUpdateApp = needUpdateApp;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    /**
     * Returns the field directly, with no copy and no null check.
     */
    public List<PinyinToken> getPinyinUnits() {
        return pinyinUnits;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setPinyinUnits(List<PinyinToken> pinyinUnits) {
        this.pinyinUnits = pinyinUnits;
    }
}
