/*
 * Client debug shortcuts: while F3 is held and the client's f_91080_ is null, certain key codes
 * each flip one graphics flag in PixelmonConfigProxy and echo its new state to chat, and one more
 * prints help lines. Toggle feedback goes through sendToggledDebugFeedback, which picks an .on or
 * .off key, then debugFeedbackTranslated, which prefixes the message and posts it.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

import com.mojang.blaze3d.platform.InputConstants;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DebugKeyBindings {

   @SubscribeEvent
   public void keyDown(InputEvent.Key event) {
      // Action 0 is ignored and any other action passes; the client's f_91080_ must also be null.
      if (event.getAction() != 0 && Minecraft.m_91087_().f_91080_ == null) {
         // Debug shortcuts only apply while F3 (GLFW key 292) is held
         if (!InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), 292)) {
            return;
         }

         if (event.getKey() == 74) {
            // Each toggle branch reads the flag, writes its negation, then reads it again, so the
            // chat message reports the value actually stored rather than the one computed.
            PixelmonConfigProxy.getGraphics().setGlobalWireFrame(!PixelmonConfigProxy.getGraphics().isGlobalWireFrame());
            this.sendToggledDebugFeedback("pixelmon.keybind.debug.wireframe", PixelmonConfigProxy.getGraphics().isGlobalWireFrame());
         } else if (event.getKey() == 79) {
            PixelmonConfigProxy.getGraphics().setGlobalAnimationToggle(!PixelmonConfigProxy.getGraphics().isGlobalAnimationToggle());
            this.sendToggledDebugFeedback("pixelmon.keybind.debug.animation", PixelmonConfigProxy.getGraphics().isGlobalAnimationToggle());
         } else if (event.getKey() == 86) {
            PixelmonConfigProxy.getGraphics().setGlobalVertexToggle(!PixelmonConfigProxy.getGraphics().isGlobalVertexToggle());
            this.sendToggledDebugFeedback("pixelmon.keybind.debug.vertex", PixelmonConfigProxy.getGraphics().isGlobalVertexToggle());
         } else if (event.getKey() == 75) {
            PixelmonConfigProxy.getGraphics().setGlobalEmissiveToggle(!PixelmonConfigProxy.getGraphics().isGlobalEmissiveToggle());
            this.sendToggledDebugFeedback("pixelmon.keybind.debug.emissive", PixelmonConfigProxy.getGraphics().isGlobalEmissiveToggle());
         } else if (event.getKey() == 88) {
            PixelmonConfigProxy.getGraphics().setGlobalSpriteToggle(!PixelmonConfigProxy.getGraphics().isGlobalSpriteToggle());
            this.sendToggledDebugFeedback("pixelmon.keybind.debug.sprite", PixelmonConfigProxy.getGraphics().isGlobalSpriteToggle());
         } else if (event.getKey() == 81) {
            // This branch changes no flag; it posts five fixed help keys straight to chat, without
            // the debug prefix.
            ChatComponent newchatgui = Minecraft.m_91087_().f_91065_.m_93076_();
            newchatgui.m_93785_(
               net.minecraft.network.chat.Component.m_237115_("debug.wireframe.help"));
            newchatgui.m_93785_(
               net.minecraft.network.chat.Component.m_237115_("debug.vertex.help"));
            newchatgui.m_93785_(
               net.minecraft.network.chat.Component.m_237115_("debug.animation.help"));
            newchatgui.m_93785_(
               net.minecraft.network.chat.Component.m_237115_("debug.emissive.help"));
            newchatgui.m_93785_(
               net.minecraft.network.chat.Component.m_237115_("debug.sprite.help"));
         }
      }
   }

   /**
    * Appends a suffix to the base key, e.g. pixelmon.keybind.debug.wireframe with enabled true
    * becomes pixelmon.keybind.debug.wireframe.on; objects pass through unchanged, and callers here
    * supply none.
    */
   private void sendToggledDebugFeedback(String translationKey, boolean enabled, Object... objects) {
      if (enabled) {
         this.debugFeedbackTranslated(translationKey + ".on", objects);
      } else {
         this.debugFeedbackTranslated(translationKey + ".off", objects);
      }
   }

   /**
    * Builds one chat line: the debug.prefix text styled yellow and bold, a single space, then
    * translationKey filled in with objects.
    */
   private void debugFeedbackTranslated(String translationKey, Object... objects) {
      Minecraft.m_91087_().f_91065_.m_93076_().m_93785_(Component.m_237119_().m_7220_(
         Component.m_237115_("debug.prefix").m_130944_(new ChatFormatting[]{ChatFormatting.YELLOW, ChatFormatting.BOLD})
      ).m_130946_(" ").m_7220_(
         Component.m_237110_(translationKey, objects)
      ));
   }
}
