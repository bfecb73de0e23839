package com.talvaria.mes.clientfw.docking.ifc.dialog;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.basic.BasicJideOptionPaneUI;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.OptionPaneUI;

/**
 * Jide option pane.
 *
 * @see com.jidesoft.plaf.basic.BasicJideOptionPaneUI
 */
public class BasicJideOptionPaneUIFixed extends BasicJideOptionPaneUI {
    /**
     * Install the UI in the UI Manager.
     */
    public static void installUIInUIManager() {
        // The customizer is applied once to the current UIManager defaults. It is not registered
        // with LookAndFeelFactory here, so defaults installed later do not get these values.
        final LookAndFeelFactory.UIDefaultsCustomizer uiDefaultsCustomizer = new LookAndFeelFactory.UIDefaultsCustomizer() {
            @Override
            public void customize(final UIDefaults defaults) {
                customizeLookAndFeel(defaults);
            }
        };
        uiDefaultsCustomizer.customize(UIManager.getDefaults());
    }

    /**
     * @param vars UIManager default values.
     */
    private static void customizeLookAndFeel(final UIDefaults vars) {
        // Swing instantiates the class named under "OptionPaneUI" through its static
        // createUI(JComponent). That method must stay public and static.
        vars.put(
                "OptionPaneUI", //$NON-NLS-1$
                BasicJideOptionPaneUIFixed.class.getName()
        );

        // Change the default for banner display
        vars.put(
                "OptionPane.showBanner", //$NON-NLS-1$
                Boolean.FALSE
        );
        vars.put(
                "OptionPane.buttonAreaBorder", //$NON-NLS-1$
                BorderFactory.createEmptyBorder(6, 9, 6, 9)
        );
        vars.put(
                "OptionPane.buttonOrientation", //$NON-NLS-1$
                SwingConstants.RIGHT
        );
    }

    protected Container createSeparator() {
        // Empty implementation used to not create the separator between messages and buttons
        return null;
    }

    /**
     * The UI of this component.
     *
     * @param component the component
     * @return OptionPaneUI
     */
    public static OptionPaneUI createUI(final JComponent component) {
        return new BasicJideOptionPaneUIFixed();
    }

    @Override
    protected Container createButtonArea() {
        final ButtonPanel pane = (ButtonPanel) super.createButtonArea();

        final String detailsButtonText = MESAbstractThirdPartyAdapter.getMessage("OptionPane.detailsButtonText"); //$NON-NLS-1$

        // The details button is found by its name "DETAILS", so the base class must keep creating
        // a button with that name.
        final JButton detailsButton = (JButton) pane.getButtonByName("DETAILS"); //$NON-NLS-1$
        detailsButton.setText(detailsButtonText);
        detailsButton.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(final ActionEvent actionEvent) {
                        // The text reset is queued with invokeLater. It then runs after every
                        // listener for this click has finished, so the localized text replaces any
                        // text those listeners set.
                        SwingUtilities.invokeLater(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        detailsButton.setText(detailsButtonText);
                                    }
                                }
                        );
                    }
                }
        );

        return pane;
    }

    @Override
    protected Container createMessageArea() {
        final Container pane = super.createMessageArea();

        // The banner is switched off by customizeLookAndFeel. The icon therefore goes into the
        // message area so it is still shown.
        if (!isShowBanner()) {
            addIcon(pane);
        }

        return pane;
    }

    /**
     * Helper method to retrieve the banner property.<br>
     * If the property is not set, the banner is shown.
     * @return {@code true} if the banner is to be shown else {@code false}
     */
    private boolean isShowBanner() {
        // An unset property counts as true. Only an explicit FALSE, as installed above, hides the
        // banner.
        return UIDefaultsLookup.get("OptionPane.showBanner") == null //$NON-NLS-1$
                || UIDefaultsLookup.getBoolean("OptionPane.showBanner"); //$NON-NLS-1$
    }
}
