package sessionflow

/**
 * Handler for session flow events, shared through DIProvider.
 */
class FlowEventsHandler
