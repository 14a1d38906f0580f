package com.pixelmonmod.pixelmon.api.economy;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

/**
 * Uses an implementation inside Pixelmon to obtain accounts instead of a custom implementation here.
 */
public class BankAccountProxy {

    /**
     * Stays null until setAccountManager is called; every lookup below dereferences it without
     * checking.
     */
    private static BankAccountManager accountManager;

    /**
     * Check this before any lookup; with no manager set the static getters throw
     * NullPointerException.
     */
    public static boolean hasImplementation(){
        return accountManager != null;
    }

    /**
     * Replaces any earlier manager outright; the last caller wins and null is accepted, clearing
     * the implementation.
     */
    public static void setAccountManager(BankAccountManager accountManager) {
        BankAccountProxy.accountManager = accountManager;
    }

    /**
     * Returns the loaded account now. This may return null but still create the account later.
     * @param identifier The identifier of the account.
     * @return The account or null if none.
     */
    @Nullable
    public static BankAccount getBankAccountNow(UUID identifier){
        // Inherits the blocking join() of the manager's default unless the manager overrides it.
        return accountManager.getBankAccountNow(identifier);
    }

    /**
     * Returns the loaded account now. This may return null but still create the account later.
     * @param identifier The identifier of the account.
     * @return The account or null if none.
     */
    @Nullable
    public static BankAccount getBankAccountNow(ServerPlayer identifier){
        return accountManager.getBankAccountNow(identifier);
    }
    
    /**
     * Gets the future for the bank account.
     * @param uuid The uuid of the person to get.
     */
    public static CompletableFuture<? extends BankAccount> getBankAccount(UUID uuid){
        return accountManager.getBankAccount(uuid);
    }

    /**
     * Gets the future for the bank account.
     * @param player The player to get.
     */
    public static CompletableFuture<? extends BankAccount> getBankAccount(ServerPlayer player){
        return accountManager.getBankAccount(player);
    }

}
