/*
 * Reports how a recording ended: the saved file, or an error.
 */
package com.belrebex.qoffice.biz.video.callback;

import java.io.File;

public interface RecordCallback {
  void onRecordSaved(File file);
  void onRecordError();
}
