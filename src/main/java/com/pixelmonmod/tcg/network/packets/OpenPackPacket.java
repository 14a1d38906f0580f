package com.pixelmonmod.tcg.network.packets;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.tcg.TCG;
import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.card.CardRarity;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.events.PackOpenEvent;
import com.pixelmonmod.tcg.item.PackItem;
import com.pixelmonmod.tcg.network.data.AbstractTCGPacket;
import com.pixelmonmod.tcg.network.data.PacketDirection;

import java.util.Collections;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Sent when the player confirms opening the pack in their main hand. The server draws the pack's
 * cards, lets PackOpenEvent.Pre change or cancel them, gives them to the player in place of the
 * pack and shows them with OpenPackGuiPacket.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class OpenPackPacket extends AbstractTCGPacket {
    /**
     * A full pack is 1 rare or better + 3 uncommons + 6 commons = 10 cards.
     */
    public static final int UNCOMMONS = 3;
    public static final int COMMONS = 6;

    public OpenPackPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        if (player == null) {
            return;
        }
        ItemStack pack = player.m_21120_(InteractionHand.MAIN_HAND);
        // Only a pack item with a tag can be opened; otherwise the request is ignored.
        if (!(pack.m_41720_() instanceof PackItem) || pack.m_41783_() == null) {
            return;
        }
        CompoundTag tag = pack.m_41783_();
        ImmutableCard[] cards = drawCards(tag.m_128451_("SetID"), tag.m_128457_("Weight"));
        // A set with no cards gives an empty draw, and the pack is kept.
        if (cards.length == 0) {
            return;
        }
        PackOpenEvent.Pre pre = new PackOpenEvent.Pre(player, pack, cards);
        // A cancelled open returns before the pack is used, so the player keeps it.
        if (TCG.EVENT_BUS.post(pre)) {
            return;
        }
        cards = pre.getCards();
        // Taken before the pack count drops by one, so the Post event still sees the pack that was
        // opened.
        ItemStack opened = pack.m_41777_();
        pack.m_41774_(1);
        for (ImmutableCard card : cards) {
            ItemStack stack = card.getItemStack(1);
            // Cards that do not fit in the inventory are dropped at the player instead.
            if (!player.m_150109_().m_36054_(stack)) {
                player.m_36176_(stack, false);
            }
        }
        // Post is sent only after every card has been handed out.
        TCG.EVENT_BUS.post(new PackOpenEvent.Post(player, opened, cards));
        this.reply(context, new OpenPackGuiPacket(cards));
    }

    /**
     * One rare or better card (the weight makes the rarer ones likelier), then uncommons and
     * commons of the set; a rarity the set lacks gives a random card of the set instead.
     */
    public static ImmutableCard[] drawCards(int setID, float weight) {
        // Order in the result: the rare first, then uncommons, then commons. A slot that finds no
        // card at all is left out, so the array can be shorter than 10.
        List<ImmutableCard> cards = Lists.newArrayList();
        ImmutableCard rare = Cards.getRareOrBetterCard(setID, weight, false);
        addOrAny(cards, rare, setID);
        for (int i = 0; i < UNCOMMONS; i++) {
            addOrAny(cards, Cards.getRandomCardOfRarity(setID, CardRarity.UNCOMMON, false), setID);
        }
        for (int i = 0; i < COMMONS; i++) {
            addOrAny(cards, Cards.getRandomCardOfRarity(setID, CardRarity.COMMON, false), setID);
        }
        return cards.toArray(new ImmutableCard[0]);
    }

    private static void addOrAny(List<ImmutableCard> cards, ImmutableCard card, int setID) {
        if (card == null) {
            // No rarity filter here, so any card of the set may fill the slot.
            card = RandomHelper.getRandomElementFromCollection(Cards.getCardsInRarities(setID, Collections.emptySet()));
        }
        if (card != null) {
            cards.add(card);
        }
    }
}
