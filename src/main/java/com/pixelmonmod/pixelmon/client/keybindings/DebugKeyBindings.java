/*
 * Listens to raw key events and, while key code 292 is held and no screen is open, flips one of
 * the global graphics debug flags in PixelmonConfigProxy.getGraphics() picked by key code. It then
 * writes the new state to chat. Each toggle reads the flag, stores its negation, then reads it
 * again for the message, so chat shows the value actually stored. One more key prints help lines
 * for all six toggles without changing any flag. The class only takes effect once an instance is
 * registered on an event bus.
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
      // Events with action 0 are skipped, and so is any event while f_91080_ holds a screen. This
      // keeps typing in menus or chat from flipping flags.
      if (event.getAction() != 0 && Minecraft.m_91087_().f_91080_ == null) {
         // Debug toggles only apply while F3 is held
         if (!InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), 292)) {
            return;
         }

         // Each branch has the same shape: negate the flag, then send feedback built from a base
         // translation key and the flag's new value.
         if (event.getKey() == 74) {
            PixelmonConfigProxy.getGraphics().setGlobalWireFrame(!PixelmonConfigProxy.getGraphics().isGlobalWireFrame());
            this.sendToggledDebugFeedback("pixelmon.keybind.debug.wireframe", PixelmonConfigProxy.getGraphics().isGlobalWireFrame());
         } else if (event.getKey() == 79) {
            PixelmonConfigProxy.getGraphics().setGlobalAnimationToggle(!PixelmonConfigProxy.getGraphics().isGlobalAnimationToggle());
            this.sendToggledDebugFeedback("pixelmon.keybind.debug.animation", PixelmonConfigProxy.getGraphics().isGlobalAnimationToggle());
         } else if (event.getKey() == 39) {
            PixelmonConfigProxy.getGraphics().setShowBones(!PixelmonConfigProxy.getGraphics().isShowBones());
            this.sendToggledDebugFeedback("pixelmon.keybind.debug.bone", PixelmonConfigProxy.getGraphics().isShowBones());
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
            // Key 81 only prints help. It adds six translated lines to the chat, one per toggle,
            // in this fixed order.
            ChatComponent newchatgui = Minecraft.m_91087_().f_91065_.m_93076_();
            newchatgui.m_93785_(Component.m_237115_("debug.wireframe.help"));
            newchatgui.m_93785_(Component.m_237115_("debug.vertex.help"));
            newchatgui.m_93785_(Component.m_237115_("debug.animation.help"));
            newchatgui.m_93785_(Component.m_237115_("debug.emissive.help"));
            newchatgui.m_93785_(Component.m_237115_("debug.sprite.help"));
            newchatgui.m_93785_(Component.m_237115_("debug.bone.help"));
         }
      }
   }

   /**
    * Adds ".on" or ".off" to the base key by the new state. For example,
    * "pixelmon.keybind.debug.bone" becomes "pixelmon.keybind.debug.bone.on" after the bones are
    * turned on. objects pass through as translation arguments; no caller here passes any.
    */
   private void sendToggledDebugFeedback(String translationKey, boolean enabled, Object... objects) {
      if (enabled) {
         this.debugFeedbackTranslated(translationKey + ".on", objects);
      } else {
         this.debugFeedbackTranslated(translationKey + ".off", objects);
      }

   }

   /**
    * Builds one chat line from three parts: the "debug.prefix" translation styled yellow and bold,
    * a single space, then the translated message with its arguments. The line goes to the chat
    * component from f_91065_.
    */
   private void debugFeedbackTranslated(String translationKey, Object... objects) {
      Minecraft.m_91087_().f_91065_.m_93076_().m_93785_(Component.m_237119_().m_7220_(Component.m_237115_("debug.prefix").m_130944_(new ChatFormatting[]{ChatFormatting.YELLOW, ChatFormatting.BOLD})).m_130946_(" ").m_7220_(Component.m_237110_(translationKey, objects)));
   }
}
