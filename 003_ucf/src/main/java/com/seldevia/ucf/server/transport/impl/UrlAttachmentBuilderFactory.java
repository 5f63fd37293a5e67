package com.seldevia.ucf.server.transport.impl;

import com.seldevia.fc.client.acs.IDfAcsRequest;
import com.seldevia.ucf.server.transport.spi.IUrlAttachmentBuilder;

public class UrlAttachmentBuilderFactory
{
  /**
   * Never returns null: the default branch covers every file type, so each call creates a new
   * builder.
   */
  public static IUrlAttachmentBuilder getUrlAttachmentBuilder(IDfAcsRequest request, int fileType)
  {
    IUrlAttachmentBuilder builder = null;
    // File type 1 uses the fork builder; every other type falls back to the base builder
    switch (fileType)
    {
      case 1:
        builder = new ForkUrlAttachmentBuilder(request);
        break;
      case 0:
      default:
        builder = new BaseUrlAttachmentBuilder(request);
        break;
    }
    return builder;
  }
}
