/*
 * Receives the shield lists as a pair, with users first and departments second, and a signal after
 * new shields are stored.
 */
package com.belrebex.qoffice.biz.circle.presenter;

import android.util.Pair;

import com.belrebex.core.LoadingView;
import com.belrebex.protocol.workcirclestruct.WQShieldDeptInfo;
import com.belrebex.protocol.workcirclestruct.WQShieldUserInfo;

import java.util.List;

public interface ShieldView extends LoadingView {

    void showShieldList(Pair<List<WQShieldUserInfo>, List<WQShieldDeptInfo>> pair);

    void onShieldAdded();
}
