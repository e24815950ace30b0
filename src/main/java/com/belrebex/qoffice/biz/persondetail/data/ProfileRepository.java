/*
 * Declares the profile operations as RxJava streams: reading and writing sex, birthday, height and
 * weight, and syncing or setting per-organization contact descriptions.
 */
package com.belrebex.qoffice.biz.persondetail.data;

import io.reactivex.Observable;

public interface ProfileRepository {
    Observable<Void> setSex2(int sex);

    Observable<Void> setBirthday2(long birthday);

    Observable<String[]> getBirthdayAndSex2();

    Observable<Integer> fetchSexAndHeightWeight();

    Observable<Integer> setProfileValue(int value, int type);

    io.reactivex.Completable syncOrgContactDesc();

    Observable<Object> setOrgContactDesc2(long orgaId, String uid, String desc);

}
