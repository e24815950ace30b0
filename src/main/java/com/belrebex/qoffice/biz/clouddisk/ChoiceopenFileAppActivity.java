/*
 * Screen that lists the apps able to view a local file and opens the file in the one the user
 * picks. start passes the path as the openfilepath extra; onCreate queries matching activities
 * once and fills the list, and onItemClick rebuilds the same view intent aimed at the chosen
 * package, then closes the screen.
 */
package com.belrebex.qoffice.biz.clouddisk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.clouddisk.adapter.AppChoiceAdapter;
import com.belrebex.qoffice.biz.clouddiskv2.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChoiceopenFileAppActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView cancelButton;
    private ListView appListView;
    private List<ResolveInfo> resolveInfos = new ArrayList<>();
    private AppChoiceAdapter adapter;
    private String filePath;

    public static void start(Context context, String filePath) {
        Intent intent = new Intent(context, ChoiceopenFileAppActivity.class);
        intent.putExtra("openfilepath", filePath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choiceopen_file_app);

        cancelButton = (TextView) findViewById(R.id.choiceapp_cancel);
        cancelButton.setOnClickListener(this);
        appListView = (ListView) findViewById(R.id.choiceapp_listview);

        filePath = getIntent().getStringExtra("openfilepath");
        // Without a path there is nothing to open, so the screen closes at once.
        if (TextUtils.isEmpty(filePath)) {
            finish();
            return;
        }
        String mimeType = FileUtils.getMimeType(new File(filePath));
        // An unknown or wildcard MIME type skips the query, leaving the list empty with only the
        // cancel button to leave.
        if (!TextUtils.isEmpty(mimeType) && !TextUtils.equals(mimeType, "*/*")) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri;
            // From Android N on, file URIs may not be shared with other apps, so a FileProvider
            // content URI is used with a read grant; the authority must match a provider declared
            // as the package name plus .fileProvider.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(filePath));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, mimeType);
            } else {
                uri = Uri.fromFile(new File(filePath));
                intent.setDataAndType(uri, mimeType);
            }
            // The result replaces the empty list, and the position of each entry is what
            // onItemClick indexes into.
            resolveInfos = getPackageManager().queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        }
        adapter = new AppChoiceAdapter(this, resolveInfos);
        appListView.setAdapter(adapter);
        appListView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            String mimeType = FileUtils.getMimeType(new File(filePath));
            Intent intent = new Intent();
            // setPackage limits the intent to the chosen app, so no system chooser appears.
            intent.setPackage(resolveInfos.get(position).activityInfo.packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(filePath));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, mimeType);
            } else {
                uri = Uri.fromFile(new File(filePath));
                intent.setDataAndType(uri, mimeType);
            }
            startActivity(intent);
            finish();
        }catch (Exception e){
            AppLogger.info("--",e.getMessage());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned result closes the screen as well.
        finish();
    }
}
