/*
 * Alert dialog that shows a progress bar and a message using its own layout. Setters called before
 * onCreate, while the progress bar does not exist yet, store their values in fields. onCreate
 * inflates the layout and replays those values onto the views, and any later setter call applies
 * directly to the views. showProgressDialog creates, configures and shows a dialog in one step.
 */
package com.belrebex.core.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrebex.base.R;

public class LoadingDialog extends AlertDialog {

    private ProgressBar progressBar;
    private TextView messageView;
    private Drawable progressDrawable;
    private Drawable indeterminateDrawable;
    private CharSequence message;
    private boolean indeterminate;

    public LoadingDialog(Context context) {
        super(context);
    }

    /**
     * The setters run before show(), so the message and the indeterminate flag are buffered and
     * then applied when show() triggers onCreate.
     */
    public static LoadingDialog showProgressDialog(final Context context, CharSequence title,
                                                   CharSequence message, boolean indeterminate, boolean cancelable,
                                                   DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.progress_dialog, null);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        messageView = (TextView) view.findViewById(R.id.message);
        // The view is set before super.onCreate, because that is where AlertDialog installs its
        // content.
        setView(view);
        if (progressDrawable != null) {
            setProgressDrawable(progressDrawable);
        }
        if (indeterminateDrawable != null) {
            setIndeterminateDrawable(indeterminateDrawable);
        }
        if (message != null) {
            setMessage(message);
        }
        // The indeterminate flag is always replayed, since false is a meaningful value. The
        // message is replayed only when one was set.
        setIndeterminate(indeterminate);
        super.onCreate(savedInstanceState);
    }

    public void setProgressDrawable(final Drawable d) {
        if (progressBar != null) {
            progressBar.setProgressDrawable(d);
        } else {
            progressDrawable = d;
        }
    }

    public void setIndeterminateDrawable(final Drawable d) {
        if (progressBar != null) {
            progressBar.setIndeterminateDrawable(d);
        } else {
            indeterminateDrawable = d;
        }
    }

    public void setIndeterminate(final boolean indeterminate) {
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        } else {
            this.indeterminate = indeterminate;
        }
    }

    @Override
    public void setMessage(final CharSequence message) {
        // This checks the progress bar but writes to the message view; both are assigned together
        // in onCreate.
        if (progressBar != null) {
            messageView.setText(message);
        } else {
            this.message = message;
        }
    }

}
