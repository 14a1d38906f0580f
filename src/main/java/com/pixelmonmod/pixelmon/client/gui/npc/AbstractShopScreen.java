package com.pixelmonmod.pixelmon.client.gui.npc;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * A screen selling items; what a vending machine or shopkeeper offers is kept here for it.
 */
public abstract class AbstractShopScreen extends Screen {
    /**
     * One static list shared by every shop screen, holding whatever was last offered.
     */
    public static List<ClientShopItem> buyItems = Lists.newArrayList();

    protected AbstractShopScreen(Component title) {
        super(title);
    }
}
