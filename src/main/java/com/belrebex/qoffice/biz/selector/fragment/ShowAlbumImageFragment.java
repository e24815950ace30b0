/*
 * Shows one image from a URL in a zoomable PhotoView inside a fragment and forwards taps on the
 * photo to an optional click listener. newInstance stores the URL in the arguments, onCreate reads
 * it back, and onCreateView inflates the layout, starts loading and hooks up the tap handler.
 */
package com.belrebex.qoffice.biz.selector.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrebex.component.widget.photoview.PhotoView;
import com.belrebex.core.BaseFragment;
import com.belrebex.uban.R;

public class ShowAlbumImageFragment extends BaseFragment {
    private PhotoView photoView;
    private String url;

    /**
     * Passing the URL through the arguments Bundle keeps it available when the system recreates
     * the fragment from its saved arguments.
     */
    public static ShowAlbumImageFragment newInstance(String url) {
        ShowAlbumImageFragment fragment = new ShowAlbumImageFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);

        return fragment;
    }

    private View.OnClickListener clickListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the URL falls back to an empty string, which is still passed to
        // loadImage.
        url = getArguments() != null ? getArguments().getString("url") : "";

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.show_album_image_item, container, false);
        photoView = (PhotoView) rootView.findViewById(R.id.show_album_image);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        loadImage(url);
        // The listener field is read on each tap, so setClickListener works whether it is called
        // before or after the view exists. With no listener the tap is ignored.
        photoView.setOnPhotoTapListener((view, x, y) -> {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        });

        return rootView;
    }


    /**
     * Uses photoView, so it can only run after onCreateView has assigned it.
     */
    public void loadImage(String imageUrl) {
        // Load a small version first, then the larger one over the current drawable
        photoView.loadUrl(imageUrl,300,null,()-> {
                // This second request runs only from the first request's completion callback and
                // receives the drawable photoView shows at that moment.
                photoView.loadUrl(imageUrl,1000,photoView.getDrawable(),null);
            });
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
