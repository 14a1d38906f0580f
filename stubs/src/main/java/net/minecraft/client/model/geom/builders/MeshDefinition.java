// Stand-in for Minecraft's client MeshDefinition: plain (the root part of a model before baking).
package net.minecraft.client.model.geom.builders;

import com.google.common.collect.ImmutableList;

import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(ImmutableList.of(), PartPose.f_171404_);

    public PartDefinition m_171576_() {
        return this.root;
    }
}
