/*
 * Gathers the client-side render setup used across the mod: item display transforms, an additive
 * glow blend state, and a catalogue of RenderType definitions for GUI drawing, lines, outlines and
 * SMD/OBJ models. It also holds helpers that draw an entity, load a model, or feed a baked block
 * model's quads into a VertexConsumer. Some render types are built once as static fields, some
 * come from per-texture functions passed through a Util helper, and the rest are built anew on
 * every call, so a caller that batches or compares by RenderType instance should know which kind
 * it gets. renderBlockModel hands every face's quads to renderQuadList, resetting its random
 * source to the same seed before each face.
 */
package com.pixelmonmod.pixelmon.client.render;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Transformation;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.models.smd.GabeNewellException;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModelLoader;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonShaders;

import java.util.List;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.function.BiFunction;
import java.util.function.Function;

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
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL32;

/**
 * Holds only static members; every method either returns a RenderType or draws immediately, and no
 * instance state exists.
 */
public class PixelmonRendering {

    /**
     * Packed light value that both renderEntity overloads substitute for the computed or
     * caller-supplied light whenever their fullbright flag is true.
     */
    public static final int FULLBRIGHT = 15728880;
    public static final ResourceLocation EMPTY_TEX = ResourceLocationHelper.of("pixelmon:textures/entity/pixel.png");

    /**
     * Private so the holder cannot be instantiated.
     */
    private PixelmonRendering() {
    }

    /**
     * Eight positional ItemTransform slots. Apart from the sixth slot, which takes the library
     * constant ItemTransform.f_111754_, each slot repeats rotation, translation and scale numbers
     * that STANDARD_ITEM_TRANSFORMATIONS below also uses. For example, the seventh slot has
     * translation 0, 0.125, 0 and scale 0.5, exactly like the GROUND entry there. Edit both tables
     * together, or item placement will differ depending on which one a model consults.
     */
    public static final ItemTransforms STANDARD_ITEM_TRANSFORMS = new ItemTransforms(
            new ItemTransform(new Vector3f(0, 0, 0), new Vector3f(0, 3 / 16f, 1 / 16f),
                    new Vector3f(0.55f, 0.55f, 0.55f)),

            new ItemTransform(new Vector3f(0, 0, 0), new Vector3f(0, 3 / 16f, 1 / 16f),
                    new Vector3f(0.55f, 0.55f, 0.55f)),

            new ItemTransform(new Vector3f(0, -90, 25), new Vector3f(1.13f / 16f, 3.2f / 16f, 1.13f / 16f),
                    new Vector3f(0.68f, 0.68f, 0.68f)),

            new ItemTransform(new Vector3f(0, -90, 25), new Vector3f(1.13f / 16f, 3.2f / 16f, 1.13f / 16f),
                    new Vector3f(0.68f, 0.68f, 0.68f)),

            new ItemTransform(new Vector3f(0, 180, 0), new Vector3f(0, 13f / 16f, 7f / 16f),
                    new Vector3f(1, 1, 1)),

            ItemTransform.f_111754_,

            new ItemTransform(new Vector3f(0, 0, 0), new Vector3f(0, 0.125f, 0),
                    new Vector3f(0.5f, 0.5f, 0.5f)),

            new ItemTransform(new Vector3f(0, 180, 0), new Vector3f(),
                    new Vector3f(1, 1, 1)));

    /**
     * The same placements keyed by display context. Rotations go through QuaternionHelper.fromOld
     * with the same three numbers the ItemTransforms above hold, such as 0, -90, 25 for both
     * first-person hands. There is no GUI key here, and FIXED passes null for translation where
     * the ItemTransforms slot uses a zero vector. ImmutableMap.Builder rejects a duplicate key at
     * build time, so each context may appear once.
     */
    public static final ImmutableMap<ItemDisplayContext, Transformation> STANDARD_ITEM_TRANSFORMATIONS = new ImmutableMap.Builder<ItemDisplayContext, Transformation>()
            .put(ItemDisplayContext.GROUND, new Transformation(new Vector3f(0, 0.125f, 0), QuaternionHelper.fromOld(0, 0, 0, true), new Vector3f(0.5f, 0.5f, 0.5f), null))
            .put(ItemDisplayContext.HEAD, new Transformation(new Vector3f(0, 13f / 16f, 7f / 16f), QuaternionHelper.fromOld(0, 180, 0, true), new Vector3f(1, 1, 1), null))
            .put(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, new Transformation(new Vector3f(0, 3 / 16f, 1 / 16f), QuaternionHelper.fromOld(0, 0, 0, true), new Vector3f(0.55f, 0.55f, 0.55f), null))
            .put(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, new Transformation(new Vector3f(1.13f / 16f, 3.2f / 16f, 1.13f / 16f), QuaternionHelper.fromOld(0, -90, 25, true), new Vector3f(0.68f, 0.68f, 0.68f), null))
            .put(ItemDisplayContext.THIRD_PERSON_LEFT_HAND, new Transformation(new Vector3f(0, 3 / 16f, 1 / 16f), QuaternionHelper.fromOld(0, 0, 0, true), new Vector3f(0.55f, 0.55f, 0.55f), null))
            .put(ItemDisplayContext.FIRST_PERSON_LEFT_HAND, new Transformation(new Vector3f(1.13f / 16f, 3.2f / 16f, 1.13f / 16f), QuaternionHelper.fromOld(0, -90, 25, true), new Vector3f(0.68f, 0.68f, 0.68f), null))
            .put(ItemDisplayContext.FIXED, new Transformation(null, QuaternionHelper.fromOld(0, 180, 0, true), new Vector3f(1, 1, 1), null))
            .build();

    /**
     * Transparency shard for glowing parts: the first lambda runs when the render type is set up,
     * the second when it is cleared.
     */
    public static final RenderStateShard.TransparencyStateShard GLOW_TRANSPARENCY = new RenderStateShard.TransparencyStateShard(
            "glow_transparency", () -> {
        RenderSystem.enableBlend();
        // The source is weighted by its alpha and the destination is kept at full weight, so
        // colour is added on top of what is already drawn and can only brighten it; a pixel with
        // alpha 0 leaves the target unchanged.
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
    }, () ->
    {
        // Blending is switched off and the default blend function restored, so render types drawn
        // afterwards do not inherit the additive mode.
        RenderSystem.disableBlend();
        RenderSystem.defaultBlendFunc();
    });


    /**
     * Built once and shared by every caller of gui(). The 256 passed to this factory, and to every
     * other one in this class, is the initial buffer size.
     */
    private static final RenderType
            GUI = RenderType.m_173209_("pixelmon_gui",
            DefaultVertexFormat.f_85818_, VertexFormat.Mode.QUADS, 256,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(RenderStateShard.f_285573_)
                    .m_110685_(RenderStateShard.f_110139_)
                    .m_110663_(RenderStateShard.f_110113_)
                    .m_110691_(false));
    private static final RenderType TRIANGLE_FAN = RenderType.m_173209_("triangle_fan",
            DefaultVertexFormat.f_85815_,
            VertexFormat.Mode.TRIANGLE_FAN, 256,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(RenderStateShard.f_285573_)
                    .m_110685_(RenderStateShard.f_110139_)
                    .m_110663_(RenderStateShard.f_110113_)
                    .m_110691_(false));
    /**
     * Line strip with line width 6, against 1 for THIN_LINES and 2 for GUI_LINES; the width comes
     * from the OptionalDouble in each LineStateShard.
     */
    public static final RenderType LINE_STRIP = RenderType.m_173209_("pixelmon_line_strip",
            DefaultVertexFormat.f_166851_, VertexFormat.Mode.LINE_STRIP, 256,
            RenderType.CompositeState.m_110628_()
                    .m_110673_(new RenderStateShard.LineStateShard(OptionalDouble.of(6)))
                    .m_173292_(RenderStateShard.f_173095_)
                    .m_110685_(RenderStateShard.f_110139_)
                    .m_110663_(RenderStateShard.f_110113_)
                    .m_110661_(RenderStateShard.f_110110_)
                    .m_110691_(false));
    private static final RenderType THIN_LINES = RenderType.m_173209_("pixelmon_lines",
            DefaultVertexFormat.f_166851_, VertexFormat.Mode.LINES, 256,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(RenderStateShard.f_173095_)
                    .m_110685_(RenderStateShard.f_110139_)
                    .m_110663_(RenderStateShard.f_285579_)
                    .m_110673_(new RenderStateShard.LineStateShard(OptionalDouble.of(1)))
                    .m_110691_(false));
    private static final RenderType GUI_TRIANGLES = RenderType.m_173209_("gui_triangles",
            DefaultVertexFormat.f_85815_,
            VertexFormat.Mode.TRIANGLES, 256,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(RenderStateShard.f_285573_)
                    .m_110685_(RenderStateShard.f_110139_)
                    .m_110663_(RenderStateShard.f_110113_)
                    .m_110691_(false));
    /**
     * Uses the same "gui_triangles" name as GUI_TRIANGLES. It differs in its
     * PixelmonShaders.GUI_FXAA shader and in passing true rather than false to the final m_110691_
     * call, and guiTriangles picks between the two.
     */
    private static final RenderType GUI_TRIANGLES_FXAA = RenderType.m_173209_("gui_triangles",
            DefaultVertexFormat.f_85815_,
            VertexFormat.Mode.TRIANGLES, 256,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(PixelmonShaders.GUI_FXAA)
                    .m_110685_(RenderStateShard.f_110139_)
                    .m_110663_(RenderStateShard.f_110113_)
                    .m_110691_(true));
    private static final RenderType GUI_TRIANGLE_STRIP = RenderType.m_173209_("gui_triangle_strip",
            DefaultVertexFormat.f_85815_,
            VertexFormat.Mode.TRIANGLE_STRIP, 256,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(RenderStateShard.f_285573_)
                    .m_110685_(RenderStateShard.f_110139_)
                    .m_110663_(RenderStateShard.f_110113_)
                    .m_110691_(false));
    private static final RenderType GUI_LINES = RenderType.m_173209_("gui_lines",
            DefaultVertexFormat.f_166851_, VertexFormat.Mode.LINES, 256,
            RenderType.CompositeState.m_110628_()
                    .m_173292_(RenderStateShard.f_285573_)
                    .m_110685_(RenderStateShard.f_110139_)
                    .m_110663_(RenderStateShard.f_110113_)
                    .m_110673_(new RenderStateShard.LineStateShard(OptionalDouble.of(2)))
                    .m_110691_(false));
    /**
     * Outline types keyed by both texture and cull shard; the lambda is wrapped by a Util helper
     * before being stored, and outline(ResourceLocation) is the only caller shown, always with the
     * same cull shard.
     */
    private static final BiFunction<ResourceLocation, RenderStateShard.CullStateShard, RenderType> OUTLINE = Util.m_143821_((resource, culling) ->
            RenderType.m_173209_("outline", DefaultVertexFormat.f_85818_,
                    VertexFormat.Mode.QUADS, 256,
                    RenderType.CompositeState.m_110628_()
                            .m_173292_(RenderStateShard.f_173101_)
                            .m_173290_(new RenderStateShard.TextureStateShard(resource, false, false))
                            .m_110661_(culling)
                            .m_110663_(RenderStateShard.f_110113_)
                            .m_110675_(RenderStateShard.f_110123_)
                            .m_110691_(false)));
    /**
     * Default textured SMD type, produced per texture through a Util-wrapped function;
     * getSMDRenderType is its entry point.
     */
    private static final Function<ResourceLocation, RenderType> SMD = Util.m_143827_(texture ->
    {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173067_)
                .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                .m_110685_(RenderStateShard.f_110139_)
                .m_110661_(RenderStateShard.f_110110_)
                .m_110671_(RenderStateShard.f_110152_)
                .m_110677_(RenderStateShard.f_110154_)
                .m_110691_(true);
        // Uses the same vertex format and TRIANGLES mode as every other SMD and OBJ type here, so
        // one model mesh can be drawn with any of them.
        return RenderType.m_173215_("entity_smd", DefaultVertexFormat.f_85812_, VertexFormat.Mode.TRIANGLES, 256, true, false, state);
    });
    /**
     * Emissive SMD variant: it differs from SMD in its shader, cull, lightmap and one further
     * shard, and it passes false to m_110691_.
     */
    private static final Function<ResourceLocation, RenderType> SMD_EMISSIVE = Util.m_143827_(texture ->
    {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_234323_)
                .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                .m_110685_(RenderStateShard.f_110139_)
                .m_110661_(RenderStateShard.f_110158_)
                .m_110671_(RenderStateShard.f_110153_)
                .m_110677_(RenderStateShard.f_110154_)
                .m_110687_(RenderStateShard.f_110115_)
                .m_110691_(false);
        return RenderType.m_173215_("entity_emissive_smd", DefaultVertexFormat.f_85812_, VertexFormat.Mode.TRIANGLES, 256, true, false, state);
    });
    /**
     * Wireframe SMD variant. Its texturing shard changes the polygon mode on setup and passes 6914
     * back on clear, the same restore value every polygon-mode shard in this class uses. Without
     * the clear step, later geometry would keep the changed mode.
     */
    private static final Function<ResourceLocation, RenderType> WIRE_FRAME_SMD = Util.m_143827_(texture ->
    {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173067_)
                .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                .m_110685_(RenderStateShard.f_110139_)
                .m_110661_(RenderStateShard.f_110110_)
                .m_110671_(RenderStateShard.f_110152_)
                .m_110677_(RenderStateShard.f_110155_)
                .m_110687_(RenderStateShard.f_110115_)
                .m_110683_(new RenderStateShard.TexturingStateShard("wire_frame", () -> RenderSystem.polygonMode(1032, 6913), () -> RenderSystem.polygonMode(1032, 6914)))
                .m_110691_(false);
        return RenderType.m_173215_("entity_wireframe_smd", DefaultVertexFormat.f_85812_, VertexFormat.Mode.TRIANGLES, 256, true, false, state);
    });
    /**
     * Point-rendering SMD variant, with the same shards as SMD apart from the added texturing
     * shard and the final flag.
     */
    private static final Function<ResourceLocation, RenderType> VERTEX_SMD = Util.m_143827_(texture ->
    {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173067_)
                .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                .m_110685_(RenderStateShard.f_110139_)
                .m_110661_(RenderStateShard.f_110110_)
                .m_110671_(RenderStateShard.f_110152_)
                .m_110677_(RenderStateShard.f_110154_)
                .m_110683_(new RenderStateShard.TexturingStateShard("vertex", () -> {
                    // Point size is set before the polygon mode changes. The clear lambda restores
                    // only the polygon mode, not this size.
                    GL11.glPointSize(3.0F);
                    RenderSystem.polygonMode(1032, 6912);
                }, () -> RenderSystem.polygonMode(1032, 6914)))
                .m_110691_(false);
        return RenderType.m_173215_("entity_vertex_smd", DefaultVertexFormat.f_85812_, VertexFormat.Mode.TRIANGLES, 256, true, false, state);
    });

    /**
     * Always pairs the texture with cull shard f_110110_; use the BiFunction route if another
     * culling mode is ever needed.
     */
    public static RenderType outline(ResourceLocation resourceLocation) {
        return OUTLINE.apply(resourceLocation, RenderStateShard.f_110110_);
    }

    /**
     * Untextured outline built fresh on each call, with its own shader, vertex format and a
     * different shard in the m_110663_ slot; the culling shard comes from the caller.
     */
    public static RenderType outline(RenderStateShard.CullStateShard culling) {
        return RenderType.m_173209_("outline", DefaultVertexFormat.f_85815_,
                VertexFormat.Mode.QUADS, 256,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(RenderStateShard.f_173104_)
                        .m_110661_(culling)
                        .m_110663_(RenderStateShard.f_110111_)
                        .m_110675_(RenderStateShard.f_110123_)
                        .m_110691_(false));
    }

    /**
     * Builds a new SMD type on every call with a caller-chosen shader. The wireframe flag wins
     * over the vertex flag: wireframe true with vertex true gives the wireframe polygon mode and
     * leaves the point size untouched. With both false, only the provoking-vertex call runs.
     */
    public static RenderType getSMDRenderTypeWithShader(ResourceLocation texture, RenderStateShard.ShaderStateShard shader, boolean wireframe, boolean vertex) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(shader)
                .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                .m_110685_(RenderStateShard.f_110139_)
                .m_110661_(RenderStateShard.f_110110_)
                .m_110671_(RenderStateShard.f_110152_)
                .m_110677_(RenderStateShard.f_110154_)
                .m_110683_(new RenderStateShard.TexturingStateShard("wire_frame", () -> { GL32.glProvokingVertex(GL32.GL_FIRST_VERTEX_CONVENTION); if (wireframe) RenderSystem.polygonMode(1032, 6913); else if (vertex) { GL11.glPointSize(3.0F); RenderSystem.polygonMode(1032, 6912); }; }, () -> { if (wireframe || vertex) RenderSystem.polygonMode(1032, 6914); }))
                .m_110691_(false);
        return RenderType.m_173215_("entity_smd_shader", DefaultVertexFormat.f_85812_, VertexFormat.Mode.TRIANGLES, 256, true, false, state);
    }

    /**
     * Reads every manager, the model set, the resource manager and the font from the Minecraft
     * client at call time, so the returned context reflects whatever the client holds at that
     * moment; it is meant for building entity renderers outside the normal registration path.
     */
    public static EntityRendererProvider.Context createRenderingContext() {
        return new EntityRendererProvider.Context(Minecraft.m_91087_().m_91290_(), Minecraft.m_91087_().m_91291_(), Minecraft.m_91087_().m_91289_(), Minecraft.m_91087_().m_91290_().m_234586_(), Minecraft.m_91087_().m_91098_(), Minecraft.m_91087_().m_167973_(), Minecraft.m_91087_().f_91062_);
    }

    public static RenderType gui() {
        return GUI;
    }

    /**
     * Picks the FXAA-shaded triangle type when fxaa is true, otherwise the plain one; both are
     * shared static instances.
     */
    public static RenderType guiTriangles(boolean fxaa) {
        return fxaa ? GUI_TRIANGLES_FXAA : GUI_TRIANGLES;
    }

    public static RenderType guiTriangleStrip() {
        return GUI_TRIANGLE_STRIP;
    }

    public static RenderType guiLines() {
        return GUI_LINES;
    }

    public static RenderType triangleFan() {
        return TRIANGLE_FAN;
    }

    public static RenderType lineStrip() {
        return LINE_STRIP;
    }

    /**
     * Builds a new "pixelmon_lines" type on every call instead of returning the THIN_LINES field.
     * Its composite adds a cull shard and uses f_110111_ where that field uses f_285579_, so the
     * two are not interchangeable.
     */
    public static RenderType thinLines() {return RenderType.m_173209_("pixelmon_lines", DefaultVertexFormat.f_166851_, VertexFormat.Mode.LINES, 256, RenderType.CompositeState.m_110628_().m_173292_(RenderStateShard.f_173095_).m_110685_(RenderStateShard.f_110139_).m_110663_(RenderStateShard.f_110111_).m_110661_(RenderStateShard.f_110110_).m_110673_(new RenderStateShard.LineStateShard(OptionalDouble.of(1))).m_110691_(false));}

    /**
     * Triangle-fan type with no texture shard, rebuilt on every call.
     */
    public static RenderType getBellRenderType() {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173067_)
                .m_110685_(RenderStateShard.f_110139_)
                .m_110661_(RenderStateShard.f_110110_)
                .m_110671_(RenderStateShard.f_110153_)
                .m_110677_(RenderStateShard.f_110155_)
                .m_110687_(RenderStateShard.f_110115_)
                .m_110691_(true);
        return RenderType.m_173215_("bell_type", DefaultVertexFormat.f_85815_, VertexFormat.Mode.TRIANGLE_FAN, 256, false, false, state);
    }

    /**
     * All shards come from the caller and a new instance is built on each call; it pairs the
     * DEBUG_LINE_STRIP mode with the f_85816_ vertex format.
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
     * Same caller-supplied shard set as the debug line strip, but for plain triangles in the
     * f_85815_ format, and it passes true to m_110691_.
     */
    public static RenderType getTriangleRenderType(RenderStateShard.ShaderStateShard shading, RenderStateShard.TransparencyStateShard transparency, RenderStateShard.CullStateShard culling, RenderStateShard.LightmapStateShard lightmap, RenderStateShard.OverlayStateShard overlay) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(shading)
                .m_110685_(transparency)
                .m_110661_(culling)
                .m_110671_(lightmap)
                .m_110677_(overlay)
                .m_110691_(true);
        return RenderType.m_173215_("raw_triangles", DefaultVertexFormat.f_85815_, VertexFormat.Mode.TRIANGLES, 256, true, false, state);
    }

    /**
     * Quad counterpart of getTriangleRenderType that also takes the texture shard from the caller.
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
        return RenderType.m_173215_("raw_quads", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 256, true, false, state);
    }

    /**
     * Built on every call; it differs from the SMD type in its cull shard and uses an initial
     * buffer size of 512 rather than 256.
     */
    public static RenderType getSMDCulledRenderType(ResourceLocation texture) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173067_)
                .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                .m_110685_(RenderStateShard.f_110139_)
                .m_110661_(RenderStateShard.f_110158_)
                .m_110671_(RenderStateShard.f_110152_)
                .m_110677_(RenderStateShard.f_110154_)
                .m_110691_(true);
        return RenderType.m_173215_("entity_smd_culled", DefaultVertexFormat.f_85812_, VertexFormat.Mode.TRIANGLES, 512, true, false, state);
    }

    /**
     * Binds Resources.EMPTY_TEXTURE rather than a real texture, so the colour comes from the
     * vertices; its initial buffer size is 128, and its two boolean factory arguments are the
     * reverse of the other entity types' true, false.
     */
    public static RenderType getDroppedItemShadowRenderType() {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173068_)
                .m_173290_(new RenderStateShard.TextureStateShard(Resources.EMPTY_TEXTURE, false, false))
                .m_110685_(RenderStateShard.f_110139_)
                .m_110687_(RenderStateShard.f_110114_)
                .m_110691_(false);
        return RenderType.m_173215_("dropped_item_beam", DefaultVertexFormat.f_85811_, VertexFormat.Mode.QUADS, 128, false, true, state);
    }

    /**
     * Cached-per-texture path, unlike getSMDCulledRenderType and getOBJRenderType, which build a
     * new instance on every call.
     */
    public static RenderType getSMDRenderType(ResourceLocation texture) {
        return SMD.apply(texture);
    }

    public static RenderType getWireFrameSMDRenderType(ResourceLocation texture) {
        return WIRE_FRAME_SMD.apply(texture);
    }

    public static RenderType getSMDEmissiveRenderType(ResourceLocation texture) {
        return SMD_EMISSIVE.apply(texture);
    }

    public static RenderType getVertexSMDRenderType(ResourceLocation texture) {
        return VERTEX_SMD.apply(texture);
    }

    /**
     * Shares the shard list and vertex format of the SMD type but is built fresh on each call
     * under its own name.
     */
    public static RenderType getOBJRenderType(ResourceLocation texture) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173067_)
                .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                .m_110685_(RenderStateShard.f_110139_)
                .m_110661_(RenderStateShard.f_110110_)
                .m_110671_(RenderStateShard.f_110152_)
                .m_110677_(RenderStateShard.f_110154_)
                .m_110691_(true);
        return RenderType.m_173215_("entity_obj", DefaultVertexFormat.f_85812_, VertexFormat.Mode.TRIANGLES, 256, true, false, state);
    }

    /**
     * Same as getOBJRenderType except for its shader, its name, and false as the first boolean
     * factory argument.
     */
    public static RenderType getOBJRenderTypeUndelegated(ResourceLocation texture) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RenderStateShard.f_173101_)
                .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                .m_110685_(RenderStateShard.f_110139_)
                .m_110661_(RenderStateShard.f_110110_)
                .m_110671_(RenderStateShard.f_110152_)
                .m_110677_(RenderStateShard.f_110154_)
                .m_110691_(true);
        return RenderType.m_173215_("obj", DefaultVertexFormat.f_85812_, VertexFormat.Mode.TRIANGLES, 256, false, false, state);
    }

    /**
     * Draws with the GuiGraphics pose stack and buffer source. The light is either FULLBRIGHT or
     * the value the dispatcher computes for this entity at partialTicks.
     */
    public static <T extends Entity> void renderEntity(GuiGraphics graphics, T entity, boolean fullbright, float partialTicks) {
        EntityRenderDispatcher renderManager = Minecraft.m_91087_().m_91290_();
        // Looks up the renderer registered for the entity's type from the client's dispatcher, so
        // the entity must be a type the dispatcher knows.
        EntityRenderer<T> entityClassRenderObject = renderManager.m_114382_(entity);
        // The 0 passed here is fixed for every call, so only partialTicks varies between frames.
        entityClassRenderObject.m_7392_(entity, 0, partialTicks, graphics.m_280168_(),
                graphics.m_280091_(), fullbright ? FULLBRIGHT : renderManager.m_114394_(entity, partialTicks));
        // m_109911_ runs on the same buffer source the renderer just wrote into, so the entity's
        // vertices are handled before the method returns rather than left for a later batch.
        graphics.m_280091_().m_109911_();
    }

    /**
     * Variant for callers who own the pose stack and buffer source. packedLight is used as given
     * unless fullbright replaces it with FULLBRIGHT.
     */
    public static <T extends Entity> void renderEntity(PoseStack matrix, MultiBufferSource.BufferSource buffer, T entity, int packedLight, boolean fullbright, float partialTicks) {
        EntityRenderDispatcher renderManager = Minecraft.m_91087_().m_91290_();
        EntityRenderer<T> entityClassRenderObject = renderManager.m_114382_(entity);
        entityClassRenderObject.m_7392_(entity, 0, partialTicks, matrix, buffer, fullbright ? FULLBRIGHT : packedLight);
        buffer.m_109911_();
    }

    /**
     * Parses a single path string into a ResourceLocation, then defers to the ResourceLocation
     * overload.
     */
    public static Optional<Model> getModel(String path) {
        return getModel(ResourceLocationHelper.of(path));
    }

    /**
     * Builds the location from a separate namespace and path before deferring.
     */
    public static Optional<Model> getModel(String mod, String path) {
        return getModel(ResourceLocationHelper.of(mod, path));
    }

    /**
     * Only locations the Valve studio loader accepts are loaded, and a failed load becomes an
     * empty Optional rather than an exception. Callers therefore cannot tell "unsupported" from
     * "failed to load": both give empty.
     */
    public static Optional<Model> getModel(ResourceLocation resource) {
        if (ValveStudioModelLoader.INSTANCE.accepts(resource))
            try {
                // The loader is called with null as its first argument; a null result is also
                // turned into empty.
                return Optional.ofNullable(ValveStudioModelLoader.INSTANCE.loadModel(null, resource));
            } catch (GabeNewellException e) {
                return Optional.empty();
            }
        return Optional.empty();
    }

    /**
     * Emits every quad of a baked model, first the six face directions in Direction.values() order
     * and then the quads not tied to a face (direction null). The same tint, light and overlay
     * apply to all of them.
     */
    public static void renderBlockModel(PoseStack.Pose mat, VertexConsumer builder, @Nullable BlockState state, BakedModel model, float red,
                                        float green, float blue, int light, int overlay, ModelData modelData, RenderType type) {
        // A fixed seed keeps the model's random quad choices identical on every call, so
        // randomized models do not flicker between frames.
        RandomSource random = new LegacyRandomSource(42L);
        for (Direction direction : Direction.values()) {
            // The reseed happens before each getQuads call, so every face sees the same random
            // sequence no matter how many values earlier faces consumed.
            random.m_188584_(42L);
            renderQuadList(mat, builder, red, green, blue, model.getQuads(state, direction, random, modelData, type), light, overlay);
        }

        // Reset once more so the direction-less quads get the same starting state as each face.
        random.m_188584_(42L);
        renderQuadList(mat, builder, red, green, blue, model.getQuads(state, null, random, modelData, type), light, overlay);
    }

    /**
     * Writes each quad in list order with one shared colour, light and overlay, so the whole list
     * gets a uniform tint; an empty list writes nothing.
     */
    public static void renderQuadList(PoseStack.Pose mat, VertexConsumer builder, float r, float g, float b, List<BakedQuad> quads, int light, int overlay) {

        for (BakedQuad bakedquad : quads) {
            // Each colour component goes through Mth.m_14036_ with bounds 0 and 1 before reaching
            // the builder, for every quad.
            builder.m_85987_(mat, bakedquad, Mth.m_14036_(r, 0, 1), Mth.m_14036_(g, 0, 1), Mth.m_14036_(b, 0, 1), light, overlay);
        }
    }
}
