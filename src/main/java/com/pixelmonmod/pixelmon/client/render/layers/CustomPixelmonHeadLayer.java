/*
 * Draws whatever a living entity wears in its head slot, much like the parent head layer but
 * leaving out stacks tagged NO_HEAD_RENDER. Skull block items are drawn as skull models, using an
 * owner profile read from the stack's SkullOwner compound. Their mouth animation comes from the
 * walk state of the mount, if that is a living entity, or else of the wearer. Other items go to
 * the item-in-hand renderer in head display context unless they are head-slot armor or tagged.
 * Baby entities that are not plain villagers are shrunk and shifted before either path.
 */
package com.pixelmonmod.pixelmon.client.render.layers;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.init.registry.PixelmonItemTags;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HeadedModel;
import net.minecraft.client.model.SkullModelBase;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.SkullBlockRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.WalkAnimationState;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.AbstractSkullBlock;
import net.minecraft.world.level.block.SkullBlock;

/**
 * Custom head layer matching the CustomHeadLayer, but skipping items tagged to not render on the head.
 **/
public class CustomPixelmonHeadLayer<T extends LivingEntity, M extends EntityModel<T> & HeadedModel> extends CustomHeadLayer<T, M> {

    public CustomPixelmonHeadLayer(RenderLayerParent<T, M> rendererIn, EntityModelSet modelSet, ItemInHandRenderer itemInHandRendererIn) {
        super(rendererIn, modelSet, itemInHandRendererIn);
    }

    public CustomPixelmonHeadLayer(RenderLayerParent<T, M> p_117356_, EntityModelSet p_117357_, float p_117358_, float p_117359_, float p_117360_, ItemInHandRenderer p_234818_) {
        super(p_117356_, p_117357_, p_117358_, p_117359_, p_117360_, p_234818_);
    }

    /**
     * An empty head slot returns at once; otherwise every transform sits between one push and the
     * matching pop at the end, so the entity's pose stack is left as it was whichever branch runs.
     */
    @Override
    public void m_6494_(PoseStack matrix, MultiBufferSource buffer, int packedLightIn, T livingEntity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        ItemStack itemstack = livingEntity.m_6844_(EquipmentSlot.HEAD);
        if (!itemstack.m_41619_()) {
            Item item = itemstack.m_41720_();
            matrix.m_85836_();
            matrix.m_85841_(f_116709_, f_116710_, f_116711_);
            // Covers zombie villagers too; the flag only adds the skull offset and selects the
            // villager placement for non-skull items.
            boolean isVillager = livingEntity instanceof Villager || livingEntity instanceof ZombieVillager;

            // Only Villager is excluded, so baby zombie villagers are still scaled: shift 0.03125,
            // scale 0.7, then shift 1.0 in the scaled frame, which is 0.7 in the frame before
            // scaling.
            if (livingEntity.m_6162_() && !(livingEntity instanceof Villager)) {
                matrix.m_252880_(0.0F, 0.03125F, 0.0F);
                matrix.m_85841_(0.7F, 0.7F, 0.7F);
                matrix.m_252880_(0.0F, 1.0F, 0.0F);
            }

            // Applies the head part's transform so the item follows the head's movement.
            this.m_117386_().m_5585_().m_104299_(matrix);
            if (item instanceof BlockItem && ((BlockItem) item).m_40614_() instanceof AbstractSkullBlock) {
                float skullScale = 1.1875F;
                // 1.1875 is 19/16; the negative Y and Z factors mirror those two axes as well as
                // enlarging the skull.
                matrix.m_85841_(skullScale, -skullScale, -skullScale);
                if (isVillager) {
                    // Villager wearers get an extra 0.0625 (1/16) offset on the skull.
                    matrix.m_252880_(0.0F, 0.0625F, 0.0F);
                }

                GameProfile gameprofile = null;
                // A profile is read only when SkullOwner holds a compound (NBT type id 10);
                // otherwise gameprofile stays null and null is passed to the render type lookup.
                if (itemstack.m_41782_()) {
                    CompoundTag compoundnbt = itemstack.m_41783_();
                    if (compoundnbt.m_128425_("SkullOwner", 10)) {
                        gameprofile = NbtUtils.m_129228_(compoundnbt.m_128469_("SkullOwner"));
                    }
                }

                // Recentres by -0.5 on X and Z before the skull is drawn.
                matrix.m_85837_(-0.5D, 0.0D, -0.5D);
                SkullBlock.Type skullBlockType = ((AbstractSkullBlock) ((BlockItem) item).m_40614_()).m_48754_();
                SkullModelBase skullModel = f_174473_.get(skullBlockType);
                RenderType renderType = SkullBlockRenderer.m_112523_(skullBlockType, gameprofile);
                Entity entity = livingEntity.m_20202_();
                final WalkAnimationState walkAnimationState;
                // A wearer riding a living mount uses the mount's walk state, so the skull's mouth
                // moves with the mount's steps rather than its own.
                if (entity instanceof LivingEntity vehicle) {
                    walkAnimationState = vehicle.f_267362_;
                } else {
                    walkAnimationState = livingEntity.f_267362_;
                }

                float mouthAnimation = walkAnimationState.m_267590_(partialTicks);
                SkullBlockRenderer.m_173663_((Direction) null, 180.0F, mouthAnimation, matrix, buffer, packedLightIn, skullModel, renderType);
            } else if ((!(item instanceof ArmorItem) || ((ArmorItem) item).m_40402_() != EquipmentSlot.HEAD) && !itemstack.m_204117_(PixelmonItemTags.NO_HEAD_RENDER)) {
                //Rotate and shift back to be positioned according to villager or not with poses
                this.m_174483_(matrix, isVillager);
                // Head-slot ArmorItems and NO_HEAD_RENDER stacks never reach this call, so nothing
                // is drawn for them; armor made for other slots is still drawn as an item.
                this.f_234820_.m_269530_(livingEntity, itemstack, ItemDisplayContext.HEAD, false, matrix, buffer, packedLightIn);
            }

            // Single pop matching the push above; every non-empty path reaches it.
            matrix.m_85849_();
        }
    }
}
