/*
 * Declares a client content-analysis component with two setup methods, initialize and validateEnv,
 * plus scan over one inbound package item and patch over one outbound item, each of which may
 * throw UCFException.
 */
package com.seldevia.ucf.client.contentanalysis;

import com.seldevia.ucf.client.contentpackage.IInboundPackageItem;
import com.seldevia.ucf.client.contentpackage.IOutboundPackageItem;
import com.seldevia.ucf.common.UCFException;

public interface IClientContentAnalysisComponent {
  public void initialize() throws UCFException;
  public boolean validateEnv() throws UCFException;
  public void scan( IInboundPackageItem pkgItem ) throws UCFException;
  public void patch( IOutboundPackageItem pkgItem ) throws UCFException;
}
