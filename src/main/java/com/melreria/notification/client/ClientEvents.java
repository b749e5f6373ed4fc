/*
 * Client game-bus listeners that hold the in-memory notification history, draw the HUD after the
 * GUI each frame, and open the journal when its key is pressed. Entries are added here and read or
 * cleared by JournalScreen.
 */
package com.melreria.notification.client;

import java.util.ArrayList;
import java.util.List;

import com.melreria.notification.HollowNotification;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = HollowNotification.MOD_ID, value = Dist.CLIENT)
final class ClientEvents {
    private static final List<String> HISTORY = new ArrayList<>();
    private ClientEvents() { }
    // Newest first, capped at 100 entries
    static void add(String title, String body) { HISTORY.add(0, title + " — " + body); while (HISTORY.size() > 100) HISTORY.remove(HISTORY.size()-1); }
    /**
     * Returns a copy, so callers cannot change the list and later adds do not affect a list being
     * drawn.
     */
    static List<String> history() { return List.copyOf(HISTORY); }
    static void clearHistory() { HISTORY.clear(); }
    @SubscribeEvent static void render(RenderGuiEvent.Post e) { NotificationHud.render(e.getGuiGraphics()); }
    @SubscribeEvent static void tick(ClientTickEvent.Post e) {
        // JOURNAL is null until key mappings are registered. The loop drains every queued press,
        // but a screen opens only when none is showing, so extra presses are dropped.
        if (ClientModEvents.JOURNAL != null)
        while (ClientModEvents.JOURNAL.consumeClick()) { Minecraft mc = Minecraft.getInstance(); if (mc.screen == null) mc.setScreen(new JournalScreen()); }
    }
}
