/*
 * Holds int identifiers for three XML resources as compile-time constants; the class cannot be
 * instantiated.
 */
package com.telvario.web;

public final class R$xml {
    public static final int file_paths = 0x7f140001;
    public static final int filepaths = 0x7f140003;
    public static final int util_code_provider_paths = 0x7f140005;

    private R$xml() {
    }
}
