package com.velnevo.jni.client;

/**
 * JniClientResult.java - parses return from JNI dll call
 * 
 * 
 */
public class JniClientResult {
    protected static final String SEPARATOR = "|"; 

    public static final int SUCCESS = 0;
    public static final int DLL_ERROR_UNKNOWN = -1;  // reserved for the JNI JAR class
    
	public int cCode;
	public String[] data;
	protected String nativeResult;

	private static void splitNativeString(JniClientResult jniResult) {
		// Without any separator the result stays DLL_ERROR_UNKNOWN with null data.
		jniResult.cCode = DLL_ERROR_UNKNOWN;
		jniResult.data = null;

		// The brackets make the separator a literal rather than regex alternation; the limit of 2
		// keeps later separators in the data part.
		String[] sTemp = jniResult.nativeResult.split("[" + SEPARATOR + "]",2);
		if (sTemp.length == 2) {
			jniResult.cCode = Integer.decode(sTemp[0]);
			// "0|a|b" gives {"a","b"}, and "0|" gives {""}.
			jniResult.data = sTemp[1].split("[" + SEPARATOR + "]");
		}
	}

	/**
	 * Constructor
	 *
	 * @param nativeResult return string
   */
	public JniClientResult(String nativeResult) {
		// Assign fields
		this.nativeResult = nativeResult;
		JniClientResult.splitNativeString(this);
	}	
}
