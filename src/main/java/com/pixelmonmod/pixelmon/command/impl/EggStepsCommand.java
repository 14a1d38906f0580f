/*
 * Reports how many steps remain before the egg in one party slot of a player hatches. After
 * setupCommandTargets, args[0] names the player and args[1] a 1-based party slot. The slot must
 * hold an egg, or the command ends with the noegg key. The remaining count comes from the egg's
 * cycles and steps and the configured steps per cycle, divided by the hatch bonus that
 * WalkingEggHatcher computes for the whole party.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.hatch.WalkingEggHatcher;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class EggStepsCommand extends PixelCommand {
    public EggStepsCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "eggsteps", "/eggsteps [player] <slot>", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        if (args.length < 2) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        // Party slots are 1 to 6 here and are shifted to 0-based when read from storage below.
        int slot = PixelmonCommandUtils.requireInt(args[1], 1, 6, "pixelmon.command.pokeedit.slot");

        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player), "pixelmon.command.general.invalidplayer");
        Pokemon pokemon = PixelmonCommandUtils.require(storage.get(slot - 1), "pixelmon.command.partyslot.nothing", player.m_7755_());
        if (!pokemon.isEgg()) {
            PixelmonCommandUtils.endCommand("pixelmon.command.eggsteps.noegg");
        }

        // Cycles are counted with one extra: with 4 cycles, 255 steps per cycle and 100 steps
        // taken, this gives (4 + 1) * 255 - 100 = 1175.
        int steps = ((pokemon.getEggCycles() + 1) * PixelmonConfigProxy.getBreeding().getStepsPerEggCycle()) - pokemon.getEggSteps();
        // The bonus depends on the party storage, not on the egg itself.
        int bonus = new WalkingEggHatcher().getHatchBonus(storage);
        // Integer division truncates: 1175 steps with a bonus of 2 reports 587.
        sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GRAY, "pixelmon.command.eggsteps.remaining", steps / bonus), false);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        boolean hasPermissionOtherTarget = hasPermissionOtherTarget(sender);

        // Case 2 has no break, so a sender without the permission falls out of the switch to the
        // superclass result, since the slot was already the first argument.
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
