/*
 * A tutorial-style toast that draws the inherited background, a ball icon from the item textures,
 * a title and an optional description line. It stays on screen until hide is called, because
 * rendering returns a visibility state that only hide changes.
 */
package com.pixelmonmod.pixelmon.api.toast;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.components.toasts.TutorialToast;
import net.minecraft.network.chat.Component;

public class ExpandingTutorialToast extends TutorialToast {
   private final Component title;
   private final Component description;
   /**
    * Starts as SHOW; only the hide override sets HIDE, and render returns this value each frame.
    */
   private Visibility visibility;

   public ExpandingTutorialToast(Component title, @Nullable Component description) {
      super(Icons.MOVEMENT_KEYS, title, description, false);
      this.visibility = Visibility.SHOW;
      this.title = title;
      this.description = description;
   }

   @Override
   public Visibility m_7172_(GuiGraphics poseStack, ToastComponent guiComponent, long showTime) {
      poseStack.m_280218_(f_94893_, 0, 0, 0, 96, this.m_7828_(), this.m_94899_());
      ScreenHelper.drawImageQuad(ResourceLocationHelper.of("pixelmon:textures/item/pokeballs/poke_ball.png"), poseStack, 8F, 8F, 16F, 16F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 10.0F);
      // Text starts at x 30 to clear the 16-pixel icon drawn at 8,8; the description sits on a
      // second row at y 18.
      poseStack.drawString(guiComponent.m_94929_().f_91062_, title.m_7532_(), 30.0F, 7.0F, -11534256, true);
      // A null description leaves only the title row.
      if (description != null) {
         poseStack.drawString(guiComponent.m_94929_().f_91062_, description.m_7532_(), 30.0F, 18.0F, -16777216, true);
      }
      return this.visibility;
   }

   @Override
   public void m_94968_() {
      // Takes effect on the next render, which reports HIDE to the toast component.
      visibility = Visibility.HIDE;
   }
}
