package com.belrebex.qoffice.biz.clouddiskv2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrebex.core.db.DbManager;
import com.belrebex.qoffice.biz.clouddisk.DiskUploadSelectActivity;
import com.belrebex.qoffice.biz.clouddiskv2.filelist.FileListActivity;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileState;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;


/** Job 108: a file picked on the upload screen goes to the org's public space. */
public class DiskUploadTest extends DiskTest {

    @Test
    public void pickedFileIsUploadedAndFinished() throws Exception {
        File report = new File(RuntimeEnvironment.getApplication().getFilesDir(), "report.txt");
        Files.write(report.toPath(), "quarterly numbers".getBytes(StandardCharsets.UTF_8));
        answer("CloudDisk.readyUploadOrg", "{\"upload_files\": [{\"fileId\": 801, \"hashval\": \""
                + FileUtils.md5(report) + "\", \"uploadUrl\": \"{http}/disk/upload?file=801\"}]}");

        FileListActivity list = openPublicSpace();
        list.findViewById(R.id.upload_tv).performClick();
        choose(2);
        DiskUploadSelectActivity picker = openForResult(list, DiskUploadSelectActivity.class);
        picker.onFileSelected(null, report, 0);
        picker.findViewById(R.id.picture_selector_save).performClick();
        deliver(list, picker);

        waitForCall("CloudDisk.uploadOrgEnd");
        assertTrue(called("CloudDisk.readyUploadOrg", "\"org_id\":1001", "\"name\":\"report.txt\""));
        assertTrue(called("HTTP POST /disk/upload", "report.txt"));
        assertTrue(called("CloudDisk.uploadOrgEnd", "\"dir_id\":801", "\"flag\":true"));
        waitFor("the row finished", () -> DbManager.getInstance().getCloudDiskManager()
                .queryFile(1001, 2, 0, 801).status == DiskFileState.FINISHED.value());
    }

    @Test
    public void emptyFileIsRefusedBeforeAnyRequest() throws Exception {
        File empty = new File(RuntimeEnvironment.getApplication().getFilesDir(), "empty.txt");
        Files.write(empty.toPath(), new byte[0]);
        FileListActivity list = openPublicSpace();
        list.findViewById(R.id.upload_tv).performClick();
        choose(2);
        DiskUploadSelectActivity picker = openForResult(list, DiskUploadSelectActivity.class);
        picker.onFileSelected(null, empty, 0);
        picker.findViewById(R.id.picture_selector_save).performClick();
        deliver(list, picker);
        String refused = list.getString(R.string.disk_upload_file_size_is_0);
        waitFor("the refusal", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(called("CloudDisk.readyUploadOrg"));
    }
}
