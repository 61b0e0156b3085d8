/*
 * Holds XML resource ids, and Resources.getXml opens each one as an XmlResourceParser.
 */
package com.telvario.magic.vip;

public final class R$xml {
    public static final int file_paths = 2132017153;
    public static final int filepaths = 2132017155;
    public static final int util_code_provider_paths = 2132017157;
    private R$xml() {
    }
}
