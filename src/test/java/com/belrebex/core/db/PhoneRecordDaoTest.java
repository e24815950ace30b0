package com.belrebex.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.belrebex.core.db.generator.DaoMaster;
import com.belrebex.core.db.generator.PhoneRecord;
import com.belrebex.core.db.generator.PhoneRecordDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Call records as the call-history store saves, groups, finds and deletes them: the server's seqId is the row key. */
@RunWith(RobolectricTestRunner.class)
// The database needs no part of the app's own start-up.
@Config(application = Application.class)
public class PhoneRecordDaoTest {

    private static PhoneRecord record(long seqId, String md5Tag, String date, int duration) {
        PhoneRecord r = new PhoneRecord();
        r.setTime(seqId * 1000L);
        r.setType(4);
        r.setMeetId("meet" + seqId);
        r.setDuration(duration);
        r.setMd5Tag(md5Tag);
        r.setDate(date);
        r.setTopic("topic" + seqId);
        r.setDepartment("Sales/Manager");
        r.setMemberJson("[{\"phone\":\"13\"}]");
        r.setCreateId("1001");
        r.setSeqId(seqId);
        return r;
    }

    @Test
    public void recordsAreReplacedGroupedAndDeletedBySeqId() {
        Context context = RuntimeEnvironment.getApplication();
        // The same open path as DbConnectionManager.createDatabase.
        DbUpgradeHelper helper = new DbUpgradeHelper(context, "belrebex43", null);
        PhoneRecordDao dao = new DaoMaster(helper.getWritableDatabase()).newSession().getPhoneRecordDao();

        dao.insertOrReplaceInTx(Arrays.asList(record(7, "tagA", "2026-12-5", 0),
                record(8, "tagA", "2026-12-5", 30), record(9, "tagA", "2026-12-6", 10)));
        // Saved again (department filled, say): the row is replaced, not added.
        dao.insertOrReplaceInTx(Collections.singletonList(record(8, "tagA", "2026-12-5", 45)));
        assertEquals(3, dao.count());

        // PhoneRecordStore.getRecordsById looks a record up by Id with its seqId.
        List<PhoneRecord> byId = dao.queryBuilder().where(PhoneRecordDao.Properties.Id.eq(8L)).list();
        assertEquals(1, byId.size());
        PhoneRecord kept = byId.get(0);
        assertEquals(8L, kept.getSeqId());
        assertEquals(45, kept.getDuration());
        assertEquals("meet8", kept.getMeetId());
        assertEquals("topic8", kept.getTopic());
        assertEquals("Sales/Manager", kept.getDepartment());
        assertEquals("[{\"phone\":\"13\"}]", kept.getMemberJson());
        assertEquals("1001", kept.getCreateId());

        // PhoneRecordStore.queryRecords: one tag, one "y-M-d" day, one type.
        List<PhoneRecord> group = dao.queryBuilder().where(dao.queryBuilder().and(PhoneRecordDao.Properties.Key.like("tagA"),
                PhoneRecordDao.Properties.Dtime.eq("2026-12-5"), PhoneRecordDao.Properties.Type.eq(4))).list();
        assertEquals(2, group.size());

        // PhoneRecordStore.deleteRecords deletes entities rebuilt from the view model, keyed by seqId.
        dao.deleteInTx(Collections.singletonList(record(7, "tagA", "2026-12-5", 0)));
        dao.queryBuilder().where(PhoneRecordDao.Properties.Id.in(Collections.singletonList(9L))).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        List<PhoneRecord> left = dao.loadAll();
        assertEquals(1, left.size());
        assertEquals(8L, left.get(0).getSeqId());
        assertTrue(dao.queryBuilder().where(PhoneRecordDao.Properties.Id.eq(7L)).list().isEmpty());
        helper.close();
    }
}
