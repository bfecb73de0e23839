package com.talvaria.mes.services.batchreport.impl.performance;

import com.talvaria.mes.services.batchreport.ifc.performance.IFastBeanPropertyAccessor;

import java.util.Date;
import java.util.List;

import org.mesa.xml.b2MMLV0600.DateTimeType;
import org.mesa.xml.b2MMLV0600.DescriptionType;
import org.mesa.xml.b2MMLV0600.RecipeElementType;
import org.mesa.xml.b2MMLV0600.RecipeElementTypeType;
import org.mesa.xml.b2MMLV0600AllExtensions.SubreportType;

/**
 * Enumeration of direct runtime phase access fields.
 *
 * @see IFastBeanPropertyAccessor
 *
 */
enum EnumRuntimeRecipeElementType implements IFastBeanPropertyAccessor<RecipeElementType> {

	/**
	 * Returns the bean itself, so the path "me" resolves to the whole recipe element rather than
	 * to one of its fields.
	 */
	ME("me") {
		/**
		 * @param currentBean the rtPhase
		 * @return the rtPhase
		 */
		@Override
		public RecipeElementType getPropertyValue(RecipeElementType currentBean) {
			return currentBean;
		}
	},
	BUILDING_BLOCK_ELEMENT_ID("buildingBlockElementID.stringValue") {
		/**
		 * @param currentBean the rtPhase
		 * @return the buildingBlockElementID
		 */
		@Override
		public String getPropertyValue(RecipeElementType currentBean) {
			// buildingBlockElementID must be set here, because this accessor has no null guard.
			return currentBean.getBuildingBlockElementID().getStringValue();
		}
	},
	DESCRIPTION_STRING_VALUE("description.stringValue") {
		/**
		 * @param currentBean the rtPhase
		 * @return the first description
		 */
		@Override
		public String getPropertyValue(RecipeElementType currentBean) {
			List<DescriptionType> descriptionList = currentBean.getDescriptionList();
			// Only the first description is read. An empty list yields null instead of an
			// IndexOutOfBoundsException.
			return descriptionList.isEmpty() ? null : descriptionList.get(0).getStringValue();
		}
	},
	SUBREPORT_VARIABLE_NAME("subreport.variableName") {
		/**
		 * @param currentBean the rtPhase
		 * @return the subreport variableName
		 */
		@Override
		public String getPropertyValue(RecipeElementType currentBean) {
			SubreportType subreport = currentBean.getSubreport();
			// A missing subreport yields null, so this path can be read on elements that have no
			// subreport.
			return subreport == null ? null : subreport.getVariableName();
		}
	},
	/**
	 * Returns the DateTimeType wrapper itself. START_TIME_DATE_VALUE dereferences it, so for that
	 * path startTime must be non-null.
	 */
	START_TIME_VALUE("startTime") {
		/**
		 * @param currentBean the rtPhase
		 * @return the startTime
		 */
		@Override
		public DateTimeType getPropertyValue(RecipeElementType currentBean) {
			return currentBean.getStartTime();
		}
	},
	START_TIME_DATE_VALUE("startTime.dateValue") {
		/**
		 * @param currentBean the rtPhase
		 * @return the startTime Date
		 */
		@Override
		public Date getPropertyValue(RecipeElementType currentBean) {
			return currentBean.getStartTime().getDateValue();
		}
	},
	COMPLETION_TIME_VALUE("completionTime") {
		/**
		 * @param currentBean the rtPhase
		 * @return the completionTime
		 */
		@Override
		public DateTimeType getPropertyValue(RecipeElementType currentBean) {
			return currentBean.getCompletionTime();
		}
	},
	COMPLETION_TIME_DATE_VALUE("completionTime.dateValue") {
		/**
		 * @param currentBean the rtPhase
		 * @return the completionTime Date
		 */
		@Override
		public Date getPropertyValue(RecipeElementType currentBean) {
			return currentBean.getCompletionTime().getDateValue();
		}
	},
	COMPLETION_TIME_FOR_SORT_DATE_VALUE("completionTimeForSort.dateValue") {
		/**
		 * @param currentBean the rtPhase
		 * @return the completionTime Date or Long.MAX_VALUE if the completionTime date is null
		 */
		@Override
		public Date getPropertyValue(RecipeElementType currentBean) {
			// completionTime itself must be non-null. Only its dateValue may be missing.
			Date dateValue = currentBean.getCompletionTime().getDateValue();
			// Add a default for sorting
			return dateValue == null ? new Date(Long.MAX_VALUE) : dateValue;
		}
	},
	GRAPH_X_POSITION("position.x") {
		/**
		 * @param currentBean the rtPhase
		 * @return the position.x
		 */
		@Override
		public Float getPropertyValue(RecipeElementType currentBean) {
			// Unset positions read as 0f, so this path never yields null.
			if (currentBean.isSetPositionX()) {
				return currentBean.getPositionX();
			} else {
				return 0f;
			}
		}
	},
	GRAPH_Y_POSITION("position.y") {
		/**
		 * @param currentBean the rtPhase
		 * @return the position.y
		 */
		@Override
		public Float getPropertyValue(RecipeElementType currentBean) {
			if (currentBean.isSetPositionY()) {
				return currentBean.getPositionY();
			} else {
				return 0f;
			}
		}
	},
	INSTANCE_COUNT("instanceCount") {
		/**
		 * @param currentBean the rtPhase
		 * @return the instanceCount
		 */
		@Override
		public Integer getPropertyValue(RecipeElementType currentBean) {
			// An unset instanceCount reads as 1, not 0 or null.
			if (currentBean.isSetInstanceCount()) {
				return currentBean.getInstanceCount();
			} else {
				return 1;
			}
		}
	},
	ID_STRING_VALUE("ID.stringValue") {
		/**
		 * @param currentBean the rtPhase
		 * @return the ID
		 */
		@Override
		public String getPropertyValue(RecipeElementType currentBean) {
			return currentBean.getID().getStringValue();
		}
	},
	RECIPE_ELEMENT_TYPE("recipeElementType") {
		/**
		 * @param currentBean the rtPhase
		 * @return the recipe element type
		 */
		@Override
		public RecipeElementTypeType getPropertyValue(RecipeElementType currentBean) {
			return currentBean.getRecipeElementType();
		}
	},
	SUBREPORT_STRING_VALUE("subreport.stringValue") {
		/**
		 * @param currentBean the rtPhase
		 * @return the subreport stringValue
		 */
		@Override
		public String getPropertyValue(RecipeElementType currentBean) {
			SubreportType subreport = currentBean.getSubreport();
			return subreport == null ? null : subreport.getStringValue();
		}
	},
	PROCESSING_TYPE("processingType") {
		/**
		 * @param currentBean the rtPhase
		 * @return the processingType
		 */
		@Override
		public String getPropertyValue(RecipeElementType currentBean) {
			// processingType must be non-null. The result is its toString form, not the enum
			// value.
			return currentBean.getProcessingType().toString();
		}
	},
	BOM_POSITION("BOMPosition") {
		/**
		 * @param currentBean the rtPhase
		 * @return the BOMPosition
		 */
		@Override
		public String getPropertyValue(RecipeElementType currentBean) {
			return currentBean.getBOMPosition();
		}
	},
	SPLIT_POSITION("splitPosition") {
		/**
		 * @param currentBean the rtPhase
		 * @return the splitPosition
		 */
		@Override
		public String getPropertyValue(RecipeElementType currentBean) {
			return currentBean.getSplitPosition();
		}
	},
	PROCEDURE_NAME("procedureName") {
		/**
		 * @param currentBean the rtPhase
		 * @return the procedureName
		 */
		@Override
		public String getPropertyValue(RecipeElementType currentBean) {
			return currentBean.getProcedureName();
		}
	},
	UNIT_PROCEDURE_NAME("unitProcedureName") {
		/**
		 * @param currentBean the rtPhase
		 * @return the unitProcedureName
		 */
		@Override
		public String getPropertyValue(RecipeElementType currentBean) {
			return currentBean.getUnitProcedureName();
		}
	},
	OPERATION_NAME("operationName") {
		/**
		 * @param currentBean the rtPhase
		 * @return the operationName
		 */
		@Override
		public String getPropertyValue(RecipeElementType currentBean) {
			return currentBean.getOperationName();
		}
	},
	PHASE_NAME("phaseName") {
		/**
		 * @param currentBean the rtPhase
		 * @return the phaseName
		 */
		@Override
		public String getPropertyValue(RecipeElementType currentBean) {
			return currentBean.getPhaseName();
		}
	},
	WORK_CENTER_NAME("workcenter") {
		/**
		 * @param currentBean the rtPhase
		 * @return the workcenter
		 */
		@Override
		public String getPropertyValue(RecipeElementType currentBean) {
			return currentBean.getWorkcenter();
		}
	},
	INITIAL_WORK_CENTER("initialWorkcenter") {
		/**
		 * @param currentBean the rtPhase
		 * @return the initialWorkcenter
		 */
		@Override
		public String getPropertyValue(RecipeElementType currentBean) {
			return currentBean.getInitialWorkcenter();
		}
	},
	WAS_SUBLOT_REPLACED("wasSublotReplaced") {
		/**
		 * @param currentBean the rtPhase
		 * @return wasSublotReplaced
		 */
		@Override
		public Boolean getPropertyValue(RecipeElementType currentBean) {
			return currentBean.getWasSublotReplaced();
		}
	},
	PERFORMER_NAME("performer") {
		/**
		 * @param currentBean the rtPhase
		 * @return the performer
		 */
		@Override
		public String getPropertyValue(RecipeElementType currentBean) {
			return currentBean.getPerformer();
		}
	},
	OPERATION_DESCRIPTION("operationDescription") {
		/**
		 * @param currentBean the rtPhase
		 * @return the operationDescription
		 */
		@Override
		public String getPropertyValue(RecipeElementType currentBean) {
			return currentBean.getOperationDescription();
		}
	},
	IS_HIDDEN_IN_EBREPORT("isHiddenInEBReport") {
		/**
		 * @param currentBean the rtPhase
		 * @return isHiddenInEBReport
		 */
		@Override
		public Boolean getPropertyValue(RecipeElementType currentBean) {
			return currentBean.getIsHiddenInEBReport();
		}
	},

	/**
	 * Each new constant needs a distinct access path. Registration keys by path, so a duplicate
	 * silently replaces the earlier accessor.
	 */
	;

	private final String accessPath;

	/**
	 * bmlAccessPath is the dotted expression that MESFastBeanPropertyAccessMappings uses as the
	 * lookup key, e.g. "startTime.dateValue".
	 */
	private EnumRuntimeRecipeElementType(String bmlAccessPath) {
		this.accessPath = bmlAccessPath;
	}

	@Override
	public String getAccessPath() {
		return accessPath;
	}

}
