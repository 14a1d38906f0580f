package com.pixelmonmod.pixelmon.client.gui.custom.overlays;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * A notice at the top of the HUD: lines of text, with a Pokémon or an item beside them.
 */
public class CustomNoticeOverlay implements IGuiOverlay {
    public static final CustomNoticeOverlay INSTANCE = new CustomNoticeOverlay();

    private static final List<Component> lines = Lists.newArrayList();
    @Nullable
    private static Pokemon pokemon;
    private static ItemStack item = ItemStack.f_41583_;
    @Nullable
    private static GraphicTypes graphicType;
    private static GraphicDisplayTypes displayType = GraphicDisplayTypes.LeftRight;

    public static void populate(List<Component> newLines) {
        lines.clear();
        lines.addAll(newLines);
    }

    public static void resetNotice() {
        lines.clear();
        pokemon = null;
        item = ItemStack.f_41583_;
        graphicType = null;
        displayType = GraphicDisplayTypes.LeftRight;
    }

    public static void setPokemonGraphic(Pokemon newPokemon, GraphicTypes type, GraphicDisplayTypes display) {
        pokemon = newPokemon;
        item = ItemStack.f_41583_;
        graphicType = type;
        displayType = display;
    }

    public static void setItemGraphic(ItemStack newItem, GraphicTypes type, GraphicDisplayTypes display) {
        item = newItem;
        pokemon = null;
        graphicType = type;
        displayType = display;
    }

    public static List<Component> getLines() {
        return lines;
    }

    @Override
    public void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight) {
    }
}
