/*
 * Binds the views of a ChatJungeActivity layout to the activity's fields and sends their clicks to
 * its handler methods, using the ButterKnife helper classes. The constructor looks up five text
 * views, an edit text and a submit view under the given source view. It wires each clickable view
 * to a listener that calls the matching handler on the target, and keeps that view in a field
 * here. unbind later uses those fields to clear the target's fields and remove the six listeners.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ChatJungeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    private ChatJungeActivity target;
    /**
     * The five junge views and the submit view are kept here so unbind can still detach their
     * listeners after the target's own fields are nulled.
     */
    private View junge1View;
    private View junge2View;
    private View junge3View;
    private View junge4View;
    private View junge5View;
    private View submitView;

    public ChatJungeActivity_ViewBinding(final ChatJungeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error if the id is not under source; the description
        // string names the field and the method in that error.
        view = Utils.findRequiredView(source, R.id.junge1, "field 'mJunge1' and method 'onJunge1Click'");
        target.mJunge1 = Utils.castView(view, R.id.junge1, "field 'mJunge1'", TextView.class);
        junge1View = view;
        // The debouncing listener filters rapid repeat clicks, so a quick double tap reaches
        // onJunge1Click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJunge1Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.junge2, "field 'mJunge2' and method 'onJunge2Click'");
        target.mJunge2 = Utils.castView(view, R.id.junge2, "field 'mJunge2'", TextView.class);
        junge2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJunge2Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.junge3, "field 'mJunge3' and method 'onJunge3Click'");
        target.mJunge3 = Utils.castView(view, R.id.junge3, "field 'mJunge3'", TextView.class);
        junge3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJunge3Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.junge4, "field 'mJunge4' and method 'onJunge4Click'");
        target.mJunge4 = Utils.castView(view, R.id.junge4, "field 'mJunge4'", TextView.class);
        junge4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJunge4Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.junge5, "field 'mJunge5' and method 'onJunge5Click'");
        target.mJunge5 = Utils.castView(view, R.id.junge5, "field 'mJunge5'", TextView.class);
        junge5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJunge5Click();
            }
        });
        // The edit text has no click handler, so no extra view field is kept for it.
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.junge_content, "field 'mEditText'", EditText.class);
        // The submit view is stored without castView, as a plain View, on both the target and this
        // binding.
        view = Utils.findRequiredView(source, R.id.junge_submit, "field 'mSubmitView' and method 'onSubmit'");
        target.mSubmitView = view;
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets this.target be nulled first while the activity's fields are still
        // cleared through it.
        ChatJungeActivity target = this.target;
        if (target == null) {
            // A second unbind call ends here with IllegalStateException.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mJunge1 = null;
        target.mJunge2 = null;
        target.mJunge3 = null;
        target.mJunge4 = null;
        target.mJunge5 = null;
        target.mEditText = null;
        target.mSubmitView = null;

        // Removing each listener stops the views from calling back into the activity once it has
        // been released.
        junge1View.setOnClickListener(null);
        junge1View = null;
        junge2View.setOnClickListener(null);
        junge2View = null;
        junge3View.setOnClickListener(null);
        junge3View = null;
        junge4View.setOnClickListener(null);
        junge4View = null;
        junge5View.setOnClickListener(null);
        junge5View = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
