package cameraui

/**
 * Store for the camera UI parameters of the session, shared through DIProvider.
 */
class CameraUIParametersStore
