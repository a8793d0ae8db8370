package com.mimevio.shop.ui.msg.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.mimevio.shop.ui.msg.MsgType;
import com.mimevio.shop.ui.msg.model.Contact;
import com.mimevio.shop.ui.msg.model.MsgBody;
import com.mimevio.shop.ui.msg.widgets.CountView;
import com.mimevio.shop.util.TalkImageHelper;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.framework.utils.StringUtils;

import java.util.Comparator;
import java.util.regex.Pattern;

/**
 * 消息列表Adapter
 */
public class MessagesAdapter extends BaseListAdapter<Contact> {

    LayoutInflater inflater = null;
    /**
     * Matches a word prefix followed by an ASCII or full-width colon and captures the rest. For
     * example, "Tom: hi" captures "hi".
     */
    static final Pattern prefixPattern = Pattern.compile("^\\w+\\s*[:：]\\s*(.+)", Pattern.CASE_INSENSITIVE);

    public MessagesAdapter(Activity context) {
        super(context);
        inflater = context.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // There is no exception guard here, so a binding failure propagates to the list.
        return bindView(position, convertView);
    }

    public class ViewHolderChat {
        @BindView(R.id.message_circle_header) ImageView circleHeader;
        @BindView(R.id.message_title) TextView title = null;
        @BindView(R.id.message_content) TextView content = null;
        @BindView(R.id.message_date) TextView date = null;
        @BindView(R.id.message_count) CountView count = null;
        @BindView(R.id.line) View line = null;

        public ViewHolderChat(View itemView) {
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }
    }

    private View bindView(int position, View convertView) {
        ViewHolderChat holder;
        if (convertView == null) {
            // With a null parent, the layout params on the item's root element are not applied.
            convertView = inflater.inflate(
                    R.layout.message_item_layout_chat, null);
            holder = new ViewHolderChat(convertView);
        } else {
            holder = (ViewHolderChat) convertView.getTag();
        }

        Contact contact = getItem(position);
        //设置圆形头像
        ImageLoadUtils.displayCircle(contact.getContactUrl(), holder.circleHeader, true);
        //昵称
        holder.title.setText(TextUtils.isEmpty(contact.getContactName())
                ? contact.getContactId() : contact.getContactName());
        //时间
        holder.date.setText(MsgHelper.formatRelativeTime(contact.getTime()));
        //内容
        holder.content.setText(TalkImageHelper.isImageUriBeContent(contact.getContent())
                ? "[图片]" : getContentText(contact));
        // Visibility follows the raw content, so empty content hides the line whatever text was
        // set above.
        holder.content.setVisibility(TextUtils.isEmpty(contact.getContent()) ? View.GONE : View.VISIBLE);

        //消息数量
        bindCount(holder.count, contact);
        return convertView;
    }

    /**
     * 为了显示友好消息，JSON格式的内容要从标题或者内容获取友好信息
     * 示例:{"Title": "成功", "Content": "您的账号提现￥203.00元，请注意本月提现额度"}
     */
    private String getContentText(Contact data) {
        // Content must be non-null here, because startsWith is called on it directly.
        String body = data.getContent();
        // Only text wrapped in braces is parsed. A non-empty Title wins, then a non-empty Content;
        // otherwise the raw text is returned, including when parsing yields null.
        if (body.startsWith("{") && body.endsWith("}")) {
            MsgBody msgBody = JsonUtils.fromJson(data.getContent(), MsgBody.class);
            if (msgBody != null) {
                if (!StringUtils.isEmpty(msgBody.Title)) {
                    return msgBody.Title;
                }
                if (!StringUtils.isEmpty(msgBody.Content)) {
                    return msgBody.Content;
                }
            }
        }

        return data.getContent();
    }

    /**
     * 未读消息
     */
    private void bindCount(CountView countView, Contact contact) {
        int type = contact.getType();
        // Unread contacts show the indicator. Only type 0, CHAT and INTERACTION get a number set;
        // other types show the indicator without one.
        if (contact.getUnReadNum() > 0) {
            countView.show();
            //显示数字
            if (type == 0
                    || type == MsgType.CHAT.getKey()
                    || type == MsgType.INTERACTION.getKey()) {
                countView.setCount(contact.getUnReadNum());
            }
        } else {
            countView.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Contacts with unread messages come first, and each group is ordered by newest time first.
     * For example, two unread contacts with times 200 and 100 compare as -1, so 200 comes first.
     * Equal times, or any exception, compare as 0.
     */
    private Comparator<Contact> contactComparator = new Comparator<Contact>() {

        @Override
        public int compare(Contact lhs, Contact rhs) {
            try {
                //都有未读时按时间倒序
                if (lhs.getUnReadNum() > 0 && rhs.getUnReadNum() > 0) {
                    if (lhs.getTime() > rhs.getTime()) {
                        return -1;
                    } else if (lhs.getTime() < rhs.getTime()) {
                        return 1;
                    } else if (lhs.getTime() == rhs.getTime()) {
                        return 0;
                    }
                } else {
                    if (lhs.getUnReadNum() > 0 && rhs.getUnReadNum() <= 0) {
                        return -1;
                    } else if (lhs.getUnReadNum() <= 0 && rhs.getUnReadNum() > 0) {
                        return 1;
                    } else if (lhs.getUnReadNum() <= 0 && rhs.getUnReadNum() <= 0) {
                        if (lhs.getTime() > rhs.getTime()) {
                            return -1;
                        } else if (lhs.getTime() < rhs.getTime()) {
                            return 1;
                        } else if (lhs.getTime() == rhs.getTime()) {
                            return 0;
                        }
                    }
                }
            } catch (Exception e) {

            }
            return 0;
        }
    };
}
