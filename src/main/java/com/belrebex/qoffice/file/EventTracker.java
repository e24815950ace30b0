/*
 * Collects analytics events: each recorded item is sent to Umeng at once and also queued as an
 * EventInfo2 for batch upload to the dot service. The shared pendingEvents list is flushed at 30
 * entries or when flushPendingEvents is called. A batch that cannot be sent, because there is no
 * network or the result is non-zero, is appended as JSON lines to a per-organisation cache file.
 * uploadSavedEvents later renames cached files with a .sending suffix, re-reads them, uploads them
 * in one blocking call and deletes them on success. Recording, flushing and re-sending all stop
 * while config.isEnabled() is false.
 */
package com.belrebex.qoffice.file;

import android.text.TextUtils;

import com.belrebex.component.AppContext;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.NetworkUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.protocol.dotsrv.DotByClientCallback;
import com.belrebex.protocol.dotsrv.DotSrvClient;
import com.belrebex.protocol.dotsrv.EventInfo2;
import com.belrebex.qoffice.analytics.ItemInfo;
import com.belrebex.router.ModuleApiRegistry;
import com.belrebex.router.RouterApis;
import com.belrebex.uban.AppUrls;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * 埋点事件：批量上报，无网络或上报失败时缓存到文件，之后再补传
 */

public class EventTracker {
    /**
     * A plain ArrayList with no locking. onEvent routes recording onto the main thread.
     */
    public static List<EventInfo2> pendingEvents = new ArrayList<EventInfo2>();
    /**
     * Resolved once when the class loads. It supplies the enabled flag, the org name used for the
     * cache directory, and the value stored as operation time.
     */
    private static RouterApis.OrgStateProvider config = ModuleApiRegistry.get(RouterApis.OrgStateProvider.class);

    /**
     * Package-level entry that the upload callback uses to cache a failed batch.
     */
    static void persistEvents(List<EventInfo2> events) {
        writeEventsToFile(events);
    }

    //友盟统计事件
    public static void onEvent(final ItemInfo itemInfo) {
        // Calls from other threads are moved to the UI thread, and events are recorded with module
        // id 0.
        if (DensityUtils.isMainThread()) {
            recordEvent(itemInfo, 0);
        } else {
            ThreadUtils.runOnUiThread(() -> recordEvent(itemInfo, 0));
        }
    }

    public static void recordEvent(ItemInfo itemInfo, int moduleId) {
        if (!config.isEnabled()) return;
        // Umeng receives the title alone, or the title with the token as the event value. An empty
        // title skips Umeng, but the event is still queued.
        if (!TextUtils.isEmpty(itemInfo.title)) {
            // 友盟统计事件
            if (!TextUtils.isEmpty(itemInfo.token)) {
                MobclickAgent.onEvent(AppContext.getContext(),
                        itemInfo.title, itemInfo.token);

            } else {
                MobclickAgent.onEvent(AppContext.getContext(), itemInfo.title);
            }
        }

        // The operation-time field carries the server time in seconds (getOrgId returns the
        // server clock). writeEventsToFile later uses this value as the cache file name.
        long companyID = config.getOrgId() / 1000;
        EventInfo2 eventInfo = new EventInfo2();
        eventInfo.setId(itemInfo.path);
        eventInfo.setEId(itemInfo.md5);
        eventInfo.setGId(TextUtils.isEmpty(itemInfo.token) ? "" : itemInfo.token);
        eventInfo.setOperationTime(companyID);
        eventInfo.setXId(moduleId);
        // The 30th queued event triggers an upload of the whole batch.
        pendingEvents.add(eventInfo);
        if (pendingEvents.size() >= 30) {
            flushPendingEvents();
        }

    }

    public static void flushPendingEvents() {
        if ((pendingEvents == null) || (pendingEvents.size() == 0)) {
            return;
        }
        if (!config.isEnabled()) return;

        // Copying and then clearing means events recorded during the upload start a fresh batch,
        // while the callback keeps its own list.
        final ArrayList<EventInfo2> events;
        events = new ArrayList<EventInfo2>();
        events.addAll(pendingEvents);
        pendingEvents.clear();
        if (events.size() > 0) {
            if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                DotByClientCallback callback = new DotByClientCallback() {
                    @Override
                    protected void process(int i) {
                        // Any non-zero result code counts as a failure and sends the batch to the
                        // cache file; a result of 0 needs no action.
                        if (i != 0) {
                            persistEvents(events);
                        }
                    }
                };

                DotSrvClient.get().async_DotByClient(AppUrls.APP_ID, "android", "6.9.1",
                        events, callback);
            } else {
                writeEventsToFile(events);
            }
        }
    }


    /**
     * The cache file is named by the first event's operation time, e.g. a value of 12345 writes to
     * <data path>/yb_new_data_<org name>/12345, so batches with the same first value share a file.
     * Each event becomes one JSON line ended by CRLF.
     */
    private static void writeEventsToFile(List<EventInfo2> events) {
        if (events == null || events.size() == 0) {
            return;
        }
        String yyyyMMdd = "";
        long operateTime = events.get(0).getOperationTime();
        yyyyMMdd = String.valueOf(operateTime);
        String dirName = "yb_new_data_" + config.getOrgName();
        String rootDir = FileUtils.getDataPath(AppContext.getContext()) + File.separator + dirName;
        File dirFiles = new File(rootDir);
        // mkdir creates only the last level of the path, so the data path itself must already
        // exist.
        if (!dirFiles.exists()) {
            dirFiles.mkdir();
        }
        File json_file = new File(dirFiles, yyyyMMdd);
        String tmp = "";
        for (EventInfo2 eventInfo : events) {
            tmp += DensityUtils.toJson(eventInfo);
            tmp += "\r\n";
        }
        appendToFile(json_file, tmp);
    }

    public static void uploadSavedEvents() {
        if (!config.isEnabled()) return;
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                String dirName = "yb_new_data_" + config.getOrgName();
                String rootDir = FileUtils.getDataPath(AppContext.getContext()) + File.separator + dirName;
                File dirFiles = new File(rootDir); // 不存在文件,直接返回
                if (!dirFiles.exists()) {
                    return;
                }
                // 遍历数据文件
                synchronized (EventTracker.class) {
                    // This block holds the same monitor as the static synchronized appendToFile,
                    // so no append runs while files are renamed. Appends made later create a new
                    // file without the suffix, which the next run picks up.
                    File[] current = dirFiles.listFiles();
                    if (current != null) {
                        for (File f : current) {
                            if (!f.getName().endsWith(".sending")) {
                                f.renameTo(new File(dirFiles, f.getName() + ".sending"));
                            }
                        }
                    }
                }
                // Files still carrying .sending from an earlier failed run are picked up again
                // here.
                File[] files = dirFiles.listFiles((d, n) -> n.endsWith(".sending"));
                if ((files != null) && (files.length > 0)) {
                    ArrayList<EventInfo2> listData = new ArrayList<EventInfo2>();
                    for (File file : files) {
                        BufferedReader fps;
                        fps = null;
                        // A read error ends only that file, and events read before the error stay
                        // in listData.
                        try {
                            fps = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                            String eventJson = "";
                            // Reads one JSON event per line until end of file, where readLine
                            // gives null, or until the first blank line. Lines that do not parse
                            // are skipped.
                            while (true) {
                                eventJson = fps.readLine();
                                if (!TextUtils.isEmpty(eventJson)) {
                                    EventInfo2 info2 = DensityUtils.fromJson(eventJson, EventInfo2.class);
                                    if (info2 != null) {
                                        listData.add(info2);
                                    }
                                } else {
                                    break;
                                }
                            }
                        } catch (Exception e) {
                        } finally {
                            try {
                                if (fps != null) fps.close();
                            } catch (IOException e) {
                            }
                        }
                    }

                    if (listData.size() > 0) {
                        if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                            // This is a blocking call on the background executor thread. The files
                            // are deleted only when the result is 0; otherwise they keep the
                            // .sending suffix for a later retry.
                            int ret = DotSrvClient.get().DotByClient(AppUrls.APP_ID, "android", "6.9.1", listData);
                            if (ret == 0) {
                                for (File f : files) {
                                    FileUtils.deleteFile(f.getAbsolutePath());
                                }

                            }
                        }
                    } else {
                        // Files that yielded no events are removed so they are not retried.
                        for (File f : files) {
                            FileUtils.deleteFile(f.getAbsolutePath());
                        }

                    }
                }

            }

        });
    }

    /**
     * Being static synchronized, this locks EventTracker.class together with the rename block in
     * uploadSavedEvents. Errors are printed and not rethrown.
     */
    private static synchronized void appendToFile(File file, String content) {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            // Seeks to the end so earlier cached batches are kept. Content is stored as UTF-8.
            raf.seek(raf.length());
            raf.write(content.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
