package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.HeldItemChangedEvent;
import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.DropItemHelper;
import com.pixelmonmod.pixelmon.items.DecreaseEVBerryItem;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryJuiceItem;
import com.pixelmonmod.pixelmon.items.heldItems.OriginFormItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Gives the owner's Pokémon a held item (one of the stack); whatever it held before goes back to
 * the player. An origin form item used on its own species is left to the item, which changes the form.
 * An EV-lowering berry is eaten instead when the Pokémon has EVs in its stat, and Berry Juice is
 * left to InteractionBerryJuice, which gives it to a hurt Pokémon to drink.
 */
public class InteractionHeldItem implements IInteraction {
    @Override
    public boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        // && binds tighter than ||, so each instanceof group is one exclusion. The Berry Juice
        // clause mirrors InteractionBerryJuice's own check; if the two drift apart, juice given to
        // some Pokémon is either held and drunk at once, or neither.
        if (!(player instanceof ServerPlayer serverPlayer) || pixelmon.m_269323_() != player || !(itemstack.m_41720_() instanceof HeldItem)
                || itemstack.m_41720_() instanceof OriginFormItem origin && origin.getSpecies() == pixelmon.getSpecies()
                || itemstack.m_41720_() instanceof BerryJuiceItem && !pixelmon.getPokemon().isFainted() && !pixelmon.getPokemon().hasFullHealth()) {
            return false;
        }
        Pokemon pokemon = pixelmon.getPokemon();
        // An EV-lowering berry is eaten while it has EVs to lower; otherwise it is held like any berry.
        if (itemstack.m_41720_() instanceof DecreaseEVBerryItem berry && berry.decreaseEVs(pokemon)) {
            pixelmon.update(EnumUpdateType.Stats, EnumUpdateType.Friendship);
            ChatHandler.sendChat(player, "pixelmon.interaction.medicine", pixelmon.getNickname(), itemstack.m_41786_());
            if (!player.m_7500_()) {
                player.m_21120_(hand).m_41774_(1);
            }
            return true;
        }
        // A one-item copy is held, while the player's stack is shrunk separately. The copy is made
        // before the event, so listeners see exactly the item that will be held.
        ItemStack newItem = itemstack.m_41777_();
        newItem.m_41764_(1);
        HeldItemChangedEvent.Pre pre = new HeldItemChangedEvent.Pre(serverPlayer, pokemon, newItem);
        // A cancelled event leaves everything unchanged and the stack in hand, yet still counts as
        // handled.
        if (Pixelmon.EVENT_BUS.post(pre)) {
            return true;
        }
        // The old item is read before it is replaced, so it can be returned to the player.
        ItemStack old = pokemon.getHeldItem();
        pokemon.setHeldItem(newItem);
        if (!player.m_7500_()) {
            player.m_21120_(hand).m_41774_(1);
        }
        // Only a real, non-empty old item is handed back.
        if (old != null && !old.m_41619_()) {
            DropItemHelper.giveItemStack(serverPlayer, old, false);
        }
        pixelmon.update(EnumUpdateType.HeldItem);
        // Post fires only after the held item and the entity update are both done.
        Pixelmon.EVENT_BUS.post(new HeldItemChangedEvent.Post(serverPlayer, pokemon, newItem));
        ChatHandler.sendChat(player, "pixelmon.interaction.helditem", pixelmon.getNickname(), newItem.m_41786_());
        return true;
    }
}
