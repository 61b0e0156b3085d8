package com.telvario.magic.adv.test;

import adlistener.AdListener;

/**
 * Takes the activity but keeps no reference to it; every event is ignored.
 */
public class CcpAdCallback implements AdListener{

    public CcpAdCallback(AdvTestActivity activity) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onClose() {

    }
}
