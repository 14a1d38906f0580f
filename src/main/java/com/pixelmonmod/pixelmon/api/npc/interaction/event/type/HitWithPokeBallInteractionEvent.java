/*
 * Lets a thrown Poké Ball hitting an entity trigger an NPC interaction. The context is built
 * around the entity that was hit, with the throwing player attached. When an interaction takes
 * place, the impact event is cancelled and the ball entity removed.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PokeBallImpactEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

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
        Entity entity = event.getEntityHit().orElse(null);
        // Impacts that hit no entity stop here, as do those whose entity's level has f_46443_ set.
        if (entity == null || entity.m_9236_().f_46443_)
            return;

        LivingEntity thrower = event.getPokeBall().getThrower();
        // Only a ServerPlayer thrower can be attached to the context, so throws by other living
        // entities are ignored.
        if (!(thrower instanceof ServerPlayer))
            return;

        InteractionContext context = this.createContext(entity)
                .withPlayer((ServerPlayer) thrower);

        // A false result leaves both the impact event and the ball untouched; only a successful
        // interaction cancels the event and discards the ball.
        if (this.triggerInteraction(context)) {
            event.setCanceled(true);
            event.getPokeBall().m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }
}
