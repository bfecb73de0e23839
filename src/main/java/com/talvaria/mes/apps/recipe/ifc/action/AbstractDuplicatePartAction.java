/*
 * Duplicates a Part under a new part number that the user enters in a save-as dialog. The copy is
 * saved, and then its dependent data is copied onto it: RS hints, GHS statements and the S88
 * equipment template link. For each kind of data, temporary rows held on the original part take
 * precedence over what the recipe service has stored, and the template link comes from the
 * transient store in RetrieveS88EquipmentTemplateForPart when one exists. Subclasses can change
 * the dialog form through the constructor or override any step.
 */
package com.talvaria.mes.apps.recipe.ifc.action;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.apps.recipe.ifc.datahandler.RetrieveS88EquipmentTemplateForPart;
import com.talvaria.mes.clientfw.commons.ifc.action.ActionFailedException;
import com.talvaria.mes.clientfw.pmc.ifc.action.BasicAction;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.DataDictionaryUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.services.recipe.ifc.EnumGHSStatementType;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;
import com.talvaria.mes.services.recipe.ifc.IMESRSHint;
import com.talvaria.mes.services.recipe.ifc.IMESRecipeService;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractDuplicatePartAction extends BasicAction {

  private static final long serialVersionUID = 1351467630075316246L;
  /**
   * Logger for this class.
   */
  private static final Log LOGGER = LogFactory.getLog(AbstractDuplicatePartAction.class);
  /**
   * Both services are fetched once when the class loads and are shared by all instances and
   * subclasses.
   */
  protected static final IMESRecipeService RECIPE_SERVICE = ServiceFactory
      .getService(IMESRecipeService.class);
  protected static final IS88EquipmentService S88EQUIPMENT_SERVICE = ServiceFactory
      .getService(IS88EquipmentService.class);

  private final String saveAsFormName;

  protected AbstractDuplicatePartAction() {
    // Uses the default save-as form when a subclass does not name its own.
    this("pmc-SaveAsPart");
  }

  protected AbstractDuplicatePartAction(final String nameOfSaveAsForm) {
    saveAsFormName = nameOfSaveAsForm;
  }

  @Override
  public Object executeAction() throws ActionFailedException {
    final Part part = getAffectedObject(Part.class);
    // A null number means the user left the dialog empty, so nothing is duplicated or saved and
    // the action returns null.
    final String partNumber = buildPartNumber(part.getPartNumber());
    if (null == partNumber) {
      // drop out silently
      return null;
    }
    final Part newPart = RECIPE_SERVICE.duplicatePart(part);
    newPart.setPartNumber(partNumber);
    try {
      // The copy is saved before dependent data is attached so that it already has a key for the
      // hint, statement and template links.
      PCContext.getFunctions().save(newPart);
      copyDependentData(part, newPart);
    } catch (final DatasweepException ex) {
      // Shows the localized error to the user first, then aborts the action with the underlying
      // DatasweepException kept as the cause.
      handleException(I18nMessageUtility.getLocalizedMessage("ui_Recipe", "PartDuplication_ErrorMsg"));
      throw new ActionFailedException(
          MESRuntimeException.buildMessage(
              "The Part could not be duplicated.",
              ex), ex);
    }
    setInsertPoint(getAffectedDataNode().getParent());
    return newPart;
  }

  /**
   * Shows the dialog repeatedly until the entered number, after trimming and cutting to the field
   * length, differs from the original. Example: for original "P-100", an entry of " P-100 " trims
   * to "P-100" and the dialog opens again. The form is prefilled with the original number only
   * once, so later rounds show the user's last entry.
   */
  protected String buildPartNumber(final String partNumberOriginal) {
    final Form saveAsForm = PCContext.getFunctions().getForm(saveAsFormName);
    saveAsForm.setProperty("Name", partNumberOriginal);
    String partNumber;
    do {
      PCContext.getFunctions().showAsDialog(saveAsForm);
      partNumber = (String) saveAsForm.getProperty("Name");
      if (StringUtils.isEmpty(partNumber)) {
        return null;
      }
      partNumber = partNumber.trim();
      partNumber = cutPartNumber(partNumber);
    } while (partNumberOriginal.equals(partNumber));
    return partNumber;
  }

  /**
   * The maximum length comes from the data dictionary entry for Part.partNumber. Example: with a
   * limit of 40, a 45-character entry keeps its first 40 characters. Cutting can make the number
   * equal to the original, which sends buildPartNumber round its loop again.
   */
  protected String cutPartNumber(final String partNumber) {
    final int maxLength = DataDictionaryUtility.getFieldLength(ExtendedBeanUtility.getExtendedBeanInfo(Part.class)
        .getExtendedPropertyDescriptor("partNumber"));
    if (maxLength < partNumber.length()) {
      return partNumber.substring(0, maxLength);
    } else {
      return partNumber;
    }
  }

  /**
   * Attach all objects that represent dependent data from the old part to the new duplicated part. E.g.: all GHS and RS Hints are attached to
   * the duplicate. The duplicate has a 1:1 equipment template link
   * 
   * @param oldPart the inbound old part
   * @param newPart the new part
   * @throws DatasweepException in any case of unexpected issues accessing or changing data
   */
  protected void copyDependentData(final Part oldPart, final Part newPart) throws DatasweepException {
    copyRSHints(oldPart, newPart);
    copyGHSStatements(oldPart, newPart);
    // The arguments are passed new part first, the reverse of the two calls above.
    copyOldTemplateEntityForNewPart(newPart, oldPart);

  }

  protected void copyRSHints(final Part oldPart, final Part newPart) throws DatasweepException {
    attachRSHintToPart(newPart, getRSHints(oldPart));
  }

  protected void copyGHSStatements(final Part oldPart, final Part newPart) throws DatasweepException {
    attachGHSStatementToPart(newPart, getGHSStatements(oldPart));
  }

  /**
   * Copies a link to the old S88Equipment Template for the new Part.
   * 
   * @param newPart the inbound new part
   * @param oldPart the old part
   * @throws DatasweepException in any case of unexpected issues accessing or changing data
   */
  protected void copyOldTemplateEntityForNewPart(final Part newPart, final Part oldPart) throws DatasweepException {
    final IMESS88Equipment s88TemplateEntity = RetrieveS88EquipmentTemplateForPart.getPartS88EquipmentTemplate(oldPart);
    final IS88TemplateEntity s88OldEntity = S88EQUIPMENT_SERVICE.reshape(s88TemplateEntity);
    // Linking a template needs the part's key, so a part that is still new is saved here first.
    if (newPart.isNew()) {
      LOGGER.warn("A s88Template linkage should be attached to a unsaved part, "
          + "where the key is not known yet To allow this, the part will be saved before.");
      PCContext.getFunctions().save(newPart);
    }
    // When the old part has no template, any link on the new part is removed, so the copy ends up
    // with the same link state as the original.
    if (null != s88TemplateEntity) {
      S88EQUIPMENT_SERVICE.assignTemplateEntityToPart(newPart, s88OldEntity);
    } else {
      S88EQUIPMENT_SERVICE.removeTemplateEntityFromPart(newPart);
    }
  }

  protected List<IMESRSHint> getRSHints(final Part oldPart) throws DatasweepException {
    final List<ATRow> tmpRSHints = MESNamedUDAPart.getTempRSHints(oldPart);
    // Stored hints are read from the service only when the part holds no temporary hint rows;
    // otherwise each temporary row is converted to a hint instead.
    if (CollectionUtility.isEmpty(tmpRSHints)) {
      return RECIPE_SERVICE.getRSHintsForPart(oldPart);
    } else {
      final List<IMESRSHint> hints = new ArrayList<IMESRSHint>();
      for (final ATRow row : tmpRSHints) {
        hints.add(RECIPE_SERVICE.getRSHint(row));
      }
      return hints;
    }
  }

  protected List<IMESGHSStatement> getGHSStatements(final Part oldPart) throws DatasweepException {
    final List<ATRow> tmpGHSStatements = MESNamedUDAPart.getTempGHSStatements(oldPart);
    final List<IMESGHSStatement> stmts = new ArrayList<IMESGHSStatement>();

    // Stored statements are read per type, hazard statements first and then precautionary
    // statements, and are concatenated into one list.
    if (CollectionUtility.isEmpty(tmpGHSStatements)) {
      for (final EnumGHSStatementType type : new EnumGHSStatementType[] {
          EnumGHSStatementType.HAZARD_STATEMENT,
          EnumGHSStatementType.PRECAUTIONARY_STATEMENT }) {
        stmts.addAll(RECIPE_SERVICE.getGHSStatementsForPart(oldPart, type));
      }
    } else {
      for (final ATRow row : tmpGHSStatements) {
        stmts.add(RECIPE_SERVICE.getGHSStatement(row));
      }
    }
    return stmts;
  }

  protected void attachRSHintToPart(final Part p, final List<IMESRSHint> hintList) throws DatasweepException {
    // Clears the target part's temporary hint rows before attaching, so getRSHints on this part
    // then reads the attached hints from the service.
    MESNamedUDAPart.setTempRSHints(p, null);
    for (final IMESRSHint hint : hintList) {
      RECIPE_SERVICE.attachRSHintToPart(hint, p, null, null, null);
    }
  }

  protected void attachGHSStatementToPart(final Part part, final List<IMESGHSStatement> ghsStmts)
      throws DatasweepException {
    // Clears the target part's temporary GHS rows before attaching, for the same reason as in
    // attachRSHintToPart.
    MESNamedUDAPart.setTempGHSStatements(part, null);
    for (final IMESGHSStatement stmt : ghsStmts) {
      RECIPE_SERVICE.attachGHSStatementToPart(stmt, part, null, null, null);
    }
  }
}
