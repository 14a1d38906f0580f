/*
 * Lists the moves the Pokemon's current form can learn, in three optional sections: level-up moves
 * grouped by level, egg moves, and TM/TR/HM moves. execute sends a blank line and a header, then
 * reads each move collection from the form's move data. A section, header included, is printed
 * only when its collection is non-empty. Each section's moves appear as gray, comma-joined
 * localized names indented under a two-space header.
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
import net.minecraft.network.chat.MutableComponent;

public class MovesStrategy extends WikiCommandStrategy {

    public MovesStrategy() {
        super("moves");
    }

    @Override
    public int getPriority() {
        // This priority places the moves banner within the order MainStrategy takes from
        // WikiCommandStrategyLoader.
        return 70;
    }

    @Override
    public void execute(CommandSourceStack sender, Pokemon pokemon, String[] args) {
        sender.m_288197_(() -> Component.m_237113_(""), false);
        sender.m_288197_(() -> PixelmonCommandUtils.format("pixelmon.command.wiki.moves.header",
                PokemonHelper.getFullName(pokemon).m_130944_(ChatFormatting.DARK_GREEN, ChatFormatting.BOLD)), false);

        // Keys are levels; the entries are sorted so lines always run in ascending level, e.g. 1,
        // 5, 12, whatever order the map itself holds.
        Map<Integer, Set<ImmutableAttack>> levelUpMoves = pokemon.getForm().getMoves().getPokemonLevelUpMoves();
        if (!levelUpMoves.isEmpty()) {
            sender.m_288197_(() -> TextHelper.space(2)
                    .m_7220_(PixelmonCommandUtils.format("pixelmon.command.wiki.moves.leveltm.header")), false);
            for (Map.Entry<Integer, Set<ImmutableAttack>> entry : levelUpMoves.entrySet().stream()
                    .sorted(Map.Entry.comparingByKey())
                    .collect(Collectors.toList())) {
                // Each level becomes one gray line of four spaces, the level label, " 12: " and
                // that level's moves joined with ", " in the set's iteration order.
                MutableComponent text = TextHelper.space(4)
                        .m_7220_(PixelmonCommandUtils.format("pixelmon.command.wiki.moves.leveltm.lvl"))
                        .m_7220_(Component.m_237113_(" " + entry.getKey() + ": "))
                        .m_130946_(entry.getValue().stream().map(ITranslatable::getLocalizedName)
                                .collect(Collectors.joining(", "))).m_130940_(ChatFormatting.GRAY);
                // text is a fresh local per iteration, so each supplier returns the line for its
                // own level.
                sender.m_288197_(() -> text, false);
            }
        }

        Set<ImmutableAttack> eggMoves = pokemon.getForm().getMoves().getEggMoves();
        if (!eggMoves.isEmpty()) {
            sender.m_288197_(() -> TextHelper.space(2)
                    .m_7220_(PixelmonCommandUtils.format("pixelmon.command.wiki.moves.eggmoves.header")), false);
            // All egg moves share a single line, unlike level-up moves, which get one line per
            // level.
            MutableComponent text = TextHelper.space(4)
                    .m_130946_(eggMoves.stream().map(ITranslatable::getLocalizedName)
                            .collect(Collectors.joining(", "))).m_130940_(ChatFormatting.GRAY);
            sender.m_288197_(() -> text, false);
        }

        // TM, TR and HM moves are merged into one set and shown on one line like egg moves.
        Set<ImmutableAttack> tmMoves = pokemon.getForm().getMoves().getAllTMTRHMMoves();
        if (!tmMoves.isEmpty()) {
            sender.m_288197_(() -> TextHelper.space(2)
                    .m_7220_(PixelmonCommandUtils.format("pixelmon.command.wiki.moves.tmmoves.header")), false);
            MutableComponent text = TextHelper.space(4)
                    .m_130946_(tmMoves.stream().map(ITranslatable::getLocalizedName)
                            .collect(Collectors.joining(", "))).m_130940_(ChatFormatting.GRAY);
            sender.m_288197_(() -> text, false);
        }
    }

}
