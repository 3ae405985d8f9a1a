/*
 * Shows a searchable list of countries in an AlertDialog and reports the tapped country through a
 * callback. The show method builds the dialog view, wires the search field to
 * CountrySearchListener and the list to a SelectionAdapter, then sizes the view once shown. Each
 * query change filters the countries by case-insensitive name prefix and pushes the matches into
 * the shared countryAdapter. Taps travel from the adapter through CountryClickListener to the
 * callback, which does not close the dialog itself; dismiss does that.
 */
package country.selection

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.R
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ids.ColorIds
import app.ids.ColorRes
import app.ids.LayoutRes
import app.ids.StringIds
import country.CountryInfo
import selection.SelectionAdapter

class CountrySelectionDialog constructor(
    private val context: FragmentActivity,
    private val layoutInflater: LayoutInflater,
    private val countries: List<CountryInfo>?
) {
    /**
     * Null until the first show; it is kept after dismiss, and a later show builds a fresh dialog
     * because the old one no longer reports showing.
     */
    private var dialog: AlertDialog? = null
    /**
     * Reassigned in setupRecyclerView on every show; the search listener reads it to replace the
     * displayed items.
     */
    private lateinit var countryAdapter: SelectionAdapter

    private class CountrySearchListener(
        val textView: TextView,
        val dialog: CountrySelectionDialog
    ) : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            return false
        }

        /**
         * Empty text shows the hint and matches every country, since a zero-length prefix always
         * equals the query; "ge" keeps Germany and Georgia but not Algeria.
         */
        override fun onQueryTextChange(newText: String): Boolean {
            if (newText.isEmpty()) {
                textView.visibility = View.VISIBLE
            } else {
                textView.visibility = View.GONE
            }

            val searchedCountries: MutableList<CountryInfo> = mutableListOf()
            // With a null country list the adapter is left untouched.
            dialog.countries?.let { countries ->
                // Keep the countries whose name starts with the typed text
                countries.forEachIndexed { i, countryInfo ->
                    val countryName: String = countryInfo.name

                    // Skips names shorter than the query so substring cannot run past the end,
                    // e.g. query "Perus" against "Peru".
                    if (countryName.length >= newText.length) {
                        if (countryName.substring(0, newText.length).equals(
                                newText,
                                ignoreCase = true
                            )
                        ) {
                            searchedCountries.add(countries[i])
                        }
                    }
                }

                dialog.countryAdapter.updateItems(searchedCountries)
            }
            return true
        }
    }

    private class CountryClickListener(
        private val countrySelected: (CountryInfo) -> Unit
    ) : SelectionAdapter.SelectionListener {
        override fun onItemSelected(countryInfo: CountryInfo) {
            countrySelected(countryInfo)
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun show(countrySelected: (CountryInfo) -> Unit) {
        // Stops a second dialog from stacking over one that is already visible.
        if (dialog?.isShowing == true) {
            return
        }

        val builder: AlertDialog.Builder =
            AlertDialog.Builder(context, StringIds.country_selection_dialog_theme)
        val dialogView: View = layoutInflater.inflate(LayoutRes.country_selection_dialog, null)

        val recyclerView = dialogView.findViewById<RecyclerView>(ColorIds.country_selection_list)
        val searchView = dialogView.findViewById<SearchView>(ColorIds.country_selection_search)
        val hintTextView = dialogView.findViewById<TextView>(ColorIds.country_selection_hint)

        setupSearchView(searchView, hintTextView)
        setupRecyclerView(countrySelected, recyclerView)
        builder.setView(dialogView)

        dialog = builder.create()
        dialog?.show()

        // Make the dialog half as tall as the activity window
        context.window?.decorView?.let {
            // Runs after show because a view inflated without a parent has no layout params until
            // the dialog attaches it.
            val lp = dialogView.layoutParams
            // A decor view 1920 px tall gives the dialog view 960 px.
            lp.height = it.height / 2
            dialogView.layoutParams = lp
        }

    }

    private fun setupSearchView(searchView: SearchView, hintTv: TextView) {
        // Looks up the SearchView's inner text field by its appcompat id; the nullable cast lets
        // styling be skipped if it is absent.
        val searchPlate = searchView.findViewById(R.id.search_src_text) as TextView?
        val customFont =
            Typeface.createFromAsset(context.assets, "fonts/hkgrotesk_regular.ttf")
        searchPlate?.typeface = customFont
        searchPlate?.setTextColor(ContextCompat.getColor(context, ColorRes.search_text))

        // The listener gets this dialog so it can reach countries and countryAdapter.
        searchView.setOnQueryTextListener(
            CountrySearchListener(
                hintTv,
                this
            )
        )
    }

    private fun setupRecyclerView(
        countrySelected: (CountryInfo) -> Unit,
        recyclerView: RecyclerView
    ) {
        val layoutManager = LinearLayoutManager(context)
        countryAdapter =
            SelectionAdapter(context, CountryClickListener(countrySelected))
        recyclerView.adapter = countryAdapter
        recyclerView.layoutManager = layoutManager

        // Loads the full, unfiltered list and redraws it before any query is typed.
        countryAdapter.setItems(countries)
        countryAdapter.notifyDataSetChanged()
    }
}
