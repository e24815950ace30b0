/*
 * Static helpers for order phone meetings. They open a contact picker preset with existing
 * members, build the reminder choices that still fit before a start time, and count minutes until
 * the start. Both time helpers measure against LoginDataManager's server time, not the device
 * clock.
 */
package com.belrebex.qoffice.biz.orderphonemeeting;

import android.app.Activity;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderMemberVo;
import com.belrebex.qoffice.biz.umeet.PhoneMeetingUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderPhoneTimeUtils {

    public static void openSelectReceiver(Activity context, List<OrderMemberVo> members) {
        // With null or empty members a plain person picker opens. Otherwise each member is copied
        // into a UserVo so the receiver picker starts with them. Both calls pass the same numeric
        // arguments.
        if (CollectionUtils.isEmpty(members)) {
            SelectPersonActivity.startCommonActivityForResult(context, 128, 20, 2,
                    PhoneMeetingUtils.getPhoneCallMode(), 10000);
        } else {
            ArrayList<UserVo> users = new ArrayList<>();
            UserVo temp;
            for (OrderMemberVo orderMemberVo : members) {
                temp = new UserVo();
                temp.uid = Long.valueOf(orderMemberVo.getUid());
                temp.name = orderMemberVo.getName();
                temp.mobile = orderMemberVo.getMobile();
                users.add(temp);
            }
            SelectReceiverActivity.startCommonActivityForResult(context, 128, 20, 2,
                    PhoneMeetingUtils.getPhoneCallMode(), users,
                    10000);
        }
    }

    public static List<String> getRemindOptions(long startTime) {
        // This is measured against server time, as getMinutesUntil is.
        long remain = startTime - LoginDataManager.getInstance().getServerTime();
        // number of leading reminder options that still fit before the start time
        int afterTime;
        // Thresholds are in milliseconds: more than 30, 15 or 10 minutes left gives 4, 3 or 2
        // options. Anything else, including a start already past, gives 1. For example, 20 minutes
        // left is 1,200,000 ms, which is above 900,000 but not above 1,800,000, so 3 options.
        if (remain > 60 * 1000 * 30) {
            afterTime = 4;
        } else if (remain > 60 * 1000 * 15) {
            afterTime = 3;
        } else if (remain > 60 * 1000 * 10) {
            afterTime = 2;
        } else {
            afterTime = 1;
        }

        return buildRemindOptions(afterTime);
    }

    private static List<String> buildRemindOptions(int afterTime) {
        String[] remindOptions = AppContext.getInstance().getResources().getStringArray(R.array.order_phone_remind_array);
        // The count is clamped to at least 1, then to at most the array length, so a 3-entry array
        // caps a request for 4 at 3. With an empty array the second clamp wins, giving an empty
        // list.
        if (afterTime < 1) {
            afterTime = 1;
        }

        if (afterTime > remindOptions.length) {
            afterTime = remindOptions.length;
        }

        List<String> options = new ArrayList<>();
        for (int i = 0; i < afterTime; i++) {
            options.add(remindOptions[i]);
        }

        return options;
    }
    
    /**
     * Whole minutes left are rounded down and then one is added, and a start at or before now
     * returns 1. For example, 90 s ahead gives 90000 / 60000 = 1, returning 2. Exactly 60 s ahead
     * also returns 2.
     */
    public static int getMinutesUntil(long startTime) {
        long currentTimeMillis = LoginDataManager.getInstance().getServerTime();
        if (startTime <= currentTimeMillis) {
            return 1;
        }
        
        return 1 + (int)((startTime - currentTimeMillis) / (60 * 1000));
    }

}
