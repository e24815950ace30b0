/*
 * Local meeting storage over the DAO session from DbManager, read at every call; every method
 * skips its work, or returns null or an error, when the session is null. Rows are looked up by the
 * meetingId property. The only exceptions are deleteMeetingEntity, which deletes by primary key,
 * and saveMeetingMinutes, which writes by the _id column in raw SQL. Two methods combine a new
 * entity with the stored one: mergeMeetingSignMembers keeps the stored sign-in state on the
 * incoming entity, while syncMeetingSignMembers keeps the stored row and takes the sign lists from
 * the incoming one.
 */
package com.belrebex.qoffice.biz.workbench.dao;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.MeetingEntity;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.MeetingEntityDao;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingMinutesVo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class MeetingLocalStore {


    public void insertMeetingEntity(MeetingEntity meetingEntity) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // Plain insert, not insertOrReplace, so a row whose key already exists makes the
            // insert fail.
            daoSession.getMeetingEntityDao().insert(meetingEntity);
        }

    }

    public Observable<com.belrebex.core.db.entity.MeetingEntity> findMeetingEntity(long meetingId){
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // Emits the matching entity if one exists and then completes; a missing row completes
            // with no item.
            return Observable.create((ObservableOnSubscribe<MeetingEntity>) emitter -> {
                MeetingEntity entity = daoSession.getMeetingEntityDao().queryBuilder().where(MeetingEntityDao.Properties.meetingId.eq(meetingId)).unique();
                if (entity != null) {
                    emitter.onNext(entity);
                }
                emitter.onComplete();
            });
        }
        // With no session, subscribers get onError with a bare RuntimeException.
        return Observable.error(new RuntimeException());
    }

    /**
     * Synchronous form of findMeetingEntity that returns null when there is no session or no
     * matching row.
     */
    public MeetingEntity getMeetingEntity(long meetingId){
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            return daoSession.getMeetingEntityDao().queryBuilder().where(MeetingEntityDao.Properties.meetingId.eq(meetingId)).unique();
        }
        return null;
    }

    public void saveMeetingMinutes(long meetingId, MeetingMinutesVo minutesVo){
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            try {
                // Stores minutesVo serialized to JSON in the MINUTES column of the row whose _id
                // equals meetingId. Any exception is printed and swallowed, so callers never learn
                // that the write failed.
                daoSession.getDatabase().execSQL("UPDATE MEETING_ENTITY SET MINUTES = ? WHERE _id = ?",
                        new Object[]{DensityUtils.toJson(minutesVo), meetingId});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setMeetingSignUped(long meetingId, boolean signUped){
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            MeetingEntity meetingEntity = daoSession.getMeetingEntityDao().queryBuilder().where(MeetingEntityDao.Properties.meetingId.eq(meetingId)).unique();
            // When no row matches, the flag is not stored and no row is created.
            if(meetingEntity != null) {
                meetingEntity.setBigSignUped(signUped);
                daoSession.getMeetingEntityDao().insertOrReplace(meetingEntity);
            }
        }
    }

    public void mergeMeetingSignMembers(MeetingEntity newMeetingEntity){
        if(newMeetingEntity == null){
            return;
        }
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            MeetingEntity oldEntity = daoSession.getMeetingEntityDao().queryBuilder().where(MeetingEntityDao.Properties.meetingId.eq(newMeetingEntity.getMeetingId())).unique();
            // Copies the sign and unsign lists and the bigSignUped flag from the stored row, so
            // those fields keep their stored values while every other field comes from
            // newMeetingEntity. With no stored row, the new entity is written as it is.
            if(oldEntity != null){
                newMeetingEntity.setSignMemberList(oldEntity.getSignMemberList());
                newMeetingEntity.setUnsignMemberList(oldEntity.getUnsignMemberList());
                newMeetingEntity.setBigSignUped(oldEntity.getBigSignUped());
            }
            daoSession.getMeetingEntityDao().insertOrReplace(newMeetingEntity);
        }
    }

    public void syncMeetingSignMembers(MeetingEntity newMeetingEntity){
        if(newMeetingEntity == null){
            return;
        }
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            MeetingEntity oldEntity = daoSession.getMeetingEntityDao().queryBuilder().where(MeetingEntityDao.Properties.meetingId.eq(newMeetingEntity.getMeetingId())).unique();
            // Only the sign and unsign lists are taken from newMeetingEntity; bigSignUped and
            // every other stored field stay as they were. With no stored row, the whole new entity
            // is written.
            if(oldEntity != null){
                oldEntity.setSignMemberList(newMeetingEntity.getSignMemberList());
                oldEntity.setUnsignMemberList(newMeetingEntity.getUnsignMemberList());
                daoSession.getMeetingEntityDao().insertOrReplace(oldEntity);
            }else{
                daoSession.getMeetingEntityDao().insertOrReplace(newMeetingEntity);
            }
        }
    }

    public void deleteMeetingEntity(long meetingId){
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // Deletes by primary key, so meetingId must be the entity's key value.
            daoSession.getMeetingEntityDao().deleteByKey(meetingId);
        }
    }
}
