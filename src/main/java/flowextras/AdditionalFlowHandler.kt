package flowextras

/**
 * Handler for the additional flow steps that follow the document flow, shared through DIProvider.
 */
class AdditionalFlowHandler
