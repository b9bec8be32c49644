package com.velnevo.jni.client;

/**
 * Wrapper class for the JNI call interfaces (Java to C). Please call into the
 * public methods rather than the native ones directly. This class exists to perform all native
 * call interfaces into the DLL.
 *
 *
 */
public class JniClient32 {
	private final String VERSION_J = "2009.0211.2003";

	// Load DLL file
	static {
		try {
			// Runs once when the class is initialised, before any native method can be called.
			System.loadLibrary("JniClient32");
		} catch (Exception e1) {
			System.out.println(e1.getMessage());
		}
	}

	// Native 'C' function declarations
	private native String NativeGetVersion();
	private native String NativeGetConnectedTrees();
	private native String NativeGetConnectedServers();
	private native String NativeGetUserByServer(String serverName);
	private native String NativeGetUserByTree(String treeName);
	private native String NativeGetDefaultServer();

	// Native 'C' function wrappers 

	/**
	 * Public interface - Do not use the native 'C' interface directly.
	 * Call into the proper public interfaces.
	 */
	public JniClientResult getVersion() {
		JniClientResult jniResult;
		// The JAR version is appended as one more field, so a native "0|A" parses to cCode 0 and
		// data {"A", VERSION_J}.
		jniResult = new JniClientResult(NativeGetVersion() + "|" + VERSION_J);
		return(jniResult);
	}
	public JniClientResult getConnectedTrees() {
		JniClientResult jniResult;
		jniResult = new JniClientResult(NativeGetConnectedTrees());
		return(jniResult);
	}
	public JniClientResult getConnectedServers() {
		JniClientResult jniResult;
		jniResult = new JniClientResult(NativeGetConnectedServers());
		return(jniResult);
	}

	/**
	 * Public interface - Do not use the native 'C' interface directly.
	 * Call into the proper public interfaces.
	 */
	public JniClientResult getUserByTree(String treeName) {
		JniClientResult jniResult;
		jniResult = new JniClientResult(NativeGetUserByTree(treeName));
		return(jniResult);
	}

	/**
	 * Public interface - Do not use the native 'C' interface directly.
	 * Call into the proper public interfaces.
	 */
	public JniClientResult getUserByServer(String serverName) {
		JniClientResult jniResult;
		jniResult = new JniClientResult(NativeGetUserByServer(serverName));
		return(jniResult);
	}

	/**
	 * Public interface - Do not use the native 'C' interface directly.
	 * Call into the proper public interfaces.
	 */
	public JniClientResult getDefaultUser() {
		JniClientResult jniResult;
		
		// The first entry of the connected tree list is taken as the default tree.
		jniResult = new JniClientResult(NativeGetConnectedTrees());
		if (jniResult.cCode == jniResult.SUCCESS) {
			String defaultTree =  jniResult.data[0];
			// On failure, or when the first tree name is empty, the tree list result itself is
			// returned, so callers see its cCode and data.
			if (defaultTree.length() > 0) {
				jniResult = getUserByTree(defaultTree);
			}
		}
		return jniResult;
	}
	public JniClientResult getDefaultServer() {
		JniClientResult jniResult;
		jniResult = new JniClientResult(NativeGetDefaultServer());
		return(jniResult);
	}
}
