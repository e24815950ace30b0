package com.belrebex.qoffice.biz.clouddiskv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belrebex.core.db.DbManager;
import com.belrebex.qoffice.biz.clouddisk.DiskUploadSelectActivity;
import com.belrebex.qoffice.biz.clouddiskv2.filelist.FileListActivity;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileState;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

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

        FileListActivity.startWithOrgId(top(), 1001);
        Activity list = top();
        waitForCall("CloudDisk.getOrgData");
        list.findViewById(R.id.upload_tv).performClick();
        choose(2);
        DiskUploadSelectActivity picker = openForResult(list, DiskUploadSelectActivity.class);
        picker.onFileSelected(null, report, 0);
        picker.findViewById(R.id.picture_selector_save).performClick();
        deliver(list, picker);

        waitForCall("CloudDisk.uploadOrgEnd");
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("CloudDisk.readyUploadOrg")
                && l.contains("\"org_id\":1001") && l.contains("\"name\":\"report.txt\"")));
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("HTTP POST /disk/upload") && l.contains("report.txt")));
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("CloudDisk.uploadOrgEnd") && l.contains("\"dir_id\":801")
                && l.contains("\"flag\":true")));
        waitFor("the row finished", () -> DbManager.getInstance().getCloudDiskManager()
                .queryFile(1001, 2, 0, 801).status == DiskFileState.FINISHED.value());
    }
}
