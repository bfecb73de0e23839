package com.talvaria.mes.services.s88.ifc.recipe.compact;

import com.talvaria.mes.commons.base.ifc.serialization.IATRowTreeNode;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCReadableGraphModel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.List;

/**
 * Interface for compact entity nodes.
 * @see ICompactS88Structure
 */
public interface ICompactRecipeEntityTreeNode extends IATRowTreeNode {

    /**
     * @return the hierarchy level (see {@link IMESRecipeEntity#getHierarchyLevel()})
     */
    HierarchyLevel getHierarchyLevel();

    /**
     * @return name
     */
    String getName();

    /**
     * @return parent node
     */
    ICompactRecipeEntityTreeNode getParent();

    /**
     * @return children of this node
     */
    List<ICompactRecipeEntityTreeNode> getChildren();

    /**
     * @param name
     * @return child node with the given name
     */
    ICompactRecipeEntityTreeNode getChildByName(String name);

    /**
     * Connects the given compact recipe entity as child.
     * @param childEntity
     */
    void addChildEntity(ICompactRecipeEntityTreeNode childEntity);

    /**
     * @return graph model
     */
    ICompactSFCReadableGraphModel getGraphModel();

    /**
     * @param graphModel the graph model to set
     */
    void setGraphModel(ICompactSFCReadableGraphModel graphModel);

    /**
     * @return parameters on all nesting levels (for building blocks only local parameters - main and subgraph parameters as well as
     *         the parameters of the children are not included)
     */
    List<ICompactParameter> getParameters();

    /**
     * @param type
     * @return typed parameters per type
     */
    List<ICompactParameter> getParameters(ParameterType type);

    /**
     * Connects the given parameter to this node.
     * @param parameter
     */
    void addParameter(ICompactParameter parameter);

    /**
     * Disconnects the given parameter from this node (the parameter's parent is set to {@code null}).
     * @param parameter
     */
    void removeParameter(ICompactParameter parameter);
}
