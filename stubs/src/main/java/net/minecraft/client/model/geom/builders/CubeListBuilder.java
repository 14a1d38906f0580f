// Stand-in for Minecraft's client CubeListBuilder: plain (collects cube definitions of a part).
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import com.google.common.collect.ImmutableList;

public class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int xTexOffs;
    private int yTexOffs;
    /**
     * Nothing here sets it, so cubes are never mirrored; Minecraft's builder sets it through its
     * mirror methods.
     */
    private boolean mirror;

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int xTexOffs, int yTexOffs) {
        this.xTexOffs = xTexOffs;
        this.yTexOffs = yTexOffs;
        return this;
    }

    public CubeListBuilder m_171525_(String comment, float originX, float originY, float originZ, float dimensionX, float dimensionY, float dimensionZ, CubeDeformation deformation) {
        this.cubes.add(new CubeDefinition(comment, this.xTexOffs, this.yTexOffs, originX, originY, originZ, dimensionX, dimensionY, dimensionZ, deformation, this.mirror));
        return this;
    }

    public List<CubeDefinition> m_171557_() {
        return ImmutableList.copyOf(this.cubes);
    }
}
