/*
 * Binds each DeliveryBean address into an item_delivery_view row and wires three actions to
 * DeliveryViewModel and DeliveryEditActivity: the default checkbox, the delete link and the edit
 * link. The default and delete actions send the stored Pre_UUID token and the address key. Every
 * listener looks up its item through holder.adapterPosition when the event fires. Capturing it at
 * bind time could leave a listener acting on the wrong address after rows move.
 */
package com.fenberen.culturalexpo.Adapter

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.fenberen.culturalexpo.Base.BaseAdapter
import com.fenberen.culturalexpo.Base.BaseViewHolder
import com.fenberen.culturalexpo.Bean.DeliveryBean
import com.fenberen.culturalexpo.R
import com.fenberen.culturalexpo.UI.Me.DeliveryEditActivity
import com.fenberen.culturalexpo.ViewModel.DeliveryViewModel
import com.fenberen.culturalexpo.util.PreferenceUtils
import com.fenberen.culturalexpo.View.AlertDialog

/**
 * When hideDelete is true, every row's delete link is GONE.
 */
class DeliveryAdapter(list: MutableList<DeliveryBean>?, private val viewModel: DeliveryViewModel, private val hideDelete: Boolean) : BaseAdapter<DeliveryBean>(list) {

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_delivery_view

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        // The row is resolved from holder.adapterPosition rather than the position argument, and a
        // null item leaves the row unbound.
        val item = getItem(holder.adapterPosition)
        item?.let {
            val tvName = holder.findView<TextView>(R.id.tvName)
            tvName.text = it.delivery_address_name
            val tvNumber = holder.findView<TextView>(R.id.tvNumber)
            tvNumber.text = it.delivery_address_mobile

            val tvAddress = holder.findView<TextView>(R.id.tvAddress)
            // The parts are joined with no separator, so "A", "B", "C" and "D" show as "ABCD".
            tvAddress.text = it.delivery_address_province + it.delivery_address_district + it.delivery_address_town + it.delivery_address_address

            val checkbox = holder.findView<CheckBox>(R.id.cbDefault)
            // On a recycled row, the previous listener is still attached while isChecked is set
            // here. It looks up the current item, so it calls nothing. A default ("1") row fails
            // its "0" check, and a non-default row is only unchecked. A default row is made
            // unclickable, so it cannot be unchecked from the list.
            if ("1" == it.delivery_address_default) {
                checkbox.isChecked = true
                checkbox.isClickable = false
            } else {
                checkbox.isClickable = true
                checkbox.isChecked = false
            }

            // Each bind replaces the checkbox listener, so only the latest one is active.
            checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
                val bean = getItem(holder.adapterPosition)!!
                // Only checking a non-default ("0") address reacts. It makes it the default with
                // the stored Pre_UUID token, or an empty string if none is stored.
                if ("0" == bean.delivery_address_default && isChecked) {
                    val token = PreferenceUtils.getStringPreference(R.string.Pre_UUID, "")
                    val key = getItem(holder.adapterPosition)!!.delivery_address_key
                    viewModel.setDefaultDelivery(context, token, key)
                }
            }

            val tvDelete = holder.findView<TextView>(R.id.tvDelete)
            // Visibility is set in both branches so a recycled view never keeps the other state.
            if (hideDelete) {
                tvDelete.visibility = View.GONE
            } else {
                tvDelete.visibility = View.VISIBLE
            }
            // A new listener is made per bind. It keeps the holder, not the item, so the key is
            // read at tap time.
            tvDelete.setOnClickListener(DeleteClickListener(holder))

            val tvEdit = holder.findView<TextView>(R.id.tvEdit)
            tvEdit.setOnClickListener {
                val intent = Intent(context, DeliveryEditActivity::class.java)
                // The edit screen receives the address key under the extra name "key".
                intent.putExtra("key", getItem(holder.adapterPosition)!!.delivery_address_key)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Asks for confirmation first. Only the right-hand button calls deleteDelivery, with the key
     * of the row's item at the moment of the tap.
     */
    internal inner class DeleteClickListener(private val holder: BaseViewHolder) : View.OnClickListener {
        override fun onClick(v: View) {
            val dialog = AlertDialog(context)
            dialog.isDismissOnClick = true
            dialog.message = "确定删除地址？"
            dialog.leftText = "取消"
            dialog.rightText = "删除"
            dialog.rightAction = {
                val token = PreferenceUtils.getStringPreference(R.string.Pre_UUID, "")
                val key = getItem(holder.adapterPosition)!!.delivery_address_key
                viewModel.deleteDelivery(context, token, key)
            }
            dialog.show()
        }
    }
}
