/*
 * Searches contacts as the user types and opens a person's detail screen from the result list.
 * Each text change trims the input and sends it to one of two search-manager calls chosen by the
 * launch type. Both calls fill the same adapter with a null placeholder at row 0, followed by the
 * matches. Tapping row 0 looks the typed text up as a phone number, first in the local database
 * and then through the friends data manager. Tapping any other row opens that contact. A not-found
 * dialog is created once and reused for later misses.
 */
package com.belrebex.qoffice.biz.friends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;
import com.belrebex.qoffice.biz.friends.adapter.SearchContactsAdapter;
import com.belrebex.qoffice.biz.friends.data.FriendDataManager;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.friends.model.ContactsMatchedVo;
import com.belrebex.qoffice.biz.friends.model.SimpleUser;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class FriendsSearchActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {

	@BindView(R.id.search_list)
	ListView searchList;
	@BindView(com.belrebex.base.R.id.empty_view)
	TextView emptyView;
	@BindView(R.id.back)
	View back;
	@BindView(com.belrebex.base.R.id.et_search)
	EditText searchInput;

	@BindView(com.belrebex.base.R.id.img_delete)
	View imgDelete;
	private SearchContactsAdapter searchAdapter;
	private CommonDialog notFoundDialog;
	/**
	 * Launch type read in onCreate. A value of 1 searches through searchAllMobile, 2 through
	 * searchAllMobileForCy, and any other value runs no search at all.
	 */
	private int searchType = 1;
	private FriendDataManager friendsData;

	/**
	 * The type is stored under the extra key "type". onCreate falls back to 1 only when the extra
	 * is absent, so callers should pass 1 or 2.
	 */
	public static void start(Activity act, int type) {
		Intent intent = new Intent(act, FriendsSearchActivity.class);
		intent.putExtra("type", type);
		act.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_friends_search);
		ButterKnife.bind(this);

		searchType = getIntent().getIntExtra("type", 1);
		friendsData = ManagerRegistry.getInstance().getFriendsManager();
		setupListeners();
	}

	/**
	 * Must run after binding, because it needs searchInput and searchList. The adapter starts with
	 * no contacts and an empty keyword.
	 */
	private void setupListeners() {
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Trimming makes input of only spaces count as empty; for example, "  " hides the
				// list.
				String keyword = s.toString().trim();
				search(keyword);
			}
		});

		searchInput.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int i, KeyEvent keyEvent) {
				// onKey fires on both key down and key up, so this can run twice per press.
				// Returning false still lets the edit text handle Enter itself.
				if (i == KeyEvent.KEYCODE_ENTER) {
					hideKeyBoard();
				}

				return false;
			}
		});

		DensityUtils.showKeyboard(this, searchInput);
		searchAdapter = new SearchContactsAdapter(FriendsSearchActivity.this, null, "");
		searchList.setAdapter(searchAdapter);
		searchList.setOnItemClickListener(this);
	}

	/**
	 * An empty keyword hides the list but still runs the search, so the result callback still
	 * refreshes the adapter and the empty view.
	 */
	private void search(String keyword) {
		if (TextUtils.isEmpty(keyword)) {
			searchList.setVisibility(View.GONE);
		} else {
			searchList.setVisibility(View.VISIBLE);
			searchAdapter.setKeyword(keyword);
		}

		switch (searchType) {
			case 1:
				searchAllMobile2(keyword);
				break;
			case 2:
				searchAllMobileForCy2(keyword);
				break;
			default:
				break;
		}
	}

	@Override
	@OnClick({R.id.back, com.belrebex.base.R.id.et_search, com.belrebex.base.R.id.img_delete})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			// Clicks on the search field are bound, but they need no action here.
			case com.belrebex.base.R.id.et_search:
				break;
			case com.belrebex.base.R.id.img_delete:
				// Clearing the text fires afterTextChanged, which runs an empty search and hides
				// the list.
				searchInput.setText("");
				break;

			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		// Row 0 is the placeholder added in the result callbacks. It stands for the typed number
		// rather than for a stored contact.
		if (position == 0) {
			EventTracker.onEvent(AnalyticsEvents.SEARCH_BY_PHONE_CLICK);
			final String keyword = searchInput.getText().toString().trim();
			List<UserVo> userVos = DbManager.getInstance().getContactManager().queryUsersByMobilePhone(keyword);
			// If several local users share the number, only the first is opened, because the loop
			// breaks after one iteration.
			if (userVos != null && userVos.size() > 0) {
				for (UserVo vo : userVos) {
					// The uid is turned into a string by concatenation; for example, uid 42
					// becomes "42".
					PersonDetailActivity.startFromUid(this, vo.name, vo.uid + "", vo.mobile, FriendSource.SOURCE_NET);
					break;
				}
			} else {
				try {
					searchUserByPhone(keyword);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// Positions map directly to the adapter list. Because of the placeholder at 0,
			// position 3 is the third real match.
			Contacts t = searchAdapter.getContact(position);
			PersonDetailActivity.startFromUid(this, t.getName(), null, t.getPhoneNumber(), FriendSource.SOURCE_NET);
		}

	}

	@Override
	protected void onPause() {
		// The keyboard is hidden before super.onPause so that it does not stay up over the next
		// screen.
		DensityUtils.hideKeyboard(this, searchInput);
		super.onPause();
	}

	private void searchAllMobile2(final String keyword) {

		ManagerRegistry.getInstance().getSearchManager().searchAllMobile(keyword, new SafeCallback<List<ViewItem>>(this) {
			@Override
			public void onDataSuccess(List<ViewItem> userVOs) {
				showSearchResults(userVOs);
			}

			public void showSearchResults(List<ViewItem> list) {
				final ArrayList<Contacts> contacts = new ArrayList<>();
				// ViewItems without a mobileItemVO are skipped, so the list holds only phone
				// matches.
				for (int i = 0; i < list.size(); i++) {
					Contacts contacts1 = list.get(i).mobileItemVO;
					if (contacts1 != null) {
						contacts.add(contacts1);
					}
				}
				// the first row stands for looking up the typed number itself
				contacts.add(0, null);
				searchAdapter.setContacts(contacts);

				// A size of 1 means only the placeholder is present, that is, no matches. The
				// empty view is then shown, while row 0 stays tappable for a number lookup.
				if (contacts.size() == 1) {
					emptyView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.GONE);
				}
			}
		});
	}

	private void searchAllMobileForCy2(String keyword) {
		ManagerRegistry.getInstance().getSearchManager().searchAllMobileForCy(keyword, new SafeCallback<List<ViewItem>>(this) {
			@Override
			public void onDataSuccess(List<ViewItem> userVOs) {
				showSearchResults(userVOs);
			}

			public void showSearchResults(List<ViewItem> list) {
				ArrayList<Contacts> contacts = new ArrayList<>();
				for (int i = 0; i < list.size(); i++) {
					// Same shape as searchAllMobile2, but this method reads contactsMatchedVo and
					// converts each item with toContacts.
					ContactsMatchedVo contacts1 = list.get(i).contactsMatchedVo;
					if (contacts1 != null) {
						contacts.add(contacts1.toContacts());
					}
				}
				// the first row stands for looking up the typed number itself
				contacts.add(0, null);
				searchAdapter.setContacts(contacts);

				if (contacts.size() == 1) {
					emptyView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.GONE);
				}

			}
		});

	}


	private void searchUserByPhone(String keyword) throws Exception {
		// The progress dialog is hidden in both the success path and the error path of the
		// callback below.
		showProgressDialog();
		friendsData.fetchUserInfo(keyword, new SafeCallback<SimpleUser>(this) {
			@Override
			public void onDataSuccess(SimpleUser simpleUser) {
				handleUser(simpleUser);
			}

			@Override
			public void onException(int errorCode, String errorInfo) {
				hideProgressDialog();
				// Only code 500 is treated as "no such user"; any other failure just closes the
				// progress dialog.
				if (errorCode == 500) {
					showUserNotExistDialog();
				}
			}

			public void handleUser(SimpleUser simpleUser) {
				hideProgressDialog();
				// A null user closes the progress dialog without navigating anywhere.
				if (simpleUser != null) {
					PersonDetailActivity.startFromFriend(FriendsSearchActivity.this, null, simpleUser, FriendSource.SOURCE_NET);
				}
			}
		});
	}

	private void showUserNotExistDialog() {
		// The dialog is created lazily on the first miss and reused afterwards. Its confirm
		// listener is empty.
		if (notFoundDialog == null) {
			notFoundDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
				@Override
				public void onConfirm() {
				}
			});
		}
		notFoundDialog.setTitleAndDesc("", getString(com.belrebex.base.R.string.user_does_not_exist));
		notFoundDialog.show();
	}

}
