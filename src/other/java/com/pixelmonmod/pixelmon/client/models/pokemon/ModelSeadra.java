/*
 * Builds a Seadra model out of box parts grouped under a Body root, with a Head group and two wing
 * groups nested inside Body. The constructor creates every part, gives it its numeric values and a
 * fixed rotation, and adds it to its group. Each group is then added to Body. Body, the head group
 * and both wing groups are handed to a SkeletonBird through one head module and two wing modules.
 * Rendering runs the base class first, then setRotationAngles, then draws the whole tree from Body
 * with the last argument.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import com.pixelmonmod.pixelmon.client.models.PixelmonModelBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.animations.ModuleHead;
import com.pixelmonmod.pixelmon.client.models.animations.bird.EnumWing;
import com.pixelmonmod.pixelmon.client.models.animations.bird.ModuleWing;
import com.pixelmonmod.pixelmon.client.models.animations.bird.SkeletonBird;

import net.minecraft.entity.Entity;

public class ModelSeadra extends PixelmonModelBase {

    /**
     * Root of the part tree. It is a field because the render method draws from it and the
     * skeleton receives it. Every other group and part is a constructor local that can only be
     * reached through Body.
     */
    PixelmonModelRenderer Body;

    public ModelSeadra() {
        // These two values must be set before any part is built. Every part passes them to
        // func_78787_b when it is created, and later changes to the fields do not reach calls that
        // were already made.
        this.field_78090_t = 128;
        this.field_78089_u = 64;

        // Main
        this.Body = new PixelmonModelRenderer(this, "Body");
        // Body, Head, the two wing groups, head_fin_L and head_fin_R are the only renderers that
        // call func_78793_a. All other leaf parts skip this call.
        this.Body.func_78793_a(0.0F, 10.0F, 0.0F);

        // Each leaf part follows the same steps. It is built with two ints, given three floats and
        // three ints through func_78789_a, and given the model's two values from above through
        // func_78787_b. Then field_78809_i is set and the part gets its fixed angles from
        // setRotation.
        PixelmonModelRenderer main_body = new PixelmonModelRenderer(this, 0, 52);
        main_body.func_78789_a(-3.0F, 0.0F, -2.0F, 7, 6, 6);
        main_body.func_78787_b(this.field_78090_t, this.field_78089_u);
        main_body.field_78809_i = true;
        // The angles are in radians, and the trailing notes give the same angles in degrees. For
        // example, 0.122173 × 180/π ≈ 7.0.
        this.setRotation(main_body, 0.122173F, 0F, 0F);//7
        PixelmonModelRenderer body_upper = new PixelmonModelRenderer(this, 0, 43);
        body_upper.func_78789_a(-2.0F, -1.866667F, -1.666667F, 5, 3, 5);
        body_upper.func_78787_b(this.field_78090_t, this.field_78089_u);
        body_upper.field_78809_i = true;
        this.setRotation(body_upper, 0.3665191F, 0F, 0F);//21
        PixelmonModelRenderer body_lower = new PixelmonModelRenderer(this, 0, 35);
        body_lower.func_78789_a(-2.0F, 4.666667F, -2.133333F, 5, 2, 5);
        body_lower.func_78787_b(this.field_78090_t, this.field_78089_u);
        body_lower.field_78809_i = true;
        this.setRotation(body_lower, 0.2268928F, 0F, 0F);//13
        PixelmonModelRenderer body_front = new PixelmonModelRenderer(this, 0, 27);
        body_front.func_78789_a(-2.0F, 0.3333333F, -2.666667F, 5, 5, 2);
        body_front.func_78787_b(this.field_78090_t, this.field_78089_u);
        body_front.field_78809_i = true;
        this.setRotation(body_front, 0.122173F, 0F, 0F);//7
        PixelmonModelRenderer body_back_ = new PixelmonModelRenderer(this, 0, 19);
        body_back_.func_78789_a(-2.0F, 0.3333333F, 2.733333F, 5, 5, 2);
        body_back_.func_78787_b(this.field_78090_t, this.field_78089_u);
        body_back_.field_78809_i = true;
        this.setRotation(body_back_, 0.122173F, 0F, 0F);//7
        PixelmonModelRenderer tail = new PixelmonModelRenderer(this, 110, 0);
        tail.func_78789_a(-0.5F, 6.2F, -6.133333F, 2, 7, 7);
        tail.func_78787_b(this.field_78090_t, this.field_78089_u);
        tail.field_78809_i = true;
        this.setRotation(tail, 0.6283185F, 0F, 0F);//36
        PixelmonModelRenderer body_scales_1 = new PixelmonModelRenderer(this, 96, 0);
        body_scales_1.func_78789_a(-2.0F, 1.666667F, -2.266667F, 5, 3, 1);
        body_scales_1.func_78787_b(this.field_78090_t, this.field_78089_u);
        body_scales_1.field_78809_i = true;
        // body_scales_1 and body_scales_2 take a negative first-axis angle, unlike the body pieces
        // above them, which all tilt the other way.
        this.setRotation(body_scales_1, -0.2094395F, 0F, 0F);//-12
        PixelmonModelRenderer body_scales_2 = new PixelmonModelRenderer(this, 93, 5);
        body_scales_2.func_78789_a(-3.0F, 2.933333F, -1.2F, 7, 3, 1);
        body_scales_2.func_78787_b(this.field_78090_t, this.field_78089_u);
        body_scales_2.field_78809_i = true;
        this.setRotation(body_scales_2, -0.2094395F, 0F, 0F);//-12
        PixelmonModelRenderer body_scales_3 = new PixelmonModelRenderer(this, 93, 10);
        body_scales_3.func_78789_a(-3.0F, 4.8F, -1.866667F, 7, 3, 1);
        body_scales_3.func_78787_b(this.field_78090_t, this.field_78089_u);
        body_scales_3.field_78809_i = true;
        this.setRotation(body_scales_3, 0.0523599F, 0F, 0F);//3
        PixelmonModelRenderer body_scales_3_L = new PixelmonModelRenderer(this, 98, 15);
        body_scales_3_L.func_78789_a(2.333333F, 4.266667F, -1.866667F, 1, 3, 6);
        body_scales_3_L.func_78787_b(this.field_78090_t, this.field_78089_u);
        body_scales_3_L.field_78809_i = true;
        // The L and R side scales share the first-axis angle but take opposite third-axis angles
        // of ±0.1396263. Keep that sign pairing if either one changes.
        this.setRotation(body_scales_3_L, 0.122173F, 0F, -0.1396263F);//7	-8
        PixelmonModelRenderer body_scales_3_R = new PixelmonModelRenderer(this, 98, 25);
        body_scales_3_R.func_78789_a(-2.3F, 4.266667F, -1.866667F, 1, 3, 6);
        body_scales_3_R.func_78787_b(this.field_78090_t, this.field_78089_u);
        body_scales_3_R.field_78809_i = true;
        this.setRotation(body_scales_3_R, 0.122173F, 0F, 0.1396263F);//7	8

        // The eleven body leaf parts are added to Body here. Head and the two wing groups are
        // added later, each after its own children.
        this.Body.func_78792_a(main_body);
        this.Body.func_78792_a(body_upper);
        this.Body.func_78792_a(body_lower);
        this.Body.func_78792_a(body_front);
        this.Body.func_78792_a(body_back_);
        this.Body.func_78792_a(tail);
        this.Body.func_78792_a(body_scales_1);
        this.Body.func_78792_a(body_scales_2);
        this.Body.func_78792_a(body_scales_3);
        this.Body.func_78792_a(body_scales_3_L);
        this.Body.func_78792_a(body_scales_3_R);

        // Head
        PixelmonModelRenderer Head = new PixelmonModelRenderer(this, "Head");
        // Head is a named group like Body. It collects the thirteen head parts below, is then
        // added to Body, and the same object is passed to ModuleHead.
        Head.func_78793_a(0.0F, -1.0F, 0.0F);

        PixelmonModelRenderer main_head = new PixelmonModelRenderer(this, 35, 0);
        main_head.func_78789_a(-1.5F, -5.466667F, -3.133333F, 4, 6, 6);
        main_head.func_78787_b(this.field_78090_t, this.field_78089_u);
        main_head.field_78809_i = true;
        this.setRotation(main_head, 0.1047198F, 0F, 0F);//6
        PixelmonModelRenderer mouth = new PixelmonModelRenderer(this, 36, 13);
        mouth.func_78789_a(-1.0F, -4.0F, -7.6F, 3, 3, 5);
        mouth.func_78787_b(this.field_78090_t, this.field_78089_u);
        mouth.field_78809_i = true;
        this.setRotation(mouth, 0.2617994F, 0F, 0F);//15
        PixelmonModelRenderer head_spikes_ = new PixelmonModelRenderer(this, 53, 8);
        head_spikes_.func_78789_a(0.5F, -5.466667F, 1.866667F, 1, 9, 9);
        head_spikes_.func_78787_b(this.field_78090_t, this.field_78089_u);
        head_spikes_.field_78809_i = true;
        this.setRotation(head_spikes_, 0.5235988F, 0F, 0F);//30
        PixelmonModelRenderer eye__L = new PixelmonModelRenderer(this, 75, 0);
        eye__L.func_78789_a(2.4F, -5.133333F, -3.0F, 2, 5, 6);
        eye__L.func_78787_b(this.field_78090_t, this.field_78089_u);
        eye__L.field_78809_i = true;
        // The two eyes take opposite second-axis angles of ±0.4712389, which is about ±27 degrees.
        this.setRotation(eye__L, 0.1047198F, 0.4712389F, 0.0174533F);//6	27	1
        PixelmonModelRenderer eye__R = new PixelmonModelRenderer(this, 75, 12);
        eye__R.func_78789_a(-3.6F, -5.133333F, -3.466667F, 2, 5, 6);
        eye__R.func_78787_b(this.field_78090_t, this.field_78089_u);
        eye__R.field_78809_i = true;
        this.setRotation(eye__R, 0.1047198F, -0.4712389F, 0F);//6	-27	0
        PixelmonModelRenderer eye__L_spikes = new PixelmonModelRenderer(this, 70, 24);
        eye__L_spikes.func_78789_a(3.266667F, -11.33333F, -4.466667F, 1, 8, 11);
        eye__L_spikes.func_78787_b(this.field_78090_t, this.field_78089_u);
        eye__L_spikes.field_78809_i = true;
        this.setRotation(eye__L_spikes, -0.1396263F, 0.4363323F, -0.0872665F);//-8	25	-5
        PixelmonModelRenderer eye__R_spikes = new PixelmonModelRenderer(this, 102, 25);
        eye__R_spikes.func_78789_a(-3.3F, -11.33333F, -4.466667F, 1, 8, 11);
        eye__R_spikes.func_78787_b(this.field_78090_t, this.field_78089_u);
        eye__R_spikes.field_78809_i = true;
        this.setRotation(eye__R_spikes, -0.1396263F, -0.4363323F, 0.1047198F);//-8	-25	6
        PixelmonModelRenderer head_fin_L = new PixelmonModelRenderer(this, 88, 47);
        head_fin_L.func_78789_a(1.4F, -3.0F, -3.0F, 1, 8, 9);
        // head_fin_L and head_fin_R are the only leaf parts with their own func_78793_a call, at x
        // 4.0 and x -3.0 with the same y and z. They also take opposite second-axis angles.
        head_fin_L.func_78793_a(4.0F, -3.0F, 2.0F);
        head_fin_L.func_78787_b(this.field_78090_t, this.field_78089_u);
        head_fin_L.field_78809_i = true;
        this.setRotation(head_fin_L, 0.6632251F, 0.8726646F, 0F);//38	50	0
        PixelmonModelRenderer head_fin_R = new PixelmonModelRenderer(this, 108, 47);
        head_fin_R.func_78789_a(-2.366667F, -3.0F, -3.0F, 1, 8, 9);
        head_fin_R.func_78793_a(-3.0F, -3.0F, 2.0F);
        head_fin_R.func_78787_b(this.field_78090_t, this.field_78089_u);
        head_fin_R.field_78809_i = true;
        this.setRotation(head_fin_R, 0.6632251F, -0.8726646F, 0F);//38	-50	0
        PixelmonModelRenderer main_head_back_R = new PixelmonModelRenderer(this, 19, 28);
        main_head_back_R.func_78789_a(-2.0F, -5.466667F, 0.3F, 2, 6, 3);
        main_head_back_R.func_78787_b(this.field_78090_t, this.field_78089_u);
        main_head_back_R.field_78809_i = true;
        this.setRotation(main_head_back_R, 0.1047198F, -0.5585054F, 0F);//6	-32	0
        // main_head_back_L reuses main_head_back_R's constructor ints (19, 28), just as
        // main_head_front reuses main_head's (35, 0), so each pair shares those values.
        PixelmonModelRenderer main_head_back_L = new PixelmonModelRenderer(this, 19, 28);
        main_head_back_L.func_78789_a(1.0F, -5.466667F, 0.9F, 2, 6, 3);
        main_head_back_L.func_78787_b(this.field_78090_t, this.field_78089_u);
        main_head_back_L.field_78809_i = true;
        this.setRotation(main_head_back_L, 0.1047198F, 0.5585054F, 0F);//6	32	0
        PixelmonModelRenderer main_head_spike = new PixelmonModelRenderer(this, 0, -3);
        main_head_spike.func_78789_a(-0.5F, -14.46667F, -3.266667F, 1, 9, 12);
        main_head_spike.func_78787_b(this.field_78090_t, this.field_78089_u);
        main_head_spike.field_78809_i = true;
        this.setRotation(main_head_spike, 0.2617994F, 0F, 0F);//15
        PixelmonModelRenderer main_head_front = new PixelmonModelRenderer(this, 35, 0);
        main_head_front.func_78789_a(-1.5F, -5.466667F, -4.6F, 4, 6, 6);
        main_head_front.func_78787_b(this.field_78090_t, this.field_78089_u);
        main_head_front.field_78809_i = true;
        this.setRotation(main_head_front, 0.1396263F, 0F, 0F);//8

        Head.func_78792_a(main_head);
        Head.func_78792_a(mouth);
        Head.func_78792_a(head_spikes_);
        Head.func_78792_a(eye__L);
        Head.func_78792_a(eye__R);
        Head.func_78792_a(eye__L_spikes);
        Head.func_78792_a(eye__R_spikes);
        Head.func_78792_a(head_fin_L);
        Head.func_78792_a(head_fin_R);
        Head.func_78792_a(main_head_back_R);
        Head.func_78792_a(main_head_back_L);
        Head.func_78792_a(main_head_spike);
        Head.func_78792_a(main_head_front);

        // Once Head is added here, drawing Body also draws the head group and all thirteen of its
        // parts.
        this.Body.func_78792_a(Head);

        // LeftWing
        PixelmonModelRenderer LeftWing = new PixelmonModelRenderer(this, "Left Wing");
        // Each wing group wraps a single leaf part. The two groups' func_78793_a values differ
        // only in x (4.0 and -3.0).
        LeftWing.func_78793_a(4.0F, 1.0F, 3.0F);

        PixelmonModelRenderer wing_L = new PixelmonModelRenderer(this, 52, 35);
        wing_L.func_78789_a(-1.4F, -6.0F, 0.0F, 1, 13, 16);
        wing_L.func_78787_b(this.field_78090_t, this.field_78089_u);
        wing_L.field_78809_i = true;
        this.setRotation(wing_L, 0.5235988F, 0.3665191F, 0F);//30	21	0

        LeftWing.func_78792_a(wing_L);

        this.Body.func_78792_a(LeftWing);

        PixelmonModelRenderer RightWing = new PixelmonModelRenderer(this, "Right Wing");
        RightWing.func_78793_a(-3.0F, 1.0F, 3.0F);

        // The right wing has the same func_78789_a size ints (1, 13, 16) as the left. It differs
        // in its constructor ints, its first float, and the sign of its second-axis angle.
        PixelmonModelRenderer wing_R = new PixelmonModelRenderer(this, 33, 22);
        wing_R.func_78789_a(0.6F, -6.0F, 0.0F, 1, 13, 16);
        wing_R.func_78787_b(this.field_78090_t, this.field_78089_u);
        wing_R.field_78809_i = true;
        this.setRotation(wing_R, 0.5235988F, -0.3665191F, 0F);//30	-21	0

        RightWing.func_78792_a(wing_R);

        this.Body.func_78792_a(RightWing);

        // The modules receive the same Head, LeftWing and RightWing objects that were added to
        // Body, so the skeleton and the draw call work on one shared tree. Both wing modules get
        // identical numbers (21F, 0.1F, 0.5F) and differ only in EnumWing.
        ModuleHead headModule = new ModuleHead(Head);
        ModuleWing leftWingModule = new ModuleWing(LeftWing, EnumWing.Left, 21F, 0.1F, 0.5F);
        ModuleWing rightWingModule = new ModuleWing(RightWing, EnumWing.Right, 21F, 0.1F, 0.5F);
        // The last two SkeletonBird arguments are null, so the skeleton receives only Body and the
        // three modules.
        this.skeleton = new SkeletonBird(this.Body, headModule, leftWingModule, rightWingModule, null, null);
    }

    @Override
    public void func_78088_a(Entity par1Entity, float par2, float par3, float par4, float par5, float par6, float par7) {
        // The base class runs before anything is drawn, and setRotationAngles gets the first six
        // render arguments shifted down by one. Body is drawn last, with par7.
        super.func_78088_a(par1Entity, par2, par3, par4, par5, par6, par7);
        this.setRotationAngles(par2, par3, par4, par5, par6, par7);
        this.Body.func_78785_a(par7);
    }

    /**
     * Writes all three angle fields at once. Each call therefore replaces any earlier angles on
     * that part, and the 0F values passed for unused axes overwrite those axes too.
     */
    private void setRotation(PixelmonModelRenderer model, float x, float y, float z) {
        model.field_78795_f = x;
        model.field_78796_g = y;
        model.field_78808_h = z;
    }

    public void setRotationAngles(float par1, float par2, float par3, float par4, float par5, float par6) {

    }
}
