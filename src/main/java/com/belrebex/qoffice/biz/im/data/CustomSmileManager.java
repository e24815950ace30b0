/*
 * Keeps the user's custom emoticons in one in-memory list that is filled lazily from the database
 * and kept in step with the emoticon server and the database. Adding runs in stages: the upload,
 * then server registration on a background thread, then the list, database, event bus and callback
 * on the main handler. Deleting and sorting call the server asynchronously and likewise apply
 * their results on the main handler. Syncing compares a version stored in preferences with the
 * server's and replaces the whole list when the server's is higher.
 */
package com.belrebex.qoffice.biz.im.data;

import android.net.Uri;
import android.text.TextUtils;

import com.belrebex.base.R;
import com.belrebex.component.AppComponents;
import com.belrebex.component.AppContext;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.FileNameUtils;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.CustomSmileEntity;
import com.belrebex.core.eventbus.EventAddSmile;
import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.core.util.ErrorMessages;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.customsmile.DelEmotIconCallback;
import com.belrebex.protocol.customsmile.EmotIconSrvClient;
import com.belrebex.protocol.customsmile.IconDetail;
import com.belrebex.protocol.customsmile.Move2FrontCallback;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.model.PictureVo;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Extends NetworkHelper for isThereInternetConnection, which syncSmiles checks before it contacts
 * the server.
 */
public class CustomSmileManager extends NetworkHelper implements CustomSmileApi {

    /**
     * Shared cache that every method reads and mutates. Empty means not yet loaded, so getSmiles
     * queries the database again each time it finds it empty. getSmiles hands out this list
     * itself, so callers see later changes to it.
     */
    private List<CustomSmileEntity> smiles = new ArrayList<>();

    /**
     * Loads from the database only while the cache is empty, then sorts the cache in place by
     * sequence on every call, so callers see the current sequence order.
     */
    @Override public List<CustomSmileEntity> getSmiles() {
        if (smiles.size() == 0){
            List<CustomSmileEntity> list = DbManager.getInstance().getCustomSmileStore().loadSmiles();
            if (list != null && list.size() > 0) {
                smiles.addAll(list);
            }
        }
        if (smiles.size() > 0)
            Collections.sort(smiles, new Comparator() {
                public int compare(Object o1, Object o2) {
                    return compareEntities((CustomSmileEntity) o1, (CustomSmileEntity) o2);
                }

                public int compareEntities(CustomSmileEntity o1, CustomSmileEntity o2) {
                    // Orders by ascending sequence: sequences 2, 0, 1 come out as 0, 1, 2.
                    return o1.getSequence() - o2.getSequence();
                }
            });
        return smiles;
    }

    /**
     * Ids of zero or below never match. The -1 placeholder that addSmile puts on a freshly
     * uploaded icon therefore passes straight through to the server call. The lookup also triggers
     * the lazy database load through getSmiles.
     */
    @Override
    public boolean containsIcon(long iconId) {
        if (iconId > 0) {
            List<CustomSmileEntity> smiles = getSmiles();
            if (smiles != null && smiles.size() > 0) {
                for (CustomSmileEntity smile : smiles) {
                    if (smile.getIconId() == iconId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void addSmile(PictureVo icon, DataCallback<CustomSmileEntity> callback) {
        // Duplicate check before uploading: the local file's digest is compared with the digest
        // query parameter of each stored URL. For example, a stored url ending in ?digest=abc
        // blocks a file whose digest is abc. The check is skipped when the cache is empty or the
        // file digest is empty.
        List<CustomSmileEntity> smiles = getSmiles();
        if (smiles.size() > 0) {
            String path = icon.getPath();
            String digest = FileNameUtils.getFileDigest(path);
            if (!TextUtils.isEmpty(digest)) {
                for (CustomSmileEntity smile : smiles) {
                    String url = smile.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Uri uri = Uri.parse(url);
                        String value = uri.getQueryParameter("digest");
                        if (!TextUtils.isEmpty(value)) {
                            if (digest.equals(value)) {
                                if (callback != null) {
                                    callback.onException(-1, AppContext.getInstance().getString(R.string.add_to_customsmile_exists));
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }

        // The icon is registered with the server only after the upload returns its URL. Upload
        // errors go to the caller's callback unchanged.
        ChatConversation.upload(icon.getPath(), false, new DataCallback<String>() {

            @Override public void onDataReceived(String url) {
                IconDetail iconDetail = new IconDetail();
                iconDetail.setHigh(icon.getHeight());
                iconDetail.setWidth(icon.getWidth());
                iconDetail.setUrl(url);
                // -1 marks an icon that has no server id yet. addSmileToServer's containsIcon
                // check ignores it, and the server supplies the real id through the holder.
                iconDetail.setIconId(-1);
                iconDetail.setIsGif(icon.isGif());
                addSmileToServer(iconDetail, icon.getPath(), callback);
            }

            @Override public void onException(int code, String reason) {
                if (callback != null) {
                    callback.onException(code, reason);
                }
            }
        });
    }

    /**
     * Registers the icon on a background thread, then applies a successful result on the main
     * handler, so that all cache, database and callback work for the add happens there.
     */
    @Override public void addSmileToServer(final IconDetail icon, final String path, final DataCallback<CustomSmileEntity> callback) {
        if (containsIcon(icon.getIconId())) {
            if (callback != null) {
                callback.onException(-1, AppContext.getInstance().getString(R.string.add_to_customsmile_exists));
            }
            return;
        }

        BackgroundExecutor.execute(new Runnable() {
            @Override public void run() {
                final LongHolder holder = new LongHolder();
                // The server writes the new icon id into holder, and that value becomes the
                // entity's icon id below.
                int res = EmotIconSrvClient.get().addEmotIcon(icon, holder);
                // Continues only when handleGroupError returns true; otherwise this method never
                // calls the callback itself.
                if (ErrorMessages.handleGroupError(res, callback)) {
                    AppComponents.getInstance().getMainHandler().post(new Runnable() {
                        @Override public void run() {
                            // The new smile takes one more than the highest stored sequence, which
                            // places it last: with sequences 0 to 2 stored, it gets 3.
                            int sequence = smiles.size();
                            for (CustomSmileEntity existing : smiles) {
                                if (existing.getSequence() >= sequence) {
                                    sequence = existing.getSequence() + 1;
                                }
                            }
                            CustomSmileEntity smile = new CustomSmileEntity(holder.getValue(), icon.getWidth(), icon.getHigh(), icon.getUrl(), sequence, icon.getIsGif(), path);
                            smiles.add(smile);
                            // The entity joins the cache before the database write and the event,
                            // so listeners that read getSmiles already see it.
                            DbManager.getInstance().getCustomSmileStore().saveSmile(smile);
                            EventBus.getDefault().post(new EventAddSmile(smile));
                            if (callback != null) {
                                callback.onDataReceived(smile);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks the server to delete the ids. Only after a result that handleLoginError accepts does it
     * remove them from the database and the cache, on the main handler.
     */
    @Override public void deleteSmiles(final ArrayList<Long> ids, final DataCallback<Void> callback) {

        EmotIconSrvClient.get().async_delEmotIcon(ids, new DelEmotIconCallback() {

            @Override protected void process(final int res) {
                if (ErrorMessages.handleLoginError(res, callback)) {
                    AppComponents.getInstance().getMainHandler().post(new Runnable() {
                        @Override public void run() {
                            DbManager.getInstance().getCustomSmileStore().deleteSmiles(ids);
                            for (Long id : ids) {
                                for (CustomSmileEntity smile : smiles) {
                                    if (smile.getIconId() == id.longValue()) {
                                        // The break ends the inner for-each right after the
                                        // removal, before its iterator is used again. Each id
                                        // removes at most its first match.
                                        smiles.remove(smile);
                                        break;
                                    }
                                }
                            }
                            // Uses the same event type as adds, here carrying the deleted ids.
                            EventBus.getDefault().post(new EventAddSmile(ids));
                            if (callback != null) {
                                callback.onDataReceived(null);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Orders the given list by its current sequences, renumbers it 0 to size-1, then places every
     * cached smile not in it after that block. The new sequences are set on the objects at once,
     * before the server call. Only the database write waits for the server to accept the order.
     */
    @Override public void sortSmiles(final List<CustomSmileEntity> list, final DataCallback<Void> callback) {

        Collections.sort(list, new Comparator() {
            public int compare(Object o1, Object o2) {
                return compareEntities((CustomSmileEntity) o1, (CustomSmileEntity) o2);
            }

            public int compareEntities(CustomSmileEntity o1, CustomSmileEntity o2) {
                return o1.getSequence() - o2.getSequence();
            }
        });

        // iconIds follows the renumbered order and is what the server receives as the front block.
        ArrayList<Long> iconIds = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            list.get(i).setSequence(i);
            iconIds.add(list.get(i).getIconId());
        }

        // Each smile outside the list takes its cache index plus size, which keeps its relative
        // order. With five sorted cached smiles and the last two chosen, the chosen ones get 0 and
        // 1 and the first three get 2, 3 and 4. Membership uses contains, so the list must hold
        // the cache's own objects or equal ones. The cache itself is re-sorted only on the next
        // getSmiles call.
        for (int i = 0, len = smiles.size(); i < len; i++) {
            if (!list.contains(smiles.get(i))) {
                smiles.get(i).setSequence(i + size);
            }
        }

        EmotIconSrvClient.get().async_move2Front(iconIds, new Move2FrontCallback() {

            @Override protected void process(final int res) {
                if (ErrorMessages.handleLoginError(res, callback)) {
                    AppComponents.getInstance().getMainHandler().post(new Runnable() {
                        @Override public void run() {
                            // Writes a copy of the whole cache, so the store receives every smile
                            // with its new sequence, not just the sorted ones.
                            List<CustomSmileEntity> all = new ArrayList();
                            all.addAll(smiles);
                            DbManager.getInstance().getCustomSmileStore().replaceSmiles(all);
                            EventBus.getDefault().post(new EventAddSmile(list));
                            if (callback != null) {
                                callback.onDataReceived(null);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override public void syncSmiles() {
        // Nothing is emitted when offline, when getAllEmotIcon returns non-zero, or when the
        // returned version is not above the stored one. The observable completes in every case.
        io.reactivex.Observable.create((ObservableOnSubscribe<Object>) emitter -> {

            if (isThereInternetConnection()) {
                int oldVersion = PrefsManager.getInstance().getIntWithDefault("CUSTOM_SMILE_VERSION", 0);
                IntHolder version = new IntHolder();
                ArrayList<IconDetail> icons = new ArrayList<>();

                int res = EmotIconSrvClient.get().getAllEmotIcon(oldVersion, version, icons);
                if (res == 0) {
                    // The new version is stored before the icons are applied, so a later sync with
                    // the same server version does not fetch this list again even if applying it
                    // fails.
                    PrefsManager.getInstance().putInt("CUSTOM_SMILE_VERSION", version.getValue());
                    if (version.getValue() > oldVersion) {
                        emitter.onNext(icons);
                    }
                }
            }

            emitter.onComplete();
        }).compose(RxTransformers.ioToWorkerTransformer()).subscribe(new DisposableObserver() {

            @Override public void onComplete() {

            }

            // Errors are dropped, and the cache and database keep their current contents.
            @Override public void onError(Throwable e) {

            }

            @Override public void onNext(Object object) {
                onSmilesLoaded((ArrayList<IconDetail>) object);
            }

            // Replaces the cache with the server's list, numbering sequences 0 upward in server
            // order, and saves the same entities. A server list with no icons leaves the cache
            // empty, so the next getSmiles call reads the database again.
            protected void onSmilesLoaded(ArrayList<IconDetail> objects) {
                List<CustomSmileEntity> saves = new ArrayList<>();
                smiles.clear();

                for (int i = 0, len = objects.size(); i < len; i++) {
                    IconDetail detail = objects.get(i);
                    CustomSmileEntity entity = new CustomSmileEntity();
                    entity.setIconId(detail.getIconId());
                    entity.setWidth(detail.getWidth());
                    entity.setHeight(detail.getHigh());
                    entity.setUrl(detail.getUrl());
                    entity.setSequence(i);
                    entity.setIsGif(detail.getIsGif());
                    saves.add(entity);
                    smiles.add(entity);
                }

                DbManager.getInstance().getCustomSmileStore().saveSmiles(saves);
            }
        });
    }
}
