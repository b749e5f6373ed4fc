// Stand-in for the game's screen: sized and filled with widgets by init; the client hands it clicks, typed characters, keys and the wheel.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title; protected Minecraft minecraft; protected Font font; public int width,height;
    protected final List<AbstractWidget> renderables=new ArrayList<>();
    protected Screen(Component title){this.title=title;}
    public final void init(Minecraft mc,int width,int height){minecraft=mc;font=mc.font;this.width=width;this.height=height;renderables.clear();init();}
    protected void init(){}
    protected <T extends AbstractWidget> T addRenderableWidget(T w){renderables.add(w);return w;}
    protected void renderBlurredBackground(float partialTick){}
    public void renderBackground(GuiGraphics g,int mx,int my,float partialTick){renderBlurredBackground(partialTick);}
    /** Paints the background, then the widgets. */
    public void render(GuiGraphics g,int mx,int my,float partialTick){renderBackground(g,mx,my,partialTick);for(AbstractWidget w:renderables)w.render(g,mx,my,partialTick);}
    /** The visible widget under the pointer takes the focus and the click. */
    public boolean mouseClicked(double mx,double my,int button){renderables.forEach(w->w.setFocused(false));for(AbstractWidget w:renderables)if(w.isMouseOver(mx,my)){w.setFocused(true);w.onClick(mx,my);return true;}return false;}
    public boolean charTyped(char c,int modifiers){for(AbstractWidget w:renderables)if(w instanceof EditBox e&&e.charTyped(c))return true;return false;}
    /** Escape closes; other keys go to the focused field. */
    public boolean keyPressed(int key,int scanCode,int modifiers){if(key==InputConstants.KEY_ESCAPE){onClose();return true;}for(AbstractWidget w:renderables)if(w instanceof EditBox e&&e.keyPressed(key,scanCode,modifiers))return true;return false;}
    public boolean mouseScrolled(double mx,double my,double scrollX,double scrollY){return false;}
    public void onClose(){minecraft.setScreen(null);}
    public boolean isPauseScreen(){return true;}
}
