// Stand-in for a player on the server: its profile (offline-mode id from the name), permission level, tags, chat and the payloads its client received.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server; private final GameProfile profile; private final int level; private final Set<String> tags=new HashSet<>();
    public final List<String> chat=new ArrayList<>(); public final List<CustomPacketPayload> received=new ArrayList<>();
    public ServerPlayer(MinecraftServer server,String name,int level){this.server=server;this.level=level;profile=new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:"+name).getBytes(StandardCharsets.UTF_8)),name);}
    public UUID getUUID(){return profile.getId();}
    public GameProfile getGameProfile(){return profile;}
    public MinecraftServer getServer(){return server;}
    public Set<String> getTags(){return tags;}
    /**
     * The level is fixed at construction; the game looks up the profile's current operator level
     * on the server.
     */
    public boolean hasPermissions(int level){return this.level>=level;}
}
