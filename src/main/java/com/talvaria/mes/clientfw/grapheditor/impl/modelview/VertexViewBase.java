package com.talvaria.mes.clientfw.grapheditor.impl.modelview;

import com.talvaria.mes.clientfw.grapheditor.impl.factory.MemoryReleaser;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.EventObject;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.FontUIResource;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.DefaultRealEditor;
import org.jgraph.graph.GraphCellEditor;

/**
 * Vertex view for graph model.
 * @category Information_Hiding
 */
public class VertexViewBase extends VertexViewFixed {

   private static final long serialVersionUID = 8599671154374229821L;

   /**
    * One renderer instance is shared by every view of this class. Static initializers run in
    * textual order, so it must stay declared above the static block that registers it.
    */
   private static final ICellViewRendererEx RENDERER = new VertexRendererBase();

   static {
      MemoryReleaser.registerCellRendererToRelease(RENDERER);
   }

   /**
    * Editor shared by all vertices of this class. Its text field is never narrower than the width
    * of 22 'X' characters in the current font plus the border insets.
    */
   private static final GraphCellEditor GRAPH_CELL_EDITOR = createGraphCellEditor(22);

   /**
    * Ctor.
    */
   public VertexViewBase() {
      super();
   }

   /**
    * Ctor.
    * @param cell cell
    */
   public VertexViewBase(Object cell) {
      super(cell);
   }

   /** {@inheritDoc} */
   @Override
   public CellViewRenderer getRenderer() {
      return RENDERER;
   }

   /**
    * @return the shared graph cell editor for vertices
    */
   public GraphCellEditor getEditor() {
      return GRAPH_CELL_EDITOR;
   }

   /**
    * Creates a graph cell editor for the vertex.
    * @param   numberOfXsForTemplateText number of X signs used to determine the minimum preferred width of the editor's text field
    * @return  graph cell editor
    */
   protected static GraphCellEditor createGraphCellEditor(int numberOfXsForTemplateText) {
      // Builds a template of n 'X' characters. For n = 0 the template is empty, so only the insets
      // count. A negative n makes the StringBuilder constructor throw NegativeArraySizeException.
      final StringBuilder builder = new StringBuilder(numberOfXsForTemplateText);
      for (int i = 0; i < numberOfXsForTemplateText; ++i) {
         builder.append('X');
      }
      final TextFieldForRename textField = new TextFieldForRename(builder.toString());
      final DefaultRealEditor editor = new DefaultRealEditor(textField) {

         /** The serialisation version ID */
         private static final long serialVersionUID = 1L;

         @Override
         public boolean shouldSelectCell(final EventObject event) {
            // The selection result from super is kept. Focus is requested whether or not the cell
            // ends up selected.
            final boolean isCellSelected = super.shouldSelectCell(event);
            // give the text field the focus once the cell is selected
            getComponent().requestFocus();
            return isCellSelected;
         }

      };
      // start editing with a single click
      editor.setClickCountToStart(1);
      return new GraphCellEditorContainer(editor);
   }

   /**
    * Text field used for renaming a vertex in place.
    */
   private static class TextFieldForRename extends JTextField {

      /** The serialisation version ID */
      private static final long serialVersionUID = 3165523712607708946L;

      private final String templateText;

      /** The UIManager Border around the textfield. */
      protected final Border border = UIManager.getBorder("Tree.editorBorder");

      /**
       * Ctor.
       * @param templateText template for initializing PreferredSize; only the string's width affects the size.
       */
      public TextFieldForRename(final String templateText) {
         this.templateText = templateText;
      }

      /** {@inheritDoc} */
      @Override
      public Border getBorder() {
         return this.border;
      }

      /** {@inheritDoc}
       * Overridden to use the parent's font instead of the default UI font.
       */
      @Override
      public Font getFont() {
         // A FontUIResource marks a font supplied by the look and feel. Only then is the parent's
         // font used, so an explicitly set font is kept.
         Font font = super.getFont();
         if (font instanceof FontUIResource) {
            final Container parent = this.getParent();
            if (parent != null) {
               if (parent.getFont() != null) {
                  font = parent.getFont();
               }
            }
         }
         return font;
      }

      /** {@inheritDoc}
       * Overridden so that the preferred width is at least the width of the template text in the current font.
       */
      @Override
      public Dimension getPreferredSize() {
         // The width is at least the template width. For example, a template measuring 154 px with
         // insets of 2 and 2 gives a minimum of 158. The height comes from super.
         final int preferredWidth = this.calculatePreferredWidthBasedOnCurrentFont();
         final Dimension preferredSize = super.getPreferredSize();
         preferredSize.width = Math.max(preferredSize.width, preferredWidth);
         return preferredSize;
      }

      /**
       * Determines the preferred width of the editor according to the current font and to the template text.
       * @return preferred width
       */
      private int calculatePreferredWidthBasedOnCurrentFont() {
         // Uses getFont() so that a substituted parent font also drives the measurement.
         final int preferredWidthInPixels = this.getFontMetrics(this.getFont()).stringWidth(this.templateText);
         final Insets insets = this.getInsets();
         return preferredWidthInPixels + insets.left + insets.right;
      }

   }

}
