/*
 * Shared list adapter for CommentEntity rows. getView inflates or reuses a comment row, keeps a
 * ViewHolder as the view's tag, and passes the holder to the subclass's bindHolder to fill. The
 * constructor loads a placeholder drawable once for subclasses to use. A failed bind turns that
 * row into an empty View.
 */
package com.mimevio.shop.ui.msg.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.mimevio.shop.ui.msg.model.CommentEntity;
import com.mimevio.shop.ui.view.CircleImageView;

public abstract class BaseCommentAdapter extends BaseListAdapter<CommentEntity> {
    private LayoutInflater inflater= null;
    /**
     * Loaded once per adapter in the constructor, so subclasses can reuse it on every row without
     * loading it again.
     */
    protected Drawable placeholderDrawable= null;

    public BaseCommentAdapter( Activity context ) {
        super( context );
        inflater= context.getLayoutInflater();
        placeholderDrawable= MsgHelper.loadDrawable(context, R.drawable.icon_zhongcao_red_34x34);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder= null;
        View itemView= convertView;
        // An untagged convertView, such as the empty View left by a failed bind, cannot supply a
        // holder, so a new row is inflated.
        if( convertView== null || convertView.getTag()== null ) {
            itemView= inflater.inflate(R.layout.comment_item_layout, parent, false);
            holder= new ViewHolder(itemView);
        }
        else {
            // Unlike AssetsSecretaryAdapter, resetView() is not called here, so leftover text,
            // images and visibility stay unless bindHolder sets every field. Only the content's
            // leading icon, which bindHolder adds for some comments, is cleared here.
            holder= (ViewHolder) itemView.getTag();
            holder.commentContent.setCompoundDrawables(null, null, null, null);
        }

        try {
            bindHolder(holder, position);
        }
        catch(Exception ex) {
            ex.printStackTrace();
            // Returning a blank View keeps one bad item from stopping the whole list from drawing.
            itemView= new View(context);
        }

        return itemView;
    }

    /**
     * Subclasses fill the holder for the item at position. Any exception thrown here blanks that
     * row instead of reaching the list.
     */
    public abstract void bindHolder( ViewHolder holder, int position );

    ///////////////////////////////////////////////////////////////////////
    //////////////////////// Inner Classes /////////////////////////
    public class ViewHolder {
        @BindView(R.id.header_image)
        public CircleImageView headerImage;
        @BindView(R.id.nick_name)
        public TextView nickName;
        @BindView(R.id.comment_date)
        public TextView commentDate;
        @BindView(R.id.comment_content)
        public TextView commentContent;
        @BindView(R.id.product_type)
        public TextView productType;
        @BindView(R.id.product_image)
        public ImageView productImage;
        @BindView(R.id.message_divider)
        public View messageDivivder;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

        /**
         * Puts each bound view back to an empty state: both images and all texts cleared, the
         * content icon removed, the product type visible and the divider hidden.
         */
        private void resetView() {
            headerImage.setImageBitmap(null);
            productImage.setImageBitmap(null);
            nickName.setText("");
            commentContent.setText("");
            commentContent.setCompoundDrawables(null, null, null, null);
            commentDate.setText("");
            productType.setText("");
            productType.setVisibility(View.VISIBLE);
            messageDivivder.setVisibility(View.GONE);
        }
    }
}
