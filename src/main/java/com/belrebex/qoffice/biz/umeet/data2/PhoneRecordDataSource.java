/*
 * Declares access to stored call records and members. observeRecords and observeMembers hand out
 * RxJava streams of whole lists, fetchRecordsAfter starts from a given record, and removeRecord
 * and reloadRecords return nothing.
 */
package com.belrebex.qoffice.biz.umeet.data2;

import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.qoffice.biz.umeet.model.PhoneRecordVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

/**
 * Record and member source. clearRecords, addRecord and addRecords return io.reactivex.Completable, while
 * fetchRecordsAfter reports through a callback.
 */
public interface PhoneRecordDataSource {

    Observable<List<PhoneRecordVo>> observeRecords();

    void fetchRecordsAfter(PhoneRecordVo phoneRecordVo, DataCallback<List<PhoneRecordVo>> callback);

    Observable<List<PhoneMemberVo>> observeMembers();

    void removeRecord(PhoneRecordVo phoneRecord);

    io.reactivex.Completable clearRecords();

    io.reactivex.Completable addRecord(PhoneRecordVo record);

    /**
     * Takes a Set, so the batch holds no two records that are equal under PhoneRecordVo's equals.
     */
    io.reactivex.Completable addRecords(Set<PhoneRecordVo> records);

    void reloadRecords();
}
