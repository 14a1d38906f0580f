/*
 * Mail held item whose stacks count as sealed either by registry name or by an editable flag in
 * the stack's tag. Sealing decides the stack limit and the m_5812_ result. Using the item in the
 * main hand posts a cancellable read event, then opens the mail screen and posts a follow-up
 * event.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.MailEvent;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class MailItem extends HeldItem {
    /**
     * The linked closed variant passed to the second constructor; it stays null for the
     * no-argument constructor.
     */
    private MailItem closed = null;

    public MailItem() {
        super(EnumHeldItems.mail, new Item.Properties());
    }

    public MailItem(MailItem closed) {
        this();
        this.closed = closed;
    }

    public MailItem getClosed() {
        return this.closed;
    }

    @Override
    public boolean m_5812_(ItemStack itemStack) {
        return this.isMailSealed(itemStack);
    }

    /**
     * A sealed stack holds 1 item, any other stack up to 64.
     */
    public int getMaxStackSize(ItemStack stack) {
        return this.isMailSealed(stack) ? 1 : 64;
    }

    /**
     * An item whose registry path ends in _closed is always sealed. Otherwise, a tag with an
     * editable key is sealed when that key is false, and a stack with no tag or no such key is
     * open.
     */
    private boolean isMailSealed(ItemStack itemStack) {
        //Seal within the item name
        //Mail sealed in Mail closed
        if (((ResourceKey) itemStack.m_41720_().m_204114_().m_203543_().get()).m_135782_().m_135815_().endsWith("_closed")) return true;
        //Not editable if editable flag false
        if (itemStack.m_41782_() && itemStack.m_41783_().m_128441_("editable")) return !itemStack.m_41783_().m_128471_("editable");
        return false;
    }

    @Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// Runs only when f_46443_ is false and the main hand is used. Every other case falls
		// through to SUCCESS.
		if (!world.f_46443_ && hand == InteractionHand.MAIN_HAND) {
			// Author, contents and editable are read from the stack's tag.
			MailEvent.ReadMail.Pre event = new MailEvent.ReadMail.Pre((ServerPlayer)player, stack,
					stack.m_41784_().m_128461_("author"), stack.m_41784_().m_128461_("contents"),
					stack.m_41784_().m_128471_("editable"));
			boolean canceled = Pixelmon.EVENT_BUS.post(event);
			// A cancelled event skips both the mail screen and the Post event, yet still returns
			// SUCCESS.
			if (canceled) {
				return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
			} else {
				// The hand ordinal is sent along with the screen request.
				OpenScreenPacket.open(player, EnumGuiScreen.Mail, hand.ordinal());
				// The Post event takes author, text and sealed from the Pre event, not from the
				// tag.
				Pixelmon.EVENT_BUS.post(new MailEvent.ReadMail.Post((ServerPlayer)player, stack, event.getAuthor(), event.getText(), event.isSealed()));
			}
		}
		return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
	}

    @Override
    public String getTooltipText() {
        // Uses the client-side I18n lookup with no format arguments.
        return I18n.m_118938_("item.pixelmon.mail.tooltip", new Object[0]);
    }
}
