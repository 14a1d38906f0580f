/*
 * Copies a Pokémon from a player's party slot and adds the copy to that same player's party. The
 * data is written to NBT and rebuilt as a new Pokémon with a fresh UUID. A PokemonReceivedEvent is
 * then posted, and the copy is stored only if no listener cancels it. The player argument is
 * optional, and tab completion offers names or slots depending on whether the sender may target
 * others.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PokeCloneCommand extends PixelCommand {

    public PokeCloneCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The usage string marks the player as optional, and the trailing 2 is the permission
        // level passed to PixelCommand.
        super(dispatcher,"pokeclone", "/pokeclone [player] <slot>", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // After this call the code reads args[0] as the target player's name and args[1] as the
        // slot, so exactly two entries are expected.
        args = setupTargetOrSourceAsTarget(sender, args, 0);

        if (args.length != 2) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }
        ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(target), "pixelmon.command.general.invalidplayer");
        // Slots are accepted as 1 to 6 and converted to a zero-based index below, so slot 3 reads
        // storage index 2.
        int slot = PixelmonCommandUtils.requireInt(args[1], 1, 6, "pixelmon.command.invalidslot", args[1]);

        Pokemon pokemon = PixelmonCommandUtils.require(storage.get(slot - 1), "pixelmon.command.partyslot.nothing", target.m_7755_().getString());
        // Writing to NBT and building a new Pokémon from it gives a separate object rather than a
        // second reference to the one in the party.
        CompoundTag nbt = new CompoundTag();
        pokemon.writeToNBT(nbt);
        Pokemon clone = PokemonFactory.create(nbt);
        // The fresh random UUID stops the copy from carrying the same identity as the original.
        clone.setUUID(UUID.randomUUID());
        PokemonReceivedEvent event = new PokemonReceivedEvent(target, clone, "Command");
        // A true result from post means a listener cancelled the event, and the command returns
        // before the copy is stored.
        if (Pixelmon.EVENT_BUS.post(event)) {
            return;
        }
        storage.add(clone);
        // The message names the original Pokémon, whose display name is the same data the copy was
        // built from.
        sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.pokeclone.success", target.m_5446_().getString(), pokemon.getDisplayName()), false);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        boolean hasPermissionOtherTarget = this.hasPermissionOtherTarget(sender);
        switch (args.length) {
            // With one word typed, a sender who may target others is offered usernames; anyone
            // else is offered slots, because their first word is the slot.
            case 1: {
                if (hasPermissionOtherTarget) {
                    return PixelmonCommandUtils.tabCompleteUsernames();
                }
                return PixelmonCommandUtils.PARTY_SLOTS;
            }
            // With no target permission, case 2 has no return and falls out of the switch to the
            // superclass completions.
            case 2: {
                if (hasPermissionOtherTarget) {
                    return PixelmonCommandUtils.PARTY_SLOTS;
                }
            }
        }
        return super.getTabCompletions(server, sender, args, pos);
    }

}
