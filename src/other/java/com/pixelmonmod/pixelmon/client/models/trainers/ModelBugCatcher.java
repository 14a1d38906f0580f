/*
 * Builds a blocky trainer model holding a bug net and animates it with a walk cycle. The
 * constructor creates boxes on a 64 by 32 texture, giving each one a texture offset, size, pivot
 * and starting rotation. It groups the head box under a Head pivot and four net-frame bars under a
 * Net_Holder pivot. Each render call first updates limb and head angles in func_78087_a, then
 * draws the top-level parts; the grouped children are drawn through their parents.
 */
package com.pixelmonmod.pixelmon.client.models.trainers;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;

public class ModelBugCatcher extends ModelBase
{
	// fields
	ModelRenderer Pole_;
	ModelRenderer Net;
	ModelRenderer Hat;
	ModelRenderer Top_Hat_Base;
	ModelRenderer Top_Hat;
	ModelRenderer body;
	ModelRenderer rightarm;
	ModelRenderer leftarm;
	ModelRenderer rightleg;
	ModelRenderer leftleg;
	ModelRenderer Head;
	ModelRenderer Net_Holder;
	ModelRenderer head;
	ModelRenderer Net_holder_Front;
	ModelRenderer Net_holder_Back;
	ModelRenderer Net_Holder_L;
	ModelRenderer Net_Holder_R;

	public ModelBugCatcher()
	{
		// These set the texture size. Every part's func_78787_b call repeats 64 and 32, so those
		// calls must stay in step with these values.
		field_78090_t = 64;
		field_78089_u = 32;

		func_78085_a("Net_Holder.Net_Holder_", 0, 0);
		Pole_ = new ModelRenderer(this, 0, 12);
		Pole_.func_78789_a(-9F, 0F, 0F, 18, 1, 1);
		Pole_.func_78793_a(-1F, 9F, 1F);
		Pole_.func_78787_b(64, 32);
		Pole_.field_78809_i = true;
		setRotation(Pole_, 0.1487144F, 0.0279803F, -0.8179294F);
		Net = new ModelRenderer(this, 44, 0);
		Net.func_78789_a(0F, 0F, 0F, 5, 3, 5);
		Net.func_78793_a(6F, 3F, -1F);
		Net.func_78787_b(64, 32);
		Net.field_78809_i = true;
		setRotation(Net, 0F, 0F, 0F);
		Hat = new ModelRenderer(this, 33, 8);
		Hat.func_78789_a(-4F, 0F, -4F, 7, 0, 7);
		Hat.func_78793_a(0F, 0F, 0F);
		Hat.func_78787_b(64, 32);
		Hat.field_78809_i = true;
		setRotation(Hat, 0F, 0F, 0F);
		Top_Hat_Base = new ModelRenderer(this, 44, 25);
		Top_Hat_Base.func_78789_a(-2F, 0F, -2F, 5, 2, 5);
		Top_Hat_Base.func_78793_a(-1F, -2F, -1F);
		Top_Hat_Base.func_78787_b(64, 32);
		Top_Hat_Base.field_78809_i = true;
		setRotation(Top_Hat_Base, 0F, 0F, 0F);
		Top_Hat = new ModelRenderer(this, 52, 18);
		Top_Hat.func_78789_a(-2F, 0F, -2F, 3, 1, 3);
		Top_Hat.func_78793_a(0F, -3F, 0F);
		Top_Hat.func_78787_b(64, 32);
		Top_Hat.field_78809_i = true;
		setRotation(Top_Hat, 0F, 0F, 0F);
		body = new ModelRenderer(this, 16, 16);
		body.func_78789_a(-4F, 0F, -2F, 7, 9, 3);
		body.func_78793_a(0F, 5F, 0F);
		body.func_78787_b(64, 32);
		body.field_78809_i = true;
		setRotation(body, 0F, 0F, 0F);
		rightarm = new ModelRenderer(this, 40, 16);
		rightarm.func_78789_a(-2F, -2F, -1F, 2, 10, 2);
		rightarm.func_78793_a(-4F, 7F, -0.5F);
		rightarm.func_78787_b(64, 32);
		rightarm.field_78809_i = true;
		// The arms get small opposite z tilts of about 0.074. func_78087_a only rewrites their x
		// angle, so these tilts stay in place while walking.
		setRotation(rightarm, 0F, 0F, 0.074351F);
		leftarm = new ModelRenderer(this, 40, 16);
		leftarm.func_78789_a(0F, -2F, -1F, 2, 10, 2);
		leftarm.func_78793_a(3F, 7F, -1F);
		leftarm.func_78787_b(64, 32);
		leftarm.field_78809_i = true;
		setRotation(leftarm, 0F, 0F, -0.0743572F);
		rightleg = new ModelRenderer(this, 0, 16);
		rightleg.func_78789_a(-2F, 0F, -2F, 3, 10, 3);
		rightleg.func_78793_a(-2F, 14F, 0F);
		rightleg.func_78787_b(64, 32);
		rightleg.field_78809_i = true;
		setRotation(rightleg, 0F, 0F, 0F);
		leftleg = new ModelRenderer(this, 0, 16);
		leftleg.func_78789_a(-2F, 0F, -2F, 3, 10, 3);
		leftleg.func_78793_a(2F, 14F, 0F);
		leftleg.func_78787_b(64, 32);
		leftleg.field_78809_i = true;
		setRotation(leftleg, 0F, 0F, 0F);
		// Head is an empty named pivot at the neck. The head box is attached to it as a child, so
		// turning Head each frame turns the face box too.
		Head = new ModelRenderer(this, "Head");
		Head.func_78793_a(-0.5F, 5F, 0F);
		setRotation(Head, 0F, 0F, 0F);
		Head.field_78809_i = true;
		head = new ModelRenderer(this, 0, 0);
		head.func_78789_a(-2.5F, -5F, -3F, 5, 5, 5);
		head.func_78793_a(0F, 0F, 0F);
		head.func_78787_b(64, 32);
		head.field_78809_i = true;
		setRotation(head, 0F, 0F, 0F);
		Head.func_78792_a(head);
		// Net_Holder, like Head, is a named empty pivot; the four holder bars are added to it as
		// children below, so rendering it draws all of them.
		Net_Holder = new ModelRenderer(this, "Net_Holder");
		Net_Holder.func_78793_a(0F, 0F, 0F);
		setRotation(Net_Holder, 0F, 0F, 0F);
		Net_Holder.field_78809_i = true;
		Net_holder_Front = new ModelRenderer(this, 0, 12);
		Net_holder_Front.func_78789_a(-3F, 0F, 0F, 7, 1, 1);
		Net_holder_Front.func_78793_a(6F, 2F, 1F);
		Net_holder_Front.func_78787_b(64, 32);
		Net_holder_Front.field_78809_i = true;
		setRotation(Net_holder_Front, 0F, -1.524323F, 0F);
		Net_Holder_L = new ModelRenderer(this, 0, 12);
		Net_Holder_L.func_78789_a(0F, 0F, 0F, 5, 1, 1);
		Net_Holder_L.func_78793_a(5F, 2F, -2F);
		Net_Holder_L.func_78787_b(64, 32);
		Net_Holder_L.field_78809_i = true;
		setRotation(Net_Holder_L, 0F, 0F, 0F);
		Net_holder_Back = new ModelRenderer(this, 0, 12);
		Net_holder_Back.func_78789_a(0F, 0F, 0F, 7, 1, 1);
		Net_holder_Back.func_78793_a(11F, 2F, -2F);
		Net_holder_Back.func_78787_b(64, 32);
		Net_holder_Back.field_78809_i = true;
		setRotation(Net_holder_Back, 0F, -1.524323F, 0F);
		Net_Holder_R = new ModelRenderer(this, 0, 12);
		Net_Holder_R.func_78789_a(0F, 0F, 0F, 5, 1, 1);
		Net_Holder_R.func_78793_a(6F, 2F, 4F);
		Net_Holder_R.func_78787_b(64, 32);
		Net_Holder_R.field_78809_i = true;
		setRotation(Net_Holder_R, 0F, 0F, 0F);
		Net_Holder.func_78792_a(Net_holder_Front);
		Net_Holder.func_78792_a(Net_Holder_L);
		Net_Holder.func_78792_a(Net_holder_Back);
		Net_Holder.func_78792_a(Net_Holder_R);

	}
	public void func_78088_a(Entity par1Entity, float par2, float par3, float par4, float par5, float par6, float scale)
	{
		super.func_78088_a(par1Entity, par2, par3, par4, par5, par6, scale);
		// Angles are updated before any part is drawn, so this frame uses the current swing and
		// look values rather than the previous frame's.
		this.func_78087_a(par2, par3, par4, par5, par6, scale, par1Entity);

		Pole_.func_78785_a(scale);
		Net.func_78785_a(scale);
		Hat.func_78785_a(scale);
		Top_Hat_Base.func_78785_a(scale);
		Top_Hat.func_78785_a(scale);
		body.func_78785_a(scale);
		rightarm.func_78785_a(scale);
		leftarm.func_78785_a(scale);
		rightleg.func_78785_a(scale);
		leftleg.func_78785_a(scale);
		// The lowercase head and the four holder bars are not drawn on their own here. Rendering
		// Head and Net_Holder draws them, and drawing them again would show them twice.
		Head.func_78785_a(scale);
		Net_Holder.func_78785_a(scale);
	}
	/**
	 * Sets all three rotation angles at once. In this class it is only used by the constructor to
	 * give each part its starting pose.
	 */
	private void setRotation(ModelRenderer model, float x, float y, float z)
	{
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}
	public void func_78087_a(float par1, float par2, float par3, float par4, float par5, float par6, Entity par7Entity)
	{
		// Look angles arrive in degrees and are divided by 180/π to get radians; for example, a
		// yaw of 90 gives about 1.571. These two lines overwrite the Head's zero rotation from the
		// constructor on every frame.
		this.Head.field_78796_g = par4 / (180F / (float) Math.PI);
		this.Head.field_78795_f = par5 / (180F / (float) Math.PI);
		// par1 sets the swing phase and par2 its amplitude. Legs swing up to 1.4 times par2 and
		// arms up to 0.8 times. Adding π puts each left limb opposite its right one. With par1 = 0
		// and par2 = 1, the right leg gets 1.4 and the left leg -1.4. When par2 is 0, every limb
		// angle is 0.
		this.rightleg.field_78795_f = MathHelper.func_76134_b(par1 * 0.6662F) * 1.4F * par2;
		this.leftleg.field_78795_f = MathHelper.func_76134_b(par1 * 0.6662F + (float) Math.PI) * 1.4F * par2;
		this.rightarm.field_78795_f = MathHelper.func_76134_b(par1 * 0.6662F) * 0.8F * par2;
		this.leftarm.field_78795_f = MathHelper.func_76134_b(par1 * 0.6662F + (float) Math.PI) * 0.8F * par2;

	}
}
