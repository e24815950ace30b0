/*
 * Foreground service that records a location track for bound clients. A map calls activate to
 * start AMap locating at a 10-second interval. onLocationChanged forwards each valid fix to the
 * map, then keeps only fixes with accuracy within 100 that lie more than 20 from the previous kept
 * one. The first kept fix creates the TrailRecord and starts timers on the shared handler, later
 * fixes extend it, and every kept fix saves the record locally. Timers add a contrail tag every 30
 * minutes and upload the record every minute, either as plain syncs or during an auto-close
 * countdown, and stopRecording finalises, saves and uploads the record, stopping the service once
 * the upload answers.
 */
package com.belrebex.qoffice.biz.trail;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.belrebex.base.R;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.db.entity.TrailRecordEntity;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.eventbus.EventTrailRecord;
import com.belrebex.qoffice.biz.trail.data.TrailRecordLocalRepo;
import com.belrebex.qoffice.biz.trail.data.TrailRecordRepository;
import com.belrebex.qoffice.biz.trail.data.TrailRemoteRepo;
import com.belrebex.qoffice.biz.trail.model.RecordUploadWrapper;
import com.belrebex.qoffice.biz.trail.model.TimedAddress;
import com.belrebex.qoffice.biz.trail.model.TrailRecord;
import com.belrebex.qoffice.biz.trail.presenter.TrailActivity;

import de.greenrobot.event.EventBus;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供记录轨迹的一些服务
 *
 */
public class TrailService extends Service implements AMapLocationListener, LocationSource {

    /**
     * Returned from onBind so in-process clients can call getService and reach this instance
     * directly.
     */
    private final IBinder binder = new LocalBinder();
    /**
     * Partial wake lock taken in onCreate and released in onDestroy.
     */
    PowerManager.WakeLock wakeLock;
    private AMapLocationClient locationClient;
    private OnLocationChangedListener locationListener;
    /**
     * Last kept fix; isMovedEnough measures distance from it, and it is null until the first fix
     * is kept.
     */
    private AMapLocation lastLocation;
    private boolean started = false;
    private TrailListener listener;
    /**
     * Kept fixes in order; a size of 1 marks the first fix, which starts the record.
     */
    private List<AMapLocation> locations = new ArrayList<>();
    /**
     * Null until the first kept fix; stopRecording and the timer tasks read it.
     */
    private TrailRecord trailRecord;
    private Handler handler = new Handler();
    private AutoCloseTask closeTimer;
    private ContrailTagTask contrailTask;
    /**
     * Set only by AutoCloseTask, so that stopRecording uses autoCloseTime instead of the current
     * time as the end time.
     */
    private boolean closedByTimer = false;
    private List<String> shareUids;
    private UploadTask uploadTask;
    /**
     * Absolute end time in ms: the start time plus autoCloseMinutes times 60,000; stays 0 when no
     * countdown was set.
     */
    private long autoCloseTime;
    /**
     * Minutes left in the countdown; set by scheduleAutoClose and decremented once a minute by
     * AutoCloseTask.
     */
    private int autoCloseMinutes;
    /**
     * Timestamp of the last contrail tag, 0 before the first.
     */
    private long contrailTime = 0;

    public TrailService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotice();
        started = true;
        acquireWakeLock();

        // EventTrailRecord is posted here and again in onDestroy, so subscribers hear when the
        // service is created and destroyed.
        EventBus.getDefault().post(new EventTrailRecord());
    }

    private void startForegroundNotice() {
        Intent intent = new Intent(this, TrailActivity.class);
        // The ongoing notification reopens TrailActivity in a new, cleared task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        NotificationCompat.Builder builder;
        builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(getString(com.belrebex.uban.R.string.app_name))
                .setContentText(getString(com.belrebex.uban.R.string.trail_notify_sub_title))
                .setSmallIcon(R.drawable.mipush_small_notification)
                .setContentIntent(pendingIntent)
                .setOngoing(true);
        Notification notification = builder.build();
        startForeground(100101, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not recreate the service after killing it; it lives through its
        // bindings.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Share ids come from the bind intent and may be null; they are copied into the record
        // when the first fix is kept.
        shareUids = intent.getStringArrayListExtra("shareUids");
        return binder;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that are null, carry an error code, or arrive with no map listener are dropped
        // entirely. A valid fix reaches the map before the accuracy and distance filters, so the
        // map can show points that are never recorded.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                if (locationListener != null)
                    locationListener.onLocationChanged(amapLocation);
                else
                    return;
            } else {
                return;
            }
        } else {
            return;
        }
        // Example: a fix with accuracy 150 is drawn on the map but not recorded; a fix without any
        // accuracy is also dropped.
        if (!amapLocation.hasAccuracy() || amapLocation.getAccuracy() > 100) {
            return;
        }
        if (!isMovedEnough(amapLocation)) {
            return;
        }
        amapLocation.setAddress(TrailLocationHelper.buildPoiDescription(amapLocation));

        lastLocation = amapLocation;
        locations.add(amapLocation);
        long t = System.currentTimeMillis();
        // The fix's own time is replaced by wall-clock time, which also becomes the record's start
        // or current time.
        amapLocation.setTime(t);
        if (locations.size() == 1) {
            // scheduleAutoClose runs only if a listener is set when the first fix arrives;
            // otherwise neither the countdown nor the minute upload timer starts.
            if (listener != null) {
                listener.onLocationAdded(amapLocation);
                scheduleAutoClose();
            }
            trailRecord = new TrailRecord();
            trailRecord.setStartTime(t);
            trailRecord.setCurrentTime(t);
            trailRecord.setStartPoint(amapLocation);
            trailRecord.setCurrentPoint(amapLocation);
            trailRecord.add(amapLocation);
            trailRecord.setDate(DateUtils.getCurrentDate());
            // Close type 2 while recording; stopRecording sets 0, and the first successful upload
            // turns 2 into 3.
            trailRecord.setCloseType(2);

            if (autoCloseMinutes > 0) {
                // Example: with 120 minutes and start time S, autoCloseTime is S + 7,200,000 ms.
                autoCloseTime = trailRecord.getStartTime() + autoCloseMinutes * 60 * 1000;
            }

            if (shareUids != null) {
                trailRecord.setShareUids(shareUids);
            }

            contrailTask = new ContrailTagTask();
            // The first contrail tag comes after 30 minutes (1,800,000 ms); the task then reposts
            // itself.
            handler.postDelayed(contrailTask, 1000 * 60 * 30);

        } else {
            if (listener != null) {
                listener.onLocationsUpdated(locations);
            }
            trailRecord.setCurrentTime(t);
            trailRecord.setCurrentPoint(amapLocation);
            trailRecord.add(amapLocation);
        }
        //保存本地结果
        TrailRecordRepository.getInstance().saveRecord(trailRecord);
    }

    private boolean isMovedEnough(AMapLocation amapLocation) {
        // Keeps the first fix unconditionally, then only fixes farther than 20 from the last kept
        // one by TrailLocationHelper.calculateDistance.
        return lastLocation == null || TrailLocationHelper.calculateDistance(lastLocation, amapLocation) > 20;
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map's listener is set before locating starts, since onLocationChanged drops every
        // fix while it is null.
        locationListener = onLocationChangedListener;
        startLocating();
    }

    @Override
    public void deactivate() {
        stopLocating();
    }

    private void stopLocating() {
        // Clearing the listener first makes any late callback return early; the client is stopped,
        // destroyed and dropped so that startLocating builds a new one.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    private void startLocating() {
        // A second activate while a client exists only swaps the listener.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption clientOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            clientOption.setInterval(10000);
            // The client accepts mock locations.
            clientOption.setMockEnable(true);
            locationClient.setLocationOption(clientOption);
            locationClient.startLocation();
        }
    }

    public void setListener(TrailListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    public void stopRecording() {
        // With no kept fix there is nothing to upload, so the service stops at once. Otherwise the
        // end point is the last point, the end time is autoCloseTime after a timer close or now,
        // and the path distance is recomputed before the final save and upload.
        if (trailRecord == null) {
            listener.onRecordStopped();
            stopSelf();
            return;
        }

        //需要上传云端服务器
        trailRecord.setEndPoint(trailRecord.getCurrentPoint());
        if (autoCloseTime != 0 && closedByTimer == true) {
            trailRecord.setEndTime(autoCloseTime);
        } else {
            trailRecord.setEndTime(System.currentTimeMillis());
        }
        float distance = TrailLocationHelper.calculateTrackDistance(trailRecord.getPathPoints());
        trailRecord.setDistance(distance);
        trailRecord.setCloseType(0);
        TrailRecordEntity recordEntity = TrailRecordRepository.getInstance().saveRecord(trailRecord);
        // With stopAfterUpload true, the listener is told and the service stops only when the
        // upload answers, while the steps below run straight away.
        uploadRecord(recordEntity, true);

        // Locating and all three timers stop here, so no further fix or tick changes the finished
        // record.
        stopLocating();
        locations.clear();
        if (handler != null) {
            if (closeTimer != null)
                handler.removeCallbacks(closeTimer);
            if (contrailTask != null)
                handler.removeCallbacks(contrailTask);
            if (uploadTask != null)
                handler.removeCallbacks(uploadTask);
        }
    }

    /**
     * Sends the saved entity to the server; ioToMainTransformer delivers the result on the main
     * thread. Periodic syncs pass false and keep recording; the final call passes true.
     */
    public void uploadRecord(TrailRecordEntity recordEntity, final boolean stopAfterUpload) {
        TrailRemoteRepo remoteRepo = TrailRemoteRepo.getInstance();
        remoteRepo.uploadNewTrack(recordEntity)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<RecordUploadWrapper>() {
                    @Override
                    public void onNext(RecordUploadWrapper result) {
                        handleUploaded(result);
                    }

                    public void handleUploaded(RecordUploadWrapper result) {
                        if (result.getResultCode() == 0) {
                            // The server id is taken only from the first successful upload; that
                            // upload also inserts the returned entity locally and turns close type
                            // 2 into 3.
                            if (trailRecord.getRecordId() == 0) {
                                trailRecord.setRecordId(result.getRecordEntity().getRecordId());

                                if (trailRecord.getCloseType() == 2) {
                                    trailRecord.setCloseType(3);
                                }

                                TrailRecordLocalRepo localRepo = new TrailRecordLocalRepo();
                                localRepo.insertRecord(result.getRecordEntity());
                            }
                        }

                        if (!stopAfterUpload) {
                            return;
                        }

                        if (listener != null)
                            listener.onRecordStopped();
                        stopSelf();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Upload errors are ignored for periodic syncs, while a final upload still
                        // ends with onRecordStopped and stopSelf inside the ErrorMapper callback.
                        ErrorMapper.handleError(t, (code, errorMsg) -> {
                            if (!stopAfterUpload) {
                                return;
                            }

                            if (listener != null)
                                listener.onRecordStopped();
                            stopSelf();
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocating();
        if (handler != null) {
            // Passing null removes every pending task and message on the handler, including the
            // reposted timers.
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().post(new EventTrailRecord());

        releaseWakeLock();
    }

    private void scheduleAutoClose() {
        // Maps the "trailclosetype" preference values 1 to 4 to 60, 120, 180 or 240 minutes; any
        // other value leaves autoCloseMinutes unchanged, normally 0, so there is no countdown.
        // Exactly one of the countdown or the plain upload timer is started, and each ticks every
        // 60 seconds, uploading as it goes.
        int minutes = PrefsManager.getInstance().getIntWithDefault("trailclosetype", 0);
        switch (minutes) {
            case 1:
                autoCloseMinutes = 60;
                break;
            case 2:
                autoCloseMinutes = 60 * 2;
                break;
            case 3:
                autoCloseMinutes = 60 * 3;
                break;
            case 4:
                autoCloseMinutes = 60 * 4;
                break;
            default:
                //不主动停止
                break;
        }

        if (autoCloseMinutes > 0) {
            // The only caller checks listener for null before calling scheduleAutoClose.
            listener.onAutoCloseCountdown(autoCloseMinutes);
            closeTimer = new AutoCloseTask();
            handler.postDelayed(closeTimer, 60 * 1000);
        } else {
            //1分钟上次一次点
            uploadTask = new UploadTask();
            handler.postDelayed(uploadTask, 60 * 1000);
        }
    }

    public int getAutoCloseMinutes() {
        return autoCloseMinutes;
    }

    private void acquireWakeLock() {
        // A second call does nothing while a lock is held; wakeLock stays null if no PowerManager
        // is returned.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass()
                        .getCanonicalName());
                // The lock is held until releaseWakeLock releases it when the service is
                // destroyed.
                wakeLock.acquire();
            }
        }
    }

    private void releaseWakeLock() {
        // Releases only a held lock, so a second call does nothing.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Callbacks for a bound client: first fix, updated path, countdown minutes, contrail tags and
     * the final stop.
     */
    public interface TrailListener {
        void onLocationAdded(AMapLocation location);

        void onLocationsUpdated(List<AMapLocation> locations);

        void onRecordStopped();

        void onAutoCloseCountdown(int minutes);

        void onContrailAdded(TimedAddress address);
    }

    public class LocalBinder extends Binder {
        public TrailService getService() {
            return TrailService.this;
        }
    }

    /**
     * Adds a tag at the current point every 30 minutes. Tag times step from the start time, not
     * the clock: with start S, the tags get S + 1,800,000, then S + 3,600,000 ms. Each tag time
     * also becomes the record's current time, and the record is saved.
     */
    private class ContrailTagTask implements Runnable {

        @Override
        public void run() {
            if (contrailTime == 0) {
                contrailTime = trailRecord.getStartTime();
            }
            AMapLocation location = trailRecord.getCurrentPoint();
            List<TimedAddress> tags = trailRecord.getContrailTag();
            if (tags == null) {
                tags = new ArrayList<>();
                trailRecord.setContrailTag(tags);
            }
            TimedAddress tag = new TimedAddress();
            tag.setAddr(location.getAddress());
            tag.setLat(location.getLatitude());
            tag.setLng(location.getLongitude());
            contrailTime = contrailTime + 1000 * 60 * 30;
            tag.setTime(contrailTime);
            tags.add(tag);

            if (listener != null) {
                listener.onContrailAdded(tag);
            }

            trailRecord.setCurrentTime(contrailTime);
            TrailRecordRepository.getInstance().saveRecord(trailRecord);

            handler.postDelayed(this, 1000 * 60 * 30);
        }
    }

    /**
     * Runs once a minute. Example with 60 minutes: the first run leaves 59 and reports it, and the
     * sixtieth run reaches 0, sets closedByTimer and calls stopRecording, whose end time is then
     * autoCloseTime. Every earlier run uploads the saved record without stopping.
     */
    private class AutoCloseTask implements Runnable {

        @Override
        public void run() {
            autoCloseMinutes--;

            if (autoCloseMinutes > 0) {
                if (listener != null)
                    listener.onAutoCloseCountdown(autoCloseMinutes);

                TrailRecordEntity entity = TrailRecordRepository.getInstance().getRecordEntity(trailRecord.getId());
                if (entity != null) {
                    uploadRecord(entity, false);
                }

                handler.postDelayed(this, 60 * 1000);
            } else {
                closedByTimer = true;
                stopRecording();
            }
        }
    }

    private class UploadTask implements Runnable {

        @Override
        public void run() {
            //每隔1分钟和服务器同步一次
            TrailRecordEntity entity = TrailRecordRepository.getInstance().getRecordEntity(trailRecord.getId());
            // The upload is skipped when no saved entity exists for the record's local id, but the
            // timer still reposts itself.
            if (entity != null) {
                uploadRecord(entity, false);
            }

            handler.postDelayed(this, 60 * 1000);
        }
    }
}
