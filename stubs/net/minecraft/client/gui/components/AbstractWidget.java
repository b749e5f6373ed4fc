// Stand-in for the game's widget: a rectangle with a message that can be shown, hovered, focused and clicked.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable {
    private int x,y,width,height; private Component message; private boolean focused,hovered;
    public boolean visible=true;
    protected AbstractWidget(int x,int y,int width,int height,Component message){this.x=x;this.y=y;this.width=width;this.height=height;this.message=message;}
    public int getX(){return x;} public int getY(){return y;} public int getWidth(){return width;} public int getHeight(){return height;}
    public void setY(int y){this.y=y;} public void setHeight(int h){height=h;}
    public Component getMessage(){return message;} public void setMessage(Component m){message=m;}
    public boolean isFocused(){return focused;} public void setFocused(boolean f){focused=f;}
    public boolean isHoveredOrFocused(){return hovered||focused;}
    /**
     * Tests only visible, whereas the game's widget also requires it to be active.
     */
    public boolean isMouseOver(double mx,double my){return visible&&mx>=x&&my>=y&&mx<x+width&&my<y+height;}
    public void render(GuiGraphics g,int mx,int my,float partialTick){if(!visible)return;hovered=isMouseOver(mx,my);renderWidget(g,mx,my,partialTick);}
    public void onClick(double mx,double my){}
    protected abstract void renderWidget(GuiGraphics g,int mx,int my,float partialTick);
}
