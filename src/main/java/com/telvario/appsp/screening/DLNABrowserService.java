package com.telvario.appsp.screening;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;

import ri.c_2;

import ui.g_2;

public class DLNABrowserService extends AndroidUpnpServiceImpl{
    @Override
    public c_2 a() {
        // Each call builds a new anonymous subclass whose override returns a fresh
        // dlna.DLNAComponent.
        return new si.b_2(){
            @Override
            public g_2 H() {
                return new dlna.DLNAComponent();
            }
        };
    }
}
