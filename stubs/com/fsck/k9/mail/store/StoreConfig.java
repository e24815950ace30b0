// Stand-in for the K-9 mail library's StoreConfig: the account settings that a store reads.
package com.fsck.k9.mail.store;

import com.fsck.k9.mail.NetworkType;

public interface StoreConfig {
    String getStoreUri();

    String getTransportUri();

    int getMaximumAutoDownloadMessageSize();

    int getDisplayCount();

    boolean allowRemoteSearch();

    boolean isRemoteSearchFullText();

    boolean isPushPollOnConnect();

    int getIdleRefreshMinutes();

    boolean subscribedFoldersOnly();

    boolean useCompression(NetworkType type);

    String getInboxFolderName();

    void setInboxFolderName(String name);

    String getOutboxFolderName();

    String getDraftsFolderName();

    void setArchiveFolderName(String name);

    void setDraftsFolderName(String name);

    void setTrashFolderName(String name);

    void setSpamFolderName(String name);

    void setSentFolderName(String name);

    void setAutoExpandFolderName(String name);
}
