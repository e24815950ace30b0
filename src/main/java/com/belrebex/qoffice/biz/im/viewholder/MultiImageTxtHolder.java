/*
 * Renders a message that holds a list of articles. The first article fills the title text and
 * image, the second fills a fixed item row, and each further article gets a row inflated into
 * imageLayout. bindArticle sets a row's text and image, tags the row with the article index and
 * the message, and opens the article's url in a web view on click. Long presses go to the
 * inherited longClickListener, which can read the message and index from those tags.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.qoffice.biz.im.model.Articles;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.MultiImageTxtMessage;
import com.belrebex.qoffice.biz.im.model.MultiImageTxtVo;
import com.belrebex.uban.R;

import java.util.List;

public class MultiImageTxtHolder extends MessageViewHolder {
	ViewGroup imageLayout;
	TextView itemText, title;
	SimpleDraweeView itemImage, titleImage;
	View itemLayout;

	public MultiImageTxtHolder(Context context) {
		super(context);
	}

	@Override
	public View getContentView() {
		View convertView = View.inflate(context, R.layout.chat_multi_imagetxt, null);
		bindViews(convertView);

		imageLayout = (ViewGroup) convertView.findViewById(R.id.multi_image_layout);

		title = (TextView) convertView.findViewById(R.id.title_text);
		titleImage = (SimpleDraweeView) convertView.findViewById(R.id.title_image);
		itemText = (TextView) convertView.findViewById(R.id.multi_item_text);
		itemImage = (SimpleDraweeView) convertView.findViewById(R.id.multi_item_image);
		itemLayout = convertView.findViewById(R.id.multi_item_layout);
		return convertView;
	}

	@Override
	protected void bindContent(int position, MessageVo messageVo) {

		if (messageVo instanceof MultiImageTxtMessage) {
			// Extra rows from a previous bind are removed before new ones are added, so a reused
			// view shows only this message's articles.
			imageLayout.removeAllViews();

			final MultiImageTxtMessage multiImageTxtMessage = (MultiImageTxtMessage) messageVo;
			MultiImageTxtVo multiImageTxtVo = multiImageTxtMessage.imageTxtVo;
			if (multiImageTxtVo != null) {
				List<Articles> articleList = multiImageTxtVo.getArticles();
				if (articleList != null) {
					int articleListSize = articleList.size();
					if (articleListSize > 0) {
						// For the first article the image view itself is the view that carries the
						// tags and listeners.
						bindArticle(title, titleImage, titleImage, multiImageTxtMessage, 0);
					}
				
					// With a single article the fixed second row is hidden. For example, four
					// articles give the title, the fixed row, and two inflated rows for indices 2
					// and 3.
					if (articleListSize > 1) {
						itemLayout.setVisibility(View.VISIBLE);
						bindArticle(itemText, itemImage, itemLayout, multiImageTxtMessage, 1);
					} else {
						itemLayout.setVisibility(View.GONE);
					}
					
					if (articleListSize > 2) {
						for (int i = 2; i < articleListSize; i++) {
							View view = View.inflate(context, R.layout.chat_multiimage_item, null);
							TextView textView = (TextView) view.findViewById(R.id.multi_item_text);
							SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.multi_item_image);
							// Each inflated row fills the width and takes the multi_item_height
							// dimension as its height.
							imageLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(com.belrebex.base.R.dimen.multi_item_height));
							bindArticle(textView, simpleDraweeView, view, multiImageTxtMessage, i);
						}
					}
				}
			}
		}
	}
	
	/**
	 * index must be valid for the article list; bindContent ensures this by checking the size
	 * before each call.
	 */
	private void bindArticle(TextView textView, SimpleDraweeView imageView, View layout,  final MultiImageTxtMessage  multiImageTxtMessage, final int index) {
		final Articles articles = multiImageTxtMessage.imageTxtVo.getArticles().get(index);
		textView.setText(articles.getTitle());
		
		imageView.setImageURI(Uri.parse(articles.getPicUrl()));
	
		// The index is stored under the multi_image_layout key, so it does not overwrite the plain
		// tag slot that holds the message.
		layout.setTag(R.id.multi_image_layout, index);
		layout.setTag(multiImageTxtMessage);
		layout.setOnLongClickListener(longClickListener);
		// A new listener is created on every bind and captures this article, so a reused row opens
		// the article bound most recently.
		layout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				CommonWebViewActivity.start(context, articles.getUrl());
			}});
	
	}

}
