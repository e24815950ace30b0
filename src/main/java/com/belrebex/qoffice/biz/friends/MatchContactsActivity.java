/*
 * Asks for contacts permission, reads the phone's address book on an IO thread, and sends it to
 * the friends manager to be matched. It then hands the result to AddContactsFriendActivity and
 * closes. A "first_match" preference, true until the first successful match, decides whether start
 * shows this screen or skips straight to the results screen. Address-book loading is tracked in
 * this class's own disposable set, which is disposed in onDestroy; the match request goes into the
 * inherited mCompositeSubscription.
 */
package com.belrebex.qoffice.biz.friends;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.DisposableUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.addressbook.ContactsLoader;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.friends.data.FriendDataManager;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.List;

public class MatchContactsActivity extends SwipeBackActivity {
	@BindView(R.id.back)
	View back;
	@BindView(R.id.btn_match)
	Button btnMatch;
	private FriendDataManager friendsData;

	private io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

	public static void start(Activity act) {
		// The preference defaults to true, so a user who has never matched always sees this screen
		// first.
		if (PrefsManager.getInstance().getBooleanWithDefault("first_match", true)) {
			Intent intent = new Intent(act, MatchContactsActivity.class);
			act.startActivity(intent);
		} else {
			AddContactsFriendActivity.launch(act);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_contacts);
		ButterKnife.bind(this);
		friendsData = ManagerRegistry.getInstance().getFriendsManager();
	}

	@Override
	@OnClick({R.id.back, R.id.btn_match})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.btn_match:
				EventTracker.onEvent(AnalyticsEvents.MATCH_CONTACTS_CLICK);
				// If permission is denied, a toast is shown and the screen stays open, so the user
				// can tap again.
				new com.tbruyelle.rxpermissions2.RxPermissions(this).request(Manifest.permission.READ_CONTACTS).subscribe(granted -> {
					if (granted) {
						loadPhoneContacts();
					} else {
						ToastUtils.showToast(MatchContactsActivity.this, "请在设置中授予权限");
					}
				});
				break;
		}
	}

	private void loadPhoneContacts() {
		// This progress dialog is closed by onContactsUnavailable when loading fails, or by either
		// branch inside matchContacts.
		showProgressDialog();
		subscriptions.add(ManagerRegistry.getInstance().getContactManager().getPhoneContacts(ContactsLoader.LoaderType.Normal).subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver() {
					@Override
					public void onNext(Object contactss) {
						// The observer is raw, so each item arrives as Object and is cast to a
						// contact list here.
						handleContacts((List<Contacts>) contactss);
					}

					@Override
					public void onError(Throwable e) {
						onContactsUnavailable();
					}

					@Override
					public void onComplete() {
					}

					public void handleContacts(List<Contacts> contactsList) {
						matchContacts(contactsList);
					}
				}));
	}

	public  void matchContacts(final List<Contacts> contacts) {
		// Skips the match if the activity has already finished, for example because the user left
		// while contacts were loading. The progress dialog is not hidden on this path.
		if (isFinished()) {
			return;
		}
		mCompositeSubscription.add(ManagerRegistry.getInstance().getFriendsManager().matchContacts(contacts, false).compose(RxTransformers.ioToWorkerTransformer()).subscribe((io.reactivex.functions.Consumer<List>) contactsMatchedVoList -> {
			// The preference is written synchronously before navigating, so the next call to start
			// already sees false and goes straight to AddContactsFriendActivity.
			PrefsManager.getInstance().putBooleanSync("first_match", false);
			hideProgressDialog();
			// The results are passed through a static field set before the launch, not through the
			// intent.
			AddContactsFriendActivity.matchedContacts = contactsMatchedVoList;
			AddContactsFriendActivity.launch(MatchContactsActivity.this);
			finish();
		}, throwable -> {
			hideProgressDialog();
			// Generic failure text is used unless the error code points to the no-contacts case
			// below.
			String errorMsg = getString(com.belrebex.base.R.string.match_failed);
			if (throwable instanceof AceException) {
				AceException e = (AceException) throwable;
				// the server has no contacts to match against
				if (e.getCode() == -90008) {
					errorMsg = getString(com.belrebex.base.R.string.match_failed_no_contacts);
				}
			}
			showToast(errorMsg);
		}));
	}

	public void onContactsUnavailable() {
		hideProgressDialog();
		String msg = getString(com.belrebex.base.R.string.cant_get_phones);
		showToast(msg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DisposableUtils.disposeQuietly(subscriptions);
	}
}
