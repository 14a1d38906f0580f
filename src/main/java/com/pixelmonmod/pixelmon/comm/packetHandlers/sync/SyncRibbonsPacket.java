/*
 * Carries the server's ribbon registry to the client during connection configuration and rebuilds
 * it there. SyncRibbonsTask sends one SyncRibbonsPacket built from RibbonRegistry.getAll() with
 * last set to true. encode writes that flag and then six values per ribbon, and decode reads them
 * back in the same order. On the client, handlePacket registers each decoded ribbon and then
 * builds nine DeveloperRibbonType entries locally, so those never travel over the network. It ends
 * by replying with a FinishSyncDataEntryPacket built from a value of the task's TYPE.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import com.pixelmonmod.pixelmon.api.pokemon.ribbon.RibbonRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.impl.DeveloperRibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.impl.SimpleRibbonType;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction.FinishSyncDataEntryPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ConfigurationTask;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Sends every ribbon type to the client in one packet, then adds the fixed developer ribbons on
 * the client side.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SyncRibbonsPacket extends AbstractPixelmonPacket {

    /**
     * On the sending side this is the list encode walks. On the receiving side it holds only
     * SimpleRibbonType instances made by decode, which handlePacket registers one by one.
     */
    private List<RibbonType> ribbons;
    /**
     * Travels on the wire ahead of the ribbon list. The no-argument constructor sets it to true,
     * and so does the task when it calls the two-argument constructor.
     */
    private boolean last;

    /**
     * Sent as it is (PixelmonLoaders.syncData), this carries every ribbon type in one packet; when
     * decoding, decode replaces both fields.
     */
    public SyncRibbonsPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
        // On the receiving side this registry read is only a placeholder, because decode
        // overwrites the field once the payload arrives.
        this.ribbons = RibbonRegistry.getAll();
        this.last = true;
    }

    /**
     * Runs this() first so the direction setup in super is done, then replaces the registry
     * snapshot with the caller's list. Plain assignment keeps the caller's list object itself, not
     * a copy.
     */
    public SyncRibbonsPacket(List<RibbonType> ribbons, boolean last) {
        this();
        this.ribbons = ribbons;
        this.last = last;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // The last flag is written first and read first; the field order in encode and decode must
        // match exactly.
        this.last = buffer.readBoolean();
        // The read order per ribbon is id, translation key, icon string, description, prefix,
        // suffix, mirroring encode. Adding or reordering a field on one side without the other
        // shifts every following read.
        this.ribbons = buffer.m_236838_(ArrayList::new, (FriendlyByteBuf nested) -> {
            // Every received ribbon is rebuilt as a SimpleRibbonType, whatever type it had on the
            // server.
            var builder = SimpleRibbonType.builder();
            // id
            builder.id(nested.m_130277_());
            // translation key
            builder.translationKey(nested.m_130277_());
            // icon
            builder.icon(ResourceWithFallback.from(ResourceLocationHelper.of(nested.m_130277_())));
            // description
            builder.description(nested.m_130238_());
            // prefix
            builder.prefix(nested.m_236868_((FriendlyByteBuf friendlyByteBuf) -> friendlyByteBuf.m_130238_()));
            // suffix
            builder.suffix(nested.m_236868_((FriendlyByteBuf friendlyByteBuf) -> friendlyByteBuf.m_130238_()));

            // Only these six values survive the trip. Any behaviour a server-side subclass adds
            // beyond them is not reproduced on the client.
            return builder.build();
        });
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(this.last);
        // The icon, prefix and suffix are requested with both arguments null, so what is sent is
        // whatever each ribbon returns for that call. The icon goes out as its string form, which
        // decode parses back with ResourceLocationHelper.of.
        buffer.m_236828_(this.ribbons, (FriendlyByteBuf nested, RibbonType ribbon) -> {
            // id
            nested.m_130070_(ribbon.id());
            // translation key
            nested.m_130070_(ribbon.getTranslationKey());
            // icon
            nested.m_130070_(ribbon.getIcon(null, null).toString());
            // description
            nested.m_130083_(ribbon.getDescription());
            // prefix
            nested.m_236821_(ribbon.getNamePrefix(null, null), (FriendlyByteBuf friendlyByteBuf, Component component) -> friendlyByteBuf.m_130083_(component));
            // suffix
            nested.m_236821_(ribbon.getNameSuffix(null, null), (FriendlyByteBuf friendlyByteBuf, Component component) -> friendlyByteBuf.m_130083_(component));
        });
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Synced ribbons are registered in received order and before any developer ribbon, so the
        // server's set is in the registry first.
        for (RibbonType ribbon : this.ribbons) {
            RibbonRegistry.register(ribbon);
        }

        // Each developer ribbon's previous entry is invalidated before its builder is registered,
        // so the newly built ribbon becomes the one in use.
        RibbonRegistry.ISI.invalidate();
        // All nine developer ribbons follow one pattern derived from the id. For id dev_one, the
        // translation key is ribbon.dev_one, the suffix key ribbon.dev_one.title, the description
        // key ribbon.dev_one.description, and the icon pixelmon:textures/gui/ribbons/dev_one.png.
        // A new one needs all four strings kept in step with its id.
        RibbonRegistry.register(DeveloperRibbonType.builder().id("dev_one")
			.translationKey("ribbon.dev_one")
			.suffix(Component.m_237115_("ribbon.dev_one.title"))
			.description(Component.m_237115_("ribbon.dev_one.description"))
			.icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/dev_one.png")))
			.build()
		);
     	
        // Same pattern with id dev_two, preceded by invalidating its own registry constant rather
        // than the one used for dev_one.
        RibbonRegistry.OA10712.invalidate();
        RibbonRegistry.register(DeveloperRibbonType.builder().id("dev_two")
			.translationKey("ribbon.dev_two")
			.suffix(Component.m_237115_("ribbon.dev_two.title"))
			.description(Component.m_237115_("ribbon.dev_two.description"))
			.icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/dev_two.png")))
			.build()
		);
     
        RibbonRegistry.WATERDUDE.invalidate();
        RibbonRegistry.register(DeveloperRibbonType.builder().id("dev_three")
			.translationKey("ribbon.dev_three")
			.suffix(Component.m_237115_("ribbon.dev_three.title"))
			.description(Component.m_237115_("ribbon.dev_three.description"))
			.icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/dev_three.png")))
			.build()
		);
     
        
        // dev_four follows the same id-derived keys and icon path, for example
        // pixelmon:textures/gui/ribbons/dev_four.png.
        RibbonRegistry.JAY113355.invalidate();
        RibbonRegistry.register(DeveloperRibbonType.builder().id("dev_four")
			.translationKey("ribbon.dev_four")
			.suffix(Component.m_237115_("ribbon.dev_four.title"))
			.description(Component.m_237115_("ribbon.dev_four.description"))
			.icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/dev_four.png")))
			.build()
		);
     
        RibbonRegistry.RAS.invalidate();
        RibbonRegistry.register(DeveloperRibbonType.builder().id("dev_five")
			.translationKey("ribbon.dev_five")
			.suffix(Component.m_237115_("ribbon.dev_five.title"))
			.description(Component.m_237115_("ribbon.dev_five.description"))
			.icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/dev_five.png")))
			.build()
		);    
     
        RibbonRegistry.RIBCHOP.invalidate();
        RibbonRegistry.register(DeveloperRibbonType.builder().id("dev_six")
			.translationKey("ribbon.dev_six")
			.suffix(Component.m_237115_("ribbon.dev_six.title"))
			.description(Component.m_237115_("ribbon.dev_six.description"))
			.icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/dev_six.png")))
			.build()
		);
     
     
        
        // dev_seven, like the others, pairs one registry constant's invalidate with one register
        // call, and the order of the two is kept.
        RibbonRegistry.ASA.invalidate();
        RibbonRegistry.register(DeveloperRibbonType.builder().id("dev_seven")
			.translationKey("ribbon.dev_seven")
			.suffix(Component.m_237115_("ribbon.dev_seven.title"))
			.description(Component.m_237115_("ribbon.dev_seven.description"))
			.icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/dev_seven.png")))
			.build()
		);

        RibbonRegistry.WOP.invalidate();
        RibbonRegistry.register(DeveloperRibbonType.builder().id("dev_eight")
			.translationKey("ribbon.dev_eight")
			.suffix(Component.m_237115_("ribbon.dev_eight.title"))
			.description(Component.m_237115_("ribbon.dev_eight.description"))
			.icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/dev_eight.png")))
			.build()
		);

        // This is the last developer ribbon, dev_nine, and only after it does the reply to the
        // server go out.
        RibbonRegistry.DANIEL_N.invalidate();
        RibbonRegistry.register(DeveloperRibbonType.builder().id("dev_nine")
			.translationKey("ribbon.dev_nine")
			.suffix(Component.m_237115_("ribbon.dev_nine.title"))
			.description(Component.m_237115_("ribbon.dev_nine.description"))
			.icon(ResourceWithFallback.from(ResourceLocationHelper.of("pixelmon:textures/gui/ribbons/dev_nine.png")))
			.build()
		);
		
        // The reply is sent every time, because the task always sends a single packet flagged
        // last.
        reply(context, new FinishSyncDataEntryPacket(SyncRibbonsTask.TYPE.f_290885_()));
    }

    /**
     * Configuration-phase task whose only job is to hand the ribbon packet, converted to a vanilla
     * client-bound packet by NetworkHelper, to the sender it is given.
     */
    public static class SyncRibbonsTask implements ConfigurationTask {

        /**
         * One shared constant. The task returns it as its type, and the client's reply in
         * handlePacket is built from a value taken from this same TYPE.
         */
        public static final ConfigurationTask.Type TYPE = new ConfigurationTask.Type("pixelmon:sync_ribbons_task");

        @Override
        public void m_293075_(Consumer<Packet<?>> sender) {
            // Everything goes in one packet with last = true, so this packet is not batched like
            // poke balls or species.
            sender.accept(NetworkHelper.toClientBoundVanillaPacket(new SyncRibbonsPacket(RibbonRegistry.getAll(), true)));
        }

        @Override
        public ConfigurationTask.Type m_293172_() {
            // Returns the shared constant rather than a new Type, so the task's identity is the
            // same object the reply draws from.
            return TYPE;
        }

    }

}
