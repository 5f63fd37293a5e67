/*
 * Decides the client's chunked transfer encoding for each negotiation. The constructor parses the
 * option once into a mode and, for the two conditional modes, the condition text.
 * handleReadyNegotiation turns these into one "name=value" response, and calls evaluate against
 * the client's headers and cookies only in a conditional mode. evaluate splits the text with the
 * CONDITION pattern, and evaluateCondition tests each single condition.
 */
package com.seldevia.ucf.server.transport.negotiation.impl;

import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.transport.TransportException;
import com.seldevia.ucf.common.transport.negotiation.impl.IChunkedEncodingConstants;
import com.seldevia.ucf.server.ServerFactory;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Feature "http11.chunked.transfer.encoding": whether the client may send its HTTP request bodies
 * with HTTP/1.1 chunked transfer encoding. The configured value is "enabled", "disabled",
 * "enforced", "disable-if{conditions}" or "client-disable-if{conditions}"; the conditions look at
 * the headers and cookies of the client's request, e.g.
 * <code>disable-if{has-header("Via") | cookie-value-like("lb", "proxy.*")}</code>. On "Ready" the
 * server answers enabled, disabled or enforced; with disable-if the answer is "disabled" when the
 * conditions hold (the client may still enforce chunking), with client-disable-if it is "disabled"
 * then too, and "enforced" otherwise, so that only the conditions decide.
 */
class ServerChunkedEncodingHandler extends AbstractServerFeatureHandler implements IChunkedEncodingConstants
{
    private static final Pattern DISABLE_IF = Pattern.compile(DISABLE_IF_PATTERN_STR);
    private static final Pattern CLIENT_DISABLE_IF = Pattern.compile("^" + CLIENT_DISABLE_IF_PATTERN_STR);
    private static final Pattern CONDITION = Pattern.compile(CONDITION_PATTERN_STR);
    private static final Pattern STRING = Pattern.compile(STRING_PATTERN_STR);

    ServerChunkedEncodingHandler(IConfiguration conf)
    {
        String value = conf == null ? null : conf.getOptionValue(FEATURE_NAME);
        // A missing configuration or option becomes an empty string, which falls through to
        // enabled below without a warning.
        value = value == null ? "" : value.trim();
        Matcher m;
        // disable-if is tried before client-disable-if. In both cases the text captured by group
        // EXPR_INDEX becomes m_conditions, which is evaluated again on each Ready.
        if ((m = DISABLE_IF.matcher(value)).matches())
        {
            m_mode = DISABLE_IF_VALUE;
            m_conditions = m.group(EXPR_INDEX);
        }
        else if ((m = CLIENT_DISABLE_IF.matcher(value)).matches())
        {
            m_mode = CLIENT_DISABLE_IF_VALUE;
            m_conditions = m.group(EXPR_INDEX);
        }
        else
        {
            // The plain modes are compared in lower case, so case in the configured value does not
            // matter. Disabled and enforced are kept, and anything else becomes enabled.
            String lower = value.toLowerCase();
            if (!DISABLED_VALUE.equals(lower) && !ENFORCED_VALUE.equals(lower))
            {
                if (lower.length() > 0 && !ENABLED_VALUE.equals(lower))
                {
                    ServerFactory.getLogger().warn(this, "Illegal value for {0}: \"{1}\"; \"enabled\" is used",
                            new String[]{FEATURE_NAME, value}, null);
                }
                lower = ENABLED_VALUE;
            }
            m_mode = lower;
            m_conditions = null;
        }
    }

    public String getFeatureName()
    {
        return FEATURE_NAME;
    }

    protected void handleReadyNegotiation(ServerSessionNegotiationArgs args, List featureResponses)
            throws TransportException
    {
        String value;
        // If the conditions match nothing, evaluate returns false, so disable-if answers enabled
        // and client-disable-if answers enforced.
        if (DISABLE_IF_VALUE.equals(m_mode))
        {
            value = evaluate(m_conditions, args) ? DISABLED_VALUE : ENABLED_VALUE;
        }
        else if (CLIENT_DISABLE_IF_VALUE.equals(m_mode))
        {
            value = evaluate(m_conditions, args) ? DISABLED_VALUE : ENFORCED_VALUE;
        }
        else
        {
            value = m_mode;
        }
        featureResponses.add(FEATURE_NAME + "=" + value);
    }

    protected void handleOKNegotiation(ServerSessionNegotiationArgs args) throws TransportException
    {
        // the client applies the result on its side; the server reads whatever arrives
    }

    /**
     * Evaluates conditions joined by &amp; and | from left to right (no precedence, no
     * parentheses), each optionally negated by !.
     */
    static boolean evaluate(String conditions, ServerSessionNegotiationArgs args)
    {
        Matcher m = CONDITION.matcher(conditions);
        boolean result = false;
        // op holds the last operator seen. When two conditions have no text between them, it stays
        // set, so the earlier operator is applied again.
        char op = 0;
        int pos = 0;
        while (m.find(pos))
        {
            String between = conditions.substring(pos, m.start()).trim();
            if (between.length() > 0)
            {
                // Only the first character of the text between two conditions counts: '&' means
                // and, and any other character means or.
                op = between.charAt(0);
            }
            boolean value = evaluateCondition(m.group().trim(), args);
            // For a & b | c with a=true, b=false and c=true: result starts as true, then true &&
            // false gives false, then false || true gives true, which is (a & b) | c.
            if (op == 0)
            {
                result = value;
            }
            else if (op == '&')
            {
                result = result && value;
            }
            else
            {
                result = result || value;
            }
            pos = m.end();
            // Stops once a condition ends at the end of the string, so no further search starts at
            // the end of the input.
            if (pos >= conditions.length())
            {
                break;
            }
        }
        return result;
    }

    private static boolean evaluateCondition(String condition, ServerSessionNegotiationArgs args)
    {
        boolean negate = condition.startsWith("!");
        if (negate)
        {
            condition = condition.substring(1).trim();
        }
        // The function name is the text before the first '('. A condition without '(' throws
        // StringIndexOutOfBoundsException.
        String name = condition.substring(0, condition.indexOf('(')).trim();
        Matcher s = STRING.matcher(condition);
        // The first two quoted strings are the arguments, and a missing one is null. unquote
        // strips the outer quotes and turns each backslash-quote pair into a plain quote.
        String arg1 = s.find() ? unquote(s.group()) : null;
        String arg2 = s.find() ? unquote(s.group()) : null;
        boolean value;
        if ("has-header".equals(name))
        {
            value = args.hasHeader(arg1);
        }
        else if ("has-header-like".equals(name))
        {
            value = anyMatches(args.getHeaderNames(), arg1);
        }
        else if ("has-cookie".equals(name))
        {
            value = args.hasCookie(arg1);
        }
        else if ("has-cookie-like".equals(name))
        {
            value = anyMatches(args.getCookieNames(arg1), arg1);
        }
        else if ("header-value-is".equals(name))
        {
            // The is-tests need a second argument and compare it exactly. The like-tests match the
            // whole value against arg2 as a regular expression through String.matches.
            value = arg2 != null && arg2.equals(args.getHeaderValue(arg1));
        }
        else if ("header-value-like".equals(name))
        {
            String v = args.getHeaderValue(arg1);
            value = v != null && v.matches(arg2);
        }
        else if ("cookie-value-is".equals(name))
        {
            value = arg2 != null && arg2.equals(args.getCookieValue(arg1));
        }
        else
        {
            String v = args.getCookieValue(arg1);
            value = v != null && v.matches(arg2);
        }
        // Unequal booleans give true, so a leading ! inverts the result: negate true with value
        // true gives false.
        return negate != value;
    }

    private static boolean anyMatches(Iterator names, String regex)
    {
        // Names go through String.matches, so the regex must cover the whole name. Null names are
        // skipped, and an empty iterator gives false.
        while (names.hasNext())
        {
            Object name = names.next();
            if (name != null && name.toString().matches(regex))
            {
                return true;
            }
        }
        return false;
    }

    private static String unquote(String quoted)
    {
        return quoted.substring(1, quoted.length() - 1).replace("\\\"", "\"");
    }

    private final String m_mode;
    private final String m_conditions;
}
