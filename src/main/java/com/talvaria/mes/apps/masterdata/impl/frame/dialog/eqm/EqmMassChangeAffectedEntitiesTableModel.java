/*
 * Builds the two-level data model for the mass-change result table: each top-level row is one
 * affected entity, and its child is a table of the changes made to it. addMassChangeResult turns
 * one single-change result into a row. It then fills that row's details model with one entry per
 * added property, updated property, added graph and replaced graph, in that order. The details
 * models live in a map keyed by the row object and are created on first lookup. The JIDE
 * HierarchicalTableModel methods read the same map, so a row expands only when its details model
 * has entries.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm;

import com.jidesoft.grid.HierarchicalTableModel;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult.IBaseSingleChangeResult;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;

import java.util.List;
import java.util.Map;

class EqmMassChangeAffectedEntitiesTableModel extends BasicTableModelEx<EqmMassChangeAffectedEntity> implements HierarchicalTableModel
{
	private static final long serialVersionUID = 4091734050557490330L;

	/** The action label for adding a property */
	private static final String PROPERTY_ADDED_ACTION_LABEL = MDTEditorMessages.getMessage("EqmMassChangePropertyAddedAction_Label");
	
	/** The action label for updating a property */
	private static final String PROPERTY_UPDATED_ACTION_LABEL = MDTEditorMessages.getMessage("EqmMassChangePropertyUpdatedAction_Label");

	/** The action label for adding a graph */
	private static final String GRAPH_ADDED_ACTION_LABEL = MDTEditorMessages.getMessage("EqmMassChangeGraphAddedAction_Label");

	/** The action label for replacing a graph */
	private static final String GRAPH_REPLACED_ACTION_LABEL = MDTEditorMessages.getMessage("EqmMassChangeGraphReplacedAction_Label");

	/**
	 * Keyed by the row object. EqmMassChangeAffectedEntity does not override equals or hashCode,
	 * so each row gets its own details model even when two rows wrap the same equipment entity.
	 */
	private final Map<EqmMassChangeAffectedEntity, EqmMassChangeDetailsTableModel> tableModelsOfMassChangeDetails = new ArrayMap<EqmMassChangeAffectedEntity, EqmMassChangeDetailsTableModel>();

	EqmMassChangeAffectedEntitiesTableModel()
	{
		// Introspects EqmMassChangeAffectedEntity, the bean type of the top-level rows.
		super(MESExtendedBeanIntrospectionSupport.initIntrospection(EqmMassChangeAffectedEntity.class, null, null));
	}

	/**
	 * The row is added before its details are filled. All four handlers fetch the same details
	 * model through getMassChangeDetailsTableModel: the first one creates it and the rest append
	 * to it. For example, a result with two added properties and one replaced graph yields one row
	 * whose details model holds three entries, with the two property entries first.
	 */
	public void addMassChangeResult(IEqmMassChangeResult.IBaseSingleChangeResult theSingleMassChangeResult)
	{
		EqmMassChangeAffectedEntity eqmMassChangeAffectedEntity = new EqmMassChangeAffectedEntity(theSingleMassChangeResult.getAffectedEntity());
		eqmMassChangeAffectedEntity.setAdditionalInformation(theSingleMassChangeResult.getAdditionalInformation());
		// Only actual change results carry a validation error; for other results the validation
		// message stays null.
		if (theSingleMassChangeResult instanceof IEqmMassChangeResult.IActualSingleChangeResult)
		{
			eqmMassChangeAffectedEntity.setValidationMessage(((IEqmMassChangeResult.IActualSingleChangeResult)theSingleMassChangeResult).getValidationErrorMsg());
		}

		addObject(eqmMassChangeAffectedEntity);
		handleAddedProperties(theSingleMassChangeResult, eqmMassChangeAffectedEntity);
		handleUpdatedProperties(theSingleMassChangeResult, eqmMassChangeAffectedEntity);
		handleAddedGraphs(theSingleMassChangeResult, eqmMassChangeAffectedEntity);
		handleReplacedGraphs(theSingleMassChangeResult, eqmMassChangeAffectedEntity);
	}

	private void handleAddedProperties(IBaseSingleChangeResult massChangeResult, EqmMassChangeAffectedEntity affectedEntity)
	{
		EqmMassChangeDetailsTableModel detailsTableModel = getMassChangeDetailsTableModel(affectedEntity);
		List<IEqmMassChangeResult.IAddedPropertyInfo> addedPropertiesInfo = massChangeResult.getAddedPropertiesInfo();
		// A null list is treated like an empty one and adds nothing, though the empty details
		// model has already been created.
		if (addedPropertiesInfo != null)
		{
			for (IEqmMassChangeResult.IAddedPropertyInfo addedPropertyInfo : addedPropertiesInfo)
			{
				// Added properties have no old or new value to show, so both value columns are
				// empty strings.
				detailsTableModel.addObject(new EqmMassChangeDetails(PROPERTY_ADDED_ACTION_LABEL, addedPropertyInfo.getPropertyName(), "", ""));
			}
		}
	}
	private void handleUpdatedProperties(IBaseSingleChangeResult massChangeResult, EqmMassChangeAffectedEntity affectedEntity)
	{
		EqmMassChangeDetailsTableModel detailsTableModel = getMassChangeDetailsTableModel(affectedEntity);
		List<IEqmMassChangeResult.IUpdatedPropertyInfo> addedPropertiesInfo = massChangeResult.getUpdatedPropertiesInfo();
		if (addedPropertiesInfo != null)
		{
			for (IEqmMassChangeResult.IUpdatedPropertyInfo addedPropertyInfo : addedPropertiesInfo)
			{
				// Both values come from the result as strings and are passed new value first,
				// matching the EqmMassChangeDetails constructor order.
				detailsTableModel.addObject(new EqmMassChangeDetails(PROPERTY_UPDATED_ACTION_LABEL, addedPropertyInfo.getPropertyName(), addedPropertyInfo.getNewValueAsString(), addedPropertyInfo.getOldValueAsString()));
			}
		}
	}

	private void handleAddedGraphs(IBaseSingleChangeResult theSingleMassChangeResult, EqmMassChangeAffectedEntity theEqmMassChangeAffectedEntity)
	{
		EqmMassChangeDetailsTableModel massChangeDetailsTableModel = getMassChangeDetailsTableModel(theEqmMassChangeAffectedEntity);
		List<IEqmMassChangeResult.IAddedGraphInfo> addedGraphsInfo = theSingleMassChangeResult.getAddedGraphsInfo();
		if (addedGraphsInfo != null)
		{
			for (IEqmMassChangeResult.IAddedGraphInfo addedGraphInfo : addedGraphsInfo)
			{
				// An added graph is shown by its identifier, and the value columns stay empty as
				// they do for added properties.
				massChangeDetailsTableModel.addObject(new EqmMassChangeDetails(GRAPH_ADDED_ACTION_LABEL, addedGraphInfo.getGraph().getIdentifier(), "", ""));
			}
		}
	}

	private void handleReplacedGraphs(IBaseSingleChangeResult theSingleMassChangeResult, EqmMassChangeAffectedEntity theEqmMassChangeAffectedEntity)
	{
		EqmMassChangeDetailsTableModel massChangeDetailsTableModel = getMassChangeDetailsTableModel(theEqmMassChangeAffectedEntity);
		List<IEqmMassChangeResult.IReplacedGraphInfo> replacedGraphsInfo = theSingleMassChangeResult.getReplacedGraphsInfo();
		if (replacedGraphsInfo != null)
		{
			for (IEqmMassChangeResult.IReplacedGraphInfo replacedGraphInfo : replacedGraphsInfo)
			{
				// The object and new value columns both show the new graph's identifier; the old
				// value column shows the replaced graph's identifier.
				massChangeDetailsTableModel.addObject(new EqmMassChangeDetails(GRAPH_REPLACED_ACTION_LABEL, replacedGraphInfo.getNewGraph().getIdentifier(), replacedGraphInfo.getNewGraph().getIdentifier(), replacedGraphInfo
																																				.getOldGraph().getIdentifier()));
			}
		}
	}

	/**
	 * Lazily creates and caches an empty details model, so it never returns null. Callers such as
	 * hasChild therefore also create an entry for rows that had none.
	 */
	EqmMassChangeDetailsTableModel getMassChangeDetailsTableModel(EqmMassChangeAffectedEntity theEqmMassChangeAffectedEntityTest)
	{
		EqmMassChangeDetailsTableModel tableModel = tableModelsOfMassChangeDetails.get(theEqmMassChangeAffectedEntityTest);
		if (tableModel == null)
		{
			tableModel = new EqmMassChangeDetailsTableModel();
			tableModelsOfMassChangeDetails.put(theEqmMassChangeAffectedEntityTest, tableModel);
		}

		return tableModel;
	}

	@Override
	public boolean isExpandable(int row)
	{
		// Delegates to hasChild, so the expand control appears only for rows with at least one
		// detail.
		return hasChild(row);
	}

	@Override
	public boolean hasChild(int row)
	{
		// A null row object yields no child instead of an exception.
		EqmMassChangeAffectedEntity affectedEntity = getObject(row);
		if (affectedEntity != null)
		{
			return !getMassChangeDetailsTableModel(affectedEntity).isEmpty();
		}
		else
		{
			return false;
		}
	}

	@Override
	public Object getChildValueAt(int row)
	{
		EqmMassChangeAffectedEntity affectedEntity = getObject(row);
		if (affectedEntity != null)
		{
			EqmMassChangeDetailsTableModel secondLevelModel = getMassChangeDetailsTableModel(affectedEntity);
			// Returning null for an empty model keeps this consistent with hasChild: an entity
			// whose result had all four lists null or empty has no child.
			return !secondLevelModel.isEmpty() ? secondLevelModel : null;
		}
		else
		{
			return null;
		}
	}

	@Override
	public boolean isHierarchical(int row)
	{
		// Every row is declared hierarchical; whether it can actually open is decided by
		// isExpandable.
		return true;
	}

	/**
	 * Child model for one affected entity, whose rows are EqmMassChangeDetails beans.
	 */
	private static class EqmMassChangeDetailsTableModel extends BasicTableModelEx<EqmMassChangeDetails>
	{
		private static final long serialVersionUID = 2917357642200492038L;

		public EqmMassChangeDetailsTableModel()
		{
			super(MESExtendedBeanIntrospectionSupport.initIntrospection(EqmMassChangeDetails.class, null, null));
		}
	}
}
