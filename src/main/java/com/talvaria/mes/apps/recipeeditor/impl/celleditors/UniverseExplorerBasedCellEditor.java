package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseExplorerBasedCellEditorTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.celleditors.IUniverseWhereConditionBuilder;
import com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog.universe.IUniverseObjectContent;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.AbstractUniverseListener;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe.ObjectDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESCellEditorPopupPanel;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.PopupPanelDialog;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.TableCellEditorWithPopup;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.clientfw.docking.ifc.celleditor.MESCellEditorPopupPanelWithHelp;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.SwingUtilitiesEx;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;

/**
 * Cell editor that allows the user to select a single object from a universe.
 * <p>
 * The user can restrict the displayed list of objects by selecting different
 * object types, by using the filter, or using filter criteria view.
 * <p>
 * Records can either be selected via double click, or by clicking on OK button.
 */
public class UniverseExplorerBasedCellEditor<// @formatter:off
                                                  V>
        // @formatter:on
        extends TableCellEditorWithPopup {
    private static final long serialVersionUID = 1L;

    private final transient IUniverseExplorerBasedCellEditorTraits<V> traits;

    /**
     * Creates a new cell editor configured with given traits.
     *
     * @param cellEditorTraits
     *            traits object
     */
    public UniverseExplorerBasedCellEditor(final IUniverseExplorerBasedCellEditorTraits<V> cellEditorTraits) {
        // Non-mandatory traits are rejected before they are stored, so every editor built here
        // requires a value. Callers must pass traits whose isValueMandatory() is true.
        if (!cellEditorTraits.isValueMandatory()) {
            throw new MESRuntimeException("Currently only mandatory mode supported!");
        }
        traits = cellEditorTraits;
    }

    protected AbstractButton createTriggerPopupButton() {
        final JButton triggerButton = new JButton("...");
        // The button name is "trigger" plus the component name, so two editors with the same
        // component name get buttons with the same name.
        triggerButton.setName("trigger" + traits.getComponentName());
        // The margins are top 0, left 1, bottom -1 and right 0. The negative bottom margin makes
        // the button one pixel shorter than a zero margin would.
        triggerButton.setMargin(new Insets(0, 1, -1, 0));
        return triggerButton;
    }

    protected boolean addClearButton() {
        return traits.addClearButton();
    }

    protected MESCellEditorPopupPanel createPopupPanel() {
        // A new panel is built each time the popup opens, so its title and where condition match
        // the bean and value pending at that moment.
        return new UniverseExplorerBasedCellEditorPopupPanel<>(traits, getEditedBean(), getCellEditorValue());
    }

    /**
     * Popup panel showing a universe explorer for selecting a single object.
     *
     * @param <V>
     *            type of the cell value
     */
    private static class UniverseExplorerBasedCellEditorPopupPanel<// @formatter:off
                                                                       V>
            // @formatter:on
            extends MESCellEditorPopupPanelWithHelp
            implements IDestructible {
        private static final long serialVersionUID = 1L;

        private final transient IUniverseExplorerBasedCellEditorTraits<V> traits;

        private UniverseExplorerPanelForCellEditors universeExplorerPanel;

        /**
         * Creates a new panel configured with given traits. The edited bean and
         * the cell value are used for the title and the where condition.
         *
         * @param cellEditorTraits
         *            traits object
         * @param editedBean
         *            eventually pending edited bean (may be null)
         * @param cellValue
         *            eventually pending cell value (may be null)
         */
        public UniverseExplorerBasedCellEditorPopupPanel(final IUniverseExplorerBasedCellEditorTraits<V> cellEditorTraits,
                                                         final Object editedBean,
                                                         final Object cellValue) {
            // @formatter:off
            super("CellEditor_" + cellEditorTraits.getComponentName(),
                  new BorderLayout());
            // @formatter:on
            traits = cellEditorTraits;

            // The title and the where condition are computed once from the constructor arguments.
            // Edits made while the panel is open do not update them.
            final String popupTitle = traits.getPopupTitle(editedBean, cellValue);
            setTitle(popupTitle);

            final String xmlConfigName = traits.getNameOfDsListContainingUniverseConfiguration();
            // The same "CellEditor_" plus component name string is used for the panel name passed
            // to super and for the help message id.
            final String helpMessageId = "CellEditor_" + traits.getComponentName();

            final IUniverseWhereConditionBuilder whereConditionBuilder = traits.createWhereConditionBuilder(editedBean,
                                                                                                            cellValue);
            universeExplorerPanel = new UniverseExplorerPanelForCellEditors(xmlConfigName,
                                                                            helpMessageId,
                                                                            whereConditionBuilder);

            // a double click on a result line confirms the dialog
            final AbstractUniverseListener universeListener = new AbstractUniverseListener() {
                // The parent dialog is looked up only when the double click happens, because the
                // panel has no dialog ancestor while it is being built. The lookup throws if the
                // panel is not inside a PopupPanelDialog.
                @Override
                public void objectSelected(ObjectDescriptor object) {
                    // pressing OK has same effect as selecting the element
                    getParentDialog().getDefaultAction().actionPerformed(null);
                }
            };
            universeExplorerPanel.addUniverseListener(universeListener);

            add(universeExplorerPanel);

            // This runs last so the orientation change also covers the explorer panel added just
            // before.
            AWTComponentOrientationAdapter.adaptContainer(this);
        }

        /**
         * Searches the Swing ancestors and throws instead of returning null, so callers never get
         * a null dialog.
         */
        private PopupPanelDialog getParentDialog() {
            final PopupPanelDialog retval = SwingUtilitiesEx.getAncestorOfClass(PopupPanelDialog.class,
                                                                                                   this);
            if (retval == null) {
                throw new MESRuntimeException("parent dialog could not be determined");
            }
            return retval;
        }

        /**
         * Returns null unless a row was confirmed by double click. Highlighting a row in the table
         * alone does not set the object read here.
         */
        public V getSelectedObject() {
            final IUniverseObjectContent objectContent = universeExplorerPanel.getSelectedObject();
            if (objectContent == null) {
                return null;
            }
            return traits.convertUniverseObjectContentToValue(objectContent);
        }

        /**
         * The cast is unchecked, so a value of the wrong type only fails later, when the traits
         * use it. A null value clears the recorded object and switches back to the first object
         * type. Otherwise the object type is selected first, because the matcher only searches the
         * rows currently shown.
         */
        public void setSelectedObject(final Object objectToSelect) {
            @SuppressWarnings("unchecked")
            final V castedValue = (V) objectToSelect;

            if (castedValue == null) {
                universeExplorerPanel.clearSelectedObject();
            } else {
                final Pair<String, Predicate<IUniverseObjectContent>> typeAndObjectMatcher = traits.getUniverseObjectTypeIdentifierAndContentMatcherForValue(castedValue);
                final String universeObjectTypeIdentifier = typeAndObjectMatcher.getFirst();
                final Predicate<IUniverseObjectContent> objectMatcher = typeAndObjectMatcher.getSecond();

                universeExplorerPanel.selectObjectType(universeObjectTypeIdentifier);
                universeExplorerPanel.selectObject(objectMatcher);
            }
        }

        public boolean needsButtons() {
            return false;
        }

        /**
         * The explorer reference doubles as the destruct flag: null means the panel has been
         * destructed.
         */
        public boolean wasDestructed() {
            return universeExplorerPanel == null;
        }

        @Override
        public void destruct() {
            // A second call does nothing. The other methods dereference the panel, so they must
            // not be used after destruct.
            if (!wasDestructed()) {
                universeExplorerPanel.destruct();
                universeExplorerPanel = null;
            }
        }
    }
}
