/*
 * Keeps a RecyclerView in sync with a stream of DataSource snapshots. Each emission goes through
 * diffUtilPipeLine with id and content predicates. On the main thread, the result's first element
 * replaces dataSource and its optional second element dispatches change notifications to this
 * adapter. View types are created lazily, one per distinct binder typeTag. The viewTypes array
 * maps each type back to the binder that creates holders for it, while binding is delegated to the
 * entry at the position.
 */
package com.prisatro.app.adapter

import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.ViewGroup
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class DataSourceBasedAdapter<VH: RecyclerView.ViewHolder, T: ViewModel>(source: Observable<DataSource<Entry<out T, VH>>>,
                                                                        disposable: CompositeDisposable) : RecyclerView.Adapter<VH>()  {
    /**
     * Next view type to hand out; it also equals the number of type tags registered so far.
     */
    private var typeCount = 0

    /**
     * Maps a binder typeTag to its view type, so binders with equal tags share one type.
     */
    private val typeMap: MutableMap<Any, Int> = mutableMapOf()
    private val viewTypes: SparseArray<DataSourceBinder<*, VH>> = SparseArray()

    /**
     * Declared before init, so the initial empty DefaultDataSource already exists when it is
     * passed to the pipeline.
     */
    var dataSource: DataSource<Entry<out T, VH>> = DefaultDataSource()

    /**
     * Identity test used as DiffUtil's areItemsTheSame: entries match when their data ids are
     * equal.
     */
    private fun equality(lhv: Entry<out T, VH>, rhv: Entry<out T, VH>): Boolean {
        return lhv.data.id == rhv.data.id
    }

    /**
     * The entry compares its own data against the other entry's data through its binder rules.
     */
    private fun contentEquality(lhv: Entry<out T, VH>, rhv: Entry<out T, VH>) : Boolean {
        return lhv.contentEquality(rhv.data)
    }

    init {
        diffUtilPipeLine(source, this::equality, this::contentEquality, dataSource)
                    .observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe {
                        // The source is swapped before dispatching, so the size and binding calls
                        // made during dispatch see the new list.
                        dataSource = it.first
                        it.second?.dispatchUpdatesTo(this)
                    }
                    ?.let { disposable.add(it) }
    }

    // Each distinct binder type tag gets its own view type, assigned on first use
    override fun getItemViewType(position: Int): Int {
        val binder = dataSource.get(position).binder
        // Example: the first tag A gets 0 and typeCount becomes 1. A new tag B gets 1. A later A
        // hits the map and returns 0.
        return typeMap[binder.typeTag()] ?: typeCount
                .also {
                    typeCount++
                    val binderRef = dataSource.get(position).binder
                    typeMap[binderRef.typeTag()] = it
                    // Registers the binder before RecyclerView asks onCreateViewHolder for this
                    // type.
                    viewTypes.append(it, binderRef)
                }
    }

    override fun getItemId(position: Int) = dataSource.get(position).data.id

    /**
     * viewType always comes from getItemViewType, which has already stored a binder under it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = viewTypes.get(viewType).create(parent)

    override fun getItemCount() = dataSource.size()

    override fun onBindViewHolder(holder: VH, position: Int) {
        // A full bind passes null payloads, which distinguishes it from a partial update.
        dataSource.get(position).bind(holder, null)
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        dataSource.get(position).bind(holder, payloads)
    }
}
