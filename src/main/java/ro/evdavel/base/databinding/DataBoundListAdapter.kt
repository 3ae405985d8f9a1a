/*
 * A RecyclerView list adapter for data-bound rows. onCreateViewHolder inflates the layout that
 * getItemLayoutId gives for the view type, without attaching it to the parent, and wraps the
 * binding in a BindingViewHolder. onBindViewHolder passes the row's binding and item to bindItem.
 * The four aliases at the end name this same class.
 */
package ro.evdavel.base.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * [ListAdapter] that inflates a data-bound layout per view type and hands each row's binding and
 * item to [bindItem].
 */
abstract class DataBoundListAdapter<T, B : ViewDataBinding>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, BindingViewHolder<B>>(diffCallback) {

    /**
     * The layout for rows of [viewType], the value returned by getItemViewType.
     */
    @LayoutRes
    abstract fun getItemLayoutId(viewType: Int): Int

    abstract fun bindItem(binding: B, item: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<B> {
        val binding = DataBindingUtil.inflate<B>(
            LayoutInflater.from(parent.context),
            getItemLayoutId(viewType),
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<B>, position: Int) {
        bindItem(holder.binding, getItem(position), position)
        // This applies binding changes now rather than on the next frame, so a recycled row is
        // measured with its new content instead of the old.
        holder.binding.executePendingBindings()
    }
}

typealias BaseBindingAdapter<T, B> = DataBoundListAdapter<T, B>

typealias BaseBindingListAdapter<T, B> = DataBoundListAdapter<T, B>

typealias BaseListAdapter<T, B> = DataBoundListAdapter<T, B>

typealias DataBindingListAdapter<T, B> = DataBoundListAdapter<T, B>
