package com.talvaria.mes.clientfw.pmc.impl.view;

import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.CControl;
import com.datasweep.compatibility.ui.Form;
import com.datasweep.compatibility.ui.TabControl;
import com.datasweep.compatibility.ui.TabPage;
import com.datasweep.compatibility.ui.grid.DsGrid;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.clientfw.pmc.ifc.action.LabelWithDataGenerator;
import com.talvaria.mes.clientfw.pmc.ifc.layout.FixedRootLayoutManagerUtil;
import com.talvaria.mes.clientfw.pmc.ifc.manager.ICachedFormLoader;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IDataNode;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.LayoutView;
import com.talvaria.mes.clientfw.pmc.impl.layout.FixedRootLayoutManager;
import com.talvaria.mes.clientfw.pmc.impl.view.activities.grid.GridDataDictBaseActivity;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

import java.awt.Image;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JTabbedPane;

/**
 * Customization of an embedded Form Activity for displaying configuring
 * layouts.
 * 
 */
public class WorkAreaImpl extends EmbeddedFormView {
    /**
     * Work area tab page of the cached layout form. Its caption is rewritten on every draw.
     */
    private TabPage workareaTab;

    /**
     * Native Swing pane of the centerTabs control. The work area tab is expected at index 0, and
     * that is the only icon this class sets.
     */
    private JTabbedPane centerTabsNativeComponent;

    @Override
    public void draw() {
        super.draw();

        final IDataNode dataNode = this.getDataNode();

        // The tab components are looked up in the cached layout form, not in this view's own form
        // returned by getForm().
        final LayoutView layoutRef = (LayoutView) getConfiguration().getLayoutRef();
        final ICachedFormLoader cachedFormLoader = ObjectFactory.getInstance().getSingletonInstance(ICachedFormLoader.class);
        final Form form = cachedFormLoader.getForm(layoutRef.getFormName());

        this.workareaTab = (TabPage) FixedRootLayoutManager.getTargetComponent(form, TabPage.class, "workAreaTab");
        this.centerTabsNativeComponent =
                (JTabbedPane) ((TabControl) FixedRootLayoutManager.getTargetComponent(form, TabControl.class, "centerTabs"))
                        .getJComponent();

        // Set the editability of the form ...
        this.enableForm(dataNode.isEditable());

        // If this view is given a data node that has a navigation pane and a
        // non-empty work area form, show the node's caption and icon
        if ((dataNode.getNavigationPane() != null) && ((this.getForm() == null) || !this.getForm().getName().equals("pmc_EmptyWorkarea"))) {
            workareaTab.setText(LabelWithDataGenerator.getCaption(dataNode));
            this.updateTabIcon(form);
        } else {
            // Otherwise the generic localized title is shown and the icon at index 0 is cleared,
            // so the caption and icon of an earlier node do not remain.
            final String text = I18nMessageUtility.getLocalizedMessage("pmc_Framework", "MainScreen_Tab_Work_Area_Title");
            this.workareaTab.setText(text);

            this.centerTabsNativeComponent.setIconAt(0, null);
        }
    }

    /**
     * Enable or disable the top level form
     * 
     * @param enable
     *            true if the form is to be enabled
     */
    private void enableForm(boolean enable) {

        // If there is a form, enable its controls
        final Form form = this.getForm();
        if (form != null) {
            // The locking record is taken before all controls are switched, so the locked ones can
            // be disabled again afterwards.
            final FormLocking locking = FormLocking.getOrCreateListOfLockedControls(form);

            FormLocking.setFormEnabled(form, enable);
            GUIHelper.enableAllControls(form, enable, true);

            // After enabling all controls, disable again the locked ones
            if (enable) {
                locking.disableLockedControls();
            } else {
                // A read-only form still gets its grids enabled again.
                this.enableAllGrids(form);
            }
        }
    }

    /**
     * Enable all the grids active in the given form
     * 
     * @param curForm
     *            A form containing activities that will enable / disable controls
     */
    private void enableAllGrids(Form curForm) {

        final List allControls = curForm.getAllControls();
        if (allControls != null) {
            for (Iterator it = allControls.iterator(); it.hasNext();) {
                // Every entry must be a CComponent, or the cast throws. A null list is skipped.
                final CComponent aCmpnt = (CComponent) it.next();
                if ((aCmpnt instanceof DsGrid) || (aCmpnt instanceof GridDataDictBaseActivity)) {
                    ((CControl) aCmpnt).setEnabled(true);
                }
            }
        }
    }

    /**
     * Sets the navigation pane's icon on tab 0. Without an icon key the tab icon is left
     * unchanged, but a key with no image clears it.
     */
    private void updateTabIcon(final Form parentForm) {
        final String sIconKey = this.getDataNode().getNavigationPane().getIcon();
        if (sIconKey == null) {
            // no icon defined for this menu item
            return;
        }

        ImageIcon icon = PCContext.getFunctions().getImage(sIconKey);
        if (icon != null) {
            final int iFixedLayoutManagerSize =
                    FixedRootLayoutManagerUtil.getPMCAppFrameActivity(parentForm).getTabIconsFixedSize();

            // -1 means the native icon size is used
            if (iFixedLayoutManagerSize != -1) {
                // Scales only when neither side already equals the fixed size. With size 16, a
                // 32x32 icon becomes 16x16, but a 16x32 icon is kept as is.
                if ((icon.getIconHeight() != iFixedLayoutManagerSize) && (icon.getIconWidth() != iFixedLayoutManagerSize)) {
                    icon = new ImageIcon(icon.getImage().getScaledInstance(iFixedLayoutManagerSize, iFixedLayoutManagerSize, Image.SCALE_DEFAULT));
                }
            }
        }

        this.centerTabsNativeComponent.setIconAt(0, icon);
    }
}
