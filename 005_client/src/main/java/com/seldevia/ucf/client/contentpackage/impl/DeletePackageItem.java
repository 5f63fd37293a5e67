package com.seldevia.ucf.client.contentpackage.impl;

import com.seldevia.ucf.client.contentpackage.IDeletePackage;
import com.seldevia.ucf.client.contentpackage.IDeletePackageItem;

/** 
 *  Delete Package Item: one object in a DeletePackage.
 */
public class DeletePackageItem extends ContentPackageItem implements IDeletePackageItem {

    /** Package Item constructor.
     *  @param p        Parent package for the item.
     *  @param id       Documentum objectId for the object.
     **/
    DeletePackageItem(IDeletePackage p, String id) {
        // Package-private so items are made only through DeletePackage.add, which also registers
        // them.
        super(p, id);
    }

}
