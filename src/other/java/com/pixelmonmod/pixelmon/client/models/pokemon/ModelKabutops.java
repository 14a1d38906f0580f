/*
 * Builds a fixed 3D model out of textured boxes and draws it. The constructor creates every part,
 * sizes it, places it and tilts it with setRotation. It hangs the head parts and neck under
 * HeadBase, the leg parts under LegL and LegR, and the arm parts under ArmL and ArmR; these five
 * group parts have no box of their own. func_78088_a draws the 26 free parts and the five groups,
 * and each group draws its own children relative to its pivot. func_78087_a runs first on every
 * draw but sets no angle, so the pose built in the constructor is the one always drawn.
 */
package com.pixelmonmod.pixelmon.client.models.pokemon;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

/**
 * Extends ModelBase so the renderer can call func_78088_a with the entity and a scale. Each
 * ModelRenderer field is one part, and passing this to a part's constructor ties the part to this
 * model.
 */
public class ModelKabutops extends ModelBase
{
	//fields
	ModelRenderer Body1;
	/**
	 * Body, Back and Tail parts have no parent, so their pivots are given in model space and
	 * func_78088_a draws each of them directly.
	 */
	ModelRenderer Body2;
	ModelRenderer Body3;
	ModelRenderer Body4;
	ModelRenderer Body5;
	ModelRenderer Body6;
	ModelRenderer Body7;
	ModelRenderer Body8;
	/**
	 * Neck is attached to HeadBase in the constructor, so it is drawn and placed through HeadBase
	 * and never on its own.
	 */
	ModelRenderer Neck;
	ModelRenderer Tail1;
	ModelRenderer Tail2;
	ModelRenderer Tail3;
	ModelRenderer Back1;
	ModelRenderer Back2;
	ModelRenderer Back3;
	ModelRenderer Back4;
	ModelRenderer Back5;
	ModelRenderer Back6;
	ModelRenderer Back7;
	ModelRenderer Back8;
	ModelRenderer Back10;
	ModelRenderer Back11;
	ModelRenderer Back12;
	ModelRenderer Back13;
	ModelRenderer Back14;
	ModelRenderer Back15;
	ModelRenderer Back16;
	ModelRenderer Head1;
	ModelRenderer Head2;
	ModelRenderer Head3;
	ModelRenderer Head4;
	ModelRenderer Head5;
	ModelRenderer Head6;
	ModelRenderer Head7;
	/**
	 * LeftLeg, RightLeg, LeftArm and RightArm parts belong to LegL, LegR, ArmL and ArmR, and their
	 * pivots are measured from that group's pivot.
	 */
	ModelRenderer LeftLeg1;
	ModelRenderer LeftLeg2;
	ModelRenderer LeftLeg3;
	ModelRenderer LeftLeg4;
	ModelRenderer LeftLeg5;
	ModelRenderer LeftLeg6;
	ModelRenderer LeftLeg7;
	ModelRenderer LeftLeg8;
	ModelRenderer LeftLeg9;
	ModelRenderer LeftLeg10;
	ModelRenderer LeftLeg11;
	ModelRenderer RightLeg1;
	ModelRenderer RightLeg2;
	ModelRenderer RightLeg3;
	ModelRenderer RightLeg4;

	ModelRenderer RightLeg5;
	ModelRenderer RightLeg6;
	ModelRenderer RightLeg7;
	ModelRenderer RightLeg8;
	ModelRenderer RightLeg9;
	ModelRenderer RightLeg10;
	ModelRenderer RightLeg11;


	ModelRenderer LeftArm1;
	ModelRenderer LeftArm2;
	ModelRenderer LeftArm3;
	ModelRenderer LeftArm4;
	ModelRenderer LeftArm5;
	ModelRenderer LeftArm6;
	ModelRenderer LeftArm7;
	ModelRenderer LeftArm8;
	ModelRenderer LeftArm9;
	ModelRenderer LeftArm10;
	ModelRenderer LeftArm11;
	ModelRenderer RightArm1;
	ModelRenderer RightArm2;
	ModelRenderer RightArm3;
	ModelRenderer RightArm4;
	ModelRenderer RightArm5;
	ModelRenderer RightArm6;
	ModelRenderer RightArm7;
	ModelRenderer RightArm8;
	ModelRenderer RightArm9;
	ModelRenderer RightArm10;
	ModelRenderer RightArm11;
	/**
	 * These five parts are created with a name and no box, so they draw nothing themselves and
	 * only position their children.
	 */
	ModelRenderer HeadBase;
	ModelRenderer LegL;
	ModelRenderer LegR;
	ModelRenderer ArmL;
	ModelRenderer ArmR;


	/**
	 * Each part goes through the same steps. The texture offset is passed to the constructor.
	 * func_78789_a adds a box as an offset and then a size. func_78793_a sets the pivot,
	 * func_78787_b sets the 128x128 texture size, and setRotation sets the angles in radians. A
	 * group part must exist before func_78792_a attaches its children.
	 */
	public ModelKabutops()
	{
		// The texture size is set before any part is created, and every part repeats the same 128
		// by 128 with func_78787_b.
		this.field_78090_t = 128;
		this.field_78089_u = 128;

		// A box of w x h x d takes a texture area 2(w+d) wide and d+h tall, starting at its
		// offset. Body1 at (82,0) with 17x7x6 uses u 82..128 and v 0..13, which is why Body2 and
		// Body3 start at v=13.
		Body1 = new ModelRenderer(this, 82, 0);
		// A box offset of (0,0,0) puts the box's corner at the pivot, so Body1 spans x -9..8, y
		// -13..-6 and z 3..9 in model units.
		Body1.func_78789_a(0F, 0F, 0F, 17, 7, 6);
		Body1.func_78793_a(-9F, -13F, 3F);
		Body1.func_78787_b(128, 128);
		Body1.field_78809_i = true;
		setRotation(Body1, 0F, 0F, 0F);
		// Body2 at (94,13) with 12x4x5 uses u 94..128. Body3 at (82,13) with 4x5x2 uses u 82..94,
		// so the two share one strip of texture without overlapping.
		Body2 = new ModelRenderer(this, 94, 13);
		Body2.func_78789_a(0F, 0F, 0F, 12, 4, 5);
		Body2.func_78793_a(-6F, -6.3F, 3F);
		Body2.func_78787_b(128, 128);
		Body2.field_78809_i = true;
		// Angles are radians: -0.0523599 is about -3 degrees about the x axis.
		setRotation(Body2, -0.0523599F, 0F, 0F);
		Body3 = new ModelRenderer(this, 82, 13);
		Body3.func_78789_a(0F, 0F, 0F, 4, 5, 2);
		Body3.func_78793_a(-2F, -3.5F, 3F);
		Body3.func_78787_b(128, 128);
		Body3.field_78809_i = true;
		setRotation(Body3, -0.1919862F, 0F, 0F);
		Body4 = new ModelRenderer(this, 78, 23);
		Body4.func_78789_a(0F, 0F, 0F, 19, 7, 6);
		Body4.func_78793_a(-10F, -18F, 1.4F);
		Body4.func_78787_b(128, 128);
		Body4.field_78809_i = true;
		setRotation(Body4, 0.2268928F, 0F, 0F);
		Body5 = new ModelRenderer(this, 96, 37);
		Body5.func_78789_a(0F, 0F, 0F, 10, 8, 6);
		Body5.func_78793_a(-10.1F, -24.1F, -1.45F);
		Body5.func_78787_b(128, 128);
		Body5.field_78809_i = true;
		setRotation(Body5, 0.418879F, 0F, 0F);
		// Body5 and Body6 are a left/right pair with the same size and tilt. Their pivots at x
		// -10.1 and -0.9 make them span -10.1..-0.1 and -0.9..9.1, so they overlap by 0.8 at the
		// middle.
		Body6 = new ModelRenderer(this, 63, 37);
		Body6.func_78789_a(0F, 0F, 0F, 10, 8, 6);
		Body6.func_78793_a(-0.9F, -24.1F, -1.45F);
		Body6.func_78787_b(128, 128);
		Body6.field_78809_i = true;
		setRotation(Body6, 0.418879F, 0F, 0F);
		// Body7 and Body8 repeat that split one level higher (-10.2..-0.2 and -0.8..9.2). Their
		// tilt of 0.546 rad, about 31 degrees, is steeper than the 24 degrees of the pair below.
		Body7 = new ModelRenderer(this, 96, 52);
		Body7.func_78789_a(0F, 0F, 0F, 10, 8, 6);
		Body7.func_78793_a(-10.2F, -30.2F, -5.2F);
		Body7.func_78787_b(128, 128);
		Body7.field_78809_i = true;
		setRotation(Body7, 0.5462881F, 0F, 0F);
		Body8 = new ModelRenderer(this, 63, 52);
		Body8.func_78789_a(0F, 0F, 0F, 10, 8, 6);
		Body8.func_78793_a(-0.8F, -30.2F, -5.2F);
		Body8.func_78787_b(128, 128);
		Body8.field_78809_i = true;
		setRotation(Body8, 0.5462881F, 0F, 0F);
		// Every Back part samples its texture from offset (0,115), so they all share the same
		// pixels whatever their size.
		Back1 = new ModelRenderer(this, 0, 115);
		Back1.func_78789_a(0F, 0F, 0F, 7, 5, 2);
		Back1.func_78793_a(1F, -14F, 7.4F);
		Back1.func_78787_b(128, 128);
		Back1.field_78809_i = true;
		// Back1 and Back3 mirror each other across x=0. Back1's box starts at its pivot x=1 and
		// runs to 8. Back3's box, offset -7 from pivot -1, runs -8..-1. Their y and z angles have
		// opposite signs.
		setRotation(Back1, 0.4886922F, -0.1047198F, 0.0698132F);
		Back2 = new ModelRenderer(this, 0, 115);
		Back2.func_78789_a(0F, 0F, 0F, 10, 3, 1);
		// Back2 pairs with Back15: a box offset of 0 at pivot 7 spans 7..17, and a box offset of
		// -10 at pivot -7 spans -17..-7.
		Back2.func_78793_a(7F, -28.5F, 4.1F);
		Back2.func_78787_b(128, 128);
		Back2.field_78809_i = true;
		setRotation(Back2, 0.9773844F, -0.1047198F, 0.1919862F);
		Back3 = new ModelRenderer(this, 0, 115);
		Back3.func_78789_a(-7F, 0F, 0F, 7, 5, 2);
		Back3.func_78793_a(-1F, -14F, 7.4F);
		Back3.func_78787_b(128, 128);
		Back3.field_78809_i = true;
		setRotation(Back3, 0.4886922F, 0.1047198F, -0.0698132F);
		Back4 = new ModelRenderer(this, 0, 115);
		// Back4 pairs with Back16. Here the box offset of -9 at pivot -7 spans -16..-7, against
		// 7..16 on the other side.
		Back4.func_78789_a(-9F, 0F, 0F, 9, 3, 1);
		Back4.func_78793_a(-7F, -12.5F, 9F);
		Back4.func_78787_b(128, 128);
		Back4.field_78809_i = true;
		setRotation(Back4, 0.4886922F, 0.1047198F, -0.1919862F);
		Back5 = new ModelRenderer(this, 0, 115);
		// Back5, Back6 and Back12 are 2-wide centre pieces at pivot x=-1, so each spans -1..1.
		// Their x tilts of 0.489, 0.838 and 0.977 rad match the tilts of the side pieces at the
		// same height on the back.
		Back5.func_78789_a(0F, 0F, 0F, 2, 10, 2);
		Back5.func_78793_a(-1F, -16.7F, 5.9F);
		Back5.func_78787_b(128, 128);
		Back5.field_78809_i = true;
		setRotation(Back5, 0.4886922F, 0F, 0F);
		Back6 = new ModelRenderer(this, 0, 115);
		Back6.func_78789_a(0F, 0F, 0F, 2, 10, 2);
		Back6.func_78793_a(-1F, -23.2F, 3F);
		Back6.func_78787_b(128, 128);
		Back6.field_78809_i = true;
		setRotation(Back6, 0.837758F, 0F, 0F);
		Back7 = new ModelRenderer(this, 0, 115);
		Back7.func_78789_a(-7F, 0F, 0F, 7, 5, 2);
		Back7.func_78793_a(-1F, -21.1F, 5.4F);
		Back7.func_78787_b(128, 128);
		Back7.field_78809_i = true;
		setRotation(Back7, 0.837758F, 0.1047198F, -0.0698132F);
		Back8 = new ModelRenderer(this, 0, 115);
		Back8.func_78789_a(0F, 0F, 0F, 7, 5, 2);
		Back8.func_78793_a(1F, -21.1F, 5.4F);
		Back8.func_78787_b(128, 128);
		Back8.field_78809_i = true;
		setRotation(Back8, 0.837758F, -0.1047198F, 0.0698132F);
		// Back10 and Back11 are the outer pieces of the middle row, mirrored by box offset (-8
		// against 0) and by the signs of their y and z angles.
		Back10 = new ModelRenderer(this, 0, 115);
		Back10.func_78789_a(-8F, 0F, 0F, 8, 3, 1);
		Back10.func_78793_a(-7F, -20F, 7.5F);
		Back10.func_78787_b(128, 128);
		Back10.field_78809_i = true;
		setRotation(Back10, 0.837758F, 0.1047198F, -0.1919862F);
		Back11 = new ModelRenderer(this, 0, 115);
		Back11.func_78789_a(0F, 0F, 0F, 8, 3, 1);
		Back11.func_78793_a(7F, -20F, 7.5F);
		Back11.func_78787_b(128, 128);
		Back11.field_78809_i = true;
		setRotation(Back11, 0.837758F, -0.1047198F, 0.1919862F);
		Back12 = new ModelRenderer(this, 0, 115);
		Back12.func_78789_a(0F, 0F, 0F, 2, 10, 2);
		Back12.func_78793_a(-1F, -31.5F, -1.2F);
		Back12.func_78787_b(128, 128);
		Back12.field_78809_i = true;
		setRotation(Back12, 0.9773844F, 0F, 0F);
		Back13 = new ModelRenderer(this, 0, 115);
		Back13.func_78789_a(-7F, 0F, 0F, 7, 5, 2);
		Back13.func_78793_a(-1F, -29.4F, 2F);
		Back13.func_78787_b(128, 128);
		Back13.field_78809_i = true;
		setRotation(Back13, 0.9773844F, 0.1047198F, -0.0698132F);
		Back14 = new ModelRenderer(this, 0, 115);
		Back14.func_78789_a(0F, 0F, 0F, 7, 5, 2);
		Back14.func_78793_a(1F, -29.4F, 2F);
		Back14.func_78787_b(128, 128);
		Back14.field_78809_i = true;
		setRotation(Back14, 0.9773844F, -0.1047198F, 0.0698132F);
		Back15 = new ModelRenderer(this, 0, 115);
		Back15.func_78789_a(-10F, 0F, 0F, 10, 3, 1);
		Back15.func_78793_a(-7F, -28.5F, 4.1F);
		Back15.func_78787_b(128, 128);
		Back15.field_78809_i = true;
		setRotation(Back15, 0.9773844F, 0.1047198F, -0.1919862F);
		Back16 = new ModelRenderer(this, 0, 115);
		Back16.func_78789_a(0F, 0F, 0F, 9, 3, 1);
		Back16.func_78793_a(7F, -12.5F, 9F);
		Back16.func_78787_b(128, 128);
		Back16.field_78809_i = true;
		setRotation(Back16, 0.4886922F, -0.1047198F, 0.1919862F);
		// The three tail parts step down and back: their pivots move through z 4, 17, 26 and y -6,
		// 7, 12, while their widths shrink 6, 5, 3. Each pivot x is minus half the width (-3,
		// -2.5, -1.5), which keeps every segment centred on x=0. The x tilt grows 0.77, 0.96, 1.20
		// rad along the tail.
		Tail1 = new ModelRenderer(this, 0, 103);
		Tail1.func_78789_a(0F, 0F, 0F, 6, 19, 6);
		Tail1.func_78793_a(-3F, -6F, 4F);
		Tail1.func_78787_b(128, 128);
		Tail1.field_78809_i = true;
		setRotation(Tail1, 0.7679449F, 0F, 0F);
		Tail2 = new ModelRenderer(this, 0, 110);
		Tail2.func_78789_a(0F, 0F, 0F, 5, 11, 5);
		Tail2.func_78793_a(-2.5F, 7F, 17F);
		Tail2.func_78787_b(128, 128);
		Tail2.field_78809_i = true;
		setRotation(Tail2, 0.9599311F, 0F, 0F);
		Tail3 = new ModelRenderer(this, 0, 112);
		Tail3.func_78789_a(0F, 0F, 0F, 3, 10, 3);
		Tail3.func_78793_a(-1.5F, 12F, 26F);
		Tail3.func_78787_b(128, 128);
		Tail3.field_78809_i = true;
		setRotation(Tail3, 1.204277F, 0F, 0F);

		// The head and neck parts are measured from this pivot, so rotating HeadBase would turn
		// them all about (0,-31.5,-3).
		HeadBase = new ModelRenderer(this, "HeadBase");
		HeadBase.func_78793_a(0, -31.5F, -3);
		setRotation(HeadBase, 0, 0, 0);
		HeadBase.field_78809_i = true;


		// Head1's pivot (-6.5,-8.5,3) lands at (-6.5,-40,0) in model space. Model y grows
		// downward, so this is above the body. Its box runs from z -19 to 0 relative to the pivot,
		// so the x tilt swings it about its back edge.
		Head1 = new ModelRenderer(this, 63, 104);
		Head1.func_78789_a(0F, -1F, -19F, 13, 4, 19);
		Head1.func_78793_a(-6.5F, -8.5F, 3F);
		Head1.func_78787_b(128, 128);
		Head1.field_78809_i = true;
		setRotation(Head1, 0.5410521F, 0F, 0F);
		Head2 = new ModelRenderer(this, 69, 81);
		// Head2's box offset -6 with width 9 spans x 6..15 from pivot 12. Head3, at pivot -15 with
		// offset 0, spans -15..-6, so the two sides mirror each other in x.
		Head2.func_78789_a(-6F, -1F, -14.15F, 9, 2, 20);
		Head2.func_78793_a(12F, -6.5F, 2F);
		Head2.func_78787_b(128, 128);
		Head2.field_78809_i = true;
		setRotation(Head2, 0.5410521F, 0F, 0F);
		Head3 = new ModelRenderer(this, 9, 80);
		Head3.func_78789_a(0F, -1F, -14.15F, 9, 2, 20);
		Head3.func_78793_a(-15F, -6.5F, 2F);
		Head3.func_78787_b(128, 128);
		Head3.field_78809_i = true;
		setRotation(Head3, 0.5759587F, 0F, 0F);
		Head4 = new ModelRenderer(this, 0, 63);
		// Head4 spans x 14.8..18.8. Head5, with box offset -3 from pivot -15.8, spans
		// -18.8..-14.8, which is the mirror image.
		Head4.func_78789_a(0F, 0F, 0F, 4, 1, 15);
		Head4.func_78793_a(14.8F, -3.3F, -4F);
		Head4.func_78787_b(128, 128);
		Head4.field_78809_i = true;
		setRotation(Head4, 0.5410521F, 0F, 0F);
		Head5 = new ModelRenderer(this, 0, 63);
		Head5.func_78789_a(-3F, 0F, 0F, 4, 1, 15);
		Head5.func_78793_a(-15.8F, -3.3F, -4F);
		Head5.func_78787_b(128, 128);
		Head5.field_78809_i = true;
		setRotation(Head5, 0.5410521F, 0F, 0F);
		Head6 = new ModelRenderer(this, 0, 115);
		Head6.func_78789_a(0F, 0F, 0F, 3, 8, 3);
		Head6.func_78793_a(-1.5F, -6.3F, 0.7F);
		Head6.func_78787_b(128, 128);
		Head6.field_78809_i = true;
		setRotation(Head6, 1.239184F, 0F, 0F);
		Head7 = new ModelRenderer(this, 0, 115);
		Head7.func_78789_a(0F, 0F, 0F, 2, 6, 2);
		Head7.func_78793_a(-1F, -4.5F, 7.7F);
		Head7.func_78787_b(128, 128);
		Head7.field_78809_i = true;
		setRotation(Head7, 0.8552113F, 0F, 0F);

		// Being a child of HeadBase, the neck pivot (-2.5,-3.5,-5.4) lands at (-2.5,-35,-8.4) in
		// model space.
		Neck = new ModelRenderer(this, 108, 67);
		Neck.func_78789_a(0F, 0F, 0F, 5, 6, 5);
		Neck.func_78793_a(-2.5F, -3.5F, -5.4F);
		Neck.func_78787_b(128, 128);
		Neck.field_78809_i = true;
		setRotation(Neck, 0.5934119F, 0F, 0F);

		// Once attached here, these parts are drawn only through HeadBase. func_78088_a leaves
		// them out of its list, so each is drawn once and at the offset position.
		HeadBase.func_78792_a(Head1);
		HeadBase.func_78792_a(Head2);
		HeadBase.func_78792_a(Head3);
		HeadBase.func_78792_a(Head4);
		HeadBase.func_78792_a(Head5);
		HeadBase.func_78792_a(Head6);
		HeadBase.func_78792_a(Head7);
		HeadBase.func_78792_a(Neck);

		// All the LegL children hang from this pivot, so rotating LegL would swing the whole leg
		// about (9,-17,6).
		LegL = new ModelRenderer(this, "LegL");
		LegL.func_78793_a(9.0F, -17.0F, 6.0F);
		setRotation(LegL, 0.0F, 0.0F, 0.0F);
		LegL.field_78809_i = true;


		// LeftLeg1's pivot lands at (8,-2.1,-0.8) in model space. Its 25-tall box then runs
		// downward, since larger y is lower.
		LeftLeg1 = new ModelRenderer(this, 0, 34);
		LeftLeg1.func_78789_a(0F, 0F, 0F, 4, 25, 4);
		LeftLeg1.func_78793_a(-1F, 14.9F, -6.8F);
		LeftLeg1.func_78787_b(128, 128);
		LeftLeg1.field_78809_i = true;
		setRotation(LeftLeg1, 0.296706F, 0F, 0F);
		// LeftLeg2 sits at relative y 37, which is model y 20, the lowest level of the leg. Its
		// box spans x -2..4 relative.
		LeftLeg2 = new ModelRenderer(this, 25, 62);
		LeftLeg2.func_78789_a(0F, 0F, 0F, 6, 4, 11);
		LeftLeg2.func_78793_a(-2F, 37F, -6.2F);
		LeftLeg2.func_78787_b(128, 128);
		LeftLeg2.field_78809_i = true;
		setRotation(LeftLeg2, 0F, 0F, 0F);
		// LeftLeg3 spans x -2..0. LeftLeg5, with box offset -2 from pivot 4, spans 2..4, mirrored
		// about x=1, the middle of the LeftLeg2 block. Their small y angles of ±0.0698 rad (about
		// 4 degrees) turn them apart.
		LeftLeg3 = new ModelRenderer(this, 0, 70);
		LeftLeg3.func_78789_a(0F, 0F, -5F, 2, 2, 5);
		LeftLeg3.func_78793_a(-2F, 39F, -6F);
		LeftLeg3.func_78787_b(128, 128);
		LeftLeg3.field_78809_i = true;
		setRotation(LeftLeg3, 0F, 0.0698132F, 0F);
		LeftLeg4 = new ModelRenderer(this, 2, 72);
		LeftLeg4.func_78789_a(0F, 0F, -4F, 1, 1, 4);
		LeftLeg4.func_78793_a(-1.9F, 40F, -11F);
		LeftLeg4.func_78787_b(128, 128);
		LeftLeg4.field_78809_i = true;
		setRotation(LeftLeg4, 0F, 0.0698132F, 0F);
		LeftLeg5 = new ModelRenderer(this, 0, 70);
		LeftLeg5.func_78789_a(-2F, 0F, -5F, 2, 2, 5);
		LeftLeg5.func_78793_a(4F, 39F, -6F);
		LeftLeg5.func_78787_b(128, 128);
		LeftLeg5.field_78809_i = true;
		setRotation(LeftLeg5, 0F, -0.0698132F, 0F);
		LeftLeg6 = new ModelRenderer(this, 2, 72);
		LeftLeg6.func_78789_a(0F, 0F, -4F, 1, 1, 4);
		LeftLeg6.func_78793_a(1.9F, 40F, -11F);
		LeftLeg6.func_78787_b(128, 128);
		LeftLeg6.field_78809_i = true;
		setRotation(LeftLeg6, 0F, -0.0698132F, 0F);
		// LeftLeg7's x tilt of -0.284 rad has the opposite sign to LeftLeg1's 0.297, so the two
		// long leg boxes meet at an angle rather than in a straight line.
		LeftLeg7 = new ModelRenderer(this, 16, 38);
		LeftLeg7.func_78789_a(0F, 0F, 0F, 6, 17, 6);
		LeftLeg7.func_78793_a(-2F, -1.3F, -2.7F);
		LeftLeg7.func_78787_b(128, 128);
		LeftLeg7.field_78809_i = true;
		setRotation(LeftLeg7, -0.2844887F, 0F, 0F);
		LeftLeg8 = new ModelRenderer(this, 2, 70);
		LeftLeg8.func_78789_a(0F, 0F, -4F, 1, 1, 5);
		LeftLeg8.func_78793_a(2.9F, 39F, -11.6F);
		LeftLeg8.func_78787_b(128, 128);
		LeftLeg8.field_78809_i = true;
		setRotation(LeftLeg8, 0.2617994F, -0.0698132F, 0F);
		// LeftLeg9 and LeftLeg11 repeat LeftLeg5 and LeftLeg3 with a 0.2618 rad x tilt, 1.3 units
		// higher. LeftLeg8 and LeftLeg10 pair with them the same way.
		LeftLeg9 = new ModelRenderer(this, 0, 70);
		LeftLeg9.func_78789_a(-2F, 0F, -5F, 2, 2, 5);
		LeftLeg9.func_78793_a(4F, 37.7F, -6.2F);
		LeftLeg9.func_78787_b(128, 128);
		LeftLeg9.field_78809_i = true;
		setRotation(LeftLeg9, 0.2617994F, -0.0698132F, 0F);
		LeftLeg10 = new ModelRenderer(this, 2, 70);
		LeftLeg10.func_78789_a(0F, 0F, -4F, 1, 1, 5);
		LeftLeg10.func_78793_a(-1.9F, 39F, -11.1F);
		LeftLeg10.func_78787_b(128, 128);
		LeftLeg10.field_78809_i = true;
		setRotation(LeftLeg10, 0.2617994F, 0.0698132F, 0F);
		LeftLeg11 = new ModelRenderer(this, 0, 70);
		LeftLeg11.func_78789_a(0F, 0F, -5F, 2, 2, 5);
		LeftLeg11.func_78793_a(-2F, 37.7F, -6.2F);
		LeftLeg11.func_78787_b(128, 128);
		LeftLeg11.field_78809_i = true;
		setRotation(LeftLeg11, 0.2617994F, 0.0698132F, 0F);

		LegL.func_78792_a(LeftLeg1);
		LegL.func_78792_a(LeftLeg2);
		LegL.func_78792_a(LeftLeg3);
		LegL.func_78792_a(LeftLeg4);
		LegL.func_78792_a(LeftLeg5);
		LegL.func_78792_a(LeftLeg6);
		LegL.func_78792_a(LeftLeg7);
		LegL.func_78792_a(LeftLeg8);
		LegL.func_78792_a(LeftLeg9);
		LegL.func_78792_a(LeftLeg10);
		LegL.func_78792_a(LeftLeg11);

		// LegR's pivot is (-10,-17,6). Most RightLeg x pivots are the LeftLeg values minus 2,
		// while sizes, texture offsets and angles repeat the LeftLeg ones.
		LegR = new ModelRenderer(this, "RightLegR");
		LegR.func_78793_a(-10.0F, -17.0F, 6.0F);
		setRotation(LegR, 0.0F, 0.0F, 0.0F);
		LegR.field_78809_i = true;


		RightLeg1 = new ModelRenderer(this, 0, 34);
		RightLeg1.func_78789_a(0F, 0F, 0F, 4, 25, 4);
		RightLeg1.func_78793_a(-3F, 14.9F, -6.8F);
		RightLeg1.func_78787_b(128, 128);
		RightLeg1.field_78809_i = true;
		setRotation(RightLeg1, 0.296706F, 0F, 0F);
		RightLeg2 = new ModelRenderer(this, 25, 62);
		RightLeg2.func_78789_a(0F, 0F, 0F, 6, 4, 11);
		RightLeg2.func_78793_a(-4F, 37F, -6.2F);
		RightLeg2.func_78787_b(128, 128);
		RightLeg2.field_78809_i = true;
		setRotation(RightLeg2, 0F, 0F, 0F);
		RightLeg3 = new ModelRenderer(this, 0, 70);
		RightLeg3.func_78789_a(0F, 0F, -5F, 2, 2, 5);
		RightLeg3.func_78793_a(-4F, 39F, -6F);
		RightLeg3.func_78787_b(128, 128);
		RightLeg3.field_78809_i = true;
		setRotation(RightLeg3, 0F, 0.0698132F, 0F);
		RightLeg4 = new ModelRenderer(this, 2, 72);
		RightLeg4.func_78789_a(0F, 0F, -4F, 1, 1, 4);
		RightLeg4.func_78793_a(-3.9F, 40F, -11F);
		RightLeg4.func_78787_b(128, 128);
		RightLeg4.field_78809_i = true;
		setRotation(RightLeg4, 0F, 0.0698132F, 0F);
		RightLeg5 = new ModelRenderer(this, 0, 70);
		RightLeg5.func_78789_a(-2F, 0F, -5F, 2, 2, 5);
		RightLeg5.func_78793_a(2F, 39F, -6F);
		RightLeg5.func_78787_b(128, 128);
		RightLeg5.field_78809_i = true;
		setRotation(RightLeg5, 0F, -0.0698132F, 0F);
		RightLeg6 = new ModelRenderer(this, 2, 72);
		RightLeg6.func_78789_a(0F, 0F, -4F, 1, 1, 4);
		RightLeg6.func_78793_a(0.8F, 40F, -11F);
		RightLeg6.func_78787_b(128, 128);
		RightLeg6.field_78809_i = true;
		setRotation(RightLeg6, 0F, -0.0698132F, 0F);
		RightLeg7 = new ModelRenderer(this, 16, 38);
		RightLeg7.func_78789_a(0F, 0F, 0F, 6, 17, 6);
		RightLeg7.func_78793_a(-4F, -1.3F, -2.7F);
		RightLeg7.func_78787_b(128, 128);
		RightLeg7.field_78809_i = true;
		setRotation(RightLeg7, -0.2844887F, 0F, 0F);
		RightLeg8 = new ModelRenderer(this, 2, 70);
		RightLeg8.func_78789_a(0F, 0F, -4F, 1, 1, 5);
		RightLeg8.func_78793_a(0.9F, 39F, -11.1F);
		RightLeg8.func_78787_b(128, 128);
		RightLeg8.field_78809_i = true;
		setRotation(RightLeg8, 0.2617994F, -0.0698132F, 0F);
		RightLeg9 = new ModelRenderer(this, 0, 70);
		RightLeg9.func_78789_a(-2F, 0F, -5F, 2, 2, 5);
		RightLeg9.func_78793_a(2F, 37.7F, -6.2F);
		RightLeg9.func_78787_b(128, 128);
		RightLeg9.field_78809_i = true;
		setRotation(RightLeg9, 0.2617994F, -0.0698132F, 0F);
		RightLeg10 = new ModelRenderer(this, 2, 70);
		RightLeg10.func_78789_a(0F, 0F, -4F, 1, 1, 5);
		RightLeg10.func_78793_a(-3.9F, 39F, -11.1F);
		RightLeg10.func_78787_b(128, 128);
		RightLeg10.field_78809_i = true;
		setRotation(RightLeg10, 0.2617994F, 0.0698132F, 0F);
		RightLeg11 = new ModelRenderer(this, 0, 70);
		RightLeg11.func_78789_a(0F, 0F, -5F, 2, 2, 5);
		RightLeg11.func_78793_a(-4F, 37.7F, -6.2F);
		RightLeg11.func_78787_b(128, 128);
		RightLeg11.field_78809_i = true;
		setRotation(RightLeg11, 0.2617994F, 0.0698132F, 0F);

		LegR.func_78792_a(RightLeg1);
		LegR.func_78792_a(RightLeg2);
		LegR.func_78792_a(RightLeg3);
		LegR.func_78792_a(RightLeg4);
		LegR.func_78792_a(RightLeg5);
		LegR.func_78792_a(RightLeg6);
		LegR.func_78792_a(RightLeg7);
		LegR.func_78792_a(RightLeg8);
		LegR.func_78792_a(RightLeg9);
		LegR.func_78792_a(RightLeg10);
		LegR.func_78792_a(RightLeg11);


		// The ArmL pivot at (10,-27,0) and the ArmR pivot at (-11,-27,0) are the joints about
		// which each whole arm group would turn.
		ArmL = new ModelRenderer(this, "ArmL");
		ArmL.func_78793_a(10.0F, -27.0F, 0.0F);
		setRotation(ArmL, 0.0F, 0.0F, 0.0F);
		ArmL.field_78809_i = true;


		// LeftArm1's pivot lands at (9,-30,0) in model space. Its -0.716 rad tilt, about -41
		// degrees, angles the 12-long box forward.
		LeftArm1 = new ModelRenderer(this, 115, 81);
		LeftArm1.func_78789_a(0F, 0F, 0F, 3, 12, 3);
		LeftArm1.func_78793_a(-1F, -3F, 0F);
		LeftArm1.func_78787_b(128, 128);
		LeftArm1.field_78809_i = true;
		setRotation(LeftArm1, -0.715585F, 0F, 0F);
		LeftArm2 = new ModelRenderer(this, 107, 81);
		// The box offset (-1,0,-1) centres the 2x2 cross-section on the pivot, so the tilt turns
		// the box about its own long axis.
		LeftArm2.func_78789_a(-1F, 0F, -1F, 2, 12, 2);
		LeftArm2.func_78793_a(0.5F, 7F, -5.5F);
		LeftArm2.func_78787_b(128, 128);
		LeftArm2.field_78809_i = true;
		setRotation(LeftArm2, -1.64061F, 0F, 0F);
		// LeftArm3 to LeftArm6 form a chain: their pivots run down y 5.3, 8, 15.9, 23.9 and back
		// in z from -17.4 to -13.23. Their x tilts go from -0.454 up to 0.750 rad.
		LeftArm3 = new ModelRenderer(this, 0, 64);
		LeftArm3.func_78789_a(0F, 0F, 0F, 2, 3, 2);
		LeftArm3.func_78793_a(-0.5F, 5.3F, -17.4F);
		LeftArm3.func_78787_b(128, 128);
		LeftArm3.field_78809_i = true;
		setRotation(LeftArm3, -0.4537856F, 0F, 0F);
		LeftArm4 = new ModelRenderer(this, 25, 62);
		LeftArm4.func_78789_a(0F, 0F, 0F, 2, 8, 2);
		LeftArm4.func_78793_a(-0.5F, 8F, -18.7F);
		LeftArm4.func_78787_b(128, 128);
		LeftArm4.field_78809_i = true;
		setRotation(LeftArm4, 0.1745329F, 0F, 0F);
		LeftArm5 = new ModelRenderer(this, 99, 67);
		LeftArm5.func_78789_a(0F, 0F, 0F, 2, 9, 2);
		LeftArm5.func_78793_a(-0.5F, 15.9F, -17.3F);
		LeftArm5.func_78787_b(128, 128);
		LeftArm5.field_78809_i = true;
		setRotation(LeftArm5, 0.4712389F, 0F, 0F);
		LeftArm6 = new ModelRenderer(this, 90, 67);
		LeftArm6.func_78789_a(0F, 0F, 0F, 2, 11, 2);
		LeftArm6.func_78793_a(-0.5F, 23.9F, -13.23F);
		LeftArm6.func_78787_b(128, 128);
		LeftArm6.field_78809_i = true;
		setRotation(LeftArm6, 0.7504916F, 0F, 0F);
		// LeftArm7 to LeftArm11 are plates 1 unit wide, 11 to 21 deep, each tilted between -1.08
		// and -1.59 rad.
		LeftArm7 = new ModelRenderer(this, 27, 105);
		LeftArm7.func_78789_a(0F, 0F, 0F, 1, 2, 16);
		LeftArm7.func_78793_a(0F, 16.4F, -11.9F);
		LeftArm7.func_78787_b(128, 128);
		LeftArm7.field_78809_i = true;
		setRotation(LeftArm7, -1.082104F, 0F, 0F);
		LeftArm8 = new ModelRenderer(this, 56, 0);
		LeftArm8.func_78789_a(0F, 0F, 0F, 1, 3, 11);
		LeftArm8.func_78793_a(0F, 5.7F, -15.2F);
		LeftArm8.func_78787_b(128, 128);
		LeftArm8.field_78809_i = true;
		setRotation(LeftArm8, -1.239184F, 0F, 0F);
		LeftArm9 = new ModelRenderer(this, 50, 80);
		LeftArm9.func_78789_a(0F, 0F, 0F, 1, 4, 14);
		LeftArm9.func_78793_a(0F, 11.7F, -13.2F);
		LeftArm9.func_78787_b(128, 128);
		LeftArm9.field_78809_i = true;
		setRotation(LeftArm9, -1.151917F, 0F, 0F);
		LeftArm10 = new ModelRenderer(this, 9, 0);
		LeftArm10.func_78789_a(0F, 0F, 0F, 1, 3, 21);
		LeftArm10.func_78793_a(0F, 5.7F, -13.2F);
		LeftArm10.func_78787_b(128, 128);
		LeftArm10.field_78809_i = true;
		setRotation(LeftArm10, -1.27409F, 0F, 0F);
		// At -1.58825 rad, about -91 degrees, the x turn swings this box from running along +z to
		// running along +y, which points downward in model space.
		LeftArm11 = new ModelRenderer(this, 0, 0);
		LeftArm11.func_78789_a(0F, 0F, 0F, 1, 5, 13);
		LeftArm11.func_78793_a(0F, 6.7F, -9.2F);
		LeftArm11.func_78787_b(128, 128);
		LeftArm11.field_78809_i = true;
		setRotation(LeftArm11, -1.58825F, 0F, 0F);

		ArmL.func_78792_a(LeftArm1);
		ArmL.func_78792_a(LeftArm2);
		ArmL.func_78792_a(LeftArm3);
		ArmL.func_78792_a(LeftArm4);
		ArmL.func_78792_a(LeftArm5);
		ArmL.func_78792_a(LeftArm6);
		ArmL.func_78792_a(LeftArm7);
		ArmL.func_78792_a(LeftArm8);
		ArmL.func_78792_a(LeftArm9);
		ArmL.func_78792_a(LeftArm10);
		ArmL.func_78792_a(LeftArm11);

		ArmR = new ModelRenderer(this, "ArmR");
		ArmR.func_78793_a(-11.0F, -27.0F, 0.0F);
		setRotation(ArmR, 0.0F, 0.0F, 0.0F);
		ArmR.field_78809_i = true;


		// RightArm1's box offset of -3 from pivot 1 spans x -2..1, mirroring LeftArm1's -1..2
		// about its group pivot. Each RightArm part keeps its LeftArm twin's size, texture offset
		// and angles, with its x position mirrored.
		RightArm1 = new ModelRenderer(this, 115, 81);
		RightArm1.func_78789_a(-3F, 0F, 0F, 3, 12, 3);
		RightArm1.func_78793_a(1F, -3F, 0F);
		RightArm1.func_78787_b(128, 128);
		RightArm1.field_78809_i = true;
		setRotation(RightArm1, -0.715585F, 0F, 0F);
		RightArm2 = new ModelRenderer(this, 107, 81);
		RightArm2.func_78789_a(-1F, 0F, -1F, 2, 12, 2);
		RightArm2.func_78793_a(-0.5F, 7F, -5.5F);
		RightArm2.func_78787_b(128, 128);
		RightArm2.field_78809_i = true;
		setRotation(RightArm2, -1.64061F, 0F, 0F);
		RightArm3 = new ModelRenderer(this, 0, 64);
		RightArm3.func_78789_a(0F, 0F, 0F, 2, 3, 2);
		RightArm3.func_78793_a(-1.5F, 5.3F, -17.4F);
		RightArm3.func_78787_b(128, 128);
		RightArm3.field_78809_i = true;
		setRotation(RightArm3, -0.4537856F, 0F, 0F);
		RightArm4 = new ModelRenderer(this, 25, 62);
		RightArm4.func_78789_a(0F, 0F, 0F, 2, 8, 2);
		RightArm4.func_78793_a(-1.5F, 8F, -18.7F);
		RightArm4.func_78787_b(128, 128);
		RightArm4.field_78809_i = true;
		setRotation(RightArm4, 0.1745329F, 0F, 0F);
		RightArm5 = new ModelRenderer(this, 99, 67);
		RightArm5.func_78789_a(0F, 0F, 0F, 2, 9, 2);
		RightArm5.func_78793_a(-1.5F, 15.9F, -17.3F);
		RightArm5.func_78787_b(128, 128);
		RightArm5.field_78809_i = true;
		setRotation(RightArm5, 0.4712389F, 0F, 0F);
		RightArm6 = new ModelRenderer(this, 90, 67);
		RightArm6.func_78789_a(0F, 0F, 0F, 2, 11, 2);
		RightArm6.func_78793_a(-1.5F, 23.9F, -13.23F);
		RightArm6.func_78787_b(128, 128);
		RightArm6.field_78809_i = true;
		setRotation(RightArm6, 0.7504916F, 0F, 0F);
		RightArm7 = new ModelRenderer(this, 27, 105);
		RightArm7.func_78789_a(0F, 0F, 0F, 1, 2, 16);
		RightArm7.func_78793_a(-1F, 16.4F, -11.9F);
		RightArm7.func_78787_b(128, 128);
		RightArm7.field_78809_i = true;
		setRotation(RightArm7, -1.082104F, 0F, 0F);
		RightArm8 = new ModelRenderer(this, 56, 0);
		RightArm8.func_78789_a(0F, 0F, 0F, 1, 3, 11);
		RightArm8.func_78793_a(-1F, 5.7F, -15.2F);
		RightArm8.func_78787_b(128, 128);
		RightArm8.field_78809_i = true;
		setRotation(RightArm8, -1.239184F, 0F, 0F);
		RightArm9 = new ModelRenderer(this, 50, 80);
		RightArm9.func_78789_a(0F, 0F, 0F, 1, 4, 14);
		RightArm9.func_78793_a(-1F, 11.7F, -13.2F);
		RightArm9.func_78787_b(128, 128);
		RightArm9.field_78809_i = true;
		setRotation(RightArm9, -1.151917F, 0F, 0F);
		RightArm10 = new ModelRenderer(this, 9, 0);
		RightArm10.func_78789_a(0F, 0F, 0F, 1, 3, 21);
		RightArm10.func_78793_a(-1F, 5.7F, -13.2F);
		RightArm10.func_78787_b(128, 128);
		RightArm10.field_78809_i = true;
		setRotation(RightArm10, -1.27409F, 0F, 0F);
		RightArm11 = new ModelRenderer(this, 0, 0);
		RightArm11.func_78789_a(0F, 0F, 0F, 1, 5, 13);
		RightArm11.func_78793_a(-1F, 6.7F, -9.2F);
		RightArm11.func_78787_b(128, 128);
		RightArm11.field_78809_i = true;
		setRotation(RightArm11, -1.58825F, 0F, 0F);

		// As with the legs, these parts are drawn only through ArmR.
		ArmR.func_78792_a(RightArm1);
		ArmR.func_78792_a(RightArm2);
		ArmR.func_78792_a(RightArm3);
		ArmR.func_78792_a(RightArm4);
		ArmR.func_78792_a(RightArm5);
		ArmR.func_78792_a(RightArm6);
		ArmR.func_78792_a(RightArm7);
		ArmR.func_78792_a(RightArm8);
		ArmR.func_78792_a(RightArm9);
		ArmR.func_78792_a(RightArm10);
		ArmR.func_78792_a(RightArm11);
	}

	/**
	 * f5 is passed to every part's draw as the scale. The other floats and the entity go only to
	 * super and func_78087_a.
	 */
	@Override
	public void func_78088_a(Entity entity, float f, float f1, float f2, float f3, float f4, float f5)
	{
		super.func_78088_a(entity, f, f1, f2, f3, f4, f5);
		// This call comes before any part is drawn, so angles it wrote would take effect in this
		// same frame. Because it writes none, the constructor pose is drawn.
		func_78087_a(f, f1, f2, f3, f4, f5, entity);
		// Only the 26 free parts and the five groups are drawn here. Calling a child part here as
		// well would draw it a second time, at its pivot measured from the model origin instead of
		// from its group.
		Body1.func_78785_a(f5);
		Body2.func_78785_a(f5);
		Body3.func_78785_a(f5);
		Body4.func_78785_a(f5);
		Body5.func_78785_a(f5);
		Body6.func_78785_a(f5);
		Body7.func_78785_a(f5);
		Body8.func_78785_a(f5);
		Back1.func_78785_a(f5);
		Back2.func_78785_a(f5);
		Back3.func_78785_a(f5);
		Back4.func_78785_a(f5);
		Back5.func_78785_a(f5);
		Back6.func_78785_a(f5);
		Back7.func_78785_a(f5);
		Back8.func_78785_a(f5);
		Back10.func_78785_a(f5);
		Back11.func_78785_a(f5);
		Back12.func_78785_a(f5);
		Back13.func_78785_a(f5);
		Back14.func_78785_a(f5);
		Back15.func_78785_a(f5);
		Back16.func_78785_a(f5);
		Tail1.func_78785_a(f5);
		Tail2.func_78785_a(f5);
		Tail3.func_78785_a(f5);
		// HeadBase draws Head1 to Head7 and Neck shifted by its own pivot, and the four groups
		// after it do the same for their limb parts.
		HeadBase.func_78785_a(f5);
		LegL.func_78785_a(f5);
		LegR.func_78785_a(f5);
		ArmL.func_78785_a(f5);
		ArmR.func_78785_a(f5);
	}

	/**
	 * Writes the three angles, in radians about x, y and z. This is the only place in the class
	 * that sets a part's angles, and the constructor calls it once for each part.
	 */
	private void setRotation(ModelRenderer model, float x, float y, float z)
	{
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

	/**
	 * Receives the same floats and entity as the draw call, but its body is empty, so no part's
	 * angle changes between frames. Angles written here would apply to the parts drawn right
	 * after.
	 */
	@Override
	public void func_78087_a(float f, float f1, float f2, float f3, float f4, float f5, Entity entity)
	{
		;
	}

}
