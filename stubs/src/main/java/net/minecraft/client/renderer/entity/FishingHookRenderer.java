// Stand-in for Minecraft's client FishingHookRenderer: plain (the fishing hook and its line; renders nothing).
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.projectile.FishingHook;

/**
 * Draws nothing, unlike Minecraft's hook renderer.
 */
public class FishingHookRenderer extends EntityRenderer<FishingHook> {
    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("textures/entity/fishing_hook.png");

    public FishingHookRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(FishingHook entity) {
        return TEXTURE_LOCATION;
    }
}
