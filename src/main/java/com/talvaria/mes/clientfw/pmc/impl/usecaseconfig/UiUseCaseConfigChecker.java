/*
 * Validates a UI use case configuration and collects the findings as a protocol of two-string
 * entries: a message first, then an occurrence description. Each static entry point makes a fresh
 * checker. The checker first checks the top-level config and seeds sets with the root template's
 * data handlers and actions. It then walks the data template tree depth-first, checking handlers,
 * actions and views at each node, and drops every object reached through an idref from those sets.
 * After the walk it adds online help linkage findings and reports whatever handlers and actions
 * are still unreferenced; a separate entry point walks the same tree only to strike defined ids
 * from a caller's set.
 */
package com.talvaria.mes.clientfw.pmc.impl.usecaseconfig;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DsImage;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.ui.CComponent;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Action;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataHandler;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.DataTemplate;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.EmbeddedFormView;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.LayoutView;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.NavigationPane;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.PropertyPane;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.TransactionPanel;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.UseCaseConfig;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.View;
import com.talvaria.mes.clientfw.pmc.impl.usecaseconfig.checks.OnlineHelpLinkageCheck;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds per-run state, so each static entry point uses a new instance and the findings of one
 * check never mix with those of another.
 */
public class UiUseCaseConfigChecker {
	
	/**
	 * Used only by checkForm, to record the exception behind a failed form load; the finding
	 * itself still goes into the protocol.
	 */
	private static final Log LOGGER = LogFactory.getLog(UiUseCaseConfigChecker.class);
	
	/**
	 * Protocol handed back to the caller; entries are appended in the order the checks run, each a
	 * two-element array of message and occurrence text.
	 */
	private List<String[]> summaryLog = new Vector();
	/**
	 * Root template data handlers not yet reached through an idref; null until doCheck seeds it,
	 * after which checkIdRef removes each handler as a reference to it is found.
	 */
	private Set<DataHandler> unrefDataHandlers = null;
	/**
	 * Root template actions not yet reached through an idref, seeded and consumed the same way as
	 * the data handler set.
	 */
	private Set<Action> unrefActions = null;
	
	/** Private constructor; use the static check methods. */
	private UiUseCaseConfigChecker() {}
	
	/** 
	 * Do the check on a use case configuration, based on a configuration name and returns a protocol. 
	 * @param configName name of a stored use case configuration to be loaded and checked.
	 * @return protocol
	 */
	public static List<String[]> check(String configName) {
		return new UiUseCaseConfigChecker().doCheck(configName);
	}
	
	/** 
	 * Do the check on current use case configuration and returns a protocol. 
	 * @param config current use case configuration.
	 * @return protocol
	 */
	public static List<String[]> check(UseCaseConfig config) {
		return new UiUseCaseConfigChecker().doCheck(config);
	}
	
	/** 
	 * Do a check for unresolved id references. Filter list until only unresolved ids are left. 
	 * Present all data template ids, data handler ids, action ids and view according ids to this configuration. 
	 * @param config current use case configuration.
	 * @param unresolvedRefs to be checked.
	 */
	public static void checkUnresolvedIdRefs(UseCaseConfig config, Set<String> unresolvedRefs) {
		new UiUseCaseConfigChecker().doCheckUnresolvedIdRefs(config, unresolvedRefs);
	}
	
	/** Do the check and returns a protocol. */
	public List<String[]> doCheck(String configName) {
		UseCaseConfig useCaseConfig;
		try {
			// If loading by name throws, the single not-found entry is the whole protocol and no
			// further check runs.
			useCaseConfig = UseCaseConfigManager.getInstance().getUseCaseConfig(configName);		
		} catch(Exception ex) {
			logResults("Entered use case configuration not found.", "Problem occurred on configuration '" + configName + "'." );
			return summaryLog;
		}
		return doCheck(useCaseConfig);
	}
	
	/** Do the check and returns a protocol. */
	private synchronized List<String[]> doCheck(UseCaseConfig config) {
		
		if (config == null) {
			// A null config yields exactly one entry and skips every other check.
			logResults("No UI-use-case-configuration passed.", "Problem occurred on configuration name 'null'." );
			return summaryLog;	
		}
		// Check top:		
		String id = config.getId();        
        String occurrence = buildOccurrenceString(id, null, "UI-use-case-configuration");
		checkPrivilege(config.getAccessPrivilege(), occurrence);
        checkPrefix(id, "uc", occurrence);   		
        
        // The root data template is the starting point for both the unused-object sets and the
        // tree walk.
        DataTemplate template = new DataNode(config).getTemplate();

        // Seeded before the walk because checkIdRef removes each object found through an idref, so
        // whatever remains afterwards was never referenced; a null array becomes an empty set
        // through toSet.
        unrefDataHandlers = toSet(template.getDataHandler());
        unrefActions = toSet(template.getAction());
        
        // ... now do the recursive descent through data tree:
        checkHierarchyTree(template, true);

        // Runs after the tree walk, so its entries follow those of all templates.
        checkOnlineHelpLinkage(config);
                
        // Anything still in the set was declared on the root template but never referenced by any
        // idref in the tree.
        for (Iterator it = unrefDataHandlers.iterator(); it.hasNext();) {
            DataHandler dh = (DataHandler) it.next();
            logResults("Found unused data handler.", "Problem occurred on data handler with id '" + dh.getId() + "'." );
        }
        
        for (Iterator it = unrefActions.iterator(); it.hasNext();) {
            Action action = (Action) it.next();
            String actionId = action.getId();
            // acRefreshView is never reported as an unused action
            if (! "acRefreshView".equals(actionId)) {
                logResults("Found unused action.", "Problem occurred on action with id '" + actionId + "'." );
            }
        }
        // An empty protocol gets a single success entry with an empty occurrence, so past this
        // point the caller always receives at least one entry.
        if (summaryLog.size() == 0) {
        	logResults("No problems found in use case configuration.", "" );
        }
        
        return summaryLog;
	}

	/** Do the unresolved id refs check and filter given unresolved id references. */	
	private synchronized void doCheckUnresolvedIdRefs(UseCaseConfig config, Set<String> unresolvedRefs) {
		// The config's own id counts as a defined reference.
		unresolvedRefs.remove(config.getId());
		// Example: with unresolvedRefs {"dtOrder", "acSave", "acFoo"} and a tree defining dtOrder
		// and acSave, only "acFoo" is left in the caller's set.
		checkRefsInHierarchyTree(new DataNode(config).getTemplate(), unresolvedRefs, true);
	}
	
	private void logResults(String err, String occurrence) {
        String[] entry = new String[2];
        entry[0] = err;
        entry[1] = occurrence;
        summaryLog.add(entry);
	}
	
	/**
	 * Post-order walk: children are checked before the node itself, so entries for deeper
	 * templates appear before their parent's.
	 */
	private void checkHierarchyTree(DataTemplate currentNode, boolean rootDataNode) {	
        // ... call recursively for all DataNode children of the calling node (root DataNode on first call)
        for (Enumeration enumeration=currentNode.enumerateDataTemplate(); enumeration.hasMoreElements(); ) {
            checkHierarchyTree((DataTemplate) enumeration.nextElement(), false);
        }

        // Here comes the concrete check of the content of the given node!
        DataTemplate template = currentNode; 
        // Only the root template is exempt from the one-handler rule; a child template with zero
        // or two handlers yields this entry.
        if (! rootDataNode && template.getDataHandlerCount() != 1) {
        	logResults("There should exist exactly one data handler for data template", "Problem occurred on Data Template with id '" + template.getId() + "'." );
        }
        if (! rootDataNode) {  // the root data template needs no prefix
	        String id = template.getId();
	        checkPrefix(id, "dt", buildOccurrenceString(id, null, "Data template"));
        }
        
		this.checkDataHandlers(template.getDataHandler(), currentNode);
		this.checkActions(template.getAction(), currentNode);
		// The DataNode serves only to obtain this template's view configurations.
		DataNode dataNode = new DataNode(currentNode, null); // 2nd parameter not needed here
		// rootDataNode is passed as globalSettings so that checkViews can apply the root-layout
		// count rule only to the root template.
		this.checkViews(dataNode.getViewConfigurations(), currentNode, rootDataNode);
	}

	/**
	 * Follows the same traversal order as checkHierarchyTree but logs nothing; it only removes ids
	 * that the tree defines.
	 */
	private void checkRefsInHierarchyTree(DataTemplate currentNode, Set<String> unresolvedRefs, boolean rootDataNode) {	
        // ... call recursively for all DataNode children of the calling node (root DataNode on first call)
        for (Enumeration enumeration=currentNode.enumerateDataTemplate(); enumeration.hasMoreElements(); ) {
        	checkRefsInHierarchyTree((DataTemplate) enumeration.nextElement(), unresolvedRefs, false);
        }
        DataTemplate template = currentNode; 
        // The root template's id is not treated as a definition; the config id stands in for it.
        if (! rootDataNode) {  
        	unresolvedRefs.remove(template.getId());
        }
        
        for(DataHandler dh : template.getDataHandler()) { 
        	unresolvedRefs.remove(dh.getId());
        }
        for(Action a : template.getAction()) { 
        	unresolvedRefs.remove(a.getId());
        }
        DataNode dataNode = new DataNode(currentNode, null); // 2nd parameter not needed here
        // Views and the handlers and actions nested inside them count as definitions too.
        for(View v : dataNode.getViewConfigurations()) { 
        	unresolvedRefs.remove(v.getId());
        	for(DataHandler dh : v.getDataHandler()) {
        		unresolvedRefs.remove(dh.getId());
        	}
        	for(Action a : v.getAction()) {
        		unresolvedRefs.remove(a.getId());
        	}
        }
	}

	/**
	 * An idref of the expected class removes that object from filterSet, marking it as used, and
	 * an idref of any other class is reported. Views pass a null filterSet, so their references
	 * are not tracked. An element with neither id nor idref is a separate finding.
	 */
	@SuppressWarnings("unchecked")
	private void checkIdRef(String id, Object idRef, Class objClass, String occurrence, Set filterSet) {
		if (idRef != null) {
			if (objClass.isInstance(idRef)) {
				if (filterSet != null && filterSet.contains(idRef)) {
					filterSet.remove(idRef);
				}
			} else {
				logResults("Attribute 'idref' references object of incorrect type.", occurrence );	 
			}
		}
		if ((id == null) && (idRef == null)) {
			logResults("Both attributes 'id' and 'idref' not configured.", occurrence );	 
		}
	}
	
	/**
	 * For each handler, checks the "dh" prefix, the idref type and usage, and the privilege, and,
	 * when a handler class is named, that the class loads and instantiates.
	 */
	private void checkDataHandlers(DataHandler[] dhTable, DataTemplate parentNode) {
		for (int i=0; i<dhTable.length; i++) {	
			DataHandler datahandlerInst = dhTable[i];		
	        // id and/or idref:
	        String id = datahandlerInst.getId();
	        Object idref = datahandlerInst.getIdref();
	        String occurrence = buildOccurrenceString(id, idref, "Data Handler", parentNode);	
	        checkPrefix(id, "dh", occurrence);   		
	        checkIdRef(id, idref, DataHandler.class, occurrence, this.unrefDataHandlers);
	        checkPrivilege(datahandlerInst.getPrivilege(), occurrence);
	        String handlerClass = datahandlerInst.getHandlerClass();
	        // A null or empty handler class skips the load check entirely.
	        if (StringUtils.isNotEmpty(handlerClass)) {
	        	checkLoadAndInstantiation(handlerClass, occurrence);
	        }
		}
	}
	
	
	/**
	 * Applies the handler checks to actions with the "ac" prefix, and also checks the icon, the
	 * template reference, the action class and the message text.
	 */
	private void checkActions(Action[] aTable, DataTemplate parentNode) {
        for (int i=0; i<aTable.length; i++) {	
    		Action actionInst = aTable[i];		
            // id and/or idref:
            String id = actionInst.getId();
            Object idref = actionInst.getIdref();
            String occurrence = buildOccurrenceString(id, idref, "Action", parentNode);  
            checkPrefix(id, "ac", occurrence);   		
            checkIdRef(id, idref, Action.class, occurrence, this.unrefActions);
            checkPrivilege(actionInst.getPrivilege(), occurrence);
            checkIcon(actionInst.getIcon(), occurrence);

            Object templateRef = actionInst.getTemplateRef();
            // A null templateRef is allowed; only a non-null reference of another type is
            // reported.
            if (templateRef != null && ! (templateRef instanceof DataTemplate)) {
				logResults("Attribute 'templateRef' references not an data template.", occurrence );	             	
            }
            String actionClass = actionInst.getActionClass();
            if (StringUtils.isNotEmpty(actionClass)) {
            	checkLoadAndInstantiation(actionClass, occurrence);
	        }   
            // Message pack and label id are skipped only when the action has neither an id nor a
            // pack. A pure idref action without a pack passes, but an action with id "acSave" and
            // no pack gets "There is no message pack defined."
            if (!(id == null && actionInst.getMessagePack() == null)) {
                checkMessagePackAndId(actionInst.getMessagePack(), actionInst.getLabelId(), occurrence);
            }
        }
	}
	
	
	/**
	 * globalSettings is true only for the root template; rootLayoutCount counts the views in
	 * vTable whose layout manager is one of the two root layout managers.
	 */
	private void checkViews(View[] vTable, DataTemplate parentNode, boolean globalSettings) {
        int rootLayoutCount = 0;
        for (int i=0; i< vTable.length; i++) {
        	View viewInst = vTable[i];
            // Null entries in the view array are skipped without a finding.
            if (viewInst ==  null) continue;
            String id = viewInst.getId();
            Object idref = viewInst.getIdref();
            String occurrence = buildOccurrenceString(id, idref, getViewDescription(viewInst), parentNode);
            this.checkViewPrefix(viewInst, occurrence);
            this.checkIdRef(id, idref, View.class, occurrence, null);
        	this.checkForm(viewInst.getFormName(), occurrence);        
	        // The target region of any view type is checked against the controls on the form of
	        // the layout view it points to.
	        LayoutView lView = (LayoutView) viewInst.getLayoutRef();
	        this.checkTargetRegions(lView, viewInst.getTargetRegion(), occurrence);
	        if (viewInst instanceof LayoutView) {
	        	LayoutView lv = (LayoutView) viewInst;
	        	//check layoutManager class
	            if (lv.getLayoutManagerClass() != null) {
	            	this.checkLoadAndInstantiation(lv.getLayoutManagerClass(), occurrence);
	            	// Only these two layout manager class names, compared ignoring case, count as
	            	// root layouts.
	            	if (lv.getLayoutManagerClass().equalsIgnoreCase("com.talvaria.mes.clientfw.pmc.impl.layout.RootLayoutManager")	            			
	            			|| lv.getLayoutManagerClass().equalsIgnoreCase("com.talvaria.mes.clientfw.pmc.impl.layout.FixedRootLayoutManager") ) {
	            		rootLayoutCount ++;
	            	}
	            }
	        } else if (viewInst instanceof NavigationPane) {
	        	NavigationPane np = (NavigationPane) viewInst;
	        	//check message
	            if (np.getId() != null || np.getMessagePack() != null) {
	                this.checkMessagePackAndId(np.getMessagePack(), np.getMessageId(), occurrence);
	            }
	            // check icons
	            this.checkIcon(np.getIcon(), occurrence);
	            this.checkIcon(np.getExpandedIcon(), occurrence);
	            
	        }
	        // Handlers and actions nested in a view are checked against the view's enclosing
	        // template, so their occurrence names that template.
	        this.checkDataHandlers(viewInst.getDataHandler(), parentNode);
	        this.checkActions(viewInst.getAction(), parentNode);
        }
        // The root template needs exactly one root layout view and every other template needs
        // none. For example, a root with zero or two yields an entry, as does a child with one;
        // the text names global settings in both cases.
        if ((globalSettings && rootLayoutCount != 1) || (! globalSettings && rootLayoutCount > 0)) {
        	logResults("There should be exactly one root view defined in global settings", "Problem occurred on Global Settings part");
        }
	}
	
	/**
	 * Each view type has its own prefix plus fixed exempt ids. For a LayoutView, "root" and
	 * "lyMain" pass while "mainLayout" is reported; view types not listed get no prefix check.
	 */
	private void checkViewPrefix(View viewInst, String occurrence) {
        String id = viewInst.getId();
        if (viewInst instanceof LayoutView) {
        	checkPrefix(id, "ly", "root", occurrence);   		
        } else if (viewInst instanceof NavigationPane) {
        	checkPrefix(id, "np", "NavigationPane", occurrence);   		
        } else if ((Object) viewInst instanceof EmbeddedFormView) {
        	checkPrefix(id, "ef", new String[] {"statusBar", "emptyWorkArea"}, occurrence);   		
        } else if ((Object) viewInst instanceof PropertyPane) {
        	checkPrefix(id, "pp", "propertyPane", occurrence);   		
        } else if ((Object) viewInst instanceof TransactionPanel) {
        	checkPrefix(id, "tp", "transactionPanel", occurrence);   		
        }
	}

	/**
	 * Gives the type label used in occurrence strings; the first matching type wins, and any other
	 * view stays "View".
	 */
	private String getViewDescription(View viewInst) {
		String description = "View"; 
        if (viewInst instanceof LayoutView) {
        	description = "LayoutView";
        } else if (((Object) viewInst instanceof EmbeddedFormView)){
        	description = "EmbeddedFormView";
            } else if (viewInst instanceof NavigationPane) {
            	description = "NavigationPane";
                } else if ((Object) viewInst instanceof PropertyPane) {
                	description = "PropertyPane";
                    } else if ((Object) viewInst instanceof TransactionPanel) {
                    	description = "TransactionPanel";
                        }
        return description;
	}
	
	/**
	 * Prefers the id, else the id of the idref object when that is a DataHandler, Action or View,
	 * else "unknown id". Example: a null id with an Action idref "acSave" and type "Action" gives
	 * "Problem occurred on Action with idref 'acSave'."
	 */
	private String buildOccurrenceString(String id, Object idRef, String objectType) {
        String s;
        if (id != null)
            s = "id '" + id + "'";
        else {
        	if (idRef instanceof DataHandler)
        		s = "idref '" + ((DataHandler) idRef).getId() + "'";
        	else if (idRef instanceof Action)
            		s = "idref '" + ((Action) idRef).getId() + "'";
                else if (idRef instanceof View)
                		s = "idref '" + ((View) idRef).getId() + "'";
                    else
                    		s = "unknown id";
        }
        return "Problem occurred on " + objectType + " with " + s + ".";
	}
	
	/**
	 * Appends the enclosing template to the base text, e.g. " (DataTemplate <dtOrder>)" for a
	 * parent with id "dtOrder".
	 */
	private String buildOccurrenceString(String id, Object idRef, String objectType, DataTemplate parentNode) {
        final StringBuilder s = new StringBuilder();
        s.append(buildOccurrenceString(id, idRef, objectType));
        s.append(" (DataTemplate <" + parentNode.getId() + ">)");
        return s.toString();
	}	
	
	/**
	 * Runs only when the view points to a layout and names a region. The region must match some
	 * control name on the layout's form ignoring case, so "WorkArea" matches a control named
	 * "workArea".
	 */
	private void checkTargetRegions(LayoutView lView, String tRegion, String occurrence){
		if(lView!=null && tRegion!=null){
			Form form = this.checkForm(lView.getFormName(), occurrence);
			if (form == null) {  //no need to report this here, because it is reported by checkForm already
				return;
			}
			boolean ok = false;
			for(CComponent c:(List<CComponent>)(List)form.getAllControls()){
				if(c.getName().equalsIgnoreCase(tRegion)){
					ok = true;
				}
			}
			if(ok == false){
				logResults("Wrong reference from region '" + tRegion + "' to form '" + lView.getFormName() + "'.", occurrence);
			}
		}
	}

	/**
	 * Loads the class by name and creates an instance through its no-argument constructor, so a
	 * class without an accessible one is reported; each of the three caught failures has its own
	 * message.
	 */
	private void checkLoadAndInstantiation(String className,  String occurrence) {
		try {
			Class cl = Class.forName(className);		
			cl.newInstance();
		} catch (ClassNotFoundException e) {
			logResults("Class '" + className + "' not found.", occurrence );	 
		} catch (InstantiationException e) {
			logResults("Object can not be created for class '" + className + "'.", occurrence );	 
		} catch (IllegalAccessException e) {
			logResults("Class '" + className + "' can not be accessed.", occurrence );	 
		}
	}
	
	/**
	 * Checks in order that the pack is named, the id is named, the pack loads and the id exists in
	 * it; the first failure stops the chain, so at most one entry results.
	 */
	private void checkMessagePackAndId(String messagePack, String messageId,  String occurrence) {
		if (messagePack == null) {
			logResults("There is no message pack defined.", occurrence);	
		} else {
			if (messageId == null) {
				logResults("There is no message id defined.", occurrence);	
			} else {
		        DsMessages messages = PCContext.getFunctions().getMessages(messagePack);
		        if (messages != null) {
		        	if (messages.getValue(messageId) == null) {
						logResults("The message id  '" + messageId + "'  was not found in the message pack.", occurrence);
		        	}               
		        } else {
		        	logResults("The message pack '" + messagePack + "' is not available.", occurrence);
		        }
			}
		}
	}	
	
	/**
	 * In these entries the occurrence column holds the message id itself instead of an occurrence
	 * sentence; one entry is added per missing id and one per superfluous id.
	 */
	private void checkOnlineHelpLinkage(UseCaseConfig useCaseConfig) {
		final OnlineHelpLinkageCheck check = new OnlineHelpLinkageCheck();
		if (!check.check(useCaseConfig)) {
			final String onlineHelpLinkageMessagePackName = 
					OnlineHelpLinkageCheck.getOnlineHelpLinkageMessagePackName(useCaseConfig);
			for (final String missingId : check.getMissingMessageIds()) {
				logResults("Missing help link in message pack '" 
						+ onlineHelpLinkageMessagePackName + "'.", missingId);
			}
			for (final String superfluousId : check.getSuperfluousMessageIds()) {
				logResults("Superfluous help link in message pack '" 
						+ onlineHelpLinkageMessagePackName + "'.", superfluousId);
			}
		}
	}
	
    /**
     * An empty name returns null with no entry. A load exception is logged and treated as not
     * found. The loaded form is returned so that checkTargetRegions can inspect its controls.
     */
    private Form checkForm(String formName, String occurrence) {
        if(StringUtils.isEmpty(formName)) {
        	return null;
        }
        Form form = null;
        try {
        	form = PCContext.getFunctions().getForm(formName);
        } catch(Exception ex) {
        	LOGGER.error("Failed to load form '" + formName + "'", ex);
            form = null;
        }
    	if (form == null) {
			logResults("The configured form '" + formName + "' was not found.", occurrence);
    	}
        return form;
    }
    
	/**
	 * An empty privilege name means no check; a lookup exception is treated like a null result and
	 * reported as not found.
	 */
	private void checkPrivilege(String accessPrivilegeName, String occurrence) {
		if (StringUtils.isEmpty(accessPrivilegeName)) {
			return; 
		}
        AccessPrivilege accessPrivilege = null;  
        try {
        	accessPrivilege = PCContext.getFunctions().getAccessPrivilegeByName(accessPrivilegeName);
        } catch(Exception ex) {
        	accessPrivilege = null;
        }
    	if (accessPrivilege == null) {
			logResults("The configured access privilege '" + accessPrivilegeName + "' was not found.", occurrence);
    	}
	}  
	
	/**
	 * A null or empty id passes silently; otherwise the comparison is a case-sensitive startsWith.
	 */
	private void checkPrefix(String id, String prefix, String occurrence) {
		if (StringUtils.isEmpty(id)) {
			return;
		}
		if (!id.startsWith(prefix)) {
			logResults("The configured prefix '" + prefix + "' was not found.", occurrence);
		}
	}
	
	/**
	 * An id exactly equal to the exception (case-sensitive) is exempt from the prefix rule.
	 */
	private void checkPrefix(String id, String prefix, String except, String occurrence) {
		if (StringUtils.isEmpty(id) || id.equals(except)) {
			return;
		}
		checkPrefix(id, prefix, occurrence);
	}
	
	/**
	 * Same as the single-exception form, except that any one of several exact ids exempts the
	 * element.
	 */
	private void checkPrefix(String id, String prefix, String[] except, String occurrence) {
		if (StringUtils.isEmpty(id)) {
			return;
		}
		for (String exceptItem : except) {
			if (id.equals(exceptItem)) { 
		        return;
			}
		}
		checkPrefix(id, prefix, occurrence);
	}	
	

	
	/**
	 * An empty image name is skipped; a lookup exception counts as a missing image.
	 */
	private void checkIcon(String imageName, String occurrence) {
		if(StringUtils.isEmpty(imageName)) {
        	return;
        }
        DsImage image = null;
              
        try {
        	image = PCContext.getFunctions().getDsImage(imageName);
        } catch(Exception ex) {
        	image = null;
        }
    	if (image == null) {
			logResults("The configured image '" + imageName + "' was not found.", occurrence);
    	}
	}
	
	/**
	 * Null input yields an empty set, and elements equal under equals collapse into one; this is
	 * what doCheck uses to seed the unused-object sets.
	 */
	public static Set toSet(Object[] values) {
		Set set = new HashSet();
		if (values != null) {
			for (Object obj : values) {
				set.add(obj);
			}
		}
		return set;
	}

}
