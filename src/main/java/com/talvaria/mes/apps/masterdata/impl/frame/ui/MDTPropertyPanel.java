package com.talvaria.mes.apps.masterdata.impl.frame.ui;

import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.icons.JideIconsFactory;
import com.jidesoft.validation.Validator;
import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.PropertyTableEx;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.ui.I18NPropertyPane;
import com.talvaria.mes.clientfw.docking.ifc.ui.PropertyTableHandlingValidationErrors;
import com.talvaria.mes.clientfw.docking.ifc.ui.dnd.IDropTargetComponent;
import com.talvaria.mes.clientfw.docking.ifc.util.MESSearchableUtil;
import com.talvaria.mes.commons.base.ifc.introspector.AbstractMESBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Panel to display and edit a JavaBean via the property table.
 */
public class MDTPropertyPanel extends JPanel implements IHelpURLProvider, IDropTargetComponent {

	private static final long serialVersionUID = 8891294145725492253L;

	/**
	 * The property pane to display and edit a JavaBean by name-value-pairs.
	 */
	protected I18NPropertyPane propertyPane;

	private final String helpLinkId;

	private IMasterDataHolder currentDataHolder;
	private Object		   currentBeanObject;
	private String		   objectTitleMessageID;

	/**
	 * Constructs a new panel for displaying the properties of an object.
	 * 
	 * @param identifier
	 *            the name of the new MDTPropertyPanel
	 * @param helpId
	 *            the link in the helpfile so that the value in help can be
	 *            opened corresponding to this panel
	 */
	public MDTPropertyPanel(final String identifier, final String helpId) {
		// GridLayout with default arguments has a single cell, so the one property pane added
		// later fills the whole panel.
		super(new GridLayout());
		helpLinkId = helpId;
		setName(identifier);
	}

	/**
	 * Create the table of the properties.
	 * 
	 * @return The property table.
	 */
	private PropertyTableHandlingValidationErrors createTable(Class beanClass) {
		PropertyTableModel					model = createModel(beanClass);
		PropertyTableHandlingValidationErrors table = new PropertyTableHandlingValidationErrors(model);
		table.setPreferredScrollableViewportSize(new Dimension(300, 400));
		table.expandFirstLevel();
		table.setRowAutoResizes(true);

		// Recursive search also reaches nested child properties, not only the first level rows.
		MESSearchableUtil.installSearchable((PropertyTable) table).setRecursive(true);

		table.setTableStyleProvider(new RowStripeTableStyleProvider());
		table.setPaintMarginBackground(true);
		// Shows an arrow on the selected row in the margin; destruct() removes this renderer
		// again.
		table.setMarginRenderer(new RowIndicatorTableCellRenderer());
		return table;
	}

	/**
	 * Get the property model of the table.
	 * 
	 * @return The property model for the bean.
	 */
	private PropertyTableModel<Property> createModel(Class beanClass) {
		final List<? extends Property> modelProperties = MESExtendedBeanIntrospectionSupport
				.initIntrospection(beanClass, (AbstractMESBeanIntrospectionSupport.IPropertyFilter) null)
				.getCopyOfProperties();

		return new MDTPropertyTableModel(modelProperties);
	}

	/**
	 * Creates a new propertyPane for the given table.
	 * 
	 * @param propTable
	 *            the propertyTable to create the new propertyPane for.
	 * @param objectTitle
	 *            the identifier of the new propertyPane
	 */
	protected void createPropertyPane(final PropertyTableHandlingValidationErrors propTable,
			final String objectTitle) {

		// A null table yields a pane without a table, used while no bean class is bound.
		if (propTable != null) {
			// Create a table based property pane.
			propertyPane = new I18NPropertyPane(propTable, objectTitle);
		} else {
			// Table is not yet created.
			propertyPane = new I18NPropertyPane(objectTitle);
		}
	}

	/**
	 * Returns the propertyTable object of the property panel.
	 * 
	 * @return the propertyTable of the propertyPane managed by this
	 *         propertyPanel.
	 */
	protected PropertyTableHandlingValidationErrors getPropertyTable() {
		return propertyPane.getPropertyTable();
	}

	/**
	 * Returns the currently displayed object.
	 * 
	 * @return the currently displayed object
	 */
	public IMasterDataHolder getObject() {
		return currentDataHolder;
	}

	/**
	 * Sets a new object to be displayed by the property panel
	 * 
	 * @param object
	 *            the new object to be displayed
	 */
	public void setObject(final IMasterDataHolder object) {
		// disable if read only
		setObject(object, object != null && object.isReadOnly() && !object.isNew());
	}

	/**
	 * Rebinds only when the bean differs by equals(); enabling and validator removal run on every
	 * call. A null bean installs a pane without a table and disables the panel.
	 */
	public void setObject(final IMasterDataHolder dataHolder, final Object beanObject, boolean disable) {
		if (!Objects.equals(beanObject, currentBeanObject)) {
			unbind();

			// (1) Create a new property pane if a new bean would prevent to use the old pane.
			Class oldBoundClass = currentBeanObject != null ? currentBeanObject.getClass() : null;
			Class newBoundClass = beanObject != null ? beanObject.getClass() : null;
			// The pane is rebuilt only when the bean class changes; a new bean of the same class
			// reuses the existing table and is only rebound.
			if (ObjectUtilsEx.areDifferent(oldBoundClass, newBoundClass)) {
				exchangePropertyPane(newBoundClass);
			}
			// (2)
			currentDataHolder = dataHolder;
			currentBeanObject = beanObject;
			propertyPane.bind(beanObject);
		}
		// A missing holder or bean always disables the panel, whatever the caller passed.
		disable = disable || dataHolder == null || beanObject == null;
		setEnabled(!disable);

		// remove validators
		removeAllValidators();

	}

	/**
	 * Sets a new object to be displayed by the property panel.
	 * 
	 * @param object
	 *            the new object to be displayed
	 */
	public void setObject(final IMasterDataHolder object,
			boolean disable) {

		// This compares the holder, not the wrapped bean, so a different holder of an equal bean
		// is still rebound.
		if (!Objects.equals(object, currentDataHolder)) {
			unbind();

			// (1) Create a new property pane if a new bean would prevent to use the old pane.
			Class oldBoundClass = getBoundClass(currentDataHolder);
			Class newBoundClass = getBoundClass(object);
			currentDataHolder = object;
			// On the first call the old class is null, so any non-null holder creates a
			// table-based pane. A null holder after a bound one swaps in a pane without a table.
			if (ObjectUtilsEx.areDifferent(oldBoundClass, newBoundClass)) {
				exchangePropertyPane(newBoundClass);
			}
			// (2)
			if (object != null) {
				bind(object);
			}
		}
		disable = disable || object == null;
		setEnabled(!disable);

		// remove validators
		removeAllValidators();

	}

	/**
	 * Perform the binding of dataHolder.
	 * 
	 * @param dataHolder
	 *            The value holder of the new object.
	 */
	protected void bind(final IMasterDataHolder dataHolder) {
		propertyPane.bind(dataHolder.getObject());
	}

	/** Unbind the old object. */
	protected void unbind() {
		if (propertyPane != null) {
			propertyPane.unbind();
		}
	}

	private void exchangePropertyPane(Class newBoundClass) {
		if (propertyPane != null) {
			// The old pane releases its bean before it leaves the component tree.
			unbind();
			remove(propertyPane);
		}
		if (newBoundClass == null) {
			// Don't create the model if dataHolder is not set.
			createPropertyPane(null, getName());
		} else {
			PropertyTableHandlingValidationErrors table = createTable(newBoundClass);
			table.setName(getName());
			createPropertyPane(table, getName());
			// Without a message ID the title is set to an empty string.
			String objectTitle = "";
			if (objectTitleMessageID != null) {
				objectTitle = MDTEditorMessages.getMessage(objectTitleMessageID);
			}
			propertyPane.setObjectTitle(objectTitle);
		}
		add(propertyPane);
		// The child pane was swapped after the panel may already have been laid out, so the layout
		// must run again.
		revalidate();
	}

	private Class getBoundClass(IMasterDataHolder dataHolder) {
		Class result = null;
		if (dataHolder != null) {
			result = dataHolder.getObject().getClass();
		}
		return result;
	}

	public void addValidator(Validator validator) {
		getPropertyTable().addValidator(validator);
	}

	public void removeValidator(Validator validator) {
		getPropertyTable().removeValidator(validator);
	}

	public void removeAllValidators() {
		Validator[] validator = getPropertyTable().getValidator();
		for (Validator v : validator) {
			removeValidator(v);
		}
	}

	@Override
	public void setEnabled(final boolean enabled) {
		// MDTPropertyTableModel reads the panel's own enabled flag to decide editability; the pane
		// gets the same state. A pane must already exist here.
		super.setEnabled(enabled);
		propertyPane.setEnabled(enabled);
	}

	@Override
	protected boolean processKeyBinding(final KeyStroke ks, final KeyEvent e, final int condition, final boolean pressed) {
		// the help key is handled only by the bindings of this panel
		if (MESHelpUtil.getHelpKeyStroke().equals(ks)) {
			// JComponent's default processing ignores bindings while the component is disabled.
			// Resolving the help key here keeps help available on a disabled, read-only panel.
			// Returning false lets the key go on to other components.
			final InputMap inputMap = getInputMap(condition);
			final ActionMap actionMap = this.getActionMap();
			if (inputMap != null && actionMap != null) {
				final Object binding = inputMap.get(ks);
				final Action action = (binding == null) ? null : actionMap.get(binding);
				if (action != null) {
					return SwingUtilities.notifyAction(action, ks, e, this, e.getModifiers());
				}
			}
			return false;
		}
		return super.processKeyBinding(ks, e, condition, pressed);
	}

	public void setObjectTitleMessageID(final String objectTitleMsgID) {
		objectTitleMessageID = objectTitleMsgID;
	}

	/**
	 * Sets the readonly-state of a property (e.g. for keeping the primary key
	 * of an address in a disabled state, while keeping the flag
	 * beCellEditor.isCellEditable() == true for all other cells)
	 * 
	 * @param propertyName
	 *            The name of the property to be set readonly.
	 */
	public void makePropertyReadOnly(final String propertyName) {
		propertyPane.makePropertyReadOnly(propertyName);
	}

	/**
	 * Removes the readonly-state of a property, e.g. in the UI the property
	 * gets enabled.
	 * 
	 * @param propertyName
	 *            The name of the property to be made editable
	 */
	public void makePropertyEditable(final String propertyName) {
		propertyPane.makePropertyEditable(propertyName);
	}

	/**
	 * Set a property to be the one that is selected on opening the property
	 * page
	 * 
	 * @param propertyName
	 *            The name of the property on which the cursor shall be set
	 */
	public void setSelectedProperty(final String propertyName) {
		propertyPane.setSelectedProperty(propertyName);
	}

	@Override
	public String getHelpURL() {

		return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, helpLinkId);
	}

	@Override
	public Collection<Component> getDropTargetComponents() {
		final List<Component> components = new ArrayList<Component>();
		// The panel, its table and the scroll pane are all listed, so each of them is registered
		// as a drop target.
		components.add(this);
		components.add(getPropertyTable());
		components.add(propertyPane.getScrollPane());
		return components;
	}

	public void destruct() {
		// Unbinds first so the bean is released before the pane is discarded.
		unbind();
		if (propertyPane != null) {
			if (propertyPane.getPropertyTable() != null) {
				propertyPane.getPropertyTable().setMarginRenderer(null);
			}
			remove(propertyPane);
			propertyPane = null;
		}
		// With both references cleared, the next setObject sees a class change and builds a fresh
		// pane.
		currentDataHolder = null;
		currentBeanObject = null;
	}

	/**
	 * Margin renderer of the property table that shows an arrow at the selected row.
	 */
	private static class RowIndicatorTableCellRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = -3239883907137506323L;

		@Override
		public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus,
				final int row, final int column) {
			// Rendering with empty text, unselected and unfocused, leaves only the icon in the
			// margin, without value text or selection colours.
			final JLabel label = (JLabel) super.getTableCellRendererComponent(table, "", false, false, row, column);
			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setOpaque(false);

			ImageIcon imageIcon = JideIconsFactory.getImageIcon("jide/direction_right.gif");
			// The arrow appears only on the selected row. For a Property it also needs no
			// children, so group rows never get it.
			if (value instanceof Property) {
				if (((Property) value).hasChildren() || !isSelected) {
					imageIcon = null;
				}
			} else if (!isSelected) {
				imageIcon = null;
			}

			label.setIcon(imageIcon);

			return label;
		}

	}

	private class MDTPropertyTableModel extends PropertyTableEx.PropertyTableModelWithEditorStyles<Property> {

		private static final long serialVersionUID = -7175939635026220506L;

		public MDTPropertyTableModel(List<? extends Property> properties) {
			super((List) properties);
		}

		/**
		 * We need the enabled-flag of the master data panel here, not the one
		 * of the Property!
		 */
		@Override
		protected boolean isPropertyEditable(Property property) {
			// A disabled panel makes every property read-only, even one that is itself editable;
			// otherwise the property's own rule applies.
			boolean renderedEditable = MDTPropertyPanel.this.isEnabled();
			if (!renderedEditable) {
				return false;
			}

			return super.isPropertyEditable(property);
		}
	}
}
