/*
 * Gates an NPC interaction on a per-player cooldown held in the player's party storage, identified
 * by a resource-location key, a length and a TimeUnit. The fields come from the codec or the of
 * factory. The constructor registers each field as an editable input whose callback overwrites
 * that field, so later edits change what fits reads. fits resolves the player, fetches the party
 * now, and returns what the party reports for the key, length and unit.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.calendar;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.MutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonCodecs;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class CooldownInteractionCondition extends MutableInteractionCondition {

    public static final Codec<CooldownInteractionCondition> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            DataProvider.codec(ServerPlayer.class)
                    .fieldOf("player")
                    .forGetter(o -> o.player),
            ResourceLocation.f_135803_.fieldOf("cooldown_key")
                    .forGetter(o -> o.cooldownKey),
            Codec.INT
                    .fieldOf("cooldown")
                    .forGetter(o -> o.cooldown),
            PixelmonCodecs.TIME_UNIT
                    .fieldOf("unit")
                    .forGetter(o -> o.unit)
    ).apply(instance, CooldownInteractionCondition::new));

    protected DataProvider<ServerPlayer> player;

    protected ResourceLocation cooldownKey;
    protected int cooldown;
    protected TimeUnit unit;

    protected CooldownInteractionCondition(DataProvider<ServerPlayer> player, ResourceLocation cooldownKey, int cooldown, TimeUnit unit) {
        // The copy supplier captures the constructor arguments, so any copy it builds starts from
        // those original values, not from edits made through the inputs.
        super(CODEC, () -> new CooldownInteractionCondition(player, cooldownKey, cooldown, unit));
        this.player = player;
        this.cooldownKey = cooldownKey;
        this.cooldown = cooldown;
        this.unit = unit;

        variable(DataProviderInputType.of(ServerPlayer.class, Component.m_237113_("player"), player), o->this.player = o);
        // cooldownKey must be non-null here because its string seeds this input. The edited text
        // is parsed back with new ResourceLocation, and unit must likewise be non-null for its
        // name to seed the next input.
        variable(InputType.text(this.cooldownKey.toString(), Component.m_237113_("Cooldown Key")), o->this.cooldownKey = new ResourceLocation(o));
        // The numeric input is narrowed to the int field with intValue.
        variable(InputType.number(this.cooldown, Component.m_237113_("Cooldown")), o->this.cooldown = o.intValue());
        // The typed name is upper-cased with Locale.ROOT before TimeUnit.valueOf, so "minutes"
        // becomes MINUTES. A name that matches no TimeUnit constant makes valueOf throw
        // IllegalArgumentException.
        variable(InputType.text(this.unit.name(), Component.m_237113_("Unit")), o->this.unit = TimeUnit.valueOf(o.toUpperCase(Locale.ROOT)));
    }

    public static CooldownInteractionCondition of(DataProvider<ServerPlayer> player, ResourceLocation cooldownKey, int cooldown, TimeUnit unit) {
        return new CooldownInteractionCondition(player, cooldownKey, cooldown, unit);
    }

    @Override
    public boolean fits(InteractionContext context) {
        ServerPlayer player = this.player.get(context);
        // A null player or a null party makes the condition fail before the cooldown is checked.
        if(player == null)
            return false;
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        if(party == null)
            return false;
        return party.onCooldown(cooldownKey, cooldown, unit);
    }

}
