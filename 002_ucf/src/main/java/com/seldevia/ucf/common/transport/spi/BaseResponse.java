/*
 * Holds a transport response (a command string, a version, an attachment count, a list of errors
 * and a typed list of parameters) and converts it to and from a byte stream through StreamHelper.
 * The stream constructor decodes the fields in a fixed order: command, version, attachment count,
 * error count, the errors, parameter count, then each parameter as a type int followed by its
 * body. The other two constructors build an empty response that callers fill with addParameter and
 * addError before calling serialize. serialize writes a leading "Response" string, then the same
 * fields in the same order, and hands each error and parameter to its own serialize method. Each
 * StreamHelper read and write, each construction of a parameter, error or exception, and each
 * getter call on itself in these paths is bracketed by the Tracing aspect's before, afterReturning
 * and afterThrowing advice, using a static join point built once in the static initializer.
 */
package com.seldevia.ucf.common.transport.spi;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.transport.IParameter;
import com.seldevia.ucf.common.transport.IResponse;
import com.seldevia.ucf.common.transport.IResponseError;
import com.seldevia.ucf.common.transport.ResponseFormatException;
import com.seldevia.ucf.common.transport.TransportStreamException;
import com.seldevia.ucf.common.transport.impl.BooleanParameter;
import com.seldevia.ucf.common.transport.impl.IntParameter;
import com.seldevia.ucf.common.transport.impl.LongParameter;
import com.seldevia.ucf.common.transport.impl.ResponseError;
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
 * A mutable response that is built either from a stream or in memory. The errors and parameters
 * are kept in insertion order, and that order is the order in which serialize writes them.
 */
public class BaseResponse
        implements IResponse {
    /**
     * Only the stream constructor assigns this, and there is no setter. A response built with a
     * command string therefore keeps version 0, and serialize writes 0 for it.
     */
    private int m_version = 0;
    private String m_command;
    /**
     * Only a count is stored here, with no attachment data. serialize writes it straight from this
     * field, not through getAttachmentCount.
     */
    private int m_attachCount;
    /**
     * Raw list; entries are cast to IResponseError when copied out by getErrors and when written
     * by serialize.
     */
    private List m_errors;
    /**
     * Raw list of IParameter entries; getParameters and serialize cast each entry back on the way
     * out.
     */
    private List m_parameters;
    /**
     * Each of these static parts describes one traced call site. Factory.makeJP pairs it with the
     * runtime target and arguments for each call. Two call sites with the same signature still get
     * separate parts so the tracing output can tell them apart.
     */
    private static final JoinPoint.StaticPart READ_COMMAND_POINT;
    private static final JoinPoint.StaticPart READ_VERSION_POINT;
    private static final JoinPoint.StaticPart READ_ATTACH_COUNT_POINT;
    private static final JoinPoint.StaticPart READ_ERROR_COUNT_POINT;
    private static final JoinPoint.StaticPart NEW_RESPONSE_ERROR_POINT;
    private static final JoinPoint.StaticPart READ_PARAMETER_COUNT_POINT;
    private static final JoinPoint.StaticPart READ_PARAMETER_TYPE_POINT;
    private static final JoinPoint.StaticPart NEW_INT_PARAMETER_POINT;
    private static final JoinPoint.StaticPart NEW_STRING_PARAMETER_POINT;
    private static final JoinPoint.StaticPart NEW_LONG_PARAMETER_POINT;
    private static final JoinPoint.StaticPart NEW_BOOLEAN_PARAMETER_POINT;
    private static final JoinPoint.StaticPart NEW_RESPONSE_FORMAT_POINT;
    private static final JoinPoint.StaticPart NEW_INT_PARAMETER_VALUE_POINT;
    private static final JoinPoint.StaticPart NEW_LONG_PARAMETER_VALUE_POINT;
    private static final JoinPoint.StaticPart NEW_STRING_PARAMETER_VALUE_POINT;
    private static final JoinPoint.StaticPart NEW_BOOLEAN_PARAMETER_VALUE_POINT;
    private static final JoinPoint.StaticPart WRITE_RESPONSE_NAME_POINT;
    private static final JoinPoint.StaticPart GET_COMMAND_POINT;
    private static final JoinPoint.StaticPart WRITE_COMMAND_POINT;
    private static final JoinPoint.StaticPart GET_VERSION_POINT;
    private static final JoinPoint.StaticPart WRITE_VERSION_POINT;
    private static final JoinPoint.StaticPart WRITE_ATTACH_COUNT_POINT;
    private static final JoinPoint.StaticPart GET_ERROR_COUNT_POINT;
    private static final JoinPoint.StaticPart WRITE_ERROR_COUNT_POINT;
    /**
     * Kept apart from GET_ERROR_COUNT_POINT because the count is fetched once before the error
     * count is written and then again on every pass of the error-writing loop.
     */
    private static final JoinPoint.StaticPart GET_ERROR_COUNT_LOOP_POINT;
    private static final JoinPoint.StaticPart SERIALIZE_ERROR_POINT;
    private static final JoinPoint.StaticPart GET_PARAMETER_COUNT_POINT;
    private static final JoinPoint.StaticPart WRITE_PARAMETER_COUNT_POINT;
    private static final JoinPoint.StaticPart GET_PARAMETER_COUNT_LOOP_POINT;
    private static final JoinPoint.StaticPart SERIALIZE_PARAMETER_POINT;
    /**
     * NEW_RESPONSE_FORMAT_CAUSE_POINT and NEW_RESPONSE_FORMAT_NUMBER_POINT share one constructor
     * signature; they differ only in which catch block of serialize builds the exception.
     */
    private static final JoinPoint.StaticPart NEW_RESPONSE_FORMAT_CAUSE_POINT;
    private static final JoinPoint.StaticPart NEW_RESPONSE_FORMAT_NUMBER_POINT;

    /**
     * Leaves version at 0 and the attachment count at 0; errors and parameters start empty and are
     * appended later.
     */
    public BaseResponse(String command) {
        this.m_command = command;

        this.m_errors = new ArrayList();
        this.m_parameters = new ArrayList();

        this.m_attachCount = 0;
    }


    /**
     * attachCount is stored without checks, so a negative value is kept as is and later written by
     * serialize.
     */
    public BaseResponse(String command, int attachCount) {
        this.m_command = command;

        this.m_errors = new ArrayList();
        this.m_parameters = new ArrayList();

        this.m_attachCount = attachCount;
    }


    /**
     * Reads every field in one pass, so the stream must be positioned at the command string. The
     * leading "Response" string that serialize writes is not read here, so the stream must already
     * be past it. Any IOException from a read propagates after its afterThrowing advice runs, and
     * no partly built object is returned.
     */
    public BaseResponse(InputStream in)
            throws IOException {


        InputStream input = in;

        // The target is null because StreamHelper.readString is called statically; the stream is
        // recorded as the only argument.
        JoinPoint joinPoint = Factory.makeJP(READ_COMMAND_POINT, this, null, input);

        try {
            // Before advice runs ahead of the read; afterReturning receives the read value and
            // afterThrowing receives any failure.
            Tracing.aspectOf()
                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(READ_COMMAND_POINT, joinPoint);

            String command;

            // The command must come first on the wire; every later read relies on the stream
            // having moved past it.
            this.m_command = command = StreamHelper.readString(input);
            Tracing.aspectOf()
                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(command, READ_COMMAND_POINT, joinPoint);
        } catch (Throwable e) {
            // The Throwable is rethrown unchanged after the advice sees it. Java's precise rethrow
            // keeps the method's declared exceptions limited to what the try body can throw
            // (IOException here).
            Tracing.aspectOf()
                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, READ_COMMAND_POINT, joinPoint);
            throw e;
        }


        // The version int follows the command and is the second field of the header.
        JoinPoint joinPoint1 = Factory.makeJP(READ_VERSION_POINT, this, null, input);

        int version;
        try {
            Tracing.aspectOf()
                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(READ_VERSION_POINT, joinPoint1);

            version = StreamHelper.readInt(input);
            // Conversions.intObject boxes the primitive so the advice, which takes an Object
            // result, can record it.
            Tracing.aspectOf()
                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(version), READ_VERSION_POINT, joinPoint1);
        } catch (Throwable e) {
            Tracing.aspectOf()
                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, READ_VERSION_POINT, joinPoint1);
            throw e;
        }

        // The field is assigned only after the traced read succeeds; on failure the constructor
        // has already thrown.
        this.m_version = version;


        JoinPoint joinPoint2 = Factory.makeJP(READ_ATTACH_COUNT_POINT, this, null, input);

        int attachCount;
        try {
            Tracing.aspectOf()
                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(READ_ATTACH_COUNT_POINT, joinPoint2);

            // The attachment count is the third header field, and it is read before any error or
            // parameter data.
            attachCount = StreamHelper.readInt(input);
            Tracing.aspectOf()
                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(attachCount), READ_ATTACH_COUNT_POINT, joinPoint2);
        } catch (Throwable e) {
            Tracing.aspectOf()
                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, READ_ATTACH_COUNT_POINT, joinPoint2);
            throw e;
        }

        this.m_attachCount = attachCount;


        // The lists are created only once the three header fields have been read, because the
        // error and parameter loops below append to them.
        this.m_errors = new ArrayList();
        this.m_parameters = new ArrayList();


        JoinPoint joinPoint3 = Factory.makeJP(READ_ERROR_COUNT_POINT, this, null, input);

        // Starts at 0 so the variable is definitely assigned; the read below always replaces it or
        // throws.
        int errorCount = 0;

        try {
            Tracing.aspectOf()
                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(READ_ERROR_COUNT_POINT, joinPoint3);

            int count = StreamHelper.readInt(input);


            Tracing.aspectOf()
                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(count), READ_ERROR_COUNT_POINT, joinPoint3);
            errorCount = count;
        } catch (Throwable e) {
            Tracing.aspectOf()
                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, READ_ERROR_COUNT_POINT, joinPoint3);
            throw e;
        }

        // A negative or zero count makes this loop run no times. For example, a count of -3 reads
        // no errors, and decoding moves straight to the parameter count.
        for (int i = 0; i < errorCount; i++) {
            List m_errors = this.m_errors;


            JoinPoint joinPoint4 = Factory.makeJP(NEW_RESPONSE_ERROR_POINT, this, null, input);

            ResponseError error;
            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(NEW_RESPONSE_ERROR_POINT, joinPoint4);

                // ResponseError consumes its own bytes from the same stream, so each loop pass
                // leaves the stream at the start of the next error or at the parameter count.
                error = new ResponseError(input);
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(error, NEW_RESPONSE_ERROR_POINT, joinPoint4);
            } catch (Throwable e) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, NEW_RESPONSE_ERROR_POINT, joinPoint4);
                throw e;
            }

            // An error is appended only after its constructor returns, so a failed read adds
            // nothing before the exception leaves the constructor.
            m_errors.add(error);
        }


        // This count is read only after every error record has been consumed; reading it earlier
        // would take bytes of an error as the count.
        JoinPoint joinPoint5 = Factory.makeJP(READ_PARAMETER_COUNT_POINT, this, null, input);

        int parameterCount = 0;

        try {
            Tracing.aspectOf()
                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(READ_PARAMETER_COUNT_POINT, joinPoint5);

            int count = StreamHelper.readInt(input);


            Tracing.aspectOf()
                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(count), READ_PARAMETER_COUNT_POINT, joinPoint5);
            parameterCount = count;
        } catch (Throwable e) {
            Tracing.aspectOf()
                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, READ_PARAMETER_COUNT_POINT, joinPoint5);
            throw e;
        }

        // A parameter count of 0 or less skips this loop, and the response then holds no
        // parameters.
        for (int j = 0; j < parameterCount; j++) {

            JoinPoint joinPoint6 = Factory.makeJP(READ_PARAMETER_TYPE_POINT, this, null, input);

            int type;
            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(READ_PARAMETER_TYPE_POINT, joinPoint6);

                // Each parameter starts with its own type int; that value alone selects which
                // parameter class reads the rest of the record.
                type = StreamHelper.readInt(input);
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(type), READ_PARAMETER_TYPE_POINT, joinPoint6);
            } catch (Throwable e) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, READ_PARAMETER_TYPE_POINT, joinPoint6);
                throw e;
            }


            // Type tags: 1 = int, 2 = string, 3 = long, 4 = boolean
            switch (type) {
                // Each case builds its parameter class from the same stream, so that class reads
                // the value bytes that follow the type int.
                case IParameter.PARAM_TYPE_INT: {
                    List m_parameters = this.m_parameters;


                    JoinPoint joinPoint7   = Factory.makeJP(NEW_INT_PARAMETER_POINT, this, null, input);

                    IntParameter parameter;
                    try {
                        Tracing.aspectOf()
                                .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(NEW_INT_PARAMETER_POINT, joinPoint7);

                        parameter = new IntParameter(input);
                        Tracing.aspectOf()
                                .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parameter, NEW_INT_PARAMETER_POINT, joinPoint7);
                    } catch (Throwable e) {
                        Tracing.aspectOf()
                                .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, NEW_INT_PARAMETER_POINT, joinPoint7);
                        throw e;
                    }

                    m_parameters.add(parameter);
                    break;
                }
                // The order of the cases has no effect; only the type value read above picks the
                // branch.
                case IParameter.PARAM_TYPE_BOOLEAN: {
                    List m_parameters = this.m_parameters;


                    JoinPoint joinPoint7   = Factory.makeJP(NEW_BOOLEAN_PARAMETER_POINT, this, null, input);

                    BooleanParameter parameter;
                    try {
                        Tracing.aspectOf()
                                .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(NEW_BOOLEAN_PARAMETER_POINT, joinPoint7);

                        parameter = new BooleanParameter(input);
                        Tracing.aspectOf()
                                .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parameter, NEW_BOOLEAN_PARAMETER_POINT, joinPoint7);
                    } catch (Throwable e) {
                        Tracing.aspectOf()
                                .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, NEW_BOOLEAN_PARAMETER_POINT, joinPoint7);
                        throw e;
                    }

                    m_parameters.add(parameter);
                    break;
                }
                // Same pattern as the int case, using the long parameter reader.
                case IParameter.PARAM_TYPE_LONG: {
                    List m_parameters = this.m_parameters;


                    JoinPoint joinPoint7   = Factory.makeJP(NEW_LONG_PARAMETER_POINT, this, null, input);

                    LongParameter parameter;
                    try {
                        Tracing.aspectOf()
                                .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(NEW_LONG_PARAMETER_POINT, joinPoint7);

                        parameter = new LongParameter(input);
                        Tracing.aspectOf()
                                .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parameter, NEW_LONG_PARAMETER_POINT, joinPoint7);
                    } catch (Throwable e) {
                        Tracing.aspectOf()
                                .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, NEW_LONG_PARAMETER_POINT, joinPoint7);
                        throw e;
                    }

                    m_parameters.add(parameter);
                    break;
                }
                // Same pattern as the other cases, using the string parameter reader.
                case IParameter.PARAM_TYPE_STRING: {
                    List m_parameters = this.m_parameters;


                    JoinPoint joinPoint7   = Factory.makeJP(NEW_STRING_PARAMETER_POINT, this, null, input);

                    StringParameter parameter;
                    try {
                        Tracing.aspectOf()
                                .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(NEW_STRING_PARAMETER_POINT, joinPoint7);

                        parameter = new StringParameter(input);
                        Tracing.aspectOf()
                                .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parameter, NEW_STRING_PARAMETER_POINT, joinPoint7);
                    } catch (Throwable e) {
                        Tracing.aspectOf()
                                .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, NEW_STRING_PARAMETER_POINT, joinPoint7);
                        throw e;
                    }

                    m_parameters.add(parameter);
                    break;
                }
                // An unrecognised type ends decoding with a ResponseFormatException. No bytes of
                // that parameter are consumed, and the parameters already read are lost along with
                // the unfinished object.
                default: {

                    // No argument is recorded because the exception is built with its no-argument
                    // constructor.
                    JoinPoint joinPoint7  = Factory.makeJP(NEW_RESPONSE_FORMAT_POINT, this, null);

                    ResponseFormatException exception;
                    try {
                        Tracing.aspectOf()
                                .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(NEW_RESPONSE_FORMAT_POINT, joinPoint7);

                        exception = new ResponseFormatException();
                        Tracing.aspectOf()
                                .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(exception, NEW_RESPONSE_FORMAT_POINT, joinPoint7);
                    } catch (Throwable e) {
                        Tracing.aspectOf()
                                .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, NEW_RESPONSE_FORMAT_POINT, joinPoint7);
                        throw e;
                    }

                    // Thrown after the traced construction, so the trace shows the exception
                    // object being created before it leaves the constructor.
                    throw exception;
                }
            }
        }
    }


    /**
     * Returns the decoded version, or 0 for a response built in memory.
     */
    public int getVersion() {
        return this.m_version;
    }


    /**
     * Returns the stored command unchanged; a response built with a null command returns null
     * here, and serialize writes whatever this returns.
     */
    public String getCommand() {
        return this.m_command;
    }


    /**
     * Reads the live list size, so the value grows with each addError call.
     */
    public int getErrorCount() {
        return this.m_errors.size();
    }


    /**
     * Copies the list into a new array on each call. For example, with two errors this returns a
     * length-2 array, and writing into that array does not change the response.
     */
    public IResponseError[] getErrors() {
        int size = this.m_errors.size();

        IResponseError[] returns = new IResponseError[size];

        for (int i = 0; i < size; i++)
            returns[i] = ((IResponseError) this.m_errors.get(i));


        return returns;
    }


    /**
     * Reads the live list size, so the value grows with each addParameter call.
     */
    public int getParameterCount() {
        return this.m_parameters.size();
    }


    /**
     * Copies the list into a new array on each call, so callers cannot add to or reorder the
     * stored parameters through the result.
     */
    public IParameter[] getParameters() {
        int size = this.m_parameters.size();

        IParameter[] returns = new IParameter[size];

        for (int i = 0; i < size; i++)
            returns[i] = ((IParameter) this.m_parameters.get(i));


        return returns;
    }


    /**
     * Appends an int parameter at the end of the list. Parameters are written in call order, so
     * calling addParameter(5) then addParameter("x") writes the int before the string.
     */
    public void addParameter(int val) {
        List m_parameters = this.m_parameters;
        int value = val;


        // The value is boxed only so it can be recorded as the constructor argument in the join
        // point.
        JoinPoint joinPoint = Factory.makeJP(NEW_INT_PARAMETER_VALUE_POINT, this, null, Conversions.intObject(value));

        IntParameter parameter;
        try {
            Tracing.aspectOf()
                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(NEW_INT_PARAMETER_VALUE_POINT, joinPoint);

            parameter = new IntParameter(value);
            Tracing.aspectOf()
                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parameter, NEW_INT_PARAMETER_VALUE_POINT, joinPoint);
        } catch (Throwable e) {
            Tracing.aspectOf()
                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, NEW_INT_PARAMETER_VALUE_POINT, joinPoint);
            throw e;
        }

        // The parameter is appended only after its traced construction returns.
        m_parameters.add(parameter);
    }


    /**
     * Appends a long parameter at the end of the list, with the same tracing and ordering as the
     * int form.
     */
    public void addParameter(long val) {
        List m_parameters = this.m_parameters;
        long value = val;


        JoinPoint joinPoint = Factory.makeJP(NEW_LONG_PARAMETER_VALUE_POINT, this, null, Conversions.longObject(value));

        LongParameter parameter;
        try {
            Tracing.aspectOf()
                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(NEW_LONG_PARAMETER_VALUE_POINT, joinPoint);

            parameter = new LongParameter(value);
            Tracing.aspectOf()
                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parameter, NEW_LONG_PARAMETER_VALUE_POINT, joinPoint);
        } catch (Throwable e) {
            Tracing.aspectOf()
                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, NEW_LONG_PARAMETER_VALUE_POINT, joinPoint);
            throw e;
        }

        m_parameters.add(parameter);
    }


    /**
     * Hands the string, null included, to StringParameter and appends the result at the end of the
     * list.
     */
    public void addParameter(String val) {
        List m_parameters = this.m_parameters;
        String value = val;


        JoinPoint joinPoint = Factory.makeJP(NEW_STRING_PARAMETER_VALUE_POINT, this, null, value);

        StringParameter parameter;
        try {
            Tracing.aspectOf()
                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(NEW_STRING_PARAMETER_VALUE_POINT, joinPoint);

            parameter = new StringParameter(value);
            Tracing.aspectOf()
                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parameter, NEW_STRING_PARAMETER_VALUE_POINT, joinPoint);
        } catch (Throwable e) {
            Tracing.aspectOf()
                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, NEW_STRING_PARAMETER_VALUE_POINT, joinPoint);
            throw e;
        }

        m_parameters.add(parameter);
    }


    /**
     * Appends a boolean parameter at the end of the list, with the same tracing and ordering as
     * the int form.
     */
    public void addParameter(boolean val) {
        List m_parameters = this.m_parameters;
        boolean value = val;


        JoinPoint joinPoint = Factory.makeJP(NEW_BOOLEAN_PARAMETER_VALUE_POINT, this, null, Conversions.booleanObject(value));

        BooleanParameter parameter;
        try {
            Tracing.aspectOf()
                    .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(NEW_BOOLEAN_PARAMETER_VALUE_POINT, joinPoint);

            parameter = new BooleanParameter(value);
            Tracing.aspectOf()
                    .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(parameter, NEW_BOOLEAN_PARAMETER_VALUE_POINT, joinPoint);
        } catch (Throwable e) {
            Tracing.aspectOf()
                    .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, NEW_BOOLEAN_PARAMETER_VALUE_POINT, joinPoint);
            throw e;
        }

        m_parameters.add(parameter);
    }


    /**
     * Unlike addParameter, this appends the given object directly with no tracing and no null
     * check. A null entry is accepted here, but serialize would throw NullPointerException when it
     * reaches that entry.
     */
    public void addError(IResponseError responseError) {
        this.m_errors.add(responseError);
    }


    /**
     * Writes, in order, the "Response" name, the command, the version, the attachment count, the
     * error count, each error, the parameter count and each parameter. For example, with one error
     * and two parameters it writes the count 1, that error, the count 2 and then the two
     * parameters. An EOFException or a NumberFormatException from any step is turned into a
     * ResponseFormatException.
     */
    public void serialize(OutputStream out)
            throws TransportStreamException, IOException {
        try {
            // This name string is written ahead of the fields that the stream constructor reads.
            String responseName = "Response";


            OutputStream output = out;

            // The target is null because writeString is static; the join point records both the
            // stream and the name as arguments.
            JoinPoint joinPoint = Factory.makeJP(WRITE_RESPONSE_NAME_POINT, this, null, output, responseName);

            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(WRITE_RESPONSE_NAME_POINT, joinPoint);

                // A void call, so afterReturning below receives null as the result.
                StreamHelper.writeString(output, responseName);
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, WRITE_RESPONSE_NAME_POINT, joinPoint);
            } catch (Throwable e) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, WRITE_RESPONSE_NAME_POINT, joinPoint);
                throw e;
            }


            // The command, version and both counts are fetched through this object's public
            // getters rather than the fields. A subclass that overrides those getters therefore
            // changes what is written.
            BaseResponse response = this;

            JoinPoint joinPoint1   = Factory.makeJP(GET_COMMAND_POINT, this, response);

            String command;
            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(GET_COMMAND_POINT, joinPoint1);

                // Traced as a call on this object, so the join point records the response itself
                // as the target.
                command = response.getCommand();
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(command, GET_COMMAND_POINT, joinPoint1);
            } catch (Throwable e) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, GET_COMMAND_POINT, joinPoint1);
                throw e;
            }

            String commandValue = command;

            OutputStream output1 = out;

            JoinPoint joinPoint2   = Factory.makeJP(WRITE_COMMAND_POINT, this, null, output1, commandValue);

            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(WRITE_COMMAND_POINT, joinPoint2);

                // The command follows the name string and is the first field the stream
                // constructor reads back.
                StreamHelper.writeString(output1, commandValue);
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, WRITE_COMMAND_POINT, joinPoint2);
            } catch (Throwable e) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, WRITE_COMMAND_POINT, joinPoint2);
                throw e;
            }


            BaseResponse response1 = this;

            JoinPoint joinPoint3   = Factory.makeJP(GET_VERSION_POINT, this, response1);

            int version;
            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(GET_VERSION_POINT, joinPoint3);

                // Returns 0 for a response that was not decoded from a stream.
                version = response1.getVersion();
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(version), GET_VERSION_POINT, joinPoint3);
            } catch (Throwable e) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, GET_VERSION_POINT, joinPoint3);
                throw e;
            }

            int versionValue = version;

            OutputStream output2 = out;

            JoinPoint joinPoint4   = Factory.makeJP(WRITE_VERSION_POINT, this, null, output2, Conversions.intObject(versionValue));

            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(WRITE_VERSION_POINT, joinPoint4);

                // The version is written right after the command, matching the read order of the
                // stream constructor.
                StreamHelper.writeInt(output2, versionValue);
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, WRITE_VERSION_POINT, joinPoint4);
            } catch (Throwable e) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, WRITE_VERSION_POINT, joinPoint4);
                throw e;
            }


            // Unlike the other header fields, the attachment count is read from the field
            // directly, so it is not traced as a getter call.
            int attachCount = this.m_attachCount;

            OutputStream output3 = out;

            JoinPoint joinPoint5   = Factory.makeJP(WRITE_ATTACH_COUNT_POINT, this, null, output3, Conversions.intObject(attachCount));

            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(WRITE_ATTACH_COUNT_POINT, joinPoint5);

                // Written as the third field, before any error data.
                StreamHelper.writeInt(output3, attachCount);
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, WRITE_ATTACH_COUNT_POINT, joinPoint5);
            } catch (Throwable e) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, WRITE_ATTACH_COUNT_POINT, joinPoint5);
                throw e;
            }


            BaseResponse response2 = this;

            JoinPoint joinPoint6   = Factory.makeJP(GET_ERROR_COUNT_POINT, this, response2);

            int errorCount;
            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(GET_ERROR_COUNT_POINT, joinPoint6);

                // This count is the one written to the stream; the loop below fetches the count
                // again on each pass.
                errorCount = response2.getErrorCount();
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(errorCount), GET_ERROR_COUNT_POINT, joinPoint6);
            } catch (Throwable e) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, GET_ERROR_COUNT_POINT, joinPoint6);
                throw e;
            }

            int errorCountValue = errorCount;

            OutputStream output4 = out;

            JoinPoint joinPoint7   = Factory.makeJP(WRITE_ERROR_COUNT_POINT, this, null, output4, Conversions.intObject(errorCountValue));

            // Starts at 0 so the index is definitely assigned on every path that reaches the loop.
            int errorIndex = 0;
            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(WRITE_ERROR_COUNT_POINT, joinPoint7);

                // The count must precede the error records so a reader knows how many to consume.
                StreamHelper.writeInt(output4, errorCountValue);
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, WRITE_ERROR_COUNT_POINT, joinPoint7);
                errorIndex = 0;
            } catch (Throwable e) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, WRITE_ERROR_COUNT_POINT, joinPoint7);
                throw e;
            }
            // Each pass compares the index with a freshly traced getErrorCount. With 2 errors:
            // index 0 writes the first, index 1 writes the second, and index 2 breaks.
            while (true) {
                int i = errorIndex;

                BaseResponse response3 = this;

                JoinPoint joinPoint8   = Factory.makeJP(GET_ERROR_COUNT_LOOP_POINT, this, response3);
                int currentErrorCount;
                try {
                    Tracing.aspectOf()
                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(GET_ERROR_COUNT_LOOP_POINT, joinPoint8);

                    currentErrorCount = response3.getErrorCount();
                    Tracing.aspectOf()
                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(currentErrorCount), GET_ERROR_COUNT_LOOP_POINT, joinPoint8);
                } catch (Throwable e) {
                    Tracing.aspectOf()
                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, GET_ERROR_COUNT_LOOP_POINT, joinPoint8);
                    throw e;
                }

                if (i >= currentErrorCount) break;
                // The entry is taken from the list by index rather than through getErrors, which
                // avoids building an array copy.
                IResponseError error = (IResponseError) this.m_errors.get(errorIndex);
                OutputStream output5 = out;

                IResponseError error1 = error;

                JoinPoint joinPoint9 = Factory.makeJP(SERIALIZE_ERROR_POINT, this, error1, output5);

                try {
                    Tracing.aspectOf()
                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(SERIALIZE_ERROR_POINT, joinPoint9);

                    // Each error encodes itself onto the same stream, directly after the previous
                    // error.
                    error1.serialize(output5);
                    Tracing.aspectOf()
                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, SERIALIZE_ERROR_POINT, joinPoint9);
                } catch (Throwable e) {
                    Tracing.aspectOf()
                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, SERIALIZE_ERROR_POINT, joinPoint9);
                    throw e;
                }

                // Advanced only after a successful write; a failure leaves the loop through the
                // exception instead.
                errorIndex++;
            }


            BaseResponse response4 = this;

            JoinPoint joinPoint9   = Factory.makeJP(GET_PARAMETER_COUNT_POINT, this, response4);

            int parameterCount;
            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(GET_PARAMETER_COUNT_POINT, joinPoint9);

                // Fetched after all errors have been written, so any IOException from an error
                // write stops serialization before the parameter section starts.
                parameterCount = response4.getParameterCount();
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(parameterCount), GET_PARAMETER_COUNT_POINT, joinPoint9);
            } catch (Throwable e) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, GET_PARAMETER_COUNT_POINT, joinPoint9);
                throw e;
            }

            int parameterCountValue = parameterCount;

            OutputStream output6 = out;

            JoinPoint joinPoint10   = Factory.makeJP(WRITE_PARAMETER_COUNT_POINT, this, null, output6, Conversions.intObject(parameterCountValue));

            int parameterIndex = 0;
            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(WRITE_PARAMETER_COUNT_POINT, joinPoint10);

                // The parameter count must come before the parameter records, matching the stream
                // constructor, which reads it right after the errors.
                StreamHelper.writeInt(output6, parameterCountValue);
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, WRITE_PARAMETER_COUNT_POINT, joinPoint10);
                // Set back to 0 after the count is written, so the loop starts at the first
                // parameter.
                parameterIndex = 0;
            } catch (Throwable e) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, WRITE_PARAMETER_COUNT_POINT, joinPoint10);
                throw e;
            }
            // Same bounded loop as for errors: each pass re-reads the count through the traced
            // getter and stops once the index reaches it.
            while (true) {
                int j = parameterIndex;

                BaseResponse response5 = this;

                JoinPoint joinPoint11   = Factory.makeJP(GET_PARAMETER_COUNT_LOOP_POINT, this, response5);
                int currentParameterCount;
                try {
                    Tracing.aspectOf()
                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(GET_PARAMETER_COUNT_LOOP_POINT, joinPoint11);

                    currentParameterCount = response5.getParameterCount();
                    Tracing.aspectOf()
                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(currentParameterCount), GET_PARAMETER_COUNT_LOOP_POINT, joinPoint11);
                } catch (Throwable e) {
                    Tracing.aspectOf()
                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, GET_PARAMETER_COUNT_LOOP_POINT, joinPoint11);
                    throw e;
                }

                if (j >= currentParameterCount) break;
                // Taken from the list by index, in the order the parameters were added or decoded.
                IParameter parameter = (IParameter) this.m_parameters.get(parameterIndex);
                OutputStream output7 = out;

                IParameter parameter1 = parameter;

                JoinPoint joinPoint12 = Factory.makeJP(SERIALIZE_PARAMETER_POINT, this, parameter1, output7);

                try {
                    Tracing.aspectOf()
                            .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(SERIALIZE_PARAMETER_POINT, joinPoint12);

                    // The parameter writes its whole encoding itself; the stream constructor
                    // expects each record to start with a type int followed by the value.
                    parameter1.serialize(output7);
                    Tracing.aspectOf()
                            .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, SERIALIZE_PARAMETER_POINT, joinPoint12);
                } catch (Throwable e) {
                    Tracing.aspectOf()
                            .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, SERIALIZE_PARAMETER_POINT, joinPoint12);
                    throw e;
                }

                // Moves to the next parameter only after the current one has been fully written.
                parameterIndex++;
            }

        } catch (EOFException e) {
            // Only an EOFException is wrapped here; any other IOException from the writes leaves
            // serialize unchanged.
            JoinPoint joinPoint   = Factory.makeJP(NEW_RESPONSE_FORMAT_CAUSE_POINT, this, null, e);

            ResponseFormatException exception;
            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(NEW_RESPONSE_FORMAT_CAUSE_POINT, joinPoint);

                // The EOFException becomes the cause, so callers catching ResponseFormatException
                // can still inspect it.
                exception = new ResponseFormatException(e);
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(exception, NEW_RESPONSE_FORMAT_CAUSE_POINT, joinPoint);
            } catch (Throwable e1) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e1, NEW_RESPONSE_FORMAT_CAUSE_POINT, joinPoint);
                throw e1;
            }

            // Thrown after its traced construction, replacing the EOFException for the caller.
            throw exception;
        } catch (NumberFormatException e) {
            // NumberFormatException is unchecked and can come from any step in the try block,
            // including a parameter or error serialize. It is wrapped the same way but traced
            // under its own join point.
            JoinPoint joinPoint1   = Factory.makeJP(NEW_RESPONSE_FORMAT_NUMBER_POINT, this, null, e);

            ResponseFormatException exception;
            try {
                Tracing.aspectOf()
                        .ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(NEW_RESPONSE_FORMAT_NUMBER_POINT, joinPoint1);

                exception = new ResponseFormatException(e);
                Tracing.aspectOf()
                        .ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(exception, NEW_RESPONSE_FORMAT_NUMBER_POINT, joinPoint1);
            } catch (Throwable e1) {
                Tracing.aspectOf()
                        .ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e1, NEW_RESPONSE_FORMAT_NUMBER_POINT, joinPoint1);
                throw e1;
            }

            // The original NumberFormatException stays reachable as the cause of the thrown
            // ResponseFormatException.
            throw exception;
        }
    }


    /**
     * Returns the stored count, which serialize writes as the third field.
     */
    public int getAttachmentCount() {
        return this.m_attachCount;
    }


    /**
     * Stores the count without checks; the new value is used by the next serialize call.
     */
    public void setAttachmentCount(int count) {
        this.m_attachCount = count;
    }


    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so any Throwable, checked or not, is thrown as
        // is. The RuntimeException return type lets callers write throw rethrow(x), though the
        // method never returns normally.
        throw (T) thrown;
    }


    // Static join point descriptors passed to the tracing aspect
    static {
        // Every static part is assigned inside this try. If any step fails, the failure escapes
        // through rethrow, class initialisation fails and the class cannot be used.
        try {
            // The Factory is bound to this class and its source file name; Class.forName can throw
            // the checked ClassNotFoundException, which is why the whole block is wrapped.
            Factory factory = new Factory("BaseResponse.java",
                    Class.forName("com.seldevia.ucf.common.transport.spi.BaseResponse"));
            // "method-call" marks a call join point; the signature string names the called method,
            // its parameter types and its declared exception.
            READ_COMMAND_POINT = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-readString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:-java.io.IOException:-java.lang.String-"),
                    39);
            // Same method signature as the version read, but a separate part because it is a
            // different call site.
            READ_VERSION_POINT = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-readInt-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:-java.io.IOException:-int-"),
                    40);
            READ_ATTACH_COUNT_POINT = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-readInt-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:-java.io.IOException:-int-"),
                    41);
            READ_ERROR_COUNT_POINT = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-readInt-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:-java.io.IOException:-int-"),
                    46);
            // "constructor-call" parts describe the traced object constructions rather than method
            // calls.
            NEW_RESPONSE_ERROR_POINT = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.ResponseError-java.io.InputStream:-in:-java.io.IOException:-"),
                    49);
            READ_PARAMETER_COUNT_POINT = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-readInt-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:-java.io.IOException:-int-"),
                    51);
            READ_PARAMETER_TYPE_POINT = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-readInt-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.InputStream:-in:-java.io.IOException:-int-"),
                    54);
            NEW_INT_PARAMETER_POINT = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.IntParameter-java.io.InputStream:-in:-java.io.IOException:-"),
                    57);
            NEW_STRING_PARAMETER_POINT = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.StringParameter-java.io.InputStream:-in:-java.io.IOException:-"),
                    60);
            NEW_LONG_PARAMETER_POINT = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.LongParameter-java.io.InputStream:-in:-java.io.IOException:-"),
                    63);
            NEW_BOOLEAN_PARAMETER_POINT = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.BooleanParameter-java.io.InputStream:-in:-java.io.IOException:-"),
                    66);
            // The signature lists no parameters, matching the no-argument construction in the
            // default branch.
            NEW_RESPONSE_FORMAT_POINT = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.ResponseFormatException----"),
                    69);
            // These four parts describe the value-taking constructors used by the addParameter
            // overloads, not the stream-reading ones.
            NEW_INT_PARAMETER_VALUE_POINT = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.IntParameter-int:-val:--"),
                    118);
            NEW_LONG_PARAMETER_VALUE_POINT = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.LongParameter-long:-val:--"),
                    123);
            NEW_STRING_PARAMETER_VALUE_POINT = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.StringParameter-java.lang.String:-val:--"),
                    128);
            NEW_BOOLEAN_PARAMETER_VALUE_POINT = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.impl.BooleanParameter-boolean:-val:--"),
                    133);
            // The same writeString signature is used again for the command write, with its own
            // part.
            WRITE_RESPONSE_NAME_POINT = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-writeString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:java.lang.String:-out:value:-java.io.IOException:-void-"),
                    145);
            // Describes a call on BaseResponse itself, which is why its join point passes the
            // response as the target.
            GET_COMMAND_POINT = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getCommand-com.seldevia.ucf.common.transport.spi.BaseResponse----java.lang.String-"),
                    146);
            WRITE_COMMAND_POINT = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-writeString-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:java.lang.String:-out:value:-java.io.IOException:-void-"),
                    146);
            GET_VERSION_POINT = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getVersion-com.seldevia.ucf.common.transport.spi.BaseResponse----int-"),
                    147);
            WRITE_VERSION_POINT = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-writeInt-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:int:-out:value:-java.io.IOException:-void-"),
                    147);
            WRITE_ATTACH_COUNT_POINT = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-writeInt-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:int:-out:value:-java.io.IOException:-void-"),
                    148);
            GET_ERROR_COUNT_POINT = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getErrorCount-com.seldevia.ucf.common.transport.spi.BaseResponse----int-"),
                    150);
            WRITE_ERROR_COUNT_POINT = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-writeInt-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:int:-out:value:-java.io.IOException:-void-"),
                    150);
            GET_ERROR_COUNT_LOOP_POINT = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getErrorCount-com.seldevia.ucf.common.transport.spi.BaseResponse----int-"),
                    152);
            // The called method is declared on IResponseError, so the part describes an interface
            // call, whatever class the error object actually is.
            SERIALIZE_ERROR_POINT = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-serialize-com.seldevia.ucf.common.transport.IResponseError-java.io.OutputStream:-arg0:-java.io.IOException:-void-"),
                    154);
            GET_PARAMETER_COUNT_POINT = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getParameterCount-com.seldevia.ucf.common.transport.spi.BaseResponse----int-"),
                    157);
            WRITE_PARAMETER_COUNT_POINT = factory.makeSJP("method-call",
                    factory.makeMethodSig("9-writeInt-com.seldevia.ucf.common.transport.spi.StreamHelper-java.io.OutputStream:int:-out:value:-java.io.IOException:-void-"),
                    157);
            GET_PARAMETER_COUNT_LOOP_POINT = factory.makeSJP("method-call",
                    factory.makeMethodSig("1-getParameterCount-com.seldevia.ucf.common.transport.spi.BaseResponse----int-"),
                    159);
            SERIALIZE_PARAMETER_POINT = factory.makeSJP("method-call",
                    factory.makeMethodSig("601-serialize-com.seldevia.ucf.common.transport.IParameter-java.io.OutputStream:-arg0:-java.io.IOException:-void-"),
                    161);
            // The last two parts share one signature, a ResponseFormatException taking a Throwable
            // cause, and differ only in which catch block uses them.
            NEW_RESPONSE_FORMAT_CAUSE_POINT = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.ResponseFormatException-java.lang.Throwable:-rootCause:--"),
                    166);
            NEW_RESPONSE_FORMAT_NUMBER_POINT = factory.makeSJP("constructor-call",
                    factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.ResponseFormatException-java.lang.Throwable:-rootCause:--"),
                    170);
        } catch (Throwable undeclared) {
            // rethrow never returns, so this throw only lets the compiler treat the block as
            // complete while the final fields stay unassigned.
            throw rethrow(undeclared);
        }
    }
}
