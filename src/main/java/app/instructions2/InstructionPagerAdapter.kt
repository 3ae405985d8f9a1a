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

    override fun createFragment(position: Int): Fragment {
        if (position == 0) {
            title.text = instructionModels[0].instructionTitle
            text.text = instructionModels[0].instructionText
        }
        // The fragment index comes from the position, so it stays correct when pages are
        // created out of order or recreated.
        return InstructionVideoFragment().newInstance(position)
    }

    /**
     * Returns currentSize rather than instructionModels.size.
     */
    override fun getItemCount(): Int {
        return currentSize
    }
}
