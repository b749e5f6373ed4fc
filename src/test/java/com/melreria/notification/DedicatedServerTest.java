/*
 * The mod loaded on a dedicated server: no client part runs, and the client-bound payloads still
 * reach the players.
 */
package com.melreria.notification;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import com.melreria.notification.client.NotificationHud;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DedicatedServerTest {
    @Test void loadsWithoutTheClientAndStillSends(@TempDir Path dir) throws Exception {
        // Loading for the dedicated-server side is what the final checks rest on: with it, no HUD
        // drawing and no key mapping get registered.
        ModLoader.load(Dist.DEDICATED_SERVER);
        MinecraftServer server=new MinecraftServer(dir); server.start();
        ServerPlayer op=new ServerPlayer(server,"Op",2), bob=new ServerPlayer(server,"Bob",0); server.login(op); server.login(bob);
        // The admin command still answers with an OpenAdmin payload, although nothing on this side
        // can show the panel.
        server.chat(op,"/hn create");
        // With the first flag true and an empty name list, the notice reaches both online players,
        // so op's list holds the panel payload first and the Show second.
        HollowNotification.send(op,"Aviso","corpo",3,true,false,"");
        assertEquals(List.of(new Network.OpenAdmin(),new Network.Show("Aviso","corpo",3)),op.received);
        assertEquals(List.of(new Network.Show("Aviso","corpo",3)),bob.received);
        // Nothing draws the HUD and no key is bound here.
        NotificationHud.add("Aviso","corpo",3); GuiGraphics g=new GuiGraphics(427,240); NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(g));
        // An empty text list means no handler drew anything on the posted render event.
        assertTrue(g.text.isEmpty()); assertTrue(KeyMapping.ALL.isEmpty());
    }
}
