// Stand-in for the K-9 mail library's Part: a MIME entity (a message or one of its body parts).
package com.fsck.k9.mail;

public interface Part {
    Body getBody();

    String getContentType();

    String getMimeType();

    String getDisposition();

    String getContentId();

    String[] getHeader(String name);
}
