/*
 * Holds raw resource ids, and Resources.openRawResource opens each one as an InputStream of its
 * unprocessed bytes.
 */
package com.telvario.magic.vip;

public final class R$raw {
    public static final int newyear_magee_normal = 2131689475;
    public static final int newyear_magee_special = 2131689476;
    public static final int picture_music = 2131689477;
    private R$raw() {
    }
}
