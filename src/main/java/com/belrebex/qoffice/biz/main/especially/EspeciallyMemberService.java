/*
 * Contract for the member store behind the list screen: fetch, add, remove and update run
 * asynchronously as Completables, while getMembers and isMember answer synchronously.
 */
package com.belrebex.qoffice.biz.main.especially;

import com.belrebex.qoffice.biz.workbench.model.MemberVo;

import io.reactivex.Completable;

import java.util.List;

public interface EspeciallyMemberService {

    Completable fetchMembers();

    Completable addMembers(List<MemberVo> members);

    Completable removeMember(String uid);

    Completable updateMember(String uid, String name);

    List<MemberVo> getMembers();

    boolean isMember(String uid);
}
