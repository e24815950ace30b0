/*
 * Converts an app record of a string id and two nested records to and from a MessagePacker stream.
 * packData writes a field count and then a tag for each field, and a tag 6 hands the nested record
 * to its own packData. unpackData follows the same order and delegates each nested record to its
 * own unpackData. size adds the nested sizes to this level's bytes.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AppExtraInfo implements Packable {

    protected String appId_;

    /**
     * The nested records start non-null, so size and packData can call into them on a freshly
     * built object.
     */
    protected AppDescInfo appDesc_ = new AppDescInfo();

    protected DeveloperInfo developer_ = new DeveloperInfo();


    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(3);
        names.add("appId");
        names.add("appDesc");
        names.add("developer");
        return names;
    }

    public String getAppId() {
        return appId_;
    }

    public void setAppId(String appId) {
        this.appId_ = appId;
    }

    public AppDescInfo getAppDesc() {
        return appDesc_;
    }

    public void setAppDesc(AppDescInfo appDesc) {
        this.appDesc_ = appDesc;
    }

    public DeveloperInfo getDeveloper() {
        return developer_;
    }

    public void setDeveloper(DeveloperInfo developer) {
        this.developer_ = developer;
    }

    @Override
    public int size() {
        // The base of 4 covers this level's count and its three tags; the size() of each nested
        // record counts its own count and tags.
        int len = 4;

        len += MessagePacker.sizeOfString(appId_);
        len += appDesc_.size();
        len += developer_.size();

        return len;
    }

    @Override
    public void packData(MessagePacker packer) {
        packer.writeTag((byte) 3);

        packer.writeTag((byte) 3);
        packer.writeString(appId_);
        // Tag 6 marks a nested record, and that record's packData writes its own field count and
        // fields right after it.
        packer.writeTag((byte) 6);
        appDesc_.packData(packer);
        packer.writeTag((byte) 6);
        developer_.packData(packer);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte limit = packer.readByte();

        if (limit < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.checkType(packer.readTag().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        appId_ = packer.readString();
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 6)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // A nested record set to null through the setter is replaced with a new one here;
        // otherwise the existing instance is overwritten in place.
        if (appDesc_ == null)
            appDesc_ = new AppDescInfo();
        // The nested unpackData reads its own count and skips its own extras, so the next tag read
        // here follows the whole nested record.
        appDesc_.unpackData(packer);
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 6)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if (developer_ == null)
            developer_ = new DeveloperInfo();
        developer_.unpackData(packer);

        // Fields past the third at this level are skipped, so limit 4 skips one field.
        for (int i = 3; i < limit; ++i) {
            packer.skipField();
        }
    }
}
