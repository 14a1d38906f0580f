/*
 * Keeps a mesh's faces and bone list, and starts the list with a parentless "root" bone of ID 0,
 * so the root sits at index 0 and can be found by name.
 */
package com.pixelmonmod.pixelmon.client.models.smd;

import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

/**
 * The mesh of a Valve model: its faces and its skeleton.
 */
public class SmdModel {
    public final ValveStudioModel owner;
    public final List<NormalizedFace> faces = Lists.newArrayList();
    public final List<Bone> bones = Lists.newArrayList();
    public Bone root;

    public SmdModel(ValveStudioModel owner) {
        this.owner = owner;
        this.root = new Bone("root", 0, null);
        this.bones.add(this.root);
    }

    @Nullable
    public Bone getBoneByName(String name) {
        // Searches in insertion order: with duplicate names the first bone added wins, and an
        // unknown name gives null.
        for (Bone bone : this.bones) {
            if (bone.name.equals(name)) {
                return bone;
            }
        }
        return null;
    }
}
