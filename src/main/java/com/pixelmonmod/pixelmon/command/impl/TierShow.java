/*
 * Resolves a target player and walks the party from getTeam in order. Each Pokémon is tested
 * against every clause in BattleClauseRegistry that is a Tier. The sender gets one line per
 * Pokémon with its name and the IDs of the tiers it fits. Nothing is stored, and level 0 is passed
 * to PixelCommand.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.battles.api.rules.clauses.BattleClause;
import com.pixelmonmod.pixelmon.battles.api.rules.clauses.BattleClauseRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.clauses.tiers.Tier;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;
import java.util.StringJoiner;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Lists, for each Pokémon in a player's party, the battle tiers it is allowed in.
 */
public class TierShow extends PixelCommand {
    public TierShow(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "tiershow", "/tiershow [player]", 0);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        // After setup, exactly the player argument must remain.
        if (args.length != 1) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player), "pixelmon.command.general.invalidplayer");

        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GOLD, "pixelmon.command.tiershow.header", player.m_7755_().getString());
        // null entries are skipped, so the number of lines after the header equals the number of
        // Pokémon held.
        for (Pokemon pokemon : storage.getTeam()) {
            if (pokemon == null) {
                continue;
            }
            // A fresh joiner for each Pokémon keeps every line's tier list separate.
            StringJoiner tiers = new StringJoiner(", ");
            // Only clauses that are Tier instances are tested; other battle clauses are passed
            // over.
            for (BattleClause clause : BattleClauseRegistry.getClauseList()) {
                if (clause instanceof Tier tier && tier.isPokemonInTier(pokemon)) {
                    // IDs appear in the registry's list order, joined by comma and space, so tiers
                    // A and B print as A, B.
                    tiers.add(tier.getID());
                }
            }
            // A joiner with no entries has length 0, so a Pokémon that fits no tier shows -
            // instead of a blank.
            PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.tiershow.pokemon", pokemon.getLocalizedName(), tiers.length() == 0 ? "-" : tiers.toString());
        }
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Usernames for the first argument go only to senders allowed to target others.
        if (args.length == 1 && this.hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
