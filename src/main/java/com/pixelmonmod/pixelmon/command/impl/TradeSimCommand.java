/*
 * Simulates a trade for one Pokémon in a player's party so that any trade evolution can be checked
 * without a second player. The command reads a target player, a party slot from 1 to 6 and an
 * optional species for the other side of the trade, which defaults to Magikarp. It stops on a
 * missing or invalid argument, on an unknown species, on an egg, and on an untradeable Pokémon
 * unless the sender has the bypass permission. It then gets or spawns the Pokémon's entity at the
 * player's position and runs the trade-evolution test on that entity.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class TradeSimCommand extends PixelCommand {

    public TradeSimCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "tradesim", "/tradesim [player] <slot> [simulated]", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // Once this returns, the code reads args[0] as the player and args[1] as the slot.
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);

        // Guards the reads of args[0] and args[1] below and answers with a red message and the
        // usage text.
        if (args.length < 2) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(getUsage(sender));
        }

        ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(target), "pixelmon.command.general.invalidplayer");
        // Accepts 1 to 6 only, and the next line makes it zero-based, so slot 1 reads
        // storage.get(0) and slot 6 reads storage.get(5).
        int slot = PixelmonCommandUtils.requireInt(args[1], 1, 6, "pixelmon.command.pokeedit.slot");
        Pokemon pokemon = PixelmonCommandUtils.require(storage.get(slot - 1), "pixelmon.command.partyslot.nothing", target.m_7755_());
        // Only exactly three arguments replace the default, so a fourth argument leaves the
        // partner as Magikarp.
        String name = "Magikarp";
        if (args.length == 3) {
            name = args[2];
            // Checked here so the unchecked get() further down never sees an unknown species (a name
            // looked up before has a holder with no species); the Magikarp default is not checked.
            if (PixelmonSpecies.get(name).flatMap(RegistryValue::getValue).isEmpty()) PixelmonCommandUtils.endCommand("pixelmon.command.tradesim.unknown");
        }
        // Eggs are refused before the untradeable check, so an egg with the flag gets the egg
        // message.
        if (pokemon.isEgg()) PixelmonCommandUtils.endCommand("pixelmon.command.tradesim.egg");
        if (pokemon.hasFlag("untradeable") && !PixelmonCommandUtils.hasPermission(sender, "pixelmon.tradesim.bypass.untradeable")) PixelmonCommandUtils.endCommand("pixelmon.command.tradesim.untradeable");
        // The trade test runs on an entity, so a Pokémon that is not sent out is spawned at the
        // target's coordinates.
        PixelmonEntity pixelmon = pokemon.getOrSpawnPixelmon(target.f_19853_, target.m_20185_(), target.m_20186_(), target.m_20189_());
        // The species passed is the partner's, as chosen above.
        pixelmon.testTradeEvolution(PixelmonSpecies.get(name).get().getValueUnsafe());
        sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.tradesim.success"), false);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Players who may target others get usernames as the first completion, so every later
        // position moves one place to the right.
        boolean hasPermissionOtherTarget = this.hasPermissionOtherTarget(sender);
        // With permission, position 1 offers usernames and position 2 offers slots; without
        // permission, position 1 offers slots and position 2 falls through to the parent's
        // completions.
        switch (args.length) {
            case 1:
                if (hasPermissionOtherTarget) {
                    return PixelmonCommandUtils.tabCompleteUsernames();
                } else {
                    return PixelmonCommandUtils.PARTY_SLOTS;
                }
            case 2:
                if (hasPermissionOtherTarget) {
                    return PixelmonCommandUtils.PARTY_SLOTS;
                }
        }

        return super.getTabCompletions(server, sender, args, pos);
    }

}
