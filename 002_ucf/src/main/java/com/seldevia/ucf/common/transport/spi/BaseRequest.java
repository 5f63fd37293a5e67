/*
 * Holds a transport request and converts it to and from a byte stream: a command string, a version
 * string, an attachment count and an ordered list of typed parameters. A request is built from a
 * command name and filled with addParameter, or read from an InputStream in the order command,
 * version, attachment count, parameter count, then one type code plus body per parameter.
 * serialize writes a "Request" header, then the same fields, then asks each parameter to write
 * itself. Every stream call, parameter construction and internal call is bracketed by Tracing
 * before, after-returning and after-throwing advice, which sees the call and lets any failure pass
 * on unchanged.
 */
package com.seldevia.ucf.common.transport.spi;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.IRequest;
import com.seldevia.ucf.common.transport.RequestFormatException;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.impl.BooleanParameter;
import com.seldevia.ucf.common.transport.impl.IntParameter;
import com.seldevia.ucf.common.transport.impl.LongParameter;
import com.seldevia.ucf.common.transport.impl.StringParameter;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Parameters live in m_parameters in insertion order. A parameter's list index is the index
 * resetParameter uses, and the list order is the order in which serialize emits them.
 */
public class BaseRequest
    implements IRequest
{

    /**
     * Starts an outgoing request with no parameters and zero attachments. m_version keeps its
     * field default "0.0", because only the stream constructor overwrites it. command is stored
     * without a null check and later handed as is to StreamHelper.writeString by serialize.
     */
    public BaseRequest(String command)
    {
        m_command = command;
        m_parameters = new ArrayList();
        m_attachNumb = 0;
    }

    /**
     * Rebuilds a request from a stream positioned at the command field. It reads no header, so a
     * "Request" header written by serialize must already have been consumed by the caller. Fields
     * are read strictly in wire order; if the assignments below were reordered, every later field
     * would be read from the wrong bytes.
     */
    public BaseRequest(InputStream in)
        throws TransportStreamException
    {
        try
        {
            // Each traced step follows the same pattern. It builds a JoinPoint from the static
            // part and the call arguments, runs the before advice and makes the real call. It then
            // reports the result to after-returning advice, or reports any Throwable to
            // after-throwing advice and rethrows it so it still reaches the outer IOException
            // handler.
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, null, in);
            String command;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_0, joinpoint);
                // The command is the first field on the wire. A failed read here leaves every
                // field unset, but the constructor then throws, so no partly built request is
                // returned.
                command = StreamHelper.readString(in);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(command, ajc$tjp_0, joinpoint);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_0, joinpoint);
                throw throwable;
            }
            m_command = command;
            joinpoint = Factory.makeJP(ajc$tjp_1, this, null, in);
            String version;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_1, joinpoint);
                version = StreamHelper.readString(in);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(version, ajc$tjp_1, joinpoint);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_1, joinpoint);
                throw throwable;
            }
            // The version read from the stream replaces the "0.0" default, because the field
            // initializer runs before this constructor body.
            m_version = version;
            joinpoint = Factory.makeJP(ajc$tjp_2, this, null, in);
            int attachmentCount;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_2, joinpoint);
                // The attachment count is a plain int. Only the count is read here; this
                // constructor consumes no attachment data.
                attachmentCount = StreamHelper.readInt(in);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(attachmentCount), ajc$tjp_2, joinpoint);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_2, joinpoint);
                throw throwable;
            }
            m_attachNumb = attachmentCount;
            // The list is created after the header fields and before the loop, so the appends
            // below always have a list to add to.
            m_parameters = new ArrayList();
            joinpoint = Factory.makeJP(ajc$tjp_3, this, null, in);
            int paramCount;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_3, joinpoint);
                // paramCount is only a loop bound. Each pass either appends exactly one parameter
                // or throws, so after a normal return getParameterCount equals this value.
                paramCount = StreamHelper.readInt(in);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(paramCount), ajc$tjp_3, joinpoint);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_3, joinpoint);
                throw throwable;
            }
            // A count of zero, or a negative count, skips the loop and leaves an empty parameter
            // list. For a count of 3 the loop reads three type-code and body pairs and appends
            // them in stream order, so list index matches wire position.
            for(int index = 0; index < paramCount; index++)
            {
                joinpoint = Factory.makeJP(ajc$tjp_4, this, null, in);
                int paramType;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_4, joinpoint);
                    // Each parameter begins with its own int type code. The code must be read
                    // before the body because it decides which parameter class parses the bytes
                    // that follow.
                    paramType = StreamHelper.readInt(in);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(paramType), ajc$tjp_4, joinpoint);
                }
                catch(Throwable throwable)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_4, joinpoint);
                    throw throwable;
                }
                // Each known type code selects the matching parameter class, whose stream
                // constructor reads that parameter's body from the same stream. The stream is left
                // positioned at the next parameter's type code.
                if(paramType == IParameter.PARAM_TYPE_INT)
                {
                    // The list reference is taken first, but the add happens only after the traced
                    // construction returns. A parameter whose body fails to read is therefore
                    // never appended.
                    List list = m_parameters;
                    joinpoint = Factory.makeJP(ajc$tjp_5, this, null, in);
                    IntParameter intparameter;
                    try
                    {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_5, joinpoint);
                        intparameter = new IntParameter(in);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(intparameter, ajc$tjp_5, joinpoint);
                    }
                    catch(Throwable throwable)
                    {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_5, joinpoint);
                        throw throwable;
                    }
                    list.add(intparameter);
                }
                else if(paramType == IParameter.PARAM_TYPE_STRING)
                {
                    List list = m_parameters;
                    joinpoint = Factory.makeJP(ajc$tjp_6, this, null, in);
                    StringParameter stringparameter;
                    try
                    {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_6, joinpoint);
                        stringparameter = new StringParameter(in);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(stringparameter, ajc$tjp_6, joinpoint);
                    }
                    catch(Throwable throwable)
                    {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_6, joinpoint);
                        throw throwable;
                    }
                    list.add(stringparameter);
                }
                else if(paramType == IParameter.PARAM_TYPE_LONG)
                {
                    List list = m_parameters;
                    joinpoint = Factory.makeJP(ajc$tjp_7, this, null, in);
                    LongParameter longparameter;
                    try
                    {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_7, joinpoint);
                        longparameter = new LongParameter(in);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(longparameter, ajc$tjp_7, joinpoint);
                    }
                    catch(Throwable throwable)
                    {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_7, joinpoint);
                        throw throwable;
                    }
                    list.add(longparameter);
                }
                else
                {
                    // Any code other than int, string, long or boolean ends the parse with a
                    // RequestFormatException. Parameters read so far are lost with the half-built
                    // object, because the exception leaves the constructor.
                    if(paramType != IParameter.PARAM_TYPE_BOOLEAN)
                    {
                        // The exception is created through a traced constructor call, like every
                        // other construction here, and thrown only after the advice has seen it.
                        JoinPoint errorJoinpoint = Factory.makeJP(ajc$tjp_9, this, null);
                        RequestFormatException requestformatexception;
                        try
                        {
                            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_9, errorJoinpoint);
                            requestformatexception = new RequestFormatException();
                            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(requestformatexception, ajc$tjp_9, errorJoinpoint);
                        }
                        catch(Throwable throwable)
                        {
                            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_9, errorJoinpoint);
                            throw throwable;
                        }
                        throw requestformatexception;
                    }
                    // Reached only when paramType equals PARAM_TYPE_BOOLEAN, since every other
                    // unmatched code was thrown above.
                    List list = m_parameters;
                    joinpoint = Factory.makeJP(ajc$tjp_8, this, null, in);
                    BooleanParameter booleanparameter;
                    try
                    {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_8, joinpoint);
                        booleanparameter = new BooleanParameter(in);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(booleanparameter, ajc$tjp_8, joinpoint);
                    }
                    catch(Throwable throwable)
                    {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_8, joinpoint);
                        throw throwable;
                    }
                    list.add(booleanparameter);
                }
            }
        }
        catch(IOException ioexception)
        {
            // An IOException from any read, including one thrown inside a parameter's stream
            // constructor, is wrapped so callers see only TransportStreamException. The original
            // exception is passed to the wrapper's constructor.
            JoinPoint errorJoinpoint = Factory.makeJP(ajc$tjp_10, this, null, ioexception);
            TransportStreamException transportstreamexception;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_10, errorJoinpoint);
                transportstreamexception = new TransportStreamException(ioexception);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(transportstreamexception, ajc$tjp_10, errorJoinpoint);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_10, errorJoinpoint);
                throw throwable;
            }
            throw transportstreamexception;
        }
    }

    /**
     * Appends an int parameter at the end of the list. Its index is the parameter count before the
     * call; for example, the third add on a new request lands at index 2. The long, String and
     * boolean overloads below follow the same rule.
     */
    public void addParameter(int val)
    {
        List list = m_parameters;
        JoinPoint joinpoint = Factory.makeJP(ajc$tjp_11, this, null, Conversions.intObject(val));
        IntParameter intparameter;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_11, joinpoint);
            intparameter = new IntParameter(val);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(intparameter, ajc$tjp_11, joinpoint);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_11, joinpoint);
            throw throwable;
        }
        list.add(intparameter);
    }

    /**
     * Java overload resolution picks this method for long arguments such as 5L, while a plain
     * literal 5 goes to the int overload and yields an IntParameter. That choice matters because
     * resetParameter later insists on matching types.
     */
    public void addParameter(long val)
    {
        List list = m_parameters;
        JoinPoint joinpoint = Factory.makeJP(ajc$tjp_12, this, null, Conversions.longObject(val));
        LongParameter longparameter;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_12, joinpoint);
            longparameter = new LongParameter(val);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(longparameter, ajc$tjp_12, joinpoint);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_12, joinpoint);
            throw throwable;
        }
        list.add(longparameter);
    }

    /**
     * val is handed to StringParameter as is; this method does no null check of its own.
     */
    public void addParameter(String val)
    {
        List list = m_parameters;
        JoinPoint joinpoint = Factory.makeJP(ajc$tjp_13, this, null, val);
        StringParameter stringparameter;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_13, joinpoint);
            stringparameter = new StringParameter(val);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(stringparameter, ajc$tjp_13, joinpoint);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_13, joinpoint);
            throw throwable;
        }
        list.add(stringparameter);
    }

    /**
     * Appends a BooleanParameter. Any later resetParameter at this index must also pass a boolean.
     */
    public void addParameter(boolean val)
    {
        List list = m_parameters;
        JoinPoint joinpoint = Factory.makeJP(ajc$tjp_14, this, null, Conversions.booleanObject(val));
        BooleanParameter booleanparameter;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_14, joinpoint);
            booleanparameter = new BooleanParameter(val);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(booleanparameter, ajc$tjp_14, joinpoint);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_14, joinpoint);
            throw throwable;
        }
        list.add(booleanparameter);
    }

    /**
     * Replaces the parameter at index with a new int parameter through checkAndResetParameter. The
     * replacement is built first, so its construction and tracing happen even when the later check
     * rejects it.
     */
    public void resetParameter(int index, int val)
    {
        JoinPoint joinpoint = Factory.makeJP(ajc$tjp_15, this, null, Conversions.intObject(val));
        IntParameter intparameter;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_15, joinpoint);
            intparameter = new IntParameter(val);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(intparameter, ajc$tjp_15, joinpoint);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_15, joinpoint);
            throw throwable;
        }
        BaseRequest baserequest = this;
        // The join point records this instance as the call target together with the index and the
        // new parameter, so the advice sees which slot was being replaced.
        JoinPoint joinpoint1 = Factory.makeJP(ajc$tjp_16, this, baserequest, Conversions.intObject(index), intparameter);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_16, joinpoint1);
            baserequest.checkAndResetParameter(index, intparameter);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_16, joinpoint1);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_16, joinpoint1);
            throw throwable;
        }
    }

    /**
     * Resetting an index that holds an IntParameter with a long value fails with
     * UnsupportedOperationException, even when the value would fit in an int.
     */
    public void resetParameter(int index, long val)
    {
        JoinPoint joinpoint = Factory.makeJP(ajc$tjp_17, this, null, Conversions.longObject(val));
        LongParameter longparameter;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_17, joinpoint);
            longparameter = new LongParameter(val);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(longparameter, ajc$tjp_17, joinpoint);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_17, joinpoint);
            throw throwable;
        }
        BaseRequest baserequest = this;
        JoinPoint joinpoint1 = Factory.makeJP(ajc$tjp_18, this, baserequest, Conversions.intObject(index), longparameter);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_18, joinpoint1);
            baserequest.checkAndResetParameter(index, longparameter);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_18, joinpoint1);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_18, joinpoint1);
            throw throwable;
        }
    }

    /**
     * After addParameter("a") at index 0, resetParameter(0, "b") succeeds and replaces the string,
     * while resetParameter(0, true) is rejected because the types differ.
     */
    public void resetParameter(int index, String val)
    {
        JoinPoint joinpoint = Factory.makeJP(ajc$tjp_19, this, null, val);
        StringParameter stringparameter;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_19, joinpoint);
            stringparameter = new StringParameter(val);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(stringparameter, ajc$tjp_19, joinpoint);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_19, joinpoint);
            throw throwable;
        }
        BaseRequest baserequest = this;
        JoinPoint joinpoint1 = Factory.makeJP(ajc$tjp_20, this, baserequest, Conversions.intObject(index), stringparameter);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_20, joinpoint1);
            baserequest.checkAndResetParameter(index, stringparameter);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_20, joinpoint1);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_20, joinpoint1);
            throw throwable;
        }
    }

    /**
     * An index at or past getParameterCount makes the list lookup in checkAndResetParameter throw
     * IndexOutOfBoundsException before any type is compared.
     */
    public void resetParameter(int index, boolean val)
    {
        JoinPoint joinpoint = Factory.makeJP(ajc$tjp_21, this, null, Conversions.booleanObject(val));
        BooleanParameter booleanparameter;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_21, joinpoint);
            booleanparameter = new BooleanParameter(val);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(booleanparameter, ajc$tjp_21, joinpoint);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_21, joinpoint);
            throw throwable;
        }
        BaseRequest baserequest = this;
        JoinPoint joinpoint1 = Factory.makeJP(ajc$tjp_22, this, baserequest, Conversions.intObject(index), booleanparameter);
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_22, joinpoint1);
            baserequest.checkAndResetParameter(index, booleanparameter);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_22, joinpoint1);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_22, joinpoint1);
            throw throwable;
        }
    }

    public String getCommand()
    {
        return m_command;
    }

    public String getVersion()
    {
        return m_version;
    }

    public int getParameterCount()
    {
        // Reflects the current list size, so it includes parameters added or read since
        // construction. Replacements through resetParameter leave it unchanged.
        return m_parameters.size();
    }

    /**
     * Copies the references into a fresh array on each call. Reordering or clearing array slots
     * leaves the request untouched, but the parameter objects themselves are shared with the list.
     */
    public IParameter[] getParameters()
    {
        int len = m_parameters.size();
        IParameter result[] = new IParameter[len];
        for(int index = 0; index < len; index++)
            result[index] = (IParameter)m_parameters.get(index);

        return result;
    }

    /**
     * Writes the header, command, version, attachment count and parameter count, then each
     * parameter's own bytes. The fields after the header follow the order the stream constructor
     * reads. This method writes no type code before a parameter, so any type code the reader
     * expects must come from IParameter.serialize.
     */
    public void serialize(OutputStream out)
        throws TransportStreamException
    {
        try
        {
            // The fixed header marks the start of a request and is written with the same
            // writeString routine as the other string fields.
            String header = "Request";
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_23, this, null, out, header);
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_23, joinpoint);
                StreamHelper.writeString(out, header);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_23, joinpoint);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_23, joinpoint);
                throw throwable;
            }
            // Command, version and both counts are fetched through the public getters rather than
            // the fields, so each of these reads also passes through the tracing advice.
            BaseRequest baserequest = this;
            joinpoint = Factory.makeJP(ajc$tjp_24, this, baserequest);
            String command;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_24, joinpoint);
                command = baserequest.getCommand();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(command, ajc$tjp_24, joinpoint);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_24, joinpoint);
                throw throwable;
            }
            joinpoint = Factory.makeJP(ajc$tjp_25, this, null, out, command);
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_25, joinpoint);
                StreamHelper.writeString(out, command);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_25, joinpoint);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_25, joinpoint);
                throw throwable;
            }
            joinpoint = Factory.makeJP(ajc$tjp_26, this, baserequest);
            String version;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_26, joinpoint);
                version = baserequest.getVersion();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(version, ajc$tjp_26, joinpoint);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_26, joinpoint);
                throw throwable;
            }
            joinpoint = Factory.makeJP(ajc$tjp_27, this, null, out, version);
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_27, joinpoint);
                StreamHelper.writeString(out, version);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_27, joinpoint);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_27, joinpoint);
                throw throwable;
            }
            joinpoint = Factory.makeJP(ajc$tjp_28, this, baserequest);
            int attachmentCount;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_28, joinpoint);
                attachmentCount = baserequest.getAttachmentCount();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(attachmentCount), ajc$tjp_28, joinpoint);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_28, joinpoint);
                throw throwable;
            }
            joinpoint = Factory.makeJP(ajc$tjp_29, this, null, out, Conversions.intObject(attachmentCount));
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_29, joinpoint);
                // Only the attachment count goes on the wire here; this method writes no
                // attachment data.
                StreamHelper.writeInt(out, attachmentCount);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_29, joinpoint);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_29, joinpoint);
                throw throwable;
            }
            joinpoint = Factory.makeJP(ajc$tjp_30, this, baserequest);
            int paramCount;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_30, joinpoint);
                paramCount = baserequest.getParameterCount();
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(paramCount), ajc$tjp_30, joinpoint);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_30, joinpoint);
                throw throwable;
            }
            joinpoint = Factory.makeJP(ajc$tjp_31, this, null, out, Conversions.intObject(paramCount));
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_31, joinpoint);
                // The parameter count is written before any parameter, telling the reader how many
                // type-and-body pairs follow. For three parameters the reader's loop runs three
                // times.
                StreamHelper.writeInt(out, paramCount);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_31, joinpoint);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_31, joinpoint);
                throw throwable;
            }
            // The loop re-reads getParameterCount on every pass and stops when index reaches it.
            // With no parameters it breaks on the first check and writes nothing more. Parameters
            // are written in list order, starting at index 0.
            int index = 0;
            do
            {
                joinpoint = Factory.makeJP(ajc$tjp_32, this, baserequest);
                int currentCount;
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_32, joinpoint);
                    currentCount = baserequest.getParameterCount();
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(currentCount), ajc$tjp_32, joinpoint);
                }
                catch(Throwable throwable)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_32, joinpoint);
                    throw throwable;
                }
                if(index >= currentCount)
                    break;
                // The raw list element is cast to IParameter. Every add and set in this class
                // stores an IParameter subtype.
                IParameter iparameter = (IParameter)m_parameters.get(index);
                joinpoint = Factory.makeJP(ajc$tjp_33, this, iparameter, out);
                try
                {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_33, joinpoint);
                    // Each parameter writes its own encoding to the same stream. An IOException
                    // from it leaves the loop, so the remaining parameters are not written and the
                    // handlers below take over.
                    iparameter.serialize(out);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_33, joinpoint);
                }
                catch(Throwable throwable)
                {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_33, joinpoint);
                    throw throwable;
                }
                index++;
            } while(true);
        }
        catch(EOFException eofexception)
        {
            // EOFException is caught before IOException because it is a subclass. In the reverse
            // order this handler would be unreachable and the compiler would reject it. An
            // end-of-file is reported as a format problem, not a transport problem.
            JoinPoint errorJoinpoint = Factory.makeJP(ajc$tjp_34, this, null, eofexception);
            RequestFormatException requestformatexception;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_34, errorJoinpoint);
                requestformatexception = new RequestFormatException(eofexception);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(requestformatexception, ajc$tjp_34, errorJoinpoint);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_34, errorJoinpoint);
                throw throwable;
            }
            throw requestformatexception;
        }
        catch(IOException ioexception)
        {
            // Any other IOException raised while writing is wrapped in TransportStreamException,
            // matching the stream constructor.
            JoinPoint errorJoinpoint = Factory.makeJP(ajc$tjp_35, this, null, ioexception);
            TransportStreamException transportstreamexception;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_35, errorJoinpoint);
                transportstreamexception = new TransportStreamException(ioexception);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(transportstreamexception, ajc$tjp_35, errorJoinpoint);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_35, errorJoinpoint);
                throw throwable;
            }
            throw transportstreamexception;
        }
        catch(NumberFormatException numberformatexception)
        {
            // A NumberFormatException raised anywhere in the try block becomes a
            // RequestFormatException, so callers see only the two transport exception types.
            JoinPoint errorJoinpoint = Factory.makeJP(ajc$tjp_36, this, null, numberformatexception);
            RequestFormatException requestformatexception;
            try
            {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_36, errorJoinpoint);
                requestformatexception = new RequestFormatException(numberformatexception);
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(requestformatexception, ajc$tjp_36, errorJoinpoint);
            }
            catch(Throwable throwable)
            {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_36, errorJoinpoint);
                throw throwable;
            }
            throw requestformatexception;
        }
    }

    public int getAttachmentCount()
    {
        // Returns the count read from the stream, the value last given to setAttachmentCount, or 0
        // for a request made from a command.
        return m_attachNumb;
    }

    public void setAttachmentCount(int count)
    {
        // The count has no range check. serialize writes it as given, so a negative count also
        // reaches the stream.
        m_attachNumb = count;
    }

    private void checkAndResetParameter(int index, IParameter param)
    {
        // The existing parameter is looked up first. An index outside 0 to size minus one
        // therefore fails inside ArrayList.get with IndexOutOfBoundsException before any type is
        // compared.
        IParameter existingParam = (IParameter)m_parameters.get(index);
        // Types are compared by the int code each parameter reports from getType, not by Java
        // class. A replacement is accepted whenever both report the same code.
        JoinPoint joinpoint = Factory.makeJP(ajc$tjp_37, this, existingParam);
        int existingType;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_37, joinpoint);
            existingType = existingParam.getType();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(existingType), ajc$tjp_37, joinpoint);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_37, joinpoint);
            throw throwable;
        }
        joinpoint = Factory.makeJP(ajc$tjp_38, this, param);
        int newType;
        try
        {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_38, joinpoint);
            newType = param.getType();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(newType), ajc$tjp_38, joinpoint);
        }
        catch(Throwable throwable)
        {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(throwable, ajc$tjp_38, joinpoint);
            throw throwable;
        }
        // Only a parameter of the same type may replace an existing one
        if(existingType == newType)
        {
            // set keeps the list size and position, so the new parameter is serialized where the
            // old one was. For example, [int 1, string "x"] with resetParameter(0, 7) becomes [int
            // 7, string "x"].
            m_parameters.set(index, param);
            return;
        }
        // On a type mismatch the list is left unchanged and the exception goes to the
        // resetParameter caller.
        throw new UnsupportedOperationException();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
        throws T
    {
        // The cast to T is unchecked and erased, so the original throwable leaves unchanged
        // without a checked-exception declaration. The RuntimeException return type lets a caller
        // write throw sneakyThrow(...) as a statement the compiler accepts.
        throw (T)thrown;
    }

    /**
     * Requests built from a command name keep this default; the stream constructor replaces it
     * with the version read.
     */
    private String m_version = "0.0";
    private String m_command;
    /**
     * Attachment count, written by serialize as a bare int with no attachment data.
     */
    private int m_attachNumb;
    /**
     * Raw list of IParameter objects in wire order. Both constructors assign it, so it is never
     * null on a returned request.
     */
    private List m_parameters;
    /**
     * One static join-point descriptor per traced call site. Each is created once in the static
     * block and passed to Factory.makeJP and to the Tracing advice.
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;
    private static final JoinPoint.StaticPart ajc$tjp_1;
    private static final JoinPoint.StaticPart ajc$tjp_10;
    private static final JoinPoint.StaticPart ajc$tjp_11;
    private static final JoinPoint.StaticPart ajc$tjp_12;
    private static final JoinPoint.StaticPart ajc$tjp_13;
    private static final JoinPoint.StaticPart ajc$tjp_14;
    private static final JoinPoint.StaticPart ajc$tjp_15;
    private static final JoinPoint.StaticPart ajc$tjp_16;
    private static final JoinPoint.StaticPart ajc$tjp_17;
    private static final JoinPoint.StaticPart ajc$tjp_18;
    private static final JoinPoint.StaticPart ajc$tjp_19;
    private static final JoinPoint.StaticPart ajc$tjp_2;
    private static final JoinPoint.StaticPart ajc$tjp_20;
    private static final JoinPoint.StaticPart ajc$tjp_21;
    private static final JoinPoint.StaticPart ajc$tjp_22;
    private static final JoinPoint.StaticPart ajc$tjp_23;
    private static final JoinPoint.StaticPart ajc$tjp_24;
    private static final JoinPoint.StaticPart ajc$tjp_25;
    private static final JoinPoint.StaticPart ajc$tjp_26;
    private static final JoinPoint.StaticPart ajc$tjp_27;
    private static final JoinPoint.StaticPart ajc$tjp_28;
    private static final JoinPoint.StaticPart ajc$tjp_29;
    private static final JoinPoint.StaticPart ajc$tjp_3;
    private static final JoinPoint.StaticPart ajc$tjp_30;
    private static final JoinPoint.StaticPart ajc$tjp_31;
    private static final JoinPoint.StaticPart ajc$tjp_32;
    private static final JoinPoint.StaticPart ajc$tjp_33;
    private static final JoinPoint.StaticPart ajc$tjp_34;
    private static final JoinPoint.StaticPart ajc$tjp_35;
    private static final JoinPoint.StaticPart ajc$tjp_36;
    private static final JoinPoint.StaticPart ajc$tjp_37;
    private static final JoinPoint.StaticPart ajc$tjp_38;
    private static final JoinPoint.StaticPart ajc$tjp_4;
    private static final JoinPoint.StaticPart ajc$tjp_5;
    private static final JoinPoint.StaticPart ajc$tjp_6;
    private static final JoinPoint.StaticPart ajc$tjp_7;
    private static final JoinPoint.StaticPart ajc$tjp_8;
    private static final JoinPoint.StaticPart ajc$tjp_9;

    /**
     * Creates each StaticPart from a Factory tied to this class. Each one describes the call kind
     * and the method or constructor signature that the advice receives. Sites that share a
     * signature still get separate fields, because they describe different call sites.
     */
    static 
    {
        try
        {
            // Class.forName loads this class by name. Any failure in this block is rethrown
            // through sneakyThrow, so class initialization fails instead of leaving the final
            // fields unset.
            Factory factory = new Factory("BaseRequest.java", Class.forName("com.seldevia.ucf.common.transport.spi.BaseRequest"));
            ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("9-readString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:-java.io.IOException:-java.lang.String-"), 34);
            ajc$tjp_1 = factory.makeSJP("method-call", factory.makeMethodSig("9-readString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:-java.io.IOException:-java.lang.String-"), 35);
            ajc$tjp_10 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportStreamException-java.lang.Throwable:-rootCause:--"), 59);
            ajc$tjp_11 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.IntParameter-int:-val:--"), 65);
            ajc$tjp_12 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.LongParameter-long:-val:--"), 70);
            ajc$tjp_13 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.StringParameter-java.lang.String:-val:--"), 75);
            ajc$tjp_14 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.BooleanParameter-boolean:-val:--"), 80);
            ajc$tjp_15 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.IntParameter-int:-val:--"), 85);
            ajc$tjp_16 = factory.makeSJP("method-call", factory.makeMethodSig("2-checkAndResetParameter-com.seldevia.ucf.common.transport.spi.BaseRequest-int:com.seldevia.ucf.common.transport.IParameter:-index:param:--void-"), 85);
            ajc$tjp_17 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.LongParameter-long:-val:--"), 90);
            ajc$tjp_18 = factory.makeSJP("method-call", factory.makeMethodSig("2-checkAndResetParameter-com.seldevia.ucf.common.transport.spi.BaseRequest-int:com.seldevia.ucf.common.transport.IParameter:-index:param:--void-"), 90);
            ajc$tjp_19 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.StringParameter-java.lang.String:-val:--"), 95);
            ajc$tjp_2 = factory.makeSJP("method-call", factory.makeMethodSig("9-readInt-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:-java.io.IOException:-int-"), 36);
            ajc$tjp_20 = factory.makeSJP("method-call", factory.makeMethodSig("2-checkAndResetParameter-com.seldevia.ucf.common.transport.spi.BaseRequest-int:com.seldevia.ucf.common.transport.IParameter:-index:param:--void-"), 95);
            ajc$tjp_21 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.BooleanParameter-boolean:-val:--"), 100);
            ajc$tjp_22 = factory.makeSJP("method-call", factory.makeMethodSig("2-checkAndResetParameter-com.seldevia.ucf.common.transport.spi.BaseRequest-int:com.seldevia.ucf.common.transport.IParameter:-index:param:--void-"), 100);
            ajc$tjp_23 = factory.makeSJP("method-call", factory.makeMethodSig("9-writeString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:java.lang.String:-out:value:-java.io.IOException:-void-"), 133);
            ajc$tjp_24 = factory.makeSJP("method-call", factory.makeMethodSig("1-getCommand-com.seldevia.ucf.common.transport.spi.BaseRequest----java.lang.String-"), 134);
            ajc$tjp_25 = factory.makeSJP("method-call", factory.makeMethodSig("9-writeString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:java.lang.String:-out:value:-java.io.IOException:-void-"), 134);
            ajc$tjp_26 = factory.makeSJP("method-call", factory.makeMethodSig("1-getVersion-com.seldevia.ucf.common.transport.spi.BaseRequest----java.lang.String-"), 135);
            ajc$tjp_27 = factory.makeSJP("method-call", factory.makeMethodSig("9-writeString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:java.lang.String:-out:value:-java.io.IOException:-void-"), 135);
            ajc$tjp_28 = factory.makeSJP("method-call", factory.makeMethodSig("1-getAttachmentCount-com.seldevia.ucf.common.transport.spi.BaseRequest----int-"), 136);
            ajc$tjp_29 = factory.makeSJP("method-call", factory.makeMethodSig("9-writeInt-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:int:-out:value:-java.io.IOException:-void-"), 136);
            ajc$tjp_3 = factory.makeSJP("method-call", factory.makeMethodSig("9-readInt-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:-java.io.IOException:-int-"), 40);
            ajc$tjp_30 = factory.makeSJP("method-call", factory.makeMethodSig("1-getParameterCount-com.seldevia.ucf.common.transport.spi.BaseRequest----int-"), 138);
            ajc$tjp_31 = factory.makeSJP("method-call", factory.makeMethodSig("9-writeInt-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:int:-out:value:-java.io.IOException:-void-"), 138);
            ajc$tjp_32 = factory.makeSJP("method-call", factory.makeMethodSig("1-getParameterCount-com.seldevia.ucf.common.transport.spi.BaseRequest----int-"), 140);
            ajc$tjp_33 = factory.makeSJP("method-call", factory.makeMethodSig("601-serialize-com.seldevia.ucf.common.transport.IParameter-java.io.OutputStream:-arg0:-java.io.IOException:-void-"), 142);
            ajc$tjp_34 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.RequestFormatException-java.lang.Throwable:-rootCause:--"), 147);
            ajc$tjp_35 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportStreamException-java.lang.Throwable:-rootCause:--"), 151);
            ajc$tjp_36 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.RequestFormatException-java.lang.Throwable:-rootCause:--"), 155);
            ajc$tjp_37 = factory.makeSJP("method-call", factory.makeMethodSig("601-getType-com.seldevia.ucf.common.transport.IParameter----int-"), 172);
            ajc$tjp_38 = factory.makeSJP("method-call", factory.makeMethodSig("601-getType-com.seldevia.ucf.common.transport.IParameter----int-"), 172);
            ajc$tjp_4 = factory.makeSJP("method-call", factory.makeMethodSig("9-readInt-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:-java.io.IOException:-int-"), 44);
            ajc$tjp_5 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.IntParameter-java.io.InputStream:-in:-java.io.IOException:-"), 46);
            ajc$tjp_6 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.StringParameter-java.io.InputStream:-in:-java.io.IOException:-"), 48);
            ajc$tjp_7 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.LongParameter-java.io.InputStream:-in:-java.io.IOException:-"), 50);
            ajc$tjp_8 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.BooleanParameter-java.io.InputStream:-in:-java.io.IOException:-"), 52);
            ajc$tjp_9 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.RequestFormatException----"), 54);
        }
        catch(Throwable throwable)
        {
            // sneakyThrow never returns normally. The throw keyword is needed only so the compiler
            // treats this path as ending the block, which keeps the assignment rules for the final
            // static fields satisfied.
            throw sneakyThrow(throwable);
        }
    }

}
