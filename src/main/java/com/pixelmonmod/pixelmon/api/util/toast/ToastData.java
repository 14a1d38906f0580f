/*
 * Holds the settings of a toast and defines a Codec that decodes and encodes them from the keys
 * title, text_color, icon, sound, background_sprite and display_time. Only the sound key is
 * optional. Two extra constructors adapt other inputs to the canonical record: one unwraps the
 * codec's Optional sound, and the other supplies defaults.
 */
package com.pixelmonmod.pixelmon.api.util.toast;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonCodecs;

import java.awt.Color;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.ItemStack;

// The sound is optional in the codec and stored as null when absent
public record ToastData (Component title, Color textColor, ItemStack icon, Holder<SoundEvent> sound, ResourceLocation backgroundSprite, int displayTime) {
    public static final Codec<ToastData> CODEC = RecordCodecBuilder.create((instance) -> {
        // The sound getter wraps the stored null back into an Optional, so encoding a toast
        // without a sound omits the key instead of failing.
        return instance.group((ExtraCodecs.f_252442_.fieldOf("title")).forGetter(ToastData::title),
                              (PixelmonCodecs.COLOR_CODEC.fieldOf("text_color")).forGetter(ToastData::textColor),
                              (ItemStack.f_41582_.fieldOf("icon")).forGetter(ToastData::icon),
                              (SoundEvent.f_263130_.optionalFieldOf("sound")).forGetter(toastData -> Optional.ofNullable(toastData.sound())),
                              (ResourceLocation.f_135803_.fieldOf("background_sprite")).forGetter(ToastData::backgroundSprite),
                              (Codec.INT.fieldOf("display_time")).forGetter(ToastData::displayTime)).apply(instance, (ToastData::new));
    });

    /**
     * Used by the codec's apply step, since the optional sound field decodes to an Optional that
     * is turned into null here.
     */
    public ToastData(Component title, Color textColor, ItemStack icon, Optional<Holder<SoundEvent>> sound, ResourceLocation backgroundSprite, int displayTime) {
        this(title, textColor, icon, sound.orElse(null), backgroundSprite, displayTime);
    }

    /**
     * Convenience form with no sound, the toast/advancement background and a display time of 5000.
     */
    public ToastData(Component title, Color textColor, ItemStack icon) {
        this(title, textColor, icon, Optional.empty(), new ResourceLocation("toast/advancement"), 5000);
    }
}
