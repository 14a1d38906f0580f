/*
 * Command a player runs to spawn the Halloween NPC one block above their own position. An optional
 * "persistent" argument marks the NPC as persistent before it joins the world.
 */
package com.pixelmonmod.pixelmon.commands;

import com.pixelmonmod.pixelmon.api.command.PixelmonCommand;
import com.pixelmonmod.pixelmon.entities.npcs.EntityHalloween;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Spawns a Halloween NPC above the player's position.
 */
public class Halloween extends PixelmonCommand {
	public Halloween() {
		super();
	}
	
	@Override
	public String func_71517_b() {
		return "halloween";
	}

	@Override
	public String func_71518_a(ICommandSender icommandsender) {
		return "/halloween (persistent)";
	}


	@Override
	public void execute(ICommandSender sender, String[] args) throws CommandException {
		// A sender that is not a server player gets no spawn and no message.
		if(sender instanceof EntityPlayerMP) {
			EntityPlayerMP player = ((EntityPlayerMP)sender);		
			BlockPos cc = player.func_180425_c();
			World world = player.func_71121_q();
			EntityHalloween entity = new EntityHalloween(world);		
			// For example, a player standing at block (10, 64, -5) gets the NPC at (10, 65, -5).
			entity.func_70107_b(cc.func_177958_n(), cc.func_177956_o() + 1, cc.func_177952_p());				
						
			// Matching ignores case, and it must come before the spawn call so the flag is set
			// when the entity enters the world.
			if(args.length > 0 && args[0].toLowerCase().equals("persistent"))
				entity.persistent = true;
			
			world.func_72838_d(entity);
		}
	}
}
