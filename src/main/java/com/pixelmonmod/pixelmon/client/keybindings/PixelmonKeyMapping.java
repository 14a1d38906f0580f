/*
 * Base class for the mod's key bindings. Each constructor passes its arguments to KeyMapping and
 * then registers the new instance on the Forge event bus, so every binding listens to input
 * itself. Key and mouse events both go to handle(), which calls the subclass's handleKeyPress only
 * when m_90859_ returns true. keyPressed is a second route that matches a raw key code against the
 * bound key, which SendPokemonKey uses to pass a press on to another binding.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public abstract class PixelmonKeyMapping extends KeyMapping {
   protected PixelmonKeyMapping(String description, int key, String category) {
      super(description, key, category);
      // Registration happens inside the super constructor call chain, before a subclass's
      // constructor body runs. For example, DescendKey registers before it sets Instance.
      MinecraftForge.EVENT_BUS.register(this);
   }

   protected PixelmonKeyMapping(String description, InputConstants.Type type, int key, String category) {
      super(description, type, key, category);
      MinecraftForge.EVENT_BUS.register(this);
   }

   protected PixelmonKeyMapping(String description, IKeyConflictContext keyConflictContext, InputConstants.Type inputType, int keyCode, String category) {
      super(description, keyConflictContext, inputType, keyCode, category);
      MinecraftForge.EVENT_BUS.register(this);
   }

   protected PixelmonKeyMapping(String description, IKeyConflictContext keyConflictContext, InputConstants.Key keyCode, String category) {
      super(description, keyConflictContext, keyCode, category);
      MinecraftForge.EVENT_BUS.register(this);
   }

   protected PixelmonKeyMapping(String description, IKeyConflictContext keyConflictContext, KeyModifier keyModifier, InputConstants.Type inputType, int keyCode, String category) {
      super(description, keyConflictContext, keyModifier, inputType, keyCode, category);
      MinecraftForge.EVENT_BUS.register(this);
   }

   protected PixelmonKeyMapping(String description, IKeyConflictContext keyConflictContext, KeyModifier keyModifier, InputConstants.Key keyCode, String category) {
      super(description, keyConflictContext, keyModifier, keyCode, category);
      MinecraftForge.EVENT_BUS.register(this);
   }

   /**
    * Every key event of any kind arrives here, so all filtering rests on m_90859_ inside handle().
    */
   @SubscribeEvent
   public void keyDown(InputEvent.Key event) {
      this.handle();
   }

   @SubscribeEvent
   public void onMouseButton(InputEvent.MouseButton event) {
      this.handle();
   }

   /**
    * Compares the code with m_84873_ exactly and does not check m_90859_. For example, a forwarded
    * code of 82 fires any binding bound to 82.
    */
   public void keyPressed(int key) {
      if (key == this.getKey().m_84873_()) {
         this.handleKeyPress();
      }
   }

   public void handle() {
      if (this.m_90859_()) {
         this.handleKeyPress();
      }
   }

   /**
    * Subclasses put their action here. It can be reached from both event listeners and from
    * keyPressed.
    */
   protected abstract void handleKeyPress();
}
