package app.instructions2

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.instructions.InstructionVideoFragment
import app.instructions3.InstructionItem

/**
 * currentSize sets the page count independently of instructionModels, which is only read at index
 * 0, so a non-empty list is required whenever position 0 is created.
 */
class InstructionPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle, private val instructionModels: List<InstructionItem>, private val title: TextView, private val text: TextView, private val currentSize: Int) : FragmentStateAdapter(fm, lifecycle) {

    private var fragmentCount = 0
    override fun createFragment(position: Int): Fragment {
        if (position == 0) {
            title.text = instructionModels[0].instructionTitle
            text.text = instructionModels[0].instructionText
        }
        // The fragment index comes from a creation counter, not the position, so it matches the
        // position only when pages are created in order and never recreated.
        return InstructionVideoFragment().newInstance(fragmentCount++)
    }

    /**
     * Returns currentSize rather than instructionModels.size.
     */
    override fun getItemCount(): Int {
        return currentSize
    }
}
