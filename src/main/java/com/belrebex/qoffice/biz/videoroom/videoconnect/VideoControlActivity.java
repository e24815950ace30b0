/*
 * Admin screen for a video room. It receives the user status list, the connected ids and the room
 * id through its Intent, and shows one row per user through VideoControlAdapter, plus two global
 * toggles for gagging everyone and closing every camera. Per-user changes come back from the
 * adapter through onUserStatusChange and go to RoomAdminPresenter.setUserAdmin, while the global
 * toggles go to grantAdmin. Presenter callbacks then rewrite or re-read the shared userStatusVos
 * list, refresh the adapter and recompute the global button labels from bits 2 and 4 of each
 * user's admin status.
 */
package com.belrebex.qoffice.biz.videoroom.videoconnect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.videoroom.adapter.VideoControlAdapter;
import com.belrebex.qoffice.biz.videoroom.presenter.RoomAdminPresenter;
import com.belrebex.qoffice.biz.videoroom.presenter.RoomAdminView;
import com.belrebex.qoffice.biz.videoroom.model.VideoUserStatusVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class VideoControlActivity extends AppBaseActivity implements RoomAdminView, UserStatusListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_global_gag)
    TextView mTvGlobalGag;
    @BindView(R.id.tv_global_close_camera)
    TextView mTvGlobalCloseCamera;
    @BindView(R.id.fi_global_gag)
    FontIcon mFiGlobalGag;
    @BindView(R.id.fi_global_close_camera)
    FontIcon mFiGlobalCloseCamera;

    /**
     * The same list instance the adapter renders, so changes made here appear after
     * notifyDataSetChanged.
     */
    private ArrayList<VideoUserStatusVo> userStatusVos;
    private List<String> connectedIds;
    private VideoControlAdapter adapter;
    private long roomId;

    /**
     * Each flag is true only while every user has the matching bit set; updateGlobalButtons
     * recomputes them, and onBtnClick flips them before the server answers.
     */
    private boolean allGagged = true;
    private boolean allCameraClosed = true;

    /**
     * The extra keys written here must match those read in initViews; the status objects travel as
     * a Serializable ArrayList.
     */
    public static void start(Context context, ArrayList<VideoUserStatusVo> userStatusVos,
                             long roomId, ArrayList<String> connectedIds) {
        Intent intent = new Intent(context, VideoControlActivity.class);
        intent.putExtra("status_vos", userStatusVos);
        intent.putExtra("room_id", roomId);
        intent.putStringArrayListExtra("connected_ids", connectedIds);
        context.startActivity(intent);
    }

    public RoomAdminPresenter createVideoControlPresenter() {
        return new RoomAdminPresenter();
    }

    @Override
    public BasePresenter createPresenter() {
        return createVideoControlPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        initBack();
        // The status_vos extra must be present, since a null list would fail in the loop in
        // updateGlobalButtons.
        userStatusVos = (ArrayList<VideoUserStatusVo>) getIntent().getSerializableExtra("status_vos");
        connectedIds = getIntent().getStringArrayListExtra("connected_ids");
        updateGlobalButtons(userStatusVos);
        // A missing room id defaults to 0.
        roomId = getIntent().getLongExtra("room_id", 0L);
        adapter = new VideoControlAdapter(this, userStatusVos, connectedIds, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvList.setLayoutManager(layoutManager);
        mRvList.setAdapter(adapter);
    }

    /**
     * Example: statuses 6 and 2 give allGagged true (both have bit 2) and allCameraClosed false (2
     * & 4 is 0); an empty list leaves both true, so both buttons show their cancel labels.
     */
    private void updateGlobalButtons(List<VideoUserStatusVo> userStatusVos) {
        allGagged = true;
        allCameraClosed = true;
        for (VideoUserStatusVo userStatusVo : userStatusVos) {
            // bit 2: gagged
            if ((userStatusVo.getAdminStatus() & 2) != 2) {
                allGagged = false;
            }

            // bit 4: camera closed
            if ((userStatusVo.getAdminStatus() & 4) != 4) {
                allCameraClosed = false;
            }

            // Once both flags are false no later user can change the outcome, so the scan stops.
            if (!allGagged && !allCameraClosed) {
                break;
            }
        }

        if (allGagged) {
            mTvGlobalGag.setText(R.string.video_global_gag_cancel);
            mFiGlobalGag.setText(com.belrebex.base.R.string.icon_font_guanbijingyin);
        } else {
            mTvGlobalGag.setText(R.string.video_global_gag);
            mFiGlobalGag.setText(com.belrebex.base.R.string.icon_font_jingyin1);
        }

        if (allCameraClosed) {
            mTvGlobalCloseCamera.setText(R.string.video_global_close_video_cancel);
            mFiGlobalCloseCamera.setText(com.belrebex.base.R.string.icon_font_guanbishexiangtou);
        } else {
            mTvGlobalCloseCamera.setText(R.string.video_global_close_video);
            mFiGlobalCloseCamera.setText(com.belrebex.base.R.string.icon_font_shexiangtou);
        }
    }

    /**
     * Adapter callback that forwards the user and the requested status to the presenter; nothing
     * local changes here until the presenter calls back.
     */
    @Override
    public void onUserStatusChange(VideoUserStatusVo userStatusVo, int adminStatus) {
        ((RoomAdminPresenter) getPresenter()).setUserAdmin(roomId, userStatusVo, adminStatus);
    }

    /**
     * Each tap sends one code to the presenter: the gag toggle sends 1 or 2 and the camera toggle
     * sends 3 or 4, chosen by the current flag.
     */
    @OnClick({R.id.ll_global_gag, R.id.ll_global_close_video})
    void onBtnClick(View v) {
        int optStatus = 0;
        switch (v.getId()) {
            case R.id.ll_global_gag:
                // 1: gag all, 2: cancel gag
                optStatus = allGagged ? 2 : 1;
                allGagged = !allGagged;
                break;
            case R.id.ll_global_close_video:
                // 3: close all cameras, 4: cancel
                optStatus = allCameraClosed ? 4 : 3;
                allCameraClosed = !allCameraClosed;
                break;
        }

        // A click on any other id leaves optStatus at 0, so nothing is sent.
        if (optStatus != 0)
            ((RoomAdminPresenter) getPresenter()).grantAdmin(roomId, optStatus);
    }

    @Override
    public void showAdminStatus(int adminStatus) {
        applyGlobalStatus(adminStatus);
    }

    /**
     * Applies a global code to each user: 1 sets bit 2, 2 keeps only bit 4, 3 sets bit 4, and any
     * other value keeps only bit 2. Example: a status of 6 under code 2 becomes 6 & 4 = 4.
     */
    private void applyGlobalStatus(int adminStatus) {
        for (VideoUserStatusVo vo : userStatusVos) {
            vo.setAdminStatus(adminStatus == 1 ?
                    vo.getAdminStatus() | 2 :
                    adminStatus == 2 ?
                            vo.getAdminStatus() & 4 :
                            adminStatus == 3 ?
                                    vo.getAdminStatus() | 4 :
                                    vo.getAdminStatus() & 2
            );
        }

        adapter.notifyDataSetChanged();
        // Recomputing from the list replaces the flags flipped in onBtnClick with what the list
        // now holds.
        updateGlobalButtons(userStatusVos);
    }

    @Override
    public void onAdminChanged() {
        // Re-renders the rows and the global buttons from userStatusVos as it now stands.
        adapter.notifyDataSetChanged();
        updateGlobalButtons(userStatusVos);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_video_control;
    }
}
