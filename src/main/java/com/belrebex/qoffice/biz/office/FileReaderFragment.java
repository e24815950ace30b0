package com.belrebex.qoffice.biz.office;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.widget.TextView;

import com.belrebex.uban.R;

/**
 * An in-app reader for one local file, shown by the cloud disk's ReaderFragment. Each subclass
 * reads the path handed to newInstance from its arguments.
 */
public abstract class FileReaderFragment extends Fragment {

    protected static final String KEY_FILE_PATH = "filePath";

    protected static <T extends FileReaderFragment> T withPath(T fragment, String filePath) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FILE_PATH, filePath);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected String getFilePath() {
        return getArguments() == null ? null : getArguments().getString(KEY_FILE_PATH);
    }

    /**
     * Shown when the file can't be read in the app; the host still offers to open it in another
     * app.
     */
    protected TextView failView() {
        TextView text = new TextView(getActivity());
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.disk_preview_fail_desc);
        return text;
    }
}
