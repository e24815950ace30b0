/*
 * Shows the signed-in user's cards as swipeable pages, one per entry of the person detail map, and
 * lets the user hide the title, phone, mail and address lines. The visibility choices live in a
 * MyCardSettingVo stored as JSON in preferences. updateUI reloads them and rebuilds every page,
 * while the switch listeners change only the in-memory copy and redraw only the current page. The
 * settings panel replaces the title bar and dots until cancel rereads the saved settings or finish
 * saves them, and both then rebuild. The current page can be captured as a bitmap and shared to
 * WeChat or QQ.
 */
package com.belrebex.qoffice.biz.contacts.mycard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.component.widget.viewpager.ImageDotView;
import com.belrebex.core.share.H5PayHelper;
import com.belrebex.core.share.QqShareManager;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.adapter.CardAdapter;
import com.belrebex.qoffice.biz.contacts.model.MyCardSettingVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.view.ScrollViewpager;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.umeet.PhoneMeetingUtils;
import com.belrebex.uban.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewMyCardActivity extends SwipeBackActivity  {
    @BindView(R.id.page)
    ScrollViewpager mPage;
    @BindView(R.id.chat_add_dot)
    ImageDotView mDotView;
    @BindView(com.belrebex.base.R.id.rlTitle)
    View mTitleRl;

    @BindView(R.id.private_setting_layout)
    View privateSettingLayout;
    @BindView(R.id.title_set_sbtn)
    SwitchButton titleSetSbtn;
    @BindView(R.id.phone_set_sbtn)
    SwitchButton phoneSetSbtn;
    @BindView(R.id.mail_set_sbtn)
    SwitchButton mailSetSbtn;
    @BindView(R.id.address_set_sbtn)
    SwitchButton addressSetSbtn;
    @BindView(R.id.private_cancel_tv)
    TextView privateCancelTv;
    @BindView(R.id.private_finish_tv)
    TextView privateFinishTv;
    /**
     * Preference key for the card settings JSON, read by getMyCardSetting and written by
     * saveMyCardSetting.
     */
    public static final String CONSTANT_PRIVATE_SETTING = "card_private_setting";
    /**
     * Person detail lists keyed by the string the loop calls uid. Only the first UserVo of each
     * list becomes a page.
     */
    private Map<String, List<UserVo>> userData;
    /**
     * Page views kept in the same order as userVoList, so index i in both lists refers to the same
     * card.
     */
    private List<View> mViews;
    private CardAdapter adapter;
    /**
     * Selected page index. The page listener updates it, and updateUI passes it back to the pager
     * after a rebuild.
     */
    private int currentitem = 0;
    private List<UserVo> userVoList;
    private MyCardSettingVo mSettingVo;//当前名片的设置项

    public static void startactivity(Context context) {
        context.startActivity(new Intent(context, NewMyCardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initview must run before initdata, because updateUI writes into the lists, adapter and
        // switches that initview sets up.
        initBack();
        initview();
        initdata();
    }

    private void initview() {
        userVoList = new ArrayList<>();
        mViews = new ArrayList<>();
        adapter = new CardAdapter(mViews);
        mPage.setAdapter(adapter);
        mPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps currentitem and the dot indicator in step with the page the user swiped
                // to.
                currentitem = i;
                mDotView.setSelection(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Each switch changes mSettingVo in memory only; nothing is persisted until finish. The
        // size checks skip the redraw while no pages exist. Only the current page is redrawn, so
        // other pages keep their old visibility until updateUI runs.
        titleSetSbtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mSettingVo.setTitleVisiable(isChecked);
            if (mViews.size() > 0 && userVoList.size() > 0) {
                setPageData(mViews.get(currentitem),userVoList.get(currentitem));
            }
        });
        phoneSetSbtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mSettingVo.setPhoneVisiable(isChecked);
            if (mViews.size() > 0 && userVoList.size() > 0) {
                setPageData(mViews.get(currentitem),userVoList.get(currentitem));
            }
        });
        mailSetSbtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mSettingVo.setMailVisiable(isChecked);
            if (mViews.size() > 0 && userVoList.size() > 0) {
                setPageData(mViews.get(currentitem),userVoList.get(currentitem));
            }
        });
        addressSetSbtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mSettingVo.setAddressVisiable(isChecked);
            if (mViews.size() > 0 && userVoList.size() > 0) {
                setPageData(mViews.get(currentitem),userVoList.get(currentitem));
            }
        });

    }

    private void initdata() {
        userData = ManagerRegistry.getInstance().getContactManager().getPersonDetail(Long.valueOf(LoginDataManager.getInstance().getUid()));
        updateUI();
    }

    /**
     * Rebuilds everything from userData. It rereads the saved settings, clears both lists,
     * inflates one card per map entry in the map's key order, and returns the screen from the
     * settings panel to normal view. If currentitem is past the new page count, ViewPager clamps
     * the index it shows.
     */
    private void updateUI() {
        mPage.setScanScroll(true);
        mSettingVo = getMyCardSetting();
        userVoList.clear();
        mViews.clear();
        privateSettingLayout.setVisibility(View.GONE);
        mTitleRl.setVisibility(View.VISIBLE);
        mDotView.setVisibility(View.VISIBLE);
        for (String uid : userData.keySet()) {
            // Each list in userData must hold at least one entry; an empty list makes get(0) throw
            // IndexOutOfBoundsException.
            UserVo vo = userData.get(uid).get(0);
            userVoList.add(vo);
            // Inflated with a null parent, so each card is a standalone view that the adapter
            // attaches when it shows the page.
            View itemView = getLayoutInflater().inflate(R.layout.card_content, null);
            setPageData(itemView,vo);
            mViews.add(itemView);
        }
        mDotView.setImageCount(mViews.size());
        adapter.notifyDataSetChanged();
        mPage.setCurrentItem(currentitem);

    }

    /**
     * Fills one card view from vo and applies mSettingVo. The phone, title, mail and address lines
     * are shown or gone according to the settings. Title, mail and address fall back to
     * placeholder strings when blank. Every call also starts an address lookup for vo.orgId, so
     * each redraw from a switch issues a new request.
     */
    private void setPageData(View itemView, UserVo vo) {
        AvatarImageView img_avatar = itemView.findViewById(com.belrebex.base.R.id.img_avatar);
        TextView tv_mobile = itemView.findViewById(R.id.tv_mobile);
        TextView tv_name = itemView.findViewById(com.belrebex.base.R.id.tv_name);
        TextView tv_title = itemView.findViewById(com.belrebex.base.R.id.tv_title);
        TextView tv_email = itemView.findViewById(R.id.tv_email);
        TextView tv_org = itemView.findViewById(com.belrebex.base.R.id.tv_org);
        final TextView mAddressTv = itemView.findViewById(R.id.tv_adress);
        img_avatar.setCurrentOrgNameAvatar(vo.name, String.valueOf(vo.uid));
        tv_name.setText(vo.name);
        tv_org.setText(vo.orgName);

        if (mSettingVo.isPhoneVisiable()) {
            tv_mobile.setVisibility(View.VISIBLE);
            tv_mobile.setText(PhoneMeetingUtils.formatPhone(vo.mobile));
        }else tv_mobile.setVisibility(View.GONE);

        if (mSettingVo.isTitleVisiable()){
            tv_title.setVisibility(View.VISIBLE);
            if (!StringUtils.isNullOrBlank(vo.title)) {
                tv_title.setText(vo.title);
            } else {
                tv_title.setText(com.belrebex.base.R.string.info_title_blank);
            }
        }else tv_title.setVisibility(View.GONE);

        if (mSettingVo.isMailVisiable()){
            tv_email.setVisibility(View.VISIBLE);
            if (!StringUtils.isNullOrBlank(vo.email)) {
                tv_email.setText(vo.email);
            } else {
                tv_email.setText(com.belrebex.base.R.string.info_mail_blank);
            }
        }else tv_email.setVisibility(View.GONE);

        // The org line depends only on whether orgName is blank, not on any setting.
        if (!StringUtils.isNullOrBlank(vo.orgName)) {
            tv_org.setVisibility(View.VISIBLE);
        } else {
            tv_org.setVisibility(View.GONE);
        }
        //请求地址
        mCompositeSubscription.add(ManagerRegistry.getInstance().getContactManager().getOrgAddress(vo.orgId)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String address) {
                        // Delivered on the main thread through ioToMainTransformer. A null or
                        // blank address shows the address placeholder string.
                        if (!StringUtils.isNullOrBlank(address)) {
                            mAddressTv.setText(address);
                        } else {
                            mAddressTv.setText(com.belrebex.base.R.string.info_address_blank);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));

        // Visibility is applied right away, separately from the pending request, so hiding the
        // address takes effect before any text arrives.
        if (mSettingVo.isAddressVisiable()){
            mAddressTv.setVisibility(View.VISIBLE);
        }else mAddressTv.setVisibility(View.GONE);

    }

    @Override
    public int provideLayout() {
        return R.layout.my_card_new;
    }

    @OnClick(R.id.setting)
    public void privateSetting() {
        showSettingUI();
    }

    @OnClick(R.id.tv_share_wx)
    public void shareTowx() {
        // A null bitmap means there is no page at the current index or it has no cc_view child;
        // nothing is shared then.
        Bitmap share = getCardBitmap();
        if (share != null) {
            H5PayHelper.getInstance().shareToWechat(this, true, share);
        }
    }

    @OnClick(R.id.tv_share_qq)
    public void shareToqq() {
        Bitmap share = getCardBitmap();
        if (share != null) {
            QqShareManager.getInstance().shareImage(this, share, new IUiListener() {
                @Override
                public void onComplete(Object o) {

                }

                @Override
                public void onError(UiError uiError) {

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @OnClick(R.id.private_cancel_tv)
    public void private_cancel() {
        // Throws away unsaved switch edits by rereading the stored settings before the rebuild.
        mSettingVo = getMyCardSetting();
        updateUI();
    }

    @OnClick(R.id.private_finish_tv)
    public void private_finish() {
        // Written synchronously before the rebuild, so the getMyCardSetting call inside updateUI
        // reads the values just saved.
        saveMyCardSetting(mSettingVo);
        updateUI();
    }

    /**
     * Captures the current page's cc_view through its drawing cache. The returned bitmap belongs
     * to the view's cache, and getDrawingCache can return null, for example for a view that has
     * not been laid out.
     */
    private Bitmap getCardBitmap() {
        if (mViews.size() <= mPage.getCurrentItem())
            return null;
        Bitmap bitmap = null;
        View view = mViews.get(mPage.getCurrentItem());
        if (view !=null&&view.findViewById(R.id.cc_view)!=null) {
            view = view.findViewById(R.id.cc_view);
            view.setDrawingCacheEnabled(true);
            bitmap = view.getDrawingCache();
        }
        return bitmap;
    }
    private void showSettingUI() {
        // Turns off paging while the panel is open, hides the title bar and dots, and sets each
        // switch from the in-memory settings.
        mPage.setScanScroll(false);
        mTitleRl.setVisibility(View.GONE);
        mDotView.setVisibility(View.GONE);
        privateSettingLayout.setVisibility(View.VISIBLE);
        titleSetSbtn.setChecked(mSettingVo.isTitleVisiable());
        phoneSetSbtn.setChecked(mSettingVo.isPhoneVisiable());
        mailSetSbtn.setChecked(mSettingVo.isMailVisiable());
        addressSetSbtn.setChecked(mSettingVo.isAddressVisiable());
    }

    /**
     * Serializes with DensityUtils.toJson and writes synchronously under CONSTANT_PRIVATE_SETTING.
     */
    public static void saveMyCardSetting(MyCardSettingVo mSettingVo) {
        String json = DensityUtils.toJson(mSettingVo);
        PrefsManager.getInstance().putStringSync(CONSTANT_PRIVATE_SETTING, json);
    }

    /**
     * Returns a fresh default MyCardSettingVo when nothing is stored or parsing yields null, so
     * callers receive a non-null object.
     */
    public static MyCardSettingVo getMyCardSetting() {
        String s = PrefsManager.getInstance().getString(CONSTANT_PRIVATE_SETTING);
        MyCardSettingVo settingVo = null;
        if (!TextUtils.isEmpty(s)) {
            settingVo = DensityUtils.fromJson(s, MyCardSettingVo.class);
        }
        if (settingVo != null) {
            return settingVo;
        }
        return new MyCardSettingVo();
    }
}
