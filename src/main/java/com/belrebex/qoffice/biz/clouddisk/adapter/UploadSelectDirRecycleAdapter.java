/*
 * Shows local files in a RecyclerView for choosing what to upload. Each row is bound from the
 * caller's File list: folders get a yellow folder icon with no checkbox, size or date, while files
 * get a checkbox whose state comes from the hosting DiskUploadSelectActivity, plus a thumbnail for
 * images and videos or a type icon otherwise. Clicks go to the caller's listener, which can read
 * the row position from the item view's tag and fetch the File with getFile.
 */
package com.belrebex.qoffice.biz.clouddisk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.widget.magicimage.MagicImageView;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.qoffice.biz.clouddisk.DiskUploadSelectActivity;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.clouddiskv2.FileUtils;
import com.belrebex.qoffice.biz.clouddiskv2.FileTypeConfig;
import com.belrebex.uban.R;

import java.io.File;
import java.util.ArrayList;

public class UploadSelectDirRecycleAdapter extends RecyclerView.Adapter {

	private Context context;
	private ArrayList<File> files;
	private LayoutInflater inflater;
	private View.OnClickListener clickListener;



	public UploadSelectDirRecycleAdapter(Context context,final ArrayList<File> files,View.OnClickListener clickListener) {
		this.context = context;
		this.files = files;
		inflater = LayoutInflater.from(context);
		this.clickListener=clickListener;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated without a parent; MViewHolder then sets full width and wrapped height on the
		// row itself.
		return new MViewHolder(inflater.inflate(R.layout.item_fragment_disk_home,null));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if(holder instanceof MViewHolder){
			MViewHolder holder1=(MViewHolder)holder;
			File file = files.get(position);

			// These params are changed in place on a recycled view, so both branches set
			// CENTER_VERTICAL, one on and one off; otherwise a former folder row would keep its
			// title centered when reused for a file.
			RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)((MViewHolder) holder).tvTitle.getLayoutParams();
			if (file.isDirectory()) {
				// INVISIBLE keeps the checkbox's space in the layout, unlike GONE used for date
				// and size.
				holder1.itemCb.setVisibility(View.INVISIBLE);
				holder1.tvDate.setVisibility(View.GONE);
				holder1.tvSize.setVisibility(View.GONE);
				params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				holder1.fileType.setVisibility(View.GONE);
				holder1.fileIcon.setVisibility(View.VISIBLE);
				holder1.fileIcon.setIcon(com.belrebex.base.R.string.icon_font_wenjianjia);
				holder1.fileIcon.setIconColor(com.belrebex.base.R.color.c_a_yellow);
				holder1.fileIcon.setHaveBg(false);
			} else {
				// Passing 0 clears the centering rule a folder row may have left behind.
				params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
				holder1.itemCb.setVisibility(View.VISIBLE);
				holder1.tvDate.setVisibility(View.VISIBLE);
				holder1.tvSize.setVisibility(View.VISIBLE);
				// The image check runs first, so a name matched by both image and video lists is
				// shown as an image.
				if(FileUtils.hasExtensionIn(file.getName(),FileTypeConfig.imageExtensions)){
					holder1.fileIcon.setVisibility(View.GONE);
					holder1.fileType.setVisibility(View.VISIBLE);
					holder1.fileType.loadImage(file.getAbsolutePath(),300,
							context.getResources().getDrawable(com.belrebex.base.R.drawable.xx_ic_slt), null);
				}else if(FileUtils.hasExtensionIn(file.getName(),FileTypeConfig.videoExtensions)){
					holder1.fileType.setVisibility(View.VISIBLE);
					holder1.fileIcon.setVisibility(View.GONE);
					holder1.fileType.loadVideoThumbnail(file.getAbsolutePath(), 300,
							context.getResources().getDrawable(com.belrebex.base.R.drawable.uc_video_jiazai), null);
				}else{
					holder1.fileType.setVisibility(View.GONE);
					holder1.fileIcon.setVisibility(View.VISIBLE);
					// Neither image nor video: fileIcon shows a type icon chosen from the name.
					FileTypeConfig.setFileIconByPath(holder1.fileIcon, file.getName(), "");
				}
				holder1.tvDate.setText(DateUtils.formatTime(file.lastModified()));
				holder1.tvSize.setText(LocalFileUtil.formatSize(file.length()));
				// The cast requires the context to be a DiskUploadSelectActivity; any other
				// context throws ClassCastException here.
				holder1.itemCb.setChecked(((DiskUploadSelectActivity)context).isSelected(file));
			}
			holder1.tvTitle.setText(file.getName());
			// The position is stored as the tag so the one shared click listener can tell rows
			// apart.
			holder1.itemView.setTag(position);
			holder1.itemView.setOnClickListener(clickListener);
		}

	}

	/**
	 * Returns null when no list was given; a position out of range still throws.
	 */
	public File getFile(int position) {
		return files != null ? files.get(position) : null;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so nothing is bound.
		return files != null ? files.size() : 0;
	}

	class MViewHolder extends RecyclerView.ViewHolder{
		@BindView(R.id.item_cb)
		CheckBox itemCb;
		@BindView(R.id.fileIcon)
		FileIcon fileIcon;
        @BindView(R.id.fileType)
        MagicImageView fileType;
        @BindView(com.belrebex.base.R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.tv_size)
		TextView tvSize;
		@BindView(R.id.tv_date)
		TextView tvDate;



		public MViewHolder(View view) {
			super(view);
			// Gives the parentless row explicit params: match parent width, wrap content height.
			view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
					.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			// Binds the annotated fields by id; every id must exist in item_fragment_disk_home or
			// binding fails.
			ButterKnife.bind(this, view);
		}
    }
}
