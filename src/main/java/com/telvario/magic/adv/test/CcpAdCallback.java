/*
 * Receives the result of a CCP ad load; it keeps nothing from the activity and ignores all three
 * outcomes.
 */
package com.telvario.magic.adv.test;

import listener.AdActionListener;

public class CcpAdCallback implements AdActionListener {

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
