// Stand-in for Brigadier's dispatcher: keeps the registered command trees and runs a line through them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public final class CommandDispatcher<S> {
    // The root has no command of its own; each registered tree is a child, found by its first word.
    private final LiteralArgumentBuilder<S> root=LiteralArgumentBuilder.literal("");
    public void register(LiteralArgumentBuilder<S> command){root.then(command);}
    /** Runs a line such as "hn help" for the source; an unknown word or a node it may not use throws. */
    public int execute(String line,S source){return root.execute(line.trim().split(" +"),0,source);}
}
