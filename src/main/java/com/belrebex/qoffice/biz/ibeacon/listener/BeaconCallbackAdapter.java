package com.belrebex.qoffice.biz.ibeacon.listener;

import com.privilin.sdk.b_2;
import com.privilin.sdk.locate.c_2;

public abstract class BeaconCallbackAdapter implements b_2 {
    @Override
    public void a() {

    }

    @Override
    public void a(c_2 beaconGroup) {
    }
}
