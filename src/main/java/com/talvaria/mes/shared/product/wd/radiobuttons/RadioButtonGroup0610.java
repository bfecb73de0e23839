/*
 * Builds a row of named radio buttons from a RadioButtonConfigurationBuilder0610, each button
 * shown beside its label. Every button reports its toggles to the shared inner EventListener. When
 * one becomes selected, that listener releases whichever other button is locked and then tells the
 * group's own listeners both names. The button map is filled only by createButtonGroupPanel, so
 * until that has run, setButton rejects every name and the enable and disable methods act on
 * nothing.
 */
package com.talvaria.mes.shared.product.wd.radiobuttons;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.shared.product.wd.buttons.ComponentGroupCreator0610;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.commons.lang3.event.EventListenerSupport;

/**
 *
 * RadioButtonGroup0610 is representing a group of radio/check buttons.
 *
 *  2 scenarios:
 *  single button: act as switch, only inner logic behaviour of locked/focused/released.
 *  multiple: reject activation @ click-event, selecting a button releases the previously selected one.
 *
 */
public class RadioButtonGroup0610 {

  private final RadioButtonConfigurationBuilder0610 configuration;
  private final EventListenerSupport<IRadioButtonListener0610> buttonListeners;
  /**
   * Keyed by button identifier; filled in createButtonPanel and read by getPreviousActiveButton,
   * setButton and the enable and disable methods.
   */
  private final Map<String, RadioButton0610> buttons = new HashMap<String, RadioButton0610>();
  private final IPhaseExecutor.Status phaseStatus;
  private final INamedEventListener0610 eventListener;
  private final boolean exclusiveToggleButtonBehaviour;

  public RadioButtonGroup0610(final RadioButtonConfigurationBuilder0610 config, final IPhaseExecutor.Status status) {
      super();
      eventListener = new EventListener();
      buttonListeners = EventListenerSupport.create(IRadioButtonListener0610.class);
      configuration = config;
      phaseStatus = status;

      // True for two or more items; a single button stays a plain switch without the veto flag.
      // The two-item demo gives true.
      exclusiveToggleButtonBehaviour = configuration.getConfigItems().size() > 1;
  }

  public void registerListener(final IRadioButtonListener0610 listener) {
      buttonListeners.addListener(listener);
  }

  public void unregisterListener(final IRadioButtonListener0610 listener) {
      buttonListeners.removeListener(listener);
  }

  /**
   * Create button panel with default fillers.
   */
  public JPanel createButtonGroupPanel() {

      // This local list holds the wrapper panels, not the RadioButton0610 map field of the same
      // name. Each call creates new buttons and overwrites their map entries.
      List<JComponent> buttons = createButtons();

      // Delegate to utility creator to obtain default filling.
      return ComponentGroupCreator0610.FACTORY.createComponentGroupPanel(buttons);
  }

  private List<JComponent> createButtons() {
      List<JComponent> buttons = new ArrayList<JComponent>();
      for (RadioButtonConfigurationItem0610 item : configuration.getConfigItems()) {
          buttons.add(createButtonPanel(item));
      }
      return buttons;
  }

  /**
   * Create instance of button panel that is added within buttons list given to ComponentGroupCreator.
   * @return instance of button panel
   */
  protected JPanel createButtonPanel(final RadioButtonConfigurationItem0610 item) {
      JPanel buttonPanel = new JPanel();

      String buttonIdentifier = item.getButtonIdentifier();
      RadioButton0610 button = new RadioButton0610(phaseStatus, buttonIdentifier);
      buttons.put(buttonIdentifier, button);
      // The selection handler lifts this flag briefly on the button it releases.
      button.setVetoClickFlag(exclusiveToggleButtonBehaviour);
      button.registerListener(eventListener);

      JLabel label = new JLabel(item.getLocalizedLabel());
      label.setName(item.getLabelIdentifier());

      buttonPanel.setEnabled(true);
      buttonPanel.setOpaque(false);
      buttonPanel.setLayout(new BorderLayout(10, 0));
      buttonPanel.add(button, BorderLayout.WEST);
      buttonPanel.add(label, BorderLayout.CENTER);

      return buttonPanel;
  }
  private class EventListener implements INamedEventListener0610 {

    @Override
    public void statusChanged(final String name, final boolean selected) {
        // Handle exclusiveToggleButtonBehaviour
        if (selected) {
            // Empty rather than null when no other button was selected, so listeners always get a
            // string.
            String otherButtonName = "";
            RadioButton0610 previousActiveButton = getPreviousActiveButton(name);
            if (previousActiveButton != null) {
                if (exclusiveToggleButtonBehaviour) {
                    // Lifted for the duration of the release and restored afterwards, so the veto
                    // does not block this programmatic click.
                    previousActiveButton.setVetoClickFlag(false);
                }

                // doClick has no effect on a disabled Swing button, so a disabled one has its lock
                // toggled directly.
                if (previousActiveButton.isEnabled()) {
                    previousActiveButton.doClick();
                } else {
                    previousActiveButton.toggleLock();
                }
                otherButtonName = previousActiveButton.getName();

                if (exclusiveToggleButtonBehaviour) {
                    previousActiveButton.setVetoClickFlag(true);
                }
            }

            // If releasing the previous button makes it report selected=false back to this
            // handler, that call falls outside this branch, so each selection fires one group
            // event and no loop arises.
            buttonListeners.fire().statusChanged(name, otherButtonName);
        }
    }
  }

  /**
   * Returns the first locked button other than the named one, in HashMap iteration order, or null
   * when none is locked.
   */
  private RadioButton0610 getPreviousActiveButton(final String name) {
      final Set<Map.Entry<String, RadioButton0610>> entrySet = buttons.entrySet();
      for (Map.Entry<String, RadioButton0610> entry : entrySet) {
          if (entry.getKey().equals(name)) {
              continue;
          }

          final RadioButton0610 radioButton = entry.getValue();
          if (radioButton.isLocked()) {
              return radioButton;
          }
      }

      return null;
  }

  public void setButton(final String buttonName) {
      if (buttons.containsKey(buttonName)) {
          final RadioButton0610 button = buttons.get(buttonName);
          // Already selected, so there is no click and no event.
          if (button.isLocked()) {
              return;
          }

          // An enabled button is clicked so that the normal toggle path and listeners run; a
          // disabled one only has its lock toggled.
          if (button.isEnabled()) {
              button.doClick();
          }
          else {
              button.toggleLock();
          }
      }
      else {
          // Also thrown for every name until createButtonGroupPanel has run.
          throw new IllegalArgumentException("Unknown button identifier: " + buttonName);
      }
  }

  /**
   * Disable all buttons - group is not available for selection.
   */
  public void disableButtons() {
      // Affects only the buttons already created by createButtonGroupPanel.
      for (RadioButton0610 button : buttons.values()) {
          button.setEnabled(false);
      }
  }

  /**
   * Enable all buttons for selection.
   */
  public void enableButtons() {
      for (RadioButton0610 button : buttons.values()) {
          button.setEnabled(true);
      }
  }
}
