package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "GROUP".
 */
public class Group {

    private Long groupId;
    private String name;
    private String urlList;
    private Boolean isNotification;
    private Boolean isTop;
    private String chatBackgroud;
    private String groupToken;
    private String createId;
    private Long memberVersion;
    private Integer memberCount;
    private String pinyin;
    private Boolean isSecurit;
    private Integer type;
    private String notice;
    private long orgId;
    private long departmentId;
    private boolean backMask;
    private boolean joinOnlyAdmin;
    private boolean joinAuth;
    private boolean canSendBida;

    /** Used to resolve relations */
    private transient DaoSession2 daoSession;

    /** Used for active entity operations. */
    private transient GroupDao myDao;

    public Group() {
    }

    public Group(Long groupId, String name, String urlList, Boolean isNotification, Boolean isTop, String chatBackgroud, String groupToken, String createId, Long memberVersion, Integer memberCount, String pinyin, Boolean isSecurit, Integer type, String notice, long orgId, long departmentId, boolean backMask, boolean joinOnlyAdmin, boolean joinAuth, boolean canSendBida) {
        this.groupId = groupId;
        this.name = name;
        this.urlList = urlList;
        this.isNotification = isNotification;
        this.isTop = isTop;
        this.chatBackgroud = chatBackgroud;
        this.groupToken = groupToken;
        this.createId = createId;
        this.memberVersion = memberVersion;
        this.memberCount = memberCount;
        this.pinyin = pinyin;
        this.isSecurit = isSecurit;
        this.type = type;
        this.notice = notice;
        this.orgId = orgId;
        this.departmentId = departmentId;
        this.backMask = backMask;
        this.joinOnlyAdmin = joinOnlyAdmin;
        this.joinAuth = joinAuth;
        this.canSendBida = canSendBida;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSession2 daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGroupDao() : null;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrlList() {
        return urlList;
    }

    public void setUrlList(String urlList) {
        this.urlList = urlList;
    }

    public Boolean getIsNotification() {
        return isNotification;
    }

    public void setIsNotification(Boolean isNotification) {
        this.isNotification = isNotification;
    }

    public Boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(Boolean isTop) {
        this.isTop = isTop;
    }

    public String getChatBackgroud() {
        return chatBackgroud;
    }

    public void setChatBackgroud(String chatBackgroud) {
        this.chatBackgroud = chatBackgroud;
    }

    public String getGroupToken() {
        return groupToken;
    }

    public void setGroupToken(String groupToken) {
        this.groupToken = groupToken;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public Long getMemberVersion() {
        return memberVersion;
    }

    public void setMemberVersion(Long memberVersion) {
        this.memberVersion = memberVersion;
    }

    public Integer getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public Boolean getIsSecurit() {
        return isSecurit;
    }

    public void setIsSecurit(Boolean isSecurit) {
        this.isSecurit = isSecurit;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public boolean getBackMask() {
        return backMask;
    }

    public void setBackMask(boolean backMask) {
        this.backMask = backMask;
    }

    public boolean getJoinOnlyAdmin() {
        return joinOnlyAdmin;
    }

    public void setJoinOnlyAdmin(boolean joinOnlyAdmin) {
        this.joinOnlyAdmin = joinOnlyAdmin;
    }

    public boolean getJoinAuth() {
        return joinAuth;
    }

    public void setJoinAuth(boolean joinAuth) {
        this.joinAuth = joinAuth;
    }

    public boolean getCanSendBida() {
        return canSendBida;
    }

    public void setCanSendBida(boolean canSendBida) {
        this.canSendBida = canSendBida;
    }

}
