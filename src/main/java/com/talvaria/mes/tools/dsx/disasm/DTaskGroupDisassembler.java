/*
 * Disassembles task groups and replaces task keys in the generated XML with unique names. Each
 * task-group-task-relationships element found anywhere under the root has its task-key rewritten,
 * using the object type from its task-type attribute. Only the types 158, 159 and 160 are
 * accepted. The root's start-task-key is then rewritten with the type recorded for the same key,
 * if that key appeared among the relationships. XPath errors are logged, and the method returns
 * whatever changes were made up to that point.
 */
package com.talvaria.mes.tools.dsx.disasm;

import com.datasweep.plantops.common.dataobjects.DKeyed;
import com.datasweep.plantops.common.dataobjects.DTaskGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.xpath.XPath;

public class DTaskGroupDisassembler extends DefaultDKeyedDisassembler {

  private static final Log LOG = LogFactory.getLog(DTaskGroupDisassembler.class);


  @Override
  protected Log getClassSpecificLog() {
    return LOG;
  }


  public List<Class<? extends DKeyed>> getHandledClasses() {
    ArrayList<Class<? extends DKeyed>> list = new ArrayList<Class<? extends DKeyed>>();
    list.add(DTaskGroup.class);
    return list;
  }



  @Override
  protected boolean postprocessJDOMDoc(DKeyed originalObject, Object preprocessedObject,
                                       Document jdomDoc) {
    boolean changed = replaceReferences(jdomDoc);
    // The non-short-circuit | makes sure the superclass post-processing runs even after references
    // were replaced.
    return changed | super.postprocessJDOMDoc(originalObject, preprocessedObject, jdomDoc);
  }



  /**
   * Replaces keys of referenced objects by their unique names in the JDOM document constructed from
   * the prepared POJO.
   * 
   * @param jdomDoc the JDOM document
   * @return true if any keys were replaced by unique names
   */
  @SuppressWarnings("unchecked")
  private boolean replaceReferences(Document jdomDoc) {
    boolean changed = false;
    try {
      Element rootElem = jdomDoc.getRootElement();
      List tgTaskKeys = XPath.selectNodes(rootElem, "//task-group-task-relationships");
      // Maps each original task key string to its task type, so the start task, which holds only a
      // key, can be resolved to a type.
      Map taskTypesByKey = new HashMap();

      for (Element tgTaskKey : (List<Element>)tgTaskKeys) {
        Attribute taskKeyAttribute = tgTaskKey.getAttribute("task-key");
        String taskTypeString = tgTaskKey.getAttributeValue("task-type");
        int taskType;

        // Compares string forms, for example "159" gives 159. A missing task-type attribute, or
        // any other value, aborts the whole disassembly with an exception.
        if (taskTypeString.equalsIgnoreCase(String.valueOf(160))) {
          taskType = 160;
        }
        else if (taskTypeString.equalsIgnoreCase(String.valueOf(159))) {
          taskType = 159;
        }
        else if (taskTypeString.equalsIgnoreCase(String.valueOf(158))) {
          taskType = 158;
        }
        else {
          throw new RuntimeException("The task type " + taskTypeString + " is unsupported!");
        }
        // Recorded before the replacement, because the replacement overwrites the attribute with a
        // unique name, while start-task-key still holds the numeric key.
        taskTypesByKey.put(taskKeyAttribute.getValue(), (short)taskType);
        changed |= ReferenceProcessor.replaceKeyByUniqueNameInAttribute(taskKeyAttribute,
                                                                        (short)taskType);
      }
      
      Attribute startTaskKeyAttribute = rootElem.getAttribute("start-task-key");
      // The root must carry start-task-key. A key that no relationship mentions is left unchanged.
      if (taskTypesByKey.containsKey(startTaskKeyAttribute.getValue())) {
        changed |= ReferenceProcessor.replaceKeyByUniqueNameInAttribute(startTaskKeyAttribute,
                                                                        (Short)taskTypesByKey.get(startTaskKeyAttribute.getValue()));
      }
    }
    catch (JDOMException e) {
      log().error(e);
    }
    return changed;
  }
}
