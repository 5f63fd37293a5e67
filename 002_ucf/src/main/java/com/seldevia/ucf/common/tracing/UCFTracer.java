/*
 * Records a per-thread, indented trace of method entrances, exits, messages and exceptions, and
 * can count live instances per class. Entrance hooks raise the thread's depth, push a scope
 * element and queue an entry in the thread's trace cache. Exit hooks lower the depth, complete the
 * matching pending entry and print the cache once the oldest entry or the depth-0 call is done.
 * Every public trace hook returns at once unless the global flag is on and the thread context
 * allows tracing. init sets the global flag from configuration and stores the logger, while
 * enableTrace sets the flag directly; processObjectCreation and a daemon thread keep per-class
 * counts that dumpObjectInfo prints.
 */
package com.seldevia.ucf.common.tracing;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.configuration.IConfigurationService;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.tracing.core.Parameter;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Multithreaded tracer class (should be safe)
 * 
 */
public final class UCFTracer
{

	/**
	 * Gobal trace enabled flag
	 */
	static public boolean s_globalTraceEnabled = false;

	/**
	 * Per thread context storing all thread local information
	 */
	private static ThreadLocal s_threadContext = new ThreadLocal();

	/**
	 * Map used to store all the objects instantiated and still active
	 */
	private static Map s_objects = Collections.synchronizedMap( new HashMap() );

	/**
	 * Map used to store counts for each class instantiated and still active
	 */
	private static Map s_classes = Collections.synchronizedMap( new HashMap() );

	/**
	 * Queue used for weak reference for still active and instantiated objects
	 */
	private static ReferenceQueue s_refQueue = new ReferenceQueue();

	/**
	 * Thread that processes the weak references for still active and
	 * instantiated objects
	 */
	private static Thread s_refObjCounter = null;

	/**
	 * Map used to cache class references and class names
	 */
	private static Map s_classNameMap = new HashMap( 1001 );

	/**
	 * Set to true by enableTrace alongside the global flag.
	 */
	private static boolean s_traceEnabledProgramatically = false;

	/**
	 * Passed to every new ThreadContext and used as the threshold in
	 * appendMethod2MethodTraceCache; with the value 0, every append is at or past the threshold,
	 * so freeupStack prints the oldest cached entry right after each append.
	 */
	private static int s_stackDepth = 0;
	/**
	 * Deepest level still output; isOutputNeeded rejects any depth above it, so 99999 is kept and
	 * 100000 is dropped.
	 */
	private static int s_maximumLevel = 99999;

	/**
	 * Gates both the instance counting done when an object creating call exits and the report
	 * written by dumpObjectInfo.
	 */
	private static boolean s_reportObjectCreation = false;

	/**
	 * Only read through the getters below.
	 */
	private static boolean s_recordParameters = false;
	private static boolean s_recordReturnValue = false;

	private static boolean s_combineDMCL = false;

	// logger supplied through init
	private static ILogger s_logger;

	/**
	 * Source of indentation: getIndent slices its first level * INDENT_SIZE characters, so a level
	 * longer than this string makes substring throw.
	 */
	private static final String INDENT_PATTERN = "................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................";

	/**
	 * Indent size
	 */
	private static final int INDENT_SIZE = 1;

	/**
	 * Affects only the calling thread; its context is created on first use.
	 */
	public static void enableThreadTrace( boolean enableTrace )
	{
		getThreadContext().enableThreadTrace( enableTrace );
	}

	/**
	 * Changes the flag for every thread at once; a later init overwrites it with the configured
	 * value.
	 */
	public static void enableTrace( boolean enableTrace )
	{
		s_globalTraceEnabled = enableTrace;
		s_traceEnabledProgramatically = true;
	}

	/**
	 * Both conditions must hold: the global flag, and a thread-trace value of zero or below from
	 * the calling thread's context.
	 */
	public static boolean isEnabled()
	{
		if ( s_globalTraceEnabled )
			return getThreadContext().getEnabledThreadTrace() <= 0;

		return false;
	}

	public static boolean getRecordParameters()
	{
		return s_recordParameters;
	}

	public static boolean getRecordReturnValue()
	{
		return s_recordReturnValue;
	}

	/**
	 * Will be called for void methods
	 */
	public static void traceMethodExit( String name, int accMode,
			Class methodClass, Object called, Throwable e )
	{
		// Passes the literal 'VOID' with printReturnValue false, while the typed overloads below
		// convert their value to text and pass true.
		if ( isEnabled() )
			traceMethodExit( accMode, methodClass, e, name, "'VOID'",
					called, false );
	}

	/**
	 * Will be called for void methods
	 */
	public static void traceMethodExit( String name, String category,
			Throwable e )
	{
		if ( isEnabled() )
			traceMethodExit( name, category, e, "'VOID'", false );
	}

	/**
	 * Will be called for int methods
	 */
	public static void traceMethodExit( String name, int accMode,
			Class methodClass, Object called, Throwable e, int result )
	{
		// Each primitive overload converts with the wrapper's toString before delegating, e.g. 42
		// becomes "42", while booleans become the quoted "'true'" or "'false'".
		if ( isEnabled() )
			traceMethodExit( accMode, methodClass, e, name, Integer
					.toString( result ), called, true );
	}

	/**
	 * Will be called for int methods
	 */
	public static void traceMethodExit( String name, String category,
			Throwable e, int result )
	{
		if ( isEnabled() )
			traceMethodExit( name, category, e, Integer
					.toString( result ), true );
	}

	/**
	 * Will be called for boolean methods
	 */
	public static void traceMethodExit( String name, int accMode,
			Class methodClass, Object called, Throwable e, boolean result )
	{
		if ( isEnabled() )
			traceMethodExit( accMode, methodClass, e, name,
					result ? "'true'" : "'false'", called, true );
	}

	/**
	 * Will be called for boolean methods
	 */
	public static void traceMethodExit( String name, String category,
			Throwable e, boolean result )
	{
		if ( isEnabled() )
			traceMethodExit( name, category, e, result ? "'true'"
					: "'false'", true );
	}

	/**
	 * Will be called for double methods
	 */
	public static void traceMethodExit( String name, int accMode,
			Class methodClass, Object called, Throwable e,
			double result )
	{
		if ( isEnabled() )
			traceMethodExit( accMode, methodClass, e, name, Double
					.toString( result ), called, true );
	}

	/**
	 * Will be called for double methods
	 */
	public static void traceMethodExit( String name, String category,
			Throwable e, double result )
	{
		if ( isEnabled() )
			traceMethodExit( name, category, e, Double
					.toString( result ), true );
	}

	/**
	 * Will be called for float methods
	 */
	public static void traceMethodExit( String name, int accMode,
			Class methodClass, Object called, Throwable e, float result )
	{
		if ( isEnabled() )
			traceMethodExit( accMode, methodClass, e, name, Float
					.toString( result ), called, true );
	}

	/**
	 * Will be called for float methods
	 */
	public static void traceMethodExit( String name, String category,
			Throwable e, float result )
	{
		if ( isEnabled() )
			traceMethodExit( name, category, e, Float
					.toString( result ), true );
	}

	/**
	 * Will be called for short methods
	 */
	public static void traceMethodExit( String name, int accMode,
			Class methodClass, Object called, Throwable e, short result )
	{
		if ( isEnabled() )
			traceMethodExit( accMode, methodClass, e, name, Short
					.toString( result ), called, true );
	}

	/**
	 * Will be called for short methods
	 */
	public static void traceMethodExit( String name, String category,
			Throwable e, short result )
	{
		if ( isEnabled() )
			traceMethodExit( name, category, e, Short
					.toString( result ), true );
	}

	/**
	 * Will be called for long methods
	 */
	public static void traceMethodExit( String name, int accMode,
			Class methodClass, Object called, Throwable e, long result )
	{
		if ( isEnabled() )
			traceMethodExit( accMode, methodClass, e, name, Long
					.toString( result ), called, true );
	}

	/**
	 * Will be called for long methods
	 */
	public static void traceMethodExit( String name, String category,
			Throwable e, long result )
	{
		if ( isEnabled() )
			traceMethodExit( name, category, e, Long
					.toString( result ), true );
	}

	/**
	 * Will be called for byte methods
	 */
	public static void traceMethodExit( String name, int accMode,
			Class methodClass, Object called, Throwable e, byte result )
	{
		if ( isEnabled() )
			traceMethodExit( accMode, methodClass, e, name, Byte
					.toString( result ), called, true );
	}

	/**
	 * Will be called for byte methods
	 */
	public static void traceMethodExit( String name, String category,
			Throwable e, byte result )
	{
		if ( isEnabled() )
			traceMethodExit( name, category, e, Byte
					.toString( result ), true );
	}

	/**
	 * Will be called for char methods
	 */
	public static void traceMethodExit( String name, int accMode,
			Class methodClass, Object called, Throwable e, char result )
	{
		// A char becomes a one-character string, e.g. 'x' gives "x" without the quotes the boolean
		// overloads add.
		if ( isEnabled() )
			traceMethodExit( accMode, methodClass, e, name,
					Character.valueOf( result ).toString(), called, true );
	}

	/**
	 * Will be called for char methods
	 */
	public static void traceMethodExit( String name, String category,
			Throwable e, char result )
	{
		if ( isEnabled() )
			traceMethodExit( name, category, e, Character.valueOf(
					result ).toString(), true );
	}

	/**
	 * Will be called for Object methods
	 */
	public static void traceMethodExit( String name, int accMode,
			Class methodClass, Object called, Throwable e,
			Object result )
	{
		if ( isEnabled() )
		{
			String resAsString = null;
			// A null result stays null instead of becoming "null"; toString runs here, before the
			// delegate turns thread tracing off, and an exception it throws reaches the caller.
			if ( result != null )
				resAsString = result.toString();

			traceMethodExit( accMode, methodClass, e, name,
					resAsString, called, true );
		}
	}

	/**
	 * Will be called for Object methods
	 */
	public static void traceMethodExit( String name, String category,
			Throwable e, Object result )
	{
		if ( isEnabled() )
		{
			String resAsString = null;
			if ( result != null )
				resAsString = result.toString();

			traceMethodExit( name, category, e, resAsString, true );
		}
	}

	/**
	 * Does no isEnabled check itself; the public overloads do. The decremented depth must equal
	 * the level the matching entrance recorded, because findNonCompleteMethod pairs exit and
	 * entrance by that number.
	 */
	protected static void traceMethodExit( int type, Class methodClass,
			Throwable e, String name, String result, Object called, boolean printReturnValue )
	{
		ThreadContext context = getThreadContext();
		try
		{
			// Turned off for the duration and restored in finally, so a throw from printing or
			// counting still switches the thread's tracing back on.
			context.enableThreadTrace( false );

			int decrement = context.decrement();

			// Too-deep exits are still counted and popped; only output is skipped, so depth and
			// scope stack stay balanced with the entrance side.
			if ( isOutputNeeded( decrement ) )
				markMethodExitInTheMethodTraceCache( context, name, called, methodClass, type, decrement,
						e, result, printReturnValue );

			// bit 0x40 of the access mode marks an object creating call
			if ( s_reportObjectCreation && ( type & 0x40 ) != 0 )
				processObjectCreation( called );

			// Matches the pushScopeElement done in traceMethodEntrance.
			context.popScopeElement();
		}
		finally
		{
			context.enableThreadTrace( true );
		}
	}

	/**
	 * Category variant of the exit path; it has no instance argument and therefore does no object
	 * counting.
	 */
	protected static void traceMethodExit( String name, String category,
			Throwable e, String result, boolean printReturnValue )
	{
		ThreadContext context = getThreadContext();
		try
		{
			context.enableThreadTrace( false );

			int decrement = context.decrement();

			if ( isOutputNeeded( decrement ) )
				markMethodExitInTheMethodTraceCache( context, name, category, decrement, e, result, printReturnValue );

			context.popScopeElement();
		}
		finally
		{
			context.enableThreadTrace( true );
		}
	}

	/**
	 * Depth is raised and the scope pushed even past s_maximumLevel, so the exit side sees a
	 * balanced stack; only the cached MethodInfo is skipped.
	 */
	public static void traceMethodEntrance( String name, int accMode,
			Parameter[] parameters, Class methodClass, Object called, String returnType )
	{
		if ( isEnabled() )
		{
			ThreadContext context = getThreadContext();
			try
			{
				context.enableThreadTrace( false );

				int increment = context.increment();

				context.pushScopeElement( new ScopeStackElement( name,
						accMode, parameters, methodClass, called, returnType ) );

				if ( isOutputNeeded( increment ) )
					appendMethod2MethodTraceCache( context, new MethodInfo( 
							context, name, accMode, parameters, methodClass, called, increment, returnType ) );
			}
			finally
			{
				context.enableThreadTrace( true );
			}
		}
	}

	public static void traceMethodEntrance( String name,
			String[] parameters, String category, String returnType )
	{
		if ( isEnabled() )
		{
			ThreadContext context = getThreadContext();
			try
			{
				context.enableThreadTrace( false );

				int increment = context.increment();

				// Strings are wrapped one-to-one into Parameter objects, e.g. {"a","b"} gives two
				// Parameters; a null array stays null rather than becoming empty.
				Parameter[] params = null;
				if ( parameters != null )
				{
					params = new Parameter[ parameters.length ];
					for ( int i = 0; i < parameters.length; i++ )
						params[ i ] = new Parameter( parameters[ i ] );
				}

				context.pushScopeElement( new ScopeStackElement( name,
						params, category, returnType ) );
				if ( isOutputNeeded( increment ) )
					appendMethod2MethodTraceCache( context, new MethodInfo( 
							context, name, params, category, increment, returnType ) );
			}
			finally
			{
				context.enableThreadTrace( true );
			}
		}
	}

	/**
	 * Reads the depth without changing it, so the message is cached at the level of the innermost
	 * open method.
	 */
	public static void message( Class methodClass, Object called, String msg )
	{
		if ( isEnabled() )
		{
			ThreadContext context = getThreadContext();
			try
			{
				context.enableThreadTrace( false );

				int depth = context.getDepth();
				if ( isOutputNeeded( depth ) )
					appendMethod2MethodTraceCache( context, new MessageInfo(
							methodClass, called, depth, msg ) );
			}
			finally
			{
				context.enableThreadTrace( true );
			}
		}
	}

	public static void message( String category, String msg )
	{
		if ( isEnabled() )
		{
			ThreadContext context = getThreadContext();
			try
			{
				context.enableThreadTrace( false );

				int depth = context.getDepth();
				if ( isOutputNeeded( depth ) )
					appendMethod2MethodTraceCache( context, new MessageInfo(
							category, depth, msg ) );
			}
			finally
			{
				context.enableThreadTrace( true );
			}
		}
	}

	/**
	 * Same depth rule as message; the ExceptionInfo joins the cache in call order and prints when
	 * the cache is flushed or trimmed.
	 */
	public static void exceptionInfo( int accMode, Class methodClass,
			Object called, Throwable e, String exceptionType )
	{
		if ( isEnabled() )
		{
			ThreadContext context = getThreadContext();
			try
			{
				context.enableThreadTrace( false );

				int depth = context.getDepth();
				if ( isOutputNeeded( depth ) )
					appendMethod2MethodTraceCache( context, new ExceptionInfo(
							methodClass, called, accMode, depth, e, exceptionType ) );
			}
			finally
			{
				context.enableThreadTrace( true );
			}
		}
	}

	/**
	 * Copies the counts into a list so sorting never reorders the shared map; the printer is
	 * flushed but not closed, so the caller's stream stays open.
	 */
	public static void dumpObjectInfo( OutputStream out )
	{
		if ( !s_reportObjectCreation )
			return;

		PrintWriter printer = new PrintWriter( out );
		List sortedItems = new ArrayList( s_classes.size() + 1 );
		sortedItems.addAll( s_classes.values() );

		// woven constructor-call join point around the comparator creation
		JoinPoint point = Factory.makeJP( ajc$tjp_0, null, null );
		Comparator comparator;
		try
		{
			// The Tracing aspect's before, afterReturning and afterThrowing advice bracket the
			// anonymous comparator's construction; an error goes to afterThrowing and is then
			// rethrown.
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
					ajc$tjp_0, point );
			comparator = new Comparator()
			{
				public int compare( Object o1, Object o2 )
				{
					return ( (ObjectClassCountInfo) o1 ).getClassName()
							.compareTo( ( (ObjectClassCountInfo) o2 ).getClassName() );
				}
			};
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
					comparator, ajc$tjp_0, point );
		}
		catch ( Throwable t )
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
					t, ajc$tjp_0, point );
			throw t;
		}

		// Ascending, case-sensitive String order of class names, e.g. "a.B" before "a.C" and
		// uppercase before lowercase.
		Collections.sort( sortedItems, comparator );

		for ( Iterator itr = sortedItems.iterator(); itr.hasNext(); )
		{
			ObjectClassCountInfo info = (ObjectClassCountInfo) itr.next();
			// Active over total, e.g. "Class: x.Y    3/10" for three live instances out of ten
			// created.
			printer.println( "Class: " + info.getClassName() + "    " + info.getActiveCount() + "/"
					+ info.getTotalCount() );
		}

		printer.println( "Total: " + ObjectClassCountInfo.getAllActiveObjects() + "/"
				+ ObjectClassCountInfo.getAllObjects() );
		printer.flush();
	}

	/**
	 * Any depth up to s_maximumLevel inclusive passes, negative depths included.
	 */
	private static boolean isOutputNeeded( int depth )
	{
		if ( depth > s_maximumLevel )
			return false;

		return true;
	}

	/**
	 * With INDENT_SIZE 1, level 3 yields "..."; a negative level throws.
	 */
	protected static String getIndent( int level )
	{
		return INDENT_PATTERN.substring( 0, level * INDENT_SIZE );
	}

	/**
	 * One context per thread, created lazily; no lock is needed because a ThreadLocal value is
	 * only seen by its own thread.
	 */
	private static ThreadContext getThreadContext()
	{
		ThreadContext context = (ThreadContext) s_threadContext.get();
		if ( context == null )
		{
			context = new ThreadContext( s_stackDepth );
			s_threadContext.set( context );
		}

		return context;
	}

	/**
	 * Entries are appended in call order; once the list reaches s_stackDepth entries, freeupStack
	 * prints and drops the oldest.
	 */
	private static void appendMethod2MethodTraceCache( ThreadContext context,
			ITraceInfo mi )
	{
		List list = context.getMethodTraceCache();
		
		list.add( mi );
		if ( list.size() >= s_stackDepth )
			freeupStack( context, list );
	}

	/**
	 * Completes the pending entry in place; when freeupStack has already printed and removed it, a
	 * fresh MethodInfo with null parameters is built and its exit printed at once.
	 */
	private static void markMethodExitInTheMethodTraceCache( ThreadContext context, String name,
			Object current, Class methodClass, int accMode, int depth,
			Throwable exception, String callResults, boolean printCallResults )
	{
		List list = context.getMethodTraceCache();
		
		MethodInfo method = findNonCompleteMethod( list, depth );
		if ( method == null )
		{
			method = new MethodInfo( context, name, accMode, null, methodClass, current,
					depth, null );
			method.setResult( callResults );
			method.setException( exception );
			method.setPrintReturnValue( printCallResults );
			method.printMethodExit( context );
		}
		else
		{
			method.setResult( callResults );
			method.setException( exception );
			method.setPrintReturnValue( printCallResults );

			// When the completed entry is the oldest in the cache, it and everything after it
			// print in order and the cache empties.
			if ( list.get( 0 ) == method )
				flushMethodTraceCache( context );
		}

		// A depth of 0 forces a full flush whatever the branch above did.
		if ( depth == 0 )
			flushMethodTraceCache( context );
	}

	/**
	 * Category twin of the method above, with the same matching and flushing rules.
	 */
	private static void markMethodExitInTheMethodTraceCache( ThreadContext context, String name,
			String category, int depth, Throwable exception,
			String callResults, boolean printCallResults )
	{
		List list = context.getMethodTraceCache();
		
		MethodInfo method = findNonCompleteMethod( list, depth );
		if ( method == null )
		{
			method = new MethodInfo( context, name, null, category, depth, null );
			method.setResult( callResults );
			method.setException( exception );
			method.setPrintReturnValue( printCallResults );
			method.printMethodExit( context );
		}
		else
		{
			method.setResult( callResults );
			method.setException( exception );
			method.setPrintReturnValue( printCallResults );

			if ( list.get( 0 ) == method )
				flushMethodTraceCache( context );
		}

		if ( depth == 0 )
			flushMethodTraceCache( context );
	}

	/**
	 * Prints in list order, then clears; an empty cache prints nothing.
	 */
	protected static void flushMethodTraceCache( ThreadContext context )
	{
		List list = context.getMethodTraceCache();
		
		for ( Iterator itr = list.iterator(); itr.hasNext(); )
			( (ITraceInfo)itr.next() ).print( context );
		
		list.clear();
	}

	/**
	 * Needs a non-empty cache, as get(0) throws otherwise; appendMethod2MethodTraceCache always
	 * adds before calling. If the new head is already complete, the whole remainder is flushed.
	 */
	private static void freeupStack( ThreadContext context, List cache )
	{
		ITraceInfo method = (ITraceInfo) cache.get( 0 );
		method.print( context );
		cache.remove( 0 );

		if ( cache.size() > 0 )
		{
			method = (ITraceInfo) cache.get( 0 );
			if ( method.isComplete() )
				flushMethodTraceCache( context );
		}
	}

	/**
	 * Searches newest to oldest, so with two open entries at level 2 the later one is returned,
	 * cast to MethodInfo; null when nothing matches.
	 */
	private static MethodInfo findNonCompleteMethod( List cache, int level )
	{
		for ( int i = cache.size() - 1; i >= 0; i-- )
		{
			ITraceInfo method = (ITraceInfo) cache.get( i );
			if ( method.getLevel() == level && method.isComplete() == false )
				return (MethodInfo) method;
		}

		return null;
	}

	/**
	 * Clears any earlier registration found under this key from that class's counts, then adds one
	 * to the class count and registers a weak reference whose collection later lowers it.
	 */
	private static void processObjectCreation( Object current )
	{
		// first check if this object
		// was already reported
		String oc = (String) s_objects.get( current );
		if ( oc != null )
		{
			ObjectClassCountInfo info = (ObjectClassCountInfo) s_classes
					.get( oc );
			info.clearObject();
		}

		// get the object's class name
		String className = current.getClass().getName();
		// Counts are keyed by Class.getName(), so classes of the same name from different class
		// loaders share one counter.
		ObjectClassCountInfo info = (ObjectClassCountInfo) s_classes
				.get( className );

		// if this is the first time we
		// are processing this class name,
		// create a container for the counts
		if ( info == null )
		{
			info = new ObjectClassCountInfo( className );
			s_classes.put( className, info );
		}

		info.newObject();
		// The weak reference does not keep the instance alive; once it is collected, the reference
		// is queued on s_refQueue for the counter thread.
		s_objects.put( new WeakReference( current, s_refQueue ), className );

		startRefObjCounterThread();
	}

	private static void startRefObjCounterThread()
	{
		// Returns when a counter thread already exists; otherwise one is created, marked daemon
		// and started.
		if ( s_refObjCounter != null )
			return;

		// woven constructor-call join point around the thread creation
		JoinPoint point = Factory.makeJP( ajc$tjp_1, null, null );
		Thread counter;
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
					ajc$tjp_1, point );
			counter = new Thread()
			{
				public void run()
				{
					try
					{
						while ( true )
						{
							// remove blocks until the collector queues a reference; the matching
							// map entry yields the class name whose active count is lowered.
							Reference ref = s_refQueue.remove();
							// get the class name
							String oc = (String) s_objects.remove( ref );
							// for the given class name
							ObjectClassCountInfo info = (ObjectClassCountInfo) s_classes
									.get( oc );
							// destroy the object
							info.destroyObject();
						}
					}
					catch ( InterruptedException e )
					{
						// Either catch ends run after printing the stack trace; s_refObjCounter
						// stays set, so startRefObjCounterThread does not start another.
						e.printStackTrace();
					}
					catch ( Throwable e )
					{
						e.printStackTrace();
					}
				}
			};
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
					counter, ajc$tjp_1, point );
		}
		catch ( Throwable t )
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
					t, ajc$tjp_1, point );
			throw t;
		}

		s_refObjCounter = counter;
		// Must precede start, since Thread.setDaemon throws on a started thread; a daemon also
		// lets the JVM exit while it waits on the queue.
		s_refObjCounter.setDaemon( true );
		s_refObjCounter.start();
	}

	/**
	 * Synchronized because s_classNameMap is a plain HashMap shared by all threads; the first call
	 * per Class stores getName and later calls return the cached string.
	 */
	public static synchronized String getMethodClassName( Class classObj )
	{
		String result = (String) s_classNameMap.get( classObj );
		if ( result == null )
		{
			result = classObj.getName();
			s_classNameMap.put( classObj, result );
		}
		return result;
	}

	protected static ILogger getLogger()
	{
		// Null until init has run.
		return s_logger;
	}

	/**
	 * Reads "tracing.enabled" from the "com.seldevia.ucf" configuration. Boolean.valueOf returns
	 * false for null or any text other than "true", ignoring case. This replaces any earlier value
	 * set through enableTrace.
	 */
	public static void init( IConfigurationService serv, ILogger logger )
	{
		final String TRACER_CHANNEL_NAME = "com.seldevia.ucf";
		JoinPoint configPoint = Factory.makeJP( ajc$tjp_2, null, serv, TRACER_CHANNEL_NAME );
		IConfiguration config;
		// Advice brackets the getConfiguration call; a failure reaches afterThrowing and is
		// rethrown, leaving the flag and logger unchanged.
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
					ajc$tjp_2, configPoint );
			config = serv.getConfiguration( TRACER_CHANNEL_NAME );
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
					config, ajc$tjp_2, configPoint );
		}
		catch ( Throwable t )
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
					t, ajc$tjp_2, configPoint );
			throw t;
		}

		final String TRACER_ENABLED_OPTION = "tracing.enabled";
		JoinPoint optionPoint = Factory.makeJP( ajc$tjp_3, null, config, TRACER_ENABLED_OPTION );
		String enabled;
		try
		{
			Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(
					ajc$tjp_3, optionPoint );
			enabled = config.getOptionValue( TRACER_ENABLED_OPTION );
			Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(
					enabled, ajc$tjp_3, optionPoint );
		}
		catch ( Throwable t )
		{
			Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(
					t, ajc$tjp_3, optionPoint );
			throw t;
		}

		s_globalTraceEnabled = Boolean.valueOf( enabled ).booleanValue();

		// Stored last, so a configuration failure above keeps any earlier logger.
		s_logger = logger;
	}

	/**
	 * Static join point descriptors, built once in the static block and passed to Factory.makeJP
	 * and the Tracing aspect's advice.
	 */
	private static final JoinPoint.StaticPart ajc$tjp_0;
	private static final JoinPoint.StaticPart ajc$tjp_1;
	private static final JoinPoint.StaticPart ajc$tjp_2;
	private static final JoinPoint.StaticPart ajc$tjp_3;

	// AspectJ join point descriptors for the woven calls
	static
	{
		try
		{
			// Class.forName names this class itself; a ClassNotFoundException is wrapped in
			// ExceptionInInitializerError, which fails initialization of the class.
			Factory factory = new Factory( "UCFTracer.java", Class
					.forName( "com.seldevia.ucf.common.tracing.UCFTracer" ) );
			ajc$tjp_0 = factory
					.makeSJP(
							"constructor-call",
							factory
									.makeConstructorSig( "0--com.seldevia.ucf.common.tracing.UCFTracer$1----" ),
							486 );
			ajc$tjp_1 = factory
					.makeSJP(
							"constructor-call",
							factory
									.makeConstructorSig( "0--com.seldevia.ucf.common.tracing.UCFTracer$2----" ),
							686 );
			ajc$tjp_2 = factory
					.makeSJP(
							"method-call",
							factory
									.makeMethodSig( "601-getConfiguration-com.seldevia.ucf.common.configuration.IConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-" ),
							737 );
			ajc$tjp_3 = factory
					.makeSJP(
							"method-call",
							factory
									.makeMethodSig( "601-getOptionValue-com.seldevia.ucf.common.configuration.IConfiguration-java.lang.String:-arg0:--java.lang.String-" ),
							739 );
		}
		catch ( ClassNotFoundException e )
		{
			throw new ExceptionInInitializerError( e );
		}
	}

}
