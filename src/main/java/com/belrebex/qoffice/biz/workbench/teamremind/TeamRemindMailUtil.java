/*
 * Helpers that compare reminders, look up member email addresses in the local contact database and
 * compose notification mails. Member uids are parsed as longs and used as the keys of the
 * uid-to-address map that the contact manager returns. The send methods pick an event or a team
 * template by the reminder's type and fill it with a body built from the reminder's voice and text
 * content.
 */
package com.belrebex.qoffice.biz.workbench.teamremind;

import android.content.Context;
import android.text.TextUtils;

import com.fsck.k9.mail.Address;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindMemberVo;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class TeamRemindMailUtil {
  /**
   * Returns true at the first difference it finds, checking content text, then voice URL, then
   * member count, then members of the old list that are absent from the new one by equals.
   * Example: old [A, B] and new [A, C] have the same size, removeAll leaves [B], so the result is
   * true.
   */
  static boolean isRemindChanged(TeamRemindVo oldRemindEntity, TeamRemindVo newRemindEntity) {
    if (!StringUtils.isSameText(oldRemindEntity.getContent(), newRemindEntity.getContent())) {
      return true;
    }

    if (!StringUtils.isSameText(oldRemindEntity.getVoiceUrl(),
      newRemindEntity.getVoiceUrl())) {
      return true;
    }

    if (newRemindEntity.getMembers().size() != oldRemindEntity.getMembers()
      .size()) {
      return true;
    }

    List<TeamRemindMemberVo> diffList = new ArrayList<>(oldRemindEntity.getMembers());
    diffList.removeAll(newRemindEntity.getMembers());

    if (!CollectionUtils.isEmpty(diffList)) {
      return true;
    }

    return false;
  }

  /**
   * Only members with the remind flag are queried. A uid that is not a decimal number throws
   * NumberFormatException.
   */
  static Map<Long, Address> queryRemindEmails(List<TeamRemindMemberVo> members) {
    List<Long> uids = new ArrayList<>();
    for (TeamRemindMemberVo m : members) {
      if (m.isRemind()) {
        uids.add(Long.parseLong(m.getUid()));
      }
    }

    return DbManager.getInstance().getContactManager().queryUsersEmailByUidList(uids);
  }

  private static Map<Long, Address> queryAllMemberEmails(List<TeamRemindMemberVo> members) {
    List<Long> uids = new ArrayList<>();
    for (TeamRemindMemberVo m : members) {
      uids.add(Long.parseLong(m.getUid()));
    }

    return DbManager.getInstance().getContactManager().queryUsersEmailByUidList(uids);
  }

  /**
   * Has no effect unless the reminder pushes mail. A member is marked as bound when its uid is a
   * key in the address map; when no addresses come back, every member is marked unbound.
   */
  static void updateBindingMail(TeamRemindVo remindEntity) {
    if (remindEntity.isPushMail()) {
      Map<Long, Address> emailMap = queryAllMemberEmails(remindEntity.getMembers());
      if (CollectionUtils.isEmpty(emailMap)) {
        for (TeamRemindMemberVo m : remindEntity.getMembers()) {
          m.setBindingMail(false);
        }
      } else {
        Set<Long> set = emailMap.keySet();
        for (TeamRemindMemberVo m : remindEntity.getMembers()) {
          if (set.contains(Long.valueOf(m.getUid()))) {
            m.setBindingMail(true);
          } else {
            m.setBindingMail(false);
          }
        }
      }
    }
  }

  /**
   * Four cases: voice plus text gives the audio label followed by the text; text alone gives the
   * text; voice alone gives the label; neither gives an empty string.
   */
  private static String buildContentText(TeamRemindVo remindEntity) {
    String text = "";
    if (!TextUtils.isEmpty(remindEntity.getVoiceUrl()) &&
      !TextUtils.isEmpty(remindEntity.getContent())) {
      text = AppContext.getInstance().getString(R.string.meet_audio_message)
        + remindEntity.getContent();
    } else if (TextUtils.isEmpty(remindEntity.getVoiceUrl()) &&
      !TextUtils.isEmpty(remindEntity.getContent())) {
      text = remindEntity.getContent();
    } else if (!TextUtils.isEmpty(remindEntity.getVoiceUrl()) &&
      TextUtils.isEmpty(remindEntity.getContent())) {
      text = AppContext.getInstance().getString(R.string.meet_audio_message);
    }

    return text;
  }

  /**
   * Formats the body template with the built text as its argument, then passes the addresses,
   * topic and body to the mail manager.
   */
  static void sendCreatedMail(Context context, TeamRemindVo remindEntity, Address[] addresses) {
    String topic = context.getString(
      remindEntity.isEventRemind() ? R.string.event_mail_out : R.string.team_mail_out);
    String content = context.getString(
      remindEntity.isEventRemind() ? R.string.event_mail_out_content : R.string.team_mail_out_content,
      buildContentText(remindEntity));
    MailManager.getInstance().sendMail(context, addresses, topic, content);
  }

  static void sendChangedMail(Context context, TeamRemindVo remindEntity, Address[] addresses) {
    String topic = context.getString(
      remindEntity.isEventRemind() ? R.string.event_mail_change : R.string.team_mail_change);
    // The body templates for change and cancel mails come from the base module's R class, while
    // their topics come from this module's R class.
    String content = context.getString(
      remindEntity.isEventRemind() ? com.belrebex.base.R.string.event_mail_change_content
        : com.belrebex.base.R.string.team_mail_change_content,
      buildContentText(remindEntity));
    MailManager.getInstance().sendMail(context, addresses, topic, content);
  }

  static void sendCancelMail(Context context, TeamRemindVo remindEntity, Address[] addresses) {
    String topic = context.getString(
      remindEntity.isEventRemind() ? R.string.event_mail_cancel : R.string.team_mail_cancel);
    String content = context.getString(
      remindEntity.isEventRemind() ? com.belrebex.base.R.string.event_mail_cancel_content
        : com.belrebex.base.R.string.team_mail_cancel_content, buildContentText(remindEntity));
    MailManager.getInstance().sendMail(context, addresses, topic, content);
  }

  /**
   * Unlike the other send methods, this one uses the built text itself as the body, with no
   * template around it.
   */
  static void sendRemindMail(Context context, TeamRemindVo remindEntity, Address[] addresses) {
    String topic = context.getString(
      remindEntity.isEventRemind() ? R.string.event_remind : R.string.team_remind);
    MailManager.getInstance().sendMail(context, addresses, topic, buildContentText(remindEntity));
  }
}
