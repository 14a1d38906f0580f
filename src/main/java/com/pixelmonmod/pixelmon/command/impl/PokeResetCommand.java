/*
 * Resets one Pokémon in a player's party to a chosen level, 5 by default, with zero experience, a
 * new EV store and no hyper training. execute resolves the target, checks the 1–6 slot and the
 * optional level against the configured maximum, then changes the Pokémon in place and reports
 * success to the sender. getTabCompletions suggests each argument by its position, and that
 * position moves by one depending on whether the sender may name another player.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.EVStore;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PokeResetCommand extends PixelCommand
{
    private static final List<String> ALIASES = Lists.newArrayList("preset");

    public PokeResetCommand(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        super(dispatcher, "pokereset", "/pokereset [player] <slot> [lvl]", 2);
    }

    @Override
    public List<String> getAliases()
    {
        return ALIASES;
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException
    {
        // From here on, args[0] is read as the target player's name, so every later index assumes
        // the target is the first entry.
        args = setupTargetOrSourceAsTarget(sender, args, 0);

        // After target setup, two entries mean player and slot, and a third adds the level; any
        // other count gets the invalid message and the usage text.
        if (args.length < 2 || args.length > 3) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(target), "pixelmon.command.general.invalidplayer");
        // Slots are entered as 1–6 and converted to a zero-based index below, so slot 3 reads
        // storage index 2.
        int slot = PixelmonCommandUtils.requireInt(args[1], 1, 6, "pixelmon.command.invalidslot", args[1]);

        Pokemon pokemon = PixelmonCommandUtils.require(storage.get(slot - 1), "pixelmon.command.partyslot.nothing", target.m_7755_().getString());
        // Used when no level argument is given.
        int level = 5;

        if (args.length == 3) {
            // The level must lie between 1 and the configured maximum; with a maximum of 100, 100
            // is accepted and 101 is rejected.
            level = PixelmonCommandUtils.requireInt(args[2], 1, PixelmonConfigProxy.getGeneral().getMaxLevel(), "pixelmon.command.pokereset.maxLvl", PixelmonConfigProxy.getGeneral().getMaxLevel());
        }

        // Level and experience are set before the stat changes; the EVs get a fresh EVStore rather
        // than being edited value by value.
        pokemon.setLevel(level);
        pokemon.setExperience(0);
        pokemon.getStats().setEVs(new EVStore());
        pokemon.getStats().getIVs().setHyperTrained(null, false);

        sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.pokereset.success", target.m_5446_().getString(), pokemon.getLocalizedName()), false);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException
    {
        boolean hasPermissionOtherTarget = this.hasPermissionOtherTarget(sender);

        // With permission for other targets the arguments are player, slot, level; without it they
        // are slot, level, so the same index suggests different things.
        switch (args.length) {
            case 1: return hasPermissionOtherTarget ? PixelmonCommandUtils.tabCompleteUsernames() : PixelmonCommandUtils.PARTY_SLOTS;
            case 2:
                if (hasPermissionOtherTarget) return PixelmonCommandUtils.PARTY_SLOTS;

                // IntStream.range excludes its upper bound, so a maximum of 100 yields suggestions
                // "1" through "99".
                return IntStream
                        .range(1, PixelmonConfigProxy.getGeneral().getMaxLevel())
                        .mapToObj(String::valueOf)
                        .collect(Collectors.toList());

            // Without permission for other targets there is no fourth argument, so this case falls
            // through to the default completions.
            case 3:
                if (hasPermissionOtherTarget) {
                    return IntStream
                            .range(1, PixelmonConfigProxy.getGeneral().getMaxLevel())
                            .mapToObj(String::valueOf)
                            .collect(Collectors.toList());
                }
            default: return super.getTabCompletions(server, sender, args, pos);
        }
    }
}
