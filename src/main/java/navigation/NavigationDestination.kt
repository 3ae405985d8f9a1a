/*
 * Places the navigation layer can move to; only the liveness ID-check destination carries a value,
 * a ZoomIdCheckInitializationParentVC.
 */
package navigation

import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC

sealed class NavigationDestination {
  object NavigateHome : NavigationDestination()

  object NavigateToCapture : NavigationDestination()

  data class NavigateToLivenessIdCheckFlow(
      val zoomIdCheckInitializationFragment: ZoomIdCheckInitializationParentVC
  ) : NavigationDestination()

  object NavigateBack : NavigationDestination()
}
