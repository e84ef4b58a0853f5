/*
 * Shows a list of HomeBean entries in a RecyclerView and reports row taps by position to a
 * callback the caller sets. Each row is inflated from item_home, with the bean's image as a
 * background and its name as text.
 */
package com.velteria.yqingliz

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velteria.yqingliz.home.HomeBean

class ItemListAdapter(
    private val context: Context,
    private val list: ArrayList<HomeBean>
) :
    RecyclerView.Adapter<ItemListAdapter.ViewHolder>() {

    /**
     * Set by the owner. Taps do nothing while it is null, and it receives the adapter position,
     * not the bean.
     */
    var itemClickListener: ((Int) -> Unit)? = null


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText = itemView.findViewById<TextView>(R.id.tx)
        val img = itemView.findViewById<ImageView>(R.id.image)
        val rootView = itemView.findViewById<LinearLayout>(R.id.ly)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_home,
            parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        // imgId must be a drawable resource id. It is applied as the view background rather than
        // as the image source.
        holder.img.background = ContextCompat.getDrawable(context, bean.imgId)
        holder.titleText.text = bean.name

        holder.rootView.setOnClickListener {
            itemClickListener?.invoke(position)
        }
    }

    override fun getItemCount() = list.size
}
