// Stand-in for the MSA device-id SDK (com.bun.miitmdid.interfaces.IdSupplier): gives the device's
// advertising id (OAID).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
