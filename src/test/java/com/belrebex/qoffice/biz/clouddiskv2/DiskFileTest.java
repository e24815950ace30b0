package com.belrebex.qoffice.biz.clouddiskv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.belrebex.qoffice.biz.clouddiskv2.download.DownloadFileActivity;
import com.belrebex.qoffice.biz.clouddiskv2.download.ReaderFragment;
import com.belrebex.qoffice.biz.clouddiskv2.filelist.FileListActivity;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.office.ImageReadFragment;
import com.belrebex.uban.R;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Jobs 109 and 111: open a disk file (download, then its reader), and share one into a chat. */
public class DiskFileTest extends DiskTest {

    @Test
    public void tappedPictureIsDownloadedAndShown() throws Exception {
        answer("CloudDisk.getOrgDownUrl", "{\"download_url\": \"{http}/dl/logo.png\"}");
        FileListActivity list = openPublicSpace();
        RecyclerView rows = list.findViewById(R.id.recycler_view);

        row(rows, "logo.png").performClick();
        DownloadFileActivity file = openForResult(list, DownloadFileActivity.class);
        waitFor("the reader", () -> file.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof ReaderFragment);
        assertTrue(called("CloudDisk.getOrgDownUrl", "\"org_id\":1001", "\"type\":2", "\"file_id\":602"));
        assertTrue(called("HTTP GET /dl/logo.png"));
        File saved = new File(FileUtils.buildCachePath("logo.png", "h602"));
        assertEquals("logo pixels", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        ReaderFragment reader = (ReaderFragment) file.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        idle();
        assertTrue(reader.getChildFragmentManager().findFragmentById(R.id.fl_container) instanceof ImageReadFragment);
    }

    @Test
    public void fileIsSharedIntoAChat() {
        FileListActivity list = openPublicSpace();
        RecyclerView rows = list.findViewById(R.id.recycler_view);

        row(rows, "plan.pdf").findViewById(R.id.more_icon).performClick();
        choose(0);
        waitFor("the chat picker", () -> top() instanceof SelectChatActivity);
        SelectChatActivity pick = (SelectChatActivity) top();
        ForwardMessageVo message = pick.getIntent().getParcelableExtra("message");
        assertEquals("plan.pdf", message.getDisk().getFileName());
        assertEquals("code-601", message.getDisk().getCode());
        assertTrue(called("CloudDisk.shareOrgFile", "\"org_id\":1001", "\"file_id\":601"));
    }
}
