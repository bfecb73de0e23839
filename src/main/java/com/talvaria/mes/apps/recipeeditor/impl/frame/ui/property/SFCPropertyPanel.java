package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.property;

import com.jidesoft.grid.Property;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.icons.JideIconsFactory;
import com.jidesoft.introspector.BeanProperty;
import com.jidesoft.validation.Validator;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.SFCEditorMessages;
import com.talvaria.mes.clientfw.commons.ifc.grid.IMESExtendedBeanIntrospector;
import com.talvaria.mes.clientfw.commons.ifc.grid.MESExtendedBeanIntrospectionSupport;
import com.talvaria.mes.clientfw.commons.ifc.grid.converter.MESExtendedPropertyDescriptorConverter;
import com.talvaria.mes.clientfw.docking.ifc.help.IHelpURLProvider;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.clientfw.docking.ifc.ui.I18NPropertyPane;
import com.talvaria.mes.clientfw.docking.ifc.ui.PropertyTableHandlingValidationErrors;
import com.talvaria.mes.clientfw.docking.ifc.util.MESSearchableUtil;
import com.talvaria.mes.commons.base.ifc.introspector.AbstractMESBeanIntrospectionSupport;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Objects;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.commons.lang3.StringUtils;

/**
 * Base class for several panels that are displaying Properties of objects in dependency of their type ("Recipe",
 * "Face_Plate", "Block", etc.). It extends {@link JPanel} and can be put within any working area.
 */
public class SFCPropertyPanel extends JPanel implements IHelpURLProvider
	{
	private static final long serialVersionUID = 8891294145725492253L;

	static
		{
		// This runs once at class load, so the converter is registered before any property table
		// is created.
		MESExtendedPropertyDescriptorConverter.register();
		}

	/**
	 * Wrapped Property-Table-related GUI stuff.
	 */
	private I18NPropertyPane propertyPane;

	/** The id of the section of the main help which has to be shown when help is requested by the user. */
	private final String helpMessageId;

	/** Currently bound bean. */
	private Object currentlyBoundBean;

	/** Currently used property filter. */
	private AbstractMESBeanIntrospectionSupport.IPropertyFilter currentlyUsedPropertyFilter;

	/** An object title message ID. If it is set the title will reflect the current state of the panel. */
	private String objectTitleMessageID;
	
	/** Whether description shall be shown in separate area. */
	private boolean showDescriptionInExtraArea = true;

	//  ---   Construction   ---------------------------------------------------------------------

	/**
	 * Standard constructor.
	 *
	 * @param name the identifier of the panel
	 * @param helpMsgId The id of the section of the main help which has to be shown when the
	 * {@link MESHelpUtil#getHelpKeyStroke() help key binding} is used from within the context of this panel.
	 */
	public SFCPropertyPanel( final String name, final String helpMsgId )
		{
		// A GridLayout with default arguments has a single cell, so the property pane fills the
		// whole panel.
		super(new GridLayout());

		this.propertyPane = new I18NPropertyPane(name);
		propertyPane.setShowDescription(showDescriptionInExtraArea);
		this.helpMessageId = helpMsgId;

		setName(name);
		add(this.propertyPane);
		}

	//  ---   Public services   ---------------------------------

	protected Object getObject()
		{
		return this.currentlyBoundBean;
		}

	/**
	 * This method allows the client a complete reinitialization of the property panel: any previously shown object is
	 * replaced by another one; additionally a new property filter might be given.<br>
	 * Note: property filters might do anything, the only thing we can assume here is that the returned id is used
	 * to distinguish different property filters from each other. If it provides same id it is assumed that the underlying
	 * logic is the same.<br>
	 *
	 * @param newBean - new bean which shall be displayed; may be <code>null</code>
	 * @param makeTableReadOnly if <code>true</code> then any property presented by this bean shall be presented as
	 * "read-only".
	 * @param propertyFilter new property filter; might be <code>null</code>
	 */
	public void setObject( final Object newBean, final boolean makeTableReadOnly,
							final AbstractMESBeanIntrospectionSupport.IPropertyFilter propertyFilter )
		{
		// Case A: properties are for another bean - we set up this property pane again. Note: only this
		// case shall be accompanied with any kind of side effects.
		if (!Objects.equals(newBean, this.currentlyBoundBean))
			{
			// Both classes are read before unbind() clears currentlyBoundBean. Reading them
			// afterwards would always give a null old class.
			final Class< ? > oldBeanClass = getBeanClass(this.currentlyBoundBean);
			final Class< ? > newBeanClass = getBeanClass(newBean);

			unbind();
			final boolean replacePropertyPane = isClassOrFilterDifferent(oldBeanClass, newBeanClass,
																			this.currentlyUsedPropertyFilter,
																			propertyFilter);
            // The pane and its table are rebuilt only when the bean class or the filter changes. A
            // new bean of the same class with an equal filter id just rebinds to the existing
            // table.
            if (replacePropertyPane)
				{
                exchangePropertyPane(newBeanClass, propertyFilter);
				// The filter is recorded only on replacement. When no replacement happens, the old
				// and new filters count as equal by id.
				this.currentlyUsedPropertyFilter = propertyFilter;
				}
			bind(newBean);

			}
		// This runs on every call, even for an unchanged bean. A read-only request or a null bean
		// disables the panel, and through SFCPropertyTableModel.isPropertyEditable that makes
		// every property non-editable.
		setEnabled((makeTableReadOnly || (newBean == null)) == false);
		// Validators are dropped on every call, even when the bean is unchanged, so callers must
		// add their validators after setObject.
		removeAllValidators();
		}

	/**
	 * Decides whether the bean classes or the property filters differ. The filters are regarded as different when
	 * exactly one of them is <code>null</code>, when both ids are <code>null</code> or when their ids differ.
	 */
	private static boolean isClassOrFilterDifferent( final Class< ? > boundClassOld, final Class< ? > boundClassNew,
													final AbstractMESBeanIntrospectionSupport.IPropertyFilter propertyFilterOld,
													final AbstractMESBeanIntrospectionSupport.IPropertyFilter propertyFilterNew )
		{
		// Filters are compared only when both classes are equal. A class change alone forces a new
		// pane.
		boolean result = (ObjectUtilsEx.areDifferent(boundClassOld, boundClassNew));
		if (!result)
			{
			if ((propertyFilterNew != null) || (propertyFilterOld != null))
				{
                if (propertyFilterNew == null)
					{
					// old was != null
					result = true;
					}
				else
					{
                    if (propertyFilterOld == null)
						{
						result = true;
						}
					else
						{
						// filters without an id cannot be compared: treat them as different
						final String newFilterId = propertyFilterNew.getId();
                        final String oldFilterId = propertyFilterOld.getId();
                        // Two filters without ids cannot be told apart, so the pane is rebuilt.
                        if ((newFilterId == null) && (oldFilterId == null))
							{
                            result = true;
							}
						else
							{
							// If exactly one id is null, StringUtils.equals returns false, so the
							// filters count as different.
							result = !StringUtils.equals(newFilterId, oldFilterId);
							}
						}
					}
				}
			}
		return result;
		}

	/** Auxiliary method which allows to handle null-bean-references in a comfortable way - <i>null</i> beans allowed. */
	private static Class< ? > getBeanClass( final Object bean )
		{
		return (bean != null ? bean.getClass() : null);
		}

	/**
	 * Unbinds the currently bound bean. Does nothing if no bean was bound.
	 */
	private void unbind()
		{
		this.propertyPane.unbind();
		// getObject() returns null from here until the next bind.
		this.currentlyBoundBean = null;
		}

	/**
	 * Binds to a new bean. Any previous bound bean is ignored.
	 *
	 * @param newBean The new bean to bind to.
	 */
	private void bind( final Object newBean )
		{
		this.propertyPane.bind(newBean);
		// The field must be set before updateObjectTitle(), because the title is derived from
		// currentlyBoundBean.
		this.currentlyBoundBean = newBean;

		updateObjectTitle();
		}

	/**
	 * Updates the object title.
	 */
	private void updateObjectTitle()
		{
		// The title stays empty when no message id is set or no bean is bound.
		String title = "";

        if ((this.objectTitleMessageID != null) && (this.currentlyBoundBean != null))
			{
			final String objectType = ExtendedBeanUtility.getDisplayObjectType(this.currentlyBoundBean);
            title = SFCEditorMessages.getMessage(this.objectTitleMessageID, new Object[] {objectType});
			}

		this.propertyPane.setObjectTitle(title);
		}

	/**
	 * Exchanges the property pane.
	 *
	 * @param newBoundClass The new bean class to bind to.
	 * @param propertyFilter filter that tells which propertied to display
	 */
	private void exchangePropertyPane( final Class< ? > newBoundClass, final AbstractMESBeanIntrospectionSupport.IPropertyFilter propertyFilter )
		{
        unbind();
		// The margin renderer is detached from the old table before that table's pane is removed
		// and discarded.
		if (this.propertyPane.getPropertyTable() != null)
			{
			this.propertyPane.getPropertyTable().setMarginRenderer(null);
			}
		remove(this.propertyPane);
		// A null class, as for a null bean, gets a pane built without a table from createTable.
		if (newBoundClass == null)
			{
			this.propertyPane = new I18NPropertyPane(this.getName());
			}
			else
			{
			final PropertyTableHandlingValidationErrors propertyTable = createTable(newBoundClass, propertyFilter);
			this.propertyPane = new I18NPropertyPane(propertyTable, this.getName());
			}
		// A new pane does not inherit the description setting, so the current value is applied
		// again.
		propertyPane.setShowDescription(showDescriptionInExtraArea);
		add(this.propertyPane);

		// revalidate() is needed so the layout picks up the replaced child component.
		revalidate();
		}

	/**
	 * Creates a property table reflecting the given class and the given filter.
	 *
	 * @param beanClass The class to create the table for.
	 * @param propertyFilter filter that filters properties...
	 * @return The new created table.
	 */
	private PropertyTableHandlingValidationErrors createTable( final Class beanClass,
                                                               final AbstractMESBeanIntrospectionSupport.IPropertyFilter propertyFilter )
		{
		final SFCPropertyTableModel newModel = createModel(beanClass, propertyFilter);
		final PropertyTableHandlingValidationErrors result = new PropertyTableHandlingValidationErrors(newModel);

		result.setPreferredScrollableViewportSize(new Dimension(300, 400));
		result.expandFirstLevel();
		result.setRowAutoResizes(true);
		result.setTableStyleProvider(new RowStripeTableStyleProvider());

		// Prepare and install a specific margin renderer. We also need to notify the searchable that it shall
		// recurse into the new panel model.
		result.setPaintMarginBackground(true);
		result.setMarginRenderer(new RowIndicatorTableCellRenderer());
		// The search recurses so it also finds nested child properties, not only the first level.
		MESSearchableUtil.installSearchable(result).setRecursive(true);
		return result;
		}

	/**
	 * Creates a model for the given class & filter.
	 */
	private SFCPropertyTableModel createModel( final Class< ? > beanClass,
                                               final AbstractMESBeanIntrospectionSupport.IPropertyFilter propertyFilter )
		{
		// Introspection runs for the class and filter together, so the filter decides which
		// properties the model receives.
		final IMESExtendedBeanIntrospector ebisp = MESExtendedBeanIntrospectionSupport.initIntrospection(beanClass, propertyFilter);
		return createModel(createProperties(ebisp, beanClass), beanClass);
		}

	/**
	 * Create data for the model, override as needed.
	 *
	 * @param ebisp The introspector.
	 * @param beanClass The class of the object.
	 * @return The properties.
	 */
	protected List<BeanProperty> createProperties( final IMESExtendedBeanIntrospector ebisp, final Class beanClass )
		{
		return ebisp.getCopyOfProperties();
		}

	/**
	 * Create model from Properties, override as needed.
	 *
	 * @param properties The properties for which a model has to be created.
	 * @param beanClass The class of those objects.
	 * @return The new model.
	 */
	protected SFCPropertyTableModel createModel( final List<BeanProperty> properties, final Class beanClass )
		{
		return new SFCPropertyTableModel(properties);
		}

	/**
	 * Adds a validator.
	 *
	 * @param validator The validator to add.
	 */
	public void addValidator( final Validator validator )
		{
		this.propertyPane.getPropertyTable().addValidator(validator);
		}

	/**
	 * Removes a validator.
	 *
	 * @param validator The validator to remove.
	 */
	public void removeValidator( final Validator validator )
		{
		this.propertyPane.getPropertyTable().removeValidator(validator);
		}

	/**
	 * Removes all registered validators.
	 */
	public void removeAllValidators()
		{
		for (final Validator validator : this.propertyPane.getPropertyTable().getValidator())
			{
			removeValidator(validator);
			}
		}

	//  ---   Overwritten Methods   ---------------------------------------------------------------------

	@Override
	public void setEnabled( final boolean enabled )
		{
		super.setEnabled(enabled);
		this.propertyPane.setEnabled(enabled);
		}

	@Override
	protected boolean processKeyBinding( final KeyStroke ks, final KeyEvent e, final int condition, final boolean pressed )
		{
		// add Help-Support when the user starts help request by pressing the standard help key from within property panel
		if (MESHelpUtil.getHelpKeyStroke().equals(ks))
			{
			final InputMap inputMap = getInputMap(condition);
			final ActionMap map = getActionMap();

			// Finds the object of that action and then executes it.
			if ((inputMap != null) && (map != null))
				{
				final Object binding = inputMap.get(ks);
				final Action action = binding == null ? null : map.get(binding);
				if (action != null)
					{
					return SwingUtilities.notifyAction(action, ks, e, this, e.getModifiers());
					}
				}
			return false;
			}

		return super.processKeyBinding(ks, e, condition, pressed);
		}

	/**
	 * Sets the message ID of an object title showing the current state of the panel.
	 *
	 * @param objectTitleMsgID An object title message ID. The ID must point to a message that contains a parameter to
	 * interpolate. The parameter gets as argument the object type identifier (e.g. 'recipe'). If the ID is
	 * <code>null</code> no title is shown.
	 */
	public void setObjectTitleMessageID( final String objectTitleMsgID )
		{
		this.objectTitleMessageID = objectTitleMsgID;
		}
	
	/** Makes the given property read-only.
	 * See {@link I18NPropertyPane#makePropertyReadOnly(String)}
	 */
	public void makePropertyReadOnly(String propName)
	{
		propertyPane.makePropertyReadOnly(propName);
	}
	
	/** 
	 * Sets the Property which shall be selected.
	 * See {@link I18NPropertyPane#setSelectedProperty(String)}
	 */
	public void setSelectedProperty(String propName)
	{
		propertyPane.setSelectedProperty(propName);
	}

	public String getHelpURL()
		{
		// This calls getHelpMessageId() rather than reading the field, so subclass ids such as the
		// header panel's suffixed ids are used.
		return MESHelpUtil.getPerspectiveDependentHelpURLForLinkId(this, getHelpMessageId(), new String[0]);
		}

	/**
	 * Returns the id of the section of the main help which has to be shown when the
	 * {@link MESHelpUtil#getHelpKeyStroke() help key binding} is used from within the context of this panel.
	 */
	protected String getHelpMessageId()
		{
		return helpMessageId;
		}
	
	/**
	 * Allows to set whether description text shall be shown in separate area, see {@link I18NPropertyPane#setShowDescription(boolean)}.
	 */
	public void setShowDescriptionInExtraArea(boolean showDescriptionInExtraArea) 
	{
		// The value is kept in a field so panes created later by exchangePropertyPane get the same
		// setting.
		this.showDescriptionInExtraArea = showDescriptionInExtraArea;		
		propertyPane.setShowDescription(showDescriptionInExtraArea);
	}

	/**
	 * Define our own table model which gets the mES data.
	 */
	protected class SFCPropertyTableModel extends PropertyTableModelWithChoiceElementPropertyLookup<BeanProperty>
		{
		private static final long serialVersionUID = -7175939635026220506L;

		/**
		 * Construct a standard PropertyTableModel.
		 *
		 * @param properties The properties to present.
		 */
		public SFCPropertyTableModel( final List<BeanProperty> properties )
			{
			super(properties);
			}

		@Override
		protected boolean isPropertyEditable( final BeanProperty property )
			{
			//the panel might have been disabled from the outside
			return SFCPropertyPanel.this.isEnabled() && super.isPropertyEditable(property);
			}
		}

	/**
	 * A row indicator for the properties table which marks the selected row if it has no children.
	 */
	public static class RowIndicatorTableCellRenderer extends DefaultTableCellRenderer
		{
		private static final long serialVersionUID = -3239883907137506323L;

		@Override
		public Component getTableCellRendererComponent( final JTable table, final Object value, final boolean isSelected,
				final boolean hasFocus, final int row, final int column )
			{
			// The cell text is replaced by "" and selection and focus are passed as false, so only
			// the icon marks a row. The value is cast to Property, so every margin cell must hold
			// a Property.
			final JLabel result = (JLabel)super.getTableCellRendererComponent(table, "", false, false, row, column);
			result.setHorizontalAlignment(SwingConstants.CENTER);
			result.setOpaque(false);
			// The arrow is shown only on the selected row without children. In every other case
			// the icon is cleared, because the same renderer instance is reused for all rows.
			if (!((Property)value).hasChildren() && isSelected)
				{
				result.setIcon(JideIconsFactory.getImageIcon("jide/direction_right.gif"));
				}
			else
				{
				result.setIcon(null);
				}

			return result;
			}
		}
	}
