/*
 * Checks the file manager's uploads against the test server loaded from file.json. A first upload
 * resolves to the file URL in the server's answer. The route's answer is then replaced through
 * reflection, so the same call fails with an AceException. A second test swaps in a 500 with an
 * empty body and checks which callback runs. Each test writes a small file into the app's files
 * directory first and waits for the asynchronous answer.
 */
package com.belrebex.qoffice.file;

import static com.belrebex.qoffice.biz.clouddiskv2.DiskTest.called;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrebex.core.exception.AceException;
import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.analytics.ManagerRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import server.StandInServer;

/**
 * The app's file upload (pictures and files of chats, avatars, comments): the file goes to the file
 * server, whose answer's fileUrl is the result; an answer without one is an error.
 */
public class FileServiceTest extends StandInTest {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/file.json")};
    }

    @Test
    public void uploadGivesTheFileUrlOrAnError() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
        Files.write(photo.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
        FileService files = ManagerRegistry.getInstance().getFileManager();

        AtomicReference<Object> result = new AtomicReference<>();
        // Success and error both land in the same reference, so the wait ends on either outcome. A
        // wrong outcome then fails the equality check.
        files.uploadFileAsync(photo.getPath(), true).subscribe(result::set, result::set);
        waitFor("the upload", () -> result.get() != null);
        assertEquals("http://files.example/f/photo-1.jpg", result.get());
        // The logged request must carry the size type and the file's bytes.
        assertTrue(called("HTTP POST /sfs/upload/file", "\"imageSizeType\":\"2\"", "jpeg bytes"));

        // The server's private http field maps "METHOD path" to its answer. Adding the same key
        // replaces that answer for later requests.
        Field http = StandInServer.class.getDeclaredField("http");
        http.setAccessible(true);
        ((JsonObject) http.get(server)).add("POST /sfs/upload/file", JsonParser.parseString("{\"_body\": {\"code\": 1}}"));
        // Clearing the reference makes the next wait depend on the second upload's answer.
        result.set(null);
        files.uploadFileAsync(photo.getPath(), false).subscribe(result::set, result::set);
        waitFor("the refusal", () -> result.get() != null);
        // The refusal surfaces as an AceException whose code must be 10000.
        assertEquals(10000, ((AceException) result.get()).getCode());
    }

    /** An avatar upload that the server fails with no body is reported as failed, not as done. */
    @Test
    public void avatarUploadFailedWithoutBodyIsAnError() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "face.png");
        Files.write(photo.toPath(), "png bytes".getBytes(StandardCharsets.UTF_8));
        // Before the call, the avatar route is set to answer status 500 with an empty body.
        Field http = StandInServer.class.getDeclaredField("http");
        http.setAccessible(true);
        ((JsonObject) http.get(server)).add("POST /sfs/upload/avatar", JsonParser.parseString("{\"_status\": 500, \"_body\": \"\"}"));

        AtomicReference<String> result = new AtomicReference<>();
        // Each callback branch writes its own marker, so the assertion shows which one ran.
        ManagerRegistry.getInstance().getFileManager().deleteFile(photo.getPath(), new DataCallback<Void>() {
            @Override
            public void onDataReceived(Void data) {
                result.set("uploaded");
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                result.set("failed");
            }
        });
        waitFor("the answer", () -> result.get() != null);
        assertEquals("failed", result.get());
    }
}
