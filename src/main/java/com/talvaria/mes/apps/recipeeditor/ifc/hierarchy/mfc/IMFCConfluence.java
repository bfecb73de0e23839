package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc;

/**
 * A confluence joins several material parameters into one node. Its main parameter is the open
 * end, and the other parameters are reachable only through this node.
 */
public interface IMFCConfluence extends IMFCNode {

    /**
     * Checks whether this confluence is merged with a product output (open end)
     * or not. A product output usually represents the end of the recipe, but in
     * some situations additional transfer links may exist for productive
     * recycle. A merged confluence means, that none of its parameters are
     * connected anymore to another confluence, but represents the output for
     * the open end (main) parameter.
     *
     * @return {@code true}, if this confluence is merged with a product output
     *         (open end), otherwise {@code false}.
     */
    public boolean isMergedWithProductOutput();

}
