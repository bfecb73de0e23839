/*
 * Top-level process parameter table of a recipe element, shown as a hierarchical grid in which
 * every row expands. A system master row expands into a bundle model for its slaves. Any other row
 * expands into an attributes table whose changes are echoed to the parent row's external-reference
 * cell. Rows are removed as whole bundles, and additions go through the root recipe element at a
 * position computed from sort indices. The base model receives IProcessParameter::isSystemSlave as
 * a predicate over parameters.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.jidesoft.grid.StyleTableModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.clientfw.commons.ifc.grid.IHierarchicalTableModel;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.services.s88.ifc.library.IMESDynamicParameterConfigClass;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterWithRecipeElementReference;
import com.talvaria.mes.services.s88.ifc.recipe.ProcessParameterAttributeReferenceTarget;

import java.util.Arrays;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class ProcessParameterTableModel extends ParameterTableModelBase<IProcessParameter> implements StyleTableModel,
		IHierarchicalTableModel, ITableModelWithRemoval
{
	/**
	 * The default extra columns plus the external-reference marker column, which
	 * isMarkedAsHavingExternalReference fills.
	 */
	private static final List<TableModelWrapperWithExtraColumnsBase.IExtraColumn> EXTRA_COLUMNS = createUnmodifiableExtraColumnList(
			ProcessParameterTableModel.DEFAULT_EXTRA_COLUMNS, ExtraColumn.CONTAINS_EXTERNAL_REFERENCE);

	/**
	 * Field initializers run after the base constructor, so the base's columns exist when this
	 * lookup runs. Only this column gets the highlighted style.
	 */
	private final int indexOfIdentifierColumn = getColumnIndexOfProperty("shortDescription");

	/**
	 * Constructor
	 * 
	 * @param theRecipeElement - The element to explore
	 */
	public ProcessParameterTableModel(IRecipeElement theRecipeElement)
	{
		super(theRecipeElement, ParameterExplorerModel.ParameterExplorerType.PROCESS, EXTRA_COLUMNS, IProcessParameter::isSystemSlave);
		// Quick filters are offered for criticality and parameter class, and for the extended-lock
		// and external-reference columns.
		setQuickFilterForProperties(Arrays.asList("criticality", "parameterClass"),
				Arrays.asList(ExtraColumn.EXTENDED_LOCK, ExtraColumn.CONTAINS_EXTERNAL_REFERENCE));
	}

	public boolean isCellStyleOn()
	{
		return true; // by design, say: yes we have
	}

	@Override
	public MESCellStyle getCellStyleAt(int rowIndex, int columnIndex)
	{
		if (columnIndex == indexOfIdentifierColumn)
			return HIGHTLIGHTED_CELL_STYLE;
		else
			return null;
	}

	@Override
	public boolean isExpandable(int rowIndex)
	{
		return hasChild(rowIndex);
	}

	@Override
	public boolean hasChild(int rowIndex)
	{
		// Every row reports a child, so every row can expand and getChildValueAt is reached for
		// each one.
		return true;
	}

	@Override
	public Object getChildValueAt(int rowIndex)
	{
		IProcessParameter parameter = getParameter(rowIndex);
		// A system parameter that is not a slave is the master of a bundle, and its child view is
		// that bundle.
		if (parameter.isSystem() && !parameter.isSystemSlave())
		{
			return new ProcessParameterBundleModel(parameter);
		}
		else
		{
			final ProcessParameterAttributesTableModel model = createProcessParameterAttributesTableModel(parameter);
			// A value of -1 means the column is absent; then no listener is attached.
			final int columnIndexOfContainsExternalReferenceColumn = getColumnIndex(ExtraColumn.CONTAINS_EXTERNAL_REFERENCE);
			if (columnIndexOfContainsExternalReferenceColumn != -1)
			{
				model.addTableModelListener(new TableModelListener()
				{
					@Override
					public void tableChanged(TableModelEvent e)
					{
						final ProcessParameterAttributesTableModel source = (ProcessParameterAttributesTableModel) e
								.getSource();
						// Any change in the child's table re-renders the parent's
						// external-reference cell, since that marker is computed from the
						// parameter's expression attributes.
						final int indexOf = indexOf(source.getParentParameter());
						fireTableCellUpdated(indexOf, columnIndexOfContainsExternalReferenceColumn);
					}
				});
			}
			return model;
		}
	}

	public ProcessParameterAttributesTableModel createProcessParameterAttributesTableModel(IProcessParameter parameter)
	{
		// Parameters whose data carries a recipe element reference get a model that also shows the
		// reference path, limited to the target type the data supports.
		boolean isRecipeParamOrLinked = parameter.getInstance().getAssociatedProcessParameterData() instanceof IMESProcessParameterWithRecipeElementReference;
		if (isRecipeParamOrLinked)
		{
			ProcessParameterAttributeReferenceTarget supportedReferenceTarget = 
					((IMESProcessParameterWithRecipeElementReference)parameter.getInstance().getAssociatedProcessParameterData()).getSupportedReferenceTarget();

			return new ProcessParameterAttributesWithReferencePathTableModel(parameter, supportedReferenceTarget);
		}
		else
		{
			return new ProcessParameterAttributesTableModel(parameter);
		}
	}

	@Override
	public void destroyChildValueAt(Object childValue, int rowIndex)
	{
		// Children of either kind are released only if they implement IDestructible.
		if (childValue instanceof IDestructible)
		{
			((IDestructible) childValue).destruct();
		}
	}

	@Override
	public boolean isHierarchical(int rowIndex)
	{
		return true;
	}

	@Override
	public void removeObjectAt(int rowIndex)
	{
		// get the parameter to remove
		IProcessParameter parameterToRemove = getParameter(rowIndex);

		// get the recipe element where the parameter is hosted by
		IRecipeElement hostRecipeElement = parameterToRemove.getParent();

		// remove the parameter bundle from the model
		List<IProcessParameter> parametersToRemove = hostRecipeElement.getBundleOfProcessParameter(parameterToRemove);
		// The bundle is fetched before the element drops it, so all of its rows, master and
		// slaves, leave the model. After that the element removes the bundle itself.
		removeParametersFromModel(parametersToRemove);

		// remove the parameter bundle from the recipe element
		hostRecipeElement.removeProcessParameterBundle(parameterToRemove);
	}

	public final IRecipeElement getRecipeElementForAddingParameters()
	{
		// All add checks and additions target the root recipe element, not the element of a
		// selected row.
		return getRootRecipeElement();
	}
	
	public boolean canAddParameter()
	{
		return getRecipeElementForAddingParameters().canAddProcessParameter();
	}

	public boolean canAddSystemParameter()
	{
		return getRecipeElementForAddingParameters().canAddSystemProcessParameter();
	}

	public boolean canAddSystemParameter(IMESParameterClass parameterClass)
	{
		return getRecipeElementForAddingParameters().canAddSystemProcessParameter(parameterClass);
	}
	
	public void addProcessParameterBundle(IMESDynamicParameterConfigClass dynamicProcessParameterConfig, String identifier,
			IProcessParameter referenceParameter)
	{
		List<? extends IProcessParameter> newParameters = getRecipeElementForAddingParameters()
				.addProcessParameterBundle(dynamicProcessParameterConfig, identifier, referenceParameter);

		// Only the parameters the element reports as created are inserted, using the same
		// unchecked list cast as elsewhere.
		addParametersToModel((List<IProcessParameter>) (List<?>) newParameters);
	}
	
	/**
	 * Extended method for the insert positon for new parameters!
	 *
	 *  The hiding of system slave parameters causes a wrong position for a new parameter
	 *  by default. The trick is to find the position by number of slave parameters are not hidden.
	 */
	@Override
	protected int getInsertIndex(IProcessParameter newParameter)
	{
		// A missing or negative sort index falls back to the base position.
		Long paraSortIndex = newParameter.getInstance().getSortIndex();
		if(paraSortIndex != null && paraSortIndex.intValue() >= 0)
		{
			// indexInCurrentList counts visible rows with a smaller sort index, taken in rising
			// order, and the new row goes right after them once a larger index is met. For
			// example, with visible indices 0, 1 and 5 and a new index of 3: 0 and 1 are counted,
			// giving 1, then 5 is larger, so 2 is returned.
			int indexInCurrentList = -1;
			int sortIndexInCurrentList = -1;
			int nextLower = -1;
			// We will run through the whole parameter list, till we will found
			// a number above the paraSortIndex or the end of the list
			for(IProcessParameter parameter: getParameters())
			{
				// A row without a sort index counts as -1 and matches neither branch.
				sortIndexInCurrentList = (parameter.getInstance().getSortIndex() != null) ? parameter.getInstance().getSortIndex().intValue() : -1;
				
				// take the parameters that are real
				if(sortIndexInCurrentList >= 0 && sortIndexInCurrentList < paraSortIndex &&
							sortIndexInCurrentList > nextLower)
				{
					nextLower = sortIndexInCurrentList;
					indexInCurrentList++;
				}
				else if(sortIndexInCurrentList > paraSortIndex && indexInCurrentList >= 0)
				{
					// If no smaller row was counted, or no larger row follows, the loop ends and
					// the base position is used.
					return indexInCurrentList + 1;
				}
			}
		}
		return super.getInsertIndex(newParameter);
	}

	@Override
	protected boolean isMarkedAsHavingExternalReference(int rowIndex)
	{
		final IProcessParameter parameter = getParameter(rowIndex);

		// True as soon as any attribute that holds an expression is marked; a parameter with no
		// expression attributes is never marked.
		for (String attr : parameter.getAttributesWithExpressions())
		{
			if (parameter.isExpressionMarkedAsHavingExternalReference(attr))
				return true;
		}
		return false;
	}

}
