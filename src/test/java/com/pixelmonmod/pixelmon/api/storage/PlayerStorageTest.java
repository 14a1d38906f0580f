/*
 * Checks that a player's party, PC and money survive a save and reload, a leave-and-rejoin cycle,
 * and a bank account manager supplied from outside. The first test writes party and PC through the
 * save adapter and loads fresh copies by UUID. The second posts the logout, load-from-file and
 * login events in the order the game fires them, then reads the storages again. The third installs
 * a stub BankAccountManager backed by an in-memory Account and restores the previous manager
 * afterwards.
 */
package com.pixelmonmod.pixelmon.api.storage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.pixelmonmod.pixelmon.api.economy.BankAccount;
import com.pixelmonmod.pixelmon.api.economy.BankAccountManager;
import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.api.pokemon.PokerusStrain;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Pokerus;
import host.TestGame;
import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

class PlayerStorageTest
{
    @Test
    void givenPokemonPcAndMoneyAreWrittenToTheWorldAndReadBack()
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        PCStorage pc = StorageProxy.getPCForPlayerNow(TestGame.player());
        for (int i = 0; i < 6; i++)
        {
            party.set(i, null);
        }
        TestGame.run("pokegive Player pikachu lvl:9");
        TestGame.run("pokegive Player eevee");
        // Moves the Eevee from party slot 1 to PC position (2, 3), which is why party slot 1 reads
        // null after loading.
        pc.transfer(party, new StoragePosition(-1, 1), new StoragePosition(2, 3));
        TestGame.run("givemoney Player 250");
        // The balance is captured before saving and later compared with compareTo, so 250 and
        // 250.00 count as equal despite their different BigDecimal scales.
        BigDecimal balance = party.getBalance();

        StorageSaveAdapter adapter = StorageProxy.getSaveAdapter();
        adapter.save(party);
        adapter.save(pc);
        // join blocks until the asynchronous load completes, so the assertions read finished
        // storages.
        PlayerPartyStorage loadedParty = adapter.load(party.getUniqueId(), PlayerPartyStorage.class).join();
        PCStorage loadedPc = adapter.load(pc.getUniqueId(), PCStorage.class).join();

        assertEquals("Pikachu", loadedParty.get(0).getSpecies().getName());
        assertEquals(9, loadedParty.get(0).getPokemonLevel());
        assertNull(loadedParty.get(1));
        assertEquals("Eevee", loadedPc.get(2, 3).getSpecies().getName());
        assertEquals(0, balance.compareTo(loadedParty.getBalance()));

        // Empties the slots this test filled so later tests start from a clean party and PC.
        pc.set(2, 3, null);
        party.set(0, null);
    }

    /** A player with a Pikachu that has the Pokérus, an Eevee in the PC and 321 PokéDollars leaves and joins again at once: all are there. */
    @Test
    void aPlayerWhoLeavesAndJoinsAgainKeepsPartyPcAndMoney()
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        party.clear();
        TestGame.run("pokegive Player pikachu lvl:7");
        TestGame.run("pokegive Player eevee");
        // Adds Pokérus strain A so the rejoin test also covers per-Pokémon status surviving the
        // reload.
        party.get(0).setPokerus(new Pokerus(PokerusStrain.A));
        StorageProxy.getPCForPlayerNow(TestGame.player()).transfer(party, new StoragePosition(-1, 1), new StoragePosition(3, 4));
        party.setBalance(BigDecimal.valueOf(321));

        // The three events are posted in login-cycle order: leave, load saved data, join.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(TestGame.player()));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.LoadFromFile(TestGame.player(), new File("playerdata"), TestGame.player().m_20149_()));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(TestGame.player()));
        // A few ticks give the join handling time to run before the storages are read.
        TestGame.tick(5);

        // The party is fetched again rather than reusing the earlier reference, so the checks see
        // what the proxy returns after rejoining.
        party = StorageProxy.getPartyNow(TestGame.player());
        PCStorage pc = StorageProxy.getPCForPlayerNow(TestGame.player());
        assertEquals("Pikachu", party.get(0).getSpecies().getName());
        assertEquals(PokerusStrain.A, party.get(0).getPokerus().type);
        assertEquals("Eevee", pc.get(3, 4).getSpecies().getName());
        assertEquals(0, BigDecimal.valueOf(321).compareTo(party.getBalance()));
        pc.set(3, 4, null);
        party.clear();
    }

    @Test
    void givemoneyUsesTheBankAccountManagerSetByAnotherModAndSaysWhenItHasNoAccount()
    {
        // session() is called before the bank account manager is swapped.
        TestGame.session();
        Account account = new Account();
        BankAccountManager own = uuid -> CompletableFuture.completedFuture(account);
        // Keeps the storage manager if it is also a BankAccountManager, or null otherwise, so the
        // finally block can put it back.
        BankAccountManager before = StorageProxy.getStorageManager() instanceof BankAccountManager manager ? manager : null;
        BankAccountProxy.setAccountManager(own);
        try
        {
            TestGame.run("givemoney Player 40");
            assertEquals(0, BigDecimal.valueOf(40).compareTo(account.getBalance()));
            // A manager that completes with a null account must make givemoney print the
            // no-account message instead of adding money.
            BankAccountProxy.setAccountManager(uuid -> CompletableFuture.completedFuture(null));
            assertEquals(List.of("Player has no bank account."), TestGame.run("givemoney Player 10"));
        }
        finally
        {
            BankAccountProxy.setAccountManager(before);
        }
    }

    /**
     * In-memory BankAccount whose balance starts at zero and lives only in this object.
     */
    private static class Account implements BankAccount
    {
        private BigDecimal balance = BigDecimal.ZERO;

        @Override
        public UUID getIdentifier()
        {
            // A new random UUID is returned on every call, so two calls never give the same
            // identifier.
            return UUID.randomUUID();
        }

        @Override
        public BigDecimal getBalance()
        {
            return this.balance;
        }

        @Override
        public void setBalance(BigDecimal amount)
        {
            this.balance = amount;
        }

        @Override
        public boolean hasBalance(BigDecimal amount)
        {
            // Equal amounts pass: with a balance of 40, hasBalance(40) returns true and
            // hasBalance(41) returns false.
            return this.balance.compareTo(amount) >= 0;
        }

        @Override
        public boolean add(BigDecimal amount)
        {
            // Always succeeds; no upper limit is applied.
            this.balance = this.balance.add(amount);
            return true;
        }

        @Override
        public boolean take(BigDecimal amount)
        {
            // Subtracts without consulting hasBalance, so a balance of 10 taking 40 becomes -30,
            // and the call still returns true.
            this.balance = this.balance.subtract(amount);
            return true;
        }
    }
}
