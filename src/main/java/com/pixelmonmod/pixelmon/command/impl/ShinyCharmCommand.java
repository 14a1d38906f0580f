/*
 * Gives or takes away a player's shiny charm through the shinycharm command. execute resolves the
 * target from the arguments, sets the shiny charm state on that player's party storage, then
 * messages the target, the sender if it is someone else, and the command listeners.
 * getTabCompletions offers player names and then the remove argument.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.enums.EnumFeatureState;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandRuntimeException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ShinyCharmCommand extends PixelCommand {
    public ShinyCharmCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "shinycharm", "/shinycharm [player]", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args)
            throws CommandRuntimeException, CommandSyntaxException {
        // At most two arguments are accepted, a target and an optional remove word; three or more
        // get the invalid message and the usage text.
        if (args.length <= 2) {
            args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
            ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer(args[0]);
            PlayerPartyStorage party = PixelmonCommandUtils.getPlayerStorage(player);

            // Only a second argument equal to remove, in any letter case, disables the charm; any
            // other second word, or none at all, activates it, so /shinycharm somePlayer REMOVE
            // disables and /shinycharm somePlayer foo activates.
            EnumFeatureState newState =
                    args.length == 2 && args[1].equalsIgnoreCase("remove") ? EnumFeatureState.Disabled
                            : EnumFeatureState.Active;

            party.setShinyCharm(newState);

            // The sender gets a separate confirmation only when its entity is not the target, so a
            // player running the command on themselves sees just the received or removed line.
            if (sender.m_81373_() != player) {
                PixelmonCommandUtils.sendMessage(sender, "pixelmon.command.shinycharm.success", player.m_7755_());
            }

            // The target's own message and the listener notice follow the state just set, and the
            // notice carries both the sender's name and the target's name.
            if (newState.equals(EnumFeatureState.Active)) {
                PixelmonCommandUtils.sendMessage(player, "pixelmon.command.shinycharm.received");
                PixelmonCommandUtils.notifyCommandListener(sender, this, 0, "pixelmon.command.shinycharm.notify.received",
                        sender.m_81368_(), player.m_7755_());
            } else {
                PixelmonCommandUtils.sendMessage(player, "pixelmon.command.shinycharm.removed");
                PixelmonCommandUtils.notifyCommandListener(sender, this, 0, "pixelmon.command.shinycharm.notify.removed",
                        sender.m_81368_(), player.m_7755_());
            }
        } else {
            sender.m_288197_(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"),
                    false);
            PixelmonCommandUtils.endCommand(this.getUsage(sender));
        }
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args,
                                          BlockPos pos) throws CommandSyntaxException {
        // Usernames are offered for the first argument only to senders allowed to target others;
        // otherwise the first and second positions both suggest the remove argument, and later
        // positions fall back to the parent.
        if (args.length == 1 && hasPermissionOtherTarget(sender)) return PixelmonCommandUtils.tabCompleteUsernames();
        else if (args.length <= 2) return PixelmonCommandUtils.REMOVE_ARGUMENT;
        else return super.getTabCompletions(server, sender, args, pos);
    }
}
