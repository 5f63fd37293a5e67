/*
 * Keeps one named configuration as a table of case-insensitive option names, each mapped to an
 * insertion-ordered set of distinct string values, plus a set of option names marked
 * non-persistent. Option names are lower-cased on every local lookup and store, so "Port" and
 * "port" share one entry. The methods that change values or persistence run synchronized on the
 * instance. They update local state first and then, when a ConfigurationRecorder is set, forward
 * the same change to it, bracketing each recorder call with the Tracing aspect's before,
 * after-returning and after-throwing advice. Package-private accessors let code in the same
 * package swap the table or the recorder.
 */
package com.seldevia.ucf.common.configuration.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.configuration.IConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class Configuration implements IConfiguration {
	/**
	 * The option map is a synchronizedMap over a LinkedHashMap, so names come back in the order
	 * they were first added; the version stays null until setConfigVersion is called.
	 */
	Configuration(String name, ConfigurationRecorder recorder) {
		m_name = name;
		m_optionTable = Collections.synchronizedMap(new LinkedHashMap(7));
		m_nonPersistentOptionNames = new HashSet();
		m_recorder = recorder;
		m_configVersion = null;
	}

	public String getName() {
		return m_name;
	}

	public int getOptionValueCount(String option) {
		// An unknown option gives 0, and so does an option whose values were all deleted, because
		// its empty set remains in the table.
		Set values = (Set) m_optionTable.get(option.toLowerCase());
		return values != null ? values.size() : 0;
	}

	public String getOptionValue(String option) {
		// The set is fetched before the map's own lock is taken; that lock then covers the
		// emptiness check and the read of the first value. The result is the earliest-added value
		// still present, or null for an unknown option or an empty set.
		Set values = (Set) m_optionTable.get(option.toLowerCase());
		synchronized (m_optionTable) {
			if (values == null || values.size() == 0) {
				return null;
			}
			return (String) values.iterator().next();
		}
	}

	public synchronized Iterator getOptionValues(String option) {
		// The cast assumes every value set is a LinkedHashSet: addOptionValue always creates one,
		// and a table passed to setOptionTable must keep to this. The clone gives the caller a
		// snapshot that later adds and deletes do not affect, and the unmodifiable wrapper makes
		// the iterator's remove throw UnsupportedOperationException.
		LinkedHashSet values = (LinkedHashSet) m_optionTable.get(option.toLowerCase());
		if (values != null && values.size() != 0) {
			values = (LinkedHashSet) values.clone();
			return Collections.unmodifiableCollection(values).iterator();
		} else {
			return Collections.EMPTY_SET.iterator();
		}
	}

	/**
	 * Adds the value under the lower-cased option, creating the LinkedHashSet on first use, and
	 * returns false for a duplicate. A null value throws NullPointerException before anything
	 * changes; a null option throws at toLowerCase.
	 */
	public synchronized boolean addOptionValue(String option, String value) {
				option = option.toLowerCase();
				if (value == null) {
					throw new NullPointerException();
				} else {

					Set values = (Set) m_optionTable.get(option);
					boolean isAdded;
					if (values == null) {
						values = new LinkedHashSet();
						m_optionTable.put(option, values);
					}
					isAdded = values.add(value);
					// The recorder is told even when the value was already present, and it gets
					// the lower-cased name. If the recorder throws, the local add has already
					// happened and stays, and the exception reaches the caller after the aspect
					// has seen it.
					if (this.m_recorder != null) {
						ConfigurationRecorder recorder = m_recorder;
						String configName = m_name;
						JoinPoint joinPoint = Factory.makeJP(jpAddOptionValue, this, recorder,
								new Object[] { configName, option, value });
						try {
							Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpAddOptionValue, joinPoint);
							recorder.addOptionValue(configName, option, value);
							Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
									(Object) null, jpAddOptionValue, joinPoint);
						} catch (Throwable ex) {
							Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
									ex, jpAddOptionValue, joinPoint);
							throw ex;
						}
					}
					return isAdded;
				}
	}

	/**
	 * For an unknown option this returns false without contacting the recorder; otherwise the
	 * recorder is told even if the value was absent. Removing the last value leaves an empty set,
	 * so the option still counts in getOptionCount and still appears in getOptionNames.
	 */
	public synchronized boolean deleteOptionValue(String option,
			String value) {
		option = option.toLowerCase();
		Set values = (Set) m_optionTable.get(option);
		if (values == null) {
			return false;
		}
		boolean isRemoved = values.remove(value);
		if (this.m_recorder != null) {
			ConfigurationRecorder recorder = m_recorder;
			String configName = m_name;
			JoinPoint joinPoint = Factory.makeJP(jpDeleteOptionValue, this, recorder,
					new Object[] { configName, option, value });
			try {
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpDeleteOptionValue, joinPoint);
				recorder.deleteOptionValue(configName, option, value);
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
						(Object) null, jpDeleteOptionValue, joinPoint);
			} catch (Throwable ex) {
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
						ex, jpDeleteOptionValue, joinPoint);
				throw ex;
			}
		}
		return isRemoved;
	}

	/**
	 * Drops the whole value set and any non-persistent mark. The recorder is told only when the
	 * option existed, and the return value reports whether it did.
	 */
	public synchronized boolean deleteOption(String option) {
				option = option.toLowerCase();
				Set values = (Set) m_optionTable.remove(option);
				m_nonPersistentOptionNames.remove(option);
				if (this.m_recorder != null && values != null) {
					ConfigurationRecorder recorder = m_recorder;
					String configName = m_name;
					JoinPoint joinPoint = Factory.makeJP(jpDeleteOption, this, recorder, configName, option);
					try {
						Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpDeleteOption, joinPoint);
						recorder.deleteOption(configName, option);
						Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
								(Object) null, jpDeleteOption, joinPoint);
					} catch (Throwable ex) {
						Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
								ex, jpDeleteOption, joinPoint);
						throw ex;
					}
				}
				return values != null;
	}

	public int getOptionCount() {
		return m_optionTable.size();
	}

	/**
	 * Copies the keys under the instance lock, so the returned read-only iterator is a snapshot.
	 */
	public synchronized Iterator getOptionNames() {
		ArrayList names = new ArrayList(m_optionTable.keySet());
		return Collections.unmodifiableCollection(names).iterator();
	}

	/**
	 * Persistence is the default: false adds the lower-cased name to the non-persistent set, and
	 * true removes it, even for an option with no values yet. The recorder is told on every call
	 * and receives option in its original case, unlike in the other forwarding methods.
	 */
	public synchronized void setIsOptionPersistent(String option,
			boolean persistent) {
				if (!persistent) {
					m_nonPersistentOptionNames.add(option.toLowerCase());
				} else {
					m_nonPersistentOptionNames.remove(option.toLowerCase());
				}
				if (this.m_recorder != null) {
					ConfigurationRecorder recorder = m_recorder;
					String configName = m_name;
					JoinPoint joinPoint = Factory.makeJP(jpSetIsOptionPersistent, this, recorder,
							new Object[] { configName, option, Conversions.booleanObject(persistent) });
					try {
						Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(jpSetIsOptionPersistent, joinPoint);
						recorder.setIsOptionPersistent(configName, option, persistent);
						Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
								(Object) null, jpSetIsOptionPersistent, joinPoint);
					} catch (Throwable ex) {
						Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
								ex, jpSetIsOptionPersistent, joinPoint);
						throw ex;
					}
				}
	}

	public boolean isOptionPersistent(String option) {
		// Returns true for any name never marked, including unknown options.
		return !m_nonPersistentOptionNames.contains(option.toLowerCase());
	}

	/**
	 * Returns the live map, not a copy, so callers share its contents and its lock.
	 */
	Map getOptionTable() {
		return m_optionTable;
	}

	/**
	 * Replaces the table as given, without wrapping it. Later code casts its values to Set, and
	 * getOptionValues to LinkedHashSet, and getOptionValue then synchronizes on this new map.
	 */
	void setOptionTable(Map map) {
		m_optionTable = map;
	}

	/**
	 * A null recorder stops forwarding; a recorder set later receives only changes made after that
	 * point.
	 */
	void setRecorder(ConfigurationRecorder recorder) {
		m_recorder = recorder;
	}

	public String getConfigVersion() {
		return m_configVersion;
	}

	public void setConfigVersion(String version) {
		m_configVersion = version;
	}

	// Static join points reported to the Tracing aspect
	static {
		// Builds the four StaticPart descriptors once, one for each recorder method called above,
		// and routes any failure through rethrow so that class initialization fails.
		try {
			Factory factory = new Factory("Configuration.java", Class.forName("com.seldevia.ucf.common.configuration.impl.Configuration"));
			
			jpAddOptionValue=factory.makeSJP("method-call",factory.makeMethodSig("1-addOptionValue-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder-java.lang.String:java.lang.String:java.lang.String:-configName:optionName:optionValue:--void-"), 72);
			jpDeleteOptionValue=factory.makeSJP("method-call",factory.makeMethodSig("1-deleteOptionValue-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder-java.lang.String:java.lang.String:java.lang.String:-configName:optionName:optionValue:--void-"), 87);
			jpDeleteOption=factory.makeSJP("method-call",factory.makeMethodSig("1-deleteOption-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder-java.lang.String:java.lang.String:-configName:optionName:--void-"), 100);
			jpSetIsOptionPersistent=factory.makeSJP("method-call", factory.makeMethodSig("1-setIsOptionPersistent-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder-java.lang.String:java.lang.String:boolean:-configName:optionName:isPersistent:--void-"), 121);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	private String m_name;
	/**
	 * Maps each lower-cased option name to its set of values.
	 */
	private Map m_optionTable;
	private ConfigurationRecorder m_recorder;
	/**
	 * Holds lower-cased names marked non-persistent; a name that is absent counts as persistent.
	 */
	private Set m_nonPersistentOptionNames;
	private String m_configVersion;
	private static final JoinPoint.StaticPart jpAddOptionValue;
	private static final JoinPoint.StaticPart jpDeleteOptionValue;
	private static final JoinPoint.StaticPart jpDeleteOption;
	private static final JoinPoint.StaticPart jpSetIsOptionPersistent;

	/**
	 * Throws e unchanged, whatever its type, through the unchecked cast to T; the return type only
	 * lets callers write "throw rethrow(t)".
	 */
	private static<T extends Throwable> RuntimeException rethrow( Throwable e) throws T {
		throw (T) e;
	}
}
