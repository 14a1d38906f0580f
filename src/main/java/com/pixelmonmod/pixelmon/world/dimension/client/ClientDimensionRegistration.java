/*
 * Binds the client-side sky and fog effects of the two custom dimensions to their ids,
 * pixelmon:ultra_space and pixelmon:drowned_world, in the DimensionSpecialEffects.f_108857_ map.
 */
package com.pixelmonmod.pixelmon.world.dimension.client;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.UltraSpace;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class ClientDimensionRegistration {
    public static final DimensionSpecialEffects ULTRA_SPACE_EFFECTS = new UltraSpace.UltraSpaceRenderInfo();
    public static final DimensionSpecialEffects DROWNED_WORLD_EFFECTS = new DrownedWorldDimensionEffects();

    public static void register(FMLClientSetupEvent event) {
        // enqueueWork defers the map writes to the main thread, because client setup handlers can
        // run in parallel and the map is shared.
        event.enqueueWork(() -> {
            DimensionSpecialEffects.f_108857_.put(ResourceLocationHelper.of("pixelmon", "ultra_space"), ULTRA_SPACE_EFFECTS);
            DimensionSpecialEffects.f_108857_.put(ResourceLocationHelper.of("pixelmon", "drowned_world"), DROWNED_WORLD_EFFECTS);
        });
    }
}
