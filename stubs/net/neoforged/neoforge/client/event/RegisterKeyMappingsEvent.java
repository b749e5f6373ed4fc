// Stand-in for NeoForge's key mapping registration event, posted on the mod bus of a client.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping key){KeyMapping.ALL.add(key);}
}
