// Stand-in for the game's text field, drawn without a border: its value stays within the max length, takes typed characters and Backspace while focused and shows the hint while empty.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font; private String value=""; private int maxLength=32,textColor=-2039584; private boolean textShadow=true; private Component hint;
    public EditBox(Font font,int x,int y,int width,int height,Component message){super(x,y,width,height,message);this.font=font;}
    public void setHint(Component hint){this.hint=hint;}
    public void setBordered(boolean bordered){}
    public void setTextColor(int color){textColor=color;}
    public void setTextColorUneditable(int color){}
    public void setTextShadow(boolean shadow){textShadow=shadow;}
    public void setMaxLength(int n){maxLength=n;setValue(value);}
    public void setValue(String v){value=v.length()>maxLength?v.substring(0,maxLength):v;}
    public String getValue(){return value;}
    public boolean charTyped(char c){if(!visible||!isFocused())return false;setValue(value+c);return true;}
    /** 259 is Backspace: it takes the last character. */
    public boolean keyPressed(int key,int scanCode,int modifiers){if(!visible||!isFocused()||key!=259)return false;if(!value.isEmpty())value=value.substring(0,value.length()-1);return true;}
    @Override protected void renderWidget(GuiGraphics g,int mx,int my,float partialTick){boolean h=value.isEmpty()&&hint!=null;g.drawString(font,h?hint.getString():value,getX()+4,getY()+(getHeight()-8)/2,h?-8355712:textColor,textShadow);}
}
