/*
 * Checks a star count of 1 to 5 and a species given by name or dex number. It then scans the
 * entities reached through the player's m_284548_ chain and keeps the den whose m_20270_ value
 * against the player is lowest and under RANGE. That den gets a new RaidData built from its
 * m_19879_ value, the stars, the species' dex number and the form. All argument checks run before
 * the scan, so invalid input never walks the entity list.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.raids.RaidData;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.entities.DenEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Sets the raid of the den nearest to the player (within 16 blocks): its star count and the
 * Pokémon (optionally with a form) waiting in it.
 */
public class SetRaidCommand extends PixelCommand {
    /**
     * Upper bound for a den's m_20270_ value against the player; a den must be strictly below it
     * to be chosen.
     */
    private static final double RANGE = 16;

    public SetRaidCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "setraid", "/setraid <stars> <pokemon> [form]", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // Only two or three arguments are accepted: stars, Pokémon and an optional form.
        if (args.length < 2 || args.length > 3) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        // The sender itself must be a player, because the search is centred on them; there is no
        // target-player argument.
        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(sender);
        int stars = PixelmonCommandUtils.requireInt(args[0], 1, 5, "pixelmon.command.setraid.invalidstars", args[0]);
        // fromNameOrDex takes either a name or a dex number such as 25. An unknown value ends with
        // not-in-game and the word as typed.
        Species species = PixelmonCommandUtils.require(PixelmonSpecies.fromNameOrDex(args[1]), "pixelmon.command.general.notingame", args[1]);
        // Without a third argument, an empty form string is passed on to RaidData.
        String form = args.length == 3 ? args[2] : "";

        DenEntity den = null;
        // closest starts at RANGE, so only candidates under 16 count, and it shrinks with each
        // better candidate. For example, dens at 12 and 5 leave the one at 5. Ties keep the first
        // den found.
        double closest = RANGE;
        for (Entity entity : player.m_284548_().m_142646_().m_142273_()) {
            if (entity instanceof DenEntity candidate && candidate.m_20270_(player) < closest) {
                den = candidate;
                closest = candidate.m_20270_(player);
            }
        }
        // If no den is under RANGE, den stays null and the command ends here.
        PixelmonCommandUtils.require(den, "pixelmon.command.setraid.noden");

        // The den's raid data is replaced as a whole, with the den's own m_19879_ value as the
        // first field.
        den.setServerData(new RaidData(den.m_19879_(), stars, species.getDex(), form));
        PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GREEN, "pixelmon.command.setraid.success", stars, species.getName());
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Star values 1 to 5 come first, then species names; the form and anything after it fall
        // back to PixelCommand's default completions.
        if (args.length == 1) {
            return List.of("1", "2", "3", "4", "5");
        }
        if (args.length == 2) {
            return PixelmonCommandUtils.tabCompletePokemon();
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
