package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network;

import com.pixelmonmod.pixelmon.api.ui.InputType;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * A simple POJO object that is sent over to the client to define InteractionCondition details.
 */
public record InteractionConditionData(ResourceLocation key, List<InputType<?>> defaultValues) {

}
