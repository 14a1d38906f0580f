package com.pixelmonmod.tcg.network;

import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.card.ImmutableCard;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Cards travel by code; the receiver looks the code up in its own card registry. A face-down card
 * (or one the receiver does not know) is read back as ImmutableCard.FACE_DOWN.
 */
public class ByteBufTCG {

    public static void writeCard(FriendlyByteBuf buffer, ImmutableCard card) {
        // Null and face-down cards both go out as an empty code, so the receiver cannot tell them
        // apart.
        buffer.m_130070_(card == null || card.isFaceDown() ? "" : card.getCode());
    }

    public static ImmutableCard readCard(FriendlyByteBuf buffer) {
        String code = buffer.m_130277_();
        // Never returns null: empty or unknown codes both come back as FACE_DOWN.
        ImmutableCard card = code.isEmpty() ? null : Cards.fromCode(code);
        return card == null ? ImmutableCard.FACE_DOWN : card;
    }
}
