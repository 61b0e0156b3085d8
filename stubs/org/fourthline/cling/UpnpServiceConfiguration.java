// Stand-in for Cling (org.fourthline.cling.UpnpServiceConfiguration): the settings of a UPnP service.
package org.fourthline.cling;

public interface UpnpServiceConfiguration {
}
