/*
 * Carries the storage, save, bank account, breeding and research services through a Forge event so
 * listeners can read each one and replace it. The constructor fills every field from its
 * arguments. After that, each getter and setter pair reads or overwrites one field on its own,
 * with no checks, so a setter can store null. Replacing one service never changes another field.
 */
package com.pixelmonmod.pixelmon.api.events.init;

import com.pixelmonmod.pixelmon.api.economy.BankAccountManager;
import com.pixelmonmod.pixelmon.api.pokemon.egg.BreedingLogicFactory;
import com.pixelmonmod.pixelmon.api.pokemon.egg.impl.PixelmonBreedingLogic;
import com.pixelmonmod.pixelmon.api.storage.PixelmonStorageManager;
import com.pixelmonmod.pixelmon.api.storage.StorageManager;
import com.pixelmonmod.pixelmon.api.storage.StorageSaveAdapter;
import com.pixelmonmod.pixelmon.api.storage.StorageSaveScheduler;
import com.pixelmonmod.pixelmon.api.storage.research.manager.ResearchStorageManager;
import com.pixelmonmod.pixelmon.api.storage.research.save.ResearchStorageSaveAdapter;
import com.pixelmonmod.pixelmon.api.storage.research.save.ResearchStorageSaveScheduler;

import net.minecraftforge.eventbus.api.Event;

public class PixelmonInitEvent extends Event {
    private StorageManager storageManager;
    private StorageSaveAdapter saveAdapter;
    private StorageSaveScheduler saveScheduler;
    private BankAccountManager bankAccountManager;
    private BreedingLogicFactory breedingLogic;
    private ResearchStorageSaveAdapter researchSaveAdapter;
    private ResearchStorageSaveScheduler researchSaveScheduler;
    private ResearchStorageManager researchStorageManager;

    /**
     * Requires the concrete PixelmonStorageManager and PixelmonBreedingLogic types. Each must
     * therefore be assignable to the field it fills: the storage manager to both StorageManager
     * and BankAccountManager, and the breeding logic to BreedingLogicFactory.
     */
    public PixelmonInitEvent(PixelmonStorageManager storageManager, StorageSaveAdapter saveAdapter,
            StorageSaveScheduler saveScheduler, PixelmonBreedingLogic breedingLogic,
            ResearchStorageSaveAdapter researchSaveAdapter, ResearchStorageSaveScheduler researchSaveScheduler,
            ResearchStorageManager researchStorageManager) {
        this.storageManager = storageManager;
        this.saveAdapter = saveAdapter;
        this.saveScheduler = saveScheduler;
        this.breedingLogic = breedingLogic;
        // The same storage manager object also fills the bank account field. Both getters return
        // that one instance until a setter replaces either of them.
        this.bankAccountManager = storageManager;
        this.researchSaveAdapter = researchSaveAdapter;
        this.researchSaveScheduler = researchSaveScheduler;
        this.researchStorageManager = researchStorageManager;
    }

    public StorageManager getStorageManager() {
        return storageManager;
    }

    /**
     * Replaces only the storage field. The bank account manager keeps the object the constructor
     * gave it, so a listener that wants both swapped must also call setBankAccountManager.
     */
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

    /**
     * Accepts any BreedingLogicFactory, not only the PixelmonBreedingLogic type the constructor
     * takes.
     */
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

    public ResearchStorageSaveAdapter getResearchSaveAdapter() {
        return researchSaveAdapter;
    }

    public void setResearchSaveAdapter(ResearchStorageSaveAdapter researchSaveAdapter) {
        this.researchSaveAdapter = researchSaveAdapter;
    }

    public ResearchStorageSaveScheduler getResearchSaveScheduler() {
        return researchSaveScheduler;
    }

    public void setResearchSaveScheduler(ResearchStorageSaveScheduler researchSaveScheduler) {
        this.researchSaveScheduler = researchSaveScheduler;
    }

    public ResearchStorageManager getResearchStorageManager() {
        return researchStorageManager;
    }

    public void setResearchStorageManager(ResearchStorageManager researchStorageManager) {
        this.researchStorageManager = researchStorageManager;
    }
}
