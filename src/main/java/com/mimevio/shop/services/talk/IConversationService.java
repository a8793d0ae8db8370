/*
 * Declares the per-session conversation service and its callbacks. Results of server fetches and
 * sends arrive later through the listener interfaces, each carrying an error code: 0 on success,
 * -1 on failure. The local read methods return lists directly.
 */
package com.mimevio.shop.services.talk;

import com.momock.service.IService;
import com.mimevio.shop.models.Conversation;

import java.util.List;

/**
 * web服务：
 * （1）获取Conversation列表 
 * （2）发送Conversation 本地缓存： 
 * （1）新的Conversation
 * （2）Conversation列表
 **/
public interface IConversationService extends IService
{

	/**
	 * This is the number of messages requested per history fetch, sent as MessageCount.
	 */
	public static final int ACQUIRE_COUNT = 100;
	public interface OnHistoryAcquiredListener
	{
		void onHistoryAcquired(long fromTime, int itemCount, int error);
	}
	
	/**
	 * These match the error values ConversationService passes to the history and new-message
	 * listeners.
	 */
	public static final int ACQUIRE_OK = 0;
	public static final int ACQUIRE_ERROR = -1;
	
	public interface OnNewAcquiredListener
	{
		void onNewAcquired(long fromTime, int error);
	}

	public interface OnSentListener
	{
		void onSent(Conversation talk, int error);
	}
	
	/**
	 * percent grows from 0 toward 100 as the image upload and message post progress. It stays 0
	 * when error is -1.
	 */
	public interface OnImageSendListener
	{
		void onImageSent(Conversation talk, int percent, int error);
	}
	
	public static final int SEND_OK = 0;
	public static final int SEND_ERROR = -1;

	void setCurrSession(String id, String name, String url);
	//获取聊天记录的监听事件
	void setOnHistoryAcquiredListener(OnHistoryAcquiredListener listener);
	void setOnNewAcquiredListener(OnNewAcquiredListener listener);
	//发送聊天记录的监听事件
	void setOnSentListener(OnSentListener listener);
	void setOnImageSendListener(OnImageSendListener listener);
	//获取本地数据库聊天信息
	List<Conversation> getNativeConversations(long offset, long limit);
	List<Conversation> getNativeConversationsBefore(long timeline, long limit);
	List<Conversation> getNativeConversationsAfter(long timeline);
	//获取网络上所有聊天记录列表
	void getServerHistoryConversations();
	//获取最新的聊天记录列表
	void getServerNewConversations();
	//获取本地数据库聊天数
	long getNativeConversationsCount();

	void remove(Conversation conversation);
	
	//发送文本聊天消息
	void sendConversation(Conversation conversation);
	//发送图片聊天消息
	void sendImageConversation(Conversation conversation);
	
}
