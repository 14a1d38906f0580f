/*
 * Lists every Pokémon in a player's PC that matches a search spec. Execution sets up targets,
 * takes args[0] as the player and the remaining words as the spec, and hands those to
 * searchComputerPokemon, which walks each box and slot and builds one hover-text line per match.
 * The sender then gets a header naming the player followed by those lines in box and slot order,
 * or a no-results message when nothing matched.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCBox;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.util.helpers.CommandHelper;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CompSearchCommand extends PixelCommand
{

    /**
     * Alternative command names, handed back as-is by getAliases.
     */
    private static final List<String> ALIASES = Lists.newArrayList("pokecompsearch", "pcompsearch");

    public CompSearchCommand(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        super(dispatcher, "compsearch", "/compsearch [player] <specs...>", 2);
    }

    @Override
    public List<String> getAliases()
    {
        return ALIASES;
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        // At least one search term must follow the player name.
        if (args.length < 2) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(getUsage(sender));
        }
        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PCStorage storage = PixelmonCommandUtils.require(
                PixelmonCommandUtils.getComputerStorage(player),
                "pixelmon.command.general.invalidplayer"
        );
        // The spec array holds every argument after the player; for "Steve shiny" it becomes
        // {"shiny"}.
        String[] spec = new String[args.length - 1];
        List<String> speclist = Lists.newArrayList(args);
        speclist.remove(0);
        for (int i = 0; i < speclist.size(); i++)
            spec[i] = speclist.get(i);

        List<Component> pokemonList = searchComputerPokemon(spec, storage);

        // When no slot matched, this message is all the sender sees.
        if (pokemonList.isEmpty()) PixelmonCommandUtils.endCommand("pixelmon.command.compsearch.noresults");
        sender.m_288197_(() -> PixelmonCommandUtils.format(
                ChatFormatting.AQUA,
                "pixelmon.command.compsearch.header",
                player.m_7755_().getString()
        ), false);
        // The loop variable is a fresh, effectively final value on each pass, so each lambda
        // captures its own component.
        for (Component c : pokemonList)
            sender.m_288197_(() -> c, false);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args,
                                          BlockPos pos) throws CommandSyntaxException
    {
        // Player names are offered only for the first word and only to senders allowed to target
        // others; every other position gets spec suggestions.
        if (args.length == 1 && hasPermissionOtherTarget(sender))
        {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        return PixelmonCommandUtils.SPEC_REQUIREMENTS;
    }

    /**
     * Returns hover-text lines for matching Pokémon, ordered by box and then by slot; empty slots
     * are skipped before matching.
     */
    private List<Component> searchComputerPokemon(String[] args, PCStorage storage) {
        PCBox[] storageBoxes = storage.getBoxes();
        int boxCount = storage.getBoxCount();
        // Every box is scanned through slot indices 0 to 29.
        int boxLimit = 30;
        List<Component> pokemonList = new ArrayList<>();
        // The spec is parsed once from all search terms and reused for every slot; one that does
        // not parse ends the command with the parser's error.
        ParseAttempt<PokemonSpecification> parseAttempt = PokemonSpecificationProxy.create(args);
        if (!parseAttempt.wasSuccess()) PixelmonCommandUtils.endCommand("pixelmon.command.spec.invalid", parseAttempt.getError());
        PokemonSpecification spec = parseAttempt.get();
        for (int i = 0; i < boxCount; i++) {
            List<Component> boxList = new ArrayList<>();
            PCBox b = storageBoxes[i];
            for (int j = 0; j < boxLimit; j++) {
                Pokemon pokemon = b.get(j);
                if (pokemon == null || !spec.matches(pokemon))
                    continue;

                // Box and slot are shown one-based, so the first slot of the first box reads as 1,
                // 1.
                boxList.add(CommandHelper.getHoverTextPokemon(pokemon, i + 1, j + 1));
            }
            // A box with no matches contributes nothing and is skipped.
            if (boxList.size() == 0)
                continue;

            pokemonList.addAll(boxList);
        }

        return pokemonList;
    }

}
