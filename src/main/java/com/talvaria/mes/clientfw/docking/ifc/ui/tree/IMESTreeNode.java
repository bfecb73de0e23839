package com.talvaria.mes.clientfw.docking.ifc.ui.tree;

import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import javax.swing.tree.MutableTreeNode;

/**
 * A specialized tree node. The wrappedObject is only a one-way reference, as this doesn't contain the model for the
 * tree. It is built externally and injected into this abstract node - allowing for shared access to the model
 * 
 * @param <T>
 */
public interface IMESTreeNode<T> extends MutableTreeNode, IDestructible {

    /**
     * The covariant return lets callers such as disposeSubtree walk the children without casts.
     */
    @Override
    public IMESTreeNode getChildAt(int index);

    public T getWrappedObject();

    public boolean representsObject(T target);

    /**
     * Defaults to null. Override this to supply text.
     */
    public default String getTooltip() {
        return null;
    }
}
