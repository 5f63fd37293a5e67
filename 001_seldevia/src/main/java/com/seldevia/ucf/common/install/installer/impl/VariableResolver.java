package com.seldevia.ucf.common.install.installer.impl;

import com.seldevia.ucf.client.install.installer.impl.CommandExecutor;
import com.seldevia.ucf.client.install.installer.impl.OSInfo;
import com.seldevia.ucf.common.install.InstallException;
import com.seldevia.ucf.common.install.util.impl.Logger;
import com.seldevia.ucf.common.install.util.impl.UCFClientInstallSystem;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class that substitutes variables $java{varName} and $env{varName} with their values
 */
public class VariableResolver {

    /**
     * Tries to resolve java system property or environment variable;
     * if substitution is not applicable, returns the same value
     * that is supplied as argument
     * 
     * @param valueToResolve value that should be resolved
     * @return resolved value or the same value (if substitution is not applicable)
     * @throws InstallException is thrown if something goes wrong
     */
    public static String resolve(String valueToResolve) throws InstallException {
        // A null input throws here rather than being returned unchanged; any string the pattern
        // matches is handed to the substitution loop.
        if (isResolvable(valueToResolve)) {
            return substituteWithSystemProperties(valueToResolve);
        }
        return valueToResolve;
    }


    /**
     * Substitutes a string that has java and env variables with their values
     * Supported formats are: 
     * substituting from system properties: $java{propName}
     * substituting from env: $env{envName}
     * for env substitution command "echo" is used; for example, on Linux
     * echo $JAVA_HOME will be executed
     * 
     * @param s - string with variable
     * @return - resolved string if it has variable; if no variable is found, 
     *           the initial string is returned
     * @throws InstallException thrown in case of unexpected exception
     */
    private static String substituteWithSystemProperties(String s) throws InstallException {
        int scanPos = 0;
        int openBrace = 0;
        int closeBrace = 0;
        int literalStart = 0;
        StringBuffer substituted = new StringBuffer(s.length());
        // Every '$' is taken as the start of a variable, including one after the first match. A
        // '$' with no following '{' or '}' makes indexOf return -1 and substring throw.
        while ((scanPos = s.indexOf('$', scanPos)) != -1) {
            // print the part of the string that has been before the substitution
            substituted.append(s.substring(literalStart, scanPos));
            // find nearest opening bracket
            openBrace = s.indexOf('{', scanPos);
            // check whether we use java or env to resolve the property
            String keyType = s.substring(scanPos + 1, openBrace).intern();
            scanPos = openBrace;
            // find nearest closing bracket
            closeBrace = s.indexOf('}', scanPos);
            // property itself
            String key = s.substring(scanPos + 1, closeBrace);
            // Literal copying resumes just after the closing brace. For "a$env{X}b" the value of
            // literalStart is 8, so "b" becomes the tail.
            literalStart = closeBrace + 1;
            // resolve property value and add to the substitution buffer
            getValue(s, keyType, key, substituted);
            // The scan continues after the closing brace, so a '$' inside a resolved value is
            // never rescanned.
            scanPos = literalStart;
        }
        // add substitution tail
        substituted.append(s.substring(literalStart));
        return substituted.toString();
    }


    /**
     * Returns true if string has java or environment variable
     * @param input String to check
     * @return true if string has variable
     * @throws InstallException thrown if null string is checked
     */
    private static boolean isResolvable(CharSequence input) throws InstallException {
        if (input == null) {
            throw new InstallException("UCF_E_SUBSTITUTION_FAILED", new String[] {"NULL"});
        }
        // The pattern is anchored with '^', so a string counts as resolvable only when it starts
        // with "$type{...}". A variable later in the string still gets replaced once the first one
        // matches.
        Matcher matcher = PATTERN.matcher(input);
        return matcher.find();
    }

    
    /**
     * Appends the substitution value for the variable in accordance with its type
     * (currently java system property and environment variables are supported)
     * 
     * @param s - string with variable
     * @param keyType - variable type - java or env
     * @param key - variable name
     * @param substituted - buffer collecting the resolved string
     * @throws InstallException - thrown in case of unexpected exception
     */
    private static void getValue(String s, 
                                 String keyType, 
                                 String key, 
                                 StringBuffer substituted) throws InstallException {
        String value = null;
        // support old format of variable substitution: ${variableName} - without specifying
        // variable type
        keyType = getDirectSubstitutionValue(s, keyType, key, substituted);
        if (keyType.equals(KEY_TYPE_JAVA)) {
            value = getJavaPropertyValue(s, key, substituted);
        } else if(keyType.equals(KEY_TYPE_ENV)) {
            value = getEnvironmentVariableValue(s, key, substituted);
        } else {
            // we might be here if variable type is not supported
            throw new InstallException("UCF_E_SUBSTITUTION_FAILED", new String[] {s, substituted.toString()});
        }
        // getValue appends only after the value was checked non-empty, so the buffer never
        // receives null.
        substituted.append(value);
    }


    /**
     * Implements old variable substitution: not specifying if we substitute
     * Java system property or environment variable. For example, ${user.home}
     * 
     * @param s - string with variable
     * @param keyType - variable type - java or env
     * @param key - variable name
     * @param substituted - buffer collecting the resolved string
     * @return - variable type to use for the substitution
     * @throws InstallException - thrown in case of an unexpected condition
     */
    private static String getDirectSubstitutionValue(String s, 
                                                     String keyType, 
                                                     String key, 
                                                     StringBuffer substituted) throws InstallException {
        // This branch is taken only for the "${name}" form, where nothing lies between '$' and
        // '{'.
        if (keyType.length() == 0) {
            // support old format for user.home
            if ((!key.equals(KEY_USER_HOME))) {
                throw new InstallException("UCF_E_SUBSTITUTION_FAILED", new String[] {s, substituted.toString()});
            }
            // set keyType to java
            keyType = KEY_TYPE_JAVA;
        }
        return keyType;
    }
    
    
    /**
     * Returns substitution value for an environment variable by 
     * issuing the command like "echo $MY_VARIABLE" and parsing the standard output 
     * and error 
     * 
     * @param s - string with variable
     * @param key - variable name
     * @param substituted - string to store substitution value
     * @return substituted value for environment variable
     * @throws InstallException - thrown in case of an unexpected condition
     */
    private static String getEnvironmentVariableValue(String s, 
                                                      String key, 
                                                      StringBuffer substituted) throws InstallException {
        String[] commandArgs = null;
        // for Windows use %<VAR_NAME>%
        if (OSInfo.isOSWindows()) {
            // The variable is expanded by the shell's echo, which uses %NAME% on Windows and $NAME
            // elsewhere. The key is passed into the command text without escaping.
            commandArgs = new String[] {"%" + key + "%"};            
        } else {
            // for Unixes and so on use $<VAR_NAME>
            commandArgs = new String[] {"$" + key};
        }
        CommandExecutor executor = new CommandExecutor();
        // The command runs in the user home directory. The meaning of the -1L argument is defined
        // by CommandExecutor.
        executor.execute(COMMAND, commandArgs, -1L, UCFClientInstallSystem.getUserHome());
        String value = executor.getOutputBuffer();
        String error = executor.getErrorBuffer();
        logExceptionForUndefinedEnvironmentVariable(s,
                                                    key,
                                                    substituted,
                                                    value,
                                                    commandArgs,
                                                    error);
        // The output is returned exactly as the executor buffered it, with no trimming here.
        return value;
    }


    /** 
     * Logs installer exception from the variableResolver if required for undefined
     * environment variable  
     *
     * @param s - string with variable
     * @param key - variable name
     * @param substituted - string to store substitution value
     * @param value - substitution value
     * @param commandArgs - arguments of the system command, for example, echo
     * @param error - error string
     * @throws InstallException thrown in case of undefined environment variable
     */
    private static void logExceptionForUndefinedEnvironmentVariable(String s, 
                                                                    String key, 
                                                                    StringBuffer substituted, 
                                                                    String value,
                                                                    String[] commandArgs, 
                                                                    String error) throws InstallException {
        // When the check fails, the full echo command line, output and error are logged at fatal
        // level before the exception is thrown.
        if (isErrorThrownOnSubstitution(key, value, error)) {

            StringBuffer msgBuf = new StringBuffer(100);
            msgBuf.append("Executed command: \"").append(COMMAND);
            for (int i = 0; i < commandArgs.length; i++) {
                msgBuf.append(" ").append(commandArgs[i]);
            }
            msgBuf.append("\"; output returned: \"").append(value)
                  .append("\"; error returned: \"").append(error).append("\"");
            Logger.getInstance().fatal(msgBuf.toString());
            throw new InstallException("UCF_E_SUBSTITUTION_FAILED", new String[] {s, substituted.toString()});
        }
    }


    /**
     * Checks whether corrspondent installer exception should be thrown because of
     * undefined environment variable
     * 
     * @param key - variable name
     * @param value - substitution value
     * @param error - error string
     * @return true if installer exception should be thrown
     */
    private static boolean isErrorThrownOnSubstitution(String key, String value, String error) {
        // An undefined variable is detected heuristically. Empty output, output that still
        // contains the key name (e.g. "%FOO%" echoed back) or any stderr text all count as
        // failure.
        return value == null
               || value.length() == 0 
               || value.indexOf(key) != -1
               || (error != null && error.length() > 0);
    }


    /**
     * Returns corresponding value of java system property
     * 
     * @param s - string with variable
     * @param key - variable name
     * @param substituted - string to store substitution value
     * @return value of java system property or value of user.home system property
     * @throws InstallException - thrown in case of unexpected condition
     */
    private static String getJavaPropertyValue(String s, String key, StringBuffer substituted)
                                                                                              throws InstallException {
        String value;
        // user.home comes from UCFClientInstallSystem, so an override set with setUserHome takes
        // effect here instead of the JVM property.
        if (key.equals(KEY_USER_HOME)) {
            value = UCFClientInstallSystem.getUserHome();
        } else {
            value = System.getProperty(key);
        }
        // An empty property value counts as unresolved, just like a missing one.
        if (value == null || value.length() == 0) {
            throw new InstallException("UCF_E_SUBSTITUTION_FAILED", new String[] {s, substituted.toString()});
        }
        return value;
    }


    // type of variable should be java system property
    private static final String KEY_TYPE_JAVA = "java".intern();
    // type of variable should be environment variable
    private static final String KEY_TYPE_ENV = "env".intern();

    // name of system command to execute for environment variable substitution
    // unified command for Unix, Linux and so on is echo $MY_VARIABLE
    // and for Windows it is echo %MY_VARIABLE%
    private static final String COMMAND = "echo";
    
    // pattern for substitution of java system property or environment variable
    private static final String SUBSTITUTION_PATTERN = "^\\$[a-zA-Z]*\\{[^\\{^\\}].+\\}";
    /**
     * After '{' the pattern needs one non-brace character and then at least one more character, so
     * a one-character name like "$env{X}" does not match and is returned unchanged.
     */
    private static final Pattern PATTERN = Pattern.compile(SUBSTITUTION_PATTERN);
    
    // java system property name for substitution like ${user.home}
    private static final String KEY_USER_HOME = "user.home";
}
