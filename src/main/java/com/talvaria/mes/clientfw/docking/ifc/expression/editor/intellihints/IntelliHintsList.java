package com.talvaria.mes.clientfw.docking.ifc.expression.editor.intellihints;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JList;

/** List of selectable IntelliHint entries. Including rendering. */
public class IntelliHintsList extends JList<IIntelliHintDescriptor> {
  private static final long serialVersionUID = 1L;

  private static final int LINE_HEIGHT = 16;
  
  private final int minimumPopupWidth;
  private boolean cellRendererInitialized;
  private boolean allowDeselection = false;

  /** Constructor.
   * @param minWidth the minimum preferred width of the popup list
   */
  public IntelliHintsList(final int minWidth) {
    minimumPopupWidth = minWidth;

    // Replaces the list's own up/down key actions so that keyboard moves skip entries that are not
    // selectable.
    getActionMap().put("selectNextRow", new AbstractAction() {
      private static final long serialVersionUID = 1L;

      @Override
      public void actionPerformed(final ActionEvent actionEvent) {
        selectNextRow(actionEvent);
      }
    });
    getActionMap().put("selectPreviousRow", new AbstractAction() {
      private static final long serialVersionUID = 1L;

      @Override
      public void actionPerformed(final ActionEvent actionEvent) {
        selectPreviousRow(actionEvent);
      }
    });
  }

  /** Select the next entry in the list. */
  private void selectNextRow(final ActionEvent e) {
    /* The event source is the list the action is bound to. */
    @SuppressWarnings("unchecked")
    JList<IIntelliHintDescriptor> source = (JList<IIntelliHintDescriptor>) e.getSource();
    int modelSize = source.getModel().getSize();
    if (modelSize <= 0) {
      return;
    }
    int start = source.getSelectedIndex();
    // With deselection allowed, moving down from the last entry clears the selection instead of
    // wrapping round to the first.
    if ((start == (modelSize - 1)) && allowDeselection) {
      clearSelection();
      return;
    }
    // With no selection, starting from the last index makes the first step wrap to index 0.
    if (start == -1) {
      start = modelSize - 1;
    }
    int current = start;
    // Stops at the first selectable entry. If no entry is selectable, the loop ends after one full
    // round, back at the start.
    do {
      ++current;
      if (current >= modelSize) {
        current = 0;
      }
    } while (!doSelectIndex(current, true) && (current != start)); 
  }

  /** Select the previous entry in the list. */
  private void selectPreviousRow(final ActionEvent e) {
    /* The event source is the list the action is bound to. */
    @SuppressWarnings("unchecked")
    JList<IIntelliHintDescriptor> source = (JList<IIntelliHintDescriptor>) e.getSource();
    int modelSize = source.getModel().getSize();
    if (modelSize <= 0) {
      return;
    }
    int start = source.getSelectedIndex();
    // With deselection allowed, moving up from the first entry clears the selection instead of
    // wrapping round to the last.
    if ((start == 0) && allowDeselection) {
      clearSelection();
      return;
    }
    // With no selection, starting from 0 makes the first step wrap to the last entry.
    if (start == -1) {
      start = 0;
    }
    int current = start;
    do {
      --current;
      if (current < 0) {
        current = modelSize - 1;
      }
    } while (!doSelectIndex(current, true) && (current != start)); 
  }

  @Override
  public void addNotify() {
    // The renderer is installed only on the first attach. Later attaches keep whatever renderer is
    // set by then.
    if (!cellRendererInitialized) {
      setCellRenderer( createCellRenderer() );
      cellRendererInitialized = true;
    }
    super.addNotify();
  }

  /** Factory method for creating the list cell renderer.
   * @return the renderer to use for drawing the mapping entries
   */
  protected IntelliHintsListCellRenderer createCellRenderer() {
    return new IntelliHintsListCellRenderer();
  }

  /** Set the selection start from the given index.
   * If the index is pointing to a not selectable entry, the successors are searched for a selectable index.
   * If there is no selectable successor, the search wraps around to zero and continues up to the index.
   * @param index index to start selection
   */
  @Override
  public void setSelectedIndex(int index) {
    if (index >= getModel().getSize()) {
      return;
    }
    if (index < 0) {
      return;
    }
    // The search runs forward and wraps to 0, ending on its return to the given index. forward is
    // true only for the first probe, so only the requested index is scrolled into view.
    int maxIndex = index;
    boolean forward = true;
    int current = index;
    while (!doSelectIndex(current, forward)) {
      ++current;
      if (current >= getModel().getSize()) {
        current = 0;
      }
      forward = false;
      if (current == maxIndex) {
        break;
      }
    }
  }

  /**
   * Selects and returns true only for an in-range, selectable entry. With forward set, the index
   * is scrolled into view even when it is not selected.
   */
  private boolean doSelectIndex(final int index, boolean forward) {
    if (index >= getModel().getSize()) {
      return false;
    }
    if (index < 0) {
      return false;
    }
    IIntelliHintDescriptor element = getModel().getElementAt(index);
    if (element.isSelectable()) {
      super.setSelectedIndex(index);
      if (forward) {
        ensureIndexIsVisible(index);
      }
      return true;
    }
    if (forward) {
      ensureIndexIsVisible(index);
    }
    return false;
  }

  @Override
  public int getVisibleRowCount() {
    int rows = getModel().getSize();
    // Caps the rows at the model size: 3 entries with a visible row count of 8 give 3 rows.
    return (rows < super.getVisibleRowCount()) ? rows : super.getVisibleRowCount();
  }

  @Override
  public Dimension getPreferredScrollableViewportSize() {
    /* If the list is empty, this method is called with unchecked first item (0). */
    if (getModel().getSize() == 0) {
      return new Dimension(0, 0);
    }
    Dimension size = super.getPreferredScrollableViewportSize();
    /* Enforce the minimum popup width. */
    size.width = Math.max(size.width, minimumPopupWidth);
    // Spans all cells. Their height plus the insets is capped at LINE_HEIGHT per configured
    // visible row, e.g. 8 rows give at most 128 pixels.
    Rectangle firstLastRect = getCellBounds(0, getModel().getSize()-1);
    if (firstLastRect != null) {
      size.width = Math.max(size.width, firstLastRect.width);
      Insets insets = getInsets();
      int localHeight = insets.top+insets.bottom;
      size.height = Math.min(firstLastRect.height + localHeight, (LINE_HEIGHT * super.getVisibleRowCount()));
    }
    return size;
  }

  /** @param b true if the no entry needs to be selected; false otherwise */
  public void setAllowDeselection(final boolean b) {
    allowDeselection = b;
  }
}
