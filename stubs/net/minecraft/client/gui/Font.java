// Stand-in for the game's font: 6 px a character and 9 px lines; a formatting code (section sign and one character) measures 0.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public final class Font {
    public final int lineHeight=9;
    public int width(String s){return s.replaceAll("§.","").length()*6;}
    public int width(FormattedCharSequence s){return width(s.text());}
    /** Wraps at spaces into lines no wider than max; a new line starts with the codes before it, so its style carries on. */
    public List<FormattedCharSequence> split(Component text,int max){
        List<FormattedCharSequence> lines=new ArrayList<>(); String line="";
        for(String word:text.getString().split(" ")){
            if(!line.isEmpty()&&width(line+" "+word)>max){lines.add(new FormattedCharSequence(line));line=line.replaceAll("(§.)|.","$1")+word;}
            else line=line.isEmpty()?word:line+" "+word;
        }
        if(!line.isEmpty())lines.add(new FormattedCharSequence(line));
        return lines;
    }
}
