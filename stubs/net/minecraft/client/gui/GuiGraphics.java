// Stand-in for the game's GUI renderer: paints fills and text into an image (2 px a GUI pixel) with Java2D, honouring the pose, and keeps the text it drew.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public final class GuiGraphics {
    private static final int[] COLORS={0,0xAA,0xAA00,0xAAAA,0xAA0000,0xAA00AA,0xFFAA00,0xAAAAAA,0x555555,0x5555FF,0x55FF55,0x55FFFF,0xFF5555,0xFF55FF,0xFFFF55,0xFFFFFF};
    private static final java.awt.Font PLAIN=new java.awt.Font(java.awt.Font.MONOSPACED,java.awt.Font.PLAIN,9),BOLD=PLAIN.deriveFont(java.awt.Font.BOLD);
    public final BufferedImage image; private final Graphics2D g; private final PoseStack pose=new PoseStack();
    /** Each string drawn, its formatting codes left out. */
    public final List<String> text=new ArrayList<>();
    public GuiGraphics(int width,int height){image=new BufferedImage(width*2,height*2,BufferedImage.TYPE_INT_ARGB);g=image.createGraphics();}
    public PoseStack pose(){return pose;}
    public void fill(int x1,int y1,int x2,int y2,int color){use(color);g.fillRect(Math.min(x1,x2),Math.min(y1,y2),Math.abs(x2-x1),Math.abs(y2-y1));}
    /**
     * Returns nothing, while the game's drawString returns the x where drawing ended.
     */
    public void drawString(Font font,String s,int x,int y,int color,boolean shadow){text.add(s.replaceAll("§.",""));if(shadow)paint(s,x+1,y+1,color,true);paint(s,x,y,color,false);}
    public void drawString(Font font,FormattedCharSequence s,int x,int y,int color,boolean shadow){drawString(font,s.text(),x,y,color,shadow);}
    public void drawCenteredString(Font font,String s,int x,int y,int color){drawString(font,s,x-font.width(s)/2,y,color,true);}
    public void drawCenteredString(Font font,Component s,int x,int y,int color){drawCenteredString(font,s.getString(),x,y,color);}
    public void write(Path png) throws IOException{ImageIO.write(image,"png",png.toFile());}
    private void use(int color){AffineTransform t=AffineTransform.getScaleInstance(2,2);t.concatenate(pose.matrix);g.setTransform(t);g.setColor(new Color(color,true));}
    /** A colour code switches the colour and ends bold, l starts bold, r goes back to the given colour; the shadow is a quarter as bright. */
    private void paint(String s,int x,int y,int color,boolean shadow){
        int c=color; boolean bold=false;
        for(int i=0;i<s.length();i++){
            if(s.charAt(i)=='§'&&i+1<s.length()){char k=Character.toLowerCase(s.charAt(++i));int n="0123456789abcdef".indexOf(k);if(n>=0||k=='r'){c=n>=0?color&0xFF000000|COLORS[n]:color;bold=false;}else if(k=='l')bold=true;continue;}
            use(shadow?c&0xFF000000|(c&0xFCFCFC)>>2:c);g.setFont(bold?BOLD:PLAIN);g.drawString(String.valueOf(s.charAt(i)),x,y+8);x+=6;
        }
    }
    public static final class PoseStack {
        private AffineTransform matrix=new AffineTransform(); private final Deque<AffineTransform> saved=new ArrayDeque<>();
        public void pushPose(){saved.push(new AffineTransform(matrix));}
        public void popPose(){matrix=saved.pop();}
        /**
         * The z argument is ignored; the game's pose stack also moves along z.
         */
        public void translate(float x,float y,float z){matrix.translate(x,y);}
        public void scale(float x,float y,float z){matrix.scale(x,y);}
    }
}
