package com.belrebex.qoffice.biz.ibeacon.listener;

import com.privilin.sdk.d;
import com.privilin.sdk.locate.e;

import java.util.List;

public abstract class ScanResultAdapter implements d {

    @Override
    public void a(e beaconIdentifier, List list) {

    }

    @Override
    public void b(e beaconIdentifier, List list) {

    }
}
