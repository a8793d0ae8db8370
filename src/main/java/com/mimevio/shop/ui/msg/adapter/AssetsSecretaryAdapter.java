/*
 * Turns GeneralNoticeModel.Entity items into rows that show a date and the "Content" value. Rows
 * are recycled through a ViewHolder stored as the view's tag. getView inflates a new row when
 * there is nothing reusable, resets a reused one, and then fills it. If filling fails, it returns
 * an empty View instead.
 */
package com.mimevio.shop.ui.msg.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.msg.MsgType;
import com.mimevio.shop.ui.msg.model.GeneralNoticeModel;

public class AssetsSecretaryAdapter extends BaseListAdapter<GeneralNoticeModel.Entity> {
    private LayoutInflater inflater= null;
    private MsgType msgType = MsgType.OTHER;
    /**
     * The divider shows only on the row whose position equals this value, and only when the value
     * is above zero; with the default of 0, no row shows one.
     */
    private int dividerPosition= 0;

    public AssetsSecretaryAdapter(Activity context,MsgType type) {
        super(context);
        inflater= context.getLayoutInflater();
        this.msgType = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder= null;
        View itemView= convertView;
        // A recycled view without a tag, such as the empty View returned after a failed bind,
        // cannot supply a holder, so a fresh layout is inflated.
        if( convertView== null || convertView.getTag()== null ) {
            itemView= inflater.inflate(R.layout.assets_secretary_item_layout, parent, false);
            holder= new ViewHolder(itemView);
        }
        else {
            holder= (ViewHolder) itemView.getTag();
            // Hides the divider before binding, because bindHolder can only turn it on and never
            // off.
            holder.resetView();
        }

        try {
            bindHolder(holder, position);
        }
        catch(Exception ex) {
            ex.printStackTrace();
            // Any exception from binding, such as a null entity or values map, yields a blank view
            // for that position instead of propagating out of getView.
            itemView= new View(context);
        }

        return itemView;
    }

    private void bindHolder(ViewHolder holder, int position) {
        GeneralNoticeModel.Entity entity= getItem(position);
        holder.commentDate.setText(entity.getDate());
        holder.commentContent.setText(entity.values.get("Content"));
        if( dividerPosition > 0 && dividerPosition == position) {
            holder.messageDivider.setVisibility(View.VISIBLE);
        }
    }


    public class ViewHolder {
        @BindView(R.id.date)
        public TextView commentDate;
        @BindView(R.id.content)
        public TextView commentContent;
        @BindView(R.id.message_divider)
        public View messageDivider;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

        private void resetView() {
            messageDivider.setVisibility(View.GONE);
        }
    }
}
