/*
 * Keeps a per-player cache of PlayerExtraData and fills it from a web lookup keyed on the player's
 * func_110124_au value. getExtras returns the cached entry, or creates and caches a new one and
 * starts a lookup for it. checkOnline and setTexture each submit a task to a small pool. That task
 * passes another task to Minecraft.func_71410_x().func_152344_a, and that one starts a daemon
 * thread to make the HTTP request. The reply is read as comma-separated integers, some of which
 * set hasSash or hasHalloween. The one-argument path copies these flags into the cached entries,
 * and the two-argument path may switch one Haunter's texture instead.
 */
package com.pixelmonmod.pixelmon.client;

import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity4Textures;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;

public class PlayerExtras {
	
	/**
	 * Static, so every PlayerExtras instance shares one cache. The synchronized wrapper covers
	 * single calls such as add, and the background thread holds the list's own lock while it
	 * iterates.
	 */
	private static List<PlayerExtraData> playerExtras = Collections.synchronizedList(new ArrayList());
	/**
	 * With zero core threads and an unbounded queue, submitted tasks wait in the queue and are run
	 * by a worker that is started when none exists. That worker ends after one idle minute.
	 */
	private static final ExecutorService executorService = new ThreadPoolExecutor(0, 2, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue());
    /**
     * Holds only the most recently started lookup thread, because each checkOnlineData call
     * overwrites it.
     */
    Thread checkThread;
    
	/**
	 * Linear search comparing func_110124_au values. On a miss the new entry is added before the
	 * lookup starts, so later calls get the same object, which the lookup thread later updates in
	 * place through setValues.
	 */
	public PlayerExtraData getExtras(EntityPlayer player){
		for(PlayerExtraData p: playerExtras){
			if(p.player.func_110124_au().equals(player.func_110124_au()))
				return p;
		}
		PlayerExtraData e = new PlayerExtraData(player);
		playerExtras.add(e);
		// Only the first request for a player starts a lookup. Until it finishes, the returned
		// entry keeps the values PlayerExtraData's constructor gave it.
		checkOnline(player);
		return e;
	}

    public void checkOnline(final EntityPlayer player)
    {
        // The network work is three steps away from the caller: a pool task, then a task handed to
        // func_152344_a, then the thread that checkOnlineData starts.
        executorService.submit(new Runnable()
        {
        	private static final String __OBFID = "CL_00001827";
            public void run()
            {
                Minecraft.func_71410_x().func_152344_a(new Runnable()
                {
        			private static final String __OBFID = "CL_00001826";
                    public void run()
                    {
                        PlayerExtras.this.checkOnlineData(player);
                    }
                });
            }
        });
    }

    /**
     * Gives each lookup thread a distinct name, for example "Pixelmon Online #1" and then "#2".
     */
    AtomicInteger counter = new AtomicInteger(0);

    protected void checkOnlineData(final EntityPlayer player)
    {
        checkThread = new Thread("Pixelmon Online #" + counter.incrementAndGet())
        {
            private static final String __OBFID = "CL_00001050";
            public void run()
            {
                HttpURLConnection httpurlconnection = null;
                try
                {
                	URL url = new URL("http://www.mod-site.example/api/dev/users/"+player.func_110124_au().toString());
                    // openConnection takes a java.net.Proxy, so the value from func_110437_J is
                    // used as the proxy for this request.
                    httpurlconnection = (HttpURLConnection)url.openConnection(Minecraft.func_71410_x().func_110437_J());
                    httpurlconnection.setDoInput(true);
                    httpurlconnection.setDoOutput(false);
                    httpurlconnection.connect();
                    // Any status outside 200–299 ends the lookup without changing anything. For
                    // example, 404 / 100 = 4.
                    if(httpurlconnection.getResponseCode() / 100 != 2)
                    	return;
                    BufferedReader br = 
                    	new BufferedReader(new InputStreamReader(httpurlconnection.getInputStream()));
	                StringBuilder sb = new StringBuilder();
	                String line;
	                while ((line = br.readLine()) != null) {
	                   sb.append(line+"\n");
	                }
	                br.close();
	                String response = sb.toString();
	                // Example: the body "5,39\n" splits into "5" and "39\n". After stripping and
	                // parsing, 5 sets both flags and 39 sets only hasSash. A blank or non-numeric
	                // piece throws NumberFormatException, which the catch below swallows, so no
	                // flags are applied.
	                String[] groups = response.split(",");
	                PlayerExtraData extras = new PlayerExtraData(player);
	                for(String group: groups){
	                	group = group.replace("\n", "");
	                	int grp = Integer.valueOf(group.trim());
	                	if(grp==5|| grp==43 || grp==47 || grp==39)
	                		extras.hasSash=true;
	                	if(grp==48 || grp==5)
	                		extras.hasHalloween = true;
	                	
	                }
	    			// Iterating a synchronized list needs its lock. Every entry whose
	    			// func_110124_au matches receives the new values.
	    			synchronized(playerExtras){
	    				for(PlayerExtraData e: playerExtras){
	    					if(e.player.func_110124_au().equals(player.func_110124_au()))
	    					{
	    						e.setValues(extras);
	    					}
	    				}
	    			}
                }
                catch(Exception exception) { /* Ignore */ }
                finally
                {
                    // Runs after success, after the early return and after any swallowed
                    // exception.
                    if(httpurlconnection != null)
                        httpurlconnection.disconnect();
                }
            }
        };
        // As a daemon, the lookup thread does not keep the JVM running.
        checkThread.setDaemon(true);
        checkThread.start();
    }
	
	/**
	 * A null owner gives false without touching the cache. Otherwise getExtras may create the
	 * entry and start a lookup, so the first answer comes from the entry's initial values.
	 */
	public boolean canSeeTexture(EntityPlayer owner, EnumPokemon pokemon){
		if(owner==null)
			return false;
		PlayerExtraData extra = getExtras(owner);
		return extra.canSeeTexture(pokemon);
	}

	/**
	 * Uses the same two-step dispatch as checkOnline but ends in the two-argument checkOnlineData.
	 * It neither reads nor updates the cached entries.
	 */
	public void setTexture(final EntityPlayer player, final EntityPixelmon pokemon) {
        executorService.submit(new Runnable()
        {
        	private static final String __OBFID = "CL_00001827";
            public void run()
            {
                Minecraft.func_71410_x().func_152344_a(new Runnable()
                {
        			private static final String __OBFID = "CL_00001826";
                    public void run()
                    {
                        PlayerExtras.this.checkOnlineData(player, pokemon);
                    }
                });
            }
        });	}

    /**
     * Makes the same request and parsing as the one-argument version, but the result is applied
     * only to the given pokemon.
     */
    public void checkOnlineData(final EntityPlayer player, final EntityPixelmon pokemon)
    {
        checkThread = new Thread("Pixelmon Online #" + counter.incrementAndGet())
        {
            private static final String __OBFID = "CL_00001050";
            public void run()
            {
                HttpURLConnection httpurlconnection = null;
                try
                {
                	URL url = new URL("http://www.mod-site.example/api/dev/users/"+player.func_110124_au().toString());
                    httpurlconnection = (HttpURLConnection)url.openConnection(Minecraft.func_71410_x().func_110437_J());
                    httpurlconnection.setDoInput(true);
                    httpurlconnection.setDoOutput(false);
                    httpurlconnection.connect();
                    if(httpurlconnection.getResponseCode() / 100 != 2)
                    	return;
                    BufferedReader br = 
                    	new BufferedReader(new InputStreamReader(httpurlconnection.getInputStream()));
	                StringBuilder sb = new StringBuilder();
	                String line;
	                while ((line = br.readLine()) != null) {
	                   sb.append(line+"\n");
	                }
	                br.close();
	                String response = sb.toString();
	                String[] groups = response.split(",");
	                PlayerExtraData extras = new PlayerExtraData(player);
	                for(String group: groups){
	                	group = group.replace("\n", "");
	                	int grp = Integer.valueOf(group.trim());
	                	if(grp==5|| grp==43 || grp==47 || grp==39)
	                		extras.hasSash=true;
	                	if(grp==48 || grp==5)
	                		extras.hasHalloween = true;
	                	
	                }
	    			// Acts only when hasHalloween is set and the species is Haunter. It writes the
	    			// Online special-texture id, cast to short, to index 26 through func_75692_b,
	    			// then sends an EnumUpdateType.Texture update through getStorage().
	    			synchronized(pokemon){
	    				if(extras.hasHalloween){
	    					if(pokemon.baseStats.pokemon==EnumPokemon.Haunter){
    							pokemon.func_70096_w().func_75692_b(26, (short) Entity4Textures.SpecialTexture.Online.id);
    							pokemon.getStorage().update(pokemon, EnumUpdateType.Texture);
	    					}
	    				}
	                }
                }
                catch(Exception exception) { /* Ignore */ }
                finally
                {
                    if(httpurlconnection != null)
                        httpurlconnection.disconnect();
                }
            }
        };
        checkThread.setDaemon(true);
        checkThread.start();
    }

}
