/*
 * Draws drowning warnings and adjusts fog on the client. Pre and Post handlers for the AIR_LEVEL
 * overlay bracket it with a push and a matching pop. In between, Pre draws flickering exclamation
 * icons while in DrownedWorld under the m_5842_ and m_6040_ checks. The fog handler sets a
 * near-plane distance by biome key.
 */
package com.pixelmonmod.pixelmon.world.listener;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.world.dimension.drowned.DrownedWorld;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DrownedWorldClientListener {
    private static final ResourceLocation EXCLAMATION = ResourceLocationHelper.of("pixelmon:textures/gui/exclamation.png");
    /**
     * Counts Pre calls while the warning condition holds and is reset to 0 when it does not; it
     * drives the flicker.
     */
    private int ticker = 0;

    @SubscribeEvent
    public void onRenderAirBar(RenderGuiOverlayEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        if (event.getOverlay() == VanillaGuiOverlay.AIR_LEVEL.type()) {
            // The push happens whether or not icons are drawn, so the pop in onRenderAirBarPost
            // always has a match.
            event.getGuiGraphics().m_280168_().m_85836_();
            if (mc.f_91073_ != null && DrownedWorld.WORLD == mc.f_91073_.m_46472_() && mc.f_91074_ != null && mc.f_91074_.m_5842_() && !mc.f_91074_.m_6040_()) {
                ++ticker;
                double air = (double)mc.f_91074_.m_20146_() / (double)mc.f_91074_.m_6062_();
                double hp = (double)(mc.f_91074_.m_21223_() / mc.f_91074_.m_21233_());
                // Flicker is on for 49 of every 100 frames (51 to 99); each icon stays solid above
                // half and flickers below.
                boolean flicker = ticker % 100 > 50;
                boolean drawAirWarning = air > 0.5 || flicker;
                // The health icon shows only once the air fraction is 0 or below.
                boolean drawHPWarning = air <= 0.0 && (hp > 0.5 || flicker);
                if (drawAirWarning) {
                    ScreenHelper.drawImage(EXCLAMATION, event.getGuiGraphics(), (float)event.getWindow().m_85445_() / 2.0F + 91.0F, (float)event.getWindow().m_85446_() - ((ForgeGui) Minecraft.m_91087_().f_91065_).rightHeight, 9.0F, 9.0F, 0.0F);
                }

                if (drawHPWarning) {
                    // Sits 100 left of centre and 10 lower than the air icon, which sits 91 right
                    // of centre.
                    ScreenHelper.drawImage(EXCLAMATION, event.getGuiGraphics(), (float)event.getWindow().m_85445_() / 2.0F - 100.0F, (float)event.getWindow().m_85446_() - ((ForgeGui)Minecraft.m_91087_().f_91065_).rightHeight + 10, 9.0F, 9.0F, 0.0F);
                }
            } else {
                ticker = 0;
            }

        }
    }

    @SubscribeEvent
    public void onRenderAirBarPost(RenderGuiOverlayEvent.Post event) {
        if (event.getOverlay() == VanillaGuiOverlay.AIR_LEVEL.type()) {
            event.getGuiGraphics().m_280168_().m_85849_();
        }

    }

    @SubscribeEvent
    public void onRenderFog(ViewportEvent.RenderFog event) {
        if (DrownedWorld.is(Minecraft.m_91087_().f_91073_)) {
            // The event is cancelled first; if no biome key is present it stays cancelled with no
            // distance set.
            event.setCanceled(true);
            Minecraft.m_91087_().f_91074_.f_19853_.m_204166_(Minecraft.m_91087_().f_91074_.m_20183_()).m_203543_().ifPresent((biome) -> {
                event.setCanceled(true);
                // The checks run in order, so a key matching several substrings takes the first
                // distance.
                if (biome.m_135782_().toString().contains("drowned_crimson")) {
                    event.setNearPlaneDistance(0.07725F);
                } else if (biome.m_135782_().toString().contains("drowned_warm")) {
                    event.setNearPlaneDistance(0.057F);
                } else if (biome.m_135782_().toString().contains("drowned_dark")) {
                    event.setNearPlaneDistance(0.059F);
                } else {
                    // Any other drowned biome uncancels the event.
                    event.setCanceled(false);
                }

            });
        }

    }
}
