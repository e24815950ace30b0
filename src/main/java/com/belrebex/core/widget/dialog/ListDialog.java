/*
 * Shows a list of strings or DialogItem entries in a dialog with an optional title, using
 * DialogListAdapter for the rows. Views and adapter are built once in onCreate, so fields changed
 * after the dialog is first created do not reach the list. A tap goes to the supplied item click
 * listener when one is set. Otherwise it goes to the tapped entry's own onClick if the entry
 * implements ClickableItem. Tapping the background dismisses the dialog.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.R;

import java.util.Arrays;
import java.util.List;

/**
 * 通用列表窗口类, 展示某一特定类型数据列表
 *  
 *
 */
public class ListDialog extends Dialog{	
	private Context context;
	private ListView listView;
	private View bgView;
	private TextView titleView;
	private List itemList;
	private List<ClickableItem> items;
	private AdapterView.OnItemClickListener itemClickListener;
	
	private String title;
	private String message;

	private long selectedId = -1;

	
	/**
	 * 
	 * @param context
	 * @param title 窗口标题
	 * @param items 列表元素  
	 * @param listener 点击元素监听
	 */
	public ListDialog(Context context,String title, String[] items, AdapterView.OnItemClickListener listener) {
		super(context, R.style.share_dialog);
		this.context = context;
		this.itemClickListener = listener;
		// Arrays.asList wraps the array as a fixed-size list. No selection is given, so selectedId
		// stays -1 and highlighting can only come from text.
		itemList = Arrays.asList(items);
		this.title = title;
	}
	
	/**
	 * 
	 * @param context
	 * @param items 列表元素  
	 */
	public ListDialog(Context context, List items, long id){
		// This form has no title, so onCreate hides the title bar; the id marks the row to
		// highlight.
		super(context, R.style.share_dialog);
		this.context = context;
		this.itemList = items;
		this.selectedId = id;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the title code because setupList sets the content view and looks up
		// titleView.
		setupList(message, selectedId);
		if(!TextUtils.isEmpty(title)){
			titleView.setText(title);
			findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.layout_title).setVisibility(View.GONE);
		}
	}
	
	private void setupList(String selectedText, long selectedId) {
		setContentView(R.layout.list_dialog);
		setCanceledOnTouchOutside(true);
		bgView = findViewById(R.id.dialog_bg);
		bgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ListDialog.this.dismiss();
			}
		});
		listView = (ListView) findViewById(R.id.dialog_list);
		titleView = (TextView) findViewById(R.id.dialog_title);
		DialogListAdapter adapter = new DialogListAdapter(context, itemList, selectedText, selectedId);
		listView.setAdapter(adapter);
		if (itemClickListener != null) {
			listView.setOnItemClickListener(itemClickListener);
		} else {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Entries that do not implement ClickableItem are ignored, and the dialog
					// stays open after a tap.
					Object item = itemList.get(position);
					if (item instanceof ClickableItem) {
						((ClickableItem) item).onClick();
					}
				}
			});
		}
	}
	
	/**
	 * Null is ignored, so a listener once set cannot be cleared. It takes effect only if called
	 * before the dialog is first created, because setupList reads the field once.
	 */
	public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		if (itemClickListener != null)
			this.itemClickListener = itemClickListener;
	}
}
