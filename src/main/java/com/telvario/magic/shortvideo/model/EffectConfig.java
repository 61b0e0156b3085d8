package com.telvario.magic.shortvideo.model;

/** The effects the video editor offers. */
public class EffectConfig {

    /** One effect: its name and the folder of its resources. */
    public static class EffectResource {
        public String name;
        public String path;

        public EffectResource() {
        }

        public EffectResource(String name, String path) {
            this.name = name;
            this.path = path;
        }
    }
}
