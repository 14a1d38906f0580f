/*
 * Turns a Poké Ball striking an NPC into an NPC interaction. It registers itself on
 * Pixelmon.EVENT_BUS and ignores impacts that hit no NPC or whose NPC level has f_46443_ set. It
 * also ignores throwers that are not a ServerPlayer. When the NPC handles the interaction, the
 * impact is cancelled and the ball is discarded.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PokeBallImpactEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class HitWithPokeBallInteractionEvent extends InteractionEvent {

    public HitWithPokeBallInteractionEvent() {
        super(Pixelmon.EVENT_BUS);
    }

    @SubscribeEvent
    public void onRightClick(PokeBallImpactEvent event) {

        // An impact with no entity maps to null, which fails the instanceof check below.
        Entity entity = event.getEntityHit().orElse(null);

        if (!(entity instanceof NPC)) {
            return;
        }

        // The listener continues only when f_46443_ on the NPC's level is false.
        if (entity.m_9236_().f_46443_) {
            return;
        }

        // The thrower is cast to ServerPlayer below, so balls thrown by anything else are ignored.
        LivingEntity thrower = event.getPokeBall().getThrower();

        if (!(thrower instanceof ServerPlayer)) {
            return;
        }

        // createContext runs before the player entries are set, so ContextCollectEvent listeners
        // see only the NPC, position and level.
        InteractionContext context = this.createContext((NPC) entity)
                .setContext(ContextKeys.PLAYER_CONTEXT_KEY, (ServerPlayer) thrower)
                .withPlayer((ServerPlayer) thrower);

        // The cancel and the removal happen only for a handled interaction; otherwise the impact
        // event is left as it was.
        if (this.triggerInteraction(context)) {
            event.setCanceled(true);

            //Remove the poke ball
            event.getPokeBall().m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }
}
