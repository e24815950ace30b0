/*
 * Checks the database set-up the app runs at start and login. DbManager.init runs first, and the
 * user id set on UserSession then picks a database file named for that user. A conversation saved
 * through the conversation store is written on the db thread, so that thread's looper is idled
 * before reading back. A second test switches users while a store is held and expects that store
 * to see only the new user's database.
 */
package com.belrebex.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.belrebex.component.AppContext;
import com.belrebex.core.db.generator.ConversationEntity;
import com.belrebex.core.db.generator.DaoMaster;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.util.UserSession;
import com.belrebex.qoffice.biz.im.data.ConversationStore;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The app's own start: DbManager.init, then the user id set at login picks the database the stores use. */
@RunWith(RobolectricTestRunner.class)
// The database needs no part of the app's own start-up beyond AppContext.
@Config(application = Application.class)
public class DbManagerTest {

    @Test
    public void loggedInUserGetsOpenCurrentDatabaseThatStoresWriteAndRead() {
        // As YbApplication.onCreate and LoginDataManager.setUserId do.
        AppContext.init(RuntimeEnvironment.getApplication());
        // init must come before the user id is set, as at app start; the session is looked up only
        // after both.
        DbManager.getInstance().init();
        UserSession.getInstance().setUserId("42");

        DaoSessionImpl session = DbManager.getInstance().getDaoSession();
        assertNotNull(session);
        // The raw SQLite handle behind the session, to check it is open, its schema version and
        // its file.
        SQLiteDatabase db = (SQLiteDatabase) session.getDatabase().getRawDatabase();
        assertTrue(db.isOpen());
        assertEquals(DaoMaster.SCHEMA_VERSION, db.getVersion());
        // The file name ends with the user id, so each user has a separate database.
        assertTrue(db.getPath(), db.getPath().endsWith("42"));

        ConversationStore store = DbManager.getInstance().getConversationDbManager();
        ChatConversation conversation = new ChatConversation();
        conversation.setCid("200");
        conversation.setType(1);
        conversation.setName("team");
        conversation.setUnreadCount(2);
        conversation.setLastSendTime(2000L);
        conversation.setTop(true);
        store.saveConversation(conversation);
        // Writes run on the db thread.
        shadowOf(DbConnectionManager.getInstance().getHandler().getLooper()).idle();

        // Read back only after the db thread has run the save.
        List<ChatConversation> loaded = store.loadConversations();
        assertEquals(1, loaded.size());
        ConversationEntity back = loaded.get(0).toEntity();
        assertEquals("1200", back.getKey());
        assertEquals("team", back.getName());
        assertEquals(2, (int) back.getUnreadCount());
        assertTrue(back.getTop());
        // Releases the database so the next test starts its own.
        DbManager.getInstance().release();
    }

    @Test
    public void nextUserLoggingInGetsOwnDatabaseNotThePreviousUsers() {
        AppContext.init(RuntimeEnvironment.getApplication());
        DbManager.getInstance().init();
        UserSession.getInstance().setUserId("42");
        ConversationStore store = DbManager.getInstance().getConversationDbManager();
        ChatConversation conversation = new ChatConversation();
        conversation.setCid("200");
        conversation.setType(1);
        conversation.setName("team");
        store.saveConversation(conversation);
        // Idles the db thread so the first user's save is written before the count is checked.
        shadowOf(DbConnectionManager.getInstance().getHandler().getLooper()).idle();
        assertEquals(1, store.loadConversations().size());

        // Another user logs in while the first user's session is open.
        UserSession.getInstance().setUserId("43");
        // After the switch, the session's database is the new user's file.
        SQLiteDatabase db = (SQLiteDatabase) DbManager.getInstance().getDaoSession().getDatabase().getRawDatabase();
        assertTrue(db.getPath(), db.getPath().endsWith("43"));
        // The same store object, obtained before the switch, reads the new user's database, where
        // it finds nothing and returns null.
        assertNull("none of user 42's conversations", store.loadConversations());
        DbManager.getInstance().release();
    }
}
