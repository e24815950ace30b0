package com.belrebex.mail.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fsck.k9.mail.MessagingException;
import com.belrebex.component.AppContext;
import com.belrebex.mail.Account;
import com.belrebex.mail.data.MailDbHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An account's mails kept on the device: its folders and the messages fetched into them, in the
 * account's own database (named by the account's UUID). One instance per account.
 */
public class LocalStore {
    private static final Map<String, LocalStore> INSTANCES = new HashMap<>();

    private final Account account;
    private final MailDbHelper helper;

    private LocalStore(Account account) {
        this.account = account;
        this.helper = new MailDbHelper(AppContext.getContext(), account.getUuid(), null);
    }

    public static synchronized LocalStore getInstance(Account account) throws MessagingException {
        if (account == null || account.getUuid() == null) {
            throw new MessagingException("no account");
        }
        LocalStore store = INSTANCES.get(account.getUuid());
        if (store == null) {
            store = new LocalStore(account);
            INSTANCES.put(account.getUuid(), store);
        }
        return store;
    }

    /** Closes and forgets the store of a removed account. */
    public static synchronized void removeInstance(Account account) {
        LocalStore store = INSTANCES.remove(account.getUuid());
        if (store != null) {
            store.helper.close();
        }
    }

    /** Closes every open store (sign-out). */
    public static synchronized void closeAll() {
        for (LocalStore store : INSTANCES.values()) {
            store.helper.close();
        }
        INSTANCES.clear();
    }

    public static void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS folders (name TEXT PRIMARY KEY NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS messages (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "folder TEXT NOT NULL, uid TEXT NOT NULL, internal_date INTEGER, subject TEXT, sender TEXT, "
                + "recipients TEXT, preview TEXT, attachment_count INTEGER, flags TEXT, raw BLOB, "
                + "UNIQUE (folder, uid))");
    }

    public Account getAccount() {
        return account;
    }

    SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** The folder of that name; it is recorded locally if it was not known yet. */
    public MailFolder getFolder(String name) throws MessagingException {
        if (name == null) {
            throw new MessagingException("no folder name");
        }
        getDatabase().execSQL("INSERT OR IGNORE INTO folders (name) VALUES (?)", new Object[]{name});
        return new MailFolder(this, name);
    }

    public List<MailFolder> getFolders() {
        List<MailFolder> folders = new ArrayList<>();
        Cursor cursor = getDatabase().rawQuery("SELECT name FROM folders ORDER BY name", null);
        try {
            while (cursor.moveToNext()) {
                folders.add(new MailFolder(this, cursor.getString(0)));
            }
        } finally {
            cursor.close();
        }
        return folders;
    }

    /**
     * Forgets folders that the server no longer has, with their mails; the account's own folders
     * (outbox, drafts, sent and the other special ones) stay.
     */
    public void retainFolders(List<String> names) {
        for (MailFolder folder : getFolders()) {
            if (!names.contains(folder.getName()) && !account.isSpecialFolder(folder.getName())) {
                folder.deleteLocally();
            }
        }
    }
}
