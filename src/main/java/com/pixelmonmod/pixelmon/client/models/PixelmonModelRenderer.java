/*
 * Renders a model part made of wrapped custom models plus any child parts, with an extra offset, a
 * scale and an optional fixed transparency. Both render entry points end in renderInner. It
 * brackets its work in an m_85836_/m_85849_ pair and applies the offset. It then picks one of
 * three transform paths from the rotation and pivot fields and draws the wrapped models through
 * renderCustomModels, then each child. Wrapped models are added with addCustomModel, and after a
 * positive setTransparent call they get the stored transparency as their alpha.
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
     * Wrapped models, drawn in insertion order by renderCustomModels, each given this part's
     * scale.
     */
    public ArrayList<ModelCustomWrapper> objs = new ArrayList<>();

    // TODO: efficient solution for retaining transparency, not on a per model basis
    private boolean isTransparent = false;
    /**
     * Used in place of the caller's alpha once isTransparent is set, so it only matters after a
     * positive setTransparent call.
     */
    private float transparency;

    public double offsetX;
    public double offsetY;
    public double offsetZ;
    public boolean isHidden;
    /**
     * Multiplies the pivot values before they are used as a translation, and is also passed to
     * each wrapped model. Example: a pivot of 4 with scale 0.5 translates by 2.
     */
    public float scale = 1.0f;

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
        objs.add(model);
    }

    /**
     * Only positive values take effect; 0 or a negative value leaves both fields as they were, and
     * nothing here turns transparency back off once it is on.
     */
    public void setTransparent(float transparency) {
        if (transparency > 0) {
            this.isTransparent = true;
            this.transparency = transparency;
        }
    }

    public boolean isTransparent() {
        return isTransparent;
    }

    public Model getModel() {
        return model;
    }

    @Override
    public void m_104306_(PoseStack matrix, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        renderInner(matrix, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    private void renderInner(PoseStack matrix, VertexConsumer buffer, Integer packedLight, Integer packedOverlay, Float red, Float green, Float blue, Float alpha) {
        matrix.m_85836_();
        float scale = this.scale;
        // A hidden part, or one with f_104207_ false, draws nothing, children included, but the
        // outer pair still runs so the stack stays balanced.
        if (!this.isHidden && this.f_104207_) {
            matrix.m_85837_(this.offsetX, this.offsetY, this.offsetZ);
            // Any non-zero rotation takes this path: translate by the scaled pivot, rotate, then
            // draw, all inside a nested pair so the transform is dropped afterwards.
            if (this.f_104203_ != 0.0F || this.f_104204_ != 0.0F || this.f_104205_ != 0.0F) {
                matrix.m_85836_();
                matrix.m_252880_(this.f_104200_*scale, this.f_104201_*scale, this.f_104202_*scale);
                // radians to degrees
                if (this.f_104204_ != 0.0F) {
                    // Rotations compose about the Y axis, then Z, then X, as set by the axis
                    // arguments; reordering these calls changes the final pose when more than one
                    // angle is non-zero.
                    matrix.m_252781_(QuaternionHelper.fromEuler(this.f_104204_ * 57.295776F,0f,1f,0f));
                }

                if (this.f_104205_ != 0.0F) {
                    matrix.m_252781_(QuaternionHelper.fromEuler(this.f_104205_ * 57.295776F,0f,0f,1f));
                }

                if (this.f_104203_ != 0.0F) {
                    matrix.m_252781_(QuaternionHelper.fromEuler(this.f_104203_ * 57.295776F,1f,0f,0f));
                }

                renderCustomModels(matrix, buffer, packedLight, packedOverlay, red, green, blue, alpha, scale, Minecraft.m_91087_().m_91296_());
                if (f_104213_ != null) {
                    for(int j = 0; j < this.f_104213_.size(); ++j) {
                        // Children go through the four-argument overload, so they are drawn with
                        // colour 1,1,1,1 rather than this part's colour.
                        this.f_104213_.get(j).m_104301_(matrix, buffer, packedLight, packedOverlay);
                    }
                }

                matrix.m_85849_();
            } else if (this.f_104200_ == 0.0F && this.f_104201_ == 0.0F && this.f_104202_ == 0.0F) {
                renderCustomModels(matrix, buffer, packedLight, packedOverlay, red, green, blue, alpha, scale, Minecraft.m_91087_().m_91296_());
                if (f_104213_ != null) {
                    for(int j = 0; j < this.f_104213_.size(); ++j) {
                        this.f_104213_.get(j).m_104301_(matrix, buffer, packedLight, packedOverlay);
                    }
                }
            } else {
                // Pivot without rotation: translate, draw, then translate back by the negated
                // amounts instead of opening a nested pair.
                matrix.m_252880_(this.f_104200_*scale, this.f_104201_*scale, this.f_104202_*scale);
                renderCustomModels(matrix, buffer, packedLight, packedOverlay, red, green, blue, alpha, scale, Minecraft.m_91087_().m_91296_());
                if (f_104213_ != null) {
                    for(int j = 0; j < this.f_104213_.size(); ++j) {
                        this.f_104213_.get(j).m_104301_(matrix, buffer, packedLight, packedOverlay);
                    }
                }

                matrix.m_252880_(-this.f_104200_*scale, -this.f_104201_*scale, -this.f_104202_*scale);
            }

            // Reverses the offset applied at the start of the visible branch.
            matrix.m_85837_(-this.offsetX, -this.offsetY, -this.offsetZ);
        }

        matrix.m_85849_();
    }

    @Override
    public void m_104301_(PoseStack matrix, VertexConsumer buffer, int packedLight, int packedOverlay) {
        // Draws at full colour and alpha; with isTransparent set, the wrapped models still get the
        // stored transparency.
        this.m_104306_(matrix, buffer, packedLight, packedOverlay, 1f, 1f, 1f, 1f);
    }

    protected void renderCustomModels(PoseStack matrix, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha, float scale, float partialTicks) {
        matrix.m_85836_();
        for (ModelCustomWrapper obj : this.objs) {
            // The stored transparency replaces only alpha; red, green and blue pass through
            // unchanged.
            if (this.isTransparent) {
                obj.render(matrix, buffer, packedLight, packedOverlay, red, green, blue, transparency, scale);
            } else {
                obj.render(matrix, buffer, packedLight, packedOverlay, red, green, blue, alpha, scale);
            }
        }

        matrix.m_85849_();
    }
}
