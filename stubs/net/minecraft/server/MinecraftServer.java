// Stand-in for the game's server over a folder: its players, profile cache and commands; starting, stopping and logins post NeoForge's events.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

public class MinecraftServer {
    private final Path dir; private final PlayerList players=new PlayerList(); private final ProfileCache profiles=new ProfileCache(); private final CommandDispatcher<CommandSourceStack> commands=new CommandDispatcher<>();
    /** What reaches the console: command replies to it. */
    public final List<String> console=new ArrayList<>();
    public MinecraftServer(Path dir){this.dir=dir;}
    public Path getServerDirectory(){return dir;}
    public PlayerList getPlayerList(){return players;}
    public ProfileCache getProfileCache(){return profiles;}
    public void execute(Runnable task){task.run();}
    public void start(){NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));NeoForge.EVENT_BUS.post(new ServerStartingEvent(this));}
    public void stop(){NeoForge.EVENT_BUS.post(new ServerStoppingEvent(this));players.list.clear();}
    public void login(ServerPlayer p){profiles.byName.put(p.getGameProfile().getName().toLowerCase(Locale.ROOT),p.getGameProfile());players.list.add(p);NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));}
    public void logout(ServerPlayer p){players.list.remove(p);}
    /** What a player types in chat: a command when it begins with "/", else a message to every player. */
    public void chat(ServerPlayer p,String line){if(line.startsWith("/"))runCommand(p,line.substring(1));else for(ServerPlayer o:players.list)o.chat.add("<"+p.getGameProfile().getName()+"> "+line);}
    /** Runs a command for a player, or for the console when p is null; an unknown or forbidden one is reported to that source. */
    public int runCommand(ServerPlayer p,String command){CommandSourceStack s=new CommandSourceStack(this,p);try{return commands.execute(command,s);}catch(RuntimeException e){s.sendFailure(Component.literal(e.getMessage()));return 0;}}
    public static final class PlayerList {
        private final List<ServerPlayer> list=new ArrayList<>();
        public List<ServerPlayer> getPlayers(){return list;}
        public ServerPlayer getPlayerByName(String name){return list.stream().filter(p->p.getGameProfile().getName().equalsIgnoreCase(name)).findFirst().orElse(null);}
        public ServerPlayer getPlayer(UUID id){return list.stream().filter(p->p.getUUID().equals(id)).findFirst().orElse(null);}
    }
    /** Profiles of the players who joined since the start, by name in any case. */
    public static final class ProfileCache {
        private final Map<String,GameProfile> byName=new HashMap<>();
        public Optional<GameProfile> get(String name){return Optional.ofNullable(byName.get(name.toLowerCase(Locale.ROOT)));}
    }
}
