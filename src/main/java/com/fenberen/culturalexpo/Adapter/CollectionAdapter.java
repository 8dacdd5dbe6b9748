/*
 * Shows the user's collected goods in a paged list and lets each row's collection box add or
 * remove the goods through ProductViewModel. Binding fills picture, name, price and box state from
 * the bean. A click sends the request, and only a success reply whose goods key matches the row
 * still shown updates both the box and the bean's collected flag.
 */
package com.fenberen.culturalexpo.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.fenberen.culturalexpo.Base.BasePageListAdapter;
import com.fenberen.culturalexpo.Base.BaseViewHolder;
import com.fenberen.culturalexpo.Bean.CollectionBean;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.View.CollectionCheckBox;
import com.fenberen.culturalexpo.ViewModel.ProductViewModel;
import com.fenberen.culturalexpo.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class CollectionAdapter extends BasePageListAdapter<CollectionBean> {

    /**
     * Supplies the add and remove collection calls used by the row click handler; it is set once
     * in the constructor.
     */
    private ProductViewModel viewModel;
    public CollectionAdapter(ProductViewModel viewModel) {
        // Rows are matched by goods key and compared by name, picture and price.
        super(new DiffUtil.ItemCallback<CollectionBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull CollectionBean o, @NonNull CollectionBean n) {
                // TextUtils.equals treats two null keys as equal, so rows with no key on both
                // sides are matched.
                return TextUtils.equals(o.getGoods_key(), n.getGoods_key());
            }

            @Override
            public boolean areContentsTheSame(@NonNull CollectionBean o, @NonNull CollectionBean n) {
                return TextUtils.equals(o.getGoods_name(), n.getGoods_name()) && TextUtils.equals(o.getGoods_front_pic(), n.getGoods_front_pic())
                        && TextUtils.equals(o.getGoods_show_price(), n.getGoods_show_price());
            }
        });
        this.viewModel = viewModel;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_collection_view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindCollectionItem((BaseViewHolder) holder,position);
    }

    public void bindCollectionItem(@NonNull BaseViewHolder holder, int position){
        // Any exception while binding is caught and printed, which leaves the row partly filled
        // rather than stopping the list.
        try{
            CollectionBean data = getItem(holder.getAdapterPosition());
            if(data == null){
                return;
            }
            SimpleDraweeView ivProduct = holder.findView(R.id.ivProduct);
            ivProduct.setImageURI(data.getGoods_front_pic());

            TextView tvName = holder.findView(R.id.tvName);
            tvName.setText(data.getGoods_name());

            TextView tvPrice = holder.findView(R.id.tvPrice);
            // The price string is placed after a yuan sign as is, so "12.50" shows as "¥12.50".
            tvPrice.setText(String.format("¥%s",data.getGoods_show_price()));

            CollectionCheckBox ivCollection = holder.findView(R.id.ivCollection);
            // Auto toggling is turned off and the box is set from the bean's flag; the reply
            // callbacks below set it again after a successful request.
            ivCollection.setAutoToggle(false);
            ivCollection.setCheckedState(data.isCollected());

            ivCollection.setOnClickListener(v -> {
                // The item is fetched again at click time, since the holder may have been rebound
                // to other goods after this bind.
                CollectionBean item = getItem(holder.getAdapterPosition());

                // the check state only changes if the holder still shows the same goods
                if(item.isCollected()){
                    viewModel.removeCollection(holder.itemView.getContext(),item.getGoods_key(),((status, msg, result) -> {
                        ToastUtils.show(msg);
                        // A status of 1 applies the change; any other status only shows the
                        // returned message.
                        if(status == 1){
                            CollectionBean current = getItem(holder.getAdapterPosition());
                            if(current.getGoods_key().equals(result.getGoods_key())){
                                ivCollection.setChecked(false);
                                // The bean's flag is updated too, so a later rebind or click of
                                // this row sees the new state.
                                getItem(holder.getAdapterPosition()).setCollected(false);
                            }
                        }
                    }));
                }else {
                    // Same flow as removal: the message is shown, and on status 1 the box and the
                    // flag become collected.
                    viewModel.addCollection(holder.itemView.getContext(),item.getGoods_key(),((status, msg, result) -> {
                        ToastUtils.show(msg);
                        if(status == 1){
                            CollectionBean current = getItem(holder.getAdapterPosition());
                            if(current.getGoods_key().equals(result.getGoods_key())){
                                ivCollection.setChecked(true);
                                getItem(holder.getAdapterPosition()).setCollected(true);
                            }
                        }
                    }));
                }

            });
        }catch(Exception e){
            e.printStackTrace();
        };
    }


}
