/*
 * Holds one row of a mixed list with no logic of its own. The int type picks a kind from the TYPE_
 * constants, and the public fields carry the data for those kinds: a title or department name,
 * groups, services, phone contacts, rolodex entries, messages, users, mail contacts, branches,
 * friends, cloud contacts, matched contacts, and one app or a list of apps. Code that builds items
 * decides which fields are filled for each type, and code that reads them must follow the same
 * choice.
 */
package com.belrebex.qoffice.biz.contacts.search;

import com.belrebex.mail.vo.RecentMailContactVo;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.contacts.model.MessageVO;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.enterpriseserve.model.AppInfoVo;
import com.belrebex.qoffice.biz.friends.model.ContactsMatchedVo;
import com.belrebex.qoffice.biz.friends.model.FriendVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.rolodex.data.RolodexSortItem;

import java.util.List;

public class ViewItem {
    /**
     * The values run with no gaps from 0 to 26. Android list adapters require each view type to
     * lie between 0 and one less than the type count, so a new type takes the next number and
     * TYPE_COUNT must rise with it.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_USER = 1;
    public static final int TYPE_MORE_PUBLIC = 2;
    public static final int TYPE_MORE_TRIB = 3;
    public static final int TYPE_MORE_MOBILE = 4;
    public static final int TYPE_MORE_USER = 5;
    public static final int TYPE_PUBLIC = 6;
    public static final int TYPE_TRIB = 7;
    public static final int TYPE_MOBILE = 8;
    public static final int TYPE_ROLODEX = 9;
    public static final int TYPE_SINGLE_MESSAGE = 10;
    public static final int TYPE_GROUP_MESSAGE = 11;
    public static final int TYPE_MORE_SINGLE_MESSAGE = 12;
    public static final int TYPE_MORE_GROUP_MESSAGE = 13;
    public static final int TYPE_MORE_ROLODEX = 14;
    public static final int TYPE_DEPARTMENT = 15;
    public static final int TYPE_MORE_DEPARTMENT = 16;
    public static final int TYPE_RECENT_MAIL_CONTACT = 17;
    public static final int TYPE_FRIEND = 18;
    public static final int TYPE_MORE_FRIEND = 19;
    public static final int TYPE_FRIEND_FOR_CY = 20;
    public static final int TYPE_SHARE_USER = 21;
    public static final int TYPE_MORE_SHARE_USER = 22;
    public static final int TYPE_APP = 23;
    public static final int TYPE_APP_LINE = 24;
    public static final int TYPE_MORE_APP = 25;
    public static final int TYPE_MORE_MESSAGE = 26;
    /**
     * This is a count, not a row kind: it is one more than the largest type, 26.
     */
    public static final int TYPE_COUNT = 27;

    /**
     * An item whose type is never set keeps the default 0, which equals TYPE_TITLE.
     */
    public int type;
    public boolean isFirstItem;
    public String title;
    public String deptName;
    public GroupVo tribItemVO;
    public ServiceVO publicItemVO;
    public Contacts mobileItemVO;
    public RolodexSortItem searchRolodexInfo;
    public MessageVO messageVO;
    public UserVo userVo;
    public RecentMailContactVo recentMailContactVo;
    public BranchVo branchVo;
    public FriendVo friend;
    public CloudContactVo cloudContactVo;
    public ContactsMatchedVo contactsMatchedVo;
    public AppInfoVo appInfo;
    /**
     * This is a list of apps, while appInfo holds a single app.
     */
    public List<AppInfoVo> apps;
}
