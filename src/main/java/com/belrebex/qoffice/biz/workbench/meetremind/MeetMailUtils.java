package com.belrebex.qoffice.biz.workbench.meetremind;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.fsck.k9.mail.Address;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.ActivityTracker;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.MeetingEntity;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.widget.dialog.MeetSignStatusDialog;
import com.belrebex.mail.activity.detail.MailWriteActivity;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteMemberVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.mapper.MeetInviteMapper;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Mail, phone calendar and sign-in code helpers of a meeting invitation, in the manner of
 * TeamRemindMailUtil: members with a bound mailbox get a mail when they are invited, when the
 * meeting changes and when it is cancelled; the meeting is mirrored into the phone's calendar; the
 * sign-in QR code carries the sign code scrambled with the meeting id.
 */
public final class MeetMailUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static final String EVENT_KEY_PREFIX = "meet_calendar_event_";

    private MeetMailUtils() {
    }

    // ---- mail ----

    /**
     * Mail addresses of the members other than the current user, by uid. Each uid must parse as a
     * long or this throws.
     */
    public static Map<Long, Address> buildAddressMap(List<MeetInviteMemberVo> members) {
        List<Long> uids = new ArrayList<>();
        String me = LoginDataManager.getInstance().getUid();
        if (members != null) {
            for (MeetInviteMemberVo member : members) {
                if (!TextUtils.equals(me, member.getUid())) {
                    uids.add(Long.parseLong(member.getUid()));
                }
            }
        }
        return DbManager.getInstance().getContactManager().queryUsersEmailByUidList(uids);
    }

    /**
     * True when members should hear of the edit: a mail invite whose content, voice, place, time
     * or members differ from before.
     */
    public static boolean isMailChanged(MeetInviteVo now, MeetInviteVo old) {
        if (!now.isPushMail()) {
            return false;
        }
        if (isReminderNeeded(now, old)) {
            return true;
        }
        List<MeetInviteMemberVo> before = old.getMembers() == null ? new ArrayList<>() : old.getMembers();
        List<MeetInviteMemberVo> after = now.getMembers() == null ? new ArrayList<>() : now.getMembers();
        return before.size() != after.size() || !after.containsAll(before);
    }

    /**
     * True when what the meeting is, where or when it is has changed, so the members who stay
     * get an update mail.
     */
    public static boolean isReminderNeeded(MeetInviteVo now, MeetInviteVo old) {
        return !StringUtils.isSameText(now.getContent(), old.getContent())
                || !StringUtils.isSameText(now.getVoiceUrl(), old.getVoiceUrl())
                || !StringUtils.isSameText(now.getAddress(), old.getAddress())
                || now.getBeginTime() != old.getBeginTime()
                || now.getEndTime() != old.getEndTime();
    }

    public static void sendInviteMails(Context context, MeetInviteVo invite, Address[] addresses) {
        MailManager.getInstance().sendMail(context, addresses, context.getString(R.string.meet_mail_invite),
                context.getString(R.string.meet_mail_invite_content, buildContentText(invite)));
    }

    public static void sendUpdateMails(Context context, MeetInviteVo invite, Address[] addresses) {
        MailManager.getInstance().sendMail(context, addresses, context.getString(R.string.meet_mail_change),
                context.getString(R.string.meet_mail_change_content, buildContentText(invite)));
    }

    public static void sendCancelMails(Context context, MeetInviteVo invite, Address[] addresses) {
        MailManager.getInstance().sendMail(context, addresses, context.getString(R.string.meet_mail_cancel),
                context.getString(R.string.meet_mail_cancel_content, buildContentText(invite)));
    }

    /**
     * Content (or the audio label for a voice invite), time and place, one per line.
     */
    private static String buildContentText(MeetInviteVo invite) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(invite.getVoiceUrl())) {
            text.append(AppContext.getInstance().getString(R.string.meet_audio_message));
        }
        if (!TextUtils.isEmpty(invite.getContent())) {
            text.append(invite.getContent());
        }
        text.append('\n').append(DateUtils.formatDateTime(invite.getBeginTime()));
        if (invite.getEndTime() > 0) {
            text.append(" - ").append(DateUtils.formatDateTime(invite.getEndTime()));
        }
        String place = !TextUtils.isEmpty(invite.getRoomName()) ? invite.getRoomName() : invite.getAddress();
        if (!TextUtils.isEmpty(place)) {
            text.append('\n').append(place);
        }
        return text.toString();
    }

    /**
     * Opens a new mail about the stored meeting, for sharing it or booking its room by mail.
     */
    public static void open(Activity activity, long meetingId, long orgId) {
        if (activity == null) {
            return;
        }
        MeetingEntity entity = DbManager.getInstance().getMeetingLocalStore().getMeetingEntity(meetingId);
        String body = entity == null ? "" : buildContentText(MeetInviteMapper.INSTANCE.db2Vo(entity));
        MailWriteActivity.startMessageBody(activity, body);
    }

    /**
     * Shows the QR sign-in result (status 0 signed now, 1 signed before) over the screen that is
     * in front once the scanner has closed.
     */
    public static void handleSignResult(Long meetingId, Integer status, Long signTime) {
        Activity activity = ActivityTracker.getInstance().getActivity();
        if (activity != null && !activity.isFinishing()) {
            new MeetSignStatusDialog(activity, status, signTime).show();
        }
    }

    // ---- local store ----

    public static void saveMeetInvite(MeetInviteVo invite) {
        DbManager.getInstance().getMeetingLocalStore().mergeMeetingSignMembers(MeetInviteMapper.INSTANCE.vo2Db(invite));
    }

    // ---- phone calendar ----

    /**
     * Mirrors the meeting into the phone's first writable calendar: inserted once, then updated,
     * and deleted when the meeting is cancelled. Without the calendar permission or a calendar
     * nothing happens.
     */
    public static void syncCalendarEvent(MeetInviteVo invite) {
        Context context = AppContext.getInstance();
        if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        PrefsManager prefs = PrefsManager.getInstance();
        String key = EVENT_KEY_PREFIX + invite.getMeetingId();
        long eventId = prefs.getLong(key, -1L);
        if (invite.isCancel()) {
            if (eventId != -1L) {
                resolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null);
                prefs.putLongSync(key, -1L);
            }
            return;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, TextUtils.isEmpty(invite.getContent())
                ? context.getString(R.string.meet_audio_message) : invite.getContent());
        values.put(CalendarContract.Events.DTSTART, invite.getBeginTime());
        values.put(CalendarContract.Events.DTEND, invite.getEndTime() > invite.getBeginTime()
                ? invite.getEndTime() : invite.getBeginTime());
        values.put(CalendarContract.Events.EVENT_LOCATION, !TextUtils.isEmpty(invite.getRoomName())
                ? invite.getRoomName() : invite.getAddress());
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        if (eventId != -1L && resolver.update(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId),
                values, null, null) > 0) {
            return;
        }
        long calendarId = firstWritableCalendar(resolver);
        if (calendarId == -1L) {
            return;
        }
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
        if (uri != null) {
            prefs.putLongSync(key, ContentUris.parseId(uri));
        }
    }

    private static long firstWritableCalendar(ContentResolver resolver) {
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?",
                new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)}, null);
        if (cursor == null) {
            return -1L;
        }
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1L;
        } finally {
            cursor.close();
        }
    }

    // ---- sign-in code ----

    /**
     * The link a sign-in QR code holds: the app's host with cmd=meetsign, the meeting id and the
     * sign code scrambled with that id (see decryptSignCode).
     */
    public static String buildSignQrContent(long meetingId, String signCode) {
        String code = scramble(String.valueOf(meetingId), signCode == null ? "" : signCode);
        try {
            code = URLEncoder.encode(code, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always there
        }
        return "https://" + AppUrls.jHost + "/?cmd=meetsign&id=" + meetingId + "&code=" + code;
    }

    /**
     * Undoes buildSignQrContent's scrambling: the code is Base64 (URL-safe) of the sign code's
     * bytes XOR the bytes of the meeting id text, so a code only opens the meeting it was made
     * for. Null when the code is not of that form.
     */
    public static String decryptSignCode(String meetingId, String code) {
        if (TextUtils.isEmpty(meetingId) || TextUtils.isEmpty(code)) {
            return null;
        }
        try {
            byte[] data = Base64.decode(code, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            return new String(xor(data, meetingId.getBytes(UTF8)), UTF8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String scramble(String meetingId, String signCode) {
        byte[] data = xor(signCode.getBytes(UTF8), meetingId.getBytes(UTF8));
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    private static byte[] xor(byte[] data, byte[] key) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }

    // ---- sign dialog ----

    /**
     * The big sign-in button shrinks away and the small one takes its place.
     */
    public static void shrinkBigSign(final View bigSign, final View smallSign, View root) {
        bigSign.animate().scaleX(0f).scaleY(0f).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                bigSign.setVisibility(View.GONE);
                bigSign.setScaleX(1f);
                bigSign.setScaleY(1f);
                smallSign.setVisibility(View.VISIBLE);
                if (root != null) {
                    root.requestLayout();
                }
            }
        }).start();
    }
}
