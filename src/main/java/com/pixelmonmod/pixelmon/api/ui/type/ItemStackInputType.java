/*
 * Wraps one item stack and its label, saving both under "value" and "label", and on the client
 * shows the stack's string form in a labelled text box. Instances are made through the static
 * factory because the constructor is protected. setValue only replaces the stack held here; a box
 * that has already been built keeps its old text.
 */
package com.pixelmonmod.pixelmon.api.ui.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.ui.InputType;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.layouts.CommonLayouts;
import net.minecraft.client.gui.layouts.Layout;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Item stack field shown only as text.
 */
public class ItemStackInputType implements InputType<ItemStack> {
    /**
     * Both fields are required, so decoding fails when either "value" or "label" is absent.
     */
    public static final Codec<ItemStackInputType> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    ItemStack.f_41582_.fieldOf("value").forGetter(o -> o.value),
                    ExtraCodecs.f_252442_.fieldOf("label").forGetter(o -> o.label)
            ).apply(instance, ItemStackInputType::new)
    );

    protected Component label;
    protected ItemStack value;

    protected ItemStackInputType(ItemStack value, Component label) {
        this.value = value;
        this.label = label;
    }

    public static ItemStackInputType of(ItemStack value, Component label) {
        return new ItemStackInputType(value, label);
    }

    @Override
    public Codec<? extends InputType<?>> codec() {
        return CODEC;
    }

    @Override
    public ItemStack value() {
        return this.value;
    }

    @Override
    public void setValue(ItemStack value) {
        this.value = value;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public List<Layout> getWidget(Runnable init, Runnable rearrangeTabs) {
        // The stack's string form goes in as the box's text, but no
        // responder is attached, so typing never changes the value.
        EditBox box = new EditBox(Minecraft.m_91087_().f_91062_, 100, 20, Component.m_237113_(String.valueOf(this.value)));
        // String.valueOf turns a null stack into the text "null" instead of throwing.
        box.m_94144_(String.valueOf(this.value));
        // Returns exactly one layout, pairing the box with this label.
        return List.of(CommonLayouts.m_294456_(Minecraft.m_91087_().f_91062_, box, this.label));
    }
}
