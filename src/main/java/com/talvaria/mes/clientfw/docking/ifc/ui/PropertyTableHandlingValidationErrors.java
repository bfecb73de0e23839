package com.talvaria.mes.clientfw.docking.ifc.ui;

import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTableModel;
import com.jidesoft.introspector.BeanProperty;
import com.jidesoft.validation.ValidationResult;
import com.talvaria.mes.clientfw.commons.ifc.grid.PropertyTableEx;
import com.talvaria.mes.clientfw.docking.ifc.dialog.IMESEditorDialogs;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.List;

import javax.swing.table.TableModel;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * Specialization of {@link PropertyTableEx} class.
 *
 *
 * It extends {@link PropertyTableEx} with functionality that shows an error
 * dialog when there is any validation error raised during the editing of
 * table's values.
 *
 *
 */
public class PropertyTableHandlingValidationErrors extends PropertyTableEx {
	private static final long serialVersionUID = 1L;

	private static final Log LOGGER = LogFactory.getLog(PropertyTableHandlingValidationErrors.class);

	/**
	 * Injected dialog factory.
	 */
	private IMESEditorDialogs dialogFactory;

	public PropertyTableHandlingValidationErrors() {
		super();

		// this ensures that the edited value is validated before the focus is lost,
		// e.g. editing would be cancelled
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
	}

	public PropertyTableHandlingValidationErrors(final TableModel model) {
		super(model);

		// this ensures that the edited value is validated before the focus is lost,
		// e.g. editing would be cancelled
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
	}

	/**
	 * Sets injected dialog factory.
	 * <p>
	 * The factory is used for showing error dialog.
	 *
	 * @param factory instance of {@link IMESEditorDialogs}
	 */
	public void setDialogFactory(final IMESEditorDialogs factory) {
		this.dialogFactory = factory;
	}

	/**
	 * Shows an error dialog with the message of the given validation result.
	 */
	protected void handleValidationErrorRaisedByCellEditor(final ValidationResult vr) {
		// A null or empty message shows no dialog and logs nothing; a dialog without a factory is
		// only logged.
		final String msg = vr.getMessage();
		if (StringUtils.isNotEmpty(msg)) {
			if (this.dialogFactory != null) {
				this.dialogFactory.errorDialogWithLocalizedMessage(this, msg);
			}
			else {
				LOGGER.warn("no dialog factory set");
			}
		}
	}

	/**
	 * Commits any pending cell edit to the currently bound bean first, so switching beans never
	 * carries a half-finished value over to the new one.
	 */
	public void bind(final Object object) {
		// finish editing and remove selection to cancel the Editing on the
		// table will set the changes to the actual property.
		finishEditing();
		clearSelectionPermanently();

		// Only a PropertyTableModel can be bound; any other model fails here with a
		// ClassCastException.
		final com.jidesoft.grid.PropertyTableModel model = (com.jidesoft.grid.PropertyTableModel) getModel();

		try {
			model.bind(object);
		}
		catch (Exception e) {
			throw new MESRuntimeException("Bean could not be bound, maybe method 'addPropertyChangeListener' not implemented.", e);
		}

		// Original properties include ones hidden by filtering, so every BeanProperty, visible or
		// not, reads and writes the new bean.
		for (final Property property : (List<Property>) model.getOriginalProperties()) {
			if (property instanceof BeanProperty) {
				((BeanProperty) property).setInstance(object);
			}
		}
	}

	public void unbind(final Object object) {
		final com.jidesoft.grid.PropertyTableModel model = (com.jidesoft.grid.PropertyTableModel) getModel();

		try {
			model.unbind(object);
		}
		catch (Exception e) {
			throw new MESRuntimeException("Passed object has not method 'removePropertyChangeListener'.");
		}
	}

	/**
	 * Disabling only cancels the running edit and the table stays enabled, so users can still
	 * scroll through all properties.
	 */
	@Override
	public void setEnabled(final boolean enabled) {
		if (!enabled) {
			cancelEditing();
		}

		// we always enable the table so we can scroll through all properties but keep the editors non-clickable
		super.setEnabled(true);
	}

	@Override
	public void removeNotify() {
		// Commits a pending edit while the table is still in the component hierarchy, before the
		// editor is torn down.
		finishEditing();

		super.removeNotify();
	}

	@Override
	public String toString() {
		final String name = this.getName();

		if (StringUtils.isEmpty(name)) {
			return super.toString();
		}

		// For example, a table named "props" gives "PropertyTableHandlingValidationErrors: props".
		return this.getClass().getSimpleName() + ": " + name;
	}
}
