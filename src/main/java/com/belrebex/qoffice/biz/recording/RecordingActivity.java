/*
 * Records a voice clip, plays it back, and returns the uploaded clip's details to the activity
 * that launched it. Record taps toggle recording through VoiceManager; stopping swaps the record
 * button for the playback panel, and the listener callbacks drive the timer text and the two level
 * views. The path returned when recording starts is the shared key that the stop, playback, upload
 * and delete steps check, and releaseRecording clears everything on a retake and on destroy.
 */
package com.belrebex.qoffice.biz.recording;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.voice.VoiceManager;
import com.belrebex.core.voice.VoicePlayListener;
import com.belrebex.core.voice.VoiceRecordListener;
import com.belrebex.core.voice.VoiceVolumeListener;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.inputbar.VoiceView;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.HashMap;

//录音
public class RecordingActivity extends AppBaseActivity {

    @BindView(com.belrebex.uban.R.id.txt_record_time)
    TextView mTxtRecordTime;
    @BindView(com.belrebex.uban.R.id.fi_play)
    FontIcon mFiPlay;
    @BindView(com.belrebex.uban.R.id.play_container)
    RelativeLayout mPlayContainer;
    @BindView(com.belrebex.uban.R.id.img_record)
    ImageView imgRecord;
    @BindView(R.id.left_voice)
    VoiceView mLeftVoice;
    @BindView(R.id.right_voice)
    VoiceView mRightVoice;

    private VoiceManager voiceManager;
    /**
     * Path returned by VoiceManager when recording starts; it is null before the first recording
     * and after a reset, and the stop, playback, upload and delete steps are skipped while it is
     * null.
     */
    private String audioPath;
    /**
     * Whole seconds recorded, capped at 3599; it feeds the timer text, the countdown during
     * playback and the audioTime result.
     */
    private int recordSeconds;
    // -1: never played, 1: playing, 2: paused by the player, 3: resumable, 4: finished
    private int playState = -1;
    /**
     * Set on any record tap and cleared only by a confirmed retake; while it is set, leaving asks
     * for confirmation.
     */
    private boolean hasRecorded;
    private boolean recording;
    private boolean playing;
    private String uploadUrl;

    /**
     * Launches the screen for a result; the upload target travels as the upload_url extra, and on
     * success the caller gets an audio_result HashMap holding url, audioName, audioSize, audioType
     * and audioTime.
     */
    public static void start(Activity activity, String url, int requestCode) {
        Intent mIntent = new Intent(activity, RecordingActivity.class);
        mIntent.putExtra("upload_url", url);
        activity.startActivityForResult(mIntent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission prompt answers asynchronously while the layout is still set up below; a
        // refusal closes the screen only once the answer arrives.
        new RxPermissions(this).request(new String[]{"android.permission.RECORD_AUDIO"})
                .subscribe(granted -> {
                    if (!granted) {
                        finish();
                    }
                });

        setContentView(com.belrebex.uban.R.layout.activity_recording);
        ButterKnife.bind(this);
        voiceManager = VoiceManager.getInstance();
        initBack();
        setupVoiceViews();
        uploadUrl = getIntent().getStringExtra("upload_url");
    }

    @Override
    protected int getColor() {
        return getResources().getColor(com.belrebex.uban.R.color.c_black);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseRecording();
    }

    private void setupVoiceViews() {
        mLeftVoice.setMode(1);
        mRightVoice.setMode(2);
    }

    private void handleBack() {
        if (hasRecorded) {
            TextView contentView = (TextView) View.inflate(this, com.belrebex.uban.R.layout.dialog_text_view, null);
            contentView.setText(getString(com.belrebex.uban.R.string.return_record_voice_tips));
            CommonDialog dialog = new CommonDialog(this, this::finish);
            dialog.setCustomView(contentView);
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back control is routed here; the other buttons are wired through the binding
        // class.
        switch (v.getId()) {
            case com.belrebex.uban.R.id.back:
                handleBack();
                break;
            default:
                break;
        }
    }

    @OnClick(com.belrebex.uban.R.id.img_record)
    void record() {
        hasRecorded = true;
        // Each tap flips the flag, so taps alternate between start and stop; onRecordProgress also
        // calls this method to stop at the length cap.
        recording = !recording;
        if (recording) {
            imgRecord.setImageDrawable(getResources().getDrawable(R.drawable.ic_recording));
            startRecording();
        } else {
            imgRecord.setImageDrawable(getResources().getDrawable(R.drawable.ic_record));
            // Once recording stops, the record button stays hidden until a retake.
            imgRecord.setVisibility(View.GONE);
            mPlayContainer.setVisibility(View.VISIBLE);
            stopRecording();
        }
    }

    @OnClick(com.belrebex.uban.R.id.fi_play)
    void playOrPause() {
        // The icon flips before the player reports back; startPlayback and pausePlayback act only
        // in the playState cases they handle, so a tap in any other state changes the icon but not
        // the player.
        playing = !playing;
        if (playing) {
            mFiPlay.setText(getString(R.string.icon_font_kaishibofang));
            startPlayback();
        } else {
            mFiPlay.setText(getString(R.string.icon_font_zanting));
            pausePlayback();
        }
    }

    @OnClick(com.belrebex.uban.R.id.txt_repeat)
    void repeatRecord() {
        TextView contentView = (TextView) View.inflate(this, com.belrebex.uban.R.layout.dialog_text_view, null);
        contentView.setText(getString(com.belrebex.uban.R.string.repeat_record_voice_tips));
        CommonDialog dialog = new CommonDialog(this, () -> {
            // On confirm the UI returns to the record button, and releaseRecording stops playback,
            // deletes the old file and clears the path and timer.
            hasRecorded = false;
            imgRecord.setVisibility(View.VISIBLE);
            mPlayContainer.setVisibility(View.GONE);
            releaseRecording();
        });
        dialog.setCustomView(contentView);
        dialog.show();
    }

    @OnClick(com.belrebex.uban.R.id.txt_use)
    void use() {
        upload();
    }

    private void upload() {
        if (audioPath == null) {
            return;
        }

        showProgressDialog(getString(R.string.uploading));
        ManagerRegistry.getInstance().getFileManager().renameFile(uploadUrl, audioPath, new DataCallback<String>() {
            @Override
            public void onDataReceived(String ret) {
                RecordingActivity.this.hideProgressDialog();

                Intent intent = new Intent();
                HashMap<String, Object> retMap = new HashMap<>();
                // The name and size are read before deleteRecordingFile runs below, because
                // File.length() on a deleted file reads 0.
                File file = new File(audioPath);

                retMap.put("url", ret);
                retMap.put("audioName", file.getName());
                retMap.put("audioSize", file.length());
                retMap.put("audioType", FileUtils.getFileType(audioPath));
                retMap.put("audioTime", recordSeconds);

                intent.putExtra("audio_result", retMap);
                setResult(RESULT_OK, intent);
                // The file is deleted only after the result is set; onDestroy later runs
                // releaseRecording, whose delete then finds no file.
                deleteRecordingFile();
                finish();
            }

            @Override
            public void onException(int code, String err) {
                RecordingActivity.this.hideProgressDialog();
                // Finishing without setResult gives the caller the default canceled result, and
                // onDestroy's cleanup deletes the local file.
                showToast(getString(R.string.disk_upload_error));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    private void startRecording() {
        audioPath = voiceManager.startRecordWithVolume(recordListener, volumeListener);
    }

    private void stopRecording() {
        // A null path means recording never started, so stopRecord is not called and recordSeconds
        // keeps its value.
        if (audioPath != null) {
            recordSeconds = voiceManager.stopRecord();
        }
    }

    private void resetRecording() {
        // This only clears state and does not delete the file, so callers must delete first.
        audioPath = null;
        recordSeconds = 0;
        mLeftVoice.reset();
        mRightVoice.reset();
        mLeftVoice.setVisibility(View.GONE);
        mRightVoice.setVisibility(View.GONE);
        mTxtRecordTime.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_white));
        mTxtRecordTime.setText(getString(R.string.record_time));
    }

    private void deleteRecordingFile() {
        if (audioPath != null) {
            File file = new File(audioPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private void releaseRecording() {
        // Playback is stopped only when the last reported state is 1.
        if (playState == 1) {
            voiceManager.stopPlay(audioPath);
        }

        stopRecording();
        // Deletion must come before resetRecording nulls audioPath; in the other order the file
        // would stay on disk.
        deleteRecordingFile();
        resetRecording();
    }

    private void startPlayback() {
        if (audioPath != null) {
            // State 3 resumes, -1 and 4 start from the beginning with playListener attached, and
            // any other state makes no call.
            if (playState == 3) {
                voiceManager.resumePlay(audioPath);
            } else if (playState == -1 || playState == 4) {
                voiceManager.play(audioPath, playListener);
            }
        }
    }


    private void pausePlayback() {
        if (audioPath != null) {
            if (playState == 1) {
                voiceManager.pausePlay(audioPath);
            }
        }
    }

    private VoiceVolumeListener volumeListener = new VoiceVolumeListener() {
        @Override
        public void onVolumeChanged(int volume) {
            mRightVoice.setVolume(volume);
            mLeftVoice.setVolume(volume);
        }
    };

    private VoiceRecordListener recordListener = new VoiceRecordListener() {
        @Override
        public void onRecordStart(int state) {
            // State 1 turns the timer red, resets its text and shows the level views; state 2
            // shows the final length and warns when it is under one second.
            if (state == 1) {
                mTxtRecordTime.setTextColor(getResources().getColor(R.color.c_a_red));
                mTxtRecordTime.setText(getString(R.string.record_time));
                mLeftVoice.setVisibility(View.VISIBLE);
                mRightVoice.setVisibility(View.VISIBLE);
            } else if (state == 2) {
                mTxtRecordTime.setText(TimeFormatter.formatDuration(recordSeconds));
                if (recordSeconds < 1) {
                    ToastUtils.showToast(RecordingActivity.this, getString(R.string.record_too_short));
                }
            }
        }

        @Override
        public void onRecordProgress(final int second) {
            // 3599 seconds shows as 59:59 and is the cap; reaching it stops recording through
            // record(), and the recording check keeps later callbacks from toggling recording back
            // on.
            if (second >= 3599) {
                recordSeconds = 3599;
                if (recording) {
                    record();
                }
            } else {
                if (recordSeconds != second) {
                    recordSeconds = second;
                    mTxtRecordTime.setText(TimeFormatter.formatDuration(recordSeconds));
                }
            }
        }

        @Override
        public void onRecordError(int error) {

        }
    };

    private VoicePlayListener playListener = new VoicePlayListener() {
        @Override
        public void onPlayStateChanged(String path, int state) {
            playState = state;
            if (playState == 2) {
                mFiPlay.setText(getString(R.string.icon_font_zanting));
            } else if (playState == 4) {
                // Clearing playing lets the next tap reach startPlayback, which replays from the
                // start because the state is 4; the timer returns to the full length.
                playing = false;
                mFiPlay.setText(getString(R.string.icon_font_zanting));
                mLeftVoice.stopPlay();
                mRightVoice.stopPlay();
                mTxtRecordTime.setText(TimeFormatter.formatDuration(recordSeconds));
            } else if (playState == 1) {
                mLeftVoice.startPlay();
                mRightVoice.startPlay();
            }
        }

        @Override
        public void onPlayProgress(String path, int progress) {
            // Progress is a percentage clamped to 100, and the timer counts down: 45 recorded
            // seconds at 40 percent gives 45 - round(18.0) = 27, shown as 00:27.
            progress = progress > 100 ? 100 : progress;
            int remainingSeconds = recordSeconds - Math.round(recordSeconds * progress * 1.0f / 100);
            if (mTxtRecordTime != null) {
                mTxtRecordTime.setText(TimeFormatter.formatDuration(remainingSeconds));
            }
            if (mLeftVoice != null) {
                mLeftVoice.setPlayProgress(progress);
            }
            if (mRightVoice != null) {
                mRightVoice.setPlayProgress(progress);
            }
        }

        @Override
        public void onPlayError(String path, int errorCode) {

        }
    };
}
