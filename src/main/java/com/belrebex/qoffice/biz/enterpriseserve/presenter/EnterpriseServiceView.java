/*
 * View contract for EnterpriseServicePresenter, adding nothing to LoadingView.
 */
package com.belrebex.qoffice.biz.enterpriseserve.presenter;

import com.belrebex.core.LoadingView;

public interface EnterpriseServiceView extends LoadingView {

}
