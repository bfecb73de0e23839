package com.talvaria.mes.apps.masterdata.ifc.eqmPropertyEditor;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ConverterContextSupport;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.EditorContextSupport;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;
import com.talvaria.mes.apps.masterdata.ifc.ui.MyStyleRange;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.UIResource;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer that renders cells containing status graph assignments.
 */
public class StatusGraphAssignmentCellRenderer extends StyledLabel
        implements TableCellRenderer, ListCellRenderer<IMESS88StatusGraphAssignment>, ConverterContextSupport, EditorContextSupport {

	/**
	 * Class serves as both JTable and JList renderer; one instance is reused for every cell it
	 * paints, so each call must reset all state it sets.
	 */
	private static final long serialVersionUID = 1L;
	private static final Border SAFE_NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);
    private static final Border DEFAULT_NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);
    /**
     * Both branches of getNoFocusBorder return a 1-pixel empty border as initialized here.
     */
    private static Border noFocusBorder = DEFAULT_NO_FOCUS_BORDER;
    private ConverterContext converterContext;
    private EditorContext editorContext;
    private Class<?> clazz;

    /**
     * {@inheritDoc}
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    	// Sets colors, font and border first; configureCellRendererComponent then sets text and
    	// style. A non-null value of another type throws ClassCastException on the cast below.
    	defaultGetTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    	configureCellRendererComponent((IMESS88StatusGraphAssignment) value);
    	return this;
    }
    
     /**
     * {@inheritDoc}
     */
	@Override
	public Component getListCellRendererComponent(JList<? extends IMESS88StatusGraphAssignment> list, IMESS88StatusGraphAssignment value,
			int index, boolean isSelected, boolean cellHasFocus) {
		// The list path sets colors, font and border from the list, then text and style ranges.
		if (list != null) {
			setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
			setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
			setFont(list.getFont());
		}
		Border focusBorder = cellHasFocus ? UIDefaultsLookup.getBorder("List.focusCellHighlightBorder") : null;
		setBorder(focusBorder != null ? focusBorder : getNoFocusBorder());
		configureCellRendererComponent(value);
		return this;
	}

	/**
	 * Configures the cell's component so that it can be used as actual renderer component for both the
	 * {@link TableCellRenderer} and the {@link ListCellRenderer} part.
	 */
	private void configureCellRendererComponent(final IMESS88StatusGraphAssignment statusGraphAssignment) {
		// Style ranges are cleared in every branch without formatting, because the reused instance
		// would otherwise keep the previous cell's formatting.
		if (statusGraphAssignment == null) {
			clearStyleRanges();
			setValue(null);
		} 
		else {
			StyleRange statusGraphAssignmentFormatting = getStatusGraphAssignmentFormatting(statusGraphAssignment);
			if (statusGraphAssignmentFormatting == null) {
				clearStyleRanges();
			} 
			else {
				setStyleRanges(new StyleRange[] { statusGraphAssignmentFormatting });
			}

			// Text goes through setValue, so a type set on this renderer controls the conversion
			// of the display string.
			setValue(statusGraphAssignment.getDisplayString());
		}
	}

 	/**
	 * Returns the style information of the passed status graph assignment.
	 * 
	 * @param statusGraphAssignment the status graph assignment
	 * 
	 * @return the style range, or null if the current state is not expired
	 */
	public static StyleRange getStatusGraphAssignmentFormatting(final IMESS88StatusGraphAssignment statusGraphAssignment) {
		MyStyleRange range = null;
	
		if (statusGraphAssignment.isCurrentStateExpired()) {
			String displayString = statusGraphAssignment.getCurrentState().getDisplayString();
			range = new MyStyleRange(0, displayString.length(), 0, 1);
		}
	
		return range;
	}
    
    
    /**
     * Creates a default table cell renderer.
     */
    public StatusGraphAssignmentCellRenderer() {
        super();

        setOpaque(true);
        setBorder(getNoFocusBorder());
        setName("Table.cellRenderer");
    }

    /**
     * Constructs a renderer of a given type.
     *
     * @param claz the class to render for.
     */
    public StatusGraphAssignmentCellRenderer(Class<?> claz) {
        this();
        this.clazz = claz;
    }

    /**
     * Constructs a renderer with a ConverterContext specified
     *
     * @param context the default converter context.
     */
    public StatusGraphAssignmentCellRenderer(ConverterContext context) {
        this();
        this.converterContext = context;
    }

    /**
     * Constructs a renderer of a given type and the specified ConverterContext.
     *
     * @param claz    the type of this renderer.
     * @param context the converter context.
     */
    public StatusGraphAssignmentCellRenderer(Class<?> claz, ConverterContext context) {
        this();
        this.clazz = claz;
        converterContext = context;
    }

    private Border getNoFocusBorder() {
        if (System.getSecurityManager() != null) {
            return SAFE_NO_FOCUS_BORDER;
        } else {
            return noFocusBorder;
        }
    }

    /**
     * Returns the default table cell renderer.
     *
     * @param table      the <code>JTable</code>
     * @param value      the value to assign to the cell at <code>[row, column]</code>
     * @param isSelected true if cell is selected
     * @param hasFocus   true if cell has focus
     * @param row        the row of the cell to render
     * @param column     the column of the cell to render
     * @return the default table cell renderer
     */
    public Component defaultGetTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // With no table nothing is styled, and colors and border from the previous cell stay.
        if (table == null) {
            return this;
        }
        boolean selected = isSelected;
        Color fg = null;
        Color bg = null;

        JTable.DropLocation dropLocation = table.getDropLocation();
        // Only a drop onto this exact cell counts; insert-row and insert-column drops paint as
        // normal.
        if (dropLocation != null
                && !dropLocation.isInsertRow()
                && !dropLocation.isInsertColumn()
                && dropLocation.getRow() == row
                && dropLocation.getColumn() == column) {

            fg = UIDefaultsLookup.getColor("Table.dropCellForeground");
            bg = UIDefaultsLookup.getColor("Table.dropCellBackground");

            // A drop target is painted like a selected cell, with selection colors when the drop
            // colors are missing from UI defaults.
            selected = true;
        }

        if (selected) {
            super.setForeground(fg == null ? table.getSelectionForeground() : fg);
            super.setBackground(bg == null ? table.getSelectionBackground() : bg);
        } else {
            Color background = table.getBackground();
            // Alternating rows apply only when the table background is unset or comes from the
            // look and feel; an application-set background wins. With row % 2 != 0, rows 1, 3, 5
            // get the alternate color.
            if (background == null || background instanceof UIResource) {
                Color alternateColor = UIDefaultsLookup.getColor("Table.alternateRowColor");
                if (alternateColor != null && row % 2 != 0) {
                    background = alternateColor;
                }
            }
            super.setForeground(table.getForeground());
            super.setBackground(background);
        }

        setFont(table.getFont());

        if (hasFocus) {
            Border border = null;
            // Selected cells try the selected-focus border first and fall back to the plain focus
            // border.
            if (selected) {
                border = UIDefaultsLookup.getBorder("Table.focusSelectedCellHighlightBorder");
            }
            if (border == null) {
                border = UIDefaultsLookup.getBorder("Table.focusCellHighlightBorder");
            }
            setBorder(border);

            // Focus colors apply only to unselected editable cells, and only when the UI defaults
            // define them.
            if (!selected && table.isCellEditable(row, column)) {
                Color col;
                col = UIDefaultsLookup.getColor("Table.focusCellForeground");
                if (col != null) {
                    super.setForeground(col);
                }
                col = UIDefaultsLookup.getColor("Table.focusCellBackground");
                if (col != null) {
                    super.setBackground(col);
                }
            }
        } else {
            setBorder(getNoFocusBorder());
        }
        return this;
    }

    /**
     * Overrides <code>JComponent.isOpaque</code> - returns false if the background equals the background of the
     * opaque component two levels up, so that the same background is not painted twice.
     *
     * @return if this component is opaque
     */
    @Override
    public boolean isOpaque() {
        // The parent two levels up is the table when the renderer is stamped through a cell
        // renderer pane.
        Color back = getBackground();
        Component p = getParent();
        if (p != null) {
            p = p.getParent();
        }
        return !(back != null && p != null && back.equals(p.getBackground()) &&
                p.isOpaque()) && super.isOpaque();
    }

    /**
     * Overridden for performance reasons.
     */
    public void invalidate() {
    }

    /**
     * Overridden for performance reasons.
     */
    public void validate() {
    }

    /**
     * Overridden for performance reasons.
     */
    public void revalidate() {
    }

    /**
     * Overridden for performance reasons.
     */
    public void repaint(long tm, int x, int y, int width, int height) {
    }

    /**
     * Overridden for performance reasons.
     */
    public void repaint(Rectangle r) {
    }

    /**
     * Overridden for performance reasons.
     */
    public void repaint() {
    }

    /**
     * Overridden for performance reasons.
     */
    @Override
    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // Only these properties are forwarded; font and foreground changes matter only when an
        // HTML view is installed and the value object changed.
        if ("text".equals(propertyName)
                || "labelFor".equals(propertyName)
                || "displayedMnemonic".equals(propertyName)
                || (("font".equals(propertyName) || "foreground".equals(propertyName))
                && oldValue != newValue
                && getClientProperty(javax.swing.plaf.basic.BasicHTML.propertyKey) != null)) {

            super.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    /**
     * Overridden for performance reasons.
     */
    public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
    }

    protected void originalSetValue(Object value) {
        // Null becomes the empty string.
        setText((value == null) ? "" : value.toString());
    }
    
    /**
     * Sets the displayed value, converted to a string via the converter of the renderer's type.
     *
     * @param value the value to display
     */
    protected void setValue(Object value) {
        // With a type set, even a null value is passed to the converter for that type; without
        // one, null shows as empty text.
        Class type = getType();
        if (type != null) {
            originalSetValue(ObjectConverterManager.toString(value, type, getConverterContext()));
        } else if (value != null) {
            originalSetValue(ObjectConverterManager.toString(value, value.getClass(), getConverterContext()));
        } else {
            originalSetValue("");
        }
    }    

    /**
     * Gets the type of this renderer.
     *
     * @return the type if this renderer.
     */
    public Class<?> getType() {
        return clazz;
    }

    /**
     * Sets the type of this renderer.
     *
     * @param claz the type.
     */
    public void setType(Class<?> claz) {
        clazz = claz;
    }

    public void setConverterContext(ConverterContext context) {
        converterContext = context;
    }

    @Override
    public ConverterContext getConverterContext() {
        return converterContext;
    }

    @Override
    public EditorContext getEditorContext() {
        return editorContext;
    }

    @Override
    public void setEditorContext(EditorContext context) {
        editorContext = context;
    }    
}
