// Stand-in for the K-9 mail library's Multipart: a body made of parts.
package com.fsck.k9.mail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Multipart implements Body {
    private final List<BodyPart> parts = new ArrayList<>();

    public void addBodyPart(BodyPart part) {
        parts.add(part);
    }

    public List<BodyPart> getBodyParts() {
        return Collections.unmodifiableList(parts);
    }

    public abstract String getMimeType();
}
