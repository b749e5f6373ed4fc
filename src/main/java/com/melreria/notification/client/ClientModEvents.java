/*
 * Registers the journal key mapping on the mod bus: default key N, active only in game, no
 * modifier. The mapping is kept in a static field that ClientEvents polls every client tick.
 */
package com.melreria.notification.client;

import com.melreria.notification.HollowNotification;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

@EventBusSubscriber(modid = HollowNotification.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
final class ClientModEvents {
    /**
     * Null until the registration event runs; readers must check before use.
     */
    static KeyMapping JOURNAL;
    private ClientModEvents() { }
    @SubscribeEvent static void keys(RegisterKeyMappingsEvent e) {
        JOURNAL = new KeyMapping("key.hollownotification.journal", KeyConflictContext.IN_GAME, KeyModifier.NONE, InputConstants.getKey(InputConstants.KEY_N, 0), "key.categories.hollownotification");
        e.register(JOURNAL);
    }
}
