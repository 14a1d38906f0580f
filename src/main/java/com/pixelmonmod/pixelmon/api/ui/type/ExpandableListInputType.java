/*
 * Holds a list of input entries, saves it under "elements", and on the client shows each entry's
 * EditBox in one scrollable list. The list widget's add callback appends a new empty text entry to
 * this same list, and its remove callback deletes a matching entry from it, so editing in the
 * widget changes value in place.
 */
package com.pixelmonmod.pixelmon.api.ui.type;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.ExtendableScrollableListWidget;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.layouts.CommonLayouts;
import net.minecraft.client.gui.layouts.Layout;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Growable list of text entries shown in a scrollable, extendable widget.
 */
public class ExpandableListInputType implements InputType<List<InputType<?>>> {
    /**
     * Each element goes through InputType.CODEC, so every entry keeps its own input type when
     * saved and loaded.
     */
    public static final Codec<ExpandableListInputType> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    InputType.CODEC.listOf().fieldOf("elements").forGetter(o -> o.value)
            ).apply(instance, ExpandableListInputType::new)
    );

    protected List<InputType<?>> value;

    public ExpandableListInputType(List<InputType<?>> value) {
        // Copied into a mutable list because the add and remove callbacks change it in place.
        this.value = Lists.newArrayList(value);
    }

    @Override
    public Codec<? extends InputType<?>> codec() {
        return CODEC;
    }

    @Override
    public List<InputType<?>> value() {
        return this.value;
    }

    @Override
    public void setValue(List<InputType<?>> value) {
        this.value = value;
    }

    /**
     * Scans from index 0 and removes only the first entry whose value() equals text; with entries
     * "a", "b", "a" and text "a", index 0 is removed and the later "a" stays. Returns false and
     * leaves the list unchanged when nothing matches.
     */
    private boolean removeFirstWithText(String text) {
        for (int i = 0; i < this.value.size(); i++) {
            if (Objects.equals(this.value.get(i).value(), text)) {
                this.value.remove(i);
                return true;
            }
        }
        return false;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public List<Layout> getWidget(Runnable init, Runnable rearrangeTabs) {
        // Removal matches by the box's current string, not by identity, so when two entries hold
        // the same text the first one goes, not necessarily the entry that box came from.
        ExtendableScrollableListWidget<EditBox> list = new ExtendableScrollableListWidget<>(
                400, 120, () -> {
            // A new entry starts as empty text with an empty label and is appended before its
            // widget is built.
            InputType<String> editBox = InputType.text("", Component.m_237119_());
            this.value.add(editBox);
            // The lambda cannot assign a local, so the EditBox is handed out through this holder;
            // if the layout yields no EditBox, null is returned.
            AtomicReference<EditBox> widget = new AtomicReference<>();

            editBox.getWidget(init, rearrangeTabs).get(0).m_264134_(abstractWidget -> {
                if (abstractWidget instanceof EditBox editBox1) {
                    widget.set(editBox1);
                }
            });

            return widget.get();
        }, widget -> this.removeFirstWithText(widget.m_94155_()));

        // Only EditBox widgets are collected; other widget kinds in the list are not shown.
        for (InputType<?> inputType : this.value) {
            // Each existing entry builds its layouts with the same init and rearrangeTabs
            // callbacks this method was given.
            for (Layout layout : inputType.getWidget(init, rearrangeTabs)) {
                layout.m_264134_(abstractWidget -> {
                    if (abstractWidget instanceof EditBox editBox) {
                        list.addWidgets(editBox);
                    }
                });
            }
        }

        return List.of(CommonLayouts.m_294456_(Minecraft.m_91087_().f_91062_, list, Component.m_237119_()));
    }
}
