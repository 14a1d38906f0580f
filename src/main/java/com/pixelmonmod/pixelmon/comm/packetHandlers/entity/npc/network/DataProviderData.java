package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network;

import com.pixelmonmod.pixelmon.api.ui.InputType;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * A simple POJO object that is sent over to the client to define DataProvider details.
 */
public record DataProviderData(ResourceLocation key, List<InputType<?>> defaultValues) {

}
