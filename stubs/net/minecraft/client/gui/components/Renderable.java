// Stand-in for the game's drawable element.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public interface Renderable { void render(GuiGraphics g,int mx,int my,float partialTick); }
