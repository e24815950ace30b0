/*
 * Icon font view whose typeface comes from one of several asset fonts, chosen by a key kept in
 * preferences. Class initialisation reads the saved key and, when it is not "default", loads that
 * font into a shared static typeface. Each instance applies that typeface when built. When its
 * context is a SwipeBackActivity, it also listens on the EventBus for EventChangeIconFont to apply
 * the typeface again, and release unregisters it.
 */
package com.belrebex.core.widget.fonticon;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.belrebex.component.AppContext;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.eventbus.EventChangeIconFont;
import com.belrebex.core.Releasable;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class SkinFontIcon extends FontIcon implements Releasable {
    private static Typeface currentTypeface = getFace();
    private static String currentIconType ;
    /**
     * Declared before the static block, and Java runs static initialisers in textual order, so the
     * map is filled by the time the block looks a key up.
     */
    public static Map<String, String> fontFiles = new HashMap<String, String>() {
        {
            put ("default", "fonts/iconfont.ttf") ;
            put ("newYear", "fonts/iconfont1.ttf") ;
        }
    } ;

    static {
        String saved = PrefsManager.getInstance().getStringWithDefault("font_icon_type", "default") ;
        currentIconType = saved ;
        if (!saved.equals("default"))
            applyIconType(saved) ;
    }

    private static boolean applyIconType(String type) {
        String path = fontFiles.get(type) ;
        // An unknown key yields a null path, so nothing changes and false is returned; a known key
        // also writes itself back to preferences synchronously.
        if(!TextUtils.isEmpty(path)) {
            currentTypeface = type.equals("default") ? getFace() : Typeface.createFromAsset(AppContext.getContext().getAssets(), path) ;
            currentIconType = type ;
            PrefsManager.getInstance().putStringSync("font_icon_type", type) ;
            return true ;
        }

        return false ;
    }

    public SkinFontIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinFontIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(currentTypeface);
        // Views in any other context neither join the bus nor register for release, so they keep
        // the typeface set just above.
        if (context instanceof SwipeBackActivity) {
            ((SwipeBackActivity) context).registerViewLifecycleListener(this);
            EventBus.getDefault().register(this);
        }
    }

    public void onEventMainThread(EventChangeIconFont ev) {
        setTypeface(currentTypeface);
    }

    @Override
    public void release() {
        EventBus.getDefault().unregister(this);
    }
}
