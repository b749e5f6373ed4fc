/*
 * The server jobs on a client's integrated server, with the mod loaded as NeoForge loads it: the
 * admin commands, sending, the offline queue across a restart, packets and settings.
 */
package com.melreria.notification;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test gets a fresh server in its own temporary folder, but the client's player and
 * HollowNotification.CONFIG are static and shared, so tests reset or restore them.
 */
class ServerJobsTest {
    static final String DENIED="Este painel só pode ser aberto por um jogador OP ou administrador.";
    @TempDir Path dir; MinecraftServer server; ServerPlayer host;

    @BeforeAll static void load() throws Exception { ModLoader.load(Dist.CLIENT); }
    // Each test starts its own server in its own folder; the client's player is a level-0 host.
    @BeforeEach void start() { server=start(dir); host=join(server,"Host",0); Minecraft.getInstance().player=host; }
    static MinecraftServer start(Path dir) { MinecraftServer s=new MinecraftServer(dir); s.start(); return s; }
    static ServerPlayer join(MinecraftServer s,String name,int level) { ServerPlayer p=new ServerPlayer(s,name,level); s.login(p); return p; }
    // The client's player on a new server, tagged as admin.
    static void host(MinecraftServer s) { ServerPlayer p=join(s,"Host",0); p.getTags().add(HollowNotification.CONFIG.permission); Minecraft.getInstance().player=p; }
    /**
     * Keeps only Show payloads in arrival order, dropping any OpenAdmin payloads a command also
     * sent.
     */
    static List<Network.Show> shows(ServerPlayer p) { return p.received.stream().filter(Network.Show.class::isInstance).map(Network.Show.class::cast).toList(); }
    static Network.Show show(String title,int seconds) { return new Network.Show(title,"corpo",seconds); }
    /**
     * The packet goes out as the client's current player, so whether a send is honoured depends on
     * the tags of Minecraft.getInstance().player, which start() and host() set.
     */
    static void send(String title,int seconds,boolean all,boolean offline,String names) { PacketDistributor.sendToServer(new Network.Send(title,"corpo",seconds,all,offline,names)); }

    @Test void adminCommandsOpenThePanel() {
        ServerPlayer op=join(server,"Op",2), tagged=join(server,"Tagged",0); tagged.getTags().add("hollownotification.admin");
        // All four spellings, with or without the create or send word, open the panel for a
        // level-2 player.
        for (String c : List.of("/hollownotify","/hn","/hn create","/hn send")) server.chat(op,c);
        server.chat(tagged,"/hn create");
        assertEquals(List.of(new Network.OpenAdmin(),new Network.OpenAdmin(),new Network.OpenAdmin(),new Network.OpenAdmin()),op.received);
        assertEquals(List.of(new Network.OpenAdmin()),tagged.received);
        server.chat(op,"/hollownotify help"); server.chat(op,"/hn help");
        // The help reply names the alias that was typed.
        assertEquals(List.of("Use /hollownotify create para abrir o painel e enviar uma notificação.","Use /hn create para abrir o painel e enviar uma notificação."),op.chat);
    }

    @Test void commandsRefusePlayersBelowTheRuleAndTheConsole() {
        ServerPlayer plain=join(server,"Plain",0);
        // A refused command returns 0, sends no payload and leaves exactly one chat line.
        assertEquals(0,server.runCommand(plain,"hn create"));
        assertTrue(plain.received.isEmpty()); assertEquals(1,plain.chat.size());
        assertEquals(0,server.runCommand(null,"hn create")); assertEquals(List.of(DENIED),server.console);
    }

    @Test void sendResolvesRecipients() {
        // Cid logs out so the server knows him but he is offline; tagging the host lets its sends
        // through.
        ServerPlayer bob=join(server,"Bob",0), cid=join(server,"Cid",0); server.logout(cid); host.getTags().add(HollowNotification.CONFIG.permission);
        // The name list mixes comma, semicolon and space separators and letter case: the leading
        // comma adds nothing, bob and Bob both match Bob, who gets one Show, Cid is queued, zed
        // matches nobody, the host is not named, and 0 seconds becomes 1.
        send("Nomes",0,false,true,",bob; Cid Bob zed");
        assertEquals(List.of(show("Nomes",1)),shows(bob)); assertEquals(List.of(),shows(host));
        // take returns Cid's queued notices and removes them, so the later checks see only what
        // later sends add.
        assertEquals(List.of(new HollowNotification.Notice("Nomes","corpo",1)),PendingStore.take(cid.getUUID()));
        send("Todos",5,true,false,"");
        assertEquals(List.of(show("Nomes",1),show("Todos",5)),shows(bob)); assertEquals(List.of(show("Todos",5)),shows(host)); assertEquals(List.of(),PendingStore.take(cid.getUUID()));
        send("Todos e offline",5,true,true,"");
        assertEquals(3,shows(bob).size()); assertEquals(List.of(new HollowNotification.Notice("Todos e offline","corpo",5)),PendingStore.take(cid.getUUID()));
    }

    @Test void sendFromANonAdminDoesNothing() {
        // A tag other than the configured permission grants nothing, so even an all-and-offline
        // send is dropped.
        ServerPlayer bob=join(server,"Bob",0); host.getTags().add("outra.tag");
        send("Nada",5,true,true,"Bob");
        assertTrue(bob.received.isEmpty()); assertTrue(host.received.isEmpty());
    }

    @Test void offlineQueueSurvivesARestartAndArrivesOnceOnLogin() {
        ServerPlayer cid=join(server,"Cid",0); server.logout(cid); host.getTags().add(HollowNotification.CONFIG.permission);
        // Stopping the server writes the queue and the remembered names under config/ in the
        // server's folder.
        send("Um",5,false,true,"Cid"); server.stop();
        assertTrue(Files.exists(dir.resolve("config/hollownotification-pending.json"))); assertTrue(Files.exists(dir.resolve("config/hollownotification-players.json")));
        MinecraftServer next=start(dir); host(next);
        // Cid is not in the new server's profile cache: the remembered name finds him, in any case.
        send("Dois",5,false,true,"cid");
        // On login Cid first gets a 20-second summary notice, then the queued notices in the order
        // they were sent.
        ServerPlayer back=join(next,"Cid",0);
        assertEquals(List.of(new Network.Show("Novas notificações","Você tem novas notificações pendentes!",20),show("Um",5),show("Dois",5)),shows(back));
        next.logout(back); ServerPlayer again=join(next,"Cid",0);
        assertTrue(again.received.isEmpty());
    }

    @Test void badQueueEntriesAreSkippedAlone() throws Exception {
        // Cid is built without logging in, only for his UUID; the test relies on a same-named
        // player having the same UUID on another server.
        ServerPlayer cid=new ServerPlayer(server,"Cid",0); Path config=Files.createDirectories(dir.resolve("other/config"));
        Files.writeString(config.resolve("hollownotification-pending.json"),"{\"nope\":[{\"title\":\"x\",\"body\":\"y\",\"seconds\":1}],\""+cid.getUUID()+"\":[{\"title\":\"Um\",\"body\":\"corpo\",\"seconds\":5}],\""+host.getUUID()+"\":[{\"title\":\"sem segundos\",\"body\":\"y\"}]}");
        MinecraftServer other=start(dir.resolve("other"));
        // The entry keyed by a non-UUID and the host's entry without seconds are skipped, while
        // Cid's valid one still arrives after its summary.
        assertEquals(List.of(new Network.Show("Novas notificações","Você tem novas notificações pendentes!",20),show("Um",5)),shows(join(other,"Cid",0)));
        assertTrue(join(other,"Host",0).received.isEmpty());
        // With the pending file an array instead of an object and Cid known only from the
        // hand-written players file, a send naming Cid queues nothing for him.
        Files.writeString(config.resolve("hollownotification-pending.json"),"[]");
        Files.writeString(config.resolve("hollownotification-players.json"),"{\""+cid.getUUID()+"\":\"Cid\"}");
        host(start(dir.resolve("other")));
        send("Ninguém",5,false,true,"Cid");
        assertEquals(List.of(),PendingStore.take(cid.getUUID()));
    }

    @Test void packetsKeepTheirFieldsWithinTheCaps() {
        // Each field at its cap: title 256, body 2048 and names 1024 characters.
        Network.Send send=new Network.Send("t".repeat(256),"b".repeat(2048),300,true,false,"n".repeat(1024));
        RegistryFriendlyByteBuf buf=new RegistryFriendlyByteBuf(); Network.Send.CODEC.encode(buf,send); assertEquals(send,Network.Send.CODEC.decode(buf));
        Network.Show show=new Network.Show("Olá","Você",7); Network.Show.CODEC.encode(buf,show); assertEquals(show,Network.Show.CODEC.decode(buf));
        Network.OpenAdmin.CODEC.encode(buf,new Network.OpenAdmin()); assertEquals(new Network.OpenAdmin(),Network.OpenAdmin.CODEC.decode(buf));
        // One character over a cap makes encoding throw, for the title, body and name fields
        // alike.
        assertThrows(RuntimeException.class,()->Network.Show.CODEC.encode(new RegistryFriendlyByteBuf(),new Network.Show("t".repeat(257),"",1)));
        assertThrows(RuntimeException.class,()->Network.Show.CODEC.encode(new RegistryFriendlyByteBuf(),new Network.Show("","b".repeat(2049),1)));
        assertThrows(RuntimeException.class,()->Network.Send.CODEC.encode(new RegistryFriendlyByteBuf(),new Network.Send("","",1,false,false,"n".repeat(1025))));
    }

    @Test void settingsAreWrittenReadAndNameTheAdminTag() throws Exception {
        // The settings file sits under config/ in the working folder; the finally block restores
        // CONFIG and deletes the file so other tests keep the defaults.
        Path file=Path.of("config/hollownotification.json"); HollowNotification.Config before=HollowNotification.CONFIG;
        try {
            // With no file, load writes the defaults, indented by two spaces: 10 seconds and the
            // hollownotification.admin tag.
            Files.deleteIfExists(file); HollowNotification.Config.load();
            assertTrue(Files.readString(file).contains("\n  \"defaultSeconds\": 10,\n  \"permission\": \"hollownotification.admin\""));
            // load returns a new Config; only assigning it to CONFIG makes the commands use the
            // equipe tag.
            Files.writeString(file,"{\"defaultSeconds\":30,\"permission\":\"equipe\"}"); HollowNotification.CONFIG=HollowNotification.Config.load();
            assertEquals(30,HollowNotification.CONFIG.defaultSeconds);
            ServerPlayer staff=join(server,"Staff",0), old=join(server,"Old",0); staff.getTags().add("equipe"); old.getTags().add("hollownotification.admin");
            server.chat(staff,"/hn"); server.chat(old,"/hn");
            assertEquals(List.of(new Network.OpenAdmin()),staff.received); assertTrue(old.received.isEmpty());
            // The host passes with the new tag, and the all flag reaches Old even though his tag
            // no longer counts.
            host.getTags().add("equipe"); send("Equipe",5,true,false,"");
            assertEquals(List.of(show("Equipe",5)),shows(old));
            // Unreadable JSON makes load fall back to the default of 10 seconds.
            Files.writeString(file,"{defaultSeconds:"); assertEquals(10,HollowNotification.Config.load().defaultSeconds);
        } finally { HollowNotification.CONFIG=before; Files.deleteIfExists(file); }
    }
}
