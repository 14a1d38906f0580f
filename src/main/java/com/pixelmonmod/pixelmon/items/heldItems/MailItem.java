/*
 * Mail that can be open or sealed. Sealing is decided per stack, by a registry path ending in
 * _closed or by a false editable flag, and it controls both the glint check and the stack size.
 * Using it in the main hand on the server sends a cancellable Pre read event, opens the mail
 * screen and then sends a Post event.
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
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class MailItem extends HeldItem {
    /**
     * Set only by the second constructor. Instances made with the no-argument constructor keep
     * null here.
     */
    private MailItem closed = null;

    public MailItem() {
        super(EnumHeldItems.mail, new Item.Properties().m_41497_(Rarity.UNCOMMON));
    }

    public MailItem(MailItem closed) {
        this();
        this.closed = closed;
    }

    public MailItem getClosed() {
        return closed;
    }

    @Override
    public boolean m_5812_(ItemStack itemStack) {
        return isMailSealed(itemStack);
    }

    public int getMaxStackSize(ItemStack stack) {
        // A sealed letter stacks to 1, so each one stays a stack of its own. Open mail stacks to
        // 64.
        return isMailSealed(stack) ? 1 : 64;
    }

    private boolean isMailSealed(ItemStack itemStack) {
        // Closed mail variants are always sealed
        if (((ResourceKey) itemStack.m_41720_().m_204114_().m_203543_().get()).m_135782_().m_135815_().endsWith("_closed")) return true;
        // Apart from _closed variants, a stack is sealed only when its tag holds an editable key
        // set to false. A missing tag or missing key means unsealed.
        return itemStack.m_41782_() && itemStack.m_41783_().m_128441_("editable") && !itemStack.m_41783_().m_128471_("editable");
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The ServerPlayer casts below depend on this branch running only when f_46443_ is false.
        // Off-hand use and the other side just return SUCCESS.
        if(!world.f_46443_ && hand == InteractionHand.MAIN_HAND) {
            MailEvent.ReadMail.Pre pre = new MailEvent.ReadMail.Pre((ServerPlayer) player, stack, stack.m_41784_().m_128461_("author"), stack.m_41784_().m_128461_("contents"), isMailSealed(stack));
            boolean post = Pixelmon.EVENT_BUS.post(pre);
            // If a listener cancels the Pre event, no screen opens and no Post event is sent.
            if (post) return new InteractionResultHolder(InteractionResult.SUCCESS, stack);
            OpenScreenPacket.open(player, EnumGuiScreen.Mail, hand.ordinal());
            // The Post event carries the author, text and sealed values read back from the Pre
            // event, so any changes listeners made there reach it.
            Pixelmon.EVENT_BUS.post(new MailEvent.ReadMail.Post((ServerPlayer) player, stack, pre.getAuthor(), pre.getText(), pre.isSealed()));
        }
        return new InteractionResultHolder(InteractionResult.SUCCESS, stack);
    }

    @Override
    public String getTooltipText() {
        return I18n.m_118938_("item.pixelmon.mail.tooltip");
    }
}
