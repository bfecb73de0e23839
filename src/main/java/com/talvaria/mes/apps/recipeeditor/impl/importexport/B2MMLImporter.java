/*
 * Imports one B2MML master recipe element into a recipe structure model and persists it. doImport
 * drives the steps. The builder turns the XML into a compact tree, and the compact S88 service
 * builds a compact structure from it. The subclass hook then turns that structure into the model
 * and its root entity. Two separate transactional calls follow: the first saves the model with its
 * attributes and version history; the second, unless suppressed, checks the model, saves it again,
 * expands it and sets its status. Issues are collected through XMLErrorUtil, and
 * ImportExportUtility turns any ERROR issue into an ImportException at several checkpoints.
 */
package com.talvaria.mes.apps.recipeeditor.impl.importexport;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.plantops.common.exceptions.VersioningRulesException;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeStructureModel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessage;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.IRecipePersistenceService;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.exception.DuplicateNameRevisionException;
import com.talvaria.mes.apps.recipeeditor.ifc.importexport.ImportException;
import com.talvaria.mes.apps.recipeeditor.impl.hierarchy.persistence.PersistentMessagesHelperForCompactRepresentation;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.MESError;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.batchrecord.ifc.IVersionedObjectImportBuilder;
import com.talvaria.mes.services.batchrecord.ifc.XMLErrorUtil;
import com.talvaria.mes.services.s88.ifc.IParameterizableEntity;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactRecipeEntityTreeNode;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.compact.ICompactS88Structure;

import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.xmlbeans.XmlError;
import org.mesa.xml.b2MMLV0600.MasterRecipeType;
import org.mesa.xml.b2MMLV0600.VersionType;

public abstract class B2MMLImporter<ENTITY_TYPE extends MasterRecipeType, ENTITY extends IParameterizableEntity>
{
  /**
   * Supplies the type-specific parts: compact representation, name, attribute and version-history
   * saving, status, revision info and the check message pool that is read during the save.
   */
  private final IVersionedObjectImportBuilder<ENTITY_TYPE, ENTITY> importBuilder;
  private final Log                                                logger;
  /**
   * True by default. Once suppressStatusTransition is called, doImport skips the check, expansion
   * and status step, and nothing sets it back to true.
   */
  private boolean                                                  performStatusTransition = true;
  /**
   * Set when the check finds the model invalid, when warnings withhold the status, or when the
   * status change fails. Nothing in the class clears it, so it stays set for later doImport calls
   * on the same instance.
   */
  private boolean                                                  finishedWithWarnings;


  public B2MMLImporter(final IVersionedObjectImportBuilder<ENTITY_TYPE, ENTITY> builder, final Log theLogger)
  {
    this.importBuilder = builder;
    this.logger = theLogger;
  }


  /**
   * Must be called before doImport to take effect. The import then ends after the save phase and
   * leaves the status unchanged.
   */
  public void suppressStatusTransition()
  {
    this.performStatusTransition = false;
  }


  /**
   * Imports the given B2MML entity.
   */
  public IRecipeStructureModel doImport(final ENTITY_TYPE entityType) throws ImportException, MESException
  {
    // build the compact data structure from the XML input
    ICompactRecipeEntityTreeNode compactTreeNode = this.importBuilder.getTopLevelCompactRepresentation(entityType);

    // A null tree means deserialization failed. If ERROR issues were recorded, the helper throws
    // an ImportException carrying their message; otherwise the generic message below is used.
    if (compactTreeNode == null)
    {
      ImportExportUtility.getHighestXmlIssueSeverityAndThrowExceptionInCaseOfErrors();
      throw new ImportException("Could not deserialize the BML structure");
    }

    // use compact data structure to restore the business entities
    final ICompactS88RecipeService rService = ServiceFactory
        .getService(ICompactS88RecipeService.class);

    final ICompactS88Structure compactStructure = rService.createCompactStructure(compactTreeNode);

    // Guarded so that the dump string is only built when debug logging is enabled.
    if (logger.isDebugEnabled())
    {
      logger.debug(rService.dumpCompactStructure(compactStructure));
    }

    // The subclass builds the model and root entity. Any ERROR issue recorded up to this point
    // aborts the import at the checkpoint that follows, before anything is saved.
    final Pair<IRecipeStructureModel, ENTITY> rsmAndRootEntityPair = getRecipeStructureModelAndRootEntity(
        this.importBuilder.getName(entityType), compactStructure);

    // if the root element could not be restored then throw an ImportException
    ImportExportUtility.getHighestXmlIssueSeverityAndThrowExceptionInCaseOfErrors();

    // The first element is the model returned to the caller. The second is the root entity, which
    // is passed to the builder for attribute, version and status updates.
    final IRecipeStructureModel importedRecipeStructureModel = rsmAndRootEntityPair.getFirst();
    final ENTITY importedRootEntity = rsmAndRootEntityPair.getSecond();

    // save imported data structure with restored attributes to database
    saveImportedRecipeStructureModelWithVersionHistory(importedRecipeStructureModel, importedRootEntity, entityType);

    // check, expand and set the correct status of the imported data structure if not suppressed
    if (this.performStatusTransition)
    {
      // Runs as its own transactional call, after the save call has returned.
      checkExpandSetStatusOfImportedRecipeStructureModel(importedRecipeStructureModel, importedRootEntity, entityType);
    }

    // The model is returned even if the check found it invalid or warnings withheld its status;
    // callers learn of that through isFinishedWithWarnings.
    return importedRecipeStructureModel;
  }


  private void saveImportedRecipeStructureModelWithVersionHistory(
      final IRecipeStructureModel recipeStructureModel,
      final ENTITY entity,
      final ENTITY_TYPE entityType) throws MESException
  {
    try
    {
      // Order inside the transaction: builder attributes, persisted check messages, an ERROR
      // checkpoint, the model save, then version history. An ERROR issue recorded by the first two
      // steps therefore stops the save.
      TransactionInterceptor.callInTransactionImpl(new Callable<Void>()
      {
        @Override
        public Void call() throws DatasweepException, ImportException, MESException
        {
          // restore master recipe or workflow (depending on concrete type) specific attributes
          importBuilder.saveOtherAttributes(entityType, entity);

          // Copies the builder's collected check messages into the model's persistent message
          // pool, anchored at the root element, so they are saved with the model.
          PersistentMessagesHelperForCompactRepresentation.addPersistedCheckMessages(
              recipeStructureModel.getPersistentMessagesPool(), importBuilder.getMessagePool().getCheckMessages(),
              recipeStructureModel.getRootElement());

          ImportExportUtility.getHighestXmlIssueSeverityAndThrowExceptionInCaseOfErrors();

          final VersionType version = entityType.getVersion();

          saveImportedRecipeStructureModel(recipeStructureModel, version);

          importBuilder.saveVersionHistory(entityType, entity);

          // return null to satisfy Callable<Void>
          return null;
        }
      });
    }
    catch (MESException e)
    {
      // MES exceptions pass through unchanged. Any other checked exception from the callable is
      // wrapped in an unchecked MESRuntimeException.
      throw e;
    }
    catch (Exception e)
    {
      // should be thrown never
      throw new MESRuntimeException(e);
    }
  }


  private void checkExpandSetStatusOfImportedRecipeStructureModel(
      final IRecipeStructureModel recipeStructureModel,
      final ENTITY entity,
      final ENTITY_TYPE entityType) throws MESException
  {
    try
    {
      TransactionInterceptor.callInTransactionImpl(new Callable<Void>()
      {
        @Override
        public Void call() throws DatasweepException, ImportException, MESException
        {
          // An invalid model is neither expanded nor given a status. The check has then already
          // updated the entity's revision info.
          final boolean isRecipeElementValid = checkImportedRecipeStructureModel(recipeStructureModel, entity,
              entityType);
          if (isRecipeElementValid)
          {
            // The model is saved again after the check, then expanded. After that, the status read
            // from the XML is applied or withheld according to the issues collected so far.
            final VersionType version = entityType.getVersion();
            // the imported recipe structure model is valid
            saveImportedRecipeStructureModel(recipeStructureModel, version);

            expandImportedRecipeStructureModel(recipeStructureModel, version);

            final String status = importBuilder.getStatus(entityType);
            setVersionInfo(entity, entityType, status);
          }

          // return null to satisfy Callable<Void>
          return null;
        }
      });
    }
    catch (MESException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      // should be thrown never
      throw new MESRuntimeException(e);
    }
  }


  /**
   * Subclass hook that builds the model and its root entity from the document name and the compact
   * structure. It can signal failure by throwing ImportException or by recording ERROR issues,
   * which doImport checks right afterwards.
   */
  protected abstract Pair<IRecipeStructureModel, ENTITY> getRecipeStructureModelAndRootEntity(String name,
      ICompactS88Structure compactStructure) throws ImportException;


  /**
   * Expands the given {@link IRecipeStructureModel}, catching any exceptions and storing them as
   * {@link XmlError} instances.
   * 
   * @throws ImportException
   *           if the expansion fails for a valid recipe structure model
   */
  private void expandImportedRecipeStructureModel(final IRecipeStructureModel rsm, final VersionType version)
      throws ImportException
  {
    final IRecipePersistenceService rpService = ServiceFactory
        .getService(IRecipePersistenceService.class);

    final boolean valid = rsm.isValid();
    // Severity depends on validity. For a valid model, an expansion failure becomes an ERROR issue
    // plus an ImportException. For an invalid model, it becomes only a WARNING issue and the
    // method returns normally.
    final int messageType = valid ? XmlError.SEVERITY_ERROR : XmlError.SEVERITY_WARNING;

    try
    {
      // Only master recipes and workflows can be expanded. Any other root level raises
      // IllegalArgumentException, which the catch below handles like any other expansion failure.
      if (!rsm.isMasterRecipe() && !rsm.isWorkflow())
      {
        throw new IllegalArgumentException("RecipeElementTypeEnum must be MASTER_RECIPE or WORKFLOW, but was: "
            + rsm.getRootLevel());
      }

      rpService.expandRecipeStructureModel(rsm);
    }
    catch (MESException | DatasweepException | MESRuntimeException | IllegalArgumentException e)
    {
      // The issue is tied to the XML version element, so it is reported at that location.
      XMLErrorUtil.add(XmlError.forObject(e.getLocalizedMessage(), messageType, version));

      if (valid)
      {
        throw new ImportException(e.getLocalizedMessage(), e);
      }
    }
  }


  private void saveImportedRecipeStructureModel(final IRecipeStructureModel rsm, final VersionType version)
      throws MESException, ImportException
  {
    final IRecipePersistenceService rpService = ServiceFactory
        .getService(IRecipePersistenceService.class);

    try
    {
      // A duplicate name/revision and a Datasweep failure are both recorded as ERROR issues at the
      // version element and rethrown as ImportException. Other MESExceptions propagate without
      // being recorded.
      rpService.saveRecipeStructureModel(rsm);
    }
    catch (DuplicateNameRevisionException e)
    {
      XMLErrorUtil.add(XmlError.forObject(e.getLocalizedMessage(), XmlError.SEVERITY_ERROR, version));
      throw new ImportException(e.getLocalizedMessage(), e);
    }
    catch (DatasweepException e)
    {
      XMLErrorUtil.add(XmlError.forObject(e.getLocalizedMessage(), XmlError.SEVERITY_ERROR, version));
      throw new ImportException(e.getLocalizedMessage(), e);
    }
  }


  /**
   * Perform complete semantic check. If the recipe structure model is invalid, the revision info of the entity is
   * updated.
   * 
   * @return whether the recipe structure model is valid
   * @throws ImportException
   *           In case updating the revision info fails for a valid recipe structure model
   */
  private boolean checkImportedRecipeStructureModel(final IRecipeStructureModel rsm, final ENTITY entity,
      final ENTITY_TYPE entityType) throws ImportException
  {
    final IRecipePersistenceService recipePersistenceService = ServiceFactory
        .getService(IRecipePersistenceService.class);

    // Complete check to evaluate correctness of saved data.
    // In case the import was successful, but the imported data is semantically incorrect, only a warning is shown.
    final List<ICheckMessage> messages = recipePersistenceService.checkRecipeStructureModel(rsm);
    if (logger.isDebugEnabled())
    {
      for (final ICheckMessage message : messages)
      {
        logger.debug("Imported RSM invalid - CheckMessage = " + message);
      }
    }
    // Validity is read from the model after the full check has run. The returned message list is
    // only logged.
    if (rsm.isValid())
    {
      return true;
    }
    else
    {
      logger.warn("Imported object has errors or warnings. For details, refer to its Messages window.");
      // The warnings flag is set and the entity's revision info is updated with both flags true;
      // the model itself is kept.
      finishedWithWarnings = true;

      try
      {
        importBuilder.updateRevisionInfo(entity, entityType, true, true);
      }
      catch (MESRuntimeException e)
      {
        // A MESRuntimeException from the revision update is recorded as an XML issue. It is
        // rethrown as ImportException only if the model reports valid at that moment; otherwise
        // the method still returns false.
        final boolean valid = rsm.isValid();
        final int messageType = valid ? XmlError.SEVERITY_ERROR : XmlError.SEVERITY_WARNING;
        final VersionType version = entityType.getVersion();
        XMLErrorUtil.add(XmlError.forObject(e.getLocalizedMessage(), messageType, version));

        if (valid)
        {
          throw new ImportException(e.getLocalizedMessage(), e);
        }
      }

      return false;
    }
  }


  private void setVersionInfo(final ENTITY entity, final ENTITY_TYPE entityType, final String status)
      throws ImportException
  {
    // Throws ImportException if any ERROR issue exists, so this helper passes only WARNING or INFO
    // to the switch.
    final int highestXmlIssueSeverity = ImportExportUtility
        .getHighestXmlIssueSeverityAndThrowExceptionInCaseOfErrors();

    switch (highestXmlIssueSeverity)
    {
    // Example: a single WARNING issue recorded during the import means the status from the XML is
    // not applied. The entity's revision info is updated instead and the warnings flag is set.
    case XmlError.SEVERITY_WARNING:
      final String strErrorMsg = "Status of recipe element not set to <" + status
          + "> since warnings occurred during import. See log file for further details.";
      logger.warn(strErrorMsg);

      importBuilder.updateRevisionInfo(entity, entityType, true, true);

      finishedWithWarnings = true;
      break;

    // Only an import with no warnings or errors receives the requested status.
    case XmlError.SEVERITY_INFO:
      try
      {
        importBuilder.setStatus(entityType, entity, status);
      }
      catch (MESRuntimeException e)
      {
        // A failed status change is logged and flagged as a warning, but it does not abort the
        // import.
        logger.error("Exception occurred on status change", e);
        finishedWithWarnings = true;
      }
      catch (DatasweepException e)
      {
        final Throwable firstThrowable = MESError.extractFirstThrowable(e);
        // Versioning-rule violations are logged by their message only, without a stack trace.
        // Other causes are logged with the full exception.
        if (firstThrowable instanceof VersioningRulesException)
        {
          logger.error("Exception occurred on status change: " + firstThrowable.getMessage());
        }
        else
        {
          logger.error("Exception occurred on status change", e);
        }
        finishedWithWarnings = true;
      }
      break;

    // Reached by any severity value other than WARNING or INFO.
    default:
      throw new IllegalStateException("Must not be called with SEVERITY_ERROR");
    }
  }


  /**
   * Reports whether any import run on this instance ended with warnings, an invalid model or a
   * failed status change.
   */
  public boolean isFinishedWithWarnings()
  {
    return finishedWithWarnings;
  }
}
