package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.HierarchicalTableComponentFactory;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.awt.Component;

/**
 * Base class of a factory for a JIDE {@link HierarchicalTable}.<br>
 * <br>
 * The implementation of the factory wraps all created components in a {@link TreeLikePanelForHierarchicalTable} and returns the wrapper as component for the child model. To get the actual child component,
 * call {@link TreeLikePanelForHierarchicalTable#getActualChildComponent()} on the wrapper. The content of this class is used when creating instances of:
 * <ul>
 * <li>{@link HierarchicalChildTableFactoryBase} (to implement a factory which shows a table as settings/descriptions for the parent row).</li>
 * </ul>
 * <b>NOTE</b>: <i>Extending</i> the class will only require creating and destroying of the actual 'client' components which are placed inside. The parent class takes care of the initialization of this extra
 * wrapper.<br>
 * <br>
 * 
 */
public abstract class HierarchicalTableComponentFactoryBase implements HierarchicalTableComponentFactory {

    /**
     * This value is handed unchanged to every wrapper created by this factory.
     */
    private final int bottomPadding;

    /**
     * Package-visible default key for marking the top-level table.
     */
    final static String DEFAULT_MARKER_PROPERTY_NAME = "hierarchicalTable.topLevel";
    private final String clientPropertyNameForMarkingTopLevelContainer;

    /**
     * Constructor.
     */
    public HierarchicalTableComponentFactoryBase() {
        this(0);
    }

    /**
     * Constructor.
     * 
     * @param bottomPadding The padding of the bottom line of each JIDE tree panel.
     */
    public HierarchicalTableComponentFactoryBase(int bottomPadding) {
        // Every instance uses the default marker key. No constructor takes another name.
        this.clientPropertyNameForMarkingTopLevelContainer = DEFAULT_MARKER_PROPERTY_NAME;
        this.bottomPadding = bottomPadding;
    }

    /**
     * @return the clientPropertyNameForMarkingTopLevelContainer
     */
    public String getClientPropertyNameForMarkingTopLevelContainer() {
        return clientPropertyNameForMarkingTopLevelContainer;
    }

    /**
     * Installs this component factory on the given top level table.
     * 
     * @param topLevelTable The top level table.
     */
    public void installInTopLevelTable(HierarchicalTable topLevelTable) {
        // Marks the table as top level under getClientPropertyNameForMarkingTopLevelContainer()
        // before the factory is set on it. uninstallFromTopLevelTable reverses both steps.
        topLevelTable.putClientProperty(clientPropertyNameForMarkingTopLevelContainer, Boolean.TRUE);
        topLevelTable.setComponentFactory(this);
    }

    /**
     * Uninstalls this component factory from the given top level table.
     * 
     * @param topLevelTable The top level table.
     */
    public void uninstallFromTopLevelTable(HierarchicalTable topLevelTable) {
        // A null value removes the marker. Clearing the factory stops this factory from creating
        // child components for the table.
        topLevelTable.putClientProperty(clientPropertyNameForMarkingTopLevelContainer, null);
        topLevelTable.setComponentFactory(null);
    }

    /**
     * Creates the new child component for the given model and parent table.<br>
     * The final steps of creating a new child component for a parent table is a composition of:
     * <ul>
     * <li>Calling the {@link #createActualChildComponent(HierarchicalTable, Object, int)} method of this class.</li>
     * <li>Wrapping the created component in a {@link TreeLikePanelForHierarchicalTable}.</li>
     * <li>Configuring the created wrapper via template method of this class: {@link #configureChildComponentWrapper(TreeLikePanelForHierarchicalTable, HierarchicalTable, int)}.</li>
     * </ul>
     * 
     * @param parentTable The parent table.
     * @param childModel The child model.
     * @param parentRow The index of the parent row.
     * 
     * @return The configured wrapper of the actual child component.
     */
    @Override
    public final Component createChildComponent(HierarchicalTable parentTable, Object childModel, int parentRow) {
        // The subclass builds the actual component first. The wrapper then receives it together
        // with the child model.
        Component actualCreatedComponent = createActualChildComponent(parentTable, childModel, parentRow);

        // The model is kept in the wrapper because destroyChildComponent receives only the
        // component and row. getActualChildComponentAndChildModel reads both back from here.
        TreeLikePanelForHierarchicalTable childComponentWrapper = new TreeLikePanelForHierarchicalTable(actualCreatedComponent, childModel, bottomPadding);
        // Configuration runs on the finished wrapper, so overrides can rely on the actual
        // component already being inside.
        configureChildComponentWrapper(childComponentWrapper, parentTable, parentRow);
        return childComponentWrapper;
    }

    /**
     * Actually creates the new component which is wrapped by a {@link TreeLikePanelForHierarchicalTable}.
     * 
     * @param parentTable The parent table.
     * @param childModel The child model.
     * @param parentRow The index of the parent row.
     * 
     * @return The actual child component.
     */
    protected abstract Component createActualChildComponent(HierarchicalTable parentTable, Object childModel, int parentRow);

    /**
     * Configures the wrapper around an actual child component. This method is called after the actual child component was created and embedded in a {@link TreeLikePanelForHierarchicalTable} (the wrapper).<br>
     * Default implementation of this method only sets the background of the wrapper to the margin color of the parent table. Override it to include the usages of calling super!
     * 
     * @param childComponentWrapper The wrapper of the actual child component.
     * @param parentTable The parent table.
     * @param parentRow The index of the parent row.
     */
    protected void configureChildComponentWrapper(TreeLikePanelForHierarchicalTable childComponentWrapper, HierarchicalTable parentTable, int parentRow) {
        // Children sit on the parent's margin color. Overrides should call super to keep it.
        childComponentWrapper.setBackground(parentTable.getMarginBackground());
    }

    /**
     * The final steps of destroying a child component for a parent table is a composition of:
     * <ul>
     * <li>Getting the actual component and the child model from the wrapper.</li>
     * <li>Destroying the actual component.</li>
     * <li>Calling {@link IHierarchicalTableModel#destroyChildValueAt(Object, int)} for the wrapped child model (if the parent table model supports correct handling of this).</li>
     * </ul>
     * 
     * @param parentTable The parent table.
     * @param childComponent The {@link TreeLikePanelForHierarchicalTable} which wraps the actual child component.
     * @param parentRow The index of the parent row.
     */
    @Override
    public final void destroyChildComponent(HierarchicalTable parentTable, Component childComponent, int parentRow) {
        // Components that are not wrappers from this factory are ignored. Neither the destroy hook
        // nor the model cleanup runs for them.
        if (childComponent instanceof TreeLikePanelForHierarchicalTable) {
            TreeLikePanelForHierarchicalTable wrapper = (TreeLikePanelForHierarchicalTable) childComponent;
            Component actualChildComponent = wrapper.getActualChildComponent();
            Object childModel = wrapper.getChildModel();
            // The actual component is destroyed before its model.
            destroyActualChildComponent(parentTable, actualChildComponent, childModel, parentRow);
            destroyChildModel(parentTable, childModel, parentRow);
        }
    }

    /**
     * Destroys the actual child component.
     * 
     * @param parentTable The parent table.
     * @param actualChildComponent The actual child component.
     * @param childModel The model of the given component.
     * @param parentRow The index of the parent row.
     */
    protected abstract void destroyActualChildComponent(HierarchicalTable parentTable, Component actualChildComponent, Object childModel, int parentRow);

    /**
     * Destroys the given from the current model. Invokes {@link IHierarchicalTableModel#destroyChildValueAt(Object, int)} if the parent table model supports correct handling of this.
     * 
     * @param parentTable The parent table.
     * @param childModel The model of the given component.
     * @param parentRow The index of the parent row.
     */
    private void destroyChildModel(HierarchicalTable parentTable, Object childModel, int parentRow) {
        //destroy model
        IHierarchicalTableModel hierarchicalModel = (IHierarchicalTableModel) TableModelWrapperUtils.getActualTableModel(parentTable.getModel(),
                IHierarchicalTableModel.class);
        // The parent model is unwrapped down to an IHierarchicalTableModel. If the chain contains
        // none, the child model is simply not destroyed.
        if (hierarchicalModel != null) {
            hierarchicalModel.destroyChildValueAt(childModel, parentRow);
        }
    }

    /**
     * Get the current pair of child component and its child model for the given row. Because JIDE <b>does not</b> support (yet?) that the same child component was shown in two different rows,
     * you can get the correct child component from the parent table by the internal logic.<br>
     * 
     * @param hierarchicalTable The hierarchical table.
     * @param rowIndex The index of the row.
     * 
     * @return The pair of child component and child model of the given row or <code>null</code> if the wrapper was not created, yet.
     */
    public static Pair<Component, Object> getActualChildComponentAndChildModel(HierarchicalTable hierarchicalTable, int rowIndex) {
        // Any non-wrapper result, including null for a row without a child, yields null below.
        Component comp = hierarchicalTable.getChildComponentAt(rowIndex);
        if (!(comp instanceof TreeLikePanelForHierarchicalTable)) {
            return null; //wrapper not yet created -> no child yet
        }

        TreeLikePanelForHierarchicalTable wrapper = (TreeLikePanelForHierarchicalTable) comp;
        // Each call returns a new pair. The wrapper stays the owner of both values.
        return new Pair<Component, Object>(wrapper.getActualChildComponent(), wrapper.getChildModel());
    }
}
