package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network;

import com.pixelmonmod.pixelmon.api.ui.InputType;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * A simple POJO object that is sent over to the client to define InteractionResult details.
 */
public record InteractionResultData(ResourceLocation key, List<InputType<?>> defaultValues) {

}
