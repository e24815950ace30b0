/*
 * Decodes the bodies of the three "Contacts" notifications from raw bytes and passes the values to
 * abstract handlers. registerHandler pairs each notification name with the name of the public
 * method that decodes it. Each decoder builds its own MessagePacker over the bytes and reads
 * fields through readLong and readUsers. It calls its handler only after the whole body has
 * decoded, returns 6 if decoding throws PackException, and returns -90005 after the handler
 * returns.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.dispatch.MessageHandler;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;

/**
 * Receives the "Contacts" notifications, in the form ContactsClient's __packNotifyOrg,
 * __packNotifyOrgUsers and __packNotifyShareOrgUsers write them. Subclasses supply the handlers.
 */
public abstract class ContactsInterface extends MessageHandler {

    /**
     * The && chain stops at the first registration that returns false. The remaining names are
     * then not registered, and the method returns false.
     */
    @Override
    protected boolean registerHandler() {
        // The names given here must stay equal to the handler method names below.
        return aaceMgr_.registerMethod("Contacts", "notifyOrg", this, "__notifyOrg", 0)
                && aaceMgr_.registerMethod("Contacts", "notifyOrgUsers", this, "__notifyOrgUsers", 0)
                && aaceMgr_.registerMethod("Contacts", "notifyShareOrgUsers", this, "__notifyShareOrgUsers", 0);
    }

    /**
     * Two longs and an optional int, 0 when absent. Returns 6 when the body does not decode.
     */
    public int __notifyOrg(byte[] iRequest) {
        MessagePacker pi = new MessagePacker();
        pi.setInput(iRequest);
        long orgId;
        long deptId;
        // action defaults to 0 because a two-field body never reaches its read. orgId and deptId
        // need no default, because the catch returns before they could be used.
        int action = 0;
        try {
            int count = pi.readFieldCount();
            if (count < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            orgId = readLong(pi);
            deptId = readLong(pi);
            // The third field is read only when the count says it is present. Fields after the
            // third are never read.
            if (count >= 3) {
                if (!MessagePacker.matchType(pi.readFieldHeader().baseType, (byte) 2)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                action = pi.readInt();
            }
        } catch (PackException e) {
            return 6;
        }
        // The handler is called outside the try, so an exception it throws propagates rather than
        // becoming 6.
        notifyOrg(orgId, deptId, action);
        return -90005;
    }

    public int __notifyOrgUsers(byte[] iRequest) {
        MessagePacker pi = new MessagePacker();
        pi.setInput(iRequest);
        long orgId;
        long version;
        ArrayList<OrgDepartmentUser> users;
        try {
            // Unlike notifyOrg, all three fields are required here.
            if (pi.readFieldCount() < 3) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            orgId = readLong(pi);
            version = readLong(pi);
            users = readUsers(pi);
        } catch (PackException e) {
            return 6;
        }
        notifyOrgUsers(orgId, version, users);
        return -90005;
    }

    public int __notifyShareOrgUsers(byte[] iRequest) {
        MessagePacker pi = new MessagePacker();
        pi.setInput(iRequest);
        long orgId;
        String taskId;
        ArrayList<OrgDepartmentUser> users;
        try {
            if (pi.readFieldCount() < 3) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            orgId = readLong(pi);
            // taskId is checked against tag 3 inline, because the shared helpers handle only longs
            // and user lists.
            if (!MessagePacker.matchType(pi.readFieldHeader().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            taskId = pi.readString();
            users = readUsers(pi);
        } catch (PackException e) {
            return 6;
        }
        notifyShareOrgUsers(orgId, taskId, users);
        return -90005;
    }

    private static long readLong(MessagePacker pi) throws PackException {
        if (!MessagePacker.matchType(pi.readFieldHeader().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        return pi.readLong();
    }

    /**
     * Reads a tag-4 list of users, shared by notifyOrgUsers and notifyShareOrgUsers.
     */
    private static ArrayList<OrgDepartmentUser> readUsers(MessagePacker pi) throws PackException {
        if (!MessagePacker.matchType(pi.readFieldHeader().baseType, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int size = pi.readInt();
        // A negative count, or one above 10485760, fails before allocation. For a negative count
        // this also keeps the ArrayList constructor from throwing IllegalArgumentException.
        if (size > 10485760 || size < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        ArrayList<OrgDepartmentUser> users = new ArrayList<OrgDepartmentUser>(size);
        for (int i = 0; i < size; i++) {
            OrgDepartmentUser user = new OrgDepartmentUser();
            // If any user fails to decode, the whole notification is abandoned. The decoder
            // returns 6 and no partial list reaches the handler.
            user.unpackData(pi);
            users.add(user);
        }
        return users;
    }

    protected abstract void notifyOrg(long orgId, long deptId, int action);

    protected abstract void notifyOrgUsers(long orgId, long version, ArrayList<OrgDepartmentUser> users);

    protected abstract void notifyShareOrgUsers(long orgId, String taskId, ArrayList<OrgDepartmentUser> users);
}
