package com.pixelmonmod.tcg.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.pixelmonmod.tcg.api.accessors.TCGItems;
import com.pixelmonmod.tcg.client.gui.TCGRuleEditorScreen;
import host.TestGame;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class RulebookItemTest
{
    private static InteractionResult useOnGround(LocalPlayer player)
    {
        BlockPos pos = new BlockPos(19, 63, 3);
        return TCGItems.rulebook.m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, BlockHitResult.m_82426_(Vec3.m_82512_(pos), Direction.UP, pos)));
    }

    @Test
    void sneakingPlayerOpensTheRuleEditorWithTheRulebook()
    {
        TestGame.session();
        LocalNetwork.runOnClient(() -> {
            Minecraft mc = Minecraft.m_91087_();
            mc.m_91152_(null);
            mc.f_91074_.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TCGItems.rulebook));
            try
            {
                assertEquals(InteractionResult.PASS, useOnGround(mc.f_91074_));
                assertNull(mc.f_91080_);

                mc.f_91074_.m_20260_(true);
                assertEquals(InteractionResult.SUCCESS, useOnGround(mc.f_91074_));
                TCGRuleEditorScreen screen = assertInstanceOf(TCGRuleEditorScreen.class, mc.f_91080_);
                assertEquals(TCGItems.rulebook, screen.getRulebook().m_41720_());
            }
            finally
            {
                mc.f_91074_.m_20260_(false);
                mc.f_91074_.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
                mc.m_91152_(null);
            }
        });
    }
}
