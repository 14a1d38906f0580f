/*
 * Builds the chat line that shows one Pokemon in command output. The line is the species name
 * followed by an optional box and slot tag and bracketed Stats, EVs, IVs and Moves tags, each
 * carrying hover text built by the private helpers. The stat and move hovers are assembled as
 * plain strings from translated pieces and then wrapped in one coloured component. The summary
 * hover is chained from separately coloured translated components. Nothing is kept between calls,
 * and every call reads the Pokemon again.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.IStatStore;
import com.pixelmonmod.pixelmon.api.pokemon.stats.IVStore;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;

public class CommandHelper {

    /**
     * When args holds any values, args[0] is shown as the box and args[1] as the slot, so callers
     * that pass box info must pass both. With no args the box tag is left out and the line goes
     * straight from the name to the stats tag.
     */
    public static MutableComponent getHoverTextPokemon(Pokemon pokemon, int... args) {
        MutableComponent boxString = null;
        // boxString stays null when no args are given, and the null check further down then skips
        // the box tag.
        if (args.length > 0)
            boxString = TextHelper.<MutableComponent>textWithShowTextHover(TextHelper.color(ChatFormatting.YELLOW, "[").m_7220_(
                            TextHelper.translate(ChatFormatting.YELLOW, "pixelmon.command.pokemoninfo.boxinfo")).m_7220_(
                            TextHelper.color(ChatFormatting.YELLOW, "]")),
                    TextHelper.translate(ChatFormatting.YELLOW, "pixelmon.command.pokemoninfo.box").m_130946_(": " + args[0]).m_130946_(" ").m_7220_(
                            TextHelper.translate(ChatFormatting.YELLOW, "pixelmon.command.pokemoninfo.slot").m_130946_(": " + args[1])));
        MutableComponent statString = TextHelper.<MutableComponent>textWithShowTextHover(TextHelper.color(ChatFormatting.RED, "[").m_7220_(
                        TextHelper.translate(ChatFormatting.RED, "pixelmon.command.pokemoninfo.stats")).m_7220_(
                        TextHelper.color(ChatFormatting.RED, "]")),
                getPokemonStatsHover(pokemon));
        MutableComponent evString = TextHelper.<MutableComponent>textWithShowTextHover(TextHelper.color(ChatFormatting.GOLD, "[").m_7220_(
                        TextHelper.translate(ChatFormatting.GOLD, "pixelmon.command.pokemoninfo.evs")).m_7220_(
                        TextHelper.color(ChatFormatting.GOLD, "]")),
                getStatHover(pokemon.getEVs()));
        MutableComponent ivString = TextHelper.<MutableComponent>textWithShowTextHover(TextHelper.color(ChatFormatting.LIGHT_PURPLE, "[").m_7220_(
                        TextHelper.translate(ChatFormatting.LIGHT_PURPLE, "pixelmon.command.pokemoninfo.ivs")).m_7220_(
                        TextHelper.color(ChatFormatting.LIGHT_PURPLE, "]")),
                getStatHover(pokemon.getIVs()));
        MutableComponent movesString = TextHelper.<MutableComponent>textWithShowTextHover(TextHelper.color(ChatFormatting.BLUE, "[").m_7220_(
                        TextHelper.translate(ChatFormatting.BLUE, "pixelmon.command.pokemoninfo.moves")).m_7220_(
                        TextHelper.color(ChatFormatting.BLUE, "]")),
                getMovesetHover(pokemon.getMoveset()));
        // A shiny Pokemon gets a gold name and any other gets a green one. The remaining tags
        // follow it, separated by single spaces.
        MutableComponent result = TextHelper.translate(pokemon.isShiny() ? ChatFormatting.GOLD : ChatFormatting.GREEN, pokemon.getSpecies().getTranslationKey());
        if (boxString != null)
            result.m_130946_(" ").m_7220_(boxString);
        return result.m_130946_(" ").m_7220_(statString).m_130946_(" ").m_7220_(evString).m_130946_(" ").m_7220_(ivString).m_130946_(" ").m_7220_(movesString);
    }

    /**
     * Any store that is not an IVStore is labelled and formatted as EVs, so a new IStatStore kind
     * would appear under the EV header.
     */
    private static MutableComponent getStatHover(IStatStore iStatStore) {
        if (iStatStore instanceof IVStore) {
            return TextHelper.translate(ChatFormatting.DARK_PURPLE, "pixelmon.command.pokemoninfo.ivs").m_130946_("\n").m_7220_(getBattleStatsFormatted(iStatStore, true));
        } else {
            return TextHelper.translate(ChatFormatting.GOLD, "pixelmon.command.pokemoninfo.evs").m_130946_("\n").m_7220_(getBattleStatsFormatted(iStatStore, false));
        }
    }

    /**
     * Writes one "name: value" line per stat from getEVIVStatValues, in that array's order, with
     * newlines between lines and none after the last. The whole text then takes one colour: light
     * purple for IVs, gold for EVs. The aqua styling of the hyper-trained suffix is dropped,
     * because getString flattens it to plain text.
     */
    private static MutableComponent getBattleStatsFormatted(IStatStore iStatStore, boolean isIVs) {
        StringBuilder stringBuilder = new StringBuilder();
        BattleStatsType[] statValues = BattleStatsType.getEVIVStatValues();
        for (int i = 0; i < statValues.length; i++) {
            BattleStatsType stat = statValues[i];
            MutableComponent hyperTrainedAdd = Component.m_237113_("");
            // The cast is reached only when isIVs is true, and getStatHover passes true only for
            // an IVStore.
            boolean hyperTrained = isIVs && ((IVStore) iStatStore).isHyperTrained(stat);
            if (hyperTrained) {
                hyperTrainedAdd = TextHelper.color(ChatFormatting.AQUA, "(31 ").m_7220_(TextHelper.translate(ChatFormatting.AQUA, "pixelmon.command.pokemoninfo.hypertrained").m_130946_(")"));
            }
            // For a hyper-trained IV, the stored value is followed by the literal "(31 ", the
            // translated hyper-trained label and ")". A non-hyper-trained stat gets nothing after
            // its value.
            stringBuilder.append(stat.getTranslatedName().getString()).append(": ").append(iStatStore.getStat(stat)).append(hyperTrained ? hyperTrainedAdd.getString() : "");
            if (i != statValues.length - 1) {
                stringBuilder.append("\n");
            }
        }
        return Component.m_237113_(stringBuilder.toString()).m_130940_(isIVs ? ChatFormatting.LIGHT_PURPLE : ChatFormatting.GOLD);
    }

    /**
     * Numbers every slot of the attacks array from 1. A null slot prints the none key instead of
     * failing. For example, a four-slot array with a move only in slot one gives that move's name,
     * then three "none" lines. The text is returned in blue.
     */
    private static MutableComponent getMovesetHover(Moveset moveset) {
        StringBuilder stringBuilder = new StringBuilder();
        Attack[] attacks = moveset.attacks;
        for (int i = 0; i < attacks.length; i++) {
            Attack attack = attacks[i];
            stringBuilder
                    .append(Component.m_237115_("pixelmon.command.pokemoninfo.move").getString())
                    .append(" ")
                    .append(i + 1)
                    .append(": ")
                    .append(Component.m_237115_(attack != null ? attack.getMove().getTranslationKey() : "pixelmon.command.pokemoninfo.none").getString());
            if (i != attacks.length - 1) {
                stringBuilder.append("\n");
            }
        }
        return Component.m_237113_(stringBuilder.toString()).m_130940_(ChatFormatting.BLUE);
    }

    /**
     * Lists species, level, nature, growth, ability, gender, original trainer and held item, each
     * as a coloured translated label, ": " and the value, with a newline after every entry but the
     * item. The item check compares by reference with ItemStack.f_41583_: only that exact instance
     * shows the none key, and any other stack shows the component it returns.
     */
    private static MutableComponent getPokemonStatsHover(Pokemon pokemon) {
        return TextHelper.translate(ChatFormatting.AQUA, pokemon.getSpecies().getTranslationKey())
                .m_130946_("\n")
                .m_7220_(TextHelper.translate(ChatFormatting.AQUA, "pixelmon.command.pokemoninfo.level")).m_130946_(": ").m_130946_(pokemon.getPokemonLevel() + "\n")
                .m_7220_(TextHelper.translate(ChatFormatting.DARK_AQUA, "pixelmon.command.pokemoninfo.nature")).m_130946_(": ").m_130946_(pokemon.getNature().getTranslatedName().getString() + "\n")
                .m_7220_(TextHelper.translate(ChatFormatting.YELLOW, "pixelmon.command.pokemoninfo.growth")).m_130946_(": ").m_130946_(pokemon.getGrowth().get().getName().getString() + "\n")
                .m_7220_(TextHelper.translate(ChatFormatting.GOLD, "pixelmon.command.pokemoninfo.ability")).m_130946_(": ").m_130946_(pokemon.getAbility().getTranslatedName().getString() + "\n")
                .m_7220_(TextHelper.translate(ChatFormatting.LIGHT_PURPLE, "pixelmon.command.pokemoninfo.gender")).m_130946_(": ").m_130946_(pokemon.getGender().getTranslatedName().getString() + "\n")
                .m_7220_(TextHelper.translate(ChatFormatting.DARK_PURPLE, "pixelmon.command.pokemoninfo.originaltrainer")).m_130946_(": ").m_130946_(pokemon.getOriginalTrainer() + "\n")
                .m_7220_(TextHelper.translate(ChatFormatting.RED, "pixelmon.command.pokemoninfo.item")).m_130946_(": ").m_7220_(
                        pokemon.getHeldItem() == ItemStack.f_41583_ ? Component.m_237115_("pixelmon.command.pokemoninfo.none") : pokemon.getHeldItem().m_41611_());
    }
}
