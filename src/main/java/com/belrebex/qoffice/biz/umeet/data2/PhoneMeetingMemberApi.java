/*
 * Declares the operations on members of a phone meeting identified by a long id: inviting,
 * removing, adding, paging, counting and editing members. Most calls report back through a
 * DataCallback. getMemberCount, updateMembers and updateOrderMembers return RxJava Observables
 * instead, and getCachedMembers returns its list directly.
 */
package com.belrebex.qoffice.biz.umeet.data2;

import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.Pairs;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderMemberVo;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface PhoneMeetingMemberApi {
    void inviteMembers(long mid, String addMemberId, ArrayList<String> phones, ArrayList<String> emails, DataCallback<ArrayList<String>> callback);

    void removeMembers(long mid, String delMemberId, ArrayList<String> phones, ArrayList<String> emails, DataCallback<ArrayList<String>> callback);

    void addMemberWithRole(long mid, String addMemberId, String email, int role, String phone, DataCallback<Void> callback);

    void addMembers(long mid, String addMemberId, ArrayList<PhoneMemberVo> members, DataCallback<List<PhoneMemberVo>> callback);

    /**
     * Takes a page number and a caller-supplied member list along with the callback. The result
     * pairs a String with a list of members.
     */
    void loadMemberPage(long mid, int page, List<PhoneMemberVo> phoneMeetingUsers, DataCallback<Pairs.Pair2<String, List<PhoneMemberVo>>> callback);

    void refreshMembers();

    void countMembersByName(String contactId, DataCallback<Integer> countCallback);

    Observable<Integer> getMemberCount(long mid);

    /**
     * Both update methods emit a pair of two lists with the same element type as the list passed
     * in: PhoneMemberVo here and OrderMemberVo below.
     */
    Observable<Pairs.Pair2<List<PhoneMemberVo>, List<PhoneMemberVo>>> updateMembers(
            long mid,
            List<PhoneMemberVo> bookMemberList
    );

    Observable<Pairs.Pair2<List<OrderMemberVo>, List<OrderMemberVo>>> updateOrderMembers(
            long mid,
            List<OrderMemberVo> bookMemberList
    );

    List<PhoneMemberVo> getCachedMembers();

    /**
     * The callback is a raw DataCallback, so the type of its result is not checked at compile
     * time.
     */
    void changeMemberState(long id, String account, DataCallback callback);

    void resolveMemberName(long orgId, String contactId, String account, String accountType, DataCallback<String> dataResultCallback);

    void updateMemberInfo(long mid, String name, String email, String phone, DataCallback<Void> callback);

    void removeMember(long orgId, String account, DataCallback<Void> callback);

}
