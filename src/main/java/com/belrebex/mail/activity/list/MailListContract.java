/*
 * Defines the callbacks a mail list screen receives: command completion, per-message progress,
 * loaded, saved or reloaded message lists, and errors, which implementers may ignore through the
 * empty default.
 */
package com.belrebex.mail.activity.list;

import com.belrebex.core.LoadingView;
import com.belrebex.mail.model.MailMessage;

import java.util.List;

public interface MailListContract {
  /**
   * 邮件列表视图
   */
  interface MailListView extends LoadingView {

    /**
     * 命令回调
     */
    void onActionComplete();

    void onMessageProgress(MailMessage message);

    /**
     * 加载邮件
     */
    void showMessages(List<MailMessage> messages);

    /**
     * 删除邮件成功
     */
    void onMessagesSaved(List<MailMessage> messages);

    /**
     * 重新加载列表
     */
    void onMessagesReloaded();

    /**
     * 异常
     */
    default void onError(Throwable throwable) {
    }
  }
}
