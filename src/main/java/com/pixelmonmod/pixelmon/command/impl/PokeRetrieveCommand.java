/*
 * Sends all of a player's Pokémon back through the party storage's retrieveAll, after resolving
 * the target and refusing if that player is in a battle. Tab completion offers online usernames
 * plus "All" for senders allowed to target others.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PokeRetrieveCommand extends PixelCommand
{
    private static final List<String> ALIASES = Lists.newArrayList("pretrieve");

    public PokeRetrieveCommand(CommandDispatcher<CommandSourceStack> dispatcher)
    {
        super(dispatcher, "pokeretrieve", "/pokeretrieve [player]", 2);
    }

    @Override
    public List<String> getAliases()
    {
        return ALIASES;
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException
    {
        // Target setup is done by the shared command helper, passing this command, before args[0]
        // is read as the player name.
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);

        // At least one entry is needed because args[0] names the target below.
        if (args.length < 1) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(target), "pixelmon.command.general.invalidplayer");

        // The in-battle check comes before retrieveAll, so a player in a battle keeps their
        // Pokémon out and the sender gets the inbattle message instead.
        if (BattleRegistry.getBattle(target) != null) {
            PixelmonCommandUtils.endCommand("pixelmon.command.pokeretrieve.inbattle", target.m_5446_().getString());
        }

        storage.retrieveAll("Command");

        sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.pokeretrieve.successPlayer", target.m_5446_().getString()), false);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException
    {
        if (hasPermissionOtherTarget(sender) && args.length == 1) {
            // The usernames are copied into a new list so that adding "All" does not alter the
            // list returned by tabCompleteUsernames.
            ArrayList<String> suggestions = new ArrayList<>(PixelmonCommandUtils.tabCompleteUsernames());

            suggestions.add("All");
            return suggestions;
        }

        return super.getTabCompletions(server, sender, args, pos);
    }
}
