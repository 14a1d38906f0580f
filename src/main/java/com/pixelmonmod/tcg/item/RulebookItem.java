/*
 * Handles using the rulebook on a block, on the client only. While m_6047_ holds for the player,
 * the block entity under the click decides which screen, if any, opens; otherwise the superclass
 * handles the use.
 */
package com.pixelmonmod.tcg.item;

import com.pixelmonmod.tcg.client.gui.BattleSpectatorScreen;
import com.pixelmonmod.tcg.client.gui.TCGRuleEditorScreen;
import com.pixelmonmod.tcg.tileentity.BattleRuleOwnedTileEntity;
import com.pixelmonmod.tcg.tileentity.BattleSpectatorOwnedTileEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class RulebookItem extends Item
{
    public RulebookItem() {
	    super(new Properties().m_41487_(1));
    }

	@Override
	@OnlyIn(Dist.CLIENT)
	public InteractionResult m_6225_(UseOnContext context)
	{
		// On the other side, the superclass result is returned unchanged.
		if (!context.m_43725_().f_46443_) return super.m_6225_(context);
		Level level = context.m_43725_();
		Player player = context.m_43723_();
		InteractionHand hand = context.m_43724_();
		if (!player.m_6047_())
		{
			return super.m_6225_(context);
		}

		BlockEntity tileEntity = level.m_7702_(context.m_8083_());
		// A battle-rule block entity yields FAIL and opens nothing, and a spectator block entity
		// opens its spectator screen. Any other block, including one with no block entity, opens
		// the rule editor for the held stack.
		if(tileEntity instanceof BattleRuleOwnedTileEntity)
		{
			return InteractionResult.FAIL;
		}
		else if(tileEntity instanceof BattleSpectatorOwnedTileEntity) {
            Minecraft.m_91087_().m_91152_(new BattleSpectatorScreen((BattleSpectatorOwnedTileEntity) tileEntity));
        }else
		{
			Minecraft.m_91087_().m_91152_(new TCGRuleEditorScreen(player, player.m_21120_(hand)));
		}
		// SUCCESS is returned after either screen opens.
		return InteractionResult.SUCCESS;
	}
}
