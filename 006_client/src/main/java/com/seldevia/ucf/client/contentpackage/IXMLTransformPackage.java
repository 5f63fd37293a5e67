/*
 * Package whose items are added from transform inputs. It holds a package-wide stylesheet, output
 * file and internationalization-safe file name flag, while each item can set its own stylesheet
 * and output.
 */
package com.seldevia.ucf.client.contentpackage;

public interface IXMLTransformPackage extends IContentPackage {
  public void setStylesheet( IXMLTransformStylesheet stylesheet);
  public IXMLTransformStylesheet getStylesheet();
  public void setOutput( IClientServerFile output );
  public IClientServerFile getOutput();
  public IXMLTransformPackageItem add( IXMLTransformInput input );
  public void setUseI18NSafeFileNames(boolean useI18NSafeFileNames);
  public boolean shouldUseI18NSafeFileNames();
}
