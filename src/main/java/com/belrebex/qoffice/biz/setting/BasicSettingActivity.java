/*
 * Base for setting screens: it fetches the shared PrefsManager in onCreate, reloads settings into
 * the UI on every onResume and writes them back on every onPause, leaving both steps to
 * subclasses.
 */
package com.belrebex.qoffice.biz.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;

public abstract class BasicSettingActivity extends SwipeBackActivity {
   protected PrefsManager prefs;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Subclasses that read prefs during their own onCreate must do so after calling
      // super.onCreate.
      prefs = PrefsManager.getInstance();
   }

   @Override
   protected void onResume() {
      super.onResume();
      refreshSettings();
   }

   @Override
   protected void onPause() {
      super.onPause();
      saveSettings();
   }

   protected abstract void saveSettings();

   protected abstract void refreshSettings();

   protected void setTextIfEmpty(TextView view, String text){
      if(TextUtils.isEmpty(view.getText())){
         view.setText(text);
      }
   }

   /**
    * Returns false unless a subclass overrides it.
    */
   protected boolean isMsgSignEmpty()
   {
      return false;
   }
}
