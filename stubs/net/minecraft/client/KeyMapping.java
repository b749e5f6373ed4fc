// Stand-in for the game's key mapping: presses of its key are counted until consumed.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

public class KeyMapping {
    /** The mappings registered through RegisterKeyMappingsEvent. */
    public static final List<KeyMapping> ALL=new ArrayList<>();
    private final InputConstants.Key key; private int clicks;
    public KeyMapping(String name,KeyConflictContext context,KeyModifier modifier,InputConstants.Key key,String category){this.key=key;}
    public boolean consumeClick(){if(clicks==0)return false;clicks--;return true;}
    static void click(int keyCode){for(KeyMapping k:ALL)if(k.key.value()==keyCode)k.clicks++;}
}
