package initialloading

/**
 * Steps use case kept by the main view model from DIProvider.
 */
class StepsUseCase
