/*
 * Carries out one launcher command read through a CommandParser and reports it in the output file
 * as a commandResult XML document. executeCommand checks the command version, then runs getNewUID
 * or getRegistryInfo. getNewUID applies the launcher's non-persistent options, starts a
 * ClientSession, writes the session UID and any upgrades, signals completion with the finish file
 * and then blocks until the session ends. getRegistryInfo looks up one registry item and writes
 * its fields and properties. Both paths end in writeResult, which turns parallel arrays of names
 * and values into attr elements.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.client.configuration.impl.ClientConfigurationUtils;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.configuration.IConfigurationService;
import com.seldevia.ucf.common.contentregistry.IRegistryItem;
import com.seldevia.ucf.common.contentregistry.IRegistryService;
import com.seldevia.ucf.common.contentregistry.impl.RegistryUtils;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.util.SoftwareVersion;
import com.seldevia.ucf.common.xml.impl.XMLWriter;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs one parsed command of the launcher (getNewUID or getRegistryInfo) and writes its
 * commandResult file; shutdown is handled by the ConnectionExecutor itself.
 */
public class CommandExecutor implements ICommandConstants
{
   public CommandExecutor(CommandParser parser, File outFile)
   {
      m_parser = parser;
      m_outFile = outFile;
   }

   public void executeCommand() throws Exception
   {
      String version = m_parser.getValue(COMMAND_VERSION);
      // A missing version is rejected, and so is any version that compares newer than 5.3.0; a
      // version that compares below or equal to 5.3.0 passes.
      if (version == null || new SoftwareVersion(version).compareTo(UCFConstants.SOFTWARE_VERSION_5_3_0) > 0)
         throw new UCFException("UCF_E_COMMAND_VERSION_NOT_SUPPORTED", new String[] { version });

      // Any command other than the two known names, including a missing one, ends in
      // UCF_E_INVALID_COMMAND.
      String command = m_parser.getValue(COMMAND);
      if (COMMAND_GET_NEW_UID.equals(command))
         getNewUID();
      else if (COMMAND_GET_REGISTRY_INFO.equals(command))
         getRegistryInfo();
      else
         throw new UCFException("UCF_E_INVALID_COMMAND", new String[] { command });
   }

   /**
    * Starts a session with the server, writes its UID (and finish file) as soon as the session
    * has one, then stays with the session until it ends.
    */
   private void getNewUID() throws Exception
   {
      HttpConnectionInfo connectionInfo = new HttpConnectionInfo();
      connectionInfo.setUID(m_parser.getValue(UID));
      connectionInfo.setHostApplication(m_parser.getValue(HOST_APPL));
      connectionInfo.setConnectionType(m_parser.getValue(CONNECTION_TYPE));
      connectionInfo.setCookie(m_parser.getValue(COOKIE));
      int headerCount = getInt(HEADER_COUNT);
      // Headers are numbered from 1, so a count of 2 reads the name and value keys built from
      // HEADER with 1 and with 2; a missing count gives 0 and no headers.
      for (int i = 1; i <= headerCount; i++)
         connectionInfo.addHeader(m_parser.getValue(HEADER + i + NAME_SUFFIX), m_parser.getValue(HEADER + i + VALUE_SUFFIX));
      String proxyHost = m_parser.getValue(PROXY_HOST);
      if (proxyHost != null && proxyHost.length() != 0)
      {
         String bypass = m_parser.getValue(PROXY_BYPASS);
         // The proxy is used only when no bypass list is given or the list does not match the host
         // application URL; building that URL throws if the host application value is not a valid
         // URL.
         if (bypass == null || !new ProxyBypassResolver(bypass).isProxyOverriden(new URL(connectionInfo.getHostApplication())))
            connectionInfo.setProxyInfo(proxyHost, getInt(PROXY_PORT));
      }
      // Runs before the session is created, so the options are already in the configuration
      // service when the session starts.
      applyNonPersistentOptions();

      ClientSession session = new ClientSession(connectionInfo);
      session.startSession();
      List updateHandlers = new ArrayList();
      String upgrades = session.getUpgrades();
      if (upgrades != null && upgrades.length() != 0)
         updateHandlers.add(upgrades);
      // The UID goes out before join, so the launcher can read the result and the finish file
      // while this method still waits for the session; an empty upgrade string gives an
      // updateHandlers attr with no value.
      writeResult(new String[] { UID, UPDATE_HANDLERS }, new Object[] { session.getUID(), updateHandlers });
      ConnectionExecutor.writeFinishResultFile(m_outFile);
      session.join();
   }

   /**
    * The launcher's options that are not kept in the client's configuration file, for this
    * engine's lifetime; their values are expanded as those of the client's own files.
    */
   private void applyNonPersistentOptions() throws Exception
   {
      IConfiguration ucfConfig = ClientFactory.getConfigurationService().getConfiguration(IConfigurationService.UCF_CONFIGURATION_NAME);
      int count = getInt(NON_PERSISTENT_OPTION_COUNT);
      for (int i = 1; i <= count; i++)
      {
         String prefix = NON_PERSISTENT_OPTION_PREFIX + i;
         String configName = m_parser.getValue(prefix + NON_PERSISTENT_OPTION_CONFIG_NAME_SUFFIX);
         IConfiguration config = ClientFactory.getConfigurationService().getConfiguration(configName);
         if (config == null)
            config = ClientFactory.getConfigurationService().createConfiguration(configName);
         String name = m_parser.getValue(prefix + NAME_SUFFIX);
         // Deleting first makes the launcher's values replace any existing ones instead of being
         // added to them.
         config.deleteOption(name);
         int valueCount = getInt(prefix + NON_PERSISTENT_OPTION_VALUE_COUNT_SUFFIX);
         // Values are numbered from 1, and each one is expanded against the UCF configuration
         // before it is stored.
         for (int j = 1; j <= valueCount; j++)
            config.addOptionValue(name, ClientConfigurationUtils.doSubstitution(m_parser.getValue(prefix + VALUE_SUFFIX + j), ucfConfig));
         config.setIsOptionPersistent(name, false);
      }
   }

   /**
    * Writes the registry item named by category and object id (or, without one, the item of that
    * category whose file is the file path) with its values.
    */
   private void getRegistryInfo() throws Exception
   {
      String objectId = m_parser.getValue(OBJECT_ID);
      IRegistryService registry = ClientFactory.getRegistryService();
      IRegistryItem item = null;
      if (objectId != null && objectId.length() != 0)
         item = registry.getRegistryItem(m_parser.getValue(CATEGORY), objectId);
      else
      {
         String filePath = RegistryUtils.canonicalizePath(m_parser.getValue(FILE_PATH));
         // Without an object id, the items of the category are scanned and the first one whose
         // canonical file path equals the canonical FILE_PATH wins; the loop stops as soon as item
         // is set.
         for (Iterator it = registry.getRegistryItems(m_parser.getValue(CATEGORY)); item == null && it.hasNext();)
         {
            IRegistryItem next = (IRegistryItem)it.next();
            if (filePath != null && filePath.equals(RegistryUtils.canonicalizePath(next.getFilePath())))
               item = next;
         }
      }
      List names = new ArrayList();
      List values = new ArrayList();
      // If no item is found, nothing is added and the commandResult holds no attr at all.
      if (item != null)
      {
         names.add(OBJECT_ID);
         values.add(item.getObjectId());
         names.add("objectName");
         values.add(item.getObjectName());
         names.add("objectType");
         values.add(item.getObjectType());
         names.add(FILE_PATH);
         values.add(item.getFilePath());
         names.add("vStamp");
         values.add(String.valueOf(item.getVStamp()));
         for (Iterator it = item.getPropertyKeys(); it.hasNext();)
         {
            String name = (String)it.next();
            names.add(name);
            values.add(item.getProperty(name));
         }
         // Repeating properties are copied into a List so that writeResult gives them one value
         // element per entry.
         for (Iterator it = item.getRepeatingPropertyKeys(); it.hasNext();)
         {
            String name = (String)it.next();
            List repeating = new ArrayList();
            for (Iterator v = item.getRepeatingProperty(name); v.hasNext();)
               repeating.add(v.next());
            names.add(name);
            values.add(repeating);
         }
      }
      writeResult((String[])names.toArray(new String[names.size()]), values.toArray());
   }

   /**
    * Writes commandResult with one attr per name; a List value gives one value element each.
    */
   private void writeResult(String[] names, Object[] values) throws UCFException
   {
      XMLWriter writer = new XMLWriter(m_outFile);
      writer.setIndenting(false);
      writer.startDocument();
      writer.writeDCTMProcessingInstruction(UCFConstants.VERSION_5_3_0, UCFConstants.VERSION_5_3_0);
      writer.writeStartElement(ELEM_COMMAND_RESULT);
      for (int i = 0; i < names.length; i++)
      {
         writer.writeStartElement(ELEM_ATTR, ATTR_NAME, names[i]);
         // Each list element is written with String.valueOf, so a null element becomes the text
         // null; a null plain value yields an attr with no value element.
         if (values[i] instanceof List)
         {
            for (Iterator it = ((List)values[i]).iterator(); it.hasNext();)
               writer.writeStartAndEndElement(ELEM_VALUE, String.valueOf(it.next()));
         }
         else if (values[i] != null)
            writer.writeStartAndEndElement(ELEM_VALUE, values[i].toString());
         writer.writeEndElement(ELEM_ATTR);
      }
      writer.writeEndElement(ELEM_COMMAND_RESULT);
      writer.endDocument();
      writer.close();
   }

   private int getInt(String key)
   {
      String value = m_parser.getValue(key);
      // A missing or empty value counts as 0; any other text must parse as an int, else
      // NumberFormatException is thrown.
      return value == null || value.length() == 0 ? 0 : Integer.parseInt(value);
   }

   private final CommandParser m_parser;
   private final File m_outFile;
}
