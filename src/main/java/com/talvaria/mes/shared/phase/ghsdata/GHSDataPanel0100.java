/*
 * Builds a Swing panel that shows a material's GHS data: a signal word beside the material label,
 * a row of pictogram icons, and two grids of hazard and precautionary statements. Both
 * constructors fill the same six string fields plus the status, one from a Part through the static
 * helpers below and one from caller values, and only then call initializeUI, which reads those
 * fields. The helpers flatten lists into single strings, with statements joined by "@@" and
 * pictogram names by ",", and the UI splits them again, so each separator must be the same on both
 * sides. If all four GHS fields are empty, only a no-data label and the material label are shown.
 */
package com.talvaria.mes.shared.phase.ghsdata;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseStandardGrid;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseColumnLayout;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseGridHelper;
import com.talvaria.mes.apps.ebr.ifc.swing.PhaseSwingHelper;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.recipe.ifc.EnumGHSStatementType;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.commons.lang3.StringUtils;

public class GHSDataPanel0100 extends JPanel {
  private static final long serialVersionUID = -2960301767353558383L;
  
  private static final int LABEL_HEIGHT = 45;
  /**
   * The material label is as wide as the middle and right layout columns together.
   */
  private static final int LABEL_WIDTH = PhaseColumnLayout.MIDDLE_COLUMN_WIDTH + PhaseColumnLayout.RIGHT_COLUMN_WIDTH;
  
  private static final int SPACE_PANEL_WIDTH = 120;
  private static final int SPACE_PANEL_HEIGHT = 15;
  
  /**
   * Used for both joining and splitting, so a statement text that itself contained "@@" would come
   * back as two grid rows.
   */
  private static final String SEPARATOR_FOR_GHS_STATEMENTS = "@@";
  
  /**
   * Joins names in getGHSPictogramNamesForePart and splits them again in createPictogramsPanel.
   */
  private static final String SEPARATOR_FOR_PICTOGRAM_NAMES = ",";

  /**
   * Looked up once when the class loads and shared by every instance and by the static helpers.
   */
  private static final IMESRecipeService RECIPE_SERVICE = ServiceFactory.getService(IMESRecipeService.class);
  
  private static final String MSGPACK_UI_GHS_DATA = "ghspanel0100";
  
  /**
   * Passed to PhaseSwingHelper and PhaseGridHelper whenever a panel or grid is created, so it must
   * be set before initializeUI runs.
   */
  private IPhaseExecutor.Status status;
  
  private String materialIdentifier;
  
  private String materialShortDescription;
  
  private String signalWord;
  
  private String pictograms;
  
  private String precautionaryStatements;
  
  private String hazardStatements;
  
  /**
   * Creates a new <code>GHSDataPanel0100</code> object reading the data directly from a datasweep part.
   *
   * @param part a Part.
   * @param activestatus The status for the GUI.
   */
  public GHSDataPanel0100(final Part part, final IPhaseExecutor.Status activestatus) {
    super();
    setOpaque(false);
    setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    
    this.status = activestatus;
    this.materialIdentifier = part.getPartNumber();
    this.materialShortDescription = MESNamedUDAPart.getShortDescription(part);
    // Each helper returns "" rather than null when the part has no data, which is what
    // isGHSDataAvailable tests for.
    this.signalWord = getLocalizedGHSSignalWordForPart(part);
    this.pictograms = getGHSPictogramNamesForePart(part);
    this.hazardStatements = getLocalizedGHSStatementStringForPart(part, EnumGHSStatementType.HAZARD_STATEMENT);
    this.precautionaryStatements = getLocalizedGHSStatementStringForPart(part, EnumGHSStatementType.PRECAUTIONARY_STATEMENT);
    // Must stay last: initializeUI reads every field assigned above.
    initializeUI();
  }
  
  /**
   * Creates a new <code>GHSDataPanel0100</code> object also passing the other values for SignalWord, Pictograms, HazardStatements and PrecautionaryStatements.
   *
   * @param material The materialName.
   * @param materialShortDesc The materialShortDescription to be displayed
   * @param ceSignalWord The signalWord
   * @param pictogramNames The pictogramNames.
   * @param hazarStatements The hazardStatements as String
   * @param precautStatements The precautionaryStatements as String
   * @param completeStatus The status for the GUI.
   */
  public GHSDataPanel0100(final String material,
                          final String materialShortDesc,
                          final String ceSignalWord, 
                          final String pictogramNames, 
                          final String hazarStatements, 
                          final String precautStatements, 
                          final IPhaseExecutor.Status completeStatus) {
    super();
    setOpaque(false);
    setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
    
    // Values are stored as given; isGHSDataAvailable treats null the same as "" for the four GHS
    // fields.
    materialIdentifier = material;
    materialShortDescription = materialShortDesc;
    signalWord = ceSignalWord;
    pictograms = pictogramNames;
    hazardStatements = hazarStatements;
    precautionaryStatements = precautStatements;
    status = completeStatus;
    initializeUI();
  }
  
  private void initializeUI() {
    final JPanel panel = PhaseSwingHelper.createPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    
    // The two branches differ only in what goes into the inner panel; the inner panel is added to
    // this panel once in either case.
    if (isGHSDataAvailable()) {
      final JPanel spacerPanel = PhaseSwingHelper.createPanel();
      
      panel.add(createMaterialInfoAndSignalWordPanel());
      
      spacerPanel.setPreferredSize(new Dimension(SPACE_PANEL_WIDTH, SPACE_PANEL_HEIGHT));
      panel.add(spacerPanel);
      
      final JPanel pictogramsPanel = createPictogramsPanel();
      final JPanel emptyPanel = PhaseSwingHelper.createPanel();
      panel.add(pictogramsPanel);
      panel.add(emptyPanel);
      
      panel.add(createGridForHazardStatements());
      
      // a component can only be added once, so the second spacer needs its own panel
      final JPanel secondSpacerPanel = PhaseSwingHelper.createPanel();
      secondSpacerPanel.setPreferredSize(new Dimension(SPACE_PANEL_WIDTH, SPACE_PANEL_HEIGHT));
      panel.add(secondSpacerPanel);
      
      panel.add(createGridForPrecautionaryStatements());
      
      add(panel);
    } else {
      panel.add(createUIForNoGHSDataAvailable());
      add(panel);
    }
  }
  
  /**
   * @return True if any kind of GHS data is available, otherwise False.
   */
  private boolean isGHSDataAvailable() {
    // Only the four GHS fields count; the material identifier and description do not. Example:
    // signalWord "" and pictograms "GHS02" give true.
    boolean available = false;
    if (!StringUtils.isEmpty(signalWord)) {
      available = true;
    }
    if (!StringUtils.isEmpty(pictograms)) {
      available = true;
    }
    if (!StringUtils.isEmpty(hazardStatements)) {
      available = true;
    }
    if (!StringUtils.isEmpty(precautionaryStatements)) {
      available = true;
    }
    return available;
  }
  
  /**
   * Built for a part without GHS data: a localized notice in the first column and the material
   * label in the second.
   */
  private JPanel createUIForNoGHSDataAvailable() {
    final JPanel panel = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_2ND_WIDER_COLUMN, status);
    final String materialInformation = getMaterialInformation();
    
    final JLabel noGhsLabel = PhaseSwingHelper.createJLabel(I18nMessageUtility.getLocalizedMessage(MSGPACK_UI_GHS_DATA, "GHSData_NoGHS_Label"));
    noGhsLabel.setName("labelNoGHS");
    
    final JLabel materialLabel = PhaseSwingHelper.createJLabel(materialInformation);
    materialLabel.setPreferredSize(new Dimension(LABEL_WIDTH, LABEL_HEIGHT));
    materialLabel.setHorizontalAlignment(SwingConstants.LEFT);
    materialLabel.setName("labelMaterial");
    
    panel.add(noGhsLabel, PhaseColumnLayout.Column.FIRST_COLUMN);
    panel.add(materialLabel, PhaseColumnLayout.Column.SECOND_COLUMN);
    
    final PhaseColumnLayout layout = (PhaseColumnLayout) panel.getLayout();
    // Takes the layout's confirm panel out of layout management, so this row positions only the
    // two labels.
    layout.removeLayoutComponent(layout.getConfirmPanel());
    
    return panel;
  }
  
  private JPanel createMaterialInfoAndSignalWordPanel() {
    final String materialInformation = getMaterialInformation();
    
    final JPanel panel = PhaseSwingHelper.createPanel(PhaseColumnLayout.Layout.LAYOUT_TWO_2ND_WIDER_COLUMN, status);
    
    final JLabel signalWordLabel = PhaseSwingHelper.createJLabelBig(signalWord);
    
    panel.add(signalWordLabel, PhaseColumnLayout.Column.FIRST_COLUMN);
    // Adds a suffix to whatever name createJLabelBig gave the label, keeping it distinct from
    // other labels.
    signalWordLabel.setName(signalWordLabel.getName() + "SignalWord");

    final JLabel materialLabel = PhaseSwingHelper.createJLabel(materialInformation);
    materialLabel.setPreferredSize(new Dimension(LABEL_WIDTH, LABEL_HEIGHT));
    materialLabel.setHorizontalAlignment(SwingConstants.LEFT);
    materialLabel.setName("labelMaterial");

    panel.add(materialLabel, PhaseColumnLayout.Column.SECOND_COLUMN);
    
    final PhaseColumnLayout layout = (PhaseColumnLayout) panel.getLayout();
    layout.removeLayoutComponent(layout.getConfirmPanel());
    
    return panel;
  }
  
  /**
   * Wraps the text in HTML so a JLabel can show identifier and description on two lines, e.g.
   * "M-100" and "Acetone" give "<html>M-100<br>Acetone</html>"; an empty description leaves only
   * the identifier.
   */
  private String getMaterialInformation() {
    String materialInformation = null;
    if (!StringUtils.isEmpty(materialShortDescription)) {
      materialInformation = "<html>" + materialIdentifier + "<br>" + materialShortDescription + "</html>";
    } else {
      materialInformation = "<html>" + materialIdentifier + "</html>";
    }
    return materialInformation;
  }
  
  private JPanel createPictogramsPanel() {
    // String.split keeps empty segments in the middle but drops trailing ones, so "GHS02,,GHS07"
    // gives three entries with an empty middle one, and "" gives one empty entry.
    final List<String> pictogramNames = new ArrayList<>(Arrays.asList(pictograms.split(SEPARATOR_FOR_PICTOGRAM_NAMES)));
    
    final JPanel pictogramIconsPanel = PhaseSwingHelper.createPanel();
    pictogramIconsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    
    final JPanel pictogramsPanel = PhaseSwingHelper.createPanel();
    pictogramsPanel.setLayout(new BoxLayout(pictogramsPanel, BoxLayout.PAGE_AXIS));
    
    final List<JLabel> pictogramLabels = new ArrayList<>();
    
    for (int i = 0; i < pictogramNames.size(); i++) {
      final JLabel label = new JLabel();
      // Numbering follows position in the split list, so in "GHS02,,GHS07" the second icon is
      // named labelPictogram3; empty entries still get a label, but it stays off the panel.
      label.setName("labelPictogram" + (i + 1));
      pictogramLabels.add(label);
      if ((pictogramNames.get(i) != null) && (!StringUtils.isEmpty(pictogramNames.get(i)))) {
        // The icon comes from the recipe service by symbol name; only names that are not empty
        // reach this call.
        final ImageIcon icon = RECIPE_SERVICE.getGHSymbolBySymbolName(pictogramNames.get(i), "_s", false, false);
        pictogramLabels.get(i).setIcon(icon);
        pictogramIconsPanel.add(pictogramLabels.get(i));
      }
    }
    
    pictogramsPanel.add(pictogramIconsPanel);
    return pictogramsPanel;
  }
  
  private PhaseStandardGrid createGridForHazardStatements() {
    return createGridForStatements(hazardStatements, GHSHazardStatementDataBean0100.class, "tableHazardStatements");
  }
  
  private PhaseStandardGrid createGridForPrecautionaryStatements() {
    return createGridForStatements(precautionaryStatements, GHSPrecautionaryStatementDataBean0100.class, "tablePrecautionaryStatements");
  }
  
  private PhaseStandardGrid createGridForStatements(final String statements, final Class statementBeanClass, final String gridName) {
    
    // Each "@@" segment becomes one bean and one grid row; an empty statements string still yields
    // one row with empty text.
    final List<String> statementList = Arrays.asList(statements.split(SEPARATOR_FOR_GHS_STATEMENTS));
    final List<AbstractGHSStatementDataBean100> beans = new ArrayList<>();
    
    for (final String statement : statementList) {
      beans.add(createStatementDataBean(statementBeanClass, statement));
    }
    
    final PhaseStandardGrid grid = PhaseGridHelper.createPhaseStandardGrid(status, statementBeanClass);
    // Passes the string "0," built from column index 0.
    grid.setMultiLineCells(Integer.toString(0) + ',');
    grid.setAutoSelectFirstRow(false);
    // The grid is configured by introspection on the bean class, whose only property is
    // ghsIdentifierAndText, and then filled with the beans.
    PhaseGridHelper.configureWithIntrospectionAndFillGrid(grid, statementBeanClass, null, beans);
    grid.getGrid().setName(gridName);
    
    return grid;
  }
  
  private AbstractGHSStatementDataBean100 createStatementDataBean(final Class<? extends AbstractGHSStatementDataBean100> statementBeanClass,
                                                                  final String statementAsString) {
    
    AbstractGHSStatementDataBean100 bean;
    
    // The class must be one of the two statement bean classes exactly; equals does not match
    // subclasses, and any other class throws MESRuntimeException.
    if (statementBeanClass.equals(GHSHazardStatementDataBean0100.class)) {
      bean = new GHSHazardStatementDataBean0100(statementAsString);
    } else if (statementBeanClass.equals(GHSPrecautionaryStatementDataBean0100.class)) {
      bean = new GHSPrecautionaryStatementDataBean0100(statementAsString);
    } else {
      throw new MESRuntimeException("StatementBeanClass " + statementBeanClass.getSimpleName() + " not supported.");
    }
    
    return bean;
  }
  
  /**
   * Method to retrieve the GHS Statement  as localized String.
   * 
   * @param material The material
   * @param statementType The statemenType
   * @return the IMESGHSStatement as localized String
   */
  public static String getLocalizedGHSStatementStringForPart(final Part material, final EnumGHSStatementType statementType) {
    // An empty statement list joins to ""; trim only removes whitespace before the first and after
    // the last statement.
    return String.join(SEPARATOR_FOR_GHS_STATEMENTS, getLocalizedGHSStatementStringListForPart(material, statementType)).trim();
  }
  
  /**
   * Method to retrieve the GHS Statement as localized String-List.
   * 
   * @param material The material
   * @param statementType The statemenType
   * @return the IMESGHSStatement as localized String-List
   */
  public static List<String> getLocalizedGHSStatementStringListForPart(final Part material, final EnumGHSStatementType statementType) {
    final List<String> statementStrings = new ArrayList<>();
    List<IMESGHSStatement> ghsStatements = null;
    try {
      ghsStatements = RECIPE_SERVICE.getGHSStatementsForPart(material, statementType);
      // Sorts the list from the service in place, so that list must be modifiable. Order is plain
      // String order on the identifier, e.g. "P210" and "P102" come out as "P102", "P210".
      Collections.sort(ghsStatements, new AbstractGHSStatementDataBean100.StatementsComparator());
      for (final IMESGHSStatement statement : ghsStatements) {
        // Looked up on each pass but used only when the statement has no text, so the identifier
        // still appears with a localized placeholder.
        final String notAvailable = I18nMessageUtility.getLocalizedMessage(MSGPACK_UI_GHS_DATA, "GHSData_StatementsAsN/A_Label");
        String statementString = "";
        if (statement.getGhsText() != null) {
          // Formats identifier and text through one localized pattern, so the layout of each row
          // text is set by the message pack, not here.
          statementString = I18nMessageUtility.getLocalizedMessage(MSGPACK_UI_GHS_DATA, "GHSData_StatementsForBean_Label",
              new Object[] {statement.getGhsIdentifier(), statement.getGhsText()});
        } else {
          statementString = I18nMessageUtility.getLocalizedMessage(MSGPACK_UI_GHS_DATA, "GHSData_StatementsForBean_Label",
              new Object[] {statement.getGhsIdentifier(), notAvailable});
        }
        statementStrings.add(statementString);
      }
    } catch (final DatasweepException e) {
      // The statement type is put into the message so the failing call can be told apart.
      throw new MESRuntimeException("get " + statementType + " from service is failed", e);
    }
    // A DatasweepException is rethrown as MESRuntimeException, so no partial list is returned.
    return statementStrings;
  }
  
  
  /**
   * Method to retrieve the GHS Pictogram symbol names.
   * 
   * @param part the material
   * @return the GHS Pictogram symbol names as single String, separated by String ","
   */
  public static String getGHSPictogramNamesForePart(final Part part) {
    // An empty list of names joins to "", which isGHSDataAvailable counts as no pictograms.
    final List<String> symbolNames = RECIPE_SERVICE.getGHSSymbolNamesForPart(part);
    final String string = String.join(SEPARATOR_FOR_PICTOGRAM_NAMES, symbolNames);
    return string;
  }
  
  /**
   * Method to retrieve the localized GHS SignalWord for Material.
   * 
   * @param part the Material
   * @return Localized GHS SignalWord for material.
   */
  public static String getLocalizedGHSSignalWordForPart(final Part part) {
    String ghsSignalWord;
    final Long ghsSignalWordTypeAsValue = MESNamedUDAPart.getGHSSignalWordTypeAsValue(part);
    ghsSignalWord = null;
    // The numeric value of the "None" choice is read from the choice list on each call and
    // compared with the part's value.
    final Long noneNr = MESChoiceListHelper.getChoiceElement("GHSSignalWordType", "None").getValue();
    // A null value or the "None" value both give ""; any other value is mapped back to its choice
    // element and returned localized.
    if ((ghsSignalWordTypeAsValue != null) && (!Objects.equals(ghsSignalWordTypeAsValue, noneNr))) {
      ghsSignalWord = MESChoiceListHelper.getChoiceElement("GHSSignalWordType", ghsSignalWordTypeAsValue).getLocalizedMessage();
    } else {
      ghsSignalWord = "";
    }
    return ghsSignalWord;
  }
  
}
