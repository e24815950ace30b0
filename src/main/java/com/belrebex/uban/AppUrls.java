package com.belrebex.uban;

/**
 * Server addresses, ids and types of this build. ConfigLoader sets these public static fields from
 * the properties file that the allot_server_1 preference names (one key per field name, String
 * fields only); otherwise the built-in values below stay. The upper-case names are the same values
 * under the names some callers use.
 */
public class AppUrls {

    // Ids and types this build sends to the server.
    /** The service this build belongs to (core.util.ServiceType: YOUBAN 0). */
    public static int caiyunCode = 0;
    /** Same value as caiyunCode: the "siteId" of login and signed requests. */
    public static int siteId = caiyunCode;
    public static int appCode = 0;
    public static int appType = 0;
    public static int APP_TYPE = appType;
    public static int APP_ID = caiyunCode;
    /** Client platform: 1 for Android. */
    public static int clientType = 1;
    public static int orgType = 0;
    public static int ORG_TYPE = orgType;
    public static int orgTypeCode = orgType;
    /** Open-platform app ids for WeChat and QQ sharing (set from the properties file). */
    public static String wxAppId = "";
    public static String qqAppId = "";

    // Hosts.
    /** Host of the links this app writes into its QR codes (person cards, group joins). */
    public static String jHost = "app.example";
    /** File server (avatars, uploads, stickers); paths such as "sfs/avatar" follow it. */
    public static String fileSystemUrl = "https://api.example/";
    public static String FILE_SYSTEM_URL = fileSystemUrl;
    public static String BASE_URL = fileSystemUrl;
    public static String HOST = fileSystemUrl;
    /** Business card recognition service; paths such as "card/getCard" follow it. */
    public static String OCR_URL = "https://api.example/ocr/";

    // Links on jHost.
    public static String shortLinkUrl = "https://app.example/download";
    public static String userUrlPrefix = "https://app.example?uid=";
    public static String groupUrlPrefix = "https://app.example/group?groupId=";

    // Web pages.
    public static String serviceContractUrl = "https://static.example/FAQ/service-contract.html";
    public static String privacyPolicyUrl = "https://static.example/FAQ/privacy-policy.html";
    public static String HELP_URL = "https://help.example/FAQ/index.html";
    /** The video rooms' signalling server (VideoRoomUtils.baseUrl). */
    public static String VIDEO_ROOM_URL = "https://video.example";
    public static String pushPageUrl = "https://help.example/FAQ/push/";
    public static String callPageUrl = "https://help.example/FAQ/call/";
    public static String TRAFFIC_RULE_URL = "https://help.example/FAQ/traffic-rule.html";
    public static String PUSH_PAGE_URL = "https://h5.portal.example/h5/app/#/traffic/give";
    public static String adminBaseUrl = "https://h5.portal.example/admin";
    public static String approveDetailUrlPrefix = "https://h5.portal.example/h5/app/#/approve/detail?approveId=";
    public static String APPROVE_DETAIL_URL_PREFIX = approveDetailUrlPrefix;
    /** Takes the approve type, then the request id. */
    public static String approveDetailUrlFormat = "https://h5.portal.example/h5/app/#/approve/detail?approveType=%d&requestId=%s";
    public static String attendanceListUrl = "https://h5.portal.example/h5/app/#/attendance/list?";
    public static String visitorApproveUrl = "https://h5.portal.example/h5/app/#/visitor/approve";
    public static String VISITOR_APPROVE_URL = visitorApproveUrl;
    public static String ORG_CERTIFICATION_URL = "https://h5.portal.example/h5/app/#/certification/org";
    public static String ENTERPRISE_CERTIFICATION_URL = "https://h5.portal.example/h5/app/#/certification/enterprise";
    public static String createOrgSuccessUrl = "https://h5.portal.example/h5/app/#/org/created";
    public static String authorizeUrl = "https://h5.portal.example/h5/app/#/org/authorize";
    public static String inviteFriendsUrl = "https://h5.portal.example/h5/app/#/invite/friends";
    public static String inviteColleagueShareUrl = "https://h5.portal.example/h5/app/#/invite/colleague";
    public static String OPEN_ACCOUNT_HISTORY_URL = "https://h5.portal.example/h5/app/#/openaccount/history";
    public static String resourcesUrl = "https://h5.portal.example/h5/app/#/resources";
}
