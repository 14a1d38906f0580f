/*
 * Renders the duel log as a vertical bar on the left of the duel screen, with one icon per recent
 * log entry stacked down it. draw paints the bar, asks the log for 8 items and hands each one with
 * its index to renderActionTaken, where the index sets the icon's row. For each row a frame is
 * laid over the icon to show which side acted, and while the mouse is over the icon a localized
 * tooltip line is built for it. Every helper reads parent.controller without checking it, so they
 * depend on draw having checked it first.
 */
package com.pixelmonmod.tcg.client.gui.duel;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.tcg.api.card.Energy;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.duel.log.DuelLog;
import com.pixelmonmod.tcg.duel.log.DuelLogItem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class DuelLogScreen {
   protected static final ResourceLocation BAR = ResourceLocationHelper.of("tcg", "gui/game/log/bar.png");
   protected static final ResourceLocation SELF = ResourceLocationHelper.of("tcg", "gui/game/log/actions/self.png");
   protected static final ResourceLocation OPPONENT = ResourceLocationHelper.of("tcg", "gui/game/log/actions/opponent.png");
   private final Minecraft mc = Minecraft.m_91087_();
   private final TCGScreen parent;
   private static final int DUEL_LOG_BAR_LEFT_BORDER = 10;
   private static final int DUEL_LOG_BAR_WIDTH = 28;
   /**
    * The bar's top sits 87 above the vertical centre. With the 5-pixel top margin and 21-pixel
    * rows, the eighth icon ends at top + 5 + 7*21 + 18 = top + 170, inside the 175-pixel height.
    */
   private static final int DUEL_LOG_BAR_HEIGHT = 175;
   private static final int DUEL_LOG_ACTION_LEFT_BORDER = 15;
   /**
    * Right edge of the icon hit box: the 15 left border plus the 18-pixel icon.
    */
   private static final int DUEL_LOG_ACTION_RIGHT_BORDER = 33;
   private static final int DUEL_LOG_ACTION_LENGTH = 18;
   /**
    * Vertical step from one row to the next: the 18-pixel icon plus 3 pixels of gap.
    */
   private static final int DUEL_LOG_ACTION_HEIGHT_PLUS_PADDING = 21;

   public DuelLogScreen(TCGScreen parent) {
      this.parent = parent;
   }

   @OnlyIn(Dist.CLIENT)
   public void draw(GuiGraphics graphics, DuelLog log, int mouseX, int mouseY, float zL) {
      // Nothing is drawn until the parent screen and its controller exist; the row helpers read
      // the controller with no check of their own.
      if (this.parent != null && this.parent.controller != null) {
         float scaledHeight = parent.scaledHeight;
         // Bar top is half the scaled height minus 87; with a scaled height of 240 that is y 33.
         ScreenHelper.drawImageQuad(BAR, graphics, DUEL_LOG_BAR_LEFT_BORDER, this.parent.scaledHeight / 2.0F - 87.0F, DUEL_LOG_BAR_WIDTH, DUEL_LOG_BAR_HEIGHT, 0.0F, 0.0F, 1.0F, 1.0F, zL);
         if (log != null) {
            // 8 rows fit in the bar (5 + 8*21 = 173 of 175 pixels); a ninth icon would end at 191.
            List<DuelLogItem> items = log.getItems(8);

            for(int i = 0; i < items.size(); ++i) {
               this.renderActionTaken(graphics, mouseX, mouseY, zL, scaledHeight, items, i);
            }
         }
      }
   }

   private void renderActionTaken(GuiGraphics graphics, int mouseX, int mouseY, float zL, float scaledHeight, List<DuelLogItem> items, int i) {
      DuelLogItem item = items.get(i);
      // Row i is drawn at barTop + 5 + 21*i; with a scaled height of 240, row 2 lands at 33 + 5 +
      // 42 = 80.
      ScreenHelper.drawImageQuad(item.getType().getResourceLocation(), graphics, DUEL_LOG_ACTION_LEFT_BORDER, scaledHeight / 2.0F - 87.0F + 5.0F + DUEL_LOG_ACTION_HEIGHT_PLUS_PADDING * i, DUEL_LOG_ACTION_LENGTH, DUEL_LOG_ACTION_LENGTH, 0.0F, 0.0F, 1.0F, 1.0F, zL);
      this.highlightBorderOfActionTaken(graphics, zL, scaledHeight, i, item);
      // Show the tooltip while the mouse is over this action's icon
      if (mouseX > DUEL_LOG_ACTION_LEFT_BORDER && mouseX < DUEL_LOG_ACTION_RIGHT_BORDER && mouseY > scaledHeight / 2.0F - 87.0F + 5.0F + DUEL_LOG_ACTION_HEIGHT_PLUS_PADDING * i && mouseY < scaledHeight / 2.0F - 87.0F + 5.0F + (DUEL_LOG_ACTION_HEIGHT_PLUS_PADDING * i + DUEL_LOG_ACTION_LENGTH)) {
         // The bounds are exclusive, so for that row 2 the mouse must be strictly between x 15 and
         // 33 and strictly between y 80 and 98.
         this.renderHoveredAction(graphics, mouseX, mouseY, item, zL);
      }

   }

   /**
    * The tooltip starts with the item's toString text. That line stays only for types the switch
    * below does not handle; each handled type replaces it.
    */
   private void renderHoveredAction(GuiGraphics graphics, int mouseX, int mouseY, DuelLogItem item, float zL) {
      List<Component> lines = Lists.newArrayList();
      lines.add(Component.m_237113_(item.toString()));
      // The actor is named from whichever client player matches the item's side, so a spectator
      // sees both players by name.
      String playerName = item.getPlayerSide() == this.parent.controller.getClient().getPlayerIndex() ? this.parent.controller.getClient().getMe().getPlayerName() : this.parent.controller.getClient().getOpponent().getPlayerName();
      // A user who is playing rather than spectating sees their own actions labelled with the
      // localized "you" text in place of their name.
      if (!this.parent.isSpectating && item.getPlayerSide() == this.parent.controller.getClient().getPlayerIndex()) {
         playerName = I18n.m_118938_("duel.log.you", new Object[0]);
      }

      this.getTypeOfActionToDetermineTextForHoveredAction(item, lines, playerName);
      this.parent.drawHoveringText(graphics, lines, mouseX, mouseY, Energy.COLORLESS);
   }

   private void highlightBorderOfActionTaken(GuiGraphics graphics, float zL, float scaledHeight, int i, DuelLogItem item) {
      // A negative player side gets no frame, so only the action icon shows. Otherwise the frame
      // shows whether the viewing client's side made the action.
      if (item.getPlayerSide() >= 0) {
         if (item.getPlayerSide() == this.parent.controller.getClient().getPlayerIndex()) {
            ScreenHelper.drawImageQuad(SELF, graphics, DUEL_LOG_ACTION_LEFT_BORDER, scaledHeight / 2.0F - 87.0F + 5.0F + DUEL_LOG_ACTION_HEIGHT_PLUS_PADDING * i, DUEL_LOG_ACTION_LENGTH, DUEL_LOG_ACTION_LENGTH, 0.0F, 0.0F, 1.0F, 1.0F, zL);
         } else {
            ScreenHelper.drawImageQuad(OPPONENT, graphics, DUEL_LOG_ACTION_LEFT_BORDER, scaledHeight / 2.0F - 87.0F + 5.0F + DUEL_LOG_ACTION_HEIGHT_PLUS_PADDING * i, DUEL_LOG_ACTION_LENGTH, DUEL_LOG_ACTION_LENGTH, 0.0F, 0.0F, 1.0F, 1.0F, zL);
         }
      }

   }

   /**
    * Each handled case removes the placeholder at index 0 before adding its own line, so lines
    * ends with exactly one entry. playerName is used only by the messages that name the actor.
    */
   private void getTypeOfActionToDetermineTextForHoveredAction(DuelLogItem item, List<Component> lines, String playerName) {
      switch (item.getType()) {
         case ATTACK:
            lines.remove(0);
            lines.add(Component.m_237115_(I18n.m_118938_("duel.log.attack", new Object[]{item.getAttackParameters().getAttacker().getData().getTranslatedName().getString(), item.getAttackParameters().getAttacking().getData().getTranslatedName().getString(), item.getAttackParameters().getAttack().getTranslatedName().getString()})));
            break;
         case ABILITY:
            ImmutableCard card = item.getAbilityParameters().getCard().getData();
            lines.remove(0);
            lines.add(Component.m_237115_(I18n.m_118938_("duel.log.ability", new Object[]{card.getTranslatedName().getString(), card.getAbility().getTranslatedName().getString()})));
            break;
         case ATTACH:
            lines.remove(0);
            lines.add(Component.m_237115_(I18n.m_118938_("duel.log.attach", new Object[]{playerName, item.getAttachCardParameters().getAttachment().getData().getTranslatedName().getString(), item.getAttachCardParameters().getPokemon().getData().getTranslatedName().getString()})));
            break;
         case DRAW:
            lines.remove(0);
            lines.add(Component.m_237115_(I18n.m_118938_("duel.log.draw", new Object[]{playerName, item.getDrawParameters().getNumber()})));
            break;
         case DISCARD:
            lines.remove(0);
            // Without a recorded card, the discard message uses the generic "a card" text.
            Component name = Component.m_237115_(I18n.m_118938_("duel.log.acard", new Object[0]));
            if (item.getDiscardParameters().getCard() != null) {
               name = item.getDiscardParameters().getCard().getData().getTranslatedName();
            }

            lines.add(Component.m_237115_(I18n.m_118938_("duel.log.discard", new Object[]{playerName, name.getString()})));
            break;
         case KNOCKOUT:
            lines.remove(0);
            lines.add(Component.m_237115_(I18n.m_118938_("duel.log.knockout", new Object[]{item.getKnockoutParameters().getCard().getData().getTranslatedName().getString()})));
            break;
         case PLAY:
            lines.remove(0);
            name = Component.m_237115_(I18n.m_118938_("duel.log.acard", new Object[0]));
            // A missing or face-down card keeps the generic text, so the tooltip names only
            // face-up played cards.
            if (item.getPlayParameters().getCard().getData() != null && !item.getPlayParameters().getCard().getData().isFaceDown()) {
               name = item.getPlayParameters().getCard().getData().getTranslatedName();
            }

            lines.add(Component.m_237115_(I18n.m_118938_("duel.log.play", new Object[]{playerName, name.getString()})));
            break;
         case EVOLVE:
            lines.remove(0);
            // The you or opponent key is chosen by side alone, without the spectating check used
            // for playerName, and only the two card names are passed.
            lines.add(Component.m_237115_(item.getPlayerSide() == this.parent.controller.getClient().getPlayerIndex() ? I18n.m_118938_("duel.log.evolve.you", new Object[]{item.getEvolveParameters().getFrom().getData().getTranslatedName().getString(), item.getEvolveParameters().getTo().getData().getTranslatedName().getString()}) : I18n.m_118938_("duel.log.evolve.opponent", new Object[]{item.getEvolveParameters().getFrom().getData().getTranslatedName().getString(), item.getEvolveParameters().getTo().getData().getTranslatedName().getString()})));
            break;
         case SWITCH:
            lines.remove(0);
            lines.add(Component.m_237115_(I18n.m_118938_("duel.log.switch", new Object[]{playerName, item.getSwitchParameters().getCard().getData().getTranslatedName().getString()})));
            break;
         case PASSTURN:
            lines.remove(0);
            lines.add(Component.m_237115_(I18n.m_118938_("duel.log.passturn", new Object[]{playerName})));
            break;
         case STARTGAME:
            lines.remove(0);
            lines.add(Component.m_237115_(I18n.m_118938_("duel.log.gamestarted", new Object[0])));
      }

   }

}
