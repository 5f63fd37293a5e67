/*
 * Holds a numeric status, a status line and a set of headers keyed by lower-cased name, where each
 * header stores either a single value or, once the name repeats, a list of values. addHeader
 * upgrades the stored value when a name repeats, and the lookup methods read it back.
 * HeaderIterator flattens multi-valued headers into one name/value pair per value by keeping the
 * current value iterator and header name between calls, and dumpHeaders prints those pairs as
 * "name: value" lines. Almost every call between these types runs through the Tracing aspect's
 * before, after-returning and after-throwing advice, using join-point descriptors that each class
 * builds once in its static initializer.
 */
package com.seldevia.ucf.common.transport.spi;

import com.seldevia.ucf.aspects.Tracing;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Instances are mutable and use no locking. The status pair is fixed at construction, while
 * headers build up through addHeader.
 */
public class HeaderInfo
{

	/**
	 * Headers start empty, and the status values are stored as given without checks.
	 */
	public HeaderInfo(int nStatus, String strStatus)
	{
		m_httpStatus = nStatus;
		m_strStatusLine = strStatus;
		m_headers = new HashMap();
	}

	public void addHeader(String strName, String strValue)
	{
		// Names are lower-cased here and in every lookup, so "Content-Type" and "content-type"
		// share one entry. A null name throws NullPointerException here.
		strName = strName.toLowerCase();
		// Join point for the SingleValue constructor call, with strValue as its argument and no
		// target.
		JoinPoint jpNew = Factory.makeJP(ajc$tjp_0, this, null, strValue);
		SingleValue sv;
		try
		{
			// Every traced call has this shape: before advice, then the call, then after-returning
			// advice that receives the result. Any throwable instead goes to after-throwing advice
			// and is rethrown unchanged.
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_0, jpNew);
			sv = new SingleValue(strValue);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(sv, ajc$tjp_0, jpNew);
		}
		catch(Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ajc$tjp_0, jpNew);
			throw t;
		}
		// The put installs the new SingleValue first and returns what was stored before. On a
		// first occurrence hv is null, so that SingleValue stays as the entry.
		HeaderValue hv = (HeaderValue)m_headers.put(strName, sv);
		if(hv != null)
		{
			// a repeated header keeps all of its values
			JoinPoint jpAdd = Factory.makeJP(ajc$tjp_1, this, hv, strValue);
			HeaderValue merged;
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_1, jpAdd);
				// Worked example: "X-A: 1" stores SingleValue("1"). Then "x-a: 2" gets that back,
				// and add builds MultiValue [1, 2]. Then "X-A: 3" gets the MultiValue back, and
				// add appends to it, giving [1, 2, 3] in the same object.
				merged = hv.add(strValue);
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(merged, ajc$tjp_1, jpAdd);
			}
			catch(Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ajc$tjp_1, jpAdd);
				throw t;
			}
			// This put is needed because the put above left a SingleValue holding only the newest
			// value; here it is replaced with the merged holder.
			m_headers.put(strName, merged);
		}
	}

	public int getHttpStatus()
	{
		return m_httpStatus;
	}

	public String getHttpStatusLine()
	{
		return m_strStatusLine;
	}

	public boolean containsHeader(String strName)
	{
		// Uses the same lower-casing as addHeader, so a name in any letter case matches.
		return m_headers.containsKey(strName.toLowerCase());
	}

	public Iterator getHeaderNames()
	{
		// Names come back lower-cased and in HashMap order, which is unspecified. The iterator is
		// over the live key set: adding a header while iterating makes the next step throw
		// ConcurrentModificationException, and remove() deletes the header.
		return m_headers.keySet().iterator();
	}

	public String getHeaderValue(String strName)
	{
		// The name must be present (see containsHeader). A missing name leaves hv null, so the
		// getValue call throws NullPointerException, which passes through the after-throwing
		// advice.
		HeaderValue hv = (HeaderValue)m_headers.get(strName.toLowerCase());
		JoinPoint jp = Factory.makeJP(ajc$tjp_2, this, hv);
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_2, jp);
			// For a multi-valued header this is the first value that was added.
			String value = hv.getValue();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(value, ajc$tjp_2, jp);
			return value;
		}
		catch(Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ajc$tjp_2, jp);
			throw t;
		}
	}

	public Iterator getHeaderValues(String strName)
	{
		HeaderValue hv = (HeaderValue)m_headers.get(strName.toLowerCase());
		JoinPoint jp = Factory.makeJP(ajc$tjp_3, this, hv);
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_3, jp);
			// A SingleValue gives a one-shot iterator. A MultiValue gives an iterator over its
			// stored list in insertion order.
			Iterator values = hv.getValues();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(values, ajc$tjp_3, jp);
			return values;
		}
		catch(Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ajc$tjp_3, jp);
			throw t;
		}
	}

	public int getHeaderValueCount(String strName)
	{
		HeaderValue hv = (HeaderValue)m_headers.get(strName.toLowerCase());
		JoinPoint jp = Factory.makeJP(ajc$tjp_4, this, hv);
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_4, jp);
			// Returns 1 for a single value, or the list size for a multi-value, which is at least
			// 2 after the first repeat.
			int count = hv.getValueCount();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(count), ajc$tjp_4, jp);
			return count;
		}
		catch(Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ajc$tjp_4, jp);
			throw t;
		}
	}

	public HeaderIterator getHeaders()
	{
		// The entry iterator is a live view of the map, so the same rule applies: adding headers
		// while a HeaderIterator is in use breaks it.
		Iterator entries = m_headers.entrySet().iterator();
		JoinPoint jp = Factory.makeJP(ajc$tjp_5, this, null, entries);
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_5, jp);
			HeaderIterator hit = new HeaderIterator(entries);
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(hit, ajc$tjp_5, jp);
			return hit;
		}
		catch(Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ajc$tjp_5, jp);
			throw t;
		}
	}

	public String dumpHeaders()
	{
		// Presizes the buffer at 64 characters per header, since shifting by 6 multiplies by 64.
		// For example, 3 headers give 192. The buffer still grows if the text is longer.
		StringBuffer sb = new StringBuffer(m_headers.size() << 6);
		// Uses the platform line separator, for example "\n" on Unix-like systems or "\r\n" on
		// Windows.
		String lineSep = System.getProperty("line.separator");
		HeaderInfo headerinfo = this;
		JoinPoint jpHeaders = Factory.makeJP(ajc$tjp_6, this, headerinfo);
		HeaderIterator hit;
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_6, jpHeaders);
			hit = headerinfo.getHeaders();
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(hit, ajc$tjp_6, jpHeaders);
		}
		catch(Throwable t)
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ajc$tjp_6, jpHeaders);
			throw t;
		}
		// Each pass checks hasNext, takes one pair and appends "name: value" and a separator. A
		// multi-valued header gives one line per value, and every line, including the last, ends
		// with a separator. With no headers the result is "".
		do
		{
			JoinPoint jpHasNext = Factory.makeJP(ajc$tjp_7, this, hit);
			boolean hasNext;
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_7, jpHasNext);
				hasNext = hit.hasNext();
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(hasNext), ajc$tjp_7, jpHasNext);
			}
			catch(Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ajc$tjp_7, jpHasNext);
				throw t;
			}
			if(!hasNext)
				break;
			JoinPoint jpNext = Factory.makeJP(ajc$tjp_8, this, hit);
			HeaderNameValuePair hnvp;
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_8, jpNext);
				hnvp = hit.nextNameValuePair();
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(hnvp, ajc$tjp_8, jpNext);
			}
			catch(Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ajc$tjp_8, jpNext);
				throw t;
			}
			JoinPoint jpString = Factory.makeJP(ajc$tjp_9, this, hnvp);
			String s;
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_9, jpString);
				s = hnvp.toString();
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(s, ajc$tjp_9, jpString);
			}
			catch(Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ajc$tjp_9, jpString);
				throw t;
			}
			sb.append(s).append(lineSep);
		} while(true);
		return sb.toString();
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so the original throwable is thrown as is. At
		// call sites T is inferred as RuntimeException, so no checked exception needs to be
		// declared, and the RuntimeException return type lets callers write "throw sneakyThrow(t)"
		// so the compiler sees that path end.
		throw (T)thrown;
	}

	/**
	 * Turns map entries into name/value pairs. m_it walks the entries, and m_multiValueIt with
	 * m_multiValueHeaderName are set only while the values of a multi-valued header are being
	 * returned. It cannot be restarted, and remove is not supported.
	 */
	public static class HeaderIterator implements Iterator
	{

		public boolean hasNext()
		{
			// Both iterators are checked because the map can be used up while values of the last
			// multi-valued header remain. Example: with only "a" holding [1, 2], after the first
			// pair m_it has nothing left but m_multiValueIt still holds "2", so this returns true.
			boolean bhn = m_it.hasNext();
			if(!bhn && m_multiValueIt != null)
				bhn = m_multiValueIt.hasNext();
			return bhn;
		}

		public Object next()
		{
			// Delegates to nextNameValuePair and returns the pair typed as Object to satisfy
			// Iterator.
			HeaderIterator headeriterator = this;
			JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, headeriterator);
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_0, jp);
				HeaderNameValuePair pair = headeriterator.nextNameValuePair();
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(pair, ajc$tjp_0, jp);
				return pair;
			}
			catch(Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ajc$tjp_0, jp);
				throw t;
			}
		}

		public void remove()
		{
			throw new UnsupportedOperationException("remove not supported");
		}

		public HeaderNameValuePair nextNameValuePair()
		{
			// A non-null m_multiValueIt means a multi-valued header is still in progress, so its
			// remaining values come before the next map entry.
			if(m_multiValueIt != null)
			{
				HeaderIterator headeriterator = this;
				JoinPoint jp = Factory.makeJP(ajc$tjp_1, this, headeriterator);
				try
				{
					Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_1, jp);
					HeaderNameValuePair pair = headeriterator.handleMultiValueNext();
					Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(pair, ajc$tjp_1, jp);
					return pair;
				}
				catch(Throwable t)
				{
					Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ajc$tjp_1, jp);
					throw t;
				}
			} else
			{
				HeaderIterator headeriterator1 = this;
				JoinPoint jp = Factory.makeJP(ajc$tjp_2, this, headeriterator1);
				try
				{
					Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_2, jp);
					HeaderNameValuePair pair = headeriterator1.handleNormalNext();
					Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(pair, ajc$tjp_2, jp);
					return pair;
				}
				catch(Throwable t)
				{
					Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ajc$tjp_2, jp);
					throw t;
				}
			}
		}

		private HeaderNameValuePair handleNormalNext()
		{
			// When the map has no entries left, m_it.next() throws NoSuchElementException per the
			// Iterator contract, so callers must check hasNext first.
			Map.Entry ent = (Map.Entry)m_it.next();
			if(ent == null)
				return null;
			HeaderValue hv = (HeaderValue)ent.getValue();
			JoinPoint jpCount = Factory.makeJP(ajc$tjp_3, this, hv);
			int count;
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_3, jpCount);
				count = hv.getValueCount();
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(count), ajc$tjp_3, jpCount);
			}
			catch(Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ajc$tjp_3, jpCount);
				throw t;
			}
			// A single value yields one pair and keeps no state between calls.
			if(count == 1)
			{
				String strName = (String)ent.getKey();
				JoinPoint jpValue = Factory.makeJP(ajc$tjp_4, this, hv);
				String strValue;
				try
				{
					Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_4, jpValue);
					strValue = hv.getValue();
					Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(strValue, ajc$tjp_4, jpValue);
				}
				catch(Throwable t)
				{
					Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ajc$tjp_4, jpValue);
					throw t;
				}
				JoinPoint jpPair = Factory.makeJP(ajc$tjp_5, this, null, strName, strValue);
				try
				{
					Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_5, jpPair);
					HeaderNameValuePair pair = new HeaderNameValuePair(strName, strValue);
					Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(pair, ajc$tjp_5, jpPair);
					return pair;
				}
				catch(Throwable t)
				{
					Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ajc$tjp_5, jpPair);
					throw t;
				}
			} else
			{
				JoinPoint jpValues = Factory.makeJP(ajc$tjp_6, this, hv);
				Iterator values;
				try
				{
					Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_6, jpValues);
					values = hv.getValues();
					Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(values, ajc$tjp_6, jpValues);
				}
				catch(Throwable t)
				{
					Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ajc$tjp_6, jpValues);
					throw t;
				}
				// The value iterator and name are kept so that later calls return the remaining
				// values under the same name, and the first value is used up here. Example: for
				// "accept" holding [a, b, c], this call returns "accept: a", and the next two
				// return "accept: b" and "accept: c" through handleMultiValueNext.
				m_multiValueIt = values;
				String strValue = (String)m_multiValueIt.next();
				String strName = (String)ent.getKey();
				m_multiValueHeaderName = strName;
				JoinPoint jpPair = Factory.makeJP(ajc$tjp_7, this, null, strName, strValue);
				try
				{
					Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_7, jpPair);
					HeaderNameValuePair pair = new HeaderNameValuePair(strName, strValue);
					Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(pair, ajc$tjp_7, jpPair);
					return pair;
				}
				catch(Throwable t)
				{
					Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ajc$tjp_7, jpPair);
					throw t;
				}
			}
		}

		private HeaderNameValuePair handleMultiValueNext()
		{
			// While values remain, each is paired with the saved header name.
			if(m_multiValueIt.hasNext())
			{
				String strName = m_multiValueHeaderName;
				String strValue = (String)m_multiValueIt.next();
				JoinPoint jpPair = Factory.makeJP(ajc$tjp_8, this, null, strName, strValue);
				try
				{
					Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_8, jpPair);
					HeaderNameValuePair pair = new HeaderNameValuePair(strName, strValue);
					Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(pair, ajc$tjp_8, jpPair);
					return pair;
				}
				catch(Throwable t)
				{
					Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ajc$tjp_8, jpPair);
					throw t;
				}
			} else
			{
				// Both fields are cleared before moving on, which returns the iterator to normal
				// mode. The order matters, because handleNormalNext may set them again for the
				// next multi-valued header. Continuing the example, the fourth call finds no value
				// left, clears the state and returns the first pair of the next map entry.
				m_multiValueHeaderName = null;
				m_multiValueIt = null;
				HeaderIterator headeriterator = this;
				JoinPoint jp = Factory.makeJP(ajc$tjp_9, this, headeriterator);
				try
				{
					Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_9, jp);
					HeaderNameValuePair pair = headeriterator.handleNormalNext();
					Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(pair, ajc$tjp_9, jp);
					return pair;
				}
				catch(Throwable t)
				{
					Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ajc$tjp_9, jp);
					throw t;
				}
			}
		}

		/**
		 * getHeaders builds this iterator, and it starts in normal mode with no header in
		 * progress.
		 */
		HeaderIterator(Iterator it)
		{
			m_multiValueIt = null;
			m_multiValueHeaderName = null;
			m_it = it;
		}

		/**
		 * The iterator over the map's entries.
		 */
		private Iterator m_it;
		/**
		 * Not null only while a multi-valued header's values are being returned.
		 */
		private Iterator m_multiValueIt;
		/**
		 * The name paired with m_multiValueIt, and null whenever that iterator is null.
		 */
		private String m_multiValueHeaderName;
		/**
		 * These descriptors belong to HeaderIterator and hide the outer class's fields of the same
		 * names. The index numbers restart in each class, so ajc$tjp_0 here describes a different
		 * call than HeaderInfo's ajc$tjp_0.
		 */
		private static final JoinPoint.StaticPart ajc$tjp_0;
		private static final JoinPoint.StaticPart ajc$tjp_1;
		private static final JoinPoint.StaticPart ajc$tjp_2;
		private static final JoinPoint.StaticPart ajc$tjp_3;
		private static final JoinPoint.StaticPart ajc$tjp_4;
		private static final JoinPoint.StaticPart ajc$tjp_5;
		private static final JoinPoint.StaticPart ajc$tjp_6;
		private static final JoinPoint.StaticPart ajc$tjp_7;
		private static final JoinPoint.StaticPart ajc$tjp_8;
		private static final JoinPoint.StaticPart ajc$tjp_9;

		/**
		 * Builds each join-point descriptor once, when the class loads, from the call kind and
		 * signature. Any failure, such as Class.forName throwing a checked exception, is rethrown
		 * unchecked and makes class initialization fail.
		 */
		static 
		{
			try
			{
				Factory factory = new Factory("HeaderInfo.java", Class.forName("com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderIterator"));
				ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("1-nextNameValuePair-com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderIterator----com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderNameValuePair-"), 219);
				ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("2-handleMultiValueNext-com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderIterator----com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderNameValuePair-"), 231);
				ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("2-handleNormalNext-com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderIterator----com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderNameValuePair-"), 233);
				ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("400-getValueCount-com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderValue----int-"), 249);
				ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("400-getValue-com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderValue----java.lang.String-"), 251);
				ajc$tjp_5 = factory.makeSJP("constructor-call", factory.makeConstructorSig("0--com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderNameValuePair-java.lang.String:java.lang.String:-name:value:--"), 251);
				ajc$tjp_6 = factory.makeSJP("method-call", factory.makeMethodSig("400-getValues-com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderValue----java.util.Iterator-"), 255);
				ajc$tjp_7 = factory.makeSJP("constructor-call", factory.makeConstructorSig("0--com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderNameValuePair-java.lang.String:java.lang.String:-name:value:--"), 257);
				ajc$tjp_8 = factory.makeSJP("constructor-call", factory.makeConstructorSig("0--com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderNameValuePair-java.lang.String:java.lang.String:-name:value:--"), 269);
				ajc$tjp_9 = factory.makeSJP("method-call", factory.makeMethodSig("2-handleNormalNext-com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderIterator----com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderNameValuePair-"), 276);
			}
			catch(Throwable t)
			{
				throw sneakyThrow(t);
			}
		}
	}

	/**
	 * An immutable pair. When it comes from HeaderIterator, the name is the lower-cased key.
	 */
	public static class HeaderNameValuePair
	{

		public String getName()
		{
			return m_name;
		}

		public String getValue()
		{
			return m_value;
		}

		public String toString()
		{
			// Both fields must be non-null, since their lengths size the buffer. Example: "host"
			// and "a.b" give a capacity of 4 + 3 + 3 = 10 for the 9-character text "host: a.b".
			StringBuffer sb = new StringBuffer(m_name.length() + m_value.length() + 3);
			return sb.append(m_name).append(": ").append(m_value).toString();
		}

		HeaderNameValuePair(String strName, String strValue)
		{
			m_name = strName;
			m_value = strValue;
		}

		private String m_name;
		private String m_value;
	}

	/**
	 * Yields its value exactly once. SingleValue.getValues uses it so that callers can treat
	 * single and multiple values the same way.
	 */
	static class SingleValueIterator implements Iterator
	{

		public boolean hasNext()
		{
			return m_hasNext;
		}

		public Object next()
		{
			String retval = m_value;
			// After the first call the state is cleared, so hasNext is false and any later next()
			// call returns null.
			m_hasNext = false;
			m_value = null;
			return retval;
		}

		public void remove()
		{
			throw new UnsupportedOperationException("remove not supported");
		}

		SingleValueIterator(String value)
		{
			m_hasNext = true;
			m_value = value;
		}

		private boolean m_hasNext;
		private String m_value;
	}

	/**
	 * add returns the holder the caller must store. It can be a new object (SingleValue becomes
	 * MultiValue) or this, which is why addHeader puts the result back into the map.
	 */
	abstract static class HeaderValue
	{

		abstract int getValueCount();

		abstract String getValue();

		abstract Iterator getValues();

		abstract HeaderValue add(String value);
	}

	/**
	 * Holds two or more values in insertion order, changed in place by add.
	 */
	static class MultiValue extends HeaderValue
	{

		public int getValueCount()
		{
			return m_values.size();
		}

		public String getValue()
		{
			// getFirst returns the earliest value, the one the replaced SingleValue held.
			return (String)m_values.getFirst();
		}

		public Iterator getValues()
		{
			// This is a live iterator over the stored list, so calling remove on it changes the
			// header's values.
			return m_values.iterator();
		}

		public HeaderValue add(String value)
		{
			m_values.add(value);
			return this;
		}

		private LinkedList m_values;

		/**
		 * SingleValue.add calls this with the old value first and the new one second, which keeps
		 * the values in arrival order.
		 */
		MultiValue(String value1, String value2)
		{
			m_values = new LinkedList();
			m_values.add(value1);
			m_values.add(value2);
		}
	}

	/**
	 * Holds one value and never changes. add leaves it as it is and returns a new MultiValue.
	 */
	static class SingleValue extends HeaderValue
	{

		public int getValueCount()
		{
			return 1;
		}

		public String getValue()
		{
			return m_value;
		}

		public Iterator getValues()
		{
			// Each call builds a new iterator, so repeated getValues calls each yield the value
			// again.
			String value = m_value;
			JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, null, value);
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_0, jp);
				SingleValueIterator svi = new SingleValueIterator(value);
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(svi, ajc$tjp_0, jp);
				return svi;
			}
			catch(Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ajc$tjp_0, jp);
				throw t;
			}
		}

		public HeaderValue add(String value)
		{
			String s = m_value;
			JoinPoint jp = Factory.makeJP(ajc$tjp_1, this, null, s, value);
			try
			{
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_1, jp);
				MultiValue mv = new MultiValue(s, value);
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(mv, ajc$tjp_1, jp);
				return mv;
			}
			catch(Throwable t)
			{
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(t, ajc$tjp_1, jp);
				throw t;
			}
		}

		private String m_value;

		SingleValue(String value)
		{
			m_value = value;
		}

		/**
		 * Descriptors for the two traced constructor calls in this class: SingleValueIterator and
		 * MultiValue.
		 */
		private static final JoinPoint.StaticPart ajc$tjp_1;
		private static final JoinPoint.StaticPart ajc$tjp_0;

		static 
		{
			try
			{
				Factory factory = new Factory("HeaderInfo.java", Class.forName("com.seldevia.ucf.common.transport.spi.HeaderInfo$SingleValue"));
				ajc$tjp_0 = factory.makeSJP("constructor-call", factory.makeConstructorSig("0--com.seldevia.ucf.common.transport.spi.HeaderInfo$SingleValueIterator-java.lang.String:-value:--"), 121);
				ajc$tjp_1 = factory.makeSJP("constructor-call", factory.makeConstructorSig("0--com.seldevia.ucf.common.transport.spi.HeaderInfo$MultiValue-java.lang.String:java.lang.String:-value1:value2:--"), 126);
			}
			catch(Throwable t)
			{
				throw sneakyThrow(t);
			}
		}
	}

	/**
	 * Stored exactly as passed to the constructor.
	 */
	private int m_httpStatus;
	private String m_strStatusLine;
	/**
	 * Maps each lower-cased header name to its HeaderValue, either a SingleValue or a MultiValue.
	 */
	private HashMap m_headers;
	private static final JoinPoint.StaticPart ajc$tjp_1;
	private static final JoinPoint.StaticPart ajc$tjp_2;
	private static final JoinPoint.StaticPart ajc$tjp_3;
	private static final JoinPoint.StaticPart ajc$tjp_4;
	private static final JoinPoint.StaticPart ajc$tjp_0;
	private static final JoinPoint.StaticPart ajc$tjp_6;
	private static final JoinPoint.StaticPart ajc$tjp_7;
	private static final JoinPoint.StaticPart ajc$tjp_8;
	private static final JoinPoint.StaticPart ajc$tjp_9;
	private static final JoinPoint.StaticPart ajc$tjp_5;

	/**
	 * Builds the outer class's descriptors once, when the class loads. Failures are rethrown
	 * through sneakyThrow, as in the nested classes.
	 */
	static 
	{
		try
		{
			Factory factory = new Factory("HeaderInfo.java", Class.forName("com.seldevia.ucf.common.transport.spi.HeaderInfo"));
			ajc$tjp_0 = factory.makeSJP("constructor-call", factory.makeConstructorSig("0--com.seldevia.ucf.common.transport.spi.HeaderInfo$SingleValue-java.lang.String:-value:--"), 24);
			ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("400-add-com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderValue-java.lang.String:-arg0:--com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderValue-"), 30);
			ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("400-getValue-com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderValue----java.lang.String-"), 56);
			ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("400-getValues-com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderValue----java.util.Iterator-"), 61);
			ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("400-getValueCount-com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderValue----int-"), 66);
			ajc$tjp_5 = factory.makeSJP("constructor-call", factory.makeConstructorSig("0--com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderIterator-java.util.Iterator:-it:--"), 71);
			ajc$tjp_6 = factory.makeSJP("method-call", factory.makeMethodSig("1-getHeaders-com.seldevia.ucf.common.transport.spi.HeaderInfo----com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderIterator-"), 79);
			ajc$tjp_7 = factory.makeSJP("method-call", factory.makeMethodSig("1-hasNext-com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderIterator----boolean-"), 80);
			ajc$tjp_8 = factory.makeSJP("method-call", factory.makeMethodSig("1-nextNameValuePair-com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderIterator----com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderNameValuePair-"), 82);
			ajc$tjp_9 = factory.makeSJP("method-call", factory.makeMethodSig("1-toString-com.seldevia.ucf.common.transport.spi.HeaderInfo$HeaderNameValuePair----java.lang.String-"), 82);
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
}
