package com.belrebex.qoffice.biz.persondetail.data;

import io.reactivex.Observable;

public interface ProfileRepository {
    o<Void> setSex2(int sex);

    o<Void> setBirthday2(long birthday);

    o<String[]> getBirthdayAndSex2();

    o<Integer> fetchSexAndHeightWeight();

    /**
     * type: 1 sex, 2 height, 3 weight; any other type succeeds without a change.
     */
    o<Integer> setProfileValue(int value, int type);

    io.reactivex.Completable syncOrgContactDesc();

    o<Object> setOrgContactDesc2(long orgaId, String uid, String desc);

}
