/*
 * Hooks Network's payload registration onto the mod event bus so the packet types are registered
 * at startup.
 */
package com.melreria.notification;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

@EventBusSubscriber(modid=HollowNotification.MOD_ID,bus=EventBusSubscriber.Bus.MOD) final class ModEvents{@SubscribeEvent static void payloads(RegisterPayloadHandlersEvent e){Network.register(e);}}
