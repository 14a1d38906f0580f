/*
 * Checks that each Pokemon species name has a translation and prints every species whose lang key
 * does not resolve; langCheck runs the block, item and Pokemon checks in that order.
 */
package com.pixelmonmod.pixelmon.debug;

import com.pixelmonmod.pixelmon.enums.EnumPokemon;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;

public class DebugHelper {

    public static void langCheck(EntityPlayer player) {
        checkMissingBlockLangEntries();
        checkMissingItemLangEntries();
        checkMissingPokemonLangEntries(player.func_130014_f_());
    }

    private static void checkMissingPokemonLangEntries(World world) {
        for (EnumPokemon pokemon : EnumPokemon.values()) {
            String langEntryName = "pixelmon." + pokemon.name.toLowerCase() + ".name";
            // The translator hands back the key itself when no entry exists, so an unchanged
            // result means the entry is missing, e.g. "pixelmon.magikarp.name" coming back as-is.
            if (I18n.func_74838_a(langEntryName).equals(langEntryName)) {
                System.out.println("Pokemon " + pokemon.name + " Doesn't have a lang entry " + (langEntryName));
            }
        }
    }

    private static void checkMissingItemLangEntries() {

    }

    private static void checkMissingBlockLangEntries() {

    }
}
