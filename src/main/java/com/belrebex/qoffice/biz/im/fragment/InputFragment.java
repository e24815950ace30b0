/*
 * Provides the chat input bar. createView inflates the layout and binds views in two steps,
 * bindViews then bindExtraViews, and subclasses may replace createView with their own layout.
 * Clicks on send, delete, collect and forward are routed to an InputListener, which also gets
 * onReady once the views exist. Other methods recolor the bar, show or hide it on the UI thread,
 * and swap the bottom area for a batch-edit bar while saving and restoring the earlier
 * visibilities.
 */
package com.belrebex.qoffice.biz.im.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.BaseFragment;
import com.belrebex.core.widget.audio.AudioRecorderButton;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class InputFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set only through newInstance and not kept in the arguments, so an instance built any other
     * way has a null listener. The click and ready paths check for that.
     */
    protected InputListener listener;

    protected Button sendButton;
    protected EditText editText;
    protected FontIcon addIcon;
    protected FontIcon voiceIcon;
    protected FontIcon smileIcon;

    protected View batchEditView;
    protected View topLine;
    protected View bottomLine;

    private View bottomContainer;
    private View inputLayout;
    private View addLayout;
    private View forwardView;
    private View deleteView;
    private View collectView;
    private View addDotView;

    public FontIcon getSmileIcon() {
        return smileIcon;
    }

    private AudioRecorderButton audioButton;
    private View textLayout;

    /**
     * These hold the input and bottom-area visibilities captured when batch mode starts;
     * setBatchMode(false) restores them.
     */
    private int savedRootVisibility;
    private int savedBottomVisibility;

    public Button getSendButton() {
        return sendButton;
    }

    public EditText getEditText() {
        return editText;
    }

    public View getAddIcon() {
        return addIcon;
    }

    public View getAddLayout() {
        return addLayout;
    }

    public FontIcon getVoiceIcon() {
        return voiceIcon;
    }

    public View getTextLayout() {
        return textLayout;
    }

    public AudioRecorderButton getAudioButton() {
        return audioButton;
    }

    public static InputFragment newInstance(InputListener listener) {
        InputFragment f = new InputFragment();
        f.listener = listener;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater);
    }

    /**
     * Methods using the forward, delete, collect, batch-edit, add-layout or dot views depend on
     * bindExtraViews having run. An override that skips it leaves those fields null.
     */
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.chat_input_normal, null);
        bindViews(view);
        bindExtraViews(view);
        return view;
    }

    protected void bindViews(View view) {
        inputLayout = view;
        sendButton = (Button) view.findViewById(R.id.chat_detail_send);
        editText = (EditText) view.findViewById(R.id.chat_detail_text);
        addIcon = (FontIcon) view.findViewById(R.id.chat_detail_add);
        voiceIcon = (FontIcon) view.findViewById(R.id.chat_detail_voice);
        smileIcon = (FontIcon) view.findViewById(R.id.chat_smile_btn);
        topLine = view.findViewById(R.id.top_line);
        bottomLine = view.findViewById(R.id.bottom_line);
        bottomContainer = view.findViewById(R.id.bottomContainer);
        // Only the send button gets this fragment as click listener here. The add, voice and smile
        // icons are exposed through getters so the host can wire them.
        sendButton.setOnClickListener(this);
        audioButton = (AudioRecorderButton) view.findViewById(R.id.audio);
        textLayout = view.findViewById(R.id.chat_detail_text_layout);
    }

    protected void bindExtraViews(View view) {
        forwardView = view.findViewById(R.id.forword);
        deleteView = view.findViewById(com.belrebex.base.R.id.delete);
        collectView = view.findViewById(R.id.collect);
        batchEditView = view.findViewById(R.id.editbatch);
        addLayout = view.findViewById(R.id.chat_detail_add_layout);
        addDotView = view.findViewById(R.id.add_dot_view);
        forwardView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        collectView.setOnClickListener(this);
    }

    public void setDotVisibility(int flag){
        // addDotView is bound only in bindExtraViews, hence the null check.
        if(null != addDotView){
            addDotView.setVisibility(flag);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener != null) {
            listener.onReady();
        }
    }

    /**
     * Unlike applyNormalTheme, this leaves the top line's color untouched.
     */
    public void applyBrandTheme() {
        bottomLine.setBackgroundColor(getResources().getColor(
                R.color.c_brand));
        voiceIcon.setTextColor(getResources().getColor(
                R.color.c_brand));
        smileIcon.setTextColor(getResources().getColor(
                R.color.c_brand));
        addIcon.setTextColor(getResources().getColor(
                R.color.c_brand));
        sendButton.setTextColor(getResources().getColor(
                R.color.c_brand));
        editText
                .setTextColor(getResources().getColor(R.color.c_brand));
    }

    public void applyNormalTheme() {

        topLine.setBackgroundColor(getResources().getColor(
                R.color.c_gray2));
        bottomLine.setBackgroundColor(getResources().getColor(
                R.color.c_gray2));
        voiceIcon.setTextColor(getResources().getColor(
                R.color.c_gray4));
        smileIcon.setTextColor(getResources().getColor(
                R.color.c_gray4));
        addIcon.setTextColor(getResources().getColor(
                R.color.c_gray4));
        sendButton.setTextColor(getResources().getColor(
                R.color.c_brand));
        editText.setTextColor(getResources().getColor(R.color.s_text_main_color));
    }

    /**
     * The visibility change goes through ThreadUtils.runOnUiThread so callers need not be on the
     * main thread. Nothing happens before the view is created.
     */
    public void showInput() {
        if (inputLayout != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    inputLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void hideInput() {
        if (inputLayout != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    inputLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Reads inputLayout directly, so it needs the view to have been created.
     */
    public boolean isInputHidden() {
        return inputLayout.getVisibility() == View.GONE;
    }

    public void setTopLineVisibility(int visibility) {
        topLine.setVisibility(visibility);
    }

    public interface InputListener {

        void onReady();

        void onSend();

        void onSwitchOpenAccount();

        void onDelete();

        void onCollect();

        void onForward();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_detail_send:
                if (listener != null) {
                    listener.onSend();
                }
                break;
            case com.belrebex.base.R.id.delete:
                if (listener != null) {
                    listener.onDelete();
                }
                break;
            case R.id.collect:
                if (listener != null) {
                    listener.onCollect();
                }
                break;
            case R.id.forword:
                if (listener != null) {
                    listener.onForward();
                }
                break;
            default:
                break;
        }
    }

    public void setBatchMode(boolean modeEdit) {
        // Leaving batch mode when the batch bar is already hidden returns early, so saved
        // visibilities from an earlier session are not reapplied.
        if (batchEditView.getVisibility() == View.GONE && !modeEdit) {
            return;
        }

        // Example: entering with the input GONE and the bottom area VISIBLE saves GONE/VISIBLE,
        // then shows the input and hides the bottom area. Leaving restores GONE/VISIBLE. Calling
        // true twice in a row would save the batch-mode state instead.
        if (modeEdit) {
            savedRootVisibility = inputLayout.getVisibility();
            savedBottomVisibility = bottomContainer.getVisibility();
            inputLayout.setVisibility(View.VISIBLE);
            bottomContainer.setVisibility(View.GONE);
            batchEditView.setVisibility(View.VISIBLE);
        } else {
            inputLayout.setVisibility(savedRootVisibility);
            bottomContainer.setVisibility(savedBottomVisibility);
            batchEditView.setVisibility(View.GONE);
        }
    }

    public void setActionsEnabled(boolean enabled) {
        forwardView.setEnabled(enabled);
        deleteView.setEnabled(enabled);
        collectView.setEnabled(enabled);
    }
}
