/*
 * Shows a screen where the player picks one of six battle stats from two rows of three buttons,
 * disabling each button whose matching value in data is zero. During setup it finds the entity
 * whose id is at index 6 and keeps its Pokemon, which the draw method uses for hover tooltips
 * comparing the current calculated stat to the offered value. Clicking a button sends a
 * SelectStatPacket with the entity id and the chosen stat type to the server and closes the
 * screen.
 */
package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.widgets.IndexedButton;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SelectStatPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class SelectStatScreen extends Screen {
   // Six stat values (0 disables the stat's button) followed by the entity id at index 6
   private int[] data;
   private Button[] buttons;
   private Pokemon pokemon;

   public SelectStatScreen(int[] data) {
       super(Component.m_237119_());
      this.data = data;
   }

   public void m_7856_() {
      super.m_7856_();
      int centerW = this.f_96543_ / 2;
      int centerH = this.f_96544_ / 2;
      // Each button is 100 wide with a 2-pixel gap, so the columns start at centerW-152,
      // centerW-50 and centerW+52; for a width of 400 that is x = 48, 150 and 252, with rows at
      // centerH-10 and centerH+10.
      Button hp = this.m_142416_(new IndexedButton(0, centerW - 152, centerH - 10, 100, 20, BattleStatsType.HP.getLocalizedName(), this::actionPerformed));
      Button att = this.m_142416_(new IndexedButton(1, centerW - 50, centerH - 10, 100, 20, BattleStatsType.ATTACK.getLocalizedName(), this::actionPerformed));
      Button def = this.m_142416_(new IndexedButton(2, centerW + 52, centerH - 10, 100, 20, BattleStatsType.DEFENSE.getLocalizedName(), this::actionPerformed));
      Button spa = this.m_142416_(new IndexedButton(3, centerW - 152, centerH + 10, 100, 20, BattleStatsType.SPECIAL_ATTACK.getLocalizedName(), this::actionPerformed));
      Button spd = this.m_142416_(new IndexedButton(4, centerW - 50, centerH + 10, 100, 20, BattleStatsType.SPECIAL_DEFENSE.getLocalizedName(), this::actionPerformed));
      Button spe = this.m_142416_(new IndexedButton(5, centerW + 52, centerH + 10, 100, 20, BattleStatsType.SPEED.getLocalizedName(), this::actionPerformed));
      this.buttons = new Button[]{hp, att, def, spa, spd, spe};

      // Button i is tied to data[i], and index 6 is read next, so data needs at least seven
      // entries.
      for(int i = 0; i < this.buttons.length; ++i) {
         if (this.data[i] == 0) {
            this.buttons[i].f_93623_ = false;
         }
      }

      // If the id does not resolve to a PixelmonEntity, pokemon stays null and no tooltips are
      // drawn, but the buttons still send packets.
      Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(this.data[6]);
      if (entity instanceof PixelmonEntity) {
         this.pokemon = ((PixelmonEntity)entity).getPokemon();
      }

   }

   public void m_88315_(GuiGraphics matrix, int mouseX, int mouseY, float partialTicks) {
      this.m_280273_(matrix);
      super.m_88315_(matrix, mouseX, mouseY, partialTicks);
      int centerW = this.f_96543_ / 2;
      int centerH = this.f_96544_ / 2;
      ScreenHelper.drawCenteredString(matrix, I18n.m_118938_("pixelmon.gui.selectstat", new Object[0]), centerW, centerH - 40, 16777215);
      if (this.pokemon != null) {
         for(int i = 0; i < this.buttons.length; ++i) {
            // The tooltip appears only for an enabled button under the mouse and shows the stat
            // name, the value computed from stats, nature, form and level, then an arrow and
            // data[i].
            if (this.buttons[i].m_5953_(mouseX, mouseY) && this.buttons[i].f_93623_) {
               BattleStatsType[] types = BattleStatsType.getEVIVStatValues();
               matrix.m_280557_(this.f_96547_, Component.m_237113_(types[i].getLocalizedName() + " " + this.pokemon.getStats().calculateStat(types[i], this.pokemon.getNature(), this.pokemon.getForm(), this.pokemon.getPokemonLevel()) + " -> " + this.data[i]), mouseX, mouseY);
            }
         }
      }

   }

   protected void actionPerformed(Button button) {
      if (button != null) {
         // The button's id indexes getEVIVStatValues, so that array's order must match the
         // HP-to-Speed order used for the button ids.
         NetworkHelper.sendToServer(new SelectStatPacket(this.data[6], BattleStatsType.getEVIVStatValues()[((IndexedButton)button).id]));
         ScreenHelper.closeScreen();
      }

   }

   public boolean m_7043_() {
      return false;
   }
}
