/*
 * Renders statue entities through AbstractPokemonRenderer and overrides two things: label drawing
 * and the visibility check. The label sits above the statue's form height, offset left by a
 * quarter of its width, and is drawn see-through. Statues whose bounding mode is None always count
 * as visible.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;
import com.pixelmonmod.pixelmon.enums.EnumBoundingBoxMode;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;

import org.joml.Matrix4f;

public class StatueRenderer extends AbstractPokemonRenderer<StatueEntity> {
	public StatueRenderer(EntityRendererProvider.Context manager) {
		super(manager);
	}

	@Override
	protected void renderLabel(StatueEntity entity, PoseStack matrix, MultiBufferSource buffer, int light, boolean owned) {
		Font fontrenderer = this.m_114481_();
		matrix.m_85836_();
		// 0.7 above the form's height, e.g. height 1.0 puts the label at 1.7.
		double height = 0.7D + entity.getPokemon().getForm()
				.getDimensions()
				.getHeight();
		// Shifts left by a quarter of the form's width, e.g. width 2.0 gives -0.5.
		matrix.m_85837_(-(entity.getPokemon().getForm().getDimensions().getWidth()/4.0), height, 0);
		matrix.m_252781_(this.f_114476_.m_253208_());
		// The two scales multiply to (-0.0125, -0.0125, 0.0125); the negative x and y values flip
		// the text axes.
		matrix.m_85841_(-0.025F, -0.025F, 0.025F);
		matrix.m_85841_(0.5F, 0.5F, 0.5F);
		Matrix4f matrix4f = matrix.m_85850_().m_252922_();
		fontrenderer.m_272077_(Component.m_237113_(entity.getLabel()), 0, 0, -1, false, matrix4f, buffer, Font.DisplayMode.SEE_THROUGH, 0, light);
		matrix.m_85849_();
	}

	@Override
	public boolean m_5523_(StatueEntity entity, Frustum frustum, double x, double y, double z) {
		// Short-circuits: with mode None, super's check is never consulted.
		return entity.getBoundingMode() == EnumBoundingBoxMode.None || super.m_5523_(entity, frustum, x, y, z);
	}

	@Override
	public void m_7392_(StatueEntity entityIn, float entityYaw, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int packedLight) {
		// Delegates unchanged to the parent renderer.
		super.m_7392_(entityIn, entityYaw, partialTicks, matrix, buffer, packedLight);
	}
}
