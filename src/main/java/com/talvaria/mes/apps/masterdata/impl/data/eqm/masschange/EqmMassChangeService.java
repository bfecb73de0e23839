/*
 * Runs equipment mass changes and computes their expected effect as background tasks on one shared
 * single-thread executor, so only one such task runs at a time and later submissions queue behind
 * earlier ones. Each public method builds a Runnable, submits it and returns its handle right
 * away; the caller follows progress and reads the result through that handle.
 * ExpectedChangesCalculator asks EqmMassChangeUtility which associated entities to examine and
 * which to report as skipped. It then compares each remaining entity's properties and status graph
 * assignments with the class's and classifies the entity.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.masschange;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeExecutionHandle;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeExpectedChanges;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeGetExpectedChangesHandle;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeRequest;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeService;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTechnicalType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EqmMassChangeService implements IEqmMassChangeService
{
	/**
	 * One worker thread shared by every instance of this service: tasks run one after another in
	 * submission order, so even a run started through executeMassChangeRequestInParallel waits for
	 * any task submitted before it.
	 */
	private static final Executor EXECUTOR = Executors.newFixedThreadPool(1);



	@Override
	public IEqmMassChangeRequest createMassChangeRequest(IMESS88EquipmentClass eqClass)
	{
		return new EqmMassChangeRequest(eqClass);
	}

	@Override
	public IEqmMassChangeExecutionHandle executeMassChangeRequest(IEqmMassChangeRequest regexMassChangeRequest,
			IESignatureExecutor parentESig)
	{
		// The false flag is the only difference from executeMassChangeRequestInParallel, which
		// passes true.
		EqmMassChangeExecutor executor = new EqmMassChangeExecutor(regexMassChangeRequest, parentESig, false);
		EXECUTOR.execute(executor);
		// The handle is returned right after submission, when the task may not have started yet.
		return executor.getExecutionHandle();
	}

	public IEqmMassChangeExecutionHandle executeMassChangeRequestInParallel(IEqmMassChangeRequest regexMassChangeRequest,
			IESignatureExecutor parentESig)
	{
		EqmMassChangeExecutor executor = new EqmMassChangeExecutor(regexMassChangeRequest, parentESig, true);
		EXECUTOR.execute(executor);
		return executor.getExecutionHandle();
	}

	@Override
	public IEqmMassChangeGetExpectedChangesHandle calculateExpectedChanges(IEqmMassChangeRequest massChangeRequest)
	{
		// Built on the caller's thread; the comparison work happens later in run() on the executor
		// thread.
		ExpectedChangesCalculator expectedChangesCalculator = new ExpectedChangesCalculator(massChangeRequest);
		EXECUTOR.execute(expectedChangesCalculator);
		// Returned before the calculation starts; progress and result arrive through it.
		return expectedChangesCalculator.getGetExpectedChangesHandle();
	}

	/*
	 * Runnables
	 */

	private static class ExpectedChangesCalculator implements Runnable
	{
		private static final Log LOGGER = LogFactory.getLog(ExpectedChangesCalculator.class);

		private final IEqmMassChangeRequest massChangeRequest;

		private final EqmMassChangeGetExpectedChangesHandle getExpectedChangesHandle;

		/**
		 * Creates expected rather than actual results; the same factory is handed to
		 * getEntitiesToBeUpdated for the skipped entries.
		 */
		private final ISingleChangeResultFactory<IEqmMassChangeExpectedChanges.IExpectedSingleChangeResult> singleChangeResultFactory;



		private ExpectedChangesCalculator(IEqmMassChangeRequest massChangeRequest)
		{
			this.massChangeRequest = massChangeRequest;
			this.getExpectedChangesHandle = new EqmMassChangeGetExpectedChangesHandle();
			this.singleChangeResultFactory = new EqmMassChangeExpectedChanges.ExpectedSingleChangeResult();
		}

		public IEqmMassChangeGetExpectedChangesHandle getGetExpectedChangesHandle()
		{
			return getExpectedChangesHandle;
		}

		@Override
		public void run()
		{
			try
			{
			IMESS88EquipmentClass equipmentClass = massChangeRequest.getEquipmentClass();
			Pair<List<IS88EquipmentEntityBase>, List<IEqmMassChangeExpectedChanges.IExpectedSingleChangeResult>> entitiesToBeUpdatedPair = EqmMassChangeUtility
					.getEntitiesToBeUpdated(equipmentClass, singleChangeResultFactory);

			List<IS88EquipmentEntityBase> entitiesToBeUpdated = entitiesToBeUpdatedPair.getFirst();
			List<IEqmMassChangeExpectedChanges.IExpectedSingleChangeResult> presetSingleChangeResults = entitiesToBeUpdatedPair.getSecond();

			// Example: a class with 10 associated entities, 2 of them changed locally or locked
			// elsewhere and 1 archived, gives 7 entities to examine and 2 preset results, so the
			// total is 9; archived entities are not counted at all.
			int numOfEntitiesToBeSkipped = presetSingleChangeResults.size();
			int numOfAllEntities = entitiesToBeUpdated.size() + numOfEntitiesToBeSkipped;

			getExpectedChangesHandle.setNumOfEntities(numOfAllEntities);
			// Skipped entities are reported complete at once, so progress starts at 2 of 9 in the
			// example above and reaches 9 of 9 after the loop.
			getExpectedChangesHandle.reportCompletionOfNEntities(numOfEntitiesToBeSkipped);

			EqmMassChangeExpectedChanges expectedChanges = new EqmMassChangeExpectedChanges();

			List<IEqmMassChangeExpectedChanges.IExpectedSingleChangeResult> singleChangeResults = new ArrayList<>();
			for (IS88EquipmentEntityBase entity : entitiesToBeUpdated)
			{
				singleChangeResults.add(calculateExpectedChangesForEntity(equipmentClass, entity));
				getExpectedChangesHandle.reportCompletionOfEntity();
			}

			// add the pre-calculated results
			singleChangeResults.addAll(presetSingleChangeResults);

			// Preset results are appended after the computed ones, so the list order is not the
			// order of the class's associated entities.
			expectedChanges.setExpectedChanges(singleChangeResults);

			getExpectedChangesHandle.setResult(expectedChanges);
			getExpectedChangesHandle.setCompleted();
			}
			catch (RuntimeException e)
			{
				// setResult is not reached on this path; the handle is still marked completed, so
				// callers waiting on it are not left blocked.
				LOGGER.error("calculation of expected changes failed", e);
				getExpectedChangesHandle.setCompleted();
			}
		}

		private IEqmMassChangeExpectedChanges.IExpectedSingleChangeResult calculateExpectedChangesForEntity(IMESS88EquipmentClass equipmentClass,
				IS88EquipmentEntityBase entity)
		{
			List<IMESEquipmentProperty<?>> classProperties = equipmentClass.getProperties();

			List<IEqmMassChangeResult.IAddedPropertyInfo> propertiesToBeAdded = new ArrayList<>();
			List<IEqmMassChangeResult.IUpdatedPropertyInfo> propertiesToBeUpdated = new ArrayList<>();

			boolean changesMade = false;
			for (IMESEquipmentProperty classProperty : classProperties)
			{
				IMESEquipmentPropertyType propertyType = classProperty.getEquipmentPropertyType();
				// Presence is checked by property type, while calculatePropertyValueUpdates looks
				// the entity property up by the class property's identifier.
				if (!entity.hasPropertyOfType(propertyType))
				{
					changesMade = true;
					propertiesToBeAdded.add(new AbstractSingleChangeResult.AddedPropertyInfo(propertyType.getIdentifier()));
				}
				else
				{
					boolean willPropertyValueBeUpdated = calculatePropertyValueUpdates(entity, classProperty, propertiesToBeUpdated);
					if (willPropertyValueBeUpdated)
					{
						changesMade = true;
					}
				}
			}

			List<IEqmMassChangeResult.IAddedGraphInfo> graphsToBeAdded = new ArrayList<>();
			List<IEqmMassChangeResult.IReplacedGraphInfo> graphsToBeReplaced = new ArrayList<>();

			List<IMESS88StatusGraphAssignment> graphAssignments = equipmentClass.getStatusGraphAssignments();

			for (IMESS88StatusGraphAssignment graphAssignment : graphAssignments)
			{
				IMESS88StatusGraph classGraph = graphAssignment.getStatusGraph();
				IMESChoiceElement purpose = classGraph.getPurpose();
				// Graphs are matched by purpose: a missing purpose is an addition, an equal graph
				// is left alone, and a different graph is recorded as a replacement holding the
				// old and the new graph.
				if (!entity.hasStatusGraphAssignment(purpose))
				{
					changesMade = true;
					graphsToBeAdded.add(new AbstractSingleChangeResult.AddedGraphInfo(classGraph));
				}
				else
				{
					IMESS88StatusGraph entityGraph = entity.getStatusGraphAssignment(purpose).getStatusGraph();
					if (classGraph.equals(entityGraph))
					{
						LOGGER.info("entity <" + entity.getIdentifier() + "> already has a graph assigned with purpose <" + purpose
								+ "> and which is the same graph ==> nothing to do");
						// nothing to do
					}
					else
					{
						changesMade = true;
						graphsToBeReplaced
								.add(new AbstractSingleChangeResult.ReplacedGraphInfo(entityGraph, classGraph));
					}
				}
			}

			// result for a single entity
			IEqmMassChangeExpectedChanges.IExpectedSingleChangeResult singleChangeResult;
			if (changesMade)
			{
				// The bound check runs only when changes would be made, so a bound entity that
				// needs nothing is reported as no changes necessary; isBound never treats
				// templates as bound.
				if (EqmMassChangeUtility.isBound(entity))
				{
					// The collected property and graph lists are dropped here; a bound entity's
					// result carries the binding message instead.
					singleChangeResult = singleChangeResultFactory.createForSkippedSinceBound(entity);
				}
				else
				{
					singleChangeResult = singleChangeResultFactory.createForSuccess(entity, propertiesToBeAdded, propertiesToBeUpdated,
							graphsToBeAdded, graphsToBeReplaced);
				}
			}
			else
			{
				singleChangeResult = singleChangeResultFactory.createForNoChangesNecessary(entity);
			}

			return singleChangeResult;
		}

		private boolean calculatePropertyValueUpdates(IS88EquipmentEntityBase entity, IMESEquipmentProperty classProperty,
				List<IEqmMassChangeResult.IUpdatedPropertyInfo> propertiesToBeUpdatedInfo)
		{
			IMESEquipmentProperty entityProperty = entity.getProperty(classProperty.getIdentifier());

			boolean willUpdatePropertyValue = false;
			// valueOf throws IllegalArgumentException for a technical type name that is not a
			// constant of the enum; run() catches it, and that aborts the whole calculation, not
			// just this entity.
			EnumEqmPropertyTechnicalType eqmPropertyTechnicalType = EnumEqmPropertyTechnicalType
					.valueOf(classProperty.getEquipmentPropertyType().getTechnicalType());
			switch (eqmPropertyTechnicalType)
			{
				case BOOLEAN:
					if (EqmMassChangeUtility.willBooleanPropertyValueBeUpdated(classProperty, entityProperty))
					{
						willUpdatePropertyValue = true;
					}
					break;
				case STRING:
					if (EqmMassChangeUtility.willStringPropertyValueBeUpdated(classProperty, entityProperty))
					{
						willUpdatePropertyValue = true;
					}
					break;
				case DECIMAL:
					if (EqmMassChangeUtility.willDecimalPropertyValueBeUpdated(classProperty, entityProperty))
					{
						willUpdatePropertyValue = true;
					}
					break;
				case DURATION:
					if (EqmMassChangeUtility.willDurationPropertyValueBeUpdated(classProperty, entityProperty))
					{
						willUpdatePropertyValue = true;
					}
					break;
				// Technical types without a case here are never reported as updated.
				default:
					break;
			}

			if (willUpdatePropertyValue)
			{
				createUpdatedPropertyInfo(entityProperty, classProperty, propertiesToBeUpdatedInfo);
			}

			return willUpdatePropertyValue;
		}

		private void createUpdatedPropertyInfo(IMESEquipmentProperty entityProperty, IMESEquipmentProperty<?> classProperty,
				List<IEqmMassChangeResult.IUpdatedPropertyInfo> propertiesToBeUpdatedInfo)
		{
			// Old value is taken from the entity and new value from the class, both as display
			// strings.
			String entityPropertyValue = entityProperty.getDisplayString();
			String classPropertyValue = classProperty.getDisplayString();
			propertiesToBeUpdatedInfo.add(new AbstractSingleChangeResult.UpdatedPropertyInfo(entityProperty.getIdentifier(),
					entityPropertyValue, classPropertyValue));
		}
	}
}
