package dialogs

/**
 * Dialog request posted by the main view model as a one-shot event.
 */
class DialogEvent
