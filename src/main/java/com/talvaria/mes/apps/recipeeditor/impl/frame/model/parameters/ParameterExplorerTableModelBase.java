/*
 * Extends a wrapped bean table of recipe parameters with extra columns for hierarchy level, path,
 * lock state and external-reference flag, and works out which columns are shown, quick-filtered
 * and quick-searched. Subclasses give each row's lock state, editability, hierarchy level and
 * path. The base class uses the lock column found at construction to decide edit permission,
 * editor choice and change events. The ExtraColumn constants compute their cell values by casting
 * the model back to this class and calling those row accessors. createTableColumnProperties builds
 * column properties that are not bound to any row.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.parameters;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.Property;
import com.jidesoft.grid.SortableTableModel;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.IExplorerTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.ui.parameters.CheckboxDisabledCellRenderer;
import com.talvaria.mes.clientfw.commons.ifc.grid.TableColumnProperty;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.commons.base.ifc.i18n.ILocalizedValue;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.event.TableModelListener;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ParameterExplorerTableModelBase<BeanType>
      extends TableModelWrapperWithExtraColumnsBase<BeanType> implements IExplorerTableModel
{
   
   public static final String PARAMETER_BASIC_CATEGORY = "catParameterBasic"; 
	 
   /**
    * Holds EXTENDED_LOCK, HIERARCHY_LEVEL and PATH in that order and leaves out
    * CONTAINS_EXTERNAL_REFERENCE. The list is unmodifiable, so subclasses must pass their own list
    * to add columns.
    */
   protected static final List<IExtraColumn> DEFAULT_EXTRA_COLUMNS =
         CollectionUtility.createUnmodifiableListWithElements(ExtraColumn.EXTENDED_LOCK,
                                                              ExtraColumn.HIERARCHY_LEVEL, ExtraColumn.PATH);
   /**
    * One instance, set up once in the static block below, is shared by every model of this type.
    * It renders bold black text on a light blue background.
    */
   protected static final MESCellStyle HIGHTLIGHTED_CELL_STYLE = new MESCellStyle();
   
   static
   {
      HIGHTLIGHTED_CELL_STYLE.setForeground(Color.BLACK);
      Color cellColor = new Color(201, 214, 240);
      HIGHTLIGHTED_CELL_STYLE.setBackground(cellColor);
      HIGHTLIGHTED_CELL_STYLE.setFontStyle(Font.BOLD);
   }
   
   private static final Log LOGGER = LogFactory.getLog(ParameterExplorerTableModelBase.class);
   
   private IRecipeElement rootRecipeElement;
   /**
    * Model column indices shown in the grid. The constructor fills this, and setVisibleGridColumns
    * can replace it later.
    */
   private int[] visibleGridColumnIndices;
   /**
    * Starts empty, so no column is quick-filtered until setQuickFilterForProperties is called.
    */
   private int[] quickFilterIndices = ArrayUtils.EMPTY_INT_ARRAY;
   /**
    * Set once in the constructor to the visible columns of that moment. setVisibleGridColumns does
    * not change it.
    */
   private int[] quickSearchIndices;

   
   public ParameterExplorerTableModelBase(IRecipeElement theRecipeElement,
                                          BasicTableModel<BeanType> wrappedTableModel,
                                          List<? extends IExtraColumn> extraColumns)
   {
      super(wrappedTableModel, extraColumns);
      rootRecipeElement = theRecipeElement;
      // Keeps every original column, where getExtraColumn returns null, plus each visible extra
      // column. With three wrapped columns and DEFAULT_EXTRA_COLUMNS the result has 3 + 2 = 5
      // indices, because EXTENDED_LOCK is hidden.
      List<Integer> tmpVisibleColumnIndices = new ArrayList<Integer>();
      for (int i = 0; i < getColumnCount(); ++i)
      {
         IExtraColumn column = getExtraColumn(i);
         if ((column == null) || column.isVisible())
         {
            tmpVisibleColumnIndices.add(i);
         }
      }
      visibleGridColumnIndices = CollectionUtility.toIntArray(tmpVisibleColumnIndices);
      quickSearchIndices = visibleGridColumnIndices;
      // Resolved after the column set is fixed. It is -1 when the wrapped model has no "locked"
      // property, and then the lock-column checks below never match a real column.
      columnIndexOfLockProperty = getColumnIndexOfProperty("locked");
   }
   
   /**
    * Drops hidden extra columns before converting. The resulting order is the original properties
    * in list order, then the visible extra columns in list order.
    */
   protected final void setVisibleGridColumns(List<String> propertyNamesOfOriginalColumns,
                                              List<? extends IExtraColumn> extraColumns)
   {
      visibleGridColumnIndices =
         convertToColumnIndices(propertyNamesOfOriginalColumns,
                                extraColumns.stream().filter(extraColumn -> extraColumn.isVisible())
                                            .collect(Collectors.toList()));
   }
   
   /**
    * Unlike setVisibleGridColumns, it does not filter by visibility. A hidden column such as
    * EXTENDED_LOCK can still be a quick-filter column.
    */
   protected final void setQuickFilterForProperties(List<String> propertyNamesOfOriginalColumns,
                                                    List<? extends IExtraColumn> extraColumns)
   {
      quickFilterIndices = convertToColumnIndices(propertyNamesOfOriginalColumns,
                                                  extraColumns);
   }
   
   /**
    * Unknown property names or extra columns are logged and skipped rather than failing, so the
    * result can be shorter than the inputs. Duplicates are kept. Example: names ["a", "missing"]
    * plus PATH give two indices and one warning.
    */
   private int[] convertToColumnIndices(List<String> propertyNamesOfOriginalColumns,
                                        List<? extends IExtraColumn> extraColumns)
   {
      List<Integer> tmpColumnIndices = new ArrayList<Integer>();
      for (String propertyName : propertyNamesOfOriginalColumns)
      {
         int columnIndex = getColumnIndexOfProperty(propertyName);
         if (columnIndex != -1)
         {
            tmpColumnIndices.add(columnIndex);
         }
         else
         {
            LOGGER.warn("no column index for property " + propertyName);
         }
      }
      for (IExtraColumn extraColumn : extraColumns)
      {
         int columnIndex = getColumnIndex(extraColumn);
         if (columnIndex != -1)
         {
            tmpColumnIndices.add(columnIndex);
         }
         else
         {
            LOGGER.warn("no column index for extra column " + extraColumn.getName());
         }
      }
      return CollectionUtility.toIntArray(tmpColumnIndices);
   }
   
   protected final IRecipeElement getRootRecipeElement()
   {
      return rootRecipeElement;
   }
   
   /**
    * Reads the wrapped model's properties in its own column order, so no extra column appears. It
    * returns an unmodifiable snapshot.
    */
   protected final List<Property> getRealProperties()
   {
      List<Property> result = new ArrayList<Property>();
      for (int i = 0; i < getWrappedTableModel().getColumnCount(); ++i)
      {
         result.add(getWrappedTableModel().getPropertyAt(i));
      }
      return Collections.unmodifiableList(result);
   }
   
   public abstract boolean isLocked(int rowIndex);
	
	/**
	 * Writes through the column resolved from the "locked" property at construction, so
	 * isCellContentsModifiable is not consulted here.
	 */
	public final void setLocked(boolean locked, int rowIndex)
	{
      setValueAt(locked, rowIndex, getColumnIndexOfLockProperty());
	}
	
	public abstract boolean isLockFrozen(int rowIndex);

	public final int getColumnIndexOfLockProperty()
	{
      return columnIndexOfLockProperty;
	}
   
   private final int columnIndexOfLockProperty;
   
   public abstract boolean isLockPropertyEditable(int rowIndex);

	protected abstract boolean areNonLockPropertiesEditable(int rowIndex);

	/**
	 * The lock column depends only on isLockPropertyEditable, even when the row's other properties
	 * are read-only. Every other column must pass both areNonLockPropertiesEditable and the base
	 * check.
	 */
	@Override
	protected boolean isCellContentsModifiable(int rowIndex, int columnIndex)
	{
		if (columnIndex == getColumnIndexOfLockProperty())
		{
         return isLockPropertyEditable(rowIndex);
		}
		if (!areNonLockPropertiesEditable(rowIndex))
		{
			return false;
		}
      return super.isCellContentsModifiable(rowIndex, columnIndex);
	}
	
	/**
	 * Only a frozen lock cell has no editor. All other cells report an editor whether or not they
	 * are modifiable.
	 */
	@Override
	protected boolean isCellEditorAvailable(int rowIndex, int columnIndex)
	{
		if ((columnIndex == getColumnIndexOfLockProperty()) && isLockFrozen(rowIndex))
		{
			return false;
		}
		return true;
	}
	
	/**
	 * A frozen lock cell gets the disabled-checkbox context, so it renders differently from an
	 * editable lock checkbox.
	 */
	@Override
	public EditorContext getEditorContextAt(int rowIndex, int columnIndex)
	{
		if ((columnIndex == getColumnIndexOfLockProperty()) && isLockFrozen(rowIndex))
		{
			return CheckboxDisabledCellRenderer.getContext();
		}
		return super.getEditorContextAt(rowIndex, columnIndex);
	}
	
	/**
	 * Translates the grid column into a wrapped-model column before delegating. An extra column
	 * maps to -1 and gets no comparator context, that is null.
	 */
	@Override
	@SuppressWarnings("rawtypes")
	public ComparatorContext getColumnComparatorContext(SortableTableModel sortableTableModel, int columnIndex)
	{
		int realColumnIndex = getColumnIndexInWrappedTableModel(columnIndex);
		if (realColumnIndex != -1)
		{
			return super.getColumnComparatorContext(sortableTableModel, realColumnIndex);
		}
		return null;
	}
   
   @Override
   public int[] getVisibleGridColumnIndices()
   {
      // Returns a copy so callers cannot change the stored index arrays. The two getters below do
      // the same.
      return visibleGridColumnIndices.clone();
   }
   
   @Override
   public int[] getQuickFilterColumnIndices()
   {
      return quickFilterIndices.clone();
   }
   
   @Override
   public int[] getQuickSearchColumnIndices()
   {
      return quickSearchIndices.clone();
   }
   
   @Override
   public boolean isDummyColumn(int columnIndex)
   {
      // No column of this model is treated as a dummy column.
      return false;
   }

   @Override
   public TableModelListener[] getTableModelListeners()
   {
      return super.getTableModelListeners();
   }
   
   @Override
   protected void fireTableChanged(int firstRowIndex, int lastRowIndex, int columnIndex, int eventType)
   {
      // Only a change on the real lock column is widened. Changes that already target column -1
      // (whole row) pass through unchanged.
      if ((columnIndex != -1) && (columnIndex == getColumnIndexOfLockProperty()))
      {
         // send the change for column -1 so that all columns in the row get updated
         super.fireTableChanged(firstRowIndex, lastRowIndex, -1, eventType);
      }
      else
      {
         super.fireTableChanged(firstRowIndex, lastRowIndex, columnIndex, eventType);
      }
   }
   
   /**
    * The three values reflect what EXTENDED_LOCK reports for a row. Their display text uses a
    * message key built from the EXTENDED_LOCK column name, an underscore and the camel-cased
    * constant name, and determineLocalizedName adds its prefix to that key.
    */
   public static enum LockState implements ILocalizedValue
   {
      UNLOCKED, LOCKED, LOCKED_FROZEN;
      
      @Override
      public String getLocalizedRepresentation()
      {
         return ExtraColumn.determineLocalizedName(ExtraColumn.EXTENDED_LOCK.getName()
                                                   + "_" + StringUtilsEx.toCamelCase(name()));
      }
   }
   
   protected abstract HierarchyLevel getHierarchyLevel(int rowIndex);
   
   protected abstract String getPath(int rowIndex);
   
   /**
    * Joins the names of the elements on the path from the root element down to recipeElement with
    * the localized separator. Example: elements A, B, C give "A", separator, "B", separator, "C".
    * An empty path gives an empty string.
    */
   protected String getPathToElement(IRecipeElement recipeElement)
   {
      List<?> pathElements =
         recipeElement.getPathFromAncestor(getRootRecipeElement(), false);
      String pathSeparator = SFCEditorMessages.getMessage("PathSeparator_Label");
      StringBuilder path = new StringBuilder();
      for (int i = 0; i < pathElements.size(); ++i)
      {
         if (i > 0)
         {
            path.append(pathSeparator);
         }
         path.append(((IRecipeElement) pathElements.get(i)).getName());
      }
      return path.toString();
   }
   
   /**
    * Default for the hidden CONTAINS_EXTERNAL_REFERENCE column. Subclasses override it to mark
    * rows.
    */
   protected boolean isMarkedAsHavingExternalReference(int rowIndex)
   {
      return false;
   }
   
   /**
    * Original columns are always included, but extra columns only when visible. Every property is
    * set to row -1, so it is bound to no row until a subclass points it at one. The result is
    * unmodifiable.
    */
   public List<TableColumnProperty> createTableColumnProperties()
   {
      List<TableColumnProperty> result = new ArrayList<TableColumnProperty>();
      for (int i = 0; i < getColumnCount(); ++i)
      {
         IExtraColumn extraColumn = getExtraColumn(i);
         if (extraColumn == null)
         {
            result.add(createTableColumnPropertyForOriginalColumn(i));
         }
         else if (extraColumn.isVisible())
         {
            result.add(createTableColumnPropertyForExtraColumn(extraColumn));
         }
      }
      result.forEach(property -> property.setRowIndex(-1));
      return Collections.unmodifiableList(result);
   }
   
   /**
    * Name and metadata come from the wrapped model's property for that column, while the outer
    * columnIndex is kept for reading values.
    */
   private TableColumnProperty createTableColumnPropertyForOriginalColumn(int columnIndex)
   {
      Property property = getPropertyInWrappedModel(columnIndex);
      TableColumnProperty tableColumnProperty =
         new TableColumnProperty(property.getName(), this, columnIndex);
      tableColumnProperty.configureWithProperty(property);
      return tableColumnProperty;
   }
   
   /**
    * Display and focus names use the localized extra-column name. The category is taken from the
    * wrapped lock property so that extra columns group with it. Without a lock column the category
    * is left unset.
    */
   private TableColumnProperty createTableColumnPropertyForExtraColumn(IExtraColumn extraColumn)
   {
      int columnIndex = getColumnIndex(extraColumn);
      TableColumnProperty tableColumnProperty = new TableColumnProperty(extraColumn.getName(), this, columnIndex);
      tableColumnProperty.setDisplayName(extraColumn.getColumnName());
      tableColumnProperty.setFocusDisplayName(extraColumn.getColumnName());
      if (columnIndexOfLockProperty != -1)
      {
    	  tableColumnProperty.setCategory(getWrappedTableModel().getPropertyAt(getColumnIndexInWrappedTableModel(columnIndexOfLockProperty)).getCategory());
      }
      return tableColumnProperty;
   }
   
   /**
    * Each constant computes its value by casting the model to ParameterExplorerTableModelBase, so
    * these columns work only on such models. getName gives the camel-cased constant name, and the
    * display name is localized from it once per constant.
    */
   public static enum ExtraColumn implements IExtraColumn
   {
      HIERARCHY_LEVEL(HierarchyLevel.class)
      {
         @Override
         public HierarchyLevel getValueForRow(TableModelWrapperWithExtraColumnsBase tableModel, int rowIndex)
         {
            return ((ParameterExplorerTableModelBase<?>) tableModel).getHierarchyLevel(rowIndex);
         }
      },
      PATH(String.class)
      {
         @Override
         public String getValueForRow(TableModelWrapperWithExtraColumnsBase tableModel, int rowIndex)
         {
            return ((ParameterExplorerTableModelBase<?>) tableModel).getPath(rowIndex);
         }
      },
      /**
       * Hidden from the grid but usable for quick filtering. An unlocked row is always UNLOCKED,
       * even if isLockFrozen is true. A locked row is LOCKED_FROZEN when frozen and LOCKED
       * otherwise.
       */
      EXTENDED_LOCK(LockState.class)
      {
         @Override
         public boolean isVisible()
         {
            return false;
         }
         
         @Override
         public LockState getValueForRow(TableModelWrapperWithExtraColumnsBase tableModel, int rowIndex)
         {
            ParameterExplorerTableModelBase<?> modelBase =
               (ParameterExplorerTableModelBase<?>) tableModel;
            if(!modelBase.isLocked(rowIndex))
            {
               return LockState.UNLOCKED;
            }
            else
            {
               return modelBase.isLockFrozen(rowIndex) ? LockState.LOCKED_FROZEN : LockState.LOCKED;
            }
         }
      },
      /**
       * Hidden column whose value comes from isMarkedAsHavingExternalReference, which is false
       * unless a subclass overrides it.
       */
      CONTAINS_EXTERNAL_REFERENCE(Boolean.class)
      {
         @Override
         public boolean isVisible()
         {
            return false;
         }
         
         @Override
         public Boolean getValueForRow(TableModelWrapperWithExtraColumnsBase tableModel, int rowIndex)
         {
            ParameterExplorerTableModelBase<?> modelBase =
               (ParameterExplorerTableModelBase<?>) tableModel;
            return modelBase.isMarkedAsHavingExternalReference(rowIndex);
         }
      };
      
      private final String localizedColumnName;
      private final Class<?> columnClass;
      
      ExtraColumn(Class<?> theColumnClass)
      {
         // getName depends only on name(), so it can run here, and the localized lookup happens
         // once when the enum is initialized.
         localizedColumnName = determineLocalizedName(getName());
         columnClass = theColumnClass;
      }
      
      /**
       * Shared with LockState, which builds its keys the same way under the same prefix.
       */
      static String determineLocalizedName(String columnName)
      {
         return SFCEditorMessages.getMessage("ParameterTableExtraColumn_" + columnName);
      }
      
      @Override
      public int getColumnIndexForInsertion()
      {
         return -1;
      }
      
      @Override
      public boolean isVisible()
      {
         return true;
      }
      
      @Override
      public String getName()
      {
         return StringUtilsEx.toCamelCase(name());
      }
      
      @Override
      public String getColumnName()
      {
         return localizedColumnName;
      }
      
      @Override
      public Class<?> getColumnClass()
      {
         return columnClass;
      }
   }
   
   /**
    * The wasDestructed guard makes repeated calls no-ops. The root element reference is released
    * before the base teardown.
    */
   @Override
   public void destruct()
   {
      if (!wasDestructed())
      {
         rootRecipeElement = null;
         super.destruct();
      }
   }
}
