/*
 * Lets the user pick departments for a team schedule from the team's department list, plus names
 * typed in by hand. The current choice arrives as one string joined by a separator character.
 * Names found in the team list become pre-checked options, other names become editable rows, and a
 * blank editable row is added when there are none. The adapter tracks the choice in a map from
 * list position to name, filled by checkbox taps and by text watchers on the editable rows.
 * Completing joins the map's names in position order and returns them under "data"; if the team is
 * not found, the screen closes at once.
 */
package com.belrebex.qoffice.biz.workbench.teamschedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SelectDepartmentActivity extends SwipeBackActivity {

    @BindView(R.id.back)
    FontIcon back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.select_list)
    ListView selectList;

    private long teamId;
    private String departmentNames;
    private List<DepartmentItem> items = new ArrayList<>();
    private DepartmentAdapter adapter;
    /**
     * One list row: type 0 is a checkable team department and type 1 is an editable text row.
     */
    class DepartmentItem {
        int position;
        int type;       //0:选项 1:编辑框
        String name;

        public DepartmentItem(int type, String name) {
            this.type = type;
            this.name = name;
        }
    }

    /**
     * The request code is fixed at 1001, so the caller must match its result on that value.
     */
    public static void start(Activity activity, long teamId, String departmentNames) {
        Intent intent = new Intent(activity, SelectDepartmentActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("departmentNames", departmentNames);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_select_item);
        ButterKnife.bind(this);
        title.setText(R.string.team_schedule_dept_title);
        teamId = getIntent().getLongExtra("teamId", -1);
        departmentNames = getIntent().getStringExtra("departmentNames");
        TeamMemberDetailVo memberDetailVo = WorkbenchUtils.getTeamById(teamId);
        if (memberDetailVo == null) {
            finish();
            return;
        }

        // The team's names are copied once, and both the option rows and the contains checks below
        // use this copy.
        List<String> allDepartmentNames = new CopyOnWriteArrayList<>(memberDetailVo.getDepartmentNames());

        for (String name : allDepartmentNames) {
            DepartmentItem item = new DepartmentItem(0, name);
            item.position = items.size();
            items.add(item);
        }

        List<String> oldDepartmentNames = new ArrayList<>();
        if (!TextUtils.isEmpty(departmentNames)) {
            String[] strings = departmentNames.split("、");
            if (null != strings && strings.length >= 0)
                oldDepartmentNames = Arrays.asList(strings);
        }

        List<String> checkNames = new ArrayList<>();
        boolean isNewItemExist = false;
        if (!CollectionUtils.isEmpty(oldDepartmentNames)) {
            // Example: with incoming names Sales and X, where only Sales is a team department,
            // Sales is added to checkNames and X becomes an editable row holding X.
            for (int i = 0; i < oldDepartmentNames.size(); i++) {
                String name = oldDepartmentNames.get(i);
                //不在团队部门列表中
                if (!allDepartmentNames.contains(name)) {
                    isNewItemExist = true;
                    DepartmentItem item = new DepartmentItem(1, name);
                    item.position = items.size();
                    items.add(item);
                } else {
                    checkNames.add(name);
                }
            }
        }

        // Guarantees at least one editable row, so a name outside the team list can always be
        // typed; this blank row is the last item.
        if (!isNewItemExist) {
            DepartmentItem item = new DepartmentItem(1, "");
            items.add(item);
        }

        // checkNames is handed over as is, and the adapter adds to and removes from this same list
        // as rows are toggled.
        adapter = new DepartmentAdapter(this, items, checkNames);
        selectList.setAdapter(adapter);


    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @OnClick(R.id.rightTv)
    public void oncomplete() {
        Intent intent = new Intent();
        // When nothing is selected, an empty string is returned.
        intent.putExtra("data", adapter.getSelectedNames());
        setResult(RESULT_OK, intent);
        finish();
    }


    class DepartmentAdapter extends BaseListAdapter<DepartmentItem> {


        /**
         * Keyed by list position, so each row contributes at most one name; getSelectedNames reads
         * the map in position order.
         */
        private Map<Integer, String> selectedNames = new HashMap<>();
        /**
         * The position of the edit row last touched, or -1 for none; getView uses it to put focus
         * back after rows are recycled.
         */
        private int focusedPosition = -1;
        private Context context;
        /**
         * Keeps only the latest watcher; each edit row stores its own watcher in its tag.
         */
        private NameTextWatcher textWatcher = null;
        private List<String> checkedNames;

        @Override
        public Object getItem(int position) {
            return getDepartment(position);
        }

        public DepartmentAdapter(Context context, List<DepartmentItem> list, List<String> checkedNames) {
            super(context, list);
            this.context = context;
            this.checkedNames = checkedNames;
        }

        /**
         * Walks positions 0 to getCount()-1, and count tracks how many names are already added, so
         * no separator follows the last one. Example: the map {0:"A", 2:"C"} gives "A", then the
         * separator, then "C".
         */
        public String getSelectedNames() {
            String names = "";
            if (selectedNames != null && selectedNames.size() > 0) {
                int count = 0;
                for (int i = 0; i < getCount(); i++) {
                    if (selectedNames.get(i) != null) {
                        if (count < selectedNames.size() - 1)
                            names = names + selectedNames.get(i) + "、";
                        else
                            names = names + selectedNames.get(i);
                        count++;
                    }

                }
            }
            return names;
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public int getItemViewType(int position) {
            DepartmentItem departmentItem = getDepartment(position);
            // A position out of range is treated as an edit row.
            return departmentItem == null ? 1 : departmentItem.type;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types make the ListView hand back only a convertView inflated for the same
            // row type.
            return 2;
        }

        public DepartmentItem getDepartment(int position) {
            if (CollectionUtils.isEmpty(mList) || mList.size() <= position)
                return null;
            return mList.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            final DepartmentItem item = mList.get(position);
            View line;
            if (type == 0) {
                if (convertView == null)
                    convertView = View.inflate(context, R.layout.common_select_item, null);
                line = ViewFinder.find(convertView, R.id.line);
                TextView nameTv = (TextView) ViewFinder.find(convertView, R.id.name);
                final CheckBox checkBox = (CheckBox) ViewFinder.find(convertView, R.id.check_box);
                checkBox.setVisibility(View.VISIBLE);
                View item_layout = ViewFinder.find(convertView, R.id.item);
                nameTv.setText(item.name);
                // The checked state is rebuilt from checkedNames on every bind, and a checked name
                // is written into the map, so the map follows the checkboxes while scrolling.
                if (checkedNames.contains(item.name)) {
                    checkBox.setChecked(true);
                    selectedNames.put(position, item.name);
                }
                else checkBox.setChecked(false);
                item_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap toggles this position's map entry and mirrors the change in
                        // checkedNames, so the next bind shows the same state.
                        if (selectedNames.get(position) == null) {
                            checkBox.setChecked(true);
                            selectedNames.put(position, item.name);
                            checkedNames.add(item.name);
                        } else {
                            checkBox.setChecked(false);
                            selectedNames.remove(position);
                            checkedNames.remove(item.name);
                        }

                    }
                });
            } else {
                if (convertView == null)
                    convertView = View.inflate(context, R.layout.edit_text_select_item, null);

                line = ViewFinder.find(convertView, R.id.line);
                EditText editText = (EditText) ViewFinder.find(convertView, R.id.name);

                // A recycled edit row still carries the watcher of the row it showed before. It is
                // removed before setText so the new text is not recorded under the old position.
                if (editText.getTag(R.id.name) instanceof NameTextWatcher)
                    editText.removeTextChangedListener((NameTextWatcher) editText.getTag(R.id.name));

                editText.setText(item.name);

                // A prefilled name counts as selected even if the user never touches it.
                if (!TextUtils.isEmpty(item.name))
                    selectedNames.put(position, item.name);

                textWatcher = new NameTextWatcher(position, item.name);
                editText.addTextChangedListener(textWatcher);
                editText.setTag(R.id.name, textWatcher);
                editText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false lets the EditText still handle the touch, so focus and
                        // the cursor behave as usual.
                        focusedPosition = position;
                        return false;
                    }
                });
                // Only the last touched row takes focus, with the cursor at the end, and the
                // others clear it. Recycling therefore does not move focus to another row.
                if (focusedPosition == position) {
                    editText.requestFocus();
                    editText.setSelection(editText.getText().length());
                } else {
                    editText.clearFocus();
                }
            }

            // The line view is hidden on the first row only.
            if(position == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        class NameTextWatcher implements TextWatcher {
            int position;
            String name;

            NameTextWatcher(int position, String name) {
                this.position = position;
                this.name = name;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text records the name under this row's position, and clearing the
                // field removes it, so an empty edit row adds nothing to the result.
                if (s != null & !TextUtils.isEmpty(s.toString()))
                    selectedNames.put(position, s.toString());
                else
                    selectedNames.remove(position);
            }
        }
    }
}
