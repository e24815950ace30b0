/*
 * Drives the team reminder detail screen: it loads a reminder, saves edits and removes the current
 * user from a reminder through the repository, showing progress and results on the view. Each
 * operation shows loading first and chains its asynchronous steps through Runnable callbacks. One
 * composite disposable tracks all of these steps, so destroy can cancel them. Saving an event
 * reminder runs three steps in order: refreshing each member's mail binding, removing members
 * through the repository, then mailing. Only the repository step can stop that chain and report an
 * error.
 */
package com.belrebex.qoffice.biz.workbench.teamremind;

import android.content.Context;

import com.fsck.k9.mail.Address;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DisposableUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.dao.TeamRemindRepository;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindMemberVo;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.observers.DisposableObserver;

import java.util.Map;

class TeamRemindDetailPresenter {
  private TeamRemindDetailContract.View view;

  private TeamRemindRepository model;

  private io.reactivex.disposables.CompositeDisposable disposable;

  /**
   * The repository comes from the shared registry, so the presenter does not own its lifecycle.
   */
  TeamRemindDetailPresenter(TeamRemindDetailContract.View view) {
    this.view = view;
    this.model = ManagerRegistry.getInstance().getTeamRemindRepository();
    this.disposable = DisposableUtils.getOrCreateComposite(disposable);
  }

  /**
   * Last step of both save paths: it hides progress, then tells the view the submission finished.
   */
  private void finishLoading() {
    view.hideLoading();
    view.showSubmitted();
  }

  /**
   * For an event reminder the callbacks nest, so each step starts only after the previous one
   * calls its success Runnable. A failure in a mail step still runs the next step, while a
   * repository failure ends the chain with an error.
   */
  public void submit(final TeamRemindVo remindVo) {
    view.showLoading();
    if (remindVo.isEventRemind()) {
      refreshBindingMail(remindVo, () -> updateEvent(remindVo, () -> {
        subscribeMail(remindVo, () -> finishLoading());
      }));
    } else {
      updateTeamRemind(remindVo, () -> finishLoading());
    }
  }

  /**
   * Deletes the reminder for the current user, passing 0L as the second repository argument, then
   * mirrors the change in the local object.
   */
  public void deleteSelf(final TeamRemindVo remindVo) {
    view.showLoading();

    disposable.add(model.deleteTeamRemind(remindVo.getRemindId(), 0L)
        .compose(RxTransformers.completableIoToMain())
        .subscribeWith(new DisposableCompletableObserver() {
          @Override
          public void onComplete() {
            remindVo.setPersonDelete(true);
            // Only the first member whose uid equals the logged-in uid is flagged; the loop stops
            // there, and no member is flagged if none matches.
            for (TeamRemindMemberVo memberVo : remindVo.getMembers()) {
              if (LoginDataManager.getInstance().getUid().equals(memberVo.getUid())) {
                memberVo.setDelete(true);
                break;
              }
            }
            view.hideLoading();
            view.showCancelled();
          }

          @Override
          public void onError(Throwable e) {
            // The mapper hands back a code and a message; only the message reaches the view.
            ErrorMapper.handleMeetSignError(e, (integer, s) -> {
              view.hideLoading();
              view.showError(s);
            });
          }
        }));
  }

  public void loadDetail(TeamRemindVo remindVo) {
    view.showLoading();

    // Unlike the other calls, this stream gets no thread transformer, so its callbacks run
    // wherever findTeamRemind emits. Each emission hides loading and shows that result. Completion
    // does nothing, so a stream that completes without emitting leaves loading visible.
    disposable.add(model.findTeamRemind(remindVo.getRemindId())
        .subscribeWith(new DisposableObserver<TeamRemindVo>() {
          @Override
          public void onNext(TeamRemindVo result) {
            showRemind(result);
          }

          public void showRemind(TeamRemindVo result) {
            view.hideLoading();
            view.showRemind(result);
          }

          @Override
          public void onError(Throwable e) {
            ErrorMapper.handleMeetSignError(e, (integer, s) -> {
              view.hideLoading();
              view.showError(s);
            });
          }

          @Override
          public void onComplete() {
          }
        }));
  }

  /**
   * Does nothing unless the reminder pushes mail. The view is cast to Context, so the view
   * implementation must be a Context or this throws ClassCastException. Only members flagged for
   * reminding are looked up, and mail goes out only when at least one address is found, using the
   * cancellation template.
   */
  private void sendPushMail(TeamRemindVo remindVo) {
    if (!remindVo.isPushMail()) {
      return;
    }

    Context context = (Context) view;

    Map<Long, Address> map = TeamRemindMailUtil.queryRemindEmails(remindVo.getMembers());
    if (!CollectionUtils.isEmpty(map)) {
      TeamRemindMailUtil.sendCancelMail(context, remindVo, map.values()
          .toArray(new Address[map.size()]));
    }
  }

  /**
   * Wraps the mail send in a Completable. Any failure, including a thrown exception, still runs
   * success, so a mail problem never blocks finishing the save.
   */
  private void subscribeMail(TeamRemindVo remindVo, Runnable success) {
    disposable.add(io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> {
      sendPushMail(remindVo);
      emitter.onComplete();
    })
        .compose(RxTransformers.completableIoToMain())
        .subscribeWith(new DisposableCompletableObserver() {
          @Override
          public void onComplete() {
            if (success != null) {
              success.run();
            }
          }

          @Override
          public void onError(Throwable e) {
            if (success != null) {
              success.run();
            }
          }
        }));
  }

  /**
   * Updates each member's mail-binding flag before the members are written; like subscribeMail, it
   * moves on even after an error.
   */
  private void refreshBindingMail(TeamRemindVo remindVo, Runnable success) {

    disposable.add(io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> {
      TeamRemindMailUtil.updateBindingMail(remindVo);
      emitter.onComplete();
    })
        .compose(RxTransformers.completableIoToMain())
        .subscribeWith(new DisposableCompletableObserver() {
          @Override
          public void onComplete() {
            if (success != null) {
              success.run();
            }
          }

          @Override
          public void onError(Throwable e) {
            if (success != null) {
              success.run();
            }
          }
        }));
  }

  /**
   * Removes members through the repository. On failure success is not run, so the event chain
   * stops there and the mapped error is shown.
   */
  private void updateEvent(TeamRemindVo remindVo, Runnable success) {

    disposable.add(model.removeTeamRemindMember(remindVo)
        .compose(RxTransformers.completableIoToMain())
        .subscribeWith(new DisposableCompletableObserver() {
          @Override
          public void onComplete() {
            if (success != null) {
              success.run();
            }
          }

          @Override
          public void onError(Throwable e) {
            ErrorMapper.handleMeetSignError(e, (integer, s) -> {
              view.hideLoading();
              view.showError(s);
            });
          }
        }));
  }

  /**
   * Save path for non-event reminders: it syncs the whole reminder and finishes on success, or
   * shows the mapped error.
   */
  private void updateTeamRemind(TeamRemindVo remindVo, Runnable success) {

    disposable.add(model.syncTeamRemind(remindVo)
        .compose(RxTransformers.completableIoToMain())
        .subscribeWith(new DisposableCompletableObserver() {
          @Override
          public void onComplete() {
            if (success != null) {
              success.run();
            }
          }

          @Override
          public void onError(Throwable e) {
            ErrorMapper.handleMeetSignError(e, (integer, s) -> {
              view.hideLoading();
              view.showError(s);
            });
          }
        }));
  }

  /**
   * Disposing the composite stops pending callbacks from reaching the view before the view is
   * released. The presenter must not be used after this, because view is null.
   */
  public void destroy() {
    DisposableUtils.disposeQuietly((io.reactivex.disposables.Disposable) disposable);
    view = null;
  }
}
