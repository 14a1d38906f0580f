/*
 * Draws a tutorial-style toast with a fixed poke ball icon, a title line and an optional
 * description line, replacing the parent's rendering. Each render call returns the visibility
 * field, so the toast stays up until m_94968_ sets that field to HIDE.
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
import net.minecraft.resources.ResourceLocation;

public class ExpandingTutorialToast extends TutorialToast {
   private static final ResourceLocation BACKGROUND_SPRITE = new ResourceLocation("toast/tutorial");
   private final Component title;
   private final Component description;
   private Toast.Visibility visibility = Toast.Visibility.SHOW;

   public ExpandingTutorialToast(Component title, @Nullable Component description) {
      // The parent gets the movement-keys icon and false as its last argument, but the render
      // override never calls super, so neither value is drawn.
      super(TutorialToast.Icons.MOVEMENT_KEYS, title, description, false);
      this.title = title;
      this.description = description;
   }

   @Override
   public Toast.Visibility m_7172_(GuiGraphics guiGraphics, ToastComponent toastComponent, long p_94810_) {
      // The background is drawn first so the icon and text land on top of it; its size comes from
      // m_7828_ and m_94899_.
      guiGraphics.m_292816_(BACKGROUND_SPRITE, 0, 0, this.m_7828_(), this.m_94899_());

      // The icon always comes from this poke ball texture, not the parent's icon argument; the
      // text starts at x 30 to its right.
      ScreenHelper.drawImageQuad(
         ResourceLocationHelper.of("pixelmon:textures/item/pokeballs/poke_ball.png"),
         guiGraphics,
         8.0f,
         8.0f,
         16.0f,
         16.0f,
         0.0f,
         0.0f,
         1.0f,
         1.0f,
         1.0f,
         1.0f,
         1.0f,
         1.0f,
         10.0f
      );

      // The title goes at y 7 and the description at y 18 below it, in different colors; the false
      // flag draws both without shadow.
      guiGraphics.drawString(toastComponent.m_94929_().f_91062_, this.title.m_7532_(), 30.0f, 7.0f, 0xFF500050, false);
      // Description is optional, so it is only drawn when one was passed to the constructor.
      if (this.description != null) {
         guiGraphics.drawString(toastComponent.m_94929_().f_91062_, this.description.m_7532_(), 30.0f, 18.0f, 0xFF000000, false);
      }
      return this.visibility;
   }

   @Override
   public void m_94968_() {
      // This only flips the flag; the toast goes away on the next render call, which returns it.
      this.visibility = Toast.Visibility.HIDE;
   }
}
