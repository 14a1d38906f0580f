/*
 * Draws a large preview of a card, card back or coin just before the tooltip of the matching item
 * is rendered on the client. The handler reads the item's tag through the matching `fromNBT`
 * accessor and stops without drawing when that returns null. Otherwise it shifts the tooltip's
 * pose sideways based on the mouse position and calls a drawing helper. The three item kinds
 * differ only in the sideways offset (65 or 40), the depth offset (400 or 1000) and the helper
 * used to draw.
 */
package com.pixelmonmod.tcg.listener;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.tcg.api.accessors.CardBacks;
import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.accessors.Coins;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.card.personalization.CardBack;
import com.pixelmonmod.tcg.api.card.personalization.Coin;
import com.pixelmonmod.tcg.client.helper.CardRenderingHelper;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.item.CardBackItem;
import com.pixelmonmod.tcg.item.CardItem;
import com.pixelmonmod.tcg.item.CoinItem;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE, modid = "tcg")
public class TCGClientEventListeners {

    @SubscribeEvent
    public static void onItemTooltip(RenderTooltipEvent.Pre event) {
        if (event.getItemStack().m_41619_())
            return;
        Minecraft mc = Minecraft.m_91087_();
        ItemStack itemStack = event.getItemStack();
        Player player = mc.f_91074_;
        PoseStack matrix = event.getGraphics().m_280168_();

        // A preview needs a player and its `m_9236_` value; without them there is nothing to draw
        // against, so the tooltip renders unchanged.
        if (player == null || player.m_9236_() == null) {
            return;
        }

        // The item's `m_41783_` value is the tag passed to `fromNBT` below, so an item without one
        // is skipped here instead of being parsed.
        if (FMLEnvironment.dist != Dist.CLIENT || mc.f_91080_ == null || itemStack.m_41783_() == null) {
            return;
        }

        if (itemStack.m_41720_() instanceof CardItem) {
            // A null result means the tag does not describe a card, so nothing is drawn.
            ImmutableCard card = Cards.fromNBT(itemStack.m_41783_());
            if (card == null) {
                return;
            }

            // Place the preview relative to the mouse position
            int x = (int) (mc.f_91067_.m_91589_() / mc.m_91268_().m_85449_() - mc.m_91268_().m_85445_() / 2 - 65);
            matrix.m_85836_();
            // The x offset is the first mouse value divided by the window scale, minus half the
            // window width, minus 65. For example, a reading of 500 at scale 2 with width 480
            // gives 250 - 240 - 65 = -55. The depth of 400 moves the card forward in z.
            matrix.m_252880_(x, 0, 400);
            // `drawCard` takes a card state rather than the card itself, so the card is wrapped in
            // a fresh `CommonCardState` for each draw.
            CommonCardState state = new CommonCardState(card);
            CardRenderingHelper.drawCard(event.getGraphics(), state, (float)mc.m_91268_().m_85445_(), (float)mc.m_91268_().m_85446_(), 0F, 1F, 0, null, null);
            matrix.m_85849_();
        } else if (itemStack.m_41720_() instanceof CardBackItem) {
            CardBack cardBack = CardBacks.fromNBT(itemStack.m_41783_());
            if (cardBack == null) {
                return;
            }
            // Uses the same sideways offset as the card preview, but a larger depth offset of
            // 1000.
            int x = (int) (mc.f_91067_.m_91589_() / mc.m_91268_().m_85449_() - mc.m_91268_().m_85445_() / 2 - 65);
            matrix.m_85836_();
            matrix.m_252880_(x, 0, 1000);
            CardRenderingHelper.drawCardBack(event.getGraphics(), (float)mc.m_91268_().m_85445_(), (float)mc.m_91268_().m_85446_(), 0, cardBack);
            matrix.m_85849_();
        } else if (itemStack.m_41720_() instanceof CoinItem) {
            Coin coin = Coins.fromNBT(itemStack.m_41783_());
            if (coin == null) {
                return;
            }
            // The offset here is 40 rather than 65, and the coin is drawn as a 40 by 40 square.
            int x = (int) (mc.f_91067_.m_91589_() / mc.m_91268_().m_85449_() - mc.m_91268_().m_85445_() / 2 - 40);
            matrix.m_85836_();
            matrix.m_252880_(x, 0, 1000);
            // Draws the heads image 10 units left of and above the window centre, using texture
            // coordinates 0 to 1 so the whole image fills the quad.
            ScreenHelper.drawImageQuad(coin.getHeads(), event.getGraphics(), (float)mc.m_91268_().m_85445_() / 2 - 10, (float)mc.m_91268_().m_85446_() / 2 - 10, 40, 40, 0, 0, 1, 1, 0);
            matrix.m_85849_();
        }
    }
}
