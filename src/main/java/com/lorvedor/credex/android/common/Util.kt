/*
 * Holds app-wide helpers: DataStore delegates that tie each protobuf type to its own file and
 * serializer, Code 128 barcode rendering, amount formatting, version comparison, input checks,
 * keyboard control, navigation guards and intent launching. Each dataStore delegate keeps a single
 * instance for its file. openDocument and openUrl report their outcome as one of the URL_OPEN_*
 * codes. openDocument falls back to openUrl when no app handles a PDF intent.
 */
package com.lorvedor.credex.android.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil

import androidx.core.content.res.ResourcesCompat
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

import com.lorvedor.credex.android.Auth
import com.lorvedor.credex.android.Instance
import com.lorvedor.credex.android.Process
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.User
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer

import logging.core.ErrorLogger

import java.util.Locale

/**
 * Result codes returned by openDocument and openUrl, so callers can tell success apart from an
 * invalid URL or a missing handler app.
 */
const val URL_OPEN_SUCCESS = 0
const val URL_OPEN_INVALID = 1
const val URL_OPEN_NO_APP_FOUND = 2

/**
 * Two decimals with grouping separators: under Locale.US in formatSum, 1234.5 becomes "1,234.50".
 */
const val PAYMENT_VALUE_FORMAT = "%,.2f"
/**
 * Milliseconds that showKeyboard waits after requesting focus before asking for the soft keyboard.
 */
const val SHOW_KEYBOARD_DELAY = 400L

const val SUPPORT_EMAIL = "support@helpdesk.example"

/**
 * Each delegate names a distinct file, because two active DataStores over the same file in one
 * process conflict. Keep the file names unique.
 */
val Context.userDataStore: DataStore<User> by dataStore(
  fileName = "user_data_store",
  serializer = UserSerializer
)

val Context.processDataStore: DataStore<Process> by dataStore(
  fileName = "process_data_store",
  serializer = ProcessSerializer
)

val Context.authDataStore: DataStore<Auth> by dataStore(
  fileName = "auth_data_store",
  serializer = AuthSerializer
)

val Context.appInstanceDataStore: DataStore<Instance> by dataStore(
  fileName = "app_instance_data_store",
  serializer = AppInstanceSerializer
)

fun createBarcodeBitmap(
  context: Context,
  barcodeValue: String,
  barcodeColor: Int,
  backgroundColor: Int,
  widthPixels: Int,
  heightPixels: Int
): Bitmap {
  // The bars get only four fifths of the requested height. For example, 200 px tall leaves 160 px
  // for bars, and the bottom fifth holds the printed value.
  val bitMatrix = Code128Writer()
    .encode(barcodeValue, BarcodeFormat.CODE_128, widthPixels, heightPixels * 4 / 5)

  // Copies the matrix row by row into a flat ARGB array at index row * width + column.
  // bitMatrix[j, i] takes x (column) first, then y (row).
  val pixels = IntArray(bitMatrix.width * bitMatrix.height)
  for (i in 0 until bitMatrix.height) {
    val offset = i * bitMatrix.width
    for (j in 0 until bitMatrix.width) {
      pixels[offset + j] = if (bitMatrix[j, i]) {
        barcodeColor
      } else {
        backgroundColor
      }
    }
  }

  val bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
  bitmap.setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)

  // The text size equals the bottom fifth left free below the bars, for example 40 px for a 200 px
  // image.
  val pinTextSize = heightPixels / 5

  val bigBitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888)
  val canvas = Canvas(bigBitmap)
  canvas.drawBitmap(
    bitmap,
    Rect(0, 0, widthPixels, heightPixels),
    Rect(0, 0, widthPixels, heightPixels),
    null
  )

    val paint =
        Paint().apply {
            color = Color.BLACK
            isFilterBitmap = true
            textSize = pinTextSize.toFloat()
            typeface = ResourcesCompat.getFont(context, R.font.sf_pro_regular)
            textAlign = Paint.Align.CENTER
        }
    // The text is centred at half the width because of Paint.Align.CENTER. The y value is the text
    // baseline, so the value sits on the image's bottom edge.
    canvas.drawText(barcodeValue, 0, barcodeValue.length, (widthPixels / 2).toFloat(), heightPixels.toFloat(), paint)

  return bigBitmap
}

/**
 * Locale.US fixes '.' as the decimal point and ',' as the grouping separator, whatever the device
 * locale.
 */
fun formatSum(amount: Double) = String.format(Locale.US, PAYMENT_VALUE_FORMAT, amount)

/**
 * JvmName is needed because this extension would otherwise compile to the same JVM signature as
 * the top-level formatSum(Double).
 */
@JvmName("formatSumOf")
fun Double.formatSum() = formatSum(this)

fun getDeviceName() : String {
  val manufacturer = Build.MANUFACTURER
  val model = Build.MODEL

  // Avoids repeating the brand when the model already starts with it. For example, "Brand" and
  // "Brand X1" give "Brand X1", not "Brand Brand X1".
  return if (model.startsWith(manufacturer)) {
    model
  } else {
    "$manufacturer $model"
  }
}

/**
 * Extension function to hide the keyboard (view has the focus)
 */
fun View.hideKeyboard() {
  // The nullable cast means nothing happens if the input method service is unavailable.
  val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
  inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Compares dot-separated numeric versions part by part from the left. It returns true only when
 * the first differing part is larger in newVersion; for example, "1.2.3" against "1.3.0" gives
 * true.
 */
fun isUpdateAvailable(oldVersion: String, newVersion: String) : Boolean {
  try {
    val oldVersionList = oldVersion.split(".")
    val newVersionList = newVersion.split(".")

    // Versions with different part counts, such as "1.2" and "1.2.1", are never reported as an
    // update.
    if (oldVersionList.size != newVersionList.size) {
      return false
    }

    // A non-numeric part makes toInt throw, and the empty catch turns that into false. Equal
    // versions run through the loop and also end at false.
    oldVersionList.forEachIndexed { idx, value ->
      if (value.toInt() < newVersionList[idx].toInt()) return true
      if (value.toInt() > newVersionList[idx].toInt()) return false
    }
  } catch (_: Exception) { }

  return false
}

fun String.isValidEmail() = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.isValidPhoneNumber() : Boolean {
  // Accepts only 10-character strings made entirely of digits that start with "07", such as
  // "0712345678".
  return PhoneNumberUtils.isGlobalPhoneNumber(this) && length == 10 && startsWith("07") && this.matches(Regex("^[0-9]*$"))
}

fun Context.launchPlayStore() {
  try {
    // The market: scheme opens the store app. If no app handles it, the web page for the same
    // package is opened instead.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
  } catch (ex: ActivityNotFoundException) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
  }
}

fun NavController.navigateSafe(direction: NavDirections) {
  // Navigates only if the current destination defines this action. Calls made after navigation has
  // already moved on are therefore ignored instead of failing.
  currentDestination?.getAction(direction.actionId)?.run { navigate(direction) }
}

fun NavController.navigateSafe(resId: Int, args: Bundle? = null, navOptions: NavOptions? = null, extras: Navigator.Extras? = null) {
  // Looks up the action on the current destination first, then among the graph's own actions.
  var action = currentDestination?.getAction(resId)
  if (action == null) {
    action = graph.getAction(resId)
  }

  // When the action already leads to the current destination, navigation is skipped, so the same
  // screen is not opened twice.
  val isCurrentDestination = currentDestination?.id == action?.destinationId
  action ?: return

  if (!isCurrentDestination) {
    navigate(resId, args, navOptions, extras)
  }
}

fun Context.openDocument(url: String) : Int {
  val intent = Intent(Intent.ACTION_VIEW)
  intent.setDataAndType(Uri.parse(url), "application/pdf")
  intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
  intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

  try {
    startActivity(intent)

    return URL_OPEN_SUCCESS
  } catch (ex : ActivityNotFoundException) {
    // When no app can show a PDF, falls back to a plain view intent and returns openUrl's result
    // code.
    return openUrl(url)
  }
}

fun Context.openUrl(url: String) : Int {
  // Malformed URLs are logged to Crashlytics and rejected before any intent is built.
  if (!URLUtil.isValidUrl(url)) {
    FirebaseCrashlytics.getInstance().log("openUrl invalid url: $url")

    return URL_OPEN_INVALID
  }

  val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

  // Checks for a handler before starting the activity instead of catching
  // ActivityNotFoundException.
  if (intent.resolveActivity(packageManager) != null) {
    startActivity(intent)
  } else {
    FirebaseCrashlytics.getInstance().log("openUrl could not find a browser")

    return URL_OPEN_NO_APP_FOUND
  }

  return URL_OPEN_SUCCESS
}


fun Activity.sendEmailToSupport() {
  val intent = Intent(Intent.ACTION_SENDTO).apply {
    // An empty mailto: URI with ACTION_SENDTO limits the choice to email apps. The recipient comes
    // from EXTRA_EMAIL.
    data = Uri.parse("mailto:")
    putExtra(Intent.EXTRA_EMAIL, arrayOf(SUPPORT_EMAIL))
  }

  try {
    startActivity(intent)
  } catch (ex: Exception) {
    // A failure to start the email app is logged and not rethrown.
    ErrorLogger.logError(ex)
  }
}

fun View.showKeyboard() {
  // Focus is requested at once. The keyboard request runs SHOW_KEYBOARD_DELAY (400 ms) later
  // through the view's message queue.
  requestFocus()

  postDelayed({
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
  }, SHOW_KEYBOARD_DELAY)
}
