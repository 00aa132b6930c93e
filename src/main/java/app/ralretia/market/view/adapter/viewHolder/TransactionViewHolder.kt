/*
 * Displays one TransactionModel by handing it to the data-binding layout, which renders the fields
 * through its expressions.
 */
package app.ralretia.market.view.adapter.viewHolder

import androidx.recyclerview.widget.RecyclerView
import app.ralretia.market.data.model.TransactionModel
import app.ralretia.market.databinding.UserTransactionDataBinding

class TransactionViewHolder(private val dataBinding: UserTransactionDataBinding) : RecyclerView.ViewHolder(dataBinding.root) {

    fun bind(transactionModel: TransactionModel) {
        dataBinding.transactionModel = transactionModel
    }
}
