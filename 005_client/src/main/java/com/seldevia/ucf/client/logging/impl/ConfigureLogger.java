/*
 * Sets up java.util.logging for the client when an instance is constructed. The constructor runs
 * initLogger. That method finds the client configuration file through the configuration service
 * and writes a logging properties file next to it. It builds that file from a template, filling in
 * the FileHandler pattern line from the UCF configuration, and then loads the file into the
 * LogManager. Any failure is recorded in m_exception and m_isSuccess, and the constructor reads
 * these afterwards to decide whether to fall back to useDefaultConfiguration. Each outside call is
 * bracketed by Tracing advice (before, after returning, after throwing), using join-point static
 * parts built once in the static initializer.
 */
package com.seldevia.ucf.client.logging.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.configuration.impl.ClientConfigurationService;
import com.seldevia.ucf.client.configuration.impl.ClientConfigurationUtils;
import com.seldevia.ucf.common.UCFRuntimeException;
import com.seldevia.ucf.common.configuration.ConfigurationException;
import com.seldevia.ucf.common.configuration.IClientConfigurationService;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.configuration.IConfigurationService;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Configures java logging mechanism
 */
public class ConfigureLogger {

    /**
     * initLogger catches only IOException and ConfigurationException itself. Any other exception
     * it throws is caught here and also sends the constructor into the fallback.
     */
    public ConfigureLogger() {
        try {
            initLogger();
        } catch (Exception ex) {
            this.m_exception = ex;
            this.m_isSuccess = false;
        }

        // m_isSuccess starts false and stays true only if a properties file was produced and then
        // read and closed without error. In every other case the default JDK configuration is
        // applied.
        if (!this.m_isSuccess) {
            try {
                useDefaultConfiguration();
            } catch (IOException ex) {
                // The UCFRuntimeException construction is traced like the other calls, with the
                // IOException as the join point's argument. Only an IOException from the fallback
                // escapes the constructor, and only in this wrapped form.
                JoinPoint jp = Factory.makeJP(JP_UCF_EXCEPTION, this, null, ex);
                UCFRuntimeException runtimeException;
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(JP_UCF_EXCEPTION, jp);
                    runtimeException = new UCFRuntimeException(ex);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(runtimeException, JP_UCF_EXCEPTION, jp);
                } catch (Throwable e) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, JP_UCF_EXCEPTION, jp);
                    // The advice sees the failure first, then the original throwable propagates
                    // unchanged.
                    throw e;
                }
                throw runtimeException;
            }
        }
    }

    private void useDefaultConfiguration() throws IOException {
        // LogManager.readConfiguration() tries java.util.logging.config.class first. Removing the
        // property makes it read the configuration file named by java.util.logging.config.file, or
        // the JRE default. The property stays removed for the rest of the process.
        System.getProperties().remove("java.util.logging.config.class");

        LogManager logM = LogManager.getLogManager();
        // reset drops every handler and level applied so far, including anything partly applied
        // from the generated file, before the defaults are read.
        logM.reset();
        logM.readConfiguration();

        Logger logger = Logger.getLogger(ConfigureLogger.class.getName());
        // When createPropertiesFile simply returned false without throwing, m_exception is still
        // null and the warning carries no exception.
        logger.log(Level.WARNING, "Could not configure log manager. Using default mechanism of java", this.m_exception);

    }

    /**
     * Takes three traced steps in a fixed order: get the configuration service, get the
     * "com.seldevia.ucf" configuration from it, then get the client configuration file whose
     * directory holds both logging files. The result goes only into m_isSuccess and m_exception,
     * not a return value.
     */
    private void initLogger() {
        IConfiguration config;
        File templateFile;
        File propFile = null;

        try {
            JoinPoint serviceJp = Factory.makeJP(JP_GET_CONFIG_SERVICE, this, null);
            IClientConfigurationService sc;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(JP_GET_CONFIG_SERVICE, serviceJp);
                sc = ClientFactory.getConfigurationService();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(sc, JP_GET_CONFIG_SERVICE, serviceJp);
            } catch (Throwable ex) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(ex, JP_GET_CONFIG_SERVICE, serviceJp);
                throw ex;
            }
            IConfigurationService configService = sc;
            String configName = "com.seldevia.ucf";

            JoinPoint configJp = Factory.makeJP(JP_GET_CONFIGURATION, this, configService, configName);
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(JP_GET_CONFIGURATION, configJp);
                config = configService.getConfiguration(configName);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(config, JP_GET_CONFIGURATION, configJp);
            } catch (Throwable ex) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(ex, JP_GET_CONFIGURATION, configJp);
                throw ex;
            }

            JoinPoint configFileJp = Factory.makeJP(JP_GET_CLIENT_CONFIG_FILE, this, null);
            File clientConfigFile;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(JP_GET_CLIENT_CONFIG_FILE, configFileJp);
                clientConfigFile = ClientConfigurationService.getClientConfigFile();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(clientConfigFile, JP_GET_CLIENT_CONFIG_FILE, configFileJp);
            } catch (Throwable ex) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(ex, JP_GET_CLIENT_CONFIG_FILE, configFileJp);
                throw ex;
            }

            // Both logging files sit beside the client configuration file. For a file in directory
            // D, the generated file is D/ucf.client.logging.properties and the template is
            // D/ucf.client.logging.template.properties.
            String rootDir = clientConfigFile.getParent();
            propFile = new File(rootDir, LOGGING_FILE_NAME);
            templateFile = new File(rootDir, LOGGING_TEMPLATE_FILE_NAME);

            // A false result without an exception still counts as failure, for example when there
            // is no template and no previously generated file.
            this.m_isSuccess = createPropertiesFile(propFile,
                    templateFile,
                    config);
        } catch (IOException ex) {
            this.m_exception = ex;
            this.m_isSuccess = false;
        } catch (ConfigurationException ex) {
            this.m_exception = ex;
            this.m_isSuccess = false;
        }

        // The file is read only after createPropertiesFile has closed its writer, so the
        // LogManager sees the complete content. readConfiguration(InputStream) resets the
        // LogManager before applying the properties.
        if (this.m_isSuccess) {
            BufferedInputStream in = null;
            try {
                in = new BufferedInputStream(new FileInputStream(propFile));
                LogManager.getLogManager().readConfiguration(in);
            } catch (IOException ex) {
                this.m_isSuccess = false;
                this.m_exception = ex;
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException ex) {
                    // A failure to close also marks failure, so the constructor falls back even
                    // though the configuration was already read.
                    this.m_isSuccess = false;
                    this.m_exception = ex;
                }
            }
        } else if (propFile != null) {
            // The generated file is deleted only when creating it failed. propFile is still null
            // if the failure came before the paths were built. This branch does not run when
            // loading failed, because m_isSuccess was still true when it was checked.
            propFile.delete();
        }
    }

    /**
     * Copies the template line by line into propFile, rewriting only lines that start with the
     * FileHandler pattern key. Each such line goes through doSubstitution and then
     * adjustPathSeparator. Returns true only if at least one such line was found. Without a
     * template, returns whether propFile already exists, so a file generated earlier is reused. On
     * success the template is deleted, so later runs take the no-template branch.
     */
    private static boolean createPropertiesFile(File propFile,
                                                File templateFile,
                                                IConfiguration config) throws IOException, ConfigurationException {
        boolean isSuccess = false;
        if (templateFile.exists()) {
            BufferedReader reader = null;
            PrintWriter writer = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(templateFile)));
                // FileOutputStream truncates any existing propFile, so a template with no pattern
                // line still overwrites it before false is returned.
                writer = new PrintWriter(new FileOutputStream(propFile));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // The match is an exact prefix match, so an indented line or a commented-out
                    // key is copied unchanged and does not count towards success.
                    if (line.startsWith(FILE_HANDLER_PATTERN_KEY)) {
                        JoinPoint jp = Factory.makeJP(JP_DO_SUBSTITUTION, null, null, line, config);
                        String substituted;
                        try {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(JP_DO_SUBSTITUTION, jp);
                            substituted = ClientConfigurationUtils.doSubstitution(line, config);
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(substituted, JP_DO_SUBSTITUTION, jp);
                        } catch (Throwable ex) {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(ex, JP_DO_SUBSTITUTION, jp);
                            throw ex;
                        }
                        line = substituted;
                        line = adjustPathSeparator(line);
                        isSuccess = true;
                    }
                    writer.println(line);
                }
            } finally {
                // The nested finally closes the writer even if closing the reader throws. flush
                // pushes buffered lines out before close.
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } finally {
                    if (writer != null) {
                        writer.flush();
                        writer.close();
                    }
                }
            }
        } else {
            // Reuses a properties file generated by an earlier run, which deleted the template.
            isSuccess = propFile.exists();
        }
        if (isSuccess) {
            // The template is consumed once a file has been generated; the result of delete is not
            // checked.
            templateFile.delete();
        }
        return isSuccess;
    }

    // UNC paths keep their backslashes, doubled for the properties format; other paths use forward slashes
    private static String adjustPathSeparator(String property) {
        String path = property.substring(property.indexOf('=') + 1).trim();
        if (!path.startsWith(UNC_PATH_PREFIX)) {
            property = property.replace('\\', '/');
        } else {
            property = property.replace(SINGLE_SLASH, DOUBLE_SLASH);
        }
        return property;
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked at run time, so the original throwable, checked or not,
        // leaves as it is. The RuntimeException return type only allows the form "throw
        // sneakyThrow(ex)".
        throw (T) thrown;
    }

    /**
     * Shared state between initLogger and the constructor: the outcome flag and the last recorded
     * failure.
     */
    private boolean m_isSuccess = false;
    private Exception m_exception = null;

    private static final String LOGGING_TEMPLATE_FILE_NAME = "ucf.client.logging.template.properties";
    private static final String LOGGING_FILE_NAME = "ucf.client.logging.properties";
    private static final String FILE_HANDLER_PATTERN_KEY = "java.util.logging.FileHandler.pattern";
    /**
     * Two backslash characters: the start of a UNC path.
     */
    private static final String UNC_PATH_PREFIX = "\\\\";

    /**
     * One backslash, and its doubled form, as escaping in properties files requires.
     */
    private static final String SINGLE_SLASH = "\\";
    private static final String DOUBLE_SLASH = "\\\\";

    private static final JoinPoint.StaticPart JP_UCF_EXCEPTION;
    private static final JoinPoint.StaticPart JP_GET_CONFIG_SERVICE;
    private static final JoinPoint.StaticPart JP_GET_CONFIGURATION;
    private static final JoinPoint.StaticPart JP_GET_CLIENT_CONFIG_FILE;
    private static final JoinPoint.StaticPart JP_DO_SUBSTITUTION;

    static {
        // Builds each join-point static part once, at class load. If Class.forName or the Factory
        // calls fail, the throwable is rethrown unchanged and class initialization fails.
        try {
            Factory factory = new Factory("ConfigureLogger.java", Class.forName("com.seldevia.ucf.client.logging.impl.ConfigureLogger"));
            JP_UCF_EXCEPTION = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.UCFRuntimeException-java.lang.Throwable:-cause:--"), 42);
            JP_GET_CONFIG_SERVICE = factory.makeSJP("method-call", factory.makeMethodSig("9-getConfigurationService-com.seldevia.ucf.client.ClientFactory---com.seldevia.ucf.common.configuration.ConfigurationException:-com.seldevia.ucf.common.configuration.IClientConfigurationService-"), 63);
            JP_GET_CONFIGURATION = factory.makeSJP("method-call", factory.makeMethodSig("601-getConfiguration-com.seldevia.ucf.common.configuration.IConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-"), 64);
            JP_GET_CLIENT_CONFIG_FILE = factory.makeSJP("method-call", factory.makeMethodSig("9-getClientConfigFile-com.seldevia.ucf.client.configuration.impl.ClientConfigurationService----java.io.File-"), 65);
            JP_DO_SUBSTITUTION = factory.makeSJP("method-call", factory.makeMethodSig("9-doSubstitution-com.seldevia.ucf.client.configuration.impl.ClientConfigurationUtils-java.lang.String:com.seldevia.ucf.common.configuration.IConfiguration:-s:ucfConfig:-com.seldevia.ucf.common.configuration.ConfigurationException:-java.lang.String-"), 136);
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }
}
