/*
 * Holds one mail account's settings and supplies them to the mail library through StoreConfig:
 * store and transport URIs, special folder names, per-network compression and the signature.
 * Remote and local store objects come from their factories, which are passed the account itself.
 * Several StoreConfig answers are fixed constants here, and the inbox and outbox names do not
 * depend on the stored folder fields. The constructor gives each account a random UUID, which also
 * names its database file, and a default signature from app resources, so an application context
 * must be available.
 */
package com.belrebex.mail;

import android.content.Context;

import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.NetworkType;
import com.fsck.k9.mail.Store;
import com.fsck.k9.mail.store.RemoteStore;
import com.fsck.k9.mail.store.StoreConfig;
import com.belrebex.component.AppContext;
import com.belrebex.mail.store.LocalStore;
import com.belrebex.mail.manager.AccountSettings;
import com.belrebex.mail.vo.MailConfig;

import java.io.File;
import java.io.Serializable;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Account implements StoreConfig, Serializable {
	public static final String OutboxFolderName = "Outbox";

	/**
	 * Starts at DEFAULT_VISIBLE_LIMIT (20) and changes only through setCurrentSize.
	 */
	private int currentSize = DEFAULT_VISIBLE_LIMIT;

	private int maximumAutoDownloadMessageSize = 32768;


	private boolean isDefault;
	private String email;

	private boolean haveLoginSMTP = true;

	public MailConfig config = null;

	private String mStoreUri;

	private String mTransportUri;

	private boolean subscribedFoldersOnly;

	public static final int DEFAULT_VISIBLE_LIMIT = 20;

	private String mInboxFolderName;
	private String mOutboxFolderName;
	private String mDraftsFolderName;
	private String mTrashFolderName;
	private String mSpamFolderName;
	private String mSentFolderName;

	private String mArchiveFolderName;

	private String mAutoExpandFolderName;
	private String mDeletedFolderName;
	/**
	 * Compression choice for each network type; a missing entry means compression is on.
	 * ConcurrentHashMap rejects null keys, so setCompression needs a non-null network type.
	 */
	private final Map<NetworkType, Boolean> compressionMap = new ConcurrentHashMap<NetworkType, Boolean>();

	private String mSign = null;

	private String mUuid;

	/**
	 * Lowercases the store URI, so one must be set before this is called. A URI containing "imap"
	 * counts only if it does not also contain "pop3"; for example, an imap+ssl URI gives true.
	 */
	public boolean isImap() {
		String str = getStoreUri().toLowerCase();
		boolean isImap = false;
		if (!str.contains("pop3") && str.contains("imap"))
			isImap = true;
		return isImap;
	}

	public Account() {
		mUuid = UUID.randomUUID().toString();
		mSign = AppContext.getContext().getResources().getString(com.belrebex.base.R.string.mail_from);
	}

	public boolean isHaveLoginSMTP() {
		return haveLoginSMTP;
	}

	public void setHaveLoginSMTP(boolean havLoginSMTP) {
		this.haveLoginSMTP = havLoginSMTP;
	}

	/**
	 * The URIs and the subscribed-only flag are read and written under the account's lock, so a
	 * change made on one thread is seen by store code on another.
	 */
	@Override
	public synchronized String getStoreUri() {
		return mStoreUri;
	}

	@Override
	public synchronized String getTransportUri() {
		return mTransportUri;
	}

	@Override
	public int getMaximumAutoDownloadMessageSize() {
		return maximumAutoDownloadMessageSize;
	}

	/**
	 * These StoreConfig answers are constants: display count and idle refresh are 0, and remote
	 * search, full-text search and push polling are off.
	 */
	@Override
	public int getDisplayCount() {
		return 0;
	}

	@Override
	public boolean allowRemoteSearch() {
		return false;
	}

	@Override
	public boolean isRemoteSearchFullText() {
		return false;
	}

	@Override
	public boolean isPushPollOnConnect() {
		return false;
	}

	@Override
	public int getIdleRefreshMinutes() {
		return 0;
	}


	public Store getRemoteStore() throws MessagingException {
		return RemoteStore.getInstance(AppContext.getContext(), this);
	}

	public String getUuid() {
		return mUuid;
	}

	public void setUuid(String uuid) {
		this.mUuid = uuid;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public synchronized void setStoreUri(String storeUri) {
		this.mStoreUri = storeUri;
	}

	public synchronized void setTransportUri(String transportUri) {
		this.mTransportUri = transportUri;
	}

	public LocalStore getLocalStore() throws MessagingException {
		return LocalStore.getInstance(this);
	}

	public String getDeletedFolderName() {
		return mDeletedFolderName;
	}

	public void setDeletedFolderName(String deletedFolderName) {
		mDeletedFolderName = deletedFolderName;
	}

	public int getCurrentSize() {
		return currentSize;
	}

	public void setCurrentSize(int currentSize) {
		this.currentSize = currentSize;
	}

	/**
	 * The inbox name is matched ignoring case, so "inbox" counts; the other names need an exact
	 * match. A null folder gives false, and a folder name left unset never matches.
	 */
	public boolean isSpecialFolder(String folder) {
		if (folder != null) {
			if (folder.equalsIgnoreCase(getInboxFolderName()) || (folder.equals(getTrashFolderName()))
					|| (folder.equals(getDraftsFolderName()))  || (folder.equals(getArchiveFolderName()))
					|| (folder.equals(getSpamFolderName()))
					|| (folder.equals(getOutboxFolderName()))) {
				return true;
			} else if (folder.equals(getSentFolderName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public synchronized boolean subscribedFoldersOnly() {
		return subscribedFoldersOnly;
	}

	public synchronized void setSubscribedFoldersOnly(boolean subscribedFoldersOnly) {
		this.subscribedFoldersOnly = subscribedFoldersOnly;
	}

	public synchronized void setCompression(NetworkType networkType, boolean useCompression) {
		compressionMap.put(networkType, useCompression);
	}

	/**
	 * Defaults to true when no choice has been stored for the network type.
	 */
	@Override
	public synchronized boolean useCompression(NetworkType type) {
		Boolean useCompression = compressionMap.get(type);
		if (useCompression != null) {
			return useCompression;
		} else {
			return true;
		}
	}

	@Override
	public String getInboxFolderName() {
		return "INBOX";
	}

	@Override
	public void setInboxFolderName(String name) {
		mInboxFolderName = name;
	}

	@Override
	public String getOutboxFolderName() {
		return OutboxFolderName;
	}

	@Override
	public String getDraftsFolderName() {
		return mDraftsFolderName;
	}


	@Override
	public void setArchiveFolderName(String folderName) {
		mArchiveFolderName = folderName;
	}

	public String getArchiveFolderName() {
		return mArchiveFolderName;
	}

	@Override
	public void setDraftsFolderName(String name) {
		mDraftsFolderName = name;
	}

	@Override
	public void setTrashFolderName(String name) {
		mTrashFolderName = name;
	}

	public String getTrashFolderName() {
		return mTrashFolderName;
	}

	@Override
	public void setSpamFolderName(String name) {
		mSpamFolderName = name;
	}

	public String getSpamFolderName() {
		return mSpamFolderName;
	}

	@Override
	public void setSentFolderName(String name) {
		mSentFolderName = name;
	}

	public String getSentFolderName() {
		return mSentFolderName;
	}

	@Override
	public void setAutoExpandFolderName(String name) {
		mAutoExpandFolderName = name;
	}

	/**
	 * The shared signature from AccountSettings is used only when the caller asks for it and that
	 * setting is on. Otherwise the account's own signature is returned, which starts as the
	 * default from resources.
	 */
	public String getSignature(boolean isUseForAllAccount) {
		if (isUseForAllAccount) {
			if (AccountSettings.isSignatureForAll()) {
				return AccountSettings.getAllAccountSignature();
			} else {
				return mSign;
			}
		} else {
			return mSign;
		}
	}

	public void setSignature(String signature) {
		this.mSign = signature;
	}

	/**
	 * Deletes the database file named by the UUID, and deletes its "-journal" file only if the
	 * main file existed. Delete results are ignored, and any exception is printed and swallowed.
	 */
	public void delDBFile(Context context) {
		try {
			String databaseName = getUuid();
			File file = context.getDatabasePath(databaseName);
			if (file != null && file.exists()) {
				file.delete();
				file = new File(file.getAbsolutePath() + "-journal");
				if (file != null && file.exists()) {
					file.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
