/*
 * Searches the personal or shared contact index for a key and turns the matching users into list
 * items grouped by organization. The index's ids are deduplicated and loaded from the database in
 * batches of 50. Rows for the same person in the same organization are merged so their department
 * ids collect on one object. Users are then kept only if they belong to one of the requested
 * organizations and still match the key, and each kept user gets a department label. The callback
 * overload does the work on a background executor and delivers the list on the main handler.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.google.common.base.Splitter;
import com.belrebex.component.AppComponents;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.store.KeyPath;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.pinyin.PinyinUtil;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.search.SearchIndexManager;
import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserSearchManager {


	/**
	 * A null orgIds is replaced with the shared contacts' organization ids or the logged-in user's
	 * organization ids, and this happens on the calling thread. Only the search runs in the
	 * background, and the callback always runs on the main thread.
	 */
	public void searchAllUser(final List<Long> orgIds,final boolean isShare, final String key, final int count, final DataCallback<List<ViewItem>> callback) {

		List<Long> ids = orgIds;
		if(ids == null){
			if(isShare){
				ids = DbManager.getInstance().getShareContactManager().queryOrgIds();
			} else {
				ids = LoginDataManager.getInstance().getOrgIds();
			}
		}
		// The resolved list is copied into a final local so the anonymous Runnable can capture it.
		final List<Long> finalOrgIds = ids;

		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final List<ViewItem> ret = searchUserItems(finalOrgIds, isShare, key, count);
				AppComponents.getInstance().getMainHandler().post(new Runnable() {
					@Override
					public void run() {
						callback.onDataReceived(ret);
					}
				});
			}
		});
	}

	/**
	 * Same resolution of a null orgIds as the asynchronous overload, but the index search and
	 * database queries run on the calling thread.
	 */
	public List<ViewItem> searchAllUser(List<Long> orgIds,final boolean isShare,final String key,final int count){

		List<Long> ids = orgIds;
		if(ids == null){
			if(isShare){
				ids = DbManager.getInstance().getShareContactManager().queryOrgIds();
			} else {
				ids = LoginDataManager.getInstance().getOrgIds();
			}
		}
		return searchUserItems(ids, isShare, key, count);

	}

	/**
	 * orgIds is read for every candidate user, so it must be a resolved list, as both
	 * searchAllUser overloads pass. count caps the number of items returned. Any exception is
	 * printed and ret is returned, which stays empty unless grouping finished.
	 */
	public List<ViewItem> searchUserItems(List<Long> orgIds, boolean isShare, String key, int count){
		List<ViewItem> ret = new ArrayList<>();
		try{
			// The share flag picks the shared or personal contact index. A null KeyPath from
			// search means no matches and an empty result.
			KeyPath keyPath = (isShare ? SearchIndexManager.instance.getShareContactIndex().getIndexer()
					: SearchIndexManager.instance.getContactIndex().getIndexer()).search(key);
			if (keyPath != null) {
				List<Long> uids = new ArrayList<>();
				// idsSet removes duplicate ids across all batches, while uids holds only the batch
				// waiting to be queried.
				Set<Long> idsSet = new HashSet<>();
				List<UserVo> userList = new ArrayList<>();
				while (keyPath.hasNext()) {
					long uid = keyPath.nextId();
					if(!idsSet.contains(uid)){
						idsSet.add(uid);
						uids.add(uid);
					}
					// Ids are loaded 50 at a time. For example, 120 distinct ids are read as
					// queries of 50 and 50 inside the loop, and the last 20 are flushed after it.
					if(uids.size()==50){
						List<UserVo> tempList = null;
						if(isShare){
							tempList = DbManager.getInstance().getShareContactManager().getUsersByIds(uids);
						} else {
							tempList = DbManager.getInstance().getContactManager().getUsersByIds(uids);
						}
						if (tempList != null) {
							userList.addAll(tempList);
						}
						uids.clear();
					}
					// userList grows only when a batch is flushed, so with count 10 the loop still
					// reads 50 ids before this check can stop it.
					if(userList.size()>=count){
						break;
					}
				}
				// Flushes the final partial batch left when the iterator runs out or the loop
				// breaks early.
				if (uids.size() > 0) {
					List<UserVo> tempList = null;
					if(isShare){
						tempList = DbManager.getInstance().getShareContactManager().getUsersByIds(uids);
					} else {
						tempList = DbManager.getInstance().getContactManager().getUsersByIds(uids);
					}
					if (tempList != null && !tempList.isEmpty()) {
						userList.addAll(tempList);
					}
				}
				if(userList.size()>0){
					// Items are grouped per organization in a HashMap, so the order of the groups
					// in the result follows the map, not the search order. Within a group, items
					// keep userList order.
					Map<Long,List<ViewItem>> userMap = new HashMap<>();
					userList = filterUser(userList,userList.size());
					int maxSize = userList.size();
					int added = 0;
					if(maxSize>userList.size()){
						maxSize = userList.size();
					}
					// added counts only users that are accepted below, so rejected rows do not use
					// up the count.
					for(int i=0;i<maxSize && added<count;i++){
						UserVo userVo = userList.get(i);
						boolean flag = false;
						// The user passes only if its orgId equals one of the requested ids. The
						// loop keeps scanning after a match.
						for (int j = 0;j < orgIds.size();j ++) {
							if (userVo.orgId == orgIds.get(j)) {
								flag = true;
							}
						}
						if(flag && userVo.isContainKey(key)){
							ViewItem item = new ViewItem();
							PinyinUtil.fillTokens(userVo.name,userVo.getNamePinyinUnits());
							List<ViewItem> list = userMap.get(userVo.orgId);
							if(list==null){
								// Only the first item created for each organization is flagged,
								// marking the start of that organization's group.
								item.isFirstItem = true;
								list = new ArrayList<>();
								userMap.put(userVo.orgId,list);
							}
							// Builds departName from the departmentIds that filterUser gathered.
							buildUserDepartments(userVo,isShare);
							userVo.setSearchType(UserVo.SearchType.User);
							if(isShare){
								item.type = ViewItem.TYPE_SHARE_USER;
							} else {
								item.type = ViewItem.TYPE_USER;
							}
							item.userVo= userVo;

							list.add(item);
							added++;
						}

					}
					for(List<ViewItem> list : userMap.values()){
						ret.addAll(list);
					}
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Rows are grouped under the key orgId_uid in first-seen order. Each group then collapses into
	 * its first UserVo, and every row's departmentId is appended to that object's departmentIds.
	 * For example, rows (org 1, uid 7, dept 3) and (org 1, uid 7, dept 5) become one object whose
	 * departmentIds gains 3 and 5. The returned objects are the input objects, changed in place.
	 */
	private ArrayList<UserVo> filterUser(List<UserVo> userVoList,int count) {

		LinkedHashMap<String,List<UserVo>> newUserVoList = new LinkedHashMap<String,List<UserVo>>();
		for (int i = 0;i < userVoList.size();i ++) {
			UserVo userVo = userVoList.get(i);
			long userId = userVo.getUid();
			long orgId = userVo.orgId;
			List<UserVo> uservo = new ArrayList<UserVo>();
			if(newUserVoList.get(orgId+"_"+userId) != null){
				uservo = newUserVoList.get(orgId+"_"+userId);
			}
			uservo.add(userVo);
			newUserVoList.put(orgId+"_"+userId,uservo);
			// The only caller passes the full list size, so the size can equal count only at the
			// last row and no row is skipped.
			if(newUserVoList.size() == count){
				break;
			}
		}

		LinkedHashMap<String,UserVo> userList = new LinkedHashMap<String,UserVo>();
		//合并相同人的部门id
		for (List<UserVo> userVos: newUserVoList.values()) {
			if(CollectionUtils.isNotEmpty(userVos)){
				for(int i=0;i<userVos.size();i++){
					UserVo userVo = userVos.get(i);
					UserVo userVo1 = null;
					if(userList.get(userVo.orgId+"_"+userVo.getUid()) == null){
						userVo1 = userVo;
					}else{
						userVo1 = userList.get(userVo.orgId+"_"+userVo.getUid());
					}
					// The first row's own departmentId is added too, because the inner loop starts
					// at index 0.
					userVo1.departmentIds.add(userVo.departmentId);
					userList.put(userVo.orgId+"_"+userVo.getUid(),userVo1);
				}
			}
		}

		List<UserVo> newUserList = new ArrayList<UserVo>(userList.values());
		return (ArrayList<UserVo>) newUserList;
	}

	/**
	 * 寻找用户部门
	 *
	 * @param userVo
	 */
	private void buildUserDepartments(UserVo userVo,boolean isShare) {
		// With no departments found, departName is left untouched. One department gives its name
		// and then, if it has parentIds, a chain of ancestor names. Several departments are joined
		// with a full-width semicolon after any existing departName.
		List<BranchVo> branchVos =null;
		StringBuilder sb = new StringBuilder("");
		if(isShare){
			branchVos = DbManager.getInstance().getShareContactManager().getDepartments(userVo.orgId, userVo.departmentIds);
		} else {
			branchVos = DbManager.getInstance().getContactManager().getDepartments(userVo.orgId, userVo.departmentIds);
		}
		String parentIds = "";
		if(CollectionUtils.isEmpty(branchVos)){
			return;
		}
		if (branchVos.size() == 1) {// 单部门
			parentIds = branchVos.get(0).parentIds;
			userVo.departName = branchVos.get(0).name;
		}else{//多部门
			for (int i = 0; i < branchVos.size(); i++) {
				userVo.departName = TextUtils.isEmpty(userVo.departName) ?
						branchVos.get(i).name : userVo.departName + "\uff1b" + branchVos.get(i).name;

			}
		}
		// Non-empty, digits-only entries of the comma list are looked up one by one, and named
		// ones are joined with "-". For example, parentIds "1,4" naming A and B builds "A-B-".
		if (!TextUtils.isEmpty(parentIds)) {
			List<String> ids = Splitter.on(",").splitToList(parentIds);
			BranchVo branchVo1 = null;
			for (int i = 0; i < ids.size(); i++) {
				if (!TextUtils.isEmpty(ids.get(i)) && TextUtils.isDigitsOnly(ids.get(i))) {
					if(isShare){
						branchVo1 = DbManager.getInstance().getShareContactManager().getDepartment(userVo.orgId, Long.valueOf(ids.get(i)));

					} else {
						branchVo1 = DbManager.getInstance().getContactManager().getDepartment(userVo.orgId, Long.valueOf(ids.get(i)));
					}
					if (branchVo1 != null && !TextUtils.isEmpty(branchVo1.name)) {
						sb.append(branchVo1.name);
						sb.append("-");
					}
				}
			}
		}
		// The trailing "-" is cut and the chain replaces the single department's name. A
		// one-character chain such as "A-" has length 2 and is ignored.
		if(sb.length()>2)
			userVo.departName = sb.toString().substring(0,sb.toString().length()-1);

	}


}
