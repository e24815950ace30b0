package com.belrebex.qoffice.biz.ibeacon.listener;

import com.privilin.sdk.e;

public abstract class BeaconStateAdapter implements e {

    @Override
    public void a() {

    }
}
