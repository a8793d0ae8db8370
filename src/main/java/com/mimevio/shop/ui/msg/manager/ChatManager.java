/*
 * Talks to the server about a one-to-one chat with one peer: fetching pages of messages, sending
 * text or image messages, and submitting a score for a message. Image messages take two steps.
 * uploadImage first compresses and uploads the local file, then UploadImageCallBack swaps the
 * local path for the returned URLs and calls sendMessage with the caller's callback. msgSource and
 * sourcePars come from the setters and are added to every later send, so they must be set before
 * sending.
 */
package com.mimevio.shop.ui.msg.manager;

import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.mimevio.shop.ui.msg.model.Attach;
import com.mimevio.shop.ui.msg.model.ChatModel;
import com.mimevio.shop.ui.msg.model.Conversation;
import com.mimevio.shop.ui.msg.model.EvaluateData;
import com.mimevio.shop.ui.msg.model.ScoreMsg;
import com.mimevio.shop.ui.msg.model.SendChatModel;
import com.mimevio.shop.ui.msg.model.UploadImageModel;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.MessageCallback;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.request.RequestSender;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.FileHelper;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.framework.utils.PreferenceUtil;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatManager {
    
    private AccountController accountController = null;
    
    /**
     * Sent as ToUserId when loading messages; sendMessage uses the conversation's MsgToId instead.
     */
    private String peerUserId = null;
    
    private String sourcePars;//与发送消息一起传递的 MsgSourcePars 参数
    
    /**
     * Stays 0 until setMsgSource is called.
     */
    private int msgSource = 0;
    
    /**
     * <p>描述：构造函数</p>
     * @param peerUserId 聊天对方的用户Id
     */
    public ChatManager(String peerUserId){
        
        this.peerUserId = peerUserId;
        
        accountController = AccountController.getInstance();
        
    }
    
    

    /**
     * <p>Title: loadMessages</p>
     * <p>Description: 纯文本消息拉取</p>
     * @param longPostTime
     * @param callback
     */
    public void loadMessages(long longPostTime, MessageCallback callback) {
        
        // isNew 0 marks this as a fetch that is not for the newest messages.
        loadMessages(0, longPostTime, callback);

    }
        
    /**
     * <p>Title: loadMessages</p>
     * <p>Description: 加载消息   纯文本消息拉取</p>
     * @param isNew
     * @param longPostTime
     * @param callback
     */
    public void loadMessages(int isNew, long longPostTime, MessageCallback callback) {
        
        // Every value is sent as a string; the page size is fixed at 20 messages.
        Map<String, String> params = new HashMap<String, String>();
        
        params.put("ToUserId", peerUserId);
        
        params.put("IsNew", String.valueOf(isNew));//标记拉取的是否是最新消息
        
        params.put("LongPostTime", String.valueOf(longPostTime));// LongPostTime当前最小的lonpostTime
        
        params.put("MessageCount", String.valueOf(20));
        
        params.put("UseScore", "1");//是否使用评分机制
        
        // GET request whose response is parsed into ChatModel and passed to the callback.
        LegacyRequests.get(ApiEndpoints.letterMessageListUrl, params, ChatModel.class, callback);
        
    }
    

    /**
     * 描述：消息发送接口
     * @param conversation 发送的消息
     * @param callback
     */
    public void sendMessage(Conversation conversation, MessageCallback callback) {
        // An exception while filling the JSON is logged, and the request still goes out with only
        // the fields set before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MsgSource", msgSource);//消息来源
            // With org.json, putting a null value removes the key, so MsgSourcePars is left out
            // while sourcePars is null.
            jsonObject.put("MsgSourcePars",sourcePars);//来源参数

            jsonObject.put("ToUserId", conversation.MsgToId);//待发送的userid

            jsonObject.put("Message", conversation.Message);//消息文本

            jsonObject.put("ClientMessageId", conversation.MessageId);//消息Id
            
            // Attachs holds a JSON array of Attach. Only each Content string is sent, and Type is
            // taken from the first attachment alone. Two attachments with contents "a" and "b"
            // send Contents ["a","b"] with the first one's Type.
            if(!TextUtils.isEmpty(conversation.Attachs)){
                Type type = new TypeToken<ArrayList<Attach>>(){
                }.getType();
                Gson gson = new Gson();
                
                List<Attach> list = gson.fromJson(conversation.Attachs, type);
                if(list != null && list.size() > 0){
                    List<String> content = new ArrayList<String>();
                    
                    for(Attach attach : list){
                        content.add(attach.Content);
                    }
                    jsonObject.put("Contents",new JSONArray(content));
                    
                    jsonObject.put("Type", String.valueOf(list.get(0).Type));
                }
            
            }

        } catch (Exception e) {
            LogUtils.logException(e);
        }
        
        LegacyRequests.postJson(ApiEndpoints.addLetterMessageUrl, null, jsonObject, SendChatModel.class, callback);

    }
    
    /**
     * Posts the message id, session number and score. A JSON error is printed, and the request is
     * still sent with whatever fields were set.
     */
    public void submitEvaluate(ScoreMsg msg,BaseCallback callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MessageId", msg.MessageId);//消息Id
            
            jsonObject.put("SessionNumber", msg.SessionNumber);
            
            jsonObject.put("Score", msg.Score);
        } catch (JSONException e) {
            e.printStackTrace();
        } 
        
        LegacyRequests.postJson(ApiEndpoints.addScoreUrl, null, jsonObject, EvaluateData.class, callback);
    }
    
    /**
     * <p>
     * Title: uploadImage
     * </p>
     * <p>
     * Description: 上传图片，成功后发送图片消息
     * </p>
     * 
     * @param conversation 图片消息，Message 为图片路径
     * @param adapter 用于刷新上传进度
     * @param callBack 回调接口
     */
    public void uploadImage(Conversation conversation, BaseAdapter adapter, MessageCallback callBack) {

        // Before upload, Message holds the local image path rather than text.
        String message = conversation.Message;
        
        if (TextUtils.isEmpty(message)) {

            // An empty path fails at once, and no upload is attempted.
            callBack.onFailed("图片路径为空哦！");

        } else {

            uploadImageFile(message, new UploadImageCallBack(adapter, conversation,
                    callBack));

        }
    }
    
    private void uploadImageFile(String messagePath, BaseCallback callBack) {
        
        // The stored path is turned into a real file path before the file is opened and
        // compressed.
        String path = MsgHelper.getImagePath(messagePath);
        
        Map<String,Object> params = new HashMap<String,Object>();

        try {
            File file = new File(path);
            
            InputStream inputStream = MsgHelper.compressToStreamDefault(MsgHelper.decodeScaledBitmap(path));
            
            // The compressed stream is sent when compression gives one; otherwise the original
            // file is uploaded as it is.
            if(inputStream ==  null){
                params.put("file", file);
            }else{
                params.put("file", inputStream);
            }
            
            // The same user id is sent both as UserId and as ClientUserId.
            params.put("UserId", accountController.getUserId());
            
            params.put("ClientUserId", accountController.getUserId());
            
            params.put("AccessToken", accountController.getToken());

            params.put("DeviceToken", AndroidUtils.getDeviceUuid());

            params.put("AppName", "Buyer");
            
            params.put("ClientType",  String.valueOf(2));
            
            params.put("UploadType",  String.valueOf(5));
            
            String clientId = PreferenceUtil.getString3("GETUI_PUSH_CLIENT_ID", null);
            
            // ClientId is added only when a stored push client id exists and the user is logged
            // in.
            if(clientId != null){
                if(accountController.isLoggedIn()){
                    params.put("ClientId", clientId);  
                }
                
            }
            
        } catch (Exception e) {
            LogUtils.logException(e);
            // Only an UploadImageCallBack carries the caller's MessageCallback; any other callback
            // type gets no failure notice here.
            if (callBack instanceof UploadImageCallBack) {
                ((UploadImageCallBack) callBack).callBack.onFailed("图片上传失败哦！");
            }
            return;
        }
        
        Map<String,String> headerParams = new HashMap<String,String>();
        
        // User-Agent comes from the application's header string.
        headerParams.put("User-Agent", MimevioApplication.getInstance2().getHeaderString());
        
        // An error while building the params is logged and reported, and no upload is sent.
        RequestSender.getInstance().sendRaw(ApiEndpoints.uploadImgsUrl, headerParams, params, callBack, "");
       
    }

    /**
     * Connects the upload to the send: it marks the message state, reports progress to the list
     * adapter, and on success rewrites the message and sends it.
     */
    private class UploadImageCallBack extends BaseCallback {

        private BaseAdapter adapter = null;

        private Conversation conversation = null;

        private MessageCallback callBack = null;

        public UploadImageCallBack(BaseAdapter adapter, Conversation conversation,
                MessageCallback callBack) {

            this.adapter = adapter;

            this.conversation = conversation;

            this.callBack = callBack;

            // Set as soon as the callback is built, which is before the upload request starts.
            this.conversation.state = 1;

        }

        @Override
        public void onSuccess(Object object) {
            super.onSuccess(object);

            // The raw response is assumed to be a String holding JSON.
            String response = (String) object;
            UploadImageModel imgModel =
                    JsonUtils.fromJson(response, UploadImageModel.class);

            if (imgModel != null && imgModel.Result != null) {

                // 删除本地缓存的图片文件
                if (conversation.Message.contains(MsgHelper.getImageCacheDir())) {
                	FileHelper.deleteFile(new File(MsgHelper.getImagePath(conversation.Message)));
                }
                // From here Message holds the remote picture URL, so the following send posts the
                // URL, not the local path; BigImgUrl is stored alongside it.
                conversation.Message = imgModel.Result.PicUrl;

                conversation.BigImgUrl = imgModel.Result.BigImgUrl;
                
                // The caller's callback gets the result of this send, so after a good upload it
                // reports the send's outcome.
                sendMessage(conversation, callBack);

            } else {

                String failMessage = "图片上传失败哦！";

                if (imgModel != null && !TextUtils.isEmpty(imgModel.Msg)) {
                    // The server's Msg replaces the default text when the server sends one.
                    failMessage = imgModel.Msg;
                }

                // A response that doesn't parse or has no Result counts as a failed upload, and no
                // message is sent.
                callBack.onFailed(failMessage);
            }

        }

        @Override
        public void onFailed(HttpError error) {

            super.onFailed(error);

            // HTTP failures of the upload are passed straight on to the caller's callback.
            callBack.onFailed(error);
        }

        @Override
        public void onProgress(float progress, long total) {
            super.onProgress(progress, total);

            // Progress is cut to whole numbers no greater than 100, and the list is redrawn only
            // at multiples of 25. For example, 37.8 becomes 37 and causes no redraw, while 50.2
            // becomes 50 and does.
            int thisProgress = (int) progress <= 100 ? (int) progress : 100;

            if (thisProgress % 25 == 0) {

                conversation.percent = thisProgress;

                adapter.notifyDataSetChanged();

            }

        }

    }


    /**
     * 描述：设置消息来源
     * @param msgSource
     */
    public void setMsgSource(int msgSource) {
        // Stored and sent as MsgSource with every later sendMessage call.
        this.msgSource = msgSource;
    }

    /**
     *  
     * 描述：设置消息来源参数
     * @param sourcePars
     */
    public void setSourcePars(String sourcePars) {
        // Stored and sent as MsgSourcePars with every later send; null leaves the field out.
        this.sourcePars = sourcePars;
    }
    
}
