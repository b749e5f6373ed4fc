/*
 * Full-screen journal listing the notification history newest first, with wheel scrolling, a clear
 * button and an empty-state message. init sizes the panel; render lays out the header, recomputes
 * the clear button's rectangle each frame and draws the visible slice of history starting at the
 * index scroll. mouseClicked hit-tests the rectangle stored by the last render, and clearing
 * empties both the history and the HUD.
 */
package com.melreria.notification.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

final class JournalScreen extends Screen {
    /**
     * The clear* fields are set only in render; before the first frame clearW is 0, so no click
     * can hit the button.
     */
    private int px,py,pw,ph,scroll,clearX,clearY,clearW,clearH;
    JournalScreen(){super(Component.literal("HOLLOW JOURNAL"));}
    /**
     * The panel is capped at 660x390 and keeps at least a 12 px margin.
     */
    @Override protected void init(){pw=Math.min(660,width-24);ph=Math.min(390,height-24);px=(width-pw)/2;py=(height-ph)/2;}
    @Override protected void renderBlurredBackground(float pt){}
    @Override public void renderBackground(GuiGraphics g,int mx,int my,float pt){g.fill(0,0,width,height,-1191182336);}
    @Override public void render(GuiGraphics g,int mx,int my,float pt){renderBackground(g,mx,my,pt);HollowUi.panel(g,px,py,pw,ph);g.drawCenteredString(font,"HOLLOW NOTIFICATIONS",width/2,py+15,HollowUi.GOLD);g.drawCenteredString(font,"PEQUENOS MOMENTOS. HISTÓRIAS QUE MERECEM SER LEMBRADAS.",width/2,py+31,-4608636);int top=py+54;g.fill(px+14,top,px+pw-14,top+1,-9347011);g.fill(px+18,top+8,px+136,top+30,-16184054);g.fill(px+19,top+9,px+135,top+29,HollowUi.GOLD);g.fill(px+21,top+11,px+133,top+27,-14074318);g.drawCenteredString(font,"DIÁRIO",px+77,top+15,HollowUi.GOLD);
        // Rows are 64 px, so ph 390 gives (390 - 116) / 64 = 4 visible entries; the count label
        // drops its S only for exactly one entry.
        clearX=px+146; clearY=top+8; clearW=86; clearH=22; drawClearButton(g,mx,my); List<String>h=ClientEvents.history(); String c=h.size()+" REGISTRO"+(h.size()==1?"":"S"); g.drawString(font,c,px+pw-22-font.width(c),top+16,-4608636,false); int cy=top+39; g.fill(px+13,cy,px+pw-13,py+ph-28,-1240590574); int rowH=64,visible=Math.max(1,(ph-116)/rowH); if(h.isEmpty()){int centerX=width/2,iconY=cy+Math.max(14,(ph-200)/3);HollowUi.seal(g,centerX-16,iconY,32,-9790342);int messageY=iconY+42;g.drawCenteredString(font,"Seu próximo capítulo começa aqui.",centerX,messageY,-1517141);g.drawCenteredString(font,"Notificações recebidas aparecerão neste diário.",centerX,messageY+16,-4936821);}
        else for(int i=scroll;i<Math.min(h.size(),scroll+visible);i++)drawEntry(g,px+20,cy+7+(i-scroll)*rowH,pw-40,h.get(i)); if(!h.isEmpty()) g.drawCenteredString(font,"ROLE PARA NAVEGAR  ·  ESC PARA FECHAR",width/2,py+ph-18,-4608636); else g.drawCenteredString(font,"ESC  ·  FECHAR",width/2,py+ph-18,-4608636);}
    private void drawEntry(GuiGraphics g,int x,int y,int w,String value) {
        // Each card is 54 px tall plus its shadow, leaving a 10 px gap inside the 64 px row.
        g.fill(x+2,y+3,x+w+2,y+57,0x55000000); g.fill(x,y,x+w,y+54,-15655913); g.fill(x+1,y+1,x+w-1,y+53,-8494279); g.fill(x+2,y+2,x+w-2,y+52,-14074318); g.fill(x+3,y+3,x+w-3,y+51,-1450566);
        int headerTop=y+4,headerHeight=18; g.fill(x+4,headerTop,x+w-4,headerTop+headerHeight,-14539490); g.fill(x+5,headerTop+1,x+w-5,headerTop+2,HollowUi.GOLD);
        HollowUi.seal(g,x+8,y+25,26,-9790342);
        // Entries are stored as "title — body"
        String[] p=value.split(" — ",2); List<FormattedCharSequence> t=font.split(LegacyFormatting.parse(p[0]),w-20); if(!t.isEmpty()){FormattedCharSequence line=t.get(0);int titleY=headerTop+(headerHeight-font.lineHeight)/2;g.drawString(font,line,x+(w-font.width(line))/2,titleY,-1653394,false);} if(p.length>1){List<FormattedCharSequence>l=font.split(LegacyFormatting.parse(p[1]),w-54);int ly=y+27;for(int i=0;i<Math.min(2,l.size());i++){g.drawString(font,l.get(i),x+42,ly,HollowUi.INK,false);ly+=10;}}}
    /**
     * Uses the same half-open bounds as mouseClicked, so the hover look matches what a click will
     * hit.
     */
    private void drawClearButton(GuiGraphics g,int mx,int my){boolean hover=mx>=clearX&&mx<clearX+clearW&&my>=clearY&&my<clearY+clearH;g.fill(clearX+1,clearY+2,clearX+clearW+1,clearY+clearH+2,0x55000000);g.fill(clearX,clearY,clearX+clearW,clearY+clearH,-15920112);g.fill(clearX+1,clearY+1,clearX+clearW-1,clearY+clearH-1,hover?HollowUi.GOLD:-8361149);g.fill(clearX+2,clearY+2,clearX+clearW-2,clearY+clearH-2,hover?-13217473:-14600403);g.drawCenteredString(font,"LIMPAR",clearX+clearW/2,clearY+(clearH-font.lineHeight)/2,hover?-5968:-1911898);}
    /**
     * A left click on the button clears the history and the HUD and resets scroll, since the old
     * offset could point past the end.
     */
    @Override public boolean mouseClicked(double mx,double my,int b){if(b==0&&mx>=clearX&&mx<clearX+clearW&&my>=clearY&&my<clearY+clearH){ClientEvents.clearHistory();NotificationHud.clear();scroll=0;return true;}return super.mouseClicked(mx,my,b);}
    /**
     * Each wheel notch moves two entries, up for positive d (the vertical amount). Example: 10
     * entries with 4 visible caps scroll at 6, so scroll 5 with d = -1 goes to 7 and is clamped to 6.
     */
    @Override public boolean mouseScrolled(double x,double y,double dx,double d){int visible=Math.max(1,(ph-116)/64);scroll=Math.max(0,Math.min(Math.max(0,ClientEvents.history().size()-visible),scroll-(int)Math.signum(d)*2));return true;}
    @Override public boolean keyPressed(int k,int s,int m){if(k==InputConstants.KEY_ESCAPE){onClose();return true;}return super.keyPressed(k,s,m);}
    /**
     * Keeps the game running while the journal is open.
     */
    @Override public boolean isPauseScreen(){return false;}
}
