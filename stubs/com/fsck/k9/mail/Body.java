// Stand-in for the K-9 mail library's Body: the content of a part.
package com.fsck.k9.mail;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Body {
    InputStream getInputStream() throws MessagingException;

    void writeTo(OutputStream out) throws IOException, MessagingException;
}
