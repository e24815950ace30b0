/*
 * Wraps the phone-meeting client for the member API. Each callback-style method builds CallUser
 * objects from the logged-in user and the given data, starts an asynchronous PhoneMeetingClient
 * request, and posts the reply to the app handler. The callback is then called only when
 * ErrorMessages.handleMeetingError accepts the result code. The Observable-returning methods
 * instead call the client synchronously inside Observable.create after a connectivity check,
 * emitting one value and completing, or an AceException carrying the nonzero code. The members
 * list is shared state: loadMemberPage replaces it, addMembers merges into it, both persist it
 * through PhoneMeetingStore under the meeting id, and getCachedMembers exposes it.
 */
package com.belrebex.qoffice.biz.umeet.data.impl;

import com.belrebex.component.AppComponents;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.ErrorMessages;
import com.belrebex.core.util.Pairs;
import com.belrebex.core.util.Pairs.Pair2;
import com.belrebex.protocol.phonemeeting.AddPeopleCallback;
import com.belrebex.protocol.phonemeeting.CallUser;
import com.belrebex.protocol.phonemeeting.CancelMuteCallback;
import com.belrebex.protocol.phonemeeting.CloseMeetingCallback;
import com.belrebex.protocol.phonemeeting.CreateMeetingCallback;
import com.belrebex.protocol.phonemeeting.DelPeopleCallback;
import com.belrebex.protocol.phonemeeting.FinishBusinessCallCallback;
import com.belrebex.protocol.phonemeeting.GetMeeetingStatusCallback;
import com.belrebex.protocol.phonemeeting.MuteCallback;
import com.belrebex.protocol.phonemeeting.NewBusinessCallCallback;
import com.belrebex.protocol.phonemeeting.PhoneMeetingClient;
import com.belrebex.protocol.phonemeeting.SetUserRoleCallback;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderMemberVo;
import com.belrebex.qoffice.biz.umeet.PhoneMeetingStore;
import com.belrebex.qoffice.biz.umeet.PhoneMeetingUtils;
import com.belrebex.qoffice.biz.umeet.data2.PhoneMeetingMemberApi;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.uban.AppUrls;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class UmeetDataImpl extends NetworkHelper implements PhoneMeetingMemberApi {
    /**
     * Members of the current meeting as last given to loadMemberPage, plus those accepted by
     * addMembers; getCachedMembers hands out this same list instance, so holders see later
     * changes.
     */
    private List<PhoneMemberVo> members = new ArrayList<>();

    @Override
    public void loadMemberPage(long orgId, int type, List<PhoneMemberVo> vos, final DataCallback<Pair2<String, List<PhoneMemberVo>>> callback) {
        // When isEmpty is true for vos, nothing is sent, callback is never called, and members
        // keeps its old content.
        if (CollectionUtils.isEmpty(vos)) {
            return;
        }
        // The cache takes every given member, including the own phone, while the callee list built
        // below skips it.
        members.clear();
        members.addAll(vos);
        // The logged-in user goes to the server as caller, with the user id as username plus
        // mobile and uid.
        CallUser caller = new CallUser();
        caller.setUsername(LoginDataManager.getInstance().getUserId());
        caller.setMobile(LoginDataManager.getInstance().getPhone());
        caller.setUid(LoginDataManager.getInstance().getUid());
        ArrayList<CallUser> callUsers = new ArrayList<>();
        for (int i = 0; i < vos.size(); i++) {
            // Entries whose phone isSamePhone matches to the logged-in phone are left out of the
            // callees; for example, three vos with one holding the own number send two callees.
            if (!PhoneMeetingUtils.isSamePhone(LoginDataManager.getInstance().getPhone(), vos.get(i).getPhone())) {
                CallUser callUser = new CallUser();
                callUser.setMobile(vos.get(i).getPhone());
                callUser.setUsername(vos.get(i).getName());
                callUser.setUid(vos.get(i).getUserId());
                callUsers.add(callUser);
            }

        }

        // orgId, type and caiyunCode are passed through unchanged; the reply arrives in process on
        // the client's callback thread.
        PhoneMeetingClient.get().async_createMeeting(orgId, caller, callUsers, AppUrls.caiyunCode, type, new CreateMeetingCallback() {
            @Override
            protected void process(int i, String s, ArrayList<String> failMembers, ArrayList<CallUser> meetingUsers) {
                // Here the error check runs before posting to the handler, so the meeting id and
                // member list are stored even if the meeting is then closed below; the delivered
                // users come from meetingUsers, not from vos.
                if (ErrorMessages.handleMeetingError(i, callback)) {
                    PhoneMeetingStore.setPhoneMeetId(s);
                    PhoneMeetingStore.saveGroupPhoneMembers(s,members);
                    List<PhoneMemberVo> users = toPhoneMembers(meetingUsers);
                    AppComponents.getInstance().getHandler().post(()->{
                        // the meeting was left before it was created, so close it again
                        if (!PhoneMeetingStore.isPhoneInProgress()) {
                            // Passes a null callback, so the close result is not delivered
                            // anywhere and the load callback is never called for this meeting.
                            removeMember(orgId, s, null);
                            return;
                        }
                        if (callback != null) {
                            // Pairs the meeting id s with the server's participant list converted
                            // to PhoneMemberVo.
                            callback.onDataReceived(Pairs.of(s, users));
                        }
                    });

                }
            }
        });
    }

    @Override
    public void removeMember(long orgId, String meetingId, DataCallback<Void> callback) {
        // Sends a close request for meetingId; both the error check and the delivery of null on
        // success run on the handler thread.
        PhoneMeetingClient.get().async_closeMeeting(orgId, meetingId, new CloseMeetingCallback() {
            @Override
            protected void process(int i) {
                AppComponents.getInstance().getHandler().post(()->{
                    if (ErrorMessages.handleMeetingError(i, callback)) {
                        if (callback != null) {
                            callback.onDataReceived(null);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void addMembers(long orgId, String meetingId, ArrayList<PhoneMemberVo> vos, final DataCallback<List<PhoneMemberVo>> callback) {
        // toCallUsers copies only mobile and name and does not drop the own phone, so every vo is
        // sent as given.
        ArrayList<CallUser> users = toCallUsers(vos);
        PhoneMeetingClient.get().async_addPeople(orgId, meetingId, users, new AddPeopleCallback() {
            @Override
            protected void process(int rcode, ArrayList<String> failMembers, ArrayList<CallUser> groupUsers  ) {
                // groupUsers is converted before posting and becomes the callback result, while
                // the cache below is updated from vos.
                List<PhoneMemberVo> users = toPhoneMembers(groupUsers);
                AppComponents.getInstance().getHandler().post(()->{
                    if (ErrorMessages.handleMeetingError(rcode, callback)) {
                        // Once the server accepts, adds new vos to the cache, skipping ones it already
                        // contains (by equals) and the own phone, then stores the merged list for this meeting.
                        for (PhoneMemberVo vo:vos){
                            if (!members.contains(vo)&&!PhoneMeetingUtils.isSamePhone(LoginDataManager.getInstance().getPhone(),vo.getPhone())){
                                members.add(vo);
                            }
                        }
                        // Persisting after the merge keeps the stored list for meetingId in step
                        // with members.
                        PhoneMeetingStore.saveGroupPhoneMembers(meetingId,members);
                        if (callback != null) {
                            callback.onDataReceived(users);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void updateMemberInfo(long orgId, String meetingId, String mobile, String uid, DataCallback<Void> callback) {
        // Sends a delete-people request for the person given by mobile and uid in meetingId;
        // success delivers null, and members is left unchanged.
        PhoneMeetingClient.get().async_delPeople(orgId, meetingId, mobile, uid, new DelPeopleCallback() {
            @Override
            protected void process(int rcode) {
                AppComponents.getInstance().getHandler().post(()->{
                    if (ErrorMessages.handleMeetingError(rcode, callback)) {
                        if (callback != null) {
                            callback.onDataReceived(null);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void inviteMembers(long orgId, String meetingId, ArrayList<String> uids, ArrayList<String> mobiles, final DataCallback<ArrayList<String>> callback) {
        // Sends a mute request for the given uids and mobiles; on success the callback gets the
        // failUid list from the reply.
        PhoneMeetingClient.get().async_mute(orgId, meetingId, uids, mobiles, new MuteCallback() {
            @Override
            protected void process(int rcode, ArrayList<String> failUid) {
                AppComponents.getInstance().getHandler().post(()->{
                    if (ErrorMessages.handleMeetingError(rcode, callback)) {
                        if (callback != null) {
                            callback.onDataReceived(failUid);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void removeMembers(long orgId, String meetingId, ArrayList<String> uids, ArrayList<String> mobiles, final DataCallback<ArrayList<String>> callback) {
        // Sends a cancel-mute request for the given uids and mobiles and passes the reply's
        // failUid list on success.
        PhoneMeetingClient.get().async_cancelMute(orgId, meetingId, uids, mobiles, new CancelMuteCallback() {
            @Override
            protected void process(int rcode, ArrayList<String> failUid) {
                AppComponents.getInstance().getHandler().post(()->{
                    if (ErrorMessages.handleMeetingError(rcode, callback)) {
                        if (callback != null) {
                            callback.onDataReceived(failUid);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void resolveMemberName(long orgId, String calleeName, String uid, String mobile, final DataCallback<String> callback) {
        // Builds the logged-in user as caller and the given uid, mobile and calleeName as callee
        // for a single business call; on success the callback gets the server's callId, the id
        // changeMemberState takes.
        CallUser caller = new CallUser();
        caller.setUid(LoginDataManager.getInstance().getUid());
        caller.setMobile(LoginDataManager.getInstance().getPhone());
        caller.setUsername(LoginDataManager.getInstance().getUserId());
        CallUser callee = new CallUser();
        callee.setUid(uid);
        callee.setMobile(mobile);
        callee.setUsername(calleeName);
        PhoneMeetingClient.get().async_newBusinessCall(orgId, caller, callee, AppUrls.caiyunCode, new NewBusinessCallCallback() {
            @Override
            protected void process(int rcode, String callId) {
                AppComponents.getInstance().getHandler().post(()->{
                    if (ErrorMessages.handleMeetingError(rcode, callback)) {
                        if (callback != null) {
                            callback.onDataReceived(callId);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void changeMemberState(long orgId, String callId, DataCallback callback) {
        // userType keeps its default of 0 only in theory, because the request is sent solely when
        // the org is found.
        int userType = 0;
        OrganizationVo org = DbManager.getInstance().getContactManager().getOrgById(orgId);
        // If the organization is not in the local contact database, no request is made and
        // callback is never called.
        if (org != null) {
            userType = org.userType;
            // Finishes business call callId with the org's userType; success delivers null.
            PhoneMeetingClient.get().async_finishBusinessCall(orgId, callId, userType, new FinishBusinessCallCallback() {
                @Override
                protected void process(int rcode) {
                    AppComponents.getInstance().getHandler().post(()->{
                        if (ErrorMessages.handleMeetingError(rcode, callback)) {
                            if (callback != null) {
                                callback.onDataReceived(null);
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void countMembersByName(String meetingId, final DataCallback<Integer> callback) {
        // Queries meetingId and delivers the status int from the reply as the Integer result.
        PhoneMeetingClient.get().async_getMeeetingStatus(meetingId, new GetMeeetingStatusCallback() {
            @Override
            protected void process(int rcode, int status) {
                AppComponents.getInstance().getHandler().post(()->{
                    if (ErrorMessages.handleMeetingError(rcode, callback)) {
                        if (callback != null) {
                            callback.onDataReceived(status);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void addMemberWithRole(long orgId, String meetingId, String uid, int role, String name, DataCallback<Void> callback) {
        // Sets role for user uid, with display name name, in meetingId; role is passed through
        // unchanged and success delivers null.
        PhoneMeetingClient.get().async_setUserRole(orgId, meetingId, uid, role, name, new SetUserRoleCallback() {
            @Override
            protected void process(int rcode) {
                AppComponents.getInstance().getHandler().post(()->{
                    if (ErrorMessages.handleMeetingError(rcode, callback)) {
                        if (callback != null) {
                            callback.onDataReceived(null);
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<Integer> getMemberCount(long orgId) {
        // Runs the blocking getOrgLeftTime call on subscription, on whatever scheduler the
        // subscriber uses; when isThereInternetConnection returns false this lambda emits nothing
        // itself.
        Observable<Integer> o = Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                IntHolder intHolder = new IntHolder();
                // The client fills intHolder and returns a result code, where 0 means success.
                int code = PhoneMeetingClient.get().getOrgLeftTime(orgId, intHolder);
                if (code == 0) {
                    // The value is cached per org in PhoneMeetingStore before being emitted.
                    PhoneMeetingStore.setOrgLeftTime(orgId,intHolder.getValue());
                    emitter.onNext(intHolder.getValue());
                    emitter.onComplete();
                } else {
                    // Any nonzero code becomes an AceException carrying that code, with no value
                    // emitted.
                    emitter.onError(new AceException(code));
                }
            }

        });
        return o;
    }


    @Override
    public Observable<Pair2<List<PhoneMemberVo>, List<PhoneMemberVo>>> updateMembers(long orgId, List<PhoneMemberVo> memberVos) {
        // Sends the logged-in user and the planned callees to newPrepareCreateMeeting, which fills
        // addOrgUsers and delOrgUsers; these come back as the pair (add, del) in PhoneMemberVo
        // form.
        Observable<Pair2<List<PhoneMemberVo>, List<PhoneMemberVo>>> o = Observable.create(e -> {
            if (isThereInternetConnection(e)) {
                CallUser caller = new CallUser();
                caller.setUsername(LoginDataManager.getInstance().getUserId());
                caller.setMobile(LoginDataManager.getInstance().getPhone());
                caller.setUid(LoginDataManager.getInstance().getUid());

                ArrayList<CallUser> callUsers = new ArrayList<>();
                // There is no empty check here, so an empty memberVos still reaches the server
                // with an empty callee list.
                for (int i = 0; i < memberVos.size(); i++) {
                    PhoneMemberVo vo = memberVos.get(i);
                    if (!PhoneMeetingUtils.isSamePhone(LoginDataManager.getInstance().getPhone(), vo.getPhone())) {
                        CallUser callUser = new CallUser();
                        callUser.setMobile(vo.getPhone());
                        callUser.setUsername(vo.getName());
                        callUser.setUid(vo.getUserId());
                        callUsers.add(callUser);
                    }
                }

                ArrayList<CallUser> addOrgUsers = new ArrayList<>();
                ArrayList<CallUser> delOrgUsers = new ArrayList<>();
                // Both output lists start empty and are filled by the client; on success each is
                // converted, and an unfilled one yields an empty list.
                int oCode = PhoneMeetingClient.get().newPrepareCreateMeeting(orgId, caller, callUsers, addOrgUsers, delOrgUsers);
                if (oCode == 0) {
                    e.onNext(Pairs.of(toPhoneMembers(addOrgUsers), toPhoneMembers(delOrgUsers)));
                    e.onComplete();
                } else {
                    e.onError(new AceException(oCode));
                }
            }

        });
        return o;
    }

    /**
     * Builds one PhoneMemberVo per CallUser in order; when isNotEmpty is false it returns a new
     * empty list, never null, so callers use the result directly.
     */
    private List<PhoneMemberVo> toPhoneMembers(List<CallUser> users) {
        List<PhoneMemberVo> memberVos = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(users)) {
            for (CallUser u : users) {
                memberVos.add(new PhoneMemberVo(u));
            }
        }
        return memberVos;
    }

    /**
     * OrderMemberVo counterpart of toPhoneMembers with the same empty handling.
     */
    private List<OrderMemberVo> toOrderMembers(List<CallUser> users) {
        List<OrderMemberVo> memberVos = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(users)) {
            for (CallUser u : users) {
                memberVos.add(new OrderMemberVo(u));
            }
        }
        return memberVos;
    }


    @Override
    public Observable<Pair2<List<OrderMemberVo>, List<OrderMemberVo>>> updateOrderMembers(long orgId, List<OrderMemberVo> memberVos) {
        // Same flow as updateMembers, but it reads getMobile and getUid from OrderMemberVo and
        // converts both result lists to OrderMemberVo.
        Observable<Pair2<List<OrderMemberVo>, List<OrderMemberVo>>> o = Observable.create(e -> {
            if (isThereInternetConnection(e)) {
                CallUser caller = new CallUser();
                caller.setUsername(LoginDataManager.getInstance().getUserId());
                caller.setMobile(LoginDataManager.getInstance().getPhone());
                caller.setUid(LoginDataManager.getInstance().getUid());

                ArrayList<CallUser> callUsers = new ArrayList<>();
                for (int i = 0; i < memberVos.size(); i++) {
                    OrderMemberVo vo = memberVos.get(i);
                    if (!PhoneMeetingUtils.isSamePhone(LoginDataManager.getInstance().getPhone(), vo.getMobile())) {
                        CallUser callUser = new CallUser();
                        callUser.setMobile(vo.getMobile());
                        callUser.setUsername(vo.getName());
                        callUser.setUid(vo.getUid());
                        callUsers.add(callUser);
                    }
                }

                ArrayList<CallUser> addOrgUsers = new ArrayList<>();
                ArrayList<CallUser> delOrgUsers = new ArrayList<>();
                int oCode = PhoneMeetingClient.get().newPrepareCreateMeeting(orgId, caller, callUsers, addOrgUsers, delOrgUsers);
                if (oCode == 0) {
                    e.onNext(Pairs.of(toOrderMembers(addOrgUsers), toOrderMembers(delOrgUsers)));
                    e.onComplete();
                } else {
                    e.onError(new AceException(oCode));
                }
            }

        });
        return o;
    }

    @Override
    public void refreshMembers() {
        // Only clears store state: it marks no meeting in progress and blanks the meeting id,
        // while the members cache keeps its content. A create reply that arrives after this sees
        // isPhoneInProgress as false, so loadMemberPage closes that new meeting.
        PhoneMeetingStore.setPhoneInProgress(false);
        PhoneMeetingStore.setPhoneMeetId("");
    }

    @Override
    public List<PhoneMemberVo> getCachedMembers() {
        // Returns the live list rather than a copy, so edits by the caller change what addMembers
        // later merges into and saves.
        return members;
    }

    /**
     * Copies only mobile and name, leaving uid unset in each CallUser; vos must be non-null, since
     * size is called on it.
     */
    private ArrayList<CallUser> toCallUsers(ArrayList<PhoneMemberVo> vos) {
        ArrayList<CallUser> callUsers = new ArrayList<>();
        for (int i = 0; i < vos.size(); i++) {
            CallUser callUser = new CallUser();
            callUser.setMobile(vos.get(i).getPhone());
            callUser.setUsername(vos.get(i).getName());
            callUsers.add(callUser);
        }
        return callUsers;
    }


}
