/*
 * Keeps two server-wide static maps: notices waiting per player UUID, and the last known name per
 * UUID. Every public method is synchronized on the class, and each change rewrites the whole
 * matching JSON file so disk follows memory. Both file paths stay null until init runs, and until
 * then every save is a no-op.
 */
package com.melreria.notification;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public final class PendingStore {
    private static final Map<UUID,List<HollowNotification.Notice>> QUEUE=new HashMap<>();
    private static final Map<UUID,String> PLAYERS=new HashMap<>(); private static Path file;
    private static Path playersFile;
    private PendingStore(){}
    /**
     * Clearing first makes the files the only source after each start; both files live in the
     * config folder under the server directory.
     */
    public static synchronized void init(MinecraftServer s){
        Path config=s.getServerDirectory().resolve("config");
        file=config.resolve("hollownotification-pending.json");
        playersFile=config.resolve("hollownotification-players.json");
        QUEUE.clear(); PLAYERS.clear();
        try{
            Files.createDirectories(config);
            // A bad entry, such as a non-UUID key or a notice missing seconds, is skipped alone; a
            // file that isn't a JSON object throws to the outer catch, which logs it and skips the
            // players file too.
            if(Files.exists(file)){ JsonObject root=JsonParser.parseString(Files.readString(file)).getAsJsonObject(); root.entrySet().forEach(e->{ try{ List<HollowNotification.Notice> notices=new ArrayList<>(); e.getValue().getAsJsonArray().forEach(x->{JsonObject o=x.getAsJsonObject();notices.add(new HollowNotification.Notice(o.get("title").getAsString(),o.get("body").getAsString(),o.get("seconds").getAsInt()));}); QUEUE.put(UUID.fromString(e.getKey()),notices);}catch(RuntimeException ignored){}}); }
            if(Files.exists(playersFile)){ JsonObject root=JsonParser.parseString(Files.readString(playersFile)).getAsJsonObject(); root.entrySet().forEach(e->{ try{PLAYERS.put(UUID.fromString(e.getKey()),e.getValue().getAsString());}catch(RuntimeException ignored){}}); }
        }catch(Exception ex){System.err.println("[HollowNotification] Falha ao carregar notificações/destinatários offline: "+ex.getMessage());}
    }
    /**
     * A later login under a new name overwrites the old one, so lookups use the latest name.
     */
    public static synchronized void remember(UUID id,String name){PLAYERS.put(id,name);savePlayers();}
    /**
     * If two UUIDs were recorded with the same name, which one is returned depends on HashMap
     * order.
     */
    public static synchronized Optional<UUID> findPlayer(String name){return PLAYERS.entrySet().stream().filter(e->e.getValue().equalsIgnoreCase(name)).map(Map.Entry::getKey).findFirst();}
    public static synchronized void add(UUID id,HollowNotification.Notice notice){QUEUE.computeIfAbsent(id,k->new ArrayList<>()).add(notice);save();}
    /**
     * Returns an immutable copy, or an empty list when nothing was queued; the file is rewritten
     * even in that empty case.
     */
    public static synchronized List<HollowNotification.Notice> take(UUID id){var l=QUEUE.remove(id);save();return l==null?List.of():List.copyOf(l);}
    /**
     * Union of remembered players and anyone with queued notices, returned as an unmodifiable set.
     */
    public static synchronized Set<UUID> knownPlayers(){Set<UUID> ids=new HashSet<>(PLAYERS.keySet());ids.addAll(QUEUE.keySet());return Set.copyOf(ids);}
    /**
     * Write failures are only logged, so the in-memory queue still holds the notice until the next
     * successful save.
     */
    public static synchronized void save(){if(file==null)return;JsonObject root=new JsonObject();QUEUE.forEach((id,list)->{JsonArray a=new JsonArray();list.forEach(n->{JsonObject o=new JsonObject();o.addProperty("title",n.title());o.addProperty("body",n.body());o.addProperty("seconds",n.seconds());a.add(o);});root.add(id.toString(),a);});try{Files.writeString(file,new GsonBuilder().setPrettyPrinting().create().toJson(root));}catch(Exception ex){System.err.println("[HollowNotification] Falha ao salvar notificações offline: "+ex.getMessage());}}
    private static void savePlayers(){if(playersFile==null)return;JsonObject root=new JsonObject();PLAYERS.forEach((id,name)->root.addProperty(id.toString(),name));try{Files.writeString(playersFile,new GsonBuilder().setPrettyPrinting().create().toJson(root));}catch(Exception ex){System.err.println("[HollowNotification] Falha ao salvar lista de jogadores: "+ex.getMessage());}}
}
