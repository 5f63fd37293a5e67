package com.seldevia.ucf.common.componentregistry.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.UCFException;
import com.seldevia.ucf.common.componentregistry.ComponentRegistryException;
import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentDescriptor;
import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService;
import com.seldevia.ucf.common.logging.impl.LoggerFactory;
import com.seldevia.ucf.common.util.impl.FileURL;
import com.seldevia.ucf.common.util.impl.UCFUtils;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Registry of client and server side content analysis component descriptors,
 * loaded from a component registry data blob.
 */
public class ContentAnalysisComponentRegistryService
  implements IContentAnalysisComponentRegistryService
{
  /** component registry backing store */
  private InputStream m_compRegInputStream = null;

  /** component registry map for server side content analysis components */
  private Map<String, IContentAnalysisComponentDescriptor> m_serverCompRegTable = null;

  /** component registry map for client side content analysis components */
  private Map<String, IContentAnalysisComponentDescriptor> m_clientCompRegTable = null;

  /** format to client side content analysis entrypoint map */
  public HashMap<String, String> m_formatToEntrypointMap;

  /** file name of the the CAF data blob */
  protected static final String CA_COMP_REG_FILE_NAME = "ucf.ca.comp.reg.xml";

  protected ContentAnalysisComponentRegistryService(FileURL in)
    throws ComponentRegistryException
  {
		// LinkedHashMap keeps entries in registration order. The wrapper makes each single map
		// call thread-safe.
		m_serverCompRegTable = Collections.<String,IContentAnalysisComponentDescriptor>synchronizedMap(
			new LinkedHashMap<String,IContentAnalysisComponentDescriptor>());

		m_clientCompRegTable = Collections.<String,IContentAnalysisComponentDescriptor>synchronizedMap(
			new LinkedHashMap<String,IContentAnalysisComponentDescriptor>());
		
    try
    {
      // The stream is opened here but only read by load().
      m_compRegInputStream = in.openStream();
      m_formatToEntrypointMap = new HashMap<>();
    }
    catch (FileNotFoundException e)
    {
      throw new ComponentRegistryException(e);
    }
    catch (IOException e)
    {
      throw new ComponentRegistryException(e);
    }

  }

  protected ContentAnalysisComponentRegistryService(
    InputStream inputStream)
  {
		m_serverCompRegTable = Collections.<String,IContentAnalysisComponentDescriptor>synchronizedMap(
			new LinkedHashMap<String,IContentAnalysisComponentDescriptor>());

		m_clientCompRegTable = Collections.<String,IContentAnalysisComponentDescriptor>synchronizedMap(
			new LinkedHashMap<String,IContentAnalysisComponentDescriptor>());
		
    this.m_compRegInputStream = inputStream;
    m_formatToEntrypointMap = new HashMap<>();
  }

  /**
   * Reads the registry stream, checks its version and parses it into this registry.
   */
  protected void load()
    throws ComponentRegistryException
  {
    try
    {
      // Load the file into a canonical string
      StringWriter writer = UCFUtils.copyInputStreamToString(m_compRegInputStream);

      String writerPkg = writer.getBuffer().toString();
      // The version check runs before the handler is built, so a blob that fails it stops load()
      // before any entry is added.
      UCFUtils.checkCompatibleVersion(writerPkg);

			// The text already read is encoded back to bytes with the platform default charset, so
			// the handler parses a second in-memory copy rather than the original stream.
			ByteArrayInputStream array = new ByteArrayInputStream(writer.getBuffer().toString().getBytes());
			
			// The handler is not kept; it is only constructed, with this registry passed in, so
			// whatever it adds to the tables happens during construction.
			ContentAnalysisComponentRegistryFileHandler_5_3_0 handler = new ContentAnalysisComponentRegistryFileHandler_5_3_0(array, this);
    }
    catch ( UCFException e )
    {
      throw new ComponentRegistryException(e);
    }
  }

  public void setFormatToEntrypointMapping(String format, String entrypoint)
  {
    // One format maps to one entrypoint, shared by both client and server lookups. A later call
    // for the same format replaces the earlier mapping.
    m_formatToEntrypointMap.put(format, entrypoint);
  }

  public IContentAnalysisComponentDescriptor createServerComponentDescriptor(
    String     entrypoint,
    List<String> formats)
  {
    IContentAnalysisComponentDescriptor result = null;

    // the component already has an entry in the map
    if (m_serverCompRegTable.get(entrypoint) != null)
    {
      LoggerFactory.getLogger().warn(this, "Overriding server component with entrypoint={0}",
                                     new String[]{entrypoint}, null);
    }

    // A duplicate entrypoint gets a new descriptor that replaces the old one. Formats, OS and
    // other settings of the earlier descriptor are not carried over.
    result = new ContentAnalysisComponentDescriptor(entrypoint);

    // A null or empty list never calls setFormat, so getFormats() on the result returns null, not
    // an empty list.
    if (formats != null)
    {
      int formatNum = formats.size();
      for (int idx = 0; idx < formatNum; idx++)
      {
        result.setFormat(formats.get(idx));
      } // end for
    }

    m_serverCompRegTable.put(entrypoint, result);

    return result;
  } // end of createServerComponentDescriptor()

  /**
   * This method holds the instance lock, which makes its check-then-put one step. The server
   * variant relies only on the synchronized map, whose get and put are each atomic but not
   * together.
   */
  public synchronized IContentAnalysisComponentDescriptor createClientComponentDescriptor(
    String              entrypoint,
    List<String> formats)
  {
    IContentAnalysisComponentDescriptor result = null;

    // the component already has an entry in the map
    if (m_clientCompRegTable.get(entrypoint) != null)
    {
      LoggerFactory.getLogger().warn(this, "Overriding component with entrypoint={0}",
                                     new String[]{entrypoint}, null);
    }

    result = new ContentAnalysisComponentDescriptor(entrypoint);

    if (formats != null)
    {
      int formatNum = formats.size();
      for (int idx = 0; idx < formatNum; idx++)
      {
        result.setFormat(formats.get(idx));
      } // end for
    }

    m_clientCompRegTable.put(entrypoint, result);

    return result;
  } // end of createClientComponentDescriptor()

  public  IContentAnalysisComponentDescriptor getClientContentAnalysisComponentDescriptor(
    String format )
  {
    // get the entrypoint based on the input format
    String entrypoint = m_formatToEntrypointMap.get( format );

    // now get the descriptor for the content analysis component based on the entry point
    IContentAnalysisComponentDescriptor result =
      m_clientCompRegTable.get( entrypoint );

    // Returns null when the format has no mapping or the entrypoint has no client descriptor. An
    // unmapped format looks up the null key, so it matches a descriptor registered under a null
    // entrypoint.
    return result;
  }

  public  IContentAnalysisComponentDescriptor getServerContentAnalysisComponentDescriptor(
    String format )
  {
    // get the entrypoint based on the input format
    String entrypoint = m_formatToEntrypointMap.get( format );

    // now get the descriptor for the content analysis component based on the entry point
    IContentAnalysisComponentDescriptor result =
      m_serverCompRegTable.get( entrypoint );

    // Same null rules as the client lookup, applied to the server table.
    return result;
  }

  /**
   * CAF definition helper class
   */
  private class ContentAnalysisComponentDescriptor
    implements IContentAnalysisComponentDescriptor
  {
    /** helper, key entrypoint */
    private String m_entrypoint = null;

    /** helper, os specification for the entrypoint */
    private String m_os = null;

    /** helper, format specification for the entrypoint */
    private ArrayList<String> m_formats = null;

    /** helper, invocation location specification for the entrypoint */
    private String m_invocationLocation = null;

    /** helper, minimum supported version specification for the entrypoint */
    private String m_minimumVersion = null;

    /** helper, component name specification for the entrypoint */
    private String m_componentName = null;

    ContentAnalysisComponentDescriptor(String entrypoint)
    {
      m_entrypoint = entrypoint;
    }

    /** Implements IContentAnalysisComponentDescriptor.getComponentName(). */
    public String getComponentName()
    {
      return m_componentName;
    }

    /** Implements IContentAnalysisComponentDescriptor.setComponentName(). */
    public void setComponentName(String componentName)
    {
      m_componentName = componentName;
    }

    /** Implements IContentAnalysisComponentDescriptor.getInvocationLocation(). */
    public String getInvocationLocation()
    {
      return m_invocationLocation;
    }

    /** Implements IContentAnalysisComponentDescriptor.setInvocationLocation(). */
    public void setInvocationLocation(String invocationLocation)
    {
      m_invocationLocation = invocationLocation;
    }

    /** Implements IContentAnalysisComponentDescriptor.getMinimumVersion(). */
    public String getMinimumVersion()
    {
      return m_minimumVersion;
    }

    /** Implements IContentAnalysisComponentDescriptor.setMinimumVersion(). */
    public void setMinimumVersion(String minimumVersion)
    {
      m_minimumVersion = minimumVersion;
    }

    /** Implements IContentAnalysisComponentDescriptor.getOS(). */
    public String getOS()
    {
      return m_os;
    }

    /** Implements IContentAnalysisComponentDescriptor.setOS(). */
    public void setOS(String os)
    {
      m_os = os;
    }

    /** Implements IContentAnalysisComponentDescriptor.getFormats(). */
    public ArrayList getFormats()
    {
      return m_formats;
    }

    /** Implements IContentAnalysisComponentDescriptor.setFormat(). */
    public void setFormat(String format)
    {
      // The list is created lazily on the first format. Duplicates are kept in insertion order.
      if (m_formats == null)
      {
        m_formats = new ArrayList<>();
      } // end if

      m_formats.add(format);
    }

    /** Implements IContentAnalysisComponentDescriptor.getEntryPoint(). */
    public String getEntryPoint()
    {
      return m_entrypoint;
    }

    /** Implements IContentAnalysisComponentDescriptor.setEntryPoint(). */
    public void setEntryPoint(String entrypoint)
    {
      // This changes only the descriptor's own field. The registry table still holds it under the
      // key it was created with.
      m_entrypoint = entrypoint;
    }
  }
}
