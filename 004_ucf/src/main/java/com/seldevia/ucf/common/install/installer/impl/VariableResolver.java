package com.seldevia.ucf.common.install.installer.impl;

import com.seldevia.ucf.client.install.installer.impl.CommandExecutor;
import com.seldevia.ucf.client.install.installer.impl.OSInfo;
import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.util.impl.Logger;
import com.seldevia.ucf.common.install.util.impl.UCFClientInstallSystem;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class implements system variables substitution in passed string parameters. 
 */
public class VariableResolver {
    
    
    /**
     * Interned so the interned key type can be compared against these constants.
     */
    private static final String KEY_TYPE_JAVA = "java".intern();
    private static final String KEY_TYPE_ENV = "env".intern();
    private static final String KEY_USER_HOME = "user.home";
    private static final String COMMAND = "echo";
    /**
     * Requires the string to start with $, optional letters, then a brace group holding at least
     * two characters, e.g. $env{PATH}. An empty key type such as ${user.home} also matches and is
     * handled by getDirectSubstitutionValue.
     */
    private static final String SUBSTITUTION_PATTERN = "^\\$[a-zA-Z]*\\{[^\\{^\\}].+\\}";

    private static final Pattern PATTERN = Pattern.compile(SUBSTITUTION_PATTERN);
    
    /** 
     * Resolves system variables in passed parameter 
     * @param variable - The <code>String</code> with possible system variable. It must start with '$'
     *                   symbol and have format: $KEY_TYPE{key_value}
     * @return variable - The <code>String</code> with system variable value substituted.
     * @throws InstallException if substitution failed.
     */
    public static String resolve(String variable) throws InstallException {
        // Strings that do not match the pattern are returned as they are; null throws.
        return isResolvable(variable) ? substituteWithSystemProperties(variable) : variable;
    }
    
    /**
     * Substitutes parameter with immediate system variable values and values taken from environment 
     * through a spawned "echo" command.
     */
    private static String substituteWithSystemProperties(String s) throws InstallException  {
        // endIndex marks the end of the last consumed token, so the text between tokens is copied
        // before each substitution.
        int startIndex = 0;
        int endIndex = 0;
        String substValue = null;
        StringBuffer sb = new StringBuffer(s.length());
        while ((startIndex = s.indexOf('$', startIndex)) != -1) {
            sb.append(s.substring(endIndex, startIndex));
            // Assumes every $ is followed by a { and a }; a stray $ in the text makes indexOf
            // return -1 and substring throw.
            endIndex = s.indexOf('{', startIndex);
            final String keyType= s.substring(startIndex + 1, endIndex).intern();
            startIndex = endIndex;
            endIndex = s.indexOf('}', startIndex);
            final String key = s.substring(startIndex + 1, endIndex);

            // Steps past the closing brace so scanning resumes after the token, e.g. "$java{a}/x"
            // continues at "/x".
            endIndex++;
            startIndex = endIndex;
            getValue(s, keyType, key, sb);
        }
        //output the last piece of string
        sb.append(s.substring(endIndex));
        return sb.toString();
    }
    
    private static boolean isResolvable(CharSequence input) throws InstallException {
        if (input == null) {
			throw new InstallException("UCF_E_SUBSTITUTION_FAILED", new String[]{"NULL"});
        }
        Matcher matcher = PATTERN.matcher(input);
        return matcher.find();
    }

    /**
     * Gets system variable value.
     * @param s - The original parameter with embedded system variable.
     * @param keyType - a java({user.home}) or env({COMSPEC}) system variable key_type.
     * @param key - a system variable key.
     * @param sb - current string buffer
     * @throws InstallException if substitution failed.
     */
    private static void getValue(final String s, String keyType, String key, StringBuffer sb) throws InstallException  {
        // An empty key type is allowed only for user.home, which maps to java; any other key
        // throws.
        keyType = getDirectSubstitutionValue(s, keyType, key, sb);
        String substValue;
        if (keyType.equals(KEY_TYPE_JAVA)) {
            substValue = getJavaPropertyValue(s, key, sb);
        } else if (keyType.equals(KEY_TYPE_ENV)) {
            substValue = getEnvironmentVariableValue(s, key, sb);
        } else {
            // Only java and env key types are supported.
            throw new InstallException("UCF_E_SUBSTITUTION_FAILED", new String[]{s, sb.toString()});
        }
        sb.append(substValue);
    }
    
    
	private static String getDirectSubstitutionValue(String s, String keyType, String key, StringBuffer sb) throws InstallException {
        if (keyType.length() == 0){  
		        if (key.equals(KEY_USER_HOME)){
		            keyType = KEY_TYPE_JAVA;
		        }else{
		            throw new InstallException("UCF_E_SUBSTITUTION_FAILED", new String[]{s, sb.toString()});
		        }
        }
		return keyType;
	}


	/**
	 * Gets value of a system variable taken from environment
	 * @param s
	 * @param key
	 * @param sb - current string buffer
	 * @return environment variable value
	 * @throws InstallException - if the variable substitution failed
	 */
	private static String getEnvironmentVariableValue(final String s, final String key, final StringBuffer sb)
			throws InstallException {
		final String substValue;
        // Windows echo expands %KEY%, other shells expand $KEY, so the variable is read through an
        // echo child process.
        final String[] args = OSInfo.isOSWindows()             
            ? new String[]{'%'+ key + '%'}
            : new String[]{'$'+ key};
        final CommandExecutor exe = new CommandExecutor();
        // Runs in the user home directory; the timeout argument is passed as -1.
        exe.execute(COMMAND, args, -1L, UCFClientInstallSystem.getUserHome());
        substValue = exe.getOutputBuffer();
        final String error = exe.getErrorBuffer();
        // Throws if the echo result shows the variable was not expanded.
        logExceptionForUndefinedEnvironmentVariable(s, key, sb, substValue, args, error);
		return substValue;
	}


	private static void logExceptionForUndefinedEnvironmentVariable(final String s, final String key,
			final StringBuffer sb, final String substValue, final String[] args, final String error)
			throws InstallException {
		if (isErrorThrownOnSubstitution(key, substValue, error)){
            final StringBuffer msgBuf = new StringBuffer(100);
            msgBuf.append("Executed command: \"").append(COMMAND);
            for (int i = 0; i < args.length; i++) {
            	msgBuf.append(" ").append(args[i]);
            }
            msgBuf.append("\"; output returned: \"").append(substValue)
                .append("\"; error returned: \"").append(error).append("\"");
            Logger.getInstance().fatal(msgBuf.toString());

            throw new InstallException("UCF_E_SUBSTITUTION_FAILED", new String[]{s, sb.toString()});
        }
	}


    /**
     * Treats empty output, output still holding the key name (echo printed the name unexpanded) or
     * any error output as failure.
     */
    private static boolean isErrorThrownOnSubstitution(final String key, final String substValue, final String error) {
        return 
		    substValue == null || substValue.length() == 0 || 
		    substValue.indexOf(key) != -1 || 
		    error != null && error.length() > 0;
    }
    
    /**
     * Gets java variable value
     * @param s
     * @param key
     * @param sb - current string buffer
     * @return java value
     * @throws InstallException - if the variable substitution failed
     */
    private static String getJavaPropertyValue(String s, String key, StringBuffer sb) throws InstallException{
        final String substValue;
        // user.home is taken from the install system rather than the Java property.
        if (key.equals(KEY_USER_HOME)) {
            substValue = UCFClientInstallSystem.getUserHome();
        } else {
			// simply take system variable value from a java.util.Properties
            substValue = System.getProperty(key);
        }
        // An unset or empty property throws instead of inserting an empty value.
        if (substValue == null || substValue.length() == 0) {
            throw new InstallException("UCF_E_SUBSTITUTION_FAILED", new String[]{s, sb.toString()});
        }
        return substValue;
    }
}
