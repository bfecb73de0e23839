package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.simulation;

import com.datasweep.compatibility.ui.Time;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.EditorStyleTableModel;
import com.jidesoft.grid.StyleModel;
import com.talvaria.mes.apps.recipeeditor.impl.expression.simulation.IExpressionSimulationVariable;
import com.talvaria.mes.apps.recipeeditor.impl.expression.simulation.IExpressionSimulationVariableProvider;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESCellRendererManager;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESCalendarConverter;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESMultilineStringCellEditor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.clientfw.docking.ifc.expression.editor.codeeditor.LanguageCodeEditorErrorIconMargin;
import com.talvaria.mes.commons.base.ifc.converter.PSConverterContext;
import com.talvaria.mes.commons.base.ifc.expression.processing.inference.ExpressionTypeDescriptor;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.awt.Color;

import javax.swing.CellEditor;
import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;

//- class ----------------------------------------------------------------------------------------

/**
 * Table model for expression simulation variables.
 * 
 */
class ExpressionSimulationVariablesTableModel extends AbstractTableModel implements ContextSensitiveTableModel, 
                                                EditorStyleTableModel, StyleModel, IDestructible
{
   //-==============================================================================================       
   
   /**
    * The version of the class. Changing the serial version would incompatible with a serialized form
    * of this class, because the serialized data for this class would no longer be exactly as the
    * data the class tries to deserialize. Declaring a class member serialVersionUID of type long and 
    * an access modifier will reduce the risk of a deserialization failure.
    */
   private static final long serialVersionUID = 1L;

   /**
    * The backing data source.
    */
   private final transient IExpressionSimulationVariableProvider variableProvider;

   /**
    * True, if developer information should be shown.
    */
   private final boolean withDeveloperInfo;
    
   //-==============================================================================================
   
   /**
    * The style for a read only cell.
    */
   private static final MESCellStyle READ_ONLY_CELL_STYLE = new MESCellStyle();

   /**
    * Set up read only cell style and register the icon renderer.
    */
   static
   {
      // Foreground and background are set once, when the class loads, and every read-only cell
      // shares this style.
      READ_ONLY_CELL_STYLE.setForeground(Color.BLACK);
      // The background comes from a look-and-feel key, so it follows the active UI defaults.
      final Color lColor = UIManager.getColor("RA.MESEditorTabbedPane.standardMR.readOnly.graphBackground"); //$NON-NLS-1$
      READ_ONLY_CELL_STYLE.setBackground(lColor);
      
      // The renderer is registered globally for the IconWithToolTipText class. getColumnClass
      // returns that class for the icon column, so this is how the icon cells find it.
      IconWithToolTipCellRenderer lRenderer = new IconWithToolTipCellRenderer();
      MESCellRendererManager.registerRenderer(IconWithToolTipText.class, lRenderer);
   }

   //- constructor ----------------------------------------------------------------------------------
   
   /**
    * Constructor
    * 
    * @param providerForSimulationVariables The data source for expression simulation variables.
    * @param showDeveloperInfo True, if developer information should be shown.
    */
   public ExpressionSimulationVariablesTableModel(final IExpressionSimulationVariableProvider providerForSimulationVariables,
                                                  final boolean showDeveloperInfo)
   {
      // The provider must not be null: it is used right away and by every row query.
      super();

      variableProvider = providerForSimulationVariables;
      withDeveloperInfo = showDeveloperInfo;
      // Variables are initialized here, before the table asks for any row or row count.
      variableProvider.initializeExpressionVariables();
   }

   //- getVariable() ---------------------------------------------------------------------------------
   
   /**
    * Get the variable for given row index.
    * @param rowIndex the index of the row.
    * @return the variable.
    */
   private IExpressionSimulationVariable getExpressionSimulationVariable(final int rowIndex)
   {
      // The row index is passed straight to the provider, so table row order is provider order.
      return variableProvider.getExpressionVariable(rowIndex);
   }

   //-==============================================================================================
   
   /**
    * @see javax.swing.table.TableModel#getRowCount()
    */
   @Override
   public int getRowCount()
   {
      // The count is read from the provider on every call, so it is not cached.
      return variableProvider.getNrOfExpressionVariables();
   }

   //-==============================================================================================
   
   /**
    * @see javax.swing.table.TableModel#getColumnCount()
    */

   @SuppressWarnings("nls")
   @Override
   public int getColumnCount()
   {
      // Developer information is optional.
      int result = ExpressionSimulationVariableColumn.values().length - 1;
      // Example: six constants give five columns, or six with developer information. Only the last
      // constant is dropped, so COLUMN_IDENTIIFER must stay last.
      if (withDeveloperInfo)
      {
         ++result;
      }
      return result;
   }

   /**
    * Determine the enumeration value for given column index.
    * @param columnIndex The index of the column.
    * @return The enumeration value for column index.
    */
   @SuppressWarnings("nls")
   private ExpressionSimulationVariableColumn getColumnByIndex(final int columnIndex)
   {
      // For simplicity, all columns are always defined. Hidden columns are simply ignored when changing simulation data.
      return ExpressionSimulationVariableColumn.values()[columnIndex];
   }
   
   /**
    * Ordinals are the table column indices. getColumnByIndex indexes values() directly, and other
    * methods pass ordinal() as a column index, so reordering constants moves columns.
    */
   enum ExpressionSimulationVariableColumn
   {
      /**
       * An icon column for user hints (errors or unsupported types).
       */
      COLUMN_ICON,
      /**
       * The name of the variable.
       */
      COLUMN_DISPLAY_NAME,
      /**
       * The value text field.
       */
      COLUMN_VALUE,
      /**
       * The checkbox to mark the value as 'undefined'.
       */
      COLUMN_IS_VALUE_UNDEFINED,
      /**
       * The type of the variable.
       */
      COLUMN_DATA_TYPE,
      /**
       * The internal identifier, only shown with developer information.
       */
      COLUMN_IDENTIIFER,
   }

   //- column name --------------------------------------------------------------------------------

   /**
    * @see javax.swing.table.TableModel#getColumnName(int)
    */
   @Override
   public String getColumnName(final int columnIndex)
   {
      String result = null;
      final ExpressionSimulationVariableColumn lColumn = getColumnByIndex(columnIndex);
      switch (lColumn)
      {
         case COLUMN_ICON:
            result = ""; //$NON-NLS-1$
            break;

         case COLUMN_DISPLAY_NAME:
            result = ExpressionSimulationLocalization.getMessage("VariableName_Title"); //$NON-NLS-1$
            break;

         case COLUMN_VALUE:
            result = ExpressionSimulationLocalization.getMessage("VariableValue_Title"); //$NON-NLS-1$
            break;

         case COLUMN_IS_VALUE_UNDEFINED:
            result = ExpressionSimulationLocalization.getMessage("VariableIsValueUndefined_Title"); //$NON-NLS-1$
            break;
            
         case COLUMN_DATA_TYPE:
            result = ExpressionSimulationLocalization.getMessage("VariableType_Title"); //$NON-NLS-1$
            break;

         case COLUMN_IDENTIIFER:
            result = ExpressionSimulationLocalization.getMessage("VariableIdentifier_Title"); //$NON-NLS-1$
            break;
            
         // An index outside 0 to 5 already fails in getColumnByIndex with
         // ArrayIndexOutOfBoundsException. This branch is reached only for a constant that has no
         // case here.
         default:
            // Unexpected value. Invalid index?
            throw createIndexOutOfBoundsException(columnIndex);
      }
      return result;
   }

   //- column class --------------------------------------------------------------------------------   
   
   /**
    * @see javax.swing.table.TableModel#getColumnClass(int)
    */
   @Override
   public Class<?> getColumnClass(final int columnIndex)
   {
      Class<?> result = null;
      final ExpressionSimulationVariableColumn lColumn = getColumnByIndex(columnIndex);
      switch (lColumn)
      {
         case COLUMN_ICON:
            result = IconWithToolTipText.class;
            break;
            
         case COLUMN_DISPLAY_NAME:
         case COLUMN_DATA_TYPE:
         case COLUMN_IDENTIIFER:
            result = String.class;
            break;

         case COLUMN_VALUE:
            result = Object.class;
            break;

         case COLUMN_IS_VALUE_UNDEFINED:
            result = Boolean.class;
            break;
            
         default:
            // Unexpected value. Invalid index?
            throw createIndexOutOfBoundsException(columnIndex);
      }
      return result;
   }

   //- cell class --------------------------------------------------------------------------------   
   
   /**
    * @see com.jidesoft.grid.ContextSensitiveTableModel#getCellClassAt(int, int)
    */
   @Override
   public Class<?> getCellClassAt(final int rowIndex, final int columnIndex)
   {
      Class<?> result = null;
      final ExpressionSimulationVariableColumn lColumn = getColumnByIndex(columnIndex);
      switch (lColumn)
      {
         case COLUMN_VALUE:
            // The value column's class is the variable's own type. Editor, converter and icon
            // decisions are therefore made per row, not per column.
            result = getExpressionSimulationVariable(rowIndex).getType();
            break;
            
         default:
            result = getColumnClass(columnIndex);
            break;
      }
      return result;
   }
   
   //- cell editable? ------------------------------------------------------------------------------
   
   /**
    * @see javax.swing.table.TableModel#isCellEditable(int, int)
    */
   @Override
   public boolean isCellEditable(final int rowIndex, final int columnIndex)
   {
      boolean result = false;
      final ExpressionSimulationVariableColumn lColumn = getColumnByIndex(columnIndex);
      if (lColumn == ExpressionSimulationVariableColumn.COLUMN_IS_VALUE_UNDEFINED)
      {
         final IExpressionSimulationVariable lVariable = getExpressionSimulationVariable(rowIndex);
         // The checkbox is editable only for variables that allow an undefined value. The value
         // column is always editable, and getEditorStyleAt decides whether an editor is shown.
         result = lVariable.canBeUndefined();
      }
      else if (lColumn == ExpressionSimulationVariableColumn.COLUMN_VALUE)
      {
         result = true;
      }
      return result;
   }

   //- get value ------------------------------------------------------------------------------------
   
   /**
    * @see javax.swing.table.TableModel#getValueAt(int, int)
    */
   @SuppressWarnings("nls")
   @Override
   public Object getValueAt(final int rowIndex, final int columnIndex)
   {
      final IExpressionSimulationVariable lVariable = getExpressionSimulationVariable(rowIndex);
      final ExpressionSimulationVariableColumn lColumn = getColumnByIndex(columnIndex);
      switch (lColumn)
      {
         case COLUMN_ICON:
         {         
            Icon lIcon = null;
            String lIconDescription = null;
            // An error takes precedence over the unsupported-type warning, and only one icon is
            // shown.
            if (lVariable.hasError())
            {
               lIconDescription = "VariableValueEmpty_ErrorMsg";
               lIcon = LanguageCodeEditorErrorIconMargin.ERROR_ICON;
            }
            else if (getCellEditor(rowIndex, ExpressionSimulationVariableColumn.COLUMN_VALUE.ordinal()) == null)
            {
               // Some types cannot be edited.
               lIconDescription = "VariableTypeNotSupported_WarnMsg";
               lIcon = LanguageCodeEditorErrorIconMargin.WARNING_ICON;
            }
            if (lIcon == null)
            {
               // No icon means an empty cell. The renderer then clears both icon and tooltip.
               return null;         
            }
            final String lToolTipText = ExpressionSimulationLocalization.getMessage(lIconDescription);
            return new IconWithToolTipText(lIcon, lToolTipText);
         }

         case COLUMN_DISPLAY_NAME:
            return lVariable.getDisplayName();

         case COLUMN_VALUE:
            return lVariable.getValue();

         case COLUMN_IS_VALUE_UNDEFINED:
            return lVariable.isValueUndefined();
            
         case COLUMN_DATA_TYPE:
            return ExpressionTypeDescriptor.getDisplayStringForType(lVariable.getType());

         case COLUMN_IDENTIIFER:
            return lVariable.getInternalName();
            
         default:
            // Unexpected value. Invalid index?
            throw createIndexOutOfBoundsException(columnIndex);
      }
   }

   //- set value ------------------------------------------------------------------------------------
   
   /**
    * @see javax.swing.table.TableModel#setValueAt(Object, int, int)
    */
   @Override
   public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex)
   {
      final IExpressionSimulationVariable lVariable = getExpressionSimulationVariable(rowIndex);
      final ExpressionSimulationVariableColumn lColumn = getColumnByIndex(columnIndex);
      switch (lColumn)
      {
            // Read-only columns.
         case COLUMN_ICON:
         case COLUMN_DISPLAY_NAME:
         case COLUMN_DATA_TYPE:
         case COLUMN_IDENTIIFER:
            break;

         case COLUMN_VALUE:
            // The variable is updated first and then its value is stored in the provider. Changing
            // the value can change the error icon and the undefined flag, so those cells are
            // refreshed as well.
            lVariable.setValue(aValue);
            // Remember the value.
            variableProvider.rememberSimulationValue(rowIndex, aValue);
            // Update the edited cell.
            fireTableCellUpdated(rowIndex, columnIndex);
            // The status of the cell changed too.
            fireTableCellUpdated(rowIndex, ExpressionSimulationVariableColumn.COLUMN_ICON.ordinal());
            fireTableCellUpdated(rowIndex, ExpressionSimulationVariableColumn.COLUMN_IS_VALUE_UNDEFINED.ordinal());
            break;

         case COLUMN_IS_VALUE_UNDEFINED:
            // Mark as undefined
            lVariable.setValueUndefined(Boolean.TRUE.equals(aValue));
            // The stored value is read back from the variable, not taken from aValue, because
            // marking it undefined may change the variable's value.
            final Object lVariableValue = lVariable.getValue();
            // Remember the value.
            variableProvider.rememberSimulationValue(rowIndex, lVariableValue);
            // Update the edited cell.
            fireTableCellUpdated(rowIndex, columnIndex);
            // The status of the value column changes too.
            fireTableCellUpdated(rowIndex, ExpressionSimulationVariableColumn.COLUMN_VALUE.ordinal());
            break;
            
         default:
            // Unexpected value. Invalid index?
            throw createIndexOutOfBoundsException(columnIndex);
      }
   }
   
   //- exception ------------------------------------------------------------------------------------
   
   /**
    * @param columnIndex The index of the column which is out of range.
    * @return The exception to be thrown.
    */
   @SuppressWarnings("nls")
   private IndexOutOfBoundsException createIndexOutOfBoundsException(final int columnIndex)
   {
      // Shared by every switch default so the message stays the same in all of them.
      return new IndexOutOfBoundsException("Index not supported: " + columnIndex);
   }

   //- getConverterContextAt -------------------------------------------------------------------------
   
   /**
    * @see com.jidesoft.grid.ContextSensitiveTableModel#getConverterContextAt(int, int)
    */
   @Override
   public ConverterContext getConverterContextAt(final int rowIndex, final int columnIndex)
   {
      ConverterContext result = null;
      
      // Only the value column has a type. For every other column lType is null.
      final Class<?> lType = getDataType(rowIndex, columnIndex);
      if (MesClassUtility.doesExtend(lType, Time.class))
      {
         // Values whose type is Time or a subclass are converted with the full date-time format.
         result = MESCalendarConverter.createDateTimeConverterContext(MESDateUtility.getDateTimeFormatFull());      
      }
      else
      {
         result = PSConverterContext.MES_DEFAULT_CONTEXT;
      }
      
      return result;
   }

   /**
    * Get the type of the value in the cell.
    * @param rowIndex Row index.
    * @param columnIndex Column index.
    * @return The type of the cell.
    */
   private Class<?> getDataType(final int rowIndex, final int columnIndex)
   {
      Class<?> result = null;
      final ExpressionSimulationVariableColumn lColumn = getColumnByIndex(columnIndex);
      if (lColumn == ExpressionSimulationVariableColumn.COLUMN_VALUE)
      {
         result = getExpressionSimulationVariable(rowIndex).getType();
      }
      return result;
   }

   //- getEditorContextAt ---------------------------------------------------------------------------   
   
   /**
    * @see com.jidesoft.grid.ContextSensitiveTableModel#getEditorContextAt(int, int)
    */
   @Override
   public EditorContext getEditorContextAt(final int rowIndex, final int columnIndex)
   {
      EditorContext result = null;
      
      final Class<?> lType = getDataType(rowIndex, columnIndex);
      // String values use the multiline string editor context. All other types use the default
      // context.
      if (MesClassUtility.doesExtend(lType, String.class))
      {
         result = MESMultilineStringCellEditor.EDITOR_CONTEXT;
      }
      else
      {
         result = MESEditorContext.MES_DEFAULT_CONTEXT;
      }
      
      return result;
   }

   //- getEditorStyleAt -----------------------------------------------------------------------------
   
   /**
    * @see com.jidesoft.grid.EditorStyleTableModel#getEditorStyleAt(int, int)
    */
   @Override
   public int getEditorStyleAt(final int rowIndex, final int columnIndex)
   {
      // The result stays 3 only when the cell is editable and an editor is registered for its cell
      // class. Otherwise it is 1.
      int result = 3;
      
      // No editor, if column is not editable.
      if (!isCellEditable(rowIndex, columnIndex))
      {
         result = 1;
      }
      
      // No editor, if no cell editor is registered for the cell class.
      else if (getCellEditor(rowIndex, columnIndex) == null)
      {
         result = 1;
      }

      return result;
   }
   
   /**
    * Gets the appropriate CellEditor for a given cell.
    * 
    * @param rowIndex  The row index of the cell to be edited.
    * @param columnIndex  the column index of the cell to be edited.
    * 
    * @return The cell editor.
    */
   private CellEditor getCellEditor(final int rowIndex, final int columnIndex)
   {
      // Uses getCellClassAt, so the value column looks up an editor for the variable's runtime
      // type.
      final Class<?> lClazz = getCellClassAt(rowIndex, columnIndex);
      final CellEditor lCellEditor = CellEditorManager.getEditor(lClazz);

      return lCellEditor;
   }
   
   //- getCellStyleAt  ---------------------------------------------------------------------------

   /* (non-Javadoc)
    * @see com.jidesoft.grid.StyleModel#getCellStyleAt(int, int)
    */
   @Override
   public CellStyle getCellStyleAt(final int rowIndex, final int columnIndex)
   {
      CellStyle result = null;
      final ExpressionSimulationVariableColumn lColumn = getColumnByIndex(columnIndex);
      switch (lColumn)
      {
         case COLUMN_ICON:
            result = null;
            break;

         case COLUMN_DISPLAY_NAME:
            result = null;
            break;

         case COLUMN_VALUE:
            result = null;
            break;

         case COLUMN_IS_VALUE_UNDEFINED:
            // Only the undefined checkbox gets the read-only style, when the variable cannot be
            // undefined. Every other cell returns null and keeps the default style.
            result = isCellEditable(rowIndex, columnIndex) ? null : READ_ONLY_CELL_STYLE;
            break;

         case COLUMN_DATA_TYPE:
            result = null;
            break;

         case COLUMN_IDENTIIFER:
            result = null;
            break;

         default:
            // Unexpected value. Invalid index?
            throw createIndexOutOfBoundsException(columnIndex);
      }
      return result;
   }

   /* (non-Javadoc)
    * @see com.jidesoft.grid.StyleModel#isCellStyleOn()
    */
   @Override
   public boolean isCellStyleOn()
   {
      // If this equals false, the cell style is not determined at all (and not asked for a cell).
      return true;
   }
   
   //- destruct()  --------------------------------------------------------------------------------
   
   /**
    * @see com.talvaria.mes.commons.base.ifc.utility.IDestructible#destruct()
    */
   @Override
   public void destruct()
   {
      if (!wasDestructed())
      {
         // The field is final, so it is reset through reflection. After this the model must not be
         // queried, because row and cell methods dereference the provider. Repeated calls do
         // nothing.
         ReflectionUtility.setFinalFieldValue(this, "variableProvider", null);
      }
   }
   
   //- wasDestructed  ----------------------------------------------------------------------------

   /**
    * Was this instance destructed.
    *
    * @return true, if this instance was destructed
    */
   @Override
   public boolean wasDestructed()
   {
      // The null provider is the only destructed marker.
      return variableProvider == null;
   }

   //-==============================================================================================
}
//-==================================================================================================
//- EOF -------------------------------------------------------------------------------------------
