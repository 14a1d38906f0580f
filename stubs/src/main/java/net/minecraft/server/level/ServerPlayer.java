// Stand-in for Minecraft's ServerPlayer: working (a connected player: name, UUID, position, permission level from the server's operators, game mode, menus opened and closed with its client, and what changes in their slots, the inventory's and on their cursor; teleports through its connection; chat and system messages it receives are printed as "[chat -> <name>] <text>").
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.OptionalInt;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerListener;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraftforge.network.LocalNetwork;

public class ServerPlayer extends net.minecraft.world.entity.player.Player
{
    public final MinecraftServer f_8924_;
    public ServerGamePacketListenerImpl f_8906_;
    public final ServerPlayerGameMode f_8941_;
    private ClientInformation clientInformation;
    private ResourceKey<Level> f_8935_ = Level.f_46428_;
    @Nullable
    private BlockPos f_8936_;
    private boolean f_8937_;
    private float f_8938_;
    private int f_8940_;
    private final List<Component> receivedMessages = Collections.synchronizedList(new ArrayList<>());

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, ClientInformation info)
    {
        super(level, level.m_220360_(), 0.0F, profile);
        this.f_8924_ = server;
        this.clientInformation = info;
        this.f_8941_ = new ServerPlayerGameMode(this);
        // As the game's initMenu: the player's own inventory menu reaches the client as well.
        this.f_36095_.m_38893_(this.synchronizer);
        this.f_36095_.m_150416_(this.carriedSynchronizer);
    }

    /** What changes in a menu's slots reaches the client. */
    private final ContainerListener synchronizer = new ContainerListener()
    {
        @Override
        public void m_7934_(AbstractContainerMenu changed, int slot, ItemStack stack)
        {
            LocalNetwork.slotChanged(ServerPlayer.this, changed.f_38840_, slot, stack);
        }

        // Data values such as a furnace's progress are ignored here, so they never reach the
        // client; the game sends each change to the client.
        @Override
        public void m_142153_(AbstractContainerMenu changed, int dataId, int value)
        {
        }
    };

    /** What the open menu's cursor carries reaches the client. */
    private final ContainerSynchronizer carriedSynchronizer = (menu, carried) -> LocalNetwork.carriedChanged(this, carried);

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile)
    {
        this(server, level, profile, ClientInformation.m_295479_());
    }

    public ServerLevel m_284548_()
    {
        return (ServerLevel) this.m_9236_();
    }

    public ServerLevel serverLevel()
    {
        return this.m_284548_();
    }

    @Override
    public MinecraftServer m_20194_()
    {
        return this.f_8924_;
    }

    // ---- messages ----

    @Override
    public void m_213846_(Component message)
    {
        this.m_240418_(message, false);
    }

    public void m_240418_(Component message, boolean overlay)
    {
        this.receivedMessages.add(message);
        System.out.println("[" + (overlay ? "actionbar" : "chat") + " -> " + this.m_36316_().getName() + "] " + message.getString());
    }

    public void sendSystemMessage(Component message)
    {
        this.m_213846_(message);
    }

    @Override
    public void m_5661_(Component message, boolean actionBar)
    {
        this.m_240418_(message, actionBar);
    }

    /** Every message this player has received, oldest first. */
    public List<Component> receivedMessages()
    {
        return this.receivedMessages;
    }

    @Override
    public boolean m_6999_()
    {
        return true;
    }

    @Override
    public boolean m_7028_()
    {
        return true;
    }

    @Override
    public boolean m_6102_()
    {
        return true;
    }

    // ---- permissions and commands ----

    public int getPermissionLevel()
    {
        return this.f_8924_.m_129944_(this.m_36316_());
    }

    @Override
    public boolean m_20310_(int level)
    {
        return this.getPermissionLevel() >= level;
    }

    @Override
    public CommandSourceStack m_20203_()
    {
        return new CommandSourceStack(this, this.m_20182_(), new Vec2(this.f_19858_, this.f_19857_), this.m_284548_(), this.getPermissionLevel(), this.m_7755_().getString(), this.m_5446_(), this.f_8924_, this);
    }

    public String getLanguage()
    {
        return this.clientInformation.f_290896_();
    }

    public ClientInformation m_293998_()
    {
        return this.clientInformation;
    }

    public void m_293979_(ClientInformation info)
    {
        this.clientInformation = info;
    }

    public String m_9239_()
    {
        if (this.f_8906_ == null)
        {
            return "local";
        }
        String address = this.f_8906_.f_9742_.m_129523_().toString();
        address = address.substring(address.indexOf('/') + 1);
        int colon = address.lastIndexOf(':');
        return colon > 0 ? address.substring(0, colon) : address;
    }

    public void m_9243_()
    {
    }

    // ---- game mode ----

    public boolean m_143403_(GameType mode)
    {
        // Unlike the game's setGameMode, this posts no Forge game-mode change event, which could
        // cancel the change or swap in another mode.
        return this.f_8941_.m_143473_(mode);
    }

    @Override
    public boolean m_5833_()
    {
        return this.f_8941_.m_9290_() == GameType.SPECTATOR;
    }

    @Override
    public boolean m_7500_()
    {
        return this.f_8941_.m_9290_() == GameType.CREATIVE;
    }

    // ---- respawn and teleport ----

    @Nullable
    public BlockPos m_8961_()
    {
        return this.f_8936_;
    }

    public float m_8962_()
    {
        return this.f_8938_;
    }

    public ResourceKey<Level> m_8963_()
    {
        return this.f_8935_;
    }

    public boolean m_8964_()
    {
        return this.f_8937_;
    }

    /**
     * The sendMessage flag is ignored here; the game's tells the player the spawn point was set
     * when it changes.
     */
    public void m_9158_(ResourceKey<Level> dimension, @Nullable BlockPos pos, float angle, boolean forced, boolean sendMessage)
    {
        if (pos != null)
        {
            this.f_8935_ = dimension;
            this.f_8936_ = pos;
            this.f_8938_ = angle;
            this.f_8937_ = forced;
        }
        else
        {
            this.f_8935_ = Level.f_46428_;
            this.f_8936_ = null;
            this.f_8938_ = 0.0F;
            this.f_8937_ = false;
        }
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot)
    {
        ServerLevel current = this.m_284548_();
        if (level != current)
        {
            current.removePlayerImmediately(this);
            level.m_8845_(this);
            this.f_8941_.m_9260_(level);
        }
        if (this.f_8906_ != null)
        {
            this.f_8906_.m_9774_(x, y, z, yRot, xRot);
        }
        else
        {
            this.m_7678_(x, y, z, yRot, xRot);
        }
    }

    /** A teleport of a connected player goes through its connection, which tells its client. */
    @Override
    public void m_6021_(double x, double y, double z)
    {
        if (this.f_8906_ != null)
        {
            this.f_8906_.m_9774_(x, y, z, this.m_146908_(), this.m_146909_());
        }
        else
        {
            super.m_6021_(x, y, z);
        }
    }

    /** The player's tick; then, as the game's, what changed in the open menu's slots (a machine's output, say) reaches the client. */
    @Override
    public void m_8119_()
    {
        super.m_8119_();
        this.f_36096_.m_38946_();
    }

    // ---- menus ----

    public int m_9217_()
    {
        this.f_8940_ = this.f_8940_ % 100 + 1;
        return this.f_8940_;
    }

    @Override
    public OptionalInt m_5893_(@Nullable MenuProvider provider)
    {
        return this.openMenuWith(provider, null);
    }

    /** Forge's opening of a menu whose client side is built from extra data the writer puts in the opening packet. */
    public OptionalInt openMenu(MenuProvider provider, Consumer<FriendlyByteBuf> extraData)
    {
        return this.openMenuWith(provider, extraData);
    }

    public OptionalInt openMenu(MenuProvider provider, BlockPos pos)
    {
        return this.openMenu(provider, buffer -> buffer.m_130064_(pos));
    }

    /**
     * Opens the provider's menu as the game does: the open menu (if any) is closed, the new one gets the next id, the client
     * is sent its type, id, title and extra data (and opens the screen bound to the type), then its slots, and from then on
     * each slot change.
     */
    private OptionalInt openMenuWith(@Nullable MenuProvider provider, @Nullable Consumer<FriendlyByteBuf> extraData)
    {
        if (provider == null)
        {
            return OptionalInt.empty();
        }
        if (this.f_36096_ != this.f_36095_)
        {
            this.m_6915_();
        }
        int id = this.m_9217_();
        AbstractContainerMenu menu = provider.m_7208_(id, this.m_150109_(), this);
        // The game's sends a spectator a cannot-open message here; this stub returns empty without
        // one.
        if (menu == null)
        {
            return OptionalInt.empty();
        }
        FriendlyByteBuf buffer = null;
        if (extraData != null)
        {
            buffer = new FriendlyByteBuf(Unpooled.buffer());
            extraData.accept(buffer);
        }
        LocalNetwork.menuOpened(this, menu.m_6772_(), id, provider.m_5446_(), buffer, menu);
        this.f_36096_ = menu;
        menu.m_38893_(this.synchronizer);
        menu.m_150416_(this.carriedSynchronizer);
        return OptionalInt.of(id);
    }

    /** Closes the open menu: the client closes its screen, the menu is told it was removed. */
    @Override
    public void m_6915_()
    {
        LocalNetwork.menuClosed(this, this.f_36096_.f_38840_);
        this.m_9230_();
    }

    /** The menu is closed on the server's side only (the client closed it). */
    public void m_9230_()
    {
        // Unlike the game's, this posts no Forge PlayerContainerEvent.Close and does not carry the
        // menu's state over to the inventory menu.
        this.f_36096_.m_6877_(this);
        this.f_36096_ = this.f_36095_;
    }

    @Override
    public String toString()
    {
        return "ServerPlayer['" + this.m_36316_().getName() + "'/" + this.m_19879_() + ", l='" + this.m_284548_() + "', x=" + this.m_20185_() + ", y=" + this.m_20186_() + ", z=" + this.m_20189_() + "]";
    }
}
