/*
 * Keeps the list of phone-call and meeting records in step between a local database and a remote
 * call-record service, through RxJava streams and main-thread callbacks. Reads take rows from the
 * database and pass them through mergeRecords, which groups and enriches them. reloadRecords pulls
 * incremental changes from the server using two values kept in preferences, "phone_record_new" and
 * "phone_record_del_version", and then stores the new values. Deletes and clears go to the server,
 * record the returned deletion version, remove the local rows and refresh the latest record held
 * by the meeting manager.
 */
package com.belrebex.qoffice.biz.umeet.data.impl;

import android.text.TextUtils;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.AppComponents;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.NetworkUtils;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.protocol.phonemeeting.CallUser;
import com.belrebex.protocol.usercallrecord.DelUserCallRecordCallback;
import com.belrebex.protocol.usercallrecord.UserCallRecord;
import com.belrebex.protocol.usercallrecord.UserCallRecordClient;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.umeet.PhoneMeetingStore;
import com.belrebex.qoffice.biz.umeet.data2.PhoneRecordDataSource;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.qoffice.biz.umeet.model.PhoneRecordVo;
import com.belrebex.qoffice.biz.umeet.model.mapper.PhoneMapper;
import com.belrebex.uban.AppUrls;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PhoneRecordDataSourceImpl extends NetworkHelper implements PhoneRecordDataSource {

    @Override
    public Observable<List<PhoneRecordVo>> observeRecords() {
        // Runs the database read and the merge when a subscriber subscribes, then emits one list
        // and completes. No scheduler is applied here, so the caller decides the thread, and any
        // exception reaches the subscriber through onError.
        return Observable.create((ObservableOnSubscribe<List<PhoneRecordVo>>) emitter -> {
            try {
                List<PhoneRecordVo> recordsInDb = DbManager.getInstance().getPhoneRecordManager().getRecords();
                List<PhoneRecordVo> result = mergeRecords(recordsInDb);
                emitter.onNext(result);
                emitter.onComplete();

            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    @Override
    public Observable<List<PhoneMemberVo>> observeMembers() {
        // concat subscribes to the remote source only after the local one completes. The
        // subscriber therefore gets the cached list first and the fresh list second, and a remote
        // failure arrives only after the cached list.
        return Observable.concat(loadLocalMembers(), loadRemoteMembers());
    }

    private Observable<List<PhoneMemberVo>> loadLocalMembers() {
        return Observable.create((ObservableOnSubscribe<List<PhoneMemberVo>>) emitter -> {
            List<PhoneMemberVo> memberVos = PhoneMeetingStore.getMostContacts();
            emitter.onNext(memberVos);
            emitter.onComplete();
        });
    }

    private Observable<List<PhoneMemberVo>> loadRemoteMembers() {
        return Observable.create((ObservableOnSubscribe<List<PhoneMemberVo>>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<CallUser> callUsers = new ArrayList<>();
                // callUsers is filled in as an output argument, and a result code of 0 is treated
                // as success.
                int resultCode = UserCallRecordClient.get().getLastestMostContacts(AppUrls.APP_TYPE, callUsers);
                if (resultCode == 0) {
                    List<PhoneMemberVo> phoneMemberVos = PhoneMapper.INSTANCE.memberListAce2Vo(callUsers);
                    // A null mapping result becomes an empty list, so the cache is overwritten
                    // with an empty list and the subscriber never receives null.
                    if (phoneMemberVos == null) {
                        phoneMemberVos = new ArrayList<>();
                    }
                    // The cache is saved before emitting, so a later loadLocalMembers call sees
                    // this server result.
                    PhoneMeetingStore.saveMostContacts(phoneMemberVos);
                    emitter.onNext(phoneMemberVos);
                    emitter.onComplete();

                } else {
                    emitter.onError(new AceException(resultCode));
                }
            }
        });
    }

    @Override
    public Completable addRecord(PhoneRecordVo phoneRecordVo) {
        // Uploads a single record and completes on result code 0. The local database is not
        // touched here, so the record shows up locally only after a later reloadRecords call.
        return Completable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                UserCallRecord userCallRecord = PhoneMapper.INSTANCE.recordVo2Ace(phoneRecordVo);
                int resultCode = UserCallRecordClient.get().addNormalCallRecord(AppUrls.APP_TYPE, userCallRecord);
                if (resultCode == 0) {
                    emitter.onComplete();

                } else {
                    emitter.onError(new AceException(resultCode));
                }
            }
        });
    }

    /**
     * Deletes one row without waiting for the server. The async server delete is only started, and
     * the local row is removed right away. The callback stores the returned version whatever
     * errorCode is.
     */
    private void deleteRecordById(long seqId) {
        ArrayList<Long> seqIds = new ArrayList<>();
        seqIds.add(seqId);
        UserCallRecordClient.get().async_delUserCallRecord(AppUrls.APP_TYPE, seqIds, new DelUserCallRecordCallback() {
            @Override
            protected void process(int errorCode, int version) {
                PrefsManager.getInstance().putInt("phone_record_del_version", version);
            }
        });

        DbManager.getInstance().getPhoneRecordManager().deleteRecordById(seqId);
        // The latest record is recomputed from the database after the local delete, so the manager
        // never points at the removed row.
        ManagerRegistry.getInstance().getUmeetManager().updateLatestRecord(getLatestRecord());
    }

    /**
     * A read entry in the merged list stands for every row that shares its MD5 tag, date and type,
     * so all of those rows are looked up and deleted. Normal calls use queryRecords and other
     * types use queryOwnRecords. If no rows match, nothing is sent or changed.
     */
    private void deleteRecordGroup(PhoneRecordVo recordVo) {
        List<PhoneRecordVo> recordsInDb;
        if (recordVo.isNormalCall()) {
            recordsInDb = DbManager.getInstance().getPhoneRecordManager().queryRecords(recordVo.getMD5Tag(), recordVo.date, recordVo.type);

        } else {
            recordsInDb = DbManager.getInstance().getPhoneRecordManager().queryOwnRecords(recordVo.getMD5Tag(), recordVo.date, recordVo.type);
        }

        if (recordsInDb != null && recordsInDb.size() > 0) {
            ArrayList<Long> deleteIds = new ArrayList<>();
            for (PhoneRecordVo vo : recordsInDb) {
                deleteIds.add(vo.seqId);
            }
            UserCallRecordClient.get().async_delUserCallRecord(AppUrls.APP_TYPE, deleteIds, new DelUserCallRecordCallback() {
                @Override
                protected void process(int errorCode, int version) {
                    PrefsManager.getInstance().putInt("phone_record_del_version", version);
                }
            });

            DbManager.getInstance().getPhoneRecordManager().deleteRecords(recordsInDb);
            ManagerRegistry.getInstance().getUmeetManager().updateLatestRecord(getLatestRecord());
        }
    }

    private PhoneRecordVo getLatestRecord() {
        return DbManager.getInstance().getPhoneRecordManager().getLatestRecord();
    }

    /**
     * Changes its input: rows with an empty MD5 tag are removed from originRecords, and count and
     * department are written onto the record objects themselves. Read rows with equal MD5 tag,
     * date and type collapse into the first one seen. Example: three such rows whose stored count
     * is 0 give one entry with count 3 (set to 1, then incremented twice). Unread rows are never
     * merged into another entry and never absorb one.
     */
    private List<PhoneRecordVo> mergeRecords(List<PhoneRecordVo> originRecords) {
        List<PhoneRecordVo> mergedRecords = new ArrayList<>();
        List<PhoneRecordVo> addUpdateInDbRecords = new ArrayList<>();
        // Null or empty input returns an empty list and skips any database write.
        if (originRecords == null || originRecords.size() <= 0) {
            return mergedRecords;
        }
        // Removal goes through the iterator so the list can shrink during the walk. It also
        // guarantees that getMD5Tag() is non-empty for the equals call in the grouping loop below.
        for (Iterator<PhoneRecordVo> iterator = originRecords.iterator(); iterator.hasNext(); ) {
            PhoneRecordVo recordVo = iterator.next();
            String md5Ts = recordVo.getMD5Tag();
            if (TextUtils.isEmpty(md5Ts)) {
                iterator.remove();
            }
        }
        for (PhoneRecordVo recordVo : originRecords) {
            boolean meeted = false;
            if (!recordVo.isUnread()) {
                // Each record is compared against every entry kept so far, so the cost grows with
                // the square of the record count.
                for (PhoneRecordVo waitMerge : mergedRecords) {
                    if (recordVo.getMD5Tag().equals(waitMerge.getMD5Tag())
                            && recordVo.date.equals(waitMerge.date) && recordVo.type == waitMerge.type && !waitMerge.isUnread()) {
                        // The count lives on the first record of the group, which is the object
                        // returned in the result.
                        waitMerge.count++;
                        meeted = true;
                        break;
                    }
                }
            }

            if (!meeted) {
                // A stored count of 0 means the row was never counted, so the first row of a group
                // starts at 1.
                if (recordVo.count == 0) {
                    recordVo.count = 1;
                }

                // The department label is filled in only for single meetings or normal calls that
                // have none yet. It is taken from the contact behind the record's point-to-point
                // member.
                if ((recordVo.isSingleMeeting() || recordVo.isNormalCall()) && TextUtils.isEmpty(recordVo.department)) {
                    if (recordVo.getUmeetMembers() != null && recordVo.getUmeetMembers().size() > 0) {
                        PhoneMemberVo memberVo = recordVo.getP2pMember();
                        if (memberVo != null) {
                            long uid = 0;
                            // A non-numeric user id leaves uid at 0, which skips every contact
                            // lookup below.
                            try {
                                uid = Long.valueOf(memberVo.getUserId());
                            } catch (Exception e) {
                            }

                            if (uid > 0) {
                                UserVo userVo = DbManager.getInstance().getContactManager().getUserByUid(uid);
                                if (userVo != null) {
                                    // When the contact's department is found, its branch name
                                    // replaces the user's own departName before the label is
                                    // built.
                                    BranchVo branchVo = DbManager.getInstance().getContactManager().getDepartment(userVo.orgId, userVo.departmentId);
                                    if (branchVo != null) {
                                        userVo.departName = branchVo.name;
                                    }
                                    // Both parts give "department/title", for example
                                    // "Sales/Manager". Otherwise whichever single part is
                                    // non-empty is used.
                                    if (!TextUtils.isEmpty(userVo.departName) && !TextUtils.isEmpty(userVo.title)) {
                                        recordVo.department = userVo.departName + "/" + userVo.title;

                                    } else if (!TextUtils.isEmpty(userVo.departName)) {
                                        recordVo.department = userVo.departName;

                                    } else if (!TextUtils.isEmpty(userVo.title)) {
                                        recordVo.department = userVo.title;
                                    }
                                    // The record is queued for a database update even when neither
                                    // part produced a label.
                                    addUpdateInDbRecords.add(recordVo);

                                } else if (ManagerRegistry.getInstance().getFriendsManager().getFriendVo(uid + "") != null) {
                                    recordVo.department = AppContext.getInstance().getString(R.string.my_friends);
                                    addUpdateInDbRecords.add(recordVo);
                                }
                            }
                        }
                    }
                }

                // Group calls without a member list are left out. Since they never enter
                // mergedRecords, they also cannot absorb later rows with the same key.
                if (recordVo.isGroupCall() && recordVo.getUmeetMembers() == null) {
                    continue;
                }

                mergedRecords.add(recordVo);
            }
        }

        if (addUpdateInDbRecords.size() > 0) {
            // Enriched departments are written back, so later merges find the department already
            // set and skip the lookups.
            DbManager.getInstance().getPhoneRecordManager().replaceRecords(addUpdateInDbRecords, false, false);
        }
        return mergedRecords;
    }

    @Override
    public void removeRecord(PhoneRecordVo recordVo) {
        // An unread entry stands for a single row and is deleted by id. A read entry is a merged
        // group, so every row behind it is deleted.
        if (recordVo.isUnread()) {
            deleteRecordById(recordVo.seqId);

        } else {
            deleteRecordGroup(recordVo);
        }
    }

    @Override
    public Completable addRecords(Set<PhoneRecordVo> deleteRecords) {
        return Completable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                List<PhoneRecordVo> waitDeleteRecords = new ArrayList<>();
                for (PhoneRecordVo recordVo : deleteRecords) {
                    if (recordVo.isUnread()) {
                        waitDeleteRecords.add(recordVo);

                    } else {
                        List<PhoneRecordVo> vos;
                        if (recordVo.isNormalCall()) {
                            vos = DbManager.getInstance().getPhoneRecordManager().queryRecords(recordVo.getMD5Tag(), recordVo.date, recordVo.type);

                        } else {
                            vos = DbManager.getInstance().getPhoneRecordManager().queryOwnRecords(recordVo.getMD5Tag(), recordVo.date, recordVo.type);
                        }

                        waitDeleteRecords.addAll(vos);
                    }
                }

                // When nothing is left to delete, the stream completes without calling the server.
                if (CollectionUtils.isEmpty((Collection) waitDeleteRecords)) {
                    emitter.onComplete();

                } else {
                    ArrayList<Long> delete = new ArrayList<>();
                    for (PhoneRecordVo records : waitDeleteRecords) {
                        delete.add(records.seqId);
                    }

                    IntHolder version = new IntHolder();
                    // The server call is blocking, and local rows are removed only after it
                    // succeeds. This differs from removeRecord, which deletes locally right away.
                    int resultCode = UserCallRecordClient.get().delUserCallRecord(AppUrls.APP_TYPE, delete, version);
                    if (resultCode == 0) {
                        PrefsManager.getInstance().putInt("phone_record_del_version", version.getValue());
                        DbManager.getInstance().getPhoneRecordManager().deleteRecords(waitDeleteRecords);
                        ManagerRegistry.getInstance().getUmeetManager().updateLatestRecord(getLatestRecord());
                        emitter.onComplete();

                    } else {
                        emitter.onError(new AceException(resultCode));
                    }
                }
            }
        });
    }

    @Override
    public Completable clearRecords() {
        return Completable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                IntHolder version = new IntHolder();
                // Clears every record on the server, then wipes the local table. The latest record
                // becomes null because no rows remain.
                int resultCode = UserCallRecordClient.get().clearUserCallRecord(-1, AppUrls.APP_TYPE, version);
                if (resultCode == 0) {
                    PrefsManager.getInstance().putInt("phone_record_del_version", version.getValue());
                    DbManager.getInstance().getPhoneRecordManager().clearAllRecords();
                    ManagerRegistry.getInstance().getUmeetManager().updateLatestRecord((PhoneRecordVo) null);
                    emitter.onComplete();

                } else {
                    emitter.onError(new AceException(resultCode));
                }
            }
        });
    }

    /**
     * Queries on a background thread and posts the result to the main handler. A null callback is
     * skipped, but the query still runs.
     */
    private void loadRecordsByIdAsync(long seqId, DataCallback<List<PhoneRecordVo>> callback) {
        BackgroundExecutor.execute(() -> {
            List<PhoneRecordVo> dbRecords = DbManager.getInstance().getPhoneRecordManager().getRecordsById(seqId);
            AppComponents.getInstance().getMainHandler().post(() -> {
                if (null != callback) {
                    callback.onDataReceived(dbRecords);
                }
            });
        });
    }

    public void loadRecordGroupAsync(PhoneRecordVo recordVo, DataCallback<List<PhoneRecordVo>> callback) {
        BackgroundExecutor.execute(() -> {
            List<PhoneRecordVo> dbRecords = null;
            if (recordVo.isNormalCall()) {
                dbRecords = DbManager.getInstance().getPhoneRecordManager().queryRecords(recordVo.getMD5Tag(), recordVo.date, recordVo.type);
            } else {
                dbRecords = DbManager.getInstance().getPhoneRecordManager().queryOwnRecords(recordVo.getMD5Tag(), recordVo.date, recordVo.type);
            }

            // dbRecords is assigned in two branches, so an effectively final copy is needed for
            // the posted lambda.
            List<PhoneRecordVo> finalDbRecords = dbRecords;
            AppComponents.getInstance().getMainHandler().post(() -> {
                if (null != callback) {
                    callback.onDataReceived(finalDbRecords);
                }
            });
        });
    }

    @Override
    public void fetchRecordsAfter(PhoneRecordVo lastRecord, DataCallback<List<PhoneRecordVo>> recordDataCallback) {
        // The unread flag picks the load in the same way as removeRecord: a single row by id, or
        // the whole merged group.
        if (lastRecord.isUnread()) {
            loadRecordsByIdAsync(lastRecord.seqId, recordDataCallback);

        } else {
            loadRecordGroupAsync(lastRecord, recordDataCallback);
        }
    }

    @Override
    public void reloadRecords() {
        // When offline, the method returns without syncing and without reporting anything.
        if (!NetworkUtils.isNetworkAvailable(AppContext.getInstance())) {
            return;
        }

        BackgroundExecutor.execute(() -> {
            // The start value is a record seqId stored as a long, while the deletion version is
            // stored as an int.
            long startVersion = PrefsManager.getInstance().getLong("phone_record_new", 0L);
            int delVersion = PrefsManager.getInstance().getInt("phone_record_del_version", 0);
            ArrayList<UserCallRecord> respRecords = new ArrayList<>();
            IntHolder versionHolder = new IntHolder();
            ArrayList<Long> delSeqIds = new ArrayList<>();
            BooleanHolder hasMoreHolder = new BooleanHolder();
            // Asks the server for up to 200 records. New records land in respRecords, ids deleted
            // elsewhere in delSeqIds and the new deletion version in versionHolder.
            int resultCode = UserCallRecordClient.get().getLastestRecord(startVersion, 200, AppUrls.APP_TYPE, false, delVersion, respRecords, hasMoreHolder, delSeqIds, versionHolder);
            if (resultCode == 0) {
                List<PhoneRecordVo> recordVos = new ArrayList<>();
                // Maps uid to the resolved name. An empty string marks a uid already looked up and
                // not found, so a repeat uid never queries the database again; for example, uid 42
                // in three records costs one lookup.
                Map<Long, String> nameCache = new HashMap<>();
                for (UserCallRecord record : respRecords) {
                    try {
                        // Records missing a promoter uid or a meeting id are skipped before
                        // conversion.
                        if (TextUtils.isEmpty(record.getPromoterUid()) || TextUtils.isEmpty(record.getMeetingId())) {
                            continue;
                        }
                        PhoneRecordVo recordVo = new PhoneRecordVo(record);
                        List<PhoneMemberVo> memberVoList = recordVo.getUmeetMembers();
                        if (memberVoList != null && memberVoList.size() > 0) {
                            for (PhoneMemberVo memberVo : memberVoList) {
                                if (!TextUtils.isEmpty(memberVo.getUserId())) {
                                    long uid = 0;
                                    try {
                                        // An unparseable user id leaves uid at 0, so that member
                                        // keeps its current name.
                                        uid = Long.parseLong(memberVo.getUserId());
                                    } catch (Exception e) {
                                    }

                                    if (uid != 0) {
                                        String name = nameCache.get(uid);
                                        if (name != null) {
                                            if (!TextUtils.isEmpty(name)) {
                                                memberVo.setName(name);
                                            }

                                            // A cached uid, found or not, moves on to the next
                                            // member without querying the database.
                                            continue;
                                        }

                                        UserVo userVo = DbManager.getInstance().getContactManager().getUserByUid(uid);
                                        if (userVo != null) {
                                            memberVo.setName(userVo.name);
                                            name = userVo.name;
                                        } else {
                                            name = "";
                                        }

                                        nameCache.put(uid, name);
                                    }
                                }
                            }
                        }
                        recordVos.add(recordVo);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // Remote deletions are applied before the new records are written.
                DbManager.getInstance().getPhoneRecordManager().deleteRecordsByIds(delSeqIds);
                DbManager.getInstance().getPhoneRecordManager().replaceRecords(recordVos, false, true);
                // The deletion version is stored after any successful response, even one with no
                // new records.
                PrefsManager.getInstance().putInt("phone_record_del_version", versionHolder.getValue());

                if (recordVos.size() > 0) {
                    // The first converted record's seqId becomes the start point for the next
                    // reload. When no records arrive, the start point and the latest record stay
                    // unchanged.
                    PrefsManager.getInstance().putLong("phone_record_new", recordVos.get(0).seqId);
                    ManagerRegistry.getInstance().getUmeetManager().updateLatestRecord(recordVos.get(0));
                }
            }
        });
    }
}
