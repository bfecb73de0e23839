/*
 * Shows the client controller's focused object in a property-sheet control, with a multi-line
 * caption above it that holds the object's title plus its status or version lines. draw() looks up
 * the form components and sets up the pane. It also registers FocusedNodeListener on the
 * controller for "FocusedObject" and "FocusedObjectEditable". On each focus change, that listener
 * moves the object-level listeners from the old object to the new one, recomputes read-only,
 * reloads the bean and resizes the caption. rememberBean and rememberReadOnly hold the last bean
 * and read-only flag pushed into the control; the set, refresh and event paths all compare against
 * them. draw() must run before any other path, because it fills the fields those paths use.
 */
package com.talvaria.mes.clientfw.pmc.impl.view;

import com.datasweep.client.event.KeyedStatusEvent;
import com.datasweep.client.event.KeyedStatusListener;
import com.datasweep.compatibility.client.AbstractClient;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.IStatefulObject;
import com.datasweep.compatibility.client.IVPVersionObject;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.event.ITransitionEventListener;
import com.datasweep.compatibility.event.PostTransitionEvent;
import com.datasweep.compatibility.event.PreTransitionEvent;
import com.datasweep.compatibility.ui.Edit;
import com.datasweep.compatibility.ui.TabControl;
import com.datasweep.compatibility.ui.Time;
import com.l2fprod.common.propertysheet.Property;
import com.l2fprod.common.propertysheet.PropertyEditorRegistry;
import com.l2fprod.common.propertysheet.PropertySheetPanel;
import com.talvaria.compatibility.ui.propertypane.PropertyPaneControl;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.datadictionary.ExtendedBeanInfoFactory;
import com.talvaria.mes.clientfw.pmc.ifc.IClientController;
import com.talvaria.mes.clientfw.pmc.ifc.manager.ObjectStateDependencyManager;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateStatefulObject;
import com.talvaria.mes.clientfw.pmc.ifc.model.IObjectWithStatusChoice;
import com.talvaria.mes.clientfw.pmc.ifc.model.IntermediateStatefulObject;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataForNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.UseCaseConfigUtils;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.PropertyPane;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.View;
import com.talvaria.mes.clientfw.pmc.ifc.view.BasicView;
import com.talvaria.mes.clientfw.pmc.ifc.view.IValidationListener;
import com.talvaria.mes.clientfw.pmc.impl.layout.FixedRootLayoutManager;
import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.ObjectRevisionInfoModel;
import com.talvaria.mes.commons.base.ifc.IPropertyPaneObject;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.IMESLockable;
import com.talvaria.mes.commons.base.ifc.objects.IMESPropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.KeyedStatusAdapter;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;
import com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled;
import com.talvaria.validation.Validation;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.beans.VetoableChangeListener;
import java.text.DateFormat;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings({ "checkstyle:FinalClass", "PMD.LinguisticNaming", "PMD.BeanMembersShouldSerialize" })
public class PropertyPaneImpl extends BasicView implements VetoableChangeListener
{

    // Pixels added to the font height to get the sheet's row height; for example, a 15-pixel font
    // gives 20-pixel rows.
    private static final int PROPERTY_PANE_ROW_HEIGHT_PADDING = 5;

    // Set by draw(); setBeanOfPropertyPane and the refresh paths call it without a null check, so
    // they need draw() to have found the control.
    private PropertyPaneControl propertyPane = null;

    // Caption above the sheet, filled by draw(); setHeader and adjustCaptionHeight write to it.
    private Edit objectName = null;

    // Only used to repaint the tabs after the caption's preferred height changes.
    private TabControl rightTabs;

    // Last bean pushed through setBeanOfPropertyPane, compared with equals(); it is updated only
    // when the bean or the read-only flag changed. Event handlers use it to ignore objects the
    // pane is not showing.
    private Object rememberBean = null;

    // Read-only flag of the control when rememberBean was stored; null until the first store, so
    // the first comparison always counts as a change.
    private Boolean rememberReadOnly = null;

    // One instance serves both controller properties; propertyChange tells them apart by property
    // name.
    private PropertyChangeListener focusedNodeListener = new FocusedNodeListener();

    // Attached to the focused object while it has focus; its handler does nothing.
    private PropertyChangeListener watchedObjectListener = new WatchedObjectListener();

    // Attached only to focused objects that are IStatefulObject, so FSM transitions update the
    // caption and editor enabling.
    private ITransitionEventListener statusTransitionListener = new StatusTransitionListener();

    // Attached to the focused object's Keyed, its AT row, or its lockable Keyed, so that a refresh
    // reloads the pane.
    private KeyedStatusListener statusChangeListener = new StatusChangeListener();

    /**
     * remove all listeners that were previously added to the client controller
     *
     * @param clientController
     * @param propertyName
     */
    private void removePropertyChangeListeners(IClientController clientController, String propertyName) {
        // Matches by class, so every FocusedNodeListener is removed for this property, whichever
        // pane instance added it, and listeners of other types stay registered.
        PropertyChangeListener[] listeners = clientController.getPropertyChangeListeners(propertyName);
        for (PropertyChangeListener listener : listeners) {
            if (listener instanceof FocusedNodeListener) {
                clientController.removePropertyChangeListener(propertyName, listener);
            }
        }
    }

    protected TabControl getRightTabs() {
        // Looks the tab control up by name in this view's form.
        return (TabControl) FixedRootLayoutManager.getTargetComponent(this.getForm(), TabControl.class, "rightTabs");
    }

    protected Edit getObjectName() {
        // The caption is multi-line because status and version info are appended after line
        // breaks; auto-resize is off because adjustCaptionHeight sets its height from the line
        // count.
        Edit objectName = (Edit) FixedRootLayoutManager.getTargetComponent(this.getForm(), Edit.class, "objectName");
        objectName.setMultiline(true);
        objectName.setAutoResize(false);
        return objectName;
    }

    protected PropertyPaneControl getPropertyPane() {
        // May return null, in which case draw() skips all pane setup and registers no listeners.
        return (PropertyPaneControl) FixedRootLayoutManager.getTargetComponent(this.getForm(), PropertyPaneControl.class,
                                                          "propertyPaneControl");
    }

    /**
     * Draw the properties of the selected object.
     */
    public void draw() {
        // All three lookups happen before drawPropertyPane, which reads these fields.
        this.objectName = getObjectName();
        this.rightTabs = getRightTabs();
        this.propertyPane = getPropertyPane();
        if (this.propertyPane != null) {
            drawPropertyPane();
        }
    }


    /**
     * checks if an object is a valid object for a property object
     *
     * @param bean
     * @return
     */
    protected boolean isValidPropertyObject(@SuppressWarnings("PMD.ShortVariable")Object bean) {
        // A bean is accepted if it is any one of these types.
        boolean test = (bean instanceof Keyed) || (bean instanceof IDataForNode)
                       || (bean instanceof MESATObject) || (bean instanceof IObjectInfo)
                       || (bean instanceof ObjectRevisionInfoModel) || (bean instanceof IPropertyPaneObject);

        // Lists are rejected even when they also implement an accepted type.
        test = test && !(bean instanceof List);
        return test;
    }

    /**
     * @param dataNode
     * @return whether the given property editor is editable
     */
    protected boolean isPropertyObjectEditable(IDataNode dataNode) {
        // All three node conditions must hold. For example, a node that is enabled but locked by
        // another session gives false. After that, an IDataForNode bean can still veto editing
        // through its own isEditable().
        boolean isEditable = dataNode.isEnabled() && dataNode.isLockedByCurrentSession() && !dataNode
                                                                                                    .isDisabledBecauseOfVersionControl();
        Object beanData = dataNode.getBeanData();
        if (beanData instanceof IDataForNode) {
            isEditable = isEditable && ((IDataForNode) beanData).isEditable();
        }
        return isEditable;
    }


    /**
     * Setup the property view.
     */
    private void drawPropertyPane() {
        // An unsupported bean is shown as an empty pane rather than left out of the call.
        IDataNode databoundNode = getDataNode();
        Object bean = databoundNode.getBeanData();
        // do not support
        if (!isValidPropertyObject(bean)) {
            bean = null;
        }

        // The bean is pushed before the read-only flag is computed, so its remember values record
        // the control's read-only state as it was before this draw.
        setBeanOfPropertyPane(bean);

        IClientController iController = this.getClientController();
        // remove all property change listeners that were added before
        removePropertyChangeListeners(iController, "FocusedObject");
        removePropertyChangeListeners(iController, "FocusedObjectEditable");

        iController.addPropertyChangeListener("FocusedObject", this.focusedNodeListener);
        iController.addPropertyChangeListener("FocusedObjectEditable",
                                              this.focusedNodeListener);

        // Sensitivity is set before refreshStatusWriteAccess so that the FSM refresh compares
        // against the read-only flag just computed.
        this.setPropertyPaneControlSensitive();
        this.refreshStatusWriteAccess(bean);

        // every bounded control should be available in
        // validationMessagesHash for showing validation marks/messages
        IValidationListener validationListener = iController.getValidationListener();
        // Without a validation listener, the pane simply gets no validation marks.
        if (validationListener != null) {
            validationListener.addBoundedControl(databoundNode, this.propertyPane);
        }

        // Runs last, once the control has its font and content.
        adjustPropertyPaneRowHeight();
    }

    // The pane stays enabled but is read-only unless the controller reports an editable focused
    // object and isPropertyObjectEditable agrees for this view's data node.
    private void setPropertyPaneControlSensitive() {
        this.propertyPane.setEnabled(true);
        boolean isReadOnly = true;
        if (this.getClientController().isEditableFocusedObject()) {
            isReadOnly = !isPropertyObjectEditable(this.getDataNode());
        }
        this.propertyPane.setReadOnly(isReadOnly);
        this.propertyPane.setShowReadOnly(true);
    }


    // A null node gives an empty view list and so a null result.
    private PropertyPane getPropertyPaneConfiguration(IDataNode focusedNode) {
        PropertyPane proptyPane = null;
        View[] views = new View[0];
        if (focusedNode != null) {
            views = focusedNode.getViewConfigurations();
        }
        // If a node has several PropertyPane views, the last one wins.
        for (View view : views) {
            if (view instanceof PropertyPane) {
                proptyPane = (PropertyPane) view;
            }
        }
        return proptyPane;
    }

    /**
     * Set header of the Propertypane.
     * Depending on the object, a status is added or not
     * @param focusedObject the object
     */
    private void setHeader(Object focusedObject) {
        // With no object the caption is cleared; otherwise it is rebuilt from the title.
        if (focusedObject != null) {
            String displayTitle = ExtendedBeanUtility.getDisplayTitle(focusedObject);
            // A null or empty display title becomes "", so the status lines start right after an
            // empty first line.
            if (StringUtils.isEmpty(displayTitle)) {
                displayTitle = ""; //$NON-NLS-1$
            }

            // The first matching type wins. A version-controlled object gets only version info,
            // and only when its FSM configuration asks for it; it never also gets the
            // IStatefulObject status lines.
            if (focusedObject instanceof IObjectWithStatusChoice) {
                displayTitle = appendStatusInformation(displayTitle, (IObjectWithStatusChoice) focusedObject);
            }
            else if (FSMHelper.isVersionControlled(focusedObject)) {
                if (FSMConfigHelper.shouldDisplayVersionInfo(focusedObject)) {
                    // The cast requires every version-controlled object reaching here to be an
                    // IVPVersionObject.
                    displayTitle = appendVersionInformation(displayTitle, (IVPVersionObject) focusedObject);
                }
            }
            else if (focusedObject instanceof IStatefulObject) {
                displayTitle = appendStatusInformation(displayTitle, (IStatefulObject) focusedObject);
            }
            else if (focusedObject instanceof IIntermediateStatefulObject) {
                // The status lines come from the wrapped stateful object, through the
                // IStatefulObject overload.
                displayTitle = appendStatusInformation(displayTitle,
                                                       ((IIntermediateStatefulObject) focusedObject).getStatefulObject());
            }
            else if (focusedObject instanceof IStatusControlled) {
                displayTitle = appendStatusInformation(displayTitle, (IStatusControlled) focusedObject);
            }

            // Line breaks from the appended status lines make the caption span several lines.
            objectName.setText(displayTitle);
        } else {
            this.objectName.clear();
        }
    }


    /**
     * @return true if the given bean is stateful -> has a fsm configuration (because also
     *         the editablefields within the propertyPane have to be changed in this case)
     */
    public static boolean isStatefulObject(Object newBean) {
        // a Dependent counts as stateful if its parent is stateful
        if (newBean instanceof IStatefulObject) {
            return true;
        }
        if ((newBean instanceof Dependent)
            && (((Dependent) newBean).getParent() instanceof IStatefulObject)) {
            return true;
        }
        // A null bean reaches here too, because instanceof is false for null.
        return false;
    }

    protected void setPropertyObject(Object bean) {
        // The "useObject" configuration parameter may replace the bean. An invalid result is
        // ignored entirely, so the pane keeps its previous content and does not clear.
        bean = UseCaseConfigUtils.getPNutsParameter(this.getConfiguration(), "useObject", bean); // NOPMD
        if (isValidPropertyObject(bean)) {
            setBeanOfPropertyPane(bean);
        }
    }


    // Pushes a bean into the control only when it differs from rememberBean. When only the
    // read-only flag changed, it refreshes the editor values instead. It re-applies FSM enabling
    // for stateful beans and always rebuilds the caption.
    public void setBeanOfPropertyPane(Object newBean) {
        boolean newObject = false;

        //Check readOnly and backup for current
        Boolean readOnly = propertyPane.getReadOnly();
        // On the first call rememberReadOnly is null, so this is true.
        boolean readOnlyChanged = !readOnly.equals(rememberReadOnly);

        //Delta check on bean
        if (!Objects.equals(newBean, rememberBean)) {
            newObject = true;
            if (newBean == null) {
                // Clearing also drops the pending validation messages, so no marks for the old
                // bean remain.
                propertyPane.setBeanOfPropertyPane(null);
                Validation validation = propertyPane.getValidation();
                if (validation != null) {
                    validation.getValidationMessagesHash().clear();
                }
            } else {
                propertyPane.setObject(newBean);
            }
        }
        else if (readOnlyChanged && newBean != null) {
            // For the same bean with a changed read-only flag, the values are pushed straight into
            // the existing editors instead of rebuilding the sheet.
            simulateSetObject(newBean, SimulateSetObjectOperation.SETVALUE);

        }

        if (isStatefulObject(newBean)) {
            // Runs before rememberBean and rememberReadOnly are updated below, so refreshNecessary
            // still compares against the previous bean and flag.
            refreshStatusWriteAccess(newBean);
        }

        //current as remember
        if (newObject || readOnlyChanged) {
            // Remember values change only when something changed, so an unchanged call leaves them
            // as they were.
            rememberBean = newBean;
            rememberReadOnly = readOnly;
        }

        setHeader(newBean);
    }


    // Re-applies FSM-based editor enabling when the bean, the read-only flag or the bean's FSM
    // states differ from the remembered ones.
    private void refreshStatusWriteAccess(Object newBean) {


        // check if a simulation of a setValue is needed
        boolean propPaneIsReadOnly = propertyPane.getReadOnly();

        // quick check first
        if (newBean == null && propPaneIsReadOnly) {
            // A null bean also falls out at the next check, because null is neither type.
            return;
        }
        // Any Dependent passes here; whether its parent is stateful is checked later.
        if (!(newBean instanceof IStatefulObject) && !(newBean instanceof Dependent)) {
            return;
        }

        boolean refreshNecessary = refreshNecessary(newBean, propPaneIsReadOnly);
        if (!refreshNecessary) {
            // For the same bean and flag, the current FSM states are compared, so a bean whose
            // state moved since it was remembered still gets its editors updated.
            IStatefulObject statefulRemember = getStatefulRemember();
            IStatefulObject statefulNewBean = getStatefulNewBean(newBean);
            // If either side has no stateful view, for example a Dependent with a non-stateful
            // parent, no state comparison is made and no refresh happens.
            if (statefulNewBean != null && statefulRemember != null) {
                // Get current fsm states
                if (!statefulRemember.getCurrentStates().equals(statefulNewBean.getCurrentStates())) {
                    refreshNecessary = true;
                }
            }
        }

        if (refreshNecessary) {
            // enabling each control does set the readOnly correct;
            simulateSetObject(newBean, SimulateSetObjectOperation.SETEDITABLE);
        }

    }

    // Returns true if no read-only flag is remembered or it differs, if no bean is remembered, or
    // if the beans are not equal. For example, remembered false with the pane now read-only gives
    // true.
    private boolean refreshNecessary(Object newBean, final boolean propPaneIsReadOnly) {
        boolean changed = false;

        if (null == rememberReadOnly || propPaneIsReadOnly != rememberReadOnly) {
            changed = true;
        }
        if (rememberBean == null) {
            changed = true;
        }
        if (!changed) {
            // newBean is non-null here, because the caller only gets this far for IStatefulObject
            // or Dependent beans.
            changed = !newBean.equals(rememberBean);
        }
        return changed;
    }

    // Gives the bean itself if it is stateful, else a Dependent's stateful parent, else null.
    private IStatefulObject getStatefulNewBean(Object newBean) {
        IStatefulObject statefulNewBean = null;
        if ((newBean instanceof IStatefulObject)) {
            statefulNewBean = (IStatefulObject) newBean;
        }
        // for a Dependent, use its stateful parent
        else if (newBean instanceof Dependent &&
                 ((Dependent) newBean).getParent() != null &&
                 ((Dependent) newBean).getParent() instanceof IStatefulObject) {

            statefulNewBean = (IStatefulObject) ((Dependent) newBean).getParent();
        }

        return statefulNewBean;
    }

    // Same resolution as getStatefulNewBean, applied to rememberBean.
    private IStatefulObject getStatefulRemember() {

        IStatefulObject statefulRemember = null;
        if ((rememberBean instanceof IStatefulObject)) {
            statefulRemember = (IStatefulObject) rememberBean;
        }
        // for a Dependent, use its stateful parent
        else if (rememberBean instanceof Dependent &&
                 ((Dependent) rememberBean).getParent() != null &&
                 ((Dependent) rememberBean).getParent() instanceof IStatefulObject) {

            statefulRemember = (IStatefulObject) ((Dependent) rememberBean).getParent();

        }
        return statefulRemember;
    }


    /**
     * The Methode tries to simulate a "propertyPane.setBeanOfPropertyPane()" using directly the
     * editors.
     */
    private void simulateSetObject(Object newBean, SimulateSetObjectOperation operation) {
        // Prepare PropertySheetPanel

        // Wrap object into UdaBeanWrapper
        Class<?> boClass = newBean.getClass();
        // Bean info for the bean's runtime class comes from the factory bound to the current
        // server.
        ExtendedBeanInfoFactory factory = ExtendedBeanInfoFactory.getInstance(PCContext.getServerImpl());
        ExtendedBeanInfo info = (ExtendedBeanInfo) factory.getBeanInfo(boClass);

        Object udaBean = info.buildUdaBean(newBean);

        // read into the PropertySheetPanel

        PropertySheetPanel sheet = (PropertySheetPanel) propertyPane.getJComponent();
        // Loads the wrapped bean's values into the sheet, so that each property's getValue()
        // reflects the bean.
        sheet.readFromObject(udaBean);

        PropertyEditorRegistry propertyEditorRegistry = sheet.getEditorFactory();
        // Only editors that extend PropertyEditorSupport are touched; properties without one are
        // skipped.
        Property[] properties = sheet.getProperties();
        for (int j = 0; j < properties.length; j++) {
            Property property = properties[j];
            PropertyEditor propertyEditor = propertyEditorRegistry.getEditor(property);
            if (null != propertyEditor && propertyEditor instanceof PropertyEditorSupport) {
                // SETVALUE copies each property value into its editor. The SETEDITABLE branches
                // test IStatefulObject first, so a bean that is also a Dependent uses the stateful
                // overload.
                if (operation == SimulateSetObjectOperation.SETVALUE) {
                    ((PropertyEditorSupport) propertyEditor).setValue(property.getValue());
                } else if (operation == SimulateSetObjectOperation.SETEDITABLE && newBean instanceof IStatefulObject) {
                    setReadOnlyByFSM((IStatefulObject) newBean, property, propertyEditor);
                } else if (operation == SimulateSetObjectOperation.SETEDITABLE && newBean instanceof Dependent) {
                   //now for Dependent objects
                    setReadOnlyByFSM((Dependent) newBean, property, propertyEditor);
                }

            }
        }
    }

    // Disables the editor tree when the object's status forbids changing this attribute. It
    // enables the tree only when the property is editable and the focused object is editable. In
    // every other case the editor's enabled state is left as it was.
    protected void setReadOnlyByFSM(IStatefulObject newBean, Property property, PropertyEditor propertyEditor) {
        // Enabling editor based on FSMConfiguration
        Component editor = ((PropertyEditorSupport) propertyEditor).getCustomEditor();

        // The FSM check wins over editability: a forbidden attribute is disabled even on an
        // editable object.
        if (!ObjectStateDependencyManager.checkIfStatusAllowsAttributeChange(newBean, property)) {
            setGUIEnabled(editor, false);
        } else if (property.isEditable() && this.getClientController().isEditableFocusedObject()) {
            setGUIEnabled(editor, true);
        }

    }

    //now for Dependent objects
    protected void setReadOnlyByFSM(Dependent newBean, Property property, PropertyEditor propertyEditor) {
        // Enabling editor based on FSMConfiguration
        Component editor = ((PropertyEditorSupport) propertyEditor).getCustomEditor();

        // Same rule as the IStatefulObject overload; the overload is chosen by the static type at
        // the call site.
        if (!ObjectStateDependencyManager.checkIfStatusAllowsAttributeChange(newBean, property)) {
            setGUIEnabled(editor, false);
        } else if (property.isEditable() && this.getClientController().isEditableFocusedObject()) {
            setGUIEnabled(editor, true);
        }

    }


    // Sets the flag on the component and on every nested child. It also records the flag as the
    // "isEnabled" client property.
    private void setGUIEnabled(Component editor, boolean value) {
        // Go recursive over the controls to change the read access.
        editor.setEnabled(value);
        if (editor instanceof JComponent) {

            ((JComponent) editor).putClientProperty("isEnabled", value);
        }

        if (editor instanceof Container) {
            // The hint text is looked up once per container level and set only on child
            // JComponents when disabling; enabling leaves existing tooltips unchanged.
            String message = I18nMessageUtility.getLocalizedMessage("pmc_VersionStatusInfo", "AttributeReadOnly_Hint");
            Component[] components = ((Container) editor).getComponents();
            for (Component component : components) {
                setGUIEnabled(component, value);
                if (component instanceof JComponent) {
                    if (!value) {
                        ((JComponent) component).setToolTipText(message);
                    }
                }
            }
        }
    }



    // SETVALUE re-pushes property values into editors; SETEDITABLE re-applies FSM-based enabling.
    private static enum SimulateSetObjectOperation {
        SETVALUE, SETEDITABLE;
    }

    // Never vetoes; any change passes.
    @Override
    public void vetoableChange(PropertyChangeEvent evt) {
        //do nothing
    }


    // Formats five arguments into the message: title, extended revision, localized versioning
    // state, effectivity start and effectivity end.
    private String appendVersionInformation(String originalTitle, IVPVersionObject versionObject) {
        String version = versionObject.getExtendedRevision();
        String status = versionObject.getCurrentVersioningState().getState().getLocalizedName();

        Time timeStart = versionObject.getEffectivityStart();
        Time timeEnd = versionObject.getEffectivityEnd();

        DateFormat dateFormatStart = getDateFormat(timeStart);
        // Each date is formatted in the time zone of its own calendar, so start and end can show
        // different zones.
        String formattedDateStart = dateFormatStart.format(timeStart.getCalendar().getTime());

        DateFormat dateFormatEnd = getDateFormat(timeEnd);
        String formattedDateEnd = dateFormatEnd.format(timeEnd.getCalendar().getTime());

        return I18nMessageUtility
                                 .getLocalizedMessage("pmc_VersionStatusInfo",
                                                      "PropertyPane_VersionInformation",
                                                      new Object[] { originalTitle, version, status, formattedDateStart,
                                                                     formattedDateEnd });
    }

    // Uses the configured property-pane version date pattern; the time zone is then set from the
    // value's calendar.
    private DateFormat getDateFormat(Time timeValue) {
        DateFormat dateTimeFormat = MESDateUtility
                                                  .getDateTimeFormat(IMESDateFormatConfig.PROPERTY_PANE_VERSION_DATE);
        dateTimeFormat.setTimeZone(timeValue.getCalendar().getTimeZone());
        return dateTimeFormat;
    }

    // An intermediate object adds one line with its relationship label and state. Any other object
    // adds one line per status entry; an object with two FSM relations gives the title plus two
    // lines, and an empty map leaves the title unchanged.
    private String appendStatusInformation(String originalTitle, IStatefulObject statusObject) {
        StringBuilder result = new StringBuilder();
        result.append(originalTitle);
        if (statusObject instanceof IIntermediateStatefulObject) {
            String labelRelation = ((IIntermediateStatefulObject) statusObject)
                                                                               .getLocalizedRelationshipLabel();

            String statusName = ((IIntermediateStatefulObject) statusObject).getLocalizedCurrentStateName();
            String statusInfo = getStatusInformation(labelRelation, statusName);
            result.append(StringConstants.LINE_BREAK).append(statusInfo);
        } else {
            Map<?, ?> statusValues = FSMHelper.getStatusValues(statusObject);
            for (Map.Entry<?, ?> entry : statusValues.entrySet()) {
                // Keys are relationship names and values are state names; both are cast to String.
                String relation = (String) entry.getKey();
                String label = IntermediateStatefulObject.getLocalizedRelationshipLabel(relation);
                String statusInfo = getStatusInformation(label, (String) entry.getValue());
                result.append(StringConstants.LINE_BREAK).append(statusInfo);
            }
        }
        return result.toString();
    }

    /**
     * Appends the status information for an object, which does not have any FSM attached.
     *
     * @param originalTitle the original title of the object
     * @param statusControlled the status controlled object
     * @return
     */
    private String appendStatusInformation(String originalTitle, IStatusControlled statusControlled) {
        // Always adds exactly one status line, built from the object's single ObjectState.
        StringBuilder result = new StringBuilder();
        result.append(originalTitle).append(StringConstants.LINE_BREAK);
        ObjectState objectState = statusControlled.getObjectState();
        String label = IntermediateStatefulObject.getLocalizedRelationshipLabel(objectState.getRelationshipName());
        result.append(getStatusInformation(label, objectState.getState().getLocalizedName()));
        return result.toString();
    }

    /**
     * Appends the status information from the status property of an object.
     *
     */
    private String appendStatusInformation(String originalTitle, IObjectWithStatusChoice statusWithState) {

        // Always adds exactly one line; the label is the relationship label for intermediate
        // objects, otherwise the generic "Status" text.
        StringBuilder result = new StringBuilder();
        result.append(originalTitle).append(StringConstants.LINE_BREAK);

        String relationLabel;
        if (statusWithState instanceof IIntermediateStatefulObject) {
            relationLabel = ((IIntermediateStatefulObject) statusWithState)
                                                                           .getLocalizedRelationshipLabel();
        } else {
            relationLabel = I18nMessageUtility
                                              .getLocalizedMessage("ui_Common",
                                                                   "Status");
        }
        String statusInfo = getStatusInformation(relationLabel, statusWithState.getStatusName());
        result.append(statusInfo);

        return result.toString();
    }

    // All status lines share this message format of label and status.
    private String getStatusInformation(String label, String status) {
        return I18nMessageUtility.getLocalizedMessage(
                                                      "pmc_VersionStatusInfo",
                                                      "PropertyPane_StatusInformation",
                                                      new Object[] { label, status });
    }

    /**
     * Adjusts the row height in the property pane to the font height.
     */
    private void adjustPropertyPaneRowHeight() {
        // Example: a font height of 16 gives rows of 16 + 5 = 21 pixels.
        FontMetrics fontMetrics = this.propertyPane.getJComponent().getFontMetrics(this.propertyPane.getFont());
        int fontHeight = fontMetrics.getHeight();
        PropertySheetPanel propertySheetPanel = (PropertySheetPanel) this.propertyPane.getNativeComponent();
        propertySheetPanel.getTable().setRowHeight(fontHeight + PROPERTY_PANE_ROW_HEIGHT_PADDING);
    }

    /**
     * Sets the focused object into the property pane, or clears the pane if the configuration of the
     * focused node requests an empty pane.
     */
    private void setObjectForPropertyPane() {
        // A PropertyPane configuration with getEmpty() set forces an empty pane. Otherwise the
        // focused object goes through setPropertyObject, which may keep the old content if the
        // object is invalid.
        IClientController iController = this.getClientController();
        Object focusedObject = iController.getFocusedObject();
        PropertyPane propertyPaneConfiguration = getPropertyPaneConfiguration(iController.getFocusedDataNode());
        if (propertyPaneConfiguration != null && propertyPaneConfiguration.getEmpty()) {
            setBeanOfPropertyPane(null);
        } else {
            setPropertyObject(focusedObject);
        }
    }

    // Registered on the controller for both focus properties by drawPropertyPane.
    private class FocusedNodeListener implements PropertyChangeListener {

        /**
         * Updates the property pane
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // These names match the ones registered and removed in drawPropertyPane.
            String propertyName = evt.getPropertyName();
            if (propertyName.equals("FocusedObject")) {
                // The old object's listeners are removed before the new one's are added, so each
                // object holds this pane's listeners only while it is focused.
                removeListeners(evt.getOldValue());
                addListeners(evt.getNewValue());

                // Update sensitive of PropertyPaneControl, if focused object has changed
                setPropertyPaneControlSensitive();
                // Runs after the sensitivity update, so refreshStatusWriteAccess inside sees the
                // new read-only flag.
                setObjectForPropertyPane();
                // Runs after the caption text is set, so the line count reflects the new header.
                adjustCaptionHeight();
            }
            // Update sensitive of PropertyPaneControl, if focused object editable state has
            // changed.
            else if (propertyName.equals("FocusedObjectEditable")) {
                // Only the flag changed, so the bean is not reloaded; only the FSM-based enabling
                // is re-checked.
                setPropertyPaneControlSensitive();

                // sync property pane to match editable state
                refreshStatusWriteAccess(getClientController().getFocusedObject());
            }
        }

        /**
         * Height is one line more than the caption holds, plus one pixel. For example, 3 lines at
         * 16 pixels gives 16 * 4 + 1 = 65, and the current width is kept.
         */
        private void adjustCaptionHeight() {
            FontMetrics fontMetrics = objectName.getJComponent().getFontMetrics(objectName.getFont());
            int lineHeight = fontMetrics.getHeight();
            int totalLinesMax = objectName.getLines().length + 1;
            objectName.setPreferredSize(new Dimension(objectName.getWidth(), lineHeight * totalLinesMax + 1));
            rightTabs.repaint();
        }

        /**
         * @param oldValue
         */
        private void removeListeners(Object oldValue) {
            // Each else-if chain mirrors addListeners, so removal targets the same object the
            // listener was added to. For an MESATObject that is its AT row; for an IMESLockable it
            // is its lockable Keyed, if any.
            if (oldValue instanceof AbstractClient) {
                ((AbstractClient) oldValue).removePropertyChangeListener(watchedObjectListener);
            }
            else if (oldValue instanceof IMESPropertyChangeSupport) {
                ((IMESPropertyChangeSupport) oldValue).removePropertyChangeListener(watchedObjectListener);
            }

            if (oldValue instanceof IStatefulObject) {
                ((IStatefulObject) oldValue).removeTransitionEventListener(statusTransitionListener);
            }

            if (oldValue instanceof Keyed) {
                ((Keyed) oldValue).removeKeyedStatusListener(statusChangeListener);
            }
            else if (oldValue instanceof MESATObject) {
                ((MESATObject) oldValue).getATRow().removeKeyedStatusListener(statusChangeListener);
            }
            else if(oldValue instanceof IMESLockable) {
                Keyed lockedObject = ((IMESLockable)oldValue).getLockableKeyed();
                if(lockedObject != null) {
                    lockedObject.removeKeyedStatusListener(statusChangeListener);
                }
            }

        }

        /**
         * Within each chain only the first matching type gets the listener; AbstractClient wins
         * over IMESPropertyChangeSupport, and Keyed wins over MESATObject and IMESLockable.
         */
        private void addListeners(Object newValue) {
            if (newValue instanceof AbstractClient) {
                ((AbstractClient) newValue).addPropertyChangeListener(watchedObjectListener);
            }
            else if (newValue instanceof IMESPropertyChangeSupport) {
                ((IMESPropertyChangeSupport) newValue).addPropertyChangeListener(watchedObjectListener);
            }

            if (newValue instanceof IStatefulObject) {
                ((IStatefulObject) newValue).addTransitionEventListener(statusTransitionListener);
            }

            if (newValue instanceof Keyed) {
                ((Keyed) newValue).addKeyedStatusListener(statusChangeListener);
            }
            else if (newValue instanceof MESATObject) {
                ((MESATObject) newValue).getATRow().addKeyedStatusListener(statusChangeListener);
            }
            else if(newValue instanceof IMESLockable) {
                Keyed lockedObject = ((IMESLockable)newValue).getLockableKeyed();
                if(lockedObject != null) {
                    lockedObject.addKeyedStatusListener(statusChangeListener);
                }
            }
        }
    }

    private class StatusTransitionListener implements ITransitionEventListener {

        public void onPostTransitionEvent(PostTransitionEvent e) {
            // The refresh is handed to the event dispatch thread because it touches Swing
            // components.
            SwingUtilitiesEx.invokeInEventDispatchThread(this::refreshFocusedObject);
        }

        private void refreshFocusedObject() {
            Object focusedObject = getClientController().getFocusedObject();
            // Acts only when the focused object is the bean the pane shows and it is stateful. It
            // updates the caption and editor enabling but not the values.
            if (isCurrentBeanRefreshed(focusedObject) && focusedObject instanceof IStatefulObject) {
                setHeader(focusedObject);
                simulateSetObject((IStatefulObject) focusedObject, SimulateSetObjectOperation.SETEDITABLE);
            }
        }

        public Response onPreTransitionEvent(PreTransitionEvent e) {
            // Returns a new Response and does nothing else before a transition.
            return new Response();
        }
    }

    private class StatusChangeListener extends KeyedStatusAdapter {

        @Override
        public void objectRefreshed(KeyedStatusEvent evt) {
            // The focus check runs on the calling thread before the reload is handed to the event
            // dispatch thread.
            Object focusedObject = getClientController().getFocusedObject();
            if (isCurrentBeanRefreshed(focusedObject)) {
              SwingUtilitiesEx.invokeInEventDispatchThread(this::refreshBeanInPropertyPane);
            }
        }

        /**
         * refreshes the bean in the property pane
         */
        private void refreshBeanInPropertyPane() {
            // Clearing first sets rememberBean to null, so the following set sees a different bean
            // and fully reloads it even though it equals the previous one.
            setBeanOfPropertyPane(null);
            setObjectForPropertyPane();
        }
    }

    // True when the remembered bean equals the focused object, including when both are null.
    private boolean isCurrentBeanRefreshed(Object focusedObject) {
        return Objects.equals(rememberBean, focusedObject);
    }

    // A no-op, so its only effect is being added to and removed from focused objects.
    private static class WatchedObjectListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
                //Nothing to do here.
        }
    }

}
