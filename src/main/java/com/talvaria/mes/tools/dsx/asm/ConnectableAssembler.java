/*
 * Extends the default mapping to the ports and connections of a connectable object, registering
 * each under the object's unique name, a hyphen and the child's name text. It then rewrites
 * references in graph-infos, and in each connection's directions and current-states, from unique
 * names to those recorded keys. Mapping over all files must come before assembly, because the
 * replacement looks names up in the shared table.
 */
package com.talvaria.mes.tools.dsx.asm;

import com.talvaria.mes.tools.dsx.DSXException;

import java.io.File;
import java.util.List;
import java.util.Properties;

import org.jdom.Attribute;
import org.jdom.Element;

class ConnectableAssembler extends DefaultAssembler
{
    @Override
    public void mapUniqueNamsToDBKeys(Properties argUniqueNameToDBKey, File objFile) throws DSXException
    {
        // The base call must run first: it loads jdomDoc and sets the unique name read below. For
        // an object Conveyor with a port named in, the entry is Conveyor-in.
        super.mapUniqueNamsToDBKeys(argUniqueNameToDBKey, objFile);

        for(Element eE : (List<Element>)getObjRootElement().getChildren("ports"))
        {
            String uniqueName = getObjUniqueName() + "-" + eE.getChild("name").getText();
            Attribute aKey = eE.getAttribute("key");
            if(aKey != null && aKey.getValue() != null)
            {
                argUniqueNameToDBKey.put(uniqueName, aKey.getValue());
            }
            else
            {
                // If there is no key yet, the next value of the static counter (10000, 10001, …)
                // is set on the element, so later references to this name resolve.
                String key = getNextKeyAsString();
                eE.setAttribute("key", key);
                argUniqueNameToDBKey.put(uniqueName, key);
            }
        }

        for(Element eE : (List<Element>)getObjRootElement().getChildren("connections"))
        {
            String uniqueName = getObjUniqueName() + "-" + eE.getChild("name").getText();
            Attribute aKey = eE.getAttribute("key");
            if(aKey != null && aKey.getValue() != null)
            {
                argUniqueNameToDBKey.put(uniqueName, aKey.getValue());
            }
            else
            {
                String key = getNextKeyAsString();
                eE.setAttribute("key", key);
                argUniqueNameToDBKey.put(uniqueName, key);
            }
        }
    }

    @Override
    public void replaceUniqueNamesByKeysOnFile() throws DSXException
    {
        super.replaceUniqueNamesByKeysOnFile();

        for(Element eGroupInfo : (List<Element>)getObjRootElement().getChildren("graph-infos"))
        {
            // Because both flags are false, a missing attribute is skipped, but a default value or
            // a name absent from the table throws DSXException.
            replaceUniqueNameByKeyOnAttribute(eGroupInfo, "object-key", false, false);
        }

        for(Element eE : (List<Element>)getObjRootElement().getChildren("connections"))
        {
            for(Element eDir : (List<Element>)eE.getChildren("directions"))
            {
                replaceUniqueNameByKeyOnAttribute(eDir, "connection-key", false, false);
                replaceUniqueNameByKeyOnAttribute(eDir, "destination-port-key", false, false);
                replaceUniqueNameByKeyOnAttribute(eDir, "source-port-key", false, false);
                replaceUniqueNameByKeyOnAttribute(eDir, "object-definition-key", false, false);
            }

            for(Element curSt : (List<Element>)eE.getChildren("current-states"))
            {
                replaceUniqueNameByKeyOnAttribute(curSt, "state-key", false, false);
                replaceUniqueNameByKeyOnAttribute(curSt, "FSMConfigItemKey", false, false);
            }
        }
    }
}
