package com.talvaria.mes.apps.ebr.impl.cockpit.view.current;

import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.ebr.impl.cockpit.view.CockpitCurrentWFSearchField;
import com.talvaria.mes.apps.ebr.impl.cockpit.view.CockpitViewBaseActivity;
import com.talvaria.mes.clientfw.commons.ifc.swing.GraphicalButton;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;

/**
 * Layouter for the title panel of the cockpit that contains the title pane, the search field, and
 * the sort buttons.
 * <p>
 * This layouter simply stacks the components horizontally.
 * <p>
 * The title pane is added first, followed by a placeholder and the search field.
 * <p>
 * On the right side, the sort buttons are added, separated by a fixed gap. The layouter adds a
 * glue at the right side of the cockpit title panel.
 *
 */
public class TitlePanelLayouter {
  public static final Dimension DIM_SORT_BUTTON = CockpitViewBaseActivity.DIM_SQUARE_BUTTON;

  private final Panel mainPanel;
  private final Panel titlePane;
  private final Panel unitProcedureTemplate;
  private final CockpitCurrentWFSearchField searchField;
  private final GraphicalButton orderButton;
  private final GraphicalButton criteriaButton;

  public TitlePanelLayouter(final Panel theMainPanel, final Panel theTitlePane,
      final Panel theUnitProcedureTemplate, final CockpitCurrentWFSearchField theSearchField,
      final GraphicalButton theOrderButton, final GraphicalButton theCriteriaButton) {
    super();
    this.mainPanel = theMainPanel;
    this.titlePane = theTitlePane;
    this.unitProcedureTemplate = theUnitProcedureTemplate;
    this.searchField = theSearchField;
    this.orderButton = theOrderButton;
    this.criteriaButton = theCriteriaButton;
  }

  /**
   * Adds the components to the parent container.
   *
   * @return the parent panel
   */
  public Panel placeComponents() {
    // Components are added in left-to-right display order. The placeholder is computed from bounds
    // that the title pane and template already have at this point; unlaid components report zero.
    JComponent mainComponent = this.mainPanel.getJComponent();

    JComponent titleComponent = this.titlePane.getJComponent();
    mainComponent.add(titleComponent);
    mainComponent.add(createSearchFieldPlaceholder(titleComponent));
    mainComponent.add(this.searchField);
    mainComponent.add(createSortOrderPlaceholder());
    mainComponent.add(this.orderButton);
    mainComponent.add(createInterButtonPlaceHolder());
    mainComponent.add(this.criteriaButton);
    mainComponent.add(Box.createHorizontalGlue());
    return this.mainPanel;
  }

  /**
   * Creates the placeholder between the left component and the search field, so that the search
   * field ends where the first unit procedure template component ends. The width is never
   * negative.
   * 
   * @param leftComponent The component left of the placeholder.
   * @return The placeholder.
   */
  private Component createSearchFieldPlaceholder(final JComponent leftComponent) {
    final Pair<Integer, Integer> utButtonXAndWidth = getUnitProcedureTemplateButtonXAndWidth();
    final int width = this.searchField.getPreferredSize().width;
    // For example, a template button at x=10 with width 300 and a search field 200 wide give
    // x=110. The search field then ends where the button ends.
    final int searchFieldX = utButtonXAndWidth.getFirst() + utButtonXAndWidth.getSecond() - width;
    // The right edge of the left component is x plus width. A title at 0 with width 60 gives 60,
    // so the gap is 110 - 60 = 50.
    final int leftComponentRight = getXAndWidth(leftComponent).getFirst() + getXAndWidth(leftComponent).getSecond();
    // Clamped to 0, because a rigid area cannot have a negative width. The height follows the sort
    // buttons.
    return Box.createRigidArea(new Dimension(Math.max(searchFieldX - leftComponentRight, 0), DIM_SORT_BUTTON.height));
  }

  private Component createSortOrderPlaceholder() {
    // A fixed 15 px gap separates the search field from the order button.
    return Box.createRigidArea(new Dimension(15, DIM_SORT_BUTTON.height));
  }

  private Component createInterButtonPlaceHolder() {
    return Box.createRigidArea(new Dimension(15, DIM_SORT_BUTTON.height));
  }

  private Pair<Integer, Integer> getXAndWidth(final Component component) {
    // getBounds().getX() is a double and is truncated to int.
    return new Pair<>(Double.valueOf(component.getBounds().getX()).intValue(),
        component.getWidth());
  }

  private Pair<Integer, Integer> getUnitProcedureTemplateButtonXAndWidth() {
    final List<Component> components = getUnitProcedureTemplateComponents();
    // With an empty template the result is (0,0). The computed x is then negative and the gap
    // clamps to 0.
    if (!components.isEmpty()) {
      return getXAndWidth(components.get(0));
    }
    return new Pair<>(0, 0);
  }

  private List<Component> getUnitProcedureTemplateComponents() {
    return Arrays.asList(this.unitProcedureTemplate.getJComponent().getComponents());
  }
}
