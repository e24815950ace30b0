/*
 * Saves a memo from an edit screen by inserting or updating it through MemoService, and picks the
 * create or edit layout. saveMemo shows loading first. A memo whose voice path is local goes
 * through the file manager before the save, while others go straight to createMemo or updateMemo.
 * Both save methods hide loading and report onSaveSuccess or a mapped error message. The view must
 * also be an Android Context, because it is cast to one for the file callback and the voice
 * directory.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import android.content.Context;
import android.text.TextUtils;

import com.belrebex.component.util.DisposableUtils;
import com.belrebex.component.util.FileNameUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.workbench.dao.MemoService;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;

public class MemoEditPresenter {

  private MemoEditContract.MemoEditView view;
  private MemoService memoService;
  private long memoId;
  private CompositeDisposable disposable;

  public MemoEditPresenter(MemoEditContract.MemoEditView view, long memoId) {
    this.view = view;
    this.memoId = memoId;
    disposable = DisposableUtils.getOrCreateComposite(disposable);
    memoService = ManagerRegistry.getInstance().getMemoService();
  }

  /**
   * memoType 1 creates a memo; any other value updates, e.g. 2 calls updateMemo.
   */
  public void saveMemo(final MemoVO memo, final int memoType) {
    view.showLoading();
    // a local voice file is uploaded first and replaced by its remote url before saving
    if (TextUtils.isEmpty(memo.getVoiceUrl()) || memo.getVoiceUrl().startsWith("http")) {
      if (memoType == 1) {
        createMemo(memo);
      } else {
        updateMemo(memo);
      }
      return;
    }

    // Runs asynchronously: saveMemo returns at once, and the save starts only from onDataSuccess
    // while loading is still shown.
    ManagerRegistry.getInstance().getFileManager().downloadFileAsync(memo.getVoiceUrl(), false,
        new SafeCallback<String>((Context) view) {
          @Override
          public void onDataSuccess(String path) {
            // The local file is moved into the voice directory under the file name taken from the
            // returned path, e.g. a returned path ending in a.amr gives voiceDir/a.amr.
            File destFile = new File(FileUtils.getVoiceDir((Context) view), FileNameUtils.getFileName(path));
            File srcFile = new File(memo.getVoiceUrl());
            srcFile.renameTo(destFile);
            // From here on the memo carries the returned path instead of the local one, and that
            // path is what gets saved.
            memo.setVoiceUrl(path);

            if (memoType == 1) {
              createMemo(memo);
            } else {
              updateMemo(memo);
            }
          }

          @Override
          public void onException(int error, String errorMsg) {
            // The superclass handling runs first, then loading is cleared and the message shown.
            super.onException(error, errorMsg);
            view.hideLoading();
            view.showError(errorMsg);
          }
        });

  }

  /**
   * Does not call showLoading itself; saveMemo does that, so a direct call only gets the
   * hideLoading at the end. The new id from insertMemo is not used.
   */
  public void createMemo(MemoVO memoVO) {
    disposable.add(memoService.insertMemo(memoVO)
        .compose(RxTransformers.ioToMainTransformer())
        .subscribeWith(new DisposableObserver<Long>() {
          @Override
          public void onNext(Long aLong) {
            onMemoSaved(aLong);
          }

          void onMemoSaved(Long id) {
            view.hideLoading();
            view.onSaveSuccess();
          }

          @Override
          public void onError(Throwable e) {
            ErrorMapper.handleMeetSignError(e, (errorCode, errorMsg) -> {
              view.hideLoading();
              view.showError(errorMsg);
            });
          }

          @Override
          public void onComplete() {

          }
        }));
  }

  /**
   * Same flow as createMemo but through updateMemo, and the Long result is likewise ignored.
   */
  public void updateMemo(MemoVO memoVO) {
    disposable.add(memoService.updateMemo(memoVO)
        .compose(RxTransformers.ioToMainTransformer())
        .subscribeWith(new DisposableObserver<Long>() {
          @Override
          public void onNext(Long aLong) {
            onMemoSaved(aLong);
          }

          void onMemoSaved(Long id) {
            view.hideLoading();
            view.onSaveSuccess();
          }

          @Override
          public void onError(Throwable e) {
            ErrorMapper.handleMeetSignError(e, (errorCode, errorMsg) -> {
              view.hideLoading();
              view.showError(errorMsg);
            });
          }

          @Override
          public void onComplete() {

          }
        }));
  }

  public void showInitialView() {
    // Any positive id means an existing memo; zero or a negative id shows the create layout.
    if (memoId > 0) {
      view.showEditView();
    } else {
      view.showCreateView();
    }
  }
}
