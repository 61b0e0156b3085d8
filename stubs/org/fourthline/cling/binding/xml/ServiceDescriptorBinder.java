// Stand-in for Cling (org.fourthline.cling.binding.xml.ServiceDescriptorBinder): reads and writes a
// UPnP service's XML descriptor. The UPnP/DLNA stack is not rebuilt: no descriptor is ever read.
package org.fourthline.cling.binding.xml;

public interface ServiceDescriptorBinder {
}
