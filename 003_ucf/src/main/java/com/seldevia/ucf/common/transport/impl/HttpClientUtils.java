/*
 * Reads and parses the text parts of an HTTP exchange from raw input streams. Single lines are
 * read byte by byte up to a CR LF, and whole bodies are read in 4096-byte chunks. Status lines
 * become integer codes, and header lines become lowercased name and value pairs. The class keeps
 * no state besides constant join point descriptors, built once in the static initializer. Each
 * error bundle lookup, message lookup and TransportError construction is bracketed by Tracing
 * before, after-returning and after-throwing calls that receive those descriptors.
 */
package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.IAggregateResourceBundle;
import com.seldevia.ucf.common.impl.ResourceBundleFactory;
import com.seldevia.ucf.common.logging.ILogger;
import com.seldevia.ucf.common.transport.TransportError;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HttpClientUtils {

   /**
    * Size of readLine's whole buffer, CR LF included, so a line may hold at most 32766 bytes
    * before its terminator.
    */
   private static final int BUFFER_SIZE = 32768;
   /**
    * Join point descriptors for the Tracing aspect. Two cover the error bundle lookup and the
    * message lookup in readLine, and one covers each of the two TransportError constructions in
    * getServerResponseStatus.
    */
   private static final JoinPoint.StaticPart errorBundlePoint;
   private static final JoinPoint.StaticPart getStringPoint;
   private static final JoinPoint.StaticPart invalidRespFormatPoint1;
   private static final JoinPoint.StaticPart invalidRespFormatPoint2;


   /**
    * Splits at the first colon, so "Host: a:80" gives {"host", "a:80"}. The name is trimmed and
    * lowercased with the default locale, and the value is trimmed. A line with no colon, or whose
    * colon is its first character, yields null after a warning through logger, so callers must
    * check for null.
    */
   public static String[] parseHeaderLine(String strHeaderLine, ILogger logger) {
      String[] retval = null;
      boolean logMessage = false;
      int indexOfSeparator = strHeaderLine.indexOf(":");
      if(indexOfSeparator > 0) {
         retval = new String[2];
         retval[0] = strHeaderLine.substring(0, indexOfSeparator).trim().toLowerCase();
         retval[1] = strHeaderLine.substring(indexOfSeparator + 1).trim();
      } else {
         logMessage = true;
      }

      if(logMessage) {
         logger.warn(HttpClientUtils.class, "Could not parse HTTP header: {0}", new String[]{strHeaderLine}, (Throwable)null);
      }

      return retval;
   }

   /**
    * Returns the bytes before the CR once the last two bytes read are CR then LF, decoded with the
    * platform default charset; a lone CR or LF stays inside the line. For "HTTP/1.1 200 OK\r\n"
    * the LF lands at i = 16, and the first 15 bytes are returned.
    */
   public static String readLine(InputStream is, ILogger logger) throws IOException {
      byte[] buff = new byte[BUFFER_SIZE];
      int i = 0;

      for(int symb = 0; symb != -1; ++i) {
         // Checked before each read, so an over-long line fails without consuming more of the
         // stream.
         if(i >= buff.length) {
            throw new IOException("HTTP line exceeds " + buff.length + " bytes");
         }
         // At end of stream -1 is stored as a byte, and the loop condition then sees symb == -1
         // and leaves for the EOF path.
         symb = is.read();
         buff[i] = (byte)symb;
         if(i > 0 && buff[i - 1] == 13 && buff[i] == 10) {
            logger.debug(HttpClientUtils.class, "{0}", new String[]{new String(buff, 0, i - 1)}, (Throwable)null);
            return new String(buff, 0, i - 1);
         }
      }

      // Reached only when the stream ended before a CR LF. The whole buffer is logged at debug
      // level, and an EOFException is thrown whose text comes from the error bundle key UCF_E_EOF.
      logger.debug(HttpClientUtils.class, "{0}", new String[]{new String(buff)}, (Throwable)null);
      JoinPoint bundleJoin = Factory.makeJP(errorBundlePoint, null, null);
      IAggregateResourceBundle bundle;
      try {
         // Tracing sees the call before it, then after a normal return with its result, or after a
         // throw, which is passed on unchanged.
         Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(errorBundlePoint, bundleJoin);
         bundle = ResourceBundleFactory.getErrorResourceBundle();
         Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(bundle, errorBundlePoint, bundleJoin);
      } catch (Throwable e) {
         Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, errorBundlePoint, bundleJoin);
         throw e;
      }

      String key = "UCF_E_EOF";
      JoinPoint stringJoin = Factory.makeJP(getStringPoint, null, bundle, key);
      String message;
      try {
         Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getStringPoint, stringJoin);
         message = bundle.getString(key);
         Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(message, getStringPoint, stringJoin);
      } catch (Throwable e) {
         Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, getStringPoint, stringJoin);
         throw e;
      }
      throw new EOFException(message);
   }

   /**
    * Returns the integer between the first and second space, so "HTTP/1.1 404 Not Found" gives
    * 404. A line with fewer than two spaces, such as "HTTP/1.1 200", throws a TransportError with
    * code UCF_E_INVALID_RESP_FORMAT and no message arguments. A non-numeric middle part makes
    * Integer.parseInt throw NumberFormatException.
    */
   public static int getServerResponseStatus(String status) {
      String space = " ";
      int indexofFirstSpace = status.indexOf(space);
      if(indexofFirstSpace == -1) {
         Object[] messageArgs = null;
         String errorCode = "UCF_E_INVALID_RESP_FORMAT";
         JoinPoint errorJoin = Factory.makeJP(invalidRespFormatPoint1, null, null, errorCode, messageArgs);
         TransportError error;
         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(invalidRespFormatPoint1, errorJoin);
            error = new TransportError(errorCode, messageArgs);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(error, invalidRespFormatPoint1, errorJoin);
         } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, invalidRespFormatPoint1, errorJoin);
            throw e;
         }
         throw error;
      } else {
         // The search starts one past the first space. Two adjacent spaces therefore give an empty
         // code, which Integer.parseInt rejects.
         int indexOfSecondSpace = status.indexOf(space, indexofFirstSpace + 1);
         if(indexOfSecondSpace == -1) {
            Object[] messageArgs = null;
            String errorCode = "UCF_E_INVALID_RESP_FORMAT";
            JoinPoint errorJoin = Factory.makeJP(invalidRespFormatPoint2, null, null, errorCode, messageArgs);
            TransportError error;
            try {
               Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(invalidRespFormatPoint2, errorJoin);
               error = new TransportError(errorCode, messageArgs);
               Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(error, invalidRespFormatPoint2, errorJoin);
            } catch (Throwable e) {
               Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, invalidRespFormatPoint2, errorJoin);
               throw e;
            }
            throw error;
         } else {
            return Integer.parseInt(status.substring(indexofFirstSpace + 1, indexOfSecondSpace));
         }
      }
   }

   /**
    * Collects everything left in the stream as text, decoding each chunk of up to 4096 bytes on
    * its own with the default charset. It never throws IOException: on a read failure it returns
    * the text read so far, followed by CR LF, a marker line and the exception's toString.
    */
   public static String readResponseBody(InputStream is) {
      int bufLen = 4096;
      StringBuffer buffer = new StringBuffer(bufLen);
      byte[] buf = new byte[bufLen];

      try {
         // Stops at end of stream (-1) and also on a read that returns zero bytes.
         for(int n = is.read(buf, 0, bufLen); n > 0; n = is.read(buf, 0, bufLen)) {
            buffer.append(new String(buf, 0, n));
         }
      } catch (IOException ioe) {
         buffer.append("\r\n");
         buffer.append("IOEXCEPTION WHILE READING STREAM:");
         buffer.append("\r\n");
         buffer.append(ioe.toString());
      }

      return buffer.toString();
   }

   static {
      // Builds the join point descriptors once, when the class loads. Any failure is rethrown
      // unchecked through sneakyThrow, so class initialization fails.
      try {
         Factory factory = new Factory("HttpClientUtils.java", Class.forName("com.seldevia.ucf.common.transport.impl.HttpClientUtils"));
         errorBundlePoint = factory.makeSJP("method-call", factory.makeMethodSig("9-getErrorResourceBundle-com.seldevia.ucf.common.impl.ResourceBundleFactory----com.seldevia.ucf.common.IAggregateResourceBundle-"), 65);
         getStringPoint = factory.makeSJP("method-call", factory.makeMethodSig("601-getString-com.seldevia.ucf.common.IAggregateResourceBundle-java.lang.String:-arg0:--java.lang.String-"), 65);
         invalidRespFormatPoint1 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportError-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArguments:--"), 74);
         invalidRespFormatPoint2 = factory.makeSJP("constructor-call", factory.makeConstructorSig("1--com.seldevia.ucf.common.transport.TransportError-java.lang.String:[Ljava.lang.Object;:-errorCode:messageArguments:--"), 78);
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   /**
    * Throws t unchanged, while the unchecked cast to T spares callers from declaring it. The
    * RuntimeException return type lets callers write throw sneakyThrow(t), so the static final
    * fields count as assigned on every path.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
      throw (T)t;
   }
}
