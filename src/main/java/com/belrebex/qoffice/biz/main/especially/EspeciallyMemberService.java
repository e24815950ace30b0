package com.belrebex.qoffice.biz.main.especially;

import com.belrebex.qoffice.biz.workbench.model.MemberVo;

import io.reactivex.Completable;

import java.util.List;

/**
 * Changing calls return a_2; getMembers and isMember return results directly.
 */
public interface EspeciallyMemberService {

    a_2 fetchMembers();

    a_2 addMembers(List<MemberVo> members);

    a_2 removeMember(String uid);

    a_2 updateMember(String uid, String name);

    List<MemberVo> getMembers();

    boolean isMember(String uid);
}
