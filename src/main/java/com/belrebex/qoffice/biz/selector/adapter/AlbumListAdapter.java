/*
 * Binds a list of ImageAlbum records to list rows, showing each album's name, its image count with
 * a localized suffix, a check mark and a thumbnail loaded from the album's cover path. The list is
 * stored as passed, not copied, so changes the caller makes to it appear the next time rows are
 * drawn. getItemId returns the album's size field, which ImageAlbumLoader fills with the bucket
 * id.
 */
package com.belrebex.qoffice.biz.selector.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.component.widget.magicimage.MagicImageView;
import com.belrebex.qoffice.biz.selector.support.ImageAlbum;
import com.belrebex.uban.R;

import java.util.List;

public class AlbumListAdapter extends BaseAdapter {
    protected List<ImageAlbum> albums;

    private Context context;

    public AlbumListAdapter(Context context, List<ImageAlbum> albums) {
        this.context = context;
        this.albums = albums;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; a row is inflated only when none is handed in.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.multi_picture_menu_item, null);
        }
        MagicImageView thumbmailView = (MagicImageView) ViewFinder.find(convertView,
                R.id.multi_picture_select_menu_thumbmail);
        TextView nameView = (TextView) ViewFinder.find(convertView, R.id.multi_picture_select_menu_textview);
        TextView countView = (TextView) ViewFinder.find(convertView,
                R.id.multi_picture_select_menu_count_textview);

        View checkView = ViewFinder.find(convertView, R.id.multi_picture_select_check);

        ImageAlbum albumInfo = albums.get(position);
        nameView.setText(albumInfo.displayName);
        // size carries the bucket id, and only the synthetic "all pictures" entry has size 0, so
        // that entry shows no count. The count text comes from position, which findAlbumCover sets
        // to the bucket's image count. For example, 12 shows as "12" followed by the suffix
        // string.
        if (albumInfo.size == 0) {
            countView.setVisibility(View.GONE);
        } else {
            countView.setVisibility(View.VISIBLE);
            countView.setText(albumInfo.position + context.getString(com.belrebex.base.R.string.zhang));
        }
        // Both branches set visibility because a recycled row keeps whatever state its previous
        // album left.
        if (albumInfo.checked) {
            checkView.setVisibility(View.VISIBLE);
        } else {
            checkView.setVisibility(View.GONE);
        }
        thumbmailView.loadImage(albumInfo.path, 300, context.getResources().getDrawable(
                com.belrebex.base.R.drawable.xx_ic_slt), null);

        return convertView;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        // With an empty list the position itself is returned, so nothing is indexed.
        if (albums.isEmpty()) {
            return position;
        }
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (albums.isEmpty()) {
            return 0;
        }
        // The bucket id serves as the row id, which is 0 for the "all pictures" entry.
        return albums.get(position).size;
    }

}
