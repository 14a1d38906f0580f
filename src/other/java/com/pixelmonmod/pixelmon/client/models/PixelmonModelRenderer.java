/*
 * A model part that draws its ModelCustomWrapper objects and its child parts under a pose built
 * from offsets, scaled translation values and up to three rotations. A transparency set through
 * setTransparent replaces the caller's alpha for every wrapper. The scale field multiplies the
 * translation and is passed to every wrapper. Each offset or translation applied to the PoseStack
 * is reversed or closed by m_85849_ before the method returns.
 */
package com.pixelmonmod.pixelmon.client.models;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;

import java.util.ArrayList;
import java.util.Collections;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;

public class PixelmonModelRenderer extends ModelPart {
    public String label;
    /**
     * Wrappers are drawn in insertion order.
     */
    public ArrayList<ModelCustomWrapper> objs = new ArrayList<>();
    /**
     * Once set to true it stays true, because setTransparent never resets it.
     */
    private boolean isTransparent = false;
    private float transparency;
    public double offsetX;
    public double offsetY;
    public double offsetZ;
    public boolean isHidden;
    /**
     * Multiplies the translation values and is passed to each wrapper; 1.0 leaves the translation
     * unchanged.
     */
    public float scale = 1.0F;
    private final Model model;

    public PixelmonModelRenderer(Model model, String label) {
        super(Collections.emptyList(), ImmutableMap.of());

        this.model = model;
        this.label = label;
    }

    public PixelmonModelRenderer(Model model) {
        this(model, "");
    }

    public PixelmonModelRenderer(Model model, String label, int texOffX, int texOffY) {
        super(Collections.emptyList(), ImmutableMap.of());

        this.model = model;
        this.label = label;
    }

    public void addCustomModel(ModelCustomWrapper model) {
        this.objs.add(model);
    }

    /**
     * Values of 0 or below are ignored and leave the previous state. After setTransparent(0.4F)
     * every wrapper draws with alpha 0.4, whatever alpha the caller passes.
     */
    public void setTransparent(float transparency) {
        if (transparency > 0.0F) {
            this.isTransparent = true;
            this.transparency = transparency;
        }
    }

    public boolean isTransparent() {
        return this.isTransparent;
    }

    public Model getModel() {
        return model;
    }

    @Override
    public void m_104306_(PoseStack matrix, VertexConsumer buffer, int packedLight, int packedOverlay, float red,
                          float green, float blue, float alpha) {
        // This m_85836_ pairs with the m_85849_ at the end; both run even when the part is hidden
        // or f_104207_ is false, and then nothing is drawn.
        matrix.m_85836_();
        float scale = this.scale;
        if (!this.isHidden && this.f_104207_) {
            matrix.m_85837_(this.offsetX, this.offsetY, this.offsetZ);
            // Three cases: with no rotation and no translation the part draws in place; with no
            // rotation but a translation it shifts by the scaled values and shifts back; with any
            // non-zero rotation it uses its own nested m_85836_/m_85849_ pair.
            if (this.f_104203_ == 0.0F && this.f_104204_ == 0.0F && this.f_104205_ == 0.0F) {
                if (this.f_104200_ == 0.0F && this.f_104201_ == 0.0F && this.f_104202_ == 0.0F) {
                    this.renderCustomModels(matrix, buffer, packedLight, packedOverlay, red, green, blue, alpha, scale,
                                            Minecraft.m_91087_().m_91296_());
                    if (this.f_104213_ != null) {
                        // Children go through m_104301_, which for PixelmonModelRenderer children
                        // draws with colour 1, 1, 1, 1 rather than this call's colour and alpha.
                        for (int i = 0; i < this.f_104213_.size(); ++i) {
                            ((ModelPart) this.f_104213_.get(i)).m_104301_(matrix, buffer, packedLight,
                                                                                       packedOverlay);
                        }
                    }
                } else {
                    // Translation values are multiplied by scale, so f_104201_ = 8 with scale 0.5
                    // moves by 4; the negated move after drawing returns the pose to where it was.
                    matrix.m_252880_(this.f_104200_ * scale, this.f_104201_ * scale, this.f_104202_ * scale);

                    this.renderCustomModels(matrix, buffer, packedLight, packedOverlay, red, green, blue, alpha, scale,
                                            Minecraft.m_91087_().m_91296_());
                    if (this.f_104213_ != null) {
                        for (int i = 0; i < this.f_104213_.size(); ++i) {
                            ((ModelPart) this.f_104213_.get(i)).m_104301_(matrix, buffer, packedLight,
                                                                                       packedOverlay);
                        }
                    }
                    matrix.m_252880_(-this.f_104200_ * scale, -this.f_104201_ * scale,
                                     -this.f_104202_ * scale);
                }
            } else {
                matrix.m_85836_();
                matrix.m_252880_(this.f_104200_ * scale, this.f_104201_ * scale, this.f_104202_ * scale);

                // Rotations are applied in the order f_104204_, f_104205_, f_104203_ with axis
                // arguments (0,1,0), (0,0,1) and (1,0,0); reordering them changes the final pose.
                // 57.295776 is 180/π, turning radians into degrees, so 1.5708 becomes about 90.
                if (this.f_104204_ != 0.0F) {
                    matrix.m_252781_(QuaternionHelper.fromEuler(this.f_104204_ * 57.295776F, 0.0F, 1.0F, 0.0F));
                }

                if (this.f_104205_ != 0.0F) {
                    matrix.m_252781_(QuaternionHelper.fromEuler(this.f_104205_ * 57.295776F, 0.0F, 0.0F, 1.0F));
                }

                if (this.f_104203_ != 0.0F) {
                    matrix.m_252781_(QuaternionHelper.fromEuler(this.f_104203_ * 57.295776F, 1.0F, 0.0F, 0.0F));
                }
                this.renderCustomModels(matrix, buffer, packedLight, packedOverlay, red, green, blue, alpha, scale,
                                        Minecraft.m_91087_().m_91296_());

                if (this.f_104213_ != null) {
                    for (int i = 0; i < this.f_104213_.size(); ++i) {
                        ((ModelPart) this.f_104213_.get(i)).m_104301_(matrix, buffer, packedLight, packedOverlay);
                    }
                }

                // Closes the nested m_85836_ of this branch, so no negated translation follows
                // here, unlike the branch above.
                matrix.m_85849_();
            }
            // Reverses the offset applied at the start, inside the outer pair.
            matrix.m_85837_(-this.offsetX, -this.offsetY, -this.offsetZ);
        }

        matrix.m_85849_();
    }

    @Override
    public void m_104301_(PoseStack matrix, VertexConsumer buffer, int packedLight,
                                   int packedOverlay) {
        // Draws with colour and alpha 1.0; a transparency set on this part still replaces that
        // alpha.
        m_104306_(matrix, buffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    protected void renderCustomModels(PoseStack matrix, VertexConsumer buffer, int packedLight,
                                      int packedOverlay, float red, float green, float blue, float alpha, float scale,
                                      float partialTick) {
        matrix.m_85836_();
        for (ModelCustomWrapper obj : this.objs) {
            // The transparent case swaps only the alpha; the colour and the scale passed in reach
            // each wrapper unchanged.
            if (this.isTransparent) {
                obj.render(matrix, buffer, packedLight, packedOverlay, red, green, blue, this.transparency, scale);
            } else {
                obj.render(matrix, buffer, packedLight, packedOverlay, red, green, blue, alpha, scale);
            }
        }
        matrix.m_85849_();
    }
}
