package com.talvaria.mes.phase.product.wddefineorder;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.BatchFilter;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MasterRecipeFilter;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IConfidentialObjectFilterService;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.parameter.masterrecipe.MESParamMasterRecipe0100;
import com.talvaria.mes.commons.security.ifc.IConfidentialObjectAccessPrivilegeService;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200;
import com.talvaria.mes.commons.shared.phase.mvc.PhaseViewHelper0200;
import com.talvaria.mes.parameter.product.wdvisibilityconfig.MESParamWDVisibConfig0100;
import com.talvaria.mes.services.inventory.ifc.BatchBuilder;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESBatchIdentifierTooLongException;
import com.talvaria.mes.services.order.ifc.IMESCostCenterService;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.recipe.ifc.EnumRecipeUsageType;
import com.talvaria.mes.services.s88.ifc.MESMaterialUtility;
import com.talvaria.mes.services.s88.ifc.recipe.RecipeConfiguration;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class RtPhaseModelWDDefineOrder0200 extends AbstractPhaseModel0200 {    
    public static enum UpdatableProperties {
        BATCH, COMMENT, COST_CENTER, MASTER_RECIPE, ORDER_ID, PART
    };
    /**
     * Binds one model property to one Swing component. Text components report changes on focus
     * loss, combo boxes on action events. Model changes are written back through propertyChange.
     */
    protected class ChangeSupport implements FocusListener, ActionListener, PropertyChangeListener {
        protected UpdatableProperties property;
        protected Component component;
        protected String focusGainedValue = null;

        public ChangeSupport(final UpdatableProperties property, final Component component) {
            super();
            
            this.property = property;
            this.component = component;
            // The handler must be in pcsMap before the first fire, since firePropertyChange
            // reaches a component only through that map. The fire then pushes the current model
            // value into the newly registered component.
            pcsMap.put(property, this);
            firePropertyChange(this, property, getText(component), getProperty(this.property));
        }
        
        @Override
        public void focusGained(FocusEvent e) {
            focusGainedValue = getText(e.getComponent());
        }

        @Override
        public void focusLost(FocusEvent e) {
            String value = getText(e.getComponent());
            // Only a changed text is written back. Merely tabbing through a field therefore does
            // not rerun setProperty, which for BATCH or PART can regenerate or re-look-up the
            // batch.
            if (!value.equals(focusGainedValue)) {
                setProperty(property, value);
            }
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            String value = getText((Component) e.getSource());
            setProperty(property, value);
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            String propertyName = evt.getPropertyName();
            if (propertyName != null && propertyName.equals(property.name())) {
                final String propertyValue = (String)evt.getNewValue();
                setText(component, propertyValue);
            } else {
                // Each handler serves only its own property; firePropertyChange routes by
                // property, so any other name indicates misuse.
                throw new MESRuntimeException("ChangeSupport for " + property.name() + "called with PropertyChangeEvent for " + propertyName);
            }
        }
        
        private String getText(final Component component) {
            String returnValue = null;
            if (component instanceof JTextComponent) {
                returnValue = ((JTextComponent)component).getText();
            } else if (component instanceof JComboBox<?>) {
                // Combo box items must be Strings.
                returnValue = (String)((JComboBox<?>)component).getSelectedItem();
            } else {
                throw new MESRuntimeException("unsupported component " + component.getClass());
            }
            
            return returnValue;
        }

        private void setText(final Component component, final String value) {
            if (component instanceof JTextComponent) {
                ((JTextComponent)component).setText(value);
            } else if (component instanceof JComboBox<?>) {
                ((JComboBox<?>)component).setSelectedItem(value);
            } else {
                throw new MESRuntimeException("unsupported component " + component.getClass());
            }
        }
    }
    
    protected Map<UpdatableProperties, ChangeSupport> pcsMap;
    
    /** Parameter name: Cost center configuration */
    public static final String PARAMETER_COST_CENTER_CONFIGURATION = "Cost center configuration";

    /** Parameter name: Master recipe */
    public static final String PARAMETER_MASTER_RECIPE = "Master recipe";

    /** Name of the 'Verification' state. */
    public final static String STATE_NAME_VERIFICATION = "Verification";
    /** Name of the 'Valid' state. */
    public final static String STATE_NAME_VALID = "Valid";
    
    protected String batchName = null;
    protected Batch batch = null;
    protected String comment = null;
    protected String costCenter = null;
    protected MasterRecipe masterRecipe = null;
    protected String orderName = null;
    protected String partName = null;
    protected Part part = null;
    protected final List<String> costCenterDefinitions = ServiceFactory.getService(IMESCostCenterService.class).getCostCenterDefinitions();
    protected final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    protected String createdBatchName = null;

    protected List<MasterRecipe> validMasterRecipesUsageTypeNonProduction = null;

    /**
     * Constructs the model.
     * 
     * @param executor - the RT phase executor
     */
    protected RtPhaseModelWDDefineOrder0200 (final RtPhaseExecutorWDDefineOrder0200 executor) {
        super(executor);

        this.pcsMap = new HashMap<UpdatableProperties, ChangeSupport>();
    }

    /* (non-Javadoc)
     * @see com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseModel0200#init()
     */
    @Override
    public boolean init() {
        // This must run before any setMasterRecipe(String), which checks against this list.
        initValidMasterRecipiesUsageTypeNonProduction();
        
        if (!getPhaseData()) {
            // Part is cleared first so that only the default recipe's part can feed batch
            // generation.
            setPart((Part)null);
            setMasterRecipe(getParamMasterRecipeDefault());
            updatePartAfterMasterRecipeChanged(); //this will set partName
            setComment(null);

            //Initialization for properties Cost Center, Batch, Order Id
            setCostCenter(null);
            setBatch((Batch)null);
            if (getStatus() == IPhaseExecutor.Status.ACTIVE) {
                // createBatchName needs both part and master recipe, so it comes after they are
                // set. It yields null if either is missing.
                setBatch(createBatchName());
                setOrderName(createOrderName());
            } else {
                // With a null name, findFilteredBatch returns null, so the batch object is cleared
                // too and a BATCH change is fired.
                setBatch((String) null); //this will clear batchName as well
                setOrderName(null);
            }
        }

        return true;
    }

    protected void initValidMasterRecipiesUsageTypeNonProduction() {
        if (getStatus() == IPhaseExecutor.Status.ACTIVE) {
            // The cache is cleared so that recipes whose state changed since the last load are
            // seen.
            PCContext.getFunctions().clearMasterRecipeCache();
            
            MasterRecipeFilter masterRecipeFilter = PCContext.getFunctions().createMasterRecipeFilter();
            masterRecipeFilter.forCurrentStateIn(getAllowedMasterRecipeStates());
            // The list holds recipes in an allowed state whose usage type is not production,
            // restricted further to those the user may see.
            masterRecipeFilter.forUdaNotEqualTo("X_usageType", EnumRecipeUsageType.PRODUCTION.getValue().intValue());
            ServiceFactory.getService(IConfidentialObjectFilterService.class).
            addRestrictionForConfidentialObjects(masterRecipeFilter);
            validMasterRecipesUsageTypeNonProduction = PCContext.getFunctions().getFilteredMasterRecipes(masterRecipeFilter);
            
            
        } else {
            // Null here disables the allowed-list check in setMasterRecipe(String).
            validMasterRecipesUsageTypeNonProduction = null;
        }
    }
    
    /**
     * A null component is ignored. Registering a second component for the same property replaces
     * the map entry, so only the latest one receives model updates.
     */
    public void registerUIComponent(Component component, UpdatableProperties property) {
        if (component != null) {
            if (component instanceof JTextComponent) {
                ((JTextComponent)component).addFocusListener(new ChangeSupport(property, component));
            } else if (component instanceof JComboBox<?>) {
                ((JComboBox<?>)component).addActionListener(new ChangeSupport(property, component));
            } else {
                throw new MESRuntimeException("unsupported component " + component.getClass());
            }
        }
    }
    
    protected String getProperty(final UpdatableProperties property) {
        String returnValue = null;
        switch (property) {
        case MASTER_RECIPE:
            returnValue = getMasterRecipeNameWithRevision();
            break;
        case COMMENT:
            returnValue = comment;
            break;
        case COST_CENTER:
            returnValue = costCenter;
            break;
        case BATCH:
            returnValue = batchName;
            break;
        case PART:
            returnValue = getPartName();
            break;
        case ORDER_ID:
            returnValue = orderName;
            break;
        default:
            throw new MESRuntimeException("Unknown updatable property " + property);
        }
        return returnValue;
    }
    
    protected void setProperty(final UpdatableProperties property, final String propertyValue) {
        // Null and empty strings are treated alike.
        boolean isValueEmpty = propertyValue == null || propertyValue.isEmpty();
        switch (property) {
        case MASTER_RECIPE:
            if (isValueEmpty) {
                setMasterRecipe((MasterRecipe)null);
            } else {
                setMasterRecipe(splitNameWithRevision(propertyValue));
                // An unknown name and revision leave the model with no recipe before the exception
                // is thrown.
                if (masterRecipe == null) {
                    throw new MESRuntimeException("Unknown master recipe " + propertyValue);
                }
            }
            // Changes cascade recipe → part → batch, and each step reads the field the previous
            // one set.
            updatePartAfterMasterRecipeChanged();
            updateBatchAfterPartChanged();
            break;
        case COMMENT:
            setComment(propertyValue);
            break;
        case COST_CENTER:
            // The value is stored before validation, so an unknown cost center stays in the model
            // when the exception is thrown.
            setCostCenter(propertyValue);
                // An empty or null value is allowed and means no cost center.
                if (!isValueEmpty && !costCenterDefinitions.contains(propertyValue)) {
                throw new MESRuntimeException("Unknown cost center " + propertyValue);
            }
            break;
        case BATCH:
            setBatch(propertyValue);
            // The batch's part is taken only when no part is selected, so a chosen part is never
            // overwritten.
            updatePartAfterBatchChanged();
            break;
        case PART:
            setPart(propertyValue);
            updateBatchAfterPartChanged();
            break;
        case ORDER_ID:
            setOrderName(propertyValue);
            break;
        default:
            throw new MESRuntimeException("Unknown updatable property " + property);
        }
        
    }
    
    protected void firePropertyChange(Object source, final UpdatableProperties property, final String oldValue, final String newValue) {
        ChangeSupport changeSupport = pcsMap.get(property);
        // Properties without a registered component are silently skipped.
        if (changeSupport != null) {
            changeSupport.propertyChange(new PropertyChangeEvent(source, property.name(), oldValue, newValue));
        }
    }

    /**
     * Creates a new batch name based on the selected part.
     * 
     * @return The new batch name. If the creation fails, the returned value is <code>null</code>.
     */
    protected String createBatchName() {
        if (part == null || masterRecipe == null) {
            return null;
        }

        // The recipe's usage type is part of the batch definition, so a recipe is required as well
        // as a part.
        BatchBuilder builder = new BatchBuilder(part).usageType(MESNamedUDAMasterRecipe.getUsageType(masterRecipe));

        try {
            // The generated name is remembered so updateBatchAfterPartChanged can tell it apart
            // from a typed one.
            createdBatchName = ServiceFactory.getService(IBatchService.class).
            retrieveBatchIdentifier(ServiceFactory.getService(IBatchService.class).createBatchName(builder), part.getPartNumber());
            return createdBatchName;
        } catch (MESBatchIdentifierTooLongException e) {
            LOGGER.error("MESBatchIdentifierTooLongException", e);
            return null;
        }
    }

    protected String createOrderName() {
        return ServiceFactory.getService(IMESOrderService.class).createOrderName();
    }
    
    /**
     * Creates a string from the given master recipe combining the name and revision.
     * 
     * @param masterRecipe - The master recipe to create the string from.
     * 
     * @return The created string.
     */
    public String createNameWithRevisionString(MasterRecipe masterRecipe) {
        String name = masterRecipe.getName();
        String revision = masterRecipe.getRevision();
        if (name != null) {
            // For name "Mix" and revision "1.2" the result is "Mix [1.2]", which is the format
            // splitNameWithRevision parses back.
            return name + " [" + revision + "]"; 
        }
        return null;
    }

    /**
     * Splits a string with name and revision into an array with dimension two. Where at 
     * index 0 the name and at index 1 the revision is returned.
     * 
     * @param nameWithRevision - The name followed by the revision in brackets.
     * 
     * @return The name and revision array. Null is returned if the string does not match the format.
     */
    public String[] splitNameWithRevision(String nameWithRevision) {
        // The first group is greedy and the revision allows only digits and dots. "Mix A [1.2]"
        // gives {"Mix A", "1.2"}. "A [1] [2]" gives {"A [1]", "2"}. "Mix [1.2a]" does not match
        // and yields null.
        Pattern pattern = Pattern.compile("^(.*) \\[([0-9\\.]+)\\]$");
        Matcher matcher = pattern.matcher(nameWithRevision);
        if (matcher.matches()) {
            return new String[] {matcher.group(1), matcher.group(2)};
        } else {
            return null;
        }
    }

    /**
     * Returns the batch whose name matches {@code batchName} and with which the given part 
     * is associated, if there is a unique match; {@code null} otherwise.
     * A unique match is defined as a single batch matching the batchName and the part.
     *
     * @param batchName - The batch name/id to be found.
     * @param part - The part that should be associated with the batch. If {@code null} then only the name is used.
     *
     * @return The batch or {@code null}.
     */
    protected Batch findFilteredBatch(String batchName, Part part) {
        if (batchName == null) {
            return null;
        }

        BatchFilter filter = new BatchFilter(PCContext.getServerImpl());
        filter.forNameEqualTo(batchName);
        if (part != null) {
            // ID only unique per part
            if (!ServiceFactory.getService(IBatchService.class).areBatchIdentifiersUnique()) {
                // When identifiers are only unique per part, the search is narrowed by the part's
                // key. With unique identifiers the name alone is enough.
                filter.addSearchBy(
                        (short) 9, (short) 1,
                        part.getKey());
            }
        }

        Vector<Batch> batches = PCContext.getFunctions().getFilteredBatches(filter);
        // No match or several matches both give null, so an ambiguous name never selects a batch.
        switch (batches.size()) {
        case 1:
            return batches.get(0);
        }

        return null;
    }
    
    /**
     * Find a master recipe with the given name and prefer one in state {@link RtPhaseModelWDDefineOrder0200#STATE_NAME_VALID}
     * if a master recipe with that name exists in this state.
     * 
     * @param name The name of the recipe.
     * @return The MasterRecipe found. Null if no MasterRecipe with the given name is found. 
     */
    protected MasterRecipe findMasterRecipePreferringValidState(String name) {
        MasterRecipe masterRecipe = null;
        if (name != null && !name.isEmpty()) {
            MasterRecipeFilter masterRecipeFilter = PCContext.getFunctions().createMasterRecipeFilter();
            masterRecipeFilter.forNameEqualTo(name);      
            masterRecipeFilter.forCurrentStateEqualTo(STATE_NAME_VALID);
            ServiceFactory.getService(IConfidentialObjectFilterService.class).addRestrictionForConfidentialObjects(masterRecipeFilter);
            
            List<MasterRecipe> masterRecipesInStateValid = PCContext.getFunctions().getFilteredMasterRecipes(masterRecipeFilter);
            // Exactly one Valid recipe is taken. Zero or several fall back to a lookup by name in
            // any state.
            if (masterRecipesInStateValid.size() == 1) {
                // take the recipe in state valid
                masterRecipe = masterRecipesInStateValid.get(0);
            } else {
                // try to get any state
                masterRecipe = PCContext.getFunctions().getMasterRecipe(name);
                // A recipe found by the fallback is dropped if the current user may not see it.
                if (masterRecipe != null && !ServiceFactory.getService(IConfidentialObjectAccessPrivilegeService.class).isMasterRecipeVisibleForCurrentUser(masterRecipe)){
                    masterRecipe = null;
                }
            }
        }
        return masterRecipe; 
    }
    
    /**
     * @return Valid master recipes allowed ({@link RtPhaseModelWDDefineOrder0200#getAllowedMasterRecipeStates()}) which have
     * usage type not production
     */
    public List<String> getValidMasterRecipesUsageTypeNonProductionWithRevision() {
        List<String> validListNonProduction = new ArrayList<String>();
        // Requires the list loaded while the phase is active; outside that state it is null.
        for (MasterRecipe masterRecipe : validMasterRecipesUsageTypeNonProduction) {
            validListNonProduction.add(createNameWithRevisionString(masterRecipe));
        }
        // The sorted "name [revision]" strings are what a MASTER_RECIPE combo box offers.
        Collections.sort(validListNonProduction);
        return validListNonProduction;
    }
    
    public String[] getAllowedMasterRecipeStates() {
        // Verification state is allowed only when the recipe configuration permits non-valid
        // recipes for orders.
        if (RecipeConfiguration.allowNonValidMasterRecipeForOrder()) {
            return new String[] { STATE_NAME_VALID, STATE_NAME_VERIFICATION };
        } else {
            return new String[] { STATE_NAME_VALID };
        }
    }

    /**
     * Retrieves the default master recipe from the parameter instance.
     * 
     * @return The name of the master recipe as parameter default.
     */
    public String getParamMasterRecipeDefault() {
        MESParamMasterRecipe0100 paramMasterRecipe =
                executor.getProcessParameterData(MESParamMasterRecipe0100.class,
                        PARAMETER_MASTER_RECIPE);

        return paramMasterRecipe != null ?
                paramMasterRecipe.getDefault() : null;
    }

    /**
     * Retrieves the parameter {@link MESParamWDVisibConfig0100} for cost center configuration
     * from the parameter instance and returns whether the cost center is mandatory, provided
     * the UI for the cost center properties is configured to show.
     * 
     * @return <code>true</code> if the cost center is mandatory, 
     *         otherwise <code>false</code>.
     * @see MESParamWDVisibConfig0100
     */
    public boolean isParamCostCenterConfigurationMandatory() {
        MESParamWDVisibConfig0100 paramWDVisibConfig =
                executor.getProcessParameterData(MESParamWDVisibConfig0100.class,
                        PARAMETER_COST_CENTER_CONFIGURATION);

            // Mandatory counts only when the field is also visible. A missing parameter yields
            // false.
            return isParamCostCenterConfigurationVisible() && paramWDVisibConfig != null ?
                paramWDVisibConfig.getMandatory().booleanValue()
                : false;
    }
    
    /**
     * Retrieves the parameter {@link MESParamWDVisibConfig0100} for cost center configuration 
     * from the parameter instance and returns if the UI prefers to show the corresponding combo box or not.
     * 
     * @return <code>true</code> if the ComboBox for the property cost center shall be visible,
     *         otherwise <code>false</code>.
     * @see MESParamWDVisibConfig0100
     */
    public boolean isParamCostCenterConfigurationVisible() {
        MESParamWDVisibConfig0100 paramWDVisibConfig =
                executor.getProcessParameterData(MESParamWDVisibConfig0100.class,
                        PARAMETER_COST_CENTER_CONFIGURATION);
        
        return paramWDVisibConfig != null ? paramWDVisibConfig.getVisible().booleanValue() : false;
    }
    
    /**
     * Retrieves the parameter {@link MESParamMasterRecipe0100} for master recipe configuration 
     * from the parameter instance and returns if the corresponding combo box is read-only or not.
     * 
     * @return <code>true</code> if the ComboBox for the property master recipe is readonly,
     *        otherwise <code>false</code>.
     * @see MESParamMasterRecipe0100
     */
    public boolean isParamMasterRecipeReadOnly() {
        MESParamMasterRecipe0100 paramMasterRecipe =
                executor.getProcessParameterData(MESParamMasterRecipe0100.class,
                        PARAMETER_MASTER_RECIPE);
        
        return paramMasterRecipe != null ? paramMasterRecipe.getReadOnly().booleanValue() : false;
    }

    public RtPhaseExecutorWDDefineOrder0200 getExecutor() {
        return (RtPhaseExecutorWDDefineOrder0200)executor;
    }

    /**
     * @return the batch
     */
    public Batch getBatch() {
        return batch;
    }
    
    /**
     * @return the batch name
     */
    public String getBatchName() {
        // The name of the resolved batch takes precedence over the typed name.
        return batch != null ? batch.getName() : batchName;
    }

    /**
     * @return the comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * @return the cost center definitions
     */
    public List<String> getCostCenterDefinitions() {
        return costCenterDefinitions;
    }

    /**
     * @return the costCenter
     */
    public String getCostCenter() {
        return costCenter;
    }

    /**
     * @return the master recipe
     */
    public MasterRecipe getMasterRecipe() {
        return masterRecipe;
    }

    /**
     * @return the masterRecipeName
     */
    public String getMasterRecipeName() {
        return masterRecipe != null ? masterRecipe.getName() : null;
    }

    /**
     * @return the masterRecipe name with it's revision.
     */
    public String getMasterRecipeNameWithRevision() {
        return masterRecipe != null ? createNameWithRevisionString(masterRecipe) : null;
    }
    
    /**
     * @return the orderName
     */
    public String getOrderName() {
        return orderName;
    }

    /**
     * @return the part
     */
    public Part getPart() {
        return part;
    }

    /**
     * @return the partName
     */
    public String getPartName() {
        // The part number of the resolved part takes precedence over the typed name.
        return part != null ? part.getPartNumber() : partName;
    }
    
    public void setMasterRecipe(final String masterRecipeName) {
        MasterRecipe masterRecipe = findMasterRecipePreferringValidState(masterRecipeName);
        if (getStatus().equals(IPhaseExecutor.Status.ACTIVE)) {
            // While active, a found recipe outside the preloaded non-production list is rejected.
            // When the list is null, which is the case when not active, this check is skipped.
            if ((masterRecipe != null) && (validMasterRecipesUsageTypeNonProduction != null) && (!validMasterRecipesUsageTypeNonProduction.contains(masterRecipe))) {
                masterRecipe = null;
                // The dialog is queued on the event thread, so the model finishes updating before
                // it appears. It names the requested recipe, not a found one.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        PhaseViewHelper0200.showErrorDialog(executor.getRtPhase(), "PhaseWDDefineOrder0200", "defineOrder_DefaultMasterRecipeNotValid_Error", new Object[] { masterRecipeName });
                    }
                });
            }
        }
        setMasterRecipe(masterRecipe);
    }

    public void setMasterRecipe(final String[] nameAndRevision) {
        setMasterRecipe(PCContext.getFunctions().getMasterRecipe(nameAndRevision[0], nameAndRevision[1]));
    }
    
    /**
     * @param masterRecipe the masterRecipe to set
     */
    public void setMasterRecipe(final MasterRecipe masterRecipe) {
        String oldMasterRecipeNameWithRevision = getMasterRecipeNameWithRevision();
        // Clearing fires no event, so a component bound to MASTER_RECIPE keeps showing the
        // previous recipe.
        this.masterRecipe = masterRecipe;
        if (this.masterRecipe != null) {
            firePropertyChange(this, UpdatableProperties.MASTER_RECIPE, oldMasterRecipeNameWithRevision, getMasterRecipeNameWithRevision());
        }
    }

    /**
     * @param comment the comment to set
     */
    public void setComment(final String comment) {
        String oldProperty = this.comment;
        this.comment = comment;
        firePropertyChange(this, UpdatableProperties.COMMENT, oldProperty, this.comment);
    }
    
    /**
     * @param costCenter the costCenter to set
     */
    public void setCostCenter(final String costCenter) {
        String oldProperty = this.costCenter;
        this.costCenter = costCenter;
        firePropertyChange(this, UpdatableProperties.COST_CENTER, oldProperty, this.costCenter);
    }
    
    public void setBatch(final String batchName) {
        String oldProperty = this.batchName;
        this.batchName = batchName;
        firePropertyChange(this, UpdatableProperties.BATCH, oldProperty, this.batchName);
        // The typed name is fired first, then the batch is resolved with the current part. On a
        // unique match, setBatch(Batch) replaces the name with the service identifier and fires
        // again. Otherwise the typed name stays and batch is null.
        setBatch(findFilteredBatch(batchName, part));
    }
    
    /**
     * @param batch the batch to set
     */
    public void setBatch(final Batch batch) {
        // A null batch clears only the object. batchName keeps its value and no event is fired, so
        // getBatchName then returns the plain name.
        this.batch = batch;
        if (this.batch != null) {
            String oldProperty = this.batchName;
            this.batchName = ServiceFactory.getService(IBatchService.class).retrieveBatchIdentifier(this.batch);
            firePropertyChange(this, UpdatableProperties.BATCH, oldProperty, this.batchName);
        }
    }
    
    public void setOrderName(final String orderName) {
        String oldProperty = this.orderName;
        this.orderName = orderName;
        firePropertyChange(this, UpdatableProperties.ORDER_ID, oldProperty, this.orderName);
    }
    
    public void setPart(final String partName) {
        String oldProperty = this.partName;
        this.partName = partName;
        firePropertyChange(this, UpdatableProperties.PART, oldProperty, this.partName);
        // Part lookup by name always uses revision "1".
        setPart(PCContext.getFunctions().getPart(partName, "1"));
    }
    
    public void setPart(final String[] nameAndRevision) {
        setPart(PCContext.getFunctions().getPart(nameAndRevision[0], nameAndRevision[1]));
    }
    
    public void setPart(final Part part) {
        // A null part clears only the object. partName and the UI keep their old value.
        this.part = part;
        if (this.part != null) {
            String oldProperty = this.partName;
            this.partName = this.part.getPartNumber();
            firePropertyChange(this, UpdatableProperties.PART, oldProperty, this.partName);
        }
    }
    
    /**
     * Fills the model component with the data from the RtPhaseData.
     * 
     * @return <code>true</code> if the RtPhaseData is available, 
     *         otherwise <code>false</code>.
     */
    public boolean getPhaseData() {
        if (!hasRtPhaseData()) {
            return false;
        }
        MESRtPhaseDataWDDefineOrder0200 rtPhaseData = (MESRtPhaseDataWDDefineOrder0200)getRtPhaseData();

        // Batch is restored before part, so the lookup uses whatever part is held at that moment.
        // During init that part is null, so the lookup is by name only.
        setBatch(rtPhaseData.getBatchId());
        setComment(rtPhaseData.getComment());
        setCostCenter(rtPhaseData.getCostCenterId());
        // The stored id is expected in the "name [revision]" form written by setPhaseData.
        setMasterRecipe(splitNameWithRevision(rtPhaseData.getMasterRecipeId()));
        setOrderName(rtPhaseData.getOrderId());
        setPart(rtPhaseData.getProductId());
        
        return true;
    }

    /**
     * Fills the RtPhaseData with phase properties.
     */
    public void setPhaseData() {
        MESRtPhaseDataWDDefineOrder0200 rtPhaseData = (MESRtPhaseDataWDDefineOrder0200)getRtPhaseData();

        // Names are stored rather than objects. batchName and partName hold the resolved
        // identifier only when a batch or part was found.
        rtPhaseData.setBatchId(batchName);
        rtPhaseData.setComment(comment);
        rtPhaseData.setCostCenterId(costCenter);
        rtPhaseData.setMasterRecipeId(getMasterRecipeNameWithRevision());
        rtPhaseData.setOrderId(orderName);
        rtPhaseData.setProductId(partName);
    }
    
    /**
     * Fills the RtPhaseOutput with phase properties.
     */
    public void setPhaseOutput() {
        MESRtPhaseOutputWDDefineOrder0200 rtPhaseOutput = (MESRtPhaseOutputWDDefineOrder0200)getRtPhaseOutput();

        rtPhaseOutput.setBatchId(batchName);
        rtPhaseOutput.setCostCenterId(costCenter);
        rtPhaseOutput.setOrderId(orderName);
        rtPhaseOutput.setProductId(partName);
    }
    
    /**
     * Updates the part with the part associated with the currently selected master recipe.
     * If the part of the master recipe is a dummy material, this method has no effect.
     */
    public void updatePartAfterMasterRecipeChanged() {
        // A dummy material on the recipe leaves the current part unchanged.
        if ((masterRecipe != null) && (!MESMaterialUtility.isDummyMaterial(masterRecipe.getPart()))) {
            setPart(masterRecipe.getPart());
        }
    }

    /**
     * Updates the part with the part according to current batch if no part is currently selected.
     */
    public void updatePartAfterBatchChanged() {
        // The batch's part is applied only when no part is selected yet.
        if ((batch != null) && (part == null)) {
            setPart(batch.getPart());
        }
    }

    /**
     * Creates a new batch name if none is set, or if the current one was generated and batch
     * identifiers are not unique. Otherwise looks the batch up again by name and {@link #part}
     * if the current batch refers to another part.
     */
    protected void updateBatchAfterPartChanged() {
        // A generated name is regenerated when identifiers are not unique, because it was derived
        // for the previous part. A typed name is kept and only regenerated when it is empty.
        if (batchName == null || batchName.isEmpty() ||
                (!ServiceFactory.getService(IBatchService.class).areBatchIdentifiersUnique() &&
                        batchName.equals(createdBatchName))) {
            setBatch(createBatchName());
        } else if (batch != null && !batch.getPart().equals(part)) {
            setBatch(findFilteredBatch(batchName, part));
        }
    }        

    /**
     * Reloads the allowed master recipes and resets the master recipe to the parameter default.
     */
    public void resetCache() {
        // The list is reloaded only while active. The recipe is then re-checked against the fresh
        // list.
        validMasterRecipesUsageTypeNonProduction = null;
        initValidMasterRecipiesUsageTypeNonProduction();
        setMasterRecipe(getParamMasterRecipeDefault());
    }
}
