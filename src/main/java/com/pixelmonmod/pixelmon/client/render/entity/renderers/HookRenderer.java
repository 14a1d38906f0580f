/*
 * Draws a HookEntity as a bobber quad that faces the camera, plus a black sagging line from its
 * owner's hand to the hook. For the local player who owns the hook, it also draws a floating text
 * label built from the hook's synced state. Other FishingHook instances produce no output here.
 * The render method finds the line start in one of two ways: from the view rotation and an option
 * value when the view check passes for the local player, or from body yaw and fixed hand offsets
 * otherwise. m_253251_ emits the bobber vertices, and stringVertex emits points along a curve
 * whose parameter comes from m_114690_.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.entities.projectiles.HookEntity;
import com.pixelmonmod.pixelmon.items.FishingRodItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.FishingHookRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class HookRenderer extends FishingHookRenderer {
    /**
     * The same texture feeds both m_5478_ and RENDER_TYPE, so the reported texture and the drawn
     * one stay the same.
     */
    private static final ResourceLocation BOBBER = ResourceLocationHelper.of("textures/entity/fishing_hook.png");
    private static final RenderType RENDER_TYPE = RenderType.m_110452_(BOBBER);

    public HookRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager);
    }

    @Override
    public ResourceLocation m_5478_(FishingHook entity) {
        return BOBBER;
    }

    /**
     * Returns true in every case, so frustum culling never hides the hook or its line; m_5523_
     * forwards here.
     */
    public boolean shouldRender(FishingHook p_225626_1_, Frustum p_225626_2_, double p_225626_3_, double p_225626_5_, double p_225626_7_) {
        return true;
    }

    @Override
    public void m_7392_(FishingHook entityIn, float entityYaw, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn) {
        if (entityIn instanceof HookEntity) {
            HookEntity hook = (HookEntity)entityIn;
            Player playerentity = entityIn.m_37168_();
            // With no owner there is no anchor, so the bobber and the line are skipped, though the
            // label check below still runs.
            if (playerentity != null) {
                // There are two pushes: the inner one is popped right after the bobber quad so the
                // line uses the unscaled, unrotated pose, and the outer one is popped once the
                // line is done.
                matrixStackIn.m_85836_();
                matrixStackIn.m_85836_();
                // Shrinks the unit quad built by m_253251_ to a 0.5-block square.
                matrixStackIn.m_85841_(0.5F, 0.5F, 0.5F);
                matrixStackIn.m_252781_(this.f_114476_.m_253208_());
                matrixStackIn.m_252781_(Axis.f_252436_.m_252977_(180.0F));
                PoseStack.Pose pose = matrixStackIn.m_85850_();
                Matrix4f matrix4f = pose.m_252922_();
                Matrix3f matrix3f = pose.m_252943_();
                VertexConsumer ivertexbuilder = bufferIn.m_6299_(RENDER_TYPE);
                // The corners are centred by m_253251_ to (-0.5,-0.5), (0.5,-0.5), (0.5,0.5),
                // (-0.5,0.5); v is 1 at the bottom row and 0 at the top row.
                m_253251_(ivertexbuilder, matrix4f, matrix3f, packedLightIn, 0.0F, 0, 0, 1);
                m_253251_(ivertexbuilder, matrix4f, matrix3f, packedLightIn, 1.0F, 0, 1, 1);
                m_253251_(ivertexbuilder, matrix4f, matrix3f, packedLightIn, 1.0F, 1, 1, 0);
                m_253251_(ivertexbuilder, matrix4f, matrix3f, packedLightIn, 0.0F, 1, 0, 0);
                matrixStackIn.m_85849_();
                // The base value is 1 when the main arm is RIGHT and -1 otherwise; it is negated
                // when the main-hand item is not a FishingRodItem, so a right-armed player holding
                // something else in the main hand gets -1.
                int handSide = playerentity.m_5737_() == HumanoidArm.RIGHT ? 1 : -1;
                ItemStack itemstack = playerentity.m_21205_();
                if (!(itemstack.m_41720_() instanceof FishingRodItem)) {
                    handSide = -handSide;
                }

                float attackAnim = playerentity.m_21324_(partialTicks);
                // sin(sqrt(a)*pi) is 0 at a=0 and a=1 and peaks at 1 when a=0.25, so the line
                // start bobs once per swing.
                float swingAmount = Mth.m_14031_(Mth.m_14116_(attackAnim) * 3.1415927F);
                float bodyYawRadians = Mth.m_14179_(partialTicks, playerentity.f_20884_, playerentity.f_20883_) * 0.017453292F;
                double bodyYawSin = Mth.m_14031_(bodyYawRadians);
                double bodyYawCos = Mth.m_14089_(bodyYawRadians);
                // The signed 0.35 sideways and 0.8 forward offsets are rotated by body yaw in the
                // else branch.
                double sideOffset = (double)handSide * 0.35D;
                double forwardOffset = 0.8D;
                double lineStartX;
                double lineStartY;
                double lineStartZ;
                float lineStartYOffset;
                if ((this.f_114476_.f_114360_ == null || this.f_114476_.f_114360_.m_92176_().m_90612_()) && playerentity == Minecraft.m_91087_().f_91074_) {
                    double fovScale = this.f_114476_.f_114360_.m_231837_().m_231551_().intValue();
                    // The integer option value is turned into a fraction, e.g. 70 becomes 0.7,
                    // which scales the sideways and vertical offsets.
                    fovScale /= 100.0D;
                    Vec3 vector3d = new Vec3((double)handSide * -0.36D * fovScale, -0.045D * fovScale, 0.4D);
                    // The offset is rotated by the interpolated pitch and yaw (degrees times
                    // 0.017453292 gives radians), then nudged by the swing.
                    vector3d = vector3d.m_82496_(-Mth.m_14179_(partialTicks, playerentity.f_19860_, playerentity.f_19858_) * 0.017453292F);
                    vector3d = vector3d.m_82524_(-Mth.m_14179_(partialTicks, playerentity.f_19859_, playerentity.f_19857_) * 0.017453292F);
                    vector3d = vector3d.m_82524_(swingAmount * 0.5F);
                    vector3d = vector3d.m_82496_(-swingAmount * 0.7F);
                    lineStartX = Mth.m_14139_(partialTicks, playerentity.f_19854_, playerentity.m_20185_()) + vector3d.f_82479_;
                    lineStartY = Mth.m_14139_(partialTicks, playerentity.f_19855_, playerentity.m_20186_()) + vector3d.f_82480_;
                    lineStartZ = Mth.m_14139_(partialTicks, playerentity.f_19856_, playerentity.m_20189_()) + vector3d.f_82481_;
                    // Eye height is not added to lineStartY here; it enters through
                    // lineStartYOffset when dy is computed.
                    lineStartYOffset = playerentity.m_20192_();
                } else {
                    lineStartX = Mth.m_14139_(partialTicks, playerentity.f_19854_, playerentity.m_20185_()) - bodyYawCos * sideOffset - bodyYawSin * forwardOffset;
                    // Interpolated Y plus eye height, lowered by 0.45.
                    lineStartY = playerentity.f_19855_ + (double)playerentity.m_20192_() + (playerentity.m_20186_() - playerentity.f_19855_) * (double)partialTicks - 0.45D;
                    lineStartZ = Mth.m_14139_(partialTicks, playerentity.f_19856_, playerentity.m_20189_()) - bodyYawSin * sideOffset + bodyYawCos * forwardOffset;
                    // Lowers the line start by 0.1875 when m_6047_ is true.
                    lineStartYOffset = playerentity.m_6047_() ? -0.1875F : 0.0F;
                }

                double hookX = Mth.m_14139_(partialTicks, entityIn.f_19854_, entityIn.m_20185_());
                // The 0.25 raise is matched by the 0.25 that stringVertex adds, so the curve runs
                // from hook Y + 0.25 at t=0 to the exact line start at t=1.
                double hookY = Mth.m_14139_(partialTicks, entityIn.f_19855_, entityIn.m_20186_()) + 0.25D;
                double hookZ = Mth.m_14139_(partialTicks, entityIn.f_19856_, entityIn.m_20189_());
                float dx = (float)(lineStartX - hookX);
                float dy = (float)(lineStartY - hookY) + lineStartYOffset;
                float dz = (float)(lineStartZ - hookZ);
                VertexConsumer lineBuilder = bufferIn.m_6299_(RenderType.m_285907_());
                Matrix4f lineMatrix = matrixStackIn.m_85850_().m_252922_();
                // Each of the 16 segments emits a pair of points at l/16 and (l+1)/16, e.g. l=3
                // gives 0.1875 and 0.25, for 32 vertices in total.
                int segments = 16;

                for(int l = 0; l < segments; ++l) {
                    stringVertex(dx, dy, dz, lineBuilder, lineMatrix, m_114690_(l, segments));
                    stringVertex(dx, dy, dz, lineBuilder, lineMatrix, m_114690_(l + 1, segments));
                }

                matrixStackIn.m_85849_();
            }

            // A state of -1 hides the label; the value is read from the entity's synced data.
            int state = hook.m_20088_().m_135370_(HookEntity.DATA_HOOK_STATE);
            // The label is shown only to the player who owns this hook.
            if (state != -1 && Minecraft.m_91087_().f_91074_ == hook.m_37168_()) {
                Font fontRendererIn = this.m_114481_();
                float distance = 1.6F;
                // 0.02 * 1.6 = 0.032 world units per font unit.
                float textScale = 0.02F * distance;
                matrixStackIn.m_85836_();
                matrixStackIn.m_252880_(0.0F, 1.0F, 0.0F);
                matrixStackIn.m_252781_(this.f_114476_.m_253208_());
                // The negative X and Y scales flip font space so the text reads upright and
                // unmirrored after the camera rotation.
                matrixStackIn.m_85841_(-textScale, -textScale, textScale);
                String chars = ". . .";
                // In state 0 the dots grow with getDotsShowing: 0 gives ".", 1 gives ". .", and
                // anything else gives ". . .". Negative states other than -1 keep the default ". .
                // .".
                if (state == 0) {
                    if (hook.getDotsShowing() == 0) {
                        chars = ".";
                    } else if (hook.getDotsShowing() == 1) {
                        chars = ". .";
                    } else {
                        chars = ". . .";
                    }
                } else if (state > 0) {
                    chars = "!";

                    // State n gives n exclamation marks separated by spaces, e.g. 3 gives "! ! !".
                    for(int i = 1; i < state; ++i) {
                        chars = chars + " !";
                    }
                }

                // Half the string width moved left centres the text on the hook; the +1 below
                // shifts it one unit right.
                float textX = (float)(-fontRendererIn.m_92895_(chars)) / 2.0F;
                fontRendererIn.m_272077_(Component.m_237113_(chars), textX + 1.0F, 0.0F, -1, false, matrixStackIn.m_85850_().m_252922_(), bufferIn, Font.DisplayMode.NORMAL, 0, packedLightIn);
                // Turns depth writing back on and blending off after the text draw.
                RenderSystem.depthMask(true);
                RenderSystem.disableBlend();
                matrixStackIn.m_85849_();
            }
        }

    }

    /**
     * Maps segment index i of k onto [0,1].
     */
    private static float m_114690_(int i, int k) {
        return (float)i / (float)k;
    }

    private static void m_253251_(VertexConsumer p_229119_0_, Matrix4f p_229119_1_, Matrix3f p_229119_2_, int p_229119_3_, float p_229119_4_, int p_229119_5_, int p_229119_6_, int p_229119_7_) {
        // x and y are shifted by -0.5 so the quad is centred on the pose origin; the colour is
        // opaque white and the normal points along +Y.
        p_229119_0_.m_252986_(p_229119_1_, p_229119_4_ - 0.5F, (float)p_229119_5_ - 0.5F, 0.0F).m_6122_(255, 255, 255, 255).m_7421_((float)p_229119_6_, (float)p_229119_7_).m_86008_(OverlayTexture.f_118083_).m_85969_(p_229119_3_).m_252939_(p_229119_2_, 0.0F, 1.0F, 0.0F).m_5752_();
    }

    private static void stringVertex(float p_229120_0_, float p_229120_1_, float p_229120_2_, VertexConsumer p_229120_3_, Matrix4f p_229120_4_, float p_229120_5_) {
        // x and z grow linearly with t, while y follows dy*(t²+t)/2, which makes the line sag; at
        // t=0.5 that is 0.375*dy, plus 0.25.
        p_229120_3_.m_252986_(p_229120_4_, p_229120_0_ * p_229120_5_, p_229120_1_ * (p_229120_5_ * p_229120_5_ + p_229120_5_) * 0.5F + 0.25F, p_229120_2_ * p_229120_5_).m_6122_(0, 0, 0, 255).m_5752_();
    }

    /**
     * Forwards to shouldRender, so culling always reports visible.
     */
    public boolean m_5523_(FishingHook entity, Frustum p_225626_2_, double p_225626_3_, double p_225626_5_, double p_225626_7_) {
        return shouldRender(entity, p_225626_2_, p_225626_3_, p_225626_5_, p_225626_7_);
    }
}
