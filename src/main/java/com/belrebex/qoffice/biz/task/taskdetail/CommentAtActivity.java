/*
 * Lets the user pick task members to mention in a comment and returns the picks to the caller. The
 * caller passes the full member list via start, and the activity keeps a filtered copy for the
 * list plus a uid-keyed map of picks shared with the adapter. Typing filters by name, and the
 * select-all box and row taps add or remove picks while the confirm button's enabled state tracks
 * whether any pick exists. Confirming returns the picks as "data", plus "isAll" when the box is
 * checked.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.taskdetail.adapter.TaskMemberAdapter;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 评论@其他人的页面
 */
public class CommentAtActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {
    private TextView completeView;
    private EditText searchEdit;

    private View checkboxLayout;
    private CheckBox checkBox;
    private View deleteButton;

    private ListView listView;
    private TaskMemberAdapter adapter;

    /**
     * Backs the adapter, so it is cleared and refilled in place rather than replaced; allMembers
     * is the unfiltered source.
     */
    private ArrayList<TaskUserVO> visibleMembers = new ArrayList<>();
    private ArrayList<TaskUserVO> allMembers = new ArrayList<>();

    /**
     * Keyed by uid as Long, so a member appears at most once however often it is tapped or
     * selected via select-all.
     */
    private Map<Long, TaskUserVO> selectedMembers = new HashMap<>();

    /**
     * The list travels as a Serializable extra under "members" and onCreate reads it back under
     * the same key; the result arrives in the caller's onActivityResult with requestCode.
     */
    public static void start(Activity activity, ArrayList<TaskUserVO> allMembers, int requestCode) {
        Intent intent = new Intent(activity, CommentAtActivity.class);
        intent.putExtra("members", allMembers);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentat);
        initBack();

        allMembers = (ArrayList<TaskUserVO>) getIntent().getSerializableExtra("members");
        // visibleMembers starts as a full copy, so the list shows everyone before any search.
        visibleMembers.addAll(allMembers);

        initViews();
        // Must follow initViews because it uses adapter, completeView and checkboxLayout created
        // there.
        initSelection();
    }

    private void initViews() {
        completeView = (TextView) findViewById(R.id.complete);

        searchEdit = (EditText) findViewById(com.belrebex.base.R.id.et_search);
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the query restores the full list; any other text reruns the filter from
                // allMembers, not from the current visible list.
                if (TextUtils.isEmpty(s)) {
                    visibleMembers.clear();
                    visibleMembers.addAll(allMembers);
                    adapter.notifyDataSetChanged();
                } else {
                    filterMembers(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        checkboxLayout = findViewById(R.id.checkbox_layout);
        checkBox = (CheckBox) findViewById(com.belrebex.base.R.id.check_box);
        checkBox.setText(getString(com.belrebex.base.R.string.all_member2));
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking adds only the currently visible members, so with a filter active only
                // the matches are added; unchecking clears every pick, including ones not visible.
                if (checkBox.isChecked()) {
                    for (TaskUserVO item : visibleMembers) {
                        selectedMembers.put(Long.valueOf(item.getUid()), item);
                    }
                } else {
                    selectedMembers.clear();
                }

                updateConfirmButton();
                adapter.notifyDataSetChanged();
            }
        });

        deleteButton = findViewById(com.belrebex.base.R.id.img_delete);
        // The delete icon and, later, the complete button route to this activity's onClick.
        deleteButton.setOnClickListener(this);

        // list
        listView = (ListView) findViewById(android.R.id.list);

        adapter = new TaskMemberAdapter(this, visibleMembers);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);
    }


    private void initSelection() {
        // The adapter receives the live map, so every put and remove here shows up after
        // notifyDataSetChanged.
        adapter.setCheckedUsers(selectedMembers);

        completeView.setVisibility(View.VISIBLE);
        completeView.setOnClickListener(this);
        updateConfirmButton();

        checkboxLayout.setVisibility(View.VISIBLE);
    }

    private void updateConfirmButton() {
        int selectCount = selectedMembers.size();

        completeView.setText(getString(com.belrebex.base.R.string.confirm));
        // Confirm is enabled only with at least one pick; the label itself never changes with the
        // count.
        completeView.setEnabled(selectCount > 0);
    }

    private void filterMembers(String query) {
        visibleMembers.clear();
        for (TaskUserVO item : allMembers) {
            // Plain String.contains, so the match is case-sensitive and finds substrings anywhere
            // in the name.
            if (item.getName().contains(query)) {
                visibleMembers.add(item);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // Only the complete button and the search clear icon are handled; other ids fall through
        // after the superclass has seen the click.
        switch (view.getId()) {
            case R.id.complete:
                EventTracker.onEvent(AnalyticsEvents.COMMENT_AT_CONFIRM);

                finishWithResult();
                break;
            case com.belrebex.base.R.id.img_delete:
                // Setting empty text fires onTextChanged, which restores the full list.
                searchEdit.setText("");
                break;
            default:
                break;
        }
    }

    private void finishWithResult() {

        Intent intent = new Intent();

        // "isAll" is added only while the box is checked; otherwise the extra is absent and the
        // caller sees its own default.
        if (checkBox.isChecked()) {
            // 全选
            intent.putExtra("isAll", true);
        }

        ArrayList<TaskUserVO> result = new ArrayList<>();
        // Order follows HashMap iteration, not the order of selection or of the list.
        for (TaskUserVO user : selectedMembers.values()) {
            result.add(user);
        }

        intent.putExtra("data", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View convertView, int position, long itemId) {
        // position indexes visibleMembers, so taps map to the filtered list shown.
        TaskUserVO user = visibleMembers.get(position);
        long userId = Long.valueOf(user.getUid());

        // Deselecting any member always unchecks select-all.
        if (selectedMembers.containsKey(userId)) {
            checkBox.setChecked(false);
            selectedMembers.remove(userId);
        } else {
            selectedMembers.put(userId, user);

        }

        // Compares the pick count with the full list: with 3 members and 2 picked, tapping the
        // third makes 3 == 3 and checks the box.
        if (selectedMembers.size() == allMembers.size()) {
            checkBox.setChecked(true);
        }

        updateConfirmButton();
        adapter.notifyDataSetChanged();
    }
}
