/*
 * Lists stored business-card entries, optionally limited to one group, and drives their upload,
 * re-upload, rescan and deletion. Image paths passed at start or returned from the camera are
 * loaded as pictures. Each picture becomes a new entry that is saved through the rolodex service
 * and put at the top of the in-memory list behind the adapter. Button clicks from the rows come
 * back to onClick with the row position in the view tag and open option dialogs. After each list
 * change, refreshUploadCount posts the number of successfully uploaded entries on the event bus
 * and redraws the list; the entry waiting for a camera rescan is kept in pendingItem and survives
 * recreation through its company key.
 */
package com.belrebex.qoffice.biz.rolodex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.BCradInfoEntity;
import com.belrebex.core.eventbus.EventRolodex;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.camera.CameraNewActivity;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.rolodex.adapter.CardUploadAdapter;
import com.belrebex.qoffice.biz.rolodex.manager.RolodexService;
import com.belrebex.qoffice.biz.rolodex.data.UploadStatus;
import com.belrebex.qoffice.biz.rolodex.manager.RolodexDataStore;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class ActUploadList extends SwipeBackActivity {
    private ListView uploadList;
    /**
     * Entries shown in the list; every change is made in place on this list and followed by
     * refreshUploadCount, which redraws through the adapter built on it.
     */
    List<BCradInfoEntity> uploadItems = new ArrayList<>();
    private CardUploadAdapter adapter;
    /**
     * Entry being rescanned: it is set before the camera opens and read in onActivityResult to
     * know which entry to replace, and it is not cleared afterwards.
     */
    private BCradInfoEntity pendingItem = null;
    private RolodexService service;
    private RolodexDataStore dao;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActUploadList.class));
    }

    /**
     * The group id is matched against each card's updateTime in onCreate; starting without it
     * shows all cards.
     */
    public static void startWithGroup(Context context, long groupId) {
        Intent intent = new Intent(context, ActUploadList.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }


    /**
     * The paths are turned into new entries of the given group as soon as the screen is created.
     */
    public static void startWithPaths(Context context, String[] paths, long groupId) {
        Intent intent = new Intent(context, ActUploadList.class);
        intent.putExtra("paths", paths);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_upload_list);
        service = ManagerRegistry.getInstance().getRolodexManager();
        dao = DbManager.getInstance().getRolodexDataManager();

        String[] paths = (String[]) getIntent().getSerializableExtra("paths");
        // -1 means no group, so every stored card is shown. Any other value keeps only cards whose
        // updateTime equals it: for example, groupId 5 keeps a card with updateTime 5 and drops
        // cards with updateTime null or 7.
        long id = getIntent().getLongExtra("groupId", -1);
        if (paths != null) {
            uploadFiles(paths, id);
        }

        initBack();
        TextView titleV = (TextView) findViewById(R.id.tvTitle);
        titleV.setText(com.belrebex.base.R.string.card_list);

        uploadList = (ListView) findViewById(R.id.upload_list);
        adapter = new CardUploadAdapter(this, uploadItems, this);
        uploadList.setAdapter(adapter);
        List<BCradInfoEntity> cards = dao.queryAllCards();
        // The count event and the redraw are sent only when the store has cards; with none, the
        // empty list is shown as it is.
        if (cards != null && cards.size() > 0) {
            if (id != -1) {
                for (BCradInfoEntity base : cards) {
                    if (base.getUpdateTime() != null && base.getUpdateTime().longValue() == id) {
                        uploadItems.add(base);
                    }
                }
            } else {
                uploadItems.addAll(cards);
            }

            refreshUploadCount();
        }
        // After recreation, such as while the camera is open, the pending entry is found again by
        // its company value, which is the random UUID key that addUploadItems sets; the entity
        // object itself is not kept in the bundle.
        String pendingKey = savedInstanceState == null ? null : savedInstanceState.getString("pendingCompany");
        if (pendingKey != null) {
            for (BCradInfoEntity base : uploadItems) {
                if (pendingKey.equals(base.getCompany())) {
                    pendingItem = base;
                    break;
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the key is stored. If no reloaded entry matches it, pendingItem stays null and a
        // later camera result is ignored.
        if (pendingItem != null) {
            outState.putString("pendingCompany", pendingItem.getCompany());
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the back button; returning here keeps the back view, which has no
        // position tag, away from the tag parsing below.
        super.onClick(view);
        if (view.getId() == R.id.back) {
            return;
        }
        // Rows tag their clickable views with the row position as text; Integer.valueOf throws if
        // the tag is not a number.
        int position = Integer.valueOf(view.getTag().toString());
        final BCradInfoEntity entity = (BCradInfoEntity) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.field_btn:
                final String label = ((Button) view).getText().toString();
                // The button's current text picks the action, so these strings must match the text
                // the adapter puts on the button; a label that matches neither does nothing.
                if (getString(com.belrebex.base.R.string.crad_re_upload).equals(label)) {
                    showReuploadDialog(entity);
                }
                if (getString(com.belrebex.base.R.string.re_scan).equals(label)) {
                    showRescanDialog(entity);

                }
                break;
            // A delete started by the user shows a toast; the silent form is used when a rescan
            // replaces an entry.
            case com.belrebex.base.R.id.delete:
                deleteItem(entity, true);
                break;
        }
    }

    private void showRescanDialog(BCradInfoEntity entity) {
        final ListSelectDialog dialog = new ListSelectDialog(ActUploadList.this, getResources().getStringArray(com.belrebex.base.R.array.reUpload));
        dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Option 0 remembers the entry and opens the camera for one picture with request
                // code 91, which onActivityResult handles. Option 1 opens the editor with the
                // entry's key and closes this list.
                switch (position) {
                    case 0:
                        pendingItem = entity;
                        CameraNewActivity.launchWithCount(ActUploadList.this, 1, 91);

                        break;
                    case 1:
                        ActCardEditActivity.startEditWithInput(ActUploadList.this, entity.getCompany());
                        finish();
                        break;
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }




    private void showReuploadDialog(final BCradInfoEntity entity){
        final ListSelectDialog dialog = new ListSelectDialog(ActUploadList.this, getResources().getStringArray(com.belrebex.base.R.array.re_up));
        dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        //重新上传
                        showProgressDialog(getString(com.belrebex.base.R.string.uploading));
                        // The existing entry is saved again through the service. On success only
                        // the counter and the list are refreshed, and errors become a toast
                        // message through ErrorMapper.
                        mCompositeSubscription.add(service.saveCard(entity).subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
                            @Override
                            public void onNext(String cardId) {
                                hideProgressDialog();
                               refreshUploadCount();
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideProgressDialog();
                                ErrorMapper.handle(e, (code, message) -> ToastUtils.showToast(ActUploadList.this, message));
                            }

                            @Override
                            public void onComplete() {
                            }
                        }));
                        break;
                    case 1:
                        //修改
                        ActCardEditActivity.startEditWithInput(ActUploadList.this, entity.getCompany());
                        finish();
                        break;
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 91, the rescan started from showRescanDialog, is handled.
        switch (requestCode) {
            case 91:
                // Three things must hold: a remembered entry, a result intent and a "urls" extra;
                // otherwise the old entry is kept.
                if (pendingItem != null && data != null && data.getSerializableExtra("urls") != null) {
                    // The old entry is deleted without a toast, and the new pictures then go into
                    // its group.
                    deleteItem(pendingItem, false);

                    ArrayList<String> urls = (ArrayList<String>) data.getSerializableExtra("urls");
                    if (urls != null && urls.size() > 0) {
                        String[] paths = urls.toArray(new String[urls.size()]);
                        // A null updateTime falls back to group 0, not -1.
                        uploadFiles(paths, pendingItem.getUpdateTime() == null ? 0 : pendingItem.getUpdateTime().longValue());
                    }
                }
                break;
        }
    }


    private void deleteItem(final BCradInfoEntity entity, final boolean shouldToast) {
        // Entries whose status, kept in the phone field, is upload_succeed or identified_failed
        // are deleted through the service and leave the list only when it answers. Any other
        // status is removed from the local database and the list at once.
        if (entity.getPhone().equals(UploadStatus.upload_succeed.toString()) || entity.getPhone().equals(UploadStatus.identified_failed.toString())) {
            mCompositeSubscription.add(service.deleteCard(entity).subscribeWith(new io.reactivex.observers.DisposableObserver<Object>() {
                @Override
                public void onNext(Object response) {
                    if (shouldToast)
                        ToastUtils.showToastResource(ActUploadList.this, com.belrebex.base.R.string.delete_success);
                    // The entry is matched by its company key rather than by identity, and only
                    // the first match is removed; breaking right after remove also stops the loop
                    // from going on over a list that was just changed.
                    for (BCradInfoEntity base : uploadItems) {
                        if (base.getCompany().equals(entity.getCompany())) {
                            uploadItems.remove(base);
                            break;
                        }
                    }
                    refreshUploadCount();
                }

                @Override
                public void onError(Throwable e) {
                    // Failures are shown only for user-started deletes; after a failed silent
                    // delete the entry stays in the list.
                    if (shouldToast) {
                        ErrorMapper.handle(e, (code, message) -> ToastUtils.showToast(ActUploadList.this, message));
                    }
                }

                @Override
                public void onComplete() {
                }
            }));
        } else {
            DbManager.getInstance().getRolodexDataManager().deleteCard(entity);
            uploadItems.remove(entity);
            refreshUploadCount();
        }
    }


    private void uploadFiles(String[] paths, long id) {
        // The result arrives in the callback as an unchecked List of PictureVo.
        CoreHelper.loadPictures(paths, false, new DataCallback() {
            @Override
            public void onDataReceived(Object obj) {
                List<PictureVo> pictures = (List<PictureVo>) obj;
                // A null or empty result adds nothing and is shown as a toast, as are load errors.
                if (pictures != null && pictures.size() > 0) {
                    addUploadItems(pictures, id);
                } else {
                    ToastUtils.showToastResource(ActUploadList.this, R.string.request_attachment_image_failed);
                }

            }

            @Override
            public void onException(int code, String response) {
                // A load failure shows the raw response text as the toast.
                ToastUtils.showToast(ActUploadList.this, response);
            }
        });
    }

    /**
     * Each picture becomes a new entry whose fields hold upload data. Company is a fresh random
     * UUID used as the entry key, department is the file path, email is the creation time as text,
     * updateTime is the group id, and phone is the status, starting at upload.
     */
    private void addUploadItems(List<PictureVo> pictures, long groupId) {
        for (PictureVo p : pictures) {
            String path = p.getPath();
            BCradInfoEntity base = new BCradInfoEntity();
            String code = UUID.randomUUID().toString();
            base.setRowId(LoginDataManager.getInstance().getUid());
            base.setCompany(code);
            base.setDepartment(path);
            base.setEmail(DateUtils.formatDateTime(new Date().getTime()));
            base.setRemark("");
            base.setAddress("");
            base.setStarred(false);
            base.setUpdateTime(groupId);
            base.setPhone(UploadStatus.upload.toString());
            // Save errors are dropped, so the entry stays in the list with the status it holds; a
            // successful save refreshes the counter again.
            mCompositeSubscription.add(service.saveCard(base).subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
                @Override
                public void onNext(String code) {
                    refreshUploadCount();
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            }));

            // Inserting at index 0 puts new entries on top: with pictures A, B, C the list starts
            // C, B, A.
            uploadItems.add(0, base);
        }
        // One refresh after the loop shows all the new entries at once.
        refreshUploadCount();
    }

    /**
     * Counts the entries whose status is upload_succeed, not the ones still uploading: statuses
     * succeed, upload, succeed give 2. The count is posted on the default EventBus as an
     * EventRolodex, and the list is redrawn.
     */
    private void refreshUploadCount() {
        int count = uploadItems.size();
        int uploading = 0;
        if (count > 0) {
            for (BCradInfoEntity u : uploadItems) {
                if (u.getPhone().equals(UploadStatus.upload_succeed.toString())) {
                    uploading++;
                }
            }
        }

        EventRolodex event = new EventRolodex();
        event.uploadCount = uploading;
        EventBus.getDefault().post(event);
        adapter.notifyDataSetChanged();
    }

}
