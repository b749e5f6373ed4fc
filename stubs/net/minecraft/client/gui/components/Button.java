// Stand-in for the game's button: a click presses it; subclasses draw it.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class Button extends AbstractWidget {
    public interface OnPress{void onPress(Button button);}
    public interface CreateNarration{}
    protected static final CreateNarration DEFAULT_NARRATION=new CreateNarration(){};
    private final OnPress onPress;
    /**
     * The narration argument is ignored here; the game's button keeps it for narration.
     */
    protected Button(int x,int y,int width,int height,Component message,OnPress onPress,CreateNarration narration){super(x,y,width,height,message);this.onPress=onPress;}
    @Override public void onClick(double mx,double my){onPress.onPress(this);}
}
