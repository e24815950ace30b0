/*
 * Contract for users' statuses grouped by org id and uid, offering a refresh trigger, one-shot
 * observables, a synchronous lookup by uid and a way to empty the store.
 */
package com.belrebex.qoffice.userstatus;

import com.belrebex.qoffice.userstatus.model.UserStatusVO;

import io.reactivex.Observable;

import java.util.Map;

public interface UserStatusRepository {

    void refresh();

    Observable<Map<Long,Map<String,UserStatusVO>>> observeAll();

    UserStatusVO findByUid(String uid);

    Observable<UserStatusVO> observeStatus(long oid,String uid);

    void clear();
}
