/*
 * Decides whether a URL's host bypasses the proxy by matching it against regular expressions that
 * init builds once from a bypass list, given either as a '|'-separated string or as a list. A host
 * name that matches nothing is resolved through DNS, and its IP address is matched as well.
 */
package com.seldevia.ucf.client.transport.impl;

import com.seldevia.ucf.client.ClientFactory;
import com.seldevia.ucf.common.impl.UCFConstants;
import com.seldevia.ucf.common.logging.ILogger;

import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * determines whether to use the proxy server for a given request, based on a
 * given list of non-proxy hosts
 * 
 */
public class ProxyBypassResolver
{

   /**
    * nonProxyHostsString must not be null. Empty tokens are dropped, so "*.intra||10.*" yields two
    * entries.
    */
   public ProxyBypassResolver(String nonProxyHostsString)
   {
      StringTokenizer tok = new StringTokenizer(nonProxyHostsString, "|");
      List proxyBypassList = new ArrayList();
      String proxyBypass = null;
      do
      {
         if (!tok.hasMoreTokens())
         {
            break;
         }
         proxyBypass = tok.nextToken();
         if (proxyBypass != null && proxyBypass.length() > 0)
         {
            proxyBypassList.add(proxyBypass);
         }
      }
      while (true);
      init(proxyBypassList);
   }

   /**
    * A null list leaves no patterns, so no host bypasses the proxy.
    */
   public ProxyBypassResolver(List proxyBypassList)
   {
      init(proxyBypassList);
   }

   public boolean isProxyOverriden(URL url)
   {
      String host = url.getHost();
      boolean result = isProxyOverriden(host);
      if (!result)
      {
         boolean plainHostAddress = true;
         int index = 0;
         for (int max = host.length(); index < max && plainHostAddress; index++)
         {
            char ch = host.charAt(index);
            plainHostAddress = Character.isDigit(ch) || ch == '.';
         }

         if (!plainHostAddress)
         {
            try
            {
               InetAddress hostAddress = InetAddress.getByName(host);
               host = hostAddress.getHostAddress();
               result = isProxyOverriden(host);
            }
            catch (UnknownHostException e)
            {
               // An unresolvable name is logged and the result stays false, so the proxy is used.
               ClientFactory.getLogger().warn(this, UCFConstants.EMPTY_STRING, null, e);
            }
         }
      }
      return result;
   }

   /**
    * Lowercases with the default locale and needs a full match, so the pattern intra does not
    * match host.intra.
    */
   private boolean isProxyOverriden(String host)
   {
      host = host.toLowerCase();
      Pattern p;
      for (Iterator iter = m_proxyOverridePatterns.iterator(); iter.hasNext(); )
      {
         p = (Pattern) iter.next();
         if (p.matcher(host).matches())
            return true;
      }

      return false;
   }

   private void init(List proxyBypassList)
   {
      // Patterns are rebuilt from scratch. Each entry adds one pattern, or up to three for
      // localhost, or none when its regex is invalid; an invalid regex is logged and later entries
      // still load.
      m_proxyOverridePatterns = new ArrayList();
      if (proxyBypassList == null)
      {
         return;
      }

      ILogger log = ClientFactory.getLogger();
      String targetPattern = null;

      for (Iterator iter = proxyBypassList.iterator(); iter.hasNext();)
      {
         String proxyBypass = (String) iter.next();
         targetPattern = proxyBypass.toLowerCase(Locale.ENGLISH).trim();
         try
         {
            // localhost also adds this machine's address and lowercased name, so requests that
            // name the machine directly bypass too. If the local host cannot be resolved, only the
            // literal pattern is kept.
            if (targetPattern.equals("localhost"))
            {
               m_proxyOverridePatterns.add(Pattern.compile(targetPattern));
               try
               {
                  InetAddress address = InetAddress.getLocalHost();
                  m_proxyOverridePatterns.add(Pattern.compile(address.getHostAddress()));
                  m_proxyOverridePatterns.add(Pattern.compile(address.getHostName().toLowerCase(Locale.ENGLISH)));
               }
               catch (UnknownHostException e)
               {
                  log.warn(this, UCFConstants.EMPTY_STRING, null, e);
               }
               continue;
            }
            if (targetPattern.equals("<local>"))
            {
               // [^.]+ matches any host without a dot, e.g. intranet but not intranet.corp.
               targetPattern = "[^.]+";
               m_proxyOverridePatterns.add(Pattern.compile(targetPattern));
               log.debug(this, "Converting proxy bypass: <local> --> " + targetPattern, null, null);
               continue;
            }
            Pattern regex = canonicalizePattern(targetPattern);
            m_proxyOverridePatterns.add(regex);
            log.debug(this, "Converting proxy bypass: " + targetPattern + " --> " + regex.pattern(), null, null);
         }
         catch (PatternSyntaxException e)
         {
            log.warn(this, UCFConstants.EMPTY_STRING, null, e);
            log.debug(this, "Converting proxy bypass error on: " + targetPattern, null, null);
         }
      }

   }

   /**
    * Only '*' is translated, to .*; other regex metacharacters stay active, so *.intra becomes
    * .*.intra, which matches host.intra.
    */
   private Pattern canonicalizePattern(String s) throws PatternSyntaxException
   {
      if (s == null)
      {
         return null;
      }
      StringBuffer buf = new StringBuffer(s.length() * 2);
      for (int i = 0; i < s.length(); i++)
      {
         char c = s.charAt(i);
         if (c == '*')
         {
            buf.append(".*");
         }
         else
         {
            buf.append(Character.toLowerCase(c));
         }
      }

      return Pattern.compile(buf.toString());
   }

   private List m_proxyOverridePatterns;
}
