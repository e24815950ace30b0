/*
 * Shows a selectable list in a dialog with an optional title, rendering rows through
 * ContactsListAdapter so entries may be strings or contact models. Constructors accept a raw list,
 * a string array, or ClickableItem entries. For ClickableItem entries, the labels become string
 * rows and the entries are kept in a parallel list for tap handling. onCreate builds the views
 * once from the current fields, so setMessage and setItemClickListener must be called before the
 * first show. setItems also updates a live adapter. Tapping the background runs the confirm
 * listener and then dismisses.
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

import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通用列表窗口类, 展示某一特定类型数据列表
 *
 *
 *
 */
public class ListSelectDialog extends Dialog {
  private Context context;
  private ListView listView;
  private View bgView;
  private TextView titleView;
  private List items;
  private List<ClickableItem> itemObjects;
  private AdapterView.OnItemClickListener itemClickListener;
  private ContactsListAdapter listAdapter;

  private String title;
  private String message;

  private ConfirmListener confirmListener;
  private long selectedId = -1;


  /**
   * @param context
   * @param title   窗口标题
   * @param items   列表元素
   */
  public ListSelectDialog(Context context, String title, List items) {
    super(context, R.style.share_dialog);
    this.context = context;
    this.items = items;
    this.title = title;
  }

  /**
   * @param context
   * @param items   列表元素
   */
  public ListSelectDialog(Context context, String title, String[] items) {
    super(context, R.style.share_dialog);
    this.context = context;
    // The array is wrapped as a fixed-size list, and ContactsListAdapter treats each string as a
    // type 0 row.
    this.items = Arrays.asList(items);
    this.title = title;
  }

  /**
   * @param context
   * @param title    窗口标题
   * @param items    列表元素
   * @param listener 点击元素监听
   */
  public ListSelectDialog(Context context, String title, String[] items,
                          AdapterView.OnItemClickListener listener) {
    super(context, R.style.share_dialog);
    this.context = context;
    this.itemClickListener = listener;
    this.items = Arrays.asList(items);
    this.title = title;
  }

  /**
   * @param context
   * @param items   列表元素
   */
  public ListSelectDialog(Context context, List items) {
    super(context, R.style.share_dialog);
    this.context = context;
    this.items = items;
  }

  /**
   * @param context
   * @param items   列表元素
   * @param hasId   hasId是一个标示符  不管传什么 只起到标示作用  和哪个构造函数构成方法重载
   */
  public ListSelectDialog(Context context, List<ClickableItem> items, boolean hasId) {
    super(context, R.style.share_dialog);
    this.context = context;
    this.itemObjects = new ArrayList<>();
    itemClickListener = null;
    // The field is always null at this point in a constructor, so a new list is created to hold
    // the labels.
    if (this.items == null) {
      this.items = new ArrayList();
    }
    // Null entries are skipped in both lists together, so row positions line up with itemObjects.
    // For example, [a, null, b] yields two rows, and tapping position 1 runs b.onClick().
    if (items != null && items.size() > 0) {
      for (int i = 0; i < items.size(); i++) {
        if (items.get(i) != null) {
          this.items.add(items.get(i).getShowText());
          this.itemObjects.add(items.get(i));
        }
      }
    }
  }

  /**
   * @param context
   * @param items   列表元素
   */
  public ListSelectDialog(Context context, String[] items) {
    super(context, R.style.share_dialog);
    this.context = context;
    this.items = Arrays.asList(items);
  }

  /**
   * @param context
   * @param items    列表元素
   * @param listener 点击元素监听
   */
  public ListSelectDialog(Context context, String[] items, AdapterView.OnItemClickListener listener) {
    super(context, R.style.share_dialog);
    this.context = context;
    this.itemClickListener = listener;
    this.items = Arrays.asList(items);
  }



  /**
   * 点击背景时的回调, 回调后隐藏dialog
   *
   * @param confirmListener
   */
  public void setConfirmListener(ConfirmListener confirmListener) {
    this.confirmListener = confirmListener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Nothing in this class assigns selectedId, so it stays -1 and highlighting rests on message
    // as the selected text.
    setupList(message, selectedId);
    if (!TextUtils.isEmpty(title)) {
      titleView.setText(title);
      findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
    } else {
      findViewById(R.id.layout_title).setVisibility(View.GONE);
    }
  }

  /**
   * Before onCreate only the field changes and setupList picks it up later; afterwards listAdapter
   * exists and redraws with the new list.
   */
  public void setItems(List items) {
    this.items = items;
    if (listAdapter != null) {
      listAdapter.setItems(items);
    }
  }

  /**
   * Text of the row to highlight. It is read only when onCreate runs, so set it before the first
   * show.
   */
  public void setMessage(String message) {
    this.message = message;
  }

  private void setupList(String selectedText, long selectedId) {
    setContentView(R.layout.list_dialog);
    setCanceledOnTouchOutside(true);
    bgView = findViewById(R.id.dialog_bg);
    // The confirm listener runs before dismiss, so it runs while the dialog is still showing.
    bgView.setOnClickListener(view -> {
      if (confirmListener != null) {
        confirmListener.onConfirm();
      }
      dismiss();
    });
    listView = (ListView) findViewById(R.id.dialog_list);
    titleView = (TextView) findViewById(R.id.dialog_title);
    listAdapter = new ContactsListAdapter(context, items,
        selectedText, selectedId);
    listView.setAdapter(listAdapter);
    if (itemClickListener != null) {
      listView.setOnItemClickListener(itemClickListener);
    } else {
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // With no ClickableItem entries there is nothing to call, so taps do nothing in that
          // case.
          if (itemObjects != null) {
            itemObjects.get(position).onClick();
          }
        }
      });
    }
  }

  /**
   * Alias for setItemClickListener; a null listener is ignored in both.
   */
  public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
    setItemClickListener(itemClickListener);
  }

  public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
    if (itemClickListener != null) {
      this.itemClickListener = itemClickListener;
    }
  }


  public interface ConfirmListener {
    void onConfirm();
  }
}
