package app.util.date

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Utility object for date-related operations.
 */
object DateUtils {

    /**
     * Pads a number with a leading zero when it is 9 or less.
     *
     * @param number The number to be padded.
     * @return The padded number as a string.
     */
    fun padNumber(number: Int): String {
        // Negative numbers also take this branch, so -5 becomes "0-5"; 7 gives "07" and 12 gives
        // "12".
        return if (number <= 9) {
            "0$number"
        } else {
            number.toString()
        }
    }

    /**
     * Converts a date string from UTC format to the device's local timezone.
     *
     * @param dateString The date string in UTC format.
     * @return The date string converted to the local timezone, or null if the conversion fails.
     */
    fun convertUtcToLocal(dateString: String?): String? {
        return try {
            // A new formatter is built per call because SimpleDateFormat is not thread-safe;
            // "2024-01-05 10:30" is read as UTC.
            val utcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm").apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            // A null or malformed string throws here and the catch turns it into a null result.
            val utcDate = utcFormat.parse(dateString)
            val localFormat = SimpleDateFormat("yyyy-MM-dd HH:mm").apply {
                timeZone = TimeZone.getDefault()
            }
            // The same pattern is used for output, so in a UTC+2 zone "10:30" comes back as
            // "12:30" on the same date.
            localFormat.format(utcDate)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Converts a local system date string to UTC format.
     *
     * @param localDateString The local date string in format yyyy-MM-dd HH:mm
     * @return The date string converted to UTC format, or null if the conversion fails.
     */
    fun convertLocalToUtc(localDateString: String?): String? {
        return try {
            val localFormat = SimpleDateFormat("yyyy-MM-dd HH:mm").apply {
                timeZone = TimeZone.getDefault()
            }
            // A null input or an unparseable string throws here and ends in the null result below.
            val localDate = localFormat.parse(localDateString!!)!!
            // The zone offset at that instant is subtracted, so daylight saving is taken into
            // account; in UTC+2, 12:30 local gives 10:30.
            val utcDate = Date(localDate.time - Calendar.getInstance().timeZone.getOffset(localDate.time))

            // This formatter uses the default zone, so the shifted instant prints as UTC
            // wall-clock time.
            SimpleDateFormat("yyyy-MM-dd HH:mm").format(utcDate)
        } catch (e: Exception) {
            null
        }
    }
}
