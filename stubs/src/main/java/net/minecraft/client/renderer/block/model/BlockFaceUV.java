// Stand-in for Minecraft's client BlockFaceUV: plain (the UV box and rotation of a model face).
package net.minecraft.client.renderer.block.model;

import javax.annotation.Nullable;

public class BlockFaceUV {
    public float[] f_111387_;
    public final int f_111388_;

    public BlockFaceUV(@Nullable float[] uvs, int rotation) {
        this.f_111387_ = uvs;
        this.f_111388_ = rotation;
    }
}
