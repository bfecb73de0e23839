package com.talvaria.mes.clientfw.pmc.impl.filters;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.FilterSearchConstraint;
import com.datasweep.compatibility.client.MasterRecipeFilter;
import com.datasweep.compatibility.client.ProcessOrderFilter;
import com.datasweep.compatibility.client.ReportFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IConfidentialObjectFilterService;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.security.ifc.IConfidentialObjectAccessPrivilegeService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Service that modifies PC filters for confidential objects by granting access
 * to chosen confidential objects.
 */
public class ConfidentialObjectFilterService implements IConfidentialObjectFilterService {

   /**
    * Keyed by filter class plus AT definition name. UDA registrations store a null name, so they
    * hold one entry per filter class. Registering the same key again replaces the earlier entry.
    */
   private final Map<ConfidentialObjectFilterColumnKey, ConfidentialObjectFilterColumnValue> filterColumnNamesForATDefinitions;

   public ConfidentialObjectFilterService() {
      filterColumnNamesForATDefinitions = new HashMap<>();

      registerFilterColumnForUDADefiniton(
            MasterRecipeFilter.class,
            "X_accPrivConfidentialObject");

      // For process orders, the constraint goes into the nested sub filter with this object type,
      // not into the top-level filter.
      registerFilterColumnForUDADefiniton(
            ProcessOrderFilter.class,
            "X_accPrivConfidentialObject",
            Short.valueOf((short) 112));

      registerFilterColumnForUDADefiniton(
            ReportFilter.class,
            "X_accPrivConfidentialObject");
   }

   /**
    * Registration of GUI object classes that have a standard confidential object definition.
    * @param filterClass filter class on object
    * @param udaFilterColumnName name of column on which the UDA AP key has to be searched for
    */
   public final synchronized void registerFilterColumnForUDADefiniton(Class<? extends Filter> filterClass,
                                                                      String udaFilterColumnName) {
      // A null sub filter type means the constraint is added to the top-level filter itself.
      registerFilterColumnForUDADefiniton(filterClass, udaFilterColumnName, null);
   }

   /**
    * Registration of GUI object classes that have a standard confidential object definition. The confidential
    * object has to be searched in a sub filter. The method searches for the sub filter object by the type
    * given to this method.
    * @param filterClass filter class on object
    * @param udaFilterColumnName name of column on which the UDA AP key has to be searched for
    * @param objectTypeOfSubfilterToModify defines the object type of the filter which has to be modified
    */
   public final synchronized void registerFilterColumnForUDADefiniton(Class<? extends Filter> filterClass,
                                                                      String udaFilterColumnName,
                                                                      Short objectTypeOfSubfilterToModify) {
      ConfidentialObjectFilterColumnKey key = new ConfidentialObjectFilterColumnKey(filterClass);
      // UDA registrations always use filter attribute 1; AT registrations use 7.
      ConfidentialObjectFilterColumnValue value = new ConfidentialObjectFilterColumnValue(
            (short) 1, udaFilterColumnName, objectTypeOfSubfilterToModify);
      filterColumnNamesForATDefinitions.put(key, value);
   }

   /**
    * Registration of an application table that is assigned to a confidential object and has its own confidential object definition.
    * @param atDefinitionName AT definition name on object
    * @param atFilterColumnName column on which the AT KEY has to be searched for
    */
   public synchronized void registerFilterColumnForATDefiniton(String atDefinitionName, String atFilterColumnName) {
      Class<ATRowFilter> atRowFilterClass = ATRowFilter.class;
      // All AT registrations share ATRowFilter as the class, so the definition name is what keeps
      // each application table's entry apart.
      ConfidentialObjectFilterColumnKey key = new ConfidentialObjectFilterColumnKey(atRowFilterClass, atDefinitionName);
     ConfidentialObjectFilterColumnValue value = new ConfidentialObjectFilterColumnValue(
           (short) 7, atFilterColumnName, null);
      filterColumnNamesForATDefinitions.put(key, value);
   }

   @Override
   public void addRestrictionForConfidentialObjects(Filter pcFilter) {
      IConfidentialObjectAccessPrivilegeService accessPrivilegeService =
            ServiceFactory.getService(IConfidentialObjectAccessPrivilegeService.class);
      // When no confidential-object access privileges exist, the filter is left unchanged.
      if (!accessPrivilegeService.existAccessPrivilegesForConfidentialObjects()) {
         return;
      }

      String objectIdentifier = pcFilter.getObjectIdentifier();
      // Lookup uses the runtime class and object identifier. A UDA registration matches only if
      // the identifier is null, because equals treats a null and a non-null name as different.
      ConfidentialObjectFilterColumnKey key = new ConfidentialObjectFilterColumnKey(pcFilter.getClass(), objectIdentifier);
      ConfidentialObjectFilterColumnValue value = filterColumnNamesForATDefinitions.get(key);
      if (value == null) {
         return;
      }

      Filter subFilterToModify;
      if (value.objectTypeOfSubfilterToModify == null) {
         subFilterToModify = pcFilter;
      } else {
         subFilterToModify = getSubFilterToModify(pcFilter, value.objectTypeOfSubfilterToModify.shortValue());
      }

      addConstraintForConfidentialObject(
            subFilterToModify,
            value.columnName,
            value.filterAttribute,
            DataBaseUtility.convertToKeyList((List) accessPrivilegeService.getAccessPrivilegesForConfidentialObjectsOfCurrentUser()));
   }

   /**
    * Depth-first search: the filter itself first, then the sub filters of its search constraints
    * in order. Returns the first match, or null if none is found.
    */
   private Filter getSubFilterToModify(Filter pcFilter, short objectType) {
      if (pcFilter.getObjectType() == objectType) {
         return pcFilter;
      }
      for (FilterSearchConstraint constraint : (List<FilterSearchConstraint>) (List) pcFilter.getSearchBy()) {
         if (constraint.getSubFilter() == null) {
            continue;
         }

         Filter result = getSubFilterToModify(constraint.getSubFilter().getFilter(), objectType);
         if (result != null) {
            return result;
         }
      }
      return null;
   }

   private FilterSearchConstraint addConstraintForConfidentialObject(Filter subFilterToModify,
                                                                     String filterColumnName,
                                                                     short filterAttribute,
                                                                     List<Long> apKeyList) {
      FilterSearchConstraint fsc;
      // With an empty key list, only the operation-1 constraint with a null value is added.
      // Otherwise, an operation-2 constraint on the key list is added and OR-combined with that
      // same operation-1 constraint.
      if (apKeyList.isEmpty()) {
         fsc = subFilterToModify.addSearchBy(filterColumnName, filterAttribute,
               (short) 1,
               null);
      } else {
         fsc = subFilterToModify.addSearchBy(filterColumnName, filterAttribute,
               (short) 2,
               apKeyList);
         addOrConstraint(fsc, new FilterSearchConstraint(filterColumnName, filterAttribute,
               (short) 1,
               null));
      }

      return fsc;
   }

   private Object addOrConstraint(FilterSearchConstraint fsc, FilterSearchConstraint orFsc) {
      // FilterSearchConstraint#addOrConstraint is not visible in the api.
      return ReflectionUtility.callMethod(fsc, "addOrConstraint",
            new Class<?>[] { FilterSearchConstraint.class }, new Object[] { orFsc });
   }

   /**
    * Map key; hashCode and equals must stay built from the same two fields.
    */
   private static class ConfidentialObjectFilterColumnKey {

      private final Class<? extends Filter> filterClass;
      private final String atDefinitionName;

      ConfidentialObjectFilterColumnKey(Class<? extends Filter> theFilterClass) {
         this(theFilterClass, null);
      }

      ConfidentialObjectFilterColumnKey(Class<? extends Filter> theFilterClass, String atDefName) {
         filterClass = theFilterClass;
         atDefinitionName = atDefName;
      }

      @Override
      public int hashCode() {
         return Objects.hash(filterClass, atDefinitionName);
      }

      @Override
      public boolean equals(Object obj) {
         if (this == obj) {
            return true;
         }

         if (obj == null) {
            return false;
         }

         // Exact class comparison, so a subclass key never equals this one.
         if (getClass() != obj.getClass()) {
            return false;
         }

         ConfidentialObjectFilterColumnKey other = (ConfidentialObjectFilterColumnKey) obj;
         return StringUtils.equals(atDefinitionName, other.atDefinitionName)
               && ObjectUtilsEx.isSame(filterClass, other.filterClass);
      }
   }

   /**
    * Holds the column to constrain, the filter attribute, and an optional object type for the sub
    * filter; null means the top-level filter.
    */
   private static class ConfidentialObjectFilterColumnValue {
      private final short filterAttribute;
      private final String columnName;
      private final Short objectTypeOfSubfilterToModify;

      ConfidentialObjectFilterColumnValue(short theFilterAttribute, String colName,
                                          Short theObjectTypeOfSubfilterToModify) {
         filterAttribute = theFilterAttribute;
         columnName = colName;
         objectTypeOfSubfilterToModify = theObjectTypeOfSubfilterToModify;
      }
   }
}
