package com.talvaria.mes.services.s88.impl.recipe.compact;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.serialization.ATRowTreeNode;
import com.talvaria.mes.commons.base.ifc.serialization.IATRowTreeNode;
import com.talvaria.mes.commons.base.ifc.serialization.graph.ICompactSFCReadableGraphModel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactParameter;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Basic implementation of the Tree Node for a recipe's compact representation.
 */
public class CompactRecipeEntityTreeNode extends ATRowTreeNode implements ICompactRecipeEntityTreeNodeImpl
{
  /** For serialization. */
  private static final long serialVersionUID = 1500556483579139733L;

  /** Columns that are not serialized for Procedure rows. */
  private static final List<String> COLUMNS_TO_IGNORE_FOR_PROCEDURE = Arrays.asList("X_serializedRep");

  /**
   * Transient, so it is not serialized. The parent's readObject sets it again on each child after
   * deserialization.
   */
  private transient ICompactRecipeEntityTreeNode parent;
  
  /**
   * Insertion order is kept, and each parameter has this node as parent while it is in the list.
   */
  private final List<ICompactParameterImpl> parameters = new ArrayList<ICompactParameterImpl>();
  
  private ICompactSFCReadableGraphModel graphModel;

  /**
   * Constructor.
   * 
   * @param atRow represented AT row
   */
  public CompactRecipeEntityTreeNode(ATRow atRow)
  {
    // The columns are computed by a static helper because no instance method can run before the
    // super constructor.
    super(atRow, determineColumnsToIgnore(atRow));
  }

  /**
   * If the given {@code atRow} is for Procedure, returns a list of column names that shall not be serialized
   * for Procedures.
   *
   * @param atRow the row to check
   * @return {@code null} if no particular columns need to be ignored
   */
  private static Collection<String> determineColumnsToIgnore(ATRow atRow)
  {
    // Only Procedure rows leave out X_serializedRep. Null means no columns are ignored.
    if ("X_Procedure".equals(atRow.getATDefinition().getName()))
    {
      return COLUMNS_TO_IGNORE_FOR_PROCEDURE;
    }
    return null;
  }

  /** {@inheritDoc} */
  @Override
  public HierarchyLevel getHierarchyLevel()
  {
    // Each AT definition name maps to one level. Any other definition throws, so getName and
    // toString also throw for such rows.
    String atDefinitionName = this.getATRow().getATDefinition().getName();
    if ("X_Phase".equals(atDefinitionName))
    {
      return HierarchyLevel.PHASE;
    }
    else if ("X_Operation".equals(atDefinitionName))
    {
      return HierarchyLevel.OPERATION;
    }
    else if ("X_UnitProcedure".equals(atDefinitionName))
    {
      return HierarchyLevel.UNIT_PROCEDURE;
    }
    else if ("X_Procedure".equals(atDefinitionName))
    {
      return HierarchyLevel.PROCEDURE;
    }
    throw new MESRuntimeException("Cannot determine level for " + atDefinitionName);
  }

  /** {@inheritDoc} */
  @Override
  public String getName()
  {
    // the name column is determined on each call from the hierarchy level
    final String nameField = getNameColumn(this.getHierarchyLevel());

    // The cast assumes the name column holds a String; any other value type throws
    // ClassCastException.
    String name = (String)getATRow().getValue(nameField);

    return name;
  }

  /**
   * Determines the name column for given level.
   *
   * @param level hierarchy level
   * @return the name of the column holding the entity name
   */
  private static String getNameColumn(HierarchyLevel level)
  {
    switch (level)
    {
      case PHASE:
        return "X_phaseName";
      case OPERATION:
        return "X_operationName";
      case UNIT_PROCEDURE:
        return "X_unitProcedureName";
      case PROCEDURE:
        return "X_procedureName";
      default:
        // Any level not listed above ends up here and throws.
        throw new MESRuntimeException("Bad hierarchy level " + level);
    }
  }

  
  /** {@inheritDoc} */
  public final ICompactRecipeEntityTreeNode getParent()
  {
    return parent;
  }

  /** {@inheritDoc} */
  @Override
  public final void setParent(ICompactRecipeEntityTreeNode parent)
  {
    this.parent = parent;
  }

  @Override
  public final List getChildren()
  {
    return super.getChildren();
  }

  private final List<ICompactRecipeEntityTreeNodeImpl> getChildEntities()
  {
    // This unchecked cast holds for children added through addChildEntity, which casts each one to
    // ICompactRecipeEntityTreeNodeImpl before adding it.
    return (List<ICompactRecipeEntityTreeNodeImpl>) this.getChildren();
  }

  /** {@inheritDoc} */
  @Override
  public ICompactRecipeEntityTreeNodeImpl getChildByName(String name)
  {
    // A lowest-level node has no children to search.
    if (this.getHierarchyLevel().isLowestLevel()) {
      return null;
    }
    
    // tries to locate in child structures
    for (ICompactRecipeEntityTreeNodeImpl recipeEntity : getChildEntities())
    {
      // The first match wins. A null name matches a child whose name is null.
      if (Objects.equals(name, recipeEntity.getName()))
      {
        return recipeEntity;
      }
    }
    
    return null;
  }

  //--- Structural operations 

  /** Adds a child entity and sets this node as its parent. */
  public void addChildEntity(ICompactRecipeEntityTreeNode childEntity)
  {
    ((ICompactRecipeEntityTreeNodeImpl) childEntity).setParent(this);
    // The parent link is set before the child is attached. A child that is not an
    // ICompactRecipeEntityTreeNodeImpl throws ClassCastException before anything is added.
    super.addChild(childEntity);
  }
  
  /** Only accepts {@link ICompactRecipeEntityTreeNode} instances. */
  @Override
  public final void addChild(IATRowTreeNode childNode)
  {
    // Sends every addChild through addChildEntity so the parent link is always set.
    if (!(childNode instanceof ICompactRecipeEntityTreeNode))
    {
      throw new MESRuntimeException("can only add ICompactRecipeEntityTreeNode instances");
    }
    addChildEntity((ICompactRecipeEntityTreeNode) childNode);
  }

  /** {@inheritDoc} */
  @Override
  public ICompactSFCReadableGraphModel getGraphModel()
  {
    return graphModel;
  }

  /** Sets the graph model of this entity. */
  public void setGraphModel(ICompactSFCReadableGraphModel compactGraphModel)
  {
    graphModel = compactGraphModel;
  }
  
  /**
   * Default implementation for retrieving the list of parameters for this Entity, in the order they were added.
   */
  @Override
  public List<ICompactParameter> getParameters()
  {
    // immutable
    return Collections.unmodifiableList(parameters);
  }
  
  @Override
  public List<ICompactParameter> getParameters(ParameterType parameterType)
  {
    // Returns a new, modifiable list in insertion order. It is empty when no parameter has the
    // given type.
    List<ICompactParameter> params = new ArrayList<>();
    for (ICompactParameter param : parameters)
    {
      if (param.getType() == parameterType) 
      {
        params.add(param);
      }
    }
    
    return params;
  }
  
  /**
   * Adds a parameter and sets this entity as its parent.
   * 
   * @param compactParameter the parameter to add
   */
  public void addParameter(ICompactParameter compactParameter)
  {
    // The parameter must implement ICompactParameterImpl; otherwise the cast throws before the
    // parent or the list changes.
    ICompactParameterImpl parameterImplementation = (ICompactParameterImpl) compactParameter;
    parameterImplementation.setParent(this);
    parameters.add(parameterImplementation);
  }

  /**
   * Removes a parameter and clears its parent.
   *
   * @param compactParameter the parameter to remove
   */
  public void removeParameter(ICompactParameter compactParameter)
  {
    ICompactParameterImpl parameterImplementation = (ICompactParameterImpl) compactParameter;
    // The parent is cleared even when the parameter is not in the list. remove uses equals and
    // drops only the first match.
    parameterImplementation.setParent(null);
    parameters.remove(parameterImplementation);
  }

  //--- Standard methods

  @Override
  public String toString()
  {
    return this.getClass().getSimpleName() + ": " + getName() + " (" + getHierarchyLevel() + ")";
  }

  //---- private methods for serialization

  private void readObject(ObjectInputStream objectInputStream) throws ClassNotFoundException, IOException
  {
    // Default fields are read first. Because parent is transient, each child and each parameter is
    // then linked back to this node.
    objectInputStream.defaultReadObject();

    for (ICompactRecipeEntityTreeNodeImpl compactRecipeEntity : getChildEntities())
    {
      compactRecipeEntity.setParent(this);
    }

    for (ICompactParameterImpl compactParameter : parameters)
    {
      compactParameter.setParent(this);
    }
  }
}
