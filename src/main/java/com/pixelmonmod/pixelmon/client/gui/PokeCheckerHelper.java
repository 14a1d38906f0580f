/*
 * Builds a pop-up menu for one or more selected Pokémon, with summary, moves, stats and release
 * actions. genPokeChecker titles the menu and picks the party or open PC storage, both from the
 * first Pokémon alone. The three view buttons each open a new screen through simpleOpenScreen,
 * handing it that storage, the first Pokémon's position and the calling screen. Release checks a
 * count from nonEggs, then passes every selected position from getPositions to a warning screen.
 */
package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.client.SoundHelper;
import com.pixelmonmod.pixelmon.client.gui.pc.ReleaseWarningScreen;
import com.pixelmonmod.pixelmon.client.gui.pokechecker.PokeCheckerMovesScreen;
import com.pixelmonmod.pixelmon.client.gui.pokechecker.PokeCheckerScreen;
import com.pixelmonmod.pixelmon.client.gui.pokechecker.PokeCheckerStatsScreen;
import com.pixelmonmod.pixelmon.client.gui.widgets.ContextMenu;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.jetbrains.annotations.Nullable;

public class PokeCheckerHelper {
   @Nullable
   public static ContextMenu genPokeChecker(int x, int y, Pokemon[] pokemon, Screen gui) {
      // A null or empty array, or a null first entry, yields no menu; later null entries are
      // allowed and skipped by the helpers.
      if (pokemon != null && pokemon.length != 0 && pokemon[0] != null) {
         // Three selected Pokémon give the title "3 Pokémon"; one gives that Pokémon's display
         // name.
         MutableComponent title = pokemon.length > 1 ? Component.m_237113_(pokemon.length + " Pokémon") : pokemon[0].getDisplayName();
         StoragePosition position = pokemon[0].getPosition();
         // Without a position there is no way to tell party from PC, so no menu is built.
         if (position == null) {
            return null;
         } else {
            // A box of -1 marks the party; any other box value uses the open PC.
            PokemonStorage storage = position.box == -1 ? ClientStorageManager.party() : ClientStorageManager.openPC();
            ContextMenu menu = new ContextMenu(x, y, title)
               .addButton(I18n.m_118938_("gui.screenpokechecker.summary"), button -> simpleOpenScreen(new PokeCheckerScreen(storage, position, gui)))
               .addButton(I18n.m_118938_("gui.screenpokechecker.moves"), button -> simpleOpenScreen(new PokeCheckerMovesScreen(storage, position, gui)))
               .addButton(I18n.m_118938_("gui.screenpokechecker.stats"), button -> simpleOpenScreen(new PokeCheckerStatsScreen(storage, position, gui)))
               .addButton(
                  I18n.m_118938_("gui.screenpokechecker.release"),
                  button -> {
                     SoundHelper.playButtonPressSound();
                     // With four party Pokémon and three non-eggs selected, 4 > 3 and the warning
                     // opens; selecting all four gives 4 > 4, so the click does nothing.
                     int nonEggs = nonEggs(pokemon);
                     // Party releases must leave at least one non-egg Pokémon behind
                     if (position.box != -1 || ClientStorageManager.party().countPokemon() > nonEggs) {
                        Minecraft.m_91087_().m_91152_(new ReleaseWarningScreen(gui, storage, getPositions(pokemon)));
                     }
                  },
                  Color.red
               );
            // Keep the menu within the screen bounds
            menu.f_93621_ = Math.max(0, Math.min(menu.f_93621_, gui.f_96544_ - menu.m_93694_()));
            // A coordinate of 250 with a bound of 300 and a menu extent of 80 becomes min(250,
            // 220) = 220; an oversized menu gives a negative limit, so max pins it at 0.
            menu.f_93620_ = Math.max(0, Math.min(menu.f_93620_, gui.f_96543_ - menu.m_5711_()));
            return menu;
         }
      } else {
         return null;
      }
   }

   /**
    * Counts only entries that are non-null and not eggs.
    */
   private static int nonEggs(Pokemon... pokemon) {
      int count = 0;

      for(Pokemon p : pokemon) {
         if (p != null && !p.isEgg()) {
            ++count;
         }
      }

      return count;
   }

   /**
    * Null entries are dropped, so the result can be shorter than the input.
    */
   private static StoragePosition[] getPositions(Pokemon... pokemon) {
      List<StoragePosition> positions = new ArrayList<>();

      for(int i = 0; i < pokemon.length; ++i) {
         if (pokemon[i] != null) {
            positions.add(pokemon[i].getPosition());
         }
      }

      return positions.toArray(new StoragePosition[0]);
   }

   private static void simpleOpenScreen(Screen screen) {
      // The press sound plays before the new screen replaces the current one.
      SoundHelper.playButtonPressSound();
      Minecraft.m_91087_().m_91152_(screen);
   }
}
