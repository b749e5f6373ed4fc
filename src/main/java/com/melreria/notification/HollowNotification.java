/*
 * Server side of a notification system: admins run a command that tells their client to open a
 * panel, the panel answers with a Send packet, and send() resolves recipients and pushes Show
 * packets to them. Recipients who are offline can have notices queued in PendingStore.
 * PendingStore is loaded at server start and saved at stop and after every change. It is drained
 * when that player next logs in, so a notice is delivered either live or on a later login.
 */
package com.melreria.notification;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

@Mod(HollowNotification.MOD_ID)
public final class HollowNotification {
    /**
     * CONFIG is read once when this class initialises, before any server event fires.
     */
    public static final String MOD_ID = "hollownotification"; public static Config CONFIG = Config.load();
    public HollowNotification(){ NeoForge.EVENT_BUS.register(this); }
    /**
     * Builds ids under this mod's namespace; every payload type in Network is keyed through it.
     */
    public static ResourceLocation id(String p){ return ResourceLocation.fromNamespaceAndPath(MOD_ID,p); }
    @SubscribeEvent public void serverStart(ServerStartingEvent e){ PendingStore.init(e.getServer()); }
    @SubscribeEvent public void serverStop(ServerStoppingEvent e){ PendingStore.save(); }
    /**
     * Both labels get the same tree, so /hn behaves exactly like /hollownotify.
     */
    @SubscribeEvent public void registerCommands(RegisterCommandsEvent e){
        e.getDispatcher().register(adminCommand("hollownotify"));
        e.getDispatcher().register(adminCommand("hn"));
    }
    /**
     * The bare command, create and send all open the panel; only help differs, replying with a
     * usage line built from whichever label was typed.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> adminCommand(String label){
        return Commands.literal(label)
            .requires(HollowNotification::isAdmin)
            .executes(ctx -> openAdmin(ctx.getSource()))
            .then(Commands.literal("create").executes(ctx -> openAdmin(ctx.getSource())))
            .then(Commands.literal("send").executes(ctx -> openAdmin(ctx.getSource())))
            .then(Commands.literal("help").executes(ctx -> { ctx.getSource().sendSuccess(() -> Component.literal("Use /" + label + " create para abrir o painel e enviar uma notificação."), false); return 1; }));
    }
    /**
     * Passes at permission level 2 or with the entity tag named by the permission setting; a
     * console source has no player, so only the level check applies to it.
     */
    private static boolean isAdmin(CommandSourceStack source){
        return source.hasPermission(2) || (source.getPlayer() != null && source.getPlayer().getTags().contains(CONFIG.permission));
    }
    /**
     * getPlayerOrException throws for non-player sources such as the console; the catch turns that
     * into a failure message and a result of 0 instead of an error.
     */
    private static int openAdmin(CommandSourceStack source){
        try{
            Network.openAdmin(source.getPlayerOrException());
            return 1;
        }catch(Exception ex){
            source.sendFailure(Component.literal("Este painel só pode ser aberto por um jogador OP ou administrador."));
            return 0;
        }
    }
    /**
     * The name is stored before the queue is read, so later sends by name can find this player
     * while offline. The queue is taken in a task scheduled through the server's execute. Because
     * take removes and saves it, each queued notice shows once, after a fixed 20-second header
     * notice when the list is not empty.
     */
    @SubscribeEvent public void joined(PlayerEvent.PlayerLoggedInEvent e){ if(e.getEntity() instanceof ServerPlayer p){ PendingStore.remember(p.getUUID(), p.getGameProfile().getName()); p.getServer().execute(()->{ List<Notice> list = PendingStore.take(p.getUUID()); if(!list.isEmpty()){ Network.notice(p, new Notice("Novas notificações", "Você tem novas notificações pendentes!", 20)); list.forEach(n->Network.notice(p,n)); }}); } }
    /**
     * Names are split on runs of commas, semicolons and spaces: ",Ana; Bob" gives "", "Ana",
     * "Bob", and the blank first token is skipped. Each name is tried online, then in the profile
     * cache, then case-insensitively among remembered players; unmatched names are dropped. The
     * set removes duplicates, such as online players also returned by knownPlayers when all and
     * includeOffline are set.
     */
    public static void send(ServerPlayer sender,String title,String body,int seconds,boolean all,boolean includeOffline,String names){
        MinecraftServer s=sender.getServer(); Set<UUID> targets=new HashSet<>();
        if(all){ s.getPlayerList().getPlayers().forEach(p->targets.add(p.getUUID())); if(includeOffline) targets.addAll(PendingStore.knownPlayers()); } else { for(String name:names.split("[,; ]+")){ if(name.isBlank()) continue; ServerPlayer online=s.getPlayerList().getPlayerByName(name); if(online!=null)targets.add(online.getUUID()); else { Optional<GameProfile> profile=s.getProfileCache().get(name); if(profile.isPresent())targets.add(profile.get().getId()); else PendingStore.findPlayer(name).ifPresent(targets::add); } } }
        // Durations below one are raised to one, so 0 or -5 both become 1 second.
        Notice n=new Notice(title,body,Math.max(1,seconds));
        // Offline targets are queued only when includeOffline is set; otherwise their copy is
        // simply not delivered.
        for(UUID id:targets){ ServerPlayer online=s.getPlayerList().getPlayer(id); if(online!=null)Network.notice(online,n); else if(includeOffline)PendingStore.add(id,n); }
    }
    public record Notice(String title,String body,int seconds){}
    public static final class Config{
        /**
         * The path is relative to the working directory; when the file is absent the defaults are
         * written pretty-printed and returned, and any I/O or parse failure also yields defaults.
         */
        public int defaultSeconds=10;public String permission="hollownotification.admin";public String sound="minecraft:ui.toast.challenge_complete"; static Config load(){ Path p=Path.of("config/hollownotification.json"); try{ Files.createDirectories(p.getParent()); if(Files.exists(p))return new Gson().fromJson(Files.readString(p),Config.class); Config c=new Config(); Files.writeString(p,new GsonBuilder().setPrettyPrinting().create().toJson(c)); return c; }catch(Exception ex){return new Config();}}
    }
}
