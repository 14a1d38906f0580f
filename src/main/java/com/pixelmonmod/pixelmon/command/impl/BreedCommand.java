/*
 * After target setup, args holds the player and two party slots numbered 1 to 6; each is checked
 * in turn, and the first failure ends the command. BreedingLogicProxy.makeEgg builds the egg, and
 * a PokemonReceivedEvent is posted on Pixelmon.EVENT_BUS. Unless a listener cancels that event,
 * the egg is added to the same storage the parents came from, and the sender is told.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.egg.BreedingLogicProxy;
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

/**
 * Breeds two Pokémon of a player's party at once, as the day care would, and gives the player the
 * egg.
 */
public class BreedCommand extends PixelCommand {
    public BreedCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "breed", "/breed [player] <slot1> <slot2>", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        if (args.length != 3) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player), "pixelmon.command.general.invalidplayer");
        // Slots are read as 1 to 6 and turned into storage indices by subtracting one: slot
        // arguments 2 and 5 read storage.get(1) and storage.get(4).
        int slot1 = PixelmonCommandUtils.requireInt(args[1], 1, 6, "pixelmon.command.invalidslot", args[1]);
        int slot2 = PixelmonCommandUtils.requireInt(args[2], 1, 6, "pixelmon.command.invalidslot", args[2]);
        // Checked before the slots are read, so one Pokémon is never passed as both parents.
        if (slot1 == slot2) {
            PixelmonCommandUtils.endCommand("pixelmon.command.breed.sameslot");
        }
        Pokemon parent1 = PixelmonCommandUtils.require(storage.get(slot1 - 1), "pixelmon.command.partyslot.nothing", player.m_7755_().getString());
        Pokemon parent2 = PixelmonCommandUtils.require(storage.get(slot2 - 1), "pixelmon.command.partyslot.nothing", player.m_7755_().getString());

        // A null egg from makeEgg ends the command with the cannotbreed message and both parents'
        // names.
        Pokemon egg = PixelmonCommandUtils.require(BreedingLogicProxy.makeEgg(parent1, parent2), "pixelmon.command.breed.cannotbreed", parent1.getLocalizedName(), parent2.getLocalizedName());
        // post returns true when a listener cancels the event; the command then returns with no
        // egg and no message.
        if (Pixelmon.EVENT_BUS.post(new PokemonReceivedEvent(player, egg, PokemonReceivedEvent.Constants.COMMAND))) {
            return;
        }
        storage.add(egg);
        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GREEN, "pixelmon.command.breed.success", parent1.getLocalizedName(), parent2.getLocalizedName(), player.m_7755_().getString());
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Usernames are offered for the first argument when the sender may target others; every
        // other case offers the party slot list.
        if (args.length == 1 && this.hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        return PixelmonCommandUtils.PARTY_SLOTS;
    }
}
