/*
 * Resolves a user-group file and adds to it the group memberships recorded in the user files.
 * After the base replacements, the User directory under the DSX root is read, each user's
 * user-group-users elements are copied, tagged with that user's key and grouped by their trimmed
 * group-key. The copies whose group matches this file's name element are resolved and appended to
 * its root. The User directory is read again on every call.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.compatibility.dsx.ObjectReferenceMappings;
import com.talvaria.mes.tools.dsx.DSXAssembler;
import com.talvaria.mes.tools.dsx.DSXException;
import com.talvaria.mes.tools.dsx.XMLHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;

class UserGroupAssembler extends DefaultAssembler {

    /**
     * The getHandledClass method returns the equivalent token
     *
     * @return the tokenKey
     */
    @Override
    public String getHandledClass() {
        return "UserGroup";
    }

    @Override
    protected Map<Short, ObjectReferenceMappings.CrossReference[]> initCrossReferencesMap() {
        Map<Short, ObjectReferenceMappings.CrossReference[]> crossReferencesMap = new HashMap<>();
		// Same single entry keyed 49 as in UDADefinitionAssembler.
		crossReferencesMap.put((short) 49,
                new ObjectReferenceMappings.CrossReference[]{
                        new ObjectReferenceMappings.CrossReference((short) 48, new String[]{"userGroupUsers.groupKey"}),
                        new ObjectReferenceMappings.CrossReference((short) 98, new String[]{"performerKeys"}),
                        new ObjectReferenceMappings.CrossReference((short) 98, new String[]{"verifierKeys"}),
                });
		return crossReferencesMap;
	}

    /**
     * Replaces all name/key references with correct ones depending on the lookup properties
     * and inserts the user-group-users elements of the users belonging to this group
     * <p>
     *
     * @throws DSXException
     */
    @Override
    protected void replaceUniqueNamesByKeysOnFile() throws DSXException {
        super.replaceUniqueNamesByKeysOnFile();
        Map<String, List<Element>> usergroupUsers = getUsergroupUsers(new File(getDSXRootDirectory()));
        // A missing User directory leaves the file with only the base replacements; a map that is
        // empty or lacks this group has the same effect.
        if (usergroupUsers == null) {
            return;
        }
        // The group's first name child is the lookup key and must exist.
        String userGroupName = ((Element) getObjRootElement().getChildren("name").get(0)).getValue();
        List<Element> currentGroupUser = usergroupUsers.get(userGroupName);
        if (currentGroupUser == null){
            return;
        }
        for (Element elem : currentGroupUser) {
            // Each copy's group-key is resolved before it is added; the file is flagged changed
            // only when at least one copy is added.
            replaceUniqueNameByKeyOnAttribute(elem, "group-key", true, false);
            getObjRootElement().addContent(elem);
            isFileChanged = true;
        }
    }

    @Override
    protected String getDebugMessage() {
        return "Insert user-usergroup-user element into UserGroup xmlfiles";
    }

    private Map<String, List<Element>> getUsergroupUsers(File xmlStructurDir) {
        File userPath = new File(xmlStructurDir, "User");
        if (!userPath.isDirectory()) {
            return null;
        }
        Map<String, List<Element>> result = new HashMap<>();
        // Hidden entries are skipped; every other entry is parsed as XML, and a file that fails is
        // logged and flagged while the rest are still read.
        try (Stream<Path> paths = Files.list(userPath.toPath()).filter(path -> !path.toFile().isHidden())) {
            paths.forEach(userFile -> {
                try {

                    Document doc = XMLHandler.loadJDOMDoc(userFile.toFile().getAbsolutePath());
                    Element root = doc.getRootElement();
                    String userKey = root.getAttributeValue("key");

                    for (Element authorization : (List<Element>) root.getChildren("user-group-users")) {
                        // Cloning leaves the parsed user document unchanged and gives a parentless
                        // element that can later be added to the group's root.
                        Element clonedAuthorization = (Element) authorization.clone();
                        clonedAuthorization.setAttribute(new Attribute("user-key", userKey));
                        // The first ten characters of group-key are dropped to form the map key,
                        // which is matched against the group's name; a group-key shorter than ten
                        // characters throws and is caught below as a per-file error.
                        result.computeIfAbsent(authorization.getAttributeValue("group-key").substring(10), k -> new ArrayList<>()).add(clonedAuthorization);
                    }
                } catch (Exception e) {
                    log().error("ERROR - getUsergroupUsers " + userFile.toFile().getAbsolutePath(), e);
                    DSXAssembler.setHasError(true);
                }
            });
        } catch (IOException e) {
            log().error("ERROR opening users directory " + xmlStructurDir.getAbsolutePath(), e);
            DSXAssembler.setHasError(true);
        }
        return result;
    }

}
