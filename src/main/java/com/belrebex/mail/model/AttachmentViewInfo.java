package com.belrebex.mail.model;

import android.net.Uri;

import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.Part;

/**
 * One attachment (or inline part) of a received mail, as shown on the detail screen: its names,
 * size and type, the MIME part it comes from, its body (an AttachmentBody that knows the mail) and
 * the uri of its local copy.
 */
public class AttachmentViewInfo {
    public String name;
    public String displayName;
    public long size;
    public String mimeType;
    public String contentId;
    public Part part;
    public Body body;
    public Uri uri;
}
