package com.belrebex.qoffice.biz.clouddiskv2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.core.db.DbManager;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.clouddiskv2.filelist.FileListActivity;
import com.belrebex.qoffice.biz.clouddiskv2.index.OrgDiskIndexActivity;
import com.belrebex.uban.R;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

import server.StandInServer;

/** The disk tests: the stand-in with standin/disk.json, and the taps that the disk's lists take. */
public abstract class DiskTest extends StandInTest {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/disk.json")};
    }

    /**
     * Gives the stand-in an answer that names its HTTP side, which the data files can't know:
     * "{http}" in the JSON stands for http://127.0.0.1:PORT.
     */
    protected static void answer(String call, String json) {
        try {
            Field entries = StandInServer.class.getDeclaredField("entries");
            entries.setAccessible(true);
            ((JsonObject) entries.get(server)).add(call,
                    JsonParser.parseString(json.replace("{http}", "http://127.0.0.1:" + server.httpPort())));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Org 1001's public space, as its row on the org's disk page opens it, once its three items are shown. */
    protected FileListActivity openPublicSpace() {
        OrgDiskIndexActivity.start(top(), 1001);
        Activity org = top();
        waitFor("the space's rights", () -> DbManager.getInstance().getCloudDiskManager().getSpaceOptType(1001, 2, 0) == 1);
        fingerTap(org.findViewById(R.id.public_item));
        FileListActivity list = (FileListActivity) top();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor("the public space's files", () -> rows.getAdapter().getItemCount() == 3);
        return list;
    }

    /** The row of a list that shows this text, laid out as on screen. */
    public static View row(RecyclerView rows, String text) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    protected static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the item at this position of the list dialog on top. */
    public static void choose(int position) {
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        shadowOf(items).performItemClick(position);
    }

    /** The screen the parent started for a result, opened as the system opens it. */
    protected <T extends Activity> T openForResult(Activity parent, Class<T> type) {
        Intent intent = shadowOf(parent).peekNextStartedActivityForResult().intent;
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return type.cast(top());
    }

    /** Hands the finished child's result back to the parent that started it. */
    protected static void deliver(Activity parent, Activity child) {
        assertTrue("finished", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Whether the stand-in's log has a call of this prefix carrying each fragment. */
    public static boolean called(String prefix, String... fragments) {
        return server.log().stream().anyMatch(line -> {
            if (!line.startsWith(prefix)) {
                return false;
            }
            for (String f : fragments) {
                if (!line.contains(f)) {
                    return false;
                }
            }
            return true;
        });
    }

    protected static String text(View view) {
        return String.valueOf(((TextView) view).getText());
    }
}
