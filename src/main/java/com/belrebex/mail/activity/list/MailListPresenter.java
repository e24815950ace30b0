package com.belrebex.mail.activity.list;

import com.fsck.k9.mail.Flag;
import com.belrebex.base.R;
import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.component.util.DisposableUtils;
import com.belrebex.mail.Account;
import com.belrebex.mail.model.MailMessage;
import com.belrebex.mail.manager.MailManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.xutils.x;

public class MailListPresenter {
  private MailListContract.MailListView view;
  private MailManager mailManager;
  private CompositeDisposable disposables;

  public MailListPresenter(MailListContract.MailListView view) {
    this.view = view;
    mailManager = MailManager.getInstance();
    // Every subscription below is added to this composite.
    disposables = DisposableUtils.getOrCreateComposite(disposables);
  }

  public void loadMessages(Account account, String folderName) {
    Observable<List<MailMessage>> observable;
    // The flagged box is not a server folder: its mails are fetched across the whole account.
    if (x.app().getString(R.string.mail_flag_box).equals(folderName)) {
      // 加载星标邮件
      observable = mailManager.getFlaggedMessages(account);
    } else {
      observable = mailManager.getMessages(account, folderName);
    }
    disposables.add(observable.subscribeOn(AndroidSchedulers.mainThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(new DisposableObserver<List<MailMessage>>() {
          @Override
          public void onNext(List<MailMessage> value) {
            // Each emitted list goes to the view, so a source that emits more than once refreshes
            // the list each time.
            showMessages(value);
          }

          @Override
          public void onComplete() {
            view.hideLoading();
          }

          @Override
          public void onError(Throwable throwable) {
            // Failures only hide the loading state; the view gets no error.
            view.hideLoading();
          }

          public void showMessages(List<MailMessage> messages) {
            view.showMessages(messages);
          }
        }));
  }

  public void applyMessageAction(Account account, String folderName, boolean delete, MailManager.MailManagerListener listener) {
    // Bulk actions do nothing in the flagged box.
    if (x.app().getString(R.string.mail_flag_box).equals(folderName)) {
      return;
    }
    mailManager.syncFolder(account, folderName, delete, new TaskCallback() {
          @Override
          public void onProgress(long current, long total, Object... progress) {
            // Every progress update must carry the MailMessage as its first argument, or the cast
            // fails.
            MailMessage message = (MailMessage) progress[0];
            view.onMessageProgress(message);
          }

          @Override
          public void onComplete(Object result) {
            view.onActionComplete();
          }

          @Override
          public void onException(Throwable throwable) {
            view.onError(throwable);
          }
        }, listener);
  }

  public void markAsRead(Account account, String folderName, String uid) {
    view.showLoading();
    mailManager.markAsRead(account, folderName, uid, new TaskCallback() {
          @Override
          public void onComplete(Object result) {
            view.hideLoading();
          }

          @Override
          public void onException(Throwable throwable) {
            view.hideLoading();
          }
        });
  }

  public void syncFolder(Account account, String folderName) {
    view.showLoading();

    disposables.add(mailManager.syncFolder(account, folderName)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(new DisposableCompletableObserver() {
        @Override
        public void onComplete() {
          view.hideLoading();
          // The list is reloaded only after a successful sync, never after an error.
          view.onMessagesReloaded();
        }

        @Override
        public void onError(Throwable e) {
          view.hideLoading();
        }
      })
    );
  }

  public void setFlag(final Account account, final MailMessage message, final String folderName, final Flag flag) {
    view.showLoading();
    disposables.add(Completable.fromAction(() -> mailManager.setFlag(account, message, folderName, flag))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(new DisposableCompletableObserver() {

        @Override
        public void onComplete() {
          view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
          view.hideLoading();
        }
      }));
  }

  /**
   * The list is final so the callback can hand the same mails back to the view.
   */
  public void deleteMessages(final List<MailMessage> messages) {
    view.showLoading();
    disposables.add(Completable.fromAction(() -> mailManager.deleteMessages(messages))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(new DisposableCompletableObserver() {
        @Override
        public void onComplete() {
          view.hideLoading();

          // Called only on success, with the exact list that was deleted.
          view.onMessagesSaved(messages);
        }

        @Override
        public void onError(Throwable e) {
          view.hideLoading();
        }
      }));
  }

  public void markAsUnread(final Account account, final MailMessage message, final String folderName) {
    view.showLoading();
    disposables.add(Completable.fromAction(() -> mailManager.markUnread(account, message, folderName, null))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(new DisposableCompletableObserver() {
        @Override
        public void onComplete() {
          view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
          view.hideLoading();
        }
      }));
  }
}
