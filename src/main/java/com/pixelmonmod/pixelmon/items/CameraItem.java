package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.keybindings.TargetKeyBinding;
import com.pixelmonmod.pixelmon.comm.packetHandlers.camera.ItemCameraPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Takes photos of Pokémon (ItemCameraPacket); each photo uses one film. Only the client knows what
 * the player is looking at, so it sends the Pokémon in view to the server.
 */
public class CameraItem extends PixelmonItem {

    public CameraItem() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The target is looked up only in the branch where f_46443_ is set. The packet carries the
        // Pokémon's entity id, not the entity itself.
        if (world.f_46443_) {
            HitResult target = TargetKeyBinding.getTarget(false);
            // With no target, or anything that is not a Pokémon, nothing is sent and the code
            // falls through to the other result.
            if (target instanceof EntityHitResult entityHit && entityHit.m_82443_() instanceof PixelmonEntity pixelmon) {
                NetworkHelper.sendToServer(new ItemCameraPacket(pixelmon.m_19879_()));
                // This result is returned only when a packet was actually sent.
                return InteractionResultHolder.m_19090_(stack);
            }
        }
        return InteractionResultHolder.m_19098_(stack);
    }
}
