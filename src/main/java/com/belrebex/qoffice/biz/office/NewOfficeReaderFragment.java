package com.belrebex.qoffice.biz.office;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belrebex.qoffice.biz.clouddiskv2.FileTypeConfig;
import com.belrebex.qoffice.biz.clouddiskv2.FileUtils;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads PDF, Word, Excel, PowerPoint and text files. Plain text is shown as it is; the other
 * formats go to the X5 document reader (TbsReaderView) of the Tencent browser SDK the app uses for
 * its web pages. When that reader can't open the type, a notice is shown instead.
 */
public class NewOfficeReaderFragment extends FileReaderFragment {

    /** Text files larger than this are shown only up to this many bytes. */
    private static final int MAX_TEXT_BYTES = 1024 * 1024;

    private TbsReaderView readerView;

    public static NewOfficeReaderFragment newInstance(String filePath) {
        return withPath(new NewOfficeReaderFragment(), filePath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String filePath = getFilePath();
        String ext = FileUtils.getExtension(filePath);
        if (FileTypeConfig.textExtensions.contains(ext)) {
            return textView(filePath);
        }
        FrameLayout layout = new FrameLayout(getActivity());
        try {
            readerView = new TbsReaderView(getActivity(), (actionType, args, result) -> {
            });
            if (readerView.preOpen(ext, false)) {
                layout.addView(readerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                Bundle bundle = new Bundle();
                bundle.putString(TbsReaderView.KEY_FILE_PATH, filePath);
                bundle.putString(TbsReaderView.KEY_TEMP_PATH, getActivity().getCacheDir().getAbsolutePath());
                readerView.openFile(bundle);
                return layout;
            }
        } catch (RuntimeException | LinkageError e) {
            // The X5 core isn't installed or can't load on this device.
            readerView = null;
        }
        layout.addView(failView());
        return layout;
    }

    private View textView(String filePath) {
        ScrollView scroll = new ScrollView(getActivity());
        TextView text = new TextView(getActivity());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setTextIsSelectable(true);
        try {
            text.setText(readText(new File(filePath)));
        } catch (IOException e) {
            return failView();
        }
        scroll.addView(text);
        return scroll;
    }

    private static String readText(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while (out.size() < MAX_TEXT_BYTES && (n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), "UTF-8");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (readerView != null) {
            readerView.onStop();
            readerView = null;
        }
    }
}
