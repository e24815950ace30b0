package com.belrebex.core.eventbus;

/** Web or PC login state changed; isLogin tells whether it is now online. */
public class EventWebLogin {
    public boolean isLogin;
}
