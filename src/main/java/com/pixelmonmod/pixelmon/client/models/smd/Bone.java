package com.pixelmonmod.pixelmon.client.models.smd;

import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

import org.joml.Matrix4f;

/**
 * A bone of an SMD skeleton: its rest pose, the pose the current frame gives it, and its children.
 */
public class Bone {
    public final String name;
    public final int ID;
    @Nullable
    public Bone parent;
    public final List<Bone> children = Lists.newArrayList();
    public Matrix4f rest = new Matrix4f();
    public Matrix4f modified = new Matrix4f();

    /**
     * Adds itself to the parent's children, so building a bone also links the tree. Building the
     * same bone twice lists it twice.
     */
    public Bone(String name, int ID, @Nullable Bone parent) {
        this.name = name;
        this.ID = ID;
        this.parent = parent;
        if (parent != null) {
            parent.children.add(this);
        }
    }

    /**
     * The rest pose of this bone in model space: the parents' rest poses applied first.
     */
    public Matrix4f getWorldTransform() {
        if (this.parent == null) {
            return new Matrix4f(this.rest);
        }
        // Builds a new matrix on every call: the root's rest pose is copied, then each rest pose
        // down the chain is multiplied in. No bone's own matrix is changed.
        return this.parent.getWorldTransform().mul(this.rest);
    }
}
