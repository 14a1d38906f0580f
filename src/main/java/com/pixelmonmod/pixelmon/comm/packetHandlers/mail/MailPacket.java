/*
 * Handles a mail edit sent from the client as a sealed flag plus the text. handlePacket rejects
 * the request unless the held stack is a mail item that is not already closed and the text fits
 * the line limits. It then posts an edit event that can cancel the change and builds a replacement
 * stack with a new tag. When sealing, it posts a seal event whose cancellation keeps the mail
 * open. Finally it swaps one old mail for the new stack and posts the seal follow-up event.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.mail;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.MailEvent;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.items.heldItems.MailItem;

import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.registries.ForgeRegistries;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class MailPacket extends AbstractPixelmonPacket {

    private boolean sealed;
    private String contents;

    public MailPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    /**
     * The Boolean is unboxed into the field, so passing null throws a NullPointerException.
     */
    public MailPacket(Boolean sealed, String contents) {
        super(PacketDirection.PLAY_SERVER, true);
        this.sealed = sealed;
        this.contents = contents;
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        this.sealed = buf.readBoolean();
        // The string is read after the flag, in the same order encode writes them.
        this.contents = buf.m_130277_();
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(this.sealed);
        buf.m_130070_(this.contents);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        ItemStack letter = player.m_21205_();
        if (letter.m_41619_() || !(letter.m_41720_() instanceof MailItem)) {
            return;
        }
        // Any item whose registry key name contains "closed" is treated as sealed and can't be
        // edited.
        if (ForgeRegistries.ITEMS.getKey(letter.m_41720_()).m_135815_().contains("closed")) {
            return; // No editing of closed mail.
        }

        // String.split drops trailing empty strings, so "a\nb\n\n" counts as 2 lines, and trailing
        // newlines never count toward the 14.
        if (this.contents.split("\n").length > 14) {
            return; // Too many lines.
        }
        
        for (String line : this.contents.split("\n")) {
        	if (line.length() > 200) {
        		return; // Line too long.
        	}
        }
        // The event receives the text currently stored in the tag and the new text; if it is
        // cancelled, nothing in the inventory changes.
        MailEvent.EditMail.Pre preEdit = new MailEvent.EditMail.Pre(player, letter, letter.m_41784_().m_128461_("contents"), this.contents);
        if (Pixelmon.EVENT_BUS.post(preEdit)) {
            return;
        }
        // A new tag replaces the old one, so keys other than these three are not carried onto the
        // new stack.
        CompoundTag tag = new CompoundTag();

        tag.m_128365_("author", StringTag.m_129297_(player.m_7755_().getString()));
        tag.m_128365_("contents", StringTag.m_129297_(this.contents));
        tag.m_128365_("editable", ByteTag.m_128273_(true));

        Pixelmon.EVENT_BUS.post(new MailEvent.EditMail.Post(player, preEdit.getMailItem(), preEdit.getBeforeText(), preEdit.getAfterText()));
        // A sealed request produces the item's closed variant; otherwise the same item comes back
        // with the new tag.
        ItemStack stack = new ItemStack(this.sealed ? ((MailItem) letter.m_41720_()).getClosed() : letter.m_41720_(), 1);
        stack.m_41751_(tag);

        MailEvent.SealMail.Pre preSeal = null;
        if (this.sealed) {
            preSeal = new MailEvent.SealMail.Pre(player, preEdit.getMailItem(), stack, preEdit.getAfterText(), player.m_7755_().getString());
            // If sealing is cancelled, the player gets an open letter whose tag stays editable.
            if (Pixelmon.EVENT_BUS.post(preSeal)) {
                stack = new ItemStack(letter.m_41720_(), 1);
                stack.m_41751_(tag);
            } else {
                // The event's author and text overwrite the values set earlier, and the mail is
                // marked not editable.
                tag.m_128365_("author", StringTag.m_129297_(preSeal.getAuthor()));
                tag.m_128365_("contents", StringTag.m_129297_(preSeal.getText()));
                tag.m_128365_("editable", ByteTag.m_128273_(false));
                stack.m_41751_(tag);
            }
        }
        // remove old
        if (preEdit.getMailItem().m_41613_() > 1) {
            preEdit.getMailItem().m_41774_(1);
        } else {
            player.m_150109_().m_36057_(preEdit.getMailItem());
        }
        // give new
        player.m_36356_(stack);
        player.f_36095_.m_38946_();
        if (this.sealed) {
            // preSeal is always set when sealed is true, because the branch above assigns it under
            // the same condition.
            Pixelmon.EVENT_BUS.post(new MailEvent.SealMail.Post(player, preSeal.getOpenItemStack(), preSeal.getSealedItemStack(), preSeal.getText(), preSeal.getAuthor()));
        }
    }
}
