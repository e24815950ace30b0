/*
 * Serializable card model filled from a stored RolodexInfoEntity and converted back to an entity
 * or to a network payload. setFromDb first merges the JSON held in the entity's department column
 * into the entity, then copies columns into fields. It also parses that JSON into six typed item
 * lists: 1 phone, 2 email, 3 company, 4 address, 5 url, 6 social. getListByType and the helpers
 * getFirstNumber and getFirstEmail read those lists by the same codes. RolodexInfoFromDb turns the
 * fields back into an entity through RolodexUtils, and getRolodexForNet packs the name, remarks
 * and lists into RolodexCardData.
 */
package com.belrebex.qoffice.biz.rolodex.model;

import com.belrebex.component.AppContext;
import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.qoffice.biz.rolodex.data.RolodexCardData;
import com.belrebex.qoffice.biz.rolodex.pinyin.RolodexUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable view of a RolodexInfoEntity card. setFromDb reads each field from an entity column with
 * another name: userId from name, name from phone, org from email, managerPerson from orgId, ecid
 * from company, content from department, cardId from position, phoneNum from title, address from
 * note, type from gender, account from birthday, headAddress from mobile, createDate from fax,
 * updateDate from website, remarks from zipCode, isEffective from starred, groupId from
 * createTime, and workPhones from extra.
 */
public class RolodexInfoVo implements Serializable {
    /**
     * Set to 0 when the entity has no id.
     */
    private long id;
    private long managerPerson;//管理人
    /**
     * Taken from the entity's createTime, which is 0 when that is null. The select fragment
     * compares the same column against its group id.
     */
    private long groupId;//分组ID


    private String userId;//用户Id
    private String name;//姓名
    private String org;//单位名称
    private String ecid;
    private String content;
    private String cardId;
    private String phoneNum;
    private String address;
    private int type;
    private String account;
    private String headAddress;
    private String createDate;
    private String updateDate;
    private String remarks;
    /**
     * A Boolean, so it stays null when the entity's starred value is null, unlike the numeric
     * fields, which default to 0.
     */
    private Boolean isEffective;
    private String headImagePath;//头像路径

    private List<RolodexItemVo> phoneList;
    private List<RolodexItemVo> emailList;
    private List<RolodexItemVo> addressList;
    private List<RolodexItemVo> socialList;
    private List<RolodexItemVo> companyList;
    private List<RolodexItemVo> urlList;
    
    
    
    /**
     * The raw string from the entity's extra column, not parsed into items.
     */
    private String workPhones;


    /**
     * The entity must be non-null, because setFromDb reads its department before anything else.
     */
    public RolodexInfoVo(RolodexInfoEntity info) {
        setFromDb(info);
    }

    public RolodexInfoVo() {
        super();
    }

    public void setFromDb(RolodexInfoEntity info)
    {
        // All later reads use the entity returned here, after the department JSON has been merged,
        // rather than the argument itself.
        RolodexInfoEntity contact = RolodexUtils.fillContactFromJson(info.getDepartment(), info);

        this.id = contact.getId() == null ? 0 : contact.getId();
        this.userId = contact.getName();
        this.name = contact.getPhone();
        this.org = contact.getEmail();
        this.managerPerson = contact.getOrgId() == null ? 0 : contact.getOrgId();
        this.ecid = contact.getCompany();
        this.content = contact.getDepartment();
        this.cardId = contact.getPosition();
        this.phoneNum = contact.getTitle();
        this.address = contact.getNote();
        // A null gender becomes type 0.
        this.type = contact.getGender() != null ? contact.getGender() : 0;
        this.account = contact.getBirthday();
        this.headAddress = contact.getMobile();

        this.createDate = contact.getFax();
        this.updateDate = contact.getWebsite();
        this.remarks = contact.getZipCode();

        this.isEffective = contact.getStarred();
        this.headImagePath = contact.getAvatar();
        this.groupId = contact.getCreateTime()==null? 0:contact.getCreateTime();

        // Parses the content field assigned above, so the content assignment must stay before
        // these six calls. Each call selects one item kind by its code.
        this.phoneList = RolodexUtils.parseItemList(AppContext.getContext(), 1, content);
        this.emailList = RolodexUtils.parseItemList(AppContext.getContext(), 2, content);
        this.companyList = RolodexUtils.parseItemList(AppContext.getContext(), 3, content);
        this.addressList = RolodexUtils.parseItemList(AppContext.getContext(), 4, content);
        this.urlList = RolodexUtils.parseItemList(AppContext.getContext(), 5, content);
        this.socialList = RolodexUtils.parseItemList(AppContext.getContext(), 6, content);

        this.workPhones = contact.getExtra();
    }

    /**
     * Returns the value of the first phone item, or an empty string when there is no phone list or
     * it is empty.
     */
    public String getFirstNumber()
    {
        List<RolodexItemVo> list = getListByType(1);
        return list != null && list.size() > 0 ? list.get(0).getValue() : "";
    }

    /**
     * Works the same way as getFirstNumber, using the email list (code 2).
     */
    public String getFirstEmail()
    {
        List<RolodexItemVo> list = getListByType(2);
        return list != null && list.size() > 0 ? list.get(0).getValue() : "";
    }

    /**
     * Codes outside 1 to 6 return null, as does a code whose list was never set.
     */
    public List<RolodexItemVo> getListByType(int type)
    {
        switch (type) {

            case 1:
                return phoneList;
            case 2:
                return emailList;
            case 3:
                return companyList;
            case 4:
                return addressList;
            case 5:
                return urlList;
            case 6:
                return socialList;
        }
        return null;
    }

    /**
     * Builds an entity from this object's current fields through RolodexUtils, so edits made with
     * the setters are included.
     */
    public RolodexInfoEntity  RolodexInfoFromDb() {
        return RolodexUtils.toContactEntity(this);
    }

    /**
     * Only name, remarks and the six item lists go into the payload. Fields such as org,
     * headImagePath, groupId and workPhones are left out.
     */
    public RolodexCardData getRolodexForNet() {
        RolodexCardData car = new RolodexCardData();
        car.setName(name);
        car.setRemark(remarks);


        car.setPhones(phoneList);
        car.setAddresses(addressList);
        car.setCompanies(companyList);
        car.setEmails(emailList);
        car.setSocials(socialList);
        car.setUrls(urlList);
        return car;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public String getEcid() {
        return ecid;
    }

    public void setEcid(String ecid) {
        this.ecid = ecid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public void setHeadAddress(String headAddress) {
        this.headAddress = headAddress;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Boolean getIsEffective() {
        return isEffective;
    }

    public void setIsEffective(Boolean isEffective) {
        this.isEffective = isEffective;
    }

    public String getHeadImagePath() {
        return headImagePath;
    }

    public void setHeadImagePath(String headImagePath) {
        this.headImagePath = headImagePath;
    }

    public List<RolodexItemVo> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(List<RolodexItemVo> phoneList) {
        this.phoneList = phoneList;
    }

    public List<RolodexItemVo> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<RolodexItemVo> addressList) {
        this.addressList = addressList;
    }

    public List<RolodexItemVo> getEmailList() {
        return emailList;
    }

    public void setEmailList(List<RolodexItemVo> emailList) {
        this.emailList = emailList;
    }

    public List<RolodexItemVo> getSocialList() {
        return socialList;
    }

    public void setSocialList(List<RolodexItemVo> socialList) {
        this.socialList = socialList;
    }

    public List<RolodexItemVo> getCompanyList() {
        return companyList;
    }

    public void setCompanyList(List<RolodexItemVo> companyList) {
        this.companyList = companyList;
    }

    public List<RolodexItemVo> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<RolodexItemVo> urlList) {
        this.urlList = urlList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getManagerPerson() {
        return managerPerson;
    }

    public void setManagerPerson(long managerPerson) {
        this.managerPerson = managerPerson;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads the same field as getIsEffective; both getter names return isEffective.
     */
    public Boolean getEffective() {
        return isEffective;
    }

    /**
     * Writes the same field as setIsEffective.
     */
    public void setEffective(Boolean effective) {
        isEffective = effective;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getWorkPhones() {
        return workPhones;
    }

    public void setWorkPhones(String workPhones) {
        this.workPhones = workPhones;
    }
}
