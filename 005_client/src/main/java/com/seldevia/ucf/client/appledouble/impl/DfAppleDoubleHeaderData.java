/*
 * Builds, reads and writes the fixed header that comes before the entry data: two ints, four
 * filler ints, a short count, then one 12-byte descriptor per entry. The boolean constructor lays
 * out a six- or two-entry table with precomputed offsets. The file constructor parses the same
 * bytes back in the order both write methods emit them. Each descriptor creation, write and length
 * update goes through a private helper that reports before, after-returning and after-throwing
 * events to the Tracing aspect. The resource-fork entry starts with length zero, and its real
 * length reaches the output only if updateResourceForkDescriptor runs before write.
 */
package com.seldevia.ucf.client.appledouble.impl;

import com.seldevia.ucf.aspects.Tracing;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DfAppleDoubleHeaderData
{
	private int m_magicNumber;
	private int m_version;
	private int[] m_filler;
	/**
	 * Entry table; its length is written as the count short and decides how many 12-byte entries
	 * follow the fixed header.
	 */
	private DfEntryDescriptor[] m_descriptors;
	/**
	 * True for the six-entry layout; updateResourceForkDescriptor uses it to choose which index
	 * holds the resource-fork entry.
	 */
	private boolean m_OS9;
	
	/**
	 * One static join-point description per traced call site; each helper call passes the one for
	 * its own site.
	 */
	private static final JoinPoint.StaticPart tracePoint0;
    private static final JoinPoint.StaticPart tracePoint1;
    private static final JoinPoint.StaticPart tracePoint2;
    private static final JoinPoint.StaticPart tracePoint3;
    private static final JoinPoint.StaticPart tracePoint4;
    private static final JoinPoint.StaticPart tracePoint5;
    private static final JoinPoint.StaticPart tracePoint6;
    private static final JoinPoint.StaticPart tracePoint7;
    private static final JoinPoint.StaticPart tracePoint8;
    private static final JoinPoint.StaticPart tracePoint9;
    private static final JoinPoint.StaticPart tracePoint10;
    private static final JoinPoint.StaticPart tracePoint11;
    private static final JoinPoint.StaticPart tracePoint12;

	/**
	 * Builds every join-point description once, at class load; any failure goes out through
	 * rethrow, so the class cannot initialize.
	 */
	static
	{
		try
		{
			Factory tmpFactory_;
			tmpFactory_ = new Factory("DfAppleDoubleHeaderData.java", Class.forName("com.seldevia.ucf.client.appledouble.impl.DfAppleDoubleHeaderData")); 

			tracePoint0 = tmpFactory_.makeSJP("constructor-call", 
					tmpFactory_.makeConstructorSig("0--com.seldevia.ucf.client.appledouble.impl.DfEntryDescriptor-int:int:int:-entryID:offset:dataLength:--"), 53);
	        tracePoint1 = tmpFactory_.makeSJP("constructor-call", 
					tmpFactory_.makeConstructorSig("0--com.seldevia.ucf.client.appledouble.impl.DfEntryDescriptor-int:int:int:-entryID:offset:dataLength:--"), 56);
	        tracePoint10 = tmpFactory_.makeSJP("method-call", 
					tmpFactory_.makeMethodSig("1-write-com.seldevia.ucf.client.appledouble.impl.DfEntryDescriptor-java.io.DataOutputStream:-dos:-java.io.IOException:-void-"), 140);
	        tracePoint11 = tmpFactory_.makeSJP("method-call", 
					tmpFactory_.makeMethodSig("1-setDataLength-com.seldevia.ucf.client.appledouble.impl.DfEntryDescriptor-int:-length:--void-"), 164);
	        tracePoint12 = tmpFactory_.makeSJP("method-call", 
					tmpFactory_.makeMethodSig("1-setDataLength-com.seldevia.ucf.client.appledouble.impl.DfEntryDescriptor-int:-length:--void-"), 168);
	        tracePoint2 = tmpFactory_.makeSJP("constructor-call", 
					tmpFactory_.makeConstructorSig("0--com.seldevia.ucf.client.appledouble.impl.DfEntryDescriptor-int:int:int:-entryID:offset:dataLength:--"), 60);
	        tracePoint3 = tmpFactory_.makeSJP("constructor-call", 
					tmpFactory_.makeConstructorSig("0--com.seldevia.ucf.client.appledouble.impl.DfEntryDescriptor-int:int:int:-entryID:offset:dataLength:--"), 63);
	        tracePoint4 = tmpFactory_.makeSJP("constructor-call", 
					tmpFactory_.makeConstructorSig("0--com.seldevia.ucf.client.appledouble.impl.DfEntryDescriptor-int:int:int:-entryID:offset:dataLength:--"), 66);
	        tracePoint5 = tmpFactory_.makeSJP("constructor-call", 
					tmpFactory_.makeConstructorSig("0--com.seldevia.ucf.client.appledouble.impl.DfEntryDescriptor-int:int:int:-entryID:offset:dataLength:--"), 69);
	        tracePoint6 = tmpFactory_.makeSJP("constructor-call", 
					tmpFactory_.makeConstructorSig("0--com.seldevia.ucf.client.appledouble.impl.DfEntryDescriptor-int:int:int:-entryID:offset:dataLength:--"), 78);
	        tracePoint7 = tmpFactory_.makeSJP("constructor-call", 
					tmpFactory_.makeConstructorSig("0--com.seldevia.ucf.client.appledouble.impl.DfEntryDescriptor-int:int:int:-entryID:offset:dataLength:--"), 81);
	        tracePoint8 = tmpFactory_.makeSJP("constructor-call", 
					tmpFactory_.makeConstructorSig("0--com.seldevia.ucf.client.appledouble.impl.DfEntryDescriptor-java.io.RandomAccessFile:-raf:-java.io.IOException:-"), 102);
	        tracePoint9 = tmpFactory_.makeSJP("method-call", 
					tmpFactory_.makeMethodSig("1-write-com.seldevia.ucf.client.appledouble.impl.DfEntryDescriptor-java.io.RandomAccessFile:-raf:-java.io.IOException:-void-"), 121);  
		}
		catch(Throwable initFailure) { throw rethrow(initFailure); }
	}

	/**
	 * Creates a new header for writing; data offsets start after the header and the whole
	 * descriptor table, and each entry begins where the previous one ends.
	 */
	DfAppleDoubleHeaderData(boolean OS9)
	{
		m_OS9 = OS9;
		// Fixed constants here, whereas the file constructor keeps whatever the file holds.
		m_magicNumber = DfAppleDoubleHeaderConstants.s_magicNumber;
		m_version = DfAppleDoubleHeaderConstants.s_versionNumber;
		
		m_filler = new int[4];
		for(int i=0; i<m_filler.length; i++)
		{
			m_filler[i] = 0;
		}
		
		if(m_OS9)
		{
			m_descriptors = new DfEntryDescriptor[6];
			
			// Data starts after 26 header bytes plus 6 entries of 12 bytes: 26 + 72 = 98.
			int offset = DfAppleDoubleHeaderConstants.s_headerSize +
					DfAppleDoubleHeaderConstants.s_descriptorEntryLength * m_descriptors.length;
			
			// filename
			m_descriptors[0] = createDescriptor(tracePoint0,
					DfEntryDescriptorID.s_filenameID, offset, DfAppleDoubleHeaderConstants.s_filenameLength);
			// The filename fills 98 to 130, so the comment entry starts at 130.
			offset += DfAppleDoubleHeaderConstants.s_filenameLength;
			
			// comment
			m_descriptors[1] = createDescriptor(tracePoint1,
					DfEntryDescriptorID.s_commentID, offset, DfAppleDoubleHeaderConstants.s_commentLength);
			offset += DfAppleDoubleHeaderConstants.s_commentLength;
			// The comment ends at 130 + 201 = 331; skipping one byte puts the dates entry at 332.
			offset += 1; // one unused byte
			
			// dates
			m_descriptors[2] = createDescriptor(tracePoint2,
					DfEntryDescriptorID.s_datesID, offset, DfAppleDoubleHeaderConstants.s_datesLength);
			// Dates fill 332 to 348, so the finder entry starts at 348.
			offset += DfAppleDoubleHeaderConstants.s_datesLength;
			
			// finder
			m_descriptors[3] = createDescriptor(tracePoint3,
					DfEntryDescriptorID.s_finderID, offset, DfAppleDoubleHeaderConstants.s_finderLength);
			offset += DfAppleDoubleHeaderConstants.s_finderLength;
			
			// file attribs
			m_descriptors[4] = createDescriptor(tracePoint4,
					DfEntryDescriptorID.s_fileAttribsID, offset, DfAppleDoubleHeaderConstants.s_fileAttribsLength);
			// Finder info fills 348 to 380 and the attributes 380 to 384, so the resource fork
			// starts at 384, after all fixed blocks, with length zero.
			offset += DfAppleDoubleHeaderConstants.s_fileAttribsLength;
			
			// resource fork
			m_descriptors[5] = createDescriptor(tracePoint5,
					DfEntryDescriptorID.s_resourceForkID, offset, 0);
		}
		else
		{
			m_descriptors = new DfEntryDescriptor[2];
			
			// Two-entry layout: data starts at 26 + 2 * 12 = 50; finder info fills 50 to 82 and
			// the resource fork starts at 82 with length zero.
			int offset = DfAppleDoubleHeaderConstants.s_headerSize +
					DfAppleDoubleHeaderConstants.s_descriptorEntryLength * m_descriptors.length;
			
			// finder
			m_descriptors[0] = createDescriptor(tracePoint6,
					DfEntryDescriptorID.s_finderID, offset, DfAppleDoubleHeaderConstants.s_finderLength);
			offset += DfAppleDoubleHeaderConstants.s_finderLength;
			
			// resource fork
			m_descriptors[1] = createDescriptor(tracePoint7,
					DfEntryDescriptorID.s_resourceForkID, offset, 0);
		}
	}

    /**
     * Parses a header from the file's current position, in the exact order write emits it, so the
     * caller must position the file at the header start; the filler is kept as read.
     */
    DfAppleDoubleHeaderData(RandomAccessFile raf) throws IOException{
	    m_magicNumber = raf.readInt();
	    m_version = raf.readInt();
			
	    m_filler = new int[4];
	    for(int i=0; i<m_filler.length; i++){
	        m_filler[i] = raf.readInt();
	    }
			
	    // The count is a signed 16-bit value; a negative one makes the array allocation throw
	    // NegativeArraySizeException.
	    short count = raf.readShort();
	    m_descriptors = new DfEntryDescriptor[count];
	    // The layout is inferred from the count alone: six means the six-entry layout, and any
	    // other count is treated as the two-entry one.
	    m_OS9 = (count == 6);
			
	    for(int i=0; i<count; i++)
	    {
	        m_descriptors[i] = createDescriptor(tracePoint8, raf);
	    }
	} 
	    
    /**
     * Emits the fixed header and then every descriptor in array order at the file's current
     * position, 26 + 12 * count bytes, for example 98 for six entries; no entry data is written.
     */
    public void write(RandomAccessFile raf) throws IOException
    {
	    raf.writeInt(m_magicNumber);
	    raf.writeInt(m_version);
			
	    for(int i=0; i<m_filler.length; i++)
	    {
	        raf.writeInt(m_filler[i]);
	    }
			
	    // writeShort keeps only the low 16 bits of the array length.
	    raf.writeShort(m_descriptors.length);
	    for(int i=0; i<m_descriptors.length; i++)
	    {
	    	DfEntryDescriptor elementDescriptor = m_descriptors[i];
	    	RandomAccessFile randomFile = raf;
	    	
	    	writeDescriptor(tracePoint9, elementDescriptor, randomFile);
	    }
    }

    /**
     * Same byte sequence as the file variant, sent to a stream; both must stay in step with the
     * reading constructor.
     */
    public void write(DataOutputStream dos) throws IOException
    {
	    dos.writeInt(m_magicNumber);
	    dos.writeInt(m_version);
			
	    for(int i=0; i<m_filler.length; i++){
	        dos.writeInt(m_filler[i]);
	    }
			
	    dos.writeShort(m_descriptors.length);
	    for(int i=0; i<m_descriptors.length; i++)
	    {
	    	DfEntryDescriptor elementDescriptor = m_descriptors[i];
	    	DataOutputStream dos1 = dos;
	    	
	    	writeDescriptor(tracePoint10, elementDescriptor, dos1);
	    }
    }
		
    public int getMagicNumber(){
        return m_magicNumber;
	}
		
    public int getVersion(){
	    return m_version;
	}
	    
    /**
     * Returns the internal array itself, so changes to its descriptors alter what the next write
     * emits.
     */
    public DfEntryDescriptor[] getDescriptors(){
	    return m_descriptors;
	}
		
    /**
     * Sets the resource-fork entry's length to rfData's byte count, so rfData must not be null; no
     * other entry moves, because the fork is the last block in both built layouts.
     */
    public void updateResourceForkDescriptor(byte[] rfData)
    {
	    if(m_OS9){
	        // In the six-entry layout the fork is the last of six descriptors.
	        DfEntryDescriptor elementDescriptor = m_descriptors[5];
	        int length = rfData.length;
	        
	        setDescriptorLength(tracePoint11, elementDescriptor, length);
	    }
	    else{
		// rf is last descriptor.
	        DfEntryDescriptor elementDescriptor = m_descriptors[1];
	        int length = rfData.length;
	        
	        setDescriptorLength(tracePoint12, elementDescriptor, length);
	    }
    }

    // Creates a descriptor, reporting the constructor call to the tracing aspect
    private DfEntryDescriptor createDescriptor(JoinPoint.StaticPart part, int entryID, int offset, int dataLength)
    {
	    Object[] args = new Object[3];
	    args[0] = Conversions.intObject(entryID);
	    args[1] = Conversions.intObject(offset);
	    args[2] = Conversions.intObject(dataLength);
	    // The join point records this header as the caller, a null target because a constructor is
	    // being called, and the three boxed arguments.
	    JoinPoint point = Factory.makeJP(part, this, null, args);
	    try
	    {
	        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(part, point);
	        DfEntryDescriptor descriptor = new DfEntryDescriptor(entryID, offset, dataLength);
	        // The after-returning advice receives the new descriptor; on any Throwable the
	        // after-throwing advice runs and the same exception propagates unchanged.
	        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(descriptor, part, point);
	        return descriptor;
	    }
	    catch(Throwable e)
	    {
	        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, part, point);
	        throw e;
	    }
    }

    // Reads a descriptor, reporting the constructor call to the tracing aspect
    private DfEntryDescriptor createDescriptor(JoinPoint.StaticPart part, RandomAccessFile raf) throws IOException
    {
	    // Here the file is the single argument, and the descriptor reads its 12 bytes from the
	    // file's current position.
	    JoinPoint point = Factory.makeJP(part, this, null, raf);
	    try
	    {
	        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(part, point);
	        DfEntryDescriptor descriptor = new DfEntryDescriptor(raf);
	        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(descriptor, part, point);
	        return descriptor;
	    }
	    catch(Throwable e)
	    {
	        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, part, point);
	        throw e;
	    }
    }

    // Writes a descriptor, reporting the call to the tracing aspect
    private void writeDescriptor(JoinPoint.StaticPart part, DfEntryDescriptor descriptor, RandomAccessFile raf) throws IOException
    {
	    // The descriptor is the join point's target and the file its argument; after-returning
	    // gets null because write returns nothing.
	    JoinPoint point = Factory.makeJP(part, this, descriptor, raf);
	    try
	    {
	        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(part, point);
	        descriptor.write(raf);
	        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, part, point);
	    }
	    catch(Throwable e)
	    {
	        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, part, point);
	        throw e;
	    }
    }

    // Writes a descriptor, reporting the call to the tracing aspect
    private void writeDescriptor(JoinPoint.StaticPart part, DfEntryDescriptor descriptor, DataOutputStream dos) throws IOException
    {
	    // The descriptor's 12 bytes go to dos between the before and after advice.
	    JoinPoint point = Factory.makeJP(part, this, descriptor, dos);
	    try
	    {
	        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(part, point);
	        descriptor.write(dos);
	        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, part, point);
	    }
	    catch(Throwable e)
	    {
	        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, part, point);
	        throw e;
	    }
    }

    // Sets a descriptor's data length, reporting the call to the tracing aspect
    private void setDescriptorLength(JoinPoint.StaticPart part, DfEntryDescriptor descriptor, int length)
    {
	    // The new length, boxed, is the only argument, and the descriptor is the target.
	    JoinPoint point = Factory.makeJP(part, this, descriptor, Conversions.intObject(length));
	    try
	    {
	        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(part, point);
	        descriptor.setDataLength(length);
	        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, part, point);
	    }
	    catch(Throwable e)
	    {
	        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, part, point);
	        throw e;
	    }
    }
    
    /**
     * Rethrows any Throwable, checked ones included, without declaring it, because the cast to the
     * type parameter is unchecked. It never returns normally, and its RuntimeException return type
     * lets the static block write throw rethrow(...), which ends the catch path so the final
     * fields count as assigned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable) throws T
    {
      throw (T) paramThrowable;
    }
}
