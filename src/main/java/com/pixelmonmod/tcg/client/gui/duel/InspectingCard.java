/*
 * Holds the card being inspected in close-up on the duel screen and fades it in and out. A set
 * call picks the card and its board slot. update is called with whether the inspect button is held
 * and moves the opacity up or down. render and drawTooltip then paint the card, its optional title
 * and its effect tooltip, pushed right of centre. When the card is unlocked and the button is
 * released, update clears the slot, but the card reference is kept until the opacity reaches zero.
 */
package com.pixelmonmod.tcg.client.gui.duel;

import com.pixelmonmod.tcg.client.gui.base.TCGScreenBase;
import com.pixelmonmod.tcg.client.helper.CardRenderingHelper;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.duel.state.PlayerClientMyState;
import com.pixelmonmod.tcg.duel.state.PlayerClientOpponentState;
import com.pixelmonmod.tcg.network.packets.enums.BoardLocation;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;

public class InspectingCard extends CardWithLocation {
   private Minecraft mc;
   private TCGScreenBase parent;
   private boolean isLocked;
   private float opacity;
   private boolean isUp = false;
   private String title = null;
   /**
    * Horizontal push from screen centre before scaling: 79 normally, 0 while picking an attack.
    */
   private int xOffsetFromCenter = 79;
   private boolean isPickingAttack;

   public InspectingCard(TCGScreenBase parent) {
      this.mc = Minecraft.m_91087_();
      this.parent = parent;
   }

   public void set(CommonCardState card, boolean isMine, BoardLocation location, int locationSubIndex, boolean isLocked) {
      // This overload ignores face-down cards and leaves the current card in place.
      if (!card.getData().isFaceDown()) {
         this.set(card, isMine, location, locationSubIndex, isLocked, null, false);
      }
   }

   public void set(CommonCardState card, boolean isMine, BoardLocation location, int locationSubIndex, boolean isLocked, String title) {
      this.set(card, isMine, location, locationSubIndex, isLocked, title, false);
   }

   public void set(CommonCardState card, boolean isMine, BoardLocation location, int locationSubIndex, boolean isLocked, String title, boolean isPickingAttack) {
      // Only a different slot (side, location or sub-index) restarts the view. Setting the same
      // slot again keeps the opacity, lock, title and mode. Because clear nulls location, any set
      // with a non-null location takes effect after a clear.
      if (isMine != this.isMine || location != this.location || locationSubIndex != this.locationSubIndex) {
         this.opacity = 0.0F;
         super.set(card, isMine, location, locationSubIndex);
         this.isLocked = isLocked;
         this.isUp = true;
         this.title = title;
         this.isPickingAttack = isPickingAttack;
         this.xOffsetFromCenter = isPickingAttack ? 0 : 79;
      }

   }

   public void clear() {
      // Card and opacity are left alone so that update can fade the card out.
      this.location = null;
      this.isLocked = false;
      this.isUp = false;
      this.isPickingAttack = false;
   }

   @Override
   public BoardLocation getLocation() {
      return this.location;
   }

   public void update(boolean isButtonPressed) {
      if (!this.isLocked && !isButtonPressed) {
         this.isUp = false;
         this.clear();
      }

      // Fade the card in while shown, and out (dropping it) once hidden
      if (this.isUp && this.opacity < 1.0F) {
         // Each call adds 0.25 plus a tenth of m_91296_(). With that value at 0, a card climbs
         // from 0 to 1 in four calls.
         this.opacity = (float)(this.opacity + (0.25 + 0.1 * this.mc.m_91296_()));
         if (this.opacity >= 1.0F) {
            this.opacity = 1.0F;
         }
      } else if (!this.isLocked && !this.isUp && this.opacity > 0.0F) {
         this.opacity = (float)(this.opacity - (0.25 + 0.1 * this.mc.m_91296_()));
         if (this.opacity <= 0.0F) {
            this.opacity = 0.0F;
            // Nulling the card here is what stops render and drawTooltip from drawing it.
            this.card = null;
         }
      }

   }

   public void render(GuiGraphics matrix, PlayerClientMyState me, PlayerClientOpponentState opp, float zLevel) {
      if (this.card != null) {
         float guiScaling = this.mc.m_91268_().m_85445_() / 240.0F;
         int pushToSide = (int)(this.xOffsetFromCenter * guiScaling);
         // Example: with m_85445_() at 480, scaling is 2, the push is 158 and cardX is (240 + 158)
         // * 2 = 796.
         int cardX = (this.mc.m_91268_().m_85445_() / 2 + pushToSide) * 2;
         int cardY = this.mc.m_91268_().m_85446_();
         if (this.title != null) {
            int width = this.mc.f_91062_.m_92895_(this.title);
            matrix.m_280488_(Minecraft.m_91087_().f_91062_, this.title, (this.mc.m_91268_().m_85445_() + pushToSide) / 2 - width / 2, this.mc.m_91268_().m_85446_() / 2 - 95, 16777215);
         }

         // Opacities under 0.1 count as zero and are skipped, so the faint end of a fade is not
         // drawn.
         float opacity = Mth.m_14036_(this.opacity < 0.1F ? 0.0F : this.opacity, 0.0F, 1.0F);
         if (opacity > 0.1F) {
            CardRenderingHelper.drawCard(matrix, this.card, cardX, cardY, zLevel, opacity, 0.0D, me, opp);
         }
      }
   }

   void drawTooltip(GuiGraphics matrix, int mouseX, int mouseY, float zLevel) {
      if (this.card != null) {
         // Unlike render, this scales by m_85446_(), then passes half of 300 times that scale as
         // the tooltip's x offset.
         float guiScaling = this.mc.m_91268_().m_85446_() / 240.0F;
         int pushToSide = (int)(300.0F * guiScaling);
         this.parent.drawEffectTooltip(matrix, this.card, mouseX, mouseY, pushToSide / 2, 0);
      }

   }

   public int getxOffset() {
      return this.xOffsetFromCenter;
   }

   boolean isPickingAttack() {
      return this.isPickingAttack;
   }
}
