/*
 * Loads the client's custom shader programs when the shader-registration event fires and keeps
 * each resulting instance in a static field. onRegisterShaders builds seven instances from the
 * resource locations below, passing each through createShaderSafely, which registers it with the
 * event together with a setter for its field. Render-state shards read those fields through
 * suppliers, so the shards can exist before any shader loads. getShader offers a separate lookup
 * of a loaded shader by location.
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

/**
 * Limits the subscription to the client distribution and the mod event bus, where the registration
 * event is posted.
 */
@Mod.EventBusSubscriber(modid = "pixelmon", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class PixelmonShaders {
    public static final ResourceLocation FRESNEL_SHADER = ResourceLocationHelper.of("pixelmon", "rendertype_entity_smooth_cutout_fresnel");
    public static final ResourceLocation NORMAL_MAP_SHADER = ResourceLocationHelper.of("pixelmon", "normal_mapping");
    public static final ResourceLocation BLACK_AND_WHITE_SHADER = ResourceLocationHelper.of("pixelmon", "black_and_white");
    public static final ResourceLocation RAINBOW_SHADER = ResourceLocationHelper.of("pixelmon", "rainbow");
    public static final ResourceLocation CEL_SHADER = ResourceLocationHelper.of("pixelmon", "cel");
    public static final ResourceLocation TERRASTALIZATION_SHADER = ResourceLocationHelper.of("pixelmon", "terrastalization");
    public static final ResourceLocation RENDERTYPE_GUI_FXAA_SHADER = ResourceLocationHelper.of("pixelmon", "rendertype_gui_fxaa");

    /**
     * Null until registration stores an instance; a failed build leaves the field at its previous
     * value.
     */
    public static ShaderInstance rendertypeEntitySmoothCutoutFresnelShader;
    public static ShaderInstance normalMappingShader;
    public static ShaderInstance blackAndWhiteShader;
    public static ShaderInstance rainbowShader;
    public static ShaderInstance celShader;
    public static ShaderInstance terrastalizationShader;

    public static ShaderInstance rendertypeGuiFXAAShader;

    /**
     * The supplier reads the field each time the shard is used rather than when it is built, so
     * the static initialiser runs fine before registration and a later re-registered instance is
     * picked up.
     */
    public static final RenderStateShard.ShaderStateShard RENDERTYPE_ENTITY_SMOOTH_CUTOUT_FRESNEL_SHADER = new RenderStateShard.ShaderStateShard(() -> rendertypeEntitySmoothCutoutFresnelShader);
    public static final RenderStateShard.ShaderStateShard TERRASTALIZATION = new RenderStateShard.ShaderStateShard(() -> terrastalizationShader);
    public static final RenderStateShard.ShaderStateShard GUI_FXAA = new RenderStateShard.ShaderStateShard(() -> rendertypeGuiFXAAShader);

    @SubscribeEvent
    public static void onRegisterShaders(RegisterShadersEvent event) {
        createShaderSafely(event, () -> new ShaderInstance(event.getResourceProvider(), FRESNEL_SHADER, DefaultVertexFormat.f_85812_), shader -> rendertypeEntitySmoothCutoutFresnelShader = shader);
        createShaderSafely(event, () -> new ShaderInstance(event.getResourceProvider(), NORMAL_MAP_SHADER, DefaultVertexFormat.f_85812_), shader -> normalMappingShader = shader);
        createShaderSafely(event, () -> new ShaderInstance(event.getResourceProvider(), BLACK_AND_WHITE_SHADER, DefaultVertexFormat.f_85812_), shader -> blackAndWhiteShader = shader);
        createShaderSafely(event, () -> new ShaderInstance(event.getResourceProvider(), RAINBOW_SHADER, DefaultVertexFormat.f_85812_), shader -> rainbowShader = shader);
        createShaderSafely(event, () -> new ShaderInstance(event.getResourceProvider(), CEL_SHADER, DefaultVertexFormat.f_85812_), shader -> celShader = shader);
        createShaderSafely(event, () -> new ShaderInstance(event.getResourceProvider(), TERRASTALIZATION_SHADER, DefaultVertexFormat.f_85812_), shader -> terrastalizationShader = shader);
        // The FXAA shader is built with a different vertex format constant from the other six.
        createShaderSafely(event, () -> new ShaderInstance(event.getResourceProvider(), RENDERTYPE_GUI_FXAA_SHADER, DefaultVertexFormat.f_85815_), shader -> rendertypeGuiFXAAShader = shader);
    }

    /**
     * Any exception from building or registering is caught and logged per shader, so one broken
     * shader neither stops the others nor aborts the event; the setter goes only to the event, so
     * a failed build never reaches the field.
     */
    private static void createShaderSafely(RegisterShadersEvent event, ThrowableSupplier<ShaderInstance> shaderCreation, Consumer<ShaderInstance> consumer) {
        try {
            ShaderInstance shader = shaderCreation.get();
            event.registerShader(shader, consumer);
        } catch (Exception e) {
            Pixelmon.LOGGER.error("Failed to create shader!", e);
        }
    }

    public static ShaderInstance getShader(ResourceLocation location) {
        // Builds the lookup key from the location: when the part compared with "minecraft"
        // matches, only the other part is passed; otherwise the full string form, such as
        // "pixelmon:cel", is used.
        return Minecraft.m_91087_().f_91063_.m_172734_(location.m_135827_().equals("minecraft") ? location.m_135815_() : location.toString());
    }
}
