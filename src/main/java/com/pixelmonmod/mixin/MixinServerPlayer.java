/*
 * Injects at each return of ServerPlayer.triggerRecipeCrafted and posts a PlayerCraftItemsEvent on
 * the Forge event bus carrying this player, the recipe holder and the item list passed to that
 * method.
 */
package com.pixelmonmod.mixin;

import com.pixelmonmod.api.event.PlayerCraftItemsEvent;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraftforge.common.MinecraftForge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public class MixinServerPlayer {

    @Inject(method = "Lnet/minecraft/server/level/ServerPlayer;triggerRecipeCrafted(Lnet/minecraft/world/item/crafting/RecipeHolder;Ljava/util/List;)V", at = @At("RETURN"))
    public void onCraft(RecipeHolder<?> recipe, List<ItemStack> items, CallbackInfo ci) {
        // Injecting at RETURN means listeners receive the event only after the original method
        // body has finished.
        MinecraftForge.EVENT_BUS.post(new PlayerCraftItemsEvent((ServerPlayer)(Object)this, recipe, items));
    }
}
