// Stand-in for the K-9 mail library's MimeUtility: finding parts in a MIME tree.
package com.fsck.k9.mail.internet;

import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.BodyPart;
import com.fsck.k9.mail.Multipart;
import com.fsck.k9.mail.Part;

public final class MimeUtility {
    private MimeUtility() {
    }

    /** The first leaf part, depth first, whose MIME type is mimeType (case-insensitive), or null. */
    public static Part findFirstPartByMimeType(Part part, String mimeType) {
        Body body = part.getBody();
        if (body instanceof Multipart) {
            for (BodyPart child : ((Multipart) body).getBodyParts()) {
                Part found = findFirstPartByMimeType(child, mimeType);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
        return mimeType.equalsIgnoreCase(part.getMimeType()) ? part : null;
    }
}
