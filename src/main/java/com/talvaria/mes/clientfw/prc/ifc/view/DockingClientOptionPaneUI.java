/*
 * Customizes the JIDE option pane: installUIInUIManager stores this class as OptionPaneUI in the
 * current UI defaults along with layout keys, and Swing builds panes through createUI. Each pane's
 * details button shows a shared static label, and without a banner the icon moves into the message
 * area.
 */
package com.talvaria.mes.clientfw.prc.ifc.view;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.basic.BasicJideOptionPaneUI;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.OptionPaneUI;

@SuppressWarnings("serial")
public class DockingClientOptionPaneUI extends BasicJideOptionPaneUI {
  private static String detailsButtonText = "Details";

  public static void installUIInUIManager() {
    LookAndFeelFactory.UIDefaultsCustomizer customizer = new LookAndFeelFactory.UIDefaultsCustomizer() {
      @Override
      public void customize(final UIDefaults defaults) {
        customizeLookAndFeel(defaults);
      }
    };
    customizer.customize(UIManager.getDefaults());
  }

  private static void customizeLookAndFeel(final UIDefaults defaults) {
    defaults.put("OptionPaneUI", DockingClientOptionPaneUI.class.getName());
    defaults.put("OptionPane.showBanner", false);
    defaults.put("OptionPane.buttonAreaBorder", BorderFactory.createEmptyBorder(6, 9, 6, 9));
    defaults.put("OptionPane.buttonOrientation", JButton.RIGHT);

  }

  @Override
  protected Container createSeparator() {
    return null;
  }

  /**
   * Swing finds this factory through the class name stored under OptionPaneUI; each call returns a
   * new instance.
   */
  public static OptionPaneUI createUI(final @SuppressWarnings("unused") JComponent b) {
    return new DockingClientOptionPaneUI();
  }

  @Override
  protected Container createButtonArea() {

    final ButtonPanel buttonPanel = (ButtonPanel) super.createButtonArea();
    // Assumes the inherited button area is a ButtonPanel holding a button named DETAILS; otherwise
    // the cast or setText fails.
    final JButton detailsButton = (JButton) buttonPanel.getButtonByName("DETAILS");
    detailsButton.setText(detailsButtonText);
    detailsButton.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        // Setting the label again on a later event-queue pass lets it replace any text change made
        // while the click is handled.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            detailsButton.setText(detailsButtonText);
          }
        });
      }
    });

    return buttonPanel;
  }

  public static synchronized void setDetailButtonLabel(final String pText) {
    detailsButtonText = pText;
  }

  @Override
  protected Container createMessageArea() {
    Container messageArea = super.createMessageArea();
    // Since installUIInUIManager stores showBanner as false, the icon is added here; a missing key
    // counts as true, so then no icon is added.
    if (!isShowBanner()) addIcon(messageArea);
    return messageArea;
  }

  private boolean isShowBanner() {
    return (UIDefaultsLookup.get("OptionPane.showBanner") == null) || UIDefaultsLookup.getBoolean("OptionPane.showBanner");
  }

}
