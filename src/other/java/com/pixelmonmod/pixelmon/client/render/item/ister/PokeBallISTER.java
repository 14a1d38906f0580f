/*
 * Draws a Poké Ball item either as the animated 3D ball model or as the flat baked item model,
 * chosen per view type. Nothing is drawn without a loaded client world, with an empty ball
 * registry, or when the stack yields no ball. The 3D path builds a transform for each view,
 * applies a shared final scale, and renders the ball's model with its own texture. The other path
 * hands the stack to the vanilla item renderer.
 */
package com.pixelmonmod.pixelmon.client.render.item.ister;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.client.models.pokeballs.ModelPokeballs;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.items.PokeBallPart;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.world.World;

public class PokeBallISTER extends ItemStackTileEntityRenderer {
    public void func_239207_a_(ItemStack stack, ItemCameraTransforms.TransformType transformType, MatrixStack matrix, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        World level = Minecraft.func_71410_x().field_71441_e;
        if (level != null) {
            // An empty registry returns before any matrix or render state is touched.
            if (PokeBallRegistry.getAll().isEmpty()) {
                return;
            }

            // getPokeBall gives an Optional, so a stack with no ball skips the lambda and draws
            // nothing.
            PokeBallPart.getPokeBall(stack).ifPresent((pokeball) -> {
                matrix.func_227860_a_();
                RenderSystem.enableBlend();
                RenderSystem.blendFunc(770, 771);
                // The 3D model is used only when the graphics option is on and the view is neither
                // GUI nor FIXED, so those two views always get the flat model.
                if (PixelmonConfigProxy.getGraphics().isPokeBalls3DInHand() && transformType != ItemCameraTransforms.TransformType.GUI && transformType != ItemCameraTransforms.TransformType.FIXED) {
                    if (transformType == ItemCameraTransforms.TransformType.GROUND) {
                        matrix.func_227861_a_(0.5D, 0.375D, 0.5D);
                        matrix.func_227862_a_(0.6F, 0.6F, 0.6F);
                    } else if (transformType == ItemCameraTransforms.TransformType.HEAD) {
                        matrix.func_227863_a_(QuaternionHelper.fromEuler(180.0F, 0.0F, 1.0F, 0.0F));
                        matrix.func_227861_a_(-0.5D, 0.0D, -0.5D);
                        matrix.func_227862_a_(3.5F, 3.5F, 3.5F);
                    } else {
                        // Hand views all start from this offset. The branches below split on
                        // func_241716_a_ and mirror values for FIRST_PERSON_LEFT_HAND: for
                        // example, x +0.15 with a second angle of -60 on the other hand becomes x
                        // -0.15 with 60 on the left.
                        matrix.func_227861_a_(0.5D, 0.20000000298023224D, 0.550000011920929D);
                        if (transformType.func_241716_a_()) {
                            boolean left = transformType == ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND;
                            matrix.func_227861_a_(left ? -0.15000000596046448D : 0.15000000596046448D, 0.32499998807907104D, 0.0D);
                            matrix.func_227863_a_(new Quaternion(-20.0F, left ? 60.0F : -60.0F, left ? 5.0F : -5.0F, true));
                        } else {
                            matrix.func_227861_a_(0.0D, 0.32499998807907104D, 0.05000000074505806D);
                            matrix.func_227862_a_(0.7F, 0.7F, 0.7F);
                        }
                    }

                    // This scale multiplies whatever the view set above. Ground gives 0.6 × 0.006
                    // = 0.0036, the other hand views 0.7 × 0.006 = 0.0042, and head 3.5 × 0.006 =
                    // 0.021, while the func_241716_a_ views stay at 0.006.
                    matrix.func_227862_a_(0.006F, 0.006F, 0.006F);
                    // Vertices go to a buffer keyed by the ball's model texture, not by the item's
                    // texture.
                    IVertexBuilder verts = buffer.getBuffer(PixelmonRendering.getSMDRenderType(pokeball.getModelTexture()));
                    ((ModelPokeballs)pokeball.getModelHolder().getModel()).getTheModel().animate();
                    ((ModelPokeballs)pokeball.getModelHolder().getModel()).func_225598_a_(matrix, verts, combinedLight, combinedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
                    matrix.func_227865_b_();
                } else {
                    Minecraft mc = Minecraft.func_71410_x();
                    ItemRenderer ir = mc.func_175599_af();
                    // The baked model is looked up for this stack together with the current client
                    // world and player.
                    IBakedModel model = ir.func_184393_a(stack, mc.field_71441_e, mc.field_71439_g);
                    RenderType rendertype = RenderTypeLookup.func_239219_a_(stack, true);
                    IVertexBuilder ivertexbuilder = ItemRenderer.func_239391_c_(buffer, rendertype, true, stack.func_77962_s());
                    ir.func_229114_a_(model, stack, combinedLight, combinedOverlay, matrix, ivertexbuilder);
                    // Each branch closes the matrix call made at the start of the lambda, so every
                    // path that opens it closes it exactly once.
                    matrix.func_227865_b_();
                }
            });
        }
    }
}
