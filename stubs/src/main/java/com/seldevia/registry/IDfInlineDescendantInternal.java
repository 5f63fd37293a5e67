// Stand-in for the content-server client library, which can't be had here: an inline descendant recorded in the client registry.
package com.seldevia.registry;

public interface IDfInlineDescendantInternal
{
}
