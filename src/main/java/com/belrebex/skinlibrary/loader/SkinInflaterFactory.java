/*
 * Inflates an activity's views and records each background, textColor or src attribute that points
 * at an app color, drawable or mipmap resource. onCreateView first tries the AppCompat delegate,
 * then falls back to LayoutInflater.createView, then collects the view's attributes. refresh
 * re-applies every record through SkinManager.getResource, which picks the skin's entry or the
 * app's own. setActivity has to come before inflation for the delegate to be used, and release
 * drops the records and the activity.
 */
package com.belrebex.skinlibrary.loader;

import android.content.Context;
import android.support.v4.view.LayoutInflaterFactory;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the activity's views (through AppCompat's own inflation, so its widgets stay) and
 * remembers each view whose background, text colour or image comes from a resource, so that
 * refresh can set them again from the current skin.
 */
public class SkinInflaterFactory implements LayoutInflaterFactory {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /** One attribute of one view, with the app resource it names. */
    private static final class SkinAttr {
        final View view;
        final String attr;
        final int resId;
        final String type;

        SkinAttr(View view, String attr, int resId, String type) {
            this.view = view;
            this.attr = attr;
            this.resId = resId;
            this.type = type;
        }

        void apply() {
            SkinResource res = SkinManager.getInstance().getResource(resId, type);
            if ("background".equals(attr)) {
                if ("color".equals(type)) {
                    // A color background goes through setBackgroundColor, while a drawable or
                    // mipmap background is set as a drawable.
                    view.setBackgroundColor(res.getColor());
                } else {
                    view.setBackgroundDrawable(res.getDrawable());
                }
            } else if ("textColor".equals(attr) && view instanceof TextView) {
                ((TextView) view).setTextColor(res.getColor());
            } else if ("src".equals(attr) && view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(res.getDrawable());
            }
        }
    }

    private AppCompatActivity activity;
    /**
     * Grows by one entry per skinned attribute of each inflated view and holds those views until
     * release.
     */
    private final List<SkinAttr> skinAttrs = new ArrayList<>();

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // Without an activity the delegate is skipped and only the plain path below runs.
        View view = activity != null ? activity.getDelegate().createView(parent, name, context, attrs) : null;
        if (view == null) {
            // A null from the delegate means it did not build this tag, so the class is created
            // directly.
            view = createPlainView(name, context, attrs);
        }
        if (view != null) {
            collect(view, context, attrs);
        }
        return view;
    }

    private View createPlainView(String name, Context context, AttributeSet attrs) {
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Unqualified tag names need a package: "View" and "ViewStub" get android.view., and
            // any other gets android.widget.; e.g. "TextView" becomes android.widget.TextView.
            if (name.indexOf('.') == -1) {
                String prefix = "View".equals(name) || "ViewStub".equals(name) ? "android.view." : "android.widget.";
                return inflater.createView(name, prefix, attrs);
            }
            // A name with a dot is already fully qualified, so no prefix is added.
            return inflater.createView(name, null, attrs);
        } catch (Exception e) {
            // Left to the LayoutInflater's own lookup.
            return null;
        }
    }

    private void collect(View view, Context context, AttributeSet attrs) {
        for (String attr : new String[]{"background", "textColor", "src"}) {
            // The default 0 comes back when the attribute is absent or is not a resource
            // reference, so such attributes are skipped.
            int resId = attrs.getAttributeResourceValue(ANDROID_NS, attr, 0);
            if (resId != 0) {
                try {
                    String type = context.getResources().getResourceTypeName(resId);
                    // Only these three resource types are recorded; a reference of any other type
                    // stays as inflated.
                    if ("color".equals(type) || "drawable".equals(type) || "mipmap".equals(type)) {
                        SkinAttr skinAttr = new SkinAttr(view, attr, resId, type);
                        skinAttrs.add(skinAttr);
                        // When a skin is already loaded, a newly inflated view takes the skin's
                        // value at once; otherwise it keeps the app's value until refresh.
                        if (SkinManager.getInstance().isSkinLoaded()) {
                            skinAttr.apply();
                        }
                    }
                } catch (Exception e) {
                    // A framework or unknown id is not skinned.
                }
            }
        }
    }

    /** Sets every remembered attribute again from the current skin. */
    public void refresh() {
        for (SkinAttr skinAttr : skinAttrs) {
            skinAttr.apply();
        }
    }

    public void release() {
        // Clearing the list lets go of the recorded views.
        skinAttrs.clear();
        activity = null;
    }
}
