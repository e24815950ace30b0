/*
 * Carries a person-picker selection: the chosen user, organisation or branch, flags for which kind
 * of item was clicked, and search-more switches.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are independent and public; the constructors set at most userVo, so each sender assigns
 * the flags and ids it needs and leaves the rest at their defaults.
 */
public class EventSelectPerson {
    public UserVo userVo;
    public OrganizationVo orgVo;
    public BranchVo branchVo;
    public boolean isAdd;
    public boolean isClickCard;

    /**
     * Both ids default to 0 when not assigned.
     */
    public long orgId;
    public long allBranchId;

    /**
     * Each isClick flag and searchMore flag starts false, so a receiver sees only the flags the
     * sender set to true.
     */
    public boolean isClickGroup;
    public long groupId;

    public boolean isClickFriend;
    public boolean isClickPhone;
    public List<UserVo> userList;
    public boolean isClickLatestReceiver;
    public ArrayList<UserVo> latestUserList;
    public boolean isShare = false;
    //搜索更多
    public boolean searchMoreDept;
    public boolean searchMoreFriend;
    public boolean searchMoreMobile;
    public boolean searchMoreRolodex;
    public List<Long> allBranchIdList;
    public boolean searchMoreTrib;
    public boolean searchMoreUser;

    public BranchVo selectBranch;

    public boolean searchMoreShareUser;//搜索更多下共享用户

    /**
     * Leaves userVo null along with every other reference field.
     */
    public EventSelectPerson() {
    }

    public EventSelectPerson(UserVo userVo) {
        this.userVo = userVo;
    }

}
