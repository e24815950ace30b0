/*
 * Inflates a whole gzip byte array in memory and returns the result decoded as UTF-8 text.
 */
package com.belrebex.core.util;

import org.apache.commons.io.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

public class GzipUtils {

  public static String decompressGzip(byte[] bytes) throws Exception {
    String string = null;
    ByteArrayInputStream in = new ByteArrayInputStream(bytes);
    // The constructor reads the gzip header at once, so input that is not gzip throws here, before
    // the try, and reaches the caller.
    GZIPInputStream gs = new GZIPInputStream(in);
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try {
      IOUtils.copy(gs, baos);
      baos.close();
      string = baos.toString("UTF-8");
    } finally {
      IOUtils.closeQuietly(gs);
      IOUtils.closeQuietly(baos);
    }
    return string;
  }

}
