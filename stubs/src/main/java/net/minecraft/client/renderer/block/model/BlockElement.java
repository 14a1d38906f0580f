// Stand-in for Minecraft's client BlockElement: plain (a box of a block model with its faces).
package net.minecraft.client.renderer.block.model;

import java.util.Map;

import javax.annotation.Nullable;

import org.joml.Vector3f;

import net.minecraft.core.Direction;

public class BlockElement {
    public final Vector3f f_111308_;
    public final Vector3f f_111309_;
    public final Map<Direction, BlockElementFace> f_111310_;
    @Nullable
    public final Object f_111311_;
    public final boolean f_111314_;

    public BlockElement(Vector3f from, Vector3f to, Map<Direction, BlockElementFace> faces, @Nullable Object rotation, boolean shade) {
        this.f_111308_ = from;
        this.f_111309_ = to;
        // Null face UVs stay unfilled here, unlike Minecraft.
        this.f_111310_ = faces;
        this.f_111311_ = rotation;
        this.f_111314_ = shade;
    }
}
