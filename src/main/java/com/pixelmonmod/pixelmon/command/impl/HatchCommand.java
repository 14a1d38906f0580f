/*
 * Forces the egg in a chosen party slot to hatch. `execute` passes the arguments through
 * `setupCommandTargets` with index 0 and works only on the array it gets back: `args[0]` is the
 * player name and `args[1]` is the slot. Non-eggs end the command through `endCommand`, and eggs
 * are hatched in place with `hatchEgg`. Tab completion shifts by one position depending on
 * `hasPermissionOtherTarget`.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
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

public class HatchCommand extends PixelCommand {
    public HatchCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "hatch", "/hatch [player] <slot>", 2);
    }

    private static final List<String> ALIASES = Lists.newArrayList("phatch", "pokehatch");

    @Override
    public List<String> getAliases() {
        return ALIASES;
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // The returned array replaces `args`, so the length check and index reads below apply to
        // it and not to the raw input.
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        if (args.length < 2) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(getUsage(sender));
        }
        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player), "pixelmon.command.general.invalidplayer");
        // The slot is parsed 1-based within 1 to 6; for example, "1" reads party index 0.
        int slot = PixelmonCommandUtils.requireInt(args[1], 1, 6, "pixelmon.command.invalidslot", args[1]);
        Pokemon pokemon = PixelmonCommandUtils.require(storage.get(slot - 1), "pixelmon.command.partyslot.nothing", player.m_7755_().getString());
        // A Pokémon that is not an egg ends the command with the noegg key instead of reaching
        // `hatchEgg`.
        if (!pokemon.isEgg()) {
            PixelmonCommandUtils.endCommand("pixelmon.command.hatch.noegg");
        }
        pokemon.hatchEgg();
        // This message is given the component returned by `m_7755_` itself, whereas the empty-slot
        // message above uses its string.
        sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.hatch.success", player.m_7755_(), pokemon.getLocalizedName()), false);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // With permission for other targets, completion goes username, then slot. Without it, the
        // first argument is already the slot, and the second goes to the parent's completion
        // through the `break`.
        boolean hasPermissionOtherTarget = hasPermissionOtherTarget(sender);
        switch (args.length) {
            case 1: {
                if (hasPermissionOtherTarget) {
                    return PixelmonCommandUtils.tabCompleteUsernames();
                }
                return PixelmonCommandUtils.PARTY_SLOTS;
            }
            case 2: {
                if (hasPermissionOtherTarget) {
                    return PixelmonCommandUtils.PARTY_SLOTS;
                }
                break;
            }
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
