/*
 * Collects the outcome of an equipment mass change as a list of per-entity results and provides
 * ActualSingleChangeResult, which builds one such result per entity, each tagged with a
 * SingleChangeResultType. Its instance methods implement ISingleChangeResultFactory, so code that
 * takes a factory can produce actual results. Its static methods cover failed locking and rollback
 * after failed validation. Every factory method starts from the private create(entity) and then
 * sets the type and any details. createForProcessingResult wraps the finished list of per-entity
 * results.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.masschange;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeResult;
import com.talvaria.mes.apps.masterdata.impl.data.ValidationMessageUtils;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;

import java.util.ArrayList;
import java.util.List;

public class EqmMassChangeResult implements IEqmMassChangeResult
{
	/**
	 * Starts as an empty list; createForProcessingResult replaces it with the caller's list
	 * reference itself, not a copy.
	 */
	private List<IEqmMassChangeResult.IActualSingleChangeResult> singleResults;



	/**
	 * create for contained results.
	 */
	static IEqmMassChangeResult createForProcessingResult(
			List<IEqmMassChangeResult.IActualSingleChangeResult> singleChangeResults)
	{
		EqmMassChangeResult rv = new EqmMassChangeResult();
		rv.setSingleResults(singleChangeResults);
		return rv;
	}

	/**
	 * constructor.
	 */
	public EqmMassChangeResult()
	{
		singleResults = new ArrayList<>();
	}

	@Override
	public List<IEqmMassChangeResult.IActualSingleChangeResult> getSingleResults()
	{
		// Returns the stored list itself, so changes made through it by a caller alter this
		// result.
		return singleResults;
	}

	/**
	 * set the results after aggregation.
	 */
	private void setSingleResults(List<IEqmMassChangeResult.IActualSingleChangeResult> singleChangeResults)
	{
		this.singleResults = singleChangeResults;
	}

	/**
	 * implementation class for actual changes
	 */
	public static class ActualSingleChangeResult extends AbstractSingleChangeResult
			implements IActualSingleChangeResult, ISingleChangeResultFactory<IActualSingleChangeResult>
	{
		/**
		 * HTML form of the validation messages; only createForRollbackValidationFailed sets it, so
		 * it stays null for every other result type.
		 */
		private String validationErrorMessage;

		/**
		 * Plain-text form of the same messages, with the same rule: null unless the result is a
		 * validation rollback.
		 */
		private String validationTextErrorMessage;



		/**
		 * Stores the four lists as passed; together they record which properties were added or
		 * updated and which status graphs were added or replaced.
		 */
		@Override
		public IEqmMassChangeResult.IActualSingleChangeResult createForSuccess(IS88EquipmentEntityBase entity,
				List<IAddedPropertyInfo> propertiesAddedInfo, List<IUpdatedPropertyInfo> propertiesUpdatedInfo,
				List<IAddedGraphInfo> graphsAddedInfo, List<IReplacedGraphInfo> graphsReplacedInfo)
		{
			ActualSingleChangeResult rv = ActualSingleChangeResult.create(entity);
			rv.setResultType(SingleChangeResultType.PROCESSED_SUCCESSFULLY);
			rv.setAddedPropertiesInfo(propertiesAddedInfo);
			rv.setUpdatedPropertiesInfo(propertiesUpdatedInfo);
			rv.setAddedGraphsInfo(graphsAddedInfo);
			rv.setReplacedGraphsInfo(graphsReplacedInfo);
			return rv;
		}

		@Override
		public IEqmMassChangeResult.IActualSingleChangeResult createForNoChangesNecessary(IS88EquipmentEntityBase entity)
		{
			ActualSingleChangeResult rv = create(entity);
			rv.setResultType(SingleChangeResultType.SKIPPED_NO_CHANGES_NECESSARY);
			return rv;
		}

		@Override
		public IEqmMassChangeResult.IActualSingleChangeResult createForSkippedSinceBound(IS88EquipmentEntityBase entity)
		{
			ActualSingleChangeResult rv = create(entity);
			rv.setResultType(SingleChangeResultType.SKIPPED_BOUND);
			// The cast requires the entity's actual object to be an IMESS88Equipment;
			// getBindingInfoMessage returns an empty string when the equipment does not count as
			// bound.
			rv.setAdditionalInformation(
					EqmMassChangeUtility.getBindingInfoMessage((IMESS88Equipment) entity.getActualObject()));
			return rv;
		}

		@Override
		public IEqmMassChangeResult.IActualSingleChangeResult createForSkippedSinceLocked(IS88EquipmentEntityBase entity)
		{
			ActualSingleChangeResult rv = create(entity);
			rv.setResultType(SingleChangeResultType.SKIPPED_LOCKED);
			// getLockedByInfoMessage acquires a lock only to learn who holds it, and releases it
			// again if it took a new one.
			rv.setAdditionalInformation(EqmMassChangeUtility.getLockedByInfoMessage(entity));
			return rv;
		}

		/**
		 * Static and not part of the factory interface; unlike the skipped cases, it attaches no
		 * additional information.
		 */
		static IEqmMassChangeResult.IActualSingleChangeResult createForLockingNotPossible(IS88EquipmentEntityBase entity)
		{
			ActualSingleChangeResult rv = create(entity);
			rv.setResultType(SingleChangeResultType.LOCKING_FAILED);
			return rv;
		}

		/**
		 * result for changes that were rolled back because the validation failed; keeps the validation messages as
		 * HTML and as plain text.
		 */
		static IEqmMassChangeResult.IActualSingleChangeResult createForRollbackValidationFailed(
				IS88EquipmentEntityBase entity, List<IValidationMessage> validationMessages,
				List<IAddedPropertyInfo> addedPropertiesInfo, List<IUpdatedPropertyInfo> updatedPropertiesInfo,
				List<IAddedGraphInfo> graphsAddedInfo, List<IReplacedGraphInfo> graphsReplacedInfo)
		{
			ActualSingleChangeResult rv = create(entity);
			rv.setResultType(SingleChangeResultType.ROLLBACK_SINCE_VALIDATION_FAILED);
			rv.setAddedPropertiesInfo(addedPropertiesInfo);
			rv.setUpdatedPropertiesInfo(updatedPropertiesInfo);
			rv.setAddedGraphsInfo(graphsAddedInfo);
			rv.setReplacedGraphsInfo(graphsReplacedInfo);
			// The same message list is converted twice, once to HTML and once to plain text, so
			// both getters return the same content in two formats.
			rv.setValidationErrorMsg(ValidationMessageUtils.convertToHTMLValidationText(validationMessages));
			rv.setValidationTextErrorMsg(ValidationMessageUtils.convertToValidationText(validationMessages));
			return rv;
		}

		/**
		 * Sets only the affected entity; result type and details stay unset until the calling
		 * factory method sets them.
		 */
		private static ActualSingleChangeResult create(IS88EquipmentEntityBase entity)
		{
			ActualSingleChangeResult rv = new ActualSingleChangeResult();
			rv.setAffectedEntity(entity);
			return rv;
		}

		@Override
		public String getValidationErrorMsg()
		{
			return this.validationErrorMessage;
		}

		/**
		 * @param validationErrorMsg the validationErrorMsg to set
		 */
		private void setValidationErrorMsg(String validationErrorMsg)
		{
			this.validationErrorMessage = validationErrorMsg;
		}

		@Override
		public String getValidationTextErrorMsg()
		{
			return this.validationTextErrorMessage;
		}

		/**
		 * @param validationTextErrorMessage the validationTextErrorMessage to set
		 */
		private void setValidationTextErrorMsg(String validationTextErrorMessage)
		{
			this.validationTextErrorMessage = validationTextErrorMessage;
		}
	}
}
