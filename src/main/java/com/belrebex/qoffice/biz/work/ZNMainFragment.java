/*
 * Shows a portal home page in a web view once a ticket has been obtained for it. onCreateView uses
 * the stored token, or fetches one first, and loadAuthPage asks TicketAuthManager for a ticket.
 * handleTicket either opens the page with the ticket in its URL or, for a ticket ending in error,
 * lets the chain fetch a fresh token and ask once more. A common preference chooses which web
 * fragment class shows the page, and the subscriptions are held in mCompositeSubscription.
 */
package com.belrebex.qoffice.biz.work;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.core.BaseFragment;
import com.belrebex.core.common.NoTitleWebviewFragment;
import com.belrebex.core.common.NotitleWebViewX5Fragment;
import com.belrebex.core.common.RootWebViewFragment;
import com.belrebex.core.utils.RxUtils;
import com.belrebex.core.utils.SharePrefsManager;
import com.belrebex.qoffice.biz.auth.TicketAuthManager;
import com.belrebex.uban.R;

public class ZNMainFragment extends BaseFragment {


    private RootWebViewFragment webFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A stored token skips the fetch; with none, fetchToken runs first and loadAuthPage starts
        // only when it emits.
        String tick = SharePrefsManager.getInstance().getString("zn_auth_tgt");
        if (TextUtils.isEmpty(tick)){
            mCompositeSubscription.add(TicketAuthManager.getInstance().fetchToken().compose(RxUtils.applySchedulers()).subscribe(token ->
                    loadAuthPage(token)));
        }else {
            loadAuthPage(tick);
        }
        return inflater.inflate(R.layout.fragment_znmain, container, false);
    }

    private void loadAuthPage(String token){
        // handleTicket serves as the filter. A good ticket is shown and filtered out, which ends
        // the chain; a ticket ending in error passes on, the token is fetched again and a second
        // ticket is requested. The second result also goes to handleTicket, and if it too ends in
        // error nothing is shown and there is no further retry. Errors are only printed.
        mCompositeSubscription.add(TicketAuthManager.getInstance().getTicket("https://h5.portal.example/h5/app/#/memberHome/homeIndex", token)
                .filter(this::handleTicket)
                .flatMap(ticket -> {//如果没成功则重刷token
                    return TicketAuthManager.getInstance().fetchToken();
                })
                .flatMap(newToken -> {
                    return TicketAuthManager.getInstance().getTicket("https://h5.portal.example/h5/app/#/memberHome/homeIndex", newToken);
                })
                .subscribe(this::handleTicket, Throwable::printStackTrace));
    }


    /**
     * Returns true when the ticket must be retried, and false once the page has been shown.
     */
    public boolean handleTicket(String ticket) {
        if (ticket.endsWith("error")){
            return true;
        }else {
            showWebFragment("https://h5.portal.example/h5/app/#/memberHome/homeIndex?ticket="+ticket);
            return false;
        }
    }

    private void showWebFragment(String url) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // createWebFragment must run before the setters because it replaces webFragment; each call
        // adds a new fragment to the webview_fragment container.
        createWebFragment(url);
        webFragment.setShowTitle(false);
        webFragment.setShowProgress(true);
        webFragment.setTitleBarVisibility(0);
        ft.add(R.id.webview_fragment, webFragment);
        ft.commit();
        webFragment.setCanGoBack(false);
        webFragment.setShowMenu(false);
    }

    private void createWebFragment(String url) {
        // The set_browser flag picks NotitleWebViewX5Fragment when true and NoTitleWebviewFragment
        // otherwise; the instanceof check then casts to the chosen type to reach
        // setTopBarVisibility.
        boolean isShowX5 =  SharePrefsManager.getCommonInstance().getBoolean("set_browser")  ;
        webFragment = isShowX5 ? NotitleWebViewX5Fragment.newInstance(url) : NoTitleWebviewFragment.newInstance(url);
        if (webFragment instanceof NotitleWebViewX5Fragment) {
            ((NotitleWebViewX5Fragment) webFragment).setTopBarVisibility(0);
        } else {
            ((NoTitleWebviewFragment) webFragment).setTopBarVisibility(0);
        }
    }
}
