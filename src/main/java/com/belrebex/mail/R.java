package com.belrebex.mail;

public final class R {
    public static final class string {
        public static final int openpgp_install_openkeychain_via = 2131692129;
        public static final int openpgp_key_selected = 2131692130;
        public static final int openpgp_list_preference_none = 2131692131;
        public static final int openpgp_no_key_selected = 2131692132;
    }

    public static final class drawable {
        public static final int ic_action_cancel_launchersize = 2131231237;
        public static final int ic_action_cancel_launchersize_light = 2131231238;
    }
}
