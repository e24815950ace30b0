/*
 * Names the four upload states; the constants carry no data of their own.
 */
package com.belrebex.qoffice.biz.rolodex.data;

public enum UploadStatus {
    upload, upload_succeed, upload_failed, identified_failed
}
