package com.talvaria.mes.clientfw.grapheditor.ifc.model.building;

/** 
 * IGraphBuilderModification bundles modifications done via a graph builder. 
 * 
 * @see IGraphBuilder#newModification()
 * @see IGraphBuilder#endModification()
 * @see IGraphBuilder#endModification(boolean)
 * 
 */
public interface IGraphBuilderModification extends AutoCloseable {

    /** 
     * Cancels the modification.
     */
    void cancel();

    /**
     * Redeclared without a checked exception, so try-with-resources needs no catch clause. Closing
     * ends the bundled modification.
     */
    @Override 
    void close();

}
