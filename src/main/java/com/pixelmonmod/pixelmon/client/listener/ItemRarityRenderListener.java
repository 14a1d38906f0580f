/*
 * Draws effects under and above dropped item entities on the client, hooked into name-tag
 * rendering and gated by a graphics config flag. onNameTagRender passes each item entity to
 * renderItemBeam, which derives an alpha from the viewer's distance, a colour from the stack's
 * rarity, and a spin angle from world time. It then draws three nested beam layers, each once
 * flipped by a half turn and once unflipped, followed by a pulsing Poké Ball sprite on the ground.
 * Every beam layer is built by renderBeam, which emits four side quads through
 * renderUpwardsGradientQuad and addVertex. Colours are cached per rarity in a shared map.
 */
package com.pixelmonmod.pixelmon.client.listener;

import com.google.common.collect.Maps;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;

import java.awt.Color;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

@Mod.EventBusSubscriber(
        modid = "pixelmon",
        bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = {Dist.CLIENT}
)
public class ItemRarityRenderListener {
    private static final float INNER_RADIUS = 0.05F;
    private static final float OUTER_RADIUS = 0.060000002F;
    private static final float BEAM_HEIGHT = 3.0F;
    private static final float Y_AXIS_OFFSET = 1.25F;
    // Filled lazily by getRarityColor, one entry per Rarity seen, and never cleared.
    private static final Map<Rarity, Color> RARITY_COLOR_MAP = Maps.newHashMap();

    public ItemRarityRenderListener() {
    }

    @SubscribeEvent
    public static void onNameTagRender(RenderNameTagEvent event) {
        if (!(event.getEntity() instanceof ItemEntity)) {
            return;
        }
        ItemEntity item = (ItemEntity) event.getEntity();
        if (PixelmonConfigProxy.getGraphics().isDroppedItemBeamsEnabled()) {
            // The world time read here drives the spin angle in renderItemBeam.
            renderItemBeam(event.getPoseStack(), event.getMultiBufferSource(), event.getPartialTick(), item.f_19853_.m_46467_(), item);
        }
    }

    private static void renderItemBeam(PoseStack stack, MultiBufferSource buffer, float partialTicks, long worldTime, ItemEntity item) {
        RenderSystem.enableDepthTest();
        // This is the value calculateBeamAlpha treats as a squared distance, so its 3 and 170
        // limits apply to squared values.
        double distance = Minecraft.m_91087_().f_91074_.m_20280_(item);
        float beamAlpha = ItemRarityRenderListener.calculateBeamAlpha(distance);
        // calculateBeamAlpha returns only 0 or 0.85, so this returns early exactly when the item
        // is out of range, before any m_85836_ call needs balancing.
        if (beamAlpha <= 0.01f) {
            return;
        }
        int entityTime = item.f_19797_;
        Color color = ItemRarityRenderListener.getRarityColor(item.m_32055_().m_41791_());
        // Converts 0–255 channels to the 0–1 range addVertex takes, e.g. 255 becomes 1.0 and 51
        // becomes 0.2.
        float red = (float)color.getRed() / 255.0f;
        float green = (float)color.getGreen() / 255.0f;
        float blue = (float)color.getBlue() / 255.0f;
        RenderType renderType = PixelmonRendering.getDroppedItemShadowRenderType();
        // The angle climbs 2.25 per tick, from -45 at the start of each 40-tick cycle to 45 at its
        // end, then jumps back. With partialTicks 0.5 at tick 10 it is (10 + 0.5) * 2.25 - 45 =
        // -21.375.
        float rotation = ((float)Math.floorMod(worldTime, 40L) + partialTicks) * 2.25f - 45.0f;
        // Turns by pi radians (180 degrees), which mirrors the beam to point downwards.
        Quaternionf halfTurnXRotation = Axis.f_252529_.m_252961_((float)Math.PI);
        // Each m_85836_ in this method is matched by a later m_85849_, five of each. The half turn
        // is applied inside an inner pair, so it reaches only the one renderBeam call in that
        // pair.
        stack.m_85836_();
        stack.m_85836_();
        stack.m_252781_(Axis.f_252436_.m_252977_(rotation));
        stack.m_252880_(0.0f, Y_AXIS_OFFSET, 0.0f);
        // Each beam layer is drawn twice: once flipped downwards and once upwards
        stack.m_85836_();
        stack.m_252781_(halfTurnXRotation);
        ItemRarityRenderListener.renderBeam(stack, buffer.m_6299_(renderType), red, green, blue, beamAlpha, BEAM_HEIGHT, 0.0f, INNER_RADIUS, INNER_RADIUS, 0.0f, -INNER_RADIUS, 0.0f, 0.0f, -INNER_RADIUS);
        stack.m_85849_();
        ItemRarityRenderListener.renderBeam(stack, buffer.m_6299_(renderType), red, green, blue, beamAlpha, BEAM_HEIGHT, 0.0f, INNER_RADIUS, INNER_RADIUS, 0.0f, -INNER_RADIUS, 0.0f, 0.0f, -INNER_RADIUS);
        stack.m_85836_();
        stack.m_252781_(halfTurnXRotation);
        // Outer layer, a square of half-width OUTER_RADIUS drawn at 40% of the beam alpha, wraps
        // the inner diamond of INNER_RADIUS.
        ItemRarityRenderListener.renderBeam(stack, buffer.m_6299_(renderType), red, green, blue, beamAlpha * 0.4f, BEAM_HEIGHT, -OUTER_RADIUS, -OUTER_RADIUS, OUTER_RADIUS, -OUTER_RADIUS, -0.05f, OUTER_RADIUS, OUTER_RADIUS, OUTER_RADIUS);
        stack.m_85849_();
        ItemRarityRenderListener.renderBeam(stack, buffer.m_6299_(renderType), red, green, blue, beamAlpha * 0.4f, BEAM_HEIGHT, -OUTER_RADIUS, -OUTER_RADIUS, OUTER_RADIUS, -OUTER_RADIUS, -0.05f, OUTER_RADIUS, OUTER_RADIUS, OUTER_RADIUS);
        stack.m_85836_();
        stack.m_252781_(halfTurnXRotation);
        // Thinnest core layer at full beam alpha, a diamond with half-width about 0.02.
        ItemRarityRenderListener.renderBeam(stack, buffer.m_6299_(renderType), red, green, blue, beamAlpha, BEAM_HEIGHT, 0.0f, 0.020000001f, 0.020000001f, 0.0f, -0.020000001f, 0.0f, 0.0f, -0.020000001f);
        stack.m_85849_();
        ItemRarityRenderListener.renderBeam(stack, buffer.m_6299_(renderType), red, green, blue, beamAlpha, BEAM_HEIGHT, 0.0f, 0.020000001f, 0.020000001f, 0.0f, -0.020000001f, 0.0f, 0.0f, -0.020000001f);
        stack.m_85849_();
        // Drawn before the last matching m_85849_, so the shadow keeps the spin and the
        // Y_AXIS_OFFSET lift but not the half turn.
        ItemRarityRenderListener.renderShadowUnderItem(item, stack, buffer, (float)entityTime, partialTicks, red, green, blue, beamAlpha);
        stack.m_85849_();
        RenderSystem.disableDepthTest();
    }

    // Beam is only visible between a minimum and maximum squared distance
    private static float calculateBeamAlpha(double distanceSquared) {
        float beamAlpha = 0.85f;
        int fadeDistance = 170;
        // Example: 2.5 gives 0, 100 gives 0.85, 200 gives 0.
        if (distanceSquared < 3.0 || distanceSquared > (double)fadeDistance) {
            beamAlpha = 0.0f;
        }
        return beamAlpha;
    }

    private static Color getRarityColor(Rarity rarity) {
        // The colour comes from applying the rarity's style modifier to Style.f_131099_ and
        // reading the resulting style's colour value. It is computed once per rarity and then
        // served from the map.
        return RARITY_COLOR_MAP.computeIfAbsent(rarity, inputRarity -> new Color(inputRarity.getStyleModifier().apply(Style.f_131099_).m_131135_().m_131265_()));
    }

    private static void renderShadowUnderItem(ItemEntity item, PoseStack stack, MultiBufferSource buffer, float entityTime, float partialTicks, float red, float green, float blue, float alpha) {
        if (!item.m_20096_()) {
            return;
        }
        // With c = |cos((time + partialTicks) / 10)| in [0, 1], the scale runs from 0.5625 at c =
        // 0 to about 0.816 at c = 1, repeating every 10π ≈ 31.4 ticks.
        float scale = (float)(0.75 * (Math.abs(Math.cos((entityTime + partialTicks) / 10.0f) * 0.44999998807907104) * 0.75 + 0.75));
        // Uses the same c, so the alpha pulses in step with the size. With alpha 0.85 it ranges
        // from about 0.221 at c = 0 to about 0.442 at c = 1.
        float beamAlpha = (float)(alpha * (Math.abs(Math.cos((entityTime + partialTicks) / 10.0f)) * 0.5 + 0.5) * 1.2999999523162842) * 0.4f;
        stack.m_85836_();
        // The tiny lift keeps the sprite just above the plane it is drawn on rather than exactly
        // on it.
        stack.m_252880_(0.0f, 0.001f, 0.0f);
        // The render type is built from the rarity's Poké Ball sprite, so each rarity tier shows a
        // different ball texture.
        ItemRarityRenderListener.renderGroundShadow(stack, buffer.m_6299_(RenderType.m_234338_(ItemRarityRenderListener.getPokeballTexture(item))), red, green, blue, beamAlpha, scale);
        stack.m_85849_();
    }

    private static ResourceLocation getPokeballTexture(ItemEntity item) {
        ResourceLocation guiSprite;
        // Rarity maps to ball as COMMON to Poke, UNCOMMON to Great, RARE to Ultra and EPIC to
        // Master. Any other Rarity value reaches the default branch and throws.
        switch (item.m_32055_().m_41791_()) {
            default: {
                throw new IncompatibleClassChangeError();
            }
            case COMMON: {
                guiSprite = PokeBallRegistry.POKE_BALL.getValueUnsafe().getGUISprite();
                break;
            }
            case UNCOMMON: {
                guiSprite = PokeBallRegistry.GREAT_BALL.getValueUnsafe().getGUISprite();
                break;
            }
            case RARE: {
                guiSprite = PokeBallRegistry.ULTRA_BALL.getValueUnsafe().getGUISprite();
                break;
            }
            case EPIC: {
                guiSprite = PokeBallRegistry.MASTER_BALL.getValueUnsafe().getGUISprite();
            }
        }
        return guiSprite;
    }

    private static void renderGroundShadow(PoseStack stack, VertexConsumer builder, float red, float green, float blue, float alpha, float radius) {
        PoseStack.Pose pose = stack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();
        // Lays a flat square from -radius to radius in x and z at height 0. UVs run 0 to 1 across
        // the corners, so the whole sprite is stretched over it.
        ItemRarityRenderListener.addVertex(matrix4f, matrix3f, builder, red, green, blue, alpha, 0.0f, -radius, -radius, 0.0f, 0.0f);
        ItemRarityRenderListener.addVertex(matrix4f, matrix3f, builder, red, green, blue, alpha, 0.0f, -radius, radius, 0.0f, 1.0f);
        ItemRarityRenderListener.addVertex(matrix4f, matrix3f, builder, red, green, blue, alpha, 0.0f, radius, radius, 1.0f, 1.0f);
        ItemRarityRenderListener.addVertex(matrix4f, matrix3f, builder, red, green, blue, alpha, 0.0f, radius, -radius, 1.0f, 0.0f);
    }

    private static void renderBeam(PoseStack stack, VertexConsumer builder, float red, float green, float blue, float alpha, float height, float x0, float z0, float x1, float z1, float x2, float z2, float x3, float z3) {
        PoseStack.Pose pose = stack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();
        // The corners form four sides, pairing 0–1, 3–2, 1–3 and 2–0. For the inner diamond this
        // links (0,0.05), (0.05,0), (0,-0.05) and (-0.05,0) around the centre.
        ItemRarityRenderListener.renderUpwardsGradientQuad(matrix4f, matrix3f, builder, red, green, blue, alpha, height, x0, z0, x1, z1);
        ItemRarityRenderListener.renderUpwardsGradientQuad(matrix4f, matrix3f, builder, red, green, blue, alpha, height, x3, z3, x2, z2);
        ItemRarityRenderListener.renderUpwardsGradientQuad(matrix4f, matrix3f, builder, red, green, blue, alpha, height, x1, z1, x3, z3);
        ItemRarityRenderListener.renderUpwardsGradientQuad(matrix4f, matrix3f, builder, red, green, blue, alpha, height, x2, z2, x0, z0);
    }

    // Quad fading from full alpha at the base to transparent at the top
    private static void renderUpwardsGradientQuad(Matrix4f pose, Matrix3f normal, VertexConsumer builder, float red, float green, float blue, float alpha, float y, float x1, float z1, float x2, float z2) {
        // The two top vertices sit at height y with alpha 0, and the two base vertices sit at 0
        // with the given alpha.
        ItemRarityRenderListener.addVertex(pose, normal, builder, red, green, blue, 0.0f, y, x1, z1, 1.0f, 0.0f);
        ItemRarityRenderListener.addVertex(pose, normal, builder, red, green, blue, alpha, 0.0f, x1, z1, 1.0f, 1.0f);
        ItemRarityRenderListener.addVertex(pose, normal, builder, red, green, blue, alpha, 0.0f, x2, z2, 0.0f, 1.0f);
        ItemRarityRenderListener.addVertex(pose, normal, builder, red, green, blue, 0.0f, y, x2, z2, 0.0f, 0.0f);
    }

    // The argument order is alpha, y, x, z, so y comes before x and z. Callers pass the height as
    // the eighth argument.
    private static void addVertex(Matrix4f pose, Matrix3f normal, VertexConsumer builder, float red, float green, float blue, float alpha, float y, float x, float z, float u, float v) {
        // Every vertex gets the same upward normal (0, 1, 0) and the same fixed light value,
        // whichever way its face points.
        builder.m_252986_(pose, x, y, z).m_85950_(red, green, blue, alpha).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_252939_(normal, 0.0f, 1.0f, 0.0f).m_5752_();
    }
}
