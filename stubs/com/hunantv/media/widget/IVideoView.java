/*
 * Stand-in for the media engine SDK's video view contract (the SDK is not rebuilt); only the
 * settings the app's render view sets.
 */
package com.hunantv.media.widget;

public interface IVideoView {

    class Configuration {
        public boolean loopMode;
        public boolean enableTexture;
        public boolean forceReuseTexture;
        public int renderViewType;

        public void setLoopMode(boolean loopMode) {
            this.loopMode = loopMode;
        }

        public void setEnableTexture(boolean enableTexture) {
            this.enableTexture = enableTexture;
        }

        public void setForceReuseTexture(boolean forceReuseTexture) {
            this.forceReuseTexture = forceReuseTexture;
        }

        public void setRenderViewType(int renderViewType) {
            this.renderViewType = renderViewType;
        }
    }
}
