/*
 * Turns a list model of check messages into a table with three columns: a level icon, the message
 * type and its localized text. The private Column enum sets both the count and the order of the
 * columns through its ordinals. The count, name, class, value and editor-context methods all index
 * into Column.values(), so they must stay in step with that enum. Rows come from the inherited
 * getRowObjectAt. The icon cell asks the wrapped core model for quick fixes to choose between the
 * plain icon and the quick-fix icon.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.model.check;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessageQuickFix;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessagesCoreModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.action.SFCEditorResources;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.messages.IMessagesTableModel;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.messages.ListModelToTableModelAdaptor;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.messages.TopAligmentIconTableCellRenderer;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.messages.TopAligmentTableCellRenderer;
import com.talvaria.mes.clientfw.commons.ifc.grid.TableStyleUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.TableColumnModel;

public class CheckMessagesTableModel extends ListModelToTableModelAdaptor<ICheckMessage>
      implements ContextSensitiveTableModel, IMessagesTableModel<ICheckMessage> {

   private static final long serialVersionUID = 3226935027608882222L;

   /**
    *
    * @param filteredCheckMessagesModel
    *           the model of check messages to be used
    */
   public CheckMessagesTableModel(final ICheckMessagesCoreModel filteredCheckMessagesModel) {
      super(filteredCheckMessagesModel);
   }

   @Override
   public void configureTable(final TableColumnModel columnModel) {
      // Equal preferred, max and min widths pin the icon column at 24 pixels and the type column
      // at 60. The text column only gets a preferred width, so it is the one that stretches when
      // the table resizes.
      columnModel.getColumn(Column.LEVEL_ICON.ordinal()).setPreferredWidth(24);
      columnModel.getColumn(Column.LEVEL_ICON.ordinal()).setMaxWidth(24);
      columnModel.getColumn(Column.LEVEL_ICON.ordinal()).setMinWidth(24);

      columnModel.getColumn(Column.TYPE.ordinal()).setPreferredWidth(60);
      columnModel.getColumn(Column.TYPE.ordinal()).setMaxWidth(60);
      columnModel.getColumn(Column.TYPE.ordinal()).setMinWidth(60);

      columnModel.getColumn(Column.TEXT.ordinal()).setPreferredWidth(500);
   }

   @Override
   public ICheckMessage getMessage(final int rowIndex) {
      return getRowObjectAt(rowIndex);
   }

   @Override
   public Class<?> getCellClassAt(final int rowIndex, final int columnIndex) {
      // The cell class never depends on the row, so every cell in a column shares that column's
      // class.
      return getColumnClass(columnIndex);
   }

   @Override
   public ConverterContext getConverterContextAt(final int rowIndex, final int columnIndex) {
      // No cell has a converter context.
      return null;
   }

   @Override
   public int getColumnCount() {
      return Column.values().length;
   }

   @Override
   public String getColumnName(final int columnIndex) {
      // There is no bounds check, so an index outside the enum throws
      // ArrayIndexOutOfBoundsException. Names are the enum constant names converted by
      // StringUtilsEx.toCamelCase.
      return Column.values()[columnIndex].nameCamelCase();
   }

   @Override
   public Class<?> getColumnClass(final int columnIndex) {
      final Column column = Column.values()[columnIndex];
      // Only the icon column reports ImageIcon, and TYPE and TEXT both fall through to String.
      switch (column) {
      case LEVEL_ICON:
         return ImageIcon.class;

      default:
         return String.class;
      }
   }

   @Override
   public Object getValueAt(final int rowIndex, final int columnIndex) {
      final ICheckMessage message = getMessage(rowIndex);
      final Column column = Column.values()[columnIndex];
      // The default branch is reached only if a constant is added to Column without a matching
      // case here.
      switch (column) {
      case LEVEL_ICON:
         return getIcon(message);

      case TYPE:
         return message.getType();

      case TEXT:
         return message.getLocalizedText();

      default:
         throw new MESRuntimeException("unknown column " + column);
      }
   }

   @Override
   public MESEditorContext getEditorContextAt(final int rowIndex, final int columnIndex) {
      final Column column = Column.values()[columnIndex];
      // The icon and type cells use top-aligned renderer contexts, and the text cell uses the
      // multiline renderer context. Any other column gets null.
      switch (column) {
      case LEVEL_ICON:
         return TopAligmentIconTableCellRenderer.CONTEXT;

      case TYPE:
         return TopAligmentTableCellRenderer.CONTEXT;

      case TEXT:
         return TableStyleUtils.getMESMultilineTableCellRendererContext();

      default:
         return null;
      }
   }

   /**
    * Constants for available messages table columns
    *
    *
    */
   private enum Column {

      //@formatter:off
      LEVEL_ICON(),
      /**
       * The order of these constants is the column order; reordering them moves the columns and
       * the widths set in configureTable.
       */
      TYPE(),
      TEXT();
      //@formatter:on

      public String nameCamelCase() {
         return StringUtilsEx.toCamelCase(this.name());
      }
   }

   /**
    * Returns an icon for the check messages table according to the message level of the check message.
    *
    * @param messageEntry
    *           the check message for which an icon is retrieved.
    *
    * @return an icon for the given check message.
    */
   protected Object getIcon(final ICheckMessage messageEntry) {
      // The cast relies on the wrapped list model being the ICheckMessagesCoreModel passed to the
      // constructor.
      final ICheckMessagesCoreModel model = (ICheckMessagesCoreModel) getWrappedListModel();
      final List<ICheckMessageQuickFix> quickFixes = model.getQuickFixes(messageEntry);
      boolean hasQuickFixes = false;
      if (quickFixes.isEmpty() == false) {
         hasQuickFixes = true;
      }
      // The second argument selects the quick-fix variant of the image whenever the message has at
      // least one fix.
      final ImageIcon icon = getIcon(messageEntry.getLevel(), hasQuickFixes);
      // When no image is found, the cell shows the level value itself instead of staying blank.
      if (icon == null) {
         return messageEntry.getLevel();
      }
      return icon;
   }

   /**
    * Get's an icon for the given details.
    *
    * @param messageLevel
    *           the {@link CheckMessageLevel} for which the icon shall be received.
    * @param hasQuickFix
    *           does the message have quick fixes?
    *
    * @return an icon for the given details.
    */
   private ImageIcon getIcon(final CheckMessageLevel messageLevel, final boolean hasQuickFix) {
      // The resource key is assembled from the level's camel-case name. For a level named X, the
      // key is "CheckMessageLevelXWithQuickFix_Icon" when fixes exist and
      // "CheckMessageLevelX_Icon" otherwise.
      return SFCEditorResources
            .getImage("CheckMessageLevel" + messageLevel.nameCamelCase() + (hasQuickFix ? "WithQuickFix" : "")
                  + "_Icon", true);
   }
}
