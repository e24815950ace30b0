/*
 * Shows one vote's details in a list with a header and a footer. The user can pick options and
 * submit them, and a popup menu offers share, copy, export and delete. onCreate reads the vote id
 * from the intent and calls loadVote, which passes its result through handleVote into the adapter,
 * header and footer. handleVote also keeps the vote in the vote field, which the submit listener
 * and the menu actions read. The adapter reports picks back through onSelectionChanged, which
 * enables the footer's submit button. Most exits go through setResult and finish with a vote id
 * and a code, and results from screens opened here trigger a reload in onActivityResult.
 */
package com.belrebex.qoffice.biz.vote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.eventbus.EventVote;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.widget.ActionMenu;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.clouddisk.MBaseActivity;
import com.belrebex.qoffice.biz.clouddiskv2.FileUtils;
import com.belrebex.qoffice.biz.clouddiskv2.download.DownloadFileActivity;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.ImVoteVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.vote.adapter.VoteDetailAdapter;
import com.belrebex.qoffice.biz.vote.data.VoteRepository;
import com.belrebex.qoffice.biz.vote.model.VoteFileVo;
import com.belrebex.qoffice.biz.vote.model.VoteOption;
import com.belrebex.qoffice.biz.vote.model.VoteUser;
import com.belrebex.qoffice.biz.vote.model.VoteVo;
import com.belrebex.qoffice.biz.vote.view.VoteDetailFooter;
import com.belrebex.qoffice.biz.vote.view.VoteDetailHeader;
import com.belrebex.qoffice.file.EventTracker;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActVoteDetail extends MBaseActivity implements View.OnClickListener, VoteDetailAdapter.SelectionListener {

    @BindView(com.belrebex.uban.R.id.vote_lsit)
    ListView vote_lsit;

    @BindView(com.happly.link.R.id.title)
    TextView title;

    @BindView(R.id.btnRight)
    View btnRight;

    private VoteDetailAdapter adapter;

    /**
     * Id of the vote shown. It is read from the "voteId" extra, with -1 when absent, and replaced
     * in onActivityResult when an edited vote comes back.
     */
    private long voteId;

    /**
     * Last loaded vote, null until the first load succeeds; read by the submit listener, the menu
     * and its actions.
     */
    private VoteVo vote;

    private VoteRepository voteService;

    private VoteDetailHeader headerView;

    private VoteDetailFooter footerView;

    /* 选中的选项 */
    private Map<Integer, String> selectedOptions = new HashMap<>();

    /**
     * Opens the detail screen so that the caller's onActivityResult gets this screen's result,
     * such as the deleted vote id with code 10001 or the "Refresh" flag on back.
     */
    public static void startForResult(Activity context, long voteId, int requestCode) {
        Intent intent = new Intent(context, ActVoteDetail.class);
        intent.putExtra("voteId", voteId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Same launch without a result callback, so the values passed to setResult here are not
     * delivered to this caller.
     */
    public static void start(Context context, long voteId) {
        Intent intent = new Intent(context, ActVoteDetail.class);
        intent.putExtra("voteId", voteId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_vote_detail);
        ButterKnife.bind(this);

        title.setText(R.string.vote_detail);

        voteService = ManagerRegistry.getInstance().getVoteManager();

        voteId = getIntent().getLongExtra("voteId", -1);

        headerView = new VoteDetailHeader(this);
        footerView = new VoteDetailFooter(this);
        adapter = new VoteDetailAdapter(this, this);

        vote_lsit.addHeaderView(headerView);
        vote_lsit.addFooterView(footerView);
        vote_lsit.setAdapter(adapter);

        // The first load hides the list until data arrives and closes the screen if loading fails.
        loadVote(true, true);
    }

    /**
     * Fetches the vote and hands it to handleVote. showProgressDialog only decides whether the
     * list is hidden while loading; the progress dialog itself is always shown and later hidden by
     * handleVote or the error path. exit decides whether a load failure closes the screen with the
     * vote id and error code as its result.
     */
    private void loadVote(boolean showProgressDialog, final boolean exit) {
        if (showProgressDialog) {
            vote_lsit.setVisibility(View.GONE);
        }
        showProgressDialog(getString(R.string.vote_being_processed));

        voteService.getVoteDetail(this.voteId).compose(RxTransformers.ioToMainTransformer()).subscribe(new DisposableObserver<VoteVo>() {
            @Override
            public void onNext(VoteVo voteVo) {
                handleVote(voteVo, showProgressDialog);
            }

            @Override
            public void onError(Throwable e) {
                // ErrorMapper turns the throwable into a code and a message. The callback hides
                // the dialog and shows the message. When exit is set, it finishes after a 1000 ms
                // delay with RESULT_OK carrying voteId and that code.
                ErrorMapper.handleVoteError(e, (code, msg) -> {
                    hideProgressDialog();
                    toast(msg);
                    if (exit) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.putExtra("voteId", voteId);
                                intent.putExtra("code", code);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }, 1000);
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shared by the back view and the hardware back key. It always returns RESULT_OK with
     * "Refresh" set to true for the caller to act on.
     */
    @OnClick(com.belrebex.uban.R.id.back)
    void gofinish() {
        Intent intent = new Intent();
        intent.putExtra("Refresh", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        gofinish();
    }

    @OnClick(R.id.btnRight)
    void showWindow(View view) {
        showShareMenu(view);
    }

    /**
     * Stores the loaded vote and pushes it to the adapter, header and footer. The footer gets a
     * new submit listener bound to this vote's id on every load. The menu button is made visible
     * only here, once data exists, and the list is shown again only if loadVote hid it.
     */
    private void handleVote(VoteVo vote, boolean showProgressDialog) {
        this.vote = vote;
        adapter.setVote(vote);
        headerView.setData(vote);

        footerView.bindVote(vote, new VoteSubmitClickListener(vote.getVoteId()));
        hideProgressDialog();
        btnRight.setVisibility(View.VISIBLE);

        if (showProgressDialog) {
            vote_lsit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Submit handler for the footer. Before calling the server it checks the activity's current
     * vote end time against the device clock, and it sorts server errors by AceException code.
     */
    class VoteSubmitClickListener implements View.OnClickListener {

        private long voteId;

        public VoteSubmitClickListener(long voteId) {
            this.voteId = voteId;
        }

        @Override
        public void onClick(View v) {
            // Once the end time has passed nothing is sent; the vote is reloaded with exit set, so
            // a failing reload also closes the screen.
            if (System.currentTimeMillis() > vote.endTime) {
                ToastUtils.showToastResource(ActVoteDetail.this, R.string.vote_time_outdate);
                loadVote(false, true);
                return;
            }

            // Sends only the keys of the selected-option map as option ids.
            voteService.submitSelection(voteId, getSelectedOptionIds()).compose(RxTransformers.completableIoToMain()).subscribe(new DisposableCompletableObserver() {
                @Override
                public void onError(Throwable e) {
                    // Every error shows its raw message. Only AceException codes lead to a reload
                    // or an exit; other errors leave the screen as it is.
                    toast(e.getMessage());
                    if (e instanceof AceException) {
                        switch (((AceException) e).getCode()) {
                            // Code 603 reloads without closing and posts an EventVote of type 3 on
                            // the default EventBus.
                            case 603:
                                loadVote(false, false);
                                EventVote vote = new EventVote();
                                vote.type = 3;
                                EventBus.getDefault().post(vote);
                                break;
                            // Code 601 returns the vote id as the result and closes the screen
                            // without reloading.
                            case 601:
                                Intent intent = new Intent();
                                intent.putExtra("voteId", voteId);
                                setResult(RESULT_OK, intent);
                                finish();
                                break;
                            default:
                                loadVote(false, false);
                                break;
                        }
                    }
                }

                @Override
                public void onComplete() {
                    onVoteSubmitted();
                }
            });
        }
    }


    /**
     * After a successful submit, reloads without hiding the list and without closing on failure,
     * so the header and options show the new state.
     */
    private void onVoteSubmitted() {
        toast(R.string.vote_success);
        loadVote(false, false);
    }

    /**
     * Copies the map's keys into a list. The order follows HashMap iteration rather than selection
     * order, and an empty map gives an empty list.
     */
    private ArrayList<Integer> getSelectedOptionIds() {
        ArrayList<Integer> options = new ArrayList<>();
        for (Integer vid : selectedOptions.keySet()) {
            options.add(vid);
        }
        return options;
    }

    /**
     * Called by the adapter with its current selection. The map reference is kept as given, and
     * the footer's submit button is enabled only while at least one option is chosen.
     */
    @Override
    public void onSelectionChanged(Map<Integer, String> selectedOptions) {
        this.selectedOptions = selectedOptions;
        if (selectedOptions.size() == 0) {
            footerView.setCanClick(false);
        } else {
            footerView.setCanClick(true);
        }

    }

    @Override
    public void onMaxSelected(int maxSize) {
        toast(getString(R.string.vote_options_max_size, maxSize));
    }

    /**
     * Opens the image viewer over the adapter's full option list, starting at the tapped position;
     * vo itself is not used.
     */
    @Override
    public void onImageClicked(int position, VoteOption vo) {
        ShowImageActivity.startVoteOptions(this, adapter.getOptions(), position);
    }

    /**
     * Builds the popup menu. Share and delete are always present, while copy and export are added
     * only when the loaded vote's userId equals the logged-in uid. Positions therefore vary: for
     * another user's vote the items are share and delete, so delete sits at position 1, while for
     * the user's own vote it sits at position 3.
     */
    private void showShareMenu(View anchor) {
        List<ActionMenu.ActionItem> actions = new ArrayList<>();
        actions.add(new ActionMenu.ActionItem("", getString(R.string.vote_share)));
        if (vote != null && vote.getUserId().equals(LoginDataManager.getInstance().getUid())) {
            actions.add(new ActionMenu.ActionItem("", getString(R.string.vote_copy)));
            actions.add(new ActionMenu.ActionItem("", getString(R.string.vote_export)));
        }
        actions.add(new ActionMenu.ActionItem("", getString(R.string.vote_delete)));
        final ActionMenu menu = new ActionMenu(this, actions);
        menu.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                menu.dismiss();
                // The clicked view's tag holds the item position. The action is chosen by
                // comparing that item's text with the same string resources, which works for
                // either menu layout.
                Integer pos = (Integer) v.getTag();
                String text = actions.get(pos).contentText;
                if (text.equals(getString(R.string.vote_share))) {
                    shareToChat();
                } else if (text.equals(getString(R.string.vote_copy))) {
                    EventTracker.onEvent(AnalyticsEvents.kb);
                    copyVote();
                } else if (text.equals(getString(R.string.vote_export))) {
                    EventTracker.onEvent(AnalyticsEvents.kd);
                    exportExcel();
                } else if (text.equals(getString(R.string.vote_delete))) {
                    EventTracker.onEvent(AnalyticsEvents.kc);
                    deleteVote();
                }
            }
        });
        menu.show(anchor, this);
    }

    /**
     * Wraps the vote in a forward message of type 6 and opens the chat picker to send it. The
     * message carries the vote id as a string, the end time as both a raw timestamp and formatted
     * text, and the creator's name.
     */
    private void shareToChat() {
        ForwardMessageVo bean = new ForwardMessageVo();
        bean.setContent(vote.getSubject());
        bean.setType(6);
        ImVoteVo im = new ImVoteVo();
        im.setVoteId(vote.voteId + "");
        im.setTimestamp(vote.endTime);
        im.setTime(DateUtils.formatTime(vote.endTime));
        im.setSendName(vote.userName);
        bean.setVote(im);
        SelectChatActivity.startWithMessageSend(this, bean, false);
    }

    /**
     * Asks the server for an export file and passes the result to handleExport; errors hide the
     * dialog and show the mapped message.
     */
    private void exportExcel() {
        showProgressDialog();
        voteService.exportVote(voteId).compose(RxTransformers.ioToMainTransformer()).subscribe(new DisposableObserver<VoteFileVo>() {

            @Override
            public void onNext(VoteFileVo voteFileVo) {
                handleExport(voteFileVo);
            }

            @Override
            public void onError(Throwable e) {
                hideProgressDialog();

                ErrorMapper.handleVoteError(e, ((code, msg) -> {
                    toast(msg);
                }));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Deletes any file at the cache path built from the export's name plus its size prefixed to
     * that name, so an earlier file at that path does not stay in place. It then starts the
     * download of the returned URL, passing the excel size cast to long as the file id.
     */
    private void handleExport(VoteFileVo fileVo) {
        hideProgressDialog();
        long fileId = (long) fileVo.getExcelSize();
        String cachePath = FileUtils.buildCachePathFromUrl(fileVo.getExcelName(), fileVo.getExcelSize() + fileVo.getExcelName());
        File file = new File(cachePath);
        if (null != file && file.exists()) {
            file.delete();
        }
        DownloadFileActivity.startWithUrl(ActVoteDetail.this, fileVo.getExcelUrl(), fileVo.getExcelName(), fileId);
    }

    /**
     * Copy first loads the vote's users with -1 as the option id and attaches them as attenders
     * before opening the editor. If that load fails, the editor still opens with the vote as it
     * is.
     */
    private void copyVote() {
        showProgressDialog();
        voteService.getVoteUsers(voteId, -1).compose(RxTransformers.ioToMainTransformer()).subscribe(new DisposableObserver<List<VoteUser>>() {
            @Override
            public void onNext(List<VoteUser> voteUsers) {
                handleUsers(voteUsers);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleVoteError(e, (code, msg) -> {
                    hideProgressDialog();
                    toast(msg);

                    ActCreateNewVote.startEditVote(ActVoteDetail.this, vote);
                });
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void handleUsers(List<VoteUser> list) {
        hideProgressDialog();

        vote.setAttenders(new ArrayList<>(list));
        ActCreateNewVote.startEditVote(ActVoteDetail.this, vote);
    }

    /**
     * Does nothing before the first load. Sends the isSelf flag with the id. On success it returns
     * the vote id with code 10001 and closes; on failure it stays open and shows a message.
     */
    private void deleteVote() {
        if (vote == null) {
            return;
        }
        showProgressDialog(getString(R.string.vote_being_processed));
        voteService.deleteVoteRemote(vote.isSelf(), vote.voteId).compose(RxTransformers.completableIoToMain()).subscribe(new DisposableCompletableObserver() {
            @Override
            public void onError(Throwable e) {
                hideProgressDialog();
                toast(R.string.vote_delete_fail);
            }

            @Override
            public void onComplete() {
                hideProgressDialog();
                toast(R.string.vote_delete_success);
                Intent intent = new Intent();
                intent.putExtra("voteId", vote.voteId);
                intent.putExtra("code", 10001);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Only RESULT_OK results lead to any action. Request 1000 with an "mvote" extra switches this
     * screen to the returned vote's id and does a full reload. Request 10002, the code
     * ActVoteMember uses, reloads in place, and ActVoteMember returns RESULT_OK only when its
     * member count differs from the count it was given.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    if (null != data && data.hasExtra("mvote")) {
                        VoteVo vote = (VoteVo) data.getSerializableExtra("mvote");
                        if (vote != null) {
                            voteId = vote.getVoteId();
                            loadVote(true, true);
                        }
                    }

                    break;
                case 10002:
                    loadVote(false, true);
                    break;
                default:
                    break;
            }
        }
    }
}
