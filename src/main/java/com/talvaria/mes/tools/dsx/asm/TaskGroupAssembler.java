/*
 * Assembler for TaskGroup objects that resolves task references after the inherited
 * unique-name-to-key mapping has run. The root's start-task-key, and the task-key on each
 * task-group-task-relationships child, are both looked up by their unique name in the inherited
 * uniqueNameToDBKey properties. A start-task-key without a stored key is left unchanged. A
 * relationship without one instead raises the global DSXAssembler error flag and logs the file
 * path. The cross-reference table lets type code 161 refer to itself through
 * taskGroupTaskRelationships.taskGroupKey.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings.CrossReference;
import com.talvaria.mes.tools.dsx.DSXAssembler;
import com.talvaria.mes.tools.dsx.DSXException;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.jdom.Attribute;
import org.jdom.Element;

class TaskGroupAssembler extends DefaultAssembler {

	@Override
	public String getHandledClass() {
		return "TaskGroup";
	}

	@Override
	protected Map<Short, CrossReference[]> initCrossReferencesMap() {
		Map<Short,CrossReference[]> xrefs = new HashMap<Short, CrossReference[]>();
		xrefs.put((short) 161,new CrossReference[]{
				new CrossReference((short)161, new String[]{"taskGroupTaskRelationships.taskGroupKey"}),
				});
		return xrefs;
	}
	
	@Override
	public void mapUniqueNamsToDBKeys(Properties argUniqueNameToDBKey, File xmlFile) throws DSXException {
		super.mapUniqueNamsToDBKeys(argUniqueNameToDBKey, xmlFile);
		
		// replace the start-task-key unique name by its DB key
		Attribute startTaskKeyAttr = getObjRootElement().getAttribute("start-task-key");
		// The root is expected to carry a start-task-key attribute, and its value must be a unique
		// name already stored by the parent call; a blank or missing result leaves the attribute
		// as it was.
		String storedValue = uniqueNameToDBKey.getProperty(startTaskKeyAttr.getValue());
		if (StringUtils.isNotBlank(storedValue))
			startTaskKeyAttr.setValue(storedValue);

		// replace the task-key unique name of each relationship by its DB key
		for (Element taskGroupTaskRelE : (List<Element>) getObjRootElement().getChildren("task-group-task-relationships")) {
			Attribute taskKeyAttr = taskGroupTaskRelE.getAttribute("task-key");
			String storedObjKey = uniqueNameToDBKey.getProperty(taskKeyAttr.getValue());
			// Unlike the start task, an unresolved relationship is an error. The flag is set and
			// the loop carries on, so every unresolved task-key in the file gets logged.
			if (StringUtils.isBlank(storedObjKey)) {
				DSXAssembler.setHasError(true);
				log().error("Cannot find TaskGroupTaskRelationShip/Task for for object name(" + taskKeyAttr.getValue() + ") referenced at " +xmlFile.getAbsolutePath());
			} else {
				taskKeyAttr.setValue(storedObjKey);
			}
		}
	}
	
}
