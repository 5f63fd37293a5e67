/*
 * Stores values under a category and a key, keeping one map per category that is made on the first
 * write. An unknown category or key gives null, so a stored null looks the same as a missing
 * entry.
 */
package com.seldevia.ucf.client.transport.requesthandlers.impl;

import com.seldevia.ucf.client.transport.requesthandlers.IWhiteboard;

import java.util.HashMap;
import java.util.Map;

public class Whiteboard implements IWhiteboard
{
   private Map<String, Map<String, Object>> m_board = new HashMap<String, Map<String, Object>>();
   
   public void setEntry(String category, String key, Object value)
   {
      Map<String, Object> slot = m_board.get( category );
      // The category map is made on demand, so reads never create maps.
      if( slot == null )
      {
         slot = new HashMap<String, Object>();
         m_board.put( category, slot );
      }

      slot.put( key, value );
   }

   public Object getEntry(String category, String key)
   {
      Map<String, Object> slot = m_board.get( category );
      if( slot == null )
      {
         return null;
      }      
      
      return slot.get( key ); 
   }
}
