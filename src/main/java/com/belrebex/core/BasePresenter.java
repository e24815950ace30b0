/*
 * Base presenter holding the attached view and a CompositeDisposable for its work; detachView
 * releases that work through DisposableUtils and drops the view, after which getView() returns
 * null.
 */
package com.belrebex.core;

import com.belrebex.component.util.DisposableUtils;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter<T extends ErrorView> {

    private T view;

    protected CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(T view) {
        this.view = view;
    }

    public void detachView() {
        DisposableUtils.disposeQuietly(disposables);
        this.view = null;
    }

    public T getView() {
        return view;
    }

}
