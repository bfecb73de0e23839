package com.talvaria.mes.clientfw.docking.ifc.ui;

import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideTitledBorder;
import com.jidesoft.swing.PartialEtchedBorder;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;
import com.talvaria.mes.commons.base.ifc.utility.PropertyChangeUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.accessibility.AccessibleContext;
import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An extension of <code>PropertyPane</code> displaying translations.
 *
 * @see PropertyChangeUtility
 */
public class I18NPropertyPane extends PropertyPane {

   /** default serial version id */
   private static final long serialVersionUID = 1L;

   /**
    * Logs bean classes that have no readable 'description' property.
    */
   private static final Log LOGGER = LogFactory.getLog(I18NPropertyPane.class);

   /** Maintains an identifier. */
   private final String internalIdentifier;

   /** Represents the current bean object. */
   private Object currentBean;

   /**
    * Holds the last value passed to setShowDescription. The description listener is registered on
    * the bound bean only while this is true.
    */
   private boolean showDescriptionInExtraArea;

   /** listener used to listen for changes of <code>description</code> */
   private final transient PropertyChangeListener descriptionPropertyChangeListener = new DescriptonChangeListener();


   /**
    * Constructs a property pane with a default property table.
    *
    * @param theIdentifier the identifier used to 'identify' this <code>PropertyPane</code>
    */
   public I18NPropertyPane(final String theIdentifier) {
      // The default table is a new PropertyTableHandlingValidationErrors, so the cast in
      // getPropertyTable holds for both constructors.
      this(new PropertyTableHandlingValidationErrors(), theIdentifier);
   }

   /**
    * Constructs a property pane using the given property table.
    *
    * @param table <code>PropertyTable</code> used to represent the property table
    * @param identifier the identifier used to 'identify' this <code>PropertyPane</code>
    */
   public I18NPropertyPane(final PropertyTableHandlingValidationErrors table, final String identifier) {
      super(table);

      this.internalIdentifier = identifier;

      // The table name is derived from the identifier, for example "order" gives
      // "propertyTable_order".
      table.setName("propertyTable_" + identifier);
      table.setRenderReadOnlyCellsWithSpecialStyle(true);
      // The description area starts hidden. It becomes visible only once a bound bean reports a
      // non-blank description.
      setExtraAreaForDescriptionVisible(false);
      setShowToolBar(false);

      updateViewportBackgroundColor();
   }

   /**
    * Returns the current bean object or null if none.
    *
    * @return Object
    */
   public Object getBoundBean() {
      return currentBean;
   }

   /**
    * Binds <code>beanObject</code> to this <code>PropertyPane</code>.
    *
    * @param beanObject the bean object
    */
   public void bind(final Object beanObject) {
      // Unbinding first removes the description listener from the previous bean, so rebinding
      // never leaves a listener behind on an old bean.
      unbind();
      currentBean = beanObject;

      // A null bean leaves the pane unbound, with no table binding and no listener.
      if (currentBean != null) {
         getPropertyTable().bind(currentBean);
         beginMonitoringDescription();
         repaint();
      }
   }

   /**
    * Shows the bound bean's current description and starts listening for changes. It does nothing
    * unless descriptions are shown and a bean is bound.
    */
   private void beginMonitoringDescription() {

      if (!showDescriptionInExtraArea) {
         return;
      }

      if (currentBean == null) {
         return;
      }

      // Beans without a readable description property are logged and skipped, so no listener is
      // added for them.
      if (ReflectionUtility.getReadMethod(currentBean.getClass(), "description", null) == null) {
         // not all bean classes do have a description property
         LOGGER.warn("Class " + currentBean.getClass().getSimpleName() + " has no property for 'description'.");
         return;
      }

      // The current value is read once so the area is right before the first change event arrives.
      final String currentDescription = (String) ReflectionUtility.getValueOfObject(currentBean, "description");
      updateDescription(currentDescription);

      PropertyChangeUtility.addPropertyChangeListener(currentBean, descriptionPropertyChangeListener);
   }

   /**
    * Unbinds current bean object from this <code>PropertyPane</code>.
    */
   public void unbind() {
      if (currentBean != null) {
         // Removing the listener needs currentBean, so this runs before the field is cleared.
         finishMonitoringDescription();
         setExtraAreaForDescriptionVisible(false);
         getPropertyTable().unbind(currentBean);
         currentBean = null;
      }
   }

   private void finishMonitoringDescription() {
      // Adding the listener is gated by the same flag, so removal is skipped whenever descriptions
      // are not shown.
      if (!showDescriptionInExtraArea) {
         return;
      }

      PropertyChangeUtility.removePropertyChangeListener(currentBean, descriptionPropertyChangeListener);
   }

   /**
    * Sets the object title.
    *
    * @param objectName the object title
    */
   public void setObjectTitle(final String objectName) {
      // A null or empty title gives a plain empty border instead of a titled one.
      if (StringUtils.isEmpty(objectName)) {
         setBorder(BorderUtility.createBorder(BorderUtility.createEmptyBorder(2),
                                              BorderUtility.createEmptyBorder(3, 0, 0, 0)));
      } else {
         // create line with the title text inside; see JideTitledBorder below
         final PartialEtchedBorder border = new PartialEtchedBorder(1, 1);

         // create new JideTitledBorder, NOTE: JIDE can't handle MESHTMLString
         final JideTitledBorder titledBorder = new JideTitledBorder(border, objectName, 4, 1);

         // set title colour and bold font
         titledBorder.setTitleColor(Color.BLACK);
         // The title uses the table's font in bold.
         titledBorder.setTitleFont(getPropertyTable().getFont().deriveFont(Font.BOLD));
         setBorder(titledBorder);
      }
   }

   @Override
   protected JComponent createToolBar() {
      // The toolbar is hidden by the constructor, but its buttons still get MES-translated
      // accessible names and tool tips.
      final JComponent toolBar = super.createToolBar();

      // localize the accessible names and tool tips of JIDE's toolbar buttons
      for (final Component component : toolBar.getComponents()) {
         if (component instanceof JideButton) {
            final JideButton button = (JideButton) component;

            final AccessibleContext accessibleContext = button.getAccessibleContext();
            // A name that matches no known key keeps JIDE's text, because a null result is not
            // applied.
            final String localizableAccessibleName = getLocalizedName(button.getAccessibleContext().getAccessibleName());

            if (localizableAccessibleName != null) {
               accessibleContext.setAccessibleName(localizableAccessibleName);
            }

            final String localizableToolTipText = getLocalizedName(button.getToolTipText());

            if (localizableToolTipText != null) {
               button.setToolTipText(localizableToolTipText);
            }
         }
      }

      return toolBar;
   }

   /**
    * Returns the localized name.
    *
    * @param jideLabel original value from JIDE
    * @return <code>null</code> if there is no localized name, otherwise the localized name
    */
   private String getLocalizedName(final String jideLabel) {
      // Each known key's JIDE text is compared with the label. The first match returns the MES
      // message for that key.
      for (String propertyPaneButtonLabelKey : MESAbstractThirdPartyAdapter.PROPERTYPANE_BUTTONLABEL_KEYS) {
         if (jideLabel.equals(getResourceString(propertyPaneButtonLabelKey))) {
            return MESAbstractThirdPartyAdapter.getMessage(propertyPaneButtonLabelKey);
         }
      }

      return null;
   }

   /**
    * Updates description using <code>currentDescription</code>. Visibility of the description/info area is adjusted.
    *
    * @param currentDescription the current description
    */
   private void updateDescription(final String currentDescription) {
      // A blank description hides the area rather than showing an empty one.
      final boolean notBlank = StringUtils.isNotBlank(currentDescription);
      setExtraAreaForDescriptionVisible(notBlank);

      if (notBlank) {
         // This calls the superclass directly, because the two-argument override in this class is
         // a no-op.
         super.updateDescription("", currentDescription);
      }
   }

   /**
    * Overridden updateDescription method does not call super and works as NOOP method.
    */
   @Override
   protected void updateDescription(final String name, final String description) {
      // NOP
   }

   /**
    * The flag decides whether the bean's description is monitored. The superclass visibility is
    * switched only through setExtraAreaForDescriptionVisible.
    */
   @Override
   public void setShowDescription(final boolean showDescription) {
      // Returning early on an unchanged value keeps the listener from being added twice.
      if (showDescriptionInExtraArea == showDescription) {
         // no changes needed, return immediately
         return;
      }

      showDescriptionInExtraArea = showDescription;

      if (showDescriptionInExtraArea) {
         beginMonitoringDescription();
      } else {
         finishMonitoringDescription();
         // The area is hidden explicitly, because removing the listener leaves it showing the last
         // description.
         setExtraAreaForDescriptionVisible(false);
      }
   }

   /**
    * Sets extra area, used for description, visible.
    *
    * @param showDescription flag indicating whether the description should be shown
    */
   private void setExtraAreaForDescriptionVisible(final boolean showDescription) {
      // This bypasses the override in this class and changes only the superclass visibility.
      super.setShowDescription(showDescription);
   }

   /**
    * Enables or disables this <code>PropertyPane</code>.
    *
    * @param enabled a flag indicating whether the <code>PropertyPane</code> should be enabled or disabled
    */
   @Override
   public void setEnabled(final boolean enabled) {
      // The selection is cleared only when the enabled state actually changes.
      if (enabled != isEnabled()) {
         getPropertyTable().clearSelectionPermanently();
      }

      super.setEnabled(enabled);

      // finally disable the table
      getPropertyTable().setEnabled(enabled);
   }

   /**
    * Updates the background color of the scroll pane used in this property pane.
    */
   private void updateViewportBackgroundColor() {
      // A null background makes the viewport take its parent's background.
      getScrollPane().getViewport().setBackground(null);
   }

   @Override
   public PropertyTableHandlingValidationErrors getPropertyTable() {
      // The cast holds because both constructors pass a PropertyTableHandlingValidationErrors to
      // super.
      return (PropertyTableHandlingValidationErrors) super.getPropertyTable();
   }

   /**
    * Sets editable <code>false</code> on <code>propertyName</code>.
    *
    * @param propertyName the property name
    */
   public void makePropertyReadOnly(final String propertyName) {
      // Unknown property names are ignored.
      final Property property = getProperty(propertyName);
      if (property != null) {
         property.setEditable(false);
      }
   }

   /**
    * Sets editable <code>true</code> on <code>propertyName</code>.
    *
    * @param propertyName the property name
    */
   public void makePropertyEditable(final String propertyName) {
      final Property property = getProperty(propertyName);
      if (property != null) {
         property.setEditable(true);
      }
   }

   /**
    * Sets a property as selected.  If a property named <code>propertyName</code> exists
    * sets the <i>property selection</i> in <code>PropertyPane</code> editor.
    *
    * @param propertyName the property name
    */
   public void setSelectedProperty(final String propertyName) {
      final Property property = getProperty(propertyName);
      if (property != null) {
         ((PropertyTable) getPropertyTable()).setSelectedProperty(property);
      }
   }

   /**
    * Returns null when the table model has no property with that name.
    */
   private Property getProperty(final String propertyName) {
      return ((PropertyTable) getPropertyTable()).getPropertyTableModel().getProperty(propertyName);
   }

   @Override
   public String toString() {
      // Falls back to the default text when the identifier is null or empty.
      return StringUtils.isEmpty(internalIdentifier) ? super.toString() : internalIdentifier;
   }

   /**
    * Implementation of a listener used to get informed about description changes.
    */
   private class DescriptonChangeListener implements PropertyChangeListener {

      @Override
      public void propertyChange(final PropertyChangeEvent evt) {
         // Other property events from the bean are ignored.
         if ("description".equals(evt.getPropertyName())) {
            updateDescription((String) evt.getNewValue());
         }
      }
   }
}
