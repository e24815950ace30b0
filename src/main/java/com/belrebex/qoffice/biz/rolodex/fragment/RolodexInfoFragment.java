/*
 * Shows one business card: it takes the card id from the fragment arguments, reads the card from
 * the local rolodex store and, if it is not there, fetches it from the rolodex service. The card's
 * phone, email, company, address, url and social entries become rows in a content list, followed
 * by any remarks. Whether the card was found locally decides the action buttons: local cards offer
 * edit and save-to-contacts, and remote cards offer an add button that creates the card on the
 * server and then reloads it. The head image loads through Fresco, and its outcome shows or hides
 * the button that toggles the detail overlay. A share dialog either hands the card text to the SMS
 * composer or sends the card to a chat.
 */
package com.belrebex.qoffice.biz.rolodex.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.belrebex.base.R;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.BaseFragment;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.mail.activity.detail.MailWriteActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.CardVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.rolodex.ActCardEditActivity;
import com.belrebex.qoffice.biz.rolodex.manager.RolodexDataStore;
import com.belrebex.qoffice.biz.rolodex.manager.RolodexService;
import com.belrebex.qoffice.biz.rolodex.data.RolodexCardData;
import com.belrebex.qoffice.biz.rolodex.pinyin.RolodexContactClickListener;
import com.belrebex.qoffice.biz.rolodex.pinyin.RolodexUtils;
import com.belrebex.qoffice.biz.rolodex.model.RolodexInfoVo;
import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;
import com.belrebex.qoffice.biz.rolodex.widget.ImagePreviewDialog;
import com.belrebex.qoffice.file.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RolodexInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated fragment root; the fragment's own views are looked up inside it.
     */
    private View rootView;
    private LinearLayout detailLayout;
    private LinearLayout contentLayout;
    private SimpleDraweeView avatarView;
    /**
     * The save, edit and share containers and the save label are looked up in the host activity,
     * not in this fragment's view, so the activity must already hold them when onCreateView runs.
     */
    private LinearLayout saveLocalLayout;
    private LinearLayout editLayout;
    private LinearLayout shareLayout;
    private View changeButton;
    private TextView nameText;
    private TextView companyText;
    private TextView positionText;
    /**
     * Its text also records the card kind: the save click compares it with save_local to pick
     * between saving to contacts and creating the card on the server.
     */
    private TextView saveLocalText;
    /**
     * Card id read from the "INFO" argument; it is replaced after a server save or an edit that
     * returns a new id, and each reload looks it up again.
     */
    private String infoId = null;
    /**
     * Null until the card is found in the local store or delivered by the remote fetch; the click
     * handlers check it before use.
     */
    private RolodexInfoVo info;
    /**
     * Maps an item key from the card data to its display label, built from two parallel string
     * arrays in onCreate.
     */
    private Map<String, String> keyMap;
    /**
     * Becomes true once Fresco has delivered a final image; on later calls loadHeadImage then
     * loads the image directly without a listener.
     */
    private boolean headImageLoaded = false;
    /**
     * True while the remote fetch is pending; loadHeadImage does nothing useful while it is set.
     */
    private boolean isLoading = false;
    private Dialog dialog;
    private RolodexDataStore rolodexDao;
    private RolodexService rolodexService;

    /**
     * The id is stored under "INFO" and the position under "POSITION"; onCreate reads back only
     * "INFO".
     */
    public static RolodexInfoFragment newInstance(String groupId, int position) {
        RolodexInfoFragment fragment = new RolodexInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("INFO", groupId);
        bundle.putInt("POSITION", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created through newInstance.
        infoId = getArguments().getString("INFO");
        String[] keys = getResources().getStringArray(R.array.rolodex_info_key);
        String[] values = getResources().getStringArray(R.array.rolodex_info_values);
        if (keyMap == null) {
            keyMap = new HashMap<String, String>();
        }
        // Pairs keys[j] with values[j]; the values array must have at least as many entries as the
        // keys array, or this loop throws.
        for (int j = 0; j < keys.length; j++) {
            keyMap.put(keys[j], values[j]);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the root of info_fragment are not
        // applied against the container.
        rootView = inflater.inflate(com.belrebex.uban.R.layout.info_fragment, null);
        // Views must be bound before loadData, because binding writes into contentLayout and the
        // text views.
        initViews(rootView);
        loadData();
        return rootView;
    }

    private void initViews(View view) {
        detailLayout = (LinearLayout) view.findViewById(com.belrebex.uban.R.id.namely);
        detailLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        Drawable drawable = getResources().getDrawable(com.belrebex.uban.R.drawable.rolodex_info_a);
        detailLayout.setBackgroundDrawable(drawable);
        changeButton = view.findViewById(com.belrebex.uban.R.id.change);
        changeButton.setOnClickListener(this);
        // Stays hidden until a head image has finished loading in loadHeadImage.
        changeButton.setVisibility(View.INVISIBLE);
        avatarView = (SimpleDraweeView) view.findViewById(com.belrebex.uban.R.id.iv);
        avatarView.setOnClickListener(this);
        saveLocalText = (TextView) getActivity().findViewById(com.belrebex.uban.R.id.savelocal_text);
        saveLocalLayout = (LinearLayout) getActivity().findViewById(com.belrebex.uban.R.id.savelocal);
        editLayout = (LinearLayout) getActivity().findViewById(R.id.edit);
        shareLayout = (LinearLayout) getActivity().findViewById(com.belrebex.uban.R.id.share);
        contentLayout = (LinearLayout) view.findViewById(com.belrebex.uban.R.id.if_content);
        nameText = (TextView) view.findViewById(com.belrebex.uban.R.id.if_name);
        positionText = (TextView) view.findViewById(com.belrebex.uban.R.id.if_position);
        companyText = (TextView) view.findViewById(com.belrebex.uban.R.id.title_tv);
        // Clears any tag left on positionText so it starts empty.
        positionText.setTag(null);
    }

    private void loadData() {
        rolodexDao = DbManager.getInstance().getRolodexDataManager();
        rolodexService = ManagerRegistry.getInstance().getRolodexManager();
        // With a blank id nothing is looked up and no rows are built.
        if (!StringUtils.isBlank(infoId)) {
            info = rolodexDao.getRolodexInfoVo(infoId);
            // Removes earlier rows so a reload after a save or an edit does not show them twice.
            contentLayout.removeAllViews();
            loadContent();
        }
    }

    private void loadContent() {
        // A card missing from the local store is fetched from the server and bound as a remote
        // card; a local card is bound at once with isInfoLocal true.
        if (null == info) {
            // Set before the request so that the loadHeadImage call at the end of this method
            // hides the change button instead of loading an image from a card that does not exist
            // yet.
            isLoading = true;
            mCompositeSubscription.add(rolodexService.getRolodexInfo(infoId).subscribeWith(new io.reactivex.observers.DisposableObserver<RolodexInfoVo>() {
                @Override
                public void onNext(RolodexInfoVo info) {
                    onInfoLoaded(info);
                }

                @Override
                public void onError(Throwable e) {
                    // On a failed fetch the error message is toasted and the host activity is
                    // closed, because the screen has no card to show.
                    ErrorMapper.handleError(e, (code, msg) -> ToastUtils.showToast(getActivity(), msg));
                    getActivity().finish();
                }

                public void onInfoLoaded(RolodexInfoVo info) {
                    // Order matters: remarks are cleared before binding, so a fetched card shows
                    // no remarks row, and isLoading is cleared only after binding so the following
                    // loadHeadImage call can proceed.
                    RolodexInfoFragment.this.info = info;
                    saveRemarks("");
                    bindInfo(false);
                    isLoading = false;
                    loadHeadImage();
                }
                @Override
                public void onComplete() {

                }
            }));
        } else {
            bindInfo(true);
        }
        // For a local card this loads the image at once; while a fetch is pending it only hides
        // the button, and the real load happens in onInfoLoaded.
        loadHeadImage();
    }

    private void loadHeadImage() {
        // An image is requested only when no fetch is pending and the card has both a non-empty
        // head image path and a non-empty address; otherwise the change button is hidden and the
        // flag reset.
        if (!isLoading && !TextUtils.isEmpty(null == info ? "" : info.getHeadImagePath())
                && !TextUtils.isEmpty(null == info ? "" : info.getAddress())) {
            // Once an image has loaded, later calls skip the listener and show the change button
            // straight away.
            if (headImageLoaded) {
                changeButton.setVisibility(View.VISIBLE);
                RolodexUtils.loadImage(null == info ? "" : info.getHeadImagePath(), avatarView);
            } else {
                RolodexUtils.loadImageWithListener(null == info ? "" : info.getHeadImagePath(), avatarView,
                        new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                                onFinalImage(id, imageInfo, animatable);
                            }

                            @Override
                            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                                onIntermediateImage(id, imageInfo);
                            }


                            // A null ImageInfo counts as no image and hides the button; otherwise
                            // the image is marked loaded, the button shown, and the image loaded
                            // again without a listener.
                            public void onFinalImage(String id, ImageInfo imageInfo, Animatable animatable) {
                                if (null == imageInfo) {
                                    headImageLoaded = false;
                                    changeButton.setVisibility(View.INVISIBLE);
                                } else {
                                    headImageLoaded = true;
                                    changeButton.setVisibility(View.VISIBLE);
                                    RolodexUtils.loadImage(null == info ? "" : info.getHeadImagePath(), avatarView);
                                }
                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {
                                // A failure only clears the flag; it leaves the change button as
                                // it is.
                                headImageLoaded = false;
                            }

                            public void onIntermediateImage(String id, ImageInfo imageInfo) {

                            }
                        });
            }
            if (TextUtils.isEmpty(null == info ? "" : info.getHeadImagePath()) || TextUtils.isEmpty(null == info ? "" : info.getAddress())) {
                headImageLoaded = false;
            }
        } else {
            changeButton.setVisibility(View.INVISIBLE);
            headImageLoaded = false;
        }
    }

    private void bindInfo(boolean isInfoLocal) {
        // Fills the rows in a fixed order: phones, emails, company entries, addresses, urls,
        // social entries, then spacing and remarks. Null entries and entries with a blank key are
        // skipped.
        nameText.setText(info.getName());
        if (info.getPhoneList() != null && info.getPhoneList().size() > 0) {
            for (int i = 0; i < info.getPhoneList().size(); i++) {
                if (info.getPhoneList().get(i) != null) {
                    String key = info.getPhoneList().get(i).getKey();
                    String value = info.getPhoneList().get(i).getValue();
                    if (!StringUtils.isBlank(key)) {
                        // Phone rows pass the message icon as smsInfo and the phone icon as
                        // contactInfo; addContactItem decides by label which of them are shown.
                        addContactItem(keyMap.get(key), value, getString(R.string.icon_font_xiaoxi), getString(R.string.icon_font_dianhua));
                    }
                }
            }
        }
        if (info.getEmailList() != null && info.getEmailList().size() > 0) {
            for (int i = 0; i < info.getEmailList().size(); i++) {
                if (info.getEmailList().get(i) != null) {
                    String key = info.getEmailList().get(i).getKey();
                    String value = info.getEmailList().get(i).getValue();
                    if (!StringUtils.isBlank(key)) {
                        // The mail icon passed as contactInfo is what addContactItem later uses to
                        // recognise an email row and attach the mail compose action.
                        addContactItem(keyMap.get(key), value,  null,  getString(R.string.icon_font_fayoujian));
                    }
                }
            }
        }
        String company = null;
        String title = null;
        if (info.getCompanyList() != null && info.getCompanyList().size() > 0) {
            for (int i = 0; i < info.getCompanyList().size(); i++) {
                if (info.getCompanyList().get(i) != null) {
                    String key = info.getCompanyList().get(i).getKey();
                    String value = info.getCompanyList().get(i).getValue();
                    if (!StringUtils.isBlank(key)) {
                        // The first entry labelled as company and the first labelled as job are
                        // kept for the header. Every non-blank key here needs an entry in keyMap,
                        // since equals is called on its label. Every company entry also gets its
                        // own row.
                        if (keyMap.get(key).equals(getString(R.string.company)) && null == company) {
                            company = value;
                        }
                        if (keyMap.get(key).equals(getString(R.string.job)) && null == title) {
                            title = value;
                        }
                        addContactItem(keyMap.get(key), value,  null,  null);
                    }
                }
            }
        }
        // The company value goes into positionText and the job value into companyText; each view
        // is hidden when its value is blank.
        if (StringUtils.isBlank(company)) {
            positionText.setVisibility(View.GONE);
        } else {
            positionText.setVisibility(View.VISIBLE);
            positionText.setText(company);
        }
        if (StringUtils.isBlank(title)) {
            companyText.setVisibility(View.GONE);
        } else {
            companyText.setVisibility(View.VISIBLE);
            companyText.setText(title);
        }
        if (info.getAddressList() != null && info.getAddressList().size() > 0) {
            for (int i = 0; i < info.getAddressList().size(); i++) {
                if (info.getAddressList().get(i) != null) {
                    String key = info.getAddressList().get(i).getKey();
                    String value = info.getAddressList().get(i).getValue();
                    if (!StringUtils.isBlank(key)) {
                        addContactItem(keyMap.get(key), value,  null,  null);
                    }
                }
            }
        }
        if (info.getUrlList() != null && info.getUrlList().size() > 0) {
            for (int i = 0; i < info.getUrlList().size(); i++) {
                if (info.getUrlList().get(i) != null) {
                    String key = info.getUrlList().get(i).getKey();
                    String value = info.getUrlList().get(i).getValue();
                    if (!StringUtils.isBlank(key)) {
                        addContactItem(keyMap.get(key), value,  null,  null);
                    }
                }
            }
        }
        if (info.getSocialList() != null && info.getSocialList().size() > 0) {
            for (int i = 0; i < info.getSocialList().size(); i++) {
                if (info.getSocialList().get(i) != null) {
                    String key = info.getSocialList().get(i).getKey();
                    String value = info.getSocialList().get(i).getValue();
                    if (!StringUtils.isBlank(key)) {
                        addContactItem(keyMap.get(key), value,  null,  null);
                    }
                }
            }
        }
        // A 10 dp spacer always ends the item rows; a remarks block and a 30 dp spacer follow only
        // when remarks exist.
        addSpacer(10);
        if (!StringUtils.isBlank(info.getRemarks())) {
            addRemarks(info.getRemarks());
            addSpacer(30);
        }
        // Local cards get the edit button and a save_local label. Remote cards get the
        // add_to_rolodex label with edit hidden, unless the user has no enterprise, in which case
        // the save button is hidden.
        if (isInfoLocal) {
            saveLocalText.setText(R.string.save_local);
            editLayout.setVisibility(View.VISIBLE);
            saveLocalLayout.setVisibility(View.VISIBLE);
        } else {
            // For remote cards, the save button is hidden entirely when the user has no enterprise.
            if (OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
                saveLocalLayout.setVisibility(View.GONE);
            } else {
                saveLocalText.setText(R.string.add_to_rolodex);
                editLayout.setVisibility(View.GONE);
                saveLocalLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    @SuppressWarnings("deprecation")
    private void addContactItem(String title, String info, String smsInfo, String contactInfo) {

        // Builds one row: the translated label, the value, and up to two icon buttons, then
        // appends it to contentLayout. The title parameter is the label and info is the value; the
        // card itself is reached through RolodexInfoFragment.this.info.
        RelativeLayout itemLayout = (RelativeLayout) getActivity().getLayoutInflater().inflate(com.belrebex.uban.R.layout.personal_phone_item, null);
        TextView phoneTitle = (TextView) itemLayout.findViewById(com.belrebex.uban.R.id.tv_phone);
        TextView phoneContent = (TextView) itemLayout.findViewById(com.belrebex.uban.R.id.phone_number);
        FontIcon message = (FontIcon) itemLayout.findViewById(R.id.img_mobile);
        FontIcon mobile_copy = (FontIcon) itemLayout.findViewById(com.belrebex.uban.R.id.img_msn);
        message.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_a_blue));
        mobile_copy.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_a_blue));

        RolodexContactClickListener phoneClick;
        if (!StringUtils.isBlank(title)) {

            StringBuilder titleBuilder = new StringBuilder();

            // Pad two-character labels so they line up with four-character ones
            if (title.length() == 2) {

                if (title.equals("QQ")) {
                    title = titleBuilder.append(title.substring(0, 1))
                            .append("　　  ").append(title.substring(1, 2))
                            .toString();
                } else {
                    title = titleBuilder.append(title.substring(0, 1)).append("　　").append(title.substring(1, 2)).toString();
                }
            }

            // The padding rewrites the title before the label checks below; those check
            // four-character labels, which are not padded, so the checks still match.
            phoneTitle.setText(title);

            // The first phone label shows both icons: mobile_copy shows smsInfo and message shows
            // contactInfo. The bar and both icons carry the bare value as their tag and share one
            // click listener.
            if (title.equals("工作手机")) {
                phoneContent.setSingleLine(true);
                phoneContent.setEllipsize(TextUtils.TruncateAt.END);
                phoneClick = new RolodexContactClickListener(getActivity());
                phoneClick.setSource(RolodexInfoFragment.this.info.getName());
                itemLayout.findViewById(com.belrebex.uban.R.id.mobile_bar).setTag(info);
                itemLayout.findViewById(com.belrebex.uban.R.id.mobile_bar).setOnClickListener(phoneClick);
                mobile_copy.setText(smsInfo);
                mobile_copy.setTag(info);
                mobile_copy.setOnClickListener(phoneClick);
                mobile_copy.setVisibility(View.VISIBLE);
                message.setVisibility(View.VISIBLE);
                message.setTag(info);
                message.setText(contactInfo);
                message.setOnClickListener(phoneClick);
            } else if (title.equals("办公电话") || title.equals("私人电话")) {
                phoneContent.setSingleLine(true);
                phoneContent.setEllipsize(TextUtils.TruncateAt.END);
                phoneClick = new RolodexContactClickListener(getActivity());
                phoneClick.setSource(RolodexInfoFragment.this.info.getName());
                itemLayout.findViewById(com.belrebex.uban.R.id.mobile_bar).setTag(info);
                itemLayout.findViewById(com.belrebex.uban.R.id.mobile_bar).setOnClickListener(phoneClick);
                message.setVisibility(View.VISIBLE);
                message.setTag(info);
                message.setText(contactInfo);
                message.setOnClickListener(phoneClick);
                mobile_copy.setVisibility(View.GONE);
            } else if (title.equals("住宅电话") || title.equals("其他电话")) {
                phoneContent.setSingleLine(true);
                phoneContent.setEllipsize(TextUtils.TruncateAt.END);
                message.setVisibility(View.INVISIBLE);
                mobile_copy.setVisibility(View.GONE);
                phoneClick = new RolodexContactClickListener(getActivity());
                phoneClick.setSource(RolodexInfoFragment.this.info.getName());
                itemLayout.findViewById(com.belrebex.uban.R.id.mobile_bar).setTag("nomsn*"
                        + info);
                itemLayout.findViewById(com.belrebex.uban.R.id.mobile_bar).setOnClickListener(
                        phoneClick);
            } else {
                // Every other labelled row tags its bar with the value prefixed by "copy*". Of
                // these rows, only the one whose contactInfo is the mail icon gets a visible icon.
                phoneClick = new RolodexContactClickListener(getActivity());
                phoneClick.setSource(RolodexInfoFragment.this.info.getName());
                itemLayout.findViewById(com.belrebex.uban.R.id.mobile_bar).setTag("copy*" + info);
                itemLayout.findViewById(com.belrebex.uban.R.id.mobile_bar).setOnClickListener(phoneClick);
                mobile_copy.setVisibility(View.GONE);
                if (getString(R.string.icon_font_fayoujian).equals(contactInfo)) {
                    message.setVisibility(View.VISIBLE);
                    message.setTag(info);
                    message.setText(contactInfo);
                    message.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tag holds the email value, so the compose screen opens addressed
                            // to it, with the card's name passed along.
                            MailWriteActivity.startComposeWithAddress(getActivity(), RolodexInfoFragment.this.info.getName(),
                                    v.getTag().toString());
                        }

                    });
                } else {
                    message.setVisibility(View.GONE);
                }
            }
        } else {
            // A missing label is replaced by four full-width spaces so the value column stays
            // aligned with labelled rows.
            phoneTitle.setText("　　　　");
            mobile_copy.setVisibility(View.GONE);
            message.setVisibility(View.GONE);
            phoneClick = new RolodexContactClickListener(getActivity());
            phoneClick.setSource(RolodexInfoFragment.this.info.getName());
            itemLayout.findViewById(com.belrebex.uban.R.id.mobile_bar).setTag("copy*" + info);
            itemLayout.findViewById(com.belrebex.uban.R.id.mobile_bar).setOnClickListener(phoneClick);
        }

        // A blank value leaves the layout's default text in place.
        if (!StringUtils.isBlank(info)) {
            phoneContent.setText(info);
        }
        contentLayout.addView(itemLayout);
    }

    private void addRemarks(String remark) {
        LinearLayout remarkLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(com.belrebex.uban.R.layout.info_beizhu_item, null);
        // The remark text view id is resolved through a different R class than the one used to
        // inflate the layout; the id must exist in info_beizhu_item.
        TextView contentText = (TextView) remarkLayout.findViewById(com.happly.link.R.id.content);
        contentText.setText(remark);
        contentLayout.addView(remarkLayout);
    }

    private void addSpacer(int height) {
        // The height is given in dp and converted to pixels so the spacing looks the same on
        // screens of different density.
        int phight = RolodexUtils.dpToPx(getActivity(), height);
        View spacer = new View(getActivity());
        spacer.setBackgroundColor(Color.WHITE);
        ViewGroup.LayoutParams props = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, phight);
        spacer.setLayoutParams(props);
        contentLayout.addView(spacer);
    }

    /**
     * Sets the remarks field, then writes the same text into the card's JSON content under the
     * last key of rolodex_info_sort, so the content used for saving and sharing stays in step.
     */
    public void saveRemarks(String remarkContent) {
        info.setRemarks(remarkContent);
        String[] keys = getResources().getStringArray(R.array.rolodex_info_sort);
        JSONObject json;
        try {
            json = new JSONObject(info.getContent());
            json.put(keys[keys.length - 1], remarkContent);
            // If the content is not valid JSON, the exception is only logged: the remarks field
            // has changed but the content has not.
            info.setContent(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles the detail overlay; the button is visible only after a head image has
            // loaded.
            case com.belrebex.uban.R.id.change:
                if (detailLayout.getVisibility() == View.VISIBLE) {
                    detailLayout.setVisibility(View.GONE);
                } else {
                    detailLayout.setVisibility(View.VISIBLE);
                }
                break;
            case com.belrebex.uban.R.id.iv:
                // Avatar taps are ignored while the detail overlay is shown or before a card
                // exists.
                if (detailLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (info == null) {
                    return;
                }

                final ImagePreviewDialog previewDialog = new ImagePreviewDialog(getActivity(), "Preview");
                previewDialog.show();
                // Loads the avatar into the dialog's image view; onShare is empty, and onSave and
                // onClose only dismiss the dialog.
                RolodexUtils.loadAvatar("", info.getHeadImagePath(), "/0/", previewDialog.imageView);
                previewDialog.setPreviewListener(new ImagePreviewDialog.ImagePreviewListener() {
                    @Override
                    public void onShare() {

                    }

                    @Override
                    public void onSave() {
                        previewDialog.dismiss();
                    }

                    @Override
                    public void onClose() {
                        previewDialog.dismiss();
                    }
                });
                break;
            case R.id.edit:
                // Request code 100 is matched in onActivityResult, which closes or reloads the
                // screen depending on the edit screen's result.
                ActCardEditActivity.startEditForResult(getActivity(), info.getCardId(), 100);
                break;
            case com.belrebex.uban.R.id.savelocal:
                // The label text tells local cards, labelled save_local by bindInfo(true), apart
                // from remote ones labelled add_to_rolodex.
                if (saveLocalText.getText().equals(getString(R.string.save_local))) {
                    EventTracker.onEvent(AnalyticsEvents.ROLODEX_SAVE_LOCAL);
                    if (info == null) {
                        ToastUtils.showToast(getActivity(), getString(R.string.RET_ERROR));
                        return;
                    }

                    CloudContactVo contact = new CloudContactVo();
                    contact.username = info.getName();
                    String name = info.getName();
                    // The card's JSON content is split by item type 1 through 6 into six lists,
                    // which are handed with the name and remarks to the contact selection page.
                    ArrayList<RolodexItemVo> numbers = RolodexUtils.parseItemList(getActivity(), 1, info.getContent());
                    ArrayList<RolodexItemVo> emails = RolodexUtils.parseItemList(getActivity(), 2, info.getContent());
                    ArrayList<RolodexItemVo> urls = RolodexUtils.parseItemList(getActivity(), 3, info.getContent());
                    ArrayList<RolodexItemVo> address = RolodexUtils.parseItemList(getActivity(), 4, info.getContent());
                    ArrayList<RolodexItemVo> social = RolodexUtils.parseItemList(getActivity(), 5, info.getContent());
                    ArrayList<RolodexItemVo> note = RolodexUtils.parseItemList(getActivity(), 6, info.getContent());
                    String remarks = info.getRemarks();

                    rolodexService.openSelectionPage(getActivity(), name, numbers, emails, urls, address
                            , social, note, remarks,new SafeCallback(getActivity()){
                                @Override
                                protected void onDataSuccess(Object o) {
                                    // The callback's data is cast to Boolean and only picks
                                    // between the success and failure toasts.
                                    handleResult((Boolean) o);
                                }

                                protected void handleResult(Boolean isOk) {
                                    if (isOk) {
                                        ToastUtils.showToast(getActivity(),getString(R.string.save_success));
                                    } else {
                                        ToastUtils.showToast(getActivity(),getString(R.string.save_failed));
                                    }
                                }
                            });
                } else {
                    // Remote card: it is created on the server. Errors are shown as a toast.
                    RolodexCardData data = info.getRolodexForNet();
                    // The card is created on the server from its network form, group id and head
                    // address, with an empty string as the first argument.
                    mCompositeSubscription.add(rolodexService.createRolodexInfo("", info.getGroupId(), info.getHeadAddress(), data).subscribeWith(new io.reactivex.observers.DisposableObserver<RolodexInfoEntity>() {
                        @Override
                        public void onNext(RolodexInfoEntity info) {
                            onInfoSaved(info);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ErrorMapper.handleError(e, (code, msg) -> ToastUtils.showToast(getActivity(), msg));
                        }

                        public void onInfoSaved(RolodexInfoEntity info) {
                            ToastUtils.showToast(getActivity(), getString(R.string.save_success));

                            // The saved entity's position becomes the new card id; loadData then
                            // looks it up in the local store, and if it is found bindInfo(true)
                            // switches the buttons to the local-card set.
                            infoId = info.getPosition();
                            contentLayout.removeAllViews();
                            loadData();
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
                }
                break;
            case com.belrebex.uban.R.id.share:
                showShareDialog();
                break;
        }
    }

    public void showShareDialog() {
        // Without a card there is nothing to share, so only an error toast is shown.
        if (info == null) {
            ToastUtils.showToast(getActivity(), getString(R.string.RET_ERROR));
            return;
        }
        dialog = new ListSelectDialog(getActivity(), getResources().getStringArray(R.array.share_roldoex), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                switch (position) {
                    // Item 0 builds the card text, item 1 forwards the card to a chat; the dialog
                    // is dismissed after any item.
                    case 0:
                        EventTracker.onEvent(AnalyticsEvents.ROLODEX_SHARE_TEXT);
                        copyInfoToClipboard(info);
                        break;
                    case 1:
                        EventTracker.onEvent(AnalyticsEvents.ROLODEX_SHARE_CARD);
                        // The forwarded card takes its id from the entity's position, its org name
                        // from the entity's email field and its message content from the entity's
                        // phone field.
                        RolodexInfoEntity entity = RolodexUtils.toContactEntity(info);
                        CardVo cardVo = new CardVo();
                        cardVo.setCardId(entity.getPosition());
                        cardVo.setOrgName(entity.getEmail());
                        ForwardMessageVo vo = new ForwardMessageVo();
                        vo.setContent(entity.getPhone());
                        vo.setType(7);
                        vo.setCard(cardVo);
                        SelectChatActivity.startWithMessageSend(getActivity(), vo, false);
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void copyInfoToClipboard(RolodexInfoVo info) {
        // Builds lines of the form "[label]value\n", for example "[<name label>]Li\n", and opens
        // the SMS composer with the text and an empty recipient rather than using the clipboard.
        StringBuffer sb = new StringBuffer();
        if (info.getName() != null && !StringUtils.isBlank(info.getName())) {
            sb.append(String.format("[%s]%s\n", keyMap.get("name"), info.getName()));
        }
        // The org line is guarded by the name null check as well as a non-blank org.
        if (info.getName() != null && !StringUtils.isBlank(info.getOrg())) {
            sb.append(String.format("[%s]%s\n", keyMap.get("org"), info.getOrg()));
        }
        // The item lists and the remarks come from the field this.info, while the name and org
        // lines use the parameter; the share dialog passes the field, so both are the same card.
        ArrayList<RolodexItemVo> numbers = RolodexUtils.parseItemList(getActivity(), 1, this.info.getContent());
        if (numbers != null && !numbers.isEmpty()) {
            for (RolodexItemVo item : numbers) {
                // Each label comes from keyMap by the item key; a key missing from keyMap prints
                // as "null" inside the brackets.
                sb.append(String.format("[%s]%s\n", keyMap.get(item.getKey()), item.getValue()));
            }
        }
        ArrayList<RolodexItemVo> emails = RolodexUtils.parseItemList(getActivity(), 2, this.info.getContent());
        if (emails != null && !emails.isEmpty()) {
            for (RolodexItemVo item : emails) {
                sb.append(String.format("[%s]%s\n", keyMap.get(item.getKey()), item.getValue()));
            }
        }
        ArrayList<RolodexItemVo> urls = RolodexUtils.parseItemList(getActivity(), 3, this.info.getContent());
        if (urls != null && !urls.isEmpty()) {
            for (RolodexItemVo item : urls) {
                sb.append(String.format("[%s]%s\n", keyMap.get(item.getKey()), item.getValue()));
            }
        }
        ArrayList<RolodexItemVo> address = RolodexUtils.parseItemList(getActivity(), 4, this.info.getContent());
        if (address != null && !address.isEmpty()) {
            for (RolodexItemVo item : address) {
                sb.append(String.format("[%s]%s\n", keyMap.get(item.getKey()), item.getValue()));
            }
        }
        ArrayList<RolodexItemVo> note = RolodexUtils.parseItemList(getActivity(), 5, this.info.getContent());
        if (note != null && !note.isEmpty()) {
            for (RolodexItemVo item : note) {
                sb.append(String.format("[%s]%s\n", keyMap.get(item.getKey()), item.getValue()));
            }
        }
        ArrayList<RolodexItemVo> social = RolodexUtils.parseItemList(getActivity(), 6, this.info.getContent());
        if (social != null && !social.isEmpty()) {
            for (RolodexItemVo item : social) {
                sb.append(String.format("[%s]%s\n", keyMap.get(item.getKey()), item.getValue()));
            }
        }
        // Remarks are appended without a label or trailing newline; the custom signature follows
        // on a new line only when the msg_sign preference is true.
        sb.append(this.info.getRemarks());
        boolean isShowMsgSign = PrefsManager.getInstance().getBoolean("msg_sign");
        if (isShowMsgSign) {
            sb.append("\n");
            sb.append(PrefsManager.getInstance().getString("MsgSignCustom"));
        }
        String rolodex = sb.toString();
        CoreHelper.sendSmsWithBody((Context) getActivity(), "", rolodex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 from the edit screen is handled: result 200 closes the host activity,
        // 201 reloads under the card_id returned by the edit screen, and any other result leaves
        // the screen unchanged.
        switch (requestCode) {
            case 100:
                if (resultCode == 200) {
                    getActivity().finish();
                } else if(resultCode == 201){
                    infoId = data.getStringExtra("card_id");
                    loadData();
                }
                break;
            default:
                break;
        }
    }

}
