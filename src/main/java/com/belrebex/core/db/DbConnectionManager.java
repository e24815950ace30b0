/*
 * Keeps one SQLite database open per signed-in user and runs one background HandlerThread whose
 * Handler the data stores use. getDaoSession reads the current user id. When that id differs from
 * the remembered dbName, or no session exists, createDatabase builds a file name from the
 * connection host and the id, closes the old helper and opens a fresh DaoMaster session. shutdown
 * drops the session, closes the helper and quits the thread. After it, getHandler returns null
 * until startThread or ensureThreadStarted runs again.
 */
package com.belrebex.core.db;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.belrebex.component.AppContext;
import com.belrebex.component.aace.ConnectHolder;
import com.belrebex.core.db.generator.DaoMaster;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.util.UserSession;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/*
 * 管理数据库的连接关闭建立
 */
public class DbConnectionManager {


    /**
     * Created lazily by getInstance; the class lock around creation makes concurrent first calls
     * share one object.
     */
    private static DbConnectionManager instance;

    /**
     * User id whose database is open now; createDatabase reads it to build the file name.
     */
    private String dbName;
    private DaoSessionImpl daoSession;
    private DaoMaster daoMaster;
    private DbUpgradeHelper helper;
    private Lock lock = new ReentrantLock();
    private HandlerThread handlerThread;
    private Handler handler;


    private DbConnectionManager() {
    }

    public static DbConnectionManager getInstance() {
        if (instance == null) {
            synchronized (DbConnectionManager.class) {
                if (instance == null) {
                    instance = new DbConnectionManager();
                }
            }
        }

        return instance;
    }

    public DaoSessionImpl getDaoSession() {
        String currentDbName = UserSession.getInstance().getUserId();
        if (TextUtils.isEmpty(currentDbName)) {
            return null;
        }
        // The fast path skips the lock when this user's session is already open. Example: a
        // session is open for "a" and the user id is now "b", so switched is true and a new
        // database is opened.
        if (TextUtils.isEmpty(dbName) || !dbName.equals(currentDbName) || daoSession == null) {// 切换数据库.
            lock.lock();
            boolean switched = !currentDbName.equals(dbName);
            // Assigned before createDatabase runs, because that method builds the file name from
            // this field.
            dbName = currentDbName;
            if (daoSession == null || switched) {
                createDatabase();
            }
            lock.unlock();
        }
        return daoSession;
    }


    public void startThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("db-thread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * The file name is "belrebex" plus the host plus the user id. For example, host "h" and user
     * "42" give "shinemoh42". An empty host, or the one host compared below, gives "belrebex42".
     */
    private void createDatabase() {
        String database = dbName;
        //兼容公有云与专属云网络，拼接host作为数据库名前缀
        String host =  ConnectHolder.getInstance().getHost();
        // 该host不拼接前缀
        if (!TextUtils.isEmpty(host) && !host.equals("legacy-host.example")) {
            database = host + dbName;
        }
        // Worked through the code: host "h" and user "42" give "h42" above, then "belrebexh42"
        // here.
        database = "belrebex" + database;
        // The previous user's helper is closed before the new one opens.
        if (helper != null) {
            helper.close();
        }
        helper = new DbUpgradeHelper(AppContext.getInstance(), database, null);
        SQLiteDatabase db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public void shutdown() {
        if (daoSession != null) {
            daoSession.clearAllCaches();
            daoSession = null;
        }
        if (helper != null) {
            helper.close();
            helper = null;
            daoMaster = null;
        }
        if (handlerThread != null) {
            try {
                handlerThread.quit();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            handler = null;
            handlerThread = null;
        }
    }

    /**
     * Unlike startThread, this reports whether a thread already existed. False means one was just
     * created, and DbManager takes that as its cue to drop every cached store.
     */
    public boolean ensureThreadStarted() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("db-thread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
            return false;
        }
        return true;
    }

    public Handler getHandler() {
        return handler;
    }
}
