/*
 * Overrides the configuration hook of Cling's Android UPnP service so that UDA 1.0 service
 * descriptors are read with the SAX-based binder.
 */
package com.telvario.appsp.screening;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.android.AndroidUpnpServiceConfiguration;
import org.fourthline.cling.binding.xml.ServiceDescriptorBinder;
import org.fourthline.cling.binding.xml.UDA10ServiceDescriptorBinderSAXImpl;

public class DLNABrowserService extends AndroidUpnpServiceImpl{
    @Override
    public UpnpServiceConfiguration createConfiguration() {
        // Each call builds a new anonymous subclass whose override returns a fresh
        // UDA10ServiceDescriptorBinderSAXImpl.
        return new AndroidUpnpServiceConfiguration(){
            @Override
            public ServiceDescriptorBinder createServiceDescriptorBinderUDA10() {
                return new UDA10ServiceDescriptorBinderSAXImpl();
            }
        };
    }
}
