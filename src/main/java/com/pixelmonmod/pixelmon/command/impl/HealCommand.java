/*
 * Restores a player's whole party by calling heal on their party storage. The target player is
 * resolved first, and then their storage. The command refuses while the player is in a battle. The
 * target is always told they were healed. The sender is told separately only when m_81373_()
 * differs from the target, and operators are notified either way.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Fully heals a player's party: health, PP and status.
 */
public class HealCommand extends PixelCommand {
    public HealCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "pokeheal", "/pokeheal [player]", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        // After setup, exactly the target player must remain; extra words are rejected, not
        // ignored.
        if (args.length != 1) {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        // Storage lookup precedes the battle check, so an unknown party is reported as
        // invalidplayer even for a player who is battling.
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player), "pixelmon.command.general.invalidplayer");

        // Healing in the middle of a battle would change the battlers behind the battle's back.
        if (BattleRegistry.getBattle(player) != null) {
            PixelmonCommandUtils.endCommand("pixelmon.command.general.inbattle");
        }

        // Reached only when no battle is registered for the player, so heal never runs during a
        // battle.
        storage.heal();

        PixelmonCommandUtils.sendMessage(player, ChatFormatting.GREEN, "pixelmon.command.heal.healed");
        if (sender.m_81373_() != player) {
            PixelmonCommandUtils.sendMessage(sender, ChatFormatting.GREEN, "pixelmon.command.heal.success", player.m_7755_().getString());
        }
        // This notification goes out on every successful heal, including self-use.
        PixelmonCommandUtils.notifyCommandListener(sender, this, 0, "pixelmon.command.heal.notify", sender.m_81368_(), player.m_7755_().getString());
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Player-name completion in the first slot requires permission to target others; otherwise
        // the parent's completions are used.
        if (args.length == 1 && this.hasPermissionOtherTarget(sender)) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
