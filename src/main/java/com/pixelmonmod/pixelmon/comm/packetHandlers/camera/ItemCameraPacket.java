/*
 * Handles a camera shot requested by the client, which sends only an entity id. The server looks
 * the id up in the sender's level and applies three checks in order: range, the duplicate-photo
 * rule, then film use. Only after all three pass does it record the player on the Pokémon and
 * build a photo item. It then posts TakePhoto, whose handlers may cancel the reward or replace
 * ev.photo before the photo is given and the shutter sound plays.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.camera;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.CameraEvent;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ItemCameraPacket extends AbstractPixelmonPacket {

    /**
     * The only data sent, so every check runs against the server's own copy of the entity.
     */
    private int entityId;

    public ItemCameraPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public ItemCameraPacket(int entityId) {
        super(PacketDirection.PLAY_SERVER, true);
        this.entityId = entityId;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Must read exactly what encode writes; the no-argument constructor lets the packet be
        // created empty and then filled here.
        this.entityId = buffer.m_130242_();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130130_(this.entityId);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();

        // Only a Pokémon closer than 20 blocks to the player can be photographed; any other id
        // just ends handling.
        if (!(player.m_9236_().m_6815_(entityId) instanceof PixelmonEntity pokemon) || pokemon.m_20270_(player) >= 20) {
            return;
        }

        // With repeat photos disabled, a player already in the Pokémon's list is refused unless a
        // DuplicatePhoto handler cancels that event, which lets the photo go ahead.
        if (!PixelmonConfigProxy.getItems().isMultiplePhotosOfSamePokemon() && pokemon.cameraCapturedPlayers.contains(
                player.m_20148_()) && !Pixelmon.EVENT_BUS.post(new CameraEvent.DuplicatePhoto(player, pokemon))) {
            player.m_213846_(Component.m_237110_("camera.error.samepokemon", pokemon.getLocalizedName()));
            return;
        }

        // A cancelled ConsumeFilm skips film use; otherwise one film must be removed, and a result
        // of 0 ends handling silently.
        if (!Pixelmon.EVENT_BUS.post(new CameraEvent.ConsumeFilm(player, pokemon)) && clearMatchingItems(player, PixelmonItems.film) != 1) {
            return;
        }

        // The player is recorded before TakePhoto is posted, so the film and the single allowed
        // photo are spent even if that event is cancelled.
        if (!PixelmonConfigProxy.getItems().isMultiplePhotosOfSamePokemon()) {
            pokemon.cameraCapturedPlayers.add(player.m_20148_());
        }

        ItemStack photo = SpriteItemHelper.getPhoto(pokemon.getPokemon());
        CameraEvent.TakePhoto ev = new CameraEvent.TakePhoto(player, pokemon, photo);
        if (!Pixelmon.EVENT_BUS.post(ev)) {
            player.m_150109_().m_36054_(ev.photo);
            pokemon.m_9236_()
                    .m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundRegistration.CAMERA_SHUTTER.get(), SoundSource.AMBIENT, 1F, 1F);
        }
    }

    /**
     * Returns 1 when a film counts as used and 0 otherwise. When m_7500_ is true the player pays
     * nothing. For anyone else, a slot of -1 or a stack equal to f_41583_ gives 0, and otherwise
     * the found stack shrinks by one.
     */
    private int clearMatchingItems(ServerPlayer player, Item item) {
        if (player.m_7500_()) {
            return 1;
        } else {
            int slotMatchingUnusedItem = player.m_150109_().m_36043_(new ItemStack(item));

            if (slotMatchingUnusedItem == -1) {
                return 0;
            } else {
                ItemStack stack = player.m_150109_().m_8020_(slotMatchingUnusedItem);

                if (stack == ItemStack.f_41583_) {
                    return 0;
                } else {
                    stack.m_41774_(1);
                    return 1;
                }
            }
        }
    }

}
