/*
 * Full-screen pager over photo paths passed in the intent, with a "current/total" counter,
 * deletion of files and a result back to the caller. Finish returns the remaining list with result
 * code 4, and deleting the last photo returns code 3. Back returns RESULT_OK with the list and
 * current index, or RESULT_CANCELED in single mode. Results are put on the launching intent
 * itself.
 */
package com.belrebex.qoffice.biz.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewActivity extends Activity implements OnClickListener {

	private TextView finishButton;
	private TextView numberText;
	private TextView deleteButton;
	private View backButton;
	private ArrayList<String> photoPaths;

	private ViewPager viewPager;
	private BigVPAdapter adapter;
	private int currentPosition;
	private boolean single;

	/**
	 * itemList must really be an ArrayList of Strings, because the cast throws for other List
	 * types.
	 */
	public static void start(Activity context, int position, List itemList, int requestCode) {
		Intent intent = new Intent(context, PhotoPreviewActivity.class);
		intent.putExtra("num", position);
		intent.putStringArrayListExtra("list", (ArrayList) itemList);
		context.startActivityForResult(intent, requestCode);
	}

	public static void start(Activity context, int position, List itemList, int requestCode, boolean isSingle) {
		Intent intent = new Intent(context, PhotoPreviewActivity.class);
		intent.putExtra("num", position);
		intent.putStringArrayListExtra("list", (ArrayList) itemList);
		intent.putExtra("isSingle", isSingle);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera_photo_list);
		initViews();
		initData();
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.vp_camera_photo_preview_list);
		numberText = (TextView) findViewById(R.id.tv_title_num);
		deleteButton = (TextView) findViewById(R.id.tv_camera_delete);
		finishButton = (TextView) findViewById(R.id.tv_camera_finsh);
		backButton = findViewById(com.belrebex.uban.R.id.back);
	}

	private void initData() {
		deleteButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		Intent intent = getIntent();
		// A missing "num" gives -1, which the counter shows as "0/size".
		currentPosition = intent.getIntExtra("num", -1);
		photoPaths = intent.getStringArrayListExtra("list");
		single = intent.getBooleanExtra("isSingle", false);
		updateNumber(currentPosition);// 显示选中的第几个图片
		adapter = new BigVPAdapter(photoPaths, this);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentPosition);
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
			   updateNumber(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

		});
	}

	@Override
	public void onClick(View v) {
		Intent data = getIntent();
		switch (v.getId()) {
		case com.belrebex.uban.R.id.back:
			finishWithResult(data);
			break;
		case R.id.tv_camera_delete:

			// 删除当前图片
			if (photoPaths.size() == 1) {
				FileUtils.deleteFile(photoPaths.get(0));
				setResult(3, data);
				this.finish();
				return;
			} else {
				FileUtils.deleteFile(photoPaths.get(viewPager.getCurrentItem()));
				photoPaths.remove(viewPager.getCurrentItem());
				adapter.notifyDataSetChanged();
			}
			int currentItem = viewPager.getCurrentItem();
			viewPager.setCurrentItem(currentItem == 0 ? 0 : currentItem - 1);
			updateNumber(viewPager.getCurrentItem());
			break;
		case R.id.tv_camera_finsh:
			data.putStringArrayListExtra("data_back", photoPaths);
			setResult(4, data);
			this.finish();
			break;
		default:
			break;
		}
	}

	private void finishWithResult(Intent data) {
		// In single mode nothing is returned, so deletions made here are not reported on back.
		if (!single) {
			data.putStringArrayListExtra("data_back", photoPaths);
			data.putExtra("data_position", viewPager.getCurrentItem());
			setResult(RESULT_OK, data);
			this.finish();
		} else {
			setResult(RESULT_CANCELED);
			this.finish();
		}
	}

	@Override
	public void onBackPressed() {
		Intent data = getIntent();
		finishWithResult(data);
	}

	public void updateNumber(int position) {
		numberText.setText((position + 1) + "/" + photoPaths.size());
	}
}
