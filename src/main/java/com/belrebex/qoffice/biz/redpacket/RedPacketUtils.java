/*
 * Static helpers for red packets: bit tests on a packet flag word, saving and loading the sender's
 * account info as JSON in shared preferences, converting between integer fen and yuan text, and
 * mapping a type code to a display name.
 */
package com.belrebex.qoffice.biz.redpacket;

import android.text.TextUtils;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.biz.redpacket.model.AliInfoVO;
import com.belrebex.uban.R;

import java.math.BigDecimal;

public class RedPacketUtils {

    /**
     * 测试是否是个人红包
     */
    public static boolean isPersonalFlag(int flag) {
        // Bit 0 (value 1) marks a personal packet and other bits are ignored, so flag 3 counts as
        // both personal and random.
        if ((flag & 0x01) != 0) {
            return true;
        }
        return false;
    }

    /**
     * 是否是拼手气分配红包
     */
    public static boolean isRandomFlag(int flag) {
        if ((flag & 0x02) != 0) {
            return true;
        }
        return false;
    }

    public static void saveUserInfo(AliInfoVO vo) {
        // Stored under the same key that loadUserInfo reads, so saving again overwrites the
        // earlier value.
        PrefsManager.getInstance().putObject("red_packet_user_info", DensityUtils.toJson(vo));
    }

    public static AliInfoVO loadUserInfo() {
        return (AliInfoVO) PrefsManager.getInstance().getObject("red_packet_user_info", AliInfoVO.class);
    }

    public static String formatMoney(long ll) {
        // Input is in fen: 1234 becomes 12.34f before the string resource formats it.
        return AppContext.getInstance().getString(R.string.red_packet_money_1, (float) ll / 100f);
    }

    public static int yuanToFen(String total) {
        int cent;
        if (TextUtils.isEmpty(total)) {
            cent = 0;
        } else {
            BigDecimal t = new BigDecimal(total);
            BigDecimal cnt = new BigDecimal(100);
            // intValue drops any fraction of a fen, so "1.234" gives 123.4 and then 123; a
            // non-numeric string makes the BigDecimal constructor throw NumberFormatException.
            cent = t.multiply(cnt).intValue();

        }
        return cent;
    }

    @Deprecated
    public static long getLegacyValue() {
        return 0l;
    }

    public static String typeName(int type) {
        switch (type) {
            case 1:
                return "个人红包";
            case 2:
                return "拼手气红包";
            case 3:
                return "专属红包";
            case 4:
                return "位置红包";
        }
        // Codes outside 1 to 4, including 0, give an empty name.
        return "";
    }
}
