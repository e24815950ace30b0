/*
 * Reads and writes the rows of one folder in the account's messages table, where the folder column
 * holds this folder's name. Flags are stored as a comma-wrapped list of enum names such as
 * ",SEEN,FLAGGED,", so membership is tested with LIKE '%,NAME,%'. Every read goes through query,
 * which rebuilds a MailMessage from the stored raw MIME plus the date, preview, count and flag
 * columns. storeMessage parses the MIME once to fill the searchable columns (subject, sender,
 * recipients, preview), and MailMessage.setFlag writes back through saveFlags. Instances hold no
 * state beyond store and name, and equality is by folder name and account UUID.
 */
package com.belrebex.mail.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.belrebex.mail.Account;
import com.belrebex.mail.attachment.AttachmentUtils;
import com.belrebex.mail.model.MailMessage;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One folder of an account's local store and the mails kept in it, newest first.
 */
public class MailFolder {
    /**
     * The order here fixes the column indexes that query reads: 0 id, 1 uid, 2 raw, 3
     * internal_date, 4 preview, 5 attachment_count, 6 flags.
     */
    private static final String COLUMNS = "id, uid, raw, internal_date, preview, attachment_count, flags";

    private final LocalStore store;
    private final String name;

    /**
     * Created by LocalStore.getFolder, which first records the name in the folders table, and by
     * LocalStore.getFolders.
     */
    MailFolder(LocalStore store, String name) {
        this.store = store;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Account getAccount() {
        return store.getAccount();
    }

    public int getMessageCount() throws MessagingException {
        return count(null);
    }

    public int getUnreadMessageCount() throws MessagingException {
        // Unread means SEEN is absent from the flag string: ",SEEN,FLAGGED," matches '%,SEEN,%',
        // so that mail is not counted.
        return count("flags NOT LIKE '%," + Flag.SEEN.name() + ",%'");
    }

    public int getFlaggedMessageCount() throws MessagingException {
        return count("flags LIKE '%," + Flag.FLAGGED.name() + ",%'");
    }

    /**
     * The optional condition is joined with AND after the folder and deleted filters; with null,
     * every non-deleted mail of the folder is counted.
     */
    private int count(String condition) throws MessagingException {
        try {
            Cursor cursor = store.getDatabase().rawQuery("SELECT COUNT(*) FROM messages WHERE folder = ? AND flags NOT LIKE '%"
                    + Flag.DELETED.name() + ",%'" + (condition == null ? "" : " AND " + condition), new String[]{name});
            try {
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
            }
        } catch (RuntimeException e) {
            // SQLite errors arrive as runtime exceptions and are rewrapped with the folder name.
            throw new MessagingException("cannot count " + name, e);
        }
    }

    /** The folder's mails, newest first; those marked deleted are left out. */
    public List<MailMessage> getMessages() throws MessagingException {
        return query("folder = ? AND flags NOT LIKE '%," + Flag.DELETED.name() + ",%'", new String[]{name});
    }

    public List<MailMessage> getFlaggedMessages() throws MessagingException {
        return query("folder = ? AND flags LIKE '%," + Flag.FLAGGED.name() + ",%' AND flags NOT LIKE '%"
                + Flag.DELETED.name() + ",%'", new String[]{name});
    }

    /** The mail with that uid, or null when it is not stored. */
    public MailMessage getMessage(String uid) throws MessagingException {
        // The table's UNIQUE (folder, uid) constraint allows at most one row here.
        List<MailMessage> list = query("folder = ? AND uid = ?", new String[]{name, uid});
        return list.isEmpty() ? null : list.get(0);
    }

    public MailMessage getMessageById(long id) throws MessagingException {
        List<MailMessage> list = query("folder = ? AND id = ?", new String[]{name, String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    /** The uids stored here. */
    public Set<String> getUids() {
        Set<String> uids = new HashSet<>();
        Cursor cursor = store.getDatabase().rawQuery("SELECT uid FROM messages WHERE folder = ?", new String[]{name});
        try {
            while (cursor.moveToNext()) {
                uids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return uids;
    }

    /**
     * Mails whose subject (type 2), sender (3), recipients (4) or any of these and the preview (1)
     * contain the text.
     */
    public List<MailMessage> search(String text, int type) throws MessagingException {
        // The text is placed between LIKE wildcards, so it matches anywhere in the column.
        String like = "%" + text + "%";
        String deleted = " AND flags NOT LIKE '%," + Flag.DELETED.name() + ",%'";
        switch (type) {
            case 2:
                return query("folder = ? AND subject LIKE ?" + deleted, new String[]{name, like});
            case 3:
                return query("folder = ? AND sender LIKE ?" + deleted, new String[]{name, like});
            case 4:
                return query("folder = ? AND recipients LIKE ?" + deleted, new String[]{name, like});
            // Type 1 and any other value not listed above search all four columns.
            default:
                return query("folder = ? AND (subject LIKE ? OR sender LIKE ? OR recipients LIKE ? OR preview LIKE ?)"
                        + deleted, new String[]{name, like, like, like, like});
        }
    }

    private List<MailMessage> query(String where, String[] args) throws MessagingException {
        List<MailMessage> list = new ArrayList<>();
        Cursor cursor = store.getDatabase().rawQuery("SELECT " + COLUMNS + " FROM messages WHERE " + where
                + " ORDER BY internal_date DESC", args);
        try {
            while (cursor.moveToNext()) {
                list.add(new MailMessage(this, cursor.getLong(0), cursor.getString(1), cursor.getBlob(2),
                        cursor.isNull(3) ? null : new Date(cursor.getLong(3)), cursor.getString(4), cursor.getInt(5),
                        parseFlags(cursor.getString(6))));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Stores a mail given as raw MIME under its uid, replacing an earlier copy, and returns it as read
     * back from the store. The whole mail is stored, so it is marked X_DOWNLOADED_FULL.
     */
    public MailMessage storeMessage(String uid, byte[] raw, Date internalDate, Set<Flag> flags) throws MessagingException {
        // X_DOWNLOADED_FULL is always added to the caller's flags, since the whole raw mail is
        // stored.
        Set<Flag> stored = EnumSet.of(Flag.X_DOWNLOADED_FULL);
        if (flags != null) {
            stored.addAll(flags);
        }
        com.fsck.k9.mail.internet.MimeMessage parsed = new com.fsck.k9.mail.internet.MimeMessage(new ByteArrayInputStream(raw));
        ContentValues values = new ContentValues();
        values.put("folder", name);
        values.put("uid", uid);
        // The date is taken in order from the argument, the mail's Date header, and finally the
        // current time, so the column is never null for stored mails.
        values.put("internal_date", internalDate != null ? internalDate.getTime()
                : parsed.getSentDate() != null ? parsed.getSentDate().getTime() : System.currentTimeMillis());
        values.put("subject", parsed.getSubject());
        values.put("sender", Address.toString(parsed.getFrom()));
        values.put("recipients", Address.toString(concat(parsed.getRecipients(Message.RecipientType.TO),
                parsed.getRecipients(Message.RecipientType.CC), parsed.getRecipients(Message.RecipientType.BCC))));
        values.put("preview", AttachmentUtils.buildPreview(parsed));
        values.put("attachment_count", AttachmentUtils.countAttachments(parsed));
        values.put("flags", joinFlags(stored));
        values.put("raw", raw);
        // On a clash with an existing (folder, uid) row, SQLite deletes that row and inserts a new
        // one, so the mail gets a new id and ids read earlier no longer find it.
        store.getDatabase().insertWithOnConflict("messages", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Reading the row back gives the caller the new row id and the stored flags.
        return getMessage(uid);
    }

    /** Writes the flags of a stored mail. */
    public void saveFlags(MailMessage message) throws MessagingException {
        ContentValues values = new ContentValues();
        // The full flag set is written, so flags cleared on the message disappear from the row.
        values.put("flags", joinFlags(message.getFlags()));
        store.getDatabase().update("messages", values, "folder = ? AND uid = ?", new String[]{name, message.getUid()});
    }

    public void delete(MailMessage message) throws MessagingException {
        store.getDatabase().delete("messages", "folder = ? AND uid = ?", new String[]{name, message.getUid()});
    }

    /**
     * Runs one delete per uid, with no transaction; an empty set does nothing.
     */
    public void deleteUids(Set<String> uids) {
        for (String uid : uids) {
            store.getDatabase().delete("messages", "folder = ? AND uid = ?", new String[]{name, uid});
        }
    }

    /** Moves every stored mail of this folder to the other name (after a rename on the server). */
    public void renameTo(String newName) {
        SQLiteDatabase db = store.getDatabase();
        // The transaction makes the folder row and its mails move together; INSERT OR IGNORE lets
        // the new name already exist.
        db.beginTransaction();
        try {
            db.execSQL("INSERT OR IGNORE INTO folders (name) VALUES (?)", new Object[]{newName});
            db.execSQL("UPDATE messages SET folder = ? WHERE folder = ?", new Object[]{newName, name});
            db.delete("folders", "name = ?", new String[]{name});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Used by LocalStore.retainFolders; removes the folder's mails, then its folder row.
     */
    void deleteLocally() {
        SQLiteDatabase db = store.getDatabase();
        db.delete("messages", "folder = ?", new String[]{name});
        db.delete("folders", "name = ?", new String[]{name});
    }

    private static Address[] concat(Address[]... lists) {
        List<Address> all = new ArrayList<>();
        for (Address[] list : lists) {
            // A header that is absent gives a null array, which is skipped.
            if (list != null) {
                for (Address a : list) {
                    all.add(a);
                }
            }
        }
        return all.toArray(new Address[0]);
    }

    private static String joinFlags(Set<Flag> flags) {
        // Starting with a comma and adding one after each name wraps every name: {SEEN, FLAGGED}
        // gives ",SEEN,FLAGGED,", and an empty or null set gives ",".
        StringBuilder sb = new StringBuilder(",");
        if (flags != null) {
            for (Flag flag : flags) {
                sb.append(flag.name()).append(',');
            }
        }
        return sb.toString();
    }

    private static Set<Flag> parseFlags(String flags) {
        Set<Flag> set = EnumSet.noneOf(Flag.class);
        if (!TextUtils.isEmpty(flags)) {
            // The leading comma yields an empty first element, which is skipped; names that are
            // not Flag constants are dropped.
            for (String s : flags.split(",")) {
                if (!s.isEmpty()) {
                    try {
                        set.add(Flag.valueOf(s));
                    } catch (IllegalArgumentException ignored) {
                    }
                }
            }
        }
        return set;
    }

    @Override
    public boolean equals(Object o) {
        // Two folders are equal only when both the name and the account UUID match; hashCode uses
        // the name alone, which stays consistent because equal folders share a name.
        return o instanceof MailFolder && ((MailFolder) o).name.equals(name)
                && ((MailFolder) o).getAccount().getUuid().equals(getAccount().getUuid());
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
