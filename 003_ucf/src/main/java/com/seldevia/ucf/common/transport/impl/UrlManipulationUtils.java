package com.seldevia.ucf.common.transport.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.logging.ILogger;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Helpers for reading and updating query parameters of a URL.
 */
public class UrlManipulationUtils {
    
    /**
     * Updates value of the query parameter in the URL.
     * 
     * @param url - original URL.
     * @param key - query parameter name.
     * @param newValue - parameter value to be set.
     * @param logger - logger
     * @return URL with updated query value.
     * @throws MalformedURLException if URL is not correct.
     */
    public static URL updateQueryElem(URL url, String key, String newValue, ILogger logger) throws MalformedURLException {
        // Positions are found in the full external form, so scheme, host and path all come before
        // the query.
        String origin = url.toExternalForm();
        
        JoinPoint point = Factory.makeJP(updatePosJp, null, null, origin, key);
        int startPos;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(updatePosJp, point);
            startPos = getUrlQueryElemPos(origin, key);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(startPos), updatePosJp, point);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, updatePosJp, point);
            throw e;
        }
        String urlStr = null;
        try {       

        // If the key is absent, it is appended after '?' when the URL has no query yet, else after
        // '&'. Both the key and the value are encoded.
        if (startPos != -1){

            //there's a parameter, update it.
            int finalPos = origin.indexOf('&',startPos);
            urlStr = origin.substring(0,startPos)+ URLEncoder.encode(newValue,"UTF-8");
            if ( finalPos != -1){
                String tempStr = origin.substring(finalPos);
                urlStr = urlStr + tempStr;
            }
        }else{
            //no parameters that we're looking for - let's add it
            urlStr = origin + (origin.indexOf('?') == -1 ? "?" : "&")
            	+ URLEncoder.encode(key,"UTF-8") + "="	+ URLEncoder.encode(newValue,"UTF-8");
        }
        URL resultURL = new URL(urlStr);
        return resultURL;
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8. Failure is reported as MalformedURLException
            // so callers handle only one checked type.
            logger.error(UrlManipulationUtils.class, "UTF-8 encoding not supported by VM", new String[0], e);
            throw new MalformedURLException("UTF-8 encoding not supported by VM");
        }
    }

    /**
     * Looks for the specified query parameter and returns it value.
     * 
     * @param url - URL to search.
     * @param key - query parameter to look for.
     * @param logger - logger
     * @return parameter value or <code>null</code> if no such parameter found in URL.
     * 
     * @throws MalformedURLException if specified URL is not correct.
     */
    public static String getQueryElem(URL url, String key, ILogger logger) throws MalformedURLException {
    	try {
			String origin = url.toExternalForm();
			JoinPoint point = Factory.makeJP(getPosJp, null, null, origin, key);
			int startPos;
			try {
				Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(getPosJp, point);
				startPos = getUrlQueryElemPos(origin, key);
				Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(startPos), getPosJp, point);
			} catch (Throwable e) {
				Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, getPosJp, point);
				throw e;
			}
            if ( startPos == -1) return null;
            int finalPos = origin.indexOf('&',startPos);
            if ( finalPos != -1){
                return URLDecoder.decode(origin.substring(startPos,finalPos),"UTF-8");            	
            }
            else{
                return URLDecoder.decode(origin.substring(startPos),"UTF-8");            
            }
		} catch (UnsupportedEncodingException e) {
            logger.error(UrlManipulationUtils.class, "UTF-8 encoding not supported by VM", new String[0], e);
            throw new MalformedURLException("UTF-8 decoding not supported by VM");
		}        
    }
    
    // returns the position of the value of the given query parameter, or -1 if absent
    private static int getUrlQueryElemPos(String origin, String elemName){
        int res = -1;
        // Only text after the first '?' counts. With no '?' there is no query, so -1.
        int initPos = origin.indexOf('?');

        if ( initPos == -1) return res;
        String temp = elemName + "=";
        // The search starts at initPos + 1, so res is at least 1 and res - 1 below is never
        // negative.
        res = origin.indexOf(temp,initPos + 1);
        // only accept a match that starts a parameter name
        while (res != -1 && origin.charAt(res - 1) != '?' && origin.charAt(res - 1) != '&') {
            res = origin.indexOf(temp, res + 1);
        }
        // The result points past "key=", at the first character of the value.
        if (res != -1) res = res + temp.length();
        return res;        
    }
    
    static {
        try {
            Factory factory = new Factory("UrlManipulationUtils.java", Class
                    .forName("com.seldevia.ucf.common.transport.impl.UrlManipulationUtils"));
            // There are two join points for the same private call, one per public method, so
            // traces tell the callers apart.
            updatePosJp = factory
                    .makeSJP(
                            "method-call",
                            factory
                                    .makeMethodSig("a-getUrlQueryElemPos-com.seldevia.ucf.common.transport.impl.UrlManipulationUtils-java.lang.String:java.lang.String:-url:elemName:--int-"),
                            27);
            getPosJp = factory
                    .makeSJP(
                            "method-call",
                            factory
                                    .makeMethodSig("a-getUrlQueryElemPos-com.seldevia.ucf.common.transport.impl.UrlManipulationUtils-java.lang.String:java.lang.String:-url:elemName:--int-"),
                            58);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    private static final JoinPoint.StaticPart updatePosJp;
    private static final JoinPoint.StaticPart getPosJp;

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
