package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * Takes photos of Pokémon (ItemCameraPacket); each photo uses one film.
 */
public class CameraItem extends PixelmonItem {

    public CameraItem() {
        super(new Item.Properties().m_41487_(1));
    }
}
