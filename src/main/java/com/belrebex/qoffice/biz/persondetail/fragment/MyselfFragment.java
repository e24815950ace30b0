/*
 * Builds the user's own card as a vertical LinearLayout created in code, from UserVo entries
 * supplied through setUsers rather than through arguments. addBasicItems adds the name once and
 * each distinct virtual number, then the collected home phones and personal emails. It then calls
 * addDetailItems, which appends one block per user with department, title, work and short numbers,
 * fax and JSON custom fields. A 30dp divider closes the card. Every row reuses the myself_item
 * layout, with its divider view shown or left as laid out per row, and addDetailItems records the
 * org id that getOrgId returns.
 */
package com.belrebex.qoffice.biz.persondetail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.core.BaseFragment;
import com.belrebex.qoffice.biz.contacts.LongCopyAction;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.persondetail.action.ContactCardUtil;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 用户自己的名片
 */
public class MyselfFragment extends BaseFragment {

    /**
     * Not stored in the arguments, so it must be set before onCreateView. When it is null or
     * empty, the card contains only the closing divider.
     */
    private List<UserVo> users;
    /**
     * Root view returned from onCreateView; every row is appended here in the order the methods
     * add them.
     */
    private LinearLayout container;
    /**
     * Set by addDetailItems to the orgId of the last non-null user, and 0 until the view has been
     * built.
     */
    private long         orgId;

    public static MyselfFragment newInstance() {
        MyselfFragment fragment = new MyselfFragment();
        return fragment;
    }

    /**
     * Takes effect only for views created after the call; an existing card is not rebuilt.
     */
    public void setUsers(List<UserVo> users) {
        this.users = users;
    }

    public List<UserVo> getUsers() {
        return users;
    }

    /**
     * Meaningful only after onCreateView has run addDetailItems with a non-empty user list.
     */
    public long getOrgId() {
        return orgId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The root is built in code rather than inflated; the inflater is used only for rows.
        this.container = new LinearLayout(getActivity());
        this.container.setOrientation(LinearLayout.VERTICAL);

        addBasicItems(inflater);

        // Added after all rows, so it is the last child even when no users were set.
        View lineView = ContactCardUtil.createDivider(getActivity(), DensityUtils.dpToPx(getActivity(), 30));
        this.container.addView(lineView);

        return this.container;
    }

    private void addBasicItems(LayoutInflater inflater) {
        // One set shared by all users and all three kinds of value. A string already shown as a
        // virtual number, home phone or email is not shown again under any kind.
        Set<String> phones = new HashSet<>();
        View view;
        // Home phone and email rows are held back in these lists and appended after the loop. The
        // container therefore gets the name, then every virtual number, then the home phones, then
        // the emails. For users U1 (name N, virtual V1, home H, email E) and U2 (virtual V2, home
        // H), the order is N, V1, V2, H, E.
        List<View> phoneView = new ArrayList<>();
        List<View> emailView = new ArrayList<>();
        if (users != null && users.size() > 0) {
            // Ensures that only the first non-blank name across all users produces a row.
            boolean nameShow=false;
            for (int i = 0; i < users.size(); i++) {
                UserVo userVo = users.get(i);
                if (userVo == null)
                    continue;
                //显示个人姓名
                if (!StringUtils.isNullOrBlank(userVo.name)) {
                    if(!nameShow){
                        // The name row keeps whatever divider visibility the layout gives it; the
                        // other basic rows switch the divider on.
                        view = inflater.inflate(R.layout.myself_item, null);
                        TextView tvTitle = (TextView) view.findViewById(R.id.tv_phone);
                        TextView tvPhone = (TextView) view.findViewById(R.id.phone_number);
                        tvTitle.setText(getString(com.belrebex.base.R.string.name));
                        tvPhone.setText(userVo.name);
                        container.addView(view);
                        nameShow=true;
                    }

                }
                //虚拟号码
                if (!StringUtils.isNullOrBlank(userVo.virtualCellPhone) && !phones.contains(userVo.virtualCellPhone)) {
                    // Virtual numbers are added to the container straight away, so they sit
                    // directly under the name in user order.
                    phones.add(userVo.virtualCellPhone);
                    view = inflater.inflate(R.layout.myself_item, null);
                    TextView tvTitle = (TextView) view.findViewById(R.id.tv_phone);
                    TextView tvPhone = (TextView) view.findViewById(R.id.phone_number);
                    tvTitle.setText(getString(com.belrebex.base.R.string.virture_phone));
                    tvPhone.setText(userVo.virtualCellPhone);
                    container.addView(view);
                    View dView = view.findViewById(R.id.divider);
                    dView.setVisibility(View.VISIBLE);
                }
                //家庭电话
                if (!StringUtils.isNullOrBlank(userVo.homePhone)&& !phones.contains(userVo.homePhone)) {
                    // Recording the value before building the row makes later users with the same
                    // home phone skip it.
                    phones.add(userVo.homePhone);
                    view = inflater.inflate(R.layout.myself_item, null);
                    TextView tvTitle = (TextView) view.findViewById(R.id.tv_phone);
                    TextView tvPhone = (TextView) view.findViewById(R.id.phone_number);
                    tvTitle.setText(getString(com.belrebex.base.R.string.phonenumber2_a));
                    tvPhone.setText(userVo.homePhone);
                    View dView = view.findViewById(R.id.divider);
                    dView.setVisibility(View.VISIBLE);
                    phoneView.add(view);
                }
                //个人邮箱
                if (!StringUtils.isNullOrBlank(userVo.email) && !phones.contains(userVo.email)) {
                    phones.add(userVo.email);
                    view = inflater.inflate(R.layout.myself_item, null);
                    TextView tvTitle = (TextView) view.findViewById(R.id.tv_phone);
                    TextView tvPhone = (TextView) view.findViewById(R.id.phone_number);
                    tvTitle.setText(getString(com.belrebex.base.R.string.email_name));
                    tvPhone.setText(userVo.email);
                    View dView = view.findViewById(R.id.divider);
                    dView.setVisibility(View.VISIBLE);
                    emailView.add(view);
                }

            }
            // Appending after the loop groups all home phones together, whichever user they came
            // from.
            if(CollectionUtils.isNotEmpty(phoneView)){
                for(View telView : phoneView){
                    container.addView(telView);
                }
            }
            if(CollectionUtils.isNotEmpty(emailView)){
                for(View emailV : emailView){
                    container.addView(emailV);
                }
            }
            // Detail blocks follow the basic rows only when users is non-empty.
            addDetailItems(inflater);

        }
    }

    /**
     * 增加详细基本信息
     */
    private void addDetailItems(LayoutInflater inflater) {

        View view;
        // The caller has already checked that users is non-empty; null entries are skipped here as
        // well.
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i) != null) {
                // Overwritten for each non-null user, so after the loop it holds the last user's
                // org id.
                orgId = users.get(i).orgId;
                // Becomes true once a row has been added in this user's block. Each later row then
                // shows its divider view, while the block's first row does not.
                boolean hasDivider = false;
                UserVo vo = users.get(i);
                // A 10dp spacer opens the block only when at least one of these eight fields is
                // non-empty. A user with all of them empty adds nothing at all.
                if (!TextUtils.isEmpty(vo.departName) || !TextUtils.isEmpty(vo.title) || !TextUtils.isEmpty(vo.workPhone) || !TextUtils.isEmpty(vo.workPhone2)
                        || !TextUtils.isEmpty(vo.shortNum) || !TextUtils.isEmpty(vo.shortNum2) || !TextUtils.isEmpty(vo.fax) || !TextUtils.isEmpty(vo.customField)) {
                    // 添加分割线
                    View lineView = ContactCardUtil.createDivider(getActivity(), DensityUtils.dpToPx(getActivity(), 10));
                    container.addView(lineView);

                }
                TextView labelView, valueView;
                // Rows follow a fixed order: department, title, work phone, short number, second
                // work phone, second short number, fax, then custom fields.
                if (!TextUtils.isEmpty(vo.departName)) {
                    view = inflater.inflate(R.layout.myself_item, null);
                    labelView = (TextView) view.findViewById(R.id.tv_phone);
                    valueView = (TextView) view.findViewById(R.id.phone_number);
                    labelView.setText(getString(com.belrebex.base.R.string.department));
                    valueView.setText(vo.departName);
                    // 长按复制功能
                    LongCopyAction action = new LongCopyAction(valueView, getActivity());
                    // Long-pressing the row copies the value text through LongCopyAction.
                    view.setOnLongClickListener(action);
                    container.addView(view);
                    hasDivider = true;
                }
                if (!TextUtils.isEmpty(vo.title)) {
                    view = inflater.inflate(R.layout.myself_item, null);
                    labelView = (TextView) view.findViewById(R.id.tv_phone);
                    valueView = (TextView) view.findViewById(R.id.phone_number);
                    labelView.setText(getString(com.belrebex.base.R.string.department_title));
                    valueView.setText(vo.title);
                    // 长按复制功能
                    LongCopyAction action = new LongCopyAction(valueView, getActivity());
                    view.setOnLongClickListener(action);
                    container.addView(view);
                    if (hasDivider) {
                        View dView = view.findViewById(R.id.divider);
                        dView.setVisibility(View.VISIBLE);
                    }
                    hasDivider = true;
                }

                // The two work phone rows get no long-press copy handler, unlike the department,
                // title, short number and fax rows.
                if (!TextUtils.isEmpty(vo.workPhone)) {
                    view = inflater.inflate(R.layout.myself_item, null);
                    labelView = (TextView) view.findViewById(R.id.tv_phone);
                    valueView = (TextView) view.findViewById(R.id.phone_number);
                    labelView.setText(getString(com.belrebex.base.R.string.fixed_phone));
                    valueView.setText(vo.workPhone);

                    container.addView(view);
                    if (hasDivider) {
                        View dView = view.findViewById(R.id.divider);
                        dView.setVisibility(View.VISIBLE);
                    }
                    hasDivider = true;
                }

                if (!TextUtils.isEmpty(vo.shortNum)) {
                    view = inflater.inflate(R.layout.myself_item, null);
                    labelView = (TextView) view.findViewById(R.id.tv_phone);
                    valueView = (TextView) view.findViewById(R.id.phone_number);
                    labelView.setText(getString(com.belrebex.base.R.string.short_num));
                    valueView.setText(vo.shortNum);

                    // 长按复制功能
                    LongCopyAction action = new LongCopyAction(valueView, getActivity());
                    view.setOnLongClickListener(action);
                    container.addView(view);
                    if (hasDivider) {
                        View dView = view.findViewById(R.id.divider);
                        dView.setVisibility(View.VISIBLE);
                    }
                    hasDivider = true;
                }

                if (!TextUtils.isEmpty(vo.workPhone2)) {
                    view = inflater.inflate(R.layout.myself_item, null);
                    labelView = (TextView) view.findViewById(R.id.tv_phone);
                    valueView = (TextView) view.findViewById(R.id.phone_number);
                    labelView.setText(getString(com.belrebex.base.R.string.fixed_phone2));
                    valueView.setText(vo.workPhone2);
                    container.addView(view);
                    if (hasDivider) {
                        View dView = view.findViewById(R.id.divider);
                        dView.setVisibility(View.VISIBLE);
                    }
                    hasDivider = true;
                }

                if (!TextUtils.isEmpty(vo.shortNum2)) {
                    view = inflater.inflate(R.layout.myself_item, null);
                    labelView = (TextView) view.findViewById(R.id.tv_phone);
                    valueView = (TextView) view.findViewById(R.id.phone_number);
                    labelView.setText(getString(com.belrebex.base.R.string.short_num2));
                    valueView.setText(vo.shortNum2);

                    // 长按复制功能
                    LongCopyAction action = new LongCopyAction(valueView, getActivity());
                    view.setOnLongClickListener(action);
                    container.addView(view);
                    if (hasDivider) {
                        View dView = view.findViewById(R.id.divider);
                        dView.setVisibility(View.VISIBLE);
                    }
                    hasDivider = true;
                }

                // Fax is the last fixed row, so it does not update hasDivider.
                if (!TextUtils.isEmpty(vo.fax)) {
                    view = inflater.inflate(R.layout.myself_item, null);
                    labelView = (TextView) view.findViewById(R.id.tv_phone);
                    valueView = (TextView) view.findViewById(R.id.phone_number);
                    labelView.setText(getString(com.belrebex.base.R.string.fax));
                    valueView.setText(vo.fax);

                    // 长按复制功能
                    LongCopyAction action = new LongCopyAction(valueView, getActivity());
                    view.setOnLongClickListener(action);
                    container.addView(view);
                    if (hasDivider) {
                        View dView = view.findViewById(R.id.divider);
                        dView.setVisibility(View.VISIBLE);
                    }
                }

                // 个性化字段
                if (!StringUtils.isNullOrBlank(vo.customField)) {
                    // Any exception from parsing or building these rows is caught and only logged,
                    // so the rest of the card still renders.
                    try {
                        Gson gson = new Gson();
                        // Parsing into a LinkedHashMap keeps the JSON key order. Each key becomes
                        // a row label and each value becomes the row's text.
                        final Map<String, String> customFieldMap = gson.fromJson(vo.customField,
                                new TypeToken<LinkedHashMap<String, String>>() {
                                }.getType());
                        if (customFieldMap != null && customFieldMap.size() > 0) {
                            for (Map.Entry<String, String> entry : customFieldMap.entrySet()) {
                                view = inflater.inflate(R.layout.myself_item, null);
                                labelView = (TextView) view.findViewById(R.id.tv_phone);
                                valueView = (TextView) view.findViewById(R.id.phone_number);
                                // Copy on long press is attached only when the value is empty or
                                // contains a non-digit. For example, 021-5550 gets the handler and
                                // 12345 does not.
                                if (TextUtils.isEmpty(entry.getValue()) || !TextUtils.isDigitsOnly(entry.getValue())) {
                                    LongCopyAction action = new LongCopyAction(valueView, getActivity());
                                    view.setOnLongClickListener(action);
                                }
                                labelView.setText(entry.getKey());
                                // Values pass through ContactCardUtil.escapeString before display,
                                // while labels are shown as given.
                                valueView.setText(ContactCardUtil.escapeString(entry.getValue()));
                                container.addView(view);
                                // 分割线
                                View dView = view.findViewById(R.id.divider);
                                // Every custom row shows its divider view, whatever hasDivider
                                // holds.
                                dView.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

        }
    }
}
