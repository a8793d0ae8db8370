package com.mimevio.shop.ui.msg.manager;

import com.mimevio.shop.ui.msg.model.ChatItem;
import com.mimevio.shop.ui.msg.model.ChatOrderItem;
import com.mimevio.shop.ui.msg.model.NewChatOrder;
import com.mimevio.shop.util.JsonUtil;

public class OrderVersionParser {

	public int Version = 0;
	
	/**
	 * Returns null when the JSON cannot be read or the order body fails to parse. Version 0 (also
	 * the value when the field is absent) maps to CHAT_TYPE_ORDER with ChatOrderItem; any other
	 * version maps to CHAT_TYPE_NEW_ORDER with NewChatOrder.
	 */
	public static ChatItem parser(String orderdata)
	{
		ChatItem chatItem = null;
		
		// The first pass reads only the Version field so the right class can be chosen for the
		// second pass over the same string.
		OrderVersionParser orderVersionParser = JsonUtil.fromJson(orderdata, OrderVersionParser.class);
		if(orderVersionParser != null)
		{
			Object orderObject  = null;
			int type = 0;
			Class<?> clazz = null;
			if(orderVersionParser.Version == 0)
			{//老版本
				type = ChatItem.CHAT_TYPE_ORDER;
				clazz  = ChatOrderItem.class;
			}else
			{//新版本
				type = ChatItem.CHAT_TYPE_NEW_ORDER;
				clazz = NewChatOrder.class;
			}
			
			orderObject = JsonUtil.fromJson(orderdata,clazz);
			
			if(orderObject != null)
				chatItem = new ChatItem(type,orderObject);
		}

		
		return chatItem;
	}


}
