/*
 * Variant of RebuildBaseFragment that sets enableSkin to false before super.onCreate, so the flag
 * is already false when the parent's onCreate runs.
 */
package com.telvario.common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

@Deprecated
public abstract class CancelAdapterBaseFragment extends RebuildBaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        enableSkin = false;
        super.onCreate(savedInstanceState);
    }
}
