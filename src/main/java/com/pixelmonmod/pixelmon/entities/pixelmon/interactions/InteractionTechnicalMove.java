/*
 * Teaches the move of a TechnicalMoveItem to the Pokémon. It refuses, each time with a chat
 * message, a move that is missing, one the form cannot learn, or one the Pokémon already knows.
 * Whether the disc is used up depends on m_7500_() and on the TMs config reuse flag, which is the
 * TR flag for Gen8TechnicalRecords and the TM flag for other discs. With four or more moves the
 * choice goes to LearnMoveController; otherwise the move is added directly.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.LearnMoveController;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.items.TechnicalMoveItem;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen8TechnicalRecords;
import com.pixelmonmod.pixelmon.enums.technicalmoves.ITechnicalMove;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A TM or TR used on the owner's Pokémon teaches its move when the Pokémon's form can learn it; with
 * four moves the player is asked which to forget, and the disc is used up when the move is learned
 * (unless the TMs config lets TMs, or TRs, be reused).
 */
public class InteractionTechnicalMove implements IInteraction {
    @Override
    public boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        if (!(player instanceof ServerPlayer serverPlayer) || !(itemstack.m_41720_() instanceof TechnicalMoveItem)) {
            return false;
        }
        // The item check comes first, so a TM used on an entity whose m_269323_() is someone else
        // is absorbed (true) without any effect.
        if (pixelmon.m_269323_() != player) {
            return true;
        }
        ITechnicalMove technicalMove = TechnicalMoveItem.getMove(itemstack);
        // getMove may yield null, and so may getAttack. Both cases send the tmcantlearn message
        // with the item's m_41786_().
        ImmutableAttack attack = technicalMove == null ? null : technicalMove.getAttack();
        if (attack == null) {
            ChatHandler.sendChat(player, "pixelmon.interaction.tmcantlearn", pixelmon.getNickname(), itemstack.m_41786_());
            return true;
        }
        if (!pixelmon.getForm().getMoves().canLearn(attack)) {
            ChatHandler.sendChat(player, "pixelmon.interaction.tmcantlearn", pixelmon.getNickname(), attack.getTranslatedName());
            return true;
        }
        if (pixelmon.getPokemon().getMoveset().hasAttack(attack)) {
            ChatHandler.sendChat(player, "pixelmon.interaction.tmknown", pixelmon.getNickname(), attack.getTranslatedName());
            return true;
        }
        // consume is false when m_7500_() is true or the matching reuse flag is set. For example,
        // a Gen8TechnicalRecords disc with TR reuse allowed is kept.
        boolean consume = !player.m_7500_() && !(technicalMove instanceof Gen8TechnicalRecords ? PixelmonConfigProxy.getTMs().isAllowTRReuse() : PixelmonConfigProxy.getTMs().isAllowTMReuse());
        if (pixelmon.getPokemon().getMoveset().size() >= 4) {
            if (consume) {
                // The cost passed to itemCostCondition is built from m_41777_() with m_41764_(1)
                // rather than from the held stack, which is left untouched at this point.
                ItemStack cost = itemstack.m_41777_();
                cost.m_41764_(1);
                LearnMoveController.sendLearnMove(serverPlayer, pixelmon.m_20148_(), attack, LearnMoveController.itemCostCondition(cost));
            } else {
                LearnMoveController.sendLearnMove(serverPlayer, pixelmon.m_20148_(), attack);
            }
            return true;
        }
        pixelmon.getPokemon().getMoveset().add(new Attack(attack));
        pixelmon.update(EnumUpdateType.Moveset);
        ChatHandler.sendChat(player, "pixelmon.stats.learnedmove", pixelmon.getNickname(), attack.getTranslatedName());
        if (consume) {
            player.m_21120_(hand).m_41774_(1);
        }
        return true;
    }
}
