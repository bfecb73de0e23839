/*
 * Dockable frame that swaps in title-pane actions with localized names and tooltips, and ties help
 * installation to its lifecycle. Help is installed on the content pane's descendants when event
 * 3999 is fired, and uninstalled on event 4000 and on dispose. While help is installed, a shared
 * container listener installs or uninstalls help on each child added to or removed from the
 * content pane. The title and the close button can be changed at run time.
 */
package com.talvaria.mes.clientfw.docking.ifc;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.event.DockableFrameListener;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;
import com.talvaria.mes.clientfw.docking.ifc.help.MESHelpUtil;

import java.awt.Container;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * Extends the {@link DockableFrame}.
 * Needs to be aware of all HelpProvider descendants as all of them may have
 * HelpProvider ancestors being controlled by this very MESDockableFrame.
 * <ul>
 * <li>Calls {@link MESHelpUtil#installHelpInHelpProviderDescendants(Component, boolean)}
 *     when the dockable frame event with id 3999 is fired.
 * <li>Calls
 *     {@link MESHelpUtil#uninstallHelpInHelpProviderDescendants(Component, boolean)}
 *     when the dockable frame event with id 4000 is fired or when being disposed.
 * <li>Calls
 *     {@link MESHelpUtil#installHelpInHelpProviderDescendants(Component, boolean)}
 *     or
 *     {@link MESHelpUtil#uninstallHelpInHelpProviderDescendants(Component, boolean)}
 *     when any new descendants are added or removed respectively.
 * </ul>
 */
public class MESDockableFrame extends DockableFrame {

  private static final long serialVersionUID = 1L;

  /**
   * Every title-pane action is replaced right after construction, so each one carries the
   * adapter's messages. MESFloatingAction is built with displayAsCheckbox false.
   */
  public MESDockableFrame(String key, Icon icon) {
    super(key, icon);
    setAutohideAction(new MESAutohideAction());
    setCloseAction(new MESCloseAction());
    setDockableAction(new MESDockableAction());
    setFloatingAction(new MESFloatingAction(false));
    setHideAutohideAction(new MESHideAutohideAction());
    setMaximizeAction(new MESMaximizeAction());
  }

  @Override
  public void dispose() {
    removeAllDockableFrameListeners();
    uninstallHelp();
    super.dispose();

    setAutohideAction(null);
    setCloseAction(null);
    setDockableAction(null);
    setFloatingAction(null);
    setHideAutohideAction(null);
    setMaximizeAction(null);
  }

  /**
   * Iterates over the array returned by getDockableFrameListeners, so removing listeners does not
   * disturb the loop.
   */
  private void removeAllDockableFrameListeners() {
    DockableFrameListener[] dockableFrameListeners = getDockableFrameListeners();
    for (DockableFrameListener listener : dockableFrameListeners) {
      removeDockableFrameListener(listener);
    }
  }


  @Override
  protected void fireDockableFrameEvent(int id) {
    switch (id) {
    case 3999:
      installHelp();
      break;
    case 4000:
      uninstallHelp();
      break;
    default:
      // do nothing
    }
    super.fireDockableFrameEvent(id);
  }

  /**
   * Existing descendants are handled with the flag false, while the listener handles later
   * children with true. The listener is the single INSTANCE shared by all frames, so uninstallHelp
   * removes the same object it added.
   */
  private void installHelp() {
    Container contentPane = getContentPane();
    MESHelpUtil.installHelpInHelpProviderDescendants(contentPane, false);
    contentPane.addContainerListener(ContentPaneListenerForHelpInstallation.INSTANCE);
  }

  private void uninstallHelp() {
    Container contentPane = getContentPane();
    MESHelpUtil.uninstallHelpInHelpProviderDescendants(contentPane, false);
    contentPane.removeContainerListener(ContentPaneListenerForHelpInstallation.INSTANCE);
  }

  /**
   * Sets both the title and the tab title so the two show the same text.
   */
  public void updateTitle(String title) {
    setTitle(title);
    setTabTitle(title);
  }


  public void updateTitle(String title, boolean showCloseButton) {
    updateTitle(title);
    configureCloseButton(showCloseButton);
  }


  /**
   * Changes only the lowest bit of the available-buttons mask and keeps the others. Example: a
   * mask of 6 becomes 7 when the button is shown, and 7 becomes 6 when it is hidden.
   */
  public void configureCloseButton(boolean showCloseButton) {
    int availableButtons = getAvailableButtons();
    // bit 1 is the close button
    if (showCloseButton) {
      availableButtons = availableButtons | 1;
    } else {
      availableButtons = availableButtons & ~1;
    }
    setAvailableButtons(availableButtons);
  }

  /**
   * Enum singleton, so one stateless listener serves every frame's content pane. It passes the
   * added or removed child with the flag true.
   */
  private enum ContentPaneListenerForHelpInstallation implements ContainerListener {

    INSTANCE;

    @Override
    public void componentRemoved(ContainerEvent containerEvent) {
      MESHelpUtil.uninstallHelpInHelpProviderDescendants(containerEvent.getChild(), true);
    }

    @Override
    public void componentAdded(ContainerEvent containerEvent) {
      MESHelpUtil.installHelpInHelpProviderDescendants(containerEvent.getChild(), true);
    }
  }

  /**
   * Each of these inner actions keeps the behavior of its Jide superclass and only sets NAME and
   * SHORT_DESCRIPTION from the adapter messages under the DockableFrameTitlePane keys.
   */
  private class MESAutohideAction extends DockableFrame.AutohideAction {

    private static final long serialVersionUID = 1L;


    public MESAutohideAction() {
      super(MESDockableFrame.this);
      putValue(Action.NAME, MESAbstractThirdPartyAdapter.getMessage("DockableFrameTitlePane.autohideText"));
      putValue(Action.SHORT_DESCRIPTION, MESAbstractThirdPartyAdapter.getMessage("DockableFrameTitlePane.autohideTooltip"));
    }
  }

  private class MESCloseAction extends DockableFrame.CloseAction {

    private static final long serialVersionUID = 1L;


    public MESCloseAction() {
      super(MESDockableFrame.this);
      putValue(Action.NAME, MESAbstractThirdPartyAdapter.getMessage("DockableFrameTitlePane.closeText"));
      putValue(Action.SHORT_DESCRIPTION, MESAbstractThirdPartyAdapter.getMessage("DockableFrameTitlePane.closeTooltip"));
    }
  }

  private class MESDockableAction extends DockableFrame.DockableAction {

    private static final long serialVersionUID = 1L;


    public MESDockableAction() {
      super(MESDockableFrame.this);
      putValue(Action.NAME, MESAbstractThirdPartyAdapter.getMessage("DockableFrameTitlePane.dockableText"));
      putValue(Action.SHORT_DESCRIPTION, MESAbstractThirdPartyAdapter.getMessage("DockableFrameTitlePane.dockableTooltip"));
    }
  }

  private class MESFloatingAction extends DockableFrame.FloatingAction {

    private static final long serialVersionUID = 1L;


    public MESFloatingAction(boolean displayAsCheckbox) {
      super(MESDockableFrame.this, displayAsCheckbox);
      putValue(Action.NAME, MESAbstractThirdPartyAdapter.getMessage("DockableFrameTitlePane.floatingText"));
      putValue(Action.SHORT_DESCRIPTION, MESAbstractThirdPartyAdapter.getMessage("DockableFrameTitlePane.floatingTooltip"));
    }
  }

  private class MESHideAutohideAction extends DockableFrame.HideAutohideAction {

    private static final long serialVersionUID = 1L;


    public MESHideAutohideAction() {
      super(MESDockableFrame.this);
      putValue(Action.NAME, MESAbstractThirdPartyAdapter.getMessage("DockableFrameTitlePane.hideAutohideText"));
      putValue(Action.SHORT_DESCRIPTION, MESAbstractThirdPartyAdapter.getMessage("DockableFrameTitlePane.hideAutohideTooltip"));
    }
  }

  private class MESMaximizeAction extends DockableFrame.MaximizeAction {

    private static final long serialVersionUID = 1L;


    public MESMaximizeAction() {
      super(MESDockableFrame.this);
      putValue(Action.NAME, MESAbstractThirdPartyAdapter.getMessage("DockableFrameTitlePane.maximizeText"));
      putValue(Action.SHORT_DESCRIPTION, MESAbstractThirdPartyAdapter.getMessage("DockableFrameTitlePane.maximizeTooltip"));
    }
  }
}
