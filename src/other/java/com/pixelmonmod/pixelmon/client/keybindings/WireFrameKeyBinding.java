/*
 * Listens for key input events and flips two global graphics settings on key combinations: one
 * combination toggles wireframe and the other toggles animation. Each change is reported back
 * through a translated message that carries the new value.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.util.InputMappings;
import net.minecraft.util.Util;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class WireFrameKeyBinding {
    @SubscribeEvent
    public void keyDown(InputEvent.KeyInputEvent event) {
        // This pair is checked first, so if both combinations hold on one event, only wireframe
        // flips.
        if (InputMappings.func_216506_a(Minecraft.func_71410_x().func_228018_at_().func_198092_i(), 292) &&//F3
                InputMappings.func_216506_a(Minecraft.func_71410_x().func_228018_at_().func_198092_i(), 87)) {//W
            PixelmonConfigProxy.getGraphics().setGlobalWireFrame(!PixelmonConfigProxy.getGraphics().isGlobalWireFrame());
            // The setting flips even when field_71439_g is null, but the message is then skipped.
            // The value is read after the set, so the message reports the new state.
            if (Minecraft.func_71410_x().field_71439_g != null)
                Minecraft.func_71410_x().field_71439_g.func_145747_a(new TranslationTextComponent("pixelmon.keybind.debug.wireframe", PixelmonConfigProxy.getGraphics().isGlobalWireFrame()), Util.field_240973_b_);
        } else if (InputMappings.func_216506_a(Minecraft.func_71410_x().func_228018_at_().func_198092_i(), 292) &&//F3
                InputMappings.func_216506_a(Minecraft.func_71410_x().func_228018_at_().func_198092_i(), 79)) {//O
            PixelmonConfigProxy.getGraphics().setGlobalAnimationToggle(!PixelmonConfigProxy.getGraphics().isGlobalAnimationToggle());
            if (Minecraft.func_71410_x().field_71439_g != null)
                Minecraft.func_71410_x().field_71439_g.func_145747_a(new TranslationTextComponent("pixelmon.keybind.debug.animation", PixelmonConfigProxy.getGraphics().isGlobalAnimationToggle()), Util.field_240973_b_);
        }
    }
}
