/*
 * Expands placeholders of the form ${key}, $java{key}, $env{key} or $ucf{key} inside a
 * configuration string. doSubstitution finds each placeholder with the pattern, looks up its value
 * from the UCF configuration, a Java system property or an environment variable, and rebuilds the
 * string around the values. It throws ConfigurationException when a value cannot be resolved or
 * when the result still holds a placeholder. Outside Windows, environment variables are read by
 * running a shell through execCommand, which polls the process streams with checkStream.
 */
package com.seldevia.ucf.client.configuration.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.util.impl.UCFWinJNI;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.os.IOSInfoService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClientConfigurationUtils {

   /**
    * Patterns for searching for substitution target symbols.
    */
   private static Pattern SEARCH_PATTERN = Pattern.compile("[$](java|env|ucf|)[{]([^}]+)[}]");

   /**
    * Interned so that doSubstitution can compare them by identity against the interned match
    * groups.
    */
   private static final String KEY_USER_DIR = "user.dir".intern();
   private static final String KEY_LOGS_DIR = "logs.dir".intern();
   private static final String KEY_USER_HOME = "user.home".intern();
   private static final String KEY_TEMP_DIR = "java.io.tmpdir".intern();

   private static final String KEY_TYPE_UCF = "ucf".intern();
   private static final String KEY_TYPE_JAVA = "java".intern();
   private static final String KEY_TYPE_ENV = "env".intern();

   public static String doSubstitution(String strIn, IConfiguration ucfConfig)
         throws ConfigurationException  {

      Matcher targetMatcher = SEARCH_PATTERN.matcher(strIn);
      StringBuffer sb = new StringBuffer(strIn.length());
      String type = null;
      String key = null;
      String substValue = null;
      int lastEnd = 0;
      while (targetMatcher .find()) {
         // Interning is what makes the == comparisons below hold for equal strings.
         type = targetMatcher.group(1).intern();
         key = targetMatcher.group(2).intern();

         // An untyped placeholder gets a default type only for these four keys; any other untyped
         // key keeps the empty type, gets no value and fails.
         if (type.length() == 0) {
            if (key == KEY_USER_DIR || key == KEY_LOGS_DIR) {
               type = KEY_TYPE_UCF;
            } else if (key == KEY_USER_HOME || key == KEY_TEMP_DIR) {
               type = KEY_TYPE_JAVA;
            }
         }

         substValue = null;
         if (type == KEY_TYPE_UCF) {
            substValue = ucfConfig.getOptionValue(key);
         } else if (type == KEY_TYPE_JAVA) {
            substValue = System.getProperty(key);
         } else if (type == KEY_TYPE_ENV) {
            IOSInfoService os = ClientFactory.getOSInfoService();
            if (os.isOSWindows()) {
               substValue = UCFWinJNI.getInstance().getEnvironmentVariable(key);
            } else {
               try {
                  // only plain variable names are passed to the shell
                  if (key.matches("[A-Za-z_][A-Za-z0-9_]*")) {
                     String cmd[] = {"sh", "-c", "echo $" + key};
                     substValue = execCommand(cmd);
                  }
               } catch (IOException ioe) {
                  String args[] = { strIn, sb.toString() };
                  throw new ConfigurationException("UCF_E_SUBSTITUTION_FAILED", args, ioe);
               } catch (InterruptedException ie) {
                  String args[] = { strIn, sb.toString() };
                  throw new ConfigurationException("UCF_E_SUBSTITUTION_FAILED", args, ie);
               }
            }
         }

         // The value must be non-empty and must not contain its own key; for example, a value of
         // "a${HOME}" for key HOME is rejected.
         if (substValue != null && substValue.length() > 0
               && substValue.indexOf(key) == -1) {
            int matchStart = targetMatcher.start();
            // Copies the literal text between the previous placeholder and this one.
            if (matchStart != lastEnd) {
               sb.append(strIn.substring(lastEnd, matchStart));
            }
            sb.append(substValue);
            lastEnd = targetMatcher.end();
         } else {
            String args[] = { strIn, sb.toString() };
            throw new ConfigurationException("UCF_E_SUBSTITUTION_FAILED", args);
         }
      }

      // Appends any text after the last placeholder, or the whole input when nothing matched.
      sb.append(strIn.substring(lastEnd));
      String strOut = sb.toString();

      // Substitution is a single pass, so a placeholder brought in by a substituted value is
      // reported as a failure instead of being expanded.
      targetMatcher.reset(strOut);
      if (targetMatcher.find()) { // recursive symbol, substitution failed
         String args[] = { strIn, strOut };
         throw new ConfigurationException("UCF_E_SUBSTITUTION_FAILED", args);
      }

      return strOut;
   }

   private static String execCommand(String cmd[])
      throws IOException, InterruptedException {

      String err = null;
      Process process = null;

      try {
         Runtime rt = Runtime.getRuntime();
         process = rt.exec(cmd);

         InputStream inStream = process.getInputStream();
         InputStream errStream = process.getErrorStream();

         // Polls every 100 ms until standard output has bytes; error output seen first is turned
         // into an IOException.
         while (inStream.available() == 0) {
            err = checkStream(errStream);

            if (err != null) { // great, there was an error.
               StringBuffer sb = new StringBuffer(100);
               sb.append("Unable to execute command:");
               for (int i = 0; i < cmd.length; i++) {
                  sb.append(' ').append(cmd[i]);
               }
               sb.append("; error: ").append(err);
               throw new IOException(sb.toString());
            }

            Thread.sleep(100); // don't consume excess CPU
         }

         err = checkStream(inStream);

         return err;
      } finally {
         if (process != null) {
            // The process is destroyed on every path, including after a returned value or a thrown
            // error.
            process.destroy();
         }
      }
   }

   private static String checkStream(InputStream inStream)
      throws IOException {

      int bytesRead = 0;
      String val = null;

      // Returns null when no bytes are available; execCommand treats null as no error.
      if (inStream.available() > 0) {
         ByteArrayOutputStream buf = new ByteArrayOutputStream();
         byte ar[] = new byte[1024];

         while (inStream.available() > 0) {
            bytesRead = inStream.read(ar);
            if (bytesRead != -1) {
               buf.write(ar, 0, bytesRead);
            }
         }

         // Trimming removes the trailing newline that echo writes.
         val = buf.toString().trim();
      }

      return val;
   }
}
