// Stand-in for Cling (org.fourthline.cling.android.AndroidUpnpServiceConfiguration): the default
// settings of a UPnP service on Android.
package org.fourthline.cling.android;

import org.fourthline.cling.UpnpServiceConfiguration;

public class AndroidUpnpServiceConfiguration implements UpnpServiceConfiguration {
}
