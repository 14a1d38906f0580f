/*
 * Teaches the move of a held HMItem when a ServerPlayer uses it on a Pokémon. A player other than
 * the entity's m_269323_() only triggers a can't-learn message. For that player, the move name is
 * resolved through AttackRegistry and checked against the form's HM moves and the current moveset.
 * With fewer than four moves the move is added at once; otherwise LearnMoveController handles the
 * choice, with an item cost attached unless m_7500_() is true or TM reuse is enabled in config.
 * Every HMItem use returns true.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.api.pokemon.LearnMoveController;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.HMItem;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InteractionTM implements IInteraction {
    @Override
    public boolean processInteract(PixelmonEntity entityPixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        if (player instanceof ServerPlayer && itemstack.m_41720_() instanceof HMItem) {
            if (player != entityPixelmon.m_269323_()) {
                // The message goes to m_269323_(), not to the acting player, and its key is built
                // from the raw name: "Rock Smash" becomes "attack.rock_smash.name". Locale.ROOT
                // keeps the lowercasing independent of the server locale.
                ChatHandler.sendChat(entityPixelmon.m_269323_(), "pixelmon.interaction.tmcantlearn", entityPixelmon.getNickname(),
                        Component.m_237115_("attack." + ((HMItem)itemstack.m_41720_()).attackName.replace(" ", "_").toLowerCase(Locale.ROOT) + ".name"));
            } else {
                HMItem tm = (HMItem) itemstack.m_41720_();

                ImmutableAttack ab = AttackRegistry.getAttackBase(tm.attackName).orElse(null);
                // An unregistered attackName reports the raw name and returns true without the
                // moveset update below.
                if (ab == null) {
                    ChatHandler.sendChat(entityPixelmon.m_269323_(), ((HMItem) itemstack.m_41720_()).attackName + " is corrupted");
                    return true;
                }
                // Only moves in the HM list of the entity's getForm() are teachable; anything else
                // gets the can't-learn message.
                if (!entityPixelmon.getForm().getMoves().getHMMoves().contains(ab)) {
                    ChatHandler.sendChat(player, "pixelmon.interaction.tmcantlearn", entityPixelmon.getNickname(), ab.getTranslatedName());
                    return true;
                }

                if (entityPixelmon.getPokemon().getMoveset().hasAttack(ab)) {
                    ChatHandler.sendChat(entityPixelmon.m_269323_(), "pixelmon.interaction.tmknown", entityPixelmon.getNickname(), ab.getTranslatedName());
                    return true;
                } else {
                    // At four or more moves this method changes nothing in the moveset itself;
                    // sendLearnMove is sent to the player instead.
                    if (entityPixelmon.getPokemon().getMoveset().size() >= 4) {
                        // The Pokemon can't learn any more moves
                        if (player.m_7500_() || PixelmonConfigProxy.getTMs().isAllowTMReuse()) {
                            // The TM isn't consumed when learning
                            LearnMoveController.sendLearnMove((ServerPlayer) player, entityPixelmon.m_20148_(), ab);
                        } else {
                            // The TM is consumed when learning
                            ItemStack cost = itemstack.m_41777_();
                            // The cost is a one-item copy of the held stack, handed to
                            // itemCostCondition instead of being taken from the stack here.
                            cost.m_41764_(1);
                            LearnMoveController.sendLearnMove((ServerPlayer) player, entityPixelmon.m_20148_(), ab, LearnMoveController.itemCostCondition(cost));
                        }
                    } else {
                        // The Pokemon can learn another move
                        entityPixelmon.getPokemon().getMoveset().add(new Attack(ab));
                        // This follows the same rule as the full-moveset branch: the stack gets
                        // m_41774_(1) only when neither m_7500_() nor TM reuse applies.
                        if (!player.m_7500_() && !PixelmonConfigProxy.getTMs().isAllowTMReuse()) {
                            itemstack.m_41774_(1);
                        }
                        ChatHandler.sendChat(entityPixelmon.m_269323_(), "pixelmon.stats.learnedmove", entityPixelmon.getNickname(), ab.getTranslatedName());
                    }
                }

                // Both the add path and the learn-request path reach this update; the early
                // returns above skip it.
                entityPixelmon.update(EnumUpdateType.Moveset);
            }
            return true;
        }
        return false;
    }
}
