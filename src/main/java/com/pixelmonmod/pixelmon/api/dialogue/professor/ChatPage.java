/*
 * One titled page of professor text; CODEC requires both the "title" and "text" keys, so a page
 * missing either fails to decode.
 */
package com.pixelmonmod.pixelmon.api.dialogue.professor;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.chat.Component;
import net.minecraft.util.ExtraCodecs;

public record ChatPage(Component title, Component text) {
    public static final Codec<ChatPage> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ExtraCodecs.f_252442_.fieldOf("title").forGetter(ChatPage::title),
            ExtraCodecs.f_252442_.fieldOf("text").forGetter(ChatPage::text)
    ).apply(instance, ChatPage::new));
}
