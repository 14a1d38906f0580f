/*
 * Builds two shaders on the client when Forge fires RegisterShadersEvent on the mod bus and stores
 * each in a static field through the setter callback passed to registerShader.
 * RENDERTYPE_ENTITY_SMOOTH_CUTOUT_FRESNEL_SHADER reads its field through a supplier, so it sees
 * whatever instance has been stored by then. getShader instead looks shaders up by name through
 * Minecraft.m_91087_().f_91063_.
 */
package com.pixelmonmod.pixelmon.client.render.shader;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.util.ThrowableSupplier;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pixelmon", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class PixelmonShaders {
    public static final ResourceLocation FRESNEL_SHADER = ResourceLocationHelper.of("pixelmon", "rendertype_entity_smooth_cutout_fresnel");
    public static final ResourceLocation NORMAL_MAP_SHADER = ResourceLocationHelper.of("pixelmon", "normal_mapping");

    public static ShaderInstance rendertypeEntitySmoothCutoutFresnelShader;
    public static ShaderInstance normalMappingShader;

    /**
     * The lambda reads the field each time it is called, so the shard yields null until a shader
     * has been stored.
     */
    public static final RenderStateShard.ShaderStateShard RENDERTYPE_ENTITY_SMOOTH_CUTOUT_FRESNEL_SHADER = new RenderStateShard.ShaderStateShard(() -> rendertypeEntitySmoothCutoutFresnelShader);

    @SubscribeEvent
    public static void onRegisterShaders(RegisterShadersEvent event) {

        createShaderSafely(event, () -> new ShaderInstance(event.getResourceProvider(), FRESNEL_SHADER, DefaultVertexFormat.f_85812_), shader -> rendertypeEntitySmoothCutoutFresnelShader = shader);
        createShaderSafely(event, () -> new ShaderInstance(event.getResourceProvider(), NORMAL_MAP_SHADER, DefaultVertexFormat.f_85812_), shader -> normalMappingShader = shader);

    }

    /**
     * A failure building one shader is logged and swallowed, so the other shader is still tried
     * and the failed one's field keeps its previous value, null on first load.
     */
    private static void createShaderSafely(RegisterShadersEvent event, ThrowableSupplier<ShaderInstance> supplier, Consumer<ShaderInstance> setter){
        try {
            ShaderInstance shader = supplier.get();
            event.registerShader(shader, setter);
        } catch (Exception e) {
            Pixelmon.LOGGER.error("Failed to create shader!");
            e.printStackTrace();
        }
    }

    public static ShaderInstance getShader(ResourceLocation shaderLocation){
        // When m_135827_ returns "minecraft" only m_135815_ is passed; any other location is
        // passed in its full toString form, namespace:path.
        return Minecraft.m_91087_().f_91063_.m_172734_(shaderLocation.m_135827_().equals("minecraft") ? shaderLocation.m_135815_() : shaderLocation.toString());
    }
}
