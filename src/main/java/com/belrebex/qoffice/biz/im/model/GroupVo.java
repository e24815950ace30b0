/*
 * Describes a chat group and maps it to the local Group database row, from a network GroupInfo,
 * and from a partial GroupRenewInfo update. The row's columns are reused for unrelated fields, for
 * example orgId in lastReadTime and memberVersion in createTime, so setFromDb and getFromDb must
 * pair them identically. The member list is stored in the description column as JSON. Equality and
 * hashing use only cid, while ordering uses only the first character of the name.
 */
package com.belrebex.qoffice.biz.im.model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrebex.component.pinyin.PinyinUtil;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.core.db.generator.Group;
import com.belrebex.protocol.groupstruct.GroupInfo;
import com.belrebex.protocol.groupstruct.GroupRenewInfo;
import com.belrebex.protocol.groupstruct.GroupUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 群
 * 
 */
public class GroupVo implements Serializable, Comparable<GroupVo> {

	/**
	 * Identity of the group; equals and hashCode read nothing else.
	 */
	public long cid;
	public String name;
	public boolean isNotification;
	public String chatBackgroud;
	// 公司ID
	public long orgId;
	// 部门ID
	public long departmentId;
	public long memberVersion;
	public String createId;
	public List<GroupUser> members;
	public List<String> memberNames;
	public int memberCount;
	public String pinyin;
	public String groupToken;
	public boolean isSecurit;
	public boolean backMask;
	public int type;
	public String notice;
	// 入群验证开启
	public boolean joinAuth;
	public boolean joinOnlyAdmin;

	/**
	 * A group counts as secure when the flag is set or the type is 1 or 3; for example type 3 with
	 * isSecurit false still returns true.
	 */
	public boolean isSecurit() {
		return isSecurit || type==1 || type==3;
	}

	//是否可以发送闭达消息
	public boolean canSendBida =true;

	/**
	 * members is replaced only when the description column is non-empty; otherwise any list
	 * already held is kept.
	 */
	public void setFromDb(Group group) {
		this.cid = group.getGroupId();
		this.isNotification = group.getMuted();
		this.name = group.getName();
		String s = group.getDescription();
		if (!TextUtils.isEmpty(s)) {
			// A Gson TypeToken is needed so that the generic element type GroupUser survives
			// deserialization.
			members = JsonUtils.fromJson(s, new TypeToken<ArrayList<GroupUser>>() {
			}.getType());
		}
		this.chatBackgroud = group.getOwnerId();
		this.groupToken = group.getNotice();
		this.memberVersion = group.getCreateTime();
		this.createId = group.getLogo();
		this.memberCount = group.getMemberCount();
		this.pinyin = group.getCategory();
		this.isSecurit = group.getVerified();
		this.type = group.getStatus();
		this.notice = group.getExtra();
		this.orgId = group.getLastReadTime();
		this.departmentId = group.getLastMessageTime();
		this.backMask = group.isSyncEnabled();
        this.joinAuth=group.isShowMemberNick();
        this.joinOnlyAdmin=group.isAllowInvite();
        this.canSendBida = group.isArchived();
	}

	public Group getFromDb() {
		Group group = new Group();
		group.setGroupId(cid);
		group.setMuted(isNotification);
		group.setName(name);
		// A null or empty members list leaves description unset on the new row.
		if (members != null && members.size() > 0) {
			// Copying into an ArrayList writes the same concrete list type that setFromDb parses
			// back through its ArrayList TypeToken.
			ArrayList<GroupUser> list = new ArrayList<GroupUser>();
			list.addAll(members);
			group.setDescription(JsonUtils.toJson(list));
		}
		group.setCategory(pinyin);
		group.setOwnerId(chatBackgroud);
		group.setNotice(groupToken);
		group.setLogo(createId);
		group.setCreateTime(memberVersion);
		group.setMemberCount(memberCount);
		group.setVerified(isSecurit);
		group.setStatus(type);
		group.setExtra(notice);
		group.setLastReadTime(orgId);
		group.setLastMessageTime(departmentId);
		group.setSyncEnabled(backMask);
        group.setShowMemberNick(joinAuth);
        group.setAllowInvite(joinOnlyAdmin);
        group.setArchived(canSendBida);
		return group;
	}

	/**
	 * Fills every field except memberVersion and memberNames; members receives the avatar users,
	 * and pinyin is recomputed from the new name.
	 */
	public void setFromNet(GroupInfo groupInfo) {
		this.chatBackgroud = groupInfo.getChatBackgroudAvatar();
		this.createId = groupInfo.getCreatorId();
		this.cid = groupInfo.getGroupId();
		this.name = groupInfo.getGroupName();
		this.groupToken = groupInfo.getGroupToken();
		// Only an isMute value of 1 marks the group as muted; any other value gives false.
		this.isNotification = groupInfo.getIsMute() == 1;
		this.members = groupInfo.getAvatarUser();
		this.memberCount = groupInfo.getAllMemberCount();
		this.pinyin = PinyinUtil.toPinyin(name);
		this.isSecurit = groupInfo.getIsSecurity();
		this.type = groupInfo.getType();
		this.notice = groupInfo.getGroupNotice();
		this.orgId = groupInfo.getOrgId();
		this.departmentId = groupInfo.getDepartmentId();
		this.backMask = groupInfo.getBackMask();
        this.joinAuth = groupInfo.getJoinAuth();
        this.joinOnlyAdmin = groupInfo.getJoinOnlyAdmin();
        this.canSendBida = groupInfo.getCanSendBida();
	}

	/**
	 * Updates only the listed fields, so cid, members, memberCount, pinyin and the other fields
	 * keep their earlier values.
	 */
	public void setFromDetail(GroupRenewInfo groupRenewInfo) {
		this.memberVersion = groupRenewInfo.getMemberVersion();
		this.name = groupRenewInfo.getGroupName();
        this.notice = groupRenewInfo.getGroupNotice();
		this.backMask = groupRenewInfo.getBackMask();
		this.createId = groupRenewInfo.getCreatorId();
        this.joinOnlyAdmin = groupRenewInfo.getJoinOnlyAdmin();
        this.joinAuth = groupRenewInfo.getJoinAuth();
        this.canSendBida = groupRenewInfo.getCanSendBida();
	}

	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof GroupVo) {
			GroupVo vo = (GroupVo)o;
			// Two groups whose cid is 0 are equal to each other; otherwise both cids must be
			// non-zero and the same.
			return (0 == this.cid && 0 == vo.cid) || (0 != this.cid && this.cid == vo.cid);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Folds the high and low 32 bits of cid together; equal cids yield equal hashes, which
		// keeps hashCode consistent with equals.
		return (int) (cid ^ (cid >>> 32));
	}

	/**
	 * Empty names sort after non-empty ones, and otherwise only the first characters are compared,
	 * the larger character coming first: "b" versus "a" gives -1 so "b" sorts first, while "ab"
	 * versus "ax" gives 0.
	 */
	@Override
	public int compareTo(GroupVo another) {
		if (TextUtils.isEmpty(name)) {
			return TextUtils.isEmpty(another.name) ? 0 : 1;
		}
		if (TextUtils.isEmpty(another.name)) {
			return -1;
		}
		if (name.charAt(0) == another.name.charAt(0)) {
			return 0;
		} else if (name.charAt(0) < another.name.charAt(0)) {
			return 1;
		} else {
			return -1;
		}
	}
}
