/*
 * Gives every IClientContentAnalysisComponent method a default that does nothing, so a subclass
 * overrides only the steps it needs.
 */
package com.seldevia.ucf.client.contentanalysis;

import com.seldevia.ucf.client.contentpackage.IInboundPackageItem;
import com.seldevia.ucf.client.contentpackage.IOutboundPackageItem;
import com.seldevia.ucf.common.UCFException;

public abstract class BaseClientContentAnalysisComponent implements IClientContentAnalysisComponent {
  public void initialize() throws UCFException {
  }
  /**
   * Returns true by default, so the environment check passes unless a subclass overrides it.
   */
  public boolean validateEnv() throws UCFException {
    return true;
  }
  public void scan( IInboundPackageItem pkgItem ) throws UCFException {
  }
  public void patch( IOutboundPackageItem pkgItem ) throws UCFException {
  }
}
