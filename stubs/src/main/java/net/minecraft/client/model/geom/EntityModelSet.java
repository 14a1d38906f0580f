// Stand-in for Minecraft's client EntityModelSet: plain (model parts by layer; the player layers have the humanoid parts without geometry, other layers are empty).
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    public EntityModelSet() {
        this.roots.put(ModelLayers.f_171162_, playerLayer());
        this.roots.put(ModelLayers.f_171166_, playerLayer());
    }

    private static LayerDefinition playerLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        for (String name : new String[]{"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg", "ear", "cloak", "left_sleeve", "right_sleeve", "left_pants", "right_pants", "jacket"}) {
            // No cubes and zero pose, unlike Minecraft's player layers.
            root.m_171599_(name, CubeListBuilder.m_171558_(), PartPose.f_171404_);
        }
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    public ModelPart m_171103_(ModelLayerLocation layer) {
        LayerDefinition definition = this.roots.get(layer);
        // Minecraft throws IllegalArgumentException for an unknown layer; here it gives an empty
        // part.
        return definition == null ? new ModelPart(List.of(), Map.of()) : definition.m_171564_();
    }
}
