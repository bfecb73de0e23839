/*
 * Backs the table of slave parameters in one process parameter bundle, with one row per slave.
 * Adding, moving and removing slaves are delegated to the recipe element that owns the master
 * parameter. The table then adds, refreshes or removes only the rows that element reports back. A
 * per-instance flag is set by lockTablesInRemove, cleared by unlockTablesAfterRemove and read
 * through isLockedForRemove. Columns are narrowed by a filter bound to the master parameter.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IProcessParameter;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfigurationHelper;
import com.talvaria.mes.commons.base.ifc.introspector.AbstractMESBeanIntrospectionSupport;
import com.talvaria.mes.services.s88.ifc.library.IMESDynamicParameterConfigClass;
import com.talvaria.mes.services.s88.ifc.processparameter.IMESParamInstructionTableDefinition;
import com.talvaria.mes.services.s88.ifc.processparameter.MESParamInstructionTableTextHelper;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88.ifc.recipe.MovementType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProcessParameterSlavesAttributesTableModel extends AbstractProcessParameterAttributesTableModel implements
		IProcessParameterTableModelWithAddRemoveMove
{
	/**
	 * True only between lockTablesInRemove and unlockTablesAfterRemove; starts false and is read
	 * through isLockedForRemove.
	 */
	private boolean lockForDelete;

	public ProcessParameterSlavesAttributesTableModel(Class<? extends IMESProcessParameterData> paramClass,
			ProcessParameterBundleModel processParameterBundleModel)
	{
		this(paramClass, processParameterBundleModel, true);
	}

	public ProcessParameterSlavesAttributesTableModel(Class<? extends IMESProcessParameterData> paramClass,
			ProcessParameterBundleModel processParameterBundleModel, boolean hasRowIdentifierColumn)
	{
		// With the identifier flag, every row gets the extra ROW_IDENTIFIER column, which
		// getValueForRow fills; without it no extra columns are added. The column filter is bound
		// to the bundle's master parameter.
		super(paramClass, hasRowIdentifierColumn ? Arrays.asList(ExtraColumnBasic.ROW_IDENTIFIER)
				                                         : Collections.emptyList(), new ColumnsFilter(processParameterBundleModel.getMasterParameter()),
				processParameterBundleModel);
		lockForDelete = false;
	}

	@Override
	public String getValueForRow(int row)
	{
		Long slaveSortIndex = getParameter(row).getInstance().getSortIndex();
		Long masterSortIndex = getMasterParameter().getInstance().getSortIndex();

		// The identifier is the slave's offset from the master in sort order. For example, master
		// sort index 10 and slave sort index 12 give 2, which fills the message's first argument.
		return SFCEditorMessages.getMessage("SlaveParameterTableExtraColumn_Identifier",
				new Object[] { (slaveSortIndex - masterSortIndex) });
	}

	@Override
	public void lockTablesInRemove()
	{
		lockForDelete = true;
	}

	@Override
	public void unlockTablesAfterRemove()
	{
		lockForDelete = false;
	}

	@Override
	public boolean isLockedForRemove()
	{
		return lockForDelete;
	}

	@Override
	public void addSlaveProcessParameter(IMESDynamicParameterConfigClass dynamicProcessParameterConfig,
			IProcessParameter referenceParameter)
	{
		// The owning recipe element creates the slaves, and only the parameters it returns are
		// appended to this table.
		List<? extends IProcessParameter> newParameters = getMasterParameter().getParent().addSlaveProcessParameters(
				dynamicProcessParameterConfig, referenceParameter);

		// Unchecked cast from List<? extends IProcessParameter> to List<IProcessParameter>; every
		// element is already an IProcessParameter.
		addParameters((List<IProcessParameter>) (List<?>) newParameters);
	}

	@Override
	public boolean canMoveObject(IProcessParameter objectToMove, MovementType movementType)
	{
		// Verify if a valid position already exists for the movement
		for (IProcessParameter parameter : getParameters())
		{
			Long sortIndex = objectToMove.getInstance().getSortIndex();
			Long otherSortIndex = parameter.getInstance().getSortIndex();

			// A move is possible when any row lies before the object (MOVE_UP) or after it
			// (MOVE_DOWN) in sort order. The object's own row compares equal and never counts. For
			// example, with rows 11, 12 and 13, moving 11 up gives false and moving it down gives
			// true.
			if ((movementType.equals(MovementType.MOVE_UP) && otherSortIndex.compareTo(sortIndex) < 0)
					|| (movementType.equals(MovementType.MOVE_DOWN) && otherSortIndex.compareTo(sortIndex) > 0))
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public void moveObject(IProcessParameter objectToMove, MovementType movementType)
	{
		// The recipe element performs the move and returns the other parameter it affected. Both
		// rows are refreshed because both can change position.
		IProcessParameter fromTheOtherParameter = getMasterParameter().getParent().moveSlaveProcessParameter(
				objectToMove, movementType);

		List<IProcessParameter> proParaList = new ArrayList<IProcessParameter>();
		proParaList.add(objectToMove);
		proParaList.add(fromTheOtherParameter);

		updateParameters(proParaList);
	}

	@Override
	public boolean canRemoveObjects(List<IProcessParameter> objectsToRemove)
	{
		// Allowed only while at least one slave row would remain, so a bundle always keeps at least
		// one slave.
		return !objectsToRemove.containsAll(getParameters());
	}

	@Override
	public void removeObjects(List<IProcessParameter> objectsToRemove)
	{
		// The associated data is gathered before the recipe element removes the parameters. It is
		// then passed to removeParameters together with the list the element reports as removed.
		List<IMESProcessParameterData> objectDataInList = new ArrayList<IMESProcessParameterData>();

		for (IProcessParameter objectToRemove : objectsToRemove)
		{
			objectDataInList.add(objectToRemove.getInstance().getAssociatedProcessParameterData());
		}

		List<IProcessParameter> removedParams = getMasterParameter().getParent().removeSlaveProcessParameters(
				objectsToRemove);
		removeParameters(removedParams, objectDataInList);
	}

	private static class ColumnsFilter implements AbstractMESBeanIntrospectionSupport.IPropertyFilter
	{

		private IProcessParameter masterParameter;

		ColumnsFilter(IProcessParameter masterParameter)
		{
			this.masterParameter = masterParameter;
		}

		@Override
		public String getId()
		{
			// Appends this filter's identity hash code to the master's string form, so filters
			// built for the same master normally get different ids.
			return "masterParameter:" + masterParameter.toString() + this.hashCode();
		}

		@Override
		public boolean accept(DataDictionaryElement element)
		{
			// With the instruction text extension off, every column is shown.
			if (!MESConfigurationHelper.isInstructionTextExtensionEnabled())
				return true;

			IMESProcessParameterData pd = masterParameter.getParameterData();
			// Only a master whose data is an instruction table definition restricts columns, by
			// its table layout type; any other master keeps all columns.
			return (pd instanceof IMESParamInstructionTableDefinition) ? MESParamInstructionTableTextHelper
					.filterColumns(element, ((IMESParamInstructionTableDefinition) pd).getTableLayoutType()) : true;
		}
	}
}
