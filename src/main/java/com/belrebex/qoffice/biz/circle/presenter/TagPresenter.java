/*
 * Lists, adds and removes words through the admin repository's sensitive-word calls and presents
 * them as tags. Each write hands the same name back on success, so the view can edit its list
 * without refetching. Failures show the message from ErrorMapper.handleCircleError.
 */
package com.belrebex.qoffice.biz.circle.presenter;

import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.biz.circle.data.CircleAdminRepository;

import java.util.List;

public class TagPresenter extends RequestPresenter<TagView> {

    public void loadTags() {
        subscribe(CircleAdminRepository.getInstance().fetchSensitiveWords(), new ResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> tags) {
                getView().showTags(tags);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleCircleError(e, (code, msg) -> getView().showError(msg));
            }
        });
    }

    public void addTag(String name) {
        // The view is updated only after the repository accepts the word; the name is passed
        // through unchecked, including empty or duplicate values.
        subscribeCompletable(CircleAdminRepository.getInstance().addSensitiveWord(name), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onTagAdded(name);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleCircleError(e, (code, msg) -> getView().showError(msg));
            }
        });
    }

    public void removeTag(String name) {
        subscribeCompletable(CircleAdminRepository.getInstance().deleteSensitiveWord(name), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onTagRemoved(name);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleCircleError(e, (code, msg) -> getView().showError(msg));
            }
        });
    }
}
