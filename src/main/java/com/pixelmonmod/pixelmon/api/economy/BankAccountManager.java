package com.pixelmonmod.pixelmon.api.economy;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

/**
 * Gets BankAccounts for all players allowing interaction using the get methods.
 *
 */
public interface BankAccountManager {

    /**
     * Returns the loaded account now. This may return null but still create the account later.
     * @param identifier The identifier of the account.
     * @return The account or null if none.
     */
    @Nullable
    default BankAccount getBankAccountNow(UUID identifier){
        // join() blocks the calling thread until the future completes and rethrows a failed future
        // as CompletionException, so on the server thread a slow load stalls the tick.
        return getBankAccount(identifier).join();
    }

    /**
     * Returns the loaded account now. This may return null but still create the account later.
     * @param identifier The identifier of the account.
     * @return The account or null if none.
     */
    @Nullable
    default BankAccount getBankAccountNow(ServerPlayer identifier){
        // Resolves the player to the UUID from m_20148_ and delegates, so both overloads share one
        // lookup path.
        return getBankAccountNow(identifier.m_20148_());
    }

    /**
     * Gets the future for the bank account.
     * @param uuid The uuid of the person to get.
     */
    CompletableFuture<? extends BankAccount> getBankAccount(UUID uuid);

    /**
     * Gets the future for the bank account.
     * @param player The player to get.
     */
    default CompletableFuture<? extends BankAccount> getBankAccount(ServerPlayer player){
        // Keyed by the same UUID as the ServerPlayer overload of getBankAccountNow, so both return
        // the same account.
        return getBankAccount(player.m_20148_());
    }

}
