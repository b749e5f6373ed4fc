// Stand-in for Brigadier's literal node builder: a word, who may use it, what it runs and the words below it.
package com.mojang.brigadier.builder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

public final class LiteralArgumentBuilder<S> {
    public interface Command<S>{int run(Context<S> context);}
    public static final class Context<S>{private final S source; Context(S s){source=s;} public S getSource(){return source;}}
    private final String literal; private Predicate<S> requirement=s->true; private Command<S> command; private final Map<String,LiteralArgumentBuilder<S>> children=new HashMap<>();
    private LiteralArgumentBuilder(String literal){this.literal=literal;}
    public static <S> LiteralArgumentBuilder<S> literal(String name){return new LiteralArgumentBuilder<>(name);}
    public LiteralArgumentBuilder<S> requires(Predicate<S> r){requirement=r;return this;}
    public LiteralArgumentBuilder<S> executes(Command<S> c){command=c;return this;}
    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> child){children.put(child.literal,child);return this;}
    /** Follows words[i..] down from this node; every node passed must accept the source, and the last must have a command. */
    public int execute(String[] words,int i,S source){
        LiteralArgumentBuilder<S> next=i<words.length?children.get(words[i]):null;
        if(!requirement.test(source)||(i<words.length?next==null:command==null)) throw new IllegalArgumentException("Unknown or incomplete command: "+String.join(" ",words));
        return next!=null?next.execute(words,i+1,source):command.run(new Context<>(source));
    }
}
