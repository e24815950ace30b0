/*
 * Voice message bubble that shows a clip's length, sizes itself by that length and plays, pauses
 * or resumes the clip through the shared VoiceManager when tapped. The constructor picks a left or
 * right layout, and initViews wires the tap. setAudio or startPlayWithCallback must run before a
 * tap, because they set the player, the path and the init state. The player reports state changes
 * through a VoicePlayListener. The default listener forwards them to setState, which updates
 * playState and switches between the looping play animation and the idle icon.
 */
package com.belrebex.core.widget.progress;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.eventbus.EventVoiceFinish;
import com.belrebex.core.voice.VoiceManager;
import com.belrebex.core.voice.VoicePlayListener;

import de.greenrobot.event.EventBus;

public class ChatPlayView extends LinearLayout {
	// Playback states reported by the voice player
	private static final int AUDIO_PLAY_STATE_PLAYING = 1;
	private static final int AUDIO_PLAY_STATE_INIT = 2;
	private static final int AUDIO_PLAY_STATE_PAUSE = 3;
	private static final int AUDIO_PLAY_STATE_ERROR = 4;

	private String audioPath;
	private ImageView playStateIcon;
	private ViewGroup recordContainer;
	private TextView recordTimeText;
	private int playState;
	private int duration;
	private VoiceManager player;
	/**
	 * -1 means no id. setState posts the finish event on error only when startPlayWithCallback
	 * supplied an id.
	 */
	private int voiceId = -1;
    private VoicePlayListener callback;
	/**
	 * Used when no caller callback is set. It ignores progress and errors and passes each state
	 * change to setState, so the icon follows playback.
	 */
	private VoicePlayListener defaultCallback = new VoicePlayListener(){

        @Override
        public void onPlayProgress(String audioPath, int currentTime) {
        }

        @Override
        public void onPlayError(String audioPath, int error) {
        }

        @Override
        public void onPlayStateChanged(String audioPath, int playState) {
            setState(playState);
            
        }
	    
	};

	boolean leftAligned;

	public ChatPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ChatPlayView, 0, 0);
		// Only the exact value "left" picks the left layout. Any other value, or no attribute at
		// all, gives the right layout.
		String align = a.getString(0);
		a.recycle();

		if ("left".equals(align)) {
			leftAligned = true;
			LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.chat_audio_left_item,
					this, true);
		} else {
			leftAligned = false;
			LayoutInflater.from(context).inflate(
					com.belrebex.uban.R.layout.chat_audio_right_item, this, true);
		}
		// Must follow inflation, because initViews looks up children of the layout just inflated.
		initViews();
	}

	public void initViews() {
		playStateIcon = (ImageView) findViewById(com.belrebex.uban.R.id.play_state);
		recordContainer = (ViewGroup) findViewById(com.belrebex.uban.R.id.record_background);
		recordTimeText = (TextView) findViewById(com.belrebex.uban.R.id.recode_time_small);
		recordContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onPlayClicked();
			}
		});
	}

	public void setRecordBackground(int resId) {
		recordContainer.setBackgroundResource(resId);
	}

	public void setAudio(String audioPath, int duration) {
		// Clears any id and callback left from an earlier startPlayWithCallback, so a reused view
		// falls back to the default callback and posts no finish event.
		this.voiceId = -1;
		this.callback = null;
		startPlay(audioPath, duration);
	}

	public void startPlay(String audioPath, int duration) {
		player = VoiceManager.getInstance();
		this.audioPath = audioPath;
		// Resets to init so that the next tap starts a fresh play instead of a resume or pause.
		// The icon is not changed here.
		playState = AUDIO_PLAY_STATE_INIT;
		this.duration = duration;
		setRecordTime(this.duration);
	}

	public void startPlayWithCallback(int voiceId, String audioPath,
			int duration, VoicePlayListener callback) {
	    this.voiceId = voiceId;
		this.callback = callback;
		startPlay(audioPath, duration);
	}

	public void onPlayClicked() {
		if (!TextUtils.isEmpty(audioPath)) {
			// Init or error starts playback from the start, pause resumes and playing pauses. An
			// empty path, or any other state, does nothing.
			if (playState == AUDIO_PLAY_STATE_INIT || playState == AUDIO_PLAY_STATE_ERROR) {
				// A caller callback replaces the default one, so setState is reached only if that
				// callback calls it.
				if(callback != null)
					player.play(audioPath, callback);
				else 
					player.play(audioPath, defaultCallback);
			} else if (playState == AUDIO_PLAY_STATE_PAUSE) {
				player.resumePlay(audioPath);
			} else if (playState == AUDIO_PLAY_STATE_PLAYING) {
				player.pausePlay(audioPath);
			}
		}
	}

	private void setRecordTime(int duration) {
		// The duration is shown followed by a double-quote mark.
		recordTimeText.setText(duration + "\"");

		int maxWidth = DensityUtils.dp2px(AppContext.getContext(), 190.0F);
		int minWidth = DensityUtils.dp2px(getContext(), 50.0F);
		// Width grows linearly from minWidth at 0 to maxWidth at 60. For example, with maxWidth
		// 380 px and minWidth 100 px, a 30 s clip gives 30*280/60+100 = 240 px. Multiplying before
		// the integer division keeps the precision, and durations over 60 come out wider than
		// maxWidth.
		int width = duration * (maxWidth - minWidth) / 60 + minWidth;
		ViewGroup.LayoutParams layoutParams = recordContainer.getLayoutParams();
		layoutParams.width = width;
		recordContainer.setLayoutParams(layoutParams);
	}


	/**
	 * Maps a player state code onto playState and the icon. Unknown codes leave both unchanged.
	 */
	public void setState(int state) {
		switch (state ){
		case AUDIO_PLAY_STATE_PLAYING:
			playState = AUDIO_PLAY_STATE_PLAYING;
			showPlayAnimation();
			break;
		case AUDIO_PLAY_STATE_INIT:
			playState = AUDIO_PLAY_STATE_INIT;
			showIdleIcon();
			break;
		case AUDIO_PLAY_STATE_PAUSE:
			playState = AUDIO_PLAY_STATE_PAUSE;
			showIdleIcon();
			break;
		case AUDIO_PLAY_STATE_ERROR:
			playState = AUDIO_PLAY_STATE_ERROR;
			// Only the error state posts EventVoiceFinish, and only when a voiceId was supplied.
			if(voiceId != -1)
                EventBus.getDefault().post(new EventVoiceFinish(voiceId));
			showIdleIcon();
			break;
		default :
			break;
		}
	}
	/**
	 * 显示正在播放动画
	 */
	private void showPlayAnimation() {
		AnimationDrawable animationDrawable;
		if (leftAligned) {
			animationDrawable = (AnimationDrawable) getContext()
					.getResources().getDrawable(R.drawable.chat_voice_play_left);
		} else {
			animationDrawable = (AnimationDrawable) getContext()
					.getResources()
					.getDrawable(R.drawable.chat_voice_play_right);
		}
		// Set to loop so that the animation runs until showIdleIcon stops it.
		animationDrawable.setOneShot(false);
		playStateIcon.setImageDrawable(animationDrawable);
		animationDrawable.start();
	}

	/**
	 * 显示未播放动画
	 */
	private void showIdleIcon() {
		Drawable drawable = playStateIcon.getDrawable();
		// The idle icon is set only when the animation is showing. A static icon that is already
		// set is left as it is.
		if (drawable instanceof AnimationDrawable) {
			((AnimationDrawable) playStateIcon.getDrawable()).stop();
			if (leftAligned) {
				playStateIcon.setImageResource(R.drawable.message_receive_nor);
			} else {
				playStateIcon.setImageResource(R.drawable.message_send_nor);
			}
		}
	}


}
