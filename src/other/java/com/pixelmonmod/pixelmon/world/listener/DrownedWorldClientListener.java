/*
 * Adds client-side warnings and fog for the Drowned World dimension. The pre and post handlers
 * bracket the vanilla air overlay on the pose stack. While the player is in that dimension and
 * passes m_5842_, the pre handler draws exclamation icons for low air and, once air is gone, for
 * health. A frame counter held in the listener drives their flicker. The fog handler sets a
 * near-plane distance for each drowned biome and otherwise keeps default fog.
 */
package com.pixelmonmod.pixelmon.world.listener;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.world.dimension.drowned.DrownedWorld;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DrownedWorldClientListener {
    private static final ResourceLocation EXCLAMATION = ResourceLocationHelper.of("pixelmon:textures/gui/exclamation.png");
    private int ticker = 0;

    @SubscribeEvent
    public void onRenderAirBar(RenderGuiOverlayEvent.Pre event) {
        Minecraft mc = Minecraft.m_91087_();
        if (event.getOverlay() == VanillaGuiOverlay.AIR_LEVEL.type()) {
            // This call is paired with m_85849_ in onRenderAirBarPost, which checks the same
            // overlay type.
            event.getGuiGraphics().m_280168_().m_85836_();

            if (mc.f_91073_ != null && DrownedWorld.WORLD == mc.f_91073_.m_46472_() && mc.f_91074_ != null && mc.f_91074_.m_5842_() && !mc.f_91074_.m_6040_()) {
                // Counts frames only while the player stays in this state, and the else branch
                // resets it to 0.
                ticker++;
                boolean drawAirWarning;
                boolean drawHPWarning;

                double air = (double) mc.f_91074_.m_20146_() / (double) mc.f_91074_.m_6062_();
                double hp = mc.f_91074_.m_21223_() / mc.f_91074_.m_21233_();
                // True when ticker % 100 is between 51 and 99, so a flickering icon shows for just
                // under half of each 100-frame cycle.
                boolean flicker = ticker % 100 > 50;

                // The air warning is steady above half air and flickers at or below half. For
                // example, 150 of 300 air gives 0.5, which flickers.
                drawAirWarning = air > 0.5 || flicker;
                // The health warning appears only once air reaches zero, and it is steady above
                // half health and flickers at or below half.
                drawHPWarning = air <= 0.0 && (hp > 0.5 || flicker);

                if (drawAirWarning) {
                    ScreenHelper.drawImage(EXCLAMATION, event.getGuiGraphics(), event.getWindow().m_85445_() / 2.0F + 91, event.getWindow().m_85446_() - ((ForgeGui) Minecraft.m_91087_().f_91065_).rightHeight, 9.0F, 9.0F, 0.0F);
                }
                if (drawHPWarning) {
                    // This icon sits left of centre and 10 pixels lower than the air icon, and
                    // both positions are offset from ForgeGui.rightHeight.
                    ScreenHelper.drawImage(EXCLAMATION, event.getGuiGraphics(), event.getWindow().m_85445_() / 2.0F - 100, event.getWindow().m_85446_() - ((ForgeGui) Minecraft.m_91087_().f_91065_).rightHeight + 10, 9.0F, 9.0F, 0.0F);
                }

                ScreenHelper.bindTexture(AbstractWidget.f_93617_);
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
            // Canceling lets the near-plane value set below take effect. A biome with no key
            // leaves the event canceled without any new value.
            event.setCanceled(true);
            Minecraft.m_91087_().f_91074_.f_19853_.m_204166_(Minecraft.m_91087_().f_91074_.m_20183_()).m_203543_().ifPresent((biome) -> {
                event.setCanceled(true);
                // Biome-id substrings are tested in this order, so an id containing several of
                // them takes the first match. setNearPlaneDistance sets an absolute value, unlike
                // the scaling in the Ultra Space listener.
                if (biome.m_135782_().toString().contains("drowned_crimson")) {
                    event.setNearPlaneDistance(0.07725F);
                } else if (biome.m_135782_().toString().contains("drowned_warm")) {
                    event.setNearPlaneDistance(0.057F);
                } else if (biome.m_135782_().toString().contains("drowned_dark")) {
                    event.setNearPlaneDistance(0.059F);
                } else {
                    // Any other drowned biome un-cancels the event, which keeps the default fog.
                    event.setCanceled(false);
                }
            });
        }
    }

}
