/*
 * Parses one cookie header into a name, a value and a secure flag. The header is split on ';'. The
 * first segment gives the name and value, and later segments are checked only for the secure
 * attribute; other attributes are ignored.
 */
package com.seldevia.ucf.client.transport.impl;

public class Cookie
{
   public Cookie(String cookieHeader)
   {
      String[] attributesValues = cookieHeader.split(";");
      // Only a header made solely of ';' characters, such as ";;", splits into an empty array. An
      // empty header gives one empty segment and goes to the branch below.
      if (attributesValues.length == 0)
      {
         m_name = "";
         m_value = "";
      }
      else
      {
         // 1st element must be name=value
         String nameValuePair = attributesValues[0];
         int i = nameValuePair.indexOf('=');
         // When there is no '=', or the '=' is the first character, the whole trimmed segment
         // becomes the name, so "=abc" gives name "=abc".
         if (i <= 0)
         {
            // no value in cookie or invalid cookie
            // use the whole text as name with an empty value
            m_name = nameValuePair.trim();
            m_value = "";
            m_hasNoValue = true;
         }
         else
         {
            m_name = nameValuePair.substring(0, i).trim();
            if (i + 1 == nameValuePair.length())
            {
               m_value = "";
            }
            else
            {
               m_value = nameValuePair.substring(i + 1).trim();
            }
         }
      }
      // Attributes match "secure" ignoring case after trimming, so " Secure" sets the flag but
      // "secure=1" does not.
      for (int k = 1; k < attributesValues.length; k++)
      {
         String attributeValuePair = attributesValues[k];
         if (SECURE_COOKIE_ATTR.equalsIgnoreCase(attributeValuePair.trim()
               .toLowerCase()))
         {
            m_secure = true;
            break;
         }
      }
   }

   public String getName()
   {
      return m_name;
   }

   public boolean isSecure()
   {
      return m_secure;
   }

   public String getValue()
   {
      return m_value;
   }

   public void setValue(String value)
   {
      m_value = value;
   }

   /**
    * @return true if cookie field does not contain a name=value pair
    */
   public boolean hasNoValue()
   {
      return m_hasNoValue;
   }

   private String m_name;

   private String m_value;

   private boolean m_secure = false;

   private boolean m_hasNoValue = false;

   private static final String SECURE_COOKIE_ATTR = "secure";
}
