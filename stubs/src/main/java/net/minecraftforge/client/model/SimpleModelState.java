// Stand-in for Forge's client SimpleModelState: plain (a model rotation and whether UVs are locked).
package net.minecraftforge.client.model;

import com.mojang.math.Transformation;

import net.minecraft.client.resources.model.ModelState;

/**
 * Stored values go unused, unlike Forge's.
 */
public final class SimpleModelState implements ModelState {
    private final Transformation transformation;
    private final boolean uvLocked;

    public SimpleModelState(Transformation transformation, boolean uvLocked) {
        this.transformation = transformation;
        this.uvLocked = uvLocked;
    }

    public SimpleModelState(Transformation transformation) {
        this(transformation, false);
    }
}
