/*
 * Runs a multi-party WebRTC video call screen. After audio and camera permissions are granted, it
 * builds the room from an OrderRoomInfoVO, creates a PeerConnectionClient and a DirectRtcClient,
 * and relays signaling and peer-connection callbacks between them through this activity. One
 * full-screen renderer and one picture-in-picture view per other member show the feeds, and
 * tapping a pip swaps the RemoteVideoRenderer and VideoSinkProxy targets. Per-user audio and
 * camera bits live in statusMap. The presenter and meeting notifications update them, and they
 * drive both the own media tracks and the pip overlays. Leaving, room end, disconnect and
 * connection errors all go through releaseAndFinish, which detaches renderers before closing
 * clients and finishing.
 */
package com.belrebex.qoffice.biz.videoroom.videoconnect;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.eventbus.OrderPhoneListUpdateEvent;
import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.core.widget.dialog.DialogUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.protocol.videoroomstruct.VideoUserStatus;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.videoroom.VideoRoomUtils;
import com.belrebex.qoffice.biz.videoroom.presenter.RoomUserPresenter;
import com.belrebex.qoffice.biz.videoroom.presenter.RoomUserView;
import com.belrebex.qoffice.biz.videoroom.model.OrderRoomInfoVO;
import com.belrebex.qoffice.biz.videoroom.model.VideoUserStatusVo;
import com.belrebex.qoffice.biz.videoroom.model.VideoUserVO;
import com.belrebex.qoffice.biz.videoroom.model.mapper.VideoRoomMapper;
import com.belrebex.qoffice.biz.videoroom.videoconnect.rtc.AppRtcClient;
import com.belrebex.qoffice.biz.videoroom.videoconnect.rtc.CallAudioManager;
import com.belrebex.qoffice.biz.videoroom.videoconnect.rtc.DirectRtcClient;
import com.belrebex.qoffice.biz.videoroom.videoconnect.rtc.PeerConnectionClient;
import com.belrebex.qoffice.biz.videoroom.videoconnect.rtc.RemoteVideoRenderer;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSink;

/**
 * Serves as the presenter's view and as the listener for signaling events, peer-connection events
 * and meeting status pushes. Most callbacks hop to the UI thread before touching views or
 * peerClient.
 */
public class VideoConnectActivity extends AppBaseActivity<RoomUserPresenter>
        implements RoomUserView, AppRtcClient.SignalingEvents, PeerConnectionClient.PeerConnectionEvents, VideoStatusListener {
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.fullscreen_video_view)
    SurfaceViewRenderer fullscreenRenderer;
    @BindView(com.belrebex.base.R.id.ll_bottom_container)
    LinearLayout mBottomContainer;
    @BindView(R.id.rl_top_container)
    RelativeLayout mRlTopContainer;
    @BindView(com.belrebex.base.R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.btn_finish)
    CustomizedButton mBtnFinish;
    @BindView(R.id.fi_hands_free)
    FontIcon mFiHandsFree;
    @BindView(R.id.ll_hands_free)
    LinearLayout mLlHandsFree;
    @BindView(R.id.fi_mute)
    FontIcon mFiMute;
    @BindView(R.id.ll_mute)
    LinearLayout mLlMute;
    @BindView(R.id.fi_close_camera)
    FontIcon mFiCloseCamera;
    @BindView(R.id.ll_close_camera)
    LinearLayout mLlCloseCamera;
    @BindView(R.id.fi_meeting_control)
    FontIcon mFiMeetingControl;
    @BindView(R.id.ll_meeting_control)
    LinearLayout mLlMeetingControl;
    @BindView(R.id.fi_switch)
    FontIcon mFiSwitch;
    @BindView(R.id.ll_opt_container)
    LinearLayout mLlOptContainer;
    @BindView(R.id.ll_info_1)
    LinearLayout mLlInfo1;
    @BindView(R.id.tv_info_name_1)
    TextView mTvInfoName1;
    @BindView(R.id.tv_info_1)
    TextView mTvInfo1;
    @BindView(R.id.tv_info_name_2)
    TextView mTvInfoName2;
    @BindView(R.id.tv_info_2)
    TextView mTvInfo2;
    @BindView(R.id.ll_info_2)
    LinearLayout mLlInfo2;
    /**
     * Seconds each info bar has been visible, counted by ElapsedTimeTask and reset whenever a new
     * message lands in that bar.
     */
    private int info1Ticks = 0;
    private int info2Ticks = 0;
    /**
     * Chooses which of the two info bars the next message uses. It starts false, so the first
     * message goes to the second bar.
     */
    private boolean showingFirstInfo = false;
    private int elapsedSeconds = 0;
    private Handler handler = new Handler();
    private ElapsedTimeTask timerRunnable = new ElapsedTimeTask();
    /**
     * Speakerphone starts on, matching the icon shown before the first toggle.
     */
    private boolean speakerOn = true;
    private boolean muted = false;
    private boolean cameraClosed = false;
    private boolean isHost = false;
    /**
     * Set when the presenter returns no user list; the meeting control button then only shows an
     * error toast.
     */
    private boolean adminStatusFailed = false;
    private long roomId;
    private OrderRoomInfoVO orderRoomInfo;
    /**
     * Own login uid, read in initCall; compared against the creator uid to decide isHost and used
     * to skip self in the pip list.
     */
    private String selfUid = "";
    private VideoUserStatusVo selfStatus = null;
    private List<VideoUserVO> members = new ArrayList<VideoUserVO>();
    /**
     * Status per uid, first filled from the room's members and later replaced or mutated by
     * showUsers and status notifications.
     */
    private HashMap<String, VideoUserStatusVo> statusMap = new HashMap<String, VideoUserStatusVo>();
    /**
     * Uids of all other members, handed to PeerConnectionClient's constructor.
     */
    private List<String> remoteIds = new ArrayList<String>();
    /**
     * Client ids in pip order, index-aligned with itemHolders. pipClickListener replaces the
     * tapped id with the one leaving full screen, so the id shown full screen is kept out of this
     * list.
     */
    private LinkedList<String> clientOrder = new LinkedList<String>();
    /**
     * Shared with PeerConnectionClient through its constructor, so renderers put here later are
     * visible to it.
     */
    private HashMap<String, VideoRenderer.Callbacks> remoteRenderers = new HashMap<String, VideoRenderer.Callbacks>();
    private List<VideoItemHolder> itemHolders = new ArrayList<VideoItemHolder>();
    /**
     * Peers whose ICE connection came up, in connect order; their pips are kept at the front of
     * the strip.
     */
    private LinkedList<String> connectedIds = new LinkedList<String>();
    private PeerConnectionClient peerClient = null;
    private final VideoConnectActivity.VideoSinkProxy remoteSinkProxy = new VideoConnectActivity.VideoSinkProxy();
    private CallAudioManager audioManager = null;
    private AppRtcClient signalingClient;
    /**
     * Time of the room connect request; later logs print delays measured from it.
     */
    private long connectStartTime = 0L;
    /**
     * Client id currently shown in the full-screen renderer. It starts as the own uid and is
     * reassigned by pipClickListener on each swap.
     */
    private String selfClientId;
    /**
     * Latches after the first connection error so later errors neither show a second toast nor
     * trigger a second release.
     */
    private boolean errorReported;
    /**
     * True between onStart and onStop; decides whether a fatal error is toasted or only logged.
     */
    private boolean inForeground;
    private PeerConnectionClient.PeerConnectionParams peerParams;
    private AppRtcClient.RoomConnectionParams callParams;
    private AppRtcClient.RoomParams connectParams;
    // Swaps the tapped pip view with the one shown full screen.
    private View.OnClickListener pipClickListener = (v) -> {
        // The tapped view is a pip renderer whose tag holds the client id it currently shows.
        SurfaceViewRenderer renderer = (SurfaceViewRenderer) v;
        String remoteClientId = (String) v.getTag(R.id.key_client_id);
        // Tapping a pip that already shows the full-screen client has nothing to swap.
        if (selfClientId.equals(remoteClientId)) {
            return;
        }

        // The holder is found by the tapped id before the ids are swapped, so it is the pip that
        // will receive the previous full-screen client.
        VideoItemHolder remoteHolder = this.findItemHolder(remoteClientId);

        String selfClientId;
        // When the pip held the own uid, the proxy feed moves to full screen and is mirrored,
        // while the previous full-screen client's renderer draws into the tapped pip unmirrored.
        if (VideoRoomUtils.isSelf(remoteClientId)) {
            RemoteVideoRenderer selfVideoRenderer = (RemoteVideoRenderer) this.remoteRenderers.get(this.selfClientId);
            this.remoteSinkProxy.setTarget(this.fullscreenRenderer);
            selfVideoRenderer.setTarget(renderer);
            this.fullscreenRenderer.setMirror(true);
            renderer.setMirror(false);
            this.mTvName.setText("我");
            if (remoteHolder != null) {
                selfClientId = this.selfClientId;
                remoteHolder.setUserId(selfClientId);
            }
        } else {
            ((RemoteVideoRenderer) this.remoteRenderers.get(remoteClientId)).setTarget(this.fullscreenRenderer);
            // The tapped peer now goes full screen. Whatever was full screen moves into the tapped
            // pip: the proxy feed if the own uid was there, otherwise that client's renderer.
            if (VideoRoomUtils.isSelf(this.selfClientId)) {
                this.remoteSinkProxy.setTarget(renderer);
                this.fullscreenRenderer.setMirror(false);
                renderer.setMirror(true);
            } else if (remoteHolder != null) {
                ((RemoteVideoRenderer) this.remoteRenderers.get(this.selfClientId)).setTarget(remoteHolder.mPipVideoView);
            }

            this.mTvName.setText(this.getDisplayName(remoteClientId));
            if (remoteHolder != null) {
                selfClientId = this.selfClientId;
                remoteHolder.setUserId(selfClientId);
            }
        }

        // Replaces the tapped id with the outgoing full-screen id at the same index, keeping
        // clientOrder aligned with itemHolders. For example, [a,b] with self full screen and b
        // tapped becomes [a,self].
        int selectedIndex = this.clientOrder.indexOf(remoteClientId);
        if (selectedIndex != -1) {
            this.clientOrder.remove(remoteClientId);
            this.clientOrder.add(selectedIndex, this.selfClientId);
        }

        // The tag and the field are swapped last, because every step above still needs the old
        // full-screen id.
        v.setTag(R.id.key_client_id, this.selfClientId);
        this.selfClientId = remoteClientId;
        if (remoteHolder != null) {
            // Refreshes the pip's overlay for its new user. Op 2 keeps updateVideoItem from
            // pushing self status to the media tracks again.
            this.updateVideoItem(this.statusMap.get(remoteHolder.getUserId()), 2);
        }

    };

    @Override
    public RoomUserPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Only the room object is passed, so initCall finds no roomId extra and builds the room
     * straight from this object.
     */
    public static void start(Context context, OrderRoomInfoVO roomInfo) {
        Intent intent = new Intent(context, VideoConnectActivity.class);
        intent.putExtra("roomInfo", roomInfo);
        context.startActivity(intent);
    }

    public RoomUserPresenter newPresenter() {
        return new RoomUserPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static flag raised while an instance lives; onDestroy lowers it.
        isActive = true;
        // The call is only built once the permission request succeeds, inside checkPermissions.
        this.checkPermissions();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.inForeground = false;
        if (this.peerClient != null) {
            // Pauses the video source while the screen is not visible; onStart resumes it.
            this.peerClient.stopVideoSource();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        this.inForeground = true;
        if (this.peerClient != null) {
            this.peerClient.startVideoSource();
        }

    }

    private void checkPermissions() {
        this.getWindow().addFlags(2622592);
        this.getWindow().getDecorView().setSystemUiVisibility(VideoRoomUtils.getImmersiveFlags());
        // RxPermissions' request emits a single boolean that is true only when every listed
        // permission is granted, so one denial finishes the screen.
        new RxPermissions(this)
                .request(new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA})
                .subscribe((granted) -> {
                    if (granted) {
                        this.initCall();
                    } else {
                        ToastUtils.showToast(this, "请先给与系统权限");
                        this.finish();
                    }

                });
    }

    private void initCall() {
        this.mTvName.setText("我");
        this.connectParams = null;
        // Starts the one-second call timer before any room data exists, so elapsed time counts
        // from screen setup.
        this.handler.post(this.timerRunnable);
        this.selfUid = LoginDataManager.getInstance().getUid();
        this.selfClientId = this.selfUid;
        // A roomId extra of -1 or none means the room info travels in the intent; otherwise the
        // presenter is asked to load it by id.
        this.roomId = this.getIntent().getLongExtra("roomId", -1L);
        if (this.roomId != -1L) {
            this.getPresenter().loadRoomInfo(this.roomId);
        } else {
            this.orderRoomInfo = (OrderRoomInfoVO) this.getIntent().getSerializableExtra("roomInfo");
            this.initRoom(this.orderRoomInfo);
        }
    }

    @Override
    protected void onDestroy() {
        // Runs release again even if a leave path already did. The null checks inside skip the
        // signaling, peer and audio clients already cleared.
        this.releaseAndFinish();
        this.inForeground = false;
        this.handler.removeCallbacks(this.timerRunnable);
        isActive = false;
        final LoginDataManager mIns = LoginDataManager.getInstance();
        // Unregisters this activity from meeting status notifications registered in showUsers.
        mIns.getVideoMeetingNotify()
                .setVideoMeetingNotifyItr(null);
        super.onDestroy();

    }

    @OnClick({R.id.rl_top_container})
    void onClickScreen() {
        // Taps on the top area toggle the bottom control bar between visible and gone.
        int v = mLlOptContainer.getVisibility();
        mLlOptContainer.setVisibility(v == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    // Self status bits: 2 = audio closed, 4 = camera closed.
    @OnClick({R.id.btn_finish, R.id.fi_switch, R.id.ll_meeting_control, R.id.ll_close_camera, R.id.ll_hands_free, R.id.ll_mute})
    void onOptClick(View v) {
        int id = v.getId();
        VideoUserStatusVo operatedStatus;
        switch (id) {
            case R.id.btn_finish:
                confirmLeave();
                break;
            case R.id.fi_switch:
                if (peerClient != null) {
                    peerClient.switchCamera();
                }
                break;
            case R.id.ll_close_camera:
                // A non-host reopening the camera is refused when the decoded admin status is 1 or
                // 2; the toggle then does not happen at all.
                if (cameraClosed && selfStatus != null && !isHost) {
                    int adminStatus = VideoRoomUtils.decodeStatus(selfStatus.getAdminStatus());
                    if (adminStatus == 1 || adminStatus == 2) {
                        ToastUtils.showToastResource(this, R.string.video_cancel_closer_camera_error);
                        break;
                    }
                }
                // Flips the local camera state, icon and video track together, then reports the
                // new self bits.
                cameraClosed = !cameraClosed;
                updateCameraIcon(cameraClosed);
                peerClient.setVideoEnabled(!cameraClosed);
                if (selfStatus != null) {
                    if (cameraClosed) {
                        selfStatus.setSelfStatus(selfStatus.getSelfStatus() | 4);
                    } else {
                        // Reopening keeps only the audio bit, so 6 becomes 2 and 4 becomes 0.
                        selfStatus.setSelfStatus(selfStatus.getSelfStatus() & 2);
                    }
                    // The presenter's removeUser receives the room id and the new self status
                    // bits.
                    getPresenter().removeUser(roomId, selfStatus.getSelfStatus());
                    operatedStatus = selfStatus;
                    // Op 2 marks this as the user's own click, so updateVideoItem refreshes the
                    // self pip without re-applying tracks or icons.
                    updateVideoItem(operatedStatus, 2);
                }
                break;
            case R.id.ll_hands_free:
                // The icon is set from the state before the toggle. Turning the speaker off shows
                // the red closed-speaker icon.
                if (speakerOn) {
                    mFiHandsFree.setText(com.belrebex.base.R.string.icon_font_guanbimianti);
                    mFiHandsFree.setTextColor(getResources().getColor(com.belrebex.base.R.color.c_ff4d4d));
                } else {
                    mFiHandsFree.setText(com.belrebex.base.R.string.icon_font_mianti);
                    mFiHandsFree.setTextColor(getResources().getColor(R.color.c_white));
                }
                speakerOn = !speakerOn;
                this.audioManager.setSpeakerphoneOn(speakerOn);
                break;
            case R.id.ll_meeting_control:
                if (adminStatusFailed) {
                    ToastUtils.showToastResource(this, R.string.video_get_admin_status_error);
                } else {
                    // Passes every user except self, plus a snapshot copy of the connected ids, to
                    // the control screen.
                    ArrayList<VideoUserStatusVo> users = new ArrayList<VideoUserStatusVo>();
                    for (Map.Entry<String, VideoUserStatusVo> entry : statusMap.entrySet()) {
                        if (!VideoRoomUtils.isSelf(entry.getKey())) {
                            users.add(entry.getValue());
                        }
                    }
                    ArrayList<String> _connectedIds = new ArrayList<String>(connectedIds);
                    VideoControlActivity.start(this, users, roomId, _connectedIds);
                }
                break;
            case R.id.ll_mute:
                // A non-host unmuting is refused when the decoded admin status is 0 or 2.
                if (muted && selfStatus != null && !isHost) {
                    int adminStatus = VideoRoomUtils.decodeStatus(selfStatus.getAdminStatus());
                    if (adminStatus == 0 || adminStatus == 2) {
                        ToastUtils.showToastResource(this, R.string.video_cancel_mute_error);
                        break;
                    }
                }
                muted = !muted;
                updateMuteIcon(muted);
                peerClient.setAudioEnabled(!muted);
                if (selfStatus != null) {
                    if (muted) {
                        selfStatus.setSelfStatus(selfStatus.getSelfStatus() | 2);
                    } else {
                        // Unmuting keeps only the camera bit, so 6 becomes 4 and 2 becomes 0.
                        selfStatus.setSelfStatus(selfStatus.getSelfStatus() & 4);
                    }
                    getPresenter().removeUser(roomId, selfStatus.getSelfStatus());
                    operatedStatus = selfStatus;
                    updateVideoItem(operatedStatus, 2);
                }
                break;
            default:
                break;


        }

    }

    /**
     * Red closed icon when muted, white open icon otherwise; updateCameraIcon follows the same
     * pattern.
     */
    private void updateMuteIcon(boolean muted) {
        if (muted) {
            mFiMute.setText(com.belrebex.base.R.string.icon_font_guanbijingyin);
            mFiMute.setTextColor(getResources().getColor(com.belrebex.base.R.color.c_ff4d4d));
        } else {
            mFiMute.setText(com.belrebex.base.R.string.icon_font_jingyin1);
            mFiMute.setTextColor(getResources().getColor(R.color.c_white));
        }

    }

    private void updateCameraIcon(boolean cameraClosed) {
        if (cameraClosed) {
            mFiCloseCamera.setText(com.belrebex.base.R.string.icon_font_guanbishexiangtou);
            mFiCloseCamera.setTextColor(getResources().getColor(com.belrebex.base.R.color.c_ff4d4d));
        } else {
            mFiCloseCamera.setText(com.belrebex.base.R.string.icon_font_shexiangtou);
            mFiCloseCamera.setTextColor(getResources().getColor(R.color.c_white));
        }

    }

    @Override
    public void onBackPressed() {
        // Back behaves like the finish button and asks before leaving.
        confirmLeave();
    }

    private void confirmLeave() {
        // A host gets the close-room text and also asks the presenter to close the room before
        // releasing. Other users only leave.
        DialogUtils.showViewDialog(this, getString(isHost ? R.string.video_close_confirm : R.string.video_leave_confirm), () -> {
            if (isHost) {
                this.getPresenter().closeRoom(this.roomId);
            }

            this.releaseAndFinish();
        }, null);
    }

    /**
     * Builds the whole call from room data. The order matters: remote ids must exist before
     * PeerConnectionClient is built, and pip and full-screen renderers need its render context.
     */
    public void initRoom(OrderRoomInfoVO roomInfo) {
        this.orderRoomInfo = roomInfo;
        // The creator is first in members, ahead of memberList.
        this.members.add(roomInfo.getCreator());
        this.members.addAll(roomInfo.getMemberList());

        for (VideoUserVO user : this.members) {
            this.statusMap.put(user.getUid(), VideoRoomMapper.INSTANCE.convertUser(user));
        }

        // Only the creator is host and sees the meeting control button.
        this.isHost = this.selfUid.equals(roomInfo.getCreator().getUid());
        if (this.isHost) {
            this.mLlMeetingControl.setVisibility(View.VISIBLE);
            this.mBtnFinish.setText(R.string.video_close);
        } else {
            this.mLlMeetingControl.setVisibility(View.GONE);
            this.mBtnFinish.setText(R.string.video_leave);
        }

        this.collectRemoteClients();
        this.peerClient = new PeerConnectionClient(this.getApplicationContext(), this.remoteIds, this.remoteRenderers);
        this.setupPipViews();
        this.initFullscreenRenderer(this.fullscreenRenderer);

        String url = VideoRoomUtils.baseUrl;
        /**
         * 设置为360p
         */
        this.peerParams = new PeerConnectionClient.PeerConnectionParams(true, false, false, 480, 360, 5,
                0, "H264 Baseline", true, false, 0, "opus",
                false, false, false, false, false, false, false, false,
                false, false, null);
        this.signalingClient = new DirectRtcClient(this);
        // The room id goes into the signaling params as a string.
        this.callParams = new AppRtcClient.RoomConnectionParams(url, "" + roomInfo.getRoomId(), false, null);
        this.peerClient.createPeerConnectionFactory(this.peerParams, this);
        // Connects before the roomId field is assigned from roomInfo. A room started from intent
        // data has -1 there until this point.
        this.connectCall();
        roomId = roomInfo.getRoomId();
        // Asks the presenter for current user statuses; the answer arrives in showUsers.
        this.getPresenter().loadUsers(roomId);
    }

    @Override
    public void showUsers(List<VideoUserStatusVo> users) {
        // A null list is treated as a failed load and disables meeting control. Notifications are
        // still registered afterwards.
        if (users == null) {
            this.adminStatusFailed = true;
        } else {
            for (VideoUserStatusVo user : users) {
                this.statusMap.put(user.getUid(), user);
                // Op 0 lets self status drive the media tracks and icons; other users only update
                // their pips if connected.
                this.updateVideoItem(user, 0);
            }
        }

        LoginDataManager mIns = LoginDataManager.getInstance();
        // Registers for live status pushes only after the initial list, so pushes apply on top of
        // loaded statuses.
        mIns.getVideoMeetingNotify().setVideoMeetingNotifyItr(this);
    }

    // type 0: single user updates; 1 mute all, 2 unmute all, 3 close all cameras, 4 open all cameras.
    @Override
    public void onUserStatusesReceived(long roomId, int type, ArrayList<VideoUserStatus> data) {
        // Pushes arrive off the UI thread and for any room, so they are moved to the UI thread and
        // filtered by room id first.
        this.runOnUiThread(() -> {
            if (roomId != this.roomId) {
                return;
            }

            if (type == 0) {
                for (VideoUserStatus user : data) {
                    VideoUserStatusVo usv = this.statusMap.get(user.getUid());
                    // Compares against the stored status before it is overwritten, so the info bar
                    // reports what changed.
                    this.notifyStatusChange(usv, user);
                    usv.setAdminStatus(user.getAdminStatus());
                    usv.setSelfStatus(user.getSelfStatus());
                    this.updateVideoItem(usv, -1);
                }
            } else {
                for (Map.Entry<String, VideoUserStatusVo> entry : this.statusMap.entrySet()) {
                    VideoUserStatusVo usv = entry.getValue();
                    // Bulk commands skip the room creator.
                    if (!usv.getUid().equals(this.orderRoomInfo.getCreator().getUid())) {
                        if (type == 1) {
                            usv.setAdminStatus(usv.getAdminStatus() | 2);
                        } else if (type == 3) {
                            usv.setAdminStatus(usv.getAdminStatus() | 4);
                        } else if (type == 2) {
                            // Unmuting all keeps only the camera bit, so 6 becomes 4. Reopening
                            // cameras keeps only the audio bit, so 6 becomes 2.
                            usv.setAdminStatus(usv.getAdminStatus() & 4);
                        } else if (type == 4) {
                            usv.setAdminStatus(usv.getAdminStatus() & 2);
                        }

                        this.updateVideoItem(usv, -1);
                    }
                }

                // Bulk messages show with an empty name. Types 1, 3 and 2 get their own text, and
                // any other type shows the reopen-camera text.
                this.showInfoBar("", type == 1 ? "全员禁言" : (type == 3 ? "全员关闭视频" : (type == 2 ? "全员解除禁言" : "全员解除关闭视频")));
            }

        });
    }

    /**
     * Reports at most one change. The audio bit is checked first, so old 0 and new 6 only shows
     * the mute message.
     */
    private void notifyStatusChange(VideoUserStatusVo oldStatus, VideoUserStatus newStatus) {
        int oldAdminStatus = oldStatus.getAdminStatus();
        int newAdminStatus = newStatus.getAdminStatus();
        String username = VideoRoomUtils.displayName(newStatus);
        if (oldAdminStatus != newAdminStatus) {
            if ((oldAdminStatus & 2) != (newAdminStatus & 2)) {
                this.showInfoBar(username, (newAdminStatus & 2) == 2 ? "被禁言" : "被解除禁言");
            } else if ((oldAdminStatus & 4) != (newAdminStatus & 4)) {
                this.showInfoBar(username, (newAdminStatus & 4) == 4 ? "被关闭视频" : "被解除关闭视频");
            }
        }

    }

    /**
     * New messages alternate between the two bars, so two recent messages can show at once.
     * Resetting the tick count gives each message a full display period.
     */
    private void showInfoBar(String username, String info) {
        if (this.showingFirstInfo) {
            this.mTvInfoName1.setText(username);
            this.mTvInfo1.setText(info);
            this.mLlInfo1.setVisibility(View.VISIBLE);
            this.info1Ticks = 0;
        } else {
            this.mTvInfoName2.setText(username);
            this.mTvInfo2.setText(info);
            this.mLlInfo2.setVisibility(View.VISIBLE);
            this.info2Ticks = 0;
        }

        this.showingFirstInfo = !this.showingFirstInfo;
    }

    // Merged status: 0 audio closed, 1 camera closed, 2 both closed, 3 open. op 2 means a click on the own buttons.
    private void updateVideoItem(VideoUserStatusVo status, int op) {
        // A null status, such as an unknown uid in statusMap, is ignored.
        if (status == null) {
            return;
        }

        boolean isSelf = false;
        // Self status is always processed and cached in selfStatus. Other users are ignored until
        // their peer connects.
        if (VideoRoomUtils.isSelf(status.getUid())) {
            this.selfStatus = status;
            isSelf = true;
        } else if (!this.connectedIds.contains(status.getUid())) {
            return;
        }

        VideoItemHolder holder = this.findItemHolder(status.getUid());
        int s = VideoRoomUtils.mergeStatus(status);
        // A connected peer without its own holder is the one in full screen, since swaps reassign
        // holders. If it is not fully open, clicking the pip that holds the own uid runs
        // pipClickListener and puts the own feed back full screen.
        if (holder == null && !isSelf && s != 3) {
            holder = this.findItemHolder(this.selfUid);
            if (holder != null) {
                holder.mPipVideoView.performClick();
            }
        }

        // Status from outside, such as loads or admin pushes, is applied to the local tracks and
        // buttons. Own clicks (op 2) already did this in onOptClick.
        if (isSelf && op != 2) {
            if (s == 0) {
                if (peerClient != null) {
                    peerClient.setAudioEnabled(false);
                    peerClient.setVideoEnabled(true);
                }

                this.updateMuteIcon(true);
                this.updateCameraIcon(false);
            } else if (s == 1) {
                if (peerClient != null) {
                    peerClient.setAudioEnabled(true);
                    peerClient.setVideoEnabled(false);
                }

                this.updateMuteIcon(false);
                this.updateCameraIcon(true);
            } else if (s == 2) {
                if (peerClient != null) {
                    peerClient.setAudioEnabled(false);
                    peerClient.setVideoEnabled(false);
                }

                this.updateMuteIcon(true);
                this.updateCameraIcon(true);
            } else {
                if (peerClient != null) {
                    peerClient.setAudioEnabled(true);
                    peerClient.setVideoEnabled(true);
                }

                this.updateMuteIcon(false);
                this.updateCameraIcon(false);
            }
        }

        if (holder != null) {
            // All open shows the video. Both closed or camera closed shows the avatar card.
            // Audio-only closed keeps the video with a muted mark.
            if (s == 3) {
                holder.mFiCloseState.setVisibility(View.GONE);
                this.setHolderState(2, holder, status.getUid());
            } else {
                holder.mFiCloseState.setVisibility(View.VISIBLE);
                if (s == 2) {
                    this.setHolderState(1, holder, status.getUid());
                    holder.mAivAvatar.setAvatar(status.getUsername(), status.getUid());
                    holder.mFiCloseState.setText(com.belrebex.base.R.string.icon_font_guanbijingyin);
                } else if (s != 0) {
                    this.setHolderState(1, holder, status.getUid());
                    holder.mAivAvatar.setAvatar(status.getUsername(), status.getUid());
                    holder.mFiCloseState.setText(com.belrebex.base.R.string.icon_font_guanbishexiangtou);
                } else {
                    holder.mFiCloseState.setText(com.belrebex.base.R.string.icon_font_guanbijingyin);
                    this.setHolderState(2, holder, status.getUid());
                }
            }
        }

    }

    /**
     * Linear search by the holder's current user id, which changes on pip swaps; returns the first
     * match or null.
     */
    private VideoItemHolder findItemHolder(String uid) {
        for (VideoItemHolder holder : this.itemHolders) {
            if (holder.getUserId().equals(uid)) {
                return holder;
            }
        }

        return null;
    }

    private void connectCall() {
        // Without a signaling client only an error is logged and nothing connects.
        if (this.signalingClient == null) {
            Log.e("VideoConnectActivity", "AppRTC client is not allocated for a call.");
        } else {
            // Records the start time before connecting so the delay logs in later callbacks
            // measure from here.
            this.connectStartTime = System.currentTimeMillis();
            Log.d("VideoConnectActivity", "connect to " + this.callParams.roomUrl);
            this.signalingClient.connectToRoom(this.callParams);
            // The audio manager is created and started after the connect request. Its device
            // callback only logs.
            this.audioManager = CallAudioManager.create(this.getApplicationContext());
            Log.d("VideoConnectActivity", "Starting the audio manager...");
            this.audioManager.start((selectedAudioDevice, availableAudioDevices) -> {
                this.onAudioDevicesChanged(selectedAudioDevice, availableAudioDevices);
            });
        }
    }

    private void onAudioDevicesChanged(CallAudioManager.AudioDevice audioDevice, Set<CallAudioManager.AudioDevice> availableDevices) {
        Log.d("VideoConnectActivity", "onAudioManagerDevicesChanged: " + availableDevices + ", selected: " + audioDevice);
    }

    private void collectRemoteClients() {
        for (VideoUserVO user : this.members) {
            // Both lists receive the same uids in the same order, which is the order of the pips
            // built next.
            if (!this.selfUid.equals(user.getUid())) {
                this.remoteIds.add(user.getUid());
                this.clientOrder.add(user.getUid());
            }
        }

    }

    private void setupPipViews() {
        // One pip per entry in clientOrder, added in order, so itemHolders index i matches
        // clientOrder index i.
        for (String uid : this.clientOrder) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_video_pip, this.mBottomContainer, false);
            VideoItemHolder itemHolder = new VideoItemHolder(itemView, uid);
            this.itemHolders.add(itemHolder);
            this.mBottomContainer.addView(itemView);
            // The name comes from statusMap and falls back to the raw id.
            itemHolder.mTvName.setText(this.getDisplayName(uid));
            itemHolder.mRlContainer.setOnClickListener((v) -> {
            });
            this.initPipRenderer(itemHolder.mPipVideoView, uid);
        }

    }

    /**
     * Falls back to the id itself when no status is known.
     */
    private String getDisplayName(String clientId) {
        VideoUserStatusVo status = this.statusMap.get(clientId);
        return status == null ? clientId : status.getUsername();
    }

    private void initPipRenderer(SurfaceViewRenderer renderer, String remoteClientId) {
        renderer.init(this.peerClient.getRenderContext(), null);
        renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        // Keeps the pip surfaces drawn above the full-screen surface.
        renderer.setZOrderMediaOverlay(true);
        renderer.setEnableHardwareScaler(true);
        // The tag is the id pipClickListener reads and rewrites on each swap.
        renderer.setTag(R.id.key_client_id, remoteClientId);
        renderer.setMirror(false);
        renderer.setOnClickListener(this.pipClickListener);
    }

    private void initFullscreenRenderer(SurfaceViewRenderer renderer) {
        renderer.init(this.peerClient.getRenderContext(), null);
        // Full screen fills and crops, while pips fit the whole frame.
        renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        renderer.setEnableHardwareScaler(true);
        // The proxy starts drawing into the full-screen view, mirrored, matching selfClientId
        // starting as the own uid.
        this.remoteSinkProxy.setTarget(renderer);
        renderer.setMirror(true);
    }

    @Override
    public void onConnectedToRoom(final AppRtcClient.RoomParams params) {
        // Peer connection creation runs on the UI thread after the room connect succeeds.
        this.runOnUiThread(() -> {
            Log.d("VideoConnectActivity", "@@@@ onConnectedToRoom params : " + params);
            this.createPeerConnection(params);
        });
    }

    @Override
    public void onRemoteDescription(final SessionDescription sdp, final String remoteClientId) {
        // The delay is measured on the calling thread, before the post to the UI thread.
        final long delay = System.currentTimeMillis() - this.connectStartTime;
        this.runOnUiThread(() -> {
            Log.d("VideoConnectActivity", "@@@@ onRemoteDescription  remoteClientId : " + remoteClientId + " sdp type:" + sdp.type + " description:" + sdp.description);
            // SDP that arrives without a peer client is logged and dropped.
            if (this.peerClient == null) {
                Log.e("VideoConnectActivity", "Received remote SDP for non-initilized peer connection.");
            } else {
                Log.d("VideoConnectActivity", "Received remote " + sdp.type + ", delay=" + delay + "ms");
                this.peerClient.setRemoteDescription(sdp, remoteClientId);
            }

        });
    }

    @Override
    public void onRemoteIceCandidate(final IceCandidate candidate, final String remoteClientId) {
        this.runOnUiThread(() -> {
            Log.d("VideoConnectActivity", "@@@@ onRemoteIceCandidate  clientId : " + remoteClientId);
            if (this.peerClient == null) {
                Log.e("VideoConnectActivity", "Received ICE candidate for a non-initialized peer connection.");
            } else {
                this.peerClient.addRemoteIceCandidate(candidate, remoteClientId);
            }

        });
    }

    @Override
    public void onRemoteIceCandidatesRemoved(final IceCandidate[] candidates, final String remoteClientId) {
        this.runOnUiThread(() -> {
            Log.d("VideoConnectActivity", "@@@@ onRemoteIceCandidatesRemoved");
            if (this.peerClient == null) {
                Log.e("VideoConnectActivity", "Received ICE candidate removals for a non-initialized peer connection.");
            } else {
                this.peerClient.removeRemoteIceCandidates(candidates, remoteClientId);
            }

        });
    }

    @Override
    public void onChannelClose(final String remoteClientId) {
        this.runOnUiThread(() -> {
            Log.d("VideoConnectActivity", "@@@@ onChannelClose");
            Log.d("VideoConnectActivity", "Remote end hung up; dropping PeerConnection");
            // A closed channel is handled like an ICE disconnect for that client.
            this.onPeerLeft(remoteClientId);
        });
    }

    @Override
    public void onRoomDisconnected() {
        this.runOnUiThread(() -> {
            this.releaseAndFinish();
        });
    }

    @Override
    public void onChannelError(String description) {
        Log.d("VideoConnectActivity", "@@@@ onChannelError");
        // onConnectionError posts to the UI thread itself, so no post is needed here.
        this.onConnectionError("网络连接错误");
    }

    @Override
    public void onRoomEnded() {
        this.runOnUiThread(() -> {
            // Posts a list-refresh event on the greenrobot EventBus before telling the user and
            // releasing.
            EventBus.getDefault().post(new OrderPhoneListUpdateEvent());
            ToastUtils.showToast(this, "主持人结束了会议");
            this.releaseAndFinish();
        });
    }

    @Override
    public void onClientAdded(final String remoteClientId) {
        this.runOnUiThread(() -> {
            if (this.peerClient != null) {
                // Each added client gets its own renderer, aimed at its pip if one exists. It is
                // registered in the shared map before peerClient learns of the client.
                RemoteVideoRenderer remoteVideoRenderer = new RemoteVideoRenderer();
                VideoItemHolder holder = this.findItemHolder(remoteClientId);
                if (holder != null) {
                    remoteVideoRenderer.setTarget(holder.mPipVideoView);
                }

                this.remoteRenderers.put(remoteClientId, remoteVideoRenderer);
                this.peerClient.addRemoteClient(remoteClientId);
            }
        });
    }

    private void createPeerConnection(AppRtcClient.RoomParams roomParams) {
        long delay = System.currentTimeMillis() - this.connectStartTime;
        // Stores the room params and hands the proxy as the first sink, an empty list, and the
        // capturer to the peer client.
        this.connectParams = roomParams;
        Log.d("VideoConnectActivity", "Creating peer connection, delay=" + delay + "ms");
        VideoCapturer videoCapturer = null;
        // Video capture is only created for video calls; otherwise a null capturer is passed.
        if (this.peerParams.videoCallEnabled) {
            videoCapturer = this.createVideoCapturer();
        }

        this.peerClient.createPeerConnection(this.remoteSinkProxy, new ArrayList(), videoCapturer, this.connectParams);
    }

    private VideoCapturer createVideoCapturer() {
        CameraEnumerator enumerator;
        // isCamera2Supported always returns false, so the Camera1 enumerator is used without
        // texture capture.
        if (this.isCamera2Supported()) {
            Logging.d("VideoConnectActivity", "Creating capturer using camera2 API.");
            enumerator = new Camera2Enumerator(this);
        } else {
            Logging.d("VideoConnectActivity", "Creating capturer using camera1 API.");
            enumerator = new Camera1Enumerator(this.useTextureCapture());
        }

        VideoCapturer videoCapturer = this.createCaptureFromEnumerator(enumerator);
        // Failing to open any camera is reported as a connection error, which ends the call, and
        // null is returned.
        if (videoCapturer == null) {
            this.onConnectionError("打开摄像头失败！");
            return null;
        } else {
            return videoCapturer;
        }
    }

    // Camera2 is never used; camera1 capture is always chosen.
    private boolean isCamera2Supported() {
        Camera2Enumerator.isSupported(this);
        return false;
    }

    /**
     * Front cameras are tried first, then any other camera. The first capturer that gets created
     * is returned; null means none worked.
     */
    private VideoCapturer createCaptureFromEnumerator(CameraEnumerator enumerator) {
        String[] deviceNames = enumerator.getDeviceNames();
        Logging.d("VideoConnectActivity", "Looking for front facing cameras.");

        VideoCapturer videoCapturer;
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Logging.d("VideoConnectActivity", "Creating front facing camera capturer.");
                videoCapturer = enumerator.createCapturer(deviceName, (CameraVideoCapturer.CameraEventsHandler) null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        Logging.d("VideoConnectActivity", "Looking for other cameras.");

        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Logging.d("VideoConnectActivity", "Creating other camera capturer.");
                videoCapturer = enumerator.createCapturer(deviceName, (CameraVideoCapturer.CameraEventsHandler) null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        return null;
    }

    @Override
    public void onLocalDescription(final SessionDescription sdp, final String clientId, final boolean mainConnection) {
        final long delay = System.currentTimeMillis() - this.connectStartTime;
        this.runOnUiThread(() -> {
            Log.d("VideoConnectActivity", "@@@@ onLocalDescription sdp type:" + sdp.type + " description:" + sdp.description);
            if (this.signalingClient != null) {
                Log.d("VideoConnectActivity", "Sending " + sdp.type + ", delay=" + delay + "ms");
                // Main and secondary connections send their SDP through different signaling calls.
                if (mainConnection) {
                    this.signalingClient.sendMainDescription(sdp, clientId);
                } else {
                    this.signalingClient.sendSecondaryDescription(sdp, clientId);
                }
            }

        });
    }

    @Override
    public void onIceCandidate(final IceCandidate candidate, final String clientId, boolean detect) {
        Log.d("VideoConnectActivity", "@@@@ onIceCandidate sdp:" + candidate.sdp + " sdpMid:" + candidate.sdpMid + " serverUrl" + candidate.serverUrl);
        if (this.signalingClient != null) {
            this.signalingClient.sendLocalIceCandidate(candidate, clientId, detect);
        }

    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates, String clientId) {
        Log.d("VideoConnectActivity", "@@@@ onIceCandidatesRemoved");
        if (this.signalingClient != null) {
            // Removals are sent without the client id.
            this.signalingClient.sendLocalIceCandidateRemovals(candidates);
        }

    }

    @Override
    public void onIceConnected(String clientId) {
        Log.d("VideoConnectActivity", "@@@@onIceConnected, delay=" + (System.currentTimeMillis() - this.connectStartTime) + "ms remoteClientId : " + clientId);
        this.runOnUiThread(() -> {
            // Moves the pip before announcing the join, so the info bar shows the peer's display
            // name.
            this.onPeerConnected(clientId);
            this.showInfoBar(this.getDisplayName(clientId), "加入了房间");
        });
    }

    @Override
    public void onIceDisconnected(String clientId) {
        Log.d("VideoConnectActivity", "@@@@onIceDisconnected");
        this.runOnUiThread(() -> {
            this.onPeerLeft(clientId);
        });
    }

    @Override
    public void onPeerConnectionError(String description) {
        Log.d("VideoConnectActivity", "@@@@onPeerConnectionError");
        this.onConnectionError("网络连接错误");
    }

    @Override
    public void onRemoteRendererReady(String clientId) {
        this.runOnUiThread(() -> {
            // Replaces any renderer already in the map for this client with a new one aimed at its
            // pip.
            RemoteVideoRenderer remoteVideoRenderer = new RemoteVideoRenderer();
            VideoItemHolder holder = this.findItemHolder(clientId);
            if (holder != null) {
                remoteVideoRenderer.setTarget(holder.mPipVideoView);
            }

            this.remoteRenderers.put(clientId, remoteVideoRenderer);
        });
    }

    // Moves the connected client's pip view in front of the ones not yet connected.
    private void onPeerConnected(String remoteClientId) {
        Log.i("VideoConnectActivity", "Call connected: delay=" + (System.currentTimeMillis() - this.connectStartTime) + "ms");
        // Ignored once an error was reported or the peer client is gone.
        if (this.peerClient != null && !this.errorReported) {
            // Connected peers occupy the first connectedIds.size() slots. For example, clientOrder
            // [a,b,c] with none connected and c connecting moves c to slot 0, giving [c,a,b] in
            // the container, clientOrder and itemHolders.
            int clientIndex = this.clientOrder.indexOf(remoteClientId);
            VideoItemHolder holder = this.itemHolders.get(clientIndex);
            if (clientIndex != this.connectedIds.size()) {
                this.mBottomContainer.removeView(holder.mRlRoot);
                this.mBottomContainer.addView(holder.mRlRoot, this.connectedIds.size());
                this.clientOrder.remove(remoteClientId);
                this.clientOrder.add(this.connectedIds.size(), remoteClientId);
                this.itemHolders.remove(holder);
                this.itemHolders.add(this.connectedIds.size(), holder);
            }

            // The id is added after the move, so the size used above was the slot before this
            // peer.
            this.connectedIds.add(remoteClientId);
            // Refreshes the pip for the newly connected peer, which updateVideoItem skipped before
            // it was connected.
            this.updateVideoItem(this.statusMap.get(remoteClientId), -1);
        } else {
            Log.w("VideoConnectActivity", "Call is connected in closed or error state");
        }

    }

    private void onConnectionError(final String msg) {
        this.runOnUiThread(() -> {
            // Only the first error is shown; every later one is ignored because errorReported
            // stays set.
            if (!this.errorReported) {
                this.errorReported = true;
                this.showErrorAndFinish(msg);
            }
        });
    }

    private void showErrorAndFinish(String errorMessage) {
        // In the background the error is only logged; in the foreground it is logged and toasted.
        // Both paths release and finish.
        if (!this.inForeground) {
            Log.e("VideoConnectActivity", "Critical error: " + errorMessage);
            this.releaseAndFinish();
        } else {
            errorMessage = "连接错误：" + errorMessage;
            AppLogger.debug("VideoConnectActivity", errorMessage);
            ToastUtils.showToast(this, errorMessage);
            this.releaseAndFinish();
        }
    }

    /**
     * Detaches all renderers and the proxy before releasing surfaces and closing the peer client,
     * so late frames have no view to draw into. Each client is nulled so a repeated call skips it.
     */
    private void releaseAndFinish() {
        this.inForeground = false;

        for (Map.Entry<String, VideoRenderer.Callbacks> renderer : this.remoteRenderers.entrySet()) {
            ((RemoteVideoRenderer) renderer.getValue()).setTarget(null);
        }

        this.remoteSinkProxy.setTarget(null);
        if (this.signalingClient != null) {
            // The host flag is passed so the signaling client knows whether the room owner is
            // disconnecting.
            this.signalingClient.disconnectFromRoom(this.isHost);
            this.signalingClient = null;
        }

        for (VideoItemHolder holder : this.itemHolders) {
            holder.mPipVideoView.release();
        }

        if (this.fullscreenRenderer != null) {
            this.fullscreenRenderer.release();
            this.fullscreenRenderer = null;
        }

        if (this.peerClient != null) {
            this.peerClient.close();
            this.peerClient = null;
        }

        if (this.audioManager != null) {
            this.audioManager.stop();
            this.audioManager = null;
        }

        this.finish();
    }

    /**
     * Only connected peers are handled, so repeated leave callbacks for the same id do nothing.
     */
    private void onPeerLeft(String remoteClientId) {
        if (this.connectedIds.contains(remoteClientId)) {
            this.connectedIds.remove(remoteClientId);
            int index = this.clientOrder.indexOf(remoteClientId);
            // An id missing from clientOrder is the full-screen client. The pip holding the
            // current uid is then marked offline, and the proxy feed goes back to full screen,
            // mirrored.
            if (index != -1) {
                this.moveHolderToBottom(index, remoteClientId);
            } else {
                index = this.clientOrder.indexOf(VideoRoomUtils.getCurrentUid());
                if (index != -1) {
                    this.moveHolderToBottom(index, remoteClientId);
                }

                this.remoteSinkProxy.setTarget(this.fullscreenRenderer);
                this.fullscreenRenderer.setMirror(true);
            }

            // Stops drawing the leaver's frames and removes it from the peer client before
            // announcing the leave.
            VideoRenderer.Callbacks remoteRenderer = this.remoteRenderers.get(remoteClientId);
            if (remoteRenderer != null) {
                ((RemoteVideoRenderer) remoteRenderer).setTarget(null);
            }

            if (this.peerClient != null) {
                this.peerClient.removeRemoteClient(remoteClientId);
            }

            this.showInfoBar(this.getDisplayName(remoteClientId), "离开了房间");
        }
    }

    /**
     * Re-adds the holder's root view at the end of the bottom container and shows it as offline
     * for the given id.
     */
    private void moveHolderToBottom(int index, String remoteClientId) {
        VideoItemHolder holder = this.itemHolders.get(index);
        if (index != this.clientOrder.size()) {
            this.mBottomContainer.removeView(holder.mRlRoot);
            this.mBottomContainer.addView(holder.mRlRoot);
        }

        this.setHolderState(0, holder, remoteClientId);
    }

    // state 0: offline, 1: camera closed, 2: video shown.
    private void setHolderState(int state, VideoItemHolder holder, String uid) {
        if (state == 0) {
            holder.mRlContainer.setVisibility(View.VISIBLE);
            holder.mLlOfflineContainer.setVisibility(View.VISIBLE);
            holder.mTvName.setText(this.getDisplayName(uid));
            holder.mLlCloseCameraContainer.setVisibility(View.GONE);
            holder.mPipVideoView.setVisibility(View.GONE);
            holder.mFiCloseState.setVisibility(View.GONE);
        } else if (state == 1) {
            holder.mRlContainer.setVisibility(View.VISIBLE);
            holder.mLlOfflineContainer.setVisibility(View.GONE);
            holder.mLlCloseCameraContainer.setVisibility(View.VISIBLE);
            holder.mTvName1.setText(this.getDisplayName(uid));
            holder.mPipVideoView.setVisibility(View.GONE);
        } else if (state == 2 && (this.connectedIds.contains(uid) || this.selfUid.equals(uid))) {
            holder.mRlContainer.setVisibility(View.GONE);
            holder.mPipVideoView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Camera1 capture uses byte buffers, not textures.
     */
    private boolean useTextureCapture() {
        return false;
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_video_connect;
    }

    // Counts call time and hides the info bars after a few seconds.
    private class ElapsedTimeTask implements Runnable {
        @Override
        public void run() {
            // Shows the elapsed time before incrementing, so the first tick shows zero seconds.
            String time = VideoRoomUtils.formatDuration(VideoConnectActivity.this.elapsedSeconds);
            VideoConnectActivity.this.mTvTime.setText(time);
            ++VideoConnectActivity.this.elapsedSeconds;
            if (VideoConnectActivity.this.mLlInfo1.getVisibility() == View.VISIBLE) {
                ++VideoConnectActivity.this.info1Ticks;
                // A bar is hidden on its fourth tick after appearing, so a message stays about
                // three to four seconds.
                if (VideoConnectActivity.this.info1Ticks > 3) {
                    VideoConnectActivity.this.mLlInfo1.setVisibility(View.GONE);
                    VideoConnectActivity.this.info1Ticks = 0;
                }
            }

            if (VideoConnectActivity.this.mLlInfo2.getVisibility() == View.VISIBLE) {
                ++VideoConnectActivity.this.info2Ticks;
                if (VideoConnectActivity.this.info2Ticks > 3) {
                    VideoConnectActivity.this.mLlInfo2.setVisibility(View.GONE);
                    VideoConnectActivity.this.info2Ticks = 0;
                }
            }

            // Reschedules itself every second until onDestroy removes the callback.
            VideoConnectActivity.this.handler.postDelayed(this, 1000L);
        }
    }

    /**
     * Raised in onCreate and lowered in onDestroy, so other code can check whether this screen is
     * alive.
     */
    public static boolean isActive = false;

    /**
     * Forwards frames to a swappable sink. Methods are synchronized because frames arrive on a
     * WebRTC thread while targets change on the UI thread, and a null target drops frames.
     */
    public class VideoSinkProxy implements VideoSink {
        private VideoSink target;

        @Override
        public synchronized void onFrame(VideoFrame frame) {
            if (this.target != null) {
                this.target.onFrame(frame);
            }

        }

        public synchronized void setTarget(VideoSink target) {
            this.target = target;
        }
    }
}
