// Stand-in for the content-server client library, which can't be had here: what a content server
// reports after saving content in a store; it travels serialized.
package com.seldevia.fc.client.content.internal;

import java.io.Serializable;

public interface IContentStoreResult extends Serializable
{
}
