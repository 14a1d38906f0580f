/*
 * An item used on a living entity that reveals a PixelmonEntity's information to the using player,
 * then plays a sound and sends a translated chat message naming the Pokémon. It ignores targets
 * that are not PixelmonEntity, have a storage, are in battle, are bosses or are uncatchable. A
 * LensUsedEvent is then posted; its shouldItemBeDamaged flag decides whether the lens pays a cost,
 * and its cancellation stops the reveal.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.LensUsedEvent;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.EnumCheatItemType;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class RasLensItem extends PixelmonItem {
	
	/**
	 * Shared by every lens type and played at the player's position, one block up, after a
	 * successful reveal.
	 */
	public static SoundEvent sound = SoundEvents.f_11871_;

    public EnumCheatItemType type;

    public RasLensItem(EnumCheatItemType type) {
    	// Gold lenses pass 4 to m_41503_ and every other type passes 0; Silver lenses are charged
    	// by stack count further down instead.
    	super(new Properties().m_41503_(type == EnumCheatItemType.Gold ? 4 : 0).setNoRepair());
		this.type = type;
	}

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity livingEntity, InteractionHand hand) {
        // When the player's level has f_46443_ set, nothing happens and PASS is returned.
        if (player.f_19853_.f_46443_) return InteractionResult.PASS;
        if (!(livingEntity instanceof PixelmonEntity)) return InteractionResult.PASS;
    	PixelmonEntity p = (PixelmonEntity)livingEntity;
    	if (p.getPokemon().getStorage() != null) return InteractionResult.PASS;
    	if (p.battleController != null) return InteractionResult.PASS;
    	if (p.getBossTier().isBoss()) return InteractionResult.PASS;
        if (p.getPokemon().isUncatchable()) return InteractionResult.PASS;
        LensUsedEvent event = new LensUsedEvent((ServerPlayer) player, p, stack);
    	// post returns whether a listener cancelled the event.
    	boolean cancelled = Pixelmon.EVENT_BUS.post(event);
    	// The cost is applied before the cancellation check, so a cancelled use still costs the
    	// lens unless a listener cleared shouldItemBeDamaged; players for whom m_7500_ returns
    	// true pay nothing.
    	if (event.shouldItemBeDamaged && !player.m_7500_()) {
            // Silver lenses lose one from the stack; other types call m_41622_ with 1 and a
            // callback that receives the hand used.
            if (type == EnumCheatItemType.Silver) {
                stack.m_41774_(1);
            } else {
                stack.m_41622_(1, player, living -> living.m_21190_(hand));
            }
        }
        if (cancelled) return InteractionResult.PASS;
        p.exposeInfo((ServerPlayer) player);
        player.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), sound, SoundSource.PLAYERS, 1, 1);
        player.m_213846_(Component.m_237110_("item.pixelmon.lens.used", p.getPokemon().getTranslatedName()));
        return InteractionResult.SUCCESS;
    }
    
	/**
	 * Returns false for every stack.
	 */
	@Override
	public boolean m_8120_(ItemStack stack) {
		return false;
	}

}
