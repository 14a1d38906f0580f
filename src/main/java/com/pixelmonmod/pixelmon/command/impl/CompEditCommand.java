/*
 * Edits one Pokémon stored in a player's PC by applying spec strings to it. After targets are set
 * up, the arguments are read in order as player, box, slot and then any number of specs. The box
 * is checked against the storage's box count and the slot against 1 to 30; both become a
 * zero-based StoragePosition, and the Pokémon found there is changed in place by applySpecs. Tab
 * completion follows the same order, shifted by one word when the sender may name another player.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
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

public class CompEditCommand extends PixelCommand
{

    /**
     * Alternative command names, handed back as-is by getAliases.
     */
    private static final List<String> ALIASES = Lists.newArrayList("pcedit", "cedit");

    public CompEditCommand(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        super(dispatcher, "compedit", "/compedit [player] <box> <slot> <specs...>", 2);
    }

    @Override
    public List<String> getAliases()
    {
        return ALIASES;
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        // Four entries are the minimum: player, box, slot and at least one spec.
        if (args.length < 4) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(getUsage(sender));
        }
        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PCStorage storage = PixelmonCommandUtils.require(
                PixelmonCommandUtils.getComputerStorage(player),
                "pixelmon.command.general.invalidplayer"
        );
        int box = PixelmonCommandUtils.requireInt(
                args[1],
                1,
                storage.getBoxCount(),
                "pixelmon.command.box",
                storage.getBoxes()
        );
        int slot = PixelmonCommandUtils.requireInt(args[2], 1, 30, "pixelmon.command.slot", 30);
        // The user types one-based numbers, so box 2 slot 5 becomes position (1, 4).
        StoragePosition storagePosition = new StoragePosition(box - 1, slot - 1);
        // An empty slot produces a message naming the player instead of an edit.
        Pokemon pokemon = PixelmonCommandUtils.require(
                storage.get(storagePosition),
                "pixelmon.command.compslot.nothing",
                player.m_7755_()
        );
        // Everything from the fourth entry on is a spec, so "Steve 1 1 shiny lvl:50" applies two
        // specs.
        String[] specList = Arrays.copyOfRange(args, 3, args.length);
        PixelmonCommandUtils.applySpecs(pokemon, specList);
        sender.m_288197_(() -> PixelmonCommandUtils.format(
                ChatFormatting.GRAY,
                "pixelmon.command.compedit.edited",
                pokemon.getLocalizedName()
        ), false);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args,
                                          BlockPos pos) throws CommandSyntaxException
    {
        boolean hasPermissionOtherTarget = hasPermissionOtherTarget(sender);
        // args.length counts the words typed so far, so each case offers values for the word being
        // completed.
        switch (args.length)
        {
            case 0:
                return super.getTabCompletions(server, sender, args, pos);
            case 1:
                // Without permission to target others the first word is already the box, so
                // numbers 1 to 99 are offered; IntStream.range excludes its upper bound.
                if (hasPermissionOtherTarget) return PixelmonCommandUtils.tabCompleteUsernames();
                else return IntStream.range(1, 100).mapToObj(String::valueOf).toList();
            case 2:
                if (hasPermissionOtherTarget) return IntStream.range(1, 100)
                        .mapToObj(String::valueOf)
                        .toList();
                else return IntStream.range(1, 30).mapToObj(String::valueOf).toList();
            case 3:
                if (hasPermissionOtherTarget) return IntStream.range(1, 30).mapToObj(String::valueOf).toList();
                // Without permission to target others the fourth word is a spec, so this falls
                // through to the spec suggestions.
                break;
            default:
                break;
        }
        return PixelmonCommandUtils.SPEC_REQUIREMENTS;
    }

}
