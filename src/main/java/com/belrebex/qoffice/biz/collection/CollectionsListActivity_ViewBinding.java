/*
 * Binds the collection list activity's views. The constructor finds the back icon, title and
 * recycler view by id, casts them to the field types, stores them on the activity, and routes
 * back-icon clicks to onClick through a debouncing listener. unbind clears those fields and the
 * click listener and may run only once; a second call throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.collection;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class CollectionsListActivity_ViewBinding implements Unbinder {
	private CollectionsListActivity target;

	private View backView;

	public CollectionsListActivity_ViewBinding(final CollectionsListActivity target, View source) {
		this.target = target;

		View view;
		// Fails with this description, naming the field and method, if the layout lacks the id.
		view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'onClick'");
		target.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick();
			}
		});
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", AutoLoadRecyclerView.class);
	}

	@Override
	public void unbind() {
		CollectionsListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.backFi = null;
		target.titleTv = null;
		target.recyclerView = null;

		backView.setOnClickListener(null);
		backView = null;
	}
}
