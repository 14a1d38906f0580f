/*
 * Prints a Pokémon form's learnable moves in up to three sections: level-up moves grouped by
 * level, egg moves, and TM/TR/HM moves. After a blank line and a header naming the Pokémon, each
 * section is read from the form's move data and left out entirely, header included, when its
 * collection is empty. Move names come from getLocalizedName and are joined with commas, and every
 * list line gets GRAY formatting.
 */
package com.pixelmonmod.pixelmon.command.impl.wiki;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.command.WikiCommandStrategy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.helpers.PokemonHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;

import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

public class MovesStrategy extends WikiCommandStrategy {
    public MovesStrategy() {
        // The four strings passed up are alternative names for this one strategy, so "move",
        // "attack" and "attacks" stand for the same output as "moves".
        super("moves", "move", "attack", "attacks");
    }

    @Override
    public int getPriority() {
        return 70;
    }

    @Override
    public void execute(CommandSourceStack sender, Pokemon pokemon, String[] args) {
        sender.m_288197_(() -> Component.m_237113_(""), false);
        sender.m_288197_(
                () -> PixelmonCommandUtils.format(
                        "pixelmon.command.wiki.moves.header",
                        PokemonHelper.getFullName(pokemon)
                                .m_130944_(ChatFormatting.DARK_GREEN, ChatFormatting.BOLD)
                ),
                false);

        // Keys are levels and each value is the set of moves learned at that level, as the lvl
        // label printed before each key shows.
        Map<Integer, Set<ImmutableAttack>> levelUpMoves = pokemon.getForm().getMoves().getPokemonLevelUpMoves();

        if (!levelUpMoves.isEmpty()) {
            sender.m_288197_(() -> TextHelper.space(2).m_7220_(PixelmonCommandUtils.format("pixelmon.command.wiki.moves.leveltm.header")), false);
            // The map's own iteration order is not relied on: entries are sorted by level first,
            // so keys 10, 1 and 5 print as 1, 5, then 10, one line per level.
            for (Map.Entry<Integer, Set<ImmutableAttack>> entry : levelUpMoves.entrySet().stream().sorted(Map.Entry.comparingByKey()).collect(Collectors.toList())) {
                // Each line reads as the lvl label, then " N: " and that level's moves joined by
                // ", "; the enhanced-for variable is effectively final per iteration, which is
                // what lets the lambda capture it.
                sender.m_288197_(() -> TextHelper.space(4)
                                .m_7220_(PixelmonCommandUtils.format("pixelmon.command.wiki.moves.leveltm.lvl"))
                                .m_7220_(Component.m_237113_(" " + entry.getKey() + ": "))
                                .m_7220_(Component.m_237113_(
                                        entry.getValue()
                                        .stream()
                                        .map(ITranslatable::getLocalizedName)
                                        .collect(Collectors.joining(", "))))
                                .m_130940_(ChatFormatting.GRAY),
                        false);
            }
        }

        Set<ImmutableAttack> eggMoves = pokemon.getForm().getMoves().getEggMoves();

        if (!eggMoves.isEmpty()) {
            sender.m_288197_(() -> TextHelper.space(2).m_7220_(PixelmonCommandUtils.format("pixelmon.command.wiki.moves.eggmoves.header")), false);
            // All egg moves share a single line rather than one per move, so a long list becomes
            // one long line.
            sender.m_288197_(() -> TextHelper.space(4)
                            .m_7220_(Component.m_237113_(
                                    eggMoves
                                    .stream()
                                    .map(ITranslatable::getLocalizedName)
                                    .collect(Collectors.joining(", "))))
                            .m_130940_(ChatFormatting.GRAY),
                    false);
        }

        // TM, TR and HM moves arrive as one combined set from getAllTMTRHMMoves and are printed
        // the same way as egg moves.
        Set<ImmutableAttack> tmMoves = pokemon.getForm().getMoves().getAllTMTRHMMoves();

        if (!tmMoves.isEmpty()) {
            sender.m_288197_(() -> TextHelper.space(2).m_7220_(PixelmonCommandUtils.format("pixelmon.command.wiki.moves.tmmoves.header")), false);
            sender.m_288197_(() -> TextHelper.space(4)
                            .m_7220_(Component.m_237113_(
                                    tmMoves
                                    .stream()
                                    .map(ITranslatable::getLocalizedName)
                                    .collect(Collectors.joining(", "))))
                            .m_130940_(ChatFormatting.GRAY),
                    false);
        }
    }
}
