package com.belrebex.mail.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.AuthenticationFailedException;
import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Part;
import com.fsck.k9.mail.internet.MimeMessage;
import com.fsck.k9.mail.store.RemoteStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.component.AppContext;
import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.MailAddressToName;
import com.belrebex.core.db.generator.MailAddressToNameDao;
import com.belrebex.core.eventbus.EventMail;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.mail.Account;
import com.belrebex.mail.attachment.MailUtils;
import com.belrebex.mail.check.EmailValidator;
import com.belrebex.mail.compose.EditorState;
import com.belrebex.mail.model.AttachmentBody;
import com.belrebex.mail.model.MailMessage;
import com.belrebex.mail.store.LocalStore;
import com.belrebex.mail.store.MailFolder;
import com.belrebex.mail.vo.MailConfig;
import com.belrebex.mail.vo.MailConfigResult;
import com.belrebex.protocol.contacts.ContactsClient;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import org.eclipse.angus.mail.pop3.POP3Folder;
import org.eclipse.angus.mail.smtp.SMTPAddressFailedException;

import de.greenrobot.event.EventBus;
import io.reactivex.Completable;
import io.reactivex.Observable;
import jakarta.mail.FetchProfile;
import jakarta.mail.Folder;
import jakarta.mail.SendFailedException;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.UIDFolder;
import jakarta.mail.internet.InternetAddress;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The user's mail accounts and everything done with their mail: adding an account (server lookup,
 * login check), syncing folders from the IMAP or POP3 server into each account's local store,
 * reading, flagging, deleting, sending over SMTP (with an outbox for mail that could not be sent),
 * drafts, attachments and searching. Accounts are kept per signed-in user in private preferences.
 */
public class MailManager {
    private static final int MAX_ACCOUNT_COUNT = 5;
    private static final String PREFS = "mail_accounts";
    private static final String CONFIG_PREFS = "mail_configs";

    private static MailManager instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private List<Account> accounts;
    private List<MailMessage> messageList = new ArrayList<>();

    /**
     * What the screens of a folder are told while it syncs: errors, and how many mails the folder
     * holds on the server (the list compares it with the rows it shows to offer loading more).
     * Each has a default that ignores it.
     */
    public interface MailManagerListener {
        default void onMailError(Throwable error) {
        }

        default void setUnreadCount(int count) {
        }
    }

    public static synchronized MailManager getInstance() {
        if (instance == null) {
            instance = new MailManager();
        }
        return instance;
    }

    /** Drops the state of the signed-out user: the cached accounts, open stores and shared list. */
    public static synchronized void clear() {
        if (instance != null) {
            instance.accounts = null;
            instance.messageList = new ArrayList<>();
        }
        LocalStore.closeAll();
    }

    // ---- accounts ----

    private SharedPreferences prefs(String name) {
        return AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private String accountsKey() {
        String uid = LoginDataManager.getInstance().getUid();
        return "accounts_" + (uid == null ? "" : uid);
    }

    public synchronized List<Account> getAccounts() {
        if (accounts == null) {
            reloadAccounts();
        }
        return accounts;
    }

    public List<Account> getAccountList() {
        return getAccounts();
    }

    /** Reads the accounts again from storage. */
    public synchronized void reloadAccounts() {
        String json = prefs(PREFS).getString(accountsKey(), null);
        List<Account> loaded = null;
        if (json != null) {
            try {
                loaded = gson.fromJson(json, new TypeToken<List<Account>>() {
                }.getType());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        accounts = loaded == null ? new ArrayList<Account>() : new ArrayList<>(loaded);
    }

    private synchronized void storeAccounts() {
        prefs(PREFS).edit().putString(accountsKey(), gson.toJson(accounts)).apply();
    }

    /** The account with that address (ignoring case), or null. */
    public Account getAccount(String email) {
        if (email == null) {
            return null;
        }
        for (Account account : getAccounts()) {
            if (email.trim().equalsIgnoreCase(account.getEmail())) {
                return account;
            }
        }
        return null;
    }

    /** The account that receives mail at that address, or null. */
    public Account findAccountByAddress(String address) {
        return getAccount(address);
    }

    public int getMaxAccountCount() {
        return MAX_ACCOUNT_COUNT;
    }

    public boolean canAddAccount() {
        return getAccounts().size() < MAX_ACCOUNT_COUNT;
    }

    /** Adds the account, or replaces the stored one with the same UUID or address. */
    public synchronized void saveAccount(Account account) {
        List<Account> list = getAccounts();
        for (int i = 0; i < list.size(); i++) {
            Account old = list.get(i);
            if (old.getUuid().equals(account.getUuid())
                    || (old.getEmail() != null && old.getEmail().equalsIgnoreCase(account.getEmail()))) {
                account.setUuid(old.getUuid());
                list.set(i, account);
                storeAccounts();
                return;
            }
        }
        account.setDefault(list.isEmpty());
        list.add(account);
        storeAccounts();
    }

    public synchronized void saveAccounts(List<Account> changed) {
        for (Account account : changed) {
            saveAccount(account);
        }
    }

    /** Removes the account and closes its store; its database file is deleted by the caller. */
    public synchronized void deleteAccount(Account account) {
        List<Account> list = getAccounts();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getUuid().equals(account.getUuid())) {
                list.remove(i);
            }
        }
        if (!list.isEmpty() && !hasDefault(list)) {
            list.get(0).setDefault(true);
        }
        storeAccounts();
        LocalStore.removeInstance(account);
    }

    private static boolean hasDefault(List<Account> list) {
        for (Account account : list) {
            if (account.isDefault()) {
                return true;
            }
        }
        return false;
    }

    // ---- adding an account ----

    /** Logs in once to the account's incoming server; throws when that fails. */
    public void checkIncomingSetting(Account account) throws MessagingException {
        account.getRemoteStore().checkSettings();
    }

    /** Logs in once to the account's SMTP server; throws when that fails. */
    public void checkOutgoingSetting(Account account) throws MessagingException {
        Transport transport = null;
        try {
            SmtpSettings smtp = SmtpSettings.of(account);
            transport = smtp.session().getTransport(smtp.protocol());
            transport.connect(smtp.host, smtp.port, smtp.user, smtp.password);
        } catch (jakarta.mail.AuthenticationFailedException e) {
            throw new AuthenticationFailedException("AuthenticationFailedException " + e.getMessage(), e);
        } catch (jakarta.mail.MessagingException e) {
            throw new MessagingException("Unable to open connection to SMTP server " + e.getMessage(), e);
        } finally {
            closeQuietly(transport);
        }
    }

    /**
     * The servers to try for an address: the settings that worked before for its domain (see
     * uploadConfig), else those of the known providers; an error when neither is known.
     */
    public Observable<MailConfigResult> loadMailConfig(final String address) {
        return Observable.fromCallable(() -> {
            String domain = MailUtils.splitEmail(address)[1].toLowerCase();
            for (String type : new String[]{"imap", "pop3"}) {
                String json = prefs(CONFIG_PREFS).getString(domain + "_" + type, null);
                if (json != null) {
                    return new MailConfigResult(gson.fromJson(json, MailConfig.class), "imap".equals(type));
                }
            }
            MailUtils.ProviderInfo provider = MailUtils.findProvider(AppContext.getContext(), domain);
            if (provider == null || provider.incomingUri == null || provider.outgoingUri == null) {
                throw new MessagingException("no mail config for " + domain);
            }
            MailConfig config = new MailConfig();
            config.incoming = provider.incomingUri.getHost();
            config.outgoing = provider.outgoingUri.getHost();
            config.inIsSsl = provider.incomingUri.getScheme().contains("ssl");
            config.outIsSsl = provider.outgoingUri.getScheme().contains("ssl");
            config.inPort = portOf(provider.incomingUri, config.inIsSsl ? 993 : 143);
            config.outPort = portOf(provider.outgoingUri, config.outIsSsl ? 465 : 25);
            config.nameIsMail = provider.incomingUsername == null || provider.incomingUsername.contains("$email");
            return new MailConfigResult(config, provider.incomingUri.getScheme().startsWith("imap"));
        });
    }

    private static int portOf(URI uri, int fallback) {
        if (uri.getPort() > 0) {
            return uri.getPort();
        }
        String[] scheme = uri.getScheme().split("\\+");
        try {
            return scheme.length > 2 ? Integer.parseInt(scheme[2]) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Keeps settings that worked under their key (domain_imap or domain_pop3) for later logins. */
    public void uploadConfig(String key, MailConfig config) {
        if (key != null && config != null) {
            prefs(CONFIG_PREFS).edit().putString(key.toLowerCase(), gson.toJson(config)).apply();
        }
    }

    /**
     * Adds an account from an address and password: builds its server URIs from the config (or
     * guesses imap./smtp. hosts of the domain), checks the incoming and outgoing login, saves the
     * account and starts the first sync of its inbox. The callback gets the error class of
     * MailUtils.classifySendError on failure.
     */
    public void login(final String email, final String password, final int type, final Context context,
            final MailConfigResult config, final SafeCallback<Void> callback) {
        executor.execute(() -> {
            final Account account = buildAccount(email, password, config == null ? null : config.getMailConfig());
            try {
                checkIncomingSetting(account);
                try {
                    checkOutgoingSetting(account);
                    account.setHaveLoginSMTP(true);
                } catch (MessagingException e) {
                    account.setHaveLoginSMTP(false);
                }
                saveAccount(account);
                String domain = MailUtils.splitEmail(email)[1];
                uploadConfig(domain + "_" + (account.isImap() ? "imap" : "pop3"), account.config);
                mainHandler.post(() -> callback.onDataReceived(null));
                syncFolder(account, account.getInboxFolderName(), false, null, null);
            } catch (final MessagingException e) {
                account.delDBFile(AppContext.getContext());
                mainHandler.post(() -> callback.onException(MailUtils.classifySendError(e), null));
            }
        });
    }

    private Account buildAccount(String email, String password, MailConfig config) {
        Account account = new Account();
        account.setEmail(email);
        String domain = MailUtils.splitEmail(email)[1];
        if (config == null) {
            config = new MailConfig();
            config.incoming = "imap." + domain;
            config.outgoing = "smtp." + domain;
            config.inIsSsl = true;
            config.outIsSsl = true;
            config.inPort = 993;
            config.outPort = 465;
            config.nameIsMail = true;
        }
        String user = config.nameIsMail ? email : MailUtils.splitEmail(email)[0];
        boolean imap = config.getIncoming().contains("imap") || !config.getIncoming().contains("pop");
        try {
            account.setStoreUri(new URI((imap ? "imap" : "pop3") + (config.inIsSsl ? "+ssl" : ""),
                    user + ":" + password, config.incoming, config.inPort, null, null, null).toString());
            account.setTransportUri(new URI("smtp" + (config.outIsSsl ? "+ssl" : ""), user + ":" + password,
                    config.outgoing, config.outPort, null, null, null).toString());
        } catch (Exception e) {
            account.setStoreUri("");
            account.setTransportUri("");
        }
        MailUtils.setSpecialFolderNames(account);
        account.config = config;
        return account;
    }

    /** Tells the server the address is the user's mail in each of the orgs (ContactsClient). */
    public void bindOrgs(final List<Long> orgIds, final String email, final SafeCallback<Void> callback) {
        executor.execute(() -> {
            int failed = 0;
            for (Long orgId : orgIds) {
                if (ContactsClient.get().modifyUserEmail(orgId, email) != 0) {
                    failed++;
                }
            }
            final int result = failed;
            mainHandler.post(() -> {
                if (result == 0) {
                    callback.onDataReceived(null);
                } else {
                    callback.onException(result, null);
                }
            });
        });
    }

    /** Sets the user's mail in the org on the server; throws when the server refuses. */
    public void modifyUserEmail(long orgId, String email) throws MessagingException {
        int code = ContactsClient.get().modifyUserEmail(orgId, email);
        if (code != 0) {
            throw new MessagingException("modifyUserEmail failed: " + code);
        }
    }

    /** The addresses the user has in their orgs, to offer on the login screen. */
    public void loadCandidateAddresses(final SafeCallback<List<String>> callback) {
        executor.execute(() -> {
            final List<String> emails = new ArrayList<>();
            List<OrganizationVo> orgs = LoginDataManager.getInstance().getMyOrgs();
            if (orgs != null) {
                for (OrganizationVo org : orgs) {
                    String email = DbManager.getInstance().getContactManager().getMyOrgEmail(org.id);
                    if (!TextUtils.isEmpty(email) && !emails.contains(email)) {
                        emails.add(email);
                    }
                }
            }
            mainHandler.post(() -> callback.onDataReceived(emails));
        });
    }

    // ---- reading ----

    public MailMessage getMessage(Account account, String folderName, String uid) throws MessagingException {
        if (account == null) {
            throw new MessagingException("no account");
        }
        return account.getLocalStore().getFolder(folderName).getMessage(uid);
    }

    /** As getMessage, or null when the mail is not stored. */
    public MailMessage getMail(Account account, String folderName, String uid) {
        try {
            return getMessage(account, folderName, uid);
        } catch (MessagingException e) {
            return null;
        }
    }

    public MailMessage loadMessage(Account account, String folderName, String uid) throws MessagingException {
        return getMessage(account, folderName, uid);
    }

    /** The stored mails of a folder, newest first. */
    public Observable<List<MailMessage>> getMessages(final Account account, final String folderName) {
        return Observable.fromCallable(() -> account.getLocalStore().getFolder(folderName).getMessages());
    }

    public Observable<List<MailMessage>> getFlaggedMessages(final Account account) {
        return Observable.fromCallable(() -> flaggedOf(account));
    }

    private List<MailMessage> flaggedOf(Account account) throws MessagingException {
        List<MailMessage> result = new ArrayList<>();
        for (MailFolder folder : account.getLocalStore().getFolders()) {
            result.addAll(folder.getFlaggedMessages());
        }
        return MailUtils.sortByDate(result);
    }

    /** The flagged mails of the account. */
    public List<MailMessage> getAllMails(Account account) {
        try {
            return flaggedOf(account);
        } catch (MessagingException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** The flagged mails of every account. */
    public List<MailMessage> getAllMails() {
        List<MailMessage> result = new ArrayList<>();
        for (Account account : getAccounts()) {
            result.addAll(getAllMails(account));
        }
        return MailUtils.sortByDate(result);
    }

    public List<MailMessage> getFlaggedMails() {
        return getAllMails();
    }

    /** The mails of every account that wait in the outbox. */
    public List<MailMessage> getWaitSendMessages() {
        List<MailMessage> result = new ArrayList<>();
        for (Account account : getAccounts()) {
            try {
                result.addAll(account.getLocalStore().getFolder(account.getOutboxFolderName()).getMessages());
            } catch (MessagingException e) {
                e.printStackTrace();
            }
        }
        return MailUtils.sortByDate(result);
    }

    public int getWaitSendCount() {
        return getWaitSendMessages().size();
    }

    /**
     * Mails of the folder matching the text: type 1 anywhere, 2 subject, 3 sender, 4 recipients.
     * With no account (the all-starred list), the matching flagged mails of every account.
     */
    public List<MailMessage> searchMails(Account account, String text, int type, String folderName) {
        if (account == null) {
            List<MailMessage> result = new ArrayList<>();
            for (Account each : getAccounts()) {
                try {
                    for (MailFolder folder : each.getLocalStore().getFolders()) {
                        for (MailMessage message : folder.search(text, type)) {
                            if (message.isSet(Flag.FLAGGED)) {
                                result.add(message);
                            }
                        }
                    }
                } catch (MessagingException e) {
                    e.printStackTrace();
                }
            }
            return MailUtils.sortByDate(result);
        }
        try {
            return account.getLocalStore().getFolder(folderName).search(text, type);
        } catch (MessagingException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** The list that a folder screen hands to the edit screen. */
    public List<MailMessage> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MailMessage> messages) {
        this.messageList = messages == null ? new ArrayList<MailMessage>() : messages;
    }

    /** The address with the name known for it (learnt from mails), storing a name it brings. */
    public Address resolveAddress(Address address) {
        if (address == null || address.getAddress() == null) {
            return address;
        }
        DaoSessionImpl session = DbManager.getInstance().getDaoSession();
        if (session == null) {
            return address;
        }
        MailAddressToNameDao dao = session.getMailAddressToNameDao();
        String key = address.getAddress().toLowerCase();
        List<MailAddressToName> found = dao.queryBuilder().where(MailAddressToNameDao.Properties.address.eq(key)).list();
        if (!TextUtils.isEmpty(address.getPersonal())) {
            if (found.isEmpty()) {
                dao.insert(new MailAddressToName(null, key, address.getPersonal()));
            } else if (!address.getPersonal().equals(found.get(0).getName())) {
                found.get(0).setName(address.getPersonal());
                dao.update(found.get(0));
            }
            return address;
        }
        return found.isEmpty() ? address : new Address(address.getAddress(), found.get(0).getName());
    }

    /** Called before a screen that resolves many addresses: loads the accounts if not loaded yet. */
    public void prepare() {
        getAccounts();
    }

    /** Tells the open mail screens that new mail was stored. */
    public void flush() {
        EventBus.getDefault().post(new EventMail(EventMail.mail_pull));
    }

    /** The inbox list was shown: the new-mail notification is no longer needed. */
    public void onInboxShown() {
        android.app.NotificationManager manager = (android.app.NotificationManager) AppContext.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(2147483639);
        }
    }

    /** Syncs the inbox of every account (a new-mail push arrived). */
    public void refresh() {
        MailPullScheduler.getInstance().pullAllAccounts();
    }

    // ---- syncing ----

    /** syncFolder as a Completable, for the presenter. */
    public Completable syncFolder(final Account account, final String folderName) {
        return Completable.fromAction(() -> syncFolderNow(account, folderName, true, null));
    }

    /**
     * Fetches the folder's newest mails (the account's current size) from the server in the
     * background. Each new mail reaches the callback's onProgress with the mail as first value;
     * the listener gets the folder's count on the server afterwards, or the error.
     */
    public void syncFolder(final Account account, final String folderName, final boolean manual,
            final TaskCallback callback, final MailManagerListener listener) {
        runAsync(callback, () -> {
            try {
                final int count = syncFolderNow(account, folderName, manual, callback);
                if (listener != null) {
                    mainHandler.post(() -> listener.setUnreadCount(count));
                }
            } catch (final Exception e) {
                if (listener != null) {
                    mainHandler.post(() -> listener.onMailError(e));
                }
                throw e;
            }
            return null;
        });
    }

    /** Returns how many mails the folder holds on the server. */
    private int syncFolderNow(Account account, String folderName, boolean manual, TaskCallback callback)
            throws Exception {
        LocalStore local = account.getLocalStore();
        jakarta.mail.Store store = ((RemoteStore) account.getRemoteStore()).connect();
        try {
            if (account.isImap()) {
                List<String> names = new ArrayList<>();
                for (Folder f : store.getDefaultFolder().list("*")) {
                    if ((f.getType() & Folder.HOLDS_MESSAGES) != 0) {
                        names.add(f.getFullName());
                        local.getFolder(f.getFullName());
                    }
                }
                local.retainFolders(names);
            }
            if (!account.isImap() && !folderName.equalsIgnoreCase(account.getInboxFolderName())) {
                return account.getLocalStore().getFolder(folderName).getMessageCount();
            }
            Folder remote = store.getFolder(account.isImap() ? folderName : "INBOX");
            remote.open(Folder.READ_ONLY);
            try {
                MailFolder folder = local.getFolder(folderName);
                jakarta.mail.Message[] all = remote.getMessages();
                FetchProfile profile = new FetchProfile();
                profile.add(UIDFolder.FetchProfileItem.UID);
                profile.add(FetchProfile.Item.FLAGS);
                remote.fetch(all, profile);
                Set<String> remoteUids = new HashSet<>();
                for (jakarta.mail.Message m : all) {
                    remoteUids.add(uidOf(remote, m));
                }
                // Mails the server no longer has are forgotten; local-only ones (drafts, sent copies) stay.
                Set<String> gone = new HashSet<>();
                for (String uid : folder.getUids()) {
                    if (!remoteUids.contains(uid) && !uid.startsWith("local:")) {
                        gone.add(uid);
                    }
                }
                folder.deleteUids(gone);

                Set<String> known = folder.getUids();
                int from = Math.max(0, all.length - Math.max(account.getCurrentSize(), Account.DEFAULT_VISIBLE_LIMIT));
                int count = 0;
                for (int i = all.length - 1; i >= from; i--) {
                    jakarta.mail.Message m = all[i];
                    String uid = uidOf(remote, m);
                    if (known.contains(uid)) {
                        if (account.isImap()) {
                            MailMessage stored = folder.getMessage(uid);
                            if (stored != null) {
                                applyRemoteFlags(stored, m);
                            }
                        }
                        continue;
                    }
                    ByteArrayOutputStream raw = new ByteArrayOutputStream();
                    m.writeTo(raw);
                    Set<Flag> flags = account.isImap() ? flagsOf(m) : EnumSet.noneOf(Flag.class);
                    MailMessage stored = folder.storeMessage(uid, raw.toByteArray(), m.getReceivedDate(), flags);
                    count++;
                    if (callback != null && stored != null) {
                        callback.progress(count, all.length - from, stored);
                    }
                }
                return all.length;
            } finally {
                remote.close(false);
            }
        } finally {
            store.close();
        }
    }

    private static String uidOf(Folder folder, jakarta.mail.Message m) throws jakarta.mail.MessagingException {
        if (folder instanceof UIDFolder) {
            return String.valueOf(((UIDFolder) folder).getUID(m));
        }
        if (folder instanceof POP3Folder) {
            return ((POP3Folder) folder).getUID(m);
        }
        return String.valueOf(m.getMessageNumber());
    }

    private static Set<Flag> flagsOf(jakarta.mail.Message m) throws jakarta.mail.MessagingException {
        Set<Flag> flags = EnumSet.noneOf(Flag.class);
        jakarta.mail.Flags remote = m.getFlags();
        if (remote.contains(jakarta.mail.Flags.Flag.SEEN)) {
            flags.add(Flag.SEEN);
        }
        if (remote.contains(jakarta.mail.Flags.Flag.FLAGGED)) {
            flags.add(Flag.FLAGGED);
        }
        if (remote.contains(jakarta.mail.Flags.Flag.ANSWERED)) {
            flags.add(Flag.ANSWERED);
        }
        if (remote.contains(jakarta.mail.Flags.Flag.DRAFT)) {
            flags.add(Flag.DRAFT);
        }
        return flags;
    }

    private static void applyRemoteFlags(MailMessage stored, jakarta.mail.Message m) throws Exception {
        Set<Flag> remote = flagsOf(m);
        for (Flag flag : new Flag[]{Flag.SEEN, Flag.FLAGGED, Flag.ANSWERED, Flag.DRAFT}) {
            if (remote.contains(flag) != stored.isSet(flag)) {
                stored.setFlag(flag, remote.contains(flag));
            }
        }
    }

    /** Runs the job on the mail thread and reports to the callback on the main thread. */
    @SuppressWarnings("unchecked")
    private void runAsync(final TaskCallback callback, final Job job) {
        if (callback != null) {
            mainHandler.post(callback::onBeforeCall);
        }
        executor.execute(() -> {
            try {
                final Object result = job.run();
                if (callback != null) {
                    mainHandler.post(() -> {
                        callback.onComplete(result);
                        callback.onAfterCall();
                    });
                }
            } catch (final Throwable e) {
                e.printStackTrace();
                if (callback != null) {
                    mainHandler.post(() -> {
                        callback.onException(e);
                        callback.onAfterCall();
                    });
                }
            }
        });
    }

    private interface Job {
        Object run() throws Exception;
    }

    // ---- flags and deleting ----

    /** Marks the mail read locally and on the server, in the background. */
    public void markAsRead(final Account account, final String folderName, final String uid, TaskCallback callback) {
        runAsync(callback, () -> {
            MailMessage message = getMessage(account, folderName, uid);
            if (message != null) {
                setFlag(account, message, Flag.SEEN, true);
            }
            return null;
        });
    }

    /** Marks the mail unread locally at once, and on the server in the background. */
    public void markUnread(final Account account, final MailMessage message, String folderName, TaskCallback<Void> callback)
            throws MessagingException {
        message.setFlag(Flag.SEEN, false);
        runAsync(callback, () -> {
            setFlag(account, message, Flag.SEEN, false);
            return null;
        });
    }

    /**
     * Toggles the star (FLAGGED) of the mail, or sets another flag such as ANSWERED, locally and on
     * the server. Runs on the caller's (background) thread.
     */
    public void setFlag(Account account, MailMessage message, String folderName, Flag flag) throws MessagingException {
        boolean set = flag != Flag.FLAGGED || !message.isSet(flag);
        setFlag(account, message, flag, set);
    }

    /**
     * Sets or clears a flag of the mail locally; the flags the server knows (seen, flagged,
     * answered, deleted) are also set there for IMAP mail that came from the server.
     */
    public void setFlag(Account account, MailMessage message, Flag flag, boolean set) throws MessagingException {
        message.setFlag(flag, set);
        jakarta.mail.Flags.Flag remoteFlag = remoteFlag(flag);
        if (remoteFlag == null || !account.isImap() || isLocalOnly(message)
                || account.getOutboxFolderName().equals(message.getFolder().getName())) {
            return;
        }
        withRemoteMessage(account, message, Folder.READ_WRITE, (folder, m) -> m.setFlag(remoteFlag, set));
    }

    private static jakarta.mail.Flags.Flag remoteFlag(Flag flag) {
        switch (flag) {
            case SEEN:
                return jakarta.mail.Flags.Flag.SEEN;
            case FLAGGED:
                return jakarta.mail.Flags.Flag.FLAGGED;
            case ANSWERED:
                return jakarta.mail.Flags.Flag.ANSWERED;
            case DELETED:
                return jakarta.mail.Flags.Flag.DELETED;
            default:
                return null;
        }
    }

    private interface RemoteAction {
        void apply(Folder folder, jakarta.mail.Message message) throws Exception;
    }

    private void withRemoteMessage(Account account, MailMessage message, int mode, RemoteAction action)
            throws MessagingException {
        jakarta.mail.Store store = ((RemoteStore) account.getRemoteStore()).connect();
        try {
            Folder folder = store.getFolder(account.isImap() ? message.getFolder().getName() : "INBOX");
            folder.open(mode);
            try {
                jakarta.mail.Message remote = findRemote(folder, message.getUid());
                if (remote != null) {
                    action.apply(folder, remote);
                }
            } finally {
                folder.close(mode == Folder.READ_WRITE);
            }
        } catch (MessagingException e) {
            throw e;
        } catch (Exception e) {
            throw new MessagingException(e.getMessage(), e);
        } finally {
            try {
                store.close();
            } catch (jakarta.mail.MessagingException ignored) {
            }
        }
    }

    private static jakarta.mail.Message findRemote(Folder folder, String uid) throws jakarta.mail.MessagingException {
        if (folder instanceof UIDFolder) {
            try {
                return ((UIDFolder) folder).getMessageByUID(Long.parseLong(uid));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        for (jakarta.mail.Message m : folder.getMessages()) {
            if (uid.equals(uidOf(folder, m))) {
                return m;
            }
        }
        return null;
    }

    /**
     * Deletes the mails on the server (IMAP: into the trash folder when there is one; POP3: from
     * the server) and from the local store. Mails of the outbox and drafts that never reached the
     * server are only removed locally.
     */
    public void deleteMessages(List<MailMessage> messages) throws MessagingException {
        for (MailMessage message : new ArrayList<>(messages)) {
            Account account = message.getAccount();
            String folderName = message.getFolder().getName();
            if (!account.getOutboxFolderName().equals(folderName) && !isLocalOnly(message)) {
                withRemoteMessage(account, message, Folder.READ_WRITE, (folder, m) -> {
                    String trash = account.getTrashFolderName();
                    if (account.isImap() && trash != null && !trash.equals(folderName)) {
                        Folder trashFolder = folder.getStore().getFolder(trash);
                        if (trashFolder.exists()) {
                            folder.copyMessages(new jakarta.mail.Message[]{m}, trashFolder);
                        }
                    }
                    m.setFlag(jakarta.mail.Flags.Flag.DELETED, true);
                });
            }
            message.destroy();
        }
    }

    private static boolean isLocalOnly(MailMessage message) {
        return message.getUid() != null && message.getUid().startsWith("local:");
    }

    // ---- sending ----

    /**
     * Sends the message over the account's SMTP server. A mail that was in the outbox or drafts
     * (folderName) leaves it when sent; a mail that cannot be sent waits in the outbox with a flag
     * telling why, and the error is thrown. Sent mail is kept in the local sent folder.
     */
    public void sendMessage(Account account, Message message, List<String> recipients, String folderName)
            throws MessagingException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try {
            if (message instanceof MailMessage) {
                ((MailMessage) message).writeTo(raw);
            } else {
                ((MimeMessage) message).writeTo(raw);
            }
        } catch (java.io.IOException e) {
            throw new MessagingException("cannot write message", e);
        }
        LocalStore local = account.getLocalStore();
        String uid = message.getUid() != null ? message.getUid() : "local:" + UUID.randomUUID();
        MailFolder outbox = local.getFolder(account.getOutboxFolderName());
        EnumSet<Flag> flags = EnumSet.of(Flag.SEEN, Flag.X_SEND_IN_PROGRESS);
        MailMessage pending = outbox.storeMessage(uid, raw.toByteArray(), new Date(), flags);
        if (folderName != null && !folderName.equals(account.getOutboxFolderName())) {
            MailMessage old = local.getFolder(folderName).getMessage(uid);
            if (old != null) {
                old.destroy();
            }
        }
        try {
            transmit(account, raw.toByteArray(), recipients);
        } catch (MessagingException e) {
            if (pending != null) {
                pending.setFlag(Flag.X_SEND_IN_PROGRESS, false);
                Flag error = MailUtils.getSendErrorFlag(e);
                pending.setFlag(error != null ? error : Flag.X_SEND_FAILED, true);
            }
            throw e;
        }
        if (pending != null) {
            pending.destroy();
        }
        String sent = account.getSentFolderName();
        if (sent != null) {
            local.getFolder(sent).storeMessage(uid, raw.toByteArray(), new Date(), EnumSet.of(Flag.SEEN));
        }
    }

    private void transmit(Account account, byte[] raw, List<String> recipients) throws MessagingException {
        Transport transport = null;
        try {
            SmtpSettings smtp = SmtpSettings.of(account);
            Session session = smtp.session();
            jakarta.mail.internet.MimeMessage mime = new jakarta.mail.internet.MimeMessage(session,
                    new java.io.ByteArrayInputStream(raw));
            List<InternetAddress> to = new ArrayList<>();
            for (String r : recipients) {
                if (!TextUtils.isEmpty(r)) {
                    to.add(new InternetAddress(r.trim()));
                }
            }
            mime.removeHeader("Bcc");
            transport = session.getTransport(smtp.protocol());
            transport.connect(smtp.host, smtp.port, smtp.user, smtp.password);
            transport.sendMessage(mime, to.toArray(new InternetAddress[0]));
        } catch (SendFailedException e) {
            markRejected(e);
            throw new MessagingException(e.getMessage(), e);
        } catch (jakarta.mail.AuthenticationFailedException e) {
            throw new AuthenticationFailedException("AuthenticationFailedException " + e.getMessage(), e);
        } catch (jakarta.mail.MessagingException e) {
            throw new MessagingException("Unable to open connection to SMTP server " + e.getMessage(), e);
        } finally {
            closeQuietly(transport);
        }
    }

    private static void markRejected(SendFailedException e) {
        jakarta.mail.Address[] invalid = e.getInvalidAddresses();
        if (invalid != null) {
            for (jakarta.mail.Address a : invalid) {
                EmailValidator.markRejected(((InternetAddress) a).getAddress());
            }
        }
        Exception next = e.getNextException();
        if (next instanceof SMTPAddressFailedException) {
            EmailValidator.markRejected(((SMTPAddressFailedException) next).getAddress().getAddress());
        }
    }

    private static void closeQuietly(Transport transport) {
        if (transport != null) {
            try {
                transport.close();
            } catch (jakarta.mail.MessagingException ignored) {
            }
        }
    }

    /** Sends a short mail from the first account to the addresses, in the background (reminders). */
    public void sendMail(final Context context, final Address[] addresses, final String subject, final String text) {
        final List<Account> list = getAccounts();
        if (list.isEmpty() || addresses == null || addresses.length == 0) {
            return;
        }
        executor.execute(() -> {
            try {
                sendMail(context, subject, text, defaultAccount(list), addresses, null, false);
            } catch (MessagingException e) {
                e.printStackTrace();
            }
        });
    }

    private static Account defaultAccount(List<Account> list) {
        for (Account account : list) {
            if (account.isDefault()) {
                return account;
            }
        }
        return list.get(0);
    }

    /**
     * Sends a text to the addresses from the account, on the caller's (background) thread; a reply
     * (isReply) carries the quoted mail when one is given.
     */
    public void sendMail(Context context, String subject, String text, Account account, Address[] to,
            EditorState quoted, boolean isReply) throws MessagingException {
        MimeMessage message = new com.belrebex.mail.compose.MessageBuilder(context, account)
                .setSubject(subject)
                .setRecipients(to, null, null)
                .setText(text)
                .setSignature(account.getSignature(true), true)
                .setComposer(isReply ? quoted : null)
                .build();
        List<String> recipients = new ArrayList<>();
        for (Address address : to) {
            recipients.add(address.getAddress());
        }
        sendMessage(account, message, recipients, null);
    }

    /**
     * Keeps the message in the account's local drafts folder, replacing the draft with that row id
     * (or with the message's uid) if there is one.
     */
    public void saveDraft(Account account, MimeMessage draft, long id) throws MessagingException {
        MailFolder drafts = account.getLocalStore().getFolder(account.getDraftsFolderName());
        if (id >= 0) {
            MailMessage old = drafts.getMessageById(id);
            if (old != null) {
                old.destroy();
            }
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try {
            draft.writeTo(raw);
        } catch (java.io.IOException e) {
            throw new MessagingException("cannot write draft", e);
        }
        String uid = draft.getUid() != null ? draft.getUid() : "local:" + UUID.randomUUID();
        drafts.storeMessage(uid, raw.toByteArray(), new Date(), EnumSet.of(Flag.SEEN, Flag.DRAFT));
    }

    // ---- attachments ----

    /**
     * Makes the content of an attachment of a stored mail available locally: when the stored copy
     * lacks it, the whole mail is fetched again from the server. Runs on the caller's thread.
     */
    public void download(Account account, MailMessage message, Body body, TaskCallback callback)
            throws MessagingException {
        if (body instanceof AttachmentBody && ((AttachmentBody) body).isLocal()) {
            return;
        }
        if (callback != null) {
            callback.progress(0, 100);
        }
        refetch(account, message);
        if (callback != null) {
            callback.progress(100, 100);
        }
    }

    public void downloadAttachment(Account account, MailMessage message, Body body, TaskCallback callback)
            throws MessagingException {
        download(account, message, body, callback);
    }

    /** As download, for one part, in the background. */
    public void downloadPart(final Account account, final MailMessage message, final Part part, TaskCallback callback) {
        runAsync(callback, () -> {
            download(account, message, part instanceof Body ? (Body) part : null, null);
            return null;
        });
    }

    private void refetch(Account account, MailMessage message) throws MessagingException {
        final MailFolder folder = message.getFolder();
        final Set<Flag> flags = message.getFlags();
        withRemoteMessage(account, message, Folder.READ_ONLY, (f, m) -> {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            m.writeTo(raw);
            folder.storeMessage(message.getUid(), raw.toByteArray(), m.getReceivedDate(), EnumSet.copyOf(
                    flags.isEmpty() ? EnumSet.noneOf(Flag.class) : flags));
        });
    }

    /** The SMTP server of an account, from its transport URI ("smtp[+ssl]://user:password@host:port"). */
    private static final class SmtpSettings {
        String host;
        int port;
        String user;
        String password;
        boolean ssl;

        static SmtpSettings of(Account account) throws MessagingException {
            try {
                URI uri = new URI(account.getTransportUri());
                SmtpSettings s = new SmtpSettings();
                s.ssl = uri.getScheme() != null && uri.getScheme().contains("+ssl");
                s.host = uri.getHost();
                s.port = uri.getPort() > 0 ? uri.getPort() : (s.ssl ? 465 : 25);
                String[] info = uri.getRawUserInfo() == null ? new String[0] : uri.getRawUserInfo().split(":", 2);
                s.user = info.length > 0 ? URLDecoder.decode(info[0].replace("+", "%2B"), "UTF-8") : "";
                s.password = info.length > 1 ? URLDecoder.decode(info[1].replace("+", "%2B"), "UTF-8") : "";
                if (s.host == null) {
                    throw new MessagingException("no SMTP host");
                }
                return s;
            } catch (MessagingException e) {
                throw e;
            } catch (Exception e) {
                throw new MessagingException("bad transport URI", e);
            }
        }

        String protocol() {
            return ssl ? "smtps" : "smtp";
        }

        Session session() {
            Properties p = new Properties();
            String name = protocol();
            p.put("mail." + name + ".auth", "true");
            p.put("mail." + name + ".starttls.enable", "true");
            p.put("mail." + name + ".connectiontimeout", "30000");
            p.put("mail." + name + ".timeout", "60000");
            return Session.getInstance(p);
        }
    }
}
