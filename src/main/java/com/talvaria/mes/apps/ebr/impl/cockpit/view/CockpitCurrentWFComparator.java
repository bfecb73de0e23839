/*
 * Orders cockpit items for the current-workflow view by walking a fixed hierarchy of levels and
 * handing each level to a pluggable add-on comparator held in comparatorAddOn. For each item, the
 * private getters derive the top-level item, top-level type, recipe procedure, unit procedure,
 * operation, operation runtime template and runtime operation from the item's concrete interface.
 * They return null where the item has no such level. compare asks the add-on about one level at a
 * time and stops at the first non-zero answer, so the add-on alone decides direction and null
 * handling. configureCockpitItemComparator swaps the add-on, and with it the sort order, between
 * comparisons.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.view;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ILegacyWorkflowCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRelatedCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRtTemplateCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtUnitProcedureCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.view.CockpitTopLevelItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.view.CockpitTopLevelItem.TopLevelType;
import com.talvaria.mes.apps.ebr.ifc.cockpit.view.ICockpitCurrentWFComparator;
import com.talvaria.mes.apps.ebr.ifc.cockpit.view.ICockpitItemComparator;
import com.talvaria.mes.apps.ebr.ifc.cockpit.view.ICockpitItemComparatorByStartTime;
import com.talvaria.mes.commons.base.ifc.ToggleList;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.SortOrder;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Arrays;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE",
                    justification = "serializability not supported")
public class CockpitCurrentWFComparator implements ICockpitCurrentWFComparator {

   private static final Log LOGGER = LogFactory.getLog(CockpitCurrentWFComparator.class);
   
   /**
    * The zero result of the Comparator contract; any other value from a level ends the comparison
    * at that level.
    */
   private static final int CMP_EQUAL = 0;
   
   /**
    * These are the two candidate comparator types the initial add-on is drawn from. This field
    * must stay declared above comparatorAddOn, because field initializers run in textual order and
    * comparatorAddOn reads it.
    */
   private ToggleList<Class<? extends ICockpitItemComparator>> comparatorClasses =
         new ToggleList<>(Arrays.asList(ICockpitItemComparator.class, ICockpitItemComparatorByStartTime.class));

   /**
    * The initial add-on is created by ObjectFactory from the class that toggle() returns out of
    * comparatorClasses, and no sort order is set on it here. It stays in use until
    * configureCockpitItemComparator replaces it.
    */
   private ICockpitItemComparator comparatorAddOn = (ICockpitItemComparator) ObjectFactory.getInstance().createObject(comparatorClasses.toggle(),null,null);
   
   /**
    * Each call builds a fresh add-on through ObjectFactory and drops the previous one, so any
    * state it held is lost. The sort order is applied to the new instance right after it is
    * created.
    */
   @Override
   public void configureCockpitItemComparator(final Class<? extends ICockpitItemComparator> comparatorClass, final SortOrder sortOrder) {
	   // configures the add-on comparator

      if (LOGGER.isDebugEnabled()) {
         // The guard keeps String.format and both baseName calls from running when debug logging
         // is off.
         LOGGER.debug(String.format("<sort-cmp> Comparator configuration %s: %s, %s",
               baseName(getClass().getTypeName()), baseName(comparatorClass.getTypeName()), sortOrder.toString()));
      }
      comparatorAddOn = (ICockpitItemComparator) ObjectFactory.getInstance().createObject(comparatorClass,null,null);
      comparatorAddOn.setSortOrder(sortOrder);
   }

   /**
    * Reports the sort order of whichever add-on is current, so the value changes after each
    * configureCockpitItemComparator call.
    */
   public SortOrder getCurrentSortOrder() {
      return comparatorAddOn.getSortOrder();
   }

   /**
    * Returns the runtime class of the current add-on instance as ObjectFactory produced it.
    */
   public Class<? extends ICockpitItemComparator> getCurrentComparator() {
      return comparatorAddOn.getClass();
   }

	@Override
	public int compare(final ICockpitItem cockpitItem1, final ICockpitItem cockpitItem2) {
		// The items are compared level by level (top-level item, top-level type, procedure,
		// unit procedure, operation, operation template, runtime operation);
		// the first level that differs decides.
		//
		// The classification into order-related and non-order-related is done at runtime.
		// (This classification depends on the flag 'belongsToWorkflow' of the procedure of each IMESUnitProcedure.)
      
		final CockpitTopLevelItem topLevelItem1 = getTopLevelItem(cockpitItem1);
		final CockpitTopLevelItem topLevelItem2 = getTopLevelItem(cockpitItem2);

		// The add-on compares the derived top-level items first; a non-zero result is returned as
		// is, and none of the deeper levels are derived.
		int cmp = comparatorAddOn.compareTopLevelItem(topLevelItem1, topLevelItem2);
		if (cmp != CMP_EQUAL) {
			return cmp;
		}

		// This level is reached only when the top-level items compare equal. Example: item 1's
		// unit procedure sits in a procedure whose belongsToWorkflow flag is true, and item 2's in
		// one where it is false. The types are then NON_ORDER_RELATED and ORDER_RELATED, and
		// compareTopLevelType decides.
		final TopLevelType topLevelType1 = getTopLevelType(cockpitItem1);
		final TopLevelType topLevelType2 = getTopLevelType(cockpitItem2);

		cmp = comparatorAddOn.compareTopLevelType(topLevelType1, topLevelType2);
		if (cmp != CMP_EQUAL) {
			return cmp;
		}

		// From here on either argument can be null, for instance the procedure of an item with no
		// unit procedure, so each add-on method receives nulls on either side.
		final IMESProcedure procedure1 = getProcedure(cockpitItem1);
		final IMESProcedure procedure2 = getProcedure(cockpitItem2);

		cmp = comparatorAddOn.compareProcedure(procedure1, procedure2);
		if (cmp != CMP_EQUAL) {
			return cmp;
		}

		final IMESUnitProcedure unitProcedure1 = getUnitProcedure(cockpitItem1);
		final IMESUnitProcedure unitProcedure2 = getUnitProcedure(cockpitItem2);

		cmp = comparatorAddOn.compareUnitProcedure(unitProcedure1, unitProcedure2);
		if (cmp != CMP_EQUAL) {
			return cmp;
		}

		final IMESOperation operation1 = getOperation(cockpitItem1);
		final IMESOperation operation2 = getOperation(cockpitItem2);

		cmp = comparatorAddOn.compareOperation(operation1, operation2);
		if (cmp != CMP_EQUAL) {
			return cmp;
		}

		final IMESOperationRtTemplate operationRtTemplate1 = getOperationRtTemplate(cockpitItem1);
		final IMESOperationRtTemplate operationRtTemplate2 = getOperationRtTemplate(cockpitItem2);

		cmp = comparatorAddOn.compareOperationRtTemplate(operationRtTemplate1, operationRtTemplate2);
		if (cmp != CMP_EQUAL) {
			return cmp;
		}

		final IMESRtOperation rtOperation1 = getRtOperation(cockpitItem1);
		final IMESRtOperation rtOperation2 = getRtOperation(cockpitItem2);

		// This is the last level, and its result is returned directly, so 0 here means the items
		// sort as equal.
		return comparatorAddOn.compareRtOperation(rtOperation1, rtOperation2);
	}

	/**
	 * Builds the CockpitTopLevelItem from the item's type, recipe unit procedure, order step,
	 * runtime procedure and its own runtime object. The instanceof checks run in this order, so an
	 * item matching more than one interface takes the first branch.
	 */
	private CockpitTopLevelItem getTopLevelItem(final ICockpitItem cockpitItem) {
		final TopLevelType topLevelType = getTopLevelType(cockpitItem);
		final IMESRtProcedure rtProcedure = getRtProcedure(cockpitItem);
		final IMESUnitProcedure unitProcedure = getUnitProcedure(cockpitItem);

		if (cockpitItem instanceof IRtUnitProcedureCockpitItem) {
			final IRtUnitProcedureCockpitItem itemAsRtUnitProcedureCockpitItem = (IRtUnitProcedureCockpitItem) cockpitItem;
			return CockpitTopLevelItem.create(topLevelType, unitProcedure, itemAsRtUnitProcedureCockpitItem.getOrderStep(), rtProcedure, itemAsRtUnitProcedureCockpitItem.getRtUnitProcedure());
		} 
		else if (cockpitItem instanceof IRtOperationCockpitItem) {
			final IRtOperationCockpitItem itemAsRtOperationCockpitItem = (IRtOperationCockpitItem) cockpitItem;
			return CockpitTopLevelItem.create(topLevelType, unitProcedure, itemAsRtOperationCockpitItem.getOrderStep(), rtProcedure, itemAsRtOperationCockpitItem.getRtOperation());
		} 
		else if (cockpitItem instanceof IOperationRtTemplateCockpitItem) {
			final IOperationRtTemplateCockpitItem itemAsOperationRtTemplateCockpitItem = (IOperationRtTemplateCockpitItem) cockpitItem;
			return CockpitTopLevelItem.create(topLevelType, unitProcedure, itemAsOperationRtTemplateCockpitItem.getOrderStep(), rtProcedure, itemAsOperationRtTemplateCockpitItem.getOperationRtTemplate());
		} 
		else {
			// Any item that is none of the three runtime kinds must be an
			// ILegacyWorkflowCockpitItem, otherwise this cast throws ClassCastException.
			return CockpitTopLevelItem.createLegacyItem((ILegacyWorkflowCockpitItem) cockpitItem, cockpitItem.getLocalizedName());
		}
	}

	private TopLevelType getTopLevelType(final ICockpitItem cockpitItem) {
		return getTopLevelType(getUnitProcedure(cockpitItem));
	}
	
	/**
	 * A null unit procedure yields LEGACY_RELATED; getUnitProcedure returns null for items of none
	 * of its three kinds. Otherwise the unit procedure's parent must be non-null, and its
	 * belongsToWorkflow flag gives NON_ORDER_RELATED when true and ORDER_RELATED when false.
	 */
	private TopLevelType getTopLevelType(final IMESUnitProcedure up) {
		if (up != null) {
			if (up.getParent().belongsToWorkflow()) {
				return TopLevelType.NON_ORDER_RELATED;
			}
			return TopLevelType.ORDER_RELATED;
		}
		return TopLevelType.LEGACY_RELATED;
	}

	/**
	 * Returns the parent of the runtime unit procedure, or null when getRtUnitProcedure finds none
	 * for the item.
	 */
	private IMESRtProcedure getRtProcedure(final ICockpitItem cockpitItem) {
		final IMESRtUnitProcedure rtUnitProcedure = getRtUnitProcedure(cockpitItem);
		if (rtUnitProcedure != null) {
			return rtUnitProcedure.getParent();
		}
		return null;
	}

	/**
	 * Reaches the runtime unit procedure from whichever runtime object the item holds: a runtime
	 * operation's parent, the item's own one, or the template's. Any other item gives null.
	 */
	private IMESRtUnitProcedure getRtUnitProcedure(final ICockpitItem cockpitItem) {
		if (cockpitItem instanceof IRtOperationCockpitItem) {
			return ((IRtOperationCockpitItem) cockpitItem).getRtOperation().getParent();
		} else if (cockpitItem instanceof IRtUnitProcedureCockpitItem) {
			return ((IRtUnitProcedureCockpitItem) cockpitItem).getRtUnitProcedure();
		} else if (cockpitItem instanceof IOperationRtTemplateCockpitItem) {
			return ((IOperationRtTemplateCockpitItem) cockpitItem).getOperationRtTemplate().getRtUnitProcedure();
		}
		return null;
	}
	
	private IMESProcedure getProcedure(final ICockpitItem cockpitItem) {
		final IMESUnitProcedure unitProcedure = getUnitProcedure(cockpitItem);
		if (unitProcedure != null) {
			return unitProcedure.getParent();
		}
		return null;
	}

	/**
	 * Resolves the recipe unit procedure. A runtime operation goes through its runtime unit
	 * procedure, an operation-related item uses its recipe operation's parent, and a runtime unit
	 * procedure item uses its own link. IRtOperationCockpitItem is tested first, so an item that
	 * is also operation-related takes the runtime path.
	 */
	private IMESUnitProcedure getUnitProcedure(final ICockpitItem cockpitItem) {
		if (cockpitItem instanceof IRtOperationCockpitItem) {
			return ((IRtOperationCockpitItem) cockpitItem).getRtOperation().getParent().getUnitProcedure();
		} 
		else if (cockpitItem instanceof IOperationRelatedCockpitItem) {
			return ((IOperationRelatedCockpitItem) cockpitItem).getOperation().getParent();
		} 
		else if (cockpitItem instanceof IRtUnitProcedureCockpitItem) {
			return ((IRtUnitProcedureCockpitItem) cockpitItem).getRtUnitProcedure().getUnitProcedure();
		} 
		return null;
	}
	
	/**
	 * Only operation-related items have a recipe operation and an operation runtime template;
	 * every other item gives null here and in getOperationRtTemplate.
	 */
	private IMESOperation getOperation(final ICockpitItem cockpitItem) {
		if (cockpitItem instanceof IOperationRelatedCockpitItem) {
			return ((IOperationRelatedCockpitItem) cockpitItem).getOperation();
		} 
		return null;
	}
	
	private IMESOperationRtTemplate getOperationRtTemplate(final ICockpitItem cockpitItem) {
		if (cockpitItem instanceof IOperationRelatedCockpitItem) {
			return ((IOperationRelatedCockpitItem) cockpitItem).getOperationRtTemplate();
		} 
		return null;
	}
	
	/**
	 * This is non-null only for runtime operation items, so for other pairs the last level
	 * compares nulls.
	 */
	private IMESRtOperation getRtOperation(final ICockpitItem cockpitItem) {
		if (cockpitItem instanceof IRtOperationCockpitItem) {
			return ((IRtOperationCockpitItem) cockpitItem).getRtOperation();
		} 
		return null;
	}
	
	/**
	 * Strips the package for log output; for example, a.b.Foo becomes Foo. Because of the > 0
	 * test, a name without a dot, or whose last dot is at index 0, is returned unchanged, and null
	 * yields a marker text.
	 */
	private String baseName(String typeName) {
		if (typeName == null) {
			return "--- typeName is null ---";
		} else {
			final int lastIndexOf = typeName.lastIndexOf(".");
			if (lastIndexOf > 0) {
				return typeName.substring(lastIndexOf + 1);
			}
		}
		return typeName;
	}
}
