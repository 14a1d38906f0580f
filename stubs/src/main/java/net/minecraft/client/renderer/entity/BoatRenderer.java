// Stand-in for Minecraft's client BoatRenderer: plain (a boat's texture and model by wood type; renders nothing).
package net.minecraft.client.renderer.entity;

import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.util.Pair;

import net.minecraft.client.model.ListModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.vehicle.Boat;

public class BoatRenderer extends EntityRenderer<Boat> {
    private final Map<Boat.Type, Pair<ResourceLocation, ListModel<Boat>>> boatResources;

    public BoatRenderer(EntityRendererProvider.Context context, boolean chestBoat) {
        super(context);
        this.f_114477_ = 0.8F;
        ImmutableMap.Builder<Boat.Type, Pair<ResourceLocation, ListModel<Boat>>> builder = ImmutableMap.builder();
        for (Boat.Type type : Boat.Type.values()) {
            ResourceLocation texture = new ResourceLocation((chestBoat ? "textures/entity/chest_boat/" : "textures/entity/boat/") + type.m_38429_() + ".png");
            // Each model here has no parts; Minecraft bakes a boat or chest-boat model per wood
            // type from model layers.
            builder.put(type, Pair.of(texture, new ListModel<Boat>() {
                @Override
                public Iterable<ModelPart> m_6195_() {
                    return List.of();
                }
            }));
        }
        this.boatResources = builder.build();
    }

    @Override
    public ResourceLocation m_5478_(Boat boat) {
        return this.getModelWithLocation(boat).getFirst();
    }

    public Pair<ResourceLocation, ListModel<Boat>> getModelWithLocation(Boat boat) {
        return this.boatResources.get(boat.m_38387_());
    }
}
