package com.talvaria.mes.apps.ebr.ifc.phase.uiextensions;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhasePanel;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ExceptionDialogWithDetails;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfigurationHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESSandBoxRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class to manage the different phase UI extensions.
 *
 */
public class PhaseUIExtensionsFactory {

  private static final Log LOGGER = LogFactory.getLog(PhaseUIExtensionsFactory.class);

  /**
   * Set before loading starts, so registration runs at most once even if it fails.
   */
  private static final AtomicBoolean INITIALIZED = new AtomicBoolean();

  /**
   * Shared by all phase panels and drawn in registration order.
   */
  private static final List<IPhaseUIExtension> REGISTERED_UI_EXTENSIONS = new ArrayList<>();

  private PhaseUIExtensionsFactory() {

  }

  /**
   * Register all UI extensions of the merged UI extension lists of the configuration. The registration is done only
   * once.
   *
   * @throws PhaseUIExtensionException registering the extensions failed
   */
  public static void registerUIExtensions() throws PhaseUIExtensionException {
    // A second call after a failed registration returns without retrying and keeps the extensions
    // registered up to the failure.
    if (!INITIALIZED.getAndSet(true)) {
      List<String> extensionList;
      try {
        extensionList = MESConfigurationHelper.getMergedUIExtensionsLists();
      } catch (final DatasweepException e) {
        final String message = MESRuntimeException.buildMessage("Error when merging UI extension lists", e);
        throw new PhaseUIExtensionException(message, e);
      }
      for (final String extensionClass : extensionList) {
        try {
          // Each configured class name must yield an IPhaseUIExtension. A failure for any one of
          // them, including a ClassCastException, stops registration of the remaining ones.
          registerUIExtension((IPhaseUIExtension) ReflectionUtility.createObject(extensionClass));
          LOGGER.debug("UI extension: " + extensionClass + " successfully registered.");
        } catch (final Exception e) {
          throw new PhaseUIExtensionException(e);
        }
      }
    }
  }

  /**
   * Register the given UI extension if the extension is not already registered.
   *
   * @param extension UI extension to be registered
   */
  public static void registerUIExtension(final IPhaseUIExtension extension) {
    // contains uses equals, so an extension equal to one already registered is ignored.
    if (REGISTERED_UI_EXTENSIONS.contains(extension)) {
      return;
    }
    REGISTERED_UI_EXTENSIONS.add(extension);
  }

  /**
   * Draw all registered UI extensions for the given phase panel.
   *
   * @param phasePanel for which the UI extension shall be created.
   */
  public static void drawUIExtensions(final PhasePanel phasePanel) {
    drawUIExtensions(phasePanel, true);
  }

  /**
   * Draw all registered UI extensions for the given phase panel.
   *
   * @param phasePanel for which the UI extension shall be created.
   * @param showExceptionDialog decides if an exception dialog shall be created when an exception occurs.
   */
  public static void drawUIExtensions(final PhasePanel phasePanel, final boolean showExceptionDialog) {
    try {
      List<JComponent> componentsAbove = new ArrayList<>();
      List<JComponent> componentsBelow = new ArrayList<>();
      for (final IPhaseUIExtension extension : REGISTERED_UI_EXTENSIONS) {
        final IPhaseExecutor phaseExecutor = phasePanel.getPhaseExecutor();
        if (isPhaseUIExtensionEnabled(phaseExecutor, extension)) {
          extension.drawInside(phaseExecutor);

          final JComponent componentAbove = extension.drawAbove(phaseExecutor);
          if (componentAbove != null) {
            // Inserted at the front, so extensions registered later appear higher above the action
            // panel. Components below keep registration order.
            componentsAbove.add(0, componentAbove);
          }

          final JComponent componentBelow = extension.drawBelow(phaseExecutor);
          if (componentBelow != null) {
            componentsBelow.add(componentBelow);
          }
        }
      }

      if (!componentsAbove.isEmpty()) {
        final JPanel panelAbove = createExtensionPanel(componentsAbove);
        phasePanel.addAbove(panelAbove);
        StyleSheetUtility.style(panelAbove);
      }
      if (!componentsBelow.isEmpty()) {
        final JPanel panelBelow = createExtensionPanel(componentsBelow);
        phasePanel.addBelow(panelBelow);
        StyleSheetUtility.style(panelBelow);
      }
    } catch (final MESSandBoxRuntimeException e) {
      // This handler has to stay ahead of the RuntimeException handler, which would otherwise log
      // it, show a dialog and wrap it a second time.
      throw e; // user was already informed about the exception
    } catch (final RuntimeException e) {
      LOGGER.error("Unexpected error while drawing ui extensions for " + phasePanel.toString() + ":", e);
      if (showExceptionDialog) {
        final String phaseExceptionMsg = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage",
            "phaseException_msg", new Object[] {phasePanel.toString(), e.getLocalizedMessage()});
        final ExceptionDialogWithDetails exceptionDialog = new ExceptionDialogWithDetails();
        exceptionDialog.showDialog(phaseExceptionMsg, e);
      }
      // Wrapped in the sandbox exception so an enclosing drawUIExtensions call passes it on
      // without another log entry or dialog.
      throw new MESSandBoxRuntimeException(e);
    }
  }

  /**
   * Create a new panel containing the given <code>components</code> one below the other.
   *
   * @param components List of components which will be added to the panel
   * @return New panel containing the given <code>components</code>
   */
  private static JPanel createExtensionPanel(final List<JComponent> components) {
    JPanel panelAbove = new JPanel(new GridBagLayout());
    panelAbove.setOpaque(false);
    final GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.gridx = 0;
    // Rows are numbered 0, 1, 2… in list order, so the list order becomes the vertical order on
    // screen.
    int count = 0;
    for (JComponent component : components) {
      gridBagConstraints.gridy = count;
      panelAbove.add(component, gridBagConstraints);
      count++;
    }
    return panelAbove;
  }

  /**
   * Check if the given phase UI extension <code>phaseUIExtension</code> is enabled and should be displayed for the given
   * phase executor <code>phaseExecutor</code>.
   *
   * @param phaseExecutor for which the UI extension shall be displayed
   * @param phaseUIExtension The phase ui extension which shall be displayed
   * @return if the UI extension is enabled and should be displayed for the given phase executor
   */
  private static boolean isPhaseUIExtensionEnabled(final IPhaseExecutor phaseExecutor, final IPhaseUIExtension phaseUIExtension) {
    if (!(phaseExecutor instanceof IPhaseUIExtensionConfiguration)) {
      // Executors without the configuration interface show every registered extension.
      return true;
    }
    final IPhaseUIExtensionConfiguration phaseUIExtensionConfiguration = (IPhaseUIExtensionConfiguration) phaseExecutor;
    return phaseUIExtensionConfiguration.isPhaseUIExtensionEnabled(phaseUIExtension);
  }
}
