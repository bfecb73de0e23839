package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer;

import com.jidesoft.grid.QuickTableFilterField;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.RDThirdPartyAdapter;

import java.util.Optional;

import javax.swing.JTextField;
import javax.swing.table.TableModel;

/**
 * Explorer-specific extension of {@link QuickTableFilterField}.
 */
public class ExplorerQuickTableFilterField extends QuickTableFilterField {

	private static final long serialVersionUID = 3880781044177508317L;

	/**
	 * Default constructor.
	 */
	public ExplorerQuickTableFilterField() {
		super();
		// Every constructor sets this, so the hint text stays visible even while the field has
		// focus.
		setShowHintTextWhenFocused(true);
	}

	/**
	 * Constructor with parameters.
	 *
	 * @param model The model to be used.
	 * @param columnsToBeFiltered The columns to be filtered.
	 */
	public ExplorerQuickTableFilterField(final TableModel model, final int[] columnsToBeFiltered) {
		super(model, columnsToBeFiltered);
		setShowHintTextWhenFocused(true);
	}

	/**
	 * Constructor with parameters.
	 *
	 * @param model The model to be used.
	 */
	public ExplorerQuickTableFilterField(final TableModel model) {
		super(model);
		setShowHintTextWhenFocused(true);
	}

	/*
	 * (non-Javadoc)
	 * @see com.jidesoft.grid.QuickTableFilterField#getResourceString(java.lang.String)
	 */
	@Override
	public String getResourceString(final String resourceName) {
		// Adapter texts take precedence over the library's own resources.
		final Optional<String> message = RDThirdPartyAdapter.getResourceString(resourceName);

		if (message.isEmpty()) {
			return super.getResourceString(resourceName);
		}

		return message.get();
	}

	/*
	 * (non-Javadoc)
	 * @see com.jidesoft.grid.QuickTableFilterField#createTextField()
	 */
	@Override
	protected JTextField createTextField() {
		final JTextField textField = super.createTextField();
		// Sets the preferred width to 25 average character widths.
		textField.setColumns(25);
		return textField;
	}

}
