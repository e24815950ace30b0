/*
 * Lists the people of a mail, lets the user search them, open a person's details or write to them,
 * and passes the resolved contacts to call, chat and team-reminder screens. start hands over the
 * account, lists and subject as intent extras and the share payload through a static field.
 * onCreate reads these and builds the adapter, then a background task matches each entry's email
 * to a stored contact and writes it into that entry. Search, the title actions and the adapter all
 * work on that same peopleList.
 */
package com.belrebex.mail.activity.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.core.db.DbManager;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.detail.adapter.PeopleListAdapter;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.share.MailShareNavigator;
import com.belrebex.mail.vo.MailShareVO;
import com.belrebex.mail.vo.PeopleListVo;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.umeet.PhoneMeetingUtils;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.biz.workbench.newremind.CreateOrEditNewRemindActivity;
import com.belrebex.qoffice.file.EventTracker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeopleListActivity extends MailBaseActivity implements PeopleListAdapter.OnPeopleClickListener {
	// Share payload handed over by the launching screen; cleared in onDestroy
	public static MailShareVO shareVo;
    @BindView(R.id.title_more)
    View titleMore;
    @BindView(R.id.title_chat)
    View titleChat;
    @BindView(R.id.title_phone)
    View titlePhone;

	private ListView listView;
	private ImageView deleteButton;
	private EditText searchInput;
	private ListView searchResultList;
	private List<PeopleListVo> searchResults = new ArrayList<PeopleListVo>();
	private List<PeopleListVo> peopleList;
	private List<PeopleListVo> fromPersonList;
	private String subject;
	private PeopleListAdapter adapter;
	/**
	 * Filled on the background thread by loadUserInfo; only its size is read, to decide whether a
	 * refresh is needed.
	 */
	private Map<String, UserVo> userByEmail = new HashMap<>();
	private Account account;
	private UserVo currentUser;
	private long currentUid;

	/**
	 * Both lists are cast to Serializable for putExtra, so they must be serializable list types;
	 * the share payload skips the intent and is read back from shareVo.
	 */
	public static void start(Activity context, Account account, List<PeopleListVo> peopleList, List<PeopleListVo> fromPerson, String subject, MailShareVO mailShareVO) {
		Intent intent = new Intent(context, PeopleListActivity.class);
		intent.putExtra("Account", account);
		intent.putExtra("data", (Serializable) peopleList);
		intent.putExtra("fromPerson", (Serializable) fromPerson);
		intent.putExtra("subject", subject);
		shareVo = mailShareVO;
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: setContentView must precede ButterKnife.bind, and readIntentExtras and
		// initSearchViews must precede setupAdapter, which reads peopleList and attaches to
		// listView.
		MailManager.getInstance().prepare();
		setContentView(R.layout.activity_people_list);
		loadCurrentUser();
		ButterKnife.bind(this);
		initBack();
		readIntentExtras();
		initSearchViews();
		setupAdapter();
	}

	private void loadCurrentUser() {
		currentUid = Long.valueOf(LoginDataManager.getInstance().getUid());
		currentUser = DbManager.getInstance().getContactManager().getUserByUid(currentUid);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		account = (Account) intent.getSerializableExtra("Account");
		peopleList = (List<PeopleListVo>) intent.getSerializableExtra("data");
		fromPersonList = (List<PeopleListVo>) intent.getSerializableExtra("fromPerson");
		subject = intent.getStringExtra("subject");
	}

	/**
	 * Built from buildUserMap, so a contact that appears under several entries is listed once;
	 * passing false also drops the signed-in user by uid.
	 */
	private List<UserVo> getRecipientUsers(boolean includeCurrentUser) {
		List<UserVo> users = new ArrayList<>();
		Map<Long, UserVo> userMap = buildUserMap();
		if (!includeCurrentUser) {
			userMap.remove(currentUid);
		}
		users.addAll(userMap.values());
		return users;
	}

	/**
	 * Only entries whose UserVo is set, normally by loadUserInfo, are included; a later entry with
	 * the same uid replaces an earlier one, and the map's order is not the list order.
	 */
	private Map<Long, UserVo> buildUserMap() {
		Map<Long, UserVo> userMap = new HashMap<>();
		for (int i = 0; i < peopleList.size(); i++) {
			if (peopleList.get(i).getUserVo() != null) {
				userMap.put(peopleList.get(i).getUserVo().uid, peopleList.get(i).getUserVo());
			}
		}
		return userMap;
	}

	@OnClick(R.id.title_phone)
	void goCall() {
		EventTracker.onEvent(AnalyticsEvents.mailPeopleCall);
		// Call, chat and remind all pass every resolved contact, including the signed-in user if
		// listed, alongside currentUser itself.
		List<UserVo> users = new ArrayList<>();
		users.addAll(buildUserMap().values());
		MailShareNavigator.sendToUmeet(this, users, currentUser, subject, true);
	}

	@OnClick(R.id.title_chat)
	void goChat() {
		EventTracker.onEvent(AnalyticsEvents.mailPeopleChat);
		List<UserVo> users = new ArrayList<>();
		users.addAll(buildUserMap().values());
		MailShareNavigator.shareToMembers(this, users, currentUser, subject, true, shareVo);
	}

	@OnClick(R.id.title_more)
	void goYban() {
		EventTracker.onEvent(AnalyticsEvents.mailPeopleMore);
		List<UserVo> users = getRecipientUsers(true);
		MailShareNavigator.sendToTeamRemind(this, users, currentUser, subject, null, null, true);
	}

	private void initSearchViews() {
		this.listView = (ListView) findViewById(R.id.lv_people_list);
		this.searchInput = (EditText) findViewById(R.id.et_search);
		searchInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// With no one listed there is no adapter and nothing to filter or restore.
				if (adapter == null) {
					return;
				}
				// An empty field restores every person, titled entries too, with an empty keyword.
				if (TextUtils.isEmpty(s)) {
					searchResults.clear();
					searchResults.addAll(peopleList);
					adapter.setPeopleWithKeyword(searchResults, "");
					return;
				}
				filterPeople(s.toString());

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		this.deleteButton = (ImageView) findViewById(R.id.img_delete);
		this.searchResultList = (ListView) findViewById(R.id.search_listview);

		this.deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting empty text fires onTextChanged, which restores the full list before the
				// visibility swap below.
				searchInput.setText("");
				listView.setVisibility(View.VISIBLE);
				searchResultList.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Case-sensitive substring match on email, display name and, when resolved, the contact's
	 * name; for key "an", "Dana" matches but "ANNA" does not. Entries with a title are never
	 * included.
	 */
	private void filterPeople(String key) {
		searchResults.clear();
		for (PeopleListVo vo : peopleList) {
			if (TextUtils.isEmpty(vo.getTitle())) {
				UserVo userVo = vo.getUserVo();
				if (vo.getEmail().contains(key)
							|| vo.getName().contains(key)
							|| (userVo != null && userVo.name.contains(key))
						) {
					searchResults.add(vo);
				}
			}
		}
		adapter.setPeopleWithKeyword(searchResults, key);
	}

	private void setupAdapter() {
		// With no people, no adapter is created and no lookup runs, which is why the text watcher
		// checks for a null adapter.
		if (peopleList.size() != 0) {
			adapter = new PeopleListAdapter(this, account.getEmail(), this, peopleList);
			listView.setAdapter(adapter);
			loadUserInfo();
		}
	}

	private void loadUserInfo() {
		submitTask("queryPeople", new TaskCallback<Object>() {

			@Override
			public Object doBackground() throws Exception {
				if (peopleList.size() > 0) {
					for (int i = 0; i < peopleList.size(); i++) {
						if (TextUtils.isEmpty(peopleList.get(i).getTitle())){
							UserVo userVo = DbManager.getInstance().getContactManager().getUserByMail(peopleList.get(i).getEmail());
							if (userVo != null) {
								peopleList.get(i).setUserVo(userVo);
								userByEmail.put(peopleList.get(i).getEmail(), userVo);
							}
						}

					}
				}
				return super.doBackground();
			}

			@Override
			public void onComplete(Object ret) {
				// The list is redrawn only when at least one email was matched, since otherwise no
				// entry changed.
				if (userByEmail.size() > 0) {
					adapter.setPeople(peopleList);
				}
			}
		});
	}

	@Override
	public void onPeopleClick(PeopleListVo vo) {
		// A matched contact opens by uid with its stored name; otherwise the details open from the
		// email and display name.
		if (vo.getUserVo() != null) {
			PersonDetailActivity.startFromUid(this, vo.getUserVo().name, "" + vo.getUserVo().uid, "",
					FriendSource.SOURCE_NET);
		} else {
			PersonDetailActivity.startFromMail(this, vo.getEmail(), vo.getName());
		}
	}

	@Override
	public void onPeopleMailClick(PeopleListVo vo) {
		MailWriteActivity.startComposeWithAddress(this, vo.getUserVo() == null ? vo.getName() : vo.getUserVo().name, vo.getEmail());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// 10002 turns the returned uid array into a list for phone selection; 10003 builds a
			// team reminder from the returned members.
			if (requestCode == 10002) {
				long[] longArrayExtra = data.getLongArrayExtra("uids");
				List<Long> meetingUids = new ArrayList<>();
				for (long aLongArrayExtra : longArrayExtra) {
					meetingUids.add(aLongArrayExtra);
				}

				PhoneMeetingUtils.openPhoneSelectByIds(this, meetingUids);
			} else if (requestCode == 10003) {
				ArrayList<UserVo> members = new ArrayList<>();
				Serializable ser = data.getSerializableExtra("data");
				// Without a member extra the reminder gets an empty member list; with one, the
				// signed-in user is removed first.
				if (ser != null) {
					members = (ArrayList<UserVo>) ser;

					members = excludeSelf(members);
				}
				TeamRemindVo teamRemindVo = new TeamRemindVo();
				teamRemindVo.setContent(TextUtils.isEmpty(subject) ? getString(R.string.mail_no_subject) : subject);
				teamRemindVo.setFromSource(1);
				teamRemindVo.setMembersFromUserVo(members);
				CreateOrEditNewRemindActivity.startRemind(this, teamRemindVo);
			}
		}
	}

	private ArrayList<UserVo> excludeSelf(ArrayList<UserVo> members) {
		// Removes only the first entry with the signed-in uid and then stops, so removing inside
		// the loop never skips an index.
		for (int i = 0; i < members.size(); i++) {
			if (members.get(i).uid == currentUid) {
				members.remove(i);
				break;
			}
		}
		return members;
	}

	@Override
	protected void onDestroy() {
		// Cleared so the static field does not keep the share payload once this screen ends.
		shareVo = null;
		super.onDestroy();
	}

}
