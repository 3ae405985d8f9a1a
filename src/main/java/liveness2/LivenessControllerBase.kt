package liveness2

/**
 * Base class for FaceTec controllers.
 */
abstract class LivenessControllerBase
