// Stand-in for Cling (org.fourthline.cling.binding.xml.UDA10ServiceDescriptorBinderSAXImpl): the
// UDA 1.0 service descriptor binder on a SAX parser. The UPnP/DLNA stack is not rebuilt.
package org.fourthline.cling.binding.xml;

public class UDA10ServiceDescriptorBinderSAXImpl implements ServiceDescriptorBinder {
}
