/*
 * Supplies icons, sizes, selection borders and tool tips for each SFC step type, plus one set of
 * values and a font for transitions; branch sizes are fixed constants. Both constructors fill a
 * NonBranchingPointConfiguration for every StepType, starting at 331 x 86, and transitions use a
 * single TransitionConfiguration starting at 181 x 36. Tool tip providers are built once per class
 * load from localized messages for terminal step types and attached only by the no-arg
 * constructor. The copy constructor rebuilds every entry from any ISFCVertexConfiguration and is
 * what copy() uses.
 */
package com.talvaria.mes.clientfw.grapheditor.impl.model.sfc.building;

import com.talvaria.mes.clientfw.grapheditor.ifc.factory.SingletonProviderGraphEditor;
import com.talvaria.mes.clientfw.grapheditor.ifc.geometry.Dimension2DImmutable;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.building.ICellConfiguration;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.StepType;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.building.ISFCVertexConfiguration;
import com.talvaria.mes.clientfw.grapheditor.ifc.modelview.IToolTipTextForCellViewProvider;
import com.talvaria.mes.clientfw.grapheditor.impl.model.building.VertexConfiguration;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.geom.Dimension2D;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.ImageIcon;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;

/** Implementation that returns specific configuration parameters for each step type. */
public class SFCVertexConfiguration extends VertexConfiguration implements ISFCVertexConfiguration {

  /**
   * initConfigurationForSteps places this same instance into every step type's entry.
   */
  private final static Dimension2D DEFAULT_STEP_SIZE = new Dimension2DImmutable(331, 86);

  private final static Dimension2D DEFAULT_TRANSITION_SIZE = new Dimension2DImmutable(181.0, 36.0);
  
  /**
   * This value and the selection branch size below are returned directly by their getters and have
   * no setters.
   */
  private final static Dimension2D DEFAULT_SIMULTANEOUS_BRANCH_SIZE = new Dimension2DImmutable(50.0, 8.0);

  private final static Dimension2D DEFAULT_SELECTION_BRANCH_SIZE = new Dimension2DImmutable(50.0, 1.0);

  /**
   * Filled by the static block only for terminal step types whose message exists; other step types
   * have no entry here.
   */
  private final static Map<StepType, IToolTipTextForCellViewProvider> DEFAULT_TOOL_TIP_PROVIDER_FOR_STEP_TYPE = new EnumMap<StepType, IToolTipTextForCellViewProvider>(
      StepType.class);
  static {
    for (final StepType stepType : StepType.terminalValues()) {
      // The key is "Step", then the camel-case type name, then "_ToolTip"; for a type whose
      // camel-case name is Start, the key is StepStart_ToolTip in the ui_RecipeDesigner bundle.
      String resourceKey = "Step" + stepType.nameCamelCase() + "_ToolTip";
      final String toolTipTextStartStep = SingletonProviderGraphEditor.getI18nSupport().getLocalizedMessage("ui_RecipeDesigner", resourceKey, false);
      // A missing message leaves that type without a provider, so its tool tip provider stays
      // null.
      if (toolTipTextStartStep != null) {
        IToolTipTextForCellViewProvider toolTipProvider = new IToolTipTextForCellViewProvider() {
          @Override
          public String getToolTipTextForCellView(JGraph graph, CellView cellView, MouseEvent mouseEvent) {
            // The text is resolved once, when the class loads; the provider returns that same
            // string for any graph, cell or mouse event.
            return toolTipTextStartStep;
          }
        };
        DEFAULT_TOOL_TIP_PROVIDER_FOR_STEP_TYPE.put(stepType, toolTipProvider);
      }
    }
  }

  /**
   * Both constructors fill this map for every StepType value, so lookups with a non-null type
   * always find an entry. A null type makes EnumMap.get return null, and the getters and setters
   * then throw NullPointerException.
   */
  private final Map<StepType, NonBranchingPointConfiguration> configurationForSteps = new EnumMap<StepType, NonBranchingPointConfiguration>(StepType.class);

  private final TransitionConfiguration transitionConfiguration = new TransitionConfiguration(DEFAULT_TRANSITION_SIZE);

  /**
   * The order matters: the tool tip step writes into the entries that initConfigurationForSteps
   * creates.
   */
  public SFCVertexConfiguration() {
    initConfigurationForSteps();
    setDefaultToolTipProvidersForTerminalSteps();
  }

  /**
   * Initializes the configuration for all possible step types. Needs to be called in the constructor!
   */
  private void initConfigurationForSteps() {
    // Covers all step types, not only the terminal ones that can get default tool tips.
    for (final StepType stepType : StepType.values()) {
      configurationForSteps.put(stepType, new NonBranchingPointConfiguration(DEFAULT_STEP_SIZE));
    }
  }

  /**
   * Needs to be called in the constructor! (as the configuration has to be initialized).
   */
  private void setDefaultToolTipProvidersForTerminalSteps() {
    // Touches only the step types that received a localized tool tip; all others keep a null
    // provider.
    for (final Map.Entry<StepType, IToolTipTextForCellViewProvider> stepTypeWithToolTipProvider : DEFAULT_TOOL_TIP_PROVIDER_FOR_STEP_TYPE.entrySet()) {
      StepType stepType = stepTypeWithToolTipProvider.getKey();
      configurationForSteps.get(stepType).setToolTipProvider(stepTypeWithToolTipProvider.getValue());
    }
  }

  /**
   * For usage with a user provided implementation / subclass.
   * 
   * @param vertexConfiguration the configuration to copy
   */
  public SFCVertexConfiguration(ISFCVertexConfiguration vertexConfiguration) {
    // This constructor does not apply the default tool tips; every tool tip comes from the source,
    // even if it is null.
    super(vertexConfiguration);
    initConfigurationForSteps();
    for (final StepType stepType : StepType.values()) {
      final NonBranchingPointConfiguration configForSteps = configurationForSteps.get(stepType);
      // The icon is set before the size because setIcon replaces the size with the icon's pixel
      // size; the next line then restores the source's own size.
      configForSteps.setIcon(vertexConfiguration.getIconForSteps(stepType));
      configForSteps.setSize(Dimension2DImmutable.makeImmutable(vertexConfiguration.getSizeOfSteps(stepType)));
      // Insets are mutable, so each copy gets its own clone rather than sharing the source's
      // object.
      configForSteps.setSelectionBorder(cloneInsets(vertexConfiguration.getSelectionBorderForSteps(stepType)));
      configForSteps.setSelectionBorderWidth(vertexConfiguration.getSelectionBorderWidthForSteps(stepType));
      configForSteps.setToolTipProvider(vertexConfiguration.getToolTipProviderForSteps(stepType));
    }
    // The transition icon is likewise set before the transition size, so the copied size wins over
    // the icon's pixel size.
    setIconForTransitions(vertexConfiguration.getIconForTransitions());
    setSizeOfTransitions(Dimension2DImmutable.makeImmutable(vertexConfiguration.getSizeOfTransitions()));
    setFontForTransitions(vertexConfiguration.getFontForTransitions());
    setSelectionBorderForTransitions(cloneInsets(vertexConfiguration.getSelectionBorderForTransitions()));
    setSelectionBorderWidthForTransitions(vertexConfiguration.getSelectionBorderWidthForTransitions());
    setToolTipProviderForTransitions(vertexConfiguration.getToolTipProviderForTransitions());
  }

  /**
   * Null passes through unchanged; any other value is cloned.
   */
  private static Insets cloneInsets(Insets insets) {
    return (insets != null) ? (Insets) insets.clone() : null;
  }

  @Override
  public ImageIcon getIconForSteps(StepType stepType) {
    return configurationForSteps.get(stepType).getIcon();
  }

  public void setIconForSteps(StepType stepType, ImageIcon icon) {
    configurationForSteps.get(stepType).setIcon(icon);
  }

  @Override
  public Dimension2D getSizeOfSteps(StepType stepType) {
    return configurationForSteps.get(stepType).getSize();
  }

  public void setSizeOfSteps(StepType stepType, Dimension2D theSize) {
    configurationForSteps.get(stepType).setSize(theSize);
  }

  @Override
  public Insets getSelectionBorderForSteps(StepType stepType) {
    return configurationForSteps.get(stepType).getSelectionBorder();
  }

  public void setSelectionBorderForSteps(StepType stepType, Insets theSelectionBorder) {
    configurationForSteps.get(stepType).setSelectionBorder(theSelectionBorder);
  }

  @Override
  public Float getSelectionBorderWidthForSteps(StepType stepType) {
    return configurationForSteps.get(stepType).getSelectionBorderWidth();
  }

  public void setSelectionBorderWidthForSteps(StepType stepType, Float theSelectionBorderWidth) {
    configurationForSteps.get(stepType).setSelectionBorderWidth(theSelectionBorderWidth);
  }

  @Override
  public IToolTipTextForCellViewProvider getToolTipProviderForSteps(StepType stepType) {
    return configurationForSteps.get(stepType).getToolTipProvider();
  }

  public void setToolTipProviderForSteps(StepType stepType, IToolTipTextForCellViewProvider theToolTipProvider) {
    configurationForSteps.get(stepType).setToolTipProvider(theToolTipProvider);
  }

  @Override
  public ImageIcon getIconForTransitions() {
    return transitionConfiguration.getIcon();
  }

  /**
   * This setter and the other transition setters are final, so calls from the copy constructor
   * cannot reach a subclass override.
   */
  public final void setIconForTransitions(ImageIcon icon) {
    transitionConfiguration.setIcon(icon);
  }

  @Override
  public Dimension2D getSizeOfTransitions() {
    return transitionConfiguration.getSize();
  }

  public final void setSizeOfTransitions(Dimension2D theSize) {
    transitionConfiguration.setSize(theSize);
  }

  @Override
  public Font getFontForTransitions() {
    return transitionConfiguration.getFont();
  }

  public final void setFontForTransitions(Font font) {
    transitionConfiguration.setFont(font);
  }

  @Override
  public Insets getSelectionBorderForTransitions() {
    return transitionConfiguration.getSelectionBorder();
  }

  public final void setSelectionBorderForTransitions(Insets theSelectionBorder) {
    transitionConfiguration.setSelectionBorder(theSelectionBorder);
  }

  @Override
  public Float getSelectionBorderWidthForTransitions() {
    return transitionConfiguration.getSelectionBorderWidth();
  }

  public final void setSelectionBorderWidthForTransitions(Float theSelectionBorderWidth) {
    transitionConfiguration.setSelectionBorderWidth(theSelectionBorderWidth);
  }

  @Override
  public IToolTipTextForCellViewProvider getToolTipProviderForTransitions() {
    return transitionConfiguration.getToolTipProvider();
  }

  public final void setToolTipProviderForTransitions(IToolTipTextForCellViewProvider theToolTipProvider) {
    transitionConfiguration.setToolTipProvider(theToolTipProvider);
  }

  @Override
  public Dimension2D getSizeOfSimultaneousBranches() {
    return DEFAULT_SIMULTANEOUS_BRANCH_SIZE;
  }

  @Override
  public Dimension2D getSizeOfSelectionBranches() {
    return DEFAULT_SELECTION_BRANCH_SIZE;
  }

  @Override
  public ICellConfiguration copy() {
    // Goes through the copy constructor, so the result has its own entries and its own cloned
    // insets.
    return new SFCVertexConfiguration(this);
  }

  /**
   * private configuration class for transitions.
   */
  private static class TransitionConfiguration extends NonBranchingPointConfiguration {

    private Font font;

    /**
     * Creates a new <code>TransitionConfiguration</code> instance with the given size and all other properties set to
     * <code>null</code>.
     * 
     * @param theSize the size for this configuration.
     */
    public TransitionConfiguration(Dimension2D theSize) {
      super(theSize);
    }

    public Font getFont() {
      return font;
    }

    public void setFont(Font theFont) {
      font = theFont;
    }
  }

  /**
   * Holds one step type's settings, or the transitions' settings; every property except the size
   * starts as null.
   */
  private static class NonBranchingPointConfiguration {
    private ImageIcon icon;
    private Dimension2D size;
    private Insets selectionBorder;
    private Float selectionBorderWidth;
    private IToolTipTextForCellViewProvider toolTipProvider;

    /**
     * Creates a new <code>NonBranchingPointConfiguration</code> instance with the given size and all other properties
     * set to <code>null</code>.
     * 
     * @param theSize the size for this configuration.
     */
    public NonBranchingPointConfiguration(Dimension2D theSize) {
      size = theSize;
    }

    public ImageIcon getIcon() {
      return icon;
    }

    /**
     * A non-null icon overwrites the size with the icon's dimensions, so a 48 x 32 icon sets the
     * size to Dimension(48, 32). A null icon leaves the previous size in place.
     */
    public void setIcon(ImageIcon theIcon) {
      icon = theIcon;
      if (icon != null) {
        setSize(getSize(icon));
      }
    }

    private static Dimension2D getSize(ImageIcon stepIcon) {
      return stepIcon != null ? new Dimension(stepIcon.getIconWidth(), stepIcon.getIconHeight()) : null;
    }

    public Dimension2D getSize() {
      return size;
    }

    /**
     * Stores the given object without copying it, and null is accepted.
     */
    public void setSize(Dimension2D theSize) {
      size = theSize;
    }

    public Insets getSelectionBorder() {
      return selectionBorder;
    }

    public void setSelectionBorder(Insets theSelectionBorder) {
      selectionBorder = theSelectionBorder;
    }

    public Float getSelectionBorderWidth() {
      return selectionBorderWidth;
    }

    public void setSelectionBorderWidth(Float theSelectionBorderWidth) {
      selectionBorderWidth = theSelectionBorderWidth;
    }

    public IToolTipTextForCellViewProvider getToolTipProvider() {
      return toolTipProvider;
    }

    public void setToolTipProvider(IToolTipTextForCellViewProvider theToolTipProvider) {
      toolTipProvider = theToolTipProvider;
    }
  }

}
