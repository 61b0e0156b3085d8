/*
 * Holds the settings for one ad request: id, provider type, width and height, a native-only flag,
 * optional native splash data and a background style. The constructor is private, so instances can
 * only come from Builder. Builder gathers values in its own fields and copies all of them across
 * in build(). Public setters still allow changes after building. ExpressAdView reads the id, type,
 * width and background from this object.
 */
package com.telvario.magic.adv.entity;

import com.telvario.common.entity.BackgroundParam;

public class AdvData {

    private String advId;
    private float height;
    private float width;
    private int advType;
    /**
     * Defaults to false; build() always overwrites it with the builder's value.
     */
    private boolean onlyShowNative = false;
    private SplashNativeAdvData splashNativeAdvData;
    private BackgroundParam backgroundParam;

    private AdvData() {

    }

    public boolean isOnlyShowNative() {
        return onlyShowNative;
    }

    public String getAdvId() {
        return advId;
    }

    public BackgroundParam getBackgroundParam() {
        return backgroundParam;
    }

    public float getHeight() {
        return height;
    }

    public SplashNativeAdvData getNativeAdvData() {
        return splashNativeAdvData;
    }

    public float getWidth() {
        return width;
    }

    public int getAdvType() {
        return advType;
    }

    public void setAdvId(String advId) {
        this.advId = advId;
    }

    public void setAdvType(int advType) {
        this.advType = advType;
    }

    public void setBackgroundParam(BackgroundParam backgroundParam) {
        this.backgroundParam = backgroundParam;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setNativeAdvData(SplashNativeAdvData nativeAdvData) {
        this.splashNativeAdvData = nativeAdvData;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setOnlyShowNative(boolean onlyShowNative) {
        this.onlyShowNative = onlyShowNative;
    }


    /**
     * Fields that are never set keep Java defaults (null, 0, false); for example, a builder given
     * only setAdvId produces type 0, width 0 and height 0.
     */
    public static class Builder {

        private String advId;
        private float height;
        private float width;
        private int advType;
        private boolean onlyShowNative = false;
        private SplashNativeAdvData splashNativeAdvData;
        private BackgroundParam backgroundParam;


        /**
         * Each call returns a new AdvData. The native data and background are passed as
         * references, so several built objects can share them.
         */
        public AdvData build() {
            AdvData data = new AdvData();
            data.setAdvId(advId);
            data.setAdvType(advType);
            data.setWidth(width);
            data.setHeight(height);
            data.setNativeAdvData(splashNativeAdvData);
            data.setOnlyShowNative(onlyShowNative);
            data.setBackgroundParam(backgroundParam);
            return data;
        }

        public Builder onlyShowNative(boolean isOnlyShowNative) {
            this.onlyShowNative = isOnlyShowNative;
            return this;
        }

        public Builder setAdvId(String advId) {
            this.advId = advId;
            return this;
        }

        /**
         * Width and height can only be set together; no other builder method sets either one.
         */
        public Builder setAdvSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAdvType(int advType) {
            this.advType = advType;
            return Builder.this;
        }

        public Builder setBackgroundParam(BackgroundParam backgroundParam) {
            this.backgroundParam = backgroundParam;
            return Builder.this;
        }

        public Builder setNativeAdvData(SplashNativeAdvData splashNativeAdvData) {
            this.splashNativeAdvData = splashNativeAdvData;
            return Builder.this;
        }

    }
}
