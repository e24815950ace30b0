/*
 * Builds and runs the screen for creating or editing a contact card. onCreate loads the card by id
 * and picks edit mode only when the card has content; initListeners wires the fixed views, and
 * then setupEditForm or setupNewForm builds one section per item type, keeping each section's rows
 * in itemViewGroups. collectCardForm reads those rows back into a RolodexCardData, turning each
 * row's label into a stored key. Saving validates the form, uploads a cropped picture first if one
 * was chosen, then creates or updates the card through the service and either sets a result or
 * opens the info screen. Scroll callbacks move the card picture with a three-state parallax, and a
 * delayed handler can snap it.
 */
package com.belrebex.qoffice.biz.rolodex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.ImageUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.RolodexGroupEntity;
import com.belrebex.core.db.generator.BCradInfoEntity;
import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.ImageCropHelper;
import com.belrebex.core.eventbus.EventRolodex;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.rolodex.manager.RolodexDataStore;
import com.belrebex.qoffice.biz.rolodex.manager.RolodexService;
import com.belrebex.qoffice.biz.rolodex.data.RolodexCardData;
import com.belrebex.qoffice.biz.rolodex.data.UploadStatus;
import com.belrebex.qoffice.biz.rolodex.model.RolodexInfoVo;
import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;
import com.belrebex.qoffice.biz.rolodex.pinyin.RolodexUtils;
import com.belrebex.qoffice.biz.rolodex.widget.ObservableScrollView;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 名片添加修改页面
 */
public class ActCardEditActivity extends SwipeBackActivity implements ObservableScrollView.ScrollCallbacks {

    /**
     * Group list from the local store, used only to turn the card's group id into a display name.
     */
    private List<RolodexGroupEntity> groupEntities;//分组信息类
    /**
     * Local database manager: loads the card, groups and recognised card records.
     */
    private RolodexDataStore rolodexRepo;
    /**
     * Service used for server calls: image upload, create, update and delete.
     */
    private RolodexService uploadService;

    //联系人分组
    private TextView groupNameText;//联系人分组名称

    //基本信息部分
    private EditText nameEdit;//名字
    /**
     * Remark text. Unlike the name, updateSaveState does not trim it, so a remark of only spaces
     * still counts as content.
     */
    private EditText remarkEdit;//备注
    /**
     * Shown only in edit mode, with the first 10 characters of the creation date.
     */
    private TextView timeText;//添加时间

    //图片部分
    private SimpleDraweeView cardPicView;//名片图片,如果是修改对象，则显示名片/头像的图片
    /**
     * Set only by the crop result in onActivityResult; when non-null, saving uploads this file
     * first and saves with the returned path.
     */
    private String uploadedPicPath = null;//将要上传的图片路径，为null时不上传

    //删除部分
    private Button deleteButton;

    /**
     * Group for a new card, from the intent (0 when absent). buildGroupName treats 0 as the
     * default group, and the group picker result replaces it.
     */
    private long groupId;

    //触发类型选择的View，选择结果回填到此View
    private View pendingClickView = null;
    /**
     * placeholder is sized to the picture's height so the scroll content starts below the picture.
     */
    private View groupItem, placeholder;
    /**
     * maxScroll is the largest scrollY onScrolled uses; picHeight is the picture height. Both are
     * refreshed on every layout pass.
     */
    private int maxScroll, picHeight;
    private ObservableScrollView scrollView;
    /**
     * Debounces scroll positions and may snap the picture 100 ms after the last change.
     */
    private ScrollHandler scrollHandler = new ScrollHandler();
    /**
     * Placeholder offset recorded when the picture left the top or began to slide back; state 1
     * and state 2 measure movement from it.
     */
    private int lastOffset = 0;
    /**
     * Loaded card, or a blank one created by buildGroupName for new cards, so it is non-null once
     * initCardData has finished.
     */
    private RolodexInfoVo cardInfo;
    /**
     * Maps stored item keys to display labels; built only in setupEditForm, before the rows are
     * filled.
     */
    private Map<String, String> keyLabels;
    // 0：图片随内容滚动，1：图片已滚出顶部，2：反向滚动时图片重新滑入
    private int scrollState = 0;
    /**
     * True only when a card was loaded by id and its content is non-empty; a card without content
     * is handled as a new card.
     */
    boolean editMode = false;
    //裁剪图片的输出地址
    private Uri cameraUri;
    /**
     * Id of a recognised card record passed under "input"; setupNewForm uses it to show that
     * card's picture, and persistPendingCard removes the record after a create.
     */
    private String inputCardId;
    /**
     * One list per item type, indexed as in getItemTitles (0 phone, 1 email, 2 company, 3 address,
     * 4 url, 5 social). Each list holds its rows in display order, and collectCardForm and
     * updateSaveState read only these lists.
     */
    private ArrayList<ArrayList<View>> itemViewGroups;
    /**
     * Recognised card record for inputCardId; null unless the lookup found one.
     */
    BCradInfoEntity cardPicEntity;
    /**
     * The title bar's right button; updateSaveState enables it only while the form has some
     * content.
     */
    private TextView saveButton;
    //正在保存，防止重复提交
    private boolean saving = false;
    //记录公司类批量添加的View
    private ArrayList<View> extraItemViews = new ArrayList();

    /**
     * 进入修改名片，必须要传入名片id
     *
     * @param act
     * @param cardId
     */
    public static void startEditForResult(Activity act, String cardId, int requestCode) {
        // The card id goes under "mId"; onCreate loads the card from the local store, and a delete
        // or save returns result code 200 or 201.
        Intent intent = new Intent(act, ActCardEditActivity.class);
        intent.putExtra("mId", cardId);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * 进入新增名片，必须要传入分组id
     *
     * @param act
     * @param groupId
     */
    public static void startEditForGroup(Activity act, long groupId) {
        // The group id goes under "groupId" and becomes the group of the new card.
        Intent intent = new Intent(act, ActCardEditActivity.class);
        intent.putExtra("groupId", groupId);
        act.startActivity(intent);
    }

    public static void startEditWithInput(Activity act, String path) {
        // The value under "input" is read as inputCardId and looked up with findCardById, not
        // opened as a file.
        Intent intent = new Intent(act, ActCardEditActivity.class);
        intent.putExtra("input", path);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode keeps the focused field visible without resizing the layout the parallax is
        // measured against.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rolodexRepo = DbManager.getInstance().getRolodexDataManager();
        uploadService = ManagerRegistry.getInstance().getRolodexManager();
        String id = getIntent().getStringExtra("mId");
        groupId = getIntent().getLongExtra("groupId", 0);
        if (!TextUtils.isEmpty(id)) {
            // Without an id, cardInfo stays null and buildGroupName later creates a blank one.
            cardInfo = rolodexRepo.getRolodexInfoVo(id);
        }
        initCardData();
    }

    /**
     * 加载用户信息，如果是新增的没有信息
     */
    private void initCardData() {
        if (cardInfo != null) {
            if (!TextUtils.isEmpty(cardInfo.getContent())) {
                editMode = true;
            } else {
                editMode = false;
            }
        } else {
            editMode = false;
        }

        // Read before setupNewForm, which uses it to find the recognised card.
        inputCardId = getIntent().getStringExtra("input");
        setContentView(R.layout.activity_act_card_input);
        // Must run before either form setup: those methods use deleteButton, cardPicView and
        // nameEdit, and the row text watchers they attach call updateSaveState, which needs
        // saveButton.
        initListeners();
        if (editMode) {
            setupEditForm();
        } else {
            setupNewForm();
        }

        initScrollView();

        // Passing null means no clear button; these watchers only refresh the save button.
        nameEdit.addTextChangedListener(new ClearTextWatcher(null));
        remarkEdit.addTextChangedListener(new ClearTextWatcher(null));

        updateSaveState();

        // Groups are read after the form is built, and buildGroupName also creates the blank
        // cardInfo for a new card here.
        groupEntities = rolodexRepo.queryGroups();
        groupNameText.setText(buildGroupName());
    }

    /**
     * 将名片数据填入界面
     */
    private void fillItemsFromCard(LinearLayout layout, int type) {
        // Name and remark are set here, before the watchers in initCardData are attached.
        nameEdit.setText(cardInfo.getName());
        remarkEdit.setText(cardInfo.getRemarks());

        // Form types are 0-based while card lists are 1-based: type 0 (phone) reads list 1.
        List<RolodexItemVo> items = cardInfo.getListByType(type + 1);
        if (items == null) {
            return;
        }
        if (items.size() == 0) {
            return;
        }
        for (RolodexItemVo item : items) {
            String key = item.getKey();
            String value = item.getValue();
            View view = View.inflate(this, R.layout.item_add_item, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_name);
            EditText editText = (EditText) view.findViewById(R.id.tv_value);
            ImageView clearBtn = (ImageView) view.findViewById(R.id.mClearBtn);
            clearBtn.setVisibility(View.GONE);
            clearBtn.setOnClickListener(new RemoveItemListener(layout, type, view));
            // The watcher is attached before setText below, so filling the value shows the clear
            // button and refreshes the save state.
            editText.addTextChangedListener(new ClearTextWatcher(clearBtn));
            setInputTypeFor(type, editText);
            String[] title = getItemTitles(type);

            // The stored key is shown through keyLabels; buildItem later maps the label back to a
            // key through the title and key arrays.
            textView.setText(keyLabels.get(key));
            editText.setText(value);
            // 地址类不可选择类型
            if (type != 3) {
                textView.setOnClickListener(new TypeSelectListener(textView, title));
            }
            // Registering the row in itemViewGroups is what makes collectCardForm and
            // updateSaveState see it.
            itemViewGroups.get(type).add(view);
            layout.addView(view);
        }
    }

    private void setupEditForm() {
        // The picture starts visible and is hidden below unless the card has both a head image
        // path and an address.
        cardPicView.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        String[] keys = getResources().getStringArray(R.array.rolodex_info_key);
        String[] values = getResources().getStringArray(R.array.rolodex_info_values);
        keyLabels = new HashMap<>();
        // The key and value arrays are read as parallel, so index i of one labels index i of the
        // other.
        for (int i = 0; i < keys.length; i++) {
            keyLabels.put(keys[i], values[i]);
        }
        LinearLayout phoneLinear = (LinearLayout) findViewById(R.id.phone);
        itemViewGroups = new ArrayList();

        String[] typeStr = getResources().getStringArray(R.array.input_item);
        for (int i = 0; i < typeStr.length; i++) {
            View viewItem = View.inflate(this, R.layout.item_add_layout, null);
            LinearLayout layout = (LinearLayout) viewItem.findViewById(R.id.layout);
            TextView textView = (TextView) viewItem.findViewById(R.id.tv_item_name);
            LinearLayout linearLayout = (LinearLayout) viewItem.findViewById(R.id.add_phone);
            textView.setText(typeStr[i]);
            // In edit mode only the add row of the section reacts to taps; setupNewForm attaches
            // the listener to the whole section view.
            linearLayout.setOnClickListener(new AddItemListener(layout, i));
            phoneLinear.addView(viewItem);
            itemViewGroups.add(new ArrayList<View>());
            fillItemsFromCard(layout, i);
        }


        // The picture loads only when both the head image path and the address are non-empty;
        // otherwise it is hidden.
        if (!TextUtils.isEmpty(cardInfo == null ? "" : cardInfo.getHeadImagePath())
                && !TextUtils.isEmpty(cardInfo == null ? "" : cardInfo.getAddress())) {
            RolodexUtils.loadImage(cardInfo == null ? "" : cardInfo.getHeadImagePath(), cardPicView);
        } else {
            cardPicView.setVisibility(View.GONE);
        }
    }

    private String buildGroupName() {
        // Creating the blank card here keeps cardInfo non-null for the group picker click and its
        // result.
        if (cardInfo == null) {
            cardInfo = new RolodexInfoVo();
            cardInfo.setGroupId(groupId);
        }
        // Starts as the label with an empty name, which is returned when groups are not loaded or
        // no group matches the id.
        String fromData = getString(R.string.group_type_name, "");
        // Group 0 shows the default group name; any other id is looked up in groupEntities, and
        // the first match wins.
        if (cardInfo.getGroupId() != 0) {
            if (groupEntities == null) {
                return fromData;
            }
            for (RolodexGroupEntity group : groupEntities) {
                if (group != null && group.getGroupId() == cardInfo.getGroupId()) {
                    fromData = getString(R.string.group_type_name, group.getGroupName());
                    break;
                }
            }
        } else {
            fromData = getString(R.string.group_type_name, getString(R.string.rolodex_default));
        }
        return fromData;
    }

    /**
     * 新增名片保存后，删除对应的名片识别记录
     */
    public void persistPendingCard() {
        // The status is read from getPhone(). Unless it equals upload_succeed or
        // identified_failed, the record is deleted only from the local store; for those two values
        // it is deleted through the service, and the result of that call is ignored.
        if (cardPicEntity != null) {
            if (!cardPicEntity.getPhone().equals(UploadStatus.upload_succeed.toString()) && !cardPicEntity.getPhone().equals(UploadStatus.identified_failed.toString())) {
                DbManager.getInstance().getRolodexDataManager().deleteCard(cardPicEntity);
            } else {
                mCompositeSubscription.add(uploadService.deleteCard(cardPicEntity)
                        .subscribeWith(new DisposableObserver<Object>() {
                            @Override
                            public void onNext(Object o) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
            }
        }
    }

    /**
     * Builds the same data that would be saved, so the checks use trimmed values and count only
     * non-empty rows.
     */
    private boolean validateInput() {
        String hint = null;
        RolodexCardData cardPreview = collectCardForm();
        // A missing name is reported before missing phones; only the first failing rule is shown.
        if (TextUtils.isEmpty(cardPreview.getName())) {
            hint = getString(R.string.rolodex_edit_no_name);
        } else if (cardPreview.getPhones() == null || cardPreview.getPhones().size() <= 0) {
            hint = getString(R.string.rolodex_edit_no_phone);
        }
        if (hint != null) {
            ToastUtils.showToast(this, hint);
            return false;
        } else {
            return true;
        }
    }

    private void initListeners() {
        TextView titleTv = (TextView) findViewById(R.id.tvTitle);
        // editMode is still false when this runs, because initCardData sets it only after loading;
        // the title is chosen from that value.
        titleTv.setText(editMode ? R.string.edit_create : R.string.card_create);
        initBack();
        //保存
        saveButton = (TextView) findViewById(R.id.btnRight);
        saveButton.setText(R.string.card_input_save);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the saving check, so an invalid form shows its hint even
                // while a save is in progress.
                if (!validateInput()) {
                    return;
                }
                // saving stays true until a request fails; on success the screen finishes, so a
                // second tap only shows a toast.
                if (saving) {
                    ToastUtils.showToast(ActCardEditActivity.this, getString(R.string.card_upload));
                    return;
                } else {
                    saving = true;
                }
                // A new card is saved with an empty id.
                final String cardId = (editMode && (cardInfo != null)) ? cardInfo.getCardId() : "";
                // updateSaveState returns true when every field is empty; in that case the save is
                // not sent and the flag is released.
                if (updateSaveState()) {
                    ToastUtils.showToastResource(ActCardEditActivity.this, R.string.can_not_be_empty);
                    saving = false;
                } else {
                    if (uploadedPicPath == null) {
                        // Without a new picture, an edit keeps the card's current head address and
                        // a new card saves an empty path.
                        final String path = editMode ? cardInfo.getHeadAddress() : "";
                        saveCard(cardId, path);
                    } else {
                        //上传图片
                        mCompositeSubscription.add(uploadService.uploadCardImage(cardId, uploadedPicPath)
                                .subscribeWith(new DisposableObserver<String>() {
                                    @Override
                                    public void onNext(String picPath) {
                                        saveCard(cardId, picPath);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        saving = false;
                                        ErrorMapper.handleError(e, (code, msg) -> ToastUtils.showToast(ActCardEditActivity.this, msg));
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                }));
                    }
                }
            }
        });

        groupItem = findViewById(R.id.group_item);
        groupNameText = (TextView) findViewById(R.id.group_name);
        groupItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded the same way the type pickers record their label view; the chosen group
                // comes back in onActivityResult through the "groupId" extra.
                pendingClickView = v;
                RolodexGroupMainActivity.launchWithGroupId(ActCardEditActivity.this, 1, 3, cardInfo.getGroupId());
            }
        });
        timeText = (TextView) findViewById(R.id.time);
        nameEdit = (EditText) findViewById(R.id.name);
        remarkEdit = (EditText) findViewById(R.id.remark);
        if (editMode) {
            timeText.setVisibility(View.VISIBLE);
            String timeStr = cardInfo.getCreateDate();
            // Dates longer than 10 characters are cut; a 19-character timestamp keeps its first 10
            // characters.
            if (timeStr != null && timeStr.length() > 10) {
                timeStr = timeStr.substring(0, 10);
            }
            timeText.setText(getString(R.string.rolodex_creat) + timeStr);
        } else {
            timeText.setVisibility(View.GONE);
        }
        cardPicView = (SimpleDraweeView) findViewById(R.id.card_pic);

        deleteButton = (Button) findViewById(R.id.del_card);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCard();
            }
        });
    }

    /**
     * 保存名片 path不用的时候应该传空而不是null
     */
    private void saveCard(final String cardId, final String path) {

        // Updating sends the loaded card and the collected form; the path argument is used only
        // when creating.
        if (editMode) {
            mCompositeSubscription.add(uploadService.saveRolodexInfo(cardInfo, collectCardForm())
                    .subscribeWith(new DisposableObserver<String>() {
                        @Override
                        public void onNext(String cId) {
                            ToastUtils.showToast(ActCardEditActivity.this, getString(R.string.save_success));
                            Intent intent = new Intent();
                            // Result code 201 with "card_id" tells the caller which card was
                            // updated.
                            intent.putExtra("card_id", cardInfo.getCardId());
                            setResult(201, intent);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            saving = false;
                            ErrorMapper.handleError(e, (code, msg) -> ToastUtils.showToast(ActCardEditActivity.this, msg));
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        } else {
            //新增保存
            mCompositeSubscription.add(uploadService.createRolodexInfo(cardId, groupId, path, collectCardForm())
                    .subscribeWith(new DisposableObserver<RolodexInfoEntity>() {

                        @Override
                        public void onNext(RolodexInfoEntity rolodexInfo) {
                            ToastUtils.showToast(ActCardEditActivity.this, getString(R.string.save_success));
                            // Runs only after a create succeeds, so a failed save keeps the
                            // recognised card record.
                            persistPendingCard();
                            RolodexInfoActivity.launchWithInfo(ActCardEditActivity.this, rolodexInfo);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            saving = false;
                            ErrorMapper.handleError(e, (code, msg) -> ToastUtils.showToast(ActCardEditActivity.this, msg));
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }

    /**
     * 内容为空时禁用保存按钮，返回内容是否为空
     */
    private boolean updateSaveState() {
        // Returns true only when name, remark and every row value are empty; any content returns
        // false. The button is enabled in the same step, so the two always agree.
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())
                && TextUtils.isEmpty(remarkEdit.getText().toString())) {
            // 检查各类型的输入项
            for (int i = 0; i < itemViewGroups.size(); i++) {
                ArrayList<View> list = itemViewGroups.get(i);
                for (int i1 = 0; i1 < list.size(); i1++) {
                    // The cast requires the root of item_add_item to be a RelativeLayout.
                    RelativeLayout relativeLayout = (RelativeLayout) list.get(i1);
                    TextView itemEdit = (TextView) relativeLayout.findViewById(R.id.tv_value);
                    String s = itemEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(s)) {
                        saveButton.setEnabled(true);
                        return false;
                    }
                }
            }
            // 所有项都未输入的情况
            saveButton.setEnabled(false);
            return true;
        } else {
            saveButton.setEnabled(true);
            return false;
        }
    }

    /**
     * 删除本条名片
     */
    public void deleteCard() {
        // The service call uses the card id; on success an EventRolodex with that id is posted and
        // result code 200 is set.
        if (cardInfo != null) {
            mCompositeSubscription.add(uploadService.deleteRolodexInfo(cardInfo.getCardId())
                    .subscribeWith(new DisposableObserver<Object>() {

                        @Override
                        public void onNext(Object o) {
                            ToastUtils.showToast(ActCardEditActivity.this, getString(R.string.delete_success));
                            EventRolodex event = new EventRolodex();
                            event.deleteCardId = cardInfo.getCardId();
                            EventBus.getDefault().post(event);
                            Intent intent = new Intent();
                            setResult(200, intent);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ErrorMapper.handleError(e, (code, msg) -> ToastUtils.showToast(ActCardEditActivity.this, msg));
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));

        }
    }

    /**
     * 新增名片时，初始化表单，填上第一条必须信息
     */
    private void setupNewForm() {
        // The delete button is hidden because there is no stored card to delete yet.
        deleteButton.setVisibility(View.GONE);
        LinearLayout phoneLinear = (LinearLayout) findViewById(R.id.phone);
        itemViewGroups = new ArrayList();

        String[] typeStr = getResources().getStringArray(R.array.input_item);
        for (int i = 0; i < typeStr.length; i++) {
            View viewItem = View.inflate(this, R.layout.item_add_layout, null);
            LinearLayout layout = (LinearLayout) viewItem.findViewById(R.id.layout);
            TextView textView = (TextView) viewItem.findViewById(R.id.tv_item_name);
            textView.setText(typeStr[i]);
            viewItem.setOnClickListener(new AddItemListener(layout, i));
            phoneLinear.addView(viewItem);
            itemViewGroups.add(new ArrayList<View>());
            // A new form starts with one empty phone row and one empty email row; the other
            // sections start with no rows.
            if (i == 0 || i == 1) {
                addItemRow(i, layout);
            }
        }

        if (inputCardId != null) {
            cardPicEntity = rolodexRepo.findCardById(inputCardId);
            if (cardPicEntity != null) {
                cardPicView.setVisibility(View.VISIBLE);
                // The picture comes from the recognised record's department and address values,
                // with "/0/" passed as given.
                RolodexUtils.loadAvatar(cardPicEntity.getDepartment(), cardPicEntity.getAddress(), "/0/", cardPicView);
            }
        } else {
            cardPicView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads every row of every type: empty or blank values are skipped and the rest are trimmed.
     * Each type's list is stored under type + 1, so a type with no filled rows is stored as an
     * empty list.
     */
    private RolodexCardData collectCardForm() {
        RolodexCardData preview = new RolodexCardData();
        preview.setName(nameEdit.getText().toString().trim());
        preview.setRemark(remarkEdit.getText().toString().trim());

        for (int i = 0; i < itemViewGroups.size(); i++) {
            ArrayList<View> list = itemViewGroups.get(i);
            List<RolodexItemVo> items = new ArrayList();
            for (int i1 = 0; i1 < list.size(); i1++) {
                RelativeLayout relativeLayout = (RelativeLayout) list.get(i1);
                TextView itemTextView = (TextView) relativeLayout.findViewById(R.id.tv_name);
                EditText itemEdit = (EditText) relativeLayout.findViewById(R.id.tv_value);
                String s = itemEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    RolodexItemVo item = buildItem(i, itemTextView.getText().toString(), itemEdit.getText().toString().trim());
                    items.add(item);
                }
            }
            preview.setItemsByType(i + 1, items);
        }
        return preview;
    }

    /**
     * The label is found by its position in the type's title array, and the key at the same
     * position is used. For example, a row labelled titles[2] gets keys[2]. If the label matches
     * no title, the item is returned with neither key nor value set.
     */
    private RolodexItemVo buildItem(int i, String type, String value) {
        RolodexItemVo item = new RolodexItemVo();
        String[] typeTitle = getItemTitles(i);
        String[] keys = getItemKeys(i);
        for (int position = 0; position < typeTitle.length; position++) {
            if (typeTitle[position].equals(type)) {
                item.setKey(keys[position]);
                item.setValue(value);
                break;
            }
        }
        return item;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // cameraUri was set by the 123 branch; clearing it here keeps a later crop result
                // from reusing an old output file.
                case 13333://裁剪完成
                    if (cameraUri != null) {
                        uploadedPicPath = ImageUtils.getPathFromUri(this, cameraUri);
                        cameraUri = null;
                    }
                    break;
                case 123:
                    // Only the first selected image is cropped, into a new crop file whose Uri is
                    // kept for the 13333 branch.
                    String[] strings = data.getStringArrayExtra("bitmapUrls");
                    Uri fromFile = Uri.fromFile(new File(strings[0]));
                    cameraUri = Uri.fromFile(FileUtils.getCropImageFile(this));
                    ImageCropHelper.startCrop(this, fromFile, cameraUri);
                    break;
                case 3:
                    if (data != null) {
                        // The card's group and the one a new card is created in.
                        groupId = data.getLongExtra("groupId", cardInfo.getGroupId());
                        cardInfo.setGroupId(groupId);
                        // The picker has fetched the groups since the form read them.
                        groupEntities = rolodexRepo.queryGroups();
                        groupNameText.setText(buildGroupName());
                    }
                    break;

                default:
                    break;
            }
        }
        // The type picker returns result code 11, not RESULT_OK, so it is handled outside the
        // switch. The chosen label is written into the view recorded in pendingClickView.
        if (requestCode == 11 && resultCode == 11) {
            String data1 = data.getStringExtra("select");
            if (pendingClickView != null) {
                ((TextView) pendingClickView).setText(data1);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 新增一条名片项
     *
     * @param layout
     */
    private void addItemRow(int i, LinearLayout layout) {
        // Builds one row with the type's first label, a keyboard matched to the type, and a clear
        // button that removes the row. The label opens the type picker, and the row is registered
        // in itemViewGroups.
        View viewRow = View.inflate(this, R.layout.item_add_item, null);
        TextView tvName = (TextView) viewRow.findViewById(R.id.tv_name);
        EditText tvValue = (EditText) viewRow.findViewById(R.id.tv_value);
        setInputTypeFor(i, tvValue);
        ImageView clearBtn = (ImageView) viewRow.findViewById(R.id.mClearBtn);
        clearBtn.setVisibility(View.GONE);
        clearBtn.setOnClickListener(new RemoveItemListener(layout, i, viewRow));
        tvValue.addTextChangedListener(new ClearTextWatcher(clearBtn));
        String[] title = getItemTitles(i);
        tvName.setText(title[0]);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingClickView = v;
                Intent intent = new Intent(ActCardEditActivity.this, ActSelectTypeActivity.class);
                intent.putExtra("strings", title);
                intent.putExtra("current", tvName.getText());
                startActivityForResult(intent, 11);
            }
        });
        itemViewGroups.get(i).add(viewRow);
        layout.addView(viewRow);

    }

    /**
     * Phone rows get a number keyboard, email rows an email text keyboard, and all other types
     * plain text.
     */
    private void setInputTypeFor(int i, EditText editText) {
        switch (i) {
            case 0://电话增加数字键盘
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 1://邮箱
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            default:
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    /**
     * Opens ActSelectTypeActivity with the type's labels and the current one under request code
     * 11; the choice is written back to the clicked label in onActivityResult.
     */
    class TypeSelectListener implements View.OnClickListener {

        private TextView tvName;
        private String[] strings;

        TypeSelectListener(TextView tvName, String[] strings) {
            this.tvName = tvName;
            this.strings = strings;
        }

        @Override
        public void onClick(View v) {
            pendingClickView = v;
            Intent intent = new Intent(ActCardEditActivity.this, ActSelectTypeActivity.class);
            intent.putExtra("current", tvName.getText());
            intent.putExtra("strings", strings);
            startActivityForResult(intent, 11);
        }
    }

    /**
     * Removes the row from both the screen and itemViewGroups, so it is no longer saved or
     * counted, then refreshes the save button.
     */
    class RemoveItemListener implements View.OnClickListener {

        private LinearLayout layout;
        private int i;
        private View view;

        RemoveItemListener(LinearLayout layout, int i, View view) {
            this.layout = layout;
            this.i = i;
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            layout.removeView(view);
            itemViewGroups.get(i).remove(view);
            updateSaveState();
        }
    }


    /**
     * Adds rows to one type's section. Company (type 2) adds three rows at once, labelled with the
     * first three company titles, so that array needs at least three entries; other types add one
     * focused row with the first label.
     */
    class AddItemListener implements View.OnClickListener {
        private int i;
        private LinearLayout layout;
        private ArrayList<View> list;

        AddItemListener(LinearLayout layout, int i) {
            this.layout = layout;
            this.i = i;
        }

        @Override
        public void onClick(View v) {
            list = itemViewGroups.get(i);
            if (i == 2) {//公司类一次添加3项
                // 最近3项都未输入时不再添加
                boolean tooAdd = false;
                // Checks at most the last three rows, going backwards. With five rows, indices 4,
                // 3 and 2 are checked; with two rows, the loop stops after indices 1 and 0 because
                // size - num becomes negative.
                if (list.size() > 0) {
                    View lastRow = list.get(list.size() - 1);
                    int num = 1;
                    while ((list.size() - num) >= 0 && num != 4) {//只检查最后3项
                        View row = list.get(list.size() - num);
                        num++;
                        EditText itemEdit = (EditText) row.findViewById(R.id.tv_value);
                        String s = itemEdit.getText().toString();
                        if (!TextUtils.isEmpty(s)) {
                            tooAdd = true;
                        }
                    }
                }
                // A new block is added when the section is empty or any checked row has text, so
                // three untouched rows block a further add.
                if (tooAdd || list.size() == 0) {
                    for (int position = 0; position < 3; position++) {
                        View viewItemRow = View.inflate(ActCardEditActivity.this, R.layout.item_add_item, null);
                        TextView tvName = (TextView) viewItemRow.findViewById(R.id.tv_name);
                        EditText tvValue = (EditText) viewItemRow.findViewById(R.id.tv_value);
                        ImageView clearBtn = (ImageView) viewItemRow.findViewById(R.id.mClearBtn);
                        clearBtn.setVisibility(View.GONE);
                        clearBtn.setOnClickListener(new RemoveItemListener(layout, i, viewItemRow));
                        tvValue.addTextChangedListener(new ClearTextWatcher(clearBtn));
                        setInputTypeFor(i, tvValue);
                        String[] title = getItemTitles(i);
                        tvName.setText(title[position]);
                        tvName.setOnClickListener(new TypeSelectListener(tvName, title));
                        list.add(viewItemRow);
                        // Company rows are also recorded in extraItemViews.
                        extraItemViews.add(viewItemRow);
                        layout.addView(viewItemRow);
                    }
                }
            } else {
                View viewItemRow = View.inflate(ActCardEditActivity.this, R.layout.item_add_item, null);
                TextView tvName = (TextView) viewItemRow.findViewById(R.id.tv_name);
                EditText tvValue = (EditText) viewItemRow.findViewById(R.id.tv_value);
                ImageView clearBtn = (ImageView) viewItemRow.findViewById(R.id.mClearBtn);
                clearBtn.setVisibility(View.GONE);
                clearBtn.setOnClickListener(new RemoveItemListener(layout, i, viewItemRow));
                tvValue.addTextChangedListener(new ClearTextWatcher(clearBtn));
                setInputTypeFor(i, tvValue);
                String[] title = getItemTitles(i);
                tvName.setText(title[0]);
                tvName.setOnClickListener(new TypeSelectListener(tvName, title));
                tvValue.setFocusable(true);
                tvValue.setFocusableInTouchMode(true);
                tvValue.requestFocus();
                list.add(viewItemRow);
                layout.addView(viewItemRow);
            }
        }
    }

    /**
     * A null clear button is allowed for fields that have none. Every text change also refreshes
     * the save button.
     */
    class ClearTextWatcher implements TextWatcher {
        ImageView clearBtn;

        ClearTextWatcher(ImageView clearBtn) {
            this.clearBtn = clearBtn;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();
            if (clearBtn != null) {
                try {
                    // The clear button is shown only while the field has at least one character.
                    if (text.length() > 0) {
                        clearBtn.setVisibility(View.VISIBLE);
                    } else {
                        clearBtn.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }
            updateSaveState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * Labels for each form type 0 to 5; any other type gives null. buildItem needs each array to
     * line up index by index with getItemKeys.
     */
    public String[] getItemTitles(int type) {
        String[] b = null;
        switch (type) {
            case 0:
                b = getResources().getStringArray(R.array.phone);
                break;
            case 1:
                b = getResources().getStringArray(R.array.email);
                break;
            case 2:
                b = getResources().getStringArray(R.array.company);
                break;
            case 3:
                b = getResources().getStringArray(R.array.address);
                break;
            case 4:
                b = getResources().getStringArray(R.array.url);
                break;
            case 5:
                b = getResources().getStringArray(R.array.social);
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Stored keys in the same order as getItemTitles, so titles[i] and keys[i] describe the same
     * item kind.
     */
    public String[] getItemKeys(int type) {
        String[] b = null;
        switch (type) {
            case 0:
                b = getResources().getStringArray(R.array.phone_key);
                break;
            case 1:
                b = getResources().getStringArray(R.array.email_key);
                break;
            case 2:
                b = getResources().getStringArray(R.array.company_key);
                break;
            case 3:
                b = getResources().getStringArray(R.array.address_key);
                break;
            case 4:
                b = getResources().getStringArray(R.array.url_key);
                break;
            case 5:
                b = getResources().getStringArray(R.array.social_key);
                break;
            default:
                break;
        }
        return b;
    }


    private void initScrollView() {
        scrollView = (ObservableScrollView) findViewById(R.id.scroll_view);
        scrollView.setCallbacks(this);
        placeholder = findViewById(R.id.placeholder);
        // Runs on every layout pass. It repositions the picture using the previous maxScroll (0 on
        // the first pass, which clamps scrollY to 0), then remeasures the scroll limit and the
        // picture height and resizes the placeholder to match.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScrolled(scrollView.getScrollY());
                // maxScroll is the scrollable height minus the visible height, clamping overscroll
                // positions.
                maxScroll = scrollView.computeVerticalScrollRange() - scrollView.getHeight();
                picHeight = cardPicView.getHeight();
                ViewGroup.LayoutParams layoutParams = placeholder.getLayoutParams();
                layoutParams.height = cardPicView.getHeight();
                placeholder.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Moves the picture by scroll state. placeholderY is where the placeholder's top sits in the
     * viewport. The final translation is scrollY + 0.7 × translationY; in state 0, with top 0 and
     * scrollY 100, that gives 100 - 70 = 30, so the picture rises on screen at 70% of the scroll
     * speed.
     */
    @Override
    public void onScrolled(int scrollY) {
        scrollY = Math.min(maxScroll, scrollY);
        scrollHandler.scheduleScroll(scrollY);

        int placeholderY = placeholder.getTop() - scrollY;
        int translationY = placeholderY;
        int scrollingUpDistance;
        switch (scrollState) {
            case 0://图片随内容滚动
                // The picture is fully above the top once placeholderY is below -picHeight; that
                // offset is recorded.
                if (placeholderY < -picHeight) {
                    scrollState = 1;
                    lastOffset = placeholderY;
                }
                break;
            case 1://图片已滚出顶部
                // While the content keeps moving up, lastOffset follows the lowest offset; the
                // first move back down switches to state 2.
                if (placeholderY > lastOffset) {
                    scrollState = 2;
                } else {
                    lastOffset = placeholderY;
                }
                break;
            case 2:
                // Measures how far the picture has slid back in. With picHeight 300 and lastOffset
                // -800, a placeholderY of -700 gives -200, still partly hidden. A placeholderY of
                // -400 gives +100, which is clamped to 0 and moves lastOffset to -700 so the
                // picture cannot slide past fully shown.
                scrollingUpDistance = placeholderY - lastOffset - picHeight;
                if (scrollingUpDistance > 0) {
                    scrollingUpDistance = 0;
                    lastOffset = placeholderY - picHeight;
                }
                // Once the placeholder is back in view, the plain parallax of state 0 resumes.
                if (placeholderY > 0) {
                    scrollState = 0;
                    scrollingUpDistance = placeholderY;
                }
                if (scrollingUpDistance < -picHeight) {//向上滚动距离超过图片高度
                    scrollState = 1;
                    lastOffset = placeholderY;
                }
                if (scrollingUpDistance > -picHeight) {//未超过图片高度
                    translationY = -scrollY;
                } else {
                    translationY = scrollingUpDistance;
                }
                break;
            default:
                translationY = 0;
                break;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Cancels any snap animation started by ScrollHandler, so the direct translation wins.
            cardPicView.animate().cancel();
            cardPicView.setTranslationY(scrollY + translationY * 0.7f);
        }
    }

    @Override
    public void onScrollDragEnd() {
        // Drag end turns off the snap check; a message that is already pending then does nothing.
        scrollHandler.setScrollActive(false);
    }

    @Override
    public void onScrollDragStart() {
        scrollHandler.setScrollActive(true);
        // Schedules the current position at once, so a snap check runs even if the drag does not
        // move.
        scrollHandler.scheduleScroll(scrollView.getScrollY());
    }

    @Override
    public void onScrollSettled() {
        // Hides the keyboard when scrolling settles; nameEdit only supplies the window token.
        DensityUtils.hideSoftInput(this, nameEdit);
    }


    /**
     * Runs on the main thread's looper and holds the latest scroll target. At most one message is
     * pending; it fires 100 ms after the last new target.
     */
    private class ScrollHandler extends Handler {

        /**
         * Integer.MIN_VALUE means no target, so the next scheduleScroll always posts a message.
         */
        private int targetY = Integer.MIN_VALUE;
        private boolean scrollActive;

        /**
         * A repeated position does not restart the delay; a new position replaces the pending
         * message and restarts the 100 ms.
         */
        public void scheduleScroll(int scrollY) {
            if (targetY != scrollY) {
                removeMessages(0);
                sendEmptyMessageDelayed(0, 100);
                targetY = scrollY;
            }
        }

        /**
         * Set true on drag start and false on drag end; the snap runs only while it is true.
         */
        public void setScrollActive(boolean active) {
            scrollActive = active;
        }

        /**
         * Acts only in state 2 while a drag is active. If more than half the picture (picHeight /
         * 2, integer division) is hidden, the state goes back to 1 and the picture is animated up
         * by its height, but not above placeholder.getTop(). lastOffset is then rebased on the new
         * target, and the target is cleared afterwards.
         */
        @Override
        public void handleMessage(Message msg) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (2 == scrollState && scrollActive) {
                    final float v = (targetY - cardPicView.getTranslationY());
                    if (v > picHeight / 2) {//图片大半已滚出时整体收起
                        scrollState = 1;
                        targetY = Math.max(targetY - picHeight, placeholder.getTop());
                    }
                    lastOffset = placeholder.getTop() - picHeight - targetY;
                    cardPicView.animate().translationY(targetY);
                }
                targetY = Integer.MIN_VALUE;
            }
        }
    }

}
