/*
 * Builds a concrete parameter table whose rows are the parameters of one kind, collected from a
 * recipe element and its descendants. Each row is shown through the parameter's S88 instance in a
 * bean table model created for that kind's bean class. A list alongside the wrapped model holds
 * the parameters in row order, so one row index addresses both, and every add or remove updates
 * both at the same position. Lock, editability, hierarchy level and path answers come from the
 * parameter at the row. A static helper resolves the parameter under a JTable view row through
 * wrapping and sorting.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters.ParameterExplorerModel.ParameterExplorerType;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.SFCStructureTypePropertyFilter;
import com.talvaria.mes.clientfw.commons.ifc.grid.BeanTableModelCreator;
import com.talvaria.mes.clientfw.commons.ifc.grid.SortableTableEx;
import com.talvaria.mes.clientfw.commons.ifc.grid.TableColumnProperty;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.recipe.IS88Parameter;
import com.talvaria.mes.services.s88.ifc.recipe.ParameterType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JTable;

public class ParameterTableModelBase<IParameterType extends IParameter> extends ParameterExplorerTableModelBase<IS88Parameter>
{
   private static final long serialVersionUID = -1203317125899531857L;
   
   private final ParameterExplorerType parameterObjectType;
	/**
	 * Row i of the wrapped model shows the instance of parameters.get(i), and every mutation below
	 * keeps this alignment. The list is cleared and set to null on destruct.
	 */
	private List<IParameterType> parameters;

   public ParameterTableModelBase(IRecipeElement theRecipeElement, final ParameterExplorerType theParameterObjectType)
   {
      this(theRecipeElement, theParameterObjectType, DEFAULT_EXTRA_COLUMNS);
   }
   
   public ParameterTableModelBase(IRecipeElement theRecipeElement, final ParameterExplorerType theParameterObjectType,
                                  List<? extends IExtraColumn> extraColumns,
                                  final Predicate<IParameterType> parameterFilter)
   {
      // super must run first, so columns are resolved on an empty wrapped model and the rows are
      // added afterwards by collectAllParameters and fillModel.
      super(theRecipeElement, createInternalTableModel(theParameterObjectType, theRecipeElement), extraColumns);
      parameterObjectType = theParameterObjectType;
      // The predicate is passed to removeIf, so it selects parameters to exclude. With null, all
      // collected parameters are kept.
      parameters = collectAllParameters(parameterFilter);
		fillModel();
	}
   
   public ParameterTableModelBase(IRecipeElement theRecipeElement,
                                  final ParameterExplorerType theParameterObjectType,
                                  List<? extends IExtraColumn> extraColumns)
   {
      this(theRecipeElement, theParameterObjectType, extraColumns, null);
   }
   
   /**
    * The bean class comes from the explorer type, and the property filter depends on the root
    * element's recipe structure model. The cast is unchecked.
    */
   private static BasicTableModel<IS88Parameter> createInternalTableModel(final ParameterExplorerType theParameterObjectType,
                                                                          IRecipeElement theRecipeElement)
   {
      return BeanTableModelCreator.createTableModel((Class<IS88Parameter>) theParameterObjectType.getBeanClassOfTableModelEntries(),
                                                               SFCStructureTypePropertyFilter.createStructureTypeDependentFilter(theRecipeElement.getRecipeStructureModel(),
                                                                                                                                 false),
                                                                                                                                 null);
   }
   
   /**
    * Collects parameters of the explorer type's ParameterType element by element in the order
    * getDescendants returns, then removes those the filter matches.
    */
   private List<IParameterType> collectAllParameters(Predicate<IParameterType> parameterFilter)
   {
      List<IRecipeElement> recipeElements = getRootRecipeElement().getDescendants(true);
      List<IParameterType> allMatchingParameters = new ArrayList<IParameterType>();
      ParameterType parameterTypeFilter = parameterObjectType.getParameterType();
      for (IRecipeElement recipeElement : recipeElements)
      {
         @SuppressWarnings("unchecked")
         List<IParameterType> parameters =
            (List<IParameterType>) recipeElement.getParameters(parameterTypeFilter);
         allMatchingParameters.addAll(parameters);
      }
      if (parameterFilter != null)
      {
         allMatchingParameters.removeIf(parameterFilter);
      }
      return allMatchingParameters;
   }

	/**
	 * Adds each parameter's instance in list order, which creates the row alignment with
	 * parameters.
	 */
	private void fillModel()
	{
		for (IParameter parameter : parameters)
		{
			 getWrappedTableModel().addObject(parameter.getInstance());
		}
	}
	
	/**
	 * rowIndex is a model row, not a view row. An index out of range throws from List.get.
	 */
	public IParameterType getParameter(int rowIndex)
	{
		return parameters.get(rowIndex);
	}
	
	/**
	 * Compares by identity (==), not equals, scanning the rows linearly. It returns -1 when the
	 * parameter is absent.
	 */
	public int indexOf(IParameterType parameter)
	{
		for (int i = 0; i < getRowCount(); ++i)
		{
			if (getParameter(i) == parameter)
			{
				return i;
			}
		}
		return -1;
	}
	
	public final boolean canRemoveObjectAt(int rowIndex)
	{
		return getParameter(rowIndex).canBeRemoved();
	}
	
   @Override
   public boolean isLocked(int rowIndex)
   {
      return getParameter(rowIndex).isLocked();
   }
	
	@Override
	public boolean isLockFrozen(int rowIndex)
	{
		return getParameter(rowIndex).isLockFrozen();
	}
	
   @Override
   public boolean isLockPropertyEditable(int rowIndex)
   {
      return getParameter(rowIndex).isLockPropertyEditable();
   }
   
	@Override
	protected boolean areNonLockPropertiesEditable(int rowIndex)
	{
      return getParameter(rowIndex).areNonLockPropertiesEditable();
	}

	@Override
	protected HierarchyLevel getHierarchyLevel(int rowIndex)
	{
	   return getParameter(rowIndex).getParent().getLevel();
	}
	
	@Override
	protected String getPath(int rowIndex)
	{
		return getPathToElement(getParameter(rowIndex).getParent());
	}
	
	/**
	 * Parameters must be IProcessParameter instances. System slaves are never shown. Others go in
	 * at getInsertIndex, which appends by default, at the same position in both the list and the
	 * wrapped model.
	 */
	protected void addParameterToModel(IParameterType parameterToAdd)
	{
      if (!((IProcessParameter) parameterToAdd).isSystemSlave())
      {
         int insertIndex = getInsertIndex(parameterToAdd);
         parameters.add(insertIndex, parameterToAdd);
         getWrappedTableModel().addObject(insertIndex, parameterToAdd.getInstance());
      }
	}
	
	/**
	 * Hook for subclasses that keep rows ordered. Any value from 0 to size() is valid.
	 */
	protected int getInsertIndex(IParameterType parameter)
	{
		return parameters.size();
	}
	
	protected List<IParameterType> getParameters()
	{
		return Collections.unmodifiableList(parameters);
	}

	/**
	 * Removes system slaves from the caller's list itself, so the list must be modifiable and is
	 * changed on return.
	 */
	protected void addParametersToModel(List<IParameterType> parametersToAdd)
	{
	   parametersToAdd.removeIf(parameterToAdd -> ((IProcessParameter) parameterToAdd).isSystemSlave());
		for (IParameter parameter : parametersToAdd)
		{
			addParameterToModel((IParameterType) parameter);
		}
	}
	
	/**
	 * Removes the same index from both the list and the wrapped model to keep them aligned.
	 */
	protected void removeParameterFromModel(int rowIndex)
	{
		parameters.remove(rowIndex);
		getWrappedTableModel().removeObject(rowIndex);
	}
	
	/**
	 * System slaves are skipped because they were never added. Every other parameter must be
	 * present, since indexOf returns -1 otherwise and removal at -1 throws.
	 */
	protected void removeParametersFromModel(List<IParameterType> parametersToRemove)
	{
		for (IParameter parameter : parametersToRemove)
		{
	      if (!((IProcessParameter) parameter).isSystemSlave())
	      {
	         removeParameterFromModel(indexOf((IParameterType) parameter));
	      }
		}
	}
	
	/**
	 * 
	 * @param parameter
	 *           parameter used for the relative property descriptor, may be null
	 */
	public void makePropertiesLookAt(Collection<TableColumnProperty> properties,
	      IParameterType parameter)
	{
	   // Row -1 unbinds the properties, matching the default set in createTableColumnProperties.
	   // An unknown parameter throws before any property is changed.
	   int rowIndexOfParameter = -1;
	   if (parameter != null)
	   {
	      rowIndexOfParameter = indexOf(parameter);
	      if (rowIndexOfParameter == -1)
	      {
	         throw new IllegalArgumentException("parameter not contained in model"); 
	      }
	   }
	   for (TableColumnProperty property : properties)
	   {
	      property.setRowIndex(rowIndexOfParameter);
	   }
	}
	
	@Override
	public void destruct()
	{
      // Guarded so that a second call does not reach the already-nulled list.
      if (!wasDestructed())
      {
         parameters.clear();
         parameters = null;
         super.destruct();
      }
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
   public static IParameter getParameterInTableRow(final JTable theParamExplorerTableInGraphicalTab,
                                                   final int rowIndex)
	{
		// A negative view row, such as -1 when nothing is selected, yields null instead of an
		// index error.
		if(rowIndex < 0)
		{
			return null;
		}
      // Unwraps the table's model chain to reach this class, then converts the view row to a model
      // row so that sorting does not pick the wrong parameter.
      final ParameterTableModelBase tableModel = (ParameterTableModelBase) TableModelWrapperUtils
            .getActualTableModel(theParamExplorerTableInGraphicalTab.getModel(), ParameterTableModelBase.class);
      final IParameter parameter = tableModel.getParameter(SortableTableEx.convertRowIndexToModel(rowIndex,
                                                                                                 theParamExplorerTableInGraphicalTab,
                                                                                                 tableModel));

		return parameter;
	}

}
