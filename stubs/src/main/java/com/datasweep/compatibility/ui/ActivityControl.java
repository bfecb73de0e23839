// Stand-in for com.datasweep.compatibility.ui.ActivityControl (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public abstract class ActivityControl extends Panel implements com.talvaria.activity.IActivity {
	private static final long serialVersionUID = 1L;

	protected java.util.Map<String, Object> configurationItems = new java.util.HashMap<>();
	protected final java.util.Map<String, Object> inputItems = new java.util.HashMap<>();
	private final java.util.Map<String, String> scripts = new java.util.HashMap<>();
	private int layoutStyle;
	protected com.datasweep.compatibility.client.Response lastResponse;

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

	public CControl findActivityControl(String name) {
		return null;
	}

	public void fireActivityEvaluateScript(String name, ScriptArgument[] arguments) {
	}

	public Object fireEvaluateScript(String name, ScriptArgument[] arguments) {
		return null;
	}

	public void setLayoutStyle(int layoutStyle) {
		this.layoutStyle = layoutStyle;
	}

	private com.talvaria.activityset.ActivityContainer parentContainer;

	public void setParent(com.talvaria.activityset.ActivityContainer parentContainer) {
		this.parentContainer = parentContainer;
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

	protected abstract void startup();

	protected void shutdown() {
	}

	protected void updateAfterExecute() {
	}

	private final java.util.Map<String, Object> outputItems = new java.util.HashMap<>();
	private java.util.Hashtable configuration = new java.util.Hashtable();
	private com.datasweep.compatibility.client.RuntimeActivitySetStep parentRuntimeStep;
	private com.datasweep.compatibility.pnuts.FormEnvironment environment;
	private com.datasweep.compatibility.pnuts.Environment environmentGeneral;
	private Form topParent;
	private int state;

	public void setOutputItem(String name, Object value) {
		outputItems.put(name, value);
	}

	public Object getOutputItem(String name) {
		return outputItems.get(name);
	}

	public java.util.Hashtable getConfiguration() {
		return configuration;
	}

	public void setConfiguration(java.util.Hashtable configuration) {
		this.configuration = configuration;
	}

	public void setControlSize(CComponent control, int width, int height) {
		control.setSize(width, height);
	}

	public com.datasweep.compatibility.client.RuntimeActivitySetStep getParentRuntimeStep() {
		return parentRuntimeStep;
	}

	public void setParentRuntimeStep(com.datasweep.compatibility.client.RuntimeActivitySetStep parentRuntimeStep) {
		this.parentRuntimeStep = parentRuntimeStep;
	}

	public com.datasweep.compatibility.pnuts.FormEnvironment getEnvironment() {
		return environment;
	}

	public com.datasweep.compatibility.pnuts.Environment getEnvironmentGeneral() {
		return environmentGeneral;
	}

	public Form getTopParent() {
		return topParent;
	}

	protected com.datasweep.compatibility.client.Response createErrorResponse(Throwable problem) {
		return new com.datasweep.compatibility.client.Response();
	}

	protected void globalPropertyChanged(ScriptArgument[] args) {
	}

	public boolean activityHold() {
		return true;
	}

	public boolean activityRestart() {
		return true;
	}

	public boolean activityStop() {
		return true;
	}

	public void complete() {
	}

	public void stateChanged(int state, com.datasweep.compatibility.client.Response response) {
		this.state = state;
	}

	public int getState() {
		return state;
	}

	protected void setVisible_(boolean value) {
		super.setVisible(value);
	}

	public void setVisible(boolean value) {
		setVisible_(value);
	}

	protected void setText_(String text) {
		super.setText(text);
	}

	protected String getText_() {
		return super.getText();
	}

	public void setText(String text) {
		setText_(text);
	}

	public String getText() {
		return getText_();
	}

	protected void setBackColor_(java.awt.Color value) {
		super.setBackColor(value);
	}

	public void setBackColor(java.awt.Color value) {
		setBackColor_(value);
	}

	public void cancel() {
	}

	public void refresh() {
	}

	protected boolean isWeb() {
		return false;
	}

	public void setConfiguration(com.talvaria.activity.ConfigurationItem[] configuration) {
		for (com.talvaria.activity.ConfigurationItem item : configuration) {
			setConfigurationItem(item.getName(), item.getDataObject());
		}
	}

	public void setEnvironment(com.datasweep.compatibility.pnuts.Environment environment) {
		this.environmentGeneral = environment;
	}
}
