/*
 * Builds the Swing form for a define-order phase: an instruction panel, a form of labelled fields
 * (master recipe, cost center, batch, product, order ID, comment) and a confirm panel. The kind of
 * field depends on the model's status and parameter flags. While the phase is ACTIVE, master
 * recipe and cost center may become combo boxes; otherwise they are touch fields created with
 * COMPLETED status. createUI calls createActionPanel, which builds the fields, registers them with
 * the model and, only when active, installs a focus order that follows the form rows.
 * handleBarcode writes a scanned value into the focused field and then moves focus on through that
 * order.
 */
package com.talvaria.mes.phase.product.wddefineorder;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.SwingPhasePanelFocusTraversalPolicy;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseMainView0200;
import com.talvaria.mes.commons.shared.phase.viewhelper.swing.LayoutHelper0300;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

public class RtPhaseViewWDDefineOrder0200 extends AbstractPhaseMainView0200<RtPhaseModelWDDefineOrder0200>
{

  private static final long serialVersionUID = 1L;

  /**
   * The six field components are set by createActionPanel and are null before it runs;
   * registerUIComponentsWithModel, setFocusTraversalPolicy and resetUI rely on them being set.
   */
  protected JComponent costCenterTF;
  protected JComponent batchTF;
  protected JComponent productTF;
  protected JComponent orderIdTF;
  protected JComponent commentTF;
  protected JComponent masterRecipeTF;

  /**
   * FocusTraversalPolicy, welcher generisch anhand der definierten Komponenten Reihenfolge erstellt wird
   * 
   */
  public static class MySwingPhasePanelFocusTraversalPolicy extends SwingPhasePanelFocusTraversalPolicy
  {

    private static final long serialVersionUID = -659623879406466449L;

    /**
     * Insertion order is the traversal order; if a component were added twice, the first
     * occurrence decides its neighbours.
     */
    protected List<JComponent> componentList = new ArrayList<JComponent>();

    public MySwingPhasePanelFocusTraversalPolicy(JComponent descriptionLocale)
    {
      super(descriptionLocale);
    }

    @Override
    public Component getComponentAfter(Container aContainer, Component aComponent)
    {
      // The loop stops one short of the end, so the last entry has no successor here. Like any
      // component not in the list, it falls through to the inherited policy; e.g. with [batch,
      // product], the component after product comes from super.
      for (int i = 0; i < componentList.size() - 1; i++)
      {
        if (componentList.get(i).equals(aComponent))
        {
          return componentList.get(i + 1);
        }
      }

      return super.getComponentAfter(aContainer, aComponent);
    }

    @Override
    public Component getComponentBefore(Container aContainer, Component aComponent)
    {
      // Starts at index 1 so the first entry has no predecessor in the list and is left to the
      // inherited policy.
      for (int i = 1; i < componentList.size(); i++)
      {
        if (componentList.get(i).equals(aComponent))
        {
          return componentList.get(i - 1);
        }
      }

      return super.getComponentBefore(aContainer, aComponent);
    }

    public void add(JComponent jComponent)
    {
      this.componentList.add(jComponent);
    }

  }

  protected RtPhaseViewWDDefineOrder0200(RtPhaseModelWDDefineOrder0200 model)
  {
    super(model);
  }

  @Override
  protected String getNavigatorInfoColumn()
  {
    return getModel().getOrderName();
  }

  @Override
  protected void createUI()
  {
    setOpaque(false);
    setLayout(new GridBagLayout());

    GridBagConstraints cgbc = new GridBagConstraints();

    // Rows 0 and 1 span three columns with a 9 px bottom gap; the width passed to each panel is
    // derived from the constraints just set.
    cgbc.insets = new Insets(0, 0, 9, 0);
    cgbc.anchor = GridBagConstraints.FIRST_LINE_START;

    LayoutHelper0300.setGBConstraints(cgbc, 0, 0, 3, 1);
    add(createInstructionPanel(getModel().getInstructionTextColumn1(), LayoutHelper0300.calculatePreferredWidth(cgbc)), cgbc);

    LayoutHelper0300.setGBConstraints(cgbc, 0, 1, 3, 1);
    add(createActionPanel(LayoutHelper0300.calculatePreferredWidth(cgbc)), cgbc);

    // Insets are reset so the confirm panel, placed in column 3 next to the action panel, gets no
    // gap and sits at the bottom of its cell.
    cgbc.insets = new Insets(0, 0, 0, 0);
    cgbc.anchor = GridBagConstraints.PAGE_END;
    LayoutHelper0300.setGBConstraints(cgbc, 3, 1, 1, 1);
    add(createConfirmPanel(), cgbc);
  }

  /**
   * Only text fields and combo boxes take a scan; any other focus owner, or none, ignores it.
   * Focus advances only if the value was accepted, so a combo with no matching item keeps focus
   * with its selection cleared.
   */
  public void handleBarcode(String barcode)
  {
    boolean focusChanged = false;
    final KeyboardFocusManager keyboardFocusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    final Component focusOwner = keyboardFocusManager.getFocusOwner();

    if (focusOwner instanceof JTextComponent)
    {
      ((JTextComponent) focusOwner).setText(barcode);
      focusChanged = true;
    }
    else if (focusOwner instanceof JComboBox)
    {
      focusChanged = setSelectedItem((JComboBox) focusOwner, barcode);
    }
    else if (focusOwner != null && focusOwner.getParent() instanceof JComboBox)
    {
      focusChanged = setSelectedItem((JComboBox) focusOwner.getParent(), barcode);
    }

    if (focusChanged)
    {
      keyboardFocusManager.focusNextComponent();
    }
  }

  /**
   * Selects the item equal to the given text or, if there is none, the first item starting with it.
   * 
   * @param cb combo box to select the item in
   * @param item text to select
   * @return true if an item was selected, false if no item matched (the selection is cleared then)
   */
  protected boolean setSelectedItem(JComboBox cb, String item)
  {
    // A non-editable JComboBox ignores a value not in its list, while an editable one accepts any
    // value. The equality check therefore catches exact matches and all values in editable combos.
    cb.setSelectedItem(item);

    if (item.equals(cb.getSelectedItem()))
    {
      return true;
    }

    // Prefix fallback takes the first match in list order, e.g. items ["A-100", "A-1000"] and item
    // "A-10" select index 0. Items are cast to String, so the combo must hold strings.
    for (int i = 0; i < cb.getItemCount(); i++)
    {
      String item2Compare = (String) cb.getItemAt(i);

      if (item2Compare.startsWith(item))
      {
        cb.setSelectedIndex(i);
        return true;
      }
    }

    cb.setSelectedItem(null);
    return false;
  }

  protected Component createActionPanel(int phaseAreaWidth)
  {
    IPhaseExecutor.Status status = getModel().getStatus();

    // create labels and corresponding JComponents
    JLabel masterRecipeLabel = createLeftAlignedLabel("MasterRecipe_Label");
    // A selectable combo is built only when the parameter is editable and the phase is active;
    // otherwise a touch field built with COMPLETED status is used, whatever the real status.
    if (!getModel().isParamMasterRecipeReadOnly() && IPhaseExecutor.Status.ACTIVE.equals(status))
    {
      masterRecipeTF = createMasterRecipeComboBox();
    }
    else
    {
      masterRecipeTF = PhaseSwingHelper.createAlphaNumericTouchField(IPhaseExecutor.Status.COMPLETED, masterRecipeLabel.getText());
    }
    // Appends a suffix to the name the helper already assigned, so each field's name stays
    // distinct.
    masterRecipeTF.setName(masterRecipeTF.getName() + "_masterRecipeTF");

    JLabel costCenterLabel = createLeftAlignedLabel("CostCenter_Label");
    // The cost center component is created and later registered even when hidden; the visibility
    // flag only decides, below, whether its row is added to the panel.
    if (getModel().isParamCostCenterConfigurationVisible() && IPhaseExecutor.Status.ACTIVE.equals(status))
    {
      costCenterTF = createCostCenterComboBox();
    }
    else
    {
      costCenterTF = PhaseSwingHelper.createAlphaNumericTouchField(IPhaseExecutor.Status.COMPLETED, costCenterLabel.getText());
    }
    costCenterTF.setName(costCenterTF.getName() + "_costCenterTF");

    JLabel batchLabel = createLeftAlignedLabel("Batch_Label");
    batchTF = PhaseSwingHelper.createAlphaNumericTouchField(status, batchLabel.getText());
    batchTF.setName(batchTF.getName() + "_Batch");

    JLabel productLabel = createLeftAlignedLabel("Product_Label");
    productTF = PhaseSwingHelper.createAlphaNumericTouchField(status, productLabel.getText());
    productTF.setName(productTF.getName() + "_productTF");

    JLabel orderIdLabel = createLeftAlignedLabel("OrderID_Label");
    orderIdTF = PhaseSwingHelper.createAlphaNumericTouchField(status, orderIdLabel.getText());
    orderIdTF.setName(orderIdTF.getName() + "_orderIdTF");

    JLabel commentLabel = createLeftAlignedLabel("Comment_Label");
    commentTF = PhaseSwingHelper.createAlphaNumericTouchField(status, commentLabel.getText());
    commentTF.setName(commentTF.getName() + "_commentTF");

    JPanel panel = PhaseSwingHelper.createPanel();

    GridBagLayout gbl = new GridBagLayout();
    // Labels get a fixed 200 px column and fields get the rest, e.g. phaseAreaWidth 800 gives 600
    // px for the field column.
    gbl.columnWidths = new int[] { 200, phaseAreaWidth - 200 };
    panel.setLayout(gbl);

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(0, 9, 9, 0);

    // MasterRecipe
    LayoutHelper0300.setGBConstraints(gbc, 0, 1, 1, 1);
    panel.add(masterRecipeLabel, gbc);
    LayoutHelper0300.setGBConstraints(gbc, 1, 1, 1, 1);
    panel.add(masterRecipeTF, gbc);

    if (getModel().isParamCostCenterConfigurationVisible())
    {
      // CostCenter
      LayoutHelper0300.setGBConstraints(gbc, 0, 2, 1, 1);
      panel.add(costCenterLabel, gbc);
      LayoutHelper0300.setGBConstraints(gbc, 1, 2, 1, 1);
      panel.add(costCenterTF, gbc);
    }

    // Batch
    LayoutHelper0300.setGBConstraints(gbc, 0, 3, 1, 1);
    panel.add(batchLabel, gbc);
    LayoutHelper0300.setGBConstraints(gbc, 1, 3, 1, 1);
    panel.add(batchTF, gbc);

    // Product
    LayoutHelper0300.setGBConstraints(gbc, 0, 4, 1, 1);
    panel.add(productLabel, gbc);
    LayoutHelper0300.setGBConstraints(gbc, 1, 4, 1, 1);
    panel.add(productTF, gbc);

    // OrderID
    LayoutHelper0300.setGBConstraints(gbc, 0, 5, 1, 1);
    panel.add(orderIdLabel, gbc);
    LayoutHelper0300.setGBConstraints(gbc, 1, 5, 1, 1);
    panel.add(orderIdTF, gbc);

    // Comment
    gbc.insets = new Insets(0, 9, 0, 0);
    LayoutHelper0300.setGBConstraints(gbc, 0, 6, 1, 1);
    panel.add(commentLabel, gbc);
    LayoutHelper0300.setGBConstraints(gbc, 1, 6, 1, 1);
    panel.add(commentTF, gbc);

    // Runs after all six fields exist, so none is registered as null.
    registerUIComponentsWithModel();

    // Custom traversal is installed only while editing; in other states the container keeps its
    // default focus handling.
    if (IPhaseExecutor.Status.ACTIVE.equals(status))
    {
      setFocusTraversalPolicy();
    }

    return panel;
  }

  protected JComponent createMasterRecipeComboBox()
  {
    return PhaseSwingHelper.createPhaseEditComboBox(getModel().getValidMasterRecipesUsageTypeNonProductionWithRevision(),
        getModel().getStatus() == IPhaseExecutor.Status.ACTIVE);
  }

  protected JComponent createCostCenterComboBox()
  {
    List<String> options = new ArrayList<String>();

    if (!getModel().isParamCostCenterConfigurationMandatory())
    {
      // A leading empty option lets the operator leave the cost center unset when it is not
      // mandatory.
      options.add("");
    }

    options.addAll(getModel().getCostCenterDefinitions());

    return PhaseSwingHelper.createPhaseEditComboBox(options, getModel().getStatus() == IPhaseExecutor.Status.ACTIVE);
  }

  protected void registerUIComponentsWithModel()
  {
    getModel().registerUIComponent(masterRecipeTF, RtPhaseModelWDDefineOrder0200.UpdatableProperties.MASTER_RECIPE);
    getModel().registerUIComponent(costCenterTF, RtPhaseModelWDDefineOrder0200.UpdatableProperties.COST_CENTER);
    getModel().registerUIComponent(batchTF, RtPhaseModelWDDefineOrder0200.UpdatableProperties.BATCH);
    getModel().registerUIComponent(productTF, RtPhaseModelWDDefineOrder0200.UpdatableProperties.PART);
    getModel().registerUIComponent(orderIdTF, RtPhaseModelWDDefineOrder0200.UpdatableProperties.ORDER_ID);
    getModel().registerUIComponent(commentTF, RtPhaseModelWDDefineOrder0200.UpdatableProperties.COMMENT);

  }

  /**
   * The start component is the first entry the list below will hold: master recipe if editable,
   * else cost center if visible, else batch. Both use the same flags, so the start is always in
   * the list. This is only called while active, matching the condition under which the master
   * recipe combo exists.
   */
  protected void setFocusTraversalPolicy()
  {
    JComponent componentToStartWith;
    if (!getModel().isParamMasterRecipeReadOnly())
    {
      componentToStartWith = masterRecipeTF;
    }
    else if (getModel().isParamCostCenterConfigurationVisible())
    {
      componentToStartWith = costCenterTF;
    }
    else
    {
      componentToStartWith = batchTF;
    }

    MySwingPhasePanelFocusTraversalPolicy policy = new MySwingPhasePanelFocusTraversalPolicy(componentToStartWith);

    if (!getModel().isParamMasterRecipeReadOnly())
    {
      policy.add(masterRecipeTF);
    }
    if (getModel().isParamCostCenterConfigurationVisible())
    {
      policy.add(costCenterTF);
    }

    policy.add(batchTF);
    policy.add(productTF);
    policy.add(orderIdTF);
    policy.add(commentTF);

    setFocusTraversalPolicy(policy);

    // Makes this panel supply its policy to the components inside it without being a focus cycle
    // root itself.
    setFocusTraversalPolicyProvider(true);
  }

  protected JLabel createLeftAlignedLabel(String labelTextKey)
  {
    // The visible text is looked up in the PhaseWDDefineOrder0200 message bundle under the key;
    // the raw key is also passed to the helper.
    JLabel leftAlignedLabel = PhaseSwingHelper.createJLabelSmall(I18nMessageUtility.getLocalizedMessage("PhaseWDDefineOrder0200", labelTextKey), labelTextKey);
    leftAlignedLabel.setHorizontalAlignment(JLabel.LEFT);

    return leftAlignedLabel;
  }

  public void resetUI()
  {
    // Applies only when the master recipe is a combo, which happens when it was editable and
    // active at build time. The list is rebuilt from the model's current valid recipes, and the
    // model's current recipe name with revision is then selected again.
    if (masterRecipeTF instanceof JComboBox)
    {
      @SuppressWarnings("unchecked")
      JComboBox<String> masterRecipeCB = (JComboBox<String>) masterRecipeTF;
      List<String> validMasterRecipes = getModel().getValidMasterRecipesUsageTypeNonProductionWithRevision();
      masterRecipeCB.setModel(new DefaultComboBoxModel<>(validMasterRecipes.toArray(new String[validMasterRecipes.size()])));
      masterRecipeCB.setSelectedItem(getModel().getMasterRecipeNameWithRevision());
    }
  };

}
