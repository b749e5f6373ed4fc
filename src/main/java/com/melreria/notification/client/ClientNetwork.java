/*
 * Registers client handlers for the two server-to-client payloads. OpenAdmin opens the admin form
 * and Show adds a card to the HUD. Both handlers use enqueueWork so that screen and HUD changes
 * happen on the main client thread rather than on the network thread.
 */
package com.melreria.notification.client;

import com.melreria.notification.HollowNotification;
import com.melreria.notification.Network;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = HollowNotification.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class ClientNetwork {
    private ClientNetwork() { }
    @SubscribeEvent public static void register(final RegisterPayloadHandlersEvent e) {
        // Payloads are registered under the version string "1".
        PayloadRegistrar r = e.registrar("1");
        r.playToClient(Network.OpenAdmin.TYPE, Network.OpenAdmin.CODEC, (p,c)->c.enqueueWork(()->Minecraft.getInstance().setScreen(new AdminScreen())));
        r.playToClient(Network.Show.TYPE, Network.Show.CODEC, (p,c)->c.enqueueWork(()->NotificationHud.add(p.title(), p.body(), p.seconds())));
    }
}
