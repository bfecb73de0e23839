/*
 * Named container of cockpit items kept in a Vector. Identity for equals and hashCode is the name
 * alone. The group is visible only when it holds at least one item and CockpitConfiguration does
 * not list its name as invisible.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.view;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitGroup;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitConfiguration;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;

import java.util.List;
import java.util.Vector;

/**
 * A cockpit group is a container for cockpit items
 */

public class CockpitGroup implements ICockpitGroup {
    private final String          groupName;
    /**
     * getCockpitItems exposes this list directly, so callers that modify the returned list change
     * this group.
     */
    private final List<ICockpitItem> cockpitItems = new Vector<ICockpitItem>();

    public CockpitGroup(final String inGroupName) {
        groupName = inGroupName;
    }

    /**
     * @return true if visible, false if not.
     */
    public boolean isVisible() {
        // An empty group is hidden regardless of the configuration.
        if (cockpitItems.isEmpty()) {
            return false;
        }
        return !CockpitConfiguration.isInvisibleGroup(groupName);
    }

    /**
     * @return the groupName
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * @return the localized groupName
     */
    public String getLocalizedGroupName() {
        return I18NHelper.getI18nActivitySetGroupText(groupName);
    }

    /**
     * @return the cockpitItems
     */
    public List<ICockpitItem> getCockpitItems() {
        return cockpitItems;
    }

    @Override
    public boolean equals(Object obj) {
       if(this == obj) {
          return true;
       }
       if(!(obj instanceof ICockpitGroup)) {
          return false;
       }
       // Any ICockpitGroup with the same name counts as equal, even one of another class; hashCode
       // uses only the name to stay consistent with this.
       return ((ICockpitGroup)obj).getGroupName().equals(groupName);
    }
    
    @Override
    public int hashCode() {
    	return groupName == null ? 0 : groupName.hashCode();
    }
    
    @Override
    public void addCockpitItem(ICockpitItem item) {
    	// There is no duplicate check, so the same item can be added twice.
    	cockpitItems.add(item);
    }
    
    public void clearWorkflows() {
    	cockpitItems.clear();
	}
    /**
     * Removes the given cockpit item from this group.
     * 
     * @param item The cockpit item to remove.
     */
    public void removeCockpitItem(final ICockpitItem item) {
    	// Removes only the first element equal to item; an absent item leaves the list unchanged.
    	if (cockpitItems.indexOf(item) >= 0) {
    		cockpitItems.remove(item);
    	}
    }
    
    @Override
   public String toString() {
       return getClass().getName() + "[groupName=" + groupName + "workflows: " + cockpitItems + "]";
   }
    
    @Override
    public boolean containsActiveCockpitItem() {
    	// Returns on the first active item; an empty group gives false.
    	for (ICockpitItem item : cockpitItems) {
    		if (item.isActive()) {
    			return true;
    		}
    	}
    	return false;
    }
}
