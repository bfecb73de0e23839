/*
 * Translates a user-defined filter (search constraints, sort constraints, nested sub-filters, row
 * limit, distinct flag) into a platform Filter that can run the query. The entry point
 * fillConstraintValuesInFilter applies the row settings, then fillMESfilterInPCfilter walks the
 * user filter recursively: it builds and attaches nested filters first, then adds plain, fixed,
 * state-machine and date-equality constraints, then sort orders. containsSearchBy keeps a second
 * constraint with the same operator on the same attribute from being added.
 * resetConstraintValuesInFilter and restoreConstraintValuesInFilter are a pair that share a list
 * of saved operators, filled and read in the same depth-first order. A further helper deletes
 * every stored user filter linked to a given named filter.
 */
package com.talvaria.mes.clientfw.pmc.impl.filters;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DCInstanceFilter;
import com.datasweep.compatibility.client.DataDictionaryElement;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.FilterSearchConstraint;
import com.datasweep.compatibility.client.FilterSupport;
import com.datasweep.compatibility.client.NamedFilter;
import com.datasweep.compatibility.client.ObjectStateFilter;
import com.datasweep.compatibility.client.StateProxyFilter;
import com.datasweep.compatibility.client.SubFilter;
import com.datasweep.compatibility.manager.ServerImpl;
import com.talvaria.mes.clientfw.commons.ifc.filters.DateTimeUtility;
import com.talvaria.mes.clientfw.commons.ifc.filters.FilterConstraintUtility;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSearchConstraints;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSortConstraints;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilterFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MESUserFilterToNamedFilter {
	

	private MESUserFilterToNamedFilter() {
		
	}
	

	/**
	 * Builds an empty platform filter for the object type; application table rows also need the
	 * table definition name, which other types ignore.
	 */
	public static Filter createPCFilter(short objType, String atDefName) {

		
		ServerImpl server =	PCContext.getServerImpl();
		Filter filter;

		// 64: application table row objects need an ATRowFilter
		if(objType == 64){
			filter = new ATRowFilter(server,atDefName);
		}else{
			filter = FilterSupport.createFilter(objType, server);

		}
		
		return filter;
	}
	
	private static void forCurrentState(Filter pcFilter,String fsmRelationshipName, String cmpVal, boolean cmpEqual) {

		//get real filter to right location(for atfilter or not)
		if (pcFilter.getClass() == ATRowFilter.class){
			String subAttributeIdentifier = null;
			String attributeIdentifier = null;
			int sepIndex = fsmRelationshipName.indexOf(":");
			
			// Only a colon after the first character counts as a separator: "status:proxy" gives
			// attribute "status" and sub-attribute "proxy", while ":proxy" or "status" keeps the
			// whole text as the attribute and falls back to the default sub-attribute.
			if(sepIndex > 0){
				attributeIdentifier = fsmRelationshipName.substring(0,sepIndex);
				subAttributeIdentifier = fsmRelationshipName.substring(sepIndex+1 ,fsmRelationshipName.length());
			}else
			{
				attributeIdentifier = fsmRelationshipName;
				subAttributeIdentifier ="X_stateProxy";
			}

			//add sub filter
			StateProxyFilter stateProxyFilter = new StateProxyFilter(PCContext.getServerImpl());
			if(cmpEqual)
				stateProxyFilter.forCurrentStateEqualTo(attributeIdentifier, cmpVal);
			else
				stateProxyFilter.forCurrentStateNotEqualTo(attributeIdentifier, cmpVal);

			pcFilter.addSearchForSubFilter(subAttributeIdentifier, (short)7, (short)2, null, (short)2, stateProxyFilter);

		}else{
			pcFilter.addSearchForSubFilter((short)2, (short)2, (short)11,getObjectStateFilter(pcFilter,fsmRelationshipName,cmpVal,cmpEqual));

		}

	}

	/**
	 * Restricts object states to the parent filter's object type, so states of other types with
	 * the same relationship name do not match.
	 */
	private static ObjectStateFilter getObjectStateFilter(Filter pcFilter,String fsmRelationshipName,String cmpVal, boolean cmpEqual){
		String realFsmRelShipName = FilterConstraintUtility.getRealFsmRelShipName(fsmRelationshipName);		
		ObjectStateFilter objectStateFilter = new ObjectStateFilter(pcFilter.getServer());
		objectStateFilter.forObjectTypeEqualTo(pcFilter.getObjectType());
		if(cmpEqual)
			objectStateFilter.forStateEqualTo(realFsmRelShipName, cmpVal);
		else
			objectStateFilter.forStateNotEqualTo(realFsmRelShipName, cmpVal);
		return objectStateFilter;
	}
	
	/**
	 * Reports whether the filter already has a constraint on this attribute with the given
	 * relation, so callers can avoid adding duplicates. Attribute code 1, code 17 on a
	 * DCInstanceFilter and code 7 on an ATRowFilter are looked up by identifier string; all other
	 * codes are looked up by the numeric attribute.
	 */
	private static boolean containsSearchBy(Filter pcFilter, String attributeIdentifier, short attribute, short cmpOp) {

		boolean useAttributeIdentifier = false;
		if ((attribute == 1 || 
				(pcFilter instanceof DCInstanceFilter && attribute == 17)) || 
				(pcFilter instanceof ATRowFilter && attribute == 7) 
				) {
			useAttributeIdentifier = true;
		}

		List filterSearchForList;
		if (useAttributeIdentifier) {
			filterSearchForList = pcFilter.getSearchBy(attributeIdentifier);
		} else {
			filterSearchForList = pcFilter.getSearchBy(attribute);
		}

		// A null result means no constraint exists yet for this attribute.
		if (filterSearchForList == null) {
			return false;
		}

		for (Iterator iterator = filterSearchForList.iterator(); iterator.hasNext(); ) {
			FilterSearchConstraint filterSearchConstraint = (FilterSearchConstraint) iterator.next();
			if (filterSearchConstraint.getRelation() == cmpOp) {
				return true;
			}
		}

		return false;
	}

	/**
	 * True only for operator 1 (which the state branch also treats as equality) with a compare
	 * value that DateTimeUtility accepts for the attribute's data dictionary element.
	 */
	private static boolean isEqualDateTime(IMESUFSearchConstraints mesSC){
		//==
		if (mesSC.getComparisonOperator().shortValue() != 1) {
			return false;
		}

		//isEqualTime
		DataDictionaryElement dataDictElementData = mesSC.getDataDictionaryElement();
		Object value = mesSC.getCompareValue();
		return DateTimeUtility.isValidDateTime(value,dataDictElementData);

	}
	
	/**
	 * Turns an equality on a date/time value into a pair of constraints: operator 6 with the
	 * entered value and operator 7 with the value rounded by DateTimeUtility. Each half is skipped
	 * on its own if a constraint with that operator already exists.
	 */
	private static void addTimeInterval(Filter pcFilter, IMESUFSearchConstraints mesSC){
		
		String attributeIdentifier = mesSC.getAttributeIdentifier();
		short attribute = mesSC.getAttribute().shortValue();
		if (!containsSearchBy(pcFilter, attributeIdentifier, attribute, (short)6)) {
			pcFilter.addSearchBy(attributeIdentifier, attribute, (short)6, mesSC.getValues());
		}
		if (!containsSearchBy(pcFilter, attributeIdentifier, attribute, (short)7)) {
			Object value = mesSC.getCompareValue();
			Object lastValue = DateTimeUtility.roundDateTimeValue(value, mesSC.getDataDictionaryElement());
			pcFilter.addSearchBy(attributeIdentifier, attribute, (short)7, lastValue);
		}
	}

	/**
	 * Drops a constraint when its operator is COMPARE_OPERATOR_ALL, or when its value is null or
	 * empty and the operator is neither 1 nor 3. For example, an empty value with operator 2 is
	 * ignored, but an empty value with operator 1 is kept.
	 */
	private static boolean ignoreConstraint(String cmpVal, short cmpOp){
		if (FilterConstraintUtility.COMPARE_OPERATOR_ALL == cmpOp) {
			return true;
		}else {
			//parameter not filled and not unimportant
			boolean keyEmpty = StringUtils.isEmpty(cmpVal) && cmpOp != 1;
			if (keyEmpty && cmpOp != 3) {
				return true;
			}else
			{
				return false;
			}
		}
	}	
	
	/**
	 * Returns how many constraints were added; a date-equality interval counts as two.
	 */
	private static int fillSearchConstraintValues(List<IMESUFSearchConstraints> mesSearchConstraints, Filter pcFilter) {
		int addCount = 0;
		for (IMESUFSearchConstraints mesSC : mesSearchConstraints) {
			String attributeIdentifier = mesSC.getAttributeIdentifier();
			short attribute = mesSC.getAttribute().shortValue();
			short cmpOp = mesSC.getComparisonOperator().shortValue();

			//for subfilter
			IMESUFUserFilter subFilter = mesSC.getSubFilter();
			// Sub-filter constraints are attached by fillMESfilterInPCfilter before this method
			// runs.
			if ( subFilter != null ) {
				continue;
			}
			
			// Fixed constraints bypass ignoreConstraint and take their value from the original
			// stored constraint, not from the user-entered value.
			if(mesSC.isFixed()) {
				if(!containsSearchBy(pcFilter, attributeIdentifier, attribute, cmpOp)) {
					pcFilter.addSearchBy(attributeIdentifier, attribute, cmpOp, mesSC.getOriginalSearchConstraint().getValue());
					addCount++;
				}
			} else {
				
				String cmpVal = mesSC.getValues();
				boolean addToPCFilter = !ignoreConstraint(cmpVal,cmpOp) && !containsSearchBy(pcFilter, attributeIdentifier, attribute, cmpOp);
				
				if (!addToPCFilter) {
					continue;
				} else if (mesSC.isFsmStatus()) {
					// State-machine constraints are turned into state sub-filters; operator 1
					// selects equal-to, and any other operator selects not-equal-to.
					forCurrentState(pcFilter, attributeIdentifier, cmpVal, cmpOp == 1);
					addCount++;
				} else if(isEqualDateTime(mesSC)) {
					addTimeInterval(pcFilter, mesSC);
					addCount+=2;
				} else {
					Object compareValues = mesSC.getCompareValue();
					// Array compare values are passed through whole, and anything else is passed
					// as the string value.
					if (compareValues instanceof Object[]) {
						pcFilter.addSearchBy(attributeIdentifier, attribute, cmpOp, compareValues);
					} else {
						pcFilter.addSearchBy(attributeIdentifier, attribute, cmpOp, cmpVal);
					}
					addCount++;
				}
			}
		}

		return addCount;
	}

	/**
	 * Adds only enabled sort constraints, in list order, and returns how many were added.
	 */
	private static int fillSortConstraintValues(List<IMESUFSortConstraints> sortConstraints, Filter pcFilter) {
		int addCount = 0;
		for(IMESUFSortConstraints mesSOC : sortConstraints) {
			if(mesSOC.getEnabled()) {
				pcFilter.addOrderBy(mesSOC.getAttributeIdentifier(), mesSOC.getAttribute().shortValue(), mesSOC.getSortOrder().shortValue());
				addCount++;
			}
		}
		return addCount;
	}

	/**
	 * Links the nested filter through the parent attribute and operator plus the sub-attribute
	 * recorded on the original constraint's sub-filter.
	 */
	private static void addPcSubFilter(Filter pcFilter, Filter subPcFilter,IMESUFSearchConstraints mesObjectSC) {
		String attributeIdentifier = mesObjectSC.getAttributeIdentifier();
		short attribute = mesObjectSC.getAttribute().shortValue();
		short cmpOp = mesObjectSC.getComparisonOperator().shortValue();
		SubFilter osc = mesObjectSC.getOriginalSearchConstraint().getSubFilter();
		pcFilter.addSearchForSubFilter(attributeIdentifier, attribute, cmpOp, osc.getAttributeIdentifier(), osc.getAttribute(), subPcFilter);
	}

	/**
	 * Returns true when this level contributed at least one constraint. Nested filters are built
	 * depth-first with level + 1, and each one is attached only if it returns true.
	 */
	private static boolean fillMESfilterInPCfilter(IMESUFUserFilter mesFilter, Filter pcFilter, int level) {
		int foundConstraints = 0;

		List<IMESUFSearchConstraints> mesSearchConstraints = mesFilter.getSearchConstraints();

		for(IMESUFSearchConstraints mesOSConstraints : mesSearchConstraints) {
			IMESUFUserFilter mesSubFilter = mesOSConstraints.getSubFilter();
			if (mesSubFilter != null) {
				Filter pcfilter0 = MESUserFilterToNamedFilter.createPCFilter(mesSubFilter.getObjectType().shortValue(),
						 mesOSConstraints.getOriginalSearchConstraint().getSubFilter().getFilter().getObjectIdentifier());
				boolean filledFilter = fillMESfilterInPCfilter(mesSubFilter, pcfilter0, level + 1);
				Boolean useFilter = new Boolean(filledFilter);
				if(useFilter.booleanValue()) {
					addPcSubFilter(pcFilter, pcfilter0, mesOSConstraints);
					foundConstraints++;
				}
			}
		}

		foundConstraints += fillSearchConstraintValues(mesSearchConstraints, pcFilter);
		int sortConstraints = fillSortConstraintValues(mesFilter.getSortConstraints(), pcFilter);
		// Sort orders are still added at nested levels, but only the top level counts them, so a
		// nested filter with sort orders and no search constraints is not attached.
		if(level == 0) {
			foundConstraints += sortConstraints;
		}
		
		return foundConstraints > 0;
	}


	/**
	 * A null user filter leaves the platform filter untouched. Otherwise the row limit defaults to
	 * 100 unless the user filter gives its own.
	 */
	protected static void fillConstraintValuesInFilter(IMESUFUserFilter mesFilter, Filter pcFilter) {
		int maxRows = 100;
		if(null != mesFilter) {
			if(mesFilter.getNumberOfRows() != null) {
				maxRows = mesFilter.getNumberOfRows().intValue();
			}
			pcFilter.setMaxRows(maxRows);

			if(mesFilter.getDistinctOnly() !=null) {
				pcFilter.setDistinctOnly(mesFilter.getDistinctOnly());
			}

			fillMESfilterInPCfilter(mesFilter,pcFilter,0);
		}
	}
	
	/**
	 * Appends the operator of each non-fixed, non-sub-filter constraint to the list in depth-first
	 * order, then sets that constraint to COMPARE_OPERATION_ALL. Fixed constraints keep their
	 * operators and add no list entry.
	 */
	protected static void resetConstraintValuesInFilter(IMESUFUserFilter mesFilter, List<Long>currentComparisonOperators) {
		List<IMESUFSearchConstraints> mesSearchConstraints = mesFilter.getSearchConstraints();
		int isize = mesSearchConstraints.size();
		for (int i = 0; i < isize; i++) {
			MESUFSearchConstraints mesUFSearchCriterias = (MESUFSearchConstraints) mesSearchConstraints.get(i);
			IMESUFUserFilter nestedUserFilter = mesUFSearchCriterias.getSubFilter();
			if (null != nestedUserFilter) {
				resetConstraintValuesInFilter(nestedUserFilter, currentComparisonOperators);
			} else if (!mesUFSearchCriterias.isFixed()) {
				currentComparisonOperators.add(mesUFSearchCriterias.getComparisonOperator());
				mesUFSearchCriterias.setComparisonOperator(FilterConstraintUtility.COMPARE_OPERATION_ALL);
			}
		}
	}
	
	//Traverse the UserFilter structure and set the comparisonOperators back to the values saved by resetConstraintValuesInFilter.
	protected static int restoreConstraintValuesInFilter(IMESUFUserFilter mesFilter, List<Long> currentComparisonOperators, int i) {
		// Reads saved operators from index i onward, in the same depth-first order reset used, and
		// returns the next unread index to the caller. A top-level call starts at 0 with the list
		// that reset filled, and the constraint structure must be unchanged in between.
		int idx = i;
		List<IMESUFSearchConstraints> s = mesFilter.getSearchConstraints();
		int size = s.size();
		for (int j = 0; j < size; j++) {
			MESUFSearchConstraints userFilterSearchCriteria = (MESUFSearchConstraints) s.get(j);
			IMESUFUserFilter nestedUserFilter = userFilterSearchCriteria.getSubFilter();
			if (null != nestedUserFilter) {
				idx = restoreConstraintValuesInFilter(nestedUserFilter, currentComparisonOperators, idx);
			} else if (!userFilterSearchCriteria.isFixed()) {
				userFilterSearchCriteria.setComparisonOperator(currentComparisonOperators.get(idx));
				idx++;
			}
		}
		return idx;
	}	
	
	/**
	 * Finds the stored user filters linked to the named filter, deletes each through
	 * MESUserFilterManager, and returns how many were found.
	 */
	protected static int deleteAllUserFiltersForNamedFilter(NamedFilter masterFilter) throws DatasweepException {

		IMESUFUserFilterFilter ufFilter = new MESUFUserFilterFilter();
		ufFilter.forNamedFilterEqualTo(masterFilter);
		List<IMESUFUserFilter> userFilterWithFilterIds = ufFilter.getFilteredObjects();
		int size = userFilterWithFilterIds.size();
		for(IMESUFUserFilter userFilterWithFilterId : userFilterWithFilterIds) {
			MESUserFilterManager.doDeleteUserFilter(userFilterWithFilterId);
		}
		return size;
	}

}
