/*
 * Runs a long-lived background service that turns EventBus events into system notifications and
 * does periodic housekeeping. onCreate registers it with EventBus, a contacts observer, a
 * connectivity receiver on newer platforms and, after a short delay, a step-counter receiver.
 * onDestroy undoes these and sets an alarm that restarts the service five seconds later, which the
 * next onCreate cancels. Each onStartCommand queues message 1 on PushHandler, which then repeats
 * every ten minutes, while contact changes queue a debounced message 0 that reloads friends. The
 * onEventMainThread handlers filter events, build a MainActivity intent tagged with a launch_type
 * and extras, and post it through showNotification.
 */
package com.belrebex.qoffice.push;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.db.generator.SingleEntity;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.NotificationHelper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.eventbus.EventBeforeCall;
import com.belrebex.core.eventbus.EventCall;
import com.belrebex.core.eventbus.EventDiskPush;
import com.belrebex.core.eventbus.EventMail;
import com.belrebex.core.eventbus.EventMailPush;
import com.belrebex.core.eventbus.EventNewFriend;
import com.belrebex.core.eventbus.EventPushGroupJoin;
import com.belrebex.core.eventbus.EventPushMessage;
import com.belrebex.core.eventbus.EventRolodexNotify;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.manager.MailPullScheduler;
import com.belrebex.pedometer.PedometerService;
import com.belrebex.pedometer.StepCounterReceiver;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.AssistantMessageVo;
import com.belrebex.qoffice.biz.im.model.AssistantVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.schedule.DailyNotifyScheduler;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class YoubanService extends Service {

    public static final String SERVICE_CLASS_NAME = "com.belrebex.qoffice.push.YoubanService";
    /**
     * Last id handed out by nextNotificationId. It is static, so every instance in the process
     * shares it; it starts at 0, which makes the first id 1.
     */
    private static int notificationId;
    /**
     * Maps a conversation cid to its notification id, so later messages of that conversation
     * replace its notification and a clearCid event can cancel it. It is static, so entries
     * outlive one service instance, and only a clearCid event removes them.
     */
    private static Map<String, Integer> notificationIds = new HashMap<String, Integer>();

    private StepCounterReceiver stepCounterReceiver;
    private NetWorkReciver netWorkReceiver;

    /**
     * Built on the thread that constructs the service, so its messages and the delayed
     * step-counter runnable run on that thread's looper.
     */
    private PushHandler handler = new PushHandler();

    /**
     * Watches the contacts URI and its descendants. Each change restarts a 10 s countdown, and
     * message 0 reloads the friends cache only once changes pause for 10 s, so a burst of edits
     * causes one reload.
     */
    public ContentObserver contactsObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 10 * 1000);
        }

    };

    /**
     * Cancels the restart alarm. The PendingIntent from createPendingIntent matches the one set by
     * scheduleAlarm because both wrap the same explicit intent with request code 0.
     */
    public static void cancelAlarm(Context context) {
        AlarmManager alarm = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(createPendingIntent(context));
    }

    /**
     * Sets a one-shot RTC_WAKEUP alarm that starts this service the given number of seconds after
     * the current wall-clock time; for example, seconds 5 fires at now plus 5000 ms.
     */
    public static void scheduleAlarm(Context context, int seconds) {
        AlarmManager alarm = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = new GregorianCalendar();
        calendar.add(Calendar.SECOND, seconds);
        alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), createPendingIntent(context));
    }

    private static PendingIntent createPendingIntent(Context context) {
        Intent intent = new Intent(context, YoubanService.class);
        // FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent before creating this one.
        return PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public static void startYoubanService(Context context) {
        // Any Throwable from startService, such as the platform refusing a background start, is
        // swallowed, so callers like UmengPushService carry on.
        try {
            Intent it = new Intent(context, YoubanService.class);
            context.startService(it);
        } catch (Throwable e) {
        }
    }

    /**
     * Wraps before overflow: once the counter reaches 2147483547 it resets to 100, so the next id
     * is 101. Ids stay between 1 and 2147483547, below the fixed ids 0x7FFFFFF9 to 0x7FFFFFFE used
     * in this document for single-slot notifications.
     */
    public static int nextNotificationId() {
        if (notificationId >= 0x7FFFFF9B) {// 2147483547
            notificationId = 100;
        }
        notificationId++;
        return notificationId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        // Clears the restart alarm left by a previous onDestroy, since the service is running
        // again.
        cancelAlarm(this);
        getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true,
                contactsObserver);

        // From API 24 the platform delivers CONNECTIVITY_ACTION only to receivers registered at
        // runtime, as this one is.
        if (Build.VERSION.SDK_INT >= 24) {
            netWorkReceiver = new NetWorkReciver();
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netWorkReceiver, intentFilter);
        }

        DailyNotifyScheduler.getInstance().scheduleDailyNotify(this);

        // Registers the step-counter receiver 2 s after create and only when step_sensor_type is
        // 2. If onDestroy runs first, removeCallbacksAndMessages drops this runnable and
        // stepCounterReceiver stays null.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PrefsManager.getStore().getIntWithDefault("step_sensor_type", -1) == 2) {
                    stepCounterReceiver = new StepCounterReceiver();
                    registerReceiver(stepCounterReceiver, new IntentFilter("com.belrebex.qoffice.biz.step.counter"));
                }
            }
        }, 2000);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding returns no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // When an auth token is present, clearLoginSession sends a disconnect packet through
        // LoginDataManager on every start command.
        if (!TextUtils.isEmpty(LoginDataManager.getInstance().getAuthToken())) {
            clearLoginSession();
        }
        EventTracker.uploadSavedEvents();

        // Starts the ten-minute cycle of message 1 at once. PushHandler removes pending copies
        // before it reschedules, so repeated start commands still leave one pending tick.
        handler.sendEmptyMessage(1);
        return super.onStartCommand(intent, Service.START_FLAG_RETRY, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Schedules a restart 5 s after destruction; with cancelAlarm in onCreate, this brings the
        // service back after it is stopped.
        scheduleAlarm(this, 5);
        getContentResolver().unregisterContentObserver(contactsObserver);
        // Removing all callbacks and messages stops the ten-minute tick, any pending contacts
        // refresh and the delayed step-counter registration.
        handler.removeCallbacksAndMessages(null);

        // Null when the delayed registration never ran or step_sensor_type was not 2.
        if (stepCounterReceiver != null) {
            unregisterReceiver(stepCounterReceiver);
        }

        // Set only on API 24 and above.
        if (netWorkReceiver != null) {
            unregisterReceiver(netWorkReceiver);
        }
    }

    /**
     * Any EventCall cancels a pending debounced friends reload; a later contacts change queues it
     * again.
     */
    public void onEvent(EventCall event) {
        handler.removeMessages(0);
    }

    private void clearLoginSession() {
        LoginDataManager.getInstance().sendDisconnectPacket();
    }

    /**
     * Either cancels a conversation's notification when clearCid is set, or decides whether a new
     * message should notify. It then posts either one summary notification or a per-conversation
     * one, depending on NewMsgDetail.
     */
    public void onEventMainThread(EventPushMessage event) {
        PrefsManager prefs = PrefsManager.getInstance();
        // A clearCid event only cancels and never posts; a cid with no recorded id is ignored.
        if (!TextUtils.isEmpty(event.clearCid)) {
            if (notificationIds.containsKey(event.clearCid)) {
                NotificationHelper.getNotificationManager().cancel(notificationIds.get(event.clearCid));
                notificationIds.remove(event.clearCid);
            }
            return;
        }

        MessageVo messageVo = event.messageVo;

        if (null == messageVo) {
            return;
        }

        if (messageVo.type == 9
                && messageVo.getStatus() != 91) {
            //助手类消息，状态不符时不提示
            return;
        }

        //特殊处理 19999 的消息不要提示
        if (messageVo.cid.equals("19999")) {
            return;
        }
        // Alerts are on by default; they are suppressed only when NewMsgAlert is stored and false.
        if (prefs.contains("NewMsgAlert") && !prefs.getBoolean("NewMsgAlert")) {
            return;
        }

        // The notify setting is consulted only while logged in; when logged out this check passes.
        if (ManagerRegistry.getInstance().getLoginManager().isLoggedIn() &&
                !ManagerRegistry.getInstance().getLoginManager().isNotifyEnabled()) {
            return;
        }

        // With a MessageStore, conversationType 2 skips isSecret stores unless the message isBida
        // or the sender is an EspeciallyManager member, and type 1 skips isSecret stores unless
        // isBida. Without a store, type 1 checks the SingleEntity pinned flag and type 2 the
        // GroupVo isNotification flag, with the same exceptions. Other types pass.
        MessageStore store = ManagerRegistry.getInstance().getImManager().getMessageStore(messageVo.cid);
        if (null != store) {
            if (event.conversationType == 2) {
                if (store.isSecret() && !messageVo.isBida
                        && !ManagerRegistry.getInstance().getEspeciallyManager().isMember(messageVo.sendId)) {
                    return;
                }
            } else if (event.conversationType == 1) {
                if (store.isSecret() && !messageVo.isBida) {
                    return;
                }
            }
        } else {
            if (event.conversationType == 1) {
                SingleEntity entity = ManagerRegistry.getInstance().getImManager().getGroupEntity(messageVo.cid);
                // getPinned returns a Boolean, so it is null-checked before unboxing.
                if (null != entity && null != entity.getPinned() && entity.getPinned() && !messageVo.isBida) {
                    return;
                }
            } else if (event.conversationType == 2) {
                // The cid must parse as a long here; otherwise Long.valueOf throws
                // NumberFormatException.
                GroupVo group = ManagerRegistry.getInstance().getGroupManager().getGroup(Long.valueOf(messageVo.cid));
                if (null != group && group.isNotification && !messageVo.isBida &&
                        !ManagerRegistry.getInstance().getEspeciallyManager().isMember(messageVo.sendId)) {
                    return;
                }
            }
        }

        Intent it = createMainIntent();
        String notificationTitle = event.title;
        Integer notificationId;
        String notificationContent;
        // Summary mode applies only when NewMsgDetail is stored and false. One notification under
        // the fixed id 0x7FFFFFFE counts unread conversations and messages across conversations
        // whose isSecret is false, and the incoming message text is not shown.
        if (prefs.contains("NewMsgDetail") && !prefs.getBoolean("NewMsgDetail")) {
            notificationId = 0x7FFFFFFE;
            List<ChatConversation> conversations = ManagerRegistry.getInstance().getImManager().getConversations();
            // Example: unread counts 3 and 2 in two non-isSecret conversations plus 5 in an
            // isSecret one give conversationCount 2 and count 5, which fill the two arguments of
            // notification_text.
            int count = 0;
            int conversationCount = 0;
            if (null != conversations && conversations.size() > 0) {
                for (MessageStore conversation : conversations) {
                    if (!conversation.isSecret() && conversation.getUnreadCount() > 0) {
                        conversationCount++;
                        count += conversation.getUnreadCount();
                    }
                }
                notificationTitle = this.getString(R.string.app_name);
            }

            // Nothing is posted when no counted conversation has unread messages; a null or empty
            // conversation list also ends here.
            if (count == 0) {
                return;
            }
            if (conversationCount == 0) {
                return;
            }

            notificationContent = this.getString(com.belrebex.base.R.string.notification_text,
                    conversationCount, count);
            it.putExtra("launch_type", 3);
        } else {
            // Detail mode reuses the id recorded for this cid, so a new message replaces that
            // conversation's notification; the first message of a cid takes the next counter id.
            notificationId = notificationIds.get(messageVo.cid);
            if (notificationId == null) {
                notificationId = nextNotificationId();
                notificationIds.put(messageVo.cid, notificationId);
            }

            // isSecurity hides sender and text behind the app name and a generic line.
            if (event.isSecurity) {
                notificationTitle = this.getString(R.string.app_name);
                notificationContent = this.getString(com.belrebex.base.R.string.notification_new_one);
            } else {
                // Prefixes stack from inner to outer: message_bida, then the sender name for
                // conversationType 2, then at_you or reply_you, with isAt winning. For example, a
                // group at-message marked isBida reads at_you + name + ": " + message_bida + push
                // content.
                if (messageVo.isBida) {
                    notificationContent = this.getString(com.belrebex.base.R.string.message_bida) + CoreHelper.getPushContent(messageVo);
                } else {
                    notificationContent = CoreHelper.getPushContent(messageVo);
                }

                if (event.conversationType == 2) {
                    notificationContent = messageVo.name + ": " + notificationContent;
                }

                if (event.isAt) {
                    notificationContent = this.getString(com.belrebex.base.R.string.at_you) + notificationContent;
                } else if (event.isReply) {
                    notificationContent = this.getString(com.belrebex.base.R.string.reply_you) + notificationContent;
                }
            }

            // For unreadCount 3 the title becomes title + "(" + chat_new_count formatted with "3"
            // + ")"; counts of 0 or 1 leave it unchanged.
            if (event.unreadCount > 1) {
                String count = String.valueOf(event.unreadCount);
                notificationTitle = notificationTitle + "(" + getString(com.belrebex.base.R.string.chat_new_count, count) + ")";
            }
            it.putExtra("cid", messageVo.cid);
            it.putExtra("type", event.conversationType);
            // chatname carries the original event.title, not the title with the count suffix.
            it.putExtra("chatname", event.title);

            // jump and action are added only for an AssistantMessageVo with isJump set whose
            // assistant action is non-empty.
            if (messageVo instanceof AssistantMessageVo && messageVo.isJump) {
                AssistantVo ao = ((AssistantMessageVo) messageVo).assistantVo;
                if (ao != null && !TextUtils.isEmpty(ao.getAction())) {
                    it.putExtra("jump", true);
                    it.putExtra("action", ao.getAction());
                }
            }

            // For cid 10107 the action is copied regardless of isJump and even when empty, without
            // setting jump.
            if (messageVo.cid.equals("10107") &&
                    messageVo instanceof AssistantMessageVo) {
                AssistantVo ao = ((AssistantMessageVo) messageVo).assistantVo;
                if (ao != null) {
                    it.putExtra("action", ao.getAction());
                }
            }

            if (event.isSecurity) {
                it.putExtra("launch_type", 5);
            } else {
                it.putExtra("launch_type", 1);
            }
        }

        // Posted through the four-argument overload, so the notification is ongoing.
        showNotification(it, notificationId, notificationTitle, notificationContent);
    }

    public void onEventMainThread(EventDiskPush diskPush) {
        // Only type 10005 is posted; its fixed id 0x7FFFFFFD means a new share notice replaces the
        // previous one.
        if (diskPush.type == 10005) {
            String content = getString(com.belrebex.base.R.string.disk_file_share_push2);
            Intent it = createMainIntent();
            it.putExtra("file_share", true);
            it.putExtra("launch_type", 8);
            showNotification(it, 0x7FFFFFFD, content);
        }
    }

    public void onEventMainThread(EventMail event) {
        // All mail notices share the id 0x7FFFFFFA, so each status replaces the last; a
        // send-success notice, for example, replaces an earlier ongoing failure notice.
        int id = 0x7FFFFFFA;
        // The empty title becomes the app name in showNotification.
        String notificationTitle = "";
        String notificationContent = "";
        boolean onGoing = true;
        Intent it = createMainIntent();
        it.putExtra("launch_type", 12);
        // Types 9, 7 and 8 post a dismissible notice, type 4 keeps the ongoing default, type 8
        // also refreshes mailboxes, type 10 only refreshes, and any other type does nothing.
        switch (event.type) {
            case 9:
                onGoing = false;
                notificationContent = getString(com.belrebex.base.R.string.notification_bg_send_title);
                break;
            case 4:
                notificationContent = getString(com.belrebex.base.R.string.send_failure_subject);
                break;
            case 7:
                onGoing = false;
                notificationContent = getString(com.belrebex.base.R.string.mail_send_success);
                break;
            case 8:
                refreshMailboxes();
                onGoing = false;
                notificationContent = getString(com.belrebex.base.R.string.mail_send_success);
                break;
            case 10:// 刷新账户
                refreshMailboxes();
                return;
            default:
                return;
        }
        showNotification(it, id, notificationTitle, notificationContent, onGoing);
    }

    private void refreshMailboxes() {
        // Refreshes only when a MessageStore exists under cid "3".
        MessageStore vo = ManagerRegistry.getInstance().getImManager().getMessageStore("3");
        if (vo != null) {
            MailManager.getInstance().refresh();
        }
    }

    public void onEventMainThread(EventRolodexNotify eventRolodexNotify) {
        // code must be non-null, since equals is called on it.
        String ty = eventRolodexNotify.code;
        String cardId = eventRolodexNotify.cardId;
        int id = 0x7FFFFFFC;
        String content = "";
        Intent it = createMainIntent();
        // Only code "200" counts as success, and every other code takes the id 0x7FFFFFFB. A
        // success notice and a failure notice can therefore show side by side, while repeats of
        // each replace one another.
        if (ty.equals("200")) {
            id = 0x7FFFFFFC;
            content = getString(com.belrebex.base.R.string.identification_succeed);
            it.putExtra("launch_type", 9);
        } else {
            id = 0x7FFFFFFB;
            content = getString(com.belrebex.base.R.string.identification_failure);
            it.putExtra("launch_type", 10);
        }

        showNotification(it, id, content);
    }

    public void onEventMainThread(EventMailPush event) {
        AppLogger
                .debug("EventMailPush", "event.bean:" + event.bean);
        MailPullScheduler.getInstance().setPendingMail(event.bean);
        MailPullScheduler.getInstance().pullAllAccounts();
    }

    public void onEventMainThread(EventNewFriend event) {
        String content = event.msg;
        Intent it = createMainIntent();
        it.putExtra("launch_type", 13);
        // Each new-friend notice takes a fresh counter id, so these notices pile up instead of
        // replacing one another.
        showNotification(it, nextNotificationId(), getString(com.belrebex.base.R.string.my_new_friend),
                content);
    }

    /**
     * Like new-friend notices, group-join notices get fresh ids; the body comes from
     * CoreHelper.getJoinGroupMessage.
     */
    public void onEventMainThread(EventPushGroupJoin event) {
        Intent it = createMainIntent();
        it.putExtra("launch_type", 14);
        showNotification(it, nextNotificationId(), getString(com.belrebex.base.R.string.group_join_msg),
                CoreHelper.getJoinGroupMessage(event.entity));
    }

    public void onEventMainThread(EventBeforeCall event) {
        String content = event.content;

        Intent it = createMainIntent();
        it.putExtra("launch_type", 5);
        // Uses the three-argument overload, so the title falls back to the app name.
        showNotification(it, nextNotificationId(), content);

    }

    /**
     * Title defaults to empty, which the full overload turns into the app name; ongoing defaults
     * to true.
     */
    private void showNotification(Intent intent, int id, String content) {
        showNotification(intent, id, "", content);
    }

    private void showNotification(Intent intent, int id, String title, String content, boolean onGoing) {
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }
        // Every notification uses request code 1 with FLAG_UPDATE_CURRENT. Because
        // createMainIntent gives each intent a unique action, each call still gets its own
        // PendingIntent instead of overwriting an earlier one's extras.
        PendingIntent pintent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // title is passed for both text slots that UmengPushService fills with ticker and title,
        // followed by content.
        Notification notification = NotificationHelper.buildNotification(pintent, com.belrebex.base.R.mipmap.logo, null, title,
                title, content, onGoing);
        NotificationHelper.showNotification(id, notification);
    }

    private void showNotification(Intent intent, int id, String title, String content) {
        showNotification(intent, id, title, content, true);
    }

    private Intent createMainIntent() {
        Intent intent = new Intent(this, MainActivity.class);
        // A random action makes each intent distinct under Intent.filterEquals, which
        // PendingIntent matching uses.
        intent.setAction(UUID.randomUUID().toString());
        // NEW_TASK is required to start an activity from a service context; CLEAR_TOP brings an
        // existing MainActivity forward and closes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Starts PedometerService only when step_sensor_type is 1, pedometerpause is explicitly false
     * and the service is not already running; a missing pedometerpause counts as paused. A failed
     * start is ignored and tried again on the next ten-minute tick.
     */
    private void startPedometerIfNeeded() {
        if (PrefsManager.getStore().getIntWithDefault("step_sensor_type", -1) == 1
                && !PrefsManager.getInstance().getBooleanWithDefault("pedometerpause", true)
                && !DensityUtils.isServiceRunning(this, PedometerService.class.getName())) {

            try {
                Intent it = new Intent(this, PedometerService.class);
                startService(it);
            } catch (Exception e) {
            }
        }
    }

    private void recordCheckTime() {
        // Stores milliseconds since boot, synchronously, so the value ignores wall-clock changes
        // but restarts from zero after a reboot.
        PrefsManager.getInstance().putLongSync("check_isExists",
                SystemClock.elapsedRealtime());
    }

    /**
     * Runs both message kinds on the service's thread: 0 reloads the friends cache, and 1 is the
     * self-repeating ten-minute tick.
     */
    @SuppressLint("HandlerLeak")
    private class PushHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// refresh cache
                    refreshCache();
                    break;
                case 1:
                    startPedometerIfNeeded();
                    recordCheckTime();
                    // Removing pending copies before rescheduling leaves one tick queued even when
                    // onStartCommand posted extra ones.
                    handler.removeMessages(1);
                    // 600000 ms is ten minutes.
                    handler.sendEmptyMessageDelayed(1, 600000);
                    break;
                default:
                    break;
            }
        }

        private void refreshCache() {
            ManagerRegistry.getInstance().getFriendsManager().reload();
        }
    }
}
