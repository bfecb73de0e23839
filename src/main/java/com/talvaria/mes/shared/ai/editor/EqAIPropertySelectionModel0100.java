/*
 * Table model listing equipment property types that can be picked for automation items, one row
 * per property type. The constructor builds column names and index lists from a shared
 * introspector over the row class, created on first use, then fills the data type list from the
 * mode. initEQMProperties must then be called to load rows from the equipment service for each of
 * those data types, keeping only automation-usage types. When a fixed number of quick filter lists
 * is requested, one empty dummy column is appended after the real property columns, and the column
 * methods below keep that index away from the introspector.
 */
package com.talvaria.mes.shared.ai.editor;

import com.jidesoft.grid.DefaultProperty;
import com.jidesoft.grid.Property;
import com.jidesoft.introspector.Introspector;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88equipment.ifc.AbstractTechnicalEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EqAIPropertySelectionModel0100 extends BasicTableModelEx<EqAIPropertySelectionModelRow0100>
{
   /**
    * Choice list whose element meanings are compared with a property type's live data type, so
    * isSupportedType can accept or reject decimal properties.
    */
   private static final String CL_EQM_AI_PARAMETER_NUMERIC_DATA_TYPES = "EqmAIParameterNumericDataTypes";

   /**
    * Technical data types for automation items
    */
   public static final String CL_EQM_AI_PARAMETER_DATA_TYPES = "EqmAIParameterDataTypes";

   public static final String CL_TECHNICAL_PROPERTY_TYPE = "TechnicalEquipmentPropertyType";

   public static final String CL_EQM_PROPERTY_TYPE_USAGE = "EqmPropertyTypeUsage";

   public static final String DATA_TYPE_DECIMAL = "Decimal";

   private static final String DATA_TYPE_BOOLEAN = "Boolean";

   private static final String DATA_TYPE_STRING = "String";

   private static final String DATA_TYPE_TAG_SET_GROUP = "FlexibleTagDefinition";

   private static final String USAGE_AUTOMATION = "Automation";

   private static final long serialVersionUID = 1L;
   protected static final Log LOGGER = LogFactory.getLog(EqAIPropertySelectionEditorPanel0100.class);

   /**
    * Filled only by setDataTypes in the constructor; initEQMProperties queries the service
    * separately for each element.
    */
   private List<IMESChoiceElement> dataTypes = new ArrayList<IMESChoiceElement>();

   public final static String COL_PROPERTY_TYPE_NAME = "propertyTypeName";

   public final static String COL_PROPERTY_TYPE_DESCRIPTION = "propertyTypeDescription";

   public final static String COL_PROPERTY_DATA_TYPE = "propertyDataType";

   public static final int COL_IDX_PROPERTY_TYPE_NAME = 0;

   public static final int COL_IDX_PROPERTY_TYPE_DESCRIPTION = 1;

   public static final int COL_IDX_PROPERTY_DATA_TYPE = 2;

   private List<String> columnNames;

   /**
    * Initialised right after the super constructor call, which has already created the shared
    * introspector; getColumnCount uses it as the number of real columns.
    */
   private int propertyCount = getIntrospector().getPropertyCount();

   protected List<Integer> quickFilterColumnIndices;

   protected List<Integer> quickSearchColumnIndices;

   protected List<Integer> visibleGridColumnIndices;

   /**
    * Values of zero or less mean no dummy column and no padding of the quick filter index list.
    */
   private final int fixedNumberOfQuickFilterLists;

   private final boolean hasFixedNumberOfQuickFilterLists;

   /**
    * Equals propertyCount when a dummy column exists, so the dummy is the last column; otherwise
    * -1, which no real column index matches.
    */
   private final int dummyColumnIndex;

   private static Introspector introspector;

   public EqAIPropertySelectionModel0100(EqAIPropertySelectionMode0100 mode, int fixedNumberOfQuickFilterLists)
   {
      // The super constructor receives the shared introspector, which is created here on first
      // use; the propertyCount initialiser that runs next relies on it.
      super(new ArrayList<EqAIPropertySelectionModelRow0100>(), getIntrospector());
      this.columnNames = new ArrayList<String>();
      // Names are added in introspector order, so position i in columnNames names column i.
      for (String propName : getIntrospector().getPropertyNames())
      {
         this.columnNames.add(propName);
      }

      this.fixedNumberOfQuickFilterLists = fixedNumberOfQuickFilterLists;
      this.hasFixedNumberOfQuickFilterLists = this.fixedNumberOfQuickFilterLists > 0;

      // indices of the columns which will be given a quick filter list:
      this.quickFilterColumnIndices = new Vector<>();
      // The data type column is always the first quick filter list; any padding entries follow it.
      this.quickFilterColumnIndices.add(Integer.valueOf(COL_IDX_PROPERTY_DATA_TYPE));
      // indices of the columns in which quick searching will take place:
      this.quickSearchColumnIndices = new Vector<>();
      this.quickSearchColumnIndices.add(Integer.valueOf(COL_IDX_PROPERTY_TYPE_NAME));
      this.quickSearchColumnIndices.add(Integer.valueOf(COL_IDX_PROPERTY_TYPE_DESCRIPTION));
      this.quickSearchColumnIndices.add(Integer.valueOf(COL_IDX_PROPERTY_DATA_TYPE));
      // indices of the columns displayed in the table:
      this.visibleGridColumnIndices = new Vector<>();
      this.visibleGridColumnIndices.add(Integer.valueOf(COL_IDX_PROPERTY_TYPE_NAME));
      this.visibleGridColumnIndices.add(Integer.valueOf(COL_IDX_PROPERTY_TYPE_DESCRIPTION));
      this.visibleGridColumnIndices.add(Integer.valueOf(COL_IDX_PROPERTY_DATA_TYPE));

      // Example with fixedNumberOfQuickFilterLists 3 and p properties: dummyColumnIndex becomes p,
      // columnNames gets a blank name at position p, and the quick filter indices grow from [2] to
      // [2, p, p]. With 1 the dummy column still exists, but no padding index is added.
      if (this.hasFixedNumberOfQuickFilterLists)
      {
         this.dummyColumnIndex = introspector.getPropertyCount();
         this.columnNames.add(" ");
         while (this.quickFilterColumnIndices.size() < this.fixedNumberOfQuickFilterLists)
         {
            this.quickFilterColumnIndices.add(Integer.valueOf(this.dummyColumnIndex));
         }
      }
      else
      {
         this.dummyColumnIndex = -1;
      }

      // Runs after all final fields are set; it only fills dataTypes and loads no rows.
      setDataTypes(mode);
   }

   /**
    * Creates the introspector for the row class once, passing the three column property names as
    * the list argument to initIntrospection, and caches it in the static field; later calls return
    * the cached instance.
    */
   private static final Introspector getIntrospector()
   {
      if (introspector == null)
      {
         List<String> hiddenProperties = new ArrayList<String>();
         hiddenProperties.add(EqAIPropertySelectionModel0100.COL_PROPERTY_TYPE_NAME);
         hiddenProperties.add(EqAIPropertySelectionModel0100.COL_PROPERTY_TYPE_DESCRIPTION);
         hiddenProperties.add(EqAIPropertySelectionModel0100.COL_PROPERTY_DATA_TYPE);
         Introspector privateIntrospector = MESExtendedBeanIntrospectionSupport.initIntrospection(EqAIPropertySelectionModelRow0100.class, hiddenProperties);
         introspector = privateIntrospector;
      }
      return introspector;
   }

   /**
    * A null mode takes every element of the automation data type choice list, as MODE_ALL does.
    * Each single-type mode adds one element looked up by meaning, the tag set group mode from the
    * technical property type list instead. Any other mode adds nothing, which leaves
    * initEQMProperties with no rows to load.
    */
   private void setDataTypes(EqAIPropertySelectionMode0100 mode)
   {
      if (mode == null)
      {
         for (IMESChoiceElement element : MESChoiceListHelper.fetchChoiceElements(CL_EQM_AI_PARAMETER_DATA_TYPES))
         {
            this.dataTypes.add(element);
         }
         return;
      }
      else
      {
         switch (mode)
         {
            case MODE_ALL:
               for (IMESChoiceElement element : MESChoiceListHelper.fetchChoiceElements(CL_EQM_AI_PARAMETER_DATA_TYPES))
               {
                  this.dataTypes.add(element);
               }
               break;
            case MODE_NUMERIC:
               IMESChoiceElement dataTypeNumeric = MESChoiceListHelper.getChoiceElement(CL_EQM_AI_PARAMETER_DATA_TYPES, DATA_TYPE_DECIMAL);
               this.dataTypes.add(dataTypeNumeric);
               break;
            case MODE_STRING:
               IMESChoiceElement dataTypeString = MESChoiceListHelper.getChoiceElement(CL_EQM_AI_PARAMETER_DATA_TYPES, DATA_TYPE_STRING);
               this.dataTypes.add(dataTypeString);
               break;
            case MODE_BOOLEAN:
               IMESChoiceElement dataTypeBoolean = MESChoiceListHelper.getChoiceElement(CL_EQM_AI_PARAMETER_DATA_TYPES, DATA_TYPE_BOOLEAN);
               this.dataTypes.add(dataTypeBoolean);
               break;
            case MODE_TAG_SET_GROUP:
               IMESChoiceElement dataTypeTagSetGroup = MESChoiceListHelper.getChoiceElement(CL_TECHNICAL_PROPERTY_TYPE, DATA_TYPE_TAG_SET_GROUP);
               this.dataTypes.add(dataTypeTagSetGroup);
               break;
            default:
               break;
         }
      }
   }

   /**
    * Returns each row's property type name in row order; the list is empty when no rows are
    * loaded.
    */
   public List<String> getEqmPropertyTypeName()
   {
      List<String> list = new ArrayList<>();
      for (int i = 0; i < getRowCount(); i++)
      {
         EqAIPropertySelectionModelRow0100 row = getObject(i);
         String name = row.getPropertyTypeName();
         list.add(name);
      }
      return list;
   }

   /**
    * For each selected data type the matching technical property type is looked up, and data types
    * without one are skipped. The service loads all property types of that technical class. Each
    * one becomes a row only if its usage is automation and, for decimal types, its live data type
    * is a supported number format. Rows are appended with addObject without clearing the model
    * first.
    */
   public void initEQMProperties()
   {
      for (IMESChoiceElement dataType : this.dataTypes)
      {
         IS88EquipmentService service = ServiceFactory.getService(IS88EquipmentService.class);
         // Call service for loading equipment properties
         AbstractTechnicalEquipmentPropertyType technicalEquipmentPropertyType = AbstractTechnicalEquipmentPropertyType
               .getTechnicalEquipmentPropertyTypeByTechnicalType(dataType);
         if (technicalEquipmentPropertyType != null)
         {
            List<IMESEquipmentPropertyType> eqmPropertyTypes = service
                  .loadEquipmentPropertyTypes(technicalEquipmentPropertyType.getClass());

            for (IMESEquipmentPropertyType eqmPropertyType : eqmPropertyTypes)
            {
               boolean isAutomation = MESChoiceListHelper.getChoiceElement(CL_EQM_PROPERTY_TYPE_USAGE, USAGE_AUTOMATION)
                     .equals(eqmPropertyType.getUsage());
               // ignore (only) unsupported "number formats"
               boolean usageIsDecimal = MESChoiceListHelper.getChoiceElement(CL_EQM_AI_PARAMETER_DATA_TYPES, DATA_TYPE_DECIMAL).getMeaning()
                     .equals(eqmPropertyType.getTechnicalType().getMeaning());
               // Equivalent to isAutomation && (!usageIsDecimal || isSupportedType(...)). For
               // example, a Boolean automation property is added without a format check, while a
               // decimal automation property is added only if isSupportedType accepts it;
               // non-automation properties are never added.
               if (isAutomation && ((usageIsDecimal && isSupportedType(eqmPropertyType)) || !usageIsDecimal))
               {
                  addObject(new EqAIPropertySelectionModelRow0100(eqmPropertyType));
               }
            }
         }
      }
   }

   /**
    * Fetches the numeric choice list on every call and compares meanings as strings. If the list's
    * meanings are A and B, a property whose live data type meaning is B is supported and one whose
    * meaning is C is not.
    */
   private boolean isSupportedType(IMESEquipmentPropertyType eqmPropertyType)
   {
      // check if the live data type is one of the supported numeric data types
      List<IMESChoiceElement> supportedNumberFormats = MESChoiceListHelper.fetchChoiceElements(CL_EQM_AI_PARAMETER_NUMERIC_DATA_TYPES);
      List<String> supportedMeanings = new ArrayList<>();
      for (IMESChoiceElement element : supportedNumberFormats)
      {
         supportedMeanings.add(element.getMeaning());
      }
      return supportedMeanings.contains(eqmPropertyType.getLiveDateTypeAsMeaning());
   }

   /**
    * Copies the entries into a new array, so callers get a snapshot and cannot change the model's
    * index lists through it.
    */
   private int[] toArray(List<Integer> list)
   {
      int[] array = new int[list.size()];
      int i = 0;
      for (Integer integer : list)
      {
         array[i] = integer.intValue();
         i++;
      }
      return array;
   }

   public int[] getQuickFilterColumnIndices()
   {
      return toArray(this.quickFilterColumnIndices);
   }

   public int[] getQuickSearchColumnIndices()
   {
      return toArray(this.quickSearchColumnIndices);
   }

   public int[] getVisibleGridColumnIndices()
   {
      return toArray(this.visibleGridColumnIndices);
   }

   /**
    * Returns true if the specified column is a dummy column. Dummy column are
    * present if the quick filter is implemented using a fixed number of quick
    * filter lists. If less lists are required dummy columns will be added which
    * contain no data but hold the space for the remaining quick filter lists.
    */
   public boolean isDummyColumn(int columnIndex)
   {
      if (this.hasFixedNumberOfQuickFilterLists)
      {
         return (columnIndex == this.dummyColumnIndex);
      }
      return false;
   }

   /**
    * Returns the name of the dummy column, otherwise the name of the property
    * column.
    */
   @Override
   public String getColumnName(int columnIndex)
   {
      // The blank name sits in columnNames at position propertyCount, which matches
      // dummyColumnIndex, so the lookup stays in range; all other indices use the base class
      // names.
      if (this.hasFixedNumberOfQuickFilterLists && (columnIndex == this.dummyColumnIndex))
      {
         return this.columnNames.get(columnIndex);
      }

      return super.getColumnName(columnIndex);
   }

   @Override
   public int getColumnCount()
   {
      // With p introspector properties the count is p, or p + 1 when the dummy column is appended
      // as the last column.
      int numberOfColumns = this.propertyCount;
      if (this.hasFixedNumberOfQuickFilterLists)
      {
         numberOfColumns++;
      }
      return numberOfColumns;
   }

   /**
    * Returns null if columnIndex is the dummy column used to reserve space for
    * an additional quick filter list.
    */
   @Override
   public Object getValueAt(int rowIndex, int columnIndex)
   {
      if (this.hasFixedNumberOfQuickFilterLists && (columnIndex == this.dummyColumnIndex))
      {
         return null;
      }
      return super.getValueAt(rowIndex, columnIndex);
   }

   @Override
   public Property getPropertyAt(int columnIndex)
   {
      // The introspector holds properties only for indices below propertyCount, so the dummy index
      // gets an empty DefaultProperty. Without a dummy column the index is -1, which no valid
      // column matches.
      if (columnIndex == this.dummyColumnIndex)
      {
         return new DefaultProperty();
      }
      return super.getPropertyAt(columnIndex);
   }
}
