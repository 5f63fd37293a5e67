// Stand-in for the content-server client library, which can't be had here: the link from a virtual
// document (parent_id) to a component (component_id) in the local repository.
package com.seldevia.fc.client;

import java.util.Map;

import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;

public class DfContainment extends DfPersistentObject implements IDfContainment
{
    DfContainment(DfRepository repository, Map<String, String> attrs)
    {
        super(repository, attrs);
    }

    public IDfId getComponentId()
    {
        return new DfId(getString("component_id"));
    }

    public IDfId getParentId()
    {
        return new DfId(getString("parent_id"));
    }
}
