/*
 * Handles a client request to photograph an entity. The server looks the id up, stops unless it is
 * a PixelmonEntity, and refuses players already recorded on that Pokémon when the battle config
 * disallows repeat photos. It then pays with one film or a cancelled ConsumeFilm event and records
 * the player. Unless a TakePhoto event is cancelled, it gives the photo that event carries and
 * plays a shutter sound.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.camera;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.CameraEvent;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.util.helpers.BufferHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.SpriteItemHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.SoundRegistration;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ItemCameraPacket extends AbstractPixelmonPacket {
    private int entityId;

    public ItemCameraPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public ItemCameraPacket(int entityID) {
        super(PacketDirection.PLAY_SERVER, true);
        this.entityId = entityID;
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        // Uses the same width argument, 4, as encode; both sides must match or the id is misread.
        this.entityId = BufferHelper.readVarInt(buf, 4);
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        BufferHelper.writeVarInt(buf, this.entityId, 4);
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        ServerPlayer player = context.getSender();
        Entity entity = player.m_9236_().m_6815_(this.entityId);
        if (!(entity instanceof PixelmonEntity)) {
            return;
        }
        final PixelmonEntity pixelmon = (PixelmonEntity) entity;
        if (!PixelmonConfigProxy.getBattle().isMultiplePhotosOfSamePokemon()) {
            // Check if player has already taken a photo of this pokemon
            if (pixelmon.cameraCapturedPlayers.contains(player.m_20148_()) && !Pixelmon.EVENT_BUS.post(new CameraEvent.DuplicatePhoto(player, pixelmon))) {
                // Reached only when the player is already recorded and no listener cancelled
                // DuplicatePhoto; a cancelled event lets the repeat photo through.
                player.m_213846_(Component.m_237110_("camera.error.samepokemon", new Object[]{pixelmon.getLocalizedName()}));
                return;
            }
        }

        // Forge's post returns true when the event is cancelled, so cancelling ConsumeFilm grants
        // the photo without touching film, because the short-circuit skips clearMatchingItems.
        // Otherwise a photo needs one film to be found and reduced.
        if (Pixelmon.EVENT_BUS.post(new CameraEvent.ConsumeFilm(player, pixelmon)) || this.clearMatchingItems(player, PixelmonItems.film) == 1) {
            if (!PixelmonConfigProxy.getBattle().isMultiplePhotosOfSamePokemon()) {
                // Record that the player has taken a photo of this pokemon
                pixelmon.cameraCapturedPlayers.add(player.m_20148_());
            }
            ItemStack photo = SpriteItemHelper.getPhoto(pixelmon.getPokemon());
            CameraEvent.TakePhoto event = new CameraEvent.TakePhoto(player, pixelmon, photo);
            if (!Pixelmon.EVENT_BUS.post(event)) {
                // Gives event.photo rather than the local stack, so listeners may swap the photo.
                player.m_150109_().m_36054_(event.photo);
                pixelmon.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundRegistration.CAMERA_SHUTTER.get(), SoundSource.AMBIENT, 1, 1);
            }
        }
    }

    /**
     * Returns 1 after calling m_41774_(1) on the first matching stack. Returns 0 when no slot
     * matches (-1) or the slot holds the ItemStack.f_41583_ instance.
     */
    private int clearMatchingItems(ServerPlayer player, Item item) {
        int slotMatchingUnusedItem = player.m_150109_().m_36043_(new ItemStack(item));
        if (slotMatchingUnusedItem == -1) {
            return 0;
        } else {
            ItemStack itemstack = player.m_150109_().m_8020_(slotMatchingUnusedItem);
            if (itemstack == ItemStack.f_41583_) {
                return 0;
            } else {
                itemstack.m_41774_(1);
                return 1;
            }
        }
    }
}
