// Stand-in for com.datasweep.compatibility.ui.ActivityControl (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class ActivityControl extends CContainer implements com.talvaria.activity.IActivity {
	private static final long serialVersionUID = 1L;

	protected java.util.Map<String, Object> configurationItems = new java.util.HashMap<>();
	private final java.util.Map<String, Object> inputItems = new java.util.HashMap<>();
	private final java.util.Map<String, String> scripts = new java.util.HashMap<>();
	private int layoutStyle;

	public com.datasweep.compatibility.manager.ServerImpl getServer() {
		return null;
	}

	public Object getConfigurationItem(String name) {
		return configurationItems.get(name);
	}

	public void setConfigurationItem(String name, Object value) {
		configurationItems.put(name, value);
		configurationItemSet(name, value);
	}

	public Object getInputItem(String name) {
		return inputItems.get(name);
	}

	public void setInputItem(String name, Object value) {
		inputItems.put(name, value);
		inputItemSet(name, value);
	}

	public void put(String name, String script) {
		scripts.put(name, script);
	}

	public String retrieve(String name) {
		return scripts.get(name);
	}

	public CComponent findActivityControl(String name) {
		return null;
	}

	public void fireActivityEvaluateScript(String name, ScriptArgument[] arguments) {
	}

	public void fireEvaluateScript(String name, ScriptArgument[] arguments) {
	}

	public void setLayoutStyle(int layoutStyle) {
		this.layoutStyle = layoutStyle;
	}

	protected void setEnabled_(boolean enabled) {
		setEnabled(enabled);
	}

	protected void setupMessages() {
	}

	public com.datasweep.compatibility.client.Response activityExecute() {
		return new com.datasweep.compatibility.client.Response();
	}

	protected void configurationItemSet(String name, Object value) {
	}

	protected void configurationLoaded() {
	}

	protected void inputItemSet(String name, Object value) {
	}

	protected String[] getActivityEvents() {
		return new String[0];
	}

	public String getActivityDescription() {
		return null;
	}

	public String getBaseName() {
		return null;
	}

	public com.talvaria.activity.ItemDescriptor[] configurationDescriptors() {
		return new com.talvaria.activity.ItemDescriptor[0];
	}

	public com.talvaria.activity.ItemDescriptor[] inputDescriptors() {
		return new com.talvaria.activity.ItemDescriptor[0];
	}

	public com.talvaria.activity.ItemDescriptor[] outputDescriptors() {
		return new com.talvaria.activity.ItemDescriptor[0];
	}

	protected void startup() {
	}

	protected void shutdown() {
	}

	protected void updateAfterExecute() {
	}
}
