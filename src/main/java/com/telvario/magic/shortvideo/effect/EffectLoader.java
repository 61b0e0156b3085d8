package com.telvario.magic.shortvideo.effect;

import android.content.Context;

import com.telvario.magic.shortvideo.model.EffectConfig.EffectResource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the editor's effects of one kind: index 0 the colour filters, 1 the animated effects. Each
 * effect is a folder of resources under the app's files folder "effects/filter" or
 * "effects/animation"; its name is the folder's name, its path the folder's path.
 */
public class EffectLoader {
    static final String[] KINDS = {"filter", "animation"};

    private final File root;

    public EffectLoader(Context context) {
        root = new File(context.getFilesDir(), "effects");
    }

    /** The effects of that kind in name order, or null for an index that names no kind. */
    public List<EffectResource> loadEffects(int index) {
        if (index < 0 || index >= KINDS.length) {
            return null;
        }
        List<EffectResource> effects = new ArrayList<>();
        File[] folders = new File(root, KINDS[index]).listFiles(File::isDirectory);
        if (folders != null) {
            Arrays.sort(folders);
            for (File folder : folders) {
                effects.add(new EffectResource(folder.getName(), folder.getAbsolutePath()));
            }
        }
        return effects;
    }
}
