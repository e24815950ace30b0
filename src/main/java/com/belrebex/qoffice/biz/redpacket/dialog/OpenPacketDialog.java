/*
 * Shows a received red packet with the sender's avatar and name and lets the user open it, passing
 * an optional location. onCreate sizes the card and its top background from the screen width,
 * places the open button on that background, and picks the title and visible controls from the
 * check status. Opening sends the packet id with the location from setLocation, or zeros when none
 * was set. The result is either the detail screen or, for two error codes, an in-place switch to
 * the taken or expired layout. A separate link opens a position screen with the packet address and
 * the same location.
 */
package com.belrebex.qoffice.biz.redpacket.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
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

import com.amap.api.maps.model.LatLng;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.protocol.redpacketstruct.RedPacketCheckInfo;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.model.RedPacketVo;
import com.belrebex.qoffice.biz.navigation.PositionDetailActivity;
import com.belrebex.qoffice.biz.redpacket.PacketDetailActivity;
import com.belrebex.qoffice.biz.redpacket.model.SubRedPacketDetailVO;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

public class OpenPacketDialog extends Dialog {
    @BindView(R.id.content_layout)
    View mContentLayout;
    @BindView(R.id.avatar)
    AvatarImageView mAvatarView;
    @BindView(R.id.name)
    TextView mNameView;
    @BindView(R.id.reapacket_desc)
    TextView mDescView;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.open)
    ImageView mOpenView;
    @BindView(R.id.look_detail)
    TextView mLookDetailView;
    @BindView(R.id.address_not_scope)
    View mAddressView;
    @BindView(R.id.scope_txt)
    TextView mScopeView;
    @BindView(R.id.top_bg)
    View mTopView;

    private RedPacketCheckInfo checkInfo;
    private RedPacketVo packet;
    /**
     * Null means the open request carries 0,0 and the position screen receives null.
     */
    private LatLng location;

    public OpenPacketDialog(Context context, RedPacketCheckInfo checkInfo,
            RedPacketVo packet) {
        super(context, R.style.share_dialog);
        this.packet = packet;
        this.checkInfo = checkInfo;
    }

    /**
     * Can be called before or after show, because location is read only when a click happens.
     */
    public void setLocation(LatLng location) {
        this.location = location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_openpacket);
        ButterKnife.bind(this);
        // The underline flag is added to the paint's existing flags.
        mScopeView.getPaint().setFlags(mScopeView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        int width = getContext().getResources().getDisplayMetrics().widthPixels -
                DensityUtils.dp2px(getContext(), 40);
        ViewGroup.LayoutParams layoutParams = mContentLayout.getLayoutParams();
        // Both heights come from the card width. With a width of 960px the card is (int) 1228.8 =
        // 1228px and the top background is (int) 854.4 = 854px.
        layoutParams.height = (int) (width * 1.28f);
        mContentLayout.setLayoutParams(layoutParams);

        // layoutParams is reassigned to the top background's params, so the margin below uses the
        // top height, not the card height.
        layoutParams = mTopView.getLayoutParams();
        layoutParams.height = (int) (width * 0.89f);
        mTopView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams rparams = (RelativeLayout.LayoutParams) mOpenView
                .getLayoutParams();
        // Division binds before subtraction, so the margin is the top height minus half of 96dp.
        // With a top of 854 and dp2px(96) of 288, the open button starts at 854 - 144 = 710px,
        // which is 144px above the top background's lower edge.
        rparams.topMargin = layoutParams.height -
                DensityUtils.dp2px(getContext(), 96) / 2;
        mOpenView.setLayoutParams(rparams);

        // Unlike in the belong dialog, the avatar and name here are the sender's.
        mAvatarView.setAvatar(checkInfo.getFromUser().getName(), checkInfo.getFromUser().getUid());
        mNameView.setText(checkInfo.getFromUser().getName());
        // type 4: location-bound red packet
        mDescView.setText(packet.getType() == 4 ? "给你发了一个位置红包" : "给你发了一个红包");

        // Status 4 shows the open button and the packet title, while 3, 2 and 5 set the expired,
        // all-taken and out-of-range texts. Any other status leaves the title and visibilities as
        // the layout defines them. Under status 3 the detail link stays hidden for type 1, and
        // status 5 also shows the address link.
        if (checkInfo.getCheckStatus() == 4) {
            mOpenView.setVisibility(View.VISIBLE);
            mTitleView.setText(packet.getTitle());
        } else if (checkInfo.getCheckStatus() == 3) {
            mTitleView.setText("红包已过期");
            if (packet.getType() != 1) {
                mLookDetailView.setVisibility(View.VISIBLE);
            }
        } else if (checkInfo.getCheckStatus() == 2) {
            mTitleView.setText("手慢了，红包已领完");
            mLookDetailView.setVisibility(View.VISIBLE);
        } else if (checkInfo.getCheckStatus() == 5) {
            mTitleView.setText("你不在位置范围内");
            mAddressView.setVisibility(View.VISIBLE);
            mLookDetailView.setVisibility(View.VISIBLE);
        }
        // The link text is the red_packet_detail string followed directly by the icon_font_xiayibu
        // string.
        mLookDetailView.setText(getContext().getString(R.string.red_packet_detail) + getContext()
                .getString(R.string.icon_font_xiayibu));
    }

    @OnClick(R.id.open)
    void clickOpen() {
        // Disabled so only one open request runs at a time; only the error callback enables it
        // again.
        mOpenView.setEnabled(false);
        final AnimationDrawable animation = new AnimationDrawable();
        animation.addFrame(getContext().getResources().getDrawable(R.drawable.redbag_zy001), 100);
        animation.addFrame(getContext().getResources().getDrawable(R.drawable.redbag_zy002), 100);
        animation.addFrame(getContext().getResources().getDrawable(R.drawable.redbag_zy003), 100);
        animation.addFrame(getContext().getResources().getDrawable(R.drawable.redbag_zy004), 100);
        mOpenView.setImageDrawable(animation);
        animation.start();

        // Zero is the fallback for both coordinates when no location was set.
        double lat = 0;
        double lng = 0;
        if (location != null) {
            lat = location.latitude;
            lng = location.longitude;
        }

        ManagerRegistry.getInstance().getRedPacketManager().openPacket(
                packet.getPacketId(), lat, lng)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<SubRedPacketDetailVO>() {
                    @Override
                    public void onNext(SubRedPacketDetailVO subRedPacketDetailVO) {
                        onDetailLoaded(subRedPacketDetailVO);
                    }

                    // A dialog that is no longer showing is left untouched. A null detail keeps
                    // the animation running and the button disabled. A non-null detail stops the
                    // animation and dismisses through clickDetail.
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
                        // Re-enabled before the error is mapped, even for codes that then hide the
                        // button.
                        mOpenView.setEnabled(true);
                        // For 6008 and 6009 the dialog switches in place to the layouts that
                        // onCreate uses for statuses 2 and 3, and hides the open button. As with
                        // status 3, an expired type 1 packet keeps its detail link hidden. Any
                        // other code only toasts the mapped message.
                        ErrorMapper.handleError(throwable, (code, errMsg) -> {
                            animation.stop();
                            mOpenView.clearAnimation();
                            mOpenView.setImageResource(R.drawable.redbag_open);
                            // 6008: all packets taken, 6009: packet expired
                            if (code == 6008) {
                                mOpenView.setVisibility(View.GONE);
                                mTitleView.setText("手慢了，红包已领完");
                                mLookDetailView.setVisibility(View.VISIBLE);
                            } else if (code == 6009) {
                                mOpenView.setVisibility(View.GONE);
                                mTitleView.setText("红包已过期");
                                if (packet.getType() != 1) {
                                    mLookDetailView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ToastUtils.showToast(getContext(), errMsg);
                            }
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

    @OnClick(R.id.look_detail)
    void clickDetail() {
        // The packet id is passed as it is, unlike the Long conversion in the belong dialog, and
        // the dialog then dismisses.
        PacketDetailActivity.start(getContext(),
                packet.getPacketId(), packet.getType());
        dismiss();
    }

    /**
     * Bound to the address view that status 5 shows. The dialog is not dismissed here.
     */
    @OnClick(R.id.address_not_scope)
    void clickAddressScope() {
        PositionDetailActivity.start(getContext(), packet.getAddress(), location);
    }
}
