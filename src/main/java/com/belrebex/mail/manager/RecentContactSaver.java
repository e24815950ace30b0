/*
 * Filters recent mail contacts and saves them to the app database on the thread of the given
 * Handler, so the caller's thread only does the filtering.
 */
package com.belrebex.mail.manager;

import android.os.Handler;

import com.belrebex.component.util.StringUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.mail.share.AddressValidator;
import com.belrebex.mail.vo.RecentMailContactVo;

import java.util.ArrayList;
import java.util.List;

public class RecentContactSaver {
    private Handler handler;

    public RecentContactSaver(Handler handler) {
        this.handler = handler;
    }

    /**
     * 保存最近联系人
     */
    public void saveRecentContacts(List<RecentMailContactVo> addresses) {
        if (addresses == null || addresses.size() == 0)
            return;
        final List contacts = new ArrayList<>();
        for (RecentMailContactVo address : addresses) {
            if (AddressValidator.isValid(address.getAddress())) {
                //最近联系人中删掉名称与邮箱相同的用户
                String mailAdress = address.getAddress();
                String fromName = address.getPersonal();
                if (!StringUtils.isNullOrBlank(fromName) && !fromName.equals(mailAdress)) {
                    if (!fromName.equals(mailAdress.substring(0, mailAdress.lastIndexOf("@")))) {
                        contacts.add(address.getRecentMailContactFromDb());
                    }
                }
            }
        }

        // Nothing is written if DbManager has no session yet.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (null != daoSession) {
                    daoSession.getRecentMailContactDao().insertOrReplaceInTx(contacts);
                }
            }
        });

    }
}
