/*
 * Forge events that hand a player and their BankAccount to listeners around economy actions.
 * GetBalance and SetBalance carry a balance that listeners may replace through its setter.
 * PreTransaction keeps the starting balance fixed but lets the change amount be replaced, and it
 * can be cancelled. PostTransaction reports the old and new balances. TransactionType tells
 * deposits from withdrawals in both transaction events.
 */
package com.pixelmonmod.pixelmon.api.economy;

import java.math.BigDecimal;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired by Pixelmon when economy events occur
 */
@Cancelable
public class EconomyEvent extends Event {


    private final ServerPlayer player;
    private final BankAccount account;
    
    public EconomyEvent(ServerPlayer player, BankAccount account) {
        this.player = player;
        this.account = account;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public BankAccount getAccount() {
        return account;
    }

    /**
     * Holds a replaceable balance, so whatever value listeners leave in place is what the poster
     * reads back through getBalance.
     */
    public static class GetBalance extends EconomyEvent {

        private BigDecimal balance;

        public GetBalance(ServerPlayer player, BankAccount bankAccount, BigDecimal balance) {
            super(player, bankAccount);
            this.balance = balance;
        }

        public BigDecimal getBalance() {
            return balance;
        }

        public void setBalance(BigDecimal balance) {
            this.balance = balance;
        }

        /**
         * Overrides the class-level cancelable marking, so this event cannot be cancelled.
         */
        @Override
        public boolean isCancelable() {
            return false;
        }
    }
    
    /**
     * Its balance can be replaced by listeners through setBalance, as in GetBalance.
     */
    public static class SetBalance extends EconomyEvent {

        private BigDecimal balance;

        public SetBalance(ServerPlayer player, BankAccount bankAccount, BigDecimal balance) {
            super(player, bankAccount);
            this.balance = balance;
        }

        public BigDecimal getBalance() {
            return balance;
        }

        public void setBalance(BigDecimal balance) {
            this.balance = balance;
        }

    }

    /**
     * Only change is mutable here, so listeners may rescale or swap the amount while the starting
     * balance stays fixed.
     */
    @Cancelable
    public static class PreTransaction extends EconomyEvent {

        private final TransactionType type;
        private final BigDecimal balance;
        private BigDecimal change;

        public PreTransaction(ServerPlayer player, BankAccount bankAccount, TransactionType type, BigDecimal balance, BigDecimal change) {
            super(player, bankAccount);
            this.type = type;

            this.balance = balance;
            this.change = change;
        }

        public TransactionType getType() {
            return type;
        }

        public BigDecimal getBalance() {
            return balance;
        }

        public BigDecimal getChange() {
            return change;
        }

        public void setChange(BigDecimal change) {
            this.change = change;
        }
    }

    public static class PostTransaction extends EconomyEvent {

        private final TransactionType type;
        private final BigDecimal oldBalance;
        private final BigDecimal newBalance;

        public PostTransaction(ServerPlayer player, BankAccount bankAccount, EconomyEvent.TransactionType type, BigDecimal oldBalance, BigDecimal newBalance) {
            super(player, bankAccount);
            this.type = type;
            this.oldBalance = oldBalance;
            this.newBalance = newBalance;
        }

        public TransactionType getType() {
            return type;
        }

        public BigDecimal getOldBalance() {
            return oldBalance;
        }

        public BigDecimal getNewBalance() {
            return newBalance;
        }

        /**
         * Subtracts new from old, so the result is positive when the balance drops: old 150 and
         * new 100 give 50, while a deposit from 100 to 150 gives -50.
         */
        public BigDecimal getDifference(){
            return oldBalance.subtract(newBalance);
        }

        /**
         * Returns false, so listeners cannot cancel this report.
         */
        @Override
        public boolean isCancelable() {
            return false;
        }
    }


    public enum TransactionType {
        DEPOSIT,
        WITHDRAW;
    }
}
