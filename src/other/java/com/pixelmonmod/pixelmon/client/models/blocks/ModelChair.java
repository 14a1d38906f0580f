/*
 * Builds a chair from twelve boxes on a 64-by-32 texture: four legs under a square cushion, two
 * tilted bars beneath the seat, and a back of three stacked slats between two tilted uprights. The
 * constructor gives every part the same pivot (0, 8, 0), the same texture size and field_78809_i =
 * true, so only the box values passed to func_78789_a place the parts. The draw method calls the
 * superclass and the pose hook, then renders all twelve parts at one scale.
 */
package com.pixelmonmod.pixelmon.client.models.blocks;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class ModelChair extends ModelBase {
    ModelRenderer ChairBackTop;
    ModelRenderer LegFrontRight;
    ModelRenderer Cushion;
    ModelRenderer LegFrontLeft;
    ModelRenderer LegBackLeft;
    ModelRenderer LegBackRight;
    ModelRenderer ChairBackBottom;
    ModelRenderer BarRight;
    ModelRenderer BarLeft;
    ModelRenderer ChairBackSlantRight;
    ModelRenderer ChairBackSlantLeft;
    ModelRenderer ChairBackMid;

    public ModelChair() {
        // Keep these in step with the func_78787_b(64, 32) that each part receives below.
        field_78090_t = 64;
        field_78089_u = 32;

        // Top back slat, 8 wide, 4 high and 1 deep at z 4 to 5, just behind the cushion's rear
        // edge at z 4. The middle slat sits below it at y 2 to 4, and the 10-wide bottom slat at y
        // 4 to 8.
        ChairBackTop = new ModelRenderer(this, 10, 10);
        ChairBackTop.func_78789_a(-4F, -2F, 4F, 8, 4, 1);
        ChairBackTop.func_78793_a(0F, 8F, 0F);
        ChairBackTop.func_78787_b(64, 32);
        ChairBackTop.field_78809_i = true;
        setRotation(ChairBackTop, 0F, 0F, 0F);
        // All four legs share one 2x5x2 box and texture offset (0, 0). Their x starts of -4.5 and
        // 2.5 and z starts of -5.5 and 1.5 keep them inside the cushion's x -5 to 5 and z -6 to 4,
        // and they span y 11 to 16, just under the cushion's y 9 to 11.
        LegFrontRight = new ModelRenderer(this, 0, 0);
        LegFrontRight.func_78789_a(-4.5F, 11F, -5.5F, 2, 5, 2);
        LegFrontRight.func_78793_a(0F, 8F, 0F);
        LegFrontRight.func_78787_b(64, 32);
        LegFrontRight.field_78809_i = true;
        setRotation(LegFrontRight, 0F, 0F, 0F);
        Cushion = new ModelRenderer(this, 0, 20);
        Cushion.func_78789_a(-5F, 9F, -6F, 10, 2, 10);
        Cushion.func_78793_a(0F, 8F, 0F);
        Cushion.func_78787_b(64, 32);
        Cushion.field_78809_i = true;
        setRotation(Cushion, 0F, 0F, 0F);
        LegFrontLeft = new ModelRenderer(this, 0, 0);
        LegFrontLeft.func_78789_a(2.5F, 11F, -5.5F, 2, 5, 2);
        LegFrontLeft.func_78793_a(0F, 8F, 0F);
        LegFrontLeft.func_78787_b(64, 32);
        LegFrontLeft.field_78809_i = true;
        setRotation(LegFrontLeft, 0F, 0F, 0F);
        LegBackLeft = new ModelRenderer(this, 0, 0);
        LegBackLeft.func_78789_a(2.5F, 11F, 1.5F, 2, 5, 2);
        LegBackLeft.func_78793_a(0F, 8F, 0F);
        LegBackLeft.func_78787_b(64, 32);
        LegBackLeft.field_78809_i = true;
        setRotation(LegBackLeft, 0F, 0F, 0F);
        LegBackRight = new ModelRenderer(this, 0, 0);
        LegBackRight.func_78789_a(-4.5F, 11F, 1.5F, 2, 5, 2);
        LegBackRight.func_78793_a(0F, 8F, 0F);
        LegBackRight.func_78787_b(64, 32);
        LegBackRight.field_78809_i = true;
        setRotation(LegBackRight, 0F, 0F, 0F);
        ChairBackBottom = new ModelRenderer(this, 9, 15);
        ChairBackBottom.func_78789_a(-5F, 4F, 4F, 10, 4, 1);
        ChairBackBottom.func_78793_a(0F, 8F, 0F);
        ChairBackBottom.func_78787_b(64, 32);
        ChairBackBottom.field_78809_i = true;
        setRotation(ChairBackBottom, 0F, 0F, 0F);
        // Both 1x1x3 bars get 0.7853982, which is pi/4 or 45 degrees, as their first angle, and
        // they mirror each other at x -4 and x 3.
        BarRight = new ModelRenderer(this, 0, 11);
        BarRight.func_78789_a(-4F, 8F, -5F, 1, 1, 3);
        BarRight.func_78793_a(0F, 8F, 0F);
        BarRight.func_78787_b(64, 32);
        BarRight.field_78809_i = true;
        setRotation(BarRight, 0.7853982F, 0F, 0F);
        BarLeft = new ModelRenderer(this, 0, 11);
        BarLeft.func_78789_a(3F, 8F, -5F, 1, 1, 3);
        BarLeft.func_78793_a(0F, 8F, 0F);
        BarLeft.func_78787_b(64, 32);
        BarLeft.field_78809_i = true;
        setRotation(BarLeft, 0.7853982F, 0F, 0F);
        // The uprights are given 0.1745329, which is 10 degrees, in the third angle, with opposite
        // signs on the two sides so they lean symmetrically.
        ChairBackSlantRight = new ModelRenderer(this, 0, 15);
        ChairBackSlantRight.func_78789_a(-4.2F, -1.2F, 4F, 1, 6, 1);
        ChairBackSlantRight.func_78793_a(0F, 8F, 0F);
        ChairBackSlantRight.func_78787_b(64, 32);
        ChairBackSlantRight.field_78809_i = true;
        setRotation(ChairBackSlantRight, 0F, 0F, 0.1745329F);
        ChairBackSlantLeft = new ModelRenderer(this, 0, 15);
        ChairBackSlantLeft.func_78789_a(3.2F, -1.2F, 4F, 1, 6, 1);
        ChairBackSlantLeft.func_78793_a(0F, 8F, 0F);
        ChairBackSlantLeft.func_78787_b(64, 32);
        ChairBackSlantLeft.field_78809_i = true;
        setRotation(ChairBackSlantLeft, 0F, 0F, -0.1745329F);
        ChairBackMid = new ModelRenderer(this, 10, 6);
        ChairBackMid.func_78789_a(-4F, 2F, 4F, 8, 2, 1);
        ChairBackMid.func_78793_a(0F, 8F, 0F);
        ChairBackMid.func_78787_b(64, 32);
        ChairBackMid.field_78809_i = true;
        setRotation(ChairBackMid, 0F, 0F, 0F);
    }

    @Override
    public void func_78088_a(Entity entity, float par2, float par3, float par4, float par5, float par6, float scale) {
        super.func_78088_a(entity, par2, par3, par4, par5, par6, scale);
        this.func_78087_a(par2, par3, par4, par5, par6, scale, entity);
        ChairBackTop.func_78785_a(scale);
        LegFrontRight.func_78785_a(scale);
        Cushion.func_78785_a(scale);
        LegFrontLeft.func_78785_a(scale);
        LegBackLeft.func_78785_a(scale);
        LegBackRight.func_78785_a(scale);
        ChairBackBottom.func_78785_a(scale);
        BarRight.func_78785_a(scale);
        BarLeft.func_78785_a(scale);
        ChairBackSlantRight.func_78785_a(scale);
        ChairBackSlantLeft.func_78785_a(scale);
        ChairBackMid.func_78785_a(scale);
    }

    /**
     * Writes the three angle fields directly and is called once for each part, mostly with zeros.
     */
    private void setRotation(ModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    @Override
    public void func_78087_a(float par1, float par2, float par3, float par4, float par5, float par6, Entity par7Entity) {
        super.func_78087_a(par1, par2, par3, par4, par5, par6, par7Entity);
    }

}
