/*
 * Adds no members and gives the client its own type for the common content-analysis component
 * registry service.
 */
package com.seldevia.ucf.client.componentregistry;

import com.seldevia.ucf.common.componentregistry.IContentAnalysisComponentRegistryService;

public interface IClientContentAnalysisComponentRegistryService extends IContentAnalysisComponentRegistryService {
}
