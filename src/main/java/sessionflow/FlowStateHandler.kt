package sessionflow

/**
 * Handler for session flow state changes, shared through DIProvider.
 */
class FlowStateHandler
