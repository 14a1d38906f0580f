// Stand-in for Mojang's math Transformation: working (translation, rotations and scale composed into a JOML matrix).
package com.mojang.math;

import javax.annotation.Nullable;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class Transformation {
    private static final Transformation IDENTITY = new Transformation(new Matrix4f());
    private final Matrix4f matrix;
    private final Vector3f translation;
    private final Quaternionf leftRotation;
    private final Vector3f scale;
    private final Quaternionf rightRotation;

    public Transformation(@Nullable Matrix4f matrix) {
        this.matrix = matrix == null ? new Matrix4f() : new Matrix4f(matrix);
        this.translation = this.matrix.getTranslation(new Vector3f());
        // This stub reads rotation and scale straight off the matrix and leaves the right rotation
        // as identity. Minecraft splits the matrix by singular value decomposition instead, so
        // sheared matrices can come apart differently.
        this.leftRotation = this.matrix.getUnnormalizedRotation(new Quaternionf());
        this.scale = this.matrix.getScale(new Vector3f());
        this.rightRotation = new Quaternionf();
    }

    public Transformation(@Nullable Vector3f translation, @Nullable Quaternionf leftRotation, @Nullable Vector3f scale, @Nullable Quaternionf rightRotation) {
        this.translation = translation != null ? new Vector3f(translation) : new Vector3f();
        this.leftRotation = leftRotation != null ? new Quaternionf(leftRotation) : new Quaternionf();
        this.scale = scale != null ? new Vector3f(scale) : new Vector3f(1.0F, 1.0F, 1.0F);
        this.rightRotation = rightRotation != null ? new Quaternionf(rightRotation) : new Quaternionf();
        this.matrix = new Matrix4f().translation(this.translation).rotate(this.leftRotation).scale(this.scale).rotate(this.rightRotation);
    }

    public static Transformation m_121093_() {
        return IDENTITY;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Transformation other && this.matrix.equals(other.matrix);
    }

    @Override
    public int hashCode() {
        return this.matrix.hashCode();
    }
}
