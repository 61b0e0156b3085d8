/*
 * Share payload with URL, title, description and cover image, plus extra PoetryFormItem entries in
 * ext.
 */
package com.telvario.open.entity;

import java.util.List;

public class ShareInfo {
    public List<PoetryFormItem> ext;
    public String shareCover;
    public String shareDesc;
    public String shareTitle;
    public String shareUrl;
}
