/*
 * Binds a category news tile. Picasso loads the image into the tile, the name is set as the title,
 * and a tap on the tile navigates to the selected-category news screen without passing any
 * arguments.
 */
package app.ralretia.market.view.adapter.viewHolder

import android.view.View
import android.widget.ImageView

import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import app.ralretia.market.R
import app.ralretia.market.data.model.CategoryNewsModel
import app.ralretia.market.view.components.CustomTextView

import com.squareup.picasso.Picasso

class CategoryNewsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    fun bind(categoryNewsModel: CategoryNewsModel) {
        // Picasso loads the image asynchronously and shows the thumbnail colour as a placeholder
        // until the image arrives.
        Picasso
            .get()
            .load(categoryNewsModel.image)
            .placeholder(R.color.imageThumbnail)
            .into(view.findViewById(R.id.category_image) as ImageView)
        val categoryTextView = view.findViewById<CustomTextView>(R.id.category_title)
        categoryTextView.text = categoryNewsModel.name
        view.setOnClickListener {
            Navigation.findNavController(view)
                .navigate(R.id.action_newsFragment_to_selectedCategoryNewsFragment)
        }
    }
}
