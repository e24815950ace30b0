/*
 * Shows a list of CollectionVo items in a RecyclerView with one row layout per content type, plus
 * a trailing footer row, or a single empty-state row when the list is empty. getItemViewType picks
 * the row kind, onCreateViewHolder inflates it and attaches click handlers, and each holder's bind
 * fills the row and stores the item as the view's tag, which the handlers read on every click. A
 * non-empty chatId turns taps into a send dialog that returns the item to the calling Activity;
 * otherwise taps open the item and long presses offer forward or delete through the
 * CollectionPresenter.
 */
package com.belrebex.qoffice.biz.collection.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.core.widget.dialog.ForwardDialog;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.core.widget.progress.ChatPlayView;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.collection.CollectionDetailActivity;
import com.belrebex.qoffice.biz.collection.CollectionPresenter;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.im.MultiMsgActivity;
import com.belrebex.qoffice.biz.im.model.AssistantVo;
import com.belrebex.qoffice.biz.im.model.AudioVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.im.model.PositionVo;
import com.belrebex.qoffice.biz.im.model.VedioVo;
import com.belrebex.qoffice.biz.navigation.PositionLookActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.List;

public class CollectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to be distinct. ITEM_TEXT is also the fallback for any content type without its own
     * row.
     */
    private static final int ITEM_FOOTER = 1;
    private static final int ITEM_EMPTY = 2;
    private static final int ITEM_TEXT = 3;
    private static final int ITEM_AUDIO = 4;
    private static final int ITEM_IMAGE = 5;
    private static final int ITEM_LINK = 6;
    private static final int ITEM_POSITION = 7;
    private static final int ITEM_MULTI = 8;
    private static final int ITEM_VEDIO = 9;


    /**
     * Must be an Activity: the click handlers and showSelectDialog cast it to start screens and
     * set a result.
     */
    private Context context;
    /**
     * Held as passed in, so callers that change the list need to notify the adapter.
     */
    private List<CollectionVo> collections;
    /**
     * Receives the forward and delete choices from the long-press menu.
     */
    private CollectionPresenter callback;
    /**
     * When non-empty the adapter works as a picker: taps open the send dialog and no long-press
     * menu is attached. When empty or null, taps open the item.
     */
    private String chatId;
    /**
     * Selects how showSelectDialog targets the chat: 1 treats chatId as a single chat, 2 as a
     * numeric group id; other values set neither.
     */
    private int mode;
    /**
     * Passed through to the forward dialog together with the chat target.
     */
    private String source;

    public CollectionsAdapter(Context context, List<CollectionVo> collections, CollectionPresenter callback, String chatId, int mode, String source) {
        this.context = context;
        this.collections = collections;
        this.callback = callback;
        this.chatId = chatId;
        this.mode = mode;
        this.source = source;
    }


    /**
     * Starts true so the footer shows its spinner until setLoading(false) switches it to the
     * no-more text.
     */
    private boolean loading = true;

    /**
     * notifyDataSetChanged rebinds every row, which is what makes the footer pick up the new flag.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        CommonViewHolder commonViewHolder;
        switch (viewType) {
            case ITEM_AUDIO:
                view = inflater.inflate(R.layout.item_collection_audio, parent, false);
                commonViewHolder = new AudioViewHolder(view);
                break;
            case ITEM_IMAGE:
                view = inflater.inflate(R.layout.item_collection_picture, parent, false);
                commonViewHolder = new PictureViewHolder(view);
                break;
            case ITEM_LINK:
                view = inflater.inflate(R.layout.item_collection_link, parent, false);
                commonViewHolder = new LinkViewHolder(view);
                break;
            case ITEM_POSITION:
                view = inflater.inflate(R.layout.item_collection_position, parent, false);
                commonViewHolder = new PositionViewHolder(view);
                break;
            case ITEM_MULTI:
                view = inflater.inflate(R.layout.item_collection_multi, parent, false);
                commonViewHolder = new MultiViewHolder(view);
                break;
            case ITEM_VEDIO:
                view = inflater.inflate(R.layout.item_collection_vedio, parent, false);
                commonViewHolder = new VedioViewHolder(view);
                break;
            case ITEM_FOOTER:
                view = inflater.inflate(R.layout.item_collection_footer, parent, false);
                return new FooterViewHolder(view);
            case ITEM_EMPTY:
                // The empty state fills the whole list and hides its button, since it is the only
                // row when the list is empty.
                StandardEmptyView emptyView = new StandardEmptyView(context);
                emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                emptyView.setImageRes(com.belrebex.base.R.drawable.empty_collecting);
                emptyView.setTitle(R.string.empty_collection_title);
                emptyView.setSubTitle(R.string.empty_collection_subtitle);
                emptyView.setMainButtonVisibility(View.GONE);
                return new EmptyViewHolder(emptyView);
            case ITEM_TEXT:
            default:
                view = inflater.inflate(R.layout.item_collection_text, parent, false);
                commonViewHolder = new TextViewHolder(view);
                break;
        }

        // The listener is attached once per created view but reads the item from the view tag at
        // click time, so it stays correct as RecyclerView reuses the holder for other positions;
        // CommonViewHolder.bind sets that tag.
        view.setOnClickListener(v -> {
            CollectionVo tag = (CollectionVo) v.getTag();
            // In picker mode every content type goes to the send dialog instead of opening.
            if (!TextUtils.isEmpty(chatId)) {
                EventTracker.onEvent(AnalyticsEvents.SEND_COLLECTION);
                showSelectDialog(tag);
            } else {
                EventTracker.onEvent(AnalyticsEvents.OPEN_COLLECTION);
                // Types 2, 3 and 35 are the image, audio and video rows and 1 lands in the text
                // row; all four open the detail screen. Types not listed here only log the open
                // event.
                switch (tag.getContentType()) {
                    case 10: // link
                        AssistantVo assistantVo = tag.getAssistantVo();
                        if (assistantVo != null) {
                            // A link without assistant data does nothing. Result code 10001 is
                            // shared by the three screens started for a result here.
                            CommonWebViewActivity.startForResultWithUniqueId((Activity) context, assistantVo.getUrl(
                            ), tag.getUniqueId(), 10001);
                        }
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 35:
                        CollectionDetailActivity.start((Activity) context, tag, 10001);
                        break;
                    case 26: // position
                        PositionLookActivity.startForResult((Activity) context, tag, 10001);
                        break;
                    case 31: // chat history
                        MultiMsgActivity.start(context, tag.getName(), tag.getList());
                        break;
                }
            }

        });

        // The long-press menu is only added outside picker mode, so a picker cannot forward or
        // delete.
        if (TextUtils.isEmpty(chatId)) {
            view.setOnLongClickListener(v -> {
                CollectionVo tag = (CollectionVo) v.getTag();
                if (tag != null) {
                    // Index 0 is forward and 1 is delete; the handler below relies on this order.
                    String[] menuName = {context.getResources().getString(com.belrebex.base.R.string.forward), context.getResources().getString(com.belrebex.base.R
                                    .string.delete)};
                    ListSelectDialog listSelectDialog = new ListSelectDialog(context, "", menuName);
                    // position is the chosen entry's index; the dialog is closed before the item
                    // is handed to the presenter.
                    listSelectDialog.setOnItemClickListener((view1, pos, position, id) -> {
                        listSelectDialog.dismiss();
                        if (position == 0) {
                            callback.forwardCollection(context, tag);
                        } else {
                            callback.deleteCollection(tag);
                        }
                    });
                    listSelectDialog.show();
                }

                // Returning true consumes the long press so the click listener does not also fire.
                return true;
            });
        }
        return commonViewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With an empty list the only row is the empty view, which needs no data.
        if (CollectionUtils.isEmpty(collections)) {
            return;
        }

        // Positions past the last item are the footer; with 3 items, position 3 is the footer and
        // receives the current loading flag.
        if (position > collections.size() - 1) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder viewHolder = (FooterViewHolder) holder;
                viewHolder.setLoading(loading);
            }
        } else {
            CollectionVo item = collections.get(position);
            if (holder instanceof CommonViewHolder) {
                ((CommonViewHolder) holder).bind(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, or a single empty-view row when CollectionUtils.isEmpty
        // reports the list empty: 3 items give 4 rows, an empty list gives 1.
        return CollectionUtils.isEmpty(collections) ? 1 : collections.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount and onBindViewHolder: the empty check comes first, then the
        // footer check for the position one past the end.
        if (CollectionUtils.isEmpty(collections)) {
            return ITEM_EMPTY;
        }

        if (position > collections.size() - 1) {
            return ITEM_FOOTER;
        }

        CollectionVo collectionVo = collections.get(position);
        // Maps the item's content type to a row layout; 26 gives the position row, while 1 or any
        // unlisted type gives the text row.
        switch (collectionVo.getContentType()) {
            case 3:
                return ITEM_AUDIO;
            case 2:
                return ITEM_IMAGE;
            case 10:
                return ITEM_LINK;
            case 26:
                return ITEM_POSITION;
            case 31:
                return ITEM_MULTI;
            case 35:
                return ITEM_VEDIO;
            default:
                return ITEM_TEXT;
        }
    }


    /**
     * Base row holder: shows who the item came from and when, and stores the item as the row's tag
     * for the click handlers. Its own constructor binds nothing; subclass constructors call
     * ButterKnife.bind, and the text and multi bindings fill these fields through the common
     * binding's constructor.
     */
    class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_view)
        AvatarImageView avatarView;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(com.belrebex.base.R.id.time_tv)
        TextView timeTv;
        @BindView(com.belrebex.base.R.id.group_avatar)
        GroupAvatarItemView mGridView;


        public CommonViewHolder(View itemView) {
            super(itemView);

        }

        /**
         * Every branch sets both avatar views' visibility, because a reused holder may still show
         * the other one from a previous item.
         */
        public void bind(CollectionVo collectionVo) {
            itemView.setTag(collectionVo);
            nameTv.setText(collectionVo.getName());
            timeTv.setText(DateFormatter.formatSmartTime(collectionVo.getCollectTime()));
            // uidType 1 is handled as a group: uid is parsed as a group id and the group is
            // fetched to draw a member grid.
            if (collectionVo.getUidType() == 1) {
                long gid = 0;
                try {
                    // A non-numeric uid leaves gid at 0, which skips the lookup and falls back to
                    // the default single avatar.
                    gid = Long.valueOf(collectionVo.getUid());
                } catch (Throwable e) {
                    // uid is not a numeric group id
                }
                GroupVo groupVo = null;
                if (gid!=0) {
                    groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup(gid);
                }
                // A missing group, a missing member list or a group with at most one member shows
                // the default head image; two or more members show the grid.
                if (groupVo==null || groupVo.members == null || groupVo.members.size()<=1) {
                    mGridView.setVisibility(View.GONE);
                    avatarView.setVisibility(View.VISIBLE);
                    avatarView.setNameWithRes("a", com.belrebex.base.R.drawable.xx_ic_head_default);
                } else {
                    mGridView.setVisibility(View.VISIBLE);
                    avatarView.setVisibility(View.GONE);
                    mGridView.setAvatar(groupVo);
                }
            } else {
                mGridView.setVisibility(View.GONE);
                avatarView.setVisibility(View.VISIBLE);
                // Other uid types draw a single avatar from the name and uid.
                avatarView.setCurrentOrgNameAvatar(collectionVo.getName(), collectionVo.getUid());
            }
        }
    }

    class TextViewHolder extends CommonViewHolder {
        @BindView(R.id.content_tv)
        TextView contentTv;

        public TextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CollectionVo collectionVo) {
            super.bind(collectionVo);
            // Content goes through emoji parsing with the application context.
            contentTv.setText(EmojiTextUtils.parseEmoji(AppContext.getContext(), collectionVo.getTextVo()));
        }

    }

    class AudioViewHolder extends CommonViewHolder {
        @BindView(R.id.record_view)
        ChatPlayView recordView;

        public AudioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CollectionVo collectionVo) {
            super.bind(collectionVo);
            AudioVo audioVo = collectionVo.getAudioVo();
            // Without audio data the player is hidden, so a reused row does not keep another
            // item's clip.
            if (audioVo != null) {
                recordView.setVisibility(View.VISIBLE);
                recordView.startPlay(audioVo.getUrl(), audioVo.getDuration());
                recordView.setRecordBackground(com.belrebex.base.R.drawable.xx_qp_other_grey);

            } else {
                recordView.setVisibility(View.GONE);
            }

        }
    }

    class PictureViewHolder extends CommonViewHolder {
        @BindView(R.id.simpleDraweeView)
        SimpleDraweeView simpleDraweeView;

        public PictureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CollectionVo collectionVo) {
            super.bind(collectionVo);
            // Only a present, non-empty picture URL that yields a non-empty thumbnail URL replaces
            // the controller; otherwise the image view is left as it is.
            PictureVo pictureVo = collectionVo.getPictureVo();
            if (pictureVo != null) {
                if (!TextUtils.isEmpty(pictureVo.getUrl())) {
                    String url = CoreHelper.getThumbnailUrl(pictureVo.getUrl());
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri
                            .parse(url)).build();
                    // Autoplay lets animated images start as soon as they load.
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequest)
                            .setAutoPlayAnimations(true)
                            .build();
                    simpleDraweeView.setController(controller);
                }
            }
        }
    }


    class LinkViewHolder extends CommonViewHolder {
        @BindView(R.id.pic_view)
        SimpleDraweeView picView;
        @BindView(R.id.link_title_tv)
        TextView linkTitleTv;

        public LinkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CollectionVo collectionVo) {
            super.bind(collectionVo);
            AssistantVo assistantVo = collectionVo.getAssistantVo();
            if (assistantVo != null) {
                // Image and title are each set only when present; an empty value leaves whatever
                // the view already shows.
                if (!TextUtils.isEmpty(assistantVo.getImage())) {
                    picView.setImageURI(assistantVo.getImage());
                }
                if (!TextUtils.isEmpty(assistantVo.getTitle())) {
                    linkTitleTv.setText(assistantVo.getTitle());
                }

            }
        }


    }


    class MultiViewHolder extends CommonViewHolder {

        @BindView(com.belrebex.base.R.id.name1)
        TextView name1;
        @BindView(R.id.content1)
        TextView content1;
        @BindView(com.belrebex.base.R.id.name2)
        TextView name2;
        @BindView(R.id.content2)
        TextView content2;

        public MultiViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CollectionVo collectionVo) {
            super.bind(collectionVo);
            // Previews at most the first two messages: none hides all four views, one hides the
            // second pair, and a list of 5 shows entries 0 and 1.
            if (collectionVo.getList() == null || collectionVo.getList().size() == 0) {
                name1.setVisibility(View.GONE);
                content1.setVisibility(View.GONE);
                name2.setVisibility(View.GONE);
                content2.setVisibility(View.GONE);
            } else {
                if (collectionVo.getList().size() == 1) {
                    name2.setVisibility(View.GONE);
                    content2.setVisibility(View.GONE);
                    // bindMessage makes its pair visible again, which undoes hiding left over from
                    // a previous shorter list.
                    bindMessage(name1, content1, collectionVo.getList().get(0));
                } else {
                    bindMessage(name1, content1, collectionVo.getList().get(0));
                    bindMessage(name2, content2, collectionVo.getList().get(1));
                }
            }
        }
    }


    class PositionViewHolder extends CommonViewHolder {
        @BindView(R.id.position_title_tv)
        TextView positionTitleTv;
        @BindView(R.id.pic_view)
        SimpleDraweeView picView;
        @BindView(R.id.city_position_tv)
        TextView cityPositionTv;

        public PositionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CollectionVo collectionVo) {
            super.bind(collectionVo);
            PositionVo positionVo = collectionVo.getPositionVo();
            if (positionVo != null) {
                if (!TextUtils.isEmpty(positionVo.getUrl())) {
                    // The map picture URL is derived from the position's URL; title and address
                    // are set whether or not they are empty.
                    String url = CoreHelper.getMapImageUrl(positionVo.getUrl());
                    picView.setImageURI(url);
                }
                positionTitleTv.setText(positionVo.getTitle());
                cityPositionTv.setText(positionVo.getAddress());
            }
        }


    }

    class VedioViewHolder extends CommonViewHolder {

        @BindView(R.id.vedio_image)
        SimpleDraweeView simpleDraweeView;

        @BindView(R.id.vedio_image_mask)
        View mask;

        @BindView(R.id.vedio_size)
        TextView sizeView;
        @BindView(R.id.vedio_duration)
        TextView durationView;

        public VedioViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(CollectionVo collectionVo) {
            super.bind(collectionVo);
            mask.setVisibility(View.GONE);
            VedioVo vedioVo = collectionVo.getVedioVo();
            if (vedioVo != null) {
                sizeView.setText(LocalFileUtil.formatSize(vedioVo.getSize()));
                // Durations print as 0:ss with a leading zero below 10: 7 gives 0:07 and 42 gives
                // 0:42.
                if (vedioVo.getDuration() > 9) {
                    durationView.setText("0:" + vedioVo.getDuration());
                } else {
                    durationView.setText("0:0" + vedioVo.getDuration());
                }
                String url = CoreHelper.getThumbnailUrl(vedioVo.getPictureUrl());
                // Without a thumbnail URL the size and duration are still shown, but the image
                // view keeps its size and content.
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
                // Thumbnail is fixed at 230 by 130 dp, converted to pixels for this context.
                layoutParams.width = DensityUtils.dip2px(context, 230f);
                layoutParams.height = DensityUtils.dip2px(context, 130f);
                simpleDraweeView.setLayoutParams(layoutParams);

                simpleDraweeView.setImageURI(url);
            }
        }
    }

    /**
     * Last row of a non-empty list; toggles between the loading spinner and the no-more text.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.base.R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.no_more_tv)
        TextView noMoreTv;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setLoading(boolean loading) {
            if (loading) {
                progressBar.setVisibility(View.VISIBLE);
                noMoreTv.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                noMoreTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Wraps the StandardEmptyView built in onCreateViewHolder; it has no fields and is never
     * bound.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Fills one name/content preview pair of a multi-message row, making both views visible and
     * appending a colon to the sender name.
     */
    private void bindMessage(TextView nameView, TextView contentView, MessageVo messageVo) {
        nameView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        nameView.setText(messageVo.name + ":");
        // type 1 is plain text; other types get a summary text
        contentView.setText(messageVo.type == 1 ? EmojiTextUtils.parseEmoji(AppContext.getContext
                (), messageVo.content) : CoreHelper.getMessageDesc(messageVo.type, messageVo.content));
    }


    /**
     * Shows the send dialog for a tapped item. Its callback returns the item to the calling
     * Activity as the data extra with RESULT_OK and finishes it, so the caller receives the picked
     * collection.
     */
    private void showSelectDialog(CollectionVo collectionVo) {
        ForwardDialog selectDialog = new ForwardDialog(context, () -> {
            Activity activity = (Activity) context;
            Intent intent = new Intent();
            intent.putExtra("data", collectionVo);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        });
        // Mode 1 passes chatId as a single chat; mode 2 parses it as a long group id, which throws
        // if it is not numeric, and sets the group's cid only when the group is found.
        if (mode == 1) {
            selectDialog.setSingleChat(chatId, source);
        } else if (mode == 2) {
            GroupVo groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup
                    (Long.valueOf
                            (chatId));
            if (groupVo != null) {
                selectDialog.setGroupChat(groupVo.cid, source);
            }
        }
        // Keeps the dialog from being shown again while it is already visible.
        if (!selectDialog.isShowing()) {
            selectDialog.show();
        }
    }

}
