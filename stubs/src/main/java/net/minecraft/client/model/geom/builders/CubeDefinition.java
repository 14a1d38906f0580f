// Stand-in for Minecraft's client CubeDefinition: plain (one cube of a part before baking).
package net.minecraft.client.model.geom.builders;

import javax.annotation.Nullable;

import net.minecraft.client.model.geom.ModelPart;

public final class CubeDefinition {
    @Nullable
    private final String comment;
    private final int texU;
    private final int texV;
    private final float originX;
    private final float originY;
    private final float originZ;
    private final float dimensionX;
    private final float dimensionY;
    private final float dimensionZ;
    private final CubeDeformation grow;
    private final boolean mirror;

    CubeDefinition(@Nullable String comment, int texU, int texV, float originX, float originY, float originZ, float dimensionX, float dimensionY, float dimensionZ, CubeDeformation grow, boolean mirror) {
        this.comment = comment;
        this.texU = texU;
        this.texV = texV;
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.dimensionX = dimensionX;
        this.dimensionY = dimensionY;
        this.dimensionZ = dimensionZ;
        this.grow = grow;
        this.mirror = mirror;
    }

    public ModelPart.Cube m_171455_(int texWidth, int texHeight) {
        // Uses the texture size unscaled, matching Minecraft only at its default texture scale of
        // 1; this stub keeps no per-cube scale.
        return new ModelPart.Cube(this.texU, this.texV, this.originX, this.originY, this.originZ, this.dimensionX, this.dimensionY, this.dimensionZ, this.grow.growX, this.grow.growY, this.grow.growZ, this.mirror, (float) texWidth, (float) texHeight);
    }
}
