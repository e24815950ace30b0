/*
 * Plays voice clips from local paths or downloaded remote URLs, and records voice clips to AMR-NB
 * files, all through one shared instance. play() stops any playback and recording first. It then
 * starts a MediaPlayer directly, uses a cached file on disk, or downloads the file and plays it
 * only if that URL is still current. startRecord() and stopRecord() drive a MediaRecorder under
 * recordLock, while player access is guarded by playLock. A Timer polls on a fixed period and
 * posts play progress, record duration and volume level to listeners on the main handler, and
 * callbacks report states and errors as small integer codes.
 */
package com.belrebex.core.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.text.TextUtils;

import com.belrebex.base.R;
import com.belrebex.component.AppComponents;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.FileNameUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.qoffice.analytics.ManagerRegistry;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class VoiceManager {

    /**
     * Amplitude treated as full scale when mapping MediaRecorder.getMaxAmplitude() onto volume
     * levels.
     */
    private static final int MAX_VOICE_VALUE = 15000;
    /**
     * Highest volume level reported; levels run from 1 up to this value.
     */
    private static final int MAX_VOICE_LEVEL = 10;
    private static final int HWDEC_START = 6;

    /**
     * Chooses the recorder audio source in startRecord: when false the HWDEC_START source with a
     * fixed bit rate is used, otherwise the microphone.
     */
    private static volatile boolean useVoiceRecognition;

    //play
    private MediaRecorder recorder = null;
    private MediaPlayer player = null;
    public VoicePlayListener playListener;
    /**
     * The URL or path passed to play(); it is the play id that pausePlay, resumePlay and stopPlay
     * must match, and it is null when nothing is playing or pending.
     */
    public String currentPath;
    /**
     * Guards player, which is touched by callers, MediaPlayer callbacks and the timer thread.
     */
    private Lock playLock = new ReentrantLock();
    /**
     * URLs whose download is in flight, so repeated play() calls for the same URL start no second
     * download.
     */
    private List<String> pendingDownloads = new ArrayList<>();

    private Timer timer;
    private TimerRunnable timerRunnable;
    /**
     * Poll interval in milliseconds, shared by play progress, record progress and volume
     * reporting.
     */
    private int timerPeriod = 50;

    //record
    private Lock recordLock = new ReentrantLock();

    private VoiceRecordListener recordListener;
    private VoiceVolumeListener volumeListener;
    private File recordFile;
    private Context context;
    /**
     * Wall-clock start of the current recording in milliseconds; 0 means no recording was started
     * or the start failed.
     */
    private long recordStartTime;
    private static VoiceManager instance;

    private VoiceManager() {
        context = AppContext.getContext();
    }

    /**
     * Creates the single instance lazily on first call.
     */
    public static VoiceManager getInstance() {
        if (instance == null) {
            instance = new VoiceManager();
        }
        return instance;
    }

    /**
     * Starts playback of url, replacing whatever is playing or recording; an empty url is ignored.
     * Local paths play at once, while a remote URL plays from its cached file in the voice
     * directory or, if there is none, after download.
     */
    public void play(final String url, VoicePlayListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Stopping first reports state 2 to the previous listener and clears currentPath before
        // the new listener is assigned.
        stopPlayer();
        stopRecord();
        currentPath = url;
        playListener = listener;
        // For example "/sdcard/a.amr" has no scheme and plays directly, while an http URL goes
        // through the cache lookup.
        if (isLocalUri(currentPath)) {
            startPlayer(currentPath);
        } else {
            // 远程路径查找磁盘是否已有缓存
            File fileCache = new File(FileUtils.getVoiceDir(context), FileNameUtils.toFileName(url));
            if (!fileCache.exists()) {
                synchronized (pendingDownloads) {
                    // A repeat request while the same URL is downloading returns here, but
                    // currentPath and playListener were already replaced above, so the finished
                    // download plays for the latest listener.
                    if (pendingDownloads.contains(url)) {
                        return;
                    }
                    pendingDownloads.add(url);
                }
                ManagerRegistry.getInstance().getFileManager().downloadFile(currentPath, FileUtils.getVoiceDir(context).getAbsolutePath(), new SafeCallback<String>(context) {
                    @Override
                    public void onDataSuccess(String data) {
                        onDownloaded(data);
                    }

                    public void onDownloaded(String path) {
                        pendingDownloads.remove(url);
                        // Plays only if no later play() or stop has changed currentPath in the
                        // meantime, so a stale download is left unplayed.
                        if (url.equals(currentPath)) {
                            startPlayer(path);
                        }
                    }

                    @Override
                    public void onException(int errorCode, String reason) {
                        super.onException(errorCode, reason);
                        pendingDownloads.remove(url);
                        if (playListener != null) {
                            // Error code 4 marks a failed download.
                            playListener.onPlayError(url, 4);
                            playListener = null;
                        }
                        currentPath = null;
                    }
                });
            } else {
                startPlayer(fileCache.getAbsolutePath());
            }
        }
    }

    /**
     * Pauses only when playId matches currentPath and the player is playing; it then stops polling
     * and reports state 3.
     */
    public void pausePlay(String playId) {
        if (TextUtils.isEmpty(playId) || TextUtils.isEmpty(currentPath)) {
            return;
        }
        if (playId.compareTo(currentPath) != 0) {
            return;
        }
        playLock.lock();
        if (player == null) {
            playLock.unlock();
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            stopTimers();
            if (playListener != null) {
                playListener.onPlayStateChanged(currentPath, 3);
            }
        }
        playLock.unlock();
    }

    /**
     * Restarts a paused player for the matching playId, resumes polling and reports state 1.
     */
    public void resumePlay(String playId) {
        if (TextUtils.isEmpty(playId) || TextUtils.isEmpty(currentPath)) {
            return;
        }
        if (playId.compareTo(currentPath) != 0) {
            return;
        }
        playLock.lock();
        if (player == null) {
            playLock.unlock();
            return;
        }
        if (!player.isPlaying()) {
            player.start();
            startTimers();
            if (playListener != null) {
                playListener.onPlayStateChanged(currentPath, 1);
            }
        }
        playLock.unlock();
    }

    /**
     * Stops playback only when playId matches the current one; stopPlayer then reports state 2.
     */
    public void stopPlay(String playId) {
        if (TextUtils.isEmpty(playId) || TextUtils.isEmpty(currentPath)) {
            return;
        }

        if (playId.compareTo(currentPath) != 0) {
            return;
        }
        stopPlayer();
    }


    /**
     * The volume listener is kept on the instance; stopRecord does not clear it.
     */
    public String startRecordWithVolume(VoiceRecordListener listener, VoiceVolumeListener volumeListener) {
        this.volumeListener = volumeListener;
        return startRecord(listener);
    }

    /**
     * Starts an AMR-NB recording into a new file in the voice directory and returns its absolute
     * path, or null on failure. If a recorder already exists, nothing new starts, the listener is
     * not replaced, and the path of the current file is returned (or null if there is none).
     */
    public String startRecord(VoiceRecordListener listener) {
        // 停止播放
        stopPlayer();
        recordLock.lock();
        try {
            if (recorder == null) {
                recordListener = listener;
                recorder = new MediaRecorder();
                if (!useVoiceRecognition) {
                    recorder.setAudioSource(HWDEC_START);
                    recorder.setAudioEncodingBitRate(5525);
                } else {
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                }
                // Output format is set before the encoder, and both before prepare(), as
                // MediaRecorder requires.
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                //create record file
                recordFile = createRecordFile();
                // 设置录音保存的路径
                recorder.setOutputFile(recordFile.getAbsolutePath());
                // Set before prepare() so that getRecordDuration and the timer see a nonzero start
                // once recording is under way.
                recordStartTime = System.currentTimeMillis();
                // 开始录音
                recorder.prepare();
                // Timers start before recorder.start(); reportRecordProgress and reportAmplitude
                // do nothing until recorder, recordFile and recordStartTime are all set.
                startTimers();
                recorder.start();
                if (recordListener != null) {
                    // State 1 tells the listener that recording began.
                    recordListener.onRecordStart(1);
                }
            }
        } catch (Exception e) {
            // 提示用户录音失败
            ToastUtils.showToastResource(AppContext.getContext(), R.string.record_fail);
            // Any failure tears down the recorder, timers and partial file, reports error 3 and
            // resets the start time, leaving the manager ready for another startRecord.
            if (recorder != null) {
                recorder.reset();
                recorder.release();
                recorder = null;
            }
            stopTimers();
            if (recordFile != null) {
                recordFile.delete();
                recordFile = null;
            }
            if (recordListener != null) {
                recordListener.onRecordError(3);
                recordListener = null;
            }
            recordStartTime = 0;
            return null;
        } finally {
            recordLock.unlock();
        }
        return (recordFile != null) ? recordFile.getAbsolutePath() : null;
    }

    /**
     * Stops the current recording and returns its length in whole seconds counted from
     * recordStartTime; for example, 2500 ms gives 2, and 0 is returned when recordStartTime is 0.
     * With no active recorder it changes nothing but still computes the value.
     */
    public int stopRecord() {
        recordLock.lock();
        try {
            if (recorder != null) {
                // MediaRecorder.stop() throws RuntimeException when no valid audio was captured;
                // the catch below then deletes the file and reports error 3.
                recorder.stop();
                if (recordListener != null) {
                    // State 2 reports a normal stop; the file stays on disk for the caller.
                    recordListener.onRecordStart(2);
                    recordListener = null;
                    recordFile = null;
                }
            }
        } catch (RuntimeException re) {
            if (recordFile != null) {
                recordFile.delete();
                recordFile = null;
            }
            if (recordListener != null) {
                recordListener.onRecordError(3);
                recordListener = null;
            }
        } finally {
            // Release and timer shutdown run on both paths, so a later startRecord finds recorder
            // null and can begin again.
            if (recorder != null) {
                recorder.release();
                stopTimers();
                recorder = null;
            }
            recordLock.unlock();
        }
        return recordStartTime != 0 ? (int) ((System.currentTimeMillis() - recordStartTime) / 1000) : 0;
    }

    public int getRecordDuration() {
        return recordStartTime != 0 ? (int) ((System.currentTimeMillis() - recordStartTime) / 1000) : 0;
    }

    /**
     * Treats a missing scheme, "file" or "content" as local; any other scheme, such as http, is
     * fetched and cached.
     */
    private boolean isLocalUri(String uriStr) {
        Uri uri = Uri.parse(uriStr);
        String scheme = uri.getScheme();
        return (TextUtils.isEmpty(scheme) || scheme.compareTo("file") == 0 || scheme.compareTo("content") == 0);
    }

    /**
     * Creates a MediaPlayer for path under playLock, prepares it synchronously, then starts
     * polling and playback. On a setup failure it reports error 2 for argument, state or
     * permission problems and error 1 for I/O, then releases the player and clears currentPath.
     */
    private void startPlayer(String path) {
        playLock.lock();
        player = new MediaPlayer();
        player.reset();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            if (fis == null || fis.getFD() == null) {
                player.setDataSource(path);
            } else {
                FileDescriptor fd = fis.getFD();
                // A FileDescriptor data source can be closed once this call returns, which the
                // finally block does after prepare().
                player.setDataSource(fd);
            }
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (playListener != null) {
                        // State 1 marks playback as ready.
                        playListener.onPlayStateChanged(currentPath, 1);
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // currentPath is saved first because stopPlayer clears it; the listener
                    // therefore gets state 2 from stopPlayer and then state 4 for completion.
                    String path = currentPath;
                    stopTimers();
                    stopPlayer();
                    if (playListener != null) {
                        playListener.onPlayStateChanged(path, 4);
                        playListener = null;
                    }
                    currentPath = null;
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Saved for the same reason as on completion; the listener sees state 2 and
                    // then error 3.
                    String path = currentPath;
                    stopTimers();
                    stopPlayer();
                    if (playListener != null) {
                        playListener.onPlayError(path, 3);
                        playListener = null;
                    }
                    currentPath = null;
                    return false;
                }
            });
            // prepare() blocks until the file is ready; the timer starts just before playback
            // begins.
            player.prepare();
            startTimers();
            player.start();
        } catch (IllegalArgumentException e) {
            if (playListener != null) {
                playListener.onPlayError(currentPath, 2);
                playListener = null;
            }
            currentPath = null;
            player.release();
            player = null;
            e.printStackTrace();
        } catch (IllegalStateException e) {
            if (playListener != null) {
                playListener.onPlayError(currentPath, 2);
                playListener = null;
            }
            currentPath = null;
            player.release();
            player = null;
            e.printStackTrace();
        } catch (SecurityException e) {
            if (playListener != null) {
                playListener.onPlayError(currentPath, 2);
                playListener = null;
            }
            currentPath = null;
            player.release();
            player = null;
            e.printStackTrace();
        } catch (IOException e) {
            if (playListener != null) {
                playListener.onPlayError(currentPath, 1);
                playListener = null;
            }
            currentPath = null;
            player.release();
            player = null;
            e.printStackTrace();
        } finally {
            playLock.unlock();
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stops and releases the player, stops polling, reports state 2 with the current path and
     * clears currentPath; it does nothing when no player exists. A stop() failure from a wrong
     * player state is logged and ignored so that release still happens.
     */
    public void stopPlayer() {
        playLock.lock();
        if (player == null) {
            playLock.unlock();
            return;
        }
        try {
            player.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        player.release();
        stopTimers();
        if (playListener != null) {
            playListener.onPlayStateChanged(currentPath, 2);
        }

        currentPath = null;
        player = null;
        playLock.unlock();
    }

    /**
     * Polls play progress, record progress and record volume every timerPeriod ms.
     */
    private void startTimers() {
        // Each call makes a fresh Timer thread; the task runs immediately and then repeats,
        // serving playback and recording alike.
        timer = new Timer("VoiceRecorder");
        timerRunnable = new TimerRunnable();
        timer.schedule(timerRunnable, 0, timerPeriod);
    }

    /**
     * Posts one volume level to the main thread while recording. getMaxAmplitude returns the peak
     * since its previous call, so each post reflects the last poll interval.
     */
    private void reportAmplitude() {
        if (volumeListener != null && recorder != null && recordFile != null && recordStartTime != 0) {
            AppComponents.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Recorder is checked again on the main thread because stopRecord may have
                    // released it after the post.
                    if (volumeListener != null && recorder != null) {
                        try {
                            int amplitude = recorder.getMaxAmplitude();
                            AppLogger.info("--", "Recorder.getMaxAmplitude()===" + amplitude);
                            // For example, 7500 gives 10*7500/15000+1 = 6, silence gives 1, and
                            // 15000 gives 11, which the next line clamps to 10.
                            amplitude = MAX_VOICE_LEVEL * amplitude / MAX_VOICE_VALUE + 1;
                            amplitude = amplitude > MAX_VOICE_LEVEL ? MAX_VOICE_LEVEL : amplitude;
                            AppLogger.info("--", "Recorder.myvoice===" + amplitude);
                            volumeListener.onVolumeChanged(amplitude);
                        } catch (Exception ex) {
                            // Any failure reading the amplitude reports the lowest level, 1.
                            volumeListener.onVolumeChanged(1);
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts the elapsed recording time in whole seconds to the record listener on the main thread.
     */
    private void reportRecordProgress() {
        if (recordListener != null && recorder != null && recordFile != null && recordStartTime != 0) {
            AppComponents.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (recordListener != null) {
                        recordListener.onRecordProgress(getRecordDuration());
                    }
                }
            });
        }
    }

    /**
     * Posts the percentage played; for example, position 3000 ms of 12000 ms gives 25. A report is
     * posted only when both duration and position are positive, and exceptions are swallowed so
     * the timer thread keeps running.
     */
    private void reportPlayProgress() {
        try {
            if (playListener != null && player != null && player.isPlaying()) {
                if (player.getDuration() > 0 && player.getCurrentPosition() > 0) {
                    AppComponents.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (player != null) {
                                playListener.onPlayProgress(currentPath, 100 * player.getCurrentPosition() / player.getDuration());
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            // DO NOTHING
        }

    }

    /**
     * Public entry point that cancels polling; used by pause, stop and both MediaPlayer end
     * callbacks.
     */
    public void stopTimers() {
        cancelTimers();
    }

    /**
     * Cancels both the Timer and its task and nulls them, so startTimers can create new ones.
     */
    private void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerRunnable != null) {
            timerRunnable.cancel();
            timerRunnable = null;
        }
    }

    private File createRecordFile() {
        File dir = FileUtils.getVoiceDir(context);
        // Names the file after the current millisecond timestamp, inside the voice directory.
        return new File(dir, "" + System.currentTimeMillis());
    }

    /**
     * Runs on the Timer thread; each report method checks its own listener and media object, so
     * one task serves both playback and recording.
     */
    private class TimerRunnable extends TimerTask {
        @Override
        public void run() {
            reportPlayProgress();
            reportRecordProgress();
            reportAmplitude();
        }
    }
}
