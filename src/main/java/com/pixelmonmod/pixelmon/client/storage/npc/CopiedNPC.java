package com.pixelmonmod.pixelmon.client.storage.npc;

import java.util.UUID;

import net.minecraft.network.chat.Component;

/**
 * This record represents a copied npc, with the name and uuid.
 */
public record CopiedNPC(UUID uuid, Component name) {
}
