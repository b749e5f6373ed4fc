// Stand-in for the game's client: the window, font, open screen and own player; ticks, key presses and frames post NeoForge's client events.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class Minecraft {
    private static final Minecraft INSTANCE=new Minecraft();
    public final Font font=new Font(); private final Window window=new Window();
    public Screen screen;
    /** The client's own player, on the integrated server. */
    public ServerPlayer player;
    public static Minecraft getInstance(){return INSTANCE;}
    public Window getWindow(){return window;}
    public void setScreen(Screen s){screen=s;if(s!=null)s.init(this,window.width,window.height);}
    public void tick(){NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());}
    /** A key goes to the open screen or, with none open, to the key mappings bound to it. */
    public void pressKey(int key){if(screen!=null)screen.keyPressed(key,0,0);else KeyMapping.click(key);}
    /** Paints the HUD, then the open screen, into a new frame. */
    public GuiGraphics frame(){GuiGraphics g=new GuiGraphics(window.width,window.height);NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(g));if(screen!=null)screen.render(g,-1,-1,0);return g;}
    public static final class Window {
        private int width=427,height=240;
        public int getGuiScaledWidth(){return width;}
        public int getGuiScaledHeight(){return height;}
        public void setGuiScaledSize(int w,int h){width=w;height=h;}
    }
}
