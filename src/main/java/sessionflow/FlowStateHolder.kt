package sessionflow

/**
 * Holds the state of the session flow for the main view model; a new flow starts with an empty
 * holder.
 */
class FlowStateHolder
