/*
 * File picker that lets the user browse folders on two tabbed pages and select files, then returns
 * the selected absolute paths as the paths string array with RESULT_OK. Each page has a stack of
 * fragments: opening a folder pushes the current fragment and swaps a new one in, and back pops it
 * until the stack is empty, when the screen closes. toggleFile adds or removes a file in
 * selectedFiles under the count and size limits of the selection type and keeps the save button's
 * text and enabled state in step. The two per-page titles are kept so switching pages restores the
 * folder name.
 */
package com.belrebex.qoffice.biz.clouddisk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.qoffice.biz.clouddisk.fragment.UploadSelectDirFragment;
import com.belrebex.qoffice.biz.contacts.adapter.FragmentViewPagerAdapter;
import com.belrebex.uban.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * 上传文件选择
 */
public class DiskUploadSelectActivity extends MBaseActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, RadioGroup.OnCheckedChangeListener,UploadSelectDirFragment.OnFileSelectedListener{

    private RadioGroup tabGroup;
    private RadioButton allRadio;
    private RadioButton selectedRadio;
    private CustomizedButton saveButton;
    private TextView titleView;
    private FragmentManager fragmentManager;
    private ViewPager viewPager;
    private FragmentViewPagerAdapter pagerAdapter;
    private LinearLayout radioLayout;
    /**
     * selectType comes from the type extra: 1 labels the button send and caps files at 50 MB, 2 at
     * 500 MB, 3 at 50 MB with a mail message; a maxCount of 0 or less means no count limit.
     */
    private int selectType, maxCount;
    /**
     * Last title shown on each page, restored when that page is selected again.
     */
    private String allTitle, sdTitle;

    ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Keyed by absolute path so the same file is held once; the linked map keeps selection order,
     * which is the order of the returned paths.
     */
    private Map<String, File> selectedFiles;
    private boolean showMemoryCard = true;

    public static void startPicker(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, DiskUploadSelectActivity.class);
        // Plain picker: up to 9 files, type 1.
        intent.putExtra("count", 9);
        intent.putExtra("type", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startPickerWithType(Activity activity, int count, int requestCode) {
        Intent intent = new Intent(activity, DiskUploadSelectActivity.class);
        intent.putExtra("count", count);
        // The request code picks the type: 1000 gives 2 and 1001 gives 3; any other code sends no
        // type, which onCreate reads as 0.
        if (requestCode == 1000) {
            intent.putExtra("type", 2);
        } else if(requestCode == 1001) {
            intent.putExtra("type", 3);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upload_select);
        selectedFiles = new LinkedHashMap<String, File>();
        fragmentManager = getSupportFragmentManager();

        selectType = getIntent().getIntExtra("type", 0);
        maxCount = getIntent().getIntExtra("count", 0);


        titleView = (TextView) findViewById(com.happly.link.R.id.title);


        findViewById(R.id.back).setOnClickListener(this);

        initViews(showMemoryCard);
    }

    private void initViews(boolean showMemorycard) {
        radioLayout = (LinearLayout) findViewById(R.id.layout_radioButton);
        tabGroup = (RadioGroup) findViewById(R.id.radio_group);
        allRadio = (RadioButton) findViewById(R.id.rb_all);
        selectedRadio = (RadioButton) findViewById(R.id.rb_selected);
        tabGroup.setOnCheckedChangeListener(this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        saveButton = (CustomizedButton) findViewById(R.id.picture_selector_save);
        if (selectType == 1) {
            saveButton.setText(getString(com.belrebex.base.R.string.send));
        }
        saveButton.setOnClickListener(this);
        saveButton.setEnabled(false);

        // Page 0 always exists; page 1 is added only when the memory card page is shown, otherwise
        // the radio buttons are hidden.
        fragments.add(UploadSelectDirFragment.newInstance(null, 3));
        if (showMemorycard) {
            fragments.add(UploadSelectDirFragment.newInstance(null, 1));
        } else {
            radioLayout.setVisibility(View.GONE);
        }
        pagerAdapter = new FragmentViewPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the radio buttons and title in step with a swipe; a missing title falls back to
        // that page's default string.
        if (i == 0) {
            if (TextUtils.isEmpty(allTitle)) {
                allTitle = getString(com.belrebex.base.R.string.disk_common);
            }
            allRadio.setChecked(true);
            titleView.setText(allTitle);
        } else {
            if (TextUtils.isEmpty(sdTitle)) {
                sdTitle = getString(com.belrebex.base.R.string.disk_memory_card);
            }
            selectedRadio.setChecked(true);
            titleView.setText(sdTitle);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tapping a radio button moves the pager, which then updates the title through
        // onPageSelected.
        switch (checkedId) {
            case R.id.rb_all:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rb_selected:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.picture_selector_save: {
                // The result holds absolute paths, not File objects.
                String[] paths = new String[selectedFiles.size()];
                final ArrayList<String> pathList = new ArrayList<String>();
                Set<Map.Entry<String, File>> entrySet = selectedFiles.entrySet();
                for (Map.Entry<String, File> me : entrySet) {
                    pathList.add(me.getKey());
                }

                pathList.toArray(paths);
                Intent intent = new Intent();
                intent.putExtra("paths", paths);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
            break;
        }
    }

    /**
     * Looks up by absolute path, so two File objects for the same path count as one.
     */
    public boolean isSelected(File file) {
        File f = selectedFiles.get(file.getAbsolutePath());
        if (f != null)
            return true;
        else
            return false;
    }

    public void toggleFile(File file, int pos) {
        File oldFile = selectedFiles.get(file.getAbsolutePath());
        if (oldFile == null) {
            // With a limit set, a new file beyond maxCount shows a toast and is not added;
            // removing is always allowed.
            if (maxCount > 0 && selectedFiles.size() >= maxCount) {
                String msg = getString(com.belrebex.base.R.string.most_file_choice, maxCount);
                ToastUtils.showToast(this, msg);
                return;
            }
            long fileSize = 0;
            // If the size can't be read it stays 0, so the file passes every size check.
            try {
                fileSize = FileUtils.getFileSize(file);
            } catch (Exception e) {

            }
            // The 50 MB limit is 50*1024*1024 = 52,428,800 bytes and applies to types 1 and 3,
            // each with its own toast; type 2 allows up to 524,288,000 bytes; other types have no
            // size limit.
            if (fileSize >= 50 * 1024 * 1024 && (selectType == 1 || selectType == 3)) {
                String msg;
                if (selectType == 1) {
                    msg = getString(com.belrebex.base.R.string.most_file_size);
                    ToastUtils.showToast(this, msg);
                    return;
                } else if (selectType == 3) {
                    msg = getString(com.belrebex.base.R.string.most_send_mail_file_size);
                    ToastUtils.showToast(this, msg);
                    return;
                } else {
                    selectedFiles.put(file.getAbsolutePath(), file);
                }
            } else if (selectType == 2 && fileSize >= 500 * 1024 * 1024) {
                String msg = getString(R.string.disk_select_file_size_too_big);
                ToastUtils.showToast(this, msg);
                return;
            } else {
                selectedFiles.put(file.getAbsolutePath(), file);
            }

        } else {
            selectedFiles.remove(file.getAbsolutePath());
        }

        // The position pos refers to the visible page's list, so only that page's fragment is told
        // to refresh it.
        int currentPage = viewPager.getCurrentItem();

        UploadSelectDirFragment fragment = (UploadSelectDirFragment) fragments.get(currentPage);
        fragment.refreshItem(pos);


        // Type 1 shows the count against maxCount, e.g. 2 of 9, and goes back to send when empty;
        // other types show count and limit, or only the count when there is no limit, and the
        // button is enabled only while something is selected.
        if (selectType == 1) {
            if (selectedFiles.size() != 0) {
                saveButton.setEnabled(true);
                saveButton.setText(getString(com.belrebex.base.R.string.multi_picture_selected_text, selectedFiles.size(), maxCount));
            } else {
                saveButton.setText(getString(com.belrebex.base.R.string.send));
                saveButton.setEnabled(false);
            }

        } else {
            if (selectedFiles.size() > 0) {
                if (maxCount > 0) {
                    saveButton.setText(getString(com.belrebex.base.R.string.selected, selectedFiles.size(), maxCount));
                } else {
                    saveButton.setText(getString(com.belrebex.base.R.string.disk_upload, String.valueOf(selectedFiles.size())));
                }
                saveButton.setEnabled(true);
            } else {
                if (maxCount > 0) {
                    saveButton.setText(getString(com.belrebex.base.R.string.selected, selectedFiles.size(), maxCount));
                } else {
                    saveButton.setText(getString(com.belrebex.base.R.string.disk_upload2));
                }
                saveButton.setEnabled(false);
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onBackPressed() {
        // Back first walks up the visible page's folder stack and closes the screen only when that
        // stack is empty.
        Stack<UploadSelectDirFragment> stack;
        int pos = viewPager.getCurrentItem();
        switch (pos) {
            case 0:
                if (!allStack.isEmpty()) {
                    stack = allStack;
                } else {
                    finish();
                    return;
                }

                break;
            case 1:
                if (!sdStack.isEmpty()) {
                    stack = sdStack;
                } else {
                    finish();
                    return;
                }
                break;
            default:
                return;
        }
        popDirectory(stack,pos);
    }

    /**
     * The current fragment is pushed so back can restore it, and a new fragment for the folder
     * replaces it on the same page; the folder name becomes that page's title.
     */
    private void pushDirectory(Stack<UploadSelectDirFragment> stack, UploadSelectDirFragment fragment, File file, int pos) {
        UploadSelectDirFragment item = UploadSelectDirFragment.newInstance(file.getPath(),pos);
        stack.push(fragment);
        if (file != null) {
            titleView.setText(file.getName());
            if (pos == 0) {
                allTitle = file.getName();
            } else {
                sdTitle = file.getName();
            }
        }
        pagerAdapter.replaceFragment(item,pos);
    }

    /**
     * Puts the popped fragment back on the page. While the stack still holds entries the title is
     * the name of that fragment's selected file, otherwise the page's default title; either way it
     * is saved for onPageSelected.
     */
    private void popDirectory(Stack<UploadSelectDirFragment> stack,int pos) {
        UploadSelectDirFragment item = stack.pop();
        File selectedFile = item.getSelectedFile();
        if (stack.size() > 0) {
            titleView.setText(selectedFile.getName());
        } else {
            if (pos == 0) {
                titleView.setText(com.belrebex.base.R.string.disk_common);
            } else {
                titleView.setText(com.belrebex.base.R.string.disk_memory_card);
            }
        }
        if (pos == 0) {
            allTitle = titleView.getText().toString();
        } else {
            sdTitle = titleView.getText().toString();
        }
        pagerAdapter.replaceFragment(item,pos);
    }

    /**
     * 	查看更多文件
     */
    private Stack<UploadSelectDirFragment> allStack = new Stack<UploadSelectDirFragment>();
    /**
     * allStack serves page 0 and sdStack page 1; each holds the fragments to return to on back.
     */
    private Stack<UploadSelectDirFragment> sdStack = new Stack<UploadSelectDirFragment>();
    @Override
    public void onFileSelected(UploadSelectDirFragment fragment,final File file, int pos) {
        Stack<UploadSelectDirFragment> stack = null;
        int currentPosition = viewPager.getCurrentItem();
        if (file.isDirectory()) {
            switch (currentPosition) {
                case 0:
                    stack = allStack;
                    break;
                case 1:
                    stack = sdStack;
                    break;
                default:
                    return;
            }
            pushDirectory(stack, fragment, file,currentPosition);
        } else {
            toggleFile(file, pos);
        }
    }
}
