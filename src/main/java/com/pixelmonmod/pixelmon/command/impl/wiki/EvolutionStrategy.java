/*
 * Lists how a Pokémon's current form evolves, as one wiki section. execute first sends a header
 * naming the Pokémon, then walks the form's evolutions in the order getEvolutions returns them and
 * picks one message per evolution by its type. Leveling evolutions show the level or a variant
 * without a level, interact evolutions show the item's name, and any other type builds its
 * translation key from evoType(). Each evolution's conditions follow beneath its line, indented
 * further.
 */
package com.pixelmonmod.pixelmon.command.impl.wiki;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.command.WikiCommandStrategy;
import com.pixelmonmod.pixelmon.api.item.JsonItemStack;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.EvoCondition;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types.InteractEvolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types.LevelingEvolution;
import com.pixelmonmod.pixelmon.api.util.helpers.PokemonHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;

import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class EvolutionStrategy extends WikiCommandStrategy {
    public EvolutionStrategy() {
        super("evolution");
    }

    @Override
    public int getPriority() {
        // Among the wiki strategies in this package the priorities are 100 for spawning, 90 here
        // and 70 for moves; how the value orders them is decided by the caller.
        return 90;
    }

    @Override
    public Optional<Component> getBanner(CommandSourceStack sender, Pokemon pokemon, String[] args) {
        // No banner for Pokemon that don't evolve.
        if (pokemon.getForm().getEvolutions().isEmpty()) return Optional.empty();
        return super.getBanner(sender, pokemon, args);
    }

    @Override
    public void execute(CommandSourceStack sender, Pokemon pokemon, String[] args) {
        sender.m_288197_(
                () -> PixelmonCommandUtils.format("pixelmon.command.wiki.evolution.header", PokemonHelper.getFullName(pokemon).m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD)),
                false
        );

        // Each evolution produces one main line at indent 1, optionally followed by its conditions
        // block, so two evolutions to the same target still get a line each.
        for (Evolution evo : pokemon.getForm().getEvolutions()) {
            if (evo instanceof LevelingEvolution leveling) {
                // A leveling evolution with no level set gets the separate nospecification
                // message, which takes only the target's name and no number.
                if (leveling.level == null) {
                    sender.m_288197_(
                            () -> TextHelper.space(1).m_7220_(
                                    PixelmonCommandUtils.format("pixelmon.command.wiki.evolution.leveling.nospecification", evo.to().create().getLocalizedName())
                            ),
                            false
                    );
                } else {
                    // Copied into a local because the lambda below can only capture effectively
                    // final variables; the null check above is what lets the boxed level unbox
                    // here without throwing.
                    int level = ((LevelingEvolution) evo).level;

                    sender.m_288197_(
                            () -> TextHelper.space(1).m_7220_(
                                    PixelmonCommandUtils.format("pixelmon.command.wiki.evolution.leveling", evo.to().create().getLocalizedName(), level)
                            ),
                            false
                    );
                }
            } else if (evo instanceof InteractEvolution) {
                // The item is taken out before the lambda for the same capture reason, and its
                // display name string fills the second placeholder of the interact message after
                // the target's name.
                JsonItemStack item = ((InteractEvolution) evo).item;

                sender.m_288197_(
                        () -> TextHelper.space(1).m_7220_(
                                PixelmonCommandUtils.format("pixelmon.command.wiki.evolution.interact", evo.to().create().getLocalizedName(), item.getItemStack().m_41786_().getString())
                        ),
                        false
                );
            } else {
                // Any other evolution type picks its message by appending evoType() to the key
                // prefix, so a type string "x" reads pixelmon.command.wiki.evolution.x, and the
                // message gets only the target's name as an argument.
                sender.m_288197_(
                        () -> TextHelper.space(1).m_7220_(
                                PixelmonCommandUtils.format("pixelmon.command.wiki.evolution." + evo.evoType(), evo.to().create().getLocalizedName())
                        ),
                        false
                );
            }

            // The conditions header is sent only when the list is non-empty, so evolutions without
            // conditions end at their single line.
            if (!evo.conditions().isEmpty()) {
                sender.m_288197_(
                        () -> TextHelper.space(3).m_7220_(
                                PixelmonCommandUtils.format("pixelmon.command.wiki.evolution.conditions.header")
                        ),
                        false
                );

                for (EvoCondition condition : evo.conditions()) {
                    MutableComponent text = condition.getDescription();
                    // Conditions whose description is null are skipped, so when every description
                    // is null the conditions header is sent with no lines under it.
                    if (text == null) continue;
                    sender.m_288197_(
                            () -> TextHelper.space(5).m_7220_(text),
                            false
                    );
                }
            }
        }
    }
}
