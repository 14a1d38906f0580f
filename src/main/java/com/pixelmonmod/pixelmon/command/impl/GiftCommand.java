/*
 * Moves one party Pokémon from the player running the command to another online player named in
 * the first argument. `execute` runs its checks in a fixed order before anything changes: argument
 * count, that the source is a `ServerPlayer`, the self-gift name check, both party storages, the
 * slot, the untradeable flag, the last-party-member rule, and temporary mode on either side. It
 * then posts two cancellable events. Only if neither listener cancels does it clear the sender's
 * slot, add the Pokémon to the target's party and message both players. Tab completion offers
 * usernames for the first argument and party slots for the second.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.events.PokegiftEvent;
import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class GiftCommand extends PixelCommand {
    /**
     * One static list is shared by every instance, and `getAliases` returns it as is, so changing
     * the returned list changes the aliases for all instances.
     */
    private static final List<String> ALIASES = Lists.newArrayList("psell", "pokegift", "pgift", "gift");

    public GiftCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "pokesell", "/pokesell <player> <slot>", 2);
    }

    @Override
    public List<String> getAliases() {
        return ALIASES;
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException {
        if (args.length < 2) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(getUsage(sender));
        }
        if (!(sender.m_81373_() instanceof ServerPlayer)) {
            sender.m_81352_(PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.playercommand"));
            return;
        }
        ServerPlayer self = PixelmonCommandUtils.requireEntityPlayer(sender);
        PlayerPartyStorage selfStorage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(self), "pixelmon.command.general.invalidplayer");
        // The check uses `String.equals` on the sender's `m_7755_` string and the raw first
        // argument, so it is case-sensitive; a name that differs only in case is not rejected
        // here.
        if (self.m_7755_().getString().equals(args[0])) {
            sender.m_81352_(PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.gift.toself"));
            return;
        }
        ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage targetStorage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(target), "pixelmon.command.general.invalidplayer");
        // The slot is 1-based and must be between 1 and 6; for example, "3" reads party index 2
        // through `get(slot - 1)`.
        int slot = PixelmonCommandUtils.requireInt(args[1], 1, 6, "pixelmon.command.invalidslot", args[1]);
        Pokemon pokemon = PixelmonCommandUtils.require(selfStorage.get(slot - 1), "pixelmon.command.partyslot.nothing", self.m_7755_().getString());
        if (pokemon.hasFlag("untradeable")) {
            sender.m_81352_(PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.gift.untradeable"));
            return;
        }
        // The gift is refused when `getTeam()` has exactly one entry and the chosen Pokémon is not
        // an egg; an egg can still be given in that case.
        if (selfStorage.getTeam().size() == 1 && !pokemon.isEgg()) {
            sender.m_81352_(PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.gift.partyspace"));
            return;
        }
        if (selfStorage.inTemporaryMode()) {
            sender.m_81352_(PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.gift.selftemporarymode"));
            return;
        }
        if (targetStorage.inTemporaryMode()) {
            sender.m_81352_(PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.gift.targettemporarymode"));
            return;
        }
        // `retrieveAll("Command")` runs before either event is posted, so it still happens when a
        // listener later cancels the gift.
        selfStorage.retrieveAll("Command");
        // A `true` result from `post` cancels the gift with no message to either player;
        // `PokemonReceivedEvent` is posted first, so `PokegiftEvent` listeners never see a gift
        // that a received-event listener already cancelled.
        if (Pixelmon.EVENT_BUS.post(new PokemonReceivedEvent(target, pokemon, "GiftCommand"))) {
            return;
        }
        if (Pixelmon.EVENT_BUS.post(new PokegiftEvent(self, target, pokemon))) {
            return;
        }
        // The sender's slot is emptied before the target's `add`, so the same Pokémon object is
        // never held in both parties at once.
        selfStorage.set(slot - 1, null);
        targetStorage.add(pokemon);
        target.m_213846_(PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.gift.received", self.m_7755_().getString(), pokemon.getTranslatedName().getString()));
        sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.gift.gifted", target.m_7755_().getString(), pokemon.getTranslatedName().getString()), false);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Completions are usernames for the first argument and the 1–6 slot list for the second;
        // any later position falls back to the parent's completion.
        if (args.length == 1) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        if (args.length == 2) {
            return PixelmonCommandUtils.PARTY_SLOTS;
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
