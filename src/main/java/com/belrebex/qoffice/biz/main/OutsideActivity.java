/*
 * Hosts one fragment, chosen by the tab extra, inside the common web view layout with swipe-back.
 */
package com.belrebex.qoffice.biz.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrebex.base.R;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.main.contacts.ContactsTab;
import com.belrebex.qoffice.biz.workbench.container.SdContainerFragment;

public class OutsideActivity extends SwipeBackActivity {
  
  /**
   * Stores the tab value that onCreate reads; no task flag is added, so context should be an
   * Activity.
   */
  public static void start(Context context, int tab) {
    Intent intent = new Intent(context, OutsideActivity.class);
    intent.putExtra("tab", tab);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
   
    setContentView(R.layout.common_webview_activity);
    // A missing extra reads as 0 and so shows ContactsTab; any other value shows
    // SdContainerFragment.
    int tab = getIntent().getIntExtra("tab", 0);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    if(tab == 0) {
      ContactsTab frag = new ContactsTab();
      // Both fragments get setShowBack(true) and replace whatever is in the
      // common_webview_fragment container.
      frag.setShowBack(true);
      transaction.replace(R.id.common_webview_fragment, frag);
    } else {
      SdContainerFragment frag = SdContainerFragment.newInstance();
      frag.setShowBack(true);
      transaction.replace(R.id.common_webview_fragment, frag);
    }
    transaction.commit();
  }
}
