/*
 * Adds no members to IContentPackageItem and only gives these items their own type.
 */
package com.seldevia.ucf.client.contentpackage;

public interface IDeletePackageItem extends IContentPackageItem {
}
