/*
 * Grants or takes away a party's Dynamax unlock. When it is taken away, an equipped item that
 * allows Dynamax is also cleared. The target player is resolved from the arguments, and their
 * party storage is updated. The target always gets a received or removed line. The sender gets a
 * success line only when m_81373_() differs from the target. Operators are notified through
 * notifyCommandListener.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.enums.EnumMegaItem;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Grants or removes the Dynamax band (Dynamax) on a party; the other gimmick item stays as it was.
 */
public class DynamaxBandCommand extends PixelCommand {
    public DynamaxBandCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "dynamaxband", "/dynamaxband [player]", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandRuntimeException, CommandSyntaxException {
        // This count check runs on the arguments as typed, before setupCommandTargets rewrites the
        // array; three or more typed words go to the else branch and end with the usage text.
        if (args.length <= 2) {
            args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
            ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
            PlayerPartyStorage party = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(player), "pixelmon.command.general.invalidplayer");

            // Only a second word equal to "remove", in any case, removes; "/dynamaxband <player>
            // REMOVE" removes, while "/dynamaxband <player> foo" grants just like giving no second
            // word.
            boolean remove = args.length == 2 && args[1].equalsIgnoreCase("remove");
            // The same flag drives both directions, so unlockDynamax(true) grants and
            // unlockDynamax(false) revokes.
            party.unlockDynamax(!remove);
            // An equipped item the player no longer has is taken off.
            if (remove && party.getMegaItem().canDynamax()) {
                party.setMegaItem(EnumMegaItem.None, false);
            }

            // For self-use, the sender is the target, so this line is skipped and only the
            // received or removed line below reaches them.
            if (sender.m_81373_() != player) {
                PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.dynamaxband.success", player.m_7755_());
            }

            if (!remove) {
                PixelmonCommandUtils.sendMessage(player, "pixelmon.command.dynamaxband.received");
                PixelmonCommandUtils.notifyCommandListener(sender, this, 0, "pixelmon.command.dynamaxband.notify.received", sender.m_81368_(), player.m_7755_());
            } else {
                PixelmonCommandUtils.sendMessage(player, "pixelmon.command.dynamaxband.removed");
                PixelmonCommandUtils.notifyCommandListener(sender, this, 0, "pixelmon.command.dynamaxband.notify.removed", sender.m_81368_(), player.m_7755_());
            }
        } else {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // The second slot, or the first for a sender who may not target others, offers the remove
        // keyword; later slots defer to the parent.
        if (args.length == 1 && hasPermissionOtherTarget(sender)) return PixelmonCommandUtils.tabCompleteUsernames();
        else if (args.length <= 2) return PixelmonCommandUtils.REMOVE_ARGUMENT;
        else return super.getTabCompletions(server, sender, args, pos);
    }
}
