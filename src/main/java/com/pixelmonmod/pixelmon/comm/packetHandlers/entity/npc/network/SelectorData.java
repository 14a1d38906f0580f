package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network;

import com.pixelmonmod.pixelmon.api.ui.InputElementData;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * A simple POJO object that is sent over to the client to define selector details.
 */
public record SelectorData(ResourceLocation selectorId, List<InputElementData> data) {

}
