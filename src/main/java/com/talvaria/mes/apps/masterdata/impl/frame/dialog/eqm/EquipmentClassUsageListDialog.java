/*
 * Lists where the equipment class held by the master-data holder is used in master recipes and
 * custom building blocks, sorted and shown in a four-column table. findAndSortUsages builds one
 * search request per structure type, both filtered by the version status categories selected in
 * the dialog. It sends them to the S88 bulk-change service in a single refresh-and-find call, then
 * sorts the found usages with EQMUsageComparator. The table model fills columns 2 and 3 with a
 * localized referencing-object text, chosen by usage type, and the usage path. The holder is the
 * dialog's only instance state and is released in destruct.
 */
package com.talvaria.mes.apps.masterdata.impl.frame.dialog.eqm;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.commons.ifc.dialogs.usagelist.AbstractUsageListDialog;
import com.talvaria.mes.apps.masterdata.ifc.SingletonProviderMasterDataEditor;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.introspector.MESSimpleBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ITaskProgressTrackerHandle;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.versioning.ifc.VersioningStatusCategory;
import com.talvaria.mes.services.s88.ifc.S88StructureType;
import com.talvaria.mes.services.s88.ifc.bulkchange.EQMUsageIndexRefreshAndFindResult;
import com.talvaria.mes.services.s88.ifc.bulkchange.EQMUsageSearchRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.IEquipmentUsage;
import com.talvaria.mes.services.s88.ifc.bulkchange.IS88BulkChangeService;
import com.talvaria.mes.services.s88.ifc.bulkchange.S88StructureHeaderComparison;
import com.talvaria.mes.services.s88.ifc.bulkchange.UsageIndexRefreshAndFindResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import java.awt.Frame;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EquipmentClassUsageListDialog
        extends AbstractUsageListDialog<IEquipmentUsage>
        implements IHelpURLProvider
{
   private static final long serialVersionUID = 1L;
   static final Log LOGGER = LogFactory.getLog(EquipmentClassUsageListDialog.class);

   /**
    * Passed to the base dialog as the help identifier.
    */
   private static final String HELP_LINK_ID = "DisplayEQMClassUsageList_Dialog";


   private static final String MSGID_USAGELISTHEADER_PATH_LABEL = "UsageListHeaderPath_Label";
   private static final String MSGID_USAGELISTHEADER_REFERENCING_OBJECT_LABEL = "UsageListHeaderReferencingObject_Label";
   private static final String MSGID_USAGELIST_NO_USAGE_INFOMSG =
         "NoUsageOfEQM_InfoMsg";


   /**
    * Passed to the base dialog as the window key.
    */
   private static final String WINDOW_KEY = "eqmUsageListDialog";


   /**
    * Transient, so it is not serialized with the dialog. findAndSortUsages casts its object to
    * IMESS88EquipmentClass, and destruct sets it to null, so both search methods fail with a
    * NullPointerException if called after destruct.
    */
   private transient IMasterDataHolder masterDataHolder;



   public EquipmentClassUsageListDialog(Frame parentComponent,
                                        IMasterDataHolder masterDataHolder)
   {
      super(parentComponent,
            SingletonProviderMasterDataEditor.getDialogSupport(), WINDOW_KEY,
            HELP_LINK_ID);
      this.masterDataHolder = masterDataHolder;
   }


   /**
    * All texts of this dialog are resolved through MDTEditorMessages: column headers, the no-usage
    * message and the per-usage-type referencing-object labels.
    */
   protected String getLocalizedMessage(String msgID, Object... objects)
   {
      return MDTEditorMessages.getMessage(msgID, objects);
   }


   protected UsageIndexRefreshAndFindResult<IEquipmentUsage> findAndSortUsages(ITaskProgressTrackerHandle progressHandle)
         throws MESException, DatasweepException
   {
      // The held object must be an IMESS88EquipmentClass; any other type makes this cast throw
      // ClassCastException.
      String eqmClassName = ((IMESS88EquipmentClass)masterDataHolder.getObject()).getIdentifier();

      IS88BulkChangeService bulkChangeService = ServiceFactory.getService(IS88BulkChangeService.class);

      // Two separate requests are needed because each carries its own using-structure type. Both
      // share the same status-category collection read from the dialog.
      EQMUsageSearchRequest mrUsageSearchRequest = new EQMUsageSearchRequest(eqmClassName, 0);
      EQMUsageSearchRequest cbbUsageSearchRequest = new EQMUsageSearchRequest(eqmClassName, 0);
      Collection<VersioningStatusCategory> versionStatusCategories = getSelectedVersionStatusCategories();

      mrUsageSearchRequest.setUsingStructureType(S88StructureType.MASTER_RECIPE);
      mrUsageSearchRequest.setUsingStructureStatusCategories(versionStatusCategories);
      cbbUsageSearchRequest.setUsingStructureType(S88StructureType.CUSTOM_BUILDING_BLOCK);
      cbbUsageSearchRequest.setUsingStructureStatusCategories(versionStatusCategories);

      List<EQMUsageSearchRequest> usageSearchRequests = Arrays.asList(mrUsageSearchRequest, cbbUsageSearchRequest);

      // One service call handles both requests and reports its progress through the given handle.
      EQMUsageIndexRefreshAndFindResult usageRefreshAndFindResult = bulkChangeService.refreshUsageIndexAndFindEQMUsages(usageSearchRequests, progressHandle);

      // The result is sorted before it is returned, so the table receives rows already in
      // comparator order.
      usageRefreshAndFindResult.sortFoundUsages(EQMUsageComparator.INSTANCE);

      return usageRefreshAndFindResult;
   }


   /**
    * Fills the no-usage message with the holder's identifier.
    */
   protected String getNoUsagesFound()
   {
      return getLocalizedMessage(MSGID_USAGELIST_NO_USAGE_INFOMSG, masterDataHolder.getIdentifier());
   }


   @Override
   protected UsagesTableModelForEQMUsages createUsagesTableModel(List<IEquipmentUsage> usages)
   {
      return new UsagesTableModelForEQMUsages(usages);
   }


   /**
    * The wasDestructed guard makes repeated calls harmless. The base class is torn down first, and
    * only then is the holder reference dropped.
    */
   @Override
   public void destruct()
   {
      if(!wasDestructed())
      {
         super.destruct();

         masterDataHolder = null;
      }
   }


   /**
    * Columns 0 and 1 come from the base model; this subclass supplies the headers and values for
    * columns 2 and 3 and delegates every other index to super.
    */
   private class UsagesTableModelForEQMUsages
         extends UsagesTableModel
   {
      private static final long serialVersionUID = 1L;

      private static final int COLUMN_IDX_REFERENCING_OBJECT = 2;
      private static final int COLUMN_IDX_USAGE_PATH = 3;
      private static final int NUMBER_OF_COLUMNS = 4;


      public UsagesTableModelForEQMUsages(List<IEquipmentUsage> theUsages)
      {
         super(theUsages, NUMBER_OF_COLUMNS);
      }


      @Override
      public String getColumnName(int columnIndex)
      {
         String columnHeader;
         switch(columnIndex)
         {
            case COLUMN_IDX_REFERENCING_OBJECT:
               columnHeader = getLocalizedMessage(MSGID_USAGELISTHEADER_REFERENCING_OBJECT_LABEL);
               break;
            case COLUMN_IDX_USAGE_PATH:
               columnHeader = getLocalizedMessage(MSGID_USAGELISTHEADER_PATH_LABEL);
               break;
            default:
               columnHeader = super.getColumnName(columnIndex);
         }
         return columnHeader;
      }


      @Override
      protected String getValueAt(IEquipmentUsage anUsage, int columnIndex)
      {
         String value;
         switch(columnIndex)
         {
            case COLUMN_IDX_REFERENCING_OBJECT:
               value = getLocalizedRerencingObject(anUsage);
               break;
            case COLUMN_IDX_USAGE_PATH:
               value = StringUtilsEx.stringOrDashes(anUsage.getPathToUsage());
               break;
            default:
               value = super.getValueAt(anUsage, columnIndex);
         }
         return value;
      }


      /**
       * The message ID is built from the usage type, e.g. type 2 gives
       * "UsageList_RefObject_UsageType_2_Label". The arguments differ per type: type 0 has none;
       * type 2 gets the parameter name and the attribute's display name; type 3 gets the localized
       * hierarchy level and the transition name. Any other type throws MESRuntimeException while
       * the cell is being rendered.
       */
      private String getLocalizedRerencingObject(IEquipmentUsage anUsage)
      {
         long usageType = anUsage.getUsageType();
         String localizedRefObjectMessageID = String.format("UsageList_RefObject_UsageType_%d_Label",
                                                            Long.valueOf(usageType));
         if(usageType == 0L)
         {
            return getLocalizedMessage(localizedRefObjectMessageID);
         }
         else if(usageType == 1L)
         {
            String parameterChildName = anUsage.getParameterChildName();
            return getLocalizedMessage(localizedRefObjectMessageID, parameterChildName, anUsage);
         }
         else if(usageType == 2L)
         {
            String parameterName = anUsage.getParameterName();
            String parameterAttribute = getLocalizedParameterAttribute(anUsage);

            return getLocalizedMessage(localizedRefObjectMessageID, parameterName, parameterAttribute);
         }
         else if(usageType == 3L)
         {
            String hierarchyLevel = anUsage.getTransitionHierarchyLevel().getLocalizedRepresentation();

            return getLocalizedMessage(localizedRefObjectMessageID, hierarchyLevel, anUsage.getTransitionName());
         }
         else
         {
            throw new MESRuntimeException(String.format("Unsupported UsageType %d", Long.valueOf(usageType)));
         }
      }

   }


   /**
    * Loads the parameter class named by the usage and looks up the bean property named by the
    * parameter child name. It returns that property's display name. It is static so that both the
    * table model and the comparator enum can use it.
    */
   private static String getLocalizedParameterAttribute(IEquipmentUsage anUsage)
   {
      Class<?> parameterClass = ReflectionUtility.getClass(anUsage.getParameterClassName());
      return MESSimpleBeanIntrospectionSupport.INSTANCE.getBeanIntrospector(parameterClass)
                                                       .getPropertyDescriptor(anUsage.getParameterChildName()).getDisplayName();
   }


   /**
    * Orders usages by using-structure header (level, name and version), then by numeric usage
    * type, then by keys specific to that type, and finally by path. Example: two usages in the
    * same structure with types 2 and 0 sort the type-0 usage first, without looking at any other
    * key.
    */
   private enum EQMUsageComparator
         implements Comparator<IEquipmentUsage>
   {
      INSTANCE;

      @Override
      public int compare(IEquipmentUsage u1, IEquipmentUsage u2)
      {
         int result;

         result = compareAccordingStructureHeader(u1, u2);
         if(result != 0)
         {
            return result;
         }

         result = compareAccordingUsageType(u1, u2);
         if(result != 0)
         {
            return result;
         }

         // At this point both usages have the same type, so dispatching on u1's type alone is
         // enough.
         long usageType = u1.getUsageType();

         if(usageType == 0L)
         {
            result = compareEqParameterRequirement(u1, u2);
         }
         else if(usageType == 1L)
         {
            result = compareEqRequirementParameterRule(u1, u2);
         }
         else if(usageType == 2L)
         {
            result = compareProcessParameterExpression(u1, u2);
         }
         else if(usageType == 3L)
         {
            result = compareTransitionExpression(u1, u2);
         }
         else
         {
            // fallback which is only reachable if there is a new usage type which is not supported
            // in above if-else cascade
            result = 0;
         }

         return result;
      }

      private int compareAccordingStructureHeader(IEquipmentUsage u1, IEquipmentUsage u2)
      {
         return S88StructureHeaderComparison.compareByLevelNameAndVersion(u1.getUsingStructureHeader(),
                                                                          u2.getUsingStructureHeader());
      }

      /**
       * Returns -1, 0 or 1; for example, type 1 against type 3 yields -1. Comparing the two values
       * this way avoids the overflow that subtracting two longs could cause.
       */
      private int compareAccordingUsageType(IEquipmentUsage u1, IEquipmentUsage u2)
      {
         long usageTypeOf_u1 = u1.getUsageType();
         long usageTypeOf_u2 = u2.getUsageType();

         int result;

         if(usageTypeOf_u1 < usageTypeOf_u2)
         {
            result = -1;
         }
         else if(usageTypeOf_u1 > usageTypeOf_u2)
         {
            result = 1;
         }
         else
         {
            result = 0;
         }

         return result;
      }

      private int compareEqParameterRequirement(IEquipmentUsage u1, IEquipmentUsage u2)
      {
         int result;

         result = compareAccordingEquipmentName(u1, u2);
         if(result != 0)
         {
            return result;
         }

         return compareAccordingPath(u1, u2);
      }

      /**
       * Plain case-sensitive String.compareTo; both usages must carry a non-null equipment name.
       */
      private int compareAccordingEquipmentName(IEquipmentUsage u1, IEquipmentUsage u2)
      {
         String equipmentNameOf_u1 = u1.getEquipmentName();
         String equipmentNameOf_u2 = u2.getEquipmentName();

         return equipmentNameOf_u1.compareTo(equipmentNameOf_u2);
      }

      private int compareEqRequirementParameterRule(IEquipmentUsage u1, IEquipmentUsage u2)
      {
         int result;

         result = compareAccordingRule(u1, u2);
         if(result != 0)
         {
            return result;
         }

         return compareAccordingPath(u1, u2);
      }

      /**
       * Compares parameter child names, which for type 1 usages are the rule names. Both must be
       * non-null.
       */
      private int compareAccordingRule(IEquipmentUsage u1, IEquipmentUsage u2)
      {
         String ruleNameOf_u1 = u1.getParameterChildName();
         String ruleNameOf_u2 = u2.getParameterChildName();

         return ruleNameOf_u1.compareTo(ruleNameOf_u2);
      }

      /**
       * defaultString maps a null path to "", so a usage without a path sorts before any usage
       * with a non-empty path. Example: null against "A/B" compares "" with "A/B" and gives a
       * negative result.
       */
      private int compareAccordingPath(IEquipmentUsage u1, IEquipmentUsage u2)
      {
         String pathToUsageOf_u1 = StringUtils.defaultString(u1.getPathToUsage());
         String pathToUsageOf_u2 = StringUtils.defaultString(u2.getPathToUsage());

         return pathToUsageOf_u1.compareTo(pathToUsageOf_u2);
      }

      /**
       * Orders type 2 usages by parameter name, then by attribute display name, then by path.
       */
      private int compareProcessParameterExpression(IEquipmentUsage u1, IEquipmentUsage u2)
      {
         int result = compareAccordingParameterName(u1, u2);
         if(result != 0)
         {
            return result;
         }
         result = compareAccordingParameterAttribute(u1, u2);
         if(result != 0)
         {
            return result;
         }

         return compareAccordingPath(u1, u2);
      }

      private int compareAccordingParameterName(IEquipmentUsage u1, IEquipmentUsage u2)
      {
         String parameterNameOf_u1 = u1.getParameterName();
         String parameterNameOf_u2 = u2.getParameterName();

         return parameterNameOf_u1.compareTo(parameterNameOf_u2);
      }

      /**
       * Compares the same localized display names that the referencing-object column shows, so the
       * order follows the current locale's labels. Each comparison repeats the reflective lookup
       * for both usages.
       */
      private int compareAccordingParameterAttribute(IEquipmentUsage u1, IEquipmentUsage u2)
      {
         String parameterAttributeOf_u1 = getLocalizedParameterAttribute(u1);
         String parameterAttributeOf_u2 = getLocalizedParameterAttribute(u2);

         return parameterAttributeOf_u1.compareTo(parameterAttributeOf_u2);
      }

      /**
       * Orders type 3 usages by hierarchy level, then by transition name, then by path.
       */
      private int compareTransitionExpression(IEquipmentUsage u1, IEquipmentUsage u2)
      {
         int result;

         result = compareAccordingTransitionHierarchyLevel(u1, u2);
         if(result != 0)
         {
            return result;
         }

         result = compareAccordingTransitionName(u1, u2);

         if(result != 0)
         {
            return result;
         }

         return compareAccordingPath(u1, u2);
      }

      /**
       * Uses the natural ordering of the hierarchy level objects; both levels must be non-null.
       */
      private int compareAccordingTransitionHierarchyLevel(IEquipmentUsage u1, IEquipmentUsage u2)
      {
         return u1.getTransitionHierarchyLevel().compareTo(u2.getTransitionHierarchyLevel());
      }

      private int compareAccordingTransitionName(IEquipmentUsage u1, IEquipmentUsage u2)
      {
         String transitionNameOf_u1 = u1.getTransitionName();
         String transitionNameOf_u2 = u2.getTransitionName();

         return transitionNameOf_u1.compareTo(transitionNameOf_u2);
      }
   } // end of enum EQMUsageComparator

}
