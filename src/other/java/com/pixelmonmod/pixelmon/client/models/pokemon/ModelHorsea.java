/*
 * Builds a fixed-pose Horsea body out of 47 small boxes and draws them. The constructor creates
 * every part once, placing each at a fixed pivot and giving it fixed angles through setRotation.
 * The render override first calls the pose hook and then draws each part in turn at the scale it
 * is handed. The pose hook sets nothing, so the angles chosen in the constructor are always the
 * ones shown. No part is attached to another, so every pivot is absolute in the model's own space.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class ModelHorsea extends ModelBase {

	/**
	 * Every part is a separate renderer with no parent, so each keeps its own pivot and angles.
	 * Moving the head therefore means shifting the pivots of every head piece by hand.
	 */
	ModelRenderer Main_Head;
	ModelRenderer Top_head;
	ModelRenderer Mouth;
	ModelRenderer Neck;
	ModelRenderer Neck_Curve_1;
	ModelRenderer Neck_Curve_2;
	ModelRenderer Neck_Curve_3;
	ModelRenderer Neck_Curve_4;
	ModelRenderer Neck_Curve_5;
	ModelRenderer Neck_Curve_6;
	ModelRenderer Neck_Curve_7;
	ModelRenderer Tummy_1;
	ModelRenderer Front_of_Stomach_2;
	ModelRenderer Front_of_Stomach_3;
	/**
	 * Neck_curve_6 is a different field from Neck_Curve_6 above; the names differ only in letter
	 * case and the two parts sit at different pivots. A rename that ignored case would merge them.
	 */
	ModelRenderer Neck_curve_6;
	ModelRenderer Next_curve_7;
	ModelRenderer Next_curve_8;
	ModelRenderer Next_curve_9;
	ModelRenderer Next_curve_10;
	ModelRenderer Tail_1;
	ModelRenderer Tail_2;
	ModelRenderer Tail_3;
	ModelRenderer Tail_4;
	ModelRenderer Tail_5;
	ModelRenderer Tail_6;
	ModelRenderer Tail_7;
	ModelRenderer Tail_8;
	ModelRenderer Tail_9;
	ModelRenderer Tail_10;
	ModelRenderer Back;
	ModelRenderer Back_2;
	ModelRenderer Back_3;
	ModelRenderer Back_4;
	ModelRenderer Back_5;
	ModelRenderer Back_6;
	ModelRenderer Back_7;
	ModelRenderer Front_of_Stomach_4;
	ModelRenderer Ear_1;
	ModelRenderer Ear_2;
	ModelRenderer Ear_3;
	ModelRenderer Ear_4;
	ModelRenderer Ear_5;
	ModelRenderer Ear_6;
	ModelRenderer Fin_1;
	ModelRenderer Fin_2;
	ModelRenderer Back_8;
	ModelRenderer Face;

	/**
	 * Sets the sheet size, then builds each part with the same steps: texture offset in the
	 * constructor call, a box from local origin 0,0,0 with its size, the pivot, the sheet size
	 * again, mirroring on, and finally angles in radians. Pivot y runs from 11.5 at the top of the
	 * head to 20.7 near the tail, and larger y sits lower in this model space.
	 */
	public ModelHorsea() {
		// Each part is also handed the same 64 by 32 size explicitly below, so changing the
		// texture size means changing it here and in every part.
		field_78090_t = 64;
		field_78089_u = 32;

		// A box of width w, height h and depth d takes a 2(w+d) by (d+h) patch of the sheet. This
		// 2,4,2 head therefore uses 8 by 6 pixels starting at 56,0 and ends exactly at the sheet's
		// right edge of 64.
		Main_Head = new ModelRenderer(this, 56, 0);
		Main_Head.func_78789_a(0F, 0F, 0F, 2, 4, 2);
		Main_Head.func_78793_a(-1.5F, 12F, 0.1F);
		Main_Head.func_78787_b(64, 32);
		Main_Head.field_78809_i = true;
		setRotation(Main_Head, 0F, 0F, 0F);
		// Most small parts take texture offset 0,0, so they all sample the same corner of the
		// sheet and share one patch.
		Top_head = new ModelRenderer(this, 0, 0);
		Top_head.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Top_head.func_78793_a(-1F, 11.5F, 0.5F);
		Top_head.func_78787_b(64, 32);
		Top_head.field_78809_i = true;
		setRotation(Top_head, 0F, 0F, 0F);
		// The mouth's 1,1,3 box needs an 8 by 4 patch, so starting at 56,8 it covers rows 8 to 11
		// and stays clear of the head's rows 0 to 5.
		Mouth = new ModelRenderer(this, 56, 8);
		Mouth.func_78789_a(0F, 0F, 0F, 1, 1, 3);
		Mouth.func_78793_a(-1F, 13.7F, -2.5F);
		Mouth.func_78787_b(64, 32);
		Mouth.field_78809_i = true;
		setRotation(Mouth, 0F, 0F, 0F);
		Neck = new ModelRenderer(this, 0, 0);
		Neck.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Neck.func_78793_a(-1.066667F, 15F, 1F);
		Neck.func_78787_b(64, 32);
		Neck.field_78809_i = true;
		setRotation(Neck, 0F, 0F, 0F);
		// The first two curve pieces tilt about z by -0.4089647 and +0.4089647 radians, about 23.4
		// degrees each way. The stacked one-unit cubes therefore zigzag into a bend.
		Neck_Curve_1 = new ModelRenderer(this, 0, 0);
		Neck_Curve_1.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Neck_Curve_1.func_78793_a(-1F, 15.6F, 1F);
		Neck_Curve_1.func_78787_b(64, 32);
		Neck_Curve_1.field_78809_i = true;
		setRotation(Neck_Curve_1, 0F, 0F, -0.4089647F);
		Neck_Curve_2 = new ModelRenderer(this, 0, 0);
		Neck_Curve_2.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Neck_Curve_2.func_78793_a(-1F, 15.2F, 1F);
		Neck_Curve_2.func_78787_b(64, 32);
		Neck_Curve_2.field_78809_i = true;
		setRotation(Neck_Curve_2, 0F, 0F, 0.4089647F);
		Neck_Curve_3 = new ModelRenderer(this, 0, 0);
		Neck_Curve_3.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Neck_Curve_3.func_78793_a(-1F, 15.8F, 1F);
		Neck_Curve_3.func_78787_b(64, 32);
		Neck_Curve_3.field_78809_i = true;
		setRotation(Neck_Curve_3, 0F, 0F, 0F);
		Neck_Curve_4 = new ModelRenderer(this, 0, 0);
		Neck_Curve_4.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Neck_Curve_4.func_78793_a(-1.4F, 16.1F, 1F);
		Neck_Curve_4.func_78787_b(64, 32);
		Neck_Curve_4.field_78809_i = true;
		setRotation(Neck_Curve_4, 0F, 0F, 0.3717861F);
		Neck_Curve_5 = new ModelRenderer(this, 0, 0);
		Neck_Curve_5.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Neck_Curve_5.func_78793_a(0.3F, 16F, 1F);
		Neck_Curve_5.func_78787_b(64, 32);
		Neck_Curve_5.field_78809_i = true;
		// 1.189716 radians is about 68.2 degrees, the steepest z tilt among the Neck_Curve pieces.
		setRotation(Neck_Curve_5, 0F, 0F, 1.189716F);
		Neck_Curve_6 = new ModelRenderer(this, 0, 0);
		// From this piece onward the curve pieces are 2 units deep instead of 1.
		Neck_Curve_6.func_78789_a(0F, 0F, 0F, 1, 1, 2);
		Neck_Curve_6.func_78793_a(-0.3F, 17F, 1F);
		Neck_Curve_6.func_78787_b(64, 32);
		Neck_Curve_6.field_78809_i = true;
		setRotation(Neck_Curve_6, 0F, 0F, -0.2602503F);
		Neck_Curve_7 = new ModelRenderer(this, 0, 0);
		Neck_Curve_7.func_78789_a(0F, 0F, 0F, 1, 1, 2);
		Neck_Curve_7.func_78793_a(-1.7F, 16.8F, 1F);
		Neck_Curve_7.func_78787_b(64, 32);
		Neck_Curve_7.field_78809_i = true;
		setRotation(Neck_Curve_7, 0F, 0F, 0.2974289F);
		Tummy_1 = new ModelRenderer(this, 0, 0);
		Tummy_1.func_78789_a(0F, 0F, 0F, 2, 2, 2);
		Tummy_1.func_78793_a(-1.5F, 16.6F, 1F);
		Tummy_1.func_78787_b(64, 32);
		Tummy_1.field_78809_i = true;
		setRotation(Tummy_1, 0F, 0F, 0F);
		// The stomach front sits at z 0.8, 0.2 nearer the mouth side than the body pieces at z 1.
		// It reads texture rows 11 and 8 rather than the shared 0,0 patch.
		Front_of_Stomach_2 = new ModelRenderer(this, 0, 11);
		Front_of_Stomach_2.func_78789_a(0F, 0F, 0F, 2, 1, 1);
		Front_of_Stomach_2.func_78793_a(-1.5F, 17F, 0.8F);
		Front_of_Stomach_2.func_78787_b(64, 32);
		Front_of_Stomach_2.field_78809_i = true;
		setRotation(Front_of_Stomach_2, 0F, 0F, 0F);
		Front_of_Stomach_3 = new ModelRenderer(this, 0, 8);
		Front_of_Stomach_3.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Front_of_Stomach_3.func_78793_a(-1F, 16F, 0.8F);
		Front_of_Stomach_3.func_78787_b(64, 32);
		Front_of_Stomach_3.field_78809_i = true;
		setRotation(Front_of_Stomach_3, 0F, 0F, 0F);
		Neck_curve_6 = new ModelRenderer(this, 0, 0);
		Neck_curve_6.func_78789_a(0F, 0F, 0F, 1, 1, 2);
		Neck_curve_6.func_78793_a(0F, 17.4F, 1F);
		Neck_curve_6.func_78787_b(64, 32);
		Neck_curve_6.field_78809_i = true;
		setRotation(Neck_curve_6, 0F, 0F, 0.3346075F);
		Next_curve_7 = new ModelRenderer(this, 0, 0);
		Next_curve_7.func_78789_a(0F, 0F, 0F, 1, 1, 2);
		Next_curve_7.func_78793_a(-2F, 17.7F, 1F);
		Next_curve_7.func_78787_b(64, 32);
		Next_curve_7.field_78809_i = true;
		setRotation(Next_curve_7, 0F, 0F, -0.3346075F);
		Next_curve_8 = new ModelRenderer(this, 0, 0);
		Next_curve_8.func_78789_a(0F, 0F, 0F, 1, 1, 2);
		Next_curve_8.func_78793_a(-0.2F, 18F, 1F);
		Next_curve_8.func_78787_b(64, 32);
		Next_curve_8.field_78809_i = true;
		setRotation(Next_curve_8, 0F, 0F, 0.669215F);
		Next_curve_9 = new ModelRenderer(this, 0, 0);
		Next_curve_9.func_78789_a(0F, 0F, 0F, 1, 1, 2);
		Next_curve_9.func_78793_a(-1.7F, 18.7F, 1F);
		Next_curve_9.func_78787_b(64, 32);
		Next_curve_9.field_78809_i = true;
		setRotation(Next_curve_9, 0F, 0F, -0.5948578F);
		Next_curve_10 = new ModelRenderer(this, 0, 0);
		Next_curve_10.func_78789_a(0F, 0F, 0F, 1, 1, 2);
		Next_curve_10.func_78793_a(-1F, 19F, 1F);
		Next_curve_10.func_78787_b(64, 32);
		Next_curve_10.field_78809_i = true;
		setRotation(Next_curve_10, 0F, 0F, 0F);
		// The tail pieces rotate only about x, with angles from -1.449966 to 1.003822 radians,
		// about -83.1 to 57.5 degrees. This curls the tail through the y–z plane while every tail
		// pivot keeps x at -1.
		Tail_1 = new ModelRenderer(this, 0, 0);
		Tail_1.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Tail_1.func_78793_a(-1F, 19.8F, 1F);
		Tail_1.func_78787_b(64, 32);
		Tail_1.field_78809_i = true;
		setRotation(Tail_1, -0.1858931F, 0F, 0F);
		Tail_2 = new ModelRenderer(this, 0, 0);
		Tail_2.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Tail_2.func_78793_a(-1F, 20.3F, 1.2F);
		Tail_2.func_78787_b(64, 32);
		Tail_2.field_78809_i = true;
		setRotation(Tail_2, -0.8179294F, 0F, 0F);
		Tail_3 = new ModelRenderer(this, 0, 0);
		Tail_3.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Tail_3.func_78793_a(-1F, 20.7F, 1F);
		Tail_3.func_78787_b(64, 32);
		Tail_3.field_78809_i = true;
		setRotation(Tail_3, -1.449966F, 0F, 0F);
		Tail_4 = new ModelRenderer(this, 0, 0);
		Tail_4.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Tail_4.func_78793_a(-1F, 20.4F, -0.4F);
		Tail_4.func_78787_b(64, 32);
		Tail_4.field_78809_i = true;
		setRotation(Tail_4, -0.4833219F, 0F, 0F);
		Tail_5 = new ModelRenderer(this, 0, 0);
		Tail_5.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Tail_5.func_78793_a(-1F, 20F, -0.4F);
		Tail_5.func_78787_b(64, 32);
		Tail_5.field_78809_i = true;
		setRotation(Tail_5, -1.115358F, 0F, 0F);
		Tail_6 = new ModelRenderer(this, 0, 0);
		Tail_6.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Tail_6.func_78793_a(-1F, 19.5F, -1.2F);
		Tail_6.func_78787_b(64, 32);
		Tail_6.field_78809_i = true;
		setRotation(Tail_6, -0.1858931F, 0F, 0F);
		Tail_7 = new ModelRenderer(this, 0, 0);
		Tail_7.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Tail_7.func_78793_a(-1F, 18.7F, -0.5F);
		Tail_7.func_78787_b(64, 32);
		Tail_7.field_78809_i = true;
		setRotation(Tail_7, -0.7063936F, 0F, 0F);
		Tail_8 = new ModelRenderer(this, 0, 0);
		Tail_8.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Tail_8.func_78793_a(-1F, 18.6F, -0.4F);
		Tail_8.func_78787_b(64, 32);
		Tail_8.field_78809_i = true;
		setRotation(Tail_8, 0.2602503F, 0F, 0F);
		Tail_9 = new ModelRenderer(this, 0, 0);
		Tail_9.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Tail_9.func_78793_a(-1F, 18.4F, 0.3F);
		Tail_9.func_78787_b(64, 32);
		Tail_9.field_78809_i = true;
		setRotation(Tail_9, -0.1858931F, 0F, 0F);
		Tail_10 = new ModelRenderer(this, 0, 0);
		Tail_10.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Tail_10.func_78793_a(-1F, 20F, 0F);
		Tail_10.func_78787_b(64, 32);
		Tail_10.field_78809_i = true;
		setRotation(Tail_10, 1.003822F, 0F, 0F);
		// The back pieces sit at z 1.2 to 1.8, the side away from the mouth. Back_8 is set apart
		// further down at y 19.6, z 2.
		Back = new ModelRenderer(this, 0, 0);
		Back.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Back.func_78793_a(-1F, 16F, 1.3F);
		Back.func_78787_b(64, 32);
		Back.field_78809_i = true;
		setRotation(Back, 0F, 0F, 0F);
		Back_2 = new ModelRenderer(this, 0, 0);
		Back_2.func_78789_a(0F, 0F, 0F, 2, 1, 1);
		Back_2.func_78793_a(-1.5F, 17F, 1.5F);
		Back_2.func_78787_b(64, 32);
		Back_2.field_78809_i = true;
		setRotation(Back_2, 0F, 0F, 0F);
		Back_3 = new ModelRenderer(this, 0, 0);
		Back_3.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Back_3.func_78793_a(-1F, 16.4F, 1.4F);
		Back_3.func_78787_b(64, 32);
		Back_3.field_78809_i = true;
		setRotation(Back_3, 0.6320364F, 0F, 0F);
		Back_4 = new ModelRenderer(this, 0, 0);
		Back_4.func_78789_a(0F, 0F, 0F, 2, 1, 1);
		Back_4.func_78793_a(-1.5F, 17.73333F, 1.8F);
		Back_4.func_78787_b(64, 32);
		Back_4.field_78809_i = true;
		setRotation(Back_4, 0F, 0F, 0F);
		Back_5 = new ModelRenderer(this, 0, 0);
		Back_5.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Back_5.func_78793_a(-1F, 17.1F, 1.7F);
		Back_5.func_78787_b(64, 32);
		Back_5.field_78809_i = true;
		setRotation(Back_5, 0.1115358F, 0F, 0F);
		Back_6 = new ModelRenderer(this, 0, 0);
		Back_6.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Back_6.func_78793_a(-1F, 16F, 1.7F);
		Back_6.func_78787_b(64, 32);
		Back_6.field_78809_i = true;
		setRotation(Back_6, 0.2602503F, 0F, 0F);
		Back_7 = new ModelRenderer(this, 0, 0);
		Back_7.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Back_7.func_78793_a(-1F, 15.2F, 1.2F);
		Back_7.func_78787_b(64, 32);
		Back_7.field_78809_i = true;
		setRotation(Back_7, 0.4089647F, 0F, 0F);
		// Offset 6,8 lies beside the 0,8 patch used by Front_of_Stomach_3. A 1-unit cube covers 4
		// by 2 pixels, so the patches at 0 and 6 do not overlap.
		Front_of_Stomach_4 = new ModelRenderer(this, 6, 8);
		Front_of_Stomach_4.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Front_of_Stomach_4.func_78793_a(-1F, 18F, 0.8F);
		Front_of_Stomach_4.func_78787_b(64, 32);
		Front_of_Stomach_4.field_78809_i = true;
		setRotation(Front_of_Stomach_4, 0F, 0F, 0F);
		// Each ear has one zero dimension, depth for Ear_1 to Ear_3 and width for Ear_4 to Ear_6,
		// so each is a flat plane. All six are turned between -0.558 and -0.688 radians about y.
		Ear_1 = new ModelRenderer(this, 0, 0);
		Ear_1.func_78789_a(0F, 0F, 0F, 3, 1, 0);
		Ear_1.func_78793_a(0F, 12.7F, 0.5F);
		Ear_1.func_78787_b(64, 32);
		Ear_1.field_78809_i = true;
		setRotation(Ear_1, 0F, -0.669215F, 0F);
		Ear_2 = new ModelRenderer(this, 0, 0);
		Ear_2.func_78789_a(0F, 0F, 0F, 3, 1, 0);
		Ear_2.func_78793_a(0F, 13.2F, 0.5F);
		Ear_2.func_78787_b(64, 32);
		Ear_2.field_78809_i = true;
		setRotation(Ear_2, 0F, -0.6320364F, 0.5948578F);
		Ear_3 = new ModelRenderer(this, 0, 0);
		Ear_3.func_78789_a(0F, 0F, 0F, 3, 1, 0);
		Ear_3.func_78793_a(-0.3F, 12.2F, 0.5F);
		Ear_3.func_78787_b(64, 32);
		Ear_3.field_78809_i = true;
		setRotation(Ear_3, 0F, -0.5948578F, -0.5205006F);
		Ear_4 = new ModelRenderer(this, 0, 0);
		Ear_4.func_78789_a(0F, 0F, 0F, 0, 1, 3);
		Ear_4.func_78793_a(-1.5F, 12.7F, 0.7F);
		Ear_4.func_78787_b(64, 32);
		Ear_4.field_78809_i = true;
		setRotation(Ear_4, 0F, -0.6878043F, 0F);
		Ear_5 = new ModelRenderer(this, 0, 0);
		Ear_5.func_78789_a(0F, 0F, 0F, 0, 1, 3);
		Ear_5.func_78793_a(-1.4F, 12.1F, 0.8F);
		Ear_5.func_78787_b(64, 32);
		Ear_5.field_78809_i = true;
		setRotation(Ear_5, 0.5576792F, -0.5576792F, 0F);
		Ear_6 = new ModelRenderer(this, 0, 0);
		Ear_6.func_78789_a(0F, 0F, 0F, 0, 1, 3);
		Ear_6.func_78793_a(-1.6F, 13.4F, 1F);
		Ear_6.func_78787_b(64, 32);
		Ear_6.field_78809_i = true;
		setRotation(Ear_6, -0.4089647F, -0.6320364F, 0F);
		// The fins are flat as well, 0 wide, and both read texture from 0,15. The 0.3490659 radian
		// z angle on Fin_2 is 20 degrees.
		Fin_1 = new ModelRenderer(this, 0, 15);
		Fin_1.func_78789_a(0F, 0F, 0F, 0, 1, 2);
		Fin_1.func_78793_a(-0.3F, 16.3F, 2.3F);
		Fin_1.func_78787_b(64, 32);
		Fin_1.field_78809_i = true;
		setRotation(Fin_1, 0.4833219F, 0.6320364F, -0.4461433F);
		Fin_2 = new ModelRenderer(this, 0, 15);
		Fin_2.func_78789_a(0F, 0F, 0F, 0, 1, 2);
		Fin_2.func_78793_a(-1F, 16F, 2.466667F);
		Fin_2.func_78787_b(64, 32);
		Fin_2.field_78809_i = true;
		setRotation(Fin_2, 0.3717861F, -0.2974289F, 0.3490659F);
		Back_8 = new ModelRenderer(this, 0, 0);
		Back_8.func_78789_a(0F, 0F, 0F, 1, 1, 1);
		Back_8.func_78793_a(-1F, 19.6F, 2F);
		Back_8.func_78787_b(64, 32);
		Back_8.field_78809_i = true;
		setRotation(Back_8, -0.5205006F, 0F, 0F);
		// The 3 by 3 by 1 face at pivot x -2 spans x -2 to 1. It therefore overhangs the 2-wide
		// head, which spans -1.5 to 0.5, by half a unit on each side.
		Face = new ModelRenderer(this, 8, 0);
		Face.func_78789_a(0F, 0F, 0F, 3, 3, 1);
		Face.func_78793_a(-2F, 12F, 0F);
		Face.func_78787_b(64, 32);
		Face.field_78809_i = true;
		setRotation(Face, 0F, 0F, 0F);
	}

	/**
	 * Calls the base render, then the pose hook with the same arguments, then draws each of the 47
	 * parts once at scale f5. Since no part has children, a part left out of this list is never
	 * drawn, and a new part needs its own line here.
	 */
	@Override
	public void func_78088_a(Entity entity, float f0, float f1, float f2, float f3, float f4, float f5) {
		super.func_78088_a(entity, f0, f1, f2, f3, f4, f5);
		// Runs before any part is drawn, so any angles the hook set would show on this same draw.
		this.func_78087_a(f0, f1, f2, f3, f4, f5, entity);
		Main_Head.func_78785_a(f5);
		Top_head.func_78785_a(f5);
		Mouth.func_78785_a(f5);
		Neck.func_78785_a(f5);
		Neck_Curve_1.func_78785_a(f5);
		Neck_Curve_2.func_78785_a(f5);
		Neck_Curve_3.func_78785_a(f5);
		Neck_Curve_4.func_78785_a(f5);
		Neck_Curve_5.func_78785_a(f5);
		Neck_Curve_6.func_78785_a(f5);
		Neck_Curve_7.func_78785_a(f5);
		Tummy_1.func_78785_a(f5);
		Front_of_Stomach_2.func_78785_a(f5);
		Front_of_Stomach_3.func_78785_a(f5);
		Neck_curve_6.func_78785_a(f5);
		Next_curve_7.func_78785_a(f5);
		Next_curve_8.func_78785_a(f5);
		Next_curve_9.func_78785_a(f5);
		Next_curve_10.func_78785_a(f5);
		Tail_1.func_78785_a(f5);
		Tail_2.func_78785_a(f5);
		Tail_3.func_78785_a(f5);
		Tail_4.func_78785_a(f5);
		Tail_5.func_78785_a(f5);
		Tail_6.func_78785_a(f5);
		Tail_7.func_78785_a(f5);
		Tail_8.func_78785_a(f5);
		Tail_9.func_78785_a(f5);
		Tail_10.func_78785_a(f5);
		Back.func_78785_a(f5);
		Back_2.func_78785_a(f5);
		Back_3.func_78785_a(f5);
		Back_4.func_78785_a(f5);
		Back_5.func_78785_a(f5);
		Back_6.func_78785_a(f5);
		Back_7.func_78785_a(f5);
		Front_of_Stomach_4.func_78785_a(f5);
		Ear_1.func_78785_a(f5);
		Ear_2.func_78785_a(f5);
		Ear_3.func_78785_a(f5);
		Ear_4.func_78785_a(f5);
		Ear_5.func_78785_a(f5);
		Ear_6.func_78785_a(f5);
		Fin_1.func_78785_a(f5);
		Fin_2.func_78785_a(f5);
		Back_8.func_78785_a(f5);
		Face.func_78785_a(f5);
	}

	/**
	 * Writes the three angles, in radians, straight onto the part and replaces whatever was there.
	 * Each of the 47 parts passes through here exactly once, in the constructor.
	 */
	private void setRotation(ModelRenderer model, float x, float y, float z) {
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

	/**
	 * Empty. Although render calls it on every draw, no argument changes any angle, so the
	 * constructor's pose is always the one drawn.
	 */
	@Override
	public void func_78087_a(float f0, float f1, float f2, float f3, float f4, float f5, Entity entity) {
	}
}
