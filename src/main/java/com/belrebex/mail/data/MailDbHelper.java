package com.belrebex.mail.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belrebex.mail.db.generator.DaoMaster;
import com.belrebex.mail.db.generator.MailSettingDao;
import com.belrebex.mail.store.LocalStore;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Opens one mail account's database, named by the account's UUID (Account.delDBFile removes it):
 * the account's settings (MAIL_SETTING) and its local store of folders and messages.
 */
public class MailDbHelper extends SQLiteOpenHelper {

    public MailDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DaoMaster.createAllTables(new StandardDatabase(db), true);
        LocalStore.createTables(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        MailSettingDao.createTable(new StandardDatabase(db), true);
        LocalStore.createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
