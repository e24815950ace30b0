/*
 * Shows a red packet from a sender to the logged-in user as a dialog whose card height follows the
 * screen width, and lets the user open it. The check info and packet given to the constructor
 * drive everything. onCreate fills the texts and, for check status 3, switches to the expired
 * layout. Tapping open disables the button, loops a four-frame animation and asks the red packet
 * manager to open the packet with zero coordinates, with work on an io thread and results on the
 * main thread. Success goes to the detail screen and dismisses the dialog; failure restores the
 * button and toasts the mapped error message.
 */
package com.belrebex.qoffice.biz.redpacket.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.protocol.redpacketstruct.RedPacketCheckInfo;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.model.RedPacketVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.redpacket.PacketDetailActivity;
import com.belrebex.qoffice.biz.redpacket.model.SubRedPacketDetailVO;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

public class OpenBelongDialog extends Dialog {
    @BindView(R.id.content_layout)
    View mContentLayout;
    @BindView(R.id.from)
    TextView mFromView;
    @BindView(R.id.avatar)
    AvatarImageView mAvatarView;
    @BindView(R.id.name)
    TextView mNameView;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.open)
    ImageView mOpenView;
    @BindView(R.id.look_detail)
    TextView mLookDetailView;
    @BindView(R.id.org_logo_item)
    View mLogoView;
    @BindView(R.id.bottom)
    View mBottomView;

    /**
     * Sender and status come from checkInfo; id, title and type come from packet. Both are
     * dereferenced without null checks in onCreate and the click handlers.
     */
    private RedPacketCheckInfo checkInfo;
    private RedPacketVo packet;

    public OpenBelongDialog(Context context, RedPacketCheckInfo checkInfo,
            RedPacketVo packet) {
        super(context, R.style.share_dialog);
        this.checkInfo = checkInfo;
        this.packet = packet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_openbelong);
        // Binding must come before any view access below, since every @BindView field is null
        // until then.
        ButterKnife.bind(this);

        // The card width is the screen width minus 40dp and its height is that times 1.323. For
        // example, a 1080px screen where dp2px(40) returns 120 gives 960, so the height is (int)
        // 1270.08 = 1270px.
        int width = getContext().getResources().getDisplayMetrics().widthPixels -
                DensityUtils.dp2px(getContext(), 40);
        ViewGroup.LayoutParams layoutParams = mContentLayout.getLayoutParams();
        layoutParams.height = (int) (width * 1.323f);
        mContentLayout.setLayoutParams(layoutParams);

        // The from line names the sender, while the avatar and name below show the logged-in
        // user's own data from LoginDataManager.
        mFromView.setText("来自" + checkInfo.getFromUser().getName() + "的红包");
        mTitleView.setText(packet.getTitle());
        mAvatarView.setRadius(0);
        mAvatarView.setAvatar(LoginDataManager.getInstance()
                .getUserId(), LoginDataManager.getInstance().getUid());
        mNameView.setText(LoginDataManager.getInstance().getUserId());
        // The link text is the red_packet_detail string followed directly by the icon_font_xiayibu
        // string in the same TextView.
        mLookDetailView.setText(getContext().getString(R.string.red_packet_detail) + getContext()
                .getString(R.string.icon_font_xiayibu));
        // Runs last so that the expired title replaces the packet title set above.
        showExpiredState();
    }

    /**
     * Only status 3 changes anything. The open button and bottom area hide, the detail link shows,
     * the logo's bottom margin drops to 6dp and the title becomes the expired text. Any other
     * status keeps the openable layout. The cast requires the logo's parent to be a
     * RelativeLayout, or it throws ClassCastException.
     */
    private void showExpiredState() {
        if (checkInfo.getCheckStatus() == 3) {
            mOpenView.setVisibility(View.GONE);
            mBottomView.setVisibility(View.GONE);
            mLookDetailView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLogoView
                    .getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 6);
            mLogoView.setLayoutParams(layoutParams);
            mTitleView.setText("红包已过期");
        }
    }

    @OnClick(R.id.open)
    void clickOpen() {
        // Disabled first so a second tap cannot start another open request while one is running;
        // only the error path enables it again.
        mOpenView.setEnabled(false);
        // Four frames of 100 ms each make a 400 ms cycle that repeats until stopped, because
        // oneshot is never set.
        final AnimationDrawable animation = new AnimationDrawable();
        animation.addFrame(getContext().getResources().getDrawable(R.drawable.redbag_zy001), 100);
        animation.addFrame(getContext().getResources().getDrawable(R.drawable.redbag_zy002), 100);
        animation.addFrame(getContext().getResources().getDrawable(R.drawable.redbag_zy003), 100);
        animation.addFrame(getContext().getResources().getDrawable(R.drawable.redbag_zy004), 100);
        mOpenView.setImageDrawable(animation);
        animation.start();


        // Latitude and longitude are always 0 here, unlike in the location-aware dialog.
        ManagerRegistry.getInstance().getRedPacketManager().openPacket(
                packet.getPacketId(), 0, 0)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<SubRedPacketDetailVO>() {
                    @Override
                    public void onNext(SubRedPacketDetailVO subRedPacketDetailVO) {
                        onDetailLoaded(subRedPacketDetailVO);
                    }

                    // The isShowing guard skips UI work when the dialog was closed before the
                    // reply arrived. A null detail changes nothing, so the animation keeps running
                    // and the button stays disabled. A non-null detail stops the animation and
                    // goes through clickDetail, which also dismisses.
                    public void onDetailLoaded(SubRedPacketDetailVO detailVO) {
                        if (!isShowing()) {
                            return;
                        }
                        if (detailVO != null) {
                            animation.stop();
                            mOpenView.clearAnimation();
                            clickDetail();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (!isShowing()) {
                            return;
                        }
                        // Re-enabled before the error is mapped so the user can retry; as on the
                        // success path, a dialog that is no longer showing is left untouched.
                        mOpenView.setEnabled(true);
                        // The callback stops the animation, swaps back to the static open image
                        // and shows the mapped message as a toast.
                        ErrorMapper.handleError(throwable, (code, errMsg) -> {
                            animation.stop();
                            mOpenView.clearAnimation();
                            mOpenView.setImageResource(R.drawable.redbag_open);
                            ToastUtils.showToast(getContext(), errMsg);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @OnClick(R.id.close)
    void clickClose() {
        dismiss();
    }

    /**
     * Reached from the detail link and after a successful open. It starts the detail screen with
     * the packet id converted to a Long and the packet type, then dismisses.
     */
    @OnClick(R.id.look_detail)
    void clickDetail() {
        PacketDetailActivity.start(getContext(),
                Long.valueOf(packet.getPacketId()), packet.getType());
        dismiss();
    }
}
