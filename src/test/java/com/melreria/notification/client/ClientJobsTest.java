/*
 * The client jobs with the mod loaded on a client and its integrated server: the panel, HUD cards,
 * the journal and & codes, each started by a command, a packet, a click or a key.
 */
package com.melreria.notification.client;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.melreria.notification.HollowNotification;
import com.melreria.notification.Network;
import com.melreria.notification.PendingStore;
import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientJobsTest {
    /**
     * One server serves the whole class: Dev is the client's level-2 player, Bob stays online and
     * Cid is known but offline.
     */
    static final Minecraft mc=Minecraft.getInstance(); static MinecraftServer server; static ServerPlayer bob, cid;

    @BeforeAll static void load(@TempDir Path dir) throws Exception {
        ModLoader.load(Dist.CLIENT); server=new MinecraftServer(dir); server.start();
        mc.player=new ServerPlayer(server,"Dev",2); bob=new ServerPlayer(server,"Bob",0); cid=new ServerPlayer(server,"Cid",0);
        server.login(mc.player); server.login(bob); server.login(cid); server.logout(cid);
    }
    /**
     * Every test starts with no screen, the compact 427 x 240 GUI, an empty HUD and journal,
     * cleared inboxes and the default duration of 10.
     */
    @BeforeEach void reset() { mc.setScreen(null); mc.getWindow().setGuiScaledSize(427,240); NotificationHud.clear(); ClientEvents.clearHistory(); mc.player.received.clear(); mc.player.chat.clear(); bob.received.clear(); HollowNotification.CONFIG.defaultSeconds=10; }
    static void open() { server.chat(mc.player,"/hn create"); assertInstanceOf(AdminScreen.class,mc.screen); }
    static void click(int y) { mc.screen.mouseClicked(100,y,0); }
    static void type(String s) { s.chars().forEach(c->mc.screen.charTyped((char)c,0)); }
    static List<String> shown() { return mc.frame().text; }
    /**
     * Delivers a notice to the client's player directly, without an admin send.
     */
    static void notice(String title,String body,int seconds) { Network.notice(mc.player,new HollowNotification.Notice(title,body,seconds)); }

    @Test void commandsReplyAndOpenThePanel() {
        server.chat(mc.player,"/hn help");
        assertEquals(List.of("Use /hn create para abrir o painel e enviar uma notificação."),mc.player.chat);
        server.chat(mc.player,"/hollownotify create");
        assertEquals(List.of(new Network.OpenAdmin()),mc.player.received); assertInstanceOf(AdminScreen.class,mc.screen);
    }

    @Test void codesAreStyledNotShown() throws Exception {
        // &a and &l become colour and bold and vanish from the text; the lone & before a space
        // stays.
        notice("&aVerde &lforte & fim","&cvermelho",5); Thread.sleep(400);
        GuiGraphics g=mc.frame();
        assertTrue(g.text.containsAll(List.of("Verde forte & fim","vermelho")));
        // 0xFF55FF55 is the &a entry of the stub's colour table at full alpha, so finding it shows
        // the code was applied.
        assertTrue(Arrays.stream(g.image.getRGB(0,0,854,480,null,0,854)).anyMatch(c->c==0xFF55FF55));
        mc.pressKey(InputConstants.KEY_N); mc.tick();
        // One copy is the HUD card, the other the journal entry opened by the key.
        assertEquals(2,Collections.frequency(shown(),"Verde forte & fim"));
    }

    @Test void panelSendsWhatWasTyped() {
        mc.getWindow().setGuiScaledSize(427,400); open();
        // The panel's fill shows undimmed: the background is painted once, under it.
        assertEquals(HollowUi.FOREST,mc.frame().image.getRGB(40,200));
        click(108); type("Aviso"); click(152); type("Olá &amundo"); click(197); click(223); type("Bob Cid"); click(251);
        assertTrue(shown().containsAll(List.of("DESTINATÁRIOS  ·  JOGADORES","INCLUIR JOGADORES OFFLINE  ·  SIM","10")));
        click(322);
        // The payload keeps the body exactly as typed, & code included; Dev, not named, gets only
        // the panel payload; offline Cid is queued.
        assertNull(mc.screen); assertEquals(List.of(new Network.Show("Aviso","Olá &amundo",10)),bob.received);
        assertEquals(List.of(new Network.OpenAdmin()),mc.player.received);
        assertEquals(List.of(new HollowNotification.Notice("Aviso","Olá &amundo",10)),PendingStore.take(cid.getUUID()));
    }

    // Compact layout (GUI height 240): title at 78, body at 110, duration at 192, ENVIAR at 215.
    @Test void panelRefusesBlankFieldsAndClampsTheDuration() {
        HollowNotification.CONFIG.defaultSeconds=25; open();
        // A send with a blank title or body is refused and leaves the panel open; the following
        // typing goes into the blank field, title first, then body.
        click(215); type("Título"); click(215);
        assertInstanceOf(AdminScreen.class,mc.screen); assertTrue(bob.received.isEmpty());
        type("Corpo"); click(215);
        assertEquals(List.of(new Network.Show("Título","Corpo",25)),bob.received);
        // Each pair is typed duration and sent seconds: 0 rises to 1, 99999 is capped at 86400 and
        // unreadable text falls back to the default 25.
        for (String[] c : new String[][]{{"0","1"},{"99999","86400"},{"abc","25"}}) {
            // Two presses of key 259 erase the two digits of the prefilled 25.
            open(); click(78); type("T"); click(110); type("B"); click(192); mc.pressKey(259); mc.pressKey(259); type(c[0]); click(215);
            assertEquals(new Network.Show("T","B",Integer.parseInt(c[1])),bob.received.get(bob.received.size()-1));
        }
    }

    @Test void compactPanelMovesControlsBelowTheNames() {
        open(); click(185);
        assertTrue(shown().contains("INCLUIR JOGADORES OFFLINE  ·  NÃO"));
        // After the click at 136 switches recipients to players and the names hint appears, a
        // click at 185 still reaches the offline switch and turns it back on.
        click(136); click(185);
        assertTrue(shown().containsAll(List.of("DESTINATÁRIOS  ·  JOGADORES","Nomes separados por vírgula","INCLUIR JOGADORES OFFLINE  ·  SIM")));
        mc.pressKey(InputConstants.KEY_ESCAPE); assertNull(mc.screen);
    }

    @Test void hudCardsAreCentredOrStackedAndExpire() throws Exception {
        notice("Curto","a ".repeat(100),2); notice("Longo","b",11); notice("Curto 2","c",2); Thread.sleep(400);
        GuiGraphics g=mc.frame();
        assertTrue(g.text.containsAll(List.of("Curto","Longo","b","c")));
        // Only the scaled centred card reaches x 50; the right-hand cards reach x 400, the second one
        // below the first, whose six body lines make it 105 tall, so its body still shows at y 105.
        assertNotEquals(0,g.image.getRGB(100,120)>>>24); assertNotEquals(0,g.image.getRGB(800,120)>>>24); assertNotEquals(0,g.image.getRGB(800,300)>>>24);
        assertEquals(0xFFE9DDBA,g.image.getRGB(814,210));
        // The journal lists newest first, joining title and body with a dash.
        assertEquals("Curto 2 — c",ClientEvents.history().get(0));
        // About 2.1 s after they were shown, the 2-second cards are gone and the 11-second one
        // remains.
        Thread.sleep(1700); List<String> later=shown();
        assertFalse(later.contains("Curto")); assertTrue(later.contains("Longo"));
    }

    // At 854 x 480 the journal shows four entries and LIMPAR lies at 243-329 x 107-129.
    @Test void journalListsScrollsAndClears() {
        mc.getWindow().setGuiScaledSize(854,480);
        // With no screen open, N counts a click on the mapping, and the next tick opens the
        // journal.
        mc.pressKey(InputConstants.KEY_N); mc.tick(); assertInstanceOf(JournalScreen.class,mc.screen);
        assertTrue(shown().containsAll(List.of("0 REGISTROS","Seu próximo capítulo começa aqui.")));
        mc.pressKey(InputConstants.KEY_ESCAPE);
        // 101 notices; the journal keeps 100, newest first, so N0 is dropped and the first page
        // runs N100 to N97.
        for (int i=0;i<=100;i++) notice("N"+i,"corpo",1);
        NotificationHud.clear(); mc.pressKey(InputConstants.KEY_N); mc.tick();
        List<String> t=shown(); assertTrue(t.containsAll(List.of("100 REGISTROS","N100","N97"))); assertFalse(t.contains("N96"));
        // One notch down moves two entries: N98 to N95.
        mc.screen.mouseScrolled(400,200,0,-1); t=shown(); assertTrue(t.containsAll(List.of("N98","N95"))); assertFalse(t.contains("N99"));
        // Sixty notches overshoot the end; the list stops at the last page, N4 to N1.
        for (int i=0;i<60;i++) mc.screen.mouseScrolled(400,200,0,-1);
        t=shown(); assertTrue(t.containsAll(List.of("N4","N1"))); assertFalse(t.contains("N0"));
        for (int i=0;i<60;i++) mc.screen.mouseScrolled(400,200,0,1);
        assertTrue(shown().contains("N100"));
        // (250, 115) falls on LIMPAR; the clear also removes Novo, which arrived while the journal
        // was open.
        notice("Novo","corpo",5); mc.screen.mouseClicked(250,115,0);
        t=shown(); assertTrue(t.contains("0 REGISTROS")); assertFalse(t.contains("Novo"));
        // The open journal updates as notices arrive, and one entry takes the singular label.
        notice("Um","corpo",5); assertTrue(shown().contains("1 REGISTRO"));
        mc.pressKey(InputConstants.KEY_ESCAPE); assertNull(mc.screen);
        // With the admin panel open, N goes to the panel and does not switch to the journal.
        open(); mc.pressKey(InputConstants.KEY_N); mc.tick(); assertInstanceOf(AdminScreen.class,mc.screen);
    }
}
