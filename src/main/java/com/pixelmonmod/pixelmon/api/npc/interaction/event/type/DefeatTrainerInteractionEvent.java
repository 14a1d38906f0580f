/*
 * A Pixelmon-bus listener that, when a battle ends, fires at most one interaction linking a
 * victorious player to a trainer they beat.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DefeatTrainerInteractionEvent extends InteractionEvent
{
    public DefeatTrainerInteractionEvent()
    {
        super(Pixelmon.EVENT_BUS);
    }

    @SubscribeEvent
    public void onBattleEnd(BattleEndEvent event)
    {
        // Only the first victorious player facing a trainer triggers the
        // interaction
        for (ServerPlayer player : event.getPlayers())
        {
            // A missing result becomes null, which is not VICTORY, so players without a result are
            // skipped just like those who lost.
            BattleResults result = event.getResult(player).orElse(null);

            if (result != BattleResults.VICTORY)
            {
                continue;
            }

            // Opponents are looked up through this player's own participant in the battle
            // controller.
            BattleParticipant participant = event.getBattleController().getParticipantForEntity(player);

            for (BattleParticipant opponent : event.getBattleController().getOpponents(participant))
            {
                if (opponent.isTrainer())
                {
                    // The context is built from the trainer's entity, so an NPC trainer is stored
                    // under NPC and gets to handle the interaction in triggerInteraction;
                    // withPlayer then adds the victorious player.
                    InteractionContext context = this.createContext(opponent.getEntity())
                            .withPlayer(player);
                    this.triggerInteraction(context);
                    // Returning ends the whole handler. If a winner faced no trainer, the loop
                    // moves on instead: with player A winning against no trainer and player B
                    // beating a trainer, only B triggers.
                    return;
                }
            }
        }
    }
}
