package com.talvaria.mes.commons.base.ifc.objects;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Class for executing {@link IConsistencyRule} rules on an object.
 * It holds a set of rules.
 * Each rule has a message that is returned when the check fails.
 * Each message id is associated with at most one rule.
 *
 */
public class ConsistencyChecker {
	// this is class RuleSet to associate each message with a rule
	private class RuleSet {
		private final IConsistencyRule rule;
		private final String messageId;
		public RuleSet (String messageID, IConsistencyRule ruleToSet) {
			this.rule = ruleToSet;
			this.messageId = messageID;
		}
		
		@Override
		public boolean equals (Object obj) {
			// Equality depends only on the message id, through its hash code.
			return (obj.hashCode() == this.hashCode());
		}
		
		@Override
		public int hashCode() {
			 return this.messageId.hashCode();
		}
	}
	
	

	/**
	 * Keyed by message id, so adding a rule under an existing id replaces the earlier rule.
	 */
	private Map allRules = new HashMap();
	private List<String> allResultI18NIDs = null;
	
	public void addRule (String msgI18NId, IConsistencyRule ruleToAdd) {
		this.allRules.put (msgI18NId, new RuleSet (msgI18NId, ruleToAdd));
	}
	
	public void clearAllRules() {
		this.allRules.clear();
	}
	
	public void removeRule(int messageID) {
		// rules are keyed by their message id as a String
		allRules.remove(String.valueOf(messageID));
	}
	
	/**
	 * Runs every rule and returns the message ids of the failed ones; an empty list means all
	 * rules passed. The order follows HashMap iteration and is not fixed.
	 */
	public List<String> execute (Object object){
		// A new list is created on each call, so results from an earlier call are not changed.
		this.allResultI18NIDs = new Vector<String>();
		Iterator i = this.allRules.values().iterator();
		while (i.hasNext()) {
			RuleSet rs = (RuleSet)i.next ();
		  boolean result = rs.rule.exec(object);
			if (!result)
				this.allResultI18NIDs.add(rs.messageId);
		}
		
		return this.allResultI18NIDs;
	}
}
