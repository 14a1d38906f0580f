/*
 * Interaction result that credits a fixed amount to the interacting player's bank account. The
 * amount is stored as a double under "money", and handle looks up the player's account through
 * BankAccountProxy and adds the amount to it.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.economy.BankAccount;
import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;

import net.minecraft.server.level.ServerPlayer;

public class GiveMoneyInteractionResult extends ImmutableInteractionResult {
    /**
     * Codec.DOUBLE accepts fractional values, so {"money": 12.5} decodes to an instance that adds
     * 12.5.
     */
    public static final Codec<GiveMoneyInteractionResult> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.DOUBLE.fieldOf("money").forGetter(o -> o.money))
            .apply(i, GiveMoneyInteractionResult::new));
    protected final double money;

    protected GiveMoneyInteractionResult(double money) {
        super(CODEC);
        this.money = money;
    }

    public static GiveMoneyInteractionResult of(double money) {
        return new GiveMoneyInteractionResult(money);
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);

        // With no player there is no account to credit, so handling returns early.
        if (player == null) {
            return;
        }

        BankAccount bank = BankAccountProxy.getBankAccountNow(player);
        // The amount goes to add exactly as decoded, with no check here on its sign or size.
        bank.add(this.money);
    }
}
