package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.transport.remote.impl.TopologyStatus;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

// Ordinal lookup tables for the enum switches in HTTPRemoteContentNativeConnector
class HTTPRemoteContentNativeConnector$2 {

   /**
    * Indexed by TopologyStatus ordinal; 0 means a constant unknown to this table, 1 to 3 select
    * UNKNOWN, CHUNKED and NON_CHUNKED cases.
    */
   static final int[] $SwitchMap$com$documentum$ucf$common$transport$remote$impl$TopologyStatus;
   /**
    * Indexed by PreferredChunking ordinal; 0 means unmapped, 1 to 3 select UNDEFINED, CHUNKED and
    * ALTERNATIVE cases.
    */
   static final int[] $SwitchMap$com$documentum$ucf$common$transport$impl$IRemoteContentConnector$PreferredChunking;
   /**
    * Static join point parts describe each traced call; several share a signature but are kept
    * separate so each call site is reported on its own.
    */
   private static final JoinPoint.StaticPart chunkingValuesPoint;
   private static final JoinPoint.StaticPart undefinedOrdinalPoint;
   private static final JoinPoint.StaticPart chunkedOrdinalPoint;
   private static final JoinPoint.StaticPart alternativeOrdinalPoint;
   private static final JoinPoint.StaticPart statusValuesPoint;
   private static final JoinPoint.StaticPart unknownStatusOrdinalPoint;
   private static final JoinPoint.StaticPart chunkedStatusOrdinalPoint;
   private static final JoinPoint.StaticPart nonChunkedStatusOrdinalPoint;


   static {
      // Any failure in setup is rethrown unchecked, so the class fails to initialize rather than
      // leaving a table null.
      try {
         Factory factory = new Factory("HTTPRemoteContentNativeConnector.java", Class.forName("com.seldevia.ucf.common.transport.impl.HTTPRemoteContentNativeConnector$2"));
         chunkingValuesPoint = factory.makeSJP("method-call", factory.makeMethodSig("19-values-com.seldevia.ucf.common.transport.impl.IRemoteContentConnector$PreferredChunking----[Lcom.seldevia.ucf.common.transport.impl.IRemoteContentConnector$PreferredChunking;-"), 236);
         undefinedOrdinalPoint = factory.makeSJP("method-call", factory.makeMethodSig("11-ordinal-com.seldevia.ucf.common.transport.impl.IRemoteContentConnector$PreferredChunking----int-"), 236);
         chunkedOrdinalPoint = factory.makeSJP("method-call", factory.makeMethodSig("11-ordinal-com.seldevia.ucf.common.transport.impl.IRemoteContentConnector$PreferredChunking----int-"), 236);
         alternativeOrdinalPoint = factory.makeSJP("method-call", factory.makeMethodSig("11-ordinal-com.seldevia.ucf.common.transport.impl.IRemoteContentConnector$PreferredChunking----int-"), 236);
         statusValuesPoint = factory.makeSJP("method-call", factory.makeMethodSig("19-values-com.seldevia.ucf.common.transport.remote.impl.TopologyStatus----[Lcom.seldevia.ucf.common.transport.remote.impl.TopologyStatus;-"), 241);
         unknownStatusOrdinalPoint = factory.makeSJP("method-call", factory.makeMethodSig("11-ordinal-com.seldevia.ucf.common.transport.remote.impl.TopologyStatus----int-"), 241);
         chunkedStatusOrdinalPoint = factory.makeSJP("method-call", factory.makeMethodSig("11-ordinal-com.seldevia.ucf.common.transport.remote.impl.TopologyStatus----int-"), 241);
         nonChunkedStatusOrdinalPoint = factory.makeSJP("method-call", factory.makeMethodSig("11-ordinal-com.seldevia.ucf.common.transport.remote.impl.TopologyStatus----int-"), 241);

         // Enum values() is wrapped in tracing before/after advice; the array length sizes the
         // table, so it must run before the table is allocated.
         JoinPoint chunkingValuesJoin = Factory.makeJP(chunkingValuesPoint, null, null);
         IRemoteContentConnector.PreferredChunking[] chunkings;
         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(chunkingValuesPoint, chunkingValuesJoin);
            chunkings = IRemoteContentConnector.PreferredChunking.values();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(chunkings, chunkingValuesPoint, chunkingValuesJoin);
         } catch (Throwable e) {
            // An initializer error from the enum class passes through untouched and is not
            // reported as a traced failure.
            if(e instanceof ExceptionInInitializerError) {
               throw (ExceptionInInitializerError)e;
            }
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, chunkingValuesPoint, chunkingValuesJoin);
            throw e;
         }
         // Sized by the current constant count, so a constant added to the enum later still has a
         // slot and reads as 0.
         $SwitchMap$com$documentum$ucf$common$transport$impl$IRemoteContentConnector$PreferredChunking = new int[chunkings.length];

         try {
            int[] table = $SwitchMap$com$documentum$ucf$common$transport$impl$IRemoteContentConnector$PreferredChunking;
            IRemoteContentConnector.PreferredChunking chunking = IRemoteContentConnector.PreferredChunking.UNDEFINED;
            JoinPoint ordinalJoin = Factory.makeJP(undefinedOrdinalPoint, null, chunking);
            int ordinal;
            try {
               Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(undefinedOrdinalPoint, ordinalJoin);
               ordinal = chunking.ordinal();
               Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(ordinal), undefinedOrdinalPoint, ordinalJoin);
            } catch (Throwable e) {
               if(e instanceof ExceptionInInitializerError) {
                  throw (ExceptionInInitializerError)e;
               }
               Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, undefinedOrdinalPoint, ordinalJoin);
               throw e;
            }
            // The case numbers are fixed by position in the switch, not by ordinal, so reordering
            // the enum keeps them valid.
            table[ordinal] = 1;
         } catch (NoSuchFieldError ex) {
            ;
         }

         try {
            int[] table = $SwitchMap$com$documentum$ucf$common$transport$impl$IRemoteContentConnector$PreferredChunking;
            IRemoteContentConnector.PreferredChunking chunking = IRemoteContentConnector.PreferredChunking.CHUNKED;
            JoinPoint ordinalJoin = Factory.makeJP(chunkedOrdinalPoint, null, chunking);
            int ordinal;
            try {
               Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(chunkedOrdinalPoint, ordinalJoin);
               ordinal = chunking.ordinal();
               Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(ordinal), chunkedOrdinalPoint, ordinalJoin);
            } catch (Throwable e) {
               if(e instanceof ExceptionInInitializerError) {
                  throw (ExceptionInInitializerError)e;
               }
               Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, chunkedOrdinalPoint, ordinalJoin);
               throw e;
            }
            table[ordinal] = 2;
         } catch (NoSuchFieldError ex) {
            ;
         }

         try {
            int[] table = $SwitchMap$com$documentum$ucf$common$transport$impl$IRemoteContentConnector$PreferredChunking;
            IRemoteContentConnector.PreferredChunking chunking = IRemoteContentConnector.PreferredChunking.ALTERNATIVE;
            JoinPoint ordinalJoin = Factory.makeJP(alternativeOrdinalPoint, null, chunking);
            int ordinal;
            try {
               Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(alternativeOrdinalPoint, ordinalJoin);
               ordinal = chunking.ordinal();
               Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(ordinal), alternativeOrdinalPoint, ordinalJoin);
            } catch (Throwable e) {
               if(e instanceof ExceptionInInitializerError) {
                  throw (ExceptionInInitializerError)e;
               }
               Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, alternativeOrdinalPoint, ordinalJoin);
               throw e;
            }
            table[ordinal] = 3;
         } catch (NoSuchFieldError ex) {
            ;
         }

         // The TopologyStatus table is built the same way and independently of the chunking table.
         JoinPoint statusValuesJoin = Factory.makeJP(statusValuesPoint, null, null);
         TopologyStatus[] statuses;
         try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(statusValuesPoint, statusValuesJoin);
            statuses = TopologyStatus.values();
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(statuses, statusValuesPoint, statusValuesJoin);
         } catch (Throwable e) {
            if(e instanceof ExceptionInInitializerError) {
               throw (ExceptionInInitializerError)e;
            }
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, statusValuesPoint, statusValuesJoin);
            throw e;
         }
         // Entries start at 0, so any status not set below falls to the switch's default branch.
         $SwitchMap$com$documentum$ucf$common$transport$remote$impl$TopologyStatus = new int[statuses.length];

         try {
            int[] table = $SwitchMap$com$documentum$ucf$common$transport$remote$impl$TopologyStatus;
            TopologyStatus status = TopologyStatus.UNKNOWN;
            JoinPoint ordinalJoin = Factory.makeJP(unknownStatusOrdinalPoint, null, status);
            int ordinal;
            try {
               Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(unknownStatusOrdinalPoint, ordinalJoin);
               ordinal = status.ordinal();
               Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(ordinal), unknownStatusOrdinalPoint, ordinalJoin);
            } catch (Throwable e) {
               if(e instanceof ExceptionInInitializerError) {
                  throw (ExceptionInInitializerError)e;
               }
               Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, unknownStatusOrdinalPoint, ordinalJoin);
               throw e;
            }
            // Case 1 of the status switch; must match the case order used by the caller's switch.
            table[ordinal] = 1;
         } catch (NoSuchFieldError ex) {
            ;
         }

         try {
            int[] table = $SwitchMap$com$documentum$ucf$common$transport$remote$impl$TopologyStatus;
            TopologyStatus status = TopologyStatus.CHUNKED;
            JoinPoint ordinalJoin = Factory.makeJP(chunkedStatusOrdinalPoint, null, status);
            int ordinal;
            try {
               Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(chunkedStatusOrdinalPoint, ordinalJoin);
               ordinal = status.ordinal();
               Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(ordinal), chunkedStatusOrdinalPoint, ordinalJoin);
            } catch (Throwable e) {
               if(e instanceof ExceptionInInitializerError) {
                  throw (ExceptionInInitializerError)e;
               }
               Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, chunkedStatusOrdinalPoint, ordinalJoin);
               throw e;
            }
            table[ordinal] = 2;
         } catch (NoSuchFieldError ex) {
            ;
         }

         try {
            int[] table = $SwitchMap$com$documentum$ucf$common$transport$remote$impl$TopologyStatus;
            TopologyStatus status = TopologyStatus.NON_CHUNKED;
            JoinPoint ordinalJoin = Factory.makeJP(nonChunkedStatusOrdinalPoint, null, status);
            int ordinal;
            try {
               Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(nonChunkedStatusOrdinalPoint, ordinalJoin);
               ordinal = status.ordinal();
               Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(ordinal), nonChunkedStatusOrdinalPoint, ordinalJoin);
            } catch (Throwable e) {
               if(e instanceof ExceptionInInitializerError) {
                  throw (ExceptionInInitializerError)e;
               }
               Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, nonChunkedStatusOrdinalPoint, ordinalJoin);
               throw e;
            }
            table[ordinal] = 3;
         } catch (NoSuchFieldError ex) {
            ;
         }
      } catch (Throwable t) {
         // Rethrows the original throwable unchanged, including checked ones, without declaring
         // them.
         throw sneakyThrow(t);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
      // The unchecked cast is erased, so the original throwable escapes as is; the return type
      // only lets callers write "throw".
      throw (T)t;
   }
}
