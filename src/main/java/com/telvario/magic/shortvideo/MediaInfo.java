/*
 * Describes one media item by public fields, and treats two items as the same item when their ids
 * match.
 */
package com.telvario.magic.shortvideo;

/**
 * Media Infomation
 */
public class MediaInfo {
    public int id;
    public String title;
    public long addTime;
    public String filePath;
    public String thumbnailPath;
    public String mimeType;
    public boolean isSquare;
    public int duration;
    public int type;
    public long startTime;

    /**
     * Only id is compared, so items with different paths but the same id count as equal, for
     * example in sets or in contains checks.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof MediaInfo) {
            MediaInfo info = (MediaInfo) o;
            return this.id == info.id;
        }

        return false;
    }

    /**
     * Returning the id keeps hashCode consistent with equals, because equal ids give equal hashes.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
