/*
 * Edits a packaging level bean in a table cell through a popup that hosts a
 * PackagingLevelDataPanel with help support. In an editable style the cell shows a "..." trigger
 * button, while in read-only style no trigger is returned and opening the popup throws. The popup
 * moves the value in and out through setSelectedObject and getSelectedObject, coercing incoming
 * values with toPackagingLevel. The nested factory registers a display-only string converter for
 * IPackagingLevelBean when its class is first initialized, and that converter renders beans
 * through PackagingLevelConverter.
 */
package com.talvaria.mes.apps.recipeeditor.impl.celleditors;

import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.DefaultMESCellEditorFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESCellEditorPopupPanel;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.TableCellEditorWithPopup;
import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.clientfw.docking.ifc.celleditor.MESCellEditorPopupPanelWithHelp;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.commons.ifc.packaginglevels.IPackagingLevelBean;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PackagingLevelCellEditor extends TableCellEditorWithPopup {

    private static final long serialVersionUID = 1L;

    private static final Log LOGGER = LogFactory.getLog(PackagingLevelCellEditor.class);

    /**
     * Returns the object itself when it is a bean and null for null; any other type also yields
     * null and logs a warning that points to a possibly unregistered converter.
     */
    public static IPackagingLevelBean toPackagingLevel(Object object) {
        IPackagingLevelBean retVal = null;
        if (object instanceof IPackagingLevelBean) {
            retVal = (IPackagingLevelBean) object;
        } else if (object != null) {
            if (LOGGER.isWarnEnabled()) {
                final String msg = "Passed value of type '%s' .%n Maybe converter for 'IPackagingLevelBean' is not registered.";
                LOGGER.warn(String.format(msg, object.getClass().getSimpleName()));
            }
        }
        return retVal;
    }

    @Override
    protected Component getTriggerPopupComponent(AbstractButton triggerPopupButton) {
        // Read-only cells get no trigger component at all.
        if (!hasEditableEditorStyle()) {
            return null;
        }

        // A centered FlowLayout with no gaps keeps the button at its preferred size rather than
        // letting the cell stretch it.
        JPanel component = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        component.add(triggerPopupButton);

        return component;
    }

    @Override
    protected AbstractButton createTriggerPopupButton() {
        return createPackagingLevelButton();
    }

    private JButton createPackagingLevelButton() {
        final JButton button = new JButton("...");
        button.setName("packagingLevelEditorButton");
        button.setMargin(new Insets(0, 1, -1, 0));
        return button;
    }

    @Override
    protected MESCellEditorPopupPanel createPopupPanel() {
        if (!hasEditableEditorStyle()) {
            // Guards against a popup request in the style where no trigger exists.
            throw new MESRuntimeException("Cannot open pop-up in read-only mode!");
        }
        final String title = I18nMessageUtility.getLocalizedMessage("ui_CellEditors", "PackagingLevelDataPanel_Title");
        final MESCellEditorPopupPanel panel = createPackagingLevelPopupPanel(title);
        MESHelpUtil.installHelpInHelpProviderDescendants(panel, true);
        return panel;
    }

    /**
     * Subclasses can override this to supply another popup panel; the read-only check and the help
     * installation in createPopupPanel still apply to it.
     */
    protected MESCellEditorPopupPanel createPackagingLevelPopupPanel(String dialogTitle) {
        return new PackagingLevelPopupPanel(dialogTitle);
    }

    private static class PackagingLevelPopupPanel extends MESCellEditorPopupPanelWithHelp {

        private static final long serialVersionUID = 1L;

        private static final String HELP_MESSAGE_ID = "PackagingLevel";

        private final PackagingLevelDataPanel packagingLevelDataPanel;

        public PackagingLevelPopupPanel(String title) {
            super("CellEditor_" + HELP_MESSAGE_ID, new BorderLayout());
            setTitle(title);
            setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));

            // The data panel gets this popup as its owner and is the component focused by default.
            packagingLevelDataPanel = new PackagingLevelDataPanel(this);
            add(packagingLevelDataPanel, BorderLayout.CENTER);
            setDefaultFocusComponent(packagingLevelDataPanel);

            AWTComponentOrientationAdapter.adaptContainer(this);
        }

        @Override
        public Object getSelectedObject() {
            return packagingLevelDataPanel.getPackagingLevel();
        }

        @Override
        public void setSelectedObject(Object selected) {
            // A value of any other type reaches the data panel as null after toPackagingLevel has
            // logged it.
            IPackagingLevelBean pkgLevel = toPackagingLevel(selected);
            packagingLevelDataPanel.setPackagingLevel(pkgLevel);
        }

        @Override
        public boolean isResetButtonVisible() {
            return false;
        }
    }

    /**
     * Converts to text only; fromString is unsupported and returns null, so typed input is never
     * parsed into a bean.
     */
    private static class PackagingLevelStringConverter implements IPSObjectConverter {
        @Override
        public boolean supportToString(Object object, ConverterContext context) {
            return true;
        }

        @Override
        public String toString(Object object, ConverterContext context) {
            // Null stays null; every other value passes through toPackagingLevel before
            // formatting.
            if (object == null) {
                return null;
            }

            return PackagingLevelConverter.convert(toPackagingLevel(object));
        }

        @Override
        public boolean supportFromString(String string, ConverterContext context) {
            return false;
        }

        @Override
        public Object fromString(String string, ConverterContext context) {
            return null;
        }
    }

    public static class PackagingLevelCellEditorFactory extends DefaultMESCellEditorFactory {

        static {
            PackagingLevelStringConverter converter = new PackagingLevelStringConverter();
            PSObjectConverterManager.registerConverter(IPackagingLevelBean.class, converter);
        }

        public PackagingLevelCellEditorFactory() {
            super(PackagingLevelCellEditor.class, IPackagingLevelBean.class);
        }
    }
}
