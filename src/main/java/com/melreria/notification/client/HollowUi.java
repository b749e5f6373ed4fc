/*
 * Shared drawing helpers for the mod's screens: palette constants, a framed panel with gold corner
 * brackets, and a pixel-art seal scaled to a requested size.
 */
package com.melreria.notification.client;

import net.minecraft.client.gui.GuiGraphics;

final class HollowUi {
    static final int GOLD = -2509205; static final int PALE = -727873; static final int INK = -12307677; static final int FOREST = -14929879;
    private HollowUi() { }
    static void panel(GuiGraphics g, int x, int y, int w, int h) {
        // An offset drop shadow, then four nested rectangles each one pixel further inside, ending
        // in the FOREST fill.
        g.fill(x+4,y+5,x+w+4,y+h+5,0x77000000); g.fill(x,y,x+w,y+h,-15131110); g.fill(x+1,y+1,x+w-1,y+h-1,-8494279); g.fill(x+2,y+2,x+w-2,y+h-2,-14074318); g.fill(x+3,y+3,x+w-3,y+h-3,FOREST);
        // Gold corner brackets
        for(int i=0;i<9;i++){ g.fill(x+5+i,y+5,x+6+i,y+6,GOLD); g.fill(x+5,y+5+i,x+6,y+6+i,GOLD); g.fill(x+w-6-i,y+5,x+w-5-i,y+6,GOLD); g.fill(x+w-6,y+5+i,x+w-5,y+6+i,GOLD); g.fill(x+5+i,y+h-6,x+6+i,y+h-5,GOLD); g.fill(x+5,y+h-6-i,x+6,y+h-5-i,GOLD); g.fill(x+w-6-i,y+h-6,x+w-5-i,y+h-5,GOLD); g.fill(x+w-6,y+h-6-i,x+w-5,y+h-5-i,GOLD); }
    }
    // Draws a 16x16 pixel-art wax seal scaled to the given size
    static void seal(GuiGraphics g, int x, int y, int size, int wax) {
        // The grid scales by whole units only. Example: size 18 gives unit 1 and off 1; size 26
        // gives unit 1 and off 5; size 32 gives unit 2 and off 0.
        int unit=Math.max(1,size/16), actual=unit*16, off=(size-actual)/2, cx=7, cy=7; int dark=-10795736, deep=-11125456, bright=-6492;
        // Colours rings by squared distance from (7,7): 49 or less is the outer ring, then 36, 25
        // (the wax colour) and 16. The centre and points at Manhattan distance 2 get the bright
        // colour, and cells left at 0 are not drawn.
        for(int py=0; py<16; py++) for(int px=0; px<16; px++) { int dx=px-cx, dy=py-cy, d=dx*dx+dy*dy, c=0; if(d<=49) c=dark; if(d<=36) c=GOLD; if(d<=25) c=wax; if(d<=16) c=deep; if(d==0 || Math.abs(dx)+Math.abs(dy)==2 && d<=8) c=bright; if(c!=0) g.fill(x+off+px*unit,y+off+py*unit,x+off+(px+1)*unit,y+off+(py+1)*unit,c); }
        // Six fixed grid cells around the centre are painted over the rings.
        int[][]p={{7,5},{6,7},{7,9},{8,7},{7,6},{7,8}}; for(int[]q:p) g.fill(x+off+q[0]*unit,y+off+q[1]*unit,x+off+(q[0]+1)*unit,y+off+(q[1]+1)*unit,-5968);
    }
}
