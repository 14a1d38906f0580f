/*
 * Holds the storage manager, save adapter, save scheduler, bank account manager and breeding logic
 * as settable fields, so listeners can swap any of them for their own implementations. The
 * constructor takes the concrete default types, but each field and setter uses the wider interface
 * type. Each getter returns whatever value was set last.
 */
package com.pixelmonmod.pixelmon.api.events.init;

import com.pixelmonmod.pixelmon.api.economy.BankAccountManager;
import com.pixelmonmod.pixelmon.api.pokemon.egg.BreedingLogicFactory;
import com.pixelmonmod.pixelmon.api.pokemon.egg.impl.PixelmonBreedingLogic;
import com.pixelmonmod.pixelmon.api.storage.PixelmonStorageManager;
import com.pixelmonmod.pixelmon.api.storage.StorageManager;
import com.pixelmonmod.pixelmon.api.storage.StorageSaveAdapter;
import com.pixelmonmod.pixelmon.api.storage.StorageSaveScheduler;

import net.minecraftforge.eventbus.api.Event;

/** Used override the default functionality of some components in managers/systems of Pixelmon. */
public class PixelmonInitEvent extends Event {

    private StorageManager storageManager;
    private StorageSaveAdapter saveAdapter;
    private StorageSaveScheduler saveScheduler;
    private BankAccountManager bankAccountManager;
    private BreedingLogicFactory breedingLogic;

    public PixelmonInitEvent(
            PixelmonStorageManager storageManager,
            StorageSaveAdapter saveAdapter,
            StorageSaveScheduler saveScheduler,
            PixelmonBreedingLogic breedingLogic) {
        this.storageManager = storageManager;
        this.saveAdapter = saveAdapter;
        this.saveScheduler = saveScheduler;
        this.breedingLogic = breedingLogic;
        // The bank manager starts as the same object as the storage manager, so the default
        // storage manager must also be a BankAccountManager. setStorageManager does not update
        // this field, so replacing storage alone leaves the original object handling bank
        // accounts.
        this.bankAccountManager = storageManager;
    }

    public StorageManager getStorageManager() {
        return storageManager;
    }

    public void setStorageManager(StorageManager storageManager) {
        this.storageManager = storageManager;
    }

    public BankAccountManager getBankAccountManager() {
        return bankAccountManager;
    }

    public void setBankAccountManager(BankAccountManager bankAccountManager) {
        this.bankAccountManager = bankAccountManager;
    }

    public BreedingLogicFactory getBreedingLogic() {
        return breedingLogic;
    }

    public void setBreedingLogic(BreedingLogicFactory breedingLogic) {
        this.breedingLogic = breedingLogic;
    }

    public StorageSaveAdapter getSaveAdapter() {
        return saveAdapter;
    }

    public void setSaveAdapter(StorageSaveAdapter saveAdapter) {
        this.saveAdapter = saveAdapter;
    }

    public StorageSaveScheduler getSaveScheduler() {
        return saveScheduler;
    }

    public void setSaveScheduler(StorageSaveScheduler saveScheduler) {
        this.saveScheduler = saveScheduler;
    }
}
