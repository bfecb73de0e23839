package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.compatibility.client.ATRowBase;
import com.datasweep.compatibility.client.ClientUtility;
import com.datasweep.compatibility.client.DependentATRow;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Parameter;
import com.datasweep.compatibility.client.ParentATRow;
import com.datasweep.compatibility.dsx.ImportUtility;
import com.datasweep.core.xmlpersistence.XMLPersistence;
import com.datasweep.plantops.common.dataobjects.DDataObject;
import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.IStateful;
import com.datasweep.plantops.common.utility.DataTypeMapper;
import com.talvaria.mes.tools.dsx.DSXRuntimeException;
import com.talvaria.mes.tools.dsx.Helper;
import com.talvaria.mes.tools.dsx.XMLHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;

/**
 * Default implementation of IDKeyedDisassembler that produces offline XML files.
 */
class DefaultDKeyedDisassembler implements IDKeyedDisassembler {
  private static final Log LOG = LogFactory
      .getLog(DefaultDKeyedDisassembler.class);

  /**
   * @see com.talvaria.mes.tools.dsx.disasm.IDKeyedDisassembler#getHandledClasses()
   */
  public List<Class<? extends DKeyed>> getHandledClasses() {
    // The base class lists no classes. Subclasses return the types they handle.
    return null;
  }

  /**
   * @see com.talvaria.mes.tools.dsx.disasm.IDKeyedDisassembler#disassemble(com.datasweep.plantops.common.dataobjects.DKeyed,
   *      java.lang.String)
   */
  public String disassemble(DKeyed dKeyed, String outputRootPath) {
    // The order matters. The directory must exist before preprocess writes attachments, and
    // postprocess reads back the file that was just written.
    final File xmlOutputFile = getXMLOutputFile(dKeyed, outputRootPath);
    String xmlFilePath = xmlOutputFile.getAbsolutePath();
    if (log().isInfoEnabled()) {
      log().info("Writing " + dKeyed.getClass().getName() + " to " + xmlFilePath); //$NON-NLS-1$ //$NON-NLS-2$
    }

    createDirectoriesForFile(xmlOutputFile);

    Object preprocessedObject = preprocess(dKeyed, outputRootPath);
    // typically, this is the same object as dKeyed
    writePreprocessedObject(preprocessedObject, xmlFilePath);

    postprocess(dKeyed, preprocessedObject, xmlFilePath);

    return xmlFilePath;
  }

  /**
   * Layout is root/type-subdirectory/file-name. For example, root "/out" gives "/out/<stripped
   * type name>/<corrected object name>".
   */
  protected File getXMLOutputFile(DKeyed dKeyed, String outputRootPath) {
    final String classXMLSubDirPath = getNameOfSubdirectoryForXMLOutputFile(dKeyed);
    final File classDirXML = new File(outputRootPath, classXMLSubDirPath);

    final String fileName = getXMLOutputFileName(dKeyed);
    return new File(classDirXML, fileName);
  }

  /**
   * mkdirs creates all missing parents. Failure is fatal because the XML cannot be written
   * otherwise.
   */
  protected void createDirectoriesForFile(File xmlOutputFile) {
    final File classDirXML = xmlOutputFile.getParentFile();
    if (!classDirXML.isDirectory()) {
      if (!classDirXML.mkdirs()) {
        throw new DSXRuntimeException("could not create " + classDirXML); //$NON-NLS-1$
      }
    }
  }

  /**
   * 
   * Prepares the object for writing to XML.
   * 
   * Subclasses may, for example, write attachment files and clear the BlobData (cf.
   * DWorkInstructionDisassembler).
   * 
   * @param dKeyed the object to export
   * @param outputRootPath the output root directory
   * @return the original object or a newly retrieved object
   */
  protected Object preprocess(DKeyed dKeyed, String outputRootPath) {
    return dKeyed;
  }

  /**
   * Writes the preprocessed object to the given XML file.
   * 
   * @param preprocessedObject the object to write
   * @param xmlOutputFile absolute path of the XML file
   */
  protected void writePreprocessedObject(Object preprocessedObject,
      String xmlOutputFile) {
    writePreprocessedObjectViaXMLHandler(preprocessedObject, xmlOutputFile);
  }

  /**
   * Writes the preprocessed object to the given XML file using the XMLHandler.
   * 
   * @param preprocessedObject the object to write
   * @param xmlFileAbsolutePath absolute path of the XML file
   */
  protected void writePreprocessedObjectViaXMLHandler(Object preprocessedObject,
      String xmlFileAbsolutePath) {
    try {
      XMLHandler.writeObjectToXMLFile(preprocessedObject, xmlFileAbsolutePath);
    } catch (Exception e) {
      throw new DSXRuntimeException("XMLHandler.writeObjectToXMLFile failed for " + xmlFileAbsolutePath, e); //$NON-NLS-1$
    }
  }

  /**
   * Writes the preprocessed object to the given XML file using XMLPersistence.
   * 
   * @param preprocessedObject the object to write
   * @param xmlFileAbsolutePath absolute path of the XML file
   */
  protected void writePreprocessedObjectViaXMLPersistence(Object preprocessedObject,
      String xmlFileAbsolutePath) {
    try (FileOutputStream streamXML = new FileOutputStream(xmlFileAbsolutePath)) {
      XMLPersistence.writeObject(preprocessedObject, streamXML);
    } catch (Exception e) {
      throw new DSXRuntimeException("XMLPersistence.writeObject failed for " + xmlFileAbsolutePath, e); //$NON-NLS-1$
    }
  }

  /**
   * The file is rewritten, in UTF-8, only when postprocessJDOMDoc reports a change. Any failure is
   * logged with the object key and rethrown unchecked, so it aborts this object's export.
   */
  protected void postprocess(DKeyed originalObject, Object preprocessedObject, String xmlFilePath) {
    // now, post-process XML data
    try {
      final Document jdomDoc = XMLHandler.loadJDOMDoc(xmlFilePath);
      if (postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc)) {
        XMLHandler.saveJDOMDoc(xmlFilePath, jdomDoc, "UTF-8"); //$NON-NLS-1$
      }
    } catch (Exception e) {
      LOG.error("Error while postprocessing " + originalObject.getKey(), e); //$NON-NLS-1$
      throw new DSXRuntimeException("error updating " + xmlFilePath, e); //$NON-NLS-1$
    }
  }

  /**
   * Replaces all references with keys by references in the form of unique names.
   * 
   * Intended to be overwritten by subclasses, if relevant: If this method returns true, then the XML file will be
   * updated.
   * 
   * @param originalObject
   * @param preprocessedObject
   * @param jdomDoc
   * @return whether the JDOMDocument has been modified
   */
  protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject,
      Document jdomDoc) {
    // Overrides of this variant get element sorting by default. Callers needing the original
    // element order use the four-argument form with false.
    return postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc, true);
  }

  /**
   * Replaces all references with keys by references in the form of unique names.
   * 
   * Intended to be overwritten by subclasses, if relevant: If this method returns true, then the XML file will be
   * updated.
   * 
   * @param originalObject
   * @param preprocessedObject
   * @param jdomDoc
   * @param sortElements
   * 
   * @return whether the JDOMDocument has been modified
   */
  protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject,
      Document jdomDoc, boolean sortElements) {
    // Non-short-circuit `|=` makes every step run regardless of earlier results. Steps run in
    // sequence, so key replacement sees the document already stripped of CPG_SetList parameters.
    boolean changed = handleCpgSetListParameter(jdomDoc);

    changed |= ReferenceProcessor
        .replaceKeysByUniqueNameReferences(originalObject, jdomDoc);

    changed |= JDOMProcessor.performDefaultCleanUp(jdomDoc);

    changed |= JDOMProcessor.correctMillisecondsForTimestamps(jdomDoc);

    changed |= JDOMProcessor.sortAttributesByName(jdomDoc);

    // Only stateful objects carry root-level current-states. Their key attributes are dropped
    // while the other attributes stay.
    if (originalObject instanceof IStateful) {
      @SuppressWarnings("unchecked")
      final List<Element> currentStatesList = jdomDoc.getRootElement().getChildren("current-states"); //$NON-NLS-1$
      for (Element element : currentStatesList) {
        // remove the state history keys
        changed = JDOMProcessor.removeAttribute(element, "key") || changed; //$NON-NLS-1$
        changed = JDOMProcessor.removeAttribute(element, "object-key") || changed; //$NON-NLS-1$
        changed = JDOMProcessor.removeAttribute(element, "object-state-history-key") || changed; //$NON-NLS-1$
      }
    }

    // sort last, after all other changes to the elements
    if (sortElements) {
      changed = JDOMProcessor.sortAllElementsByName(jdomDoc, new ChildElementByNameComparator())
          || changed;
    }
    return changed;
  }

  /**
   * Inner rather than static so it calls the overridable compareElementNames, letting subclasses
   * change the element order.
   */
  class ChildElementByNameComparator implements Comparator<Element> {
    public int compare(Element c1, Element c2) {
      return compareElementNames(c1, c2);
    }
  }

  /**
   * Removes every parameters element anywhere in the document whose name child is CPG_SetList. An
   * XPath error is only logged and yields false, so the export continues.
   */
  boolean handleCpgSetListParameter(Document jdomDoc) {
    boolean changed = false;
    try {
      @SuppressWarnings("unchecked")
      final List<Element> cpgSetListElements = XPath.selectNodes(jdomDoc,
          "//parameters[name='CPG_SetList']"); //$NON-NLS-1$
      for (Element element : cpgSetListElements) {
        // removeContent reports whether the element was actually detached.
        changed |= element.getParent().removeContent(element);
      }
    } catch (JDOMException e) {
      log().error(e.getLocalizedMessage(), e);
    }
    return changed;
  }

  /**
   * @see com.talvaria.mes.tools.dsx.disasm.IDKeyedDisassembler#getOutputFilePaths(com.datasweep.plantops.common.dataobjects.DKeyed,
   *      java.lang.String)
   */
  public List<String> getOutputFilePaths(DKeyed dKeyed, String outputRootPath) {
    // By default only the XML file is produced.
    return Collections.singletonList(getXMLOutputFile(dKeyed, outputRootPath).getAbsolutePath());
  }

  /**
   * @see com.talvaria.mes.tools.dsx.disasm.IDKeyedDisassembler#getXMLOutputFileName(com.datasweep.plantops.common.dataobjects.DKeyed)
   */
  public String getXMLOutputFileName(DKeyed dKeyed) {
    // The name becomes the file name, so a null name is rejected before any path is built.
    if (dKeyed.getName() == null) {
      throw new IllegalArgumentException("name must not be null"); //$NON-NLS-1$
    } else {
      return Helper.correctFileName(dKeyed.getName(), null);
    }
  }

  /**
   * @see com.talvaria.mes.tools.dsx.disasm.IDKeyedDisassembler#getNameOfSubdirectoryForXMLOutputFile(com.datasweep.plantops.common.dataobjects.DKeyed)
   */
  public String getNameOfSubdirectoryForXMLOutputFile(DKeyed dKeyed) {
    // The subdirectory comes from the object's type name, so all objects of one type share a
    // directory.
    final String typeName = ImportUtility.getType(dKeyed).getName();
    return DataTypeMapper.stripClassName(typeName);
  }

  /**
   * Retrieves the objects referenced by the given object, preceded by the ATDefinitions of referenced ATRows.
   * 
   * @param dKeyed the source object
   * @return list of Keyed objects
   */
  public List<Keyed> getReferencedObjects(Keyed dKeyed) {
    // The source is included so getAllReferences starts from it, and it is removed again at the
    // end.
    List<Keyed> objects = new ArrayList<Keyed>();
    objects.add(dKeyed);

    List<Keyed> referencedObjects = ClientUtility
        .getAllReferences(objects);

    // Dependent rows are walked recursively, and their references are appended without removing
    // duplicates.
    if (dKeyed instanceof ParentATRow) {
      Iterator<?> dependents = ((ParentATRow) dKeyed).getDependentATRows().iterator();
      while (dependents.hasNext()) {
        referencedObjects.addAll(getReferencedObjects((DependentATRow) dependents.next()));
      }
    }

    final List<Keyed> referencedATDefinitions = new ArrayList<Keyed>();
    for (Keyed ro : referencedObjects) {
      if (ro instanceof ATRowBase) {
        ATRowBase atRow = (ATRowBase) ro;
        referencedATDefinitions.add(atRow.getATDefinition());
        if (log().isInfoEnabled()) {
          log().info("Adding ATDefinition '" + atRow.getATDefinition().getName()
              + "' for ATRow '" + atRow.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$
        }
      }
    }

    // A failure while reading parameters is logged only. The AT definitions found so far are still
    // returned.
    try {
      if (dKeyed.isParameterSupported()) {
        // Retrieve AtDefinitions based on Parameters
        for (Parameter param : dKeyed.getParameters()) {
          // check if the Parameter is an ATRow Type
          if (param.getValue() instanceof ATRowBase) {
            ATRowBase atRow = (ATRowBase) param.getValue();
            referencedATDefinitions.add(atRow.getATDefinition());
            if (log().isInfoEnabled()) {
              log().info("Adding ATDefinition '" + atRow.getATDefinition().getName()
                  + "' for ATRow '" + atRow.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$
            }
          }
        }
      }
    } catch (Exception e) {
      log().error("Error Processing ATRow Parameters to find related ATDefinitions! " + e
          .getLocalizedMessage(),
          e);
    }

    // AT definitions are inserted at the front so they precede the rows and objects that depend on
    // them.
    referencedObjects.addAll(0, referencedATDefinitions);

    // remove the source object
    referencedObjects.remove(dKeyed);
    return referencedObjects;
  }

  /**
   * Sorts by name using compareIDs, so unnamed elements come first.
   */
  protected static <T extends DKeyed> T[] sortByNameAndRemoveDeleted(T[] elements) {
    class IDComparator implements Comparator<T> {
      public int compare(T o1, T o2) {
        return compareIDs(o1.getName(), o2.getName());
      }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    T[] postOperation = (T[]) sortAndRemoveDeleted((DDataObject[]) elements, (Comparator) new IDComparator());
    return postOperation;
  }

  protected int compareElementNames(Element o1, Element o2) {
    return compareIDs(o1.getName(), o2.getName());
  }

  /**
   * Returns the elements whose modification flag is not 3 (deleted), sorted by the given comparator if it is not
   * null.
   * 
   * @param originalElements the elements, may be null
   * @param comparator the comparator, may be null
   * @return the remaining elements, or null if originalElements is null
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  protected static <T extends DDataObject> T[] sortAndRemoveDeleted(T[] originalElements,
      final Comparator comparator) {
    if (originalElements == null) {
      return null;
    }
    // Despite its name, this list collects the elements that are kept, those whose flag is not 3.
    final List<T> deleted = new ArrayList<T>();
    for (T element : originalElements) {
      // modification flag 3 marks deleted objects
      if (element.getModificationFlag() != 3) {
        deleted.add(element);
      }
    }
    if (comparator != null) {
      // Collections.sort is stable, so elements with equal names keep their input order.
      Collections.sort(deleted, comparator);
    }
    @SuppressWarnings("unchecked")
    T[] result = deleted.toArray((T[]) Array.newInstance(originalElements.getClass().getComponentType(), deleted
        .size()));
    return result;
  }

  /**
   * Internal compare method for sorting objects by Name.
   * 
   * Will not fail if both objects have a null-valued name.
   */
  protected static int compareIDs(String o1, String o2) {
    // Nulls sort before any name, for example (null, "A") gives -1. Otherwise the String order is
    // case-sensitive, so "B" sorts before "a".
    if ((o1 == null) && (o2 == null)) {
      return 0;
    }
    if (o1 == null) {
      return -1;
    }
    if (o2 == null) {
      return 1;
    }
    return o1.compareTo(o2);
  }

  /**
   * Returns filtered list of DataObject's containing elements that have a modification flag other than 3
   * (deleted).
   */
  protected static <T extends DDataObject> T[] removeDeleted(T[] elements) {
    return sortAndRemoveDeleted(elements, null);
  }

  /**
   * In every connections child, the connection and port keys of directions and the state and
   * config-item keys of current-states become unique-name references. The short values are passed
   * to ReferenceProcessor unchanged. State-history keys are removed.
   */
  protected boolean replaceConnectionReference(Element connectableRootElement) {
    boolean mustBeSaved = false;
    @SuppressWarnings("unchecked")
    final List<Element> connectionsElements = connectableRootElement.getChildren("connections"); //$NON-NLS-1$
    for (Element connectionsElement : connectionsElements) {
      @SuppressWarnings("unchecked")
      final List<Element> directionsElements = connectionsElement.getChildren("directions"); //$NON-NLS-1$
      if (directionsElements != null) {
        for (Element directionsElement : directionsElements) {
          mustBeSaved |= ReferenceProcessor.replaceKeyByUniqueNameInAttribute(directionsElement
              .getAttribute("connection-key"), //$NON-NLS-1$
              (short) 206);
          mustBeSaved |= ReferenceProcessor.replaceKeyByUniqueNameInAttribute(directionsElement
              .getAttribute("destination-port-key"), //$NON-NLS-1$
              (short) 214);
          mustBeSaved |= ReferenceProcessor.replaceKeyByUniqueNameInAttribute(directionsElement
              .getAttribute("source-port-key"), //$NON-NLS-1$
              (short) 214);
        }
      }
      @SuppressWarnings("unchecked")
      final List<Element> statesElements = connectionsElement.getChildren("current-states"); //$NON-NLS-1$
      if (statesElements != null) {
        for (Element statesElement : statesElements) {
          mustBeSaved |= ReferenceProcessor.replaceKeyByUniqueNameInAttribute(statesElement
              .getAttribute("state-key"), //$NON-NLS-1$
              (short) 133);
          mustBeSaved |= ReferenceProcessor.replaceKeyByUniqueNameInAttribute(statesElement
              .getAttribute("FSMConfigItemKey"), //$NON-NLS-1$
              (short) 136);

          // remove the state history keys
          mustBeSaved |= JDOMProcessor.removeAttribute(statesElement, "key"); //$NON-NLS-1$
          mustBeSaved |= JDOMProcessor.removeAttribute(statesElement, "object-key"); //$NON-NLS-1$
          mustBeSaved |= JDOMProcessor.removeAttribute(statesElement, "object-state-history-key"); //$NON-NLS-1$

        }
      }

    }
    return mustBeSaved;
  }

  /**
   * Gets a logger to use for logging.
   * 
   * @return the logger
   */
  protected final Log log() {
    // A global log, when set, takes precedence over the class-specific one. It is checked on every
    // call, so setting it later takes effect immediately.
    return (DisassembleManager.getGlobalLog() != null) ? DisassembleManager.getGlobalLog()
        : getClassSpecificLog();
  }

  /**
   * Gets a class-specific log to use for logging.
   * 
   * @return the logger
   */
  protected Log getClassSpecificLog() {
    // Subclasses override this to log under their own category.
    return LOG;
  }
}
