/*
 * Base for a search index kept as three UbsIndex files (id, tree, node) under a per-user
 * directory. load runs off the main thread and either adopts a prebuilt copy from a temp
 * directory, rebuilds from scratch through the onIndexReady hook, or leaves the existing files in
 * place. getIndex lazily opens the live handle under the object lock. Adds go through the single
 * IndexExecutor thread, so writes happen in posting order.
 */
package com.belrebex.core.search.index;

import com.belrebex.component.AppContext;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.store.UbsIndex;
import com.belrebex.component.util.FileUtils;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.io.File;

public abstract class BaseIndex<T> {
    protected String name;
    protected int type;
    protected UbsIndex index;

    public BaseIndex(String name, int type) {
        this.name = name;
        this.type = type;
    }


    public void load(final String uid) {
        // entry目录
        String indexDir = FileUtils.getIndexDir(AppContext.getContext(), name + uid);
        String treeFilePath = indexDir + "/tree.ubs";
        String nodeFilePath = indexDir + "/node.ubs";
        String keyFilePath = indexDir + "/id.ubs";

        // 在索引还没有建立好前，使用另外一个目录重建索引，并且切换过来
        if (!new File(treeFilePath).exists()) {
            String tempIndexDir = FileUtils.getTempIndexDir(AppContext.getContext(), name + uid);
            String tempTreeFilePath = tempIndexDir + "/tree.ubs";
            String tempNodeFilePath = tempIndexDir + "/node.ubs";
            String tempKeyFilePath = tempIndexDir + "/id.ubs";

            File idFile = new File(tempKeyFilePath);
            // A temp id file that is missing or at most 10 bytes is not adopted. Instead, an empty
            // index is opened at the main paths and handed to onIndexReady on the executor to be
            // filled.
            if (!idFile.exists() || idFile.length() <= 10) {
                IndexExecutor.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        UbsIndex newIndex = new UbsIndex();
                        newIndex.open(keyFilePath, treeFilePath, nodeFilePath, type);
                        onIndexReady(newIndex);
                    }
                });
                return;
            }

            UbsIndex newIndex = new UbsIndex();
            boolean ok = newIndex.open(tempKeyFilePath, tempTreeFilePath, tempNodeFilePath, type);
            newIndex.close();
            if (ok) {
                // 移动成功
                FileUtils.moveFile(tempIndexDir, indexDir);
                // Dropping the cached handle makes the next getIndex open the files just moved in,
                // rather than keep using one opened before the move.
                synchronized (this) {
                    if (this.index != null) {
                        this.index.close();
                        this.index = null;
                    }
                }
                return;
            }
        }

        UbsIndex newIndex = new UbsIndex();
        if (!newIndex.open(keyFilePath, treeFilePath, nodeFilePath, type)) {
            newIndex.close();

            FileUtils.deleteFile(treeFilePath);
            FileUtils.deleteFile(nodeFilePath);
            FileUtils.deleteFile(keyFilePath);

            newIndex.open(keyFilePath, treeFilePath, nodeFilePath, type);
            onIndexReady(newIndex);
        } else {
            // The files open fine, so this probe handle is closed, and getIndex opens them again
            // on first use.
            newIndex.close();
        }
    }

    /**
     * 加载索引文件
     */
    public void loadAsync(final String uid) {
        BackgroundExecutor.submit(new Runnable() {
            @Override public void run() {
                load(uid);
            }
        }).start();
    }

    /**
     * Opens with the uid of the current login, not the uid passed to load. It holds the same lock
     * that close and load take when they clear the handle.
     */
    public synchronized UbsIndex getIndex() {
        if (index == null) {
            String uid = LoginDataManager.getInstance().getUid();
            String indexDir = FileUtils.getIndexDir(AppContext.getContext(), name + uid);
            String treeFilePath = indexDir + "/tree.ubs";
            String nodeFilePath = indexDir + "/node.ubs";
            String keyFilePath = indexDir + "/id.ubs";
            index = new UbsIndex();
            index.open(keyFilePath, treeFilePath, nodeFilePath, type);
        }
        return index;
    }

    public void addEntryAsync(final long entryId, final T content, final boolean compress) {
        IndexExecutor.getInstance().post(new Runnable() {
            @Override public void run() {
                addEntry(entryId, content, compress);
            }
        });
    }

    protected void addEntry(long entryId, T content, boolean compress) {
        // The cast means T must be String unless a subclass overrides addEntry.
        getIndex().add(entryId, (String) content, compress);
    }

    public void close() {
        synchronized (this) {
            if (index != null) {
                index.close();
                index = null;
            }
        }
        // The executor is one shared singleton, so closing any one index drops queued work for all
        // of them. The next getInstance then creates a fresh executor.
        IndexExecutor.getInstance().quit();
    }

    protected void onIndexReady(UbsIndex index) {
        // 子类实现加载系统数据
    }

    /** The index, for searching it. */
    public UbsIndex getTrie() {
        return getIndex();
    }
}
