/*
 * Holds one organization's contact details and converts them between two local table entities
 * (Organization and ShareOrganization) and two server messages (OrgVo and OrgBaseInfo). Reading
 * from Organization and writing back with getFromDb use the same field-to-column pairing, so a
 * value survives the round trip, while ShareOrganization carries fewer fields. Every conversion
 * copies field by field, and a field the source lacks keeps whatever value the object already had.
 */
package com.belrebex.qoffice.biz.contacts.model;

import com.belrebex.component.pinyin.PinyinUtil;
import com.belrebex.core.db.entity.ShareOrganization;
import com.belrebex.core.db.generator.Organization;
import com.belrebex.protocol.contacts.OrgBaseInfo;
import com.belrebex.protocol.contacts.OrgVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrganizationVo implements Serializable {

    public long id;

    //组织名称
    public String name;

    //短拼音
    public String pinyin;

    //头像地址
    public String avatar;

    //用户类型
    public int userType = 0;

    //客户自定义名称
    public String customName = "";

    //客户经理
    public String customerManager;

    //客户经理电话
    public String customerManagerPhone;

    //分支机构列表
    public List<BranchVo> branchList;

    /**
     * Has no column of its own: the Organization entity keeps it in parentId, and
     * ShareOrganization does not store it.
     */
    public long userVersion;

    //组织用户列表
    public ArrayList<UserVo> userlist;

    public boolean isAuth = true;

    public String address = "";

    /**
     * Only setFromNet fills it; neither table entity stores it.
     */
    public String logo = "";

    public boolean modifyInfo = true;

    /**
     * Maps columns onto fields under different names, e.g. name comes from shortName, avatar from
     * name and userType from level; getFromDb writes them back with the same pairing. branchList,
     * userlist and logo are left as they were.
     */
    public OrganizationVo setFromDb(Organization organization) {

        id = organization.getOrgId();
        name = organization.getShortName();
        pinyin = organization.getDomain();
        avatar = organization.getName();
        userType = organization.getLevel();
        customName = organization.getAddress();
        customerManager = organization.getPhone();
        customerManagerPhone = organization.getWebsite();
        userVersion = organization.getParentId();
        isAuth = organization.getEnabled();
        address = organization.getDescription();
        modifyInfo = organization.isVisible();

        return this;
    }

    /**
     * Copies the matching columns; userVersion, logo and modifyInfo have no column here and keep
     * their previous values.
     */
    public OrganizationVo setFromDb(ShareOrganization organization) {

        id = organization.getId();
        name = organization.getName();
        pinyin = organization.getShortPinyin();
        avatar = organization.getAvatar();
        userType = organization.getUserType();
        customName = organization.getCustomName();
        customerManager = organization.getCustomerManager();
        customerManagerPhone = organization.getCustomerManagerPhone();
        isAuth = organization.getIsAuth();
        address = organization.getAddress();

        return this;
    }

    public Organization getFromDb() {

        Organization organization = new Organization();
        organization.setOrgId(id);
        organization.setShortName(name);
        organization.setDomain(pinyin);
        organization.setName(avatar);
        organization.setLevel(userType);
        organization.setAddress(customName);
        organization.setPhone(customerManager);
        organization.setWebsite(customerManagerPhone);
        organization.setParentId(userVersion);
        organization.setEnabled(isAuth);
        organization.setDescription(address);
        organization.setVisible(modifyInfo);

        return organization;
    }

    /**
     * Fills the object from a server message; customName is not part of it and is left unchanged.
     */
    public void setFromNet(OrgVo orgVo) {

        id = orgVo.getId();
        name = orgVo.getName();
        // pinyin is derived from the name with PinyinUtil's upper-case conversion rather than
        // taken from the message.
        pinyin = PinyinUtil.toUpperPinyin(orgVo.getName());
        avatar = orgVo.getAvatarPrefix();
        userType = (int) orgVo.getUserType();
        customerManager = orgVo.getCustomerManager();
        customerManagerPhone = orgVo.getCustomerManagerPhone();
        userVersion = orgVo.getUserVersion();
        isAuth = orgVo.getIsAuth();
        address = orgVo.getAddress();
        logo = orgVo.getLogo();
        modifyInfo = orgVo.getModifyInfo();
    }

    /**
     * Builds and returns a new ShareOrganization straight from the message; the fields of this
     * object are neither read nor changed.
     */
    public ShareOrganization setFromNetForOrgBaseInfo(OrgBaseInfo orgBaseInfo) {

        ShareOrganization organization = new ShareOrganization();
        organization.setId(orgBaseInfo.getId());
        organization.setName(orgBaseInfo.getName());
        organization.setShortPinyin(PinyinUtil.toUpperPinyin(orgBaseInfo.getName()));
        organization.setAvatar(orgBaseInfo.getAvatarPrefix());
        organization.setUserType((int) orgBaseInfo.getUserType());
        organization.setCustomerManager(orgBaseInfo.getCustomerManager());
        organization.setCustomerManagerPhone(orgBaseInfo.getCustomerManagerPhone());
        organization.setIsAuth(orgBaseInfo.getIsAuth());
        organization.setAddress(orgBaseInfo.getAddress());

        return organization;
    }

}
