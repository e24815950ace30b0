/*
 * Holds a repository for a presenter over a LoadingView but issues no requests of its own.
 */
package com.belrebex.qoffice.biz.reportform.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.core.RequestPresenter;
import com.belrebex.qoffice.biz.reportform.a.ReportRepository;
import com.belrebex.qoffice.biz.reportform.a.ReportRepositoryImpl;

public class PlaceholderPresenter extends RequestPresenter<LoadingView> {
    private ReportRepository repository = ReportRepositoryImpl.getInstance();

}
