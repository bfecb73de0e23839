package com.talvaria.mes.apps.ebr.ifc.phase.uiextensions;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.s88.ifc.IS88LibraryService;
import com.talvaria.mes.services.s88.ifc.library.IMESDynamicParameterConfigClass;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedProcessParameterInstance;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This Abstract system parameter phase ui extensions defines an extension of the phase panel to display and change a
 * group of static or dynamic system parameters.
 *
 */
public abstract class AbstractSystemParameterPhaseUIExtension extends AbstractPhaseUIExtension {

  private static final Log LOGGER = LogFactory.getLog(AbstractSystemParameterPhaseUIExtension.class);

  /**
   * Orders parameter instances by ascending sort index; used for the order of the masters and for
   * the slaves within each group.
   */
  private static final Comparator<IMESProcessParameterInstance> PARAM_COMPARATOR_BY_SORT_INDEX = Comparator
      .comparing(IMESGeneratedProcessParameterInstance::getSortIndex);

  /**
   * This method returns true because this ui extension blocks the completion of the phase.
   */
  @Override
  public boolean isBlocking() {
    // Always blocking, so the phase cannot be completed while these parameters can still be
    // changed.
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public JComponent drawAbove(final IPhaseExecutor executor) {
    final JPanel panel = createPanel(getExtensionPanelName());

    // Parameters are left out only in preview with an rt operation present. The empty panel is
    // still returned, and the factory still adds it above the action panel.
    if (!IPhaseExecutor.Status.PREVIEW.equals(executor.getStatus()) || executor.getRtOperation() == null) {
      final List<IMESDynamicParameterConfigClass> relevantSystemParamClasses =
          getRelevantDynamicSystemParamClasses(getRelevantSystemParamClassNames());
      final Map<String, Pair<IMESProcessParameterInstance, List<IMESProcessParameterInstance>>> parametersMap =
          collectParameters(executor, relevantSystemParamClasses);
      addUIExtensionComponents(executor, panel, parametersMap);
    }
    return panel;
  }

  /**
   * Returns the list of names of system param classes which are relevant for this executor.
   *
   * @return List of names of system param classes
   */
  protected abstract List<String> getRelevantSystemParamClassNames();

  /**
   * Returns the name of the extension panel.
   *
   * @return The name of the extension panel
   */
  protected abstract String getExtensionPanelName();

  /**
   * Loads all currently defined system param config classes and filters dynamic system parameter config classes which
   * are relevant for this ui extension.
   *
   * @param relevantParamNames List of names of relevant system parameter classes
   * @return Used relevant system parameter config class list
   */
  private List<IMESDynamicParameterConfigClass> getRelevantDynamicSystemParamClasses(final List<String> relevantParamNames) {
    // Starts empty so a failed lookup is only logged and yields no relevant classes, leaving the
    // panel empty instead of failing the draw.
    List<IMESDynamicParameterConfigClass> systemParamClasses = new ArrayList<>();
    try {
      systemParamClasses =
          ServiceFactory.getService(IS88LibraryService.class).getDynamicSystemParameterClasses();
    } catch (final DatasweepException e) {
      LOGGER.error("Error while retrieving dynamic system parameter config classes", e);
    }
    // Classes are matched by parameter class name only, so duplicate names in the relevant list
    // have no effect.
    return systemParamClasses.stream()
        .filter(c -> relevantParamNames.contains(c.getParameterClass().getName()))
        .collect(Collectors.toList());
  }

  /**
   * Filter dynamic process parameters which are relevant for the given <code>executor</code>. The method collects them in a
   * map. The key is the grouping identifier of the MASTER parameter while the value is a pair of the MASTER parameter and
   * a List containing the SLAVE parameters if present. In case no SLAVE parameter is present, the List will be empty.
   *
   * @param executor current phase executor
   * @param paramClasses List of dynamic parameter classes which shall contribute to the list.
   * @return Map of relevant (MASTER) parameters with their SLAVE parameters for this executor.
   */
  protected Map<String, Pair<IMESProcessParameterInstance, List<IMESProcessParameterInstance>>> collectParameters(final IPhaseExecutor executor,
      final List<IMESDynamicParameterConfigClass> paramClasses) {
    /* all system specific param instances of the rt phase */
    final List<IMESProcessParameterInstance> systemParams =
        executor.getSystemSpecificDynamicProcessParameterBundles().stream().flatMap(b -> b.getProcessParameters().stream())
            .collect(Collectors.toList());

    /* relevant main param instances */
    final Map<String, Pair<IMESProcessParameterInstance, List<IMESProcessParameterInstance>>> relevantMasterParamMap =
        systemParams.stream()
            .filter(p -> paramClasses.stream().anyMatch(c -> checkParamClassNameEquals(p, c.getParameterClass().getName())))
            .collect(Collectors.toMap(IMESGeneratedProcessParameterInstance::getGroupingIdentifier,
                p -> new Pair<IMESProcessParameterInstance, List<IMESProcessParameterInstance>>(p, new ArrayList<>())));

    /* add relevant slave param instances to related main param */
    systemParams.stream()
        .filter(p -> paramClasses.stream()
            .anyMatch(c -> checkParamClassNameEquals(p, c.getSlaveParameterClass().getName()))
            && relevantMasterParamMap.keySet().contains(p.getGroupingIdentifier()))
        .forEach(s -> relevantMasterParamMap.get(s.getGroupingIdentifier()).getSecond().add(s));

    // Keys are master grouping identifiers. A slave is attached only when its grouping identifier
    // matches a master already in the map, so slaves without a master are dropped. A slave whose
    // class matches the slave class of any given config class joins any master with that grouping
    // identifier. Two masters with the same grouping identifier make Collectors.toMap throw
    // IllegalStateException.
    return relevantMasterParamMap;
  }

  /**
   * Checks if the given <code>param</code> is not null and check if the param class name of the param is the same as the given
   * <code>paramClassName</code>.
   *
   * @param param process parameter instance which class name shall be checked
   * @param paramClassName if equal to param class, this method will return true
   * @return true if the given <code>param</code> is not null and the class name of the param is the same as the given
   *         <code>paramClassName</code>
   */
  protected boolean checkParamClassNameEquals(final IMESProcessParameterInstance param, final String paramClassName) {
    // Null instances are filtered out here, so null entries in a bundle are skipped by both
    // streams in collectParameters.
    return param != null && param.getParameterClass().getName().equals(paramClassName);
  }

  /**
   * Method will be called when the {@link #drawAbove(IPhaseExecutor)} method of this class is called. It shall be
   * implemented by the subclass to add UI components to the given panel.
   *
   * @param executor Phase executor where the panel will be displayed.
   * @param panel Panel where the UI components shall be added.
   * @param parameterMap List of relevant process parameter instances with SLAVE parameters
   */
  protected abstract void addUIExtensionComponents(IPhaseExecutor executor, JPanel panel,
      Map<String, Pair<IMESProcessParameterInstance, List<IMESProcessParameterInstance>>> parameterMap);

  /**
   * Sort the given <code>parametersMap</code> by the order defined in the group and the ordering of the master parameters.
   *
   * @param parametersMap with relevant process parameter instances collected by the executor.
   * @return Sorted list
   */
  protected List<Pair<IMESProcessParameterInstance, List<IMESProcessParameterInstance>>> getSortedMasterSlaveParamList(
      final Map<String, Pair<IMESProcessParameterInstance, List<IMESProcessParameterInstance>>> parametersMap) {
    // Each slave list is sorted in place, so the map passed in is changed as well as the list
    // returned.
    parametersMap.values().forEach(p -> p.getSecond().sort(PARAM_COMPARATOR_BY_SORT_INDEX));

    // Groups are ordered by their master's sort index; the key order of the map is not used.
    return parametersMap.values().stream()
        .sorted(Comparator.comparing(Pair::getFirst, PARAM_COMPARATOR_BY_SORT_INDEX)).collect(Collectors.toList());
  }

  /**
   * Create a new {@link JPanel} with layout {@link GridBagLayout} and the given <code>panelName</code>.
   *
   * @param panelName name for the new panel
   * @return the new panel with the given <code>panelName</code>
   */
  protected JPanel createPanel(final String panelName) {
    final JPanel panel = new JPanel();
    // Not opaque, so the background of the parent phase panel shows through.
    panel.setOpaque(false);
    panel.setLayout(new GridBagLayout());
    panel.setName(panelName);
    return panel;
  }

  /**
   * Add the given <code>component</code> to the given <code>panel</code>. The component will be added with fill
   * {@link GridBagConstraints#HORIZONTAL}. Constraints weighty is set to 0.0, weightx to 1.0, gridx to 0 and gridy to the
   * number of components of this panel.
   *
   * @param panel where the given <code>component</code> shall be added
   * @param component to be added to the given <code>panel</code>
   */
  protected void addToPanel(final JPanel panel, final JComponent component) {
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weighty = 0.0;
    gbc.weightx = 1.0;
    gbc.gridx = 0;
    // The current component count becomes the next row, so each component goes below the existing
    // ones; for example, the third component gets gridy 2. This holds only while every component
    // is added through this method.
    gbc.gridy = panel.getComponentCount();
    panel.add(component, gbc);
  }
}
