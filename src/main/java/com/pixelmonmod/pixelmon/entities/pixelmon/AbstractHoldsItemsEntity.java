package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.DropEvent;
import com.pixelmonmod.pixelmon.api.pokemon.boss.DropSet;
import com.pixelmonmod.pixelmon.api.util.helpers.SpriteItemHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops.ItemDropMode;
import com.pixelmonmod.pixelmon.entities.npcs.registry.DropItemRegistry;
import com.pixelmonmod.pixelmon.entities.pixelmon.drops.DropItemQueryList;
import com.pixelmonmod.pixelmon.entities.pixelmon.drops.DroppedItem;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The part of a Pokémon entity that holds and drops items: its held item is the Pokémon's, and a
 * defeated wild Pokémon drops the items of its species (or its boss tier's drops).
 */
public abstract class AbstractHoldsItemsEntity extends AbstractClientEntity {

    public AbstractHoldsItemsEntity(EntityType<? extends AbstractHoldsItemsEntity> type, Level level) {
        super(type, level);
    }

    public ItemStack getHeldItem() {
        // Without a Pokémon the held item is the empty stack, never null.
        return this.pokemon == null ? ItemStack.f_41583_ : this.pokemon.getHeldItem();
    }

    public void setHeldItem(ItemStack stack) {
        // Without a Pokémon the stack is not stored anywhere.
        if (this.pokemon != null) {
            this.pokemon.setHeldItem(stack);
        }
    }

    /**
     * @return the items this Pokémon drops for the player that beat it
     */
    public List<DroppedItem> getDrops(ServerPlayer player) {
        List<DroppedItem> drops = Lists.newArrayList();
        // Drop ids run 0, 1, 2… in the order drops are added, unique within one list.
        int id = 0;
        if (this.isBossPokemon()) {
            for (DropSet.Drop drop : this.getBossTier().getDrops(player, this)) {
                // A copy, so a drop never shares the boss tier's display stack.
                drops.add(new DroppedItem(drop.getDisplayItem().m_41777_(), id++));
            }
        } else {
            for (ItemStack stack : DropItemRegistry.getDropsFor(this.getPokemon())) {
                drops.add(new DroppedItem(stack, id++));
            }
            // With tokens awarded (drops config), the beaten wild Pokémon's photo comes with them.
            if (PixelmonConfigProxy.getDrops().isAwardTokens()) {
                // The photo takes the next id after the species' drops, so it is always last.
                drops.add(new DroppedItem(SpriteItemHelper.getPhoto(this.getPokemon()), id++));
            }
        }
        return drops;
    }

    /**
     * Opens the drop screen of this Pokémon's drops for the player, unless drops are off in the
     * drops config, the Pokémon carries the "nodrops" flag or a DropEvent listener cancels them.
     */
    public void dropItems(ServerPlayer player) {
        // Config and flag are checked before any drops are built. A Pokémon-less entity passes the
        // flag check.
        if (!PixelmonConfigProxy.getDrops().isPokemonDropsEnabled() || (this.pokemon != null && this.pokemon.hasFlag("nodrops"))) {
            return;
        }
        List<DroppedItem> drops = this.getDrops(player);
        // With nothing to drop, no DropEvent is posted and no screen is opened.
        if (drops.isEmpty()) {
            return;
        }
        DropEvent event = new DropEvent(player, this, drops);
        // Cancelling stops the drops. Otherwise the player gets the event's list, with any changes
        // listeners made to it.
        if (Pixelmon.EVENT_BUS.post(event)) {
            return;
        }
        DropItemQueryList.register(player, this.m_20182_(), this.isBossPokemon() ? ItemDropMode.Boss : ItemDropMode.NormalPokemon, event.getDrops());
    }
}
