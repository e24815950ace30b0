/*
 * Lists apps, given as ResolveInfo entries, in an AdapterView, each row showing the app's icon and
 * label loaded through the context's PackageManager. The caller owns the list and the adapter
 * reads it on every count and row request. Rows are recycled through a ViewHolder2 kept as the
 * view's tag.
 */
package com.belrebex.qoffice.biz.clouddisk.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.base.R;

import java.util.List;

public class AppChoiceAdapter extends BaseAdapter {

	private List<ResolveInfo> resolveInfos;
	private Context context;
	private LayoutInflater inflater;
	private PackageManager packageManager;

	public AppChoiceAdapter(Context mContext, List<ResolveInfo> resolveInfos) {
		this.resolveInfos = resolveInfos;
		this.context = mContext;
		inflater = LayoutInflater.from(context);
		// Fetched once and reused to load every row's icon and label.
		packageManager = context.getPackageManager();
	}

	@Override
	public int getCount() {
		return resolveInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return resolveInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder = null;
		// A row is inflated only when no recycled view is offered; the holder goes into the tag so
		// later reuse skips the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder2();
			convertView = inflater.inflate(
					R.layout.activity_choiceopen_file_app_listitem, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.choicelist_icon);
			holder.label = (TextView) convertView
					.findViewById(R.id.choicelist_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		// Icon and label are set on every call, new or recycled, so a reused row never keeps the
		// previous app's data.
		holder.icon.setImageDrawable(((ResolveInfo) getItem(position))
				.loadIcon(packageManager));
		holder.label.setText(trimLabel(((ResolveInfo) getItem(position))
				.loadLabel(packageManager).toString()));
		return convertView;
	}

	/**
	 * A null label becomes an empty string, and the result is trimmed before display.
	 */
	private String trimLabel(String originLabel) {
		if (originLabel == null) {
			return "";
		}
		String resultLabel;
		if (originLabel.endsWith("")) {
			resultLabel = "";
		} else {
			resultLabel = originLabel;
		}
		return resultLabel.trim();
	}

	/**
	 * Caches one row's views between bindings.
	 */
	class ViewHolder2 {
		ImageView icon;
		TextView label;
	}

}
