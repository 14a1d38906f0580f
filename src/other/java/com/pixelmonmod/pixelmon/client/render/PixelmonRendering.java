/*
 * Builds the rendering settings used to draw models, GUI shapes, particles and outlines, and
 * offers helpers that draw entities, baked block models and quad lists. Most getters assemble a
 * RenderType.CompositeState from shader, texture, transparency, cull, lightmap and overlay shards,
 * then pass it with a vertex format and primitive mode to a RenderType factory. The few values
 * meant to be reused are held in static fields; every other getter calls the factory again on each
 * call. Model lookups go from a string to a ResourceLocation to ValveStudioModelLoader, with an
 * empty Optional when the loader declines or returns null.
 */
package com.pixelmonmod.pixelmon.client.render;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Transformation;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModelLoader;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraftforge.client.model.data.ModelData;

import org.joml.Vector3f;

/**
 * Holds only static members, so callers use it as a shared catalogue rather than creating
 * instances.
 */
public class PixelmonRendering {

    /**
     * Replaces the computed packed light in both renderEntity overloads when their fullbright flag
     * is true.
     */
    public static final int FULLBRIGHT = 0xF000F0;

    /**
     * The eight entries carry the same values as STANDARD_ITEM_TRANSFORMATIONS below: two
     * third-person hand pairs, two first-person pairs, the head entry, ground and fixed. The sixth
     * slot has no counterpart in that map and uses ItemTransform.f_111754_ instead.
     */
    public static final ItemTransforms STANDARD_ITEM_TRANSFORMS = new ItemTransforms(
            new ItemTransform(new Vector3f(0.0F, 0.0F, 0.0F), new Vector3f(0.0F, 0.1875F, 0.0625F), new Vector3f(0.55F, 0.55F, 0.55F)),
            new ItemTransform(new Vector3f(0.0F, 0.0F, 0.0F), new Vector3f(0.0F, 0.1875F, 0.0625F), new Vector3f(0.55F, 0.55F, 0.55F)),
            new ItemTransform(new Vector3f(0.0F, -90.0F, 25.0F), new Vector3f(0.070625F, 0.2F, 0.070625F), new Vector3f(0.68F, 0.68F, 0.68F)),
            new ItemTransform(new Vector3f(0.0F, -90.0F, 25.0F), new Vector3f(0.070625F, 0.2F, 0.070625F), new Vector3f(0.68F, 0.68F, 0.68F)),
            new ItemTransform(new Vector3f(0.0F, 180.0F, 0.0F), new Vector3f(0.0F, 0.8125F, 0.4375F), new Vector3f(1.0F, 1.0F, 1.0F)),
            ItemTransform.f_111754_,
            new ItemTransform(new Vector3f(0.0F, 0.0F, 0.0F), new Vector3f(0.0F, 0.125F, 0.0F), new Vector3f(0.5F, 0.5F, 0.5F)),
            new ItemTransform(new Vector3f(0.0F, 180.0F, 0.0F), new Vector3f(), new Vector3f(1.0F, 1.0F, 1.0F))
    );

    /**
     * Default texture for the no-argument getQuadRenderType, so untextured quads still have a
     * texture shard bound.
     */
    public static final ResourceLocation EMPTY_TEX = ResourceLocationHelper.of("pixelmon:textures/entity/pixel.png");

    /**
     * Keyed by ItemDisplayContext with no GUI or NONE entry, so a get for either returns null.
     * FIXED passes a null translation where the ItemTransforms version uses a zero vector, and
     * every entry passes null as the last rotation.
     */
    public static final ImmutableMap<ItemDisplayContext, Transformation> STANDARD_ITEM_TRANSFORMATIONS = new ImmutableMap.Builder<ItemDisplayContext, Transformation>()
            .put(ItemDisplayContext.GROUND, new Transformation(new Vector3f(0.0F, 0.125F, 0.0F), QuaternionHelper.fromOld(0F, 0F, 0F, true), new Vector3f(0.5F, 0.5F, 0.5F), null))
            .put(ItemDisplayContext.HEAD, new Transformation(new Vector3f(0.0F, 0.8125F, 0.4375F), QuaternionHelper.fromOld(0F, 180F, 0F, true), new Vector3f(1.0F, 1.0F, 1.0F), null))
            .put(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, new Transformation(new Vector3f(0.0F, 0.1875F, 0.0625F), QuaternionHelper.fromOld(0F, 0F, 0F, true), new Vector3f(0.55F, 0.55F, 0.55F), null))
            .put(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, new Transformation(new Vector3f(0.070625F, 0.2F, 0.070625F), QuaternionHelper.fromOld(0F, -90F, 25F, true), new Vector3f(0.68F, 0.68F, 0.68F), null))
            .put(ItemDisplayContext.THIRD_PERSON_LEFT_HAND, new Transformation(new Vector3f(0.0F, 0.1875F, 0.0625F), QuaternionHelper.fromOld(0F, 0F, 0F, true), new Vector3f(0.55F, 0.55F, 0.55F), null))
            .put(ItemDisplayContext.FIRST_PERSON_LEFT_HAND, new Transformation(new Vector3f(0.070625F, 0.2F, 0.070625F), QuaternionHelper.fromOld(0F, -90F, 25F, true), new Vector3f(0.68F, 0.68F, 0.68F), null))
            .put(ItemDisplayContext.FIXED, new Transformation(null, QuaternionHelper.fromOld(0F, 180F, 0F, true), new Vector3f(1.0F, 1.0F, 1.0F), null))
            .build();

    /**
     * Public and not final, so any code can swap it; the setup lambda runs before drawing and the
     * teardown lambda after it.
     */
    public static RenderStateShard.TransparencyStateShard GLOW_TRANSPARENCY = new RenderStateShard.TransparencyStateShard("glow_transparency", () -> {
        RenderSystem.enableBlend();
        // Source colour is weighted by its alpha and added to what is already in the framebuffer,
        // so overlapping glow brightens instead of covering.
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
    }, () -> {
        // Blend is turned off and the blend function reset so later render types don't inherit
        // additive blending.
        RenderSystem.disableBlend();
        RenderSystem.defaultBlendFunc();
    });

    /**
     * Built once and returned by gui(), so every caller shares one RenderType instance for
     * textured GUI quads.
     */
    private static final RenderType GUI = RenderType.m_173209_(
            "pixelmon_gui",
            DefaultVertexFormat.f_85818_,
            VertexFormat.Mode.QUADS, 256,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(RenderType.f_285573_)
                    .m_110685_(RenderType.f_110139_)
                    .m_110663_(RenderType.f_110113_)
                    .m_110691_(false));
    /**
     * Same shard chain as GUI but with vertex format f_85815_ and TRIANGLE_FAN mode; shared
     * through triangleFan().
     */
    private static final RenderType TRIANGLE_FAN = RenderType.m_173209_(
            "triangle_fan",
            DefaultVertexFormat.f_85815_,
            VertexFormat.Mode.TRIANGLE_FAN,
            256,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(RenderType.f_285573_)
                    .m_110685_(RenderType.f_110139_)
                    .m_110663_(RenderType.f_110113_)
                    .m_110691_(false)
    );


    /**
     * The lambda builds a quad RenderType named "outline" whose texture comes from the first
     * argument and cull shard from the second; it is wrapped by Util.m_143821_ before being
     * stored.
     */
    static final BiFunction<ResourceLocation, RenderStateShard.CullStateShard, RenderType> OUTLINE = Util.m_143821_(
            (texture, cullState) -> {
                return RenderType.m_173209_(
                        "outline",
                        DefaultVertexFormat.f_85818_,
                        VertexFormat.Mode.QUADS,
                        256,
                        RenderType.CompositeState.m_110628_()
                                .m_173292_(RenderStateShard.f_173101_)
                                .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                                .m_110661_(cullState)
                                .m_110663_(RenderType.f_110113_)
                                .m_110675_(RenderType.f_110123_)
                                .m_110691_(false)
                );
            }
    );

    /**
     * Always passes the cull shard RenderType.f_110110_, so only the texture varies between calls.
     */
    public static RenderType outline(ResourceLocation textureLocation) {
        return OUTLINE.apply(textureLocation, RenderType.f_110110_);
    }

    /**
     * Convenience overload that fills all five shards for the five-argument getTriangleRenderType.
     */
    public static RenderType getTriangleRenderType() {
        return getTriangleRenderType(RenderStateShard.f_173104_, RenderType.f_110139_,
                RenderType.f_110110_, RenderType.f_110153_, RenderType.f_110154_);
    }

    /**
     * Shares the name "outline" with the OUTLINE factory but uses vertex format f_85815_, sets no
     * texture shard, and lets the caller choose culling.
     */
    public static RenderType outline(RenderStateShard.CullStateShard culling) {
        return RenderType.m_173209_(
                "outline",
                DefaultVertexFormat.f_85815_,
                VertexFormat.Mode.QUADS,
                256,
                RenderType.CompositeState.m_110628_().m_173292_(RenderType.f_173104_).m_110661_(culling).m_110663_(RenderType.f_110111_).m_110675_(RenderType.f_110123_).m_110691_(false)
        );
    }

    /**
     * Culled SMD type whose texturing shard switches polygonMode around the draw according to the
     * two flags.
     */
    public static RenderType getSMDRenderTypeWithShader(ResourceLocation resourceLocation,
                                                        RenderStateShard.ShaderStateShard shader, boolean wireFrame, boolean vertex) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(shader)
                .m_173290_(new RenderStateShard.TextureStateShard(resourceLocation, false, false))
                .m_110685_(RenderType.f_110139_)
                .m_110661_(RenderType.f_110158_)
                .m_110671_(RenderType.f_110152_)
                .m_110677_(RenderType.f_110154_)
                .m_110683_(new RenderStateShard.TexturingStateShard("wire_frame", () -> {
                    // wireFrame is checked first, so when both flags are true the second argument
                    // is 6913 and vertex is ignored.
                    if (wireFrame) {
                        RenderSystem.polygonMode(1032, 6913);
                    } else if (vertex) {
                        RenderSystem.polygonMode(1032, 6912);
                    }
                }, () -> {
                    // Restores with 6914 whenever either flag was set; with both false neither
                    // lambda calls polygonMode. For example wireFrame=false, vertex=true sets 6912
                    // on setup and 6914 on teardown.
                    if (wireFrame || vertex) {
                        RenderSystem.polygonMode(1032, 6914);
                    }
                }))
                .m_110691_(false);
        // Unlike the fixed-mode SMD getters, the shader comes from the caller; the second boolean
        // is false here.
        return RenderType.m_173215_("entity_smd_shader",
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.TRIANGLES, 256, true, false, state);
    }

    /**
     * Returns the cached GUI instance rather than calling the factory again.
     */
    public static RenderType gui() {
        return GUI;
    }

    public static RenderType triangleFan() {
        return TRIANGLE_FAN;
    }

    /**
     * Fan-mode type with no texture shard, vertex format f_85815_, and false for both factory
     * booleans; it also sets the f_110115_ shard and passes true to m_110691_.
     */
    public static RenderType getBellRenderType() {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.ShaderStateShard.f_173067_)
                .m_110685_(RenderType.f_110139_)
                .m_110661_(RenderType.f_110110_)
                .m_110671_(RenderType.f_110153_)
                .m_110677_(RenderType.f_110155_)
                .m_110687_(RenderType.f_110115_)
                .m_110691_(true);
        return RenderType.m_173215_("bell_type",
                DefaultVertexFormat.f_85815_,
                VertexFormat.Mode.TRIANGLE_FAN,
                256,
                false,
                false,
                state);
    }

    /**
     * Uses LINES mode with format f_85816_ and sets no shader shard, only texture
     * RenderType.f_110147_, culling, lightmap and m_110691_(false).
     */
    public static RenderType getParticleTypes() {
        return RenderType.m_173209_("pixel_particles",
                DefaultVertexFormat.f_85816_,
                VertexFormat.Mode.LINES,
                256,
                RenderType.CompositeState.m_110628_()
                        .m_173290_(RenderType.f_110147_)
                        .m_110661_(RenderType.f_110110_)
                        .m_110671_(RenderType.f_110152_)
                        .m_110691_(false));
    }

    /**
     * The argument is used only as the texture for a quad type in format f_85820_; the chain also
     * sets m_110675_ to f_110126_.
     */
    public static RenderType getArcaneryTypes(ResourceLocation xRayLocation) {
        return RenderType.m_173209_("pixel_arcanery_particles",
                DefaultVertexFormat.f_85820_,
                VertexFormat.Mode.QUADS,
                256,
                RenderType.CompositeState.m_110628_()
                        .m_110675_(RenderType.f_110126_)
                        .m_110685_(RenderType.f_110139_)
                        .m_173290_(new RenderStateShard.TextureStateShard(xRayLocation, false, false))
                        .m_110661_(RenderType.f_110158_)
                        .m_110671_(RenderType.f_110152_)
                        .m_110691_(false));
    }

    /**
     * All five shards come from the caller; no texture shard is set, and vertices are drawn in
     * DEBUG_LINE_STRIP mode with format f_85816_.
     */
    public static RenderType getDebugLineStripRenderType(RenderStateShard.ShaderStateShard shading, RenderStateShard.TransparencyStateShard transparency, RenderStateShard.CullStateShard culling, RenderStateShard.LightmapStateShard lightmap, RenderStateShard.OverlayStateShard overlay) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(shading)
                .m_110685_(transparency)
                .m_110661_(culling)
                .m_110671_(lightmap)
                .m_110677_(overlay)
                .m_110691_(false);
        return RenderType.m_173215_("color_uv_line_strip", DefaultVertexFormat.f_85816_, VertexFormat.Mode.DEBUG_LINE_STRIP, 256, true, false, state);
    }

    /**
     * Same caller-supplied shards as the line-strip version but drawn as TRIANGLES in format
     * f_85815_, with m_110691_ passed true.
     */
    public static RenderType getTriangleRenderType(RenderStateShard.ShaderStateShard shading, RenderStateShard.TransparencyStateShard transparency, RenderStateShard.CullStateShard culling, RenderStateShard.LightmapStateShard lightmap, RenderStateShard.OverlayStateShard overlay) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(shading)
                .m_110685_(transparency)
                .m_110661_(culling)
                .m_110671_(lightmap)
                .m_110677_(overlay)
                .m_110691_(true);
        return RenderType.m_173215_("raw_triangles",
                DefaultVertexFormat.f_85815_,
                VertexFormat.Mode.TRIANGLES, 256, true, false, state);
    }

    /**
     * Generalises getQuadTextureUVRenderType over the primitive mode; the shard chain is
     * identical.
     */
    public static RenderType getTextureUVRenderType(ResourceLocation textureLocation, VertexFormat.Mode mode) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173103_)
                .m_173290_(new RenderStateShard.TextureStateShard(textureLocation, false, false))
                .m_110685_(RenderType.f_110139_)
                .m_110661_(RenderType.f_110110_)
                .m_110671_(RenderType.f_110152_)
                .m_110677_(RenderType.f_110155_)
                .m_110691_(true);

        return RenderType.m_173215_("color_tex_uv_" + mode.name().toLowerCase(Locale.ROOT), DefaultVertexFormat.f_85820_, mode, 256, true, false, state);
    }

    /**
     * Fixed-mode counterpart of getTextureUVRenderType, always QUADS.
     */
    public static RenderType getQuadTextureUVRenderType(ResourceLocation textureLocation) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173103_)
                .m_173290_(new RenderStateShard.TextureStateShard(textureLocation, false, false))
                .m_110685_(RenderType.f_110139_)
                .m_110661_(RenderType.f_110110_)
                .m_110671_(RenderType.f_110152_)
                .m_110677_(RenderType.f_110155_)
                .m_110691_(true);

        return RenderType.m_173215_("color_tex_uv_quads", DefaultVertexFormat.f_85820_, VertexFormat.Mode.QUADS, 256, true, false, state);
    }

    /**
     * Sets no texture shard; the shader is RenderStateShard.f_173101_ and the vertex format is
     * f_85818_.
     */
    public static RenderType getQuadTextureRenderType() {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173101_)
                .m_110685_(RenderType.f_110139_)
                .m_110661_(RenderType.f_110110_)
                .m_110671_(RenderType.f_110153_)
                .m_110677_(RenderType.f_110155_)
                .m_110691_(true);
        return RenderType.m_173215_("color_tex_quads", DefaultVertexFormat.f_85818_, VertexFormat.Mode.QUADS, 256, true, false, state);
    }

    /**
     * Defaults the texture to EMPTY_TEX and fills the remaining five shards for the six-argument
     * getQuadRenderType.
     */
    public static RenderType getQuadRenderType() {
        return getQuadRenderType(new RenderStateShard.TextureStateShard(EMPTY_TEX, false, false),
                RenderStateShard.f_173104_, RenderType.f_110139_, RenderType.f_110110_,
                RenderType.f_110153_, RenderType.f_110154_);
    }


    /**
     * Despite taking the usual five shards, the chain sets no TextureStateShard itself and uses
     * vertex format f_85817_.
     */
    public static RenderType getTextureQuadRenderType(RenderStateShard.ShaderStateShard shading, RenderStateShard.TransparencyStateShard transparency, RenderStateShard.CullStateShard culling, RenderStateShard.LightmapStateShard lightmap, RenderStateShard.OverlayStateShard overlay) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(shading)
                .m_110685_(transparency)
                .m_110661_(culling)
                .m_110671_(lightmap)
                .m_110677_(overlay)
                .m_110691_(true);

        return RenderType.m_173215_("tex_quads", DefaultVertexFormat.f_85817_, VertexFormat.Mode.QUADS, 256, true, false, state);
    }

    /**
     * Caller supplies the texture shard as well as the five others; drawn as QUADS in format
     * f_85815_ under the name "raw_quads".
     */
    public static RenderType getQuadRenderType(RenderStateShard.TextureStateShard textureState, RenderStateShard.ShaderStateShard shading, RenderStateShard.TransparencyStateShard transparency, RenderStateShard.CullStateShard culling, RenderStateShard.LightmapStateShard lightmap, RenderStateShard.OverlayStateShard overlay) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(shading)
                .m_173290_(textureState)
                .m_110685_(transparency)
                .m_110661_(culling)
                .m_110671_(lightmap)
                .m_110677_(overlay)
                .m_110691_(true);

        return RenderType.m_173215_("raw_quads",
                DefaultVertexFormat.f_85815_,
                VertexFormat.Mode.QUADS, 256, true, false, state);
    }

    /**
     * Differs from getSMDRenderType(ResourceLocation) in cull shard (f_110158_ instead of
     * f_110110_) and in passing true to m_110691_.
     */
    public static RenderType getSMDCulledRenderType(ResourceLocation resourceLocation) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173067_)
                .m_173290_(new RenderStateShard.TextureStateShard(resourceLocation, false, false))
                .m_110685_(RenderType.f_110139_)
                .m_110661_(RenderType.f_110158_)
                .m_110671_(RenderType.f_110152_)
                .m_110677_(RenderType.f_110154_)
                .m_110691_(true);

        return RenderType.m_173215_("entity_smd_culled",
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.TRIANGLES, 256, true, false, state);
    }

    /**
     * Compared with getSMDCulledRenderType it uses overlay f_110155_, adds the f_110115_ shard,
     * and passes false as the first factory boolean.
     */
    public static RenderType getSMDCulledRenderTypeUndelegated(ResourceLocation resourceLocation) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173067_)
                .m_173290_(new RenderStateShard.TextureStateShard(resourceLocation, false, false))
                .m_110685_(RenderType.f_110139_)
                .m_110661_(RenderType.f_110158_)
                .m_110671_(RenderType.f_110152_)
                .m_110677_(RenderType.f_110155_)
                .m_110687_(RenderType.f_110115_)
                .m_110691_(true);

        return RenderType.m_173215_("smd_culled",
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.TRIANGLES, 256, false, false, state);
    }

    /** TRIANGLES **/
    public static RenderType getSMDRenderType(ResourceLocation resourceLocation) {
        // Base SMD type; the later SMD getters are variations of this chain in culling, overlay,
        // the f_110115_ shard, the m_110691_ flag and the factory booleans.
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173067_)
                .m_173290_(new RenderStateShard.TextureStateShard(resourceLocation, false, false))
                .m_110685_(RenderType.f_110139_)
                .m_110661_(RenderType.f_110110_)
                .m_110671_(RenderType.f_110152_)
                .m_110677_(RenderType.f_110154_)
                .m_110691_(false);

        return RenderType.m_173215_("entity_smd",
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.TRIANGLES, 256, true, false, state);
    }

    /**
     * Differs from getSMDRenderTypeTransparent in cull shard (f_110158_), m_110691_(false), and
     * true for the first factory boolean.
     */
    public static RenderType getSMDTransparentRenderType(ResourceLocation resourceLocation) {
        return RenderType.m_173215_("entity_smd_transparent8", DefaultVertexFormat.f_85812_, VertexFormat.Mode.TRIANGLES, 256, true, false,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(RenderStateShard.f_173067_)
                        .m_173290_(new RenderStateShard.TextureStateShard(resourceLocation, false, false))
                        .m_110685_(RenderType.f_110139_)
                        .m_110661_(RenderType.f_110158_)
                        .m_110671_(RenderType.f_110152_)
                        .m_110677_(RenderType.f_110155_)
                        .m_110687_(RenderStateShard.f_110115_)
                        .m_110691_(false));
    }

    /**
     * The caller's ordered flag becomes the second factory boolean; every other getter in this
     * class passes false there.
     */
    public static RenderType getSMDRenderType(ResourceLocation resourceLocation, boolean ordered) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173067_)
                .m_173290_(new RenderStateShard.TextureStateShard(resourceLocation, false, false))
                .m_110685_(RenderType.f_110139_)
                .m_110661_(RenderType.f_110110_)
                .m_110671_(RenderType.f_110152_)
                .m_110677_(RenderType.f_110155_)
                .m_110687_(RenderStateShard.f_110115_)
                .m_110691_(true);

        // "entity_smd" is also the name used by getSMDRenderType(ResourceLocation) and
        // getWireFrameSMDRenderType, though their states differ.
        return RenderType.m_173215_("entity_smd",
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.TRIANGLES, 256, true, ordered, state);
    }

    /**
     * Always wraps the draw in polygonMode 6912 then 6914, the same pair
     * getSMDRenderTypeWithShader uses when only vertex is true.
     */
    public static RenderType getVertexSMDRenderType(ResourceLocation resourceLocation) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173067_)
                .m_173290_(new RenderStateShard.TextureStateShard(resourceLocation, false, false))
                .m_110685_(RenderType.f_110139_)
                .m_110661_(RenderType.f_110110_)
                .m_110671_(RenderType.f_110152_)
                .m_110677_(RenderType.f_110154_)
                .m_110683_(new RenderStateShard.TexturingStateShard("vertex", () -> RenderSystem.polygonMode(1032, 6912), () -> RenderSystem.polygonMode(1032, 6914)))
                .m_110691_(false);

        return RenderType.m_173215_("entity_smd_vertex",
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.TRIANGLES, 256, true, false, state);
    }

    /**
     * Adds overlay f_110155_ and the f_110115_ shard to the base SMD chain and passes false for
     * both factory booleans.
     */
    public static RenderType getSMDRenderTypeTransparent(ResourceLocation resourceLocation) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173067_)
                .m_173290_(new RenderStateShard.TextureStateShard(resourceLocation, false, false))
                .m_110685_(RenderType.f_110139_)
                .m_110661_(RenderType.f_110110_)
                .m_110671_(RenderType.f_110152_)
                .m_110677_(RenderType.f_110155_)
                .m_110687_(RenderType.f_110115_)
                .m_110691_(true);

        return RenderType.m_173215_("transparent_smd_type",
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.TRIANGLES, 256, false, false, state);
    }

    /**
     * Same shards as getSMDRenderType(ResourceLocation) but m_110691_ gets true and the first
     * factory boolean is false.
     */
    public static RenderType getSMDRenderTypeUndelegated(ResourceLocation resourceLocation) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173067_)
                .m_173290_(new RenderStateShard.TextureStateShard(resourceLocation, false, false))
                .m_110685_(RenderType.f_110139_)
                .m_110661_(RenderType.f_110110_)
                .m_110671_(RenderType.f_110152_)
                .m_110677_(RenderType.f_110154_)
                .m_110691_(true);

        return RenderType.m_173215_("smd",
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.TRIANGLES, 256, false, false, state);
    }

    /**
     * The only texture shard in this class built with both flags true; it also uses shader
     * f_173096_, cull f_110158_ and lightmap f_110153_.
     */
    public static RenderType getOBJType(ResourceLocation resourceLocation) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173096_)
                .m_173290_(new RenderStateShard.TextureStateShard(resourceLocation, true, true))
                .m_110685_(RenderType.f_110139_)
                .m_110661_(RenderType.f_110158_)
                .m_110671_(RenderType.f_110153_)
                .m_110677_(RenderType.f_110154_)
                .m_110691_(true);

        return RenderType.m_173215_("new_obj",
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.TRIANGLES, 256, true, false, state);
    }

    /**
     * Same shard choices as the base SMD chain except m_110691_ is true; named "entity_obj".
     */
    public static RenderType getOBJRenderType(ResourceLocation resourceLocation) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173067_)
                .m_173290_(new RenderStateShard.TextureStateShard(resourceLocation, false, false))
                .m_110685_(RenderType.f_110139_)
                .m_110661_(RenderType.f_110110_)
                .m_110671_(RenderType.f_110152_)
                .m_110677_(RenderType.f_110154_)
                .m_110691_(true);

        return RenderType.m_173215_("entity_obj",
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.TRIANGLES, 256, true, false, state);
    }

    /**
     * Differs from getOBJRenderType in shader (f_173101_) and in passing false as the first
     * factory boolean.
     */
    public static RenderType getOBJRenderTypeUndelegated(ResourceLocation resourceLocation) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173101_)
                .m_173290_(new RenderStateShard.TextureStateShard(resourceLocation, false, false))
                .m_110685_(RenderType.f_110139_)
                .m_110661_(RenderType.f_110110_)
                .m_110671_(RenderType.f_110152_)
                .m_110677_(RenderType.f_110154_)
                .m_110691_(true);

        return RenderType.m_173215_("obj",
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.TRIANGLES, 256, false, false, state);
    }

    /**
     * Unconditional form of the wireFrame branch in getSMDRenderTypeWithShader: 6913 on setup,
     * 6914 on teardown.
     */
    public static RenderType getWireFrameSMDRenderType(ResourceLocation resourceLocation) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173067_)
                .m_173290_(new RenderStateShard.TextureStateShard(resourceLocation, false, false))
                .m_110685_(RenderType.f_110139_)
                .m_110661_(RenderType.f_110110_)
                .m_110671_(RenderType.f_110152_)
                .m_110677_(RenderType.f_110155_)
                .m_110687_(RenderStateShard.f_110115_)
                .m_110683_(new RenderStateShard.TexturingStateShard("wire_frame", () -> RenderSystem.polygonMode(1032, 6913), () -> RenderSystem.polygonMode(1032, 6914)))
                .m_110691_(false);

        return RenderType.m_173215_("entity_smd",
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.TRIANGLES, 256, true, false, state);
    }



    /**
     * Draws into the GuiGraphics pose stack and buffer source, so the entity lands wherever the
     * current GUI transform places it.
     */
    public static <T extends Entity> void renderEntity(GuiGraphics guiGraphics, T entity, boolean fullbright, float partialTicks) {
        EntityRenderDispatcher renderManager = Minecraft.m_91087_().m_91290_();
        EntityRenderer<T> renderer = renderManager.m_114382_(entity);
        // The second argument is fixed at 0.0F. Light comes from the dispatcher's m_114394_ for
        // this entity and partial tick unless fullbright forces FULLBRIGHT.
        renderer.m_7392_(entity, 0.0F, partialTicks, guiGraphics.m_280168_(), guiGraphics.m_280091_(), fullbright ? FULLBRIGHT : renderManager.m_114394_(entity, partialTicks));
        // Called right after the render call on the same buffer source the entity was drawn into.
        guiGraphics.m_280091_().m_109911_();
    }

    /**
     * Unlike the GUI overload, the caller supplies light; packedLight is ignored whenever
     * fullbright is true.
     */
    public static <T extends Entity> void renderEntity(PoseStack matrix, MultiBufferSource.BufferSource buffer, T entity, int packedLight, boolean fullbright, float partialTicks) {
        EntityRenderDispatcher renderManager = Minecraft.m_91087_().m_91290_();
        EntityRenderer<T> renderer = renderManager.m_114382_(entity);
        // The caller's pose stack and buffer are used as given, so any translation or scale must
        // already be applied.
        renderer.m_7392_(entity, 0.0F, partialTicks, matrix, buffer, fullbright ? FULLBRIGHT : packedLight);
        buffer.m_109911_();
    }

    /**
     * Fixes the domain to "pixelmon"; for example "models/x.smd" becomes
     * ResourceLocationHelper.of("pixelmon", "models/x.smd").
     */
    public static Optional<Model> getPixelmonModel(String assetLocation) {
        return getModel("pixelmon", assetLocation);
    }

    public static Optional<Model> getModel(String assetLocation) {
        return getModel(ResourceLocationHelper.of(assetLocation));
    }

    public static Optional<Model> getModel(String domain, String assetLocation) {
        return getModel(ResourceLocationHelper.of(domain, assetLocation));
    }

    /**
     * All string overloads end here. Only locations ValveStudioModelLoader accepts are loaded, and
     * any other location gives an empty Optional.
     */
    public static Optional<Model> getModel(ResourceLocation assetLocation) {
        if (ValveStudioModelLoader.INSTANCE.accepts(assetLocation)) {
            // ofNullable turns a null load result into an empty Optional instead of throwing.
            return Optional.ofNullable(ValveStudioModelLoader.INSTANCE.loadModel(assetLocation));
        }
        return Optional.empty();
    }

    public static void renderBlockModel(PoseStack.Pose currentPose,
                                        VertexConsumer quadBulk,
                                        @Nullable BlockState blockState,
                                        BakedModel model, float red, float green, float blue,
                                        int combinedLight, int combinedOverlay,
                                        ModelData modelData,
                                        RenderType renderType) {
        // Generator built from 42 and passed to every getQuads call below.
        LegacyRandomSource legacyrandomsource = new LegacyRandomSource(42L);

        // Walks all six faces in enum order, then the null direction after the loop, for seven
        // getQuads calls in total.
        for(Direction direction : Direction.values()) {
            legacyrandomsource.m_188584_(42L);
            renderQuadList(currentPose, quadBulk, red, green, blue, model.getQuads(blockState, direction, legacyrandomsource, modelData, renderType), combinedLight, combinedOverlay);
        }

        // m_188584_ receives the construction value 42 before this final call too, matching what
        // each face lookup got.
        legacyrandomsource.m_188584_(42L);
        renderQuadList(currentPose, quadBulk, red, green, blue, model.getQuads(blockState, null, legacyrandomsource, modelData, renderType), combinedLight, combinedOverlay);
    }

    /**
     * Emits each quad with the same pose, colour, light and overlay; an empty list emits nothing.
     */
    public static void renderQuadList(PoseStack.Pose currentPose, VertexConsumer quadBulk,
                                      float red, float green, float blue,
                                      List<BakedQuad> quads,
                                      int combinedLight, int combinedOverlay) {
        for (BakedQuad bakedquad : quads) {
            // Each channel passes through Mth.m_14036_ with bounds 0.0F and 1.0F before reaching
            // the consumer.
            quadBulk.m_85987_(currentPose, bakedquad, Mth.m_14036_(red, 0.0F, 1.0F), Mth.m_14036_(green, 0.0F, 1.0F), Mth.m_14036_(blue, 0.0F, 1.0F), combinedLight, combinedOverlay);
        }
    }

    /**
     * Reads every field from the current client's dispatcher plus Minecraft's m_91098_ on each
     * call, so the context reflects whatever state they hold at that moment.
     */
    public static EntityRendererProvider.Context createRenderingContext() {
        EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();
        return new EntityRendererProvider.Context(dispatcher, dispatcher.f_173995_, dispatcher.f_234576_,
                dispatcher.f_234577_, Minecraft.m_91087_().m_91098_(), dispatcher.f_173996_, dispatcher.f_114365_);
    }

    /**
     * Maps every Direction to the given list, giving an EnumMap of six entries that iterate in
     * Direction declaration order.
     */
    public static Map<Direction, List<BakedQuad>> fillCulledFacesMap(List<BakedQuad> quads){
        Map<Direction ,List<BakedQuad>> culledFaces = Maps.newEnumMap(Direction.class);
        for (Direction direction : Direction.values()) {
            // The same list instance goes under all six keys, so a change to it shows under every
            // direction. A null list gives six null values, since EnumMap allows null values.
            culledFaces.put(direction, quads);
        }
        return culledFaces;
    }
}
