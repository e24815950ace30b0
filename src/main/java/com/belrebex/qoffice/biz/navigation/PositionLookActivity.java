/*
 * Shows one shared or collected location on an AMap map, with navigation, forwarding, collecting
 * and deleting. It is opened either by start with a PositionMessageVo or by startForResult with a
 * CollectionVo. In the second case onCreate builds a PositionMessageVo from the collection, so the
 * rest of the code reads one object. onCreate also registers with EventBus and asks
 * AMapLocationHelper for the device location; the confirm layout gets its click listener only when
 * onEventMainThread delivers that location. The "more" menu forwards the position (saving a map
 * snapshot first when there is no image path), collects a chat message, or deletes a collection
 * and returns its id to the caller.
 */
package com.belrebex.qoffice.biz.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.common.AMapLocationHelper;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.eventbus.EventLocation;
import com.belrebex.core.widget.ActionMenu;
import com.belrebex.core.widget.ActionMenu.ActionItem;
import com.belrebex.core.widget.dialog.ClickableItem;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.PositionMessageVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;
import io.reactivex.observers.DisposableCompletableObserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PositionLookActivity extends SwipeBackActivity {
    private MapView mapView;

    // 设置
    private RelativeLayout sureLayout;

    // 数据
    private CollectionVo collection;
    /**
     * Non-null once onCreate passes its checks; when the activity is opened from a collection, it
     * is built there.
     */
    private PositionMessageVo positionMessage;
    /**
     * Device location from the latest EventLocation; null until one arrives, and navigation needs
     * it as the origin.
     */
    private LatLng currentLatLng;
    private ListSelectDialog dialog;

    private TextView rightText;
    private ActionMenu menuDialog;
    private AMap aMap = null;

    private TextView locationText;
    private TextView locationAddressText;

    private ImageView locationPoint;
    /**
     * Rendered pixels of the location_point view, used as the marker icon; a non-null value also
     * means the marker has already been added.
     */
    private Bitmap pointBitmap;

    /**
     * Its requestLocation answer comes back as an EventLocation through EventBus, not as a return
     * value.
     */
    AMapLocationHelper presenter = new AMapLocationHelper();

    public static void start(Context context, PositionMessageVo pm) {
        Intent intent = new Intent(context, PositionLookActivity.class);
        intent.putExtra("data", pm);
        context.startActivity(intent);

    }

    /**
     * When the collection is deleted here, the caller gets RESULT_OK with a "delete" extra holding
     * the collection's unique id.
     */
    public static void startForResult(Activity context, CollectionVo collectionVo, int reqCode) {
        Intent intent = new Intent(context, PositionLookActivity.class);
        intent.putExtra("collectVo", collectionVo);
        context.startActivityForResult(intent, reqCode);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lookposition);

        initBack();
        positionMessage = getIntent().getParcelableExtra("data");
        collection = getIntent().getParcelableExtra("collectVo");
        if (positionMessage == null && collection == null) {
            finish();
            return;
        }
        //收藏赋值
        if (positionMessage == null) {
            // Type 26, bida false and the collection's URL as content give the built message the
            // fields that forwardPosition copies.
            positionMessage = new PositionMessageVo();
            positionMessage.positionVo = collection.getPositionVo();
            positionMessage.setBida(false);
            positionMessage.setType(26);
            positionMessage.setContent(collection.getPositionVo().getUrl());
        }
        // A latitude of exactly 0 counts as missing position data; the activity shows an error
        // toast and closes.
        if (positionMessage == null || positionMessage.positionVo == null || positionMessage.positionVo.getLatitude() == 0) {
            ToastUtils.showToast(this, getString(com.belrebex.base.R.string.position_error));
            finish();
            return;
        }

        // Paired with the unregister in onDestroy; onEventMainThread receives the answer to the
        // location request below.
        EventBus.getDefault().register(this);
        presenter.requestLocation(this);
        mapView = (MapView) findViewById(R.id.mapview);
        sureLayout = (RelativeLayout) findViewById(R.id.sure);
        // Stays disabled until the first location arrives.
        sureLayout.setEnabled(false);

        rightText = (TextView) findViewById(R.id.tv_right);
        rightText.setOnClickListener(this);
        locationText = (TextView) findViewById(R.id.locationtext);
        locationText.setText(positionMessage.positionVo.getTitle());
        locationAddressText = (TextView) findViewById(R.id.locationtext_address);
        locationAddressText.setText(positionMessage.positionVo.getAddress());
        locationPoint = (ImageView) findViewById(R.id.location_point);
        // The drawing cache is enabled so that onWindowFocusChanged can take the view's rendered
        // pixels as a marker bitmap.
        locationPoint.setDrawingCacheEnabled(true);
        locationPoint.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        mapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }

        // Zoom 18 with a 30-degree tilt, centred on the message position; the same camera is set
        // again before navigation and before the snapshot.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(positionMessage.positionVo.getLatitude(), positionMessage.positionVo.getLongitude()), 18,
                30, 0)));

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Deferred to window focus instead of onCreate, when the view has been drawn and
        // getDrawingCache can return its pixels. Once the bitmap is taken, the view is hidden and
        // the bitmap becomes the marker; the null check stops a second marker on later focus
        // changes.
        if (pointBitmap == null) {
            pointBitmap = locationPoint.getDrawingCache();
            locationPoint.setVisibility(View.INVISIBLE);
            aMap.addMarker(new MarkerOptions().position(new LatLng(positionMessage.positionVo.getLatitude(), positionMessage.positionVo.getLongitude())).icon(
                    BitmapDescriptorFactory.fromBitmap(pointBitmap)));
        }

    }

    /**
     * EventBus calls this on the main thread for each EventLocation; every update replaces
     * currentLatLng and sets the confirm listener again.
     */
    public void onEventMainThread(EventLocation result) {
        currentLatLng = new LatLng(result.lat, result.lng);
        sureLayout.setEnabled(true);
        sureLayout.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.sure:// 导航
                EventTracker.onEvent(AnalyticsEvents.POSITION_NAVIGATE);
                // Centres the map on the destination again before offering the app list.
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(positionMessage.positionVo.getLatitude(), positionMessage.positionVo.getLongitude()), 18,
                        30, 0)));
                final LatLng destination = new LatLng(positionMessage.positionVo.getLatitude(), positionMessage.positionVo.getLongitude());
                // currentLatLng is the origin, so without a location fix no list is shown.
                if (currentLatLng != null) {
                    List<String> apps = MapAppLauncher.getNavigationApps(this);
                    List<ClickableItem> clickableItems = new ArrayList<>();
                    for (final String app : apps) {
                        clickableItems.add(new ClickableItem() {
                            @Override
                            public void onClick() {
                                // The app is picked by matching the item's text against string
                                // resources; text matching none of them only dismisses the dialog.
                                if (getString(com.belrebex.base.R.string.GaoDeNvAPP).equals(getShowText())) {
                                    MapAppLauncher.openGaodeApp(PositionLookActivity.this, currentLatLng.latitude, currentLatLng.longitude, destination.latitude, destination.longitude);
                                } else if (getString(com.belrebex.base.R.string.GaoDeNvURL).equals(getShowText())) {
                                    MapAppLauncher.openGaodeWeb(PositionLookActivity.this, currentLatLng.latitude, currentLatLng.longitude, destination.latitude, destination.longitude);
                                } else if (getString(com.belrebex.base.R.string.BaiDuNvAPP).equals(getShowText())) {
                                    MapAppLauncher.openBaiduApp(PositionLookActivity.this, currentLatLng.latitude, currentLatLng.longitude, destination.latitude, destination.longitude);
                                } else if (getString(com.belrebex.base.R.string.BaiDuNvURL).equals(getShowText())) {
                                    MapAppLauncher.openBaiduWeb(PositionLookActivity.this, currentLatLng.latitude, currentLatLng.longitude, destination.latitude, destination.longitude);
                                } else if (getString(com.belrebex.base.R.string.TenCentNvURL).equals(getShowText())) {
                                    MapAppLauncher.openTencentWeb(PositionLookActivity.this, currentLatLng.latitude, currentLatLng.longitude, destination.latitude, destination.longitude);
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public String getShowText() {
                                return app;
                            }
                        });
                    }

                    // Built again on every tap, so the list reflects the current result of
                    // getNavigationApps.
                    dialog = new ListSelectDialog(this, clickableItems, true);

                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
                break;
            case R.id.tv_right:// 更多
                EventTracker.onEvent(AnalyticsEvents.POSITION_MORE);
                final List<ActionItem> actions = new ArrayList<ActionItem>();
                ActionItem action = new ActionItem();
                action.iconText = getString(com.belrebex.base.R.string.icon_font_wo2);
                action.contentText = getString(com.belrebex.base.R.string.send_coll);
                actions.add(action);
                // Collect is offered only for a chat message (no collection) whose status is 0; a
                // collection gets Delete instead. Send always comes first.
                if (collection == null) {
                    if (positionMessage.status == 0) {
                        action = new ActionItem();
                        action.iconText = getString(com.belrebex.base.R.string.icon_font_shoucang);
                        action.contentText = getString(com.belrebex.base.R.string.webview_collect);
                        actions.add(action);
                    }
                } else {
                    action = new ActionItem();
                    action.iconText = getString(com.belrebex.base.R.string.icon_font_yishanchu);
                    action.contentText = getString(com.belrebex.base.R.string.delete);
                    actions.add(action);
                }
                // The menu and its listener are made once. The listener uses the clicked view's
                // tag as an index into the actions list captured on that first build, while
                // setItems below refreshes the displayed items on each tap.
                if (menuDialog == null) {
                    menuDialog = new ActionMenu(this, actions, v1 -> {
                        String msg = actions.get((Integer) v1.getTag()).contentText;
                        if (msg.equals(getString(com.belrebex.base.R.string.send_coll))) {
                            // A position with no image path is first snapshotted to a file, and
                            // forwarding then runs in the callback; otherwise it is forwarded at
                            // once.
                            if (TextUtils.isEmpty(positionMessage.positionVo.getPath())) {
                                captureMapToFile(() -> forwardPosition());
                            } else {
                                forwardPosition();
                            }
                        } else if (msg.equals(getString(com.belrebex.base.R.string.webview_collect))) {
                            collectPosition();
                        } else if (msg.equals(getString(com.belrebex.base.R.string.delete))) {
                            deletePosition();
                        }
                        menuDialog.dismiss();
                    });
                }

                menuDialog.setItems(actions);
                menuDialog.show(v, this);
                break;
        }
    }

    /**
     * Shows a progress dialog, centres the map again and waits 200 ms before taking the
     * screenshot. It then crops the shot and saves it in the external cache dir, stores the path
     * on positionVo and runs callback. If saving throws, callback is skipped.
     */
    private void captureMapToFile(final Runnable callback) {
        showProgressDialog(false);
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(positionMessage.positionVo.getLatitude(), positionMessage.positionVo.getLongitude()), 18,
                30, 0)));
        ThreadUtils.postDelayed(() -> aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {

            @Override
            public void onMapScreenShot(Bitmap bitmap) {

                // The crop keeps the middle third vertically and the middle two thirds
                // horizontally. A 1080x1920 shot gives a 720x640 bitmap drawn at (-180, -640),
                // which covers x 180–900 and y 640–1280 of the original, around the centred
                // position.
                int height = bitmap.getHeight() / 3;
                int width = bitmap.getWidth() * 2 / 3;
                int x = -bitmap.getWidth() / 6;
                int y = -bitmap.getHeight() / 3;

                // 处理转化
                Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                canvas.drawBitmap(bitmap, x, y, null);

                // The crop is encoded as PNG and decoded again with these options, and the result
                // is the bitmap written to disk.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ALPHA_8;
                options.inJustDecodeBounds = false;
                options.outHeight = height;
                options.outWidth = width;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] out = baos.toByteArray();
                Bitmap resizeBmp = BitmapFactory.decodeByteArray(out, 0, out.length, options);

                try {
                    // The expression is already a String when the coordinates are appended, so
                    // latitude and longitude are joined as text: 31.2 and 121.5 give
                    // 31.2121.5.png.
                    String path = PositionLookActivity.this.getExternalCacheDir() + File.separator + positionMessage.positionVo.getLatitude() + positionMessage.positionVo.getLongitude() + ".png";
                    FileOutputStream fout;
                    fout = new FileOutputStream(path);
                    resizeBmp.compress(Bitmap.CompressFormat.PNG, 100, fout);
                    try {
                        fout.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // With the path set, later forwards skip the snapshot.
                    positionMessage.positionVo.setPath(path);
                    if (callback != null) {
                        callback.run();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Hides the progress dialog whether saving succeeded or threw.
                    hideProgressDialog();
                }
            }

            // The status variant does nothing; the one-argument callback above does the work.
            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
            }
        }), 200);
    }

    /**
     * Copies content, position, type and bida into a ForwardMessageVo and passes it to
     * SelectChatActivity, where the target chat is chosen.
     */
    private void forwardPosition() {
        EventTracker.onEvent(AnalyticsEvents.POSITION_FORWARD);

        ForwardMessageVo messageVo = new ForwardMessageVo();
        messageVo.setContent(positionMessage.content);
        messageVo.setPositionVo(positionMessage.positionVo);
        messageVo.setType(positionMessage.type);
        messageVo.setBida(positionMessage.isBida);

        SelectChatActivity.startWithMessage(this, messageVo);

    }

    /**
     * Only a message with a conversation id can be collected; with no cid, or no MessageStore for
     * it, nothing happens.
     */
    private void collectPosition() {
        CollectionVo collectionVo = new CollectionVo();
        if (!TextUtils.isEmpty(positionMessage.cid)) {
            MessageStore store = ManagerRegistry.getInstance().getImManager().getMessageStore(positionMessage.cid);
            if (store == null) {
                return;
            }
            // The unique id is the message type and the message id joined by an underscore, so
            // type 2 and id 88 give 2_88.
            collectionVo.setUniqueId(store.getMessageType() + "_" + positionMessage.getMessageId());
            // For message type 2 the name also carries the store's draft after a dash.
            collectionVo.setName(store.getMessageType() == 2 ? positionMessage.name + " - " + store.getDraft() : positionMessage.name);
            collectionVo.setCollectTime(LoginDataManager.getInstance().getServerTime());
            // 26 is the same type that onCreate gives to positions built from collections.
            collectionVo.setContentType(26);
            collectionVo.setUid(positionMessage.sendId);
            collectionVo.setPositionVo(positionMessage.positionVo);

            // Runs the add on an IO thread and reports the result on the main thread; the
            // disposable is held in the inherited mCompositeSubscription.
            mCompositeSubscription.add(ManagerRegistry.getInstance().getCollectionManager().addCollection(collectionVo).compose(RxTransformers.completableIoToMain()).subscribeWith(new DisposableCompletableObserver() {
                @Override
                public void onComplete() {
                    showToast(getString(com.belrebex.base.R.string.chat_collect_success));
                }

                @Override
                public void onError(Throwable e) {
                    ErrorMapper.handleError(e, (code, msg) -> showToast(msg));
                }
            }));
        }
    }

    /**
     * Reached only when the activity was opened from a collection, because Delete is offered only
     * then. On success it returns the id under "delete" and closes.
     */
    private void deletePosition() {//删除地理位置消息
        mCompositeSubscription.add(ManagerRegistry.getInstance().getCollectionManager().deleteCollection(collection.getUniqueId()).compose(RxTransformers.completableIoToMain()).subscribeWith(new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                showToast(getString(com.belrebex.base.R.string.delete_success));
                Intent intent = new Intent();
                intent.putExtra("delete", collection.getUniqueId());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                showToast(getString(com.belrebex.base.R.string.delete_failure));
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle callback is passed on to the MapView; onPause and onSaveInstanceState
        // below do the same.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
