/*
 * Declares the cloud address book operations (upload, fetch, delete all or by id), the
 * recent-receiver lookup, organization-key requests and public-service phone sync. Most calls
 * return an Observable; queryPublicServicePhone answers through a DataCallback, and the org-key
 * methods return nothing.
 */
package com.belrebex.qoffice.biz.contacts.data;

import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import io.reactivex.Observable;

import java.util.List;

public interface IContactRelativeManager {

    /**
     * 上传云通信录
     */
    Observable<Object> uploadCloundContacts(List<CloudContactVo> list);

    /**
     * 获取云通信录
     */
    Observable<List<CloudContactVo>> getCloundContacts();

    /**
     * 删除全部云电话
     */
    Observable<Object> delAllCloundContacts();

    /**
     * 删除指定云电话
     */
    Observable<Object> delCloundContacts(List<Long> contactIds);

    /**
     * 获取云电话常联系人和最近通话人
     */
    Observable<List<List<UserVo>>> getLatestReceiver();

    void getOrgKey(long orgId, List<Integer> type);

    /**
     * Sync hands its list back through an Observable, while the query below delivers its list
     * through a DataCallback.
     */
    Observable<List<ServiceVO>> syncPublicServicePhone();

    void queryPublicServicePhone(DataCallback<List<ServiceVO>> callback);

    void sycOrgKey(long orgId);
}
