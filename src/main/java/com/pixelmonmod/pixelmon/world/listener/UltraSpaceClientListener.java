/*
 * Replaces fog distances on the client while the renderer's level is Ultra Space, choosing the
 * values by the worn helmet and the biome.
 */
package com.pixelmonmod.pixelmon.world.listener;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBiomes;
import com.pixelmonmod.pixelmon.items.heldItems.SafetyGogglesItem;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.UltraSpace;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class UltraSpaceClientListener {
    @SubscribeEvent
    public void onRenderFog(ViewportEvent.RenderFog event) {
        if(UltraSpace.is(event.getRenderer().m_172797_().f_91073_)) {
            // Armor slot 3 is read as the helmet, and SafetyGogglesItem scales both planes by 1.0,
            // which leaves the fog distances unchanged.
            ItemStack helmet = Minecraft.m_91087_().f_91074_.m_150109_().m_36052_(3);
            if (helmet != null && helmet.m_41720_() instanceof SafetyGogglesItem) {
                // Forge applies changed RenderFog distances only when the event is canceled, so
                // every branch cancels it.
                event.setCanceled(true);
                event.scaleFarPlaneDistance(1.0F);
                event.scaleNearPlaneDistance(1.0F);
                return;
            }
            // The biome is looked up at the camera entity's block position.
            Holder<Biome> biome = event.getRenderer().m_109153_().m_90592_().f_19853_.m_204166_(event.getRenderer().m_109153_().m_90592_().m_20183_());
            if (biome.m_203565_(PixelmonBiomes.ULTRA_JUNGLE) && Minecraft.m_91087_().f_91074_.m_5842_()) {
                // Scaling multiplies the current distances, so a far plane of 100 becomes about
                // 20.6 in this case and 20 in the default case.
                event.scaleNearPlaneDistance(0.13725F);
                event.scaleFarPlaneDistance(0.20587501F);
                event.setCanceled(true);
             } else {
                event.scaleNearPlaneDistance(0.06F);
                event.scaleFarPlaneDistance(0.2F);
                event.setCanceled(true);
            }

        }
    }
}
