/*
 * Copies files through one shared instance, creating missing parent folders first and overwriting
 * the target.
 */
package com.belrebex.office.system;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File services of the document layer. */
public class OfficeSystemManager {

    private static final OfficeSystemManager INSTANCE = new OfficeSystemManager();

    public static OfficeSystemManager getInstance() {
        return INSTANCE;
    }

    /** Copies source to target, creating the target's folder and replacing an existing file. */
    public void copyFile(File source, File target) throws IOException {
        File dir = target.getParentFile();
        // A null parent (bare file name) skips folder creation; if mkdirs fails, nothing is opened
        // or truncated.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream; with an 8192-byte buffer it never returns 0.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
