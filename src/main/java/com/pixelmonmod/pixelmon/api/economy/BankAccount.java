package com.pixelmonmod.pixelmon.api.economy;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.UpdateClientPlayerDataPacket;

import java.math.BigDecimal;
import java.util.UUID;

import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Represents a system based on using the balance of a player's account as the currency of interactions.
 *
 */
public interface BankAccount {

    /**
     * The unique identifier for the given account.
     */
    UUID getIdentifier();

    /**
     * @return The balance on the account.
     */
    BigDecimal getBalance();

    /**
     * Sets the amount to be the new balance of the account.
     * @param amount The amount for the new balance.
     */
    default void setBalance(int amount) {
        // Widens exactly, so 5 becomes a BigDecimal of 5 with scale 0; every int overload funnels
        // into the BigDecimal variant, which is the only one an implementation must supply.
        setBalance(BigDecimal.valueOf(amount));
    }

    /**
     * Sets the amount to be the new balance of the account.
     * @param amount The amount for the new balance.
     */
    default void setBalance(double amount) {
        // BigDecimal.valueOf(double) goes through Double.toString, so 0.1 becomes 0.1 rather than
        // the long binary expansion new BigDecimal(0.1) would give.
        setBalance(BigDecimal.valueOf(amount));
    }

    /**
     * Sets the amount to be the new balance of the account.
     * @param amount The amount for the new balance.
     */
    default void setBalance(float amount) {
        // The float is widened to double first, so 0.1f arrives as 0.10000000149011612, not 0.1;
        // use the double or BigDecimal overload when exact decimals matter.
        setBalance(BigDecimal.valueOf(amount));
    }

    /**
     * Sets the amount to be the new balance of the account.
     * @param amount The amount for the new balance.
     */
    void setBalance(BigDecimal amount);

    /**
     * Tests the current balance against the given amount.
     * @param amount The amount to compare against the current balance.
     * @return True if the account has the given balance.
     */
    default boolean hasBalance(float amount) {
        // Same float widening as setBalance(float): 0.1f is compared as 0.10000000149011612, which
        // can make a balance of exactly 0.1 test false.
        return hasBalance(BigDecimal.valueOf(amount));
    }

    /**
     * Tests the current balance against the given amount.
     * @param amount The amount to compare against the current balance.
     * @return True if the account has the given balance.
     */
    default boolean hasBalance(double amount) {
        return hasBalance(BigDecimal.valueOf(amount));
    }

    /**
     * Tests the current balance against the given amount.
     * @param amount The amount to compare against the current balance.
     * @return True if the account has the given balance.
     */
    default boolean hasBalance(int amount) {
        return hasBalance(BigDecimal.valueOf(amount));
    }

    /**
     * Tests the current balance against the given amount.
     * @param amount The amount to compare against the current balance.
     * @return True if the account has the given balance.
     */
    boolean hasBalance(BigDecimal amount);

    /**
     * Tries to take the given amount from the account.
     * @param amount The amount to take
     * @return True if the amount was successfully removed from the account.
     */
    default boolean take(int amount) {
        // Every take overload delegates here; the boolean result comes solely from the BigDecimal
        // implementation.
        return take(BigDecimal.valueOf(amount));
    }

    /**
     * Tries to take the given amount from the account.
     * @param amount The amount to take
     * @return True if the amount was successfully removed from the account.
     */
    default boolean take(float amount) {
        // Float widening applies, so the amount removed can differ slightly from the literal
        // written by the caller.
        return take(BigDecimal.valueOf(amount));
    }

    /**
     * Tries to take the given amount from the account.
     * @param amount The amount to take
     * @return True if the amount was successfully removed from the account.
     */
    default boolean take(double amount) {
        return take(BigDecimal.valueOf(amount));
    }

    /**
     * Tries to take the given amount from the account.
     * @param amount The amount to take
     * @return True if the amount was successfully removed from the account.
     */
    boolean take(BigDecimal amount);

    /**
     * Tries to add the given amount to the account.
     * @param amount The amount to add
     * @return True if the amount was successfully added to the account.
     */
    default boolean add(int amount) {
        // Every add overload delegates here, so an implementation only decides success or failure
        // once.
        return add(BigDecimal.valueOf(amount));
    }

    /**
     * Tries to add the given amount to the account.
     * @param amount The amount to add
     * @return True if the amount was successfully added to the account.
     */
    default boolean add(float amount) {
        // Float widening applies, so the amount added can differ slightly from the literal written
        // by the caller.
        return add(BigDecimal.valueOf(amount));
    }

    /**
     * Tries to add the given amount to the account.
     * @param amount The amount to add
     * @return True if the amount was successfully added to the account.
     */
    default boolean add(double amount) {
        return add(BigDecimal.valueOf(amount));
    }

    /**
     * Tries to add the given amount to the account.
     * @param amount The amount to add
     * @return True if the amount was successfully added to the account.
     */
    boolean add(BigDecimal amount);

    /**
     * Refreshes the player's economy details client side.
     * @param amount The new balance
     */
    default void updatePlayer(BigDecimal amount) {
        // The account owner may be offline; with no player online to receive the packet, return
        // without sending anything.
        if (ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(this.getIdentifier()) == null) {
            return;
        }

        // The player is looked up a second time here, so a player leaving between the two lookups
        // would pass null to sendPacket.
        NetworkHelper.sendPacket(ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(this.getIdentifier()),
                                 new UpdateClientPlayerDataPacket(amount));
    }

    /**
     * Refreshes the player's economy details client side.
     */
    default void updatePlayer() {
        // Sends the balance as getBalance reports it at call time, not a value cached earlier.
        this.updatePlayer(getBalance());
    }
}
