/*
 * Checks that conversations written through the generated DAO read back with every column intact,
 * ordered by sort key. The database is opened through DbUpgradeHelper, as the app opens it. Two
 * keys are saved, one of them twice, and caches are cleared so the query reads rows back from the
 * database. The first row is checked field by field and the second for its replaced values.
 */
package com.belrebex.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.belrebex.core.db.generator.ConversationDao;
import com.belrebex.core.db.generator.ConversationEntity;
import com.belrebex.core.db.generator.DaoMaster;
import com.belrebex.core.db.generator.DaoSessionImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** A conversation the message list saves is read back, newest first, as the list store queries it. */
@RunWith(RobolectricTestRunner.class)
// The database needs no part of the app's own start-up.
@Config(application = Application.class)
public class ConversationDaoTest {

    /**
     * Builds each field from the name and time, so any column that is read back wrongly shows in
     * the assertions. Mute is the opposite of top. The max message id is time + 1 and the read
     * cursor is time - 1, so 2000 gives 2001 and 1999.
     */
    private static ConversationEntity conversation(String key, String name, long lastSendTime, boolean top) {
        ConversationEntity e = new ConversationEntity();
        e.setKey(key);
        e.setType(1);
        e.setName(name);
        e.setMembers("[\"" + name + "\"]");
        e.setLastMessage("{\"content\":\"hi " + name + "\"}");
        e.setRemark("draft " + name);
        e.setUnreadCount(3);
        e.setLastSendTime(lastSendTime);
        e.setMute(!top);
        e.setTop(top);
        e.setLoading(false);
        e.setGroupToken("token " + name);
        e.setMaxMessageId(lastSendTime + 1);
        e.setReadCursor(lastSendTime - 1);
        e.setFlags(4);
        return e;
    }

    @Test
    public void savedConversationsComeBackNewestFirst() {
        Context context = RuntimeEnvironment.getApplication();
        // The same open path as DbConnectionManager.createDatabase.
        DbUpgradeHelper helper = new DbUpgradeHelper(context, "belrebex42", null);
        // The session is built on the database the helper opened or upgraded.
        DaoSessionImpl session = new DaoMaster(helper.getWritableDatabase()).newSession();
        ConversationDao dao = session.getConversationDao();

        dao.insertOrReplace(conversation("1100", "old", 1000L, false));
        dao.insertOrReplace(conversation("1200", "new", 2000L, true));
        ConversationEntity resaved = conversation("1100", "old", 1500L, false);
        resaved.setUnreadCount(0);
        // Same key "1100" with time 1500 and zero unread replaces the first row, so the table
        // holds two rows, not three.
        dao.insertOrReplace(resaved);
        // Drops the session's cached entities, so the list below is built from the stored rows and
        // not from the objects just saved.
        session.clearAllCaches();

        // Descending sort key; the test expects "1200", the newer and pinned one, first.
        List<ConversationEntity> list = dao.queryBuilder().orderDesc(ConversationDao.Properties.SortKey).list();
        assertEquals(2, list.size());
        ConversationEntity first = list.get(0);
        assertEquals("1200", first.getKey());
        assertEquals("new", first.getName());
        assertEquals("[\"new\"]", first.getMembers());
        assertEquals("{\"content\":\"hi new\"}", first.getLastMessage());
        assertEquals("draft new", first.getRemark());
        assertEquals("token new", first.getGroupToken());
        assertTrue(first.getTop());
        assertFalse(first.getMute());
        assertEquals(2001L, (long) first.getMaxMessageId());
        assertEquals(1999L, (long) first.getReadCursor());
        assertEquals(4, (int) first.getFlags());
        assertEquals(3, (int) first.getUnreadCount());
        ConversationEntity second = list.get(1);
        assertEquals("1100", second.getKey());
        assertEquals(1500L, (long) second.getLastSendTime());
        assertEquals(0, (int) second.getUnreadCount());
        // Closes the database so the next test starts from nothing open.
        helper.close();
    }
}
