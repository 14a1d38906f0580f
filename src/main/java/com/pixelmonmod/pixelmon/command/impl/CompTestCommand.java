/*
 * Tests whether the Pokémon in a player's PC slot matches a Pokémon specification built from every
 * argument after the slot. setupCommandTargets runs first, and the rest of executeCommand reads
 * args[0] as the player, args[1] as the box and args[2] as the slot. The PC comes from
 * StorageProxy.getPCForPlayerNow. executeCommand returns true only on a match; an unparsable spec
 * and a non-matching Pokémon both return false after their own message. Tab completion shifts
 * every suggestion by one position depending on whether the sender may name another player.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CompTestCommand extends PixelCommand {
    public CompTestCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "comptest", "/comptest [player] <box> <slot> <specs...>", 2);
    }

    @Override
    public boolean executeCommand(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // Argument checks below run on the array returned here, not on the raw arguments.
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        if (args.length < 3) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PCStorage storage = PixelmonCommandUtils.require(StorageProxy.getPCForPlayerNow(target), "pixelmon.command.general.invalidplayer");

        // Box and slot are validated against the same ranges as comptake, and then turned into a
        // 0-based StoragePosition.
        int box = PixelmonCommandUtils.requireInt(args[1], 1, storage.getBoxCount(), "pixelmon.command.box", storage.getBoxCount());
        int slot = PixelmonCommandUtils.requireInt(args[2], 1, 30, "pixelmon.command.slot", 30);

        StoragePosition storagePosition = new StoragePosition(box - 1, slot - 1);
        // An empty slot is rejected before any spec is parsed.
        Pokemon pokemon = PixelmonCommandUtils.require(storage.get(storagePosition), "pixelmon.command.compslot.nothing", target.m_7755_());

        // Specs start after the slot argument
        String[] specList = Arrays.copyOfRange(args, 3, args.length);
        // Spec words are joined with single spaces, so the arguments "pikachu" "shiny" are parsed
        // as "pikachu shiny".
        ParseAttempt<PokemonSpecification> parseAttempt = PokemonSpecificationProxy.create(String.join(" ", specList));
        if (!parseAttempt.wasSuccess()) {
            // A parse failure reports the parser's error text and stops before any matching is
            // attempted.
            sender.m_81352_(PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.spec.invalid", parseAttempt.getError()));
            return false;
        }

        PokemonSpecification spec = parseAttempt.get();
        // Only the parsed specification decides the result; the sender sees the Pokémon's
        // localized name in both the match and the no-match message.
        if (spec.matches(pokemon)) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.comptest.match", pokemon.getLocalizedName()), false);
            return true;
        } else {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.comptest.nomatch", pokemon.getLocalizedName()), false);
            return false;
        }
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // With this permission the first argument is a player name, so every later position is one
        // further along.
        boolean hasPermissionOtherTarget = hasPermissionOtherTarget(sender);

        switch (args.length) {
            case 0:
                return super.getTabCompletions(server, sender, args, pos);
            case 1:
                // Without the permission the first argument is already the box, so box numbers 1
                // to 99 are offered.
                if (hasPermissionOtherTarget) {
                    return PixelmonCommandUtils.tabCompleteUsernames();
                } else {
                    return IntStream.range(1, 100).mapToObj(String::valueOf).toList();
                }
            case 2:
                if (hasPermissionOtherTarget) {
                    return IntStream.range(1, 100).mapToObj(String::valueOf).toList();
                } else {
                    // Without the permission the second argument is the slot; range(1, 30) offers
                    // 1 through 29.
                    return IntStream.range(1, 30).mapToObj(String::valueOf).toList();
                }
            case 3:
                // Without the permission there is no break here, so control falls through to
                // default and spec suggestions are offered, because the third argument is already
                // a spec.
                if (hasPermissionOtherTarget) {
                    return IntStream.range(1, 30).mapToObj(String::valueOf).toList();
                }
            default:
                return PixelmonCommandUtils.SPEC_REQUIREMENTS;
        }
    }

}
