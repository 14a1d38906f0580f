/*
 * Draws an NPC with a player model skinned by a pluggable texture provider, and adds editor
 * controls for its two settings. slim and texture are the only serialized and compared state. The
 * model and the resolved texture location are built on first use and cached in transient fields.
 * Because those settings are final, every editor control builds a new handler instead of changing
 * this one. render interpolates limb swing, body and head yaw, and pitch. It then applies
 * setupRotations, the flip, scale and offset transforms, and finally poses and draws the cached
 * model.
 */
package com.pixelmonmod.pixelmon.api.model.type;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.texture.TextureProvider;
import com.pixelmonmod.pixelmon.api.texture.TextureProviderType;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.npc.editor.NPCEditorScreen;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.UpdateRenderingHandlerPacket;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.Objects;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.layouts.CommonLayouts;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class PlayerRenderingHandler implements RenderingHandler {
    public static final Codec<PlayerRenderingHandler> CODEC = RecordCodecBuilder
            .create(instance -> instance
                    .group(
                            Codec.BOOL.fieldOf("slim").forGetter(o -> o.slim),
                            TextureProvider.CODEC.fieldOf("texture").forGetter(o -> o.texture)
                    ).apply(instance, PlayerRenderingHandler::new));

    /**
     * Serialized by CODEC and used by equals and hashCode; both are final, so a change in setting
     * always means a new handler.
     */
    protected final boolean slim;
    protected final TextureProvider texture;

    /**
     * Built lazily by getPlayerModel and left out of CODEC, equals and hashCode.
     */
    protected transient PlayerModel<NPC> playerModel;
    /**
     * Filled once by getTexture and never reset, so the provider's later answers are not seen by
     * this instance.
     */
    protected transient ResourceLocation cachedTexture;

    public PlayerRenderingHandler(boolean slim, TextureProvider texture) {
        this.slim = slim;
        this.texture = texture;
        this.cachedTexture = null;
    }

    @Override
    public RenderingHandler copy() {
        // Starts from a fresh instance so that the copy builds its own model and texture cache.
        return new PlayerRenderingHandler(slim, texture);
    }
    
    @Override
    public Codec<? extends RenderingHandler> codec() {
        return CODEC;
    }

    @OnlyIn(Dist.CLIENT)
    public ResourceLocation texture() {
        return texture.getTexture();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void addScreenButtons(NPC npc, Font font, GridLayout.RowHelper rowHelper) {
        // Toggling sends the server a replacement handler with the chosen slim flag and the same
        // texture; the local button state is then updated to match.
        CycleButton<Boolean> slimButton = CycleButton.m_168896_(Component.m_237115_("npc.slim"),
                Component.m_237115_("npc.nonslim"))
                .m_168948_(slim)
                .m_168936_(0, 0, Minecraft.m_91087_().f_91080_.f_96543_ / 2, 20, Component.m_237113_("Slim"),
                        (button, value) -> {
                    NetworkHelper.sendToServer(new UpdateRenderingHandlerPacket(npc,
                            new PlayerRenderingHandler(value, texture)));
                    button.m_168892_(value);
                        });
        rowHelper.m_264139_(slimButton);

        // The choices are every registered texture-provider key. The current choice is looked up
        // with a TextureProviderType built from this texture's codec.
        Set<ResourceLocation> registry = PixelmonRegistry.getTextureProviders().getKeys();
        CycleButton<ResourceLocation> button = CycleButton.m_168894_(
                        resourceLocation -> Component.m_237113_(resourceLocation.toString()))
                .m_232502_(registry)
                .m_168948_(PixelmonRegistry.getTextureProviders().getKey(new TextureProviderType<>(texture.codec())))
                .m_168936_(0, 0, Minecraft.m_91087_().f_91080_.f_96543_ / 2, 20, Component.m_237113_("Display Type"),
                        (button2, value) -> {
                    // Changing the type replaces the NPC's handler locally with the chosen
                    // provider's default instance and keeps slim. It then calls back into the open
                    // screen, which must be an NPCEditorScreen for the cast to succeed.
                    npc.setRenderingHandler(withTexture(PixelmonRegistry.getTextureProviders().getValue(value).defaultInstance().get()));
                            ((NPCEditorScreen) Minecraft.m_91087_().f_91080_).m_7856_();
                        });
        rowHelper.m_264206_(
                CommonLayouts.m_294456_(font, button, Component.m_237115_("")),
                rowHelper.m_264551_().m_264356_());

        // Provider-specific controls report a new provider through this callback, which is sent to
        // the server as a handler that keeps this slim flag.
        texture.addScreenButtons(font, rowHelper,
                texture -> NetworkHelper.sendToServer(new UpdateRenderingHandlerPacket(npc,
                        withTexture(texture))));
    }

    /**
     * Keeps slim; the result starts with empty model and texture caches.
     */
    public PlayerRenderingHandler withTexture(TextureProvider texture) {
        return new PlayerRenderingHandler(this.slim, texture);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void render(NPC npc, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer,
            int packedLightIn) {
        poseStack.m_85836_();

        // Interpolates between ticks: a tick count of 100 with partialTicks 0.25 gives 100.25.
        float ageInTicks = (float) npc.f_19797_ + partialTicks;
        float limbSwingAmount = 0.0F;
        float limbSwing = 0.0F;

        // A seated rider keeps limb swing at zero, so its legs do not move.
        boolean riderSitting = npc.m_20159_()
                && npc.m_20202_() != null
                && npc.m_20202_().shouldRiderSit();
        if (!riderSitting && npc.m_6084_()) {
            limbSwingAmount = npc.f_267362_.m_267711_(partialTicks);
            limbSwing = npc.f_267362_.m_267590_(partialTicks);
            // When m_6162_ is true, the swing phase is tripled.
            if (npc.m_6162_()) {
                limbSwing *= 3.0F;
            }

            // The swing amount is capped at 1.0 so limb angles stay bounded.
            if (limbSwingAmount > 1.0F) {
                limbSwingAmount = 1.0F;
            }
        }

        float bodyYRot = Mth.m_14189_(partialTicks, npc.f_20884_, npc.f_20883_);
        float headYRot = Mth.m_14189_(partialTicks, npc.f_20886_, npc.f_20885_);
        // Head yaw relative to the body, for example head 30 and body 10 give 20.
        float netHeadYaw = headYRot - bodyYRot;
        float xRotation;
        // On a living vehicle the body follows the vehicle's yaw, and the head-to-body difference
        // is clamped to ±85. Past 50 degrees (2500 is 50 squared) the body turns a further fifth
        // of it. Example: head 100 and vehicle 0 give 85 after clamping, so the body is 15, then
        // 15 + 17 = 32, leaving netHeadYaw at 68.
        if (riderSitting && npc.m_20202_() instanceof LivingEntity livingentity) {
            bodyYRot = Mth.m_14189_(partialTicks, livingentity.f_20884_, livingentity.f_20883_);
            netHeadYaw = headYRot - bodyYRot;
            xRotation = Mth.m_14177_(netHeadYaw);
            if (xRotation < -85.0F) {
                xRotation = -85.0F;
            }

            if (xRotation >= 85.0F) {
                xRotation = 85.0F;
            }

            bodyYRot = headYRot - xRotation;
            if (xRotation * xRotation > 2500.0F) {
                bodyYRot += xRotation * 0.2F;
            }

            netHeadYaw = headYRot - bodyYRot;
        }

        // xRotation is reused here: the seated value only fed the yaw math and is now replaced by
        // the interpolated pitch.
        xRotation = Mth.m_14179_(partialTicks, npc.f_19860_, npc.m_146909_());
        // Negated so that pitch and head yaw stay consistent with the 180-degree flip applied in
        // setupRotations.
        if (this.isEntityUpsideDown(npc)) {
            xRotation *= -1.0F;
            netHeadYaw *= -1.0F;
        }

        // For a sleeping NPC with a known direction, the model is shifted opposite to that
        // direction by standing eye height minus 0.1.
        if (npc.m_217003_(Pose.SLEEPING)) {
            Direction direction = npc.m_21259_();
            if (direction != null) {
                float eyeOffset = npc.m_20236_(Pose.STANDING) - 0.1F;
                poseStack.m_252880_(-direction.m_122429_() * eyeOffset, 0.0F, -direction.m_122431_() * eyeOffset);
            }
        }

        // Order matters here. Rotations come first, then the (-1, -1, 1) and 0.9375 transforms,
        // then the -1.501 offset, so the offset is expressed in the already flipped and scaled
        // space.
        this.setupRotations(npc, poseStack, ageInTicks, bodyYRot, partialTicks);
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);

        float scale = 0.9375F;
        poseStack.m_85841_(scale,scale,scale);
        poseStack.m_252880_(0.0F, -1.501F, 0.0F);

        PlayerModel<NPC> model = getPlayerModel();

        // These flags are reset on every call because one cached model instance is reused across
        // renders.
        model.f_102609_ = riderSitting;
        model.f_102608_ = npc.m_21324_(partialTicks);
        model.f_102610_ = npc.m_6162_();

        model.m_6839_(npc, limbSwing, limbSwingAmount, partialTicks);
        model.m_6973_(npc, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, xRotation);
        // The render type comes from the cached texture location, so a new provider only shows up
        // through a new handler.
        RenderType rendertype = getPlayerModel().m_103119_(getTexture());
        int overlay = LivingEntityRenderer.m_115338_(npc, 0);
        model.m_7695_(poseStack, buffer.m_6299_(rendertype),
                packedLightIn, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
    }

    /**
     * Applies body yaw with an optional wobble unless the NPC is sleeping. It then applies at most
     * one more branch: a tilt while f_20919_ is positive, a roll and spin when m_21209_ is true, a
     * sleeping orientation, or an upside-down flip.
     */
    protected void setupRotations(NPC npc, PoseStack matrixStack, float bob, float yBodyRotation, float partialTicks) {
        if (isShaking(npc)) {
            // The wobble is cos(ticks × 3.25) scaled by 0.4π, so it swings about ±1.26 degrees.
            yBodyRotation += (float) (Math.cos((double) npc.f_19797_ * 3.25D) * Math.PI * (double) 0.4F);
        }

        if (!npc.m_217003_(Pose.SLEEPING)) {
            matrixStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - yBodyRotation));
        }

        if (npc.f_20919_ > 0) {
            // For example, f_20919_ of 5 with partialTicks 1 gives 5 / 20 × 1.6 = 0.4 before
            // Mth.m_14116_ and the cap at 1; the result then scales getFlipDegrees.
            float f = ((float) npc.f_20919_ + partialTicks - 1.0F) / 20.0F * 1.6F;
            f = Mth.m_14116_(f);
            if (f > 1.0F) {
                f = 1.0F;
            }

            matrixStack.m_252781_(Axis.f_252403_.m_252977_(f * getFlipDegrees(npc)));
        } else if (npc.m_21209_()) {
            matrixStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F - npc.m_146909_()));
            // The spin angle grows by 75 degrees per tick, counter to the positive direction.
            matrixStack.m_252781_(Axis.f_252436_.m_252977_((npc.f_19797_ + partialTicks) * -75.0F));
        } else if (npc.m_217003_(Pose.SLEEPING)) {
            Direction direction = npc.m_21259_();
            // Falls back to the body yaw when no direction is known.
            float f1 = direction != null ? this.sleepDirectionToRotation(direction) : yBodyRotation;
            matrixStack.m_252781_(Axis.f_252436_.m_252977_(f1));
            matrixStack.m_252781_(Axis.f_252403_.m_252977_(this.getFlipDegrees(npc)));
            matrixStack.m_252781_(Axis.f_252436_.m_252977_(270.0F));
        } else if (this.isEntityUpsideDown(npc)) {
            // Lifts the model by its height plus 0.1 before the 180-degree turn, so the flipped
            // model covers the same space.
            matrixStack.m_252880_(0.0F, npc.m_20206_() + 0.1F, 0.0F);
            matrixStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
        }

    }

    /**
     * Returns true when LivingEntityRenderer.m_194453_ does. It also returns true when a player,
     * or an entity with m_8077_ set, has a name that after ChatFormatting.m_126649_ equals one of
     * two fixed strings. A player in that case flips only while its CAPE model part is shown.
     */
    public boolean isEntityUpsideDown(LivingEntity entity) {
        if (LivingEntityRenderer.m_194453_(entity)) {
            return true;
        } else if ((entity instanceof Player || entity.m_8077_())
                && ("Bramwick".equals(ChatFormatting.m_126649_(entity.m_7755_().getString())) ||
                "Oltera".equals(ChatFormatting.m_126649_(entity.m_7755_().getString())))) {
            return !(entity instanceof Player) || ((Player) entity).m_36170_(PlayerModelPart.CAPE);
        } else {
            return false;
        }
    }

    private float getBodyYRot(NPC entity, float partialTicks) {
        float bodyYRot = Mth.m_14189_(partialTicks, entity.f_20884_, entity.f_20883_);
        float headYRot = Mth.m_14189_(partialTicks, entity.f_20886_, entity.f_20885_);
        boolean riderSitting = entity.m_20159_()
                && entity.m_20202_() != null
                && entity.m_20202_().shouldRiderSit();
        if(riderSitting && entity.m_20202_() instanceof LivingEntity livingEntity) {
            bodyYRot = Mth.m_14189_(partialTicks, livingEntity.f_20884_, livingEntity.f_20883_);
            float xRotation = Mth.m_14177_(headYRot-bodyYRot);
            if (xRotation < -85.0F) {
                xRotation = -85.0F;
            }

            if (xRotation >= 85.0F) {
                xRotation = 85.0F;
            }

            bodyYRot = headYRot - xRotation;
            if (xRotation * xRotation > 2500.0F) {
                bodyYRot += xRotation * 0.2F;
            }
        }
        return bodyYRot;
    }

    /**
     * Subclasses can override this and getFlipDegrees to change the wobble condition and the tilt
     * angle used by setupRotations.
     */
    protected boolean isShaking(NPC entity) {
        return entity.m_146890_();
    }

    protected float getFlipDegrees(NPC npc) {
        return 90.0F;
    }

    /**
     * Maps horizontal directions to yaw in 90-degree steps; UP and DOWN fall to the default of 0.
     */
    private float sleepDirectionToRotation(Direction direction) {
        switch(direction) {
            case SOUTH:
                return 90.0F;
            case WEST:
                return 0.0F;
            case NORTH:
                return 270.0F;
            case EAST:
                return 180.0F;
            default:
                return 0.0F;
        }
    }

    /**
     * Built once from a fresh rendering context, with the model layer chosen by slim. Since slim
     * is final, the cached model never needs rebuilding.
     */
    protected PlayerModel<NPC> getPlayerModel() {
        if (playerModel == null) {
            EntityRendererProvider.Context context = PixelmonRendering.createRenderingContext();
            playerModel = new PlayerModel<>(context
                    .m_174023_(slim ? ModelLayers.f_171166_ : ModelLayers.f_171162_), slim);
        }
        return playerModel;
    }

    protected ResourceLocation getTexture() {
        if (cachedTexture == null) {
            cachedTexture = texture.getTexture();
        }
        return cachedTexture;
    }

    /**
     * Compares only slim and texture, so handlers that differ only in their caches are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null || obj.getClass() != this.getClass()) return false;
        var that = (PlayerRenderingHandler) obj;
        return this.slim == that.slim &&
                Objects.equals(this.texture, that.texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(slim, texture);
    }

    @Override
    public String toString() {
        return "PlayerRenderingHandler[" +
                "slim=" + slim + ", " +
                "texture=" + texture + ']';
    }

}
