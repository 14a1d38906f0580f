/*
 * Carries a Pokémon UUID and a scale change to the client, where the handler adds the change to
 * that entity's dynamaxScale and clamps the sum. toBytes writes the UUID as two longs and then the
 * float, and fromBytes reads them back in that same order.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.PixelmonMethods;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class DynamaxUpdate implements IMessage {

    UUID pokemonUUID;
    float scale;

    public DynamaxUpdate() {}

    public DynamaxUpdate(UUID pokemonUUID, float scale) {
        this.pokemonUUID = pokemonUUID;
        this.scale = scale;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        PixelmonMethods.toBytesUUID(buf, pokemonUUID);
        buf.writeFloat(scale);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The UUID is rebuilt from two longs, so toBytesUUID has to write the same two longs in
        // the same order or every later field shifts.
        this.pokemonUUID = new UUID(buf.readLong(), buf.readLong());
        this.scale = buf.readFloat();
    }

    public static class Handler implements IMessageHandler<DynamaxUpdate, IMessage> {

        @Override
        public IMessage onMessage(DynamaxUpdate message, MessageContext ctx) {
            EntityPixelmon pixelmon = ClientProxy.battleManager.getEntity(message.pokemonUUID);
            // A UUID that battleManager cannot resolve is dropped without any effect.
            if (pixelmon != null) {
                // The packet holds a delta, not a target. For example, a current 1.2 plus 0.5
                // gives 1.7, which the checks below cap at a dynamaxScale config of 1.5. A
                // negative delta can shrink the entity, but the first check keeps it at 1.0 or
                // more.
                float scale = pixelmon.dynamaxScale + message.scale;

                if (scale < 1.0f) scale = 1.0f;
                if (scale > PixelmonConfig.dynamaxScale) scale = PixelmonConfig.dynamaxScale;
                pixelmon.dynamaxScale = scale;
            }
            return null;
        }
    }
}
