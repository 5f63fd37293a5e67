// Stand-in for the content-server client library, which can't be had here: a query answered from the
// local repository. It understands the DQL subset
//   select a, b, ... from type [(all)] [where attr = 'v' and attr in ('v1', 'v2') ...] [order by attr [asc|desc]]
// ("*" selects every attribute; "(all)" is accepted and ignored: the repository keeps one version).
package com.seldevia.fc.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.seldevia.fc.common.DfException;

public class DfQuery implements IDfQuery
{
    private static final Pattern SELECT = Pattern.compile(
        "\\s*select\\s+(.+?)\\s+from\\s+(\\w+)(\\s*\\(\\s*all\\s*\\))?(?:\\s+where\\s+(.+?))?(?:\\s+order\\s+by\\s+(\\w+)(?:\\s+(asc|desc))?)?\\s*;?\\s*",
        Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern CONDITION = Pattern.compile(
        "\\s*(\\w+)\\s*(?:=\\s*'((?:[^']|'')*)'|in\\s*\\(([^)]*)\\))\\s*", Pattern.CASE_INSENSITIVE);
    private static final Pattern VALUE = Pattern.compile("'((?:[^']|'')*)'");

    private String m_dql;

    public void setDQL(String dql)
    {
        m_dql = dql;
    }

    public String getDQL()
    {
        return m_dql;
    }

    /**
     * queryType is ignored: every kind of query is answered the same way from the local files,
     * whereas in the library it selects how the query is run.
     */
    public IDfCollection execute(IDfSession session, int queryType) throws DfException
    {
        if (m_dql == null)
            throw new DfException("No DQL set on the query");
        if (!(session instanceof DfSession))
            throw new DfException("The query needs a session on a local repository");
        Matcher m = SELECT.matcher(m_dql);
        if (!m.matches())
            throw new DfException("Unsupported DQL: " + m_dql);
        List<String> attrs = new ArrayList<String>();
        for (String a : m.group(1).split(","))
            attrs.add(a.trim());
        Map<String, List<String>> conditions = new LinkedHashMap<String, List<String>>();
        if (m.group(4) != null)
        {
            for (String cond : m.group(4).split("(?i)\\s+and\\s+"))
            {
                Matcher c = CONDITION.matcher(cond);
                if (!c.matches())
                    throw new DfException("Unsupported DQL condition \"" + cond + "\" in: " + m_dql);
                List<String> values = new ArrayList<String>();
                if (c.group(2) != null)
                    values.add(c.group(2).replace("''", "'"));
                else
                {
                    Matcher v = VALUE.matcher(c.group(3));
                    while (v.find())
                        values.add(v.group(1).replace("''", "'"));
                }
                String attr = c.group(1).toLowerCase();
                if (conditions.containsKey(attr))
                    conditions.get(attr).retainAll(values);
                else
                    conditions.put(attr, values);
            }
        }
        List<Map<String, String>> found = ((DfSession)session).getRepository().query(m.group(2).toLowerCase(), conditions, true);
        if (m.group(5) != null)
        {
            final String orderBy = m.group(5).toLowerCase();
            final boolean descending = "desc".equalsIgnoreCase(m.group(6));
            Collections.sort(found, new Comparator<Map<String, String>>()
            {
                public int compare(Map<String, String> a, Map<String, String> b)
                {
                    int c = compareValues(a.get(orderBy), b.get(orderBy));
                    return descending ? -c : c;
                }
            });
        }
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map<String, String> objAttrs : found)
        {
            if (attrs.equals(Arrays.asList("*")))
            {
                rows.add(objAttrs);
                continue;
            }
            Map<String, String> row = new LinkedHashMap<String, String>();
            for (String a : attrs)
                row.put(a.toLowerCase(), objAttrs.get(a.toLowerCase()));
            rows.add(row);
        }
        return new DfCollection(rows);
    }

    /** Compares as numbers when both values are numbers, else as text; a missing value comes first. */
    private static int compareValues(String a, String b)
    {
        if (a == null || b == null)
            return a == null ? (b == null ? 0 : -1) : 1;
        try
        {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        }
        catch (NumberFormatException e)
        {
            return a.compareTo(b);
        }
    }
}
