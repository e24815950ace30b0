package com.belrebex.qoffice.biz.persondetail.action;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.FileNameUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.db.generator.Friend;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.mail.activity.detail.MailWriteActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.umeet.SinglePhoneCallActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.AppUrls;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactCardUtil {

    public static void loadAvatar(final Context context, final AvatarImageView avatarView,
                                  boolean isShow, final long orgId, final String orgName, final long uid) {
        // 本地已经有组织头像,直接使用,不用去获取个人的头像
        if (orgId > 0) {
            if (!StringUtils.isNullOrBlank(LoginDataManager.getInstance().getOrgAvatar(orgId))) {
                return;
            }
        } else if (!StringUtils.isNullOrBlank(LoginDataManager.getInstance().getOrgAvatar(LoginDataManager.getInstance().getCurrentOrgId()))) {
            return;
        }
        // 本地没有组织头像,查找用户信息
        if (uid <= 0) {
            return;
        }

        if (!isShow) {
            return;
        }

        final String url = AppUrls.fileSystemUrl + "sfs/avatar?uid=" + uid;
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
        ImagePipeline imagePipeline = ImagePipelineFactory.getInstance().getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
                                 @Override
                                 public void onNewResultImpl(Bitmap bitmap) {

                                     ThreadUtils.execute(new Runnable() {
                                         @Override
                                         public void run() {
                                             SimpleCacheKey key = new SimpleCacheKey(url);
                                             BinaryResource resource;
                                             try {
                                                 resource = Fresco.getImagePipelineFactory().getSmallImageFileCache().getResource(key);
                                                 if (resource == null) {
                                                     resource = Fresco.getImagePipelineFactory().getMainFileCache().getResource(key);
                                                     if (resource == null) {
                                                         return;
                                                     }
                                                 }
                                                 byte[] bytes = resource.read();
                                                 String md5 = "";
                                                 if (bytes != null) {
                                                     if (FileNameUtils.getMd5(bytes) != null) {
                                                         md5 = FileNameUtils.getMd5(bytes);
                                                     }
                                                     ManagerRegistry.getInstance().getFileManager().checkFileExists(url, md5, new DataCallback<Boolean>() {

                                                         @Override
                                                         public void onDataReceived(Boolean aBoolean) {
                                                             handleResult(aBoolean);
                                                         }

                                                         public void handleResult(Boolean result) {
                                                             if (result) {
                                                                 AvatarImageView.evictAvatarCache(context, String.valueOf(uid));
                                                                 if (context instanceof AppBaseActivity && ((AppBaseActivity) context).isFinished()) {
                                                                     return;
                                                                 }
                                                                 avatarView.setOrgAvatar(orgId, orgName, uid <= 0 ? null : String.valueOf(uid), false);

                                                             }
                                                         }

                                                         @Override
                                                         public void onException(int errorCode, String errorMsg) {
                                                             if (errorCode == 604) {
                                                                 AvatarImageView.evictAvatarCache(context, String.valueOf(uid));
                                                                 if (context instanceof AppBaseActivity && ((AppBaseActivity) context).isFinished()) {
                                                                     return;
                                                                 }

                                                                 avatarView.setOrgAvatar(orgId, orgName, uid <= 0 ? null : String.valueOf(uid), false);
                                                             }
                                                         }
                                                     });
                                                 }
                                             } catch (Exception e) {
                                             }
                                         }
                                     });

                                 }

                                 @Override
                                 public void onFailureImpl(DataSource dataSource) {
                                     // No cleanup required here.
                                 }
                             }, CallerThreadExecutor.getInstance()
        );
    }


    public static View createDivider(Context context, int margin) {
        View divider = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, margin);
        divider.setBackgroundColor(0x00000000);
        divider.setLayoutParams(params);
        return divider;
    }


    /**
     * 分享名片
     */
    public static void shareContactCard(Context context, String userName, String depart, String jobTitle, String org
            , String mobile, String phone, String vtphone, String email
    ) {
        //姓名
        StringBuilder nameInf = new StringBuilder();
        if (!TextUtils.isEmpty(userName)) {
            nameInf.append(context.getString(R.string.card_name_info, userName));
        }
        //部门
        StringBuilder departInf = new StringBuilder();
        if (!TextUtils.isEmpty(depart)) {
            departInf.append(context.getString(R.string.card_department_info, depart));
        }
        //职位
        StringBuilder jobTitleInf = new StringBuilder();
        if (!TextUtils.isEmpty(jobTitle)) {
            jobTitleInf.append(context.getString(R.string.card_title_info, jobTitle));
        }
        //单位
        StringBuilder orgInf = new StringBuilder();
        if (!TextUtils.isEmpty(org)) {
            orgInf.append(context.getString(R.string.card_org_info, org));
        }
        //内部号码
        StringBuilder vtphoneInf = new StringBuilder();
        if (!TextUtils.isEmpty(vtphone)) {
            vtphoneInf.append(context.getString(R.string.card_virtualphone_info, vtphone));
        }
        //公务号码
        StringBuilder phoneInf = new StringBuilder();
        if (!TextUtils.isEmpty(phone)) {
            phoneInf.append(context.getString(R.string.card_workphone_info, phone));
        }
        //手机号
        StringBuilder mobileInf = new StringBuilder();
        if (!TextUtils.isEmpty(mobile)) {
            mobileInf.append(context.getString(R.string.card_mobile_info, mobile));
        }
        //邮箱
        StringBuilder emailInf = new StringBuilder();
        if (!TextUtils.isEmpty(email)) {
            emailInf.append(context.getString(R.string.card_email, email));
        }

        String phoneSmsBody = nameInf.toString()
                + departInf.toString()
                + jobTitleInf.toString()
                + orgInf.toString()
                + mobileInf.toString()
                + phoneInf.toString()
                + vtphoneInf.toString()
                + emailInf.toString();
        CoreHelper.sendSmsWithBody(context, "", phoneSmsBody);
    }

    /**
     * 分享多人
     */
    public static void shareContacts(Context context, List<UserVo> friends) {
        if (friends != null && friends.size() > 0) {

            StringBuilder builder = new StringBuilder();
            String nameInf = "";
            String orgInf = "";
            String vtphoneInf = "";
            String mobileInf = "";

            for (int i = 0; i < friends.size(); i++) {
                UserVo friend = friends.get(i);
                if (friend == null) {
                    continue;
                }
                //姓名
                if (TextUtils.isEmpty(nameInf)) {
                    nameInf = TextUtils.isEmpty(friend.name) ? ""
                            : context.getString(R.string.card_name_info, friend.name);
                    builder.append(nameInf);
                }
                //手机号
                if (TextUtils.isEmpty(mobileInf)) {
                    mobileInf = TextUtils.isEmpty(friend.mobile) ? ""
                            : context.getString(R.string.card_mobile_info, friend.mobile);
                    builder.append(mobileInf);
                }
                //内部号码
                if (TextUtils.isEmpty(vtphoneInf)) {
                    vtphoneInf = TextUtils.isEmpty(friend.virtualCellPhone) ? ""
                            : context.getString(R.string.card_virtualphone_info, friend.virtualCellPhone);
                    builder.append(vtphoneInf);
                }
            }
            //邮箱

            Set<String> set = new HashSet<>();
            for (int i = 0; i < friends.size(); i++) {
                UserVo friend = friends.get(i);
                if (friend == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(friend.email)) {
                    if (!set.contains(friend.email)) {
                        set.add(friend.email);
                        builder.append(context.getString(R.string.card_email, friend.email));
                    }
                }
            }

            //单位
            for (int i = 0; i < friends.size(); i++) {
                UserVo friend = friends.get(i);

                if (friend == null) {
                    continue;
                }
                if (TextUtils.isEmpty(orgInf)) {
                    orgInf = TextUtils.isEmpty(friend.orgName) ? ""
                            : context.getString(R.string.card_org_info, friend.orgName);
                    builder.append(orgInf);
                }
                //部门
                if (!TextUtils.isEmpty(friend.departName)) {
                    builder.append(context.getString(R.string.card_department_info, friend.departName));
                }
                //职位
                if (!TextUtils.isEmpty(friend.title)) {
                    builder.append(context.getString(R.string.card_title_info, friend.title));
                }

                //公务号码
                if (!TextUtils.isEmpty(friend.workPhone)) {
                    builder.append(context.getString(R.string.card_workphone_info, friend.workPhone));
                }
                //公务号码
                if (!TextUtils.isEmpty(friend.workPhone2)) {
                    builder.append(context.getString(R.string.card_workphone2_info, friend.workPhone2));
                }

                //短号
                if (!TextUtils.isEmpty(friend.shortNum)) {
                    builder.append(context.getString(R.string.card_shot_info, friend.shortNum));
                }

            }

            CoreHelper.sendSmsWithBody(context, "", builder.toString());
        }
    }

    /**
     * 分享云端联系人
     */
    public static void shareCloudContact(Context context, CloudContactVo cloudContactVo) {
        StringBuilder builder = new StringBuilder();
        //姓名
        builder.append(TextUtils.isEmpty(cloudContactVo.username) ? ""
                : context.getString(R.string.card_name_info, cloudContactVo.username));
        //职位
        builder.append(TextUtils.isEmpty(cloudContactVo.jobtitle) ? ""
                : context.getString(R.string.card_title_info, cloudContactVo.jobtitle));
        //单位
        builder.append(TextUtils.isEmpty(cloudContactVo.companyname) ? ""
                : context.getString(R.string.card_org_info, cloudContactVo.companyname));
        //地址
        builder.append(TextUtils.isEmpty(cloudContactVo.location) ? ""
                : context.getString(R.string.card_location, cloudContactVo.location));

        //手机号
        if (cloudContactVo.phonesary != null) {
            for (String str : cloudContactVo.phonesary) {
                builder.append(TextUtils.isEmpty(str) ? ""
                        : context.getString(R.string.card_mobile_info, str));
            }
        }
        //邮箱
        if (cloudContactVo.emailsaddress != null) {
            for (String str : cloudContactVo.emailsaddress) {
                builder.append(TextUtils.isEmpty(str) ? ""
                        : context.getString(R.string.card_email, str));
            }
        }
        CoreHelper.sendSmsWithBody(context, "", builder.toString());
    }

    /**
     * 保存联系人到移动端通讯录  单个
     */
    public static void saveContactsToPhone(Context context, List<UserVo> friends) {
        if (CollectionUtils.isNotEmpty(friends)) {
            Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION,
                    ContactsContract.Contacts.CONTENT_URI);
            //通讯录Intent所需数据
            ArrayList<ContentValues> contactData = new ArrayList<>();
            List<String> homePhones = new LinkedList<>();
            List<String> virtualPhones = new LinkedList<>();
            List<String> faxs = new LinkedList<>();
            List<String> emails = new LinkedList<>();

            for (int i = 0; i < friends.size(); i++) {
                UserVo friend = friends.get(i);
                if (!TextUtils.isEmpty(friend.homePhone)) {
                    homePhones.add(friend.homePhone);
                }
                if (!TextUtils.isEmpty(friend.virtualCellPhone)) {
                    virtualPhones.add(friend.virtualCellPhone);
                }
                if (!TextUtils.isEmpty(friend.fax)) {
                    faxs.add(friend.fax);
                }
                if (!TextUtils.isEmpty(friend.email)) {
                    emails.add(friend.email);
                }
                // 公司,职位,部门,手机号:第一个人的
                ContentValues values = new ContentValues();
                if (i == 0) {
                    values.put(ContactsContract.CommonDataKinds.Organization.MIMETYPE,
                            ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
                    values.put(ContactsContract.CommonDataKinds.Organization.TYPE,
                            ContactsContract.CommonDataKinds.Organization.TYPE_CUSTOM);
                    if (!TextUtils.isEmpty(friend.orgName)) {
                        values.put(ContactsContract.CommonDataKinds.Organization.COMPANY,
                                friend.orgName);
                    }
                    if (!TextUtils.isEmpty(friend.departName)) {
                        values.put(ContactsContract.CommonDataKinds.Organization.DEPARTMENT,
                                friend.departName);
                    }
                    if (!TextUtils.isEmpty(friend.title)) {
                        values.put(ContactsContract.CommonDataKinds.Organization.TITLE,
                                friend.title);
                    }
                    contactData.add(values);

                    ContentValues phoneValues = new ContentValues();
                    phoneValues.put(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    phoneValues.put(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM);
                    phoneValues.put(ContactsContract.CommonDataKinds.Phone.LABEL, "手机号码1");
                    phoneValues.put(ContactsContract.CommonDataKinds.Phone.NUMBER, friend.mobile);
                    contactData.add(phoneValues);

                    intent.putExtra(ContactsContract.Intents.Insert.NAME, friend.name);
                }
            }

            if (CollectionUtils.isNotEmpty(homePhones)) {
                for (String homePhone : homePhones) {
                    ContentValues phoneValues = new ContentValues();
                    phoneValues.put(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    phoneValues.put(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM);
                    phoneValues.put(ContactsContract.CommonDataKinds.Phone.LABEL, "手机号码2");
                    phoneValues.put(ContactsContract.CommonDataKinds.Phone.NUMBER, homePhone);
                    contactData.add(phoneValues);
                }
            }

            if (CollectionUtils.isNotEmpty(virtualPhones)) {
                for (String vPhone : virtualPhones) {
                    ContentValues phoneValues = new ContentValues();
                    phoneValues.put(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    phoneValues.put(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM);
                    phoneValues.put(ContactsContract.CommonDataKinds.Phone.LABEL, "手机短号");
                    phoneValues.put(ContactsContract.CommonDataKinds.Phone.NUMBER, vPhone);
                    contactData.add(phoneValues);
                }
            }

            for (UserVo friend : friends) {
                if (!TextUtils.isEmpty(friend.workPhone)) {
                    ContentValues phoneValues = new ContentValues();
                    phoneValues.put(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    phoneValues.put(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM);
                    String number = friend.workPhone;
                    if (!TextUtils.isEmpty(friend.shortNum)) {
                        number = number + ";" + friend.shortNum;
                    }
                    phoneValues.put(ContactsContract.CommonDataKinds.Phone.LABEL, "固话1");
                    phoneValues.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
                    contactData.add(phoneValues);
                }
            }

            for (UserVo friend : friends) {
                if (!TextUtils.isEmpty(friend.workPhone2)) {
                    ContentValues phoneValues = new ContentValues();
                    phoneValues.put(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    phoneValues.put(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM);
                    String number = friend.workPhone2;
                    if (!TextUtils.isEmpty(friend.shortNum2)) {
                        number = number + ";" + friend.shortNum2;
                    }
                    phoneValues.put(ContactsContract.CommonDataKinds.Phone.LABEL, "固话2");
                    phoneValues.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
                    contactData.add(phoneValues);
                }
            }

            if (CollectionUtils.isNotEmpty(faxs)) {
                for (String fax : faxs) {
                    ContentValues phoneValues = new ContentValues();
                    phoneValues.put(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    phoneValues.put(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK);
                    phoneValues.put(ContactsContract.CommonDataKinds.Phone.NUMBER, fax);
                    contactData.add(phoneValues);
                }
            }

            if (CollectionUtils.isNotEmpty(emails)) {
                for (String email : emails) {
                    ContentValues emailValues = new ContentValues();
                    emailValues.put(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                    emailValues.put(ContactsContract.CommonDataKinds.Email.TYPE,
                            ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM);
                    emailValues.put(ContactsContract.CommonDataKinds.Email.LABEL, "邮箱");
                    emailValues.put(ContactsContract.CommonDataKinds.Email.DATA, email);
                    contactData.add(emailValues);
                }
            }

            try {
                intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA,
                        contactData);
                context.startActivity(intent);
            } catch (Exception e) {
                if (!TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.showToast(context, e.getMessage());
                }
            }
        }

    }

    /**
     * 保存云端联系人到通讯录
     */
    public static void saveCloudContactToPhone(Context context, CloudContactVo contactVo) {
        if (contactVo != null) {
            //调用系统通讯录添加联系人界面
            Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION,
                    ContactsContract.Contacts.CONTENT_URI);
            //通讯录Intent所需数据
            ArrayList<ContentValues> contactData = new ArrayList<>();

            // 公司,职位,地址
            ContentValues values = new ContentValues();
            values.put(ContactsContract.CommonDataKinds.Organization.MIMETYPE,
                    ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.Organization.TYPE,
                    ContactsContract.CommonDataKinds.Organization.TYPE_CUSTOM);
            if (!TextUtils.isEmpty(contactVo.companyname)) {
                values.put(ContactsContract.CommonDataKinds.Organization.COMPANY, contactVo.companyname);
            }
            if (!TextUtils.isEmpty(contactVo.jobtitle)) {
                values.put(ContactsContract.CommonDataKinds.Organization.TITLE, contactVo.jobtitle);
            }
            if (!TextUtils.isEmpty(contactVo.location)) {
                values.put(ContactsContract.CommonDataKinds.Organization.OFFICE_LOCATION, contactVo.location);
            }
            contactData.add(values);

            intent.putExtra(ContactsContract.Intents.Insert.NAME, contactVo.username);

            //电话
            if (CollectionUtils.isNotEmpty(contactVo.phonesary)) {
                for (String phone : contactVo.phonesary) {
                    ContentValues phoneValues = new ContentValues();
                    phoneValues.put(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    phoneValues.put(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM);
                    phoneValues.put(ContactsContract.CommonDataKinds.Phone.LABEL, "号码");
                    phoneValues.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
                    contactData.add(phoneValues);
                }
            }

            //邮件
            if (CollectionUtils.isNotEmpty(contactVo.emailsaddress)) {
                for (String address : contactVo.emailsaddress) {
                    ContentValues emailValues = new ContentValues();
                    emailValues.put(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                    emailValues.put(ContactsContract.CommonDataKinds.Email.TYPE,
                            ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM);
                    emailValues.put(ContactsContract.CommonDataKinds.Email.LABEL, "邮箱");
                    emailValues.put(ContactsContract.CommonDataKinds.Email.DATA, address);
                    contactData.add(emailValues);
                }
            }
            intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, contactData);
            context.startActivity(intent);
        }
    }

    /**
     * 系统联系人加入界面
     * @param context
     * @param name 联系人姓名
     * @param number 联系人号码
     * @param email 联系人邮箱
     */
    public static void insertContact(Context context, String name, String number, String email) {
        Intent it = new Intent(Intent.ACTION_INSERT);
        it.setType("vnd.android.cursor.dir/person");
        it.setType("vnd.android.cursor.dir/contact");
        it.setType("vnd.android.cursor.dir/raw_contact");
        if (!TextUtils.isEmpty(name)) {
            it.putExtra(ContactsContract.Intents.Insert.NAME, name);
        }
        if (!TextUtils.isEmpty(number)) {
            it.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        }
        if (!TextUtils.isEmpty(email)) {
            it.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
        }

        try {
            context.startActivity(it);
        } catch (Exception e) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                ToastUtils.showToast(context, e.getMessage());
            }
        }
    }

    /**
     * 发送短信
     */
    public static void sendSms(Context context, String smsBody) {
        CoreHelper.sendSmsIntent(context, smsBody);
        EventTracker.onEvent(AnalyticsEvents.SEND_SMS);
    }

    /**
     * 发送邮件
     */
    public static void sendMail(Activity context, String uid, String orgId, String eamil, String account) {
        CoreHelper.sendMail(context, uid + orgId, eamil, account);
        EventTracker.onEvent(AnalyticsEvents.SEND_MAIL);
    }

    /**
     * 聊天
     */
    public static void startChat(Activity context, String cid, String cname) {
        EventTracker.onEvent(AnalyticsEvents.START_CHAT);
        ChatDetailActivity.startChat(context, cid, cname, 1);
    }

    /**
     * 打电话
     */
    public static void callPhone(Context context, Friend friend, String url, String cid, String cname) {
        if (friend == null) {
            SinglePhoneCallActivity.start(context, cid, cname, url);
        } else {
            SinglePhoneCallActivity.start(context, friend.getUserId(), friend.getNickName(), friend.getAvatar());
        }
        EventTracker.onEvent(AnalyticsEvents.CALL_PHONE);
    }

    /**
     * 写邮件
     */
    public static void writeMail(Context context, String mail, String name) {
        MailWriteActivity.startComposeWithAddress(context, name, mail);
    }

    /**
     * 设置或取消常用联系人
     */
    public static void setFrequentContact(final Context context, boolean isfrequent, final String userId) {
        if (isfrequent) {
            EventTracker.onEvent(AnalyticsEvents.CANCEL_FREQUENT);
            ManagerRegistry.getInstance().getFrequentContactsManager().delFrequentContacts(String.valueOf(userId), new SafeCallback<Void>(context) {
                @Override
                public void onDataSuccess(Void value) {
                    ToastUtils.showToast(context, context.getString(R.string.cancel_success));
                }
            });
        } else {
            EventTracker.onEvent(AnalyticsEvents.ADD_FREQUENT);
            if(ManagerRegistry.getInstance().getFrequentContactsManager().getSize() >= 50){
                ToastUtils.showToast(context, context.getString(R.string.frequent_max_hint));
                return;
            }
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(String.valueOf(userId));
            ManagerRegistry.getInstance().getFrequentContactsManager().addFrequentContacts(arrayList, new SafeCallback<Void>(context) {
                @Override
                public void onDataSuccess(Void value) {
                    ToastUtils.showToast(context, context.getString(R.string.setting_success));
                }
            });
        }
    }

    public static UserVo getFirstUser(Map<String, List<UserVo>> persons) {
        if (persons != null && persons.size() > 0 && persons.values() != null) {
            for (List<UserVo> personVos : persons.values()) {
                if (personVos != null && personVos.size() > 0) {
                    return personVos.get(0);
                }
            }
        }
        return null;
    }

    public static ArrayList<UserVo> getFirstGroupUsers(Map<String, List<UserVo>> persons) {
        ArrayList<UserVo> userVos = new ArrayList<>();
        if (persons != null && persons.size() > 0 && persons.values() != null) {
            for (List<UserVo> personVos : persons.values()) {
                if (personVos != null && personVos.size() > 0) {
                    userVos.addAll(personVos);
                    return userVos;
                }
            }
        }
        return userVos;
    }

    /**
     * 去掉开头的顿号以及首尾的引号
     */
    public static String stripQuotes(String source) {
        if (StringUtils.isNullOrBlank(source)) {
            return source;
        }
        String value = source;
        if (value.startsWith("、")) {
            value = value.substring(1);
        }
        if (value.startsWith("\"")) {
            value = value.substring(1);
        }
        if (value.endsWith("\"")) {
            value = value.substring(0, value.length() - 1);
        }

        return value;
    }

    /**
     * 从字符串中抽取出数字
     */
    public static String extractDigits(String string) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isNullOrBlank(string)) {
            return sb.toString();
        }
        char[] array = string.toCharArray();
        for (int i = 0; i < array.length; i++) {
            char c = array[i];
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static int textToGender(String string) {
        //1:女 2:男 其他:-1
        if ("男".equals(string)) {
            return 2;
        } else if ("女".equals(string)) {
            return 1;
        }
        return -1;
    }

    public static String genderToText(String string) {
        //1:女 2:男
        if ("1".equals(string)) {
            return "女";
        } else if ("2".equals(string)) {
            return "男";
        }
        return "";
    }

    /**
     * Escapes special characters with backslash sequences.
     *
     * @param str String to convert.
     * @return Converted String.
     */
    public static String escapeString(String str) {
        if (str == null) {
            return str;
        }

        String result = str;
        result = result.replace("\\", "\\\\");
        result = result.replace("\0", "\\0");
        result = result.replace("\u0000", "\\u0000");
        result = result.replace("\"", "\\\"");
        result = result.replace("\'", "\\'");
        result = result.replace("\r", "\\r");
        result = result.replace("\n", "\\n");
        result = result.replace("\f", "\\f");
        result = result.replace("\t", "\\t");
        result = result.replace("\b", "\\b");

        return result;
    }
}
