package com.seldevia.ucf.client.contentpackage;

/**
 * Item wrapping one transform input, which has only a getter here, plus a stylesheet and an output
 * it can set itself.
 */
public interface IXMLTransformPackageItem extends IContentPackageItem {
  public IXMLTransformInput getInput();
  public void setStylesheet( IXMLTransformStylesheet stylesheet);
  public IXMLTransformStylesheet getStylesheet();
  public void setOutput( IXMLTransformOutput output );
  public IXMLTransformOutput getOutput();
}
