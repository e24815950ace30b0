/*
 * Shows a floating caller card over other apps when a call starts or rings. onReceive handles
 * outgoing-call and phone-state broadcasts and normalizes the number. lookupAndShow then resolves
 * the number through the contact manager, or through the rolodex database if that gives no name,
 * and posts showCard to the main handler. showCard replaces any card in activeCards with a new
 * overlay window, whose dragged position is saved. hideCards removes all cards and stops the
 * call-state listener. callingNumber, windowManager and activeCards are static and shared by every
 * receiver instance, while the listener and callHandled belong to one instance.
 */
package com.belrebex.qoffice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.AppComponents;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.eventbus.EventCloseBusCallInterface;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.data.impl.PushSingleMessage;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.qoffice.push.YoubanService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallBroadcastReceiver extends BroadcastReceiver {
    private Context context;
    /**
     * Normalized number of the call being handled; lookupAndShow reads it, so it has to be set
     * before each lookup starts.
     */
    private static String callingNumber;
    private TelephonyManager telephonyManager;
    private WindowManager.LayoutParams layoutParams;
    private static WindowManager windowManager;
    private TextView nameView, titleView, departmentView, orgView;
    private AvatarImageView avatarView;
    /**
     * True once the ringing broadcast itself started a lookup. In that case no listener is
     * registered, and the listener's own ringing case also checks this flag.
     */
    private boolean callHandled = false;
    private static final Set<String> specialBrands = new HashSet<String>(){{add("vivo");}};


    /**
     * Overlay windows currently on screen. showCard and hideCards both empty this list after
     * removing the windows.
     */
    private static List<CallCardView> activeCards = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // A false CallAssistant preference (default true) turns off the whole receiver, including
        // the service start at the end.
        if (!PrefsManager.getInstance().getBooleanWithDefault("CallAssistant", true)) {
            return;
        }
        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            AppLogger.warn("tag", "ACTION_NEW_OUTGOING_CALL" );
            // An empty or missing number normalizes to null, which skips the lookup.
            callingNumber = normalizeNumber(intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
            if (!TextUtils.isEmpty(callingNumber)) {
                lookupAndShow(context);
            }
        } else {
            // Any broadcast that is not an outgoing call is treated as a phone-state change, and
            // the flag is reset for it.
            callHandled = false;
            switch (telephonyManager.getCallState()) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // Answered call: subscribers of this event are told to close their call
                    // interface. The overlay windows are not removed here.
                    EventBus.getDefault().post(new EventCloseBusCallInterface());
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    callingNumber = normalizeNumber(intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
                    if (!TextUtils.isEmpty(callingNumber)) {
                        // Marking the call here keeps the listener below from being registered, so
                        // this ringing state is not looked up a second time.
                        callHandled = true;
                        lookupAndShow(context);
                     }
                    break;
            }

            try{
                if (!callHandled) {
                    // The listener follows later state changes of this call, including idle, where
                    // it removes the cards.
                    telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            }catch (Exception e){
            }
            AppLogger.warn("tag", "TelephonyManager.CALL_STATE:" + telephonyManager.getCallState());
        }

        YoubanService.startYoubanService(context);
    }

    /**
     * Shows the card 400 ms later on the main handler, because window changes must run on the UI
     * thread. The contact manager is tried first, and the rolodex is searched only if that returns
     * an empty name. If the rolodex finds nothing either, no card is shown. Both queries subscribe
     * on the io scheduler.
     */
    private void lookupAndShow(Context context) {
        // The map is cleared after normalizeNumber has already consulted it for this call.
        PushSingleMessage.callingMap.clear();
        ManagerRegistry.getInstance().getContactManager().getUserInfoForCard(callingNumber)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(userVo -> {
                    if (!TextUtils.isEmpty(userVo.name)) {
                        AppComponents.getInstance().getMainHandler().postDelayed(()-> showCard(context, userVo, null),400);
                        EventTracker.onEvent(AnalyticsEvents.CALL_CARD_SHOWN);
                    } else {
                        DbManager.getInstance().getRolodexDataManager()
                                .searchRolodexInfo(callingNumber).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .subscribe(rolodexInfoOpt -> {
                                    if (rolodexInfoOpt.isPresent()) {
                                        // userVo is passed along, but showCard binds only the
                                        // rolodex entity when that entity is non-null.
                                        AppComponents.getInstance().getMainHandler().postDelayed(()-> showCard(context,userVo,rolodexInfoOpt.get()),400);
                                        EventTracker.onEvent(AnalyticsEvents.CALL_CARD_SHOWN);
                                    }
                                });
                    }
                });
    }

    /**
     * Follows call-state changes after a phone-state broadcast, and reuses this receiver's saved
     * context for lookups.
     */
    PhoneStateListener phoneListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    AppLogger.warn("tag", "TelephonyManager.CALL_STATE:CALL_STATE_RINGING" );
                    callingNumber = normalizeNumber(incomingNumber);
                    if (!TextUtils.isEmpty(callingNumber) && !callHandled) {
                        lookupAndShow(context);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    EventBus.getDefault().post(new EventCloseBusCallInterface());
                    break;
                // Idle or any other state ends the call: hideCards removes the cards and
                // unregisters this listener.
                default:
                    hideCards();
                    break;
            }
        }
    };

    /**
     * Unregisters the listener first, then removes the overlay windows. A single try wraps the
     * whole loop, so the first failed removal skips the rest, but the list is still cleared
     * afterwards.
     */
    private synchronized void hideCards() {
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        try {
            for (CallCardView activeCard : activeCards) {
                if (activeCard != null && activeCard.windowManager != null && activeCard.view != null) {
                    activeCard.windowManager.removeView(activeCard.view);
                }
            }
        }catch (Exception e){
        }
        activeCards.clear();
    }

    /**
     * Builds the overlay card. Existing cards are removed, and the layout is bound to the contact
     * when rolodexInfo is null, otherwise to the rolodex entity. The window is then added at the
     * saved position and recorded in activeCards for later removal.
     */
    private void showCard(Context context, UserVo info, RolodexInfoEntity rolodexInfo) {
        // Each removal here has its own try, so one stale window does not stop the others from
        // being removed.
        for (CallCardView activeCard : activeCards) {
            if (activeCard != null && activeCard.windowManager != null && activeCard.view != null) {
                try {
                    activeCard.windowManager.removeView(activeCard.view);
                } catch (Throwable throwable) {
                    // ignore
                }
            }
        }
        activeCards.clear();

        final View view = LayoutInflater.from(context).inflate(R.layout.incoming, null);

        if (rolodexInfo == null) {
            bindUser(view, info);
        } else {
            bindEntity(view, rolodexInfo);
        }

        // The application context's WindowManager goes into the static field, which the touch
        // listener also uses to move the view.
        windowManager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT < 19) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            layoutParams.type = 2010;
        }

        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.flags = 6815753;

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        // Vertical reference line: half the space left after a 168 dp card. For example, a 1920 px
        // tall display where dip2px returns 504 gives (1920 - 504) / 2 = 708.
        final int topOffset = (point.y - DensityUtils.dip2px(AppContext.getContext(), 168)) / 2;

        // Dragging: DOWN stores where inside the view the finger landed, and MOVE and UP place the
        // window so that point stays under the finger. UP also saves the position. Returning true
        // consumes every event.
        view.setOnTouchListener(new View.OnTouchListener() {
            float startX;
            float startY;
            float rawX;
            float rawY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                rawX = event.getRawX();
                // y is taken relative to topOffset, so saved y values are measured from that line
                // and not from the screen top.
                rawY =  event.getRawY() - topOffset;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // For example, rawX 500 with startX 40 puts the window at x 460.
                        layoutParams.x = (int) (rawX - startX);
                        layoutParams.y = (int) (rawY - startY);
                        windowManager.updateViewLayout(view, layoutParams);

                        break;
                    case MotionEvent.ACTION_UP:
                        layoutParams.x = (int) (rawX - startX);
                        layoutParams.y = (int) (rawY - startY);
                        windowManager.updateViewLayout(view, layoutParams);
                        startX = startY = 0;


                        // Saved as "x,y", for example "460,-120"; the next showCard splits on the
                        // comma to read it back.
                        PrefsManager.getInstance().putStringSync("call_location", layoutParams.x + "," + layoutParams.y);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        try {
            // A malformed saved value throws here too, which lands in the catch and retries
            // addView with the fallback window type.
            String location = PrefsManager.getInstance().getString("call_location");
            if (!TextUtils.isEmpty(location)) {
                layoutParams.x = Integer.valueOf(location.split(",")[0]);
                layoutParams.y = Integer.valueOf(location.split(",")[1]);
            }
            windowManager.addView(view, layoutParams);
        } catch (Exception e) {
            // Fallback when adding fails: the system-alert type below API 19, the toast type from
            // 19 on. If this second attempt also fails, the card is not shown but is still
            // recorded below.
            if (Build.VERSION.SDK_INT < 19) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
            try {
                windowManager.addView(view, layoutParams);
            } catch (Throwable throwable) {
                // ignore
            }
        }

        CallCardView cardView = new CallCardView();
        cardView.windowManager = windowManager;
        cardView.view = view;
        activeCards.add(cardView);
    }

    /**
     * Fills the card from a rolodex entity. The phone number is shown as the name and used for the
     * avatar. The department field is parsed as JSON shaped like
     * {"company":[{"org":..},{"title":..},{"otherinfo":..}]} and read by position 0, 1 and 2.
     */
    private void bindEntity(View view, RolodexInfoEntity info) {
        nameView = (TextView) view.findViewById(R.id.tv_name);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        departmentView = (TextView) view.findViewById(R.id.tv_department);
        orgView = (TextView) view.findViewById(R.id.tv_org);

        nameView.setText(info.getPhone());
        avatarView = (AvatarImageView) view.findViewById(R.id.img_avatar);
        avatarView.setAvatar(info.getPhone(), null);

        String company = info.getDepartment();
        if (!TextUtils.isEmpty(company)) {
            try {
                JSONObject json = new JSONObject(company);
                JSONArray jsonArray = json.optJSONArray("company");
                if (jsonArray != null) {
                    // Missing positions give null and are skipped. A present object without its
                    // key makes getString throw, and the catch then leaves the remaining fields
                    // unset.
                    JSONObject org = jsonArray.optJSONObject(0);
                    JSONObject job = jsonArray.optJSONObject(1);
                    JSONObject depart = jsonArray.optJSONObject(2);

                    if (org != null) {
                        orgView.setText(org.getString("org") == null ? "" : org.getString("org"));
                    }
                    if (job != null) {
                        // An empty title hides the title row instead of leaving a blank line.
                        if (TextUtils.isEmpty(job.getString("title"))) {
                            titleView.setVisibility(View.GONE);
                        } else {
                            titleView.setVisibility(View.VISIBLE);
                            titleView.setText(job.getString("title"));
                        }
                    }
                    if (depart != null) {
                        departmentView.setText(depart.getString("otherinfo") == null ? "" : depart.getString("otherinfo"));
                    }
                }
            } catch (JSONException e) {
            }
        }

        // The close button removes all cards and stops listening, the same as when the call ends.
        View deleteButton = view.findViewById(R.id.delete_layout);
        deleteButton.setOnClickListener(v -> hideCards());
    }

    /**
     * Fills the card from a contact. Null department and organization names show as empty text,
     * and the avatar uses the name plus the uid as a string.
     */
    private void bindUser(View view, UserVo info) {
        nameView = (TextView) view.findViewById(R.id.tv_name);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        departmentView = (TextView) view.findViewById(R.id.tv_department);
        orgView = (TextView) view.findViewById(R.id.tv_org);

        nameView.setText(info.name);
        if (TextUtils.isEmpty(info.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(info.title);
        }

        departmentView.setText(info.departName == null ? "" : info.departName);
        orgView.setText(info.orgName == null ? "" : info.orgName);

        avatarView = (AvatarImageView) view.findViewById(R.id.img_avatar);
        avatarView.setAvatar(info.name, String.valueOf(info.uid));

        View deleteButton = view.findViewById(R.id.delete_layout);
        deleteButton.setOnClickListener(v -> hideCards());

    }


    /**
     * Turns a raw number into the key used for lookups; empty input gives null. A number found in
     * the calling map returns that map entry instead. Otherwise the first matching leading prefix
     * is stripped, and numbers of 10 to 12 characters then lose a leading area code.
     */
    public static String normalizeNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }

        String cachedName = lookupCachedName(number);
        if (!TextUtils.isEmpty(cachedName)) {
            return cachedName;
        }

        if (number.startsWith("12593")) {
            number = number.replaceAll("12593", "");
        } else if (number.startsWith("17951")) {
            number = number.replaceAll("17951", "");
        } else if (number.startsWith("1259023")) {
            number = number.replaceAll("1259023", "");
        }
        // For example, 01012345678 loses 010, 02012345678 loses 020 and 075512345678 loses 0755,
        // each leaving 12345678.
        if (10 <= number.length() && number.length() <= 12) {
            //控制区号
            if(number.startsWith("010")){
                //010
                number = number.replaceFirst("010", "");
            }else if(number.matches("^02[0-9]{8,9}")){
                number = number.replaceFirst("02[0-9]","");
            }else if(number.matches("^0[3-9][0-9]{9,10}")){
                number = number.replaceFirst("0[3-9][0-9]{2}","");
            }
        }
        return number;
    }

    /**
     * 查找联系人
     */
    private static String lookupCachedName(String phoneNumber) {
        // Looks the number up in PushSingleMessage.callingMap as given, and then again without its
        // first character.
        String name = PushSingleMessage.callingMap.get(phoneNumber);
        return TextUtils.isEmpty(name) ? PushSingleMessage.callingMap.get(phoneNumber.substring(1, phoneNumber.length())) : name;
    }

    /**
     * Pairs an added overlay view with the WindowManager that added it, so the view can be removed
     * later.
     */
    private class CallCardView {
        WindowManager windowManager;
        View view;
    }
}
