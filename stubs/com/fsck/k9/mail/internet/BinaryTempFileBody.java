// Stand-in for the K-9 mail library's BinaryTempFileBody: a body kept in a temporary file, in the
// directory that the app sets at start.
package com.fsck.k9.mail.internet;

import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.MessagingException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BinaryTempFileBody implements Body {
    private static File tempDirectory;
    private final File file;

    public static void setTempDirectory(File directory) {
        tempDirectory = directory;
    }

    /**
     * Takes no argument, so no transfer encoding is kept; K-9's constructor takes the body's
     * encoding.
     */
    public BinaryTempFileBody() throws IOException {
        file = File.createTempFile("body", null, tempDirectory);
        file.deleteOnExit();
    }

    public OutputStream getOutputStream() throws IOException {
        return new FileOutputStream(file);
    }

    @Override
    public InputStream getInputStream() throws MessagingException {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            throw new MessagingException("cannot open body file", e);
        }
    }

    @Override
    public void writeTo(OutputStream out) throws IOException, MessagingException {
        try (InputStream in = getInputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    public long getSize() {
        return file.length();
    }
}
