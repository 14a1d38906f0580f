/*
 * Logs any command issued by a ServerPlayer who is in a battle into that battle's log, tagged with
 * the current battleTurn. The event is not cancelled here.
 */
package com.pixelmonmod.pixelmon.listener;

import com.mojang.brigadier.context.CommandContextBuilder;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.PlayerCommandAction;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PlayerCommandListener {

    @SubscribeEvent
    public static void onPlayerCommand(CommandEvent event) {
        CommandContextBuilder<CommandSourceStack> context = event.getParseResults().getContext();
        CommandSourceStack source = context.getSource();
        // instanceof also rejects a null m_81373_, so sources without a ServerPlayer stop before
        // the cast below.
        if (!(source.m_81373_() instanceof ServerPlayer)) {
            return;
        }

        ServerPlayer player = (ServerPlayer) source.m_81373_();
        BattleController controller = BattleRegistry.getBattle(player);
        if (controller == null) {
            return;
        }
        // The reader's getString supplies the whole input text of the parse, not just the part the
        // parser consumed.
        controller.battleLog.logEvent(new PlayerCommandAction(controller.battleTurn, player, event.getParseResults().getReader().getString()));
    }

}
