/*
 * Client-side particle whose setup, per-tick update and optional custom drawing come from a
 * ParticleEffect, and which defers its own drawing to a shared static queue. The constructor hands
 * the particle to effect.init and then runs effect.update once, and every later m_5989_ call
 * forwards to effect.update as well. When the particle is asked to draw (m_5744_), it only records
 * the partial tick, its interpolated position and the camera, then queues itself. ParticleEvents
 * later calls dispatch, which sorts the queue far-to-near, draws each entry through either the
 * effect's renderer or render, and then empties the queue.
 */
package com.pixelmonmod.pixelmon.client.particle;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public class ParticleArcanery extends Particle {
	/**
	 * Sort key is the negated squared distance from the local player to the particle's current
	 * position (the fields getX/getY/getZ read), so farther particles sort first; e.g. particles
	 * at squared distances 4 and 9 get keys -4 and -9, and the one at 9 is drawn first. With no
	 * player every key is 0, and because List.sort is stable the queue keeps its insertion order.
	 */
	private static final Comparator<ParticleArcanery> RENDER_ORDER;
	/**
	 * Shared by every instance: m_5744_ appends to it, and dispatch reads it and then clears it,
	 * so it only holds particles queued since the previous dispatch.
	 */
	private static final List<ParticleArcanery> PARTICLE_QUEUE;
	public ParticleEffect effect;
	private float partialTicks;
	public float rotationX;
	public float rotationZ;
	public float rotationYZ;
	public float rotationXY;
	public float rotationXZ;
	/**
	 * Position interpolated between the previous and current coordinates at the stored partial
	 * tick, refreshed on each m_5744_ call.
	 */
	public double interpPosX;
	public double interpPosY;
	public double interpPosZ;
	/**
	 * Camera saved by m_5744_; render and doStandardParticleRotation read it, so neither may run
	 * on a particle before m_5744_ has stored it.
	 */
	public Camera info;

	public ParticleArcanery(double xCoord, double yCoord, double zCoord, double xSpeed, double ySpeed, double zSpeed, ParticleEffect effect) {
		this(xCoord, yCoord, zCoord, xSpeed, ySpeed, zSpeed, 0.5F, effect);
	}

	/**
	 * The size is passed only to effect.init, which decides how to use it; the shorter constructor
	 * passes 0.5. The previous position is set to the spawn point before init, so first-frame
	 * interpolation starts there. The final m_5989_ runs effect.update once, after init has set
	 * the particle up.
	 */
	public ParticleArcanery(double xCoord, double yCoord, double zCoord, double xSpeed, double ySpeed, double zSpeed, float size, ParticleEffect effect) {
		super(Minecraft.m_91087_().f_91073_ != null ? Minecraft.m_91087_().f_91073_ : null, xCoord, yCoord, zCoord, xSpeed, ySpeed, zSpeed);
		this.setPrevPos(xCoord, yCoord, zCoord);
		this.effect = effect;
		effect.init(this, this.getWorld(), xCoord, yCoord, zCoord, xSpeed, ySpeed, zSpeed, size);
		this.m_5989_();
	}

	public void setRGBA(float r, float g, float b, float a) {
		this.f_107227_ = r;
		this.f_107228_ = g;
		this.f_107229_ = b;
		this.f_107230_ = a;
	}

	public double getMotionX() {
		return this.f_107215_;
	}

	public double getMotionY() {
		return this.f_107216_;
	}

	public double getMotionZ() {
		return this.f_107217_;
	}

	public void setMotion(double x, double y, double z) {
		this.f_107215_ = x;
		this.f_107216_ = y;
		this.f_107217_ = z;
	}

	public void setOnGround() {
		this.f_107218_ = true;
	}

	public void m_107257_(int maxAge) {
		this.f_107225_ = maxAge;
	}

	public int m_107273_() {
		return this.f_107225_;
	}

	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107433_;
	}

	public boolean shouldCull() {
		return false;
	}

	public void incrementAge() {
		this.f_107224_++;
	}

	public int getAge() {
		return this.f_107224_;
	}

	/**
	 * Returns the larger of width and height; doStandardParticleRotation scales the quad by it,
	 * and m_6257_ builds a cube bounding box from it.
	 */
	public float getSize() {
		return Math.max(this.f_107221_, this.f_107222_);
	}

	public void setSize(float size) {
		this.m_107250_(size, size);
	}

	public float getWidth() {
		return this.f_107221_;
	}

	public void setWidth(float width) {
		this.f_107221_ = width;
	}

	public float getHeight() {
		return this.f_107222_;
	}

	public void setHeight(float height) {
		this.f_107222_ = height;
	}

	public double getX() {
		return this.f_107212_;
	}

	public double getY() {
		return this.f_107213_;
	}

	public double getZ() {
		return this.f_107214_;
	}

	public void m_107264_(double x, double y, double z) {
		this.f_107212_ = x;
		this.f_107213_ = y;
		this.f_107214_ = z;
	}

	public double getPrevX() {
		return this.f_107209_;
	}

	public double getPrevY() {
		return this.f_107210_;
	}

	public double getPrevZ() {
		return this.f_107211_;
	}

	public void setPrevPos(double x, double y, double z) {
		this.f_107209_ = x;
		this.f_107210_ = y;
		this.f_107211_ = z;
	}

	/**
	 * Normalises (x, y, z) to unit length, adds Gaussian jitter with a standard deviation of
	 * 0.0075 × inaccuracy per axis, scales by speed, and stores the result as motion. For example,
	 * (3, 0, 4) with speed 2 and inaccuracy 0 gives (1.2, 0, 1.6). The jitter is added after
	 * normalising, so the final length is only roughly speed.
	 */
	public void setHeading(double x, double y, double z, float speed, float inaccuracy) {
		float dist = Mth.m_14116_((float)(x * x + y * y + z * z));
		x /= dist;
		y /= dist;
		z /= dist;
		x += RandomHelper.getRandom().nextGaussian() * 0.007499999832361937 * (double)inaccuracy;
		y += RandomHelper.getRandom().nextGaussian() * 0.007499999832361937 * (double)inaccuracy;
		z += RandomHelper.getRandom().nextGaussian() * 0.007499999832361937 * (double)inaccuracy;
		x *= (double)speed;
		y *= (double)speed;
		z *= (double)speed;
		this.f_107215_ = x;
		this.f_107216_ = y;
		this.f_107217_ = z;
	}

	public boolean onGround() {
		return this.f_107218_;
	}

	/**
	 * Resets the drawn-particle counter, then sorts the queue only when Minecraft.m_91405_() is
	 * true. While m_91104_() is true, nothing is drawn but the queue is still cleared, so those
	 * queued particles are dropped. Custom-renderer effects draw with the tessellator between
	 * their own preRender and postRender. Other particles get depth, blend and shader-texture
	 * state (set only when a texture exists) and are drawn by render.
	 */
	public static void dispatch(PoseStack ps, Tesselator tessellator, float partialTicks) {
		ParticleEvents.arcaneryParticleCount = 0;
		if (Minecraft.m_91405_()) {
			PARTICLE_QUEUE.sort(RENDER_ORDER);
		}

		for (ParticleArcanery particle : PARTICLE_QUEUE) {
			if (particle != null && !Minecraft.m_91087_().m_91104_()) {
				if (particle.getEffect().customRenderer()) {
					particle.getEffect().preRender(particle, partialTicks);
					particle.getEffect().render(ps, particle, tessellator, partialTicks);
					particle.getEffect().postRender(particle, partialTicks);
				} else {
					ResourceLocation texture = particle.getTexture();
					if (texture != null) {
						RenderSystem.enableDepthTest();
						RenderSystem.activeTexture('蒂');
						RenderSystem.activeTexture('蓀');
						RenderSystem.disableBlend();
						RenderSystem.depthMask(true);
						RenderSystem.setShader(GameRenderer::m_172829_);
						RenderSystem.setShaderTexture(0, particle.getTexture());
					}

					particle.getEffect().preRender(particle, partialTicks);
					BufferBuilder buffer = tessellator.m_85915_();
					particle.render(ps, tessellator, buffer, partialTicks);
					particle.getEffect().postRender(particle, partialTicks);
				}
			}
		}

		// Cleared after drawing, so a particle is drawn only in frames where m_5744_ queued it
		// again.
		PARTICLE_QUEUE.clear();
	}

	/**
	 * Draws nothing itself and ignores the buffer argument. It stores the partial tick, the
	 * interpolated position and the camera, and joins PARTICLE_QUEUE unless m_91104_() is true;
	 * dispatch does the actual drawing later.
	 */
	public void m_5744_(VertexConsumer buffer, Camera renderInfo, float partialTicks) {
		this.partialTicks = partialTicks;
		this.interpPosX = Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_);
		this.interpPosY = Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_);
		this.interpPosZ = Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_);
		this.info = renderInfo;
		if (!Minecraft.m_91087_().m_91104_()) {
			PARTICLE_QUEUE.add(this);
		}

	}

	public float getAngle() {
		return this.f_107231_;
	}

	public float getPrevAngle() {
		return this.f_107204_;
	}

	public float getAlphaF() {
		return this.f_107230_;
	}

	public ResourceLocation getTexture() {
		return this.effect.texture();
	}

	/**
	 * Counts itself in ParticleEvents.arcaneryParticleCount, builds the camera-facing corners from
	 * the stored camera's position, and emits one textured quad. Blend, depth-write and the vertex
	 * buffer are all set up inside this method on every call.
	 */
	public void render(PoseStack ps, Tesselator tessellator, BufferBuilder buffer, float partialTicks) {
		++ParticleEvents.arcaneryParticleCount;
		Vector3f[] avector3f = this.doStandardParticleRotation(this.info.m_90583_(), partialTicks);
		float minU = 0.0F;
		float maxU = 1.0F;
		float minV = 0.0F;
		float maxV = 1.0F;
		int BLOCK_LIGHT = 15;
		int SKY_LIGHT = 15;
		// Both light values are 15, packed into one value, so every vertex gets the same light
		// regardless of its surroundings.
		int light = LightTexture.m_109885_(BLOCK_LIGHT, 15);
		RenderSystem.depthMask(true);
		RenderSystem.enableBlend();

		RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
		// The four corners from doStandardParticleRotation get texture coordinates (1,1), (1,0),
		// (0,0) and (0,1), in that order. Each vertex also carries the particle's RGBA and the
		// fixed light.
		buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
		Matrix4f pose = ps.m_85850_().m_252922_();
		buffer.m_252986_(pose, avector3f[0].x(), avector3f[0].y(), avector3f[0].z()).m_7421_(maxU, maxV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
		buffer.m_252986_(pose, avector3f[1].x(), avector3f[1].y(), avector3f[1].z()).m_7421_(maxU, minV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
		buffer.m_252986_(pose, avector3f[2].x(), avector3f[2].y(), avector3f[2].z()).m_7421_(minU, minV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
		buffer.m_252986_(pose, avector3f[3].x(), avector3f[3].y(), avector3f[3].z()).m_7421_(minU, maxV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
		tessellator.m_85914_();
	}

	public ParticleEffect getEffect() {
		return this.effect;
	}

	public void m_5989_() {
		this.effect.update(this);
	}

	protected void m_107275_() {
	}

	/**
	 * Custom-renderer effects skip collision: the position moves by the full delta, and the
	 * bounding box becomes a cube of side getSize() centred on it. For example, size 0.5 at y 10
	 * gives a box from y 9.75 to 10.25.
	 */
	public void m_6257_(double xa, double ya, double za) {
		double x;
		if (this.getEffect().customRenderer()) {
			this.m_107264_(this.getX() + xa, this.getY() + ya, this.getZ() + za);
			x = (double)(this.getSize() / 2.0F);
			this.m_107259_(new AABB(this.getX() - x, this.getY() - x, this.getZ() - x, this.getX() + x, this.getY() + x, this.getZ() + x));
		} else if (!this.f_107205_) {
			double xaOld = xa;
			double yaOld = ya;
			double zaOld = za;
			// When f_107219_ is set and the delta is nonzero, the delta goes through
			// Entity.m_198894_ with the particle's box and level, which may shorten it.
			if (this.f_107219_ && (xa != 0.0 || ya != 0.0 || za != 0.0)) {
				Vec3 vec3d = Entity.m_198894_((Entity)null, new Vec3(xa, ya, za), this.m_107277_(), this.f_107208_, Collections.emptyList());
				xa = vec3d.f_82479_;
				ya = vec3d.f_82480_;
				za = vec3d.f_82481_;
			}

			if (xa != 0.0 || ya != 0.0 || za != 0.0) {
				this.m_107259_(this.m_107277_().m_82386_(xa, ya, za));
				this.f_107212_ += xa;
				this.f_107213_ += ya;
				this.f_107214_ += za;
			}

			// Vertical movement that was at least 1e-5 but came back below that sets f_107205_,
			// which stops all further movement through this method.
			if (Math.abs(yaOld) >= 9.999999747378752E-6 && Math.abs(ya) < 9.999999747378752E-6) {
				this.f_107205_ = true;
			}

			// This is the field onGround reports: it is true only when a downward move was changed
			// by the collision step.
			this.f_107218_ = yaOld != ya && yaOld < 0.0;
			// Any horizontal axis whose delta was changed has its stored motion zeroed.
			if (xaOld != xa) {
				this.f_107215_ = 0.0;
			}

			if (zaOld != za) {
				this.f_107217_ = 0.0;
			}
		}

	}

	/**
	 * The old angle is kept so doStandardParticleRotation can interpolate roll between the
	 * previous and new values.
	 */
	public void setAngle(float f) {
		this.f_107204_ = this.f_107231_;
		this.f_107231_ = f;
	}

	public RandomSource getRandom() {
		return this.f_107223_;
	}

	public Level getWorld() {
		return this.f_107208_;
	}

	public float getRedColorF() {
		return this.f_107227_;
	}

	public float getGreenColorF() {
		return this.f_107228_;
	}

	public float getBlueColorF() {
		return this.f_107229_;
	}

	public float getAlphaColorF() {
		return this.f_107230_;
	}

	/**
	 * Returns the four corners of a camera-facing quad, positioned relative to pos (render passes
	 * the camera position), using the position interpolated at partialTicks.
	 */
	public Vector3f[] doStandardParticleRotation(Vec3 pos, float partialTicks) {
		float particleX = (float)(Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - pos.m_7096_());
		float particleY = (float)(Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - pos.m_7098_());
		float particleZ = (float)(Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - pos.m_7094_());
		Quaternionf quaternion;
		// An angle of exactly 0 uses the camera quaternion directly. Otherwise a copy is
		// multiplied by the interpolated roll about Axis.f_252403_, because mul changes the
		// quaternion in place and would otherwise alter the camera's own.
		if (this.f_107231_ == 0.0F) {
			quaternion = this.info.m_253121_();
		} else {
			quaternion = new Quaternionf(this.info.m_253121_());
			float roll = Mth.m_14179_(partialTicks, this.f_107204_, this.f_107231_);
			quaternion.mul(Axis.f_252403_.m_252961_(roll));
		}

		Vector3f vector3f1 = new Vector3f(-1.0F, -1.0F, 0.0F);
		vector3f1.rotate(quaternion);
		Vector3f[] avector3f = new Vector3f[]{new Vector3f(-1.0F, -1.0F, 0.0F), new Vector3f(-1.0F, 1.0F, 0.0F), new Vector3f(1.0F, 1.0F, 0.0F), new Vector3f(1.0F, -1.0F, 0.0F)};
		float size = this.getSize();

		// Each corner of the ±1 square is rotated, scaled by getSize(), then offset to the
		// particle; size 0.5 makes the quad 1 unit across.
		for(int i = 0; i < 4; ++i) {
			Vector3f vector3f = avector3f[i];
			vector3f.rotate(quaternion);
			vector3f.mul(size);
			vector3f.add(particleX, particleY, particleZ);
		}

		return avector3f;
	}

	static {
		RENDER_ORDER = Comparator.comparingDouble((particle) -> {
			Player player = Minecraft.m_91087_().f_91074_;
			if (player != null) {
				double distanceX = player.m_20185_() - particle.f_107212_;
				double distanceY = player.m_20188_() - particle.f_107213_;
				double distanceZ = player.m_20189_() - particle.f_107214_;
				return -(distanceX * distanceX + distanceY * distanceY + distanceZ * distanceZ);
			} else {
				return 0.0;
			}
		});
		PARTICLE_QUEUE = new ArrayList<>();
	}
}
